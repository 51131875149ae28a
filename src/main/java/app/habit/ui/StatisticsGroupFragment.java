/*
 * onCreateView builds a TabsHolder from the inflated layout, and onActivityCreated then fills it
 * with two tabs, a pager adapter and listeners that link the pager and the tabs. A
 * ModeChangedEvent of type STATISTICS moves the pager to page 0, writes the static
 * ScreenChangedEvent.mode and posts a new ScreenChangedEvent. onStart and onHiddenChanged set that
 * same static mode from the selected tab without posting. Every method that uses binding needs the
 * view to exist, between onCreateView and onDestroyView.
 */
package app.habit.ui;

import androidx.viewbinding.ViewBindings;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.events.ModeChangedEvent;
import app.events.ScreenChangedEvent;
import meldero.com.habitcontrol.R;
import app.ui.binding.TabsHolder;

/**
 * Hosts two tabs over a pager, Statistics at position 0 and Journal at 1, and keeps
 * ScreenChangedEvent.mode matching the selected tab.
 */
public final class StatisticsGroupFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. The methods here use it without a null
     * check, so they need a live view.
     */
    public TabsHolder binding;

    /**
     * Reacts only to STATISTICS and ignores every other type. Delivery happens only while the
     * fragment is registered, from onStart to onStop.
     */
    @Subscribe
    public final void listenForViewPagerItemSwitchCalls(ModeChangedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        MainSection mode = event.type;
        if (mode == MainSection.STATISTICS) {
            binding.pager.setCurrentItem(0);
            MainSection previousMode = ScreenChangedEvent.mode;
            Intrinsics.checkNotNullParameter(mode, "<set-?>");
            // The static mode is written before the post, so subscribers that read
            // ScreenChangedEvent.mode while handling the new event see STATISTICS.
            ScreenChangedEvent.mode = mode;
            EventBus.getDefault().post(new ScreenChangedEvent());
        }

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        this.setHasOptionsMenu(true);
        TabLayout tabs = this.binding.tabs;
        TabLayout.Tab statisticsTab = this.binding.tabs.newTab();
        statisticsTab.setText( R.string.statistics);
        // The tabs are added in the order Statistics then Journal, so tab positions 0 and 1 match
        // pager pages 0 and 1.
        tabs.addTab(statisticsTab);
        TabLayout sameTabs = this.binding.tabs;
        TabLayout.Tab journalTab = this.binding.tabs.newTab();
        journalTab.setText( R.string.journal);
        tabs.addTab(journalTab);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        FragmentManager childManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childManager, "getChildFragmentManager(...)");
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        TabPagerAdapter adapter = new TabPagerAdapter(childManager, 1);
        this.binding.pager.setAdapter(adapter);
        ViewPager pager = this.binding.pager;
        // Page swipes move the selected tab. Tab selections go the other way through a
        // TabSelectListener built with this fragment and 2.
        TabLayout.TabLayoutOnPageChangeListener pageListener = new TabLayout.TabLayoutOnPageChangeListener(this.binding.tabs);
        pager.addOnPageChangeListener(pageListener);
        TabLayout listenedTabs = this.binding.tabs;
        TabSelectListener tabListener = new TabSelectListener(this, 2);
        listenedTabs.addOnTabSelectedListener(tabListener);
        // The journal shortcut (goto=journal) opens the journal page.
        if ("journal".equals(this.requireActivity().getIntent().getStringExtra("goto"))) {
            this.binding.pager.setCurrentItem(1);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate( R.menu.empty_menu, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater
                .inflate(R.layout.fragment_statistics_group, container, false);
        // missingViewId starts at the tab layout id and switches to the pager id just before the
        // pager lookup. The exception below therefore names the first view that was not found.
        int missingViewId = R.id.stats_group_tab_layout;
        View tabLayout = ViewBindings.findChildViewById(root, R.id.stats_group_tab_layout);
        if (tabLayout != null) {
            missingViewId = R.id.stats_group_view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(root, R.id.stats_group_view_pager);
            if (viewPager != null) {
                RelativeLayout rootLayout = (RelativeLayout) root;
                // The root is cast to RelativeLayout, so a layout with a different root type
                // throws ClassCastException here.
                this.binding = new TabsHolder(rootLayout, (TabLayout) tabLayout, viewPager);
                rootLayout = (RelativeLayout) root;
                return rootLayout;
            }

        }

        // Example message: "Missing required view with ID: " followed by the full resource name,
        // such as package:id/name.
        String missingId = root.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, any binding use must wait for the next onCreateView.
        this.binding = null;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Only when the fragment becomes shown is the mode updated: position 0 gives STATISTICS
        // and 1 gives JOURNAL. When the fragment is hidden, or no tab is selected (-1), the mode
        // stays as it was. No event is posted.
        super.onHiddenChanged(hidden);
        MainSection mode;
        if (!hidden) {
            if (this.binding.tabs.getSelectedTabPosition() == 0) {
                mode = ScreenChangedEvent.mode;
                ScreenChangedEvent.mode = MainSection.STATISTICS;
            } else if (this.binding.tabs.getSelectedTabPosition() == 1) {
                mode = ScreenChangedEvent.mode;
                ScreenChangedEvent.mode = MainSection.JOURNAL;
            }
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registers with the event bus here and unregisters in onStop, so the subscriber method only
        // runs while the fragment is started.
        EventBus.getDefault().register(this);
        // Uses the same tab-to-mode mapping as onHiddenChanged, applied only if the fragment is
        // visible when it starts.
        if (this.isVisible()) {
            MainSection mode;
            if (this.binding.tabs.getSelectedTabPosition() == 0) {
                mode = ScreenChangedEvent.mode;
                ScreenChangedEvent.mode = MainSection.STATISTICS;
            } else if (this.binding.tabs.getSelectedTabPosition() == 1) {
                mode = ScreenChangedEvent.mode;
                ScreenChangedEvent.mode = MainSection.JOURNAL;
            }
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Paired with the register call in onStart, so each start/stop cycle registers exactly
        // once.
        EventBus.getDefault().unregister(this);
    }

}
