/*
 * Robolectric tests for the main activity. Each drawer item must show its screen class and set the
 * toolbar title. The home button must open the drawer, and back must first close the drawer and
 * only then finish the activity. Prayer screens must use the stored font and size, with an English
 * font for English prayers and the other font elsewhere, and size 17 when nothing is stored.
 * Screens.start and Screens.open drive the activity as a user would and wait for each screen to
 * appear.
 */
package com.garritia.coderz.infantjesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachDrawerItemOpensItsScreenWithItsTitle() throws Exception {
        // Each row gives a drawer item id, the toolbar title it must set and the screen class it
        // must show.
        Object[][] items = {
            {R.id.english_prayer, "English Prayer", EnglishPrayerFragment.class},
            {R.id.english_v2, "English v2 Prayer", EnglishV2PrayerFragment.class},
            {R.id.konkani_prayer, "Konkani Prayer", KonkaniPrayerFragment.class},
            {R.id.konkani_v2, "Konkani v2 Prayer", KonkaniV2PrayerFragment.class},
            {R.id.kannda_prayer, "Kannada Prayer", KannadaPrayerFragment.class},
            {R.id.english_audio, "English Novena Audio", EnglishMusicFragment.class},
            {R.id.konkani_audio, "Konkani Novena Audio", KonkaniMusicFragment.class},
            {R.id.setting, "Setting", FontSettingsFragment.class},
            {R.id.about_us, "About us", AboutUsFragment.class},
        };
        MainActivity activity = Screens.start();
        // Before any drawer pick, the main content already holds the Konkani prayer screen.
        assertEquals(KonkaniPrayerFragment.class, Screens.shown(activity).getClass());
        for (Object[] item : items) {
            // open returns only once a new screen with a view is shown, so the class check cannot
            // see the previous screen.
            assertEquals(item[2], Screens.open(activity, (Integer) item[0]).getClass());
            assertEquals(item[1], activity.toolbar.getTitle());
        }
    }

    @Test
    public void homeOpensTheDrawerAndBackClosesItFirst() {
        MainActivity activity = Screens.start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Robolectric's clickMenuItem sends android.R.id.home as the toolbar's home button would.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // With the drawer open, back only closes it.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // With the drawer closed, the same back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The drawer's animation moves only as it is drawn. */
    private static void settle(DrawerLayout drawer) {
        // One hundred steps of 16 ms give the drawer about 1.6 s of frames to finish opening or
        // closing.
        for (int i = 0; i < 100; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void prayersShowTheStoredFontAndSize() throws Exception {
        // Stored before start, so every prayer screen below reads these values.
        FontUtils.setStringPreference("english", "Roboto-Medium.ttf", context);
        FontUtils.setStringPreference("font", "br.ttf", context);
        FontUtils.setIntPreference("fb", 25, context);
        // Each row gives a drawer item, its text view, the typeface file it must use and the
        // string it must show; English screens take the "english" preference and the rest take
        // "font".
        Object[][] prayers = {
            {R.id.english_prayer, R.id.english_text, "Roboto-Medium.ttf", R.string.english_content},
            {R.id.english_v2, R.id.english_v2_text, "Roboto-Medium.ttf", R.string.english_v2_content},
            {R.id.konkani_prayer, R.id.konkani_text, "br.ttf", R.string.konkani_content},
            {R.id.konkani_v2, R.id.konkani_v2_text, "br.ttf", R.string.konkani_v2_content},
            {R.id.kannda_prayer, R.id.kannada_text, "br.ttf", R.string.kannada_content},
        };
        MainActivity activity = Screens.start();
        for (Object[] prayer : prayers) {
            TextView text = Screens.open(activity, (Integer) prayer[0]).getView().findViewById((Integer) prayer[1]);
            assertSame(FontUtils.loadTypeface(context, (String) prayer[2]), text.getTypeface());
            // The stored 25 must come out as 25 pixels exactly.
            assertEquals(25f, text.getTextSize(), 0f);
            assertEquals(context.getString((Integer) prayer[3]), text.getText().toString());
        }
    }

    @Test
    public void withNothingStoredThePrayerHasTheDefaultFontAndSize17() {
        // The Konkani prayer is shown at start, so its text view can be found on the activity
        // without opening a screen.
        TextView text = Screens.start().findViewById(R.id.konkani_text);
        assertSame(FontUtils.loadTypeface(context, "NUDIKVKK.TTF"), text.getTypeface());
        // Without a stored size the prayer shows 17; the splash, which stores 22 on first launch,
        // is not run here.
        assertEquals(17f, text.getTextSize(), 0f);
    }
}
