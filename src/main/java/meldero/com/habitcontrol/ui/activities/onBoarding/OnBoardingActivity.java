package meldero.com.habitcontrol.ui.activities.onBoarding;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import meldero.com.habitcontrol.ui.activities.UpActivity;

import app.network.ApiClient;
import app.onboarding.OnBoardingCallback;
import databinding.OnBoardingBinding;
import kotlin.Pair;
import meldero.com.habitcontrol.R;

/**
 * Sign in, sign up, reset password and forgot user name. Each request goes to the server and its
 * answer to the handlers: sign-in to DispatchRunnable 12 (failure ActionRunnable 13), the others to
 * OnBoardingResponseAction 0 (reset), 1 (user name), 2 (sign up).
 */
public class OnBoardingActivity extends UpActivity {
    public static int requestCode;
    public static int state;
    public static int currentPage;

    public OnBoardingBinding binding;
    public ViewGroup view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        view = findViewById(R.id.on_boarding_root);
        binding = new OnBoardingBinding(view);
        binding.signInButton.setOnClickListener(v -> signIn());
        binding.submitButton.setOnClickListener(v -> signUp());
        binding.resetPasswordButton.setOnClickListener(v -> sendEmail(binding.resetPasswordButton, "/accounts/password/reset/", 0));
        binding.usernameButton.setOnClickListener(v -> sendEmail(binding.usernameButton, "/accounts/username/", 1));
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    private void signIn() {
        if (text(binding.usernameField).isEmpty() || binding.passwordField.getText().length() == 0) {
            Toast.makeText(this, R.string.invalid_user_pass, Toast.LENGTH_SHORT).show();
            return;
        }
        binding.signInButton.setEnabled(false);
        ApiClient.post("/accounts/login/", ApiClient.buildJsonBody(new Pair<>("user_name", text(binding.usernameField)),
                new Pair<>("password", binding.passwordField.getText().toString())), "OnBoarding",
                new OnBoardingCallback(this, 3), new OnBoardingCallback(this, 4), false);
    }

    private void signUp() {
        String pass = binding.passwordField.getText().toString();
        if (text(binding.usernameField).isEmpty() || text(binding.emailField).isEmpty()) {
            Toast.makeText(this, R.string.please_fill_all_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        if (pass.length() < 8) {
            Toast.makeText(this, R.string.min_pass_length_8, Toast.LENGTH_SHORT).show();
            return;
        }
        if (pass.length() > 31) {
            Toast.makeText(this, R.string.max_pass_length_30, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!pass.equals(binding.confirmPasswordField.getText().toString())) {
            Toast.makeText(this, R.string.pass_not_match, Toast.LENGTH_SHORT).show();
            return;
        }
        binding.submitButton.setEnabled(false);
        ApiClient.post("/accounts/", ApiClient.buildJsonBody(new Pair<>("user_name", text(binding.usernameField)),
                new Pair<>("email", text(binding.emailField)), new Pair<>("password", pass)), "OnBoarding",
                new OnBoardingCallback(this, 2), new OnBoardingCallback(this, 5), false);
    }

    private void sendEmail(View button, String path, int kind) {
        if (text(binding.emailField).isEmpty()) {
            Toast.makeText(this, R.string.incorrect_email_id, Toast.LENGTH_SHORT).show();
            return;
        }
        button.setEnabled(false);
        ApiClient.post(path, ApiClient.buildJsonBody(new Pair<>("email", text(binding.emailField))), "OnBoarding",
                new OnBoardingCallback(this, kind), new OnBoardingCallback(this, 5), false);
    }

    /** Shows the information line above the form (what the server did). */
    public void showInfoView() {
        binding.infoText.setVisibility(View.VISIBLE);
    }
}
