package meldero.com.habitcontrol.ui.activities;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/** The app's secondary screens: Up in the action bar closes the screen. */
public abstract class UpActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
