/*
 * Drives LicenseActivity through its three outcomes: a refusal with Retry, a stored earlier
 * success, and the callbacks for a denial or an allowed check. The dialogs are MaterialDialogs
 * read back through ShadowDialog. PrefsStore's license flag is the shared state, so a success
 * stored by one path lets a later start skip the check entirely.
 */
package dratavan.custom.theme.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import dratavan.custom.theme.live.util.PrefsStore;

public class LicenseActivityTest extends AppTest {

    @Test
    public void withoutAStoreTheCheckRefusesWithRetry() {
        // No store is present here, so the check that setup() starts ends in the "not licensed"
        // dialog with a Retry button.
        ActivityController<LicenseActivity> controller = Robolectric.buildActivity(LicenseActivity.class).setup();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Application not licensed", dialog.getTitleView().getText().toString());
        assertEquals("Retry", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        MaterialDialog again = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Retry runs the check again and shows a fresh dialog rather than reusing the first one.
        assertTrue(again != dialog && again.isShowing());

        // The negative button on the repeated refusal ends the activity.
        again.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aStoredSuccessForwardsToMain() {
        // With the flag already stored, the activity forwards to MainActivity and finishes at
        // once, showing no dialog.
        PrefsStore.setLicenseCheck(org.robolectric.RuntimeEnvironment.getApplication(), true);
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherRefusalOffersTheStoreAndAnAllowedCheckOpensMain() {
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        // A refusal with this reason code offers Buy instead of Retry.
        activity.onLicenseDenied(561);
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Buy", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Buy opens the market page for the app's own package and closes the license screen.
        assertEquals("http://market.android.com/details?id=dratavan.custom.theme.live", store.getDataString());
        assertTrue(activity.isFinishing());

        LicenseActivity allowed = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        // An allowed check both stores the flag and passes LICENSED=1 to MainActivity.
        allowed.onLicenseAllowed(256);
        Intent main = shadowOf(allowed).getNextStartedActivity();
        assertEquals(1, main.getIntExtra("LICENSED", 0));
        assertTrue(PrefsStore.getLicenseCheck(allowed));
        // MainActivity reads that extra on start and thanks the user with a toast.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertEquals("Licence verified, thank you!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
