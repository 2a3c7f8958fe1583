/*
 * Lets the user view and edit the settings of one TcBlueDevice, which is read from the fragment's
 * arguments under Constants.KeyDevice, and save them together with its alarm thresholds. Three
 * label lists turn the stored index strings for device type, install type and FFT display into
 * text. The fields type, installType and FFTShow hold the current index as a string; onViewCreated
 * seeds them and the wheel pickers change them. On save, _onClick reads the form, checks it,
 * rounds the acquire frequency to a whole multiple of the sleep time, and writes the device
 * settings and then the alarm set, stopping at the first failure.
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
import com.obbefen.logger.Logger;
import com.obbefen.vb800.R;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.databinding.FragmentWorkingDeviceBinding;
import com.obbefen.vb800.mvp.base.BaseFragment;
import com.obbefen.vb800.mvp.presenter.AddDeviceContract;
import com.obbefen.vb800.utils.CommonUtils;
import com.obbefen.vb800.utils.Constants;
import com.obbefen.vb800.utils.InputFilterMinMax;
import com.obbefen.vb800.utils.InputFilterSpecial;
import com.obbefen.vb800.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkingDeviceFragment extends BaseFragment<FragmentWorkingDeviceBinding, AddDeviceContract.AddDevicesPresenter>
        implements AddDeviceContract.IAddDeviceView {

    private final String TAG = "WorkingDeviceFragment";
    /**
     * MAC of the device being edited; it is the key for both the device save and the alarm-set
     * save.
     */
    private String bleMac;
    private TcBlueDevice tcBleDevice;
    /**
     * The "_status" ImageView that shows the check mark for the chosen icon, or null when no icon
     * is chosen.
     */
    private ImageView lastSelectedView;
    /**
     * Tag of the chosen icon view, saved as the device picture. It becomes null when the user
     * deselects the icon, and save then refuses with save_warning.
     */
    private String deviceIcon;

    /**
     * Index into deviceTypeList, kept as a string. It is the value saved, and it must parse as an
     * int because the type picker opens at that position.
     */
    String type = "";
    /**
     * Index into fftValueList, kept as a string. Like type, it is parsed back to an int when its
     * picker opens.
     */
    String FFTShow = "";
    // 安装方式
    String installType = "0";

    /**
     * Positions in these lists are the stored index values, so the order of the adds below fixes
     * what each saved number means.
     */
    private List<String> deviceTypeList;
    private List<String> fftValueList;
    private List<String> installList;


    @Override
    public FragmentWorkingDeviceBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWorkingDeviceBinding.inflate(inflater, container, false);
    }

    @Override
    public AddDeviceContract.AddDevicesPresenter createPresenter() {
        return new AddDeviceContract.AddDevicesPresenter(this);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        // The device must be present in the arguments. If it is null, the getMac call on the next
        // line throws a NullPointerException.
        tcBleDevice = getParcelable(Constants.KeyDevice);
        bleMac = tcBleDevice.getMac();

        // Double-brace initialisation makes an anonymous ArrayList subclass. Positions 0 and 1 get
        // preset thresholds in setTypePickView, and any other position clears them.
        deviceTypeList = new ArrayList<String>() {
            {
                add(getString(R.string.motor_down));
                add(getString(R.string.motor_up));
                add(getString(R.string.motor_other));
            }
        };

        fftValueList = new ArrayList<String>() {
            {
                add(getString(R.string.fft_show_every));
                add(getString(R.string.fft_show_alarm));
                add(getString(R.string.fft_show_latest));
                add(getString(R.string.fft_show_no));
            }
        };

        installList = new ArrayList<String>() {
            {
                add(getString(R.string.rigid_base));
                add(getString(R.string.soft_rigid_base));
            }
        };

        viewBinding.nameValue.setText(tcBleDevice.getName());
        viewBinding.versionValue.setText(tcBleDevice.getVersion());
        // The stored type must parse as an int from 0 to 2. Other text throws a
        // NumberFormatException, and another number throws IndexOutOfBoundsException.
        viewBinding.typeValue.setText(deviceTypeList.get(Integer.parseInt(tcBleDevice.getType())));
        type = tcBleDevice.getType();

        Logger.d("tst",tcBleDevice.toString());

        installType = tcBleDevice.getInstallType();
        // The stored install type must be "0" or "1", or the lookup throws as it does for type.
        viewBinding.installTypeValue.setText(installList.get(Integer.parseInt(installType)));

        viewBinding.rateSpeedValue.setText(tcBleDevice.getRateSpeed());
        viewBinding.powerValue.setText(tcBleDevice.getPower());
        Logger.i(TAG, "sleeptime:" + tcBleDevice.getSleepTime());
        viewBinding.sleeptimeValue.setText(tcBleDevice.getSleepTime());
        viewBinding.acquireFrequencyValue.setText(tcBleDevice.getAcquireFrequency());
        // The stored FFT value must be an index from 0 to 3 into fftValueList.
        viewBinding.fftValue.setText(fftValueList.get(Integer.parseInt(tcBleDevice.getFFTShow())));
        FFTShow = tcBleDevice.getFFTShow();

        TcAlarmSet tcAlarmSet = tcBleDevice.getAlarmSetting();

        // With no stored alarm set, the six threshold fields keep whatever the layout gives them
        // and must be filled in before save passes.
        if (tcAlarmSet != null) {
            viewBinding.speedWarningValue.setText(tcAlarmSet.getSpeed_early_warning_x());
            viewBinding.speedAlarmValue.setText(tcAlarmSet.getSpeed_alarm_x());
            viewBinding.acceleWarningValue.setText(tcAlarmSet.getAcc_early_warning_x());
            viewBinding.acceleAlarmValue.setText(tcAlarmSet.getAcc_alarm_x());
            viewBinding.tempWarningValue.setText(tcAlarmSet.getTemperature_early_warning_x());
            viewBinding.tempAlarmValue.setText(tcAlarmSet.getTemperature_alarm_x());
        }
        deviceIcon = tcBleDevice.getPicture();
        // Each icon view is tagged with a name, and its check-mark view is tagged with that name
        // plus "_status". A picture that matches no tag leaves nothing checked.
        lastSelectedView = viewBinding.getRoot().findViewWithTag(deviceIcon + "_status");
        if (lastSelectedView != null) {
            lastSelectedView.setImageResource(R.mipmap.checked_icon);
        }
        // The fragment is the listener for every one of these views. _onClick sorts the clicks by
        // view id and treats any unmatched view as an icon.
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

        // Bounds for typed thresholds: speed 0 to 100, acceleration 0 to 10000, temperature 0 to
        // 1000. The name field gets InputFilterSpecial.
        viewBinding.speedWarningValue.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        viewBinding.speedAlarmValue.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
        viewBinding.acceleWarningValue.setFilters(new InputFilter[]{new InputFilterMinMax(0, 10000)});
        viewBinding.acceleAlarmValue.setFilters(new InputFilter[]{new InputFilterMinMax(0, 10000)});
        viewBinding.tempWarningValue.setFilters(new InputFilter[]{new InputFilterMinMax(0, 1000)});
        viewBinding.tempAlarmValue.setFilters(new InputFilter[]{new InputFilterMinMax(0, 1000)});
        viewBinding.nameValue.setFilters(new InputFilter[]{new InputFilterSpecial()});

    }


    /**
     * Opens a non-cyclic wheel over deviceTypeList, starting at the current type. Choosing an
     * entry also overwrites all six threshold fields, so values the user typed earlier are lost.
     */
    private void setTypePickView() {

        OptionsPickerView TypeView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Stored as a string so it matches the form read from the device and written by
                // save.
                type = options1 + "";
                viewBinding.typeValue.setText(deviceTypeList.get(options1));

                // Index 0 and index 1 each load their own speed and acceleration presets from
                // Constants and share the same temperature pair. Any other index blanks all six
                // fields, so save stops at save_warning until the user types new thresholds.
                if (options1 == 0) {
                    viewBinding.speedWarningValue.setText(Constants.speedWarningDown);
                    viewBinding.speedAlarmValue.setText(Constants.speedAlarmDown);
                    viewBinding.acceleWarningValue.setText(Constants.acceleWarningDown);
                    viewBinding.acceleAlarmValue.setText(Constants.acceleAlarmDown);
                    viewBinding.tempWarningValue.setText(Constants.tempWarning);
                    viewBinding.tempAlarmValue.setText(Constants.tempAlarm);
                } else if (options1 == 1) {
                    viewBinding.speedWarningValue.setText(Constants.speedWarningUp);
                    viewBinding.speedAlarmValue.setText(Constants.speedAlarmUp);
                    viewBinding.acceleWarningValue.setText(Constants.acceleWarningUp);
                    viewBinding.acceleAlarmValue.setText(Constants.acceleAlarmUp);
                    viewBinding.tempWarningValue.setText(Constants.tempWarning);
                    viewBinding.tempAlarmValue.setText(Constants.tempAlarm);
                } else {
                    viewBinding.speedWarningValue.setText("");
                    viewBinding.speedAlarmValue.setText("");
                    viewBinding.acceleWarningValue.setText("");
                    viewBinding.acceleAlarmValue.setText("");
                    viewBinding.tempWarningValue.setText("");
                    viewBinding.tempAlarmValue.setText("");
                }

            }
        })

                //标题颜色
                .setTitleColor(0xFF0ECEFF)
                //取消按钮文字
                .setCancelText(getString(R.string.cancel))
                //确定按钮文字
                .setSubmitText(getString(R.string.submit))
                //标题
                .setTitleText(viewBinding.typeLabel.getText().toString().replace(":", ""))
                //设置选择器文字颜色
                .setTextColorCenter(0xFFFFFFFF)
                .setTextColorOut(0xFFB9BBBE)
                //确定按钮文字颜色
                .setSubmitColor(0xFF0ECEFF)
                //取消按钮文字颜色
                .setCancelColor(0xFF0ECEFF)
                //标题背景颜色
                .setTitleBgColor(0xFF0D3559)
                //滚轮背景颜色
                .setBgColor(0xFF002341)
                //设置滚轮是否循环
                .setCyclic(false, false, false)
                //不以对话框形式显示
                .isDialog(false)
                //设置选项之间间距倍数
                .setLineSpacingMultiplier(2f)
                //滚轮文字大小
                .setContentTextSize(24)
                .setSelectOptions(Integer.parseInt(type))
                //点击空白处不可关闭
                .setOutSideCancelable(false)
                .build();

        // The choices are attached after build(), and show() then displays the wheel. It opens at
        // the index given to setSelectOptions.
        TypeView.setPicker(deviceTypeList);

        TypeView.show();
    }


    /**
     * Wheel over installList, starting at installType. Confirming only updates installType and its
     * label; nothing is saved until Save is pressed.
     */
    private void setInstallPickerView() {

        OptionsPickerView installView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Position 0 or 1 becomes "0" or "1", the same form that onViewCreated read from
                // the device.
                installType = options1 + "";
                viewBinding.installTypeValue.setText(installList.get(options1));
            }
        })

                //标题颜色
                .setTitleColor(0xFF0ECEFF)
                //取消按钮文字
                .setCancelText(getString(R.string.cancel))
                //确定按钮文字
                .setSubmitText(getString(R.string.submit))
                //标题
                .setTitleText(viewBinding.installTypeLabel.getText().toString().replace(":", ""))
                //设置选择器文字颜色
                .setTextColorCenter(0xFFFFFFFF)
                .setTextColorOut(0xFFB9BBBE)
                //确定按钮文字颜色
                .setSubmitColor(0xFF0ECEFF)
                //取消按钮文字颜色
                .setCancelColor(0xFF0ECEFF)
                //标题背景颜色
                .setTitleBgColor(0xFF0D3559)
                //滚轮背景颜色
                .setBgColor(0xFF002341)
                //设置滚轮是否循环
                .setCyclic(false, false, false)
                //不以对话框形式显示
                .isDialog(false)
                //设置选项之间间距倍数
                .setLineSpacingMultiplier(2f)
                //滚轮文字大小
                .setContentTextSize(24)
                .setSelectOptions(Integer.parseInt(installType))
                //点击空白处不可关闭
                .setOutSideCancelable(false)
                .build();

        installView.setPicker(installList);

        installView.show();
    }

    /**
     * Wheel over fftValueList, starting at FFTShow. It only changes the field and its label until
     * Save is pressed.
     */
    private void setFFTPickerView() {

        OptionsPickerView FFTView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                FFTShow = options1 + "";
                viewBinding.fftValue.setText(fftValueList.get(options1));
            }
        })

                //标题颜色
                .setTitleColor(0xFF0ECEFF)
                //取消按钮文字
                .setCancelText(getString(R.string.cancel))
                //确定按钮文字
                .setSubmitText(getString(R.string.submit))
                //标题
                .setTitleText(viewBinding.fftLabel.getText().toString().replace(":", ""))
                //设置选择器文字颜色
                .setTextColorCenter(0xFFFFFFFF)
                .setTextColorOut(0xFFB9BBBE)
                //确定按钮文字颜色
                .setSubmitColor(0xFF0ECEFF)
                //取消按钮文字颜色
                .setCancelColor(0xFF0ECEFF)
                //标题背景颜色
                .setTitleBgColor(0xFF0D3559)
                //滚轮背景颜色
                .setBgColor(0xFF002341)
                //设置滚轮是否循环
                .setCyclic(false, false, false)
                //不以对话框形式显示
                .isDialog(false)
                //设置选项之间间距倍数
                .setLineSpacingMultiplier(2f)
                //滚轮文字大小
                .setContentTextSize(24)
                .setSelectOptions(Integer.parseInt(FFTShow))
                //点击空白处不可关闭
                .setOutSideCancelable(false)
                .build();

        FFTView.setPicker(fftValueList);

        FFTView.show();
    }

    /**
     * Sorts clicks by view id: Save, the three pickers, the two reset buttons, and otherwise an
     * icon toggle.
     */
    @Override
    public void _onClick(View v) {
        if (v.getId() == R.id.save) {
            String name = UIUtils.getText(viewBinding.nameValue);
            UIUtils.getText(viewBinding.voltageValue);
            UIUtils.getText(viewBinding.currentValue);
            UIUtils.getText(viewBinding.freqValue);
            String rateSpeed = UIUtils.getText(viewBinding.rateSpeedValue);
            String power = UIUtils.getText(viewBinding.powerValue);
            UIUtils.getText(viewBinding.polesValue);
            String sleepTime = UIUtils.getText(viewBinding.sleeptimeValue);
            String acquireFrequency = UIUtils.getText(viewBinding.acquireFrequencyValue);
            String speedEarlyWarningValue = UIUtils.getText(viewBinding.speedWarningValue);
            String speedAlarmValue = UIUtils.getText(viewBinding.speedAlarmValue);
            String acceleEarlyWarningValue = UIUtils.getText(viewBinding.acceleWarningValue);
            String acceleAlarmValue = UIUtils.getText(viewBinding.acceleAlarmValue);
            String tempEarlyWarningValue = UIUtils.getText(viewBinding.tempWarningValue);
            String tempAlarmValue = UIUtils.getText(viewBinding.tempAlarmValue);


            // Required fields only; the six thresholds are checked further down. type and FFTShow
            // are seeded from the device, so in practice a blank here comes from the text fields
            // or from a deselected icon.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(rateSpeed) && !TextUtils.isEmpty(power)
                    && !TextUtils.isEmpty(sleepTime) && !TextUtils.isEmpty(acquireFrequency) && !TextUtils.isEmpty(FFTShow) && !TextUtils.isEmpty(deviceIcon)) {

                // Text that is no whole number, such as a decimal or a lone sign, reads as 0 and
                // so gets the range warning.
                if (CommonUtils.parseInt(sleepTime) > 5 || CommonUtils.parseInt(sleepTime) < 1) {
                    UIUtils.toast(R.string.sleep_time_warning);
                    return;
                }

                // Acquire frequency must be 15 to 1440. Like sleep time, text that is not a whole
                // number reads as 0 and gets this warning.
                if (CommonUtils.parseInt(acquireFrequency) > 1440 || CommonUtils.parseInt(acquireFrequency) < 15) {
                    UIUtils.toast(R.string.acquire_warning);
                    return;
                }

                // This runs after the range checks because a padded value such as "05" reads as 5
                // and passes them. A leading zero is refused here instead.
                if (sleepTime.trim().startsWith("0") || acquireFrequency.trim().startsWith("0")) {
                    UIUtils.toast(R.string.Illegal_data);
                    return;
                }

                // 采集频率四舍五入为休眠时间的整数倍
                int iSleepTime = Integer.parseInt(sleepTime);
                int iACQ = Integer.parseInt(acquireFrequency);
                if (iSleepTime > 0 && iACQ > 0) {

                    // Rounds to the nearest multiple, with halves rounding up. Sleep 4 with
                    // acquire 30 gives mod 2, and 2*2 >= 4, so 8*4 = 32. Acquire 29 gives mod 1,
                    // so it drops to 7*4 = 28. With 15 to 1440 and sleep 1 to 5 the result stays
                    // in range; for example 15 with sleep 2 becomes 16, and 1438 with sleep 5
                    // becomes 1440.
                    int mod = iACQ % iSleepTime;
                    if (mod != 0) {
                        int divCount = iACQ / iSleepTime;
                        int remainingValue = mod * 2;
                        if (remainingValue >= iSleepTime) {
                            divCount++;
                        }
                        acquireFrequency = String.valueOf(divCount * iSleepTime);
                        // The field shows the rounded value so the screen matches what is saved.
                        viewBinding.acquireFrequencyValue.setText(acquireFrequency);
                    }

                }

                // Thresholds are checked only after the rounding above, so a blank threshold can
                // still leave the acquire field rewritten.
                if (TextUtils.isEmpty(speedEarlyWarningValue) || TextUtils.isEmpty(speedAlarmValue) || TextUtils.isEmpty(acceleEarlyWarningValue)
                        || TextUtils.isEmpty(acceleAlarmValue) || TextUtils.isEmpty(tempEarlyWarningValue) || TextUtils.isEmpty(tempAlarmValue)) {
                    UIUtils.toast(R.string.save_warning);
                    return;
                }

                // 判断预警值与报警值大小
                if (Double.parseDouble(speedEarlyWarningValue) >= Double.parseDouble(speedAlarmValue)
                        || Double.parseDouble(acceleEarlyWarningValue) >= Double.parseDouble(acceleAlarmValue)
                        || Double.parseDouble(tempEarlyWarningValue) >= Double.parseDouble(tempAlarmValue)) {
                    // Each warning value must be strictly below its alarm value, compared as
                    // doubles. Equal values such as 50 and 50 are refused too.
                    UIUtils.toast(R.string.warning_data_wrong);
                    return;
                }


                // A new object rather than tcBleDevice, so only the fields set below are given
                // values here. Fields such as version are not copied.
                TcBlueDevice tcBlueDevice = new TcBlueDevice();
                tcBlueDevice.setMac(bleMac);
                tcBlueDevice.setName(name);
                tcBlueDevice.setInstallType(installType);
                tcBlueDevice.setType(type);
                tcBlueDevice.setRateSpeed(rateSpeed);
                tcBlueDevice.setPower(power);
                tcBlueDevice.setSleepTime(sleepTime);
                tcBlueDevice.setAcquireFrequency(acquireFrequency);
                tcBlueDevice.setFFTShow(FFTShow);
                tcBlueDevice.setPicture(deviceIcon);

                // A negative result means failure. The alarm set is then not written at all.
                int saveDeviceRes = tcBlueDevice.saveDeviceSetting();
                if (saveDeviceRes < 0) {
                    UIUtils.toast(R.string.save_failed);
                    return;
                }

                // Each threshold is written the same to its x, y and z fields, while onViewCreated
                // shows only the x values.
                TcAlarmSet tcAlarmSet = new TcAlarmSet();
                tcAlarmSet.setMac(bleMac);


                tcAlarmSet.setSpeed_early_warning_x(speedEarlyWarningValue);
                tcAlarmSet.setSpeed_early_warning_y(speedEarlyWarningValue);
                tcAlarmSet.setSpeed_early_warning_z(speedEarlyWarningValue);
                tcAlarmSet.setSpeed_alarm_x(speedAlarmValue);
                tcAlarmSet.setSpeed_alarm_y(speedAlarmValue);
                tcAlarmSet.setSpeed_alarm_z(speedAlarmValue);

                tcAlarmSet.setAcc_early_warning_x(acceleEarlyWarningValue);
                tcAlarmSet.setAcc_early_warning_y(acceleEarlyWarningValue);
                tcAlarmSet.setAcc_early_warning_z(acceleEarlyWarningValue);
                tcAlarmSet.setAcc_alarm_x(acceleAlarmValue);
                tcAlarmSet.setAcc_alarm_y(acceleAlarmValue);
                tcAlarmSet.setAcc_alarm_z(acceleAlarmValue);

                tcAlarmSet.setTemperature_early_warning_x(tempEarlyWarningValue);
                tcAlarmSet.setTemperature_early_warning_y(tempEarlyWarningValue);
                tcAlarmSet.setTemperature_early_warning_z(tempEarlyWarningValue);
                tcAlarmSet.setTemperature_alarm_x(tempAlarmValue);
                tcAlarmSet.setTemperature_alarm_y(tempAlarmValue);
                tcAlarmSet.setTemperature_alarm_z(tempAlarmValue);

                // Runs only after the device settings were saved. If this step fails, those
                // settings stay saved and only the failure toast is shown.
                int saveDeviceAlarmRes = tcBlueDevice.setAlarmSetting(tcAlarmSet);

                if (saveDeviceAlarmRes < 0) {
                    UIUtils.toast(R.string.save_failed);
                    return;
                }
                // Set only after both saves succeed.
                Constants.LimitModify = true;

                UIUtils.toast(R.string.save_success);

            } else {
                // Shown when any required field is blank, including when no icon is chosen.
                UIUtils.toast(R.string.save_warning);
            }
        } else if (v.getId() == R.id.install_type_value) {
            setInstallPickerView();
        } else if (v.getId() == R.id.type_value) {
            setTypePickView();
        } else if (v.getId() == R.id.fft_value) {
            setFFTPickerView();
        } else if (v.getId() == R.id.reset) {
            // Only refills the field with 60; the value is kept only when Save is pressed. 60 is a
            // whole multiple of every allowed sleep time, so rounding leaves it unchanged.
            viewBinding.acquireFrequencyValue.setText("60");
        } else if (v.getId() == R.id.sleep_reset) {
            // Refills sleep time with 5, the top of the allowed 1 to 5 range; it is not saved
            // until Save.
            viewBinding.sleeptimeValue.setText("5");
        } else {
            // Clears the current check mark first. Clicking the icon that is already checked just
            // deselects it and leaves deviceIcon null, so only one icon is ever checked.
            if (lastSelectedView != null) {
                lastSelectedView.setImageResource(0);
                if (viewBinding.getRoot().findViewWithTag(v.getTag() + "_status") == lastSelectedView) {
                    lastSelectedView = null;
                    deviceIcon = null;
                    return;
                }
            }
            deviceIcon = String.valueOf(v.getTag());
            // Every icon's tag needs a matching "_status" view. Otherwise findViewWithTag returns
            // null and the next line throws.
            lastSelectedView = viewBinding.getRoot().findViewWithTag(deviceIcon + "_status");
            lastSelectedView.setImageResource(R.mipmap.checked_icon);
        }

    }

    /**
     * Adds nothing of its own; it only calls the base class.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
