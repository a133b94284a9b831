package dratavan.custom.theme.live.license;

/**
 * The answer of a licence check; result is the policy's response code, 291 meaning retry.
 */
public interface LicenseCallback {
    void onLicenseAllowed(int result);

    void onLicenseError(int result);

    void onLicenseDenied(int result);
}
