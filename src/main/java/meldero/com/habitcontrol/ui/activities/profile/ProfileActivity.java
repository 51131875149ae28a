package meldero.com.habitcontrol.ui.activities.profile;

import androidx.appcompat.app.AppCompatActivity;

/** The profile screen (its screen belongs to its own issue; Home only starts it). */
public class ProfileActivity extends AppCompatActivity {
}
