package com.garritia.coderz.infantjesus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Opens the app's screens as a user does, for the tests. */
final class Screens {

    /** Length of the tracks that Robolectric's media player, the host's stand-in, reports. */
    static final int TRACK_MILLIS = 10000;

    static MainActivity start() {
        // This is set before the activity is built, so every player the activity creates reports a
        // 10000 ms track, whatever its source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MILLIS, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Picks a drawer item, then idles the main looper until the screen that MainActivity commits
     * from its background thread is shown.
     */
    static Fragment open(MainActivity activity, int itemId) throws InterruptedException {
        // Screens are compared by instance, so a new fragment of the same class as the current one
        // also counts.
        Fragment before = shown(activity);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // Up to 500 polls of 10 ms, about 5 s, because idle alone cannot wait for a commit from
        // another thread.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment now = shown(activity);
            if (now != before && now.getView() != null) {
                return now;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no screen shown for item " + itemId);
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }
}
