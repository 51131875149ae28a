// Stand-in for the Pollfish survey SDK (com.pollfish:pollfish-googleplay, not served here), which fetches
// surveys over the network. Initialising keeps the params; no survey is ever offered unless a test's own
// call (testOfferSurvey) offers one, which reaches the received listener; then testOpenSurvey,
// testCompleteSurvey and testCloseSurvey play the rest as the panel would.
package com.pollfish

import android.app.Activity
import com.pollfish.builder.Params
import com.pollfish.callback.PollfishClosedListener
import com.pollfish.callback.PollfishOpenedListener
import com.pollfish.callback.PollfishSurveyCompletedListener
import com.pollfish.callback.PollfishSurveyNotAvailableListener
import com.pollfish.callback.PollfishSurveyReceivedListener
import com.pollfish.callback.PollfishUserNotEligibleListener
import com.pollfish.callback.PollfishUserRejectedSurveyListener
import com.pollfish.callback.SurveyInfo

class Pollfish private constructor() {
    companion object {
        private var params: Params? = null
        private var offered: SurveyInfo? = null
        private var shown = false

        @JvmStatic
        fun initWith(activity: Activity, params: Params) {
            this.params = params
            offered = null
            shown = false
        }

        @JvmStatic
        fun show() {
            if (offered != null) shown = true
        }

        @JvmStatic
        fun hide() {
            shown = false
        }

        @JvmStatic
        fun isPollfishPresent(): Boolean = offered != null

        @JvmStatic
        fun isPollfishPanelOpen(): Boolean = shown

        // The SDK's internal notifiers that the copied app/pollfish/PollfishDispatcher and PollfishSurveyTask run
        // on the main thread: each tells the listener given in Params, else the activity when it implements that
        // listener. Which letter is which event is a guess (the SDK's names are obfuscated).

        /** Notifies that the survey panel opened. */
        @JvmStatic
        fun a(pollfish: Pollfish?, activity: Activity?) {
            (params?.openedListener ?: activity as? PollfishOpenedListener)?.onPollfishOpened()
        }

        /** Notifies that the survey panel closed. */
        @JvmStatic
        fun b(pollfish: Pollfish?, activity: Activity?) {
            (params?.closedListener ?: activity as? PollfishClosedListener)?.onPollfishClosed()
        }

        /** Notifies that no survey is available. */
        @JvmStatic
        fun c(pollfish: Pollfish?, activity: Activity?) {
            (activity as? PollfishSurveyNotAvailableListener)?.onPollfishSurveyNotAvailable()
        }

        /** Notifies that the user is not eligible for the survey. */
        @JvmStatic
        fun d(pollfish: Pollfish?, activity: Activity?) {
            (activity as? PollfishUserNotEligibleListener)?.onUserNotEligible()
        }

        /** Notifies that the user rejected the survey. */
        @JvmStatic
        fun e(pollfish: Pollfish?, activity: Activity?) {
            (activity as? PollfishUserRejectedSurveyListener)?.onUserRejectedSurvey()
        }

        /** Notifies that a survey was received. */
        @JvmStatic
        fun a(pollfish: Pollfish?, info: SurveyInfo?, activity: Activity?) {
            (params?.surveyReceivedListener ?: activity as? PollfishSurveyReceivedListener)?.onPollfishSurveyReceived(info)
        }

        /** Notifies that a survey was completed. */
        @JvmStatic
        fun b(pollfish: Pollfish?, info: SurveyInfo?, activity: Activity?) {
            (params?.surveyCompletedListener ?: activity as? PollfishSurveyCompletedListener)?.onPollfishSurveyCompleted(info)
        }

        /** Test hook: offers a survey to the app initialised last. Returns false when none was initialised. */
        @JvmStatic
        fun testOfferSurvey(info: SurveyInfo): Boolean {
            val p = params ?: return false
            offered = info
            shown = true
            p.surveyReceivedListener?.onPollfishSurveyReceived(info)
            return true
        }

        /** Test hook: the user opens the offered survey's panel. */
        @JvmStatic
        fun testOpenSurvey() {
            if (offered == null) return
            shown = true
            params?.openedListener?.onPollfishOpened()
        }

        /** Test hook: the user finishes the offered survey. */
        @JvmStatic
        fun testCompleteSurvey() {
            val info = offered ?: return
            offered = null
            params?.surveyCompletedListener?.onPollfishSurveyCompleted(info)
        }

        /** Test hook: the user closes the panel. */
        @JvmStatic
        fun testCloseSurvey() {
            shown = false
            params?.closedListener?.onPollfishClosed()
        }
    }
}
