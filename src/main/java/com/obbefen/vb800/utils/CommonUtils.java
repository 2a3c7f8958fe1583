/*
 * Provides static helpers for a vibration-monitoring Android app: lenient number parsing,
 * null-tolerant collection checks, per-thread date formatters and StringBuilder, cached
 * string-resource lookup, upload-form checks, file writing and deletion, and node-type resource
 * mappings. The main path is diagnosisReportToJsonFile, which grades one RMS and temperature
 * reading from a TcBlueDevice against its alarm settings, copies the device's x, y and z FFT
 * spectra, and calls getFiveMaxFFT, which uses getA, to rank the strongest z-axis peaks. The
 * report is then serialised with GsonUtil and saved by writeCharacterToFile. The builder and
 * getFiveMaxFFT pass results through shared static lists, so one report build must finish before
 * another starts.
 */
package com.obbefen.vb800.utils;

import android.content.res.Resources;
import android.os.Environment;
import android.text.TextUtils;

import com.obbefen.logger.Logger;
import com.obbefen.vb800.App;
import com.obbefen.vb800.R;
import com.obbefen.vb800.TcBlueDevice;
import com.obbefen.vb800.bean.DiagnosisReportJson;
import com.obbefen.vb800.bean.FFTinfo;
import com.obbefen.vb800.bean.NodeType;
import com.obbefen.vb800.bean.TcAlarmSet;
import com.obbefen.vb800.bean.TcFFTInfo;
import com.obbefen.vb800.bean.TcRMSTempInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

    private static final String domainPattern = "^(?:http://|https://)?[^\\s]*";
    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance per
     * pattern, created on first use by the matching format method below.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormatThreadLocal = new ThreadLocal<>();
    private static final ThreadLocal<SimpleDateFormat> dateDayMonthFormatThreadLocal = new ThreadLocal<>();
    private static final ThreadLocal<SimpleDateFormat> dateMonthFormatThreadLocal = new ThreadLocal<>();
    /**
     * Holds one builder per thread, handed out cleared by getStringBuilder.
     */
    private static final ThreadLocal<StringBuilder> stringBuilderThreadLocal = new ThreadLocal<>();
    /**
     * Filled from the application context on the first getString call and reused afterwards.
     */
    private static Resources resources = null;

    /**
     * Checks the upload settings in a fixed order (username, password, server, server pattern) and
     * returns the localized message for the first failure, or null when all pass. An empty or null
     * field fails its TextUtils.isEmpty check before the pattern is ever tried.
     */
    public static String verifyUpload(String server, String username, String password) {
        if (TextUtils.isEmpty(username)) {
            return UIUtils.getString(R.string.username_empty);
        } else if (TextUtils.isEmpty(password)) {
            return UIUtils.getString(R.string.password_empty);
        } else if (TextUtils.isEmpty(server)) {
            return UIUtils.getString(R.string.server_empty);
        } else if (!Pattern.matches(domainPattern, server)) {
            return UIUtils.getString(R.string.server_error);
        }

        return null;
    }

    /**
     * Each diagnosisReportToJsonFile call with a non-null reading appends that reading here;
     * nothing in this file reads or removes the entries.
     */
    public static ArrayList<TcRMSTempInfo> tcRMSTempInfoList = new ArrayList<>();
    /**
     * Velocity and acceleration top-five peak lists for the report being built:
     * diagnosisReportToJsonFile replaces both with new lists, getFiveMaxFFT appends five items to
     * each, and the same list objects are then attached to the report's vibration item.
     */
    public static ArrayList<DiagnosisReportJson.FiveTopAmplitudeDataItem> fiveTopAmplitudeDatas = new  ArrayList();
    public static ArrayList<DiagnosisReportJson.FiveTopAmplitudeDataItem> accelefftfiveTopAmplitudeDatas = new  ArrayList();

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    /**
     * Any failure, whether a null, empty or non-numeric string such as "12a", or a value beyond
     * int range such as "2147483648", yields def instead of an exception.
     */
    public static int parseInt(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            // ignore exception
        }
        return def;
    }

    public static long parseLong(String value) {
        return parseLong(value, 0);
    }

    /**
     * Same lenient rule as parseInt; the int default is widened to long, so a default outside int
     * range cannot be passed.
     */
    public static long parseLong(String value, int def) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            // ignore exception
        }
        return def;
    }

    public static float parseFloat(String value) {
        return parseFloat(value, 0);
    }

    /**
     * Returns def for null or unparsable input. Float.parseFloat trims surrounding whitespace and
     * accepts exponent forms, so " 1e3 " gives 1000.0.
     */
    public static float parseFloat(String value, int def) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            // ignore exception
        }
        return def;
    }

    /**
     * A null collection counts as empty, and the size and containsKey helpers below likewise treat
     * null as size 0 with no keys.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isEmpty(Map<?, ?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Map<?, ?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean containsKey(Map<?, ?> collection, Object key) {
        return collection != null && collection.containsKey(key);
    }

    /**
     * The long is epoch milliseconds, as taken by the Date constructor.
     */
    public static String formatDateTime(long date) {
        return formatDateTime(new Date(date));
    }

    /**
     * Formats with pattern yyyy-MM-dd HH:mm:ss in the default locale and time zone, reusing this
     * thread's formatter.
     */
    public static String formatDateTime(Date date) {
        SimpleDateFormat simpleDateFormat = dateTimeFormatThreadLocal.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateTimeFormatThreadLocal.set(simpleDateFormat);
        }
        return simpleDateFormat.format(date);
    }

    public static String formatDateDay(long date) {
        return formatDateDay(new Date(date));
    }

    /**
     * Same per-thread scheme as formatDateTime with its own formatter, giving the date without the
     * time of day.
     */
    public static String formatDateDay(Date date) {
        SimpleDateFormat simpleDateFormat = dateDayMonthFormatThreadLocal.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            dateDayMonthFormatThreadLocal.set(simpleDateFormat);
        }

        return simpleDateFormat.format(date);
    }

    public static String formatDateMonth(long date) {
        return formatDateMonth(new Date(date));
    }

    /**
     * Per-thread formatter for year and month only, kept separate from the other two patterns.
     */
    public static String formatDateMonth(Date date) {
        SimpleDateFormat simpleDateFormat = dateMonthFormatThreadLocal.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            dateMonthFormatThreadLocal.set(simpleDateFormat);
        }

        return simpleDateFormat.format(date);
    }

    /**
     * Returns this thread's shared builder with its length reset to zero, so a caller must take
     * toString before the next call on the same thread, which clears the content. Threads never
     * share a builder.
     */
    public static StringBuilder getStringBuilder() {
        StringBuilder stringBuilder = stringBuilderThreadLocal.get();
        if (stringBuilder == null) {
            stringBuilder = new StringBuilder();
            stringBuilderThreadLocal.set(stringBuilder);
        } else {
            stringBuilder.setLength(0);
        }

        return stringBuilder;
    }

    /**
     * Resolves a string resource through Resources cached from App.getContext() on first use, so
     * App's context must be available before the first call.
     */
    public static String getString(int resId) {
        if (resources == null) {
            resources = App.getContext().getResources();
        }

        return resources.getString(resId);
    }

    /**
     * Maps health codes H1 to H9 to their digit, e.g. "H7" gives "7"; any other code, including
     * lower-case "h7", gives an empty string. A null code throws NullPointerException at the first
     * equals call.
     */
    public static String getRMSHealthy(String healthy) {
        return healthy.equals("H9") ? "9" :
                healthy.equals("H8") ? "8" :
                        healthy.equals("H7") ? "7" :
                                healthy.equals("H6") ? "6" :
                                        healthy.equals("H5") ? "5" :
                                                healthy.equals("H4") ? "4" :
                                                        healthy.equals("H3") ? "3" :
                                                                healthy.equals("H2") ? "2" :
                                                                        healthy.equals("H1") ? "1" :
                                                                                "";
    }

    /**
     * Builds a fresh formatter per call in the default locale and time zone; the report joins
     * getDate and getTime with a space. A null time throws NullPointerException when unboxed.
     */
    public static String getDate(Long time) {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(time.longValue()));
    }

    public static String getTime(Long time) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(time.longValue()));
    }

    /**
     * Removes every colon, so "01:23:45:67:89:AB" becomes "0123456789AB"; a null value throws.
     */
    public static String trimMac(String mac) {
        return mac.contains(":") ? mac.replace(":", "") : mac;
    }

    /**
     * Counts the device's pending RMS upload readings, treating a null list as 0.
     */
    public static int uploadSize(TcBlueDevice tcBlueDevice) {
        ArrayList<TcRMSTempInfo> data = tcBlueDevice.getRMSUploadTempDataList();
        return data == null ? 0 : data.size();
    }

    /**
     * Delegates to the device's updateRMSData and returns its result unchanged.
     */
    public static long updateRMSUploadState(TcBlueDevice tcBlueDevice, String mac, String time,
                                     String state) {
        return tcBlueDevice.updateRMSData(mac, time, state);
    }

    /**
     * Builds a version 4 motor diagnosis report for one reading and writes it as JSON, returning
     * the written file, or null when writing fails or external storage is not mounted. The
     * reading's time string must parse as epoch milliseconds, since Long.parseLong throws
     * otherwise; the same string also names the output file.
     */
    public static File diagnosisReportToJsonFile(TcBlueDevice tcBlueDevice, TcRMSTempInfo info) {
        DiagnosisReportJson diagnosisReportJson = new DiagnosisReportJson();
        diagnosisReportJson.setVersion("4");
        diagnosisReportJson.setDeviceType("motor");
        Long uploadTime = Long.parseLong(info.getTime());
        diagnosisReportJson.setDiagnosisTime(getDate(uploadTime) + " " + getTime(uploadTime));
        Logger.d("uploadTime,timeUpload =", getDate(uploadTime) + " " + getTime(uploadTime));
        diagnosisReportJson.setDeviceName(tcBlueDevice.getName());
        diagnosisReportJson.setDeviceTypeName(CommonUtils.getString(R.string.layout_device_type_motor));
        // The device number is the MAC address with its colons stripped by trimMac.
        diagnosisReportJson.setDeviceNumber(trimMac(tcBlueDevice.getMac()));
        // Nameplate, bearing and gear fields that this code does not measure are sent as empty
        // strings, while their unit strings are still filled in.
        diagnosisReportJson.setInstallationSite("");
        diagnosisReportJson.setRatedPower(tcBlueDevice.getPower());
        diagnosisReportJson.setRatedVoltage("");
        diagnosisReportJson.setRatedCurrent("");
        diagnosisReportJson.setPowerFrequency("");
        diagnosisReportJson.setRatedPower_unit("KW");
        diagnosisReportJson.setRatedVoltage_unit("V");
        diagnosisReportJson.setRatedCurrent_unit("A");
        diagnosisReportJson.setPowerFrequency_unit("Hz");
        diagnosisReportJson.setRatedRevolvingSpeed("");
        diagnosisReportJson.setRatedRevolvingSpeed_unit("RPM");
        diagnosisReportJson.setDeviceInfoMotorNumber("");
        diagnosisReportJson.setDeviceInfoMotorInstallationArchitecture("");
        diagnosisReportJson.setDeviceInfoMotorInsulationGrade("");
        diagnosisReportJson.setPoles("");
        diagnosisReportJson.setDeviceInfoMotorLoadStatus("");
        diagnosisReportJson.setDeviceInfoMotorDriveMode("");
        diagnosisReportJson.setDeviceInfoOutputFrequency("");
        diagnosisReportJson.setDeviceInfoOutputVoltage("");
        diagnosisReportJson.setDeviceInfoRPM("");
        diagnosisReportJson.setDeviceInfoWeightThreshold("");
        diagnosisReportJson.setDeviceInfoVrmsVibrationThreshold("");
        diagnosisReportJson.setDeviceInfoBearingBallDiameter("");
        diagnosisReportJson.setDeviceInfoBearingShortCut("");
        diagnosisReportJson.setDeviceInfoNumberOfBearingBalls("");
        diagnosisReportJson.setDeviceInfoBearingContactAngle("");
        diagnosisReportJson.setDeviceInfoBearingInnerRingDamageFrequency("");
        diagnosisReportJson.setDeviceInfoBearingOuterRingDamageFrequency("");
        diagnosisReportJson.setDeviceInfoBearingBallDamageFrequency("");
        diagnosisReportJson.setDeviceInfoNumberOfRotorBars("");
        diagnosisReportJson.setDeviceInfoGearSpeedFrequency("");
        diagnosisReportJson.setDeviceInfoGearTeeth("");
        diagnosisReportJson.setDeviceInfoLowFrequency("");
        diagnosisReportJson.setDeviceInfoHighFrequency("");
        String temp = "";
        String time = "";

        // Copies the temperature and time from the reading and appends the reading to the shared
        // tcRMSTempInfoList.
        if (info != null) {
            temp = info.getTemperature_x();
            time = info.getTime();
            tcRMSTempInfoList.add(info);
        }

        diagnosisReportJson.setTempShell(temp);
        diagnosisReportJson.setTemp1("");
        diagnosisReportJson.setTempShell_unit(CommonUtils.getString(R.string.c_temp));
        diagnosisReportJson.setTemp1_unit(CommonUtils.getString(R.string.c_temp));
        diagnosisReportJson.setDiagnosisResult("");
        diagnosisReportJson.setDiagnosisProblem("");
        diagnosisReportJson.setBeTraced("");
        diagnosisReportJson.setMaintenanceAdvice("");

        // isOpenTemp reports whether the reading carried a temperature: "YES" for any non-empty
        // value, even one that does not parse.
        if (TextUtils.isEmpty(temp)) {
            diagnosisReportJson.setIsOpenTemp("NO");
        } else {
            diagnosisReportJson.setIsOpenTemp("YES");
        }

        diagnosisReportJson.setResultArr(new ArrayList<>());
        diagnosisReportJson.setTracArr(new ArrayList<>());
        // 17 is only an initial capacity; the list starts empty.
        diagnosisReportJson.setDevicePMSResult(new ArrayList<>(17));
        diagnosisReportJson.setDeviceRMSStandard("");
        diagnosisReportJson.setDeviceRMSStandard_unit("mm/s");
        diagnosisReportJson.setDeviceAcceleratedSpeed_unit("mm/s/s");
        //Temperature state
        TcAlarmSet tcAlarmSet = tcBlueDevice.getAlarmSetting();
        // Both thresholds must be set, otherwise the state stays "default"; with them set, an
        // empty reading also stays "default". A reading at or above either threshold is "alarm",
        // so the lower one decides: warning 60, alarm 80 and reading 65 gives "alarm", while 55
        // gives "normal". Unparsable threshold or reading strings become 0 through parseFloat.
        String tempAlarm = tcAlarmSet.getTemperature_alarm_x();
        String tempWarning = tcAlarmSet.getTemperature_early_warning_x();
        String tempStateType = "default";
        if (!TextUtils.isEmpty(tempWarning) && !TextUtils.isEmpty(tempAlarm)) {
            float temperature_alarm_x = CommonUtils.parseFloat(tempAlarm);
            float temperature_early_warning_x = CommonUtils.parseFloat(tempWarning);
            if (!TextUtils.isEmpty(temp)) {
                float temp_X = CommonUtils.parseFloat(temp);
                if (temp_X >= temperature_alarm_x || temp_X >= temperature_early_warning_x) {
                    tempStateType = "alarm";
                } else {
                    tempStateType = "normal";
                }
            }
        }
        diagnosisReportJson.setTempStateType(tempStateType);

        // Vibration grading applies the same rule to the x, y and z speeds. The nested branches
        // compare only the non-empty axes, giving "alarm" if any reaches the lower threshold,
        // "normal" if none does, and "default" when a threshold is missing or all three speeds are
        // empty. Example: warning 4.5, alarm 7.1, x "3.2", y empty and z "5.0" take the x-and-z
        // branch and give "alarm".
        String speedAlarm = tcAlarmSet.getSpeed_alarm_x();
        String speedWarning = tcAlarmSet.getSpeed_early_warning_x();
        String vbStateType = "default";
        String x = info.getX_speed();
        String y = info.getY_speed();
        String z = info.getZ_speed();
        if (!TextUtils.isEmpty(speedWarning) && !TextUtils.isEmpty(speedAlarm)) {
            float speed_alarm_x = CommonUtils.parseFloat(speedAlarm);
            float speed_early_warning_x = CommonUtils.parseFloat(speedWarning);

            if (!TextUtils.isEmpty(x)) {
                if (!TextUtils.isEmpty(y)) {
                    if (!TextUtils.isEmpty(z)) {
                        float fX = CommonUtils.parseFloat(x);
                        float fY = CommonUtils.parseFloat(y);
                        float fZ = CommonUtils.parseFloat(z);
                        if (fX >= speed_early_warning_x || fY >= speed_early_warning_x || fZ >= speed_early_warning_x ||
                                fX >= speed_alarm_x || fY >= speed_alarm_x || fZ >= speed_alarm_x) {
                            vbStateType = "alarm";
                        } else {
                            vbStateType = "normal";
                        }
                    } else {
                        float fX = CommonUtils.parseFloat(x);
                        float fY = CommonUtils.parseFloat(y);
                        if (fX >= speed_early_warning_x || fY >= speed_early_warning_x || fX >= speed_alarm_x || fY >= speed_alarm_x) {
                            vbStateType = "alarm";
                        } else {
                            vbStateType = "normal";
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(z)) {
                        float fX = CommonUtils.parseFloat(x);
                        float fZ = CommonUtils.parseFloat(z);
                        if (fX >= speed_early_warning_x || fZ >= speed_early_warning_x || fX >= speed_alarm_x || fZ >= speed_alarm_x) {
                            vbStateType = "alarm";
                        } else {
                            vbStateType = "normal";
                        }
                    } else {
                        float fX = CommonUtils.parseFloat(x);
                        if (fX >= speed_early_warning_x || fX >= speed_alarm_x) {
                            vbStateType = "alarm";
                        } else {
                            vbStateType = "normal";
                        }
                    }
                }

            } else {
                if (!TextUtils.isEmpty(y)) {
                    if (!TextUtils.isEmpty(z)) {
                        float fY = CommonUtils.parseFloat(y);
                        float fZ = CommonUtils.parseFloat(z);
                        if (fY >= speed_early_warning_x || fZ >= speed_early_warning_x || fY >= speed_alarm_x || fZ >= speed_alarm_x) {
                            vbStateType = "alarm";
                        } else {
                            vbStateType = "normal";
                        }
                    } else {
                        float fY = CommonUtils.parseFloat(y);
                        if (fY >= speed_early_warning_x || fY >= speed_alarm_x) {
                            vbStateType = "alarm";
                        } else {
                            vbStateType = "normal";
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(z)) {
                        float fZ = CommonUtils.parseFloat(z);
                        if (fZ >= speed_early_warning_x || fZ >= speed_alarm_x) {
                            vbStateType = "alarm";
                        } else {
                            vbStateType = "normal";
                        }
                    }
                }

            }

        }
        diagnosisReportJson.setVbAbnormalType(vbStateType);

        // An alarm on either side wins; "default" needs both sides ungraded; anything else is
        // "normal", e.g. vibration "normal" with temperature "default" gives "normal".
        if (vbStateType.equals("alarm") || tempStateType.equals("alarm")) {
            diagnosisReportJson.setReportState("alarm");

        } else if (vbStateType.equals("default") && tempStateType.equals("default")) {
            diagnosisReportJson.setReportState("default");
        } else {
            diagnosisReportJson.setReportState("normal");

        }


        // The loop bound of 1 makes exactly one vibration item, at index 0 of the vibration list.
        List<DiagnosisReportJson.VibrationItem> vibrations = new ArrayList<>();
        int i = 0;

        for (; i < 1; ++i) {

            DiagnosisReportJson.VibrationItem vibrationItem = new DiagnosisReportJson
                    .VibrationItem();
            // The item repeats the overall vibration grade; RMS holds the x, y and z speeds and
            // GRMS the accelerations, copied as the reading's strings.
            vibrationItem.setSubVbAbnormalType(vbStateType);


            DiagnosisReportJson.RMS rms = new DiagnosisReportJson.RMS();
            rms.setRMSx(info.getX_speed());
            rms.setRMSy(info.getY_speed());
            rms.setRMSz(info.getZ_speed());
            vibrationItem.setRMS(rms);

            DiagnosisReportJson.GRMS grms = new DiagnosisReportJson.GRMS();
            grms.setGRMSx(info.getX_acceleration());
            grms.setGRMSy(info.getY_acceleration());
            grms.setGRMSz(info.getZ_acceleration());
            vibrationItem.setGRMS(grms);

            DiagnosisReportJson.displacement displacement = new DiagnosisReportJson
                    .displacement();
            displacement.setDisplacementx("");
            displacement.setDisplacementy("");
            displacement.setDisplacementz("");
            vibrationItem.setDisplacement(displacement);

            DiagnosisReportJson.KTS kts = new DiagnosisReportJson.KTS();
            kts.setKTSx("");
            kts.setKTSy("");
            kts.setKTSz("");
            vibrationItem.setKTS(kts);

            List<DiagnosisReportJson.FFTItem> FFTx = new ArrayList<>();
            List<DiagnosisReportJson.FFTItem> FFTy = new ArrayList<>();
            List<DiagnosisReportJson.FFTItem> FFTz = new ArrayList<>();

            DiagnosisReportJson.FFT fft = new DiagnosisReportJson.FFT();
            List<DiagnosisReportJson.FFTItem> AccFFTx = new ArrayList<>();
            List<DiagnosisReportJson.FFTItem> AccFFTy = new ArrayList<>();
            List<DiagnosisReportJson.FFTItem> AccFFTz = new ArrayList<>();

            DiagnosisReportJson.AcceleratedFFT AccFFT = new DiagnosisReportJson.AcceleratedFFT();

            // Spectra are looked up by axis name and the reading's time; a null result leaves that
            // axis's lists empty rather than failing.
            TcFFTInfo tcFFTInfox = tcBlueDevice.getFFTDataByTime("x", time);
            TcFFTInfo tcFFTInfoy = tcBlueDevice.getFFTDataByTime("y", time);
            TcFFTInfo tcFFTInfoz = tcBlueDevice.getFFTDataByTime("z", time);
            FFTinfo eachFFTinfo;
            ArrayList<FFTinfo> fftinfos;
            DiagnosisReportJson.FFTItem fftitem;

            // Each spectrum entry yields two points at the same frequency: its velocity amplitude
            // goes to the speed FFT and its acceleration amplitude to the accelerated FFT, so both
            // lists keep the same length and order.
            if (tcFFTInfox != null) {
                fftinfos = tcFFTInfox.getFft();

                for (int j = 0; j < fftinfos.size(); ++j) {
                    eachFFTinfo = fftinfos.get(j);
                    fftitem = new DiagnosisReportJson.FFTItem();
                    fftitem.setPoint(eachFFTinfo.rate + "");
                    fftitem.setValue(eachFFTinfo.vel + "");
                    FFTx.add(fftitem);

                    fftitem = new DiagnosisReportJson.FFTItem();
                    fftitem.setPoint(eachFFTinfo.rate + "");
                    fftitem.setValue(eachFFTinfo.acc + "");
                    AccFFTx.add(fftitem);
                }
            }

            if (tcFFTInfoy != null) {
                fftinfos = tcFFTInfoy.getFft();
                Logger.i(TAG, "fftSize:" + fftinfos.size());

                for (int j = 0; j < fftinfos.size(); ++j) {
                    eachFFTinfo = fftinfos.get(j);
                    fftitem = new DiagnosisReportJson.FFTItem();
                    fftitem.setPoint(eachFFTinfo.rate + "");
                    fftitem.setValue(eachFFTinfo.vel + "");
                    FFTy.add(fftitem);

                    fftitem = new DiagnosisReportJson.FFTItem();
                    fftitem.setPoint(eachFFTinfo.rate + "");
                    fftitem.setValue(eachFFTinfo.acc + "");
                    AccFFTy.add(fftitem);
                }
            }
            // Both top-five lists are replaced before the z spectrum is handled because
            // getFiveMaxFFT appends into whatever lists these fields hold; when the z spectrum is
            // missing they stay empty in the report. Only the z axis is ranked.
            fiveTopAmplitudeDatas = new ArrayList<>();
            accelefftfiveTopAmplitudeDatas = new ArrayList<>();
            if (tcFFTInfoz != null) {
                fftinfos = tcFFTInfoz.getFft();
                // Ranking needs at least 1100 spectrum entries, otherwise subList throws
                // IndexOutOfBoundsException and no report is written.
                getFiveMaxFFT(fftinfos,tcBlueDevice);

                for (int j = 0; j < fftinfos.size(); ++j) {
                    eachFFTinfo = fftinfos.get(j);
                    fftitem = new DiagnosisReportJson.FFTItem();
                    fftitem.setPoint(eachFFTinfo.rate + "");
                    fftitem.setValue(eachFFTinfo.vel + "");
                    FFTz.add(fftitem);

                    fftitem = new DiagnosisReportJson.FFTItem();
                    fftitem.setPoint(eachFFTinfo.rate + "");
                    fftitem.setValue(eachFFTinfo.acc + "");
                    AccFFTz.add(fftitem);
                }
            }


            fft.setFFTx(FFTx);
            fft.setFFTy(FFTy);
            fft.setFFTz(FFTz);
            // The fftType labels tell the two spectra apart in the JSON: "speedFft" for velocity
            // and "addFft" for acceleration.
            fft.setFftType("speedFft");
            vibrationItem.setFFT(fft);

            AccFFT.setX(AccFFTx);
            AccFFT.setY(AccFFTy);
            AccFFT.setZ(AccFFTz);
            AccFFT.setFftType("addFft");
            vibrationItem.setAcceleratedFFT(AccFFT);


            // Raw waveform and CV values go out as empty strings and PMSDiagResult as an empty
            // object.
            DiagnosisReportJson.RawData rawData = new DiagnosisReportJson.RawData();
            DiagnosisReportJson.CV cv = new DiagnosisReportJson.CV();
            rawData.setRawDatax("");
            rawData.setRawDatay("");
            rawData.setRawDataz("");
            cv.setCVx("");
            cv.setCVy("");
            cv.setCVz("");
            vibrationItem.setRawData(rawData);
            vibrationItem.setCV(cv);
            vibrationItem.setPMSDiagResult(new DiagnosisReportJson.PMSDiagResult());
            // The health index comes from the z-axis RMS alone, so it is left empty when the z
            // speed is. A non-numeric z speed makes Double.parseDouble throw.
            vibrationItem.setHealthIndex(TextUtils.isEmpty(z) ? "" : getRMSHealthy(tcBlueDevice.getHealthy(Double.parseDouble(rms.getRMSz()))));
            vibrationItem.setMeasurementPoint("");

            // These are the list objects getFiveMaxFFT just filled, attached by reference.
            vibrationItem.setFiveTopAmplitudeData(fiveTopAmplitudeDatas);
            vibrationItem.setAcceleratedFFTFiveTopAmplitudeData(accelefftfiveTopAmplitudeDatas);

            vibrations.add(vibrationItem);
        }

        diagnosisReportJson.setVibration(vibrations);
        // The path is DIAGNOSISREPORT_DIR_TEMPJSON/<time>_<type>_<name>.json, so a second report
        // for the same device and reading time replaces the first file.
        String json = GsonUtil.toJsonAllFields(diagnosisReportJson);
        String diagnosisReportJsonStrName = Constants.DIAGNOSISREPORT_DIR_TEMPJSON + "/" + time
                + "_" + tcBlueDevice.getType() + "_" + tcBlueDevice.getName() + ".json";
        Logger.d(TAG, "diagnosisReportJsonStrName=" + diagnosisReportJsonStrName);

        // The full path is passed as the file name because writeCharacterToFile opens fileName
        // directly and uses dirPath only to create the folder.
        if (writeCharacterToFile(json, Constants.DIAGNOSISREPORT_DIR_TEMPJSON,
                diagnosisReportJsonStrName)) {      //Generate json file
            return new File(diagnosisReportJsonStrName);
        } else {
            return null;
        }

    }

    /**
     * Selectors passed to getA to choose whether velocity or acceleration amplitudes are summed.
     */
    public static int typeSpeed = 0;
    public static int typeAccelerate = 1;
    /**
     * Appends to the shared top-five lists the five highest velocity peaks and the five highest
     * acceleration peaks among the first 1100 spectrum entries. Each item carries its frequency,
     * its multiple of the rotation frequency and its energy scale, which is the amplitude divided
     * by the getA norm of all 1100 amplitudes. Needs at least 1100 entries and a rate speed that
     * is null or an integer string.
     */
    public static  void  getFiveMaxFFT(ArrayList<FFTinfo> fftinfos, TcBlueDevice tcBlueDevice){
        ArrayList<FFTinfo> speedArrayList = new ArrayList<>(fftinfos.subList(0, 1100));
        ArrayList<FFTinfo> accelerateArrayList = new ArrayList<>(fftinfos.subList(0, 1100));

        Logger.d("UploadDialog", "getA--start:"+ System.currentTimeMillis());
        //Velocity amplitude energy scale calculation
        double speedA = getA(speedArrayList, typeSpeed);
        //Acceleration amplitude energy scale calculation
        double accelerateA = getA(accelerateArrayList, typeAccelerate);

        Logger.d("UploadDialog", "getA--end:"+ System.currentTimeMillis());

        // Locale.US keeps the decimal separator a dot, so the rounded string parses back with
        // Float.parseFloat whatever the device locale.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        //Rotation frequency, defaults to 1
        float rateTemp = 1;
        //Divide by 60 to turn speed per minute into speed per second
        String rotateSpeed = tcBlueDevice.getRateSpeed();
        // "1480" rpm gives 24.666..., rounded to 24.67 Hz. Below 60 rpm the integer division is 0
        // and the default of 1 stays, so frequency multiples equal the raw frequency. A
        // non-integer string throws NumberFormatException.
        if (rotateSpeed!=null){
            if (Integer.parseInt(tcBlueDevice.getRateSpeed()) / 60 != 0) {
                rateTemp = Float.parseFloat(df.format(Integer.parseInt(tcBlueDevice.getRateSpeed()) / 60f));
            }
        }


        // Seeds each ranking with entries 0 to 4; the loops then add entries 5 to 1099 one at a
        // time.
        ArrayList<FFTinfo> speedTops = new ArrayList<>(fftinfos.subList(0, 5));
        ArrayList<FFTinfo> accelerateTops = new ArrayList<>(fftinfos.subList(0, 5));
        Logger.d("UploadDialog", "sort--start:"+ System.currentTimeMillis());

        //Velocity
        for (int j = 5; j < speedArrayList.size(); j++) {
            // After each addition the six candidates are sorted by descending velocity and the
            // smallest, at index 5, is dropped, so speedTops holds the five largest seen so far in
            // descending order.
            speedTops.add(speedArrayList.get(j));
            speedTops.sort(new Comparator<FFTinfo>() {
                @Override
                public int compare(FFTinfo o1, FFTinfo o2) {
                    if (o2.vel > o1.vel) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });
            speedTops.remove(5);
        }

        //Acceleration
        for (int j = 5; j < accelerateArrayList.size(); j++) {
            // Same ranking by acceleration amplitude, run independently, so the acceleration peaks
            // can sit at different frequencies from the velocity peaks.
            accelerateTops.add(accelerateArrayList.get(j));
            accelerateTops.sort(new Comparator<FFTinfo>() {
                @Override
                public int compare(FFTinfo o1, FFTinfo o2) {
                    if (o2.acc > o1.acc) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });
            accelerateTops.remove(5);
        }
        Logger.d("UploadDialog", "sort--end:"+ System.currentTimeMillis());


        //Assemble data for a total of 5 pieces of corresponding data
        for (int j = 0; j < 5; j++) {

            // Items are numbered 1 to 5 from the largest peak down. A peak at 49.34 Hz with
            // rotation frequency 24.67 gives multiple "2.00"; amplitude 4 with a getA result of 5
            // gives energy scale "0.8". An all-zero spectrum makes getA 0, and the division then
            // gives NaN.
            DiagnosisReportJson.FiveTopAmplitudeDataItem fiveTop = new DiagnosisReportJson.FiveTopAmplitudeDataItem();
            fiveTop.setId(String.valueOf(j+1));
            fiveTop.setFrequency(speedTops.get(j).rate + "");
            fiveTop.setFrequency_unit(getString(R.string.unit_frequency));
            fiveTop.setFrequencyTimes(df.format(speedTops.get(j).rate / rateTemp));
            fiveTop.setFrequencyTimes_unit(getString(R.string.unit_frequencyTimes));
            fiveTop.setEnergyScale(speedTops.get(j).vel / speedA + "");
            fiveTopAmplitudeDatas.add(fiveTop);

            DiagnosisReportJson.FiveTopAmplitudeDataItem accelerateFiveTop = new DiagnosisReportJson.FiveTopAmplitudeDataItem();
            accelerateFiveTop.setId(String.valueOf(j+1));
            accelerateFiveTop.setFrequency(accelerateTops.get(j).rate + "");
            accelerateFiveTop.setFrequency_unit(getString(R.string.unit_frequency));
            accelerateFiveTop.setFrequencyTimes(df.format(accelerateTops.get(j).rate / rateTemp));
            accelerateFiveTop.setFrequencyTimes_unit(getString(R.string.unit_frequencyTimes));
            accelerateFiveTop.setEnergyScale(accelerateTops.get(j).acc / accelerateA + "");
            accelefftfiveTopAmplitudeDatas.add(accelerateFiveTop);
        }
    }

    /**
     * Returns the square root of the sum of squared amplitudes, velocity for typeSpeed and
     * acceleration for typeAccelerate, e.g. amplitudes 3 and 4 give 5. Any other type, or an empty
     * list, gives 0.
     */
    public static double getA(ArrayList<FFTinfo> fftArrayList, int type) {
        double A = 0;
        for (int i = 0; i < fftArrayList.size(); i++) {
            if (type == typeSpeed) {
                A += Math.pow(fftArrayList.get(i).vel, 2);
            } else if (type == typeAccelerate) {
                A += Math.pow(fftArrayList.get(i).acc, 2);
            }
        }
        A = Math.pow(A, 0.5);
        return A;
    }

    /**
     * Writes content as UTF-8, replacing any existing file, and returns true only after the write
     * completes. When external storage is not mounted nothing is written and false is returned.
     * fileName is the full path; dirPath is only created beforehand with mkdirs.
     */
    public static boolean writeCharacterToFile(String content, String dirPath, String fileName) {
        boolean sucessed = false;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(fileName);
                if (!file.exists()) {
                    try {
                        // A failed createNewFile is only logged; the FileOutputStream below then
                        // creates the file or throws, which is caught as IOException.
                        file.createNewFile();
                    } catch (Exception e) {
                        Logger.d(TAG, "writeCharacterToFile dir.createNewFile fail" + e.getMessage
                                ());
                    }
                }

                FileOutputStream fos = new FileOutputStream(file);
                OutputStreamWriter oStreamWriter = new OutputStreamWriter(fos, StandardCharsets
                        .UTF_8);
                // close in finally releases the stream even when write or flush throws; that
                // exception still reaches the outer catch, so the method returns false.
                try {
                    oStreamWriter.write(content);
                    oStreamWriter.flush();
                } finally {
                    oStreamWriter.close();
                }
                sucessed = true;
                Logger.d(TAG, "writeCharacterToFile writeObject success");
            }

        } catch (IOException e) {
            Logger.d(TAG, "writeCharacterToFile writeObject fail" + e.getMessage());
            e.printStackTrace();
            sucessed = false;
        }
        return sucessed;

    }

    /**
     * Delete all files under the specified folder
     *
     * @param path Folder full path
     */
    public static void delFolder(String path) {
        // Any exception from delAllFile is printed and swallowed, so callers get no failure
        // signal.
        try {
            delAllFile(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Delete all files in the specified folder, including those in its subfolders
     *
     * @param path Folder full path
     * @return true if a subfolder was processed
     */
    public static boolean delAllFile(String path) {
        // Deletes files only: subfolders are recursed into but the folders themselves remain. The
        // flag turns true as soon as any subfolder is found, whether or not the deletions succeed.
        boolean flag = false;
        File file = new File(path);
        // A missing path, or one naming a plain file, is left untouched and gives false.
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator when the path already ends with one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                delAllFile(path + "/" + tempList[i]);// delete the contents of the subfolder
                flag = true;
            }
        }
        return flag;
    }


    /**
     * Maps install code "1" to the soft rigid base label; "0", null and any other value give the
     * rigid base label.
     */
    public static String getInstallType(String s) {
        String str = CommonUtils.getString(R.string.rigid_base);
        if ("1".equalsIgnoreCase(s)) {
            str = CommonUtils.getString(R.string.soft_rigid_base);
        } else if ("0".equalsIgnoreCase(s)) {
            str = CommonUtils.getString(R.string.rigid_base);
        }
        return str;
    }
    /**
     * Maps "0" and "1" to the motor down and motor up labels; "2", null and any other value give
     * the other-motor label.
     */
    public static String getDeviceType(String s) {
        String str = CommonUtils.getString(R.string.motor_other);
        if ("2".equalsIgnoreCase(s)) {
            str = CommonUtils.getString(R.string.motor_other);
        } else if ("0".equalsIgnoreCase(s)) {
            str = CommonUtils.getString(R.string.motor_down);
        } else if ("1".equalsIgnoreCase(s)) {
            str = CommonUtils.getString(R.string.motor_up);
        }
        return str;
    }

    /**
     * Returns the string resource id naming a node type, or 0 for an unknown type; 0 is never a
     * valid resource id, so callers must check for it before resolving.
     */
    public static int getNodeName(int nodeType) {
        switch (nodeType) {
            case NodeType.SpeedRMS:
                return R.string.node_name_speed_rms;
            case NodeType.SpeedFFT:
                return R.string.node_name_speed_fft;
            case NodeType.Temperature:
                return R.string.node_name_temperature;
            case NodeType.Kurtosis:
                return R.string.node_name_kurtosis;
            case NodeType.AcceleRMS:
                return R.string.node_name_accele_rms;
            case NodeType.AcceleFFT:
                return R.string.node_name_accele_fft;
            case NodeType.Displacement:
                return R.string.node_name_displacement;

            default:
                return 0;
        }
    }

    /**
     * Returns the unit resource id for a node type, with the same 0 result for unknown types.
     */
    public static int getNodeUnit(int nodeType) {
        switch (nodeType) {
            case NodeType.Temperature:
                return R.string.unit_temperature;

            case NodeType.SpeedRMS:
                return R.string.unit_speed_rms;

            case NodeType.SpeedFFT:
                return R.string.unit_speed_fft;

            case NodeType.AcceleFFT:
                return R.string.unit_accele_fft;

            case NodeType.Kurtosis:
                return R.string.unit_kurtosis;

            case NodeType.AcceleRMS:
                return R.string.unit_accele_rms;

            case NodeType.Displacement:
                return R.string.unit_displacement;

            default:
                return 0;
        }
    }

    /**
     * Percentage of position within total, clamped to 0..100: 30 of 120 gives 25, 150 of 120 gives
     * 100, and a total of 0 gives 0 instead of dividing by zero. A negative ratio, such as 30 of
     * -120, clamps to 0.
     */
    public static float getProgress(float total, float position) {
        float prog = 0f;
        if (total == 0f) {
            return prog;
        }
        prog = position * 100.0f / total;
        if (prog >= 100f) {
            prog = 100f;
        } else if (prog <= 0f) {
            prog = 0f;
        }
        return prog;
    }


}
