package meldero.com.habitcontrol.ui.activities.account;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import notice.ClickHandler;

/** The account screen (its screen belongs to the account issue); the members ButtonClickHandler uses. */
public class AccountActivity extends AppCompatActivity {
    public View context;
    public ClickHandler confirmDialog;

    public void showFragment(Fragment fragment, String title) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, title).commit();
    }
}
