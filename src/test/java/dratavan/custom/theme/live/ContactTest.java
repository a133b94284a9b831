/*
 * Checks the contact screen reached from the drawer: its send button is shown, a click sends the
 * typed text as a mail through a chooser, and the social button opens its link.
 */
package dratavan.custom.theme.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ContactTest extends AppTest {

    @Test
    public void theButtonSendsTheMessageByMailAndTheLinksOpen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.navigationView.getMenu().performIdentifierAction(R.id.navigation_contact, 0);
        idle();
        // 0 is View.VISIBLE.
        assertEquals(0, activity.findViewById(R.id.fab_contact).getVisibility());
        ((EditText) activity.findViewById(R.id.editText)).setText("Hello");
        activity.findViewById(R.id.fab_contact).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the mail intent in EXTRA_INTENT, so the send intent is read from
        // there.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_TEXT));

        // getNextStartedActivity consumes what it returns, so the next call sees the link's
        // intent, not the chooser.
        activity.findViewById(R.id.social_twitter).performClick();
        assertEquals("https://example.com/follow", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
