// Stand-in for the Pollfish survey SDK (com.pollfish:pollfish-googleplay, not served here), which fetches
// surveys over the network. Initialising keeps the params; no survey is ever offered unless a test's own
// call (testOfferSurvey) offers one, which reaches the received listener; then testOpenSurvey,
// testCompleteSurvey and testCloseSurvey play the rest as the panel would.
package com.pollfish

import android.app.Activity
import com.pollfish.builder.Params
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
