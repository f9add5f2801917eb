/*
 * Single callback that ListenerManager calls with each broadcast string.
 */
package com.nortevik.huishenghuo.common.mylistener;

/**
 * 页面间通知
 */
public interface IListener {
    void notifyAllActivity(String str);
}
