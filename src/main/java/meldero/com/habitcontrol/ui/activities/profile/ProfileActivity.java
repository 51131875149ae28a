package meldero.com.habitcontrol.ui.activities.profile;

import android.os.Bundle;

import meldero.com.habitcontrol.ui.activities.UpActivity;

import meldero.com.habitcontrol.R;

/** Hosts ProfileGroup (opened from the Home profile menu). */
public class ProfileActivity extends UpActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.profile_container, new ProfileGroup(), "profile").commit();
        }
    }
}
