package meldero.com.habitcontrol.ui.activities.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.profile.ProfileClickListener;
import meldero.com.habitcontrol.R;

/** The profile screen's buttons: Donate, Account, Settings, Reminders and the Patreon link. */
public class ProfileGroup extends Fragment {
    static final int[] BUTTONS = {R.id.profile_donate_button, R.id.profile_account_button,
            R.id.profile_settings_button, R.id.profile_reminders_button, R.id.profile_patreon_button};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile_group, container, false);
        for (int i = 0; i < BUTTONS.length; i++) {
            root.findViewById(BUTTONS[i]).setOnClickListener(new ProfileClickListener(this, i));
        }
        return root;
    }
}
