/*
 * Looks up the sign-in and sign-up views once in the constructor and keeps them in final fields,
 * so the screen reads them without repeated findViewById calls.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import meldero.com.habitcontrol.R;

/** The views of the sign-in / sign-up screen (layout activity_on_boarding). */
public final class OnBoardingBinding {
    public final View root;
    public final TextView infoText;
    public final EditText usernameField;
    public final EditText emailField;
    public final EditText passwordField;
    public final EditText confirmPasswordField;
    public final Button signInButton;
    public final Button submitButton;
    public final Button resetPasswordButton;
    public final Button usernameButton;

    /**
     * root must already be inflated from activity_on_boarding; findViewById returns null for an id
     * the tree lacks, so any field can be null if another layout is passed.
     */
    public OnBoardingBinding(View root) {
        this.root = root;
        infoText = root.findViewById(R.id.on_boarding_info_text);
        usernameField = root.findViewById(R.id.on_boarding_username_field);
        emailField = root.findViewById(R.id.on_boarding_email_field);
        passwordField = root.findViewById(R.id.on_boarding_password_field);
        confirmPasswordField = root.findViewById(R.id.on_boarding_confirm_password_field);
        signInButton = root.findViewById(R.id.on_boarding_sign_in_button);
        // submitButton is bound to the sign-up button's id.
        submitButton = root.findViewById(R.id.on_boarding_sign_up_button);
        resetPasswordButton = root.findViewById(R.id.on_boarding_reset_password_button);
        usernameButton = root.findViewById(R.id.on_boarding_username_button);
    }
}
