// Stand-in for the crash reporting service (Fabric/Crashlytics, not served by any registry
// here): a reported exception is logged on this machine.
package com.crashreport.core;

import android.util.Log;

public final class CrashReporter {
    private static final CrashReporter instance = new CrashReporter();
    public final Core core = new Core();

    public static CrashReporter getInstance() {
        return instance;
    }

    public static final class Core {
        public void logException(Throwable throwable) {
            Log.e("CrashReporter", "reported", throwable);
        }
    }
}
