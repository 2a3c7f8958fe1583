/*
 * Single-value reply keyed by device MAC, holding one float x, a result byte and a string list
 * that starts empty; every field is exposed to Gson.
 */
package com.obbefen.vb800.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class GetTempACK {
    @Expose
    public ArrayList<String> xs = new ArrayList<>();
    public GetTempACK() {
        super();
    }
    public GetTempACK(String mac) {
        super();
        this.bleMac = mac;
    }
    @Expose
    public String bleMac;

    @Expose
    public float x;

    @Expose
    public byte result;
}
