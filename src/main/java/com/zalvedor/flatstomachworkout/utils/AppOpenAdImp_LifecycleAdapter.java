/*
 * Forwards lifecycle events from a LifecycleOwner to the wrapped AppOpenAdImp. Only ON_START is
 * handled, by calling receiver.onStart(). Calls flagged onAny return at once, and when a
 * MethodCallsLogger is given, onStart runs only if approveCall accepts it.
 */
package com.zalvedor.flatstomachworkout.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAdImp_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenAdImp receiver;

    public AppOpenAdImp_LifecycleAdapter(AppOpenAdImp receiver) {
        this.receiver = receiver;
    }

    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                receiver.onStart();
            }
        }
    }
}
