package com.obbefen.vb800.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obbefen.vb800.R;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.databinding.FragmentHealthBinding;
import com.obbefen.vb800.mvp.base.BaseFragment;
import com.obbefen.vb800.mvp.presenter.HealthContract;
import com.obbefen.vb800.utils.CommonUtils;
import com.obbefen.vb800.utils.Constants;

/**
 * 健康度: the sensor's health grade from its newest z speed, marked on the H1 to H9 scale and
 * refreshed every 3 seconds.
 */
public class HealthFragment extends BaseFragment<FragmentHealthBinding, HealthContract.HealthPresenter>
        implements HealthContract.IHealthView {

    private TcBlueDevice tcBlueDevice;
    /**
     * The scale's rows, h1 first; the row of the current grade carries the check mark.
     */
    private ImageView[] gradeIcons;

    @NonNull
    @Override
    public FragmentHealthBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentHealthBinding.inflate(inflater, container, false);
    }

    @Override
    public HealthContract.HealthPresenter createPresenter() {
        return new HealthContract.HealthPresenter(this);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        // The arguments must carry the device under KeyDevice, or updateHealthy throws on null.
        tcBlueDevice = getParcelable(Constants.KeyDevice);
        // The order matters: index i is the row for grade i + 1.
        gradeIcons = new ImageView[]{viewBinding.h1Icon, viewBinding.h2Icon, viewBinding.h3Icon,
                viewBinding.h4Icon, viewBinding.h5Icon, viewBinding.h6Icon, viewBinding.h7Icon,
                viewBinding.h8Icon, viewBinding.h9Icon};
        // The grade is drawn at once rather than waiting for the first refresh.
        updateHealthy();
    }

    @Override
    public void updateHealthy() {
        // Reading the list caches the newest z speed that getRMSHealthy grades.
        tcBlueDevice.getRMSTempDataList();
        String healthy = tcBlueDevice.getRMSHealthy();
        viewBinding.desc.setText(getString(R.string.health_grade, healthy));
        String grade = CommonUtils.getRMSHealthy(healthy);
        // Only the row matching the grade gets the check; resource 0 clears the rest. For example,
        // grade "3" checks gradeIcons[2]. A grade outside "1" to "9" leaves every row clear.
        for (int i = 0; i < gradeIcons.length; i++) {
            gradeIcons[i].setImageResource(grade.equals(String.valueOf(i + 1)) ? R.mipmap.checked_icon : 0);
        }
    }
}
