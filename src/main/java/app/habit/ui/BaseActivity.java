/*
 * Base for the app's activities: it applies the chosen theme before creation and lets subclasses
 * fit their root view to system window insets. On Android 15 and later it also places a full-width
 * view at the top of the content frame. That view is colored from the theme's primary color and
 * receives window insets through its own listener.
 */
package app.habit.ui;

import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import colors.ThemeColors;

import appcontext.AppContextHolder;

import insets.InsetsListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import meldero.com.habitcontrol.R;

import tc.ThemeSettings;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the theme is in place before the superclass creates
        // anything that reads it.
        ThemeColors.applyTheme(this);
        super.onCreate(savedInstanceState);
    }

    public final void setupWindows(View rootBinding) {
        Intrinsics.checkNotNullParameter(rootBinding, "rootBinding");
        int primaryColor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Dark mode takes precedence over the theme choice.
            if (ThemeSettings.darkMode) {
                primaryColor = AppContextHolder.getContext().getColor(R.color.darkPrimary);
            } else {
                // Ordinals 1 to 5 map to purple, red, teal, lush and sun; any other ordinal,
                // including 0, falls back to cobalt.
                switch (ThemeSettings.currentTheme.ordinal()) {
                    case 1:
                        primaryColor = AppContextHolder.getContext().getColor(R.color.purplePrimary);
                        break;
                    case 2:
                        primaryColor = AppContextHolder.getContext().getColor(R.color.redPrimary);
                        break;
                    case 3:
                        primaryColor = AppContextHolder.getContext().getColor(R.color.tealPrimary);
                        break;
                    case 4:
                        primaryColor = AppContextHolder.getContext().getColor(R.color.lushPrimary);
                        break;
                    case 5:
                        primaryColor = AppContextHolder.getContext().getColor(R.color.sunPrimary);
                        break;
                    default:
                        primaryColor = AppContextHolder.getContext().getColor(R.color.cobaltPrimary);
                        break;
                }
            }
            int barColor = ThemeColors.statusBarColor(primaryColor);
            ViewGroup contentView = findViewById(android.R.id.content);
            View statusBarView = new View(this);
            statusBarView.setBackgroundColor(barColor);
            // The view has zero height at first and is pinned to the top of the FrameLayout
            // content frame.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
            lp.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(lp);
            contentView.addView(statusBarView);
            ViewCompat.setOnApplyWindowInsetsListener(statusBarView, new InsetsListener(4));
        }
        // Applied on every Android version, unlike the status bar view above.
        ViewCompat.setOnApplyWindowInsetsListener(rootBinding, new InsetsListener(3));
    }
}
