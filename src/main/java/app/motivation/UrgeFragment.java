/*
 * Runs the urge screen. When the activity is created, six texts fade in one after another and the
 * urge toggle gets its click listener. Calm music is played through playMusic, either a
 * user-picked audio document or the bundled track, and LoopOnCompletion restarts it at its end.
 * The fragment shares musicPlayer, alarmPlayer, timerText and urgeToggle with UrgeTimer. UrgeTimer
 * writes the countdown text, starts the alarm into alarmPlayer and calls releaseMusic when it
 * finishes. The options menu turns music on or off and opens a document picker with request code
 * 100, whose result is stored by onActivityResult.
 */
package app.motivation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import app.ui.listeners.ScreenClickListener;

import app.forum.DeferredTask;

import common.PrefsStore;
import common.DateTimeUtilsKt;

import icons.IconBuilder;

import icons.IconType;

import analytics.Analytics;

import meldero.com.habitcontrol.R;

public final class UrgeFragment extends Fragment {
    public CountDownTimer timer;

    public TextView textView2;

    public TextView textView3;

    public TextView textView4;

    public TextView textView5;

    public TextView textView6;

    public TextView donateTextView;
    public AnimatorSet fadeAnimator;
    /**
     * Alarm sound player. UrgeTimer creates one only while this is null, and onStop stops,
     * releases and nulls it, so null means no alarm is held.
     */
    public MediaPlayer alarmPlayer;
    /**
     * Calm music player. playMusic assigns it, and releaseMusic and onDestroy release it and set
     * it back to null.
     */
    public MediaPlayer musicPlayer;
    public ToggleButton urgeToggle;
    public TextView timerText;
    public int counter;
    /**
     * Picked audio document, or null to fall back to the bundled track.
     */
    public Uri musicUri;
    /**
     * Starts true, but onActivityCreated overwrites it from the calm_music_enabled preference, and
     * the menu item keeps the field and the preference in step.
     */
    public boolean calmMusicEnabled = true;

    /**
     * Does nothing while calm music is disabled. Otherwise it resolves the source from the
     * music_location preference, creates a player and starts it. If MediaPlayer.create returns
     * null for an unreadable source, the start call throws and ends in the catch, which records
     * the error and shows a toast.
     */
    public final void playMusic() {
        boolean enabled = this.calmMusicEnabled;

        if (enabled) {
            // The "no choice" marker is the literal string "null", as written by onActivityResult
            // on cancel, not a Java null.
            if (!PrefsStore.getString("music_location", "null", "com.meldero.habits").equals("null"))
                this.musicUri = Uri.parse(PrefsStore.getString("music_location", "null", "com.meldero.habits"));
            else this.musicUri = null;
            try {
                MediaPlayer player;
                if (musicUri != null) {
                    player = MediaPlayer.create(this.getActivity(), this.musicUri);
                } else {
                    player = MediaPlayer.create(this.getActivity(), R.raw.perspectives);
                }

                this.musicPlayer = player;
                this.musicPlayer.start();
                musicPlayer.setOnCompletionListener(new LoopOnCompletion(this));

            } catch (Exception e) {
                Analytics.getInstance().recordException(e);
                Toast.makeText(getActivity(), R.string.error_playing_sound, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }

    }

    /**
     * Releasing then nulling the field makes a second call do nothing. Errors from release are
     * recorded instead of thrown, so callers such as UrgeTimer.onFinish carry on.
     */
    public final void releaseMusic() {
        try {
            if (this.musicPlayer != null) {
                MediaPlayer player = this.musicPlayer;
                player.release();
                this.musicPlayer = null;
            }
        } catch (Exception e) {
            Analytics.getInstance().recordException(e);
        }

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up through the hosting activity rather than this fragment's own view,
        // so these ids must be present in the activity's hierarchy by now.
        Activity activity = this.getActivity();
        this.donateTextView = (TextView) activity.findViewById(R.id.donate_text_view);
        activity = this.getActivity();
        this.textView2 = (TextView) activity.findViewById(R.id.textView2);
        activity = this.getActivity();
        this.textView3 = (TextView) activity.findViewById(R.id.textView3);
        activity = this.getActivity();
        this.textView4 = (TextView) activity.findViewById(R.id.textView4);
        activity = this.getActivity();
        this.textView5 = (TextView) activity.findViewById(R.id.textView5);
        activity = this.getActivity();
        this.textView6 = (TextView) activity.findViewById(R.id.textView6);
        activity = this.getActivity();
        this.timerText = (TextView) activity.findViewById(R.id.textview_urge_timer);
        activity = this.getActivity();
        this.urgeToggle = (ToggleButton) activity.findViewById(R.id.button_urge);
        // Alpha is set to 0 below, so the texts only appear through the fade.
        this.donateTextView.setVisibility(View.VISIBLE);
        this.textView2.setVisibility(View.VISIBLE);
        this.textView3.setVisibility(View.VISIBLE);
        this.textView4.setVisibility(View.VISIBLE);
        this.textView5.setVisibility(View.VISIBLE);
        this.textView6.setVisibility(View.VISIBLE);
        ObjectAnimator donateFade = ObjectAnimator.ofFloat(this.donateTextView, "alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator fade2 = ObjectAnimator.ofFloat(this.textView2, "alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator fade3 = ObjectAnimator.ofFloat(this.textView3, "alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator fade4 = ObjectAnimator.ofFloat(this.textView4, "alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator fade5 = ObjectAnimator.ofFloat(this.textView5, "alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator fade6 = ObjectAnimator.ofFloat(this.textView6, "alpha", new float[]{0.0F, 1.0F});
        this.fadeAnimator = new AnimatorSet();
        this.donateTextView.setText(R.string.having_urges);
        this.donateTextView.setAlpha(0.0F);
        this.textView2.setAlpha(0.0F);
        this.textView3.setAlpha(0.0F);
        this.textView4.setAlpha(0.0F);
        this.textView5.setAlpha(0.0F);
        this.textView6.setAlpha(0.0F);
        // Fade the texts in one after another
        this.fadeAnimator.playSequentially(donateFade, fade2, fade3, fade4, fade5, fade6);
        // The set's duration applies to each child, so every fade lasts 1000 ms, and in sequence
        // the sixth text is fully shown after about 6000 ms.
        this.fadeAnimator.setDuration(1000L);
        this.fadeAnimator.start();
        // Defaults to true when the preference was never written. Reading it here gives
        // onPrepareOptionsMenu and playMusic the stored choice.
        this.calmMusicEnabled = PrefsStore.getBoolean("calm_music_enabled", "com.meldero.habits", true);

        ToggleButton toggle = this.urgeToggle;
        toggle.setOnClickListener(new ScreenClickListener(this, 7));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by the select_music_file menu item.
        if (requestCode == 100) {
            Context activity;
            // Cancelling the picker resets to the bundled track. Other codes leave the stored
            // choice unchanged.
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    PrefsStore.putString2("music_location", "null");
                    Toast.makeText(this.getActivity(), R.string.using_default_music, Toast.LENGTH_LONG).show();
                }
            } else {
                Uri location;

                location = data.getData();
                this.musicUri = location;
                String uriText = this.musicUri.toString();
                // The URI is stored as a string so playMusic can reopen the same document in later
                // sessions.
                PrefsStore.putString2("music_location", uriText);
                activity = this.getActivity();
                // When the fragment is detached, the URI is still saved but no persistable
                // permission is taken for it.
                if (activity != null) {
                    ContentResolver resolver = activity.getContentResolver();

                    if (resolver != null) {
                        Uri uri = this.musicUri;
                        // Keep read and write access to the picked file
                        resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                }

            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.urge_menu, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are never
        // called.
        this.setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_urge, container, false);
    }

    /**
     * Releases music the same way releaseMusic does, but without catching errors. The alarm player
     * is handled separately in onStop.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        MediaPlayer player = this.musicPlayer;
        if (player != null) {
            player.release();
            this.musicPlayer = null;
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Context context;
        IconBuilder icon;

        // isChecked still holds the state from before this tap. Checked means music was on, so
        // this branch turns it off, and the else branch turns it on.
        if (item.getItemId() == R.id.calm_music) {
            this.calmMusicEnabled = item.isChecked();
            if (item.isChecked()) {
                item.setChecked(false);
                this.calmMusicEnabled = false;
                PrefsStore.putBoolean2("calm_music_enabled", "com.meldero.habits", false);
                // Turning music off stops any current track at once by releasing its player.
                this.releaseMusic();
                context = this.getContext();
                icon = new IconBuilder(context);
                icon.icon = IconType.MUSIC_OFF;
                icon.setColor(Color.WHITE);
                icon.setSize(24);
                item.setIcon(icon.build());
            } else {
                item.setChecked(true);
                this.calmMusicEnabled = true;
                PrefsStore.putBoolean2("calm_music_enabled", "com.meldero.habits", true);
                context = this.getContext();
                icon = new IconBuilder(context);
                icon.icon = IconType.MUSIC_ON;
                icon.setColor(Color.WHITE);
                icon.setSize(24);
                item.setIcon(icon.build());
                ToggleButton toggle = this.urgeToggle;
                // Music starts only while the urge toggle is checked. Enabling it at other times
                // only saves the preference and updates the icon.
                if (toggle.isChecked()) {
                    this.playMusic();
                }
            }
        } else if (item.getItemId() == R.id.select_music_file) {
            // Opens the system document picker for any audio type. The chosen URI comes back to
            // onActivityResult under request code 100.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("audio/*");
            this.startActivityForResult(intent, 100);
            DateTimeUtilsKt.postOnMainThread(new DeferredTask(this, 9));
        }

        // Handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs each time the menu is prepared, so the checkbox and icon always match calmMusicEnabled,
     * using the same icons as onOptionsItemSelected.
     */
    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Skips the update when the inflated menu has no calm_music item.
        if (menu.findItem(R.id.calm_music) != null) {
            menu.findItem(R.id.calm_music).setChecked(this.calmMusicEnabled);
            if (this.calmMusicEnabled) {
                MenuItem musicItem = menu.findItem(R.id.calm_music);
                Context context = this.getContext();
                IconBuilder icon = new IconBuilder(context);
                icon.icon = IconType.MUSIC_ON;
                icon.setColor(Color.WHITE);
                icon.setSize(24);
                musicItem.setIcon(icon.build());
            } else {
                MenuItem musicItem = menu.findItem(R.id.calm_music);
                Context context = this.getContext();
                IconBuilder icon = new IconBuilder(context);
                icon.icon = IconType.MUSIC_OFF;
                icon.setColor(Color.WHITE);
                icon.setSize(24);
                musicItem.setIcon(icon.build());
            }
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping the screen silences and releases the alarm. Music keeps its player until
        // onDestroy or releaseMusic.
        MediaPlayer player = this.alarmPlayer;
        // Stopping before release silences the alarm at once. Nulling the field lets a later
        // UrgeTimer finish create a fresh player, since it only creates one while the field is
        // null.
        if (player != null) {
            player.stop();
            player.release();
            this.alarmPlayer = null;
        }

    }
}
