package com.obbefen.vb800.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obbefen.vb800.R;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.NodeType;
import com.obbefen.vb800.bean.TcRMSTempInfo;
import com.obbefen.vb800.databinding.FragmentWorkingRealTimeBinding;
import com.obbefen.vb800.mvp.adapter.RealTimeChartsAdapter;
import com.obbefen.vb800.mvp.base.BaseFragment;
import com.obbefen.vb800.mvp.presenter.WorkingRealTimeContract;
import com.obbefen.vb800.mvp.view.dialog.UploadDialog;
import com.obbefen.vb800.utils.CommonUtils;
import com.obbefen.vb800.utils.Constants;
import com.obbefen.vb800.utils.PreferUtils;
import com.obbefen.vb800.utils.UIUtils;

import java.util.Arrays;

/**
 * 实时数据页: the sensor's trend and spectrum charts, the time of its newest report and its health
 * grade, which the presenter refreshes every 3 seconds.
 */
public class WorkingRealTimeFragment extends BaseFragment<FragmentWorkingRealTimeBinding, WorkingRealTimeContract.WorkingRealTimePresenter>
        implements WorkingRealTimeContract.IWorkingRealTimeView {

    private TcBlueDevice tcBlueDevice;
    private RealTimeChartsAdapter realTimeChartsAdapter;
    private UploadDialog uploadDialog;

    @Override
    public FragmentWorkingRealTimeBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWorkingRealTimeBinding.inflate(inflater, container, false);
    }

    @Override
    public WorkingRealTimeContract.WorkingRealTimePresenter createPresenter() {
        return new WorkingRealTimeContract.WorkingRealTimePresenter(this);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The host passes the sensor under "KeyDevice".
        tcBlueDevice = getParcelable(Constants.KeyDevice);

        // The adapter gets the same device as this screen, so its charts draw this sensor's data.
        realTimeChartsAdapter = new RealTimeChartsAdapter(this, tcBlueDevice);
        UIUtils.setupRecyclerView(viewBinding.recyclerView, realTimeChartsAdapter, 0);
        // 2: 三轴振动, 1: 温度
        realTimeChartsAdapter.submitList(Arrays.asList(NodeType.SpeedRMS, NodeType.Temperature));

        viewBinding.health.setOnClickListener(this);
        viewBinding.uploadData.setOnClickListener(this);

        // Filled once here, so the report time and grade show before the presenter's first
        // refresh.
        updateHealthy();
    }

    /**
     * Shows the time of the newest stored record and the grade H1..H9 as the level of the health
     * image (9 best).
     */
    @Override
    public void updateHealthy() {
        // With no stored record this is null, and the report time keeps whatever text it had.
        TcRMSTempInfo rmsTempInfo = tcBlueDevice.getOneRMSTemp();
        if (rmsTempInfo != null) {
            viewBinding.reportTimeTV.setText(CommonUtils.formatDateTime(CommonUtils.parseLong(rmsTempInfo.getTime())));
        }

        String healthy = tcBlueDevice.getRMSHealthy();
        // The image level is the number taken from the grade text, so the drawable's level range
        // must cover the grades.
        viewBinding.healthIndex.setImageLevel((int) CommonUtils.parseLong(CommonUtils.getRMSHealthy(healthy)));
        // The full grade text goes to the content description, so screen readers get what the
        // image only shows.
        viewBinding.healthIndex.setContentDescription(healthy);
    }

    @Override
    public void _onClick(View v) {
        if (v.getId() == R.id.health) {
            Bundle args = new Bundle();
            // The health screen receives the sensor under the same key this screen reads it from.
            args.putParcelable(Constants.KeyDevice, tcBlueDevice);
            navigate(R.id.working_to_health, args);
        } else if (v.getId() == R.id.upload_data) {
            showUploadDialog();
        }
    }

    /**
     * Opens the report upload form for this sensor, filled with the account last used.
     */
    private void showUploadDialog() {
        // Each tap builds a new dialog. The field keeps the latest one, so a scan result goes to
        // the form now showing.
        uploadDialog = new UploadDialog(this);
        uploadDialog.setTcBlueDevice(tcBlueDevice);
        uploadDialog.show();
        // PreferUtils.getString gives "" for any value never stored, so the form opens with empty
        // fields on first use.
        uploadDialog.updateAccountInfo(PreferUtils.getString(Constants.KEY_REPORT_SEND_USERNAME),
                PreferUtils.getString(Constants.KEY_REPORT_SEND_PASSWORD),
                PreferUtils.getString(Constants.KEY_REPORT_SEND_URL));
    }

    /**
     * The upload form's QR button starts the scan screen with request 1; its text goes to the
     * form's server field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, a missing intent, or no dialog ever opened leaves the form as it is.
        if (requestCode == Constants.Request_Code_Scan && resultCode == Activity.RESULT_OK && data != null && uploadDialog != null) {
            uploadDialog.updateQRScanRequest(data.getStringExtra(CaptureActivity.KEY_RESULT));
        }
    }
}
