/*
 * Draws a home-screen widget that counts whole days and leftover hours since the "streak"
 * timestamp in the "com.meldero.habits" preferences. buildViews reads display options from keys
 * suffixed with the widget id, so each placed copy can look different, and onDeleted removes those
 * same five keys. onUpdate renders each requested id, and updateAll starts that path for every
 * placed widget through an update broadcast.
 */
package meldero.com.habitcontrol.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import java.util.concurrent.TimeUnit;

import meldero.com.habitcontrol.R;

/**
 * Home-screen widget showing the current streak in days (from habits "streak"), drawn with the
 * settings its configuration activity stored under "meldero.com.habitcontrol.DaysWidget".
 */
public class DaysWidget extends AppWidgetProvider {
    public static int initMarker;

    public static final String PREFS = "meldero.com.habitcontrol.DaysWidget";

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        for (int id : ids) {
            // Each id is drawn from its own stored options, and defaults fill any it lacks.
            manager.updateAppWidget(id, buildViews(context, id));
        }
    }

    @Override
    public void onDeleted(Context context, int[] ids) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, 0).edit();
        for (int id : ids) {
            // These five key names must match the ones buildViews reads, or options of deleted
            // widgets stay behind.
            editor.remove("textColor_" + id).remove("textHourEnabled_" + id).remove("textDaysLiteralEnabled_" + id)
                    .remove("textSize_" + id).remove("backgroundColor_" + id);
        }
        editor.apply();
    }

    public static RemoteViews buildViews(Context context, int id) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        // A missing "streak" defaults to now, so the widget then shows 0 days and 0 hours.
        long start = context.getSharedPreferences("com.meldero.habits", Context.MODE_PRIVATE).getLong("streak", System.currentTimeMillis());
        // Clamped so that a start time in the future, such as after a clock change, counts as 0
        // and never as a negative streak.
        long elapsed = Math.max(0L, System.currentTimeMillis() - start);
        long days = TimeUnit.MILLISECONDS.toDays(elapsed);
        // Example: 106,200,000 ms elapsed gives 1 day and 29 total hours, so 29 % 24 = 5 hours are
        // shown beside it.
        long hours = TimeUnit.MILLISECONDS.toHours(elapsed) % 24;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.days_widget);
        // The stored colour must be a string Color.parseColor accepts, such as "#FFFFFF", or the
        // call throws.
        int color = Color.parseColor(prefs.getString("textColor_" + id, "#FFFFFF"));
        float size = prefs.getFloat("textSize_" + id, 72f);
        views.setTextViewText(R.id.days_widget_count, String.valueOf(days));
        views.setTextColor(R.id.days_widget_count, color);
        // COMPLEX_UNIT_PX treats the stored size as raw pixels, so the 72 default is not scaled by
        // screen density.
        views.setTextViewTextSize(R.id.days_widget_count, TypedValue.COMPLEX_UNIT_PX, size);
        views.setTextViewText(R.id.days_widget_top, hours + context.getString(R.string.widget_hours_suffix));
        views.setTextColor(R.id.days_widget_top, color);
        views.setViewVisibility(R.id.days_widget_top, prefs.getBoolean("textHourEnabled_" + id, false) ? View.VISIBLE : View.GONE);
        // The singular label is used only for exactly 1, and 0 or 2 and more use the plural.
        views.setTextViewText(R.id.days_widget_bottom, context.getString(days == 1 ? R.string.day : R.string.days));
        views.setTextColor(R.id.days_widget_bottom, color);
        views.setViewVisibility(R.id.days_widget_bottom, prefs.getBoolean("textDaysLiteralEnabled_" + id, true) ? View.VISIBLE : View.GONE);
        // The default 0x66000000 is black with alpha 0x66, about 40% opaque.
        views.setInt(R.id.days_widget_root, "setBackgroundColor", prefs.getInt("backgroundColor_" + id, 0x66000000));
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        views.setOnClickPendingIntent(R.id.days_widget_root,
                PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        return views;
    }

    /** Asks every placed DaysWidget to redraw. */
    public static void updateAll(Context context) {
        Intent intent = new Intent(context, DaysWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, DaysWidget.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }
}
