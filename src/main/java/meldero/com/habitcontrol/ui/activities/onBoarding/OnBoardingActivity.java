package meldero.com.habitcontrol.ui.activities.onBoarding;

import androidx.appcompat.app.AppCompatActivity;

/** The sign-in screen (its screen belongs to its own issue; Home only starts it). */
public class OnBoardingActivity extends AppCompatActivity {
}
