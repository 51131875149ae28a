/*
 * Handles a click in the profile dialog by opening the forum section filtered to the profile's
 * forum user name. It writes a one-entry filter map for MainSection.FORUM into the shared
 * FilterState.filters, posts a SectionEvent on the default EventBus, then dismisses the dialog and
 * runs its onComplete callback. The selector only changes the filter key: 0 uses key 0, and any
 * other value uses key 4.
 */
package profile;

import kotlin.Pair;
import android.view.View;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import app.habit.ui.FilterState;
import app.habit.ui.MainSection;
import app.habit.ui.SectionEvent;

import meldero.com.habitcontrol.gsonDataModels.ProfileDetailData;
import org.greenrobot.eventbus.EventBus;



public final class ForumClickListener implements View.OnClickListener {
    public final int selector;
    public final ProfileDetailData data;
    public final ProfileDialog dialog;

    public ForumClickListener(ProfileDetailData profileDetailData, ProfileDialog profileDialog, int selector) {
        this.selector = selector;
        this.data = profileDetailData;
        this.dialog = profileDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                Map filters = FilterState.filters;
                LinkedHashMap map = MapsKt.linkedMapOf(new Pair(0, this.data.getData().getForumUserName()));
                MainSection section = MainSection.FORUM;
                // put replaces whatever filter the forum section held before, and it is written
                // before the event is posted so the section finds the new filter when it handles
                // the event.
                filters.put(section, map);
                EventBus bus = EventBus.getDefault();
                SectionEvent event = new SectionEvent();
                event.section = section;
                bus.post(event);
                ProfileDialog profileDialog = this.dialog;
                profileDialog.dismiss();
                profileDialog.onComplete.invoke();
                return;
            default:
                Map filters2 = FilterState.filters;
                LinkedHashMap map2 = MapsKt.linkedMapOf(new Pair(4, this.data.getData().getForumUserName()));
                MainSection section2 = MainSection.FORUM;
                filters2.put(section2, map2);
                EventBus bus2 = EventBus.getDefault();
                SectionEvent event2 = new SectionEvent();
                event2.section = section2;
                bus2.post(event2);
                ProfileDialog profileDialog2 = this.dialog;
                profileDialog2.dismiss();
                profileDialog2.onComplete.invoke();
                return;
        }
    }
}
