package meldero.com.habitcontrol.ui.activities.urge;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.habit.ui.TabPagerAdapter;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.UpActivity;

/**
 * Hosts the urge and motivation tabs (TabPagerAdapter kind 2). The intent's "goto" extra
 * "motivation" (or the int extra "tab") selects the motivation tab; otherwise the urge tab shows.
 */
public final class UrgeActivity extends UpActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urge);
        ViewPager pager = findViewById(R.id.urge_view_pager);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), 2));
        TabLayout tabs = findViewById(R.id.urge_tabs);
        tabs.setupWithViewPager(pager);
        tabs.getTabAt(0).setText(R.string.urge);
        tabs.getTabAt(1).setText(R.string.motivation);
        int tab = getIntent().getIntExtra("tab", "motivation".equals(getIntent().getStringExtra("goto")) ? 1 : 0);
        pager.setCurrentItem(tab, false);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
