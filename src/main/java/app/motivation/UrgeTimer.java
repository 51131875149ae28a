package app.motivation;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import meldero.com.habitcontrol.R;

import analytics.Analytics;

/**
 * Two modes share this timer. The one-argument constructor builds a 500 ms retry that only tries
 * the alarm again. The two-argument one counts the urge down, ticking every second.
 */
public final class UrgeTimer extends CountDownTimer {
    // 0: short retry timer that plays the alarm, otherwise the urge countdown
    public final int mode;
    public final UrgeFragment fragment;

    public UrgeTimer(UrgeFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.mode = 1;
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0:
                break;
            // Minutes are not wrapped at 60, so 3725000 ms shows as 62:05. Seconds below 10 get a
            // leading zero, so 125000 ms shows as 2:05.
            default: {
                // Calculate seconds
                long seconds = (millisUntilFinished / 1000) % 60;

                // Update timer text based on the remaining time
                if (seconds < 10)
                    fragment.timerText.setText(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) + ":" + "0" + (seconds));
                else fragment.timerText.setText(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) + ":" + (seconds));
                break;
            }
        }
    }

    @Override
    public final void onFinish() {
        switch (mode) {
            // Retry mode starts an alarm only if none exists. A failure is logged and shown as a
            // short toast, with no further retry.
            case 0: {
                try {
                    Uri alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);

                    // Play the alarm sound if it's not already playing
                    if (fragment.alarmPlayer == null) {
                        MediaPlayer player = MediaPlayer.create(fragment.getActivity(), alarmUri);
                        fragment.alarmPlayer = player;
                        player.start();
                    }
                } catch (Exception e) {
                    Analytics.getInstance().recordException(e);
                    // getActivity() can be null once the fragment is detached, so the toast gets
                    // its own guard.
                    try {
                        Toast.makeText(fragment.getActivity(), R.string.error_playing_sound, Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        Analytics.getInstance().recordException(ex);
                    }
                }
                return;
            }
            default: {
                // Track meditation completion event
                Analytics.getInstance().logEvent("Meditation Completed");
                fragment.timerText.setText("00:00");

                // Update the urge toggle button text
                fragment.urgeToggle.setText(R.string.stop_alarm);

                // The music is released whether or not the alarm starts. A failure also starts a
                // 500 ms retry timer.
                try {
                    Uri alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);

                    // Play the alarm sound if it's not already playing
                    if (fragment.alarmPlayer == null) {
                        fragment.alarmPlayer = MediaPlayer.create(fragment.getActivity(), alarmUri);
                        fragment.alarmPlayer.start();
                    }

                    // Stop the background music
                    fragment.releaseMusic();
                } catch (Exception e) {
                    fragment.releaseMusic();
                    try {
                        // Retry playing the alarm shortly
                        new UrgeTimer(fragment).start();
                    } catch (Exception ex) {
                        // Log the exception for debugging
                        Analytics.getInstance().recordException(ex);
                    }
                }
                return;
            }
        }
    }

    /**
     * Retry timer: fires once after 500 ms. Mode 0 makes onTick do nothing and onFinish only retry
     * the alarm.
     */
    public UrgeTimer(UrgeFragment fragment) {
        super(500, 500);
        this.mode = 0;
        this.fragment = fragment;
    }

    private void updateRemaining(long millisUntilFinished) {
    }
}
