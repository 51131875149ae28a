/*
 * Hosts two tabs in a ViewPager: the message board at page 0 (MainSection.COMMUNITY) and the forum
 * at page 1 (MainSection.FORUM). Whenever the fragment becomes visible, or a navigation event
 * names one of those sections, syncViewPager picks the page. It then publishes the active section
 * by setting ScreenChangedEvent.mode and posting on the default EventBus. The fragment subscribes
 * to the bus only between onStart and onStop, and it hides its tab strip while the keyboard is up
 * or while the feed reports scrolling. binding is set in onCreateView and read by every later
 * callback.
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

import app.ui.binding.TabsHolder;

import app.events.FeedScrollEvent;
import app.events.KeyboardVisibilityEvent;
import app.events.ModeChangedEvent;
import app.events.ScreenChangedEvent;

import com.google.android.material.tabs.TabLayout;

import meldero.com.habitcontrol.R;

import common.DateTimeUtilsKt;

public final class CommunityGroupFragment extends Fragment {
    /**
     * Holds the tab layout and pager; it stays null until onCreateView succeeds, which every
     * checkNotNull below relies on.
     */
    public TabsHolder binding;

    /**
     * Cached message board entries win over cached forum entries; with neither, the current page
     * is kept, and that page decides the mode posted. For example, with no community cache but a
     * forum cache, the pager moves to page 1 and FORUM is posted.
     */
    public final void syncViewPager() {
        boolean hasMessageBoardData = DateTimeUtilsKt.hasCachedEntries(MainSection.COMMUNITY);
        if (hasMessageBoardData) {
            TabsHolder tabsHolder = this.binding;
            Intrinsics.checkNotNull(tabsHolder);
            tabsHolder.pager.setCurrentItem(0);
        } else if (DateTimeUtilsKt.hasCachedEntries(MainSection.FORUM)) {
            TabsHolder tabsHolder2 = this.binding;
            Intrinsics.checkNotNull(tabsHolder2);
            tabsHolder2.pager.setCurrentItem(1);
        }
        TabsHolder tabsHolder3 = this.binding;
        Intrinsics.checkNotNull(tabsHolder3);
        // The static mode must be written before the post, because the event is built without
        // arguments and the section travels only in ScreenChangedEvent.mode.
        if (tabsHolder3.pager.getCurrentItem() == 0) {
            ScreenChangedEvent.mode = MainSection.COMMUNITY;
            EventBus.getDefault().post(new ScreenChangedEvent());
            return;
        }
        TabsHolder tabsHolder4 = this.binding;
        Intrinsics.checkNotNull(tabsHolder4);
        if (tabsHolder4.pager.getCurrentItem() == 1) {
            MainSection mainSection = ScreenChangedEvent.mode;
            ScreenChangedEvent.mode = MainSection.FORUM;
            EventBus.getDefault().post(new ScreenChangedEvent());
        }
    }

    @Subscribe
    public final void listenForViewPagerItemSwitchCalls(ModeChangedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.type == MainSection.COMMUNITY) {
            TabsHolder tabsHolder = this.binding;
            Intrinsics.checkNotNull(tabsHolder);
            tabsHolder.pager.setCurrentItem(0);
            MainSection mainSection = ScreenChangedEvent.mode;
            MainSection type = event.type;
            Intrinsics.checkNotNullParameter(type, "<set-?>");
            ScreenChangedEvent.mode = type;
            EventBus.getDefault().post(new ScreenChangedEvent());
        }
    }

    @Subscribe
    public final void nagivationEvent(SectionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Other sections leave this fragment's pager untouched.
        if (event.section == MainSection.COMMUNITY || event.section == MainSection.FORUM) {
            syncViewPager();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        TabsHolder tabsHolder = this.binding;
        Intrinsics.checkNotNull(tabsHolder);
        TabLayout tabLayout = tabsHolder.tabs;
        TabsHolder tabsHolder2 = this.binding;
        Intrinsics.checkNotNull(tabsHolder2);
        TabLayout.Tab messageBoardTab = tabsHolder2.tabs.newTab();
        messageBoardTab.setText(R.string.message_board);
        tabLayout.addTab(messageBoardTab);
        TabsHolder tabsHolder3 = this.binding;
        Intrinsics.checkNotNull(tabsHolder3);
        TabLayout.Tab forumTab = tabsHolder3.tabs.newTab();
        forumTab.setText(R.string.forum);
        tabLayout.addTab(forumTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // Type 0 falls to the adapter's default case, which supplies the community and forum
        // fragments.
        this.binding.pager.setAdapter(new TabPagerAdapter(childFragmentManager, 0));
        ViewPager viewPager = this.binding.pager;
        TabLayout tabLayout3 = this.binding.tabs;
        // Moves the tab indicator when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout3));
        this.binding.tabs.addOnTabSelectedListener(new TabSelectListener(this, 1));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.empty_menu, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_community_group, container, false);
        int missingId = R.id.community_group_tab_layout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.community_group_tab_layout);
        if (tabLayout != null) {
            missingId = R.id.community_group_view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.community_group_view_pager);
            if (viewPager != null) {
                RelativeLayout root = (RelativeLayout) view;
                this.binding = new TabsHolder(root, tabLayout, viewPager);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Hide and show switches happen when fragments are toggled rather than replaced, so a sync
        // runs each time the fragment becomes visible again.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            syncViewPager();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also fires while the fragment is hidden, so the sync runs only for a visible
        // fragment.
        if (isVisible()) {
            syncViewPager();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the @Subscribe methods from
        // being called on a stopped fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public final void toHideKeyboardForForum(KeyboardVisibilityEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Each branch changes visibility only if it differs, so repeated events with the same flag
        // do nothing.
        if (event.visible) {
            TabsHolder tabsHolder = this.binding;
            Intrinsics.checkNotNull(tabsHolder);
            if (tabsHolder.tabs.getVisibility() == View.VISIBLE) {
                this.binding.tabs.setVisibility(View.GONE);
            }
        }
        if (!event.visible) {
            TabsHolder tabsHolder2 = this.binding;
            Intrinsics.checkNotNull(tabsHolder2);
            if (tabsHolder2.tabs.getVisibility() == View.GONE) {
                this.binding.tabs.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public final void toHideTabLayoutForCommunityScroll(FeedScrollEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Values of 2 or more hide the tab strip; 1, 0 and negative values show it.
        if (event.value > 1) {
            this.binding.tabs.setVisibility(View.GONE);
        } else {
            this.binding.tabs.setVisibility(View.VISIBLE);
        }
    }
}
