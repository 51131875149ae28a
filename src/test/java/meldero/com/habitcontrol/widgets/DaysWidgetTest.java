/*
 * One Robolectric test places a DaysWidget through the shadow AppWidgetManager and checks how it
 * shows a streak start set 3 days and 5 hours back. It then runs DaysWidgetConfigureActivity for
 * that widget id, sets a black text color, turns on the hour line and changes the text size. After
 * saving, it checks the per-widget preferences, the result given back to the host and the update
 * broadcast. Last, it calls onUpdate with the broadcast's ids, as a host would, and checks the
 * redrawn views use the saved settings.
 */
package meldero.com.habitcontrol.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import meldero.com.habitcontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class DaysWidgetTest {

    @Test
    public void configuredWidgetShowsTheStreakWithItsSettings() {
        Context context = RuntimeEnvironment.getApplication();
        // 3 × 86,400,000 + 5 × 3,600,000 = 277,200,000 ms back: 3 whole days, then 5 hours left
        // over, which the top line shows later.
        context.getSharedPreferences("com.meldero.habits", 0).edit().putLong("streak", System.currentTimeMillis() - 3 * 86_400_000L - 5 * 3_600_000L).commit();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        // createWidget makes a widget id for the provider and keeps the view it renders, read back
        // through getViewFor.
        int id = widgets.createWidget(DaysWidget.class, R.layout.days_widget);
        View placed = widgets.getViewFor(id);
        assertEquals("3", ((TextView) placed.findViewById(R.id.days_widget_count)).getText().toString());
        assertEquals(context.getString(R.string.days), ((TextView) placed.findViewById(R.id.days_widget_bottom)).getText().toString());
        // The top line is hidden until the hour option is turned on.
        assertEquals(View.GONE, placed.findViewById(R.id.days_widget_top).getVisibility());

        DaysWidgetConfigureActivity config = Robolectric.buildActivity(DaysWidgetConfigureActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        config.findViewById(R.id.widget_config_primary_toggle).performClick();
        // The options panel should follow the toggle, whichever state the click leaves it in.
        assertEquals(config.primaryToggle.isChecked() ? View.VISIBLE : View.GONE, config.primaryOptions.getVisibility());
        config.hourSwitch.setChecked(true);
        assertEquals(View.VISIBLE, config.topTextView.getVisibility());
        ((RadioButton) config.findViewById(R.id.widget_config_text_black)).setChecked(true);
        ((SeekBar) config.findViewById(R.id.widget_config_text_size)).setProgress(40);
        // The preview's count text should be 62 after progress 40, the same size the save step
        // stores.
        assertEquals(62f, config.countTextView.getTextSize(), 0.01f);
        config.findViewById(R.id.widget_config_save).performClick();

        // Each key ends in the widget id, so several widgets keep separate settings in one file.
        SharedPreferences saved = context.getSharedPreferences("meldero.com.habitcontrol.DaysWidget", 0);
        assertEquals("#000000", saved.getString("textColor_" + id, ""));
        assertTrue(saved.getBoolean("textHourEnabled_" + id, false));
        assertEquals(62f, saved.getFloat("textSize_" + id, 0f), 0.01f);
        // The config activity must return RESULT_OK with the same widget id and finish, as the
        // widget host expects.
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(config.isFinishing());
        Intent update = shadowOf((android.app.Application) context).getBroadcastIntents().get(0);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        // Runs tasks the save step delayed by up to 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // The host redraws the widget on the update broadcast.
        new DaysWidget().onUpdate(context, manager, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        placed = widgets.getViewFor(id);
        TextView top = placed.findViewById(R.id.days_widget_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        // The top line should begin with 5, the hours left over after the 3 whole days.
        assertTrue(top.getText().toString().startsWith("5"));
        assertEquals(Color.BLACK, ((TextView) placed.findViewById(R.id.days_widget_count)).getCurrentTextColor());
    }
}
