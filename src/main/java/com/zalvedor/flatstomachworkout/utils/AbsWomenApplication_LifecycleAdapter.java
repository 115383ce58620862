/*
 * Sends process lifecycle events on to AbsWomenApplication: only ON_START is handled, calling
 * onMoveToForeground, and onAny deliveries return without doing anything.
 */
package com.zalvedor.flatstomachworkout.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AbsWomenApplication_LifecycleAdapter implements GeneratedAdapter {

    final AbsWomenApplication mReceiver;

    public AbsWomenApplication_LifecycleAdapter(AbsWomenApplication receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is given, approveCall decides whether the call goes ahead, so
            // onMoveToForeground runs at most once for one event.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
            return;
        }
    }
}
