/*
 * Applies an okhttp Response to OnBoardingActivity's views, with kind choosing which form the
 * reply belongs to. Success usually shows the info view with a message, and selected status codes
 * (404, 406, 403) raise toasts. The other outcomes either stay silent or show a generic error.
 * Because invoke touches views and shows toasts, it must run on the main thread, and it reads
 * response.code and isSuccessful without reading the body.
 */
package app.onboarding

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.transition.TransitionManager
import okhttp3.Response
import meldero.com.habitcontrol.R
import meldero.com.habitcontrol.ui.activities.onBoarding.OnBoardingActivity

/**
 * kind picks the button and messages. 0 uses resetPasswordButton, 1 uses usernameButton, 2
 * uses submitButton, and any other value only shows toasts.
 */
class OnBoardingResponseAction(val response: Response, val activity: OnBoardingActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {

            // Whatever the outcome, resetPasswordButton is re-enabled. Codes other than success or
            // 404 show nothing.
            0 -> {
                if (response.isSuccessful) {
                    activity.showInfoView()
                    activity.binding.infoText.setText(meldero.com.habitcontrol.R.string.pass_reset_info_sent_email)
                }
                else if (response.code == 404) {
                    Toast.makeText(activity, meldero.com.habitcontrol.R.string.incorrect_email_id, Toast.LENGTH_SHORT).show()
                }
                activity.binding.resetPasswordButton.isEnabled = true
            }
            // Same shape as kind 0, but it sets the info text through getString and re-enables
            // usernameButton instead.
            1 -> {
                if (response.isSuccessful) {
                    activity.showInfoView()
                    activity.binding.infoText.text = activity.getString(meldero.com.habitcontrol.R.string.username_sent)
                }
                else if (response.code == 404) {
                    Toast.makeText(activity, meldero.com.habitcontrol.R.string.incorrect_email_id, Toast.LENGTH_SHORT).show()
                }
                activity.binding.usernameButton.isEnabled = true
            }
            // All three outcomes re-enable submitButton, and only the failure outcomes relabel it
            // try_again. For example, a 406 shows username_or_email_present and relabels the
            // button. A 500 takes the last branch and shows unknown_error.
            2 -> {
                if (response.isSuccessful) {
                    val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // hide keyboard
                    inputManager.hideSoftInputFromWindow(activity.binding.emailField.windowToken, 0)
                    inputManager.hideSoftInputFromWindow(activity.binding.usernameField.windowToken, 0)
                    inputManager.hideSoftInputFromWindow(activity.binding.passwordField.windowToken, 0)
                    inputManager.hideSoftInputFromWindow(activity.binding.confirmPasswordField.windowToken, 0)
                    // Started before showInfoView so the following layout changes are animated
                    // over 400 ms.
                    TransitionManager.beginDelayedTransition(activity.view, androidx.transition.AutoTransition().setDuration(400L))
                    activity.showInfoView()
                    activity.binding.infoText.setText(meldero.com.habitcontrol.R.string.verification_key_sent_to_email)
                    // Only the password and email fields are cleared; the username and
                    // confirm-password fields keep their text.
                    activity.binding.passwordField.setText("")
                    activity.binding.emailField.setText("")
                    activity.binding.submitButton.isEnabled = true
                } else if (response.code == 406) {
                    Toast.makeText(activity, meldero.com.habitcontrol.R.string.username_or_email_present, Toast.LENGTH_SHORT).show()
                    activity.binding.submitButton.setText(meldero.com.habitcontrol.R.string.try_again)
                    activity.binding.submitButton.isEnabled = true
                } else {
                    Toast.makeText(activity, meldero.com.habitcontrol.R.string.unknown_error, Toast.LENGTH_SHORT).show()
                    activity.binding.submitButton.setText(meldero.com.habitcontrol.R.string.try_again)
                    activity.binding.submitButton.isEnabled = true
                }
            }
            else -> {
                // For any other kind, no button is changed. Non-success codes other than 403 show
                // nothing.
                if (response.isSuccessful) {
                    Toast.makeText(activity, activity.getString(meldero.com.habitcontrol.R.string.verification_link_sent), Toast.LENGTH_LONG).show()
                }
                else if (response.code == 403) {
                    Toast.makeText(activity, meldero.com.habitcontrol.R.string.token_expired_sign_in, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
