/*
 * Routes clicks from many unrelated views through one listener. The kind chooses the action, and
 * target is cast to the type that action expects. Kinds 0 to 6 fade out a rating container, save a
 * widget's configuration and close its setup activity, forward a dialog button's message, end an
 * action mode, collapse a toolbar's expanded action view, click a preference, or page a calendar.
 * Any other kind selects a bottom navigation item. A target or view of the wrong type fails with
 * ClassCastException only when the click happens.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.preference.Preference;
import androidx.viewpager.widget.ViewPager;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import analytics.Analytics;

import app.ui.actions.DelayedAction;

import app.anim.HideAnimationListener;

import app.alert.MessageHolder;

import androidx.appcompat.view.ActionMode;

import com.google.android.material.navigation.NavigationBarItemView;
import app.navigation.MenuPresenterHolder;

import com.prolificinteractive.materialcalendarview.R.id;

import app.toolbar.ToolbarMenu;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.widgets.DaysWidget;
import meldero.com.habitcontrol.widgets.DaysWidgetConfigureActivity;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Must match the runtime type of target, because each branch casts target without checking it.
     */
    public final int kind;
    public final Object target;

    /**
     * The argument order is target then kind, the reverse of RateClickListener, which takes kind
     * first.
     */
    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            // Only the fade-out starts here; whatever happens to the container afterwards is left
            // to the HideAnimationListener built with the container and 2.
            case 0: {
                //Handle animation
                RateState rateState = (RateState) this.target;
                ViewGroup container = rateState.container;
                Animation fadeOut = AnimationUtils.loadAnimation(rateState.activity, R.anim.fade_out);
                fadeOut.setAnimationListener(new HideAnimationListener(container, 2));
                container.startAnimation(fadeOut);
            }
            break;

            case 1: {
                DaysWidgetConfigureActivity daysWidgetConfigureActivity = (DaysWidgetConfigureActivity) this.target;
                int configureMarker = DaysWidgetConfigureActivity.initMarker;
                int textWidgetId = daysWidgetConfigureActivity.appWidgetId;
                String settingsColor = daysWidgetConfigureActivity.textColor;
                // Each setting goes into the same preferences file under a key that ends with the
                // widget id, so widget 42 gets textColor_42, textSize_42 and so on, and several
                // widgets keep separate settings.
                SharedPreferences.Editor settingsPrefs = daysWidgetConfigureActivity.getSharedPreferences("meldero.com.habitcontrol.DaysWidget", Context.MODE_PRIVATE).edit();
                settingsPrefs.putString("textColor_" + textWidgetId, settingsColor);
                settingsPrefs.apply();

                int hourWidgetId = daysWidgetConfigureActivity.appWidgetId;
                boolean isChecked = daysWidgetConfigureActivity.hourSwitch.isChecked();
                SharedPreferences.Editor settingsPrefs2 = daysWidgetConfigureActivity.getSharedPreferences("meldero.com.habitcontrol.DaysWidget", Context.MODE_PRIVATE).edit();
                settingsPrefs2.putBoolean("textHourEnabled_" + hourWidgetId, isChecked);
                settingsPrefs2.apply();

                int literalWidgetId = daysWidgetConfigureActivity.appWidgetId;
                boolean isChecked2 = daysWidgetConfigureActivity.daysLiteralSwitch.isChecked();
                SharedPreferences.Editor settingsPrefs3 = daysWidgetConfigureActivity.getSharedPreferences("meldero.com.habitcontrol.DaysWidget", Context.MODE_PRIVATE).edit();
                settingsPrefs3.putBoolean("textDaysLiteralEnabled_" + literalWidgetId, isChecked2);
                settingsPrefs3.apply();

                int sizeWidgetId = daysWidgetConfigureActivity.appWidgetId;
                float textSize = daysWidgetConfigureActivity.previewText.getTextSize();
                SharedPreferences.Editor settingsPrefs4 = daysWidgetConfigureActivity.getSharedPreferences("meldero.com.habitcontrol.DaysWidget", Context.MODE_PRIVATE).edit();
                settingsPrefs4.putFloat("textSize_" + sizeWidgetId, textSize);
                settingsPrefs4.apply();

                int colorWidgetId = daysWidgetConfigureActivity.appWidgetId;
                int backgroundColor = daysWidgetConfigureActivity.backgroundColor;
                SharedPreferences.Editor transactionPrefs5 = daysWidgetConfigureActivity.getSharedPreferences("meldero.com.habitcontrol.DaysWidget", Context.MODE_PRIVATE).edit();
                transactionPrefs5.putInt("backgroundColor_" + colorWidgetId, backgroundColor);
                transactionPrefs5.apply();

                int widgetMarker = DaysWidget.initMarker;
                // apply updates the in-memory preferences at once, so anything reading them during
                // updateAll already sees the five values just written.
                DaysWidget.updateAll(daysWidgetConfigureActivity);
                Intent intent = new Intent();
                intent.putExtra("appWidgetId", daysWidgetConfigureActivity.appWidgetId);
                // The widget host needs RESULT_OK, along with the appWidgetId
                // extra, to keep the widget, and it must be set before finish.
                daysWidgetConfigureActivity.setResult(Activity.RESULT_OK, intent);
                daysWidgetConfigureActivity.finish();

                // finish does not halt this method, so the delayed action and the analytics log
                // still run after it.
                new DelayedAction(daysWidgetConfigureActivity).start();

                Analytics.getInstance().log("Widget Added");
            }
            break;

            case 2: {
                Message message = null;
                MessageHolder messageHolder = (MessageHolder) this.target;
                // At most one message is sent: the clicked view must be one of the three buttons
                // and that button must have a message set. Message.obtain copies the stored
                // message, so the same template works for later clicks.
                if (v == messageHolder.firstButton && messageHolder.firstMessage != null) {
                    message = Message.obtain(messageHolder.firstMessage);
                } else if (v == messageHolder.secondButton && messageHolder.secondMessage != null) {
                    message = Message.obtain(messageHolder.secondMessage);
                } else if (v == messageHolder.thirdButton && messageHolder.thirdMessage != null) {
                    message = Message.obtain(messageHolder.thirdMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent on every click, even from a button with no message, and it carries the
                // dialog as its object.
                messageHolder.handler.obtainMessage(1, messageHolder.dialog).sendToTarget();
            }
            break;

            case 3:
                ((ActionMode) this.target).finish();
                break;

            case 4: {
                Toolbar toolbar = (Toolbar) this.target;
                MenuItemImpl actionMenuItem = null;
                ToolbarMenu toolbarMenu = new ToolbarMenu(toolbar);
                // A null expandedItem leaves the toolbar unchanged.
                if (toolbarMenu != null) {
                    actionMenuItem = toolbarMenu.expandedItem;
                }
                if (actionMenuItem != null) {
                    actionMenuItem.collapseActionView();
                }
            }
            break;

            case 5:
                ((Preference) this.target).performClick();
                break;

            case 6: {
                MaterialCalendarView materialCalendarView = (MaterialCalendarView) this.target;
                // One listener serves both paging controls by comparing the clicked view's id; any
                // other view does nothing.
                if (v.getId() == id.next) {
                    materialCalendarView.goToNext();
                } else if (v.getId() == id.previous) {
                    materialCalendarView.goToPrevious();
                }
            }
            break;

            // Any kind outside 0 to 6 lands here, so v must be a NavigationBarItemView. When
            // performItemAction returns true the method returns and the item is left unchanged;
            // otherwise the item is marked checked.
            default: {
                MenuItemImpl actionMenuItem = ((NavigationBarItemView) v).getItemData();
                MenuPresenterHolder menuPresenterHolder = (MenuPresenterHolder) this.target;
                if (menuPresenterHolder.menu.performItemAction(actionMenuItem, menuPresenterHolder.presenter, 0)) {
                    return;
                }
                actionMenuItem.setChecked(true);
            }
            break;
        }
    }
}
