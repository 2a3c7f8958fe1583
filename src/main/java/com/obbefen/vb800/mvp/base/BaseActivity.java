/*
 * Base activity that makes the status bar transparent on creation. It sets the content from an
 * optional subclass binding and builds an optional presenter, which gets the intent extras and
 * follows the activity's lifecycle as an observer. On destroy it closes both loading dialogs,
 * unregisters and drops the presenter, and pops the activity from ActivityManager, which onCreate
 * pushed it onto. The plain loading dialog is created once and reused. The custom progress dialog
 * is built on demand and discarded when closed.
 */
package com.obbefen.vb800.mvp.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obbefen.vb800.R;
import com.obbefen.vb800.mvp.view.dialog.CustomLoadingDialog;
import com.obbefen.vb800.mvp.view.dialog.LoadingDialog;
import com.obbefen.vb800.utils.ActivityManager;
import com.obbefen.vb800.utils.UIUtils;

public abstract class BaseActivity<_ViewBinding extends ViewBinding, _Presenter extends BaseContract.BasePresenter> extends CompatActivity {

    protected _ViewBinding viewBinding;
    protected _Presenter presenter;

    /**
     * The extras given to the presenter, which holds them only weakly: getExtras returns a copy.
     */
    private Bundle extras;

    private LoadingDialog loadingDialog;
    /**
     * 自定义加载框
     */
    private CustomLoadingDialog customLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UIUtils.setStatusBarColor(this, UIUtils.getColor(R.color.transparent));
        viewBinding = createViewBinding();
        // createViewBinding returns null unless overridden, so a subclass that sets its content
        // another way skips setContentView here.
        if (viewBinding != null) {
            setContentView(viewBinding.getRoot());
        }
        //构建
        presenter = createPresenter();
        //设置presenter
        if (presenter != null) {
            // The extras may be null when the intent carried none; the presenter's getters then
            // return their defaults.
            extras = getIntent().getExtras();
            presenter.attachBundle(extras);
            getLifecycle().addObserver(presenter);
        }

        ActivityManager.pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        closeCustomProgressDialog();
        if (presenter != null) {
            getLifecycle().removeObserver(presenter);
            presenter = null;
        }
        ActivityManager.popActivity(this);
    }

    @CallSuper
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
        }
        loadingDialog.show();
    }

    @CallSuper
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showCustomProgressDialog() {
        // The dialog is shown only when it is created, so a second call while it exists does
        // nothing. After closeCustomProgressDialog nulls the field, the next call builds and shows
        // a fresh dialog.
        if (customLoadingDialog == null) {
            customLoadingDialog = CustomLoadingDialog.createLoadingDialog(this, "");
            customLoadingDialog.show();
        }
    }

    public void closeCustomProgressDialog() {
        if (this.customLoadingDialog != null) {
            this.customLoadingDialog.dismiss();
            this.customLoadingDialog = null;
        }
    }

    public void setCustomProgressDialogProgress(String progressText) {
        // Progress text is dropped when no custom dialog is open.
        if (this.customLoadingDialog != null) {
            this.customLoadingDialog.setProgress(progressText);
        }
    }

    @Nullable
    public _ViewBinding createViewBinding() {
        return null;
    }

    public _Presenter createPresenter() {
        return null;
    }
}
