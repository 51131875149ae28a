/*
 * Holds a TabLayout and a ViewPager from one layout; nothing here links the tabs to the pager.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabsHolder {
  public final TabLayout tabs;

  public final ViewPager pager;

  public TabsHolder(RelativeLayout root, TabLayout tabs, ViewPager pager) {
    this.tabs = tabs;
    this.pager = pager;
  }
}
