package com.obbefen.vb800.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * The spectrum of one axis ("x", "y" or "z") of one device at one time (ms as text). It is
 * stored as JSON by GsonUtil's Expose-only Gson, so every stored field carries Expose.
 */
public class TcFFTInfo {
    /**
     * Fields without Expose are neither stored nor read by the Expose-only Gson, so a new stored
     * field needs Expose too.
     */
    @Expose
    private String type;
    @Expose
    private String time;
    @Expose
    private String mac;
    /**
     * One entry per frequency, 1 Hz to 2000 Hz; read directly by the chart view.
     */
    @Expose
    public ArrayList<FFTinfo> fft;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * This returns the live list, not a copy, so edits show in this object and in the chart.
     */
    public ArrayList<FFTinfo> getFft() {
        return fft;
    }

    /**
     * This keeps the caller's list itself, and later changes to it are shared.
     */
    public void setFft(ArrayList<FFTinfo> fft) {
        this.fft = fft;
    }
}
