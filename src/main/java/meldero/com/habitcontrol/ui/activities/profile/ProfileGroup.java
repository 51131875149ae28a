package meldero.com.habitcontrol.ui.activities.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.profile.ProfileClickListener;
import meldero.com.habitcontrol.R;

/** The profile screen: donate, account, settings, reminders and the Patreon page. */
public final class ProfileGroup extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile_group, container, false);
        int[] buttons = {R.id.profile_donate_button, R.id.profile_account_button, R.id.profile_settings_button,
                R.id.profile_reminders_button, R.id.profile_patreon_button};
        for (int i = 0; i < buttons.length; i++) {
            root.findViewById(buttons[i]).setOnClickListener(new ProfileClickListener(this, i));
        }
        return root;
    }
}
