/*
 * Bottom-anchored dialog that takes a server address, user name and password, gets a token from
 * that server and then uploads the bound device's pending reports in batches of ten. Clicking
 * upload requests storage permissions, checks the input, opens the host activity's progress dialog
 * and fetches the token on AsyncTask's serial executor. Every outcome is posted as a message code
 * to handleMessage through the handler. On success the account is saved to preferences and
 * sendFiles posts each batch, reporting progress and marking the sent reports. The binding exists
 * only after show, and setTcBlueDevice must be called before an upload.
 */
package com.obbefen.vb800.mvp.view.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.obbefen.logger.Logger;
import com.obbefen.vb800.R;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.AuthenResponse;
import com.obbefen.vb800.bean.SendReportResponse;
import com.obbefen.vb800.bean.ServerAccount;
import com.obbefen.vb800.bean.TcRMSTempInfo;
import com.obbefen.vb800.databinding.UploadToCloudBinding;
import com.obbefen.vb800.mvp.base.BaseActivity;
import com.obbefen.vb800.mvp.view.CaptureActivity;
import com.obbefen.vb800.utils.CommonUtils;
import com.obbefen.vb800.utils.Constants;
import com.obbefen.vb800.utils.GsonUtil;
import com.obbefen.vb800.utils.HttpUtils;
import com.obbefen.vb800.utils.MyHandler;
import com.obbefen.vb800.utils.PreferUtils;
import com.obbefen.vb800.utils.UIUtils;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

/**
 * Acts as its own click listener for the scan and upload buttons, and as the callback for its
 * handler's messages.
 */
public class UploadDialog extends Dialog implements View.OnClickListener, MyHandler.HandlerCallBack {
    private static final String TAG = "UploadDialog";

    /**
     * Owning fragment, which supplies the context, the permission requests and
     * startActivityForResult, so the scan result goes back to the fragment rather than to this
     * dialog.
     */
    private Fragment fragment;
    private UploadToCloudBinding viewBinding;
    /**
     * Null until setTcBlueDevice is called; sendFiles reads it on a background thread to count,
     * serialize and mark reports.
     */
    private TcBlueDevice tcBlueDevice;

    /**
     * Message codes from 5 to 13, sent by the background tasks and dispatched in handleMessage.
     */
    private static final byte MSG_AUTHEN_SUCCESS = 5;
    private static final byte MSG_AUTHEN_FAILED = 6;
    private static final byte MSG_CONNECT_FAILED = 7;
    private static final byte MSG_AUTHEN_TIMEOUT = 8;
    private static final byte MSG_SNED_REPORT_SUCCESS = 9;
    private static final byte MSG_SEND_REPORT_FAILED = 10;
    private static final byte MSG_NO_NEWFILE_SNED = 11;
    private static final byte MSG_SNED_PROGRESS = 12;
    private static final byte MSG_SNED_REPORT_COMPLETE = 13;

    final MyHandler handler = new MyHandler(this);

    /**
     * Number of reports pending upload, written by sendFiles before batching; zero or less ends
     * the upload with the no-new-file message.
     */
    int uploadSize = 0;

    /**
     * Assigned only when upload is clicked with valid input, before any message is sent, because
     * handleMessage uses it to close the progress dialog.
     */
    BaseActivity activity;

    /**
     * Each constructor takes its context from fragment.requireContext(), which throws if the
     * fragment is not attached, then applies the cancel settings.
     */
    public UploadDialog(Fragment fragment) {
        super(fragment.requireContext());
        this.fragment = fragment;
        initDialogPops();
    }

    public UploadDialog(Fragment fragment, int themeResId) {
        super(fragment.requireContext(), themeResId);
        this.fragment = fragment;
        initDialogPops();
    }

    public UploadDialog(Fragment fragment, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(fragment.requireContext(), cancelable, cancelListener);
        this.fragment = fragment;
        initDialogPops();
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTHEN_SUCCESS:
                // The account built in onClick, carrying the token returned by the server.
                ServerAccount request = (ServerAccount) msg.obj;
                Logger.d(TAG, "User = " + request.getUser() + ",Url = " + request.getUrl());

                //保存当前token 到用户密码匹配
                saveAccountInfo(request);
                // The progress dialog stays open here; a later message from sendFiles closes it.
                sendFiles(request.getToken());
                break;
            case MSG_AUTHEN_FAILED:
                activity.closeCustomProgressDialog();
                UIUtils.toast(CommonUtils.getString(R.string.login_ui_authen_failed_hint));
                break;
            //连接错误
            case MSG_CONNECT_FAILED:
                activity.closeCustomProgressDialog();
                UIUtils.toast(CommonUtils.getString(R.string.login_ui_connect_failed_hint));
                break;
            //连接超时
            case MSG_AUTHEN_TIMEOUT:
                handler.removeAllMessage();
                activity.closeCustomProgressDialog();
                UIUtils.toast(CommonUtils.getString(R.string.login_ui_authen_timeout_hint));
                break;
            //发送成功
            case MSG_SNED_REPORT_SUCCESS:
                activity.closeCustomProgressDialog();
                UIUtils.toast(CommonUtils.getString(R.string.send_report_success));
                break;
            //发送失败
            case MSG_SEND_REPORT_FAILED:
                activity.closeCustomProgressDialog();
                // obj is set only when the server replied with a parsed result that was not
                // successful; the message of the last result is shown, so with three results the
                // third one's text appears.
                if (msg.obj != null) {
                    List<SendReportResponse.Result> results = ((SendReportResponse) msg.obj).getData();
                    if (results != null && results.size() > 0) {
                        UIUtils.toast(results.get(results.size() - 1).getMessage());
                    } else {
                        UIUtils.toast(CommonUtils.getString(R.string.net_err));
                    }
                } else {
                    UIUtils.toast(CommonUtils.getString(R.string.net_err));
                }
                break;
            //没有新文件
            case MSG_NO_NEWFILE_SNED:
                activity.closeCustomProgressDialog();
                UIUtils.toast(CommonUtils.getString(R.string.no_newfile_send));
                break;
            //进度更新
            case MSG_SNED_PROGRESS:
                // obj is the integer percentage from sendFiles, turned into a string for the
                // progress dialog.
                if (msg.obj != null) {
                    int progress = (int) msg.obj;
                    activity.setCustomProgressDialogProgress(progress + "");
                }
                break;
            //上传完成
            case MSG_SNED_REPORT_COMPLETE:
                UIUtils.toast(getContext().getString(R.string.send_report_success));
                activity.closeCustomProgressDialog();
                break;
            default:
                break;
        }
    }


    /**
     * The saved URL is read back by sendFiles to build the upload address, so this has to run
     * before sendFiles, as in handleMessage. The token itself is not stored.
     */
    private void saveAccountInfo(final ServerAccount request) {
        SharedPreferences.Editor editor = PreferUtils.getPreferences().edit();
        editor.putString(Constants.KEY_REPORT_SEND_USERNAME, request.getUser());
        editor.putString(Constants.KEY_REPORT_SEND_PASSWORD, request.getPassword());
        editor.putString(Constants.KEY_REPORT_SEND_URL, request.getUrl()).apply();
    }

    private void initDialogPops() {
        //这里设置的是Dialog的外部点击,非内部点击
        this.setCanceledOnTouchOutside(true);
        //这里是设置Dialog返回键
        this.setCancelable(true);
    }

    /**
     * Inflating only while viewBinding is null means repeated show calls reuse the same views and
     * listeners. The window is stretched to the screen width and pinned to the bottom, with height
     * fitted to the content.
     */
    private void initDialogView() {
        if (viewBinding == null) {
            viewBinding = UploadToCloudBinding.inflate(getLayoutInflater());
            setContentView(viewBinding.getRoot());
            viewBinding.qrScan.setOnClickListener(this);
            viewBinding.upload.setOnClickListener(this);

            Window window = getWindow();
            if (window != null) {
                final WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = UIUtils.getWindowWidth();
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // viewBinding is created here, so updateQRScanRequest and updateAccountInfo may only be
        // used after the first show.
        initDialogView();
        DialogCompatUtil.addDialog(this);
    }


    /**
     * Fills the server field with the address read from a scanned code.
     */
    public void updateQRScanRequest(String url) {
        viewBinding.server.setText(url);
    }

    /**
     * Pre-fills all three fields, for example from a saved account.
     */
    public void updateAccountInfo(String user, String psd, String url) {
        viewBinding.username.setText(user);
        viewBinding.password.setText(psd);
        viewBinding.server.setText(url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qrScan) {
            // The scanner opens only when the camera permission is granted; a denial does nothing.
            new RxPermissions(fragment).request(Manifest.permission.CAMERA).subscribe(grant -> {
                if (grant) {
                    Intent intent = new Intent(fragment.requireContext(), CaptureActivity.class);
                    fragment.startActivityForResult(intent, Constants.Request_Code_Scan);
                }
            });
        } else if (v.getId() == R.id.upload) {
            // RxPermissions emits a single true only when both storage permissions are granted.
            new RxPermissions(fragment).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(grant -> {
                if (grant) {
                    final String server = UIUtils.getText(viewBinding.server);
                    final String username = UIUtils.getText(viewBinding.username);
                    final String password = UIUtils.getText(viewBinding.password);
                    // verifyUpload returns null when the input is acceptable, otherwise the text
                    // to show.
                    String msg = CommonUtils.verifyUpload(server, username, password);
                    if (msg != null) {
                        UIUtils.toast(msg);
                        return;
                    }
                    activity = (BaseActivity) fragment.requireActivity();
                    activity.showCustomProgressDialog();

                    // The serial executor runs queued tasks one at a time in order, so repeated
                    // clicks authenticate one after another.
                    AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String url = "http://" + server + "/api/getToken?username="
                                        + URLEncoder.encode(username, "UTF-8") + "&password="
                                        + URLEncoder.encode(password, "UTF-8");
                                // Only the user name is logged; the password is left out.
                                Logger.d(TAG, "uri= http://" + server + "/api/getToken?username=" + username);
                                HttpResponse response = HttpUtils.get(url);
                                // Only this status has its body read; any other status is reported
                                // as an authentication failure.
                                if (response.getStatusLine().getStatusCode() == Constants.errorCode_200) {
                                    String responseString = EntityUtils.toString(response.getEntity());
                                    Logger.d(TAG, "responseString=" + responseString);
                                    AuthenResponse authenResponse = GsonUtil.fromJson(responseString, AuthenResponse.class);
                                    if (authenResponse.isSuccess()) {
                                        ServerAccount request = new ServerAccount(username, password, server);
                                        // The response data is the token later sent with every
                                        // batch; a null parse result throws here and ends in the
                                        // generic catch as an authentication failure.
                                        request.setToken(authenResponse.getData());
                                        handler.sendMessage(MSG_AUTHEN_SUCCESS, request);
                                    } else {
                                        handler.sendEmptyMessage(MSG_AUTHEN_FAILED);
                                    }
                                } else {
                                    handler.sendEmptyMessage(MSG_AUTHEN_FAILED);
                                }
                            } catch (ConnectTimeoutException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                            } catch (ConnectException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                            } catch (SocketTimeoutException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(MSG_AUTHEN_TIMEOUT);
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(MSG_AUTHEN_FAILED);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Runs on the serial executor after authentication; the token goes into every batch request.
     */
    public void sendFiles(final String token) {
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    uploadSize = CommonUtils.uploadSize(tcBlueDevice);
                    if (uploadSize <= 0) {
                        handler.sendEmptyMessage(MSG_NO_NEWFILE_SNED);
                        return;
                    }
                    List<TcRMSTempInfo> uploadFileList = new ArrayList<>();   // 待上传的全部报告信息
                    List<TcRMSTempInfo> uploadList = new ArrayList<>();   // 实际要上传的文件信息
                    // Indexes 0 to uploadSize - 1 are read from this list, so it must hold at
                    // least uploadSize entries.
                    uploadFileList.addAll(tcBlueDevice.getRMSUploadTempDataList());

                    // With 23 reports, times is 2 and overSize is 3, so times becomes 3 and the
                    // batches hold 10, 10 and 3 reports.
                    int times = uploadSize / 10; // 十个文件一组发送
                    int overSize = uploadSize % 10; // 看看剩余文件大小。
                    Logger.d(TAG, "uploadSize:" + uploadSize + "times:" + times + "overSize:" + overSize);
                    if (overSize > 0) {
                        times += 1;
                    }
                    // The host comes from the URL stored by saveAccountInfo, not from the dialog
                    // field.
                    String authenURL = "http://" + PreferUtils.getString(Constants.KEY_REPORT_SEND_URL) +
                            "/api/uploadReports";
                    // Resets the progress display to 0 before the first batch.
                    handler.sendMessage(MSG_SNED_PROGRESS, 0);
                    for (int j = 0; j < times; j++) {
                        //发送报告。
                        MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null,
                                Charset.forName("UTF-8"));
                        mpEntity.addPart("token", new StringBody(token, Charset.forName("utf-8")));
                        Logger.d(TAG, "authenURL = " + authenURL + "size=" + uploadSize);
                        // Cleared for each batch so it holds only the reports sent in this
                        // request, which are the ones marked after a successful reply.
                        uploadList.clear();
                        //附带最多十个诊断报告数据。
                        for (int i = 0; i < 10; i++) {
                            // For batch j = 2 with 23 reports, sizeNow runs from 20 to 29 and only
                            // 20, 21 and 22 pass the check.
                            int sizeNow = j * 10 + i;
                            if (sizeNow < uploadSize) {
                                Logger.d(TAG, "sizeNow=" + sizeNow);
                                // The stored time must be numeric; otherwise parseLong throws and
                                // the generic catch reports a send failure.
                                Logger.d(TAG, "timeUpload = " + CommonUtils.getTime(Long.parseLong(uploadFileList.get(sizeNow).getTime())));
                                // 向服务器发送汇报数据。
                                File jsonFile = CommonUtils.diagnosisReportToJsonFile(tcBlueDevice, uploadFileList.get(sizeNow));
                                mpEntity.addPart("files", new FileBody(jsonFile));
                                uploadList.add(uploadFileList.get(sizeNow));   //用户发送有效数据判定。
                            }
                        }

                        HttpResponse response = HttpUtils.post(authenURL, mpEntity);
                        if (response.getStatusLine().getStatusCode() == Constants.errorCode_200) {
                            // Progress is posted before the reply is parsed; with 3 batches it
                            // reads 33, 66 and 100, so 100 can show even if the last batch is
                            // rejected.
                            handler.sendMessage(MSG_SNED_PROGRESS, (j + 1) * 100 / times);
                            String responseString = EntityUtils.toString(response.getEntity());
                            Logger.d(TAG, "responseString=" + responseString);
                            //解析json结果。
                            Logger.d(TAG, "sendFileResponse:" + j);
                            SendReportResponse responseResult = GsonUtil.fromJson(responseString, SendReportResponse.class);
                            if (responseResult == null || !responseResult.isSuccess()) {
                                // The server did not store this batch: nothing is marked uploaded.
                                CommonUtils.delFolder(Constants.DIAGNOSISREPORT_DIR_TEMPJSON);
                                // responseResult may be null here, in which case handleMessage
                                // shows the network error text. Reports from earlier successful
                                // batches stay marked.
                                handler.sendMessage(MSG_SEND_REPORT_FAILED, responseResult);
                                return;
                            }
                            // Each sent report is marked uploaded by device MAC and time, so a
                            // later upload does not resend it.
                            for (int i = 0; i < uploadList.size(); i++) {
                                //更新已发送报告的上传状态。
                                CommonUtils.updateRMSUploadState(tcBlueDevice, tcBlueDevice.getMac(),
                                        uploadList.get(i).getTime(), Constants.uploadRMSYes);
                            }
                            // The temporary JSON folder is removed after every batch, on success
                            // and on each failure path.
                            CommonUtils.delFolder(Constants.DIAGNOSISREPORT_DIR_TEMPJSON);

                            // The completion message is sent only after the last batch succeeds.
                            if (j == times - 1) {
                                handler.sendEmptyMessage(MSG_SNED_REPORT_COMPLETE);
                            }
                        } else {
                            //提醒用户发送失败。
                            CommonUtils.delFolder(Constants.DIAGNOSISREPORT_DIR_TEMPJSON);
                            // A non-success status sends no object, so the generic network error
                            // text is shown.
                            handler.sendEmptyMessage(MSG_SEND_REPORT_FAILED);
                            return;
                        }
                    }
                } catch (ConnectTimeoutException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                    CommonUtils.delFolder(Constants.DIAGNOSISREPORT_DIR_TEMPJSON);
                } catch (ConnectException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                    CommonUtils.delFolder(Constants.DIAGNOSISREPORT_DIR_TEMPJSON);
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    // A read timeout reuses the authentication timeout code, so the same message
                    // and handling apply during upload.
                    handler.sendEmptyMessage(MSG_AUTHEN_TIMEOUT);
                    CommonUtils.delFolder(Constants.DIAGNOSISREPORT_DIR_TEMPJSON);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_SEND_REPORT_FAILED);
                    CommonUtils.delFolder(Constants.DIAGNOSISREPORT_DIR_TEMPJSON);
                }
            }
        });
    }

    /**
     * Must be set before upload is clicked, since sendFiles reads the device without a null check.
     */
    public void setTcBlueDevice(TcBlueDevice tcBlueDevice) {
        this.tcBlueDevice = tcBlueDevice;
    }
}
