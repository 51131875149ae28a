package meldero.com.habitcontrol.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import app.events.TimestampEvent;
import app.habit.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's secondary screens: they wear the chosen theme (BaseActivity), tell the main screen
 * that the user is active (so its lock keeps its one-minute grace), and Up closes them.
 */
public abstract class UpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().post(new TimestampEvent(System.currentTimeMillis()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
