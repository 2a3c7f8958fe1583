/*
 * Groups the alarm states reported at one time. equals and hashCode use only time, so hash sets
 * and maps treat two records with the same time as one, whatever their alarms; isEquals adds the
 * alarm list for a full comparison.
 */
package com.obbefen.vb800.bean;

import java.util.List;
import java.util.Objects;

public class AlarmRecord {
    public String time = "";
    public List<AlarmInfo> alarmInfos;
    public AlarmRecord(String time, List<AlarmInfo> alarmInfos) {
        this.time = time;
        this.alarmInfos = alarmInfos;
    }

    /**
     * One alarm state for an axis and a node parameter; equality covers all three ints.
     */
    public static class AlarmInfo {
        public int axisType; //轴类型 AxisType
        public @NodeType
        int nodeType; //节点参数类型 NodeType
        //节点报警状态 0-正常，1-预警，2-报警
        public @AlarmType
        int alarmType; //AlarmType

        public AlarmInfo(int axisType,int nodeType,int alarmType) {
            this.axisType = axisType;
            this.nodeType = nodeType;
            this.alarmType = alarmType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AlarmInfo alarmInfo = (AlarmInfo) o;
            if (axisType != alarmInfo.axisType) return false;
            if (alarmType != alarmInfo.alarmType) return false;
            if (nodeType != alarmInfo.nodeType) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Example: axis 1, alarm 2, node 1 gives 1*31+2=33, then 33*31+1=1024.
            int result = axisType;
            result = 31 * result + alarmType;
            result = 31 * result + nodeType;
            return result;
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlarmRecord that = (AlarmRecord) o;
        return Objects.equals(time, that.time);
    }

    @Override
    public int hashCode() {
        // A null time hashes to 0, which matches Objects.equals treating two null times as equal.
        return time != null ? time.hashCode() : 0;
    }

    /**
     * 判断所有元素是否相等
     */
    public boolean isEquals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlarmRecord that = (AlarmRecord) o;
        if (!Objects.equals(time, that.time)){
            return false;
        }
        // List equality goes element by element in order, so the same alarms in another order are
        // not equal.
        return Objects.equals(alarmInfos, that.alarmInfos);
    }
}
