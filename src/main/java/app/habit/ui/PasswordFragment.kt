package app.habit.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import auth.AuthCallback
import bindings.ActivityBinding
import callbacks.ActionHandler
import com.github.ajalt.reprint.module.marshmallow.MarshmallowReprintModule
import com.mattprecious.swirl.SwirlView
import com.mhk.android.passcodeview.PasscodeView
import app.events.RefreshEvent
import app.friends.CallbackDispatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import reprint.ReprintState
import meldero.com.habitcontrol.R
import app.ui.actions.DelayedAction

class PasswordFragment : Fragment() {
    var binding: ActivityBinding? = null
    var failureCount = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(meldero.com.habitcontrol.R.layout.fragment_password, container, false)
        // look up the required child views, reporting the first missing one
        var missingId = R.id.password_enter_fingerprint_text_view
        val fingerprintText = com.bumptech.glide.c_2.f(view, R.id.password_enter_fingerprint_text_view) as TextView?
        if (fingerprintText != null) {
            // missingId is advanced just before each lookup, so when a lookup returns null the
            // exception names that view's resource.
            missingId = R.id.password_enter_password_text_view
            val passwordText = com.bumptech.glide.c_2.f(view, R.id.password_enter_password_text_view) as TextView?
            if (passwordText != null) {
                missingId = R.id.password_logo_image_view
                if ((com.bumptech.glide.c_2.f(view, R.id.password_logo_image_view) as ImageView?) != null) {
                    missingId = R.id.password_or_text_view
                    val orText = com.bumptech.glide.c_2.f(view, R.id.password_or_text_view) as TextView?
                    if (orText != null) {
                        missingId = R.id.password_swirl_view
                        val swirlView = com.bumptech.glide.c_2.f(view, R.id.password_swirl_view) as SwirlView?
                        if (swirlView != null) {
                            missingId = R.id.password_view
                            val passcodeView = com.bumptech.glide.c_2.f(view, R.id.password_view) as PasscodeView?
                            if (passcodeView != null) {
                                // The layout root must be a RelativeLayout; any other root throws
                                // ClassCastException here.
                                val layout = view as RelativeLayout
                                binding = ActivityBinding(layout, fingerprintText, passwordText, orText, swirlView, passcodeView, 5)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
        val inputManager = activity!!.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val context: Context = activity!!


        // register the fingerprint module once
        val reprint = ReprintState.INSTANCE
        // The application context is stored so the shared ReprintState does not keep this activity
        // alive.
        reprint.context = context.applicationContext
        // A module is stored only if its hardware is present. Without the hardware, module stays
        // null and every fingerprint path below is skipped.
        if (reprint.module == null) {
            val module = MarshmallowReprintModule(context, ReprintState.defaultLogger)
            if ((reprint.module == null || module.tag() != reprint.module!!.tag()) && module.isHardwarePresent()) {
                reprint.module = module
            }
        }
        val passcodeView = binding!!.passcodeView as PasscodeView
        passcodeView.setPasscodeEntryListener (CallbackDispatcher(
            6,
            this,
            inputManager
        ))

        // Fingerprint listening starts only when the hardware exists and at least one fingerprint
        // is enrolled. Otherwise only the passcode works.
        if (reprint.module?.isHardwarePresent() == true && reprint.module?.hasFingerprintRegistered() == true)
            startFingerprintListening()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // EventBus is unregistered in onStop, which runs before this, so handlers never see a null
        // binding.
        this.binding = null
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // cancel a running fingerprint authentication
        val signal = ReprintState.INSTANCE.cancellationSignal.getAndSet(null)
        if (signal != null) {
            try {
                signal.cancel()
            } catch (e: NullPointerException) {
            }
        }
        // This pairs with the register in onStart, so RefreshEvent is handled only while the
        // fragment is started.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun getPasswordFragmentVisibility(event: RefreshEvent) {
        // clear the password
        val passcodeView = binding!!.passcodeView as PasscodeView
        passcodeView.a.setText("")
        // Each of the first passcodeView.b children is redrawn so the cleared text also disappears
        // on screen.
        for (i in 0 until passcodeView.b) {
            passcodeView.getChildAt(i).invalidate()
        }
        // start fingerprint authentication when a fingerprint is registered
        val reprint = ReprintState.INSTANCE
        if (reprint.module?.isHardwarePresent() == true && reprint.module?.hasFingerprintRegistered() == true) {
            (binding!!.orText as TextView).visibility = TextView.VISIBLE
            (binding!!.fingerprintText as TextView).visibility = TextView.VISIBLE
            (binding!!.passwordText as TextView).setText(meldero.com.habitcontrol.R.string.pass_to_unlock)
            startFingerprintListening()
        } else {
            // With no usable fingerprint, DelayedAction runs instead of authentication.
            DelayedAction(this).start()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(meldero.com.habitcontrol.R.menu.empty_menu, menu)
    }

    fun startFingerprintListening() {
        // activate swirl view
        (binding!!.swirlView as SwirlView).setState(SwirlView.State.ON, true)
        val action = ActionHandler(this, 22)
        val finger = androidx.work.n_2()

        finger.a = 0

        val reprint = ReprintState.INSTANCE
        val cancellationSignal = reprint.cancellationSignal
        val module = reprint.module
        if (module != null && module.isHardwarePresent()) {
            // Returns before a cancellation signal is stored, so onStop has nothing to cancel in
            // this case.
            if (!reprint.module!!.hasFingerprintRegistered()) {
                action.showError(3, reprint.context?.getString(meldero.com.habitcontrol.R.string.fingerprint_not_recognized))
                return
            }
            // The callback is stored before authenticate runs, so onStop can cancel this attempt.
            cancellationSignal.set(AuthCallback())
            reprint.module!!.authenticate(cancellationSignal.get(), action, finger)
            return
        }
        action.showError(1, reprint.context?.getString(meldero.com.habitcontrol.R.string.fingerprint_error_hw_not_available))
    }

    companion object {
        @JvmField
        var fingerprintAvailable: Boolean = false
    }
}
