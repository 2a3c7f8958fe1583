/*
 * Holds a device's reply for one parameter type: its MAC, a result byte, a seconds limit, a float
 * per axis and a string list per axis. The lists start empty rather than null when either
 * constructor builds the object.
 */
package com.obbefen.vb800.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class GetRMSACK {

    public GetRMSACK() {
    }

    public GetRMSACK(String mac, byte parameterType) {
        this.bleMac = mac;
        this.parameterType = parameterType;
    }

    @Expose
    public String bleMac;
    @Expose
    public byte parameterType;//参数类型
    @Expose
    public byte result;
    @Expose
    public int seconds;//采集频率(限制值)
    @Expose
    public float x;
    @Expose
    public float y;
    @Expose
    public float z;
    @Expose
    public ArrayList<String> xs = new ArrayList<>();
    @Expose
    public ArrayList<String> ys = new ArrayList<>();
    @Expose
    public ArrayList<String> zs = new ArrayList<>();
}
