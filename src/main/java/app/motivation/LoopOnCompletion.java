package app.motivation;

import android.media.MediaPlayer;

/**
 * Installed by playMusic; it restarts whatever player fragment.musicPlayer holds when the track
 * ends.
 */
public final class LoopOnCompletion implements MediaPlayer.OnCompletionListener {
    public final UrgeFragment fragment;

    public LoopOnCompletion(UrgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Restart the music so it keeps playing in a loop
        this.fragment.musicPlayer.start();
    }
}
