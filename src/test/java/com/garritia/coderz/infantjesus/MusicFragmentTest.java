/*
 * Robolectric tests for the two novena audio screens, run through one index table so that the same
 * steps cover both. Play must hide play and show the other controls, and forward and rewind must
 * move 2000 ms but only while inside the 10000 ms track. Pause must hold the place, and stop must
 * return to zero. Leaving a screen must release its player and stop the 100 ms updater. Looper
 * time is moved by hand, so positions can be checked to the millisecond.
 */
package com.garritia.coderz.infantjesus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicFragmentTest {

    /**
     * Both tables share one order: 0 drawer item, 1 play, 2 pause, 3 stop, 4 forward, 5 rewind, 6
     * seek bar, 7 running time, 8 track length, which the helpers use as indexes.
     */
    private static final int[] ENGLISH = {R.id.english_audio, R.id.play, R.id.pause, R.id.stop, R.id.forward,
        R.id.revind, R.id.media_seekbar, R.id.song_duration_running, R.id.song_duration_display};
    private static final int[] KONKANI = {R.id.konkani_audio, R.id.konkani_play, R.id.konkani_pause,
        R.id.konkani_stop, R.id.konkani_forward, R.id.konkani_revind, R.id.konkani_media_seekbar,
        R.id.konkani_song_duration_running, R.id.konkani_song_duration_display};

    private MainActivity activity;
    private View screen;
    private int[] ids;

    @Before
    public void start() {
        // Frames drawn as the views change would otherwise move the clock, and the track with it.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        activity = Screens.start();
    }

    /**
     * Keeps the novena's ids and view so view() can resolve indexes against this screen.
     */
    private Fragment open(int[] novena) throws Exception {
        ids = novena;
        Fragment novenaScreen = Screens.open(activity, ids[0]);
        screen = novenaScreen.getView();
        return novenaScreen;
    }

    private View view(int index) {
        return screen.findViewById(ids[index]);
    }

    private void click(int index) {
        view(index).performClick();
    }

    /** Lets the track play on and the 100 ms updater run. */
    private void playFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The seek bar's progress is in milliseconds, and the running label shows whole seconds
     * rounded down.
     */
    private void assertAt(int millis, String running) {
        assertEquals(millis, ((SeekBar) view(6)).getProgress());
        assertEquals(running, ((TextView) view(7)).getText().toString());
    }

    /**
     * Checks the play button against one visibility and the four controls at indexes 2 to 5
     * against another.
     */
    private void assertShown(int play, int others) {
        assertEquals(play, view(1).getVisibility());
        for (int i = 2; i <= 5; i++) {
            assertEquals(others, view(i).getVisibility());
        }
    }

    @Test
    public void eachNovenaPlaysSkipsAndStops() throws Exception {
        for (int[] novena : new int[][] {ENGLISH, KONKANI}) {
            open(novena);
            assertShown(View.VISIBLE, View.INVISIBLE);
            click(1);
            // While playing, play is gone and pause, stop, forward and rewind are shown.
            assertShown(View.GONE, View.VISIBLE);
            playFor(3000);
            // The seek bar's maximum is the track length from Screens, shown as 10 seconds.
            assertEquals(Screens.TRACK_MILLIS, ((SeekBar) view(6)).getMax());
            assertEquals("0 min, 10 sec", ((TextView) view(8)).getText().toString());
            assertAt(3000, "0 min, 3 sec");
            // Forward adds 2000: 3000 + 2000 = 5000, then 100 ms of play gives 5100, shown as 5
            // sec.
            click(4);
            playFor(100);
            assertAt(5100, "0 min, 5 sec");
            // Rewind takes off 2000: 5100 - 2000 = 3100, then 100 ms gives 3200.
            click(5);
            playFor(100);
            assertAt(3200, "0 min, 3 sec");
            // Stop returns to 0 and to the start layout, with only play visible.
            click(3);
            playFor(100);
            assertAt(0, "0 min, 0 sec");
            assertShown(View.VISIBLE, View.INVISIBLE);
        }
    }

    @Test
    public void pauseHoldsThePlaceAndSkipsStayInsideTheTrack() throws Exception {
        open(ENGLISH);
        click(1);
        playFor(1000);
        // Paused at 1000 ms, so another 500 ms of looper time must not move the position.
        click(2);
        playFor(500);
        assertAt(1000, "0 min, 1 sec");
        assertEquals(View.VISIBLE, view(1).getVisibility());
        assertEquals(View.VISIBLE, view(3).getVisibility());
        assertEquals(View.GONE, view(4).getVisibility());

        // After resuming at 1000, a rewind would go below zero, so it is not applied; 100 ms of
        // play then gives 1100.
        click(1);
        click(5);
        playFor(100);
        assertAt(1100, "0 min, 1 sec");
        // From 1100, four forwards give 3100, 5100, 7100 and 9100; the fifth would reach 11100,
        // past 10000, so it is not applied, and 100 ms of play gives 9200.
        for (int i = 0; i < 5; i++) {
            click(4);
        }
        playFor(100);
        assertAt(9200, "0 min, 9 sec");
    }

    @Test
    public void leavingANovenaReleasesItsPlayerAndStopsTheUpdater() throws Exception {
        for (int[] novena : new int[][] {ENGLISH, KONKANI}) {
            // Keeps the screen itself, because after switching away Screens.shown returns a
            // different one.
            Fragment novenaScreen = open(novena);
            click(1);
            playFor(1000);
            click(2);
            // Opening a prayer replaces the novena screen while screen and ids still point at the
            // old view.
            Screens.open(activity, R.id.english_prayer);
            ((TextView) view(7)).setText("");
            // A label blanked after leaving must still be blank 500 ms later, so the updater no
            // longer writes to it.
            playFor(500);
            assertEquals("", ((TextView) view(7)).getText().toString());
            // The player is read from the screen's private field "player"; END is the shadow's
            // state for a released player.
            Field player = novenaScreen.getClass().getDeclaredField("player");
            player.setAccessible(true);
            assertEquals(ShadowMediaPlayer.State.END,
                    shadowOf((MediaPlayer) player.get(novenaScreen)).getState());
        }
    }
}
