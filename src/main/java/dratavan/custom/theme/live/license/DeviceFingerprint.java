package dratavan.custom.theme.live.license;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Ties a stored licence answer to this app's salt, package and device: a hash of the three.
 */
public final class DeviceFingerprint {
    final String value;

    public DeviceFingerprint(byte[] salt, String packageName, String deviceId) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            digest.update((packageName + "/" + deviceId).getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            value = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
