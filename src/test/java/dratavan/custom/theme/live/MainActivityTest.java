package dratavan.custom.theme.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import dratavan.custom.theme.live.ui.HomeFragment;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home");
        assertTrue(home instanceof HomeFragment);
        assertEquals("Home", activity.getSupportActionBar().getTitle().toString());
    }
}
