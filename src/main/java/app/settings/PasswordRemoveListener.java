/*
 * Removes the app password once the user retypes it in the remove-password dialog. It does this by
 * writing the same default value that is read when no password was ever set. A wrong entry only
 * shows a toast and keeps the dialog open.
 */
package app.settings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import meldero.com.habitcontrol.R;

public final class PasswordRemoveListener implements View.OnClickListener {

    public final EditText passwordField;
    public final String storedPassword;
    public final SharedPreferences.Editor editor;
    public final SettingsFragment fragment;
    public final AlertDialog dialog;

    public PasswordRemoveListener(EditText passwordField, String storedPassword, SharedPreferences.Editor editor,
                           SettingsFragment fragment, AlertDialog dialog) {
        this.passwordField = passwordField;
        this.storedPassword = storedPassword;
        this.editor = editor;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        assert passwordField != null;
        // The comparison is against the four-character segment that PreferenceActions extracted,
        // not the full stored value.
        if (passwordField.getText().toString().equals(storedPassword)) {
            // Characters 13 to 16 of this value read "null", which PreferenceActions treats as no
            // password set.
            editor.putString("p", "0000000000000null00000");
            editor.apply();
            Toast.makeText(fragment.getActivity(), R.string.pass_removed,
                    Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.wrong_password,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
