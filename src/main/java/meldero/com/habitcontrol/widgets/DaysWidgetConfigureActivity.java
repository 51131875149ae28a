/*
 * Collects display options for the DaysWidget named by the EXTRA_APPWIDGET_ID extra. onCreate
 * marks the result cancelled first and quits when no valid id arrived. It then binds the preview
 * views and attaches listeners, so the switches, the colour group, the size bar and the background
 * button change the preview live. The toggle, seek-bar, background and save listeners are all
 * built with this activity.
 */
package meldero.com.habitcontrol.widgets;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.MultiClickListener;
import app.ui.actions.ButtonClickHandler;
import app.ui.actions.SeekBarListener;
import app.ui.actions.ToggleVisibilityListener;

import meldero.com.habitcontrol.R;

/**
 * Configuration of a DaysWidget: text options (hours, the "days" literal, text colour), text size
 * and background colour, shown on a preview; Save stores them per widget id.
 */
public class DaysWidgetConfigureActivity extends AppCompatActivity {
    public static int initMarker;
    /**
     * Static copy of the id from the latest onCreate, set even when that id is invalid.
     */
    public static int widgetId;

    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Kept as a colour string, the same form DaysWidget passes to Color.parseColor.
     */
    public String textColor = "#FFFFFF";
    /**
     * Starts equal to DaysWidget's background default, so an untouched preview matches the widget.
     */
    public int backgroundColor = 0x66000000;
    public CompoundButton hourSwitch;
    public CompoundButton daysLiteralSwitch;
    public TextView previewText;
    public TextView countTextView;
    public TextView topTextView;
    public TextView bottomTextView;
    public CompoundButton primaryToggle;
    public View primaryOptions;
    public CompoundButton secondaryToggle;
    public View secondaryOptions;
    public View preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving without Save tells the host not to place the widget.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.days_widget_configure);
        Bundle extras = getIntent().getExtras();
        // Without extras the id stays INVALID_APPWIDGET_ID, and the check below closes the
        // activity.
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        widgetId = appWidgetId;
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // RESULT_CANCELED is already set, so finishing here reports a cancelled configuration.
            finish();
            return;
        }
        preview = findViewById(R.id.widget_config_preview);
        countTextView = findViewById(R.id.widget_config_count);
        // previewText is only a second name for the count view.
        previewText = countTextView;
        topTextView = findViewById(R.id.widget_config_top);
        bottomTextView = findViewById(R.id.widget_config_bottom);
        hourSwitch = findViewById(R.id.widget_config_hour_switch);
        daysLiteralSwitch = findViewById(R.id.widget_config_days_literal_switch);
        primaryToggle = findViewById(R.id.widget_config_primary_toggle);
        primaryOptions = findViewById(R.id.widget_config_primary_options);
        secondaryToggle = findViewById(R.id.widget_config_secondary_toggle);
        secondaryOptions = findViewById(R.id.widget_config_secondary_options);
        primaryToggle.setOnClickListener(new ToggleVisibilityListener(this, 0));
        secondaryToggle.setOnClickListener(new ToggleVisibilityListener(this, 1));
        // The switches only change the preview here, and they start from whatever checked state
        // the layout gives them.
        hourSwitch.setOnCheckedChangeListener((b, on) -> topTextView.setVisibility(on ? View.VISIBLE : View.GONE));
        daysLiteralSwitch.setOnCheckedChangeListener((b, on) -> bottomTextView.setVisibility(on ? View.VISIBLE : View.GONE));
        ((RadioGroup) findViewById(R.id.widget_config_text_color)).setOnCheckedChangeListener((g, id) -> {
            // Any checked id other than the black button, including -1 when the group is cleared,
            // picks white.
            textColor = id == R.id.widget_config_text_black ? "#000000" : "#FFFFFF";
            int color = android.graphics.Color.parseColor(textColor);
            countTextView.setTextColor(color);
            topTextView.setTextColor(color);
            bottomTextView.setTextColor(color);
        });
        ((SeekBar) findViewById(R.id.widget_config_text_size)).setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        Button colorButton = findViewById(R.id.widget_config_background_button);
        // The array holds a copy of backgroundColor's value at this moment, and later writes to
        // the field do not change it.
        colorButton.setOnClickListener(new ButtonClickHandler(0, this, new int[]{backgroundColor}));
        findViewById(R.id.widget_config_save).setOnClickListener(new MultiClickListener(this, 1));
        // Paints the preview with the starting background before any choice is made.
        preview.setBackgroundColor(backgroundColor);
    }
}
