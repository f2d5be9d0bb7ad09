/*
 * Robolectric tests for the splash activity. On first launch it must write the default font,
 * English font and size 22 to the shared preferences, then start MainActivity and finish after two
 * seconds of main-looper time. Back during the wait must finish it without starting anything, and
 * a font that is already stored must leave the settings as they are. Background tasks run inline
 * so the preferences can be read right after setup.
 */
package com.garritia.coderz.infantjesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FlashScreenTest {

    /**
     * Read through the same FontUtils accessor the app writes with; Robolectric gives every test a
     * fresh application, so each test begins with empty preferences.
     */
    private final SharedPreferences prefs = FontUtils.getPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void runBackgroundTasksAtOnce() {
        // Runnable::run runs each AsyncTask body on the calling thread, so setup() returns only
        // after the defaults are written and the checks below cannot race them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void firstLaunchStoresDefaultsThenOpensMainScreenAfterTwoSeconds() {
        FlashScreen splash = Robolectric.buildActivity(FlashScreen.class).setup().get();
        assertEquals("NUDIKVKK.TTF", prefs.getString("font", null));
        assertEquals("Roboto-Regular.ttf", prefs.getString("english", null));
        assertEquals(22, prefs.getInt("fb", 0));

        // Nothing is started before the delay has passed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Moves the main looper's clock ahead two seconds, which runs the delayed launch of the
        // main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashClosesItWithoutOpeningTheMainScreen() {
        ActivityController<FlashScreen> splash = Robolectric.buildActivity(FlashScreen.class).setup();
        // Back finishes the splash; the activity is then torn down before the clock moves, so the
        // later check shows the pending launch never fires.
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void launchWithAStoredFontKeepsTheSettings() {
        // A stored font marks a later launch: the stored value stays, and no size is written.
        FontUtils.setStringPreference("font", "br.ttf", RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(FlashScreen.class).setup();
        assertEquals("br.ttf", prefs.getString("font", null));
        assertFalse(prefs.contains("fb"));
    }
}
