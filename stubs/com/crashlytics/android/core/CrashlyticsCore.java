// Stand-in for Crashlytics' core kit (not served by any registry here): a reported exception is
// logged on this machine.
package com.crashlytics.android.core;

import android.util.Log;

public final class CrashlyticsCore {
    public void logException(Throwable throwable) {
        Log.e("Crashlytics", "reported", throwable);
    }
}
