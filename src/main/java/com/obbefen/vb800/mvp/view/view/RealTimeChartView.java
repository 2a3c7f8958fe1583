/*
 * Draws a live line chart for one Bluetooth device, either as a time history of RMS or temperature
 * samples or as an FFT spectrum per axis. setViewBinding must run first to supply the bound
 * layout, the device and an optional alarm record; setType then picks the node type and axis
 * names, and onInitializeView builds the title menu and axis checkboxes, chooses default axes and
 * draws the first chart. The selected-axes list, subNodeType and alarmInfo are shared state that
 * every drawing path reads. RMS history is read from the device and drawn at once, while FFT data
 * is requested and arrives later through onNotifyFFT. While the window has focus, handler message
 * 1 drives a polling loop that reschedules itself and redraws.
 */
package com.obbefen.vb800.mvp.view.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.obbefen.logger.Logger;
import com.obbefen.vb800.R;
import com.obbefen.vb800.TCBlueManager;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.AxisType;
import com.obbefen.vb800.bean.FFTinfo;
import com.obbefen.vb800.bean.GetRMSACK;
import com.obbefen.vb800.bean.GetTempACK;
import com.obbefen.vb800.bean.NodeType;
import com.obbefen.vb800.bean.TcAlarmInfo;
import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.bean.TcFFTInfo;
import com.obbefen.vb800.bean.TcRMSTempInfo;
import com.obbefen.vb800.chart.ChartDataSet;
import com.obbefen.vb800.chart.LineChartDelegate;
import com.obbefen.vb800.chart.MHMChartSimples;
import com.obbefen.vb800.databinding.FragmentRealTimeChartBinding;
import com.obbefen.vb800.inteface.INotifyFFT;
import com.obbefen.vb800.mvp.view.dialog.TypesPopupMenu;
import com.obbefen.vb800.utils.CommonUtils;
import com.obbefen.vb800.utils.Constants;
import com.obbefen.vb800.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 实时波形图，支持温度，速度，位移，加速度
 */
public class RealTimeChartView extends BaseLifeCycleView implements View.OnClickListener, INotifyFFT {
    /**
     * Null until setViewBinding runs, and nearly every method here dereferences it, so
     * setViewBinding must be called before setType, any click or any poll.
     */
    private FragmentRealTimeChartBinding viewBinding;
    /**
     * Created on the first title click and reused afterwards; it is dismissed when the view leaves
     * its window.
     */
    private TypesPopupMenu typesPopupMenu;
    /**
     * Supplies stored samples, alarm thresholds and FFT requests; handleMessage also uses its MAC
     * to look up the live connection.
     */
    private TcBlueDevice tcBlueDevice;
    /**
     * When non-null the view shows data around an alarm: RMS draws the list read with the alarm
     * time, FFT requests pass that time, and polling runs every 2 s instead of every 15 s.
     */
    private TcAlarmInfo alarmInfo;

    /**
     * Top-level type set by setType; it decides which axes are shown and whether the title opens a
     * menu. It starts at 0, so setType(0) returns at once and changes nothing.
     */
    private int nodeType;
    /**
     * The type actually drawn. setType makes it equal to nodeType, and a menu pick can switch it,
     * e.g. from SpeedRMS to SpeedFFT, while nodeType stays the same.
     */
    private int subNodeType;
    private int axisType;

    /**
     * One chart serves every mode; it is created inside frameLayout on the first draw and then
     * reused.
     */
    private LineChartDelegate mLineChartDelegate;
    private LineChartDelegate mFFTLineChartDelegate;
    /**
     * Axes whose checkboxes are ticked, read by every drawing path to decide which series to
     * build. It holds Integer objects, so remove(Integer) removes by value, not by index.
     */
    private final List<Integer> selectedAxisTypes = new ArrayList<>(3);
    /**
     * Static, so all instances share one drawable; its bounds are set only when it is first
     * loaded.
     */
    private static Drawable chartTitleDrawable;
    /**
     * Labels for checkbox text, readout names and series names; for temperature only the x label
     * is set and y and z are null.
     */
    private String xAxisName, yAxisName, zAxisName;

    private final String TAG = "RealTimeChartView";

    public RealTimeChartView(Context context) {
        super(context);
    }

    public RealTimeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealTimeChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * DataBinding View
     */
    public void setViewBinding(FragmentRealTimeChartBinding viewBinding,
                               TcBlueDevice tcBlueDevice,
                               TcAlarmInfo alarmInfo) {

        this.viewBinding = viewBinding;
        this.tcBlueDevice = tcBlueDevice;
        this.alarmInfo = alarmInfo;
        this.viewBinding.xAxis.setOnClickListener(this);
        this.viewBinding.yAxis.setOnClickListener(this);
        this.viewBinding.zAxis.setOnClickListener(this);
    }

    /**
     * Setting the same type again does nothing; a new type also resets subNodeType, so any
     * sub-type chosen from the menu is dropped.
     */
    public void setType(int type) {
        if (type == this.nodeType) return;
        this.nodeType = type;
        subNodeType = type;
        axisType = AxisType.None;
        // 2: 三轴振动, 1: 温度
        if (type == NodeType.SpeedRMS) {
            // For a type other than SpeedRMS or Temperature the three names keep whatever values
            // they held before.
            this.xAxisName = UIUtils.getString(R.string.axis_x);
            this.yAxisName = UIUtils.getString(R.string.axis_y);
            this.zAxisName = UIUtils.getString(R.string.axis_z);
        } else if (type == NodeType.Temperature) {
            this.xAxisName = UIUtils.getString(R.string.temp_1);
            this.yAxisName = null;
            this.zAxisName = null;
        }
        doInitializeView();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissing here keeps the popup from staying on screen after its anchor view has gone.
        super.onDetachedFromWindow();
        dismissSubTypeMenu();
    }

    @Override
    protected void onInitializeView() {
        // Only SpeedRMS gets the dropdown arrow and a click listener on the title, so the sub-type
        // menu can be opened only for that node type.
        if (nodeType == NodeType.SpeedRMS) {
            if (chartTitleDrawable == null) {
                chartTitleDrawable = UIUtils.getDrawable(R.mipmap.down);
                int width = UIUtils.getDimensionPixelSize(R.dimen.x100);
                int height = width;
                // The arrow keeps its full height but is narrowed; if x100 resolved to 100 px the
                // bounds would be 80 by 100 px.
                int dWidth = (int) (0.8 * width); //图片宽度缩小为0.8
                chartTitleDrawable.setBounds(0, 0, dWidth, height);
            }
            viewBinding.chartTitle.setCompoundDrawables(null, null, chartTitleDrawable, null);
            viewBinding.chartTitle.setOnClickListener(this);

        } else {
            viewBinding.chartTitle.setCompoundDrawables(null, null, null, null);
            viewBinding.chartTitle.setOnClickListener(null);
        }

        // Three axes for SpeedRMS, x only for Temperature; for any other node type the
        // visibilities are left as they were.
        if (nodeType == NodeType.SpeedRMS) {
            viewBinding.xAxis.setVisibility(View.VISIBLE);
            viewBinding.yAxis.setVisibility(View.VISIBLE);
            viewBinding.zAxis.setVisibility(View.VISIBLE);
            viewBinding.xName.setVisibility(View.VISIBLE);
            viewBinding.yName.setVisibility(View.VISIBLE);
            viewBinding.zName.setVisibility(View.VISIBLE);
            viewBinding.xValue.setVisibility(View.VISIBLE);
            viewBinding.yValue.setVisibility(View.VISIBLE);
            viewBinding.zValue.setVisibility(View.VISIBLE);
        } else if (nodeType == NodeType.Temperature) {
            viewBinding.xAxis.setVisibility(View.VISIBLE);
            viewBinding.yAxis.setVisibility(View.GONE);
            viewBinding.zAxis.setVisibility(View.GONE);
            viewBinding.xName.setVisibility(View.VISIBLE);
            viewBinding.yName.setVisibility(View.GONE);
            viewBinding.zName.setVisibility(View.GONE);
            viewBinding.xValue.setVisibility(View.VISIBLE);
            viewBinding.yValue.setVisibility(View.GONE);
            viewBinding.zValue.setVisibility(View.GONE);
        }

        // For temperature the y and z labels are null, which clears those texts.
        viewBinding.xAxis.setText(xAxisName);
        viewBinding.yAxis.setText(yAxisName);
        viewBinding.zAxis.setText(zAxisName);
        viewBinding.xName.setText(xAxisName);
        viewBinding.yName.setText(yAxisName);
        viewBinding.zName.setText(zAxisName);

        // Runs last so the axis widgets are configured before the default selection and first
        // draw.
        setupSubTypeViews();
    }

    /**
     * Resets the axis selection to the default for subNodeType, shows its name and unit, hides the
     * panels that only make sense once data is present, and redraws. Temperature gets X only;
     * every other sub-type, FFT or not, gets all three axes.
     */
    private void setupSubTypeViews() {
        selectedAxisTypes.clear();
        // 28: FFT速度, 30: FFT加速度
        if (subNodeType == NodeType.SpeedFFT
                || subNodeType == NodeType.AcceleFFT) {
            viewBinding.xAxis.setChecked(true);
            viewBinding.yAxis.setChecked(true);
            viewBinding.zAxis.setChecked(true);
            selectedAxisTypes.add(AxisType.X);
            selectedAxisTypes.add(AxisType.Y);
            selectedAxisTypes.add(AxisType.Z);
        } else {
            if (subNodeType == NodeType.Temperature) {
                viewBinding.xAxis.setChecked(true);
                viewBinding.yAxis.setChecked(false);
                viewBinding.zAxis.setChecked(false);
                selectedAxisTypes.add(AxisType.X);
            } else {
                viewBinding.xAxis.setChecked(true);
                viewBinding.yAxis.setChecked(true);
                viewBinding.zAxis.setChecked(true);
                selectedAxisTypes.add(AxisType.X);
                selectedAxisTypes.add(AxisType.Y);
                selectedAxisTypes.add(AxisType.Z);
            }
        }

        // The same getNodeUnit result is later passed to UIUtils.getString in the drawing paths,
        // so it is a string resource id.
        viewBinding.chartTitle.setText(CommonUtils.getNodeName(subNodeType));
        viewBinding.chartYUnit.setText(CommonUtils.getNodeUnit(subNodeType));
        // INVISIBLE rather than GONE keeps the layout space; the chart path shows radioGroup
        // again, and the RMS path shows valuesLayout.
        viewBinding.radioGroup.setVisibility(View.INVISIBLE);
        viewBinding.valuesLayout.setVisibility(View.INVISIBLE);
        viewBinding.loading.setVisibility(View.INVISIBLE);

        // Redraw uses the new selection, so the chart always matches the checkboxes just set.
        updateChartView();
    }

    /**
     * Menu callback; picking the sub-type already shown does nothing, otherwise the selection
     * resets to the new type's default and the chart is redrawn.
     */
    private void onDataInfoChanged(int type) {
        if (type == subNodeType) return;
        subNodeType = type;
        setupSubTypeViews();
    }

    private void showSubTypeMenu() {
        if (typesPopupMenu == null) {
            // The popup is anchored to the title text so it opens under it.
            typesPopupMenu = new TypesPopupMenu(getContext(), viewBinding.chartTitle);
            typesPopupMenu.setOnItemClickListener((value) -> onDataInfoChanged(value));
        }
        if (nodeType == NodeType.SpeedRMS) {
            // SpeedRMS offers four entries: SpeedRMS, AcceleRMS, SpeedFFT and AcceleFFT.
            typesPopupMenu.updateData(Arrays.asList(NodeType.SpeedRMS, NodeType.AcceleRMS, NodeType.SpeedFFT, NodeType.AcceleFFT));
        } else if (nodeType == NodeType.Temperature) {
            typesPopupMenu.updateData(null);
        }
        typesPopupMenu.show();
    }

    private void dismissSubTypeMenu() {
        if (typesPopupMenu != null) {
            typesPopupMenu.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Title clicks reach here only while nodeType is SpeedRMS, since only then
        // onInitializeView registers this listener on the title.
        switch (v.getId()) {
            case R.id.chartTitle:
                showSubTypeMenu();
                break;
            case R.id.xAxis:
                updateChartView(v, AxisType.X);
                break;
            case R.id.yAxis:
                updateChartView(v, AxisType.Y);
                break;
            case R.id.zAxis:
                updateChartView(v, AxisType.Z);
                break;
        }
    }

    /**
     * The CheckBox has already toggled when onClick fires, so isChecked is the new state. Example:
     * from the default [X, Y, Z], unticking Y leaves [X, Z] and the redraw has two series; ticking
     * it again appends Y as [X, Z, Y].
     */
    private void updateChartView(View v, Integer axisType) {
        if (((CheckBox) v).isChecked()) {
            selectedAxisTypes.add(axisType);
        } else {
            selectedAxisTypes.remove(axisType);
        }
        updateChartView();
    }

    /**
     * FFT sub-types send a request and draw later in onNotifyFFT; every other sub-type reads
     * stored history and draws in this call.
     */
    private void updateChartView() {
        if (subNodeType == NodeType.SpeedFFT
                || subNodeType == NodeType.AcceleFFT) {
            transmissionByBleFFT();
        } else {
            transmissionByBleRMS();
        }
    }

    private void updateChartView(ChartDataSet<Entry> dataSet) {
        // Brought back from the INVISIBLE state that setupSubTypeViews gave it.
        viewBinding.radioGroup.setVisibility(View.VISIBLE);
        if (mLineChartDelegate == null) {
            mLineChartDelegate = MHMChartSimples.createLineChart(viewBinding.frameLayout);
        }
        if (subNodeType == NodeType.SpeedFFT
                || subNodeType == NodeType.AcceleFFT) {
            mLineChartDelegate.setMarkerXAxisLabelUnit(UIUtils.getString(R.string.unit_frequency));
            mLineChartDelegate.setScaleXEnable(true);
        } else {
            mLineChartDelegate.setMarkerXAxisLabelUnit("");
            mLineChartDelegate.setScaleXEnable(true);
        }
        // Zoom is reset before new data so a zoom from the previous mode or draw does not carry
        // over.
        mLineChartDelegate.resetZoomChart();
        mLineChartDelegate.setData(dataSet);
        if (subNodeType == NodeType.SpeedFFT
                || subNodeType == NodeType.AcceleFFT) {
            // Spectra open zoomed 3.66 times along X with Y left at 1, so only part of the
            // frequency range is in view at first.
            mLineChartDelegate.zoomChart(3.66f, 1f);
        }
    }

    /**
     * Loads the stored history, builds one series per ticked axis for the current sub-type, labels
     * each point with its sample time, tracks one shared min and max, fills the latest values into
     * the readouts colored against alarm thresholds, and then draws.
     */
    private void transmissionByBleRMS() {
        // The runnable refreshes the shared lists in Constants. It runs in place, so the code
        // below draws the lists just loaded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Constants.RMSTempDataList = tcBlueDevice.getRMSTempDataList();
                Logger.i(TAG ,"RMSTempDataList.size=" + Constants.RMSTempDataList.size());
                if (alarmInfo != null) {
                    // With an alarm record the device is also asked for a list keyed by the alarm
                    // time with a count of 144.
                    Constants.someRMSTempDataList = tcBlueDevice.getSomeRMSTempDataList(alarmInfo.getTime(), 144);
                    Logger.i(TAG ,"someRMSTempDataList.size=" + Constants.someRMSTempDataList.size());
                }
            }
        }).run();

        // The alarm list is drawn when alarmInfo is set, otherwise the full history.
        final List<TcRMSTempInfo> dataList;
        if (alarmInfo != null) {
            dataList = Constants.someRMSTempDataList;
        } else {
            dataList = Constants.RMSTempDataList;
        }
        if (alarmInfo != null) {
            // In alarm mode, a queued poll message is replaced by one a full period from now.
            sendRequestMessage();
        }

        // Readouts stay empty and colors stay 0 if the list is empty, so the views then show only
        // the unit.
        ChartDataSet<Entry> dataSet = new ChartDataSet<>();
        String xAxisValue = "", yAxisValue = "", zAxisValue = "";
        int xAxisColor = 0, yAxisColor = 0, zAxisColor = 0;

        if (!CommonUtils.isEmpty(dataList)) {
            // Y and Z lists are never built for temperature, so only the X series is drawn even if
            // Y or Z is in the selection.
            List<Entry> xYList = selectedAxisTypes.contains(AxisType.X) ? new ArrayList<>(dataList.size()) : null;
            List<Entry> yYList = selectedAxisTypes.contains(AxisType.Y) && subNodeType != NodeType.Temperature ? new ArrayList<>(dataList.size()) : null;
            List<Entry> zYList = selectedAxisTypes.contains(AxisType.Z) && subNodeType != NodeType.Temperature ? new ArrayList<>(dataList.size()) : null;

            Entry xEntry;
            Entry yEntry;
            Entry zEntry;
            List<String> xAxisLabelList = new ArrayList<>();
            float maxValue = -Float.MAX_VALUE;
            float minValue = Float.MAX_VALUE;
            int index = 0;
            String dateTime;
            // index advances for every record even when no entry is made, so point positions
            // always line up with the time labels.
            for (TcRMSTempInfo rmsTempInfo : dataList) {
                xEntry = null;
                yEntry = null;
                zEntry = null;
                if (xYList != null) {
                    // Kurtosis and Displacement both read the displacement fields; a sub-type with
                    // no case here leaves the entry null and adds no point.
                    switch (subNodeType) {
                        case NodeType.Temperature: {
                            xEntry = new Entry(index, CommonUtils.parseFloat(rmsTempInfo.getTemperature_x()), rmsTempInfo.getTemperature_x());
                            break;
                        }
                        case NodeType.SpeedRMS: {
                            xEntry = new Entry(index, CommonUtils.parseFloat(rmsTempInfo.getX_speed()), rmsTempInfo.getX_speed());
                            break;
                        }
                        case NodeType.Kurtosis:
                        case NodeType.Displacement: {
                            xEntry = new Entry(index, CommonUtils.parseFloat(rmsTempInfo.getX_displacement()), rmsTempInfo.getX_displacement());
                            break;
                        }
                        case NodeType.AcceleRMS: {
                            xEntry = new Entry(index, CommonUtils.parseFloat(rmsTempInfo.getX_acceleration()), rmsTempInfo.getX_acceleration());
                            break;
                        }
                    }
                }
                if (yYList != null) {
                    switch (subNodeType) {
                        case NodeType.Temperature: {
                            yEntry = new Entry(index, CommonUtils.parseFloat(rmsTempInfo.getTemperature_y()), rmsTempInfo.getTemperature_y());
                            break;
                        }
                        case NodeType.SpeedRMS: {
                            yEntry = new Entry(index, CommonUtils.parseFloat(rmsTempInfo.getY_speed()), rmsTempInfo.getY_speed());
                            break;
                        }
                        case NodeType.Kurtosis:
                        case NodeType.Displacement: {
                            yEntry = new Entry(index, CommonUtils.parseFloat(rmsTempInfo.getY_displacement()), rmsTempInfo.getY_displacement());
                            break;
                        }
                        case NodeType.AcceleRMS: {
                            yEntry = new Entry(index, CommonUtils.parseFloat(rmsTempInfo.getY_acceleration()), rmsTempInfo.getY_acceleration());
                            break;
                        }
                    }
                }
                if (zYList != null) {
                    switch (subNodeType) {
                        case NodeType.Temperature: {
                            zEntry = new Entry(index, CommonUtils.parseFloat(rmsTempInfo.getTemperature_z()), rmsTempInfo.getTemperature_z());
                            break;
                        }
                        case NodeType.SpeedRMS: {
                            zEntry = new Entry(index, CommonUtils.parseFloat(rmsTempInfo.getZ_speed()), rmsTempInfo.getZ_speed());
                            break;
                        }
                        case NodeType.Kurtosis:
                        case NodeType.Displacement: {
                            zEntry = new Entry(index, CommonUtils.parseFloat(rmsTempInfo.getZ_displacement()), rmsTempInfo.getZ_displacement());
                            break;
                        }
                        case NodeType.AcceleRMS: {
                            zEntry = new Entry(index, CommonUtils.parseFloat(rmsTempInfo.getZ_acceleration()), rmsTempInfo.getZ_acceleration());
                            break;
                        }
                    }
                }

                if (xEntry != null) {
                    xYList.add(xEntry);
                    // One min and max is kept across all drawn series, giving them a shared Y
                    // range.
                    if (xEntry.getY() > maxValue) maxValue = xEntry.getY();
                    if (xEntry.getY() < minValue) minValue = xEntry.getY();
                }

                if (yEntry != null) {
                    yYList.add(yEntry);
                    if (yEntry.getY() > maxValue) maxValue = yEntry.getY();
                    if (yEntry.getY() < minValue) minValue = yEntry.getY();
                }

                if (zEntry != null) {
                    zYList.add(zEntry);
                    if (zEntry.getY() > maxValue) maxValue = zEntry.getY();
                    if (zEntry.getY() < minValue) minValue = zEntry.getY();
                }
                index++;
                // Each record adds one label: its time field is parsed as a long and formatted as
                // a date-time string.
                dateTime = rmsTempInfo.getTime();
                long time = CommonUtils.parseLong(dateTime);
                Logger.e("tst_a", CommonUtils.formatDateTime(time));
                xAxisLabelList.add(CommonUtils.formatDateTime(time));
            }

            dataSet.setXAxisLabels(xAxisLabelList);
            float alarmValue = 0;
            float warningValue = 0;
            // ARGB red and yellow; updateRealTimeValue checks for exactly this yellow to switch
            // the readout text to black.
            int alarmColor = 0xffff0000;
            int warningColor = 0xffffff00;
            if (xYList != null) {
                // Series are added in X, Y, Z order, each with a fixed color from Constants and
                // its axis label as name.
                dataSet.addSeriesName(xAxisName).addSeries(xYList).addSeriesColor(Constants.AxisXColor);
            }
            if (yYList != null) {
                dataSet.addSeriesName(yAxisName).addSeries(yYList).addSeriesColor(Constants.AxisYColor);
            }
            if (zYList != null) {
                dataSet.addSeriesName(zAxisName).addSeries(zYList).addSeriesColor(Constants.AxisZColor);
            }

            //Y轴最大值留出余量
            dataSet.setMax(maxValue * (maxValue > 0 ? 1.2f : 0.8f)).setMin(minValue);

            // Area fill depends on the top-level nodeType, so only temperature charts are filled.
            dataSet.setDrawFilled(nodeType == NodeType.Temperature);
            // The list is known to be non-empty here, so the last record always exists; its values
            // feed the readouts for all three axes whether or not they are ticked.
            TcRMSTempInfo lastTcRMSTempInfo = dataList.get(dataList.size()-1);
            switch (subNodeType) {
                case NodeType.Temperature: {
                    xAxisValue = lastTcRMSTempInfo.getTemperature_x();
                    yAxisValue = lastTcRMSTempInfo.getTemperature_y();
                    zAxisValue = lastTcRMSTempInfo.getTemperature_z();
                    break;
                }
                case NodeType.SpeedRMS: {
                    xAxisValue = lastTcRMSTempInfo.getX_speed();
                    yAxisValue = lastTcRMSTempInfo.getY_speed();
                    zAxisValue = lastTcRMSTempInfo.getZ_speed();
                    break;
                }
                case NodeType.Kurtosis:
                case NodeType.Displacement: {
                    xAxisValue = lastTcRMSTempInfo.getX_displacement();
                    yAxisValue = lastTcRMSTempInfo.getY_displacement();
                    zAxisValue = lastTcRMSTempInfo.getZ_displacement();
                    break;
                }
                case NodeType.AcceleRMS: {
                    xAxisValue = lastTcRMSTempInfo.getX_acceleration();
                    yAxisValue = lastTcRMSTempInfo.getY_acceleration();
                    zAxisValue = lastTcRMSTempInfo.getZ_acceleration();
                    break;
                }
            }
            //获取报警值,预警值
            TcAlarmSet tcAlarmSet = tcBlueDevice.getAlarmSetting();
            // Only the X-axis thresholds are read, and they are applied to all three readouts.
            // Sub-types without a case here keep both strings empty, so they get neither a limit
            // line nor coloring.
            String alarmVal = "", warningVal = "";
            if (tcAlarmSet != null) {
                switch (subNodeType) {
                    case NodeType.Temperature:
                        alarmVal = tcAlarmSet.getTemperature_alarm_x();
                        warningVal = tcAlarmSet.getTemperature_early_warning_x();
                        if(!TextUtils.isEmpty(tcAlarmSet.getTemperature_alarm_x())){
                            // A red horizontal line marks the alarm threshold when one is
                            // configured.
                            dataSet.addLimitLine(CommonUtils.parseFloat(tcAlarmSet.getTemperature_alarm_x()),0xffff0000);
                        }
                        break;
                    case NodeType.AcceleRMS:
                        alarmVal = tcAlarmSet.getAcc_alarm_x();
                        warningVal = tcAlarmSet.getAcc_early_warning_x();
                        if(!TextUtils.isEmpty(tcAlarmSet.getAcc_alarm_x())){
                            dataSet.addLimitLine(CommonUtils.parseFloat(tcAlarmSet.getAcc_alarm_x()),0xffff0000);
                        }
                        break;
                    case NodeType.SpeedRMS:
                        alarmVal = tcAlarmSet.getSpeed_alarm_x();
                        warningVal = tcAlarmSet.getSpeed_early_warning_x();
                        if(!TextUtils.isEmpty(tcAlarmSet.getSpeed_alarm_x())){
                            dataSet.addLimitLine(CommonUtils.parseFloat(tcAlarmSet.getSpeed_alarm_x()),0xffff0000);
                        }
                        break;
                }

                // Coloring needs both thresholds. Example with alarm 10 and warning 7: a reading
                // of 11 turns red, 8 turns yellow, and 5 gets color 0.
                if (!TextUtils.isEmpty(warningVal) && !TextUtils.isEmpty(alarmVal)) {
                    alarmValue = CommonUtils.parseFloat(alarmVal);
                    warningValue = CommonUtils.parseFloat(warningVal);

                    if (!TextUtils.isEmpty(xAxisValue)) {
                        float value = CommonUtils.parseFloat(xAxisValue);
                        if (value >= alarmValue) {
                            xAxisColor = alarmColor;
                        } else {
                            xAxisColor = value >= warningValue ? warningColor : 0;
                        }
                    }
                    if (!TextUtils.isEmpty(yAxisValue)) {
                        float value = CommonUtils.parseFloat(yAxisValue);
                        if (value >= alarmValue) {
                            yAxisColor = alarmColor;
                        } else {
                            yAxisColor = value >= warningValue ? warningColor : 0;
                        }
                    }
                    if (!TextUtils.isEmpty(zAxisValue)) {
                        float value = CommonUtils.parseFloat(zAxisValue);
                        if (value >= alarmValue) {
                            zAxisColor = alarmColor;
                        } else {
                            zAxisColor = value >= warningValue ? warningColor : 0;
                        }
                    }
                }
            }
        }

        // Runs even when no data was found, so stale readouts are replaced by the unit alone.
        String nodeUnit = UIUtils.getString(CommonUtils.getNodeUnit(subNodeType));
        updateRealTimeValue(viewBinding.xValue, xAxisValue, nodeUnit, xAxisColor);
        updateRealTimeValue(viewBinding.yValue, yAxisValue, nodeUnit, yAxisColor);
        updateRealTimeValue(viewBinding.zValue, zAxisValue, nodeUnit, zAxisColor);

        // Shown here after being hidden by setupSubTypeViews, so readouts appear once RMS data has
        // been processed.
        viewBinding.valuesLayout.setVisibility(View.VISIBLE);
        updateChartView(dataSet);
    }


    /**
     * Registers this view for FFT replies, shows the spinner, clears the chart container and asks
     * the device for the ticked axes; drawing happens later in onNotifyFFT.
     */
    private void transmissionByBleFFT() {
        TCBlueManager.getInstance().addNotifyFFT(this);
        viewBinding.loading.setVisibility(View.VISIBLE);
        viewBinding.frameLayout.removeAllViews();
        // Lowercase axis keys; onNotifyFFT looks up its reply map with the same keys.
        final ArrayList<String> axisList = new ArrayList<>();
        if (selectedAxisTypes.contains(AxisType.X)) {
            axisList.add("x");
        }
        if (selectedAxisTypes.contains(AxisType.Y)) {
            axisList.add("y");
        }
        if (selectedAxisTypes.contains(AxisType.Z)) {
            axisList.add("z");
        }
        // An empty time string is sent for live data, and the alarm time when viewing an alarm.
        if(alarmInfo == null){
            tcBlueDevice.getFFTData(axisList, "");
        }else {
            tcBlueDevice.getFFTData(axisList, alarmInfo.getTime());
        }
    }


    @Override
    public void onNotifyFFT(HashMap<String, TcFFTInfo> dataList) {
        // Replies that arrive after the user has switched to a non-FFT sub-type are ignored.
        if (subNodeType != NodeType.SpeedFFT
                && subNodeType != NodeType.AcceleFFT) {
            return;
        }
        TcFFTInfo xInfo = dataList.get("x");
        // If any ticked axis comes back under a key whose type field does not match, the whole
        // reply is dropped and the spinner stays on.
        if (selectedAxisTypes.contains(AxisType.X) && xInfo != null && !"x".equalsIgnoreCase(xInfo.getType())) return;

        TcFFTInfo yInfo = dataList.get("y");
        if (selectedAxisTypes.contains(AxisType.Y) && yInfo != null && !"y".equalsIgnoreCase(yInfo.getType())) return;

        TcFFTInfo zInfo = dataList.get("z");
        if (selectedAxisTypes.contains(AxisType.Z) && zInfo != null && !"z".equalsIgnoreCase(zInfo.getType())) return;

        //数据已返回，移除等待中的请求消息
        getHandler().removeMessages(1);
        // The spinner is hidden even if the reply yields no series.
        viewBinding.loading.setVisibility(View.INVISIBLE);

        ChartDataSet<Entry> dataSet = new ChartDataSet<>();
        Entry xEntry, yEntry, zEntry;
        float maxValue = Float.MIN_VALUE;
        float minValue = Float.MAX_VALUE;
        int xAxisIndex = 0, yAxisIndex = 0, zAxisIndex = 0;
        if (dataList != null && !CommonUtils.isEmpty(dataList)) {
            // Each list is sized to its own spectrum; a ticked axis missing from the reply
            // produces no series.
            List<Entry> xYList = selectedAxisTypes.contains(AxisType.X) && xInfo != null ? new ArrayList<>(xInfo.fft.size()) : null;
            List<Entry> yYList = selectedAxisTypes.contains(AxisType.Y) && yInfo != null ? new ArrayList<>(yInfo.fft.size()) : null;
            List<Entry> zYList = selectedAxisTypes.contains(AxisType.Z) && zInfo != null ? new ArrayList<>(zInfo.fft.size()) : null;

            List<String> xAxisLabelList = new ArrayList<>();

            if (xYList != null) {
                for (FFTinfo fftinfo : xInfo.fft) {
                    xEntry = null;
                    switch (subNodeType) {
                        case NodeType.SpeedFFT: {
                            // The same vel or acc value is used both as the plotted Y and as the
                            // entry's attached data.
                            xEntry = new Entry(xAxisIndex, fftinfo.vel, fftinfo.vel);
                            break;
                        }
                        case NodeType.AcceleFFT: {
                            xEntry = new Entry(xAxisIndex, fftinfo.acc, fftinfo.acc);
                            break;
                        }
                    }
                    if (xEntry != null) {
                        xYList.add(xEntry);
                        if (xEntry.getY() > maxValue) maxValue = xEntry.getY();
                        if (xEntry.getY() < minValue) minValue = xEntry.getY();
                    }
                    // Each axis counts from 0 on its own, so point i of every series sits at the
                    // same X position.
                    xAxisIndex++;
                }
            }

            if (yYList != null) {
                for (FFTinfo fftinfo : yInfo.fft) {
                    yEntry = null;
                    switch (subNodeType) {
                        case NodeType.SpeedFFT: {
                            yEntry = new Entry(yAxisIndex, fftinfo.vel, fftinfo.vel);
                            break;
                        }
                        case NodeType.AcceleFFT: {
                            yEntry = new Entry(yAxisIndex, fftinfo.acc, fftinfo.acc);
                            break;
                        }
                    }
                    if (yEntry != null) {
                        yYList.add(yEntry);
                        if (yEntry.getY() > maxValue) maxValue = yEntry.getY();
                        if (yEntry.getY() < minValue) minValue = yEntry.getY();
                    }
                    yAxisIndex++;
                }
            }

            if (zYList != null) {
                for (FFTinfo fftinfo : zInfo.fft) {
                    zEntry = null;
                    switch (subNodeType) {
                        case NodeType.SpeedFFT: {
                            zEntry = new Entry(zAxisIndex, fftinfo.vel, fftinfo.vel);
                            break;
                        }
                        case NodeType.AcceleFFT: {
                            zEntry = new Entry(zAxisIndex, fftinfo.acc, fftinfo.acc);
                            break;
                        }
                    }
                    if (zEntry != null) {
                        zYList.add(zEntry);
                        if (zEntry.getY() > maxValue) maxValue = zEntry.getY();
                        if (zEntry.getY() < minValue) minValue = zEntry.getY();
                    }
                    zAxisIndex++;
                }
            }

            // Labels run from 1 to the longest spectrum length. Example: x with 512 bins and y
            // with 256 gives labels "1" to "512", where label i names point i - 1.
            for (int i = 1, size = Math.max(xAxisIndex, Math.max(yAxisIndex, zAxisIndex)); i <= size; i++) {
                xAxisLabelList.add(String.valueOf(i));
            }
            if (!xAxisLabelList.isEmpty()) {
                dataSet.setXAxisLabels(xAxisLabelList);
            }

            if (xYList != null && !xYList.isEmpty()) {
                dataSet.addSeriesName(xAxisName).addSeries(xYList).addSeriesColor(Constants.AxisXColor);
            }
            if (yYList != null && !yYList.isEmpty()) {
                dataSet.addSeriesName(yAxisName).addSeries(yYList).addSeriesColor(Constants.AxisYColor);
            }
            if (zYList != null && !zYList.isEmpty()) {
                dataSet.addSeriesName(zAxisName).addSeries(zYList).addSeriesColor(Constants.AxisZColor);
            }

            // Unlike the RMS path, the range here is the exact min and max with no headroom.
            dataSet.setMax(maxValue).setMin(minValue);

            // Spectra show no current-value readouts.
            viewBinding.valuesLayout.setVisibility(View.INVISIBLE);
        }


        // Called even when the map is empty, so an empty data set replaces the previous chart.
        updateChartView(dataSet);
    }

    /**
     * Reads an RMS snapshot from the device using type code 1 for AcceleRMS, 2 for Displacement
     * and 0 for anything else, draws one series per ticked axis from its string samples, and shows
     * the three current values without alarm coloring.
     */
    private void transmissionByTransparentRMS() {
        int rmsType = 0;
        if (subNodeType == NodeType.AcceleRMS) {
            rmsType = 1;
        } else if (subNodeType == NodeType.Displacement) {
            rmsType = 2;
        }
        GetRMSACK rmsDataAck = tcBlueDevice.getRMSData((byte) rmsType);

        ChartDataSet<Entry> dataSet = new ChartDataSet<>();
        String xAxisValue = "", yAxisValue = "", zAxisValue = "";
        if (rmsDataAck != null) {
            // Three decimals in the default locale, e.g. 1.23456 becomes "1.235".
            xAxisValue = String.format("%.3f", rmsDataAck.x);
            yAxisValue = String.format("%.3f", rmsDataAck.y);
            zAxisValue = String.format("%.3f", rmsDataAck.z);

            List<Entry> xYList = selectedAxisTypes.contains(AxisType.X) && rmsDataAck.xs != null ? new ArrayList<>(rmsDataAck.xs.size()) : null;
            List<Entry> yYList = selectedAxisTypes.contains(AxisType.Y) && rmsDataAck.ys != null ? new ArrayList<>(rmsDataAck.ys.size()) : null;
            List<Entry> zYList = selectedAxisTypes.contains(AxisType.Z) && rmsDataAck.zs != null ? new ArrayList<>(rmsDataAck.zs.size()) : null;

            Entry entry;
            int xAxisIndex = 0;
            if (xYList != null) {
                for (String y : rmsDataAck.xs) {
                    entry = new Entry(xAxisIndex, CommonUtils.parseFloat(y), y);
                    xYList.add(entry);
                    xAxisIndex++;
                }
            }
            int yAxisIndex = 0;
            if (yYList != null) {
                for (String y : rmsDataAck.ys) {
                    entry = new Entry(yAxisIndex, CommonUtils.parseFloat(y), y);
                    yYList.add(entry);
                    yAxisIndex++;
                }
            }
            int zAxisIndex = 0;
            if (zYList != null) {
                for (String y : rmsDataAck.zs) {
                    entry = new Entry(zAxisIndex, CommonUtils.parseFloat(y), y);
                    zYList.add(entry);
                    zAxisIndex++;
                }
            }

            // Label count follows the longest of the three sample lists, as in the FFT path.
            int xAxisLabelSize = Math.max(xAxisIndex, Math.max(yAxisIndex, zAxisIndex));
            List<String> xAxisLabelList = new ArrayList<>(xAxisLabelSize);
            for (int i = 1; i <= xAxisLabelSize; i++) {
                xAxisLabelList.add(String.valueOf(i));
            }
            if (!xAxisLabelList.isEmpty()) {
                dataSet.setXAxisLabels(xAxisLabelList);
            }

            if (xYList != null && !xYList.isEmpty()) {
                dataSet.addSeriesName(xAxisName).addSeries(xYList).addSeriesColor(Constants.AxisXColor);
            }
            if (yYList != null && !yYList.isEmpty()) {
                dataSet.addSeriesName(yAxisName).addSeries(yYList).addSeriesColor(Constants.AxisYColor);
            }
            if (zYList != null && !zYList.isEmpty()) {
                dataSet.addSeriesName(zAxisName).addSeries(zYList).addSeriesColor(Constants.AxisZColor);
            }

            // Readouts are hidden for FFT sub-types and shown for the rest.
            if (subNodeType == NodeType.SpeedFFT || subNodeType == NodeType.AcceleFFT) {
                viewBinding.valuesLayout.setVisibility(View.INVISIBLE);
            } else {
                viewBinding.valuesLayout.setVisibility(View.VISIBLE);
            }
        }

        String nodeUnit = UIUtils.getString(CommonUtils.getNodeUnit(subNodeType));
        // Color 0 means these readouts never get warning or alarm coloring.
        updateRealTimeValue(viewBinding.xValue, xAxisValue, nodeUnit, 0);
        updateRealTimeValue(viewBinding.yValue, yAxisValue, nodeUnit, 0);
        updateRealTimeValue(viewBinding.zValue, zAxisValue, nodeUnit, 0);

        updateChartView(dataSet);
    }

    /**
     * Same pattern as transmissionByTransparentRMS for temperature: X axis only, three-decimal
     * current value, and an area-filled series.
     */
    private void transmissionByTransparentTemp() {
        GetTempACK tempDataAck = tcBlueDevice.getTempData();
        ChartDataSet<Entry> dataSet = new ChartDataSet<>();
        String xAxisValue = "";
        if (tempDataAck != null) {
            xAxisValue = String.format("%.3f", tempDataAck.x);

            List<Entry> xYList = selectedAxisTypes.contains(AxisType.X) && tempDataAck.xs != null ? new ArrayList<>(tempDataAck.xs.size()) : null;

            Entry entry;
            int xAxisIndex = 0;
            if (xYList != null) {
                for (String y : tempDataAck.xs) {
                    entry = new Entry(xAxisIndex, CommonUtils.parseFloat(y), y);
                    xYList.add(entry);
                    xAxisIndex++;
                }
            }

            // With no samples the label list stays empty and setXAxisLabels is skipped.
            List<String> xAxisLabelList = new ArrayList<>(xAxisIndex);
            for (int i = 1; i <= xAxisIndex; i++) {
                xAxisLabelList.add(String.valueOf(i));
            }
            if (!xAxisLabelList.isEmpty()) {
                dataSet.setXAxisLabels(xAxisLabelList);
            }
            if (xYList != null && !xYList.isEmpty()) {
                dataSet.addSeriesName(xAxisName).addSeries(xYList).addSeriesColor(Constants.AxisXColor);
            }

            viewBinding.valuesLayout.setVisibility(View.VISIBLE);
            dataSet.setDrawFilled(true);
        }

        String nodeUnit = UIUtils.getString(CommonUtils.getNodeUnit(subNodeType));
        updateRealTimeValue(viewBinding.xValue, xAxisValue, nodeUnit, 0);

        updateChartView(dataSet);
    }

    /**
     * Black text on the exact warning yellow, white text otherwise; the background takes the given
     * color, so 0 leaves it transparent. The value and then the unit are written, e.g. "12.500"
     * plus unit text u shows as "12.500u".
     */
    protected static void updateRealTimeValue(TextView axisValueTV, String value, String nodeUnit, int warningColor) {
        axisValueTV.setTextColor(warningColor == 0xffffff00 ? 0xff000000 : 0xffffffff);
        axisValueTV.setBackgroundColor(warningColor);
        axisValueTV.setText(value);
        axisValueTV.append(nodeUnit);
    }

    @Override
    protected void onWindowFocused() {
        // Focus starts the polling loop that handleMessage keeps going.
        super.onWindowFocused();
        // 定时请求数据
        sendRequestMessage();
    }

    @Override
    protected void onWindowUnFocused() {
        super.onWindowUnFocused();
        // Losing focus stops both FFT callbacks and the pending poll, so no redraw happens while
        // the window is not in front.
        TCBlueManager.getInstance().removeNotifyFFT();
        getHandler().removeMessages(1);
    }

    /**
     * Any queued message 1 is removed first, so at most one poll is pending. FFT sub-types do not
     * poll, since their redraws come from replies. A pending limit change gives one quick poll
     * after 500 ms and clears its flag; otherwise the delay is 2 s with an alarm record and 15 s
     * without.
     */
    private void sendRequestMessage() {
        getHandler().removeMessages(1);
        if (subNodeType == NodeType.SpeedFFT
                || subNodeType == NodeType.AcceleFFT) {
            return;
        }
        if (Constants.LimitModify) {
            Constants.LimitModify = false;
            getHandler().sendEmptyMessageDelayed(1, 500);
            return;
        }
        if (alarmInfo != null) {
            getHandler().sendEmptyMessageDelayed(1, 2000);
        } else {
            getHandler().sendEmptyMessageDelayed(1, 15000);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Rescheduling comes first so the loop continues even if the redraw below throws.
        sendRequestMessage();
        // Decides how many redraws are still due. A non-zero status resets the count to 3 on every
        // tick, so every poll redraws while it lasts. Status 0 within 15 s of connecting sets it
        // to 1. Otherwise the count is left as it is. Example: status 0 and connected 60 s ago
        // with the count already at 0 gives no redraw.
        if(tcBlueDevice != null) {
            String mac = tcBlueDevice.getMac();
            TcBlueDevice connectedDevice = TCBlueManager.getInstance().getConnectedBlueDevice(mac);
            if (connectedDevice != null) {
                int status = connectedDevice.getStatus();
                if (status != 0) {
                    updateNum = 3;
                } else {
                    long time = connectedDevice.getConnectedTime();
                    if (System.currentTimeMillis() - time < 15000L) {
                        updateNum = 1;
                    }
                }
            }
        }
        // At most one redraw per tick, and each one uses up one count.
        if (updateNum > 0) {
            updateChartView();
            updateNum--;
        }


    }

    /**
     * Starts at 1 so the first poll after creation redraws once even without a connected device.
     */
    private int updateNum = 1;



    /**
     * Required by INotifyFFT; single-object notifications are ignored here, and drawing uses the
     * map overload.
     */
    @Override
    public void onNotifyFFT(TcFFTInfo dataList) {

    }
}
