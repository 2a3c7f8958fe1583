/*
 * Loading screen: the presenter reports progress as text through updateProgress and calls
 * navigateToWorking once done. The screen forwards its own arguments unchanged, and
 * NavHostActivity pops this screen off the back stack before opening the working screen.
 */
package com.obbefen.vb800.mvp.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obbefen.vb800.R;
import com.obbefen.vb800.databinding.FragmentRequestDataBinding;
import com.obbefen.vb800.mvp.base.BaseFragment;
import com.obbefen.vb800.mvp.presenter.RequestDataContract;

/**
 * 数据加载页: shows the loading progress while the sensor's data is read, then opens its working
 * screen with the same arguments ("KeyTitle", "KeyDevice").
 */
public class RequestDataFragment extends BaseFragment<FragmentRequestDataBinding, RequestDataContract.RequestDataPresenter>
        implements RequestDataContract.IRequestDataView {

    @NonNull
    @Override
    public FragmentRequestDataBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRequestDataBinding.inflate(inflater, container, false);
    }

    @Override
    public RequestDataContract.RequestDataPresenter createPresenter() {
        return new RequestDataContract.RequestDataPresenter(this);
    }

    @Override
    public void updateProgress(String progress) {
        viewBinding.proVal.setText(progress);
    }

    @Override
    public void navigateToWorking() {
        // getArguments gives this fragment's own Bundle, so WorkingFragment receives the same one,
        // or null if this screen was opened without arguments.
        navigate(R.id.requestData_to_working, getArguments());
    }
}
