package meldero.com.habitcontrol.ui.activities.urge;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.habit.ui.TabPagerAdapter;

import meldero.com.habitcontrol.R;

/**
 * Hosts the urge and motivation tabs (TabPagerAdapter kind 2). The intent's "goto" extra
 * "motivation" (or the int extra "tab") selects the motivation tab; otherwise the urge tab shows.
 */
public final class UrgeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
