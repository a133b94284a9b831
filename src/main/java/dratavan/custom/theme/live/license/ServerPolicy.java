package dratavan.custom.theme.live.license;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the licensing service's last answer for this device and decides on it: access only after
 * a LICENSED answer.
 */
public final class ServerPolicy {
    public static final int LICENSED = 256;
    public static final int NOT_LICENSED = 561;
    public static final int RETRY = 291;

    private final SharedPreferences prefs;
    private final String key;

    public ServerPolicy(Context context, DeviceFingerprint fingerprint) {
        prefs = context.getSharedPreferences("license_policy", Context.MODE_PRIVATE);
        key = "last_response_" + fingerprint.value;
    }

    public void processServerResponse(int response) {
        prefs.edit().putInt(key, response).apply();
    }

    int lastResponse() {
        return prefs.getInt(key, RETRY);
    }

    public boolean allowAccess() {
        return lastResponse() == LICENSED;
    }
}
