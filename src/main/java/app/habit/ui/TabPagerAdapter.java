/*
 * Pager adapter that creates a fixed pair of fragments up front, chosen by tabType: 1 gives
 * statistics and journal, 2 gives urge and motivation, and any other value gives community and
 * forum. Every branch of getCount and getItem reads the same list. The page count is therefore
 * always two, and position indexes straight into the list.
 */
package app.habit.ui;

import kotlin.collections.CollectionsKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.community.CommunityFragment;
import app.forum.ForumFragment;
import app.journal.JournalFragment;
import app.motivation.MotivationFragment;
import app.motivation.UrgeFragment;
import app.stats.StatisticsFragment;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList fragments;
    public final int tabType;

    public TabPagerAdapter(FragmentManager childFragmentManager, int tabType) {
        super(childFragmentManager);
        this.tabType = tabType;
        // The fragments are created once per adapter instance, in the constructor, not on demand
        // in getItem.
        switch (tabType) {
            case 1:
                this.fragments = CollectionsKt.arrayListOf(new Fragment[]{new StatisticsFragment(), new JournalFragment()});
                return;
            case 2:
                this.fragments = CollectionsKt.arrayListOf(new Fragment[]{new UrgeFragment(), new MotivationFragment()});
                return;
            default:
                this.fragments = CollectionsKt.arrayListOf(new Fragment[]{new CommunityFragment(), new ForumFragment()});
                return;
        }
    }

    @Override
    public final int getCount() {
        switch (this.tabType) {
            case 0:
                return this.fragments.size();
            case 1:
                return this.fragments.size();
            default:
                return this.fragments.size();
        }
    }

    @Override
    public final Fragment getItem(int position) {
        // A position outside 0 to 1 throws IndexOutOfBoundsException from the list.
        return switch (tabType) {
            case 0 -> (Fragment) fragments.get(position);
            case 1 -> (Fragment) fragments.get(position);
            default -> (Fragment) fragments.get(position);
        };
    }
}
