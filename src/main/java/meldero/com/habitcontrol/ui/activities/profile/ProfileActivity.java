package meldero.com.habitcontrol.ui.activities.profile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import meldero.com.habitcontrol.R;

/** Hosts ProfileGroup (opened from the Home profile menu). */
public class ProfileActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.profile_container, new ProfileGroup(), "profile").commit();
        }
    }
}
