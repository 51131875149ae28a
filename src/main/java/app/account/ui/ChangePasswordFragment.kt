/*
 * Shows a change-password form of three text fields and a button, and animates them in or out when
 * session events arrive on the default EventBus. onCreateView looks up the four views and wires
 * the button. onStart subscribes the fragment and onStop unsubscribes it, so events are handled
 * only while the fragment is started. SessionStartedEvent drops the views in one after another.
 * SessionEndedEvent lifts them out the same way, and in both cases the button's animation ends
 * with a ViewFadeCallback whose second argument tells the two apart (0 in, 1 out).
 */
package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import app.events.SessionEndedEvent
import app.events.SessionStartedEvent
import app.ui.listeners.ScreenClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import meldero.com.habitcontrol.R
import tracking.ScreenTracker
import common.DateTimeUtilsKt.postDelayed

class ChangePasswordFragment : Fragment() {

    @JvmField
    var currentPasswordEdit: AppCompatEditText? = null

    @JvmField
    var newPasswordEdit: AppCompatEditText? = null

    @JvmField
    var confirmPasswordEdit: AppCompatEditText? = null

    @JvmField
    var changePassButton: Button? = null

    @JvmField
    var controller: ClickHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.fragment_change_password, container, false)
        val rootView = inflate as ViewGroup
        currentPasswordEdit = rootView.findViewById<AppCompatEditText>(R.id.account_current_password_edit_text)
        newPasswordEdit = rootView.findViewById<AppCompatEditText>(R.id.account_new_password_edit_text)
        confirmPasswordEdit = rootView.findViewById<AppCompatEditText>(R.id.account_confirm_new_password_edit_text)
        changePassButton = rootView.findViewById<Button>(R.id.account_change_pass_literal_button)
        changePassButton?.setOnClickListener(ScreenClickListener(this,2))
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if an object registers twice, so registering here must stay paired with
        // the unregister in onStop.
        EventBus.getDefault().register(this)
        // This is scheduled on every start, so ConnectionErrorAction(this, 0) runs 600 ms after
        // each return to the started state.
        postDelayed(600,ConnectionErrorAction(this,0))
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // Stopping also cancels whatever ScreenTracker holds under the "changepassword" tag.
        ScreenTracker.cancelTag("changepassword")
    }

    @Subscribe
    fun displayContent(event: SessionStartedEvent) {
        // All four animations start together, with durations rising by 150 ms from the top field
        // (150) to the button (600). Each view therefore settles after the one above it. Only the
        // button's 600 ms animation carries onEnd, so its callback fires once all four have
        // finished.
        YoYo.with(Techniques.FadeInDown)
                .duration(150L)
                .interpolate(AccelerateDecelerateInterpolator())
                .playOn(currentPasswordEdit)
        YoYo.with(Techniques.FadeInDown)
                .duration(300L)
                .interpolate(AccelerateDecelerateInterpolator())
                .playOn(newPasswordEdit)
        YoYo.with(Techniques.FadeInDown)
                .duration(450L)
                .interpolate(AccelerateDecelerateInterpolator())
                .playOn(confirmPasswordEdit)
        YoYo.with(Techniques.FadeInDown)
                .duration(600L)
                .interpolate(AccelerateDecelerateInterpolator())
                .onEnd(ViewFadeCallback(this, 0))
                .playOn(changePassButton)
    }

    /**
     * Mirrors displayContent with FadeOutUp and the same 150/300/450/600 ms stagger, ending in
     * ViewFadeCallback(this, 1). It is public, and removeContent also reaches it.
     */
    fun hideContent() {
        YoYo.with(Techniques.FadeOutUp)
                .duration(150L)
                .interpolate(AccelerateDecelerateInterpolator())
                .playOn(currentPasswordEdit)
        YoYo.with(Techniques.FadeOutUp)
                .duration(300L)
                .interpolate(AccelerateDecelerateInterpolator())
                .playOn(newPasswordEdit)
        YoYo.with(Techniques.FadeOutUp)
                .duration(450L)
                .interpolate(AccelerateDecelerateInterpolator())
                .playOn(confirmPasswordEdit)
        YoYo.with(Techniques.FadeOutUp)
                .duration(600L)
                .interpolate(AccelerateDecelerateInterpolator())
                .onEnd(ViewFadeCallback(this, 1))
                .playOn(changePassButton)
    }

    @Subscribe
    fun removeContent(event: SessionEndedEvent) {
        hideContent()
    }
}
