package meldero.com.habitcontrol.ui.activities.urge;

import androidx.appcompat.app.AppCompatActivity;

/** The urge screen (its screen belongs to its own issue; Home only starts it). */
public class UrgeActivity extends AppCompatActivity {
}
