/*
 * Plays one bundled audio track with play, pause, stop, skip-forward and rewind buttons, a red
 * seek bar and two time labels. onCreateView binds the views before onActivityCreated creates the
 * MediaPlayer and Handler and wires the buttons, which read those view fields. Play starts a
 * Runnable that reposts itself every 100 ms and copies the player position into the shared
 * position field, the seek bar and the labels. The skip buttons read and move that same field.
 * onDestroy cancels the Runnable and releases the player.
 */
package com.garritia.coderz.infantjesus;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.concurrent.TimeUnit;

public class KonkaniMusicFragment extends Fragment {

    private MediaPlayer player;
    /**
     * Position in milliseconds, set by each updater tick and by the skip buttons, so a skip counts
     * from the last tick.
     */
    private double position = 0.0;
    private Handler handler;
    /**
     * Track length in milliseconds, read once; it is the seek bar maximum and the upper limit for
     * forward skips.
     */
    private double duration = 0.0;
    private SeekBar seekBar;
    public TextView durationDisplay, runningDisplay;
    ImageView playButton, stopButton, pauseButton, forwardButton, rewindButton;


    /**
     * Step in milliseconds for one forward or rewind click.
     */
    private int forwardSkipMillis = 2000;
    private int rewindSkipMillis = 2000;

    // Refreshes the seek bar and the time labels every 100 ms
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            position = player.getCurrentPosition();
            seekBar.setProgress((int) position);
            long minSongStartDisplay = TimeUnit.MILLISECONDS.toMinutes((long) duration);
            // Seconds left after whole minutes: for 250000 ms, toSeconds gives 250 and 4 minutes
            // give 240, so the label reads "4 min, 10 sec".
            long secSongStartDisplay = TimeUnit.MILLISECONDS.toSeconds((long) duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration));
            durationDisplay.setText(String.format("%d min, %d sec",minSongStartDisplay, secSongStartDisplay));

            long minRunningSongDisplay = TimeUnit.MILLISECONDS.toMinutes((long) position);
            long secRunningSongDisplay = TimeUnit.MILLISECONDS.toSeconds((long) position) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) position));
            runningDisplay.setText(String.format("%d min, %d sec",minRunningSongDisplay, secRunningSongDisplay ));
            // Reposting keeps the loop running until onDestroy removes the callbacks.
            handler.postDelayed(this, 100);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // MediaPlayer.create returns an already prepared player, so getDuration is usable at once.
        player = MediaPlayer.create(getActivity(), R.raw.konkani);
        // The Handler uses this thread's looper, so updater ticks run on the UI thread and may
        // touch views.
        handler = new Handler();
        duration = player.getDuration();
        position = player.getCurrentPosition();
        seekBar.setMax((int) duration);

        seekBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        // SeekBar.getThumb exists only from API 16, so the thumb is tinted only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            seekBar.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        }

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.start();
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.VISIBLE);
                forwardButton.setVisibility(View.VISIBLE);
                rewindButton.setVisibility(View.VISIBLE);
                seekBar.setProgress((int) position);
                handler.postDelayed(progressUpdater,100);
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.pause();
                rewindButton.setVisibility(View.GONE);
                forwardButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.VISIBLE);

            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.seekTo(0);
                // INVISIBLE, unlike GONE in pause, keeps the hidden buttons' space in the layout.
                rewindButton.setVisibility(View.INVISIBLE);
                forwardButton.setVisibility(View.INVISIBLE);
                pauseButton.setVisibility(View.INVISIBLE);
                stopButton.setVisibility(View.INVISIBLE);
                // Seeking to 0 and then pausing acts as a stop that lets the next start run
                // without the prepare call MediaPlayer.stop would require.
                player.pause();
                playButton.setVisibility(View.VISIBLE);
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With position 99000 and duration 100000, the target 101000 passes the end, so
                // the click does nothing.
                if ((position + forwardSkipMillis) <= duration) {
                    position = position + forwardSkipMillis;
                    player.seekTo((int) position);
                }
            }
        });

        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must stay above zero: from 2000 or 900 the click does nothing.
                if ((position - rewindSkipMillis) > 0) {
                    position = position - rewindSkipMillis;
                    player.seekTo((int) position);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.konkani_music, container, false);

        durationDisplay = (TextView) rootView.findViewById(R.id.konkani_song_duration_display);
        runningDisplay = (TextView) rootView.findViewById(R.id.konkani_song_duration_running);
        seekBar = (SeekBar) rootView.findViewById(R.id.konkani_media_seekbar);
        playButton = (ImageView) rootView.findViewById(R.id.konkani_play);
        pauseButton = (ImageView) rootView.findViewById(R.id.konkani_pause);
        rewindButton = (ImageView) rootView.findViewById(R.id.konkani_revind);
        forwardButton = (ImageView) rootView.findViewById(R.id.konkani_forward);
        stopButton = (ImageView) rootView.findViewById(R.id.konkani_stop);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the updater and stops a playing player, then releases the player, paused or not.
        handler.removeCallbacks(progressUpdater);
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.isPlaying();

    }
}
