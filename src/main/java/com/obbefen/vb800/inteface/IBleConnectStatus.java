/*
 * Callbacks that follow one device connection from its start to success, failure or disconnect,
 * keyed by a MAC string.
 */
package com.obbefen.vb800.inteface;

public interface IBleConnectStatus {
    void onStartConnect(String macAddr);

    void onConnectSuccess(String macAddr, int status);

    void onDisConnected(String macAddr, int status);

    void onConnectFail(String macAddr);
}
