/*
 * A lazily created shared instance keeps registered listeners in registration order. It calls each
 * one, on the caller's thread, with the string passed to sendBroadCast.
 */
package com.nortevik.huishenghuo.common.mylistener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知管理：注册的页面都会收到 sendBroadCast 的内容
 */
public class ListenerManager {
    private static ListenerManager listenerManager;
    /**
     * Listeners stay referenced until unRegisterListener removes them.
     */
    private final List<IListener> iListenerList = new ArrayList<>();

    public static ListenerManager getInstance() {
        if (listenerManager == null) {
            listenerManager = new ListenerManager();
        }
        return listenerManager;
    }

    public void registerListtener(IListener iListener) {
        // Duplicates are detected with equals and skipped.
        if (!iListenerList.contains(iListener)) {
            iListenerList.add(iListener);
        }
    }

    public void unRegisterListener(IListener iListener) {
        iListenerList.remove(iListener);
    }

    public void sendBroadCast(String str) {
        // Iterating over a copy lets a listener unregister itself inside the callback without a
        // ConcurrentModificationException.
        for (IListener iListener : new ArrayList<>(iListenerList)) {
            iListener.notifyAllActivity(str);
        }
    }
}
