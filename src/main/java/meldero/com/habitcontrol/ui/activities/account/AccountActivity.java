/*
 * Builds the account screen from its layout, gives each of its four buttons its own
 * ButtonClickHandler, and shows the user name. It listens on EventBus only between onStart and
 * onStop, passing each LoadingEvent to ThunkTask 7. showFragment adds a pane to the fragment
 * container, then hands the title to ThunkTask 8; h passes the closing pane to ThunkTask 9, then
 * hides the progress bar, shows and enables every button and shows the name again.
 */
package meldero.com.habitcontrol.ui.activities.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import meldero.com.habitcontrol.ui.activities.UpActivity;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;

import app.account.ui.ClickHandler;
import app.account.ui.LoadingEvent;
import app.friends.ThunkTask;
import app.ui.actions.ButtonClickHandler;
import common.DateTimeUtilsKt;
import common.PrefsStore;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.onBoarding.OnBoardingActivity;

/**
 * Account screen: Change password, Link purchase, Devices and Sign out. A pane opens in the
 * container over the hidden buttons and hands itself back through h(fragment) when it closes.
 * Signed out, it opens the sign-in screen instead.
 */
public class AccountActivity extends UpActivity implements ClickHandler {
    public static int state;

    /** The views the account tasks read. */
    public static final class Binding {
        public final ProgressBar progressBar;
        public final TextView messageText;

        Binding(ProgressBar progressBar, TextView messageText) {
            this.progressBar = progressBar;
            this.messageText = messageText;
        }
    }

    /**
     * Set in onCreate only for a signed-in user; when the screen redirects to onboarding, this,
     * context and buttons stay null.
     */
    public Binding binding;
    public View context;
    public dialogs.LongSnackbar confirmDialog;
    public ArrayList<Button> buttons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The redirect returns before setContentView, so no views or listeners are set up on a
        // screen that is about to finish.
        if (!DateTimeUtilsKt.hasUserData()) {
            startActivity(new Intent(this, OnBoardingActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_account);
        binding = new Binding(findViewById(R.id.account_progress_bar), findViewById(R.id.account_message_text));
        context = findViewById(R.id.account_root);
        // The cast on the first view makes Arrays.asList infer Button for all four findViewById
        // results.
        buttons = new ArrayList<>(Arrays.asList((Button) findViewById(R.id.account_change_pass_button),
                findViewById(R.id.account_link_purchase_button), findViewById(R.id.account_devices_button),
                findViewById(R.id.account_sign_out_button)));
        // Each handler gets its own button and this activity, so one handler kind serves all four
        // buttons.
        for (Button b : buttons) b.setOnClickListener(new ButtonClickHandler(1, b, this));
        showUserName();
    }

    private void showUserName() {
        // A name passed in the launch intent wins; otherwise the one saved under "un", or empty
        // text when none is saved.
        String name = getIntent().getStringExtra("username");
        if (name == null) name = PrefsStore.habitsPrefs.getString("un", "");
        binding.messageText.setText(name);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if a subscriber registers twice, so registration only happens when it is
        // not already registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoading(LoadingEvent event) {
        new ThunkTask(7, event, this).invoke();
    }

    /** Opens a pane over the buttons, with its title as the message. */
    public void showFragment(Fragment fragment, String title) {
        // commitNow adds the pane synchronously, so it is already attached when ThunkTask 8 runs.
        getSupportFragmentManager().beginTransaction().add(R.id.account_fragment_container, fragment, title).commitNow();
        new ThunkTask(8, this, title).invoke();
    }

    /** A pane has closed: it is removed and the buttons come back. */
    public void h(Fragment fragment) {
        new ThunkTask(9, this, fragment).invoke();
        if (binding.progressBar != null) binding.progressBar.setVisibility(View.GONE);
        for (Button b : buttons) {
            b.setVisibility(View.VISIBLE);
            b.setEnabled(true);
        }
        showUserName();
    }
}
