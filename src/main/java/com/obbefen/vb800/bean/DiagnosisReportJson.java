/*
 * Holds one equipment diagnosis report as a tree of plain, mutable, Java-serializable beans. The
 * top-level object carries device and nameplate values, each with its own unit string, plus the
 * diagnosis verdict. It also owns lists of result entries, tracking entries and per-point
 * vibration items. Each vibration item points at small per-axis holders (x, y and z strings),
 * per-axis FFT spectra made of point/value pairs, and lists of amplitude peaks. Every value is
 * kept as a String, so nothing here parses, checks or converts numbers. No accessor depends on
 * another, so they may be called in any order, and toString only reads fields.
 */
package com.obbefen.vb800.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level report bean. It does not override equals or hashCode, so two reports with identical
 * content compare unequal and hash by object identity, which matters if reports are put in sets or
 * used as map keys.
 */
public class DiagnosisReportJson implements Serializable {

	/**
	 * Fixed stream identifier for Java serialization of the outer class. Because it is explicit, a
	 * stream written before a field was added can still be read, and the new field is left null.
	 * The nested classes declare none, so their identifier is computed from their structure, and
	 * any change to their members changes it.
	 */
	private static final long serialVersionUID = 8063024258859824161L;
	/**
	 * Values in this class are raw strings as received or as shown. Empty string and null are
	 * distinct states, and nothing here turns one into the other.
	 */
	private String version; // 报告版本
	private String deviceType;// 设备类型
	private String diagnosisTime; // 诊断时间
	private String deviceName;// 设备名称
	private String deviceTypeName; // 设备类型名称
	private String deviceNumber; // 设备编号/位号
	private String installationSite; // 安装位置site
	private String ratedPower; // 额定功率
	private String ratedVoltage; // 额定电压
	private String ratedCurrent; // 额定电流
	private String powerFrequency; // 工频
	private String deviceInfoMotorNumber;// 电机编号
	private String deviceInfoMotorInstallationArchitecture;// 电机安装架构 -
	private String deviceInfoMotorInsulationGrade;// 电机绝缘等级-
	private String deviceInfoMotorLoadStatus;// 电机负载状态 -
	private String deviceInfoMotorDriveMode;// 电机驱动模式-
	private String deviceInfoOutputFrequency;// 输出频率-
	private String deviceInfoOutputVoltage;// 输出电压 -
	private String deviceInfoRPM;// RPM(旋转部分)-
	private String deviceInfoWeightThreshold;// 重量阈值 -
	private String deviceInfoVrmsVibrationThreshold;// Vrms振动阙值 -
	private String deviceInfoBearingBallDiameter;// bearing球直径 -
	private String deviceInfoBearingShortCut;// bearing短切-
	private String deviceInfoNumberOfBearingBalls;// bearing球数量-
	private String deviceInfoBearingContactAngle;// bearing接触角-
	private String deviceInfoBearingInnerRingDamageFrequency;// bearing内环损伤频率-
	private String deviceInfoBearingOuterRingDamageFrequency;// bearing外环损伤频率-
	private String deviceInfoBearingBallDamageFrequency;// bearing球损伤频率-
	private String deviceInfoNumberOfRotorBars;// 转子杆数量-
	private String deviceInfoGearSpeedFrequency;// 齿轮速度频率-
	private String deviceInfoGearTeeth;// 齿轮齿数-
	private String deviceInfoLowFrequency;// 低频率-
	private String deviceInfoHighFrequency;// 高频率-

	/**
	 * Each unit string pairs with the value field of the same stem, for example ratedPower with
	 * ratedPower_unit. The two are set separately, so code that changes a value must also update
	 * its unit to keep them consistent.
	 */
	private String ratedPower_unit; // 额定功率单位
	private String ratedVoltage_unit; // 额定电压单位
	private String ratedCurrent_unit; // 额定电流单位
	private String powerFrequency_unit; // 工频单位

	/**
	 * Here the unit of ratedRevolvingSpeed is declared before its value, unlike the block above.
	 * Declaration order has no effect on the accessors.
	 */
	private String ratedRevolvingSpeed_unit; // 额定转速单位
	private String poles; // 级数
	private String ratedRevolvingSpeed;//额定转速
	private String deviceRMSStandard;  //设备RMS标准
	private String deviceRMSStandard_unit; //设备RMS标准单位
	private String deviceAcceleratedSpeed_unit; //设备加速速度单位

	/**
	 * Temperatures follow the same value/unit pairing as the nameplate block, with each unit set
	 * separately from its reading.
	 */
	private String tempShell; // 电机壳温
	private String temp1; // 温度1
	private String tempShell_unit; // 电机壳温单位
	private String temp1_unit; // 温度1单位

	/**
	 * Result and problem are free text; no format is enforced here.
	 */
	private String diagnosisResult; // 诊断结果
	private String diagnosisProblem; // 诊断问题

	/**
	 * beTraced and isOpenTemp hold flags as strings, not booleans. The accepted spellings are
	 * decided by whoever fills the report, so callers comparing them must match that producer
	 * exactly.
	 */
	private String beTraced; // 是否需要跟踪
	private String maintenanceAdvice; // 维护建议
	private String isOpenTemp; // 是否开启温度
	private String reportState; // 报告状态

	/**
	 * Both lists start as empty ArrayLists, so a fresh report hands non-null lists to readers. A
	 * setter can still replace them with null or with another List implementation.
	 */
	private List<resultItem> resultArr = new ArrayList<resultItem>();
	private List<trackItem> tracArr = new ArrayList<trackItem>();
	/**
	 * Both are plain strings; this class defines no set of allowed values for them.
	 */
	private String tempStateType; // 温度状态类型
	private String vbAbnormalType; // vb状态类型
	/**
	 * The capacity argument of 17 only reserves room in the backing array. The list starts with
	 * size 0, is not pre-filled, and grows past 17 if more entries are added.
	 */
	private List<String> devicePMSResult = new ArrayList<String>(17);
	/**
	 * One entry per measurement point, each a VibrationItem. Starts empty.
	 */
	private List<VibrationItem> vibration = new ArrayList<>();

	/**
	 * Accessors in this class store and return references exactly as given, with no validation,
	 * trimming or copying.
	 */
	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDiagnosisTime() {
		return diagnosisTime;
	}

	public void setDiagnosisTime(String diagnosisTime) {
		this.diagnosisTime = diagnosisTime;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceTypeName() {
		return deviceTypeName;
	}

	public void setDeviceTypeName(String deviceTypeName) {
		this.deviceTypeName = deviceTypeName;
	}

	public String getDeviceNumber() {
		return deviceNumber;
	}

	public void setDeviceNumber(String deviceNumber) {
		this.deviceNumber = deviceNumber;
	}

	public String getInstallationSite() {
		return installationSite;
	}

	public void setInstallationSite(String installationSite) {
		this.installationSite = installationSite;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getRatedPower() {
		return ratedPower;
	}

	public void setRatedPower(String ratedPower) {
		this.ratedPower = ratedPower;
	}

	public String getRatedVoltage() {
		return ratedVoltage;
	}

	public void setRatedVoltage(String ratedVoltage) {
		this.ratedVoltage = ratedVoltage;
	}

	public String getRatedCurrent() {
		return ratedCurrent;
	}

	public void setRatedCurrent(String ratedCurrent) {
		this.ratedCurrent = ratedCurrent;
	}

	public String getPowerFrequency() {
		return powerFrequency;
	}

	public void setPowerFrequency(String powerFrequency) {
		this.powerFrequency = powerFrequency;
	}

	public String getRatedPower_unit() {
		return ratedPower_unit;
	}

	public void setRatedPower_unit(String ratedPower_unit) {
		this.ratedPower_unit = ratedPower_unit;
	}

	public String getRatedVoltage_unit() {
		return ratedVoltage_unit;
	}

	public void setRatedVoltage_unit(String ratedVoltage_unit) {
		this.ratedVoltage_unit = ratedVoltage_unit;
	}

	public String getRatedCurrent_unit() {
		return ratedCurrent_unit;
	}

	public void setRatedCurrent_unit(String ratedCurrent_unit) {
		this.ratedCurrent_unit = ratedCurrent_unit;
	}

	public String getPowerFrequency_unit() {
		return powerFrequency_unit;
	}

	public void setPowerFrequency_unit(String powerFrequency_unit) {
		this.powerFrequency_unit = powerFrequency_unit;
	}

	public String getTempShell() {
		return tempShell;
	}

	public void setTempShell(String tempShell) {
		this.tempShell = tempShell;
	}

	public String getTemp1() {
		return temp1;
	}

	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}

	public String getTempShell_unit() {
		return tempShell_unit;
	}

	public void setTempShell_unit(String tempShell_unit) {
		this.tempShell_unit = tempShell_unit;
	}

	public String getTemp1_unit() {
		return temp1_unit;
	}

	public void setTemp1_unit(String temp1_unit) {
		this.temp1_unit = temp1_unit;
	}

	public String getDiagnosisResult() {
		return diagnosisResult;
	}

	public void setDiagnosisResult(String diagnosisResult) {
		this.diagnosisResult = diagnosisResult;
	}

	public String getDiagnosisProblem() {
		return diagnosisProblem;
	}

	public void setDiagnosisProblem(String diagnosisProblem) {
		this.diagnosisProblem = diagnosisProblem;
	}

	public String getBeTraced() {
		return beTraced;
	}

	public void setBeTraced(String beTraced) {
		this.beTraced = beTraced;
	}

	public String getMaintenanceAdvice() {
		return maintenanceAdvice;
	}

	public void setMaintenanceAdvice(String maintenanceAdvice) {
		this.maintenanceAdvice = maintenanceAdvice;
	}

	public String getDeviceRMSStandard() {
		return deviceRMSStandard;
	}

	public void setDeviceRMSStandard(String deviceRMSStandard) {
		this.deviceRMSStandard = deviceRMSStandard;
	}

	public String getPoles() {
		return poles;
	}

	public void setPoles(String poles) {
		this.poles = poles;
	}

	public String getRatedRevolvingSpeed() {
		return ratedRevolvingSpeed;
	}

	public void setRatedRevolvingSpeed(String ratedRevolvingSpeed) {
		this.ratedRevolvingSpeed = ratedRevolvingSpeed;
	}

	public String getDeviceRMSStandard_unit() {
		return deviceRMSStandard_unit;
	}

	public void setDeviceRMSStandard_unit(String deviceRMSStandard_unit) {
		this.deviceRMSStandard_unit = deviceRMSStandard_unit;
	}

	public String getDeviceAcceleratedSpeed_unit() {
		return deviceAcceleratedSpeed_unit;
	}

	public void setDeviceAcceleratedSpeed_unit(String deviceAcceleratedSpeed_unit) {
		this.deviceAcceleratedSpeed_unit = deviceAcceleratedSpeed_unit;
	}

	public String getRatedRevolvingSpeed_unit() {
		return ratedRevolvingSpeed_unit;
	}

	public void setRatedRevolvingSpeed_unit(String ratedRevolvingSpeed_unit) {
		this.ratedRevolvingSpeed_unit = ratedRevolvingSpeed_unit;
	}

	public String getTempStateType() {
		return tempStateType;
	}

	public void setTempStateType(String tempStateType) {
		this.tempStateType = tempStateType;
	}

	public String getVbAbnormalType() {
		return vbAbnormalType;
	}

	public void setVbAbnormalType(String vbAbnormalType) {
		this.vbAbnormalType = vbAbnormalType;
	}

	public String getIsOpenTemp() {
		return isOpenTemp;
	}

	public void setIsOpenTemp(String isOpenTemp) {
		this.isOpenTemp = isOpenTemp;
	}

	public String getReportState() {
		return reportState;
	}

	public void setReportState(String reportState) {
		this.reportState = reportState;
	}

	/**
	 * Returns the live list, not a copy, so adding to or clearing the returned list changes this
	 * report directly.
	 */
	public List<resultItem> getResultArr() {
		return resultArr;
	}

	/**
	 * Keeps the caller's list by reference, so later changes by the caller show up in the report.
	 * For Java serialization the list passed must itself be serializable, or writing the report
	 * throws NotSerializableException; ArrayList qualifies.
	 */
	public void setResultArr(List<resultItem> resultArr) {
		this.resultArr = resultArr;
	}

	/**
	 * Same live-list behaviour as getResultArr.
	 */
	public List<trackItem> getTracArr() {
		return tracArr;
	}

	/**
	 * Stored by reference, like setResultArr, with the same serializability condition.
	 */
	public void setTracArr(List<trackItem> tracArr) {
		this.tracArr = tracArr;
	}

	/**
	 * One entry of the result list. The fields start with a capital letter while the accessors
	 * follow bean naming (getResultContent). The key a serializer writes therefore depends on
	 * whether it reads fields or getters.
	 */
	public static class resultItem implements Serializable {
		/**
		 * All three strings start null; nothing here requires any of them to be set.
		 */
		private String ResultContent;
		private String ResultIV;
		private String ResultTitle;

		public String getResultContent() {
			return ResultContent;
		}

		public void setResultContent(String resultContent) {
			ResultContent = resultContent;
		}

		public String getResultIV() {
			return ResultIV;
		}

		public void setResultIV(String resultIV) {
			ResultIV = resultIV;
		}

		public String getResultTitle() {
			return ResultTitle;
		}

		public void setResultTitle(String resultTitle) {
			ResultTitle = resultTitle;
		}
	}

	/**
	 * Same title/IV pair as resultItem but without content text. The two are unrelated types, so
	 * an instance of one cannot be put in the other's list.
	 */
	public static class trackItem implements Serializable {
		private String ResultIV;
		private String ResultTitle;

		public String getResultIV() {
			return ResultIV;
		}

		public void setResultIV(String resultIV) {
			ResultIV = resultIV;
		}

		public String getResultTitle() {
			return ResultTitle;
		}

		public void setResultTitle(String resultTitle) {
			ResultTitle = resultTitle;
		}
	}

	/**
	 * Readings for one measurement point. Its holder fields (RawData, RMS, GRMS, displacement, CV,
	 * KTS, PMSDiagResult, FFT, AcceleratedFFT) start null, so readers must check each before use.
	 * Only the two peak lists start empty.
	 */
	public static class VibrationItem implements Serializable {
		/**
		 * A free-form string; nothing here limits it to the three axis names.
		 */
		private String measurementPoint; // 测量点(x,y,z)
		private String subVbAbnormalType;//子vb问题类型
		private String HealthIndex; // 健康指数
		/**
		 * Each of these fields shares its name with its nested type. Java resolves the name by
		 * context: a type in declarations, the field in expressions. The accessors below spell the
		 * type as DiagnosisReportJson.X so the nested class is named explicitly.
		 */
		private RawData RawData; // 原始数据
		private RMS RMS;
		private GRMS GRMS;
		private displacement displacement;
		private CV CV;
		private KTS KTS;
		/**
		 * A separate list from AcceleratedFFTFiveTopAmplitudeData below. Nothing here caps either
		 * list at five entries or keeps it sorted.
		 */
		private List<FiveTopAmplitudeDataItem> fiveTopAmplitudeData = new ArrayList<FiveTopAmplitudeDataItem>();

		/**
		 * Points at a holder with three per-axis string lists; see PMSDiagResult.
		 */
		private PMSDiagResult PMSDiagResult; // pms诊断结果
		private FFT FFT;
		private AcceleratedFFT AcceleratedFFT;
		// 加速度FFT的五个最大幅值
		private List<FiveTopAmplitudeDataItem> AcceleratedFFTFiveTopAmplitudeData = new ArrayList<FiveTopAmplitudeDataItem>();

		public String getSubVbAbnormalType() {
			return subVbAbnormalType;
		}

		public void setSubVbAbnormalType(String subVbAbnormalType) {
			this.subVbAbnormalType = subVbAbnormalType;
		}

		public RMS getRMS() {
			return RMS;
		}

		public void setRMS(RMS RMS) {
			this.RMS = RMS;
		}

		public GRMS getGRMS() {
			return GRMS;
		}

		public void setGRMS(GRMS GRMS) {
			this.GRMS = GRMS;
		}

		/**
		 * The qualified return type names the nested class outright, because a field called
		 * displacement is in scope here.
		 */
		public DiagnosisReportJson.displacement getDisplacement() {
			return displacement;
		}

		public void setDisplacement(DiagnosisReportJson.displacement displacement) {
			this.displacement = displacement;
		}

		public DiagnosisReportJson.RawData getRawData() {
			return RawData;
		}

		public void setRawData(DiagnosisReportJson.RawData rawData) {
			RawData = rawData;
		}

		public DiagnosisReportJson.CV getCV() {
			return CV;
		}

		public void setCV(DiagnosisReportJson.CV CV) {
			this.CV = CV;
		}

		public DiagnosisReportJson.PMSDiagResult getPMSDiagResult() {
			return PMSDiagResult;
		}

		public void setPMSDiagResult(DiagnosisReportJson.PMSDiagResult PMSDiagResult) {
			this.PMSDiagResult = PMSDiagResult;
		}

		public String getHealthIndex() {
			return HealthIndex;
		}

		public void setHealthIndex(String healthIndex) {
			HealthIndex = healthIndex;
		}

		public DiagnosisReportJson.KTS getKTS() {
			return KTS;
		}

		public void setKTS(DiagnosisReportJson.KTS KTS) {
			this.KTS = KTS;
		}

		public DiagnosisReportJson.FFT getFFT() {
			return FFT;
		}

		public void setFFT(DiagnosisReportJson.FFT FFT) {
			this.FFT = FFT;
		}

		public DiagnosisReportJson.AcceleratedFFT getAcceleratedFFT() {
			return AcceleratedFFT;
		}

		public void setAcceleratedFFT(DiagnosisReportJson.AcceleratedFFT acceleratedFFT) {
			AcceleratedFFT = acceleratedFFT;
		}

		/**
		 * Returns the live list, so callers can add peaks by appending to it without calling the
		 * setter.
		 */
		public List<FiveTopAmplitudeDataItem> getAcceleratedFFTFiveTopAmplitudeData() {
			return AcceleratedFFTFiveTopAmplitudeData;
		}

		public void setAcceleratedFFTFiveTopAmplitudeData(List<FiveTopAmplitudeDataItem> acceleratedFFTFiveTopAmplitudeData) {
			AcceleratedFFTFiveTopAmplitudeData = acceleratedFFTFiveTopAmplitudeData;
		}

		public String getMeasurementPoint() {
			return measurementPoint;
		}

		public void setMeasurementPoint(String measurementPoint) {
			this.measurementPoint = measurementPoint;
		}

		/**
		 * Live list as well; replacing it through the setter below drops any entries appended to
		 * the previous list.
		 */
		public List<FiveTopAmplitudeDataItem> getFiveTopAmplitudeData() {
			return fiveTopAmplitudeData;
		}

		public void setFiveTopAmplitudeData(List<FiveTopAmplitudeDataItem> fiveTopAmplitudeData) {
			this.fiveTopAmplitudeData = fiveTopAmplitudeData;
		}
	}

	/**
	 * Three independent axis strings, any of which may be null. GRMS, RawData, CV, KTS and
	 * displacement have the same shape but share no supertype, so code handling them must treat
	 * each type separately.
	 */
	public static class RMS implements Serializable {
		private String RMSx; // 横向数值
		private String RMSy; // 竖向数值
		private String RMSz;

		public String getRMSy() {
			return RMSy;
		}

		public void setRMSy(String RMSy) {
			this.RMSy = RMSy;
		}

		public String getRMSz() {
			return RMSz;
		}

		public void setRMSz(String RMSz) {
			this.RMSz = RMSz;
		}

		public String getRMSx() {
			return RMSx;
		}

		public void setRMSx(String RMSx) {
			this.RMSx = RMSx;
		}
	}

	/**
	 * GRMS类型
	 */
	public static class GRMS implements Serializable {
		/**
		 * As in RMS, the axes are set separately, so a holder may have only some of them filled.
		 */
		private String GRMSx; // 横向数值
		private String GRMSy; // 项数数值
		private String GRMSz; // 垂直数值

		public String getGRMSy() {
			return GRMSy;
		}

		public void setGRMSy(String GRMSy) {
			this.GRMSy = GRMSy;
		}

		public String getGRMSz() {
			return GRMSz;
		}

		public void setGRMSz(String GRMSz) {
			this.GRMSz = GRMSz;
		}

		public String getGRMSx() {
			return GRMSx;
		}

		public void setGRMSx(String GRMSx) {
			this.GRMSx = GRMSx;
		}
	}

	/**
	 * 原始数据类型
	 */
	public static class RawData implements Serializable {
		/**
		 * Each axis is one string. Any sample layout inside it is up to the producer and is not
		 * parsed or split here.
		 */
		private String RawDatax; // 横向数值
		private String RawDatay; // 项数数值
		private String RawDataz; // 垂直数值

		public String getRawDatax() {
			return RawDatax;
		}

		public void setRawDatax(String rawDatax) {
			RawDatax = rawDatax;
		}

		public String getRawDatay() {
			return RawDatay;
		}

		public void setRawDatay(String rawDatay) {
			RawDatay = rawDatay;
		}

		public String getRawDataz() {
			return RawDataz;
		}

		public void setRawDataz(String rawDataz) {
			RawDataz = rawDataz;
		}
	}

	/**
	 * CV类型
	 */
	public static class CV implements Serializable {
		/**
		 * Same three-axis layout as RMS; no value range is enforced.
		 */
		private String CVx; // 横向数值
		private String CVy; // 项数数值
		private String CVz; // 垂直数值

		public String getCVx() {
			return CVx;
		}

		public void setCVx(String CVx) {
			this.CVx = CVx;
		}

		public String getCVy() {
			return CVy;
		}

		public void setCVy(String CVy) {
			this.CVy = CVy;
		}

		public String getCVz() {
			return CVz;
		}

		public void setCVz(String CVz) {
			this.CVz = CVz;
		}
	}

	/**
	 * 五个最大幅值
	 */
	public static class FiveTopAmplitudeDataItem implements Serializable {
		/**
		 * One spectral peak. Every field is a string, so sorting peaks by frequency needs parsing
		 * first: string order puts "100" before "20".
		 */
		private String id; // 最大幅值id
		private String frequency;// 频率
		/**
		 * Stored as text like the rest; nothing here derives it from frequency, so the two can
		 * disagree if set separately.
		 */
		private String frequencyTimes;// 频率与一次交变频率倍率
		private String energyScale;// 能量刻度

		/**
		 * Units exist only for frequency and frequencyTimes; energyScale has no unit field.
		 */
		private String frequency_unit; // 频率单位
		private String frequencyTimes_unit; // 频率倍率单位

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getFrequency() {
			return frequency;
		}

		public void setFrequency(String frequency) {
			this.frequency = frequency;
		}

		public String getFrequencyTimes() {
			return frequencyTimes;
		}

		public void setFrequencyTimes(String frequencyTimes) {
			this.frequencyTimes = frequencyTimes;
		}

		public String getEnergyScale() {
			return energyScale;
		}

		public void setEnergyScale(String energyScale) {
			this.energyScale = energyScale;
		}

		public String getFrequency_unit() {
			return frequency_unit;
		}

		public void setFrequency_unit(String frequency_unit) {
			this.frequency_unit = frequency_unit;
		}

		public String getFrequencyTimes_unit() {
			return frequencyTimes_unit;
		}

		public void setFrequencyTimes_unit(String frequencyTimes_unit) {
			this.frequencyTimes_unit = frequencyTimes_unit;
		}
	}

	/**
	 * PMSDiagResult类型
	 */
	public static class PMSDiagResult implements Serializable {
		/**
		 * Same capacity of 17 as devicePMSResult: each axis list starts empty and is neither
		 * pre-filled nor bounded.
		 */
		private List<String> X = new ArrayList<String>(17); // 横向数值
		private List<String> Y = new ArrayList<String>(17); // 项数数值
		private List<String> Z = new ArrayList<String>(17); // 垂直数值

		/**
		 * Returns the live axis list; appending to it changes this holder without a setter call.
		 */
		public List<String> getX() {
			return X;
		}

		/**
		 * Replaces the list reference; a null here makes getX return null.
		 */
		public void setX(List<String> x) {
			X = x;
		}

		public List<String> getY() {
			return Y;
		}

		public void setY(List<String> y) {
			Y = y;
		}

		public List<String> getZ() {
			return Z;
		}

		public void setZ(List<String> z) {
			Z = z;
		}
	}

	/**
	 * KTS类型
	 */
	public static class KTS implements Serializable {
		/**
		 * Same three-axis string layout as RMS and CV.
		 */
		private String KTSx; // 横向数值
		private String KTSy; // 项数数值
		private String KTSz; // 垂直数值

		public String getKTSy() {
			return KTSy;
		}

		public void setKTSy(String KTSy) {
			this.KTSy = KTSy;
		}

		public String getKTSz() {
			return KTSz;
		}

		public void setKTSz(String KTSz) {
			this.KTSz = KTSz;
		}

		public String getKTSx() {
			return KTSx;
		}

		public void setKTSx(String KTSx) {
			this.KTSx = KTSx;
		}
	}

	/**
	 * FFT类型
	 */
	public static class FFT implements Serializable {
		/**
		 * fftType is a free string tag; neither FFT nor AcceleratedFFT checks its value.
		 */
		private String fftType;

		/**
		 * Each axis is an independent list of FFTItem pairs, so nothing keeps the three lists the
		 * same length or sampled at the same points.
		 */
		private List<FFTItem> FFTx = new ArrayList<FFTItem>(); // 横向数值
		private List<FFTItem> FFTz = new ArrayList<FFTItem>(); // 项数数值
		private List<FFTItem> FFTy = new ArrayList<FFTItem>(); // 垂直数值

		public String getFftType() {
			return fftType;
		}

		public void setFftType(String fftType) {
			this.fftType = fftType;
		}

		/**
		 * FFT names its accessors getFFTx, getFFTy and getFFTz, while AcceleratedFFT uses getX,
		 * getY and getZ for the same shape. Code reading both kinds cannot share accessor calls.
		 */
		public List<FFTItem> getFFTx() {
			return FFTx;
		}

		public void setFFTx(List<FFTItem> FFTx) {
			this.FFTx = FFTx;
		}

		public List<FFTItem> getFFTz() {
			return FFTz;
		}

		public void setFFTz(List<FFTItem> FFTz) {
			this.FFTz = FFTz;
		}

		public List<FFTItem> getFFTy() {
			return FFTy;
		}

		public void setFFTy(List<FFTItem> FFTy) {
			this.FFTy = FFTy;
		}
	}

	/**
	 * One spectrum sample, shared by FFT and AcceleratedFFT.
	 */
	public static class FFTItem implements Serializable {
		/**
		 * Both point and value are strings. For example, point "12.5" and value "0.03" must be
		 * parsed before plotting or any arithmetic.
		 */
		private String point; // 点
		private String value; // 值

		public String getPoint() {
			return point;
		}

		public void setPoint(String point) {
			this.point = point;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * AcceleratedFFT类型
	 */
	public static class AcceleratedFFT implements Serializable {
		/**
		 * Same fields as FFT under different names, with no common supertype. Converting between
		 * the two means copying each field and list by hand.
		 */
		private String fftType;

		/**
		 * Starts empty like the FFT axis lists; the three lists are not kept the same length.
		 */
		private List<FFTItem> X = new ArrayList<FFTItem>(); // 横向数值
		private List<FFTItem> Y = new ArrayList<FFTItem>(); // 项数数值
		private List<FFTItem> Z = new ArrayList<FFTItem>(); // 垂直数值

		public String getFftType() {
			return fftType;
		}

		public void setFftType(String fftType) {
			this.fftType = fftType;
		}

		/**
		 * Live list returned; a setter call swaps the reference, not the contents.
		 */
		public List<FFTItem> getX() {
			return X;
		}

		public void setX(List<FFTItem> x) {
			X = x;
		}

		public List<FFTItem> getY() {
			return Y;
		}

		public void setY(List<FFTItem> y) {
			Y = y;
		}

		public List<FFTItem> getZ() {
			return Z;
		}

		public void setZ(List<FFTItem> z) {
			Z = z;
		}
	}

	/**
	 * Lower-case type name; the field layout matches RMS, with one string per axis.
	 */
	public static class displacement implements Serializable {
		private String displacementx; // 横向数值
		private String displacementy; // 项数数值
		private String displacementz; // 垂直数值

		public String getDisplacementx() {
			return displacementx;
		}

		public void setDisplacementx(String displacementx) {
			this.displacementx = displacementx;
		}

		public String getDisplacementy() {
			return displacementy;
		}

		public void setDisplacementy(String displacementy) {
			this.displacementy = displacementy;
		}

		public String getDisplacementz() {
			return displacementz;
		}

		public void setDisplacementz(String displacementz) {
			this.displacementz = displacementz;
		}
	}

	/**
	 * Accessors for the deviceInfo block declared near the top. Like the rest, they pass values
	 * straight through.
	 */
	public String getDeviceInfoMotorNumber() {
		return deviceInfoMotorNumber;
	}

	public void setDeviceInfoMotorNumber(String deviceInfoMotorNumber) {
		this.deviceInfoMotorNumber = deviceInfoMotorNumber;
	}

	public String getDeviceInfoMotorInstallationArchitecture() {
		return deviceInfoMotorInstallationArchitecture;
	}

	public void setDeviceInfoMotorInstallationArchitecture(String deviceInfoMotorInstallationArchitecture) {
		this.deviceInfoMotorInstallationArchitecture = deviceInfoMotorInstallationArchitecture;
	}

	public String getDeviceInfoMotorInsulationGrade() {
		return deviceInfoMotorInsulationGrade;
	}

	public void setDeviceInfoMotorInsulationGrade(String deviceInfoMotorInsulationGrade) {
		this.deviceInfoMotorInsulationGrade = deviceInfoMotorInsulationGrade;
	}

	public String getDeviceInfoMotorLoadStatus() {
		return deviceInfoMotorLoadStatus;
	}

	public void setDeviceInfoMotorLoadStatus(String deviceInfoMotorLoadStatus) {
		this.deviceInfoMotorLoadStatus = deviceInfoMotorLoadStatus;
	}

	public String getDeviceInfoMotorDriveMode() {
		return deviceInfoMotorDriveMode;
	}

	public void setDeviceInfoMotorDriveMode(String deviceInfoMotorDriveMode) {
		this.deviceInfoMotorDriveMode = deviceInfoMotorDriveMode;
	}

	public String getDeviceInfoOutputFrequency() {
		return deviceInfoOutputFrequency;
	}

	public void setDeviceInfoOutputFrequency(String deviceInfoOutputFrequency) {
		this.deviceInfoOutputFrequency = deviceInfoOutputFrequency;
	}

	public String getDeviceInfoOutputVoltage() {
		return deviceInfoOutputVoltage;
	}

	public void setDeviceInfoOutputVoltage(String deviceInfoOutputVoltage) {
		this.deviceInfoOutputVoltage = deviceInfoOutputVoltage;
	}

	public String getDeviceInfoRPM() {
		return deviceInfoRPM;
	}

	public void setDeviceInfoRPM(String deviceInfoRPM) {
		this.deviceInfoRPM = deviceInfoRPM;
	}

	public String getDeviceInfoWeightThreshold() {
		return deviceInfoWeightThreshold;
	}

	public void setDeviceInfoWeightThreshold(String deviceInfoWeightThreshold) {
		this.deviceInfoWeightThreshold = deviceInfoWeightThreshold;
	}

	public String getDeviceInfoVrmsVibrationThreshold() {
		return deviceInfoVrmsVibrationThreshold;
	}

	public void setDeviceInfoVrmsVibrationThreshold(String deviceInfoVrmsVibrationThreshold) {
		this.deviceInfoVrmsVibrationThreshold = deviceInfoVrmsVibrationThreshold;
	}

	public String getDeviceInfoBearingBallDiameter() {
		return deviceInfoBearingBallDiameter;
	}

	public void setDeviceInfoBearingBallDiameter(String deviceInfoBearingBallDiameter) {
		this.deviceInfoBearingBallDiameter = deviceInfoBearingBallDiameter;
	}

	public String getDeviceInfoBearingShortCut() {
		return deviceInfoBearingShortCut;
	}

	public void setDeviceInfoBearingShortCut(String deviceInfoBearingShortCut) {
		this.deviceInfoBearingShortCut = deviceInfoBearingShortCut;
	}

	public String getDeviceInfoNumberOfBearingBalls() {
		return deviceInfoNumberOfBearingBalls;
	}

	public void setDeviceInfoNumberOfBearingBalls(String deviceInfoNumberOfBearingBalls) {
		this.deviceInfoNumberOfBearingBalls = deviceInfoNumberOfBearingBalls;
	}

	public String getDeviceInfoBearingContactAngle() {
		return deviceInfoBearingContactAngle;
	}

	public void setDeviceInfoBearingContactAngle(String deviceInfoBearingContactAngle) {
		this.deviceInfoBearingContactAngle = deviceInfoBearingContactAngle;
	}

	public String getDeviceInfoBearingInnerRingDamageFrequency() {
		return deviceInfoBearingInnerRingDamageFrequency;
	}

	public void setDeviceInfoBearingInnerRingDamageFrequency(String deviceInfoBearingInnerRingDamageFrequency) {
		this.deviceInfoBearingInnerRingDamageFrequency = deviceInfoBearingInnerRingDamageFrequency;
	}

	public String getDeviceInfoBearingOuterRingDamageFrequency() {
		return deviceInfoBearingOuterRingDamageFrequency;
	}

	public void setDeviceInfoBearingOuterRingDamageFrequency(String deviceInfoBearingOuterRingDamageFrequency) {
		this.deviceInfoBearingOuterRingDamageFrequency = deviceInfoBearingOuterRingDamageFrequency;
	}

	public String getDeviceInfoBearingBallDamageFrequency() {
		return deviceInfoBearingBallDamageFrequency;
	}

	public void setDeviceInfoBearingBallDamageFrequency(String deviceInfoBearingBallDamageFrequency) {
		this.deviceInfoBearingBallDamageFrequency = deviceInfoBearingBallDamageFrequency;
	}

	public String getDeviceInfoNumberOfRotorBars() {
		return deviceInfoNumberOfRotorBars;
	}

	public void setDeviceInfoNumberOfRotorBars(String deviceInfoNumberOfRotorBars) {
		this.deviceInfoNumberOfRotorBars = deviceInfoNumberOfRotorBars;
	}

	public String getDeviceInfoGearSpeedFrequency() {
		return deviceInfoGearSpeedFrequency;
	}

	public void setDeviceInfoGearSpeedFrequency(String deviceInfoGearSpeedFrequency) {
		this.deviceInfoGearSpeedFrequency = deviceInfoGearSpeedFrequency;
	}

	public String getDeviceInfoGearTeeth() {
		return deviceInfoGearTeeth;
	}

	public void setDeviceInfoGearTeeth(String deviceInfoGearTeeth) {
		this.deviceInfoGearTeeth = deviceInfoGearTeeth;
	}

	public String getDeviceInfoLowFrequency() {
		return deviceInfoLowFrequency;
	}

	public void setDeviceInfoLowFrequency(String deviceInfoLowFrequency) {
		this.deviceInfoLowFrequency = deviceInfoLowFrequency;
	}

	public String getDeviceInfoHighFrequency() {
		return deviceInfoHighFrequency;
	}

	public void setDeviceInfoHighFrequency(String deviceInfoHighFrequency) {
		this.deviceInfoHighFrequency = deviceInfoHighFrequency;
	}

	/**
	 * Live list: entries added to the returned list land in this report.
	 */
	public List<String> getDevicePMSResult() {
		return devicePMSResult;
	}

	/**
	 * Stored by reference; passing null makes later getDevicePMSResult calls return null.
	 */
	public void setDevicePMSResult(List<String> devicePMSResult) {
		this.devicePMSResult = devicePMSResult;
	}

	/**
	 * No copy is made, so appending a VibrationItem to the returned list adds a measurement point
	 * to the report.
	 */
	public List<VibrationItem> getVibration() {
		return vibration;
	}

	/**
	 * Replaces the whole point list. Entries appended to the old list before this call are no
	 * longer part of the report.
	 */
	public void setVibration(List<VibrationItem> vibration) {
		this.vibration = vibration;
	}

	/**
	 * Builds a one-line dump of every top-level field in declaration order. String fields are
	 * wrapped in single quotes; lists are appended unquoted through their own toString.
	 */
	@Override
	public String toString() {
		// Worked example: with only version set to "1.0", the text begins
		// DiagnosisReportJson{version='1.0', deviceType='null', … so an unset field prints as null
		// in quotes and looks the same as the string "null". A list shows as [ … ]. The nested
		// item classes do not override toString, so each element prints as its class name, @, and
		// a hex hash code (for example DiagnosisReportJson$VibrationItem@ followed by digits).
		// Quotes inside values are not escaped.
		return "DiagnosisReportJson{" +
				"version='" + version + '\'' +
				", deviceType='" + deviceType + '\'' +
				", diagnosisTime='" + diagnosisTime + '\'' +
				", deviceName='" + deviceName + '\'' +
				", deviceTypeName='" + deviceTypeName + '\'' +
				", deviceNumber='" + deviceNumber + '\'' +
				", installationSite='" + installationSite + '\'' +
				", ratedPower='" + ratedPower + '\'' +
				", ratedVoltage='" + ratedVoltage + '\'' +
				", ratedCurrent='" + ratedCurrent + '\'' +
				", powerFrequency='" + powerFrequency + '\'' +
				", deviceInfoMotorNumber='" + deviceInfoMotorNumber + '\'' +
				", deviceInfoMotorInstallationArchitecture='" + deviceInfoMotorInstallationArchitecture + '\'' +
				", deviceInfoMotorInsulationGrade='" + deviceInfoMotorInsulationGrade + '\'' +
				", deviceInfoMotorLoadStatus='" + deviceInfoMotorLoadStatus + '\'' +
				", deviceInfoMotorDriveMode='" + deviceInfoMotorDriveMode + '\'' +
				", deviceInfoOutputFrequency='" + deviceInfoOutputFrequency + '\'' +
				", deviceInfoOutputVoltage='" + deviceInfoOutputVoltage + '\'' +
				", deviceInfoRPM='" + deviceInfoRPM + '\'' +
				", deviceInfoWeightThreshold='" + deviceInfoWeightThreshold + '\'' +
				", deviceInfoVrmsVibrationThreshold='" + deviceInfoVrmsVibrationThreshold + '\'' +
				", deviceInfoBearingBallDiameter='" + deviceInfoBearingBallDiameter + '\'' +
				", deviceInfoBearingShortCut='" + deviceInfoBearingShortCut + '\'' +
				", deviceInfoNumberOfBearingBalls='" + deviceInfoNumberOfBearingBalls + '\'' +
				", deviceInfoBearingContactAngle='" + deviceInfoBearingContactAngle + '\'' +
				", deviceInfoBearingInnerRingDamageFrequency='" + deviceInfoBearingInnerRingDamageFrequency + '\'' +
				", deviceInfoBearingOuterRingDamageFrequency='" + deviceInfoBearingOuterRingDamageFrequency + '\'' +
				", deviceInfoBearingBallDamageFrequency='" + deviceInfoBearingBallDamageFrequency + '\'' +
				", deviceInfoNumberOfRotorBars='" + deviceInfoNumberOfRotorBars + '\'' +
				", deviceInfoGearSpeedFrequency='" + deviceInfoGearSpeedFrequency + '\'' +
				", deviceInfoGearTeeth='" + deviceInfoGearTeeth + '\'' +
				", deviceInfoLowFrequency='" + deviceInfoLowFrequency + '\'' +
				", deviceInfoHighFrequency='" + deviceInfoHighFrequency + '\'' +
				", ratedPower_unit='" + ratedPower_unit + '\'' +
				", ratedVoltage_unit='" + ratedVoltage_unit + '\'' +
				", ratedCurrent_unit='" + ratedCurrent_unit + '\'' +
				", powerFrequency_unit='" + powerFrequency_unit + '\'' +
				", ratedRevolvingSpeed_unit='" + ratedRevolvingSpeed_unit + '\'' +
				", poles='" + poles + '\'' +
				", ratedRevolvingSpeed='" + ratedRevolvingSpeed + '\'' +
				", deviceRMSStandard='" + deviceRMSStandard + '\'' +
				", deviceRMSStandard_unit='" + deviceRMSStandard_unit + '\'' +
				", deviceAcceleratedSpeed_unit='" + deviceAcceleratedSpeed_unit + '\'' +
				", tempShell='" + tempShell + '\'' +
				", temp1='" + temp1 + '\'' +
				", tempShell_unit='" + tempShell_unit + '\'' +
				", temp1_unit='" + temp1_unit + '\'' +
				", diagnosisResult='" + diagnosisResult + '\'' +
				", diagnosisProblem='" + diagnosisProblem + '\'' +
				", beTraced='" + beTraced + '\'' +
				", maintenanceAdvice='" + maintenanceAdvice + '\'' +
				", isOpenTemp='" + isOpenTemp + '\'' +
				", reportState='" + reportState + '\'' +
				", resultArr=" + resultArr +
				", tracArr=" + tracArr +
				", tempStateType='" + tempStateType + '\'' +
				", vbAbnormalType='" + vbAbnormalType + '\'' +
				", devicePMSResult=" + devicePMSResult +
				", vibration=" + vibration +
				'}';
	}
}
