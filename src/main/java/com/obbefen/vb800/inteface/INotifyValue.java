/*
 * Receives each notified value as a single string.
 */
package com.obbefen.vb800.inteface;

public interface INotifyValue
{
    /**
     * 通知监听信息
     */
    void onGetNotifyValue(String value);
}
