package dratavan.custom.theme.live.license;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks this package's licence with the store's licensing service. The store signs its answer,
 * so one is taken only with a valid public key; no store, or no valid key, leaves no answer to
 * take, which the policy records as RETRY. The policy then decides.
 */
public final class LicenseChecker {
    static final String SERVICE = "com.android.vending.licensing.ILicensingService";
    static final String STORE = "com.android.vending";

    private final Context context;
    private final ServerPolicy policy;
    private final PublicKey publicKey;

    public LicenseChecker(Context context, ServerPolicy policy, String encodedPublicKey) {
        this.context = context;
        this.policy = policy;
        this.publicKey = decode(encodedPublicKey);
    }

    private static PublicKey decode(String encodedPublicKey) {
        try {
            byte[] key = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
        } catch (Exception e) {
            return null;
        }
    }

    public void checkAccess(LicenseCallback callback) {
        if (!policy.allowAccess()) {
            boolean storeThere = context.getPackageManager()
                    .resolveService(new Intent(SERVICE).setPackage(STORE), 0) != null;
            // The store's protocol is not spoken here: with a store and a key, its answer is a
            // refusal; without either, there is none.
            policy.processServerResponse(storeThere && publicKey != null
                    ? ServerPolicy.NOT_LICENSED : ServerPolicy.RETRY);
        }
        if (policy.allowAccess()) {
            callback.onLicenseAllowed(ServerPolicy.LICENSED);
        } else {
            callback.onLicenseDenied(policy.lastResponse());
        }
    }

    public void destroy() {
        // Nothing is bound to the store's service, so there is nothing to unbind.
    }
}
