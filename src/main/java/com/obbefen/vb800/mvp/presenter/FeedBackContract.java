/*
 * Zips the app's log files and opens a mail chooser carrying that zip and the user's feedback
 * text. sendFeedBackByEMail checks the text, shows a loading dialog and zips the logs on a
 * background pool thread. When zipping ends, with or without an error, a message reaches
 * handleMessage on the handler, which dismisses the dialog and builds the send intent. The zipping
 * step and the attachment both use the path in Constants.LOG_ZIP_FILE_PATH.
 */
package com.obbefen.vb800.mvp.presenter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.obbefen.compat.fileproviderutil.FileProviderHelper;
import com.obbefen.logger.Logger;
import com.obbefen.vb800.App;
import com.obbefen.vb800.BuildConfig;
import com.obbefen.vb800.R;
import com.obbefen.vb800.mvp.base.BaseContract;
import com.obbefen.vb800.utils.Constants;
import com.obbefen.vb800.utils.MyHandler;
import com.obbefen.vb800.utils.UIUtils;

import java.io.File;

public interface FeedBackContract {

    interface IFeedBackView extends BaseContract.IBaseView{
        void showLoadingDialog();

        void dismissLoadingDialog();
    }

    class FeedBackPresenter extends BaseContract.BasePresenter<IFeedBackView> implements MyHandler.HandlerCallBack{

        /**
         * What the zipping task posts when it is done; onDestroy drops any still queued.
         */
        private static final int MSG_ZIP_LOG_FINISH = 1000;

        private final MyHandler handler = new MyHandler(this);

        public FeedBackPresenter(IFeedBackView view) {
            super(view);
        }

        public void sendFeedBackByEMail(String content) {
            IFeedBackView iFeedBackView = getView();
            if(null != iFeedBackView){
                // Null or empty text stops here with a toast, before any dialog is shown or any
                // logs are zipped.
                if(TextUtils.isEmpty(content)){
                    UIUtils.toast(R.string.feedback_content_empty);
                    return;
                }
                iFeedBackView.showLoadingDialog();
                AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                    try {
                        Logger.zipLogFile();
                    } catch (Exception e){
                        e.printStackTrace();
                    } finally {
                        // Sent from finally so the dialog is dismissed even when zipping throws;
                        // the feedback text travels with the message and is read back as msg.obj.
                        handler.sendMessage(MSG_ZIP_LOG_FINISH, content);
                    }
                });
            }
        }

        @Override
        protected void onDestroy() {
            // Removes a queued finish message so no chooser is opened after the presenter is
            // destroyed.
            handler.removeMessages(MSG_ZIP_LOG_FINISH);
            super.onDestroy();
        }

        @Override
        public void handleMessage(Message msg) {
            IFeedBackView iFeedBackView = getView();
            if(null != iFeedBackView){
                iFeedBackView.dismissLoadingDialog();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/octet-stream");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, UIUtils.getString( R.string.suggest_report_subject));
                // The four format arguments are, in order, the device model, the Android release,
                // the app version name and the feedback text.
                intent.putExtra(Intent.EXTRA_TEXT, String.format(UIUtils.getString(R.string.suggest_report_text), Build.MODEL, Build.VERSION.RELEASE, BuildConfig.VERSION_NAME, msg.obj));
                // The zip is attached as a FileProvider content URI so the receiving mail app can
                // read it.
                intent.putExtra(Intent.EXTRA_STREAM, FileProviderHelper.getUriForFile(App.getContext(), new File(Constants.LOG_ZIP_FILE_PATH)));

                try {
                    // The new-task flag lets the chooser start from App.getContext() even when
                    // that context is not an Activity.
                    App.getContext().startActivity(Intent.createChooser(intent, UIUtils.getString(R.string.suggest_report_title))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ClassCastException e){
                    e.printStackTrace();
                }
            }
        }

    }


}
