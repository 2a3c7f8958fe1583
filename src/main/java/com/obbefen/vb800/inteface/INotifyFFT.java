/*
 * Delivers FFT results either one at a time or as a map keyed by string.
 */
package com.obbefen.vb800.inteface;

import com.obbefen.vb800.bean.TcFFTInfo;

import java.util.HashMap;

public interface INotifyFFT {
    void onNotifyFFT(TcFFTInfo data);

    void onNotifyFFT(HashMap<String, TcFFTInfo> result);
}
