/*
 * Android Handler that holds its Listener only through a WeakReference, so the handler and its
 * queued messages do not keep the listener alive.
 */
package com.ixvolio.wivfa.vvcsbg.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MainHandler extends Handler {

    private WeakReference<Listener> listenerRef;

    public MainHandler(Listener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message message) {

        // get() returns null once the listener has been collected, so later messages are ignored.
        Listener listener = listenerRef.get();
        if (listener == null) {
            return;
        }
    }
}
