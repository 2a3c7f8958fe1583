/*
 * Lets the user configure a newly connected Bluetooth device and save it. It reads the device from
 * the arguments and fills in defaults. The user picks a motor type, FFT display mode and install
 * type from wheel pickers and marks one of six icons. On save, setParameter validates the inputs,
 * rounds the acquire time, writes device settings and alarm thresholds through TcBlueDevice, and
 * registers the device with TCBlueManager. The fields type, FFTShow and installType hold the
 * chosen picker index as a decimal string. When the view is destroyed, the device is disconnected
 * if the manager has no connected record for its MAC.
 */
package com.obbefen.vb800.mvp.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obbefen.vb800.R;
import com.obbefen.vb800.TCBlueManager;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.databinding.FragmentAddDeviceBinding;
import com.obbefen.vb800.inteface.TCBleDevice;
import com.obbefen.vb800.mvp.base.BaseFragment;
import com.obbefen.vb800.mvp.presenter.AddDeviceContract;
import com.obbefen.vb800.utils.Constants;
import com.obbefen.vb800.utils.InputFilterMinMax;
import com.obbefen.vb800.utils.InputFilterSpecial;
import com.obbefen.vb800.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加设备Fragment
 */
public class AddDeviceFragment extends BaseFragment<FragmentAddDeviceBinding, AddDeviceContract.AddDevicesPresenter> implements AddDeviceContract.IAddDeviceView {

    /**
     * Checkmark ImageView of the currently chosen icon, or null when no icon is chosen; _onClick
     * uses it to clear the old mark and to detect a second tap on the same icon.
     */
    private ImageView lastSelectedView;

    /**
     * Tag of the chosen icon view, saved as the device picture; null or empty blocks saving.
     */
    private String deviceIcon;
    /**
     * Index into deviceTypeList as a string; it stays empty until the type picker is confirmed, so
     * saving is refused until then.
     */
    String type = "";
    /**
     * Index into fftValueList as a string, set from a default in onViewCreated and replaced by the
     * FFT picker.
     */
    String FFTShow = "";
    /**
     * Index into installList as a string, set from a default in onViewCreated and replaced by the
     * install picker.
     */
    String installType = "";
    private List<String> deviceTypeList;
    private List<String> fftValueList;
    private List<String> installList;
    /**
     * Device handed in through the arguments; its MAC keys both saved records and the disconnect
     * in onDestroyView.
     */
    private TCBleDevice tcBleDevice;

    @Override
    public AddDeviceContract.AddDevicesPresenter createPresenter() {
        return new AddDeviceContract.AddDevicesPresenter(this);
    }

    @Override
    public FragmentAddDeviceBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentAddDeviceBinding.inflate(layoutInflater, viewGroup, false);
    }


    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The next line dereferences this value, so the fragment must be opened with a device
        // under Constants.KeyDevice.
        tcBleDevice = getParcelable(Constants.KeyDevice);
        setHeaderCenter(tcBleDevice.getName(), 0);

        // List order defines the indices stored in type; the type picker fills preset thresholds
        // only for index 0 and 1.
        deviceTypeList = new ArrayList<String>() {{
            add(getString(R.string.motor_down));
            add(getString(R.string.motor_up));
            add(getString(R.string.motor_other));
        }};

        fftValueList = new ArrayList<String>() {{
            add(getString(R.string.fft_show_every));
            add(getString(R.string.fft_show_alarm));
            add(getString(R.string.fft_show_latest));
            add(getString(R.string.fft_show_no));
        }};

        installList = new ArrayList<String>() {{
            add(getString(R.string.rigid_base));
            add(getString(R.string.soft_rigid_base));
        }};

        // The default is parsed and used as a list index, so Constants.fftDownloadLatest must be a
        // digit string from 0 to 3; the same holds for installTypeRigid with 0 or 1.
        FFTShow = Constants.fftDownloadLatest;
        viewBinding.fftValue.setText(fftValueList.get(Integer.parseInt(FFTShow)));
        // These defaults match the values the sleep and acquire reset buttons restore.
        viewBinding.sleeptimeValue.setText("5");
        viewBinding.acquireValue.setText("60");
        installType = Constants.installTypeRigid;
        viewBinding.installTypeValue.setText(installList.get(Integer.parseInt(installType)));
        viewBinding.nameValue.setText(tcBleDevice.getName());

        // The six icon views fall through to the final branch of _onClick, which needs each icon's
        // tag plus a sibling view tagged "<tag>_status".
        viewBinding.icon11.setOnClickListener(this);
        viewBinding.icon12.setOnClickListener(this);
        viewBinding.icon13.setOnClickListener(this);
        viewBinding.icon21.setOnClickListener(this);
        viewBinding.icon22.setOnClickListener(this);
        viewBinding.icon23.setOnClickListener(this);
        viewBinding.installTypeValue.setOnClickListener(this);
        viewBinding.typeValue.setOnClickListener(this);
        viewBinding.fftValue.setOnClickListener(this);
        viewBinding.save.setOnClickListener(this);
        viewBinding.reset.setOnClickListener(this);
        viewBinding.sleepReset.setOnClickListener(this);

        // Threshold fields get InputFilterMinMax with bounds of 0..100 for speed, 0..10000 for
        // acceleration and 0..1000 for temperature.
        viewBinding.speedWarningValue.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        viewBinding.speedAlarmValue.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        viewBinding.acceleWarningValue.setFilters(new InputFilter[]{new InputFilterMinMax(0, 10000)});
        viewBinding.acceleAlarmValue.setFilters(new InputFilter[]{new InputFilterMinMax(0, 10000)});
        viewBinding.tempWarningValue.setFilters(new InputFilter[]{new InputFilterMinMax(0, 1000)});
        viewBinding.tempAlarmValue.setFilters(new InputFilter[]{new InputFilterMinMax(0, 1000)});
        viewBinding.nameValue.setFilters(new InputFilter[]{new InputFilterSpecial()});
    }

    @Override
    public void _onClick(View view) {
        // Any clicked view that is not one of the listed buttons is treated as an icon.
        if (view.getId() == R.id.save) {
            setParameter();
        } else if (view.getId() == R.id.install_type_value) {
            setInstallPickerView();
        } else if (view.getId() == R.id.type_value) {
            setTypePickView();
        } else if (view.getId() == R.id.fft_value) {
            setFFTPickerView();
        } else if (view.getId() == R.id.reset) {
            viewBinding.acquireValue.setText("60");
        } else if (view.getId() == R.id.sleep_reset) {
            viewBinding.sleeptimeValue.setText("5");
        } else {
            // Clears the old checkmark first; if the tapped icon is the one already marked, the
            // choice is dropped. For example, tapping A then A leaves nothing chosen, while
            // tapping A then B moves the mark to B.
            if (lastSelectedView != null) {
                lastSelectedView.setImageResource(0);
                if (viewBinding.getRoot().findViewWithTag(view.getTag() + "_status") == lastSelectedView) {
                    lastSelectedView = null;
                    deviceIcon = null;
                    return;
                }
            }
            // The tapped view's tag becomes the icon value, and its "_status" companion shows the
            // checkmark.
            deviceIcon = String.valueOf(view.getTag());
            lastSelectedView = viewBinding.getRoot().findViewWithTag(deviceIcon + "_status");
            lastSelectedView.setImageResource(R.mipmap.checked_icon);
        }
    }

    private void setParameter() {
        String name = UIUtils.getText(viewBinding.nameValue);
        UIUtils.getText(viewBinding.voltageValue);
        UIUtils.getText(viewBinding.currentValue);
        UIUtils.getText(viewBinding.freqValue);
        String rateSpeed = UIUtils.getText(viewBinding.rateSpeedValue);
        String power = UIUtils.getText(viewBinding.powerValue);
        UIUtils.getText(viewBinding.polesValue);
        String sleepTime = UIUtils.getText(viewBinding.sleeptimeValue);
        String acquireTime = UIUtils.getText(viewBinding.acquireValue);

        // The type and icon start empty, so this check fails until the user has chosen both.
        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(type)
                || TextUtils.isEmpty(installType)
                || TextUtils.isEmpty(rateSpeed)
                || TextUtils.isEmpty(power)
                || TextUtils.isEmpty(sleepTime)
                || TextUtils.isEmpty(acquireTime)
                || TextUtils.isEmpty(FFTShow)
                || TextUtils.isEmpty(deviceIcon)
        ) {
            UIUtils.toast(R.string.save_warning);
            return;
        }
        // The sleep time must lie in 1..5 inclusive.
        if (Integer.parseInt(sleepTime) > 5 || Integer.parseInt(sleepTime) < 1) {
            UIUtils.toast(R.string.sleep_time_warning);
            return;
        }
        // The acquire time must lie in 15..1440 inclusive.
        if (Integer.parseInt(acquireTime) > 1440 || Integer.parseInt(acquireTime) < 15) {
            UIUtils.toast(R.string.acquire_warning);
            return;
        }
        // Rejects leading zeros that pass the range checks. For example, "015" parses to 15 but is
        // refused here.
        if (sleepTime.trim().startsWith("0") || acquireTime.trim().startsWith("0")) {
            UIUtils.toast(R.string.Illegal_data);
            return;
        }
        int iSleepTime = Integer.parseInt(sleepTime);
        int iAcquireTime = Integer.parseInt(acquireTime);
        // The range checks already guarantee that both values are at least 1, so the modulo below
        // never divides by zero.
        if (iSleepTime > 0 && iAcquireTime > 0) {
            // Round the acquire time to the nearest multiple of the sleep time
            int iAcquireValueOperate = iAcquireTime % iSleepTime;
            if (iAcquireValueOperate != 0) {
                int iValueFloor = iAcquireTime / iSleepTime;
                // A remainder of at least half rounds up. With sleep 4 and acquire 62: remainder
                // 2, 2*2>=4, so 16*4=64. With acquire 61: remainder 1, so 60. Since 1440 is
                // divisible by 1 to 5 and 15 only rounds up, the result stays in 15..1440.
                if (iAcquireValueOperate * 2 >= iSleepTime) {
                    iValueFloor = iValueFloor + 1;
                }
                acquireTime = String.valueOf(iValueFloor * iSleepTime);
                // Writes the rounded value back so the field shows what is actually saved.
                viewBinding.acquireValue.setText(acquireTime);
            }
        }

        String speedWarning = UIUtils.getText(viewBinding.speedWarningValue);
        String speedAlarm = UIUtils.getText(viewBinding.speedAlarmValue);
        String accWarning = UIUtils.getText(viewBinding.acceleWarningValue);
        String accAlarm = UIUtils.getText(viewBinding.acceleAlarmValue);
        String tempWarning = UIUtils.getText(viewBinding.tempWarningValue);
        String tempAlarm = UIUtils.getText(viewBinding.tempAlarmValue);
        // For the "other" motor type the picker clears these fields, so the user has to type all
        // six values.
        if (TextUtils.isEmpty(speedWarning)
                || TextUtils.isEmpty(speedAlarm)
                || TextUtils.isEmpty(accWarning)
                || TextUtils.isEmpty(accAlarm)
                || TextUtils.isEmpty(tempWarning)
                || TextUtils.isEmpty(tempAlarm)
        ) {
            UIUtils.toast(R.string.save_warning);
            return;
        }
        // Each warning must be strictly below its alarm. For example, a speed warning of 5 with a
        // speed alarm of 5 is rejected.
        if (Double.parseDouble(speedWarning) >= Double.parseDouble(speedAlarm)
                || Double.parseDouble(accWarning) >= Double.parseDouble(accAlarm)
                || Double.parseDouble(tempWarning) >= Double.parseDouble(tempAlarm)
        ) {
            UIUtils.toast(R.string.warning_data_wrong);
            return;
        }

        TcBlueDevice tcBlueDevice = new TcBlueDevice();
        tcBlueDevice.setMac(this.tcBleDevice.getMac());
        tcBlueDevice.setName(name);
        tcBlueDevice.setInstallType(installType);
        tcBlueDevice.setType(type);
        tcBlueDevice.setRateSpeed(rateSpeed);
        tcBlueDevice.setPower(power);
        tcBlueDevice.setSleepTime(sleepTime);
        tcBlueDevice.setAcquireFrequency(acquireTime);
        tcBlueDevice.setFFTShow(FFTShow);
        tcBlueDevice.setPicture(deviceIcon);
        // A negative return counts as failure and stops the save before any alarm settings are
        // written.
        if (tcBlueDevice.saveDeviceSetting() < 0) {
            UIUtils.toast(R.string.save_failed);
            return;
        }

        // Each single threshold entered is copied to the x, y and z axes.
        TcAlarmSet tcAlarmSet = new TcAlarmSet();
        tcAlarmSet.setMac(this.tcBleDevice.getMac());
        tcAlarmSet.setSpeed_early_warning_x(speedWarning);
        tcAlarmSet.setSpeed_early_warning_y(speedWarning);
        tcAlarmSet.setSpeed_early_warning_z(speedWarning);
        tcAlarmSet.setSpeed_alarm_x(speedAlarm);
        tcAlarmSet.setSpeed_alarm_y(speedAlarm);
        tcAlarmSet.setSpeed_alarm_z(speedAlarm);
        tcAlarmSet.setAcc_early_warning_x(accWarning);
        tcAlarmSet.setAcc_early_warning_y(accWarning);
        tcAlarmSet.setAcc_early_warning_z(accWarning);
        tcAlarmSet.setAcc_alarm_x(accAlarm);
        tcAlarmSet.setAcc_alarm_y(accAlarm);
        tcAlarmSet.setAcc_alarm_z(accAlarm);
        tcAlarmSet.setTemperature_early_warning_x(tempWarning);
        tcAlarmSet.setTemperature_early_warning_y(tempWarning);
        tcAlarmSet.setTemperature_early_warning_z(tempWarning);
        tcAlarmSet.setTemperature_alarm_x(tempAlarm);
        tcAlarmSet.setTemperature_alarm_y(tempAlarm);
        tcAlarmSet.setTemperature_alarm_z(tempAlarm);
        // If this fails, the device settings written above are not undone here.
        if (tcBlueDevice.setAlarmSetting(tcAlarmSet) < 0) {
            UIUtils.toast(R.string.save_failed);
            return;
        }

        // The device joins the manager's list only after both writes have succeeded.
        TCBlueManager.getInstance().addBleToTcDataList(tcBlueDevice);

        UIUtils.toast(R.string.save_success);
        navigate(R.id.action_pop_to_main);
    }

    private void setTypePickView() {
        // The picker opens at the current type index, or at 0 while type is still empty. The
        // chosen index sets type, and index 0 or 1 loads preset speed and acceleration thresholds
        // plus the shared temperature thresholds; any other index clears all six fields.
        OptionsPickerView pickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Stores the index, not the label, as the type.
                type = options1 + "";
                viewBinding.typeValue.setText(deviceTypeList.get(options1));
                if (options1 == 0) {
                    //电机向下
                    viewBinding.speedWarningValue.setText(Constants.speedWarningDown);
                    viewBinding.speedAlarmValue.setText(Constants.speedAlarmDown);
                    viewBinding.acceleWarningValue.setText(Constants.acceleWarningDown);
                    viewBinding.acceleAlarmValue.setText(Constants.acceleAlarmDown);
                    viewBinding.tempWarningValue.setText(Constants.tempWarning);
                    viewBinding.tempAlarmValue.setText(Constants.tempAlarm);
                } else if (options1 == 1) {
                    //电机向上
                    viewBinding.speedWarningValue.setText(Constants.speedWarningUp);
                    viewBinding.speedAlarmValue.setText(Constants.speedAlarmUp);
                    viewBinding.acceleWarningValue.setText(Constants.acceleWarningUp);
                    viewBinding.acceleAlarmValue.setText(Constants.acceleAlarmUp);
                    viewBinding.tempWarningValue.setText(Constants.tempWarning);
                    viewBinding.tempAlarmValue.setText(Constants.tempAlarm);
                } else {
                    //其他设备
                    viewBinding.speedWarningValue.setText("");
                    viewBinding.speedAlarmValue.setText("");
                    viewBinding.acceleWarningValue.setText("");
                    viewBinding.acceleAlarmValue.setText("");
                    viewBinding.tempWarningValue.setText("");
                    viewBinding.tempAlarmValue.setText("");
                }
            }

        })

                .setTitleColor(0xFF0ECEFF)
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.submit))
                .setTitleText(viewBinding.typeLabel.getText().toString().replace(":", ""))
                .setTextColorCenter(0xFFFFFFFF) //设置选中项文字颜色
                .setTextColorOut(0xFFB9BBBE)
                .setSubmitColor(0xFF0ECEFF)//确定按钮文字颜色
                .setCancelColor(0xFF0ECEFF)//取消按钮文字颜色
                .setTitleBgColor(0xFF0D3559)
                .setBgColor(0xFF002341)
                .setCyclic(false, false, false)
                .isDialog(false)
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(24)
                .setSelectOptions(type == "" ? 0 : Integer.parseInt(type))
                .setOutSideCancelable(false)
                .build();
        // The picker's option indices match deviceTypeList positions, which the listener relies on
        // for its lookup.
        pickerView.setPicker(deviceTypeList);
        pickerView.show();
    }

    private void setFFTPickerView() {
        // Unlike the type picker, this one always opens at index 0, whatever FFTShow currently
        // holds.
        OptionsPickerView pickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Stores the chosen index as the FFT display setting.
                FFTShow = options1 + "";
                viewBinding.fftValue.setText(fftValueList.get(options1));
            }

        })

                .setTitleColor(0xFF0ECEFF)
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.submit))
                .setTitleText(viewBinding.fftLabel.getText().toString().replace(":", ""))
                .setTextColorCenter(0xFFFFFFFF) //设置选中项文字颜色
                .setTextColorOut(0xFFB9BBBE)
                .setSubmitColor(0xFF0ECEFF)//确定按钮文字颜色
                .setCancelColor(0xFF0ECEFF)//取消按钮文字颜色
                .setTitleBgColor(0xFF0D3559)
                .setBgColor(0xFF002341)
                .setCyclic(false, false, false)
                .isDialog(false)
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(24)
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(fftValueList);
        pickerView.show();
    }

    private void setInstallPickerView() {
        // This picker always opens at index 0 and stores the chosen index in installType.
        OptionsPickerView pickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                installType = options1 + "";
                viewBinding.installTypeValue.setText(installList.get(options1));
            }

        })

                .setTitleColor(0xFF0ECEFF)
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.submit))
                .setTitleText(viewBinding.installTypeLabel.getText().toString().replace(":", ""))
                .setTextColorCenter(0xFFFFFFFF) //设置选中项文字颜色
                .setTextColorOut(0xFFB9BBBE)
                .setSubmitColor(0xFF0ECEFF)//确定按钮文字颜色
                .setCancelColor(0xFF0ECEFF)//取消按钮文字颜色
                .setTitleBgColor(0xFF0D3559)
                .setBgColor(0xFF002341)
                .setCyclic(false, false, false)
                .isDialog(false)
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(24)
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(installList);
        pickerView.show();
    }

    @Override
    public void onDestroyView() {
        //断开未保存设备的连接
        if (TCBlueManager.getInstance().getConnectedBlueDevice(tcBleDevice.getMac()) == null) {
            // The disconnect uses the MAC of the device passed in, and it runs before the base
            // class tears down the view.
            TCBlueManager.getInstance().disConnectBleDevice(tcBleDevice.getMac());
        }
        super.onDestroyView();
    }
}
