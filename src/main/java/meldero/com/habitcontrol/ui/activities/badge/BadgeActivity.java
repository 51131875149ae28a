package meldero.com.habitcontrol.ui.activities.badge;

import androidx.appcompat.app.AppCompatActivity;

/** The badges screen (its screen belongs to its own issue; Home only starts it). */
public class BadgeActivity extends AppCompatActivity {
}
