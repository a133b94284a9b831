// Stand-in for Crashlytics (Fabric's crash reporting, not served by any registry here): a
// reported exception is logged on this machine.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public final class Crashlytics {
    private static final Crashlytics instance = new Crashlytics();
    public final CrashlyticsCore core = new CrashlyticsCore();

    public static Crashlytics getInstance() {
        return instance;
    }
}
