/*
 * Builds the lock screen: inflates the password layout, gathers its labels, swirl view and
 * passcode view into an ActivityBinding, and sends passcode entries to a CallbackDispatcher. After
 * the activity is created it initializes Reprint and, when fingerprint hardware and an enrolled
 * fingerprint exist, starts fingerprint authentication. While started, it listens on the default
 * EventBus for AppLockedEvent, which clears the passcode and either restarts fingerprint listening
 * or starts a DelayedAction. onStop cancels authentication and unregisters, and onDestroyView
 * drops the binding, so every binding access must fall between onCreateView and onDestroyView.
 */
package app.habit.ui

import androidx.viewbinding.ViewBindings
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
import databinding.ActivityBinding
import callbacks.FingerprintListener
import com.github.ajalt.reprint.core.Reprint
import com.github.ajalt.reprint.core.RestartPredicates
import com.mattprecious.swirl.SwirlView
import com.mhk.android.passcodeview.PasscodeView
import app.events.AppLockedEvent
import app.friends.CallbackDispatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import meldero.com.habitcontrol.R
import app.ui.actions.DelayedAction

class PasswordFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every later use dereferences it with !!,
     * so it throws if touched while no view exists.
     */
    @JvmField
    var binding: ActivityBinding? = null
    @JvmField
    var failureCount = 0


    /**
     * Before each lookup, missingId is moved to that view's ID, so a null result leaves missingId
     * naming the first absent view. For example, with no swirl view, the chain stops at that check
     * and the exception names password_swirl_view. The logo image is only checked for presence and
     * is not stored.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(meldero.com.habitcontrol.R.layout.fragment_password, container, false)
        // look up the required child views, reporting the first missing one
        var missingId = R.id.password_enter_fingerprint_text_view
        val fingerprintText = ViewBindings.findChildViewById<View>(view, R.id.password_enter_fingerprint_text_view) as TextView?
        if (fingerprintText != null) {
            missingId = R.id.password_enter_password_text_view
            val passwordText = ViewBindings.findChildViewById<View>(view, R.id.password_enter_password_text_view) as TextView?
            if (passwordText != null) {
                missingId = R.id.password_logo_image_view
                if ((ViewBindings.findChildViewById<View>(view, R.id.password_logo_image_view) as ImageView?) != null) {
                    missingId = R.id.password_or_text_view
                    val orText = ViewBindings.findChildViewById<View>(view, R.id.password_or_text_view) as TextView?
                    if (orText != null) {
                        missingId = R.id.password_swirl_view
                        val swirlView = ViewBindings.findChildViewById<View>(view, R.id.password_swirl_view) as SwirlView?
                        if (swirlView != null) {
                            missingId = R.id.password_view
                            val passcodeView = ViewBindings.findChildViewById<View>(view, R.id.password_view) as PasscodeView?
                            if (passcodeView != null) {
                                // Assumes the layout root is a RelativeLayout; any other root type
                                // throws ClassCastException here.
                                val layout = view as RelativeLayout
                                binding = ActivityBinding(layout, fingerprintText, passwordText, orText, swirlView, passcodeView, 5)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        // activity!! throws if the fragment is not attached.
        val inputManager = activity!!.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val context: Context = activity!!


        // register the fingerprint module once
        Reprint.initialize(context.applicationContext)
        // Safe to dereference because onActivityCreated runs after onCreateView has set the
        // binding.
        val passcodeView = binding!!.passcodeView as PasscodeView
        passcodeView.setPasscodeEntryListener (CallbackDispatcher(
            6,
            this,
            inputManager
        ))

        // When either check fails, nothing starts here and the swirl view keeps its layout state.
        if (Reprint.isHardwarePresent() && Reprint.hasFingerprintRegistered())
            startFingerprintListening()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onStart() {
        super.onStart()
        // Registration lets the @Subscribe handler below receive AppLockedEvent.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // cancel a running fingerprint authentication
        Reprint.cancelAuthentication()
        // This pairs with the register in onStart, so AppLockedEvent is handled only while the
        // fragment is started.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs only between onStart and onStop, which lie inside the view's lifetime, so binding is
     * non-null. It clears any partly entered passcode before choosing an unlock mode.
     */
    @Subscribe
    fun getPasswordFragmentVisibility(event: AppLockedEvent) {
        // clear the password
        val passcodeView = binding!!.passcodeView as PasscodeView
        passcodeView.clearText()
        // start fingerprint authentication when a fingerprint is registered
        if (Reprint.isHardwarePresent() && Reprint.hasFingerprintRegistered()) {
            (binding!!.orText as TextView).visibility = TextView.VISIBLE
            (binding!!.fingerprintText as TextView).visibility = TextView.VISIBLE
            (binding!!.passwordText as TextView).setText(meldero.com.habitcontrol.R.string.pass_to_unlock)
            startFingerprintListening()
        } else {
            // On this path, the fingerprint and "or" labels keep whatever visibility they already
            // had.
            DelayedAction(this).start()
        }
    }


    /**
     * Called because onActivityCreated sets setHasOptionsMenu(true); it replaces the options with
     * the empty_menu resource.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(meldero.com.habitcontrol.R.menu.empty_menu, menu)
    }

    /**
     * The swirl is switched on before any check, so it stays on even on the two error paths.
     * Without hardware, showError gets 1. With hardware but no enrolled fingerprint, showError
     * gets 3. Otherwise Reprint.authenticate runs with the listener. If the fragment is detached,
     * context?.getString passes null as the message.
     */
    fun startFingerprintListening() {
        // activate swirl view
        (binding!!.swirlView as SwirlView).setState(SwirlView.State.ON, true)
        val action = FingerprintListener(this, 22)
        // Reprint's default restart predicate decides whether authentication restarts after a
        // failed attempt.
        val finger = RestartPredicates.defaultPredicate()

        if (Reprint.isHardwarePresent()) {
            // Returns before authentication starts, so onStop has nothing to cancel in this case.
            if (!Reprint.hasFingerprintRegistered()) {
                action.showError(3, context?.getString(meldero.com.habitcontrol.R.string.fingerprint_not_recognized))
                return
            }
            Reprint.authenticate(action, finger)
            return
        }
        action.showError(1, context?.getString(meldero.com.habitcontrol.R.string.fingerprint_error_hw_not_available))
    }

    companion object {
        @JvmField
        var fingerprintAvailable: Boolean = false
    }
}
