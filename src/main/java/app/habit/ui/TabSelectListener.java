package app.habit.ui;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import app.events.ScreenChangedEvent;

/**
 * The tab strip of a two-page group: a selected tab turns the pager to its page and posts the
 * section now shown. Kind 1 is the community group (message board, forum), kind 2 the statistics
 * group (statistics, journal).
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {

    public final Object fragment;
    public final int kind;

    public TabSelectListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (kind == 1) {
            ((CommunityGroupFragment) fragment).binding.pager.setCurrentItem(position);
            ScreenChangedEvent.mode = position == 0 ? MainSection.COMMUNITY : MainSection.FORUM;
        } else {
            ((StatisticsGroupFragment) fragment).binding.pager.setCurrentItem(position);
            ScreenChangedEvent.mode = position == 0 ? MainSection.STATISTICS : MainSection.JOURNAL;
        }
        EventBus.getDefault().post(new ScreenChangedEvent());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
