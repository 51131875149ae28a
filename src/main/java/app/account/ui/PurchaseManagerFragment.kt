/*
 * Shows a purchase info card and a verify button, and loads purchase data when a session starts.
 * onCreateView creates the CallbackHolder. displayContent force-unwraps it, so a
 * SessionStartedEvent must not arrive before the view exists. The request to
 * "/accounts/purchases/" reports back through NetworkCallback(holder, 0) on a reply and
 * NetworkCallback(holder, 1) on an I/O failure. showStatus and removeContent both post tasks to
 * the main thread rather than touching views directly.
 */
package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.card.MaterialCardView
import app.events.SessionEndedEvent
import app.events.SessionStartedEvent
import com.android.billingclient.api.BillingClient
import app.ui.listeners.ScreenClickListener
import app.network.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import meldero.com.habitcontrol.R
import tracking.ScreenTracker
import common.DateTimeUtilsKt.postOnMainThread

class PurchaseManagerFragment : Fragment() {
    @JvmField
    var helper: ClickHandler? = null
    @JvmField
    var purchaseLoader: BillingClient? = null

    @JvmField
    var purchaseAdapter: CallbackHolder? = null

    @JvmField
    var infoTextView: TextView? = null

    @JvmField
    var verifyButton: Button? = null

    @JvmField
    var infoCard: MaterialCardView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.fragment_purchase_manager, container, false)
        val rootView = inflate as ViewGroup
        infoTextView = rootView.findViewById<TextView>(R.id.purchase_info_text_view)
        verifyButton = rootView.findViewById<Button>(R.id.purchase_verify_button)
        infoCard = rootView.findViewById<MaterialCardView>(R.id.purchase_info_card)

        // A new CallbackHolder is created each time the view is created. Its being non-null is
        // also what lets onDestroy cancel the "purchaseManager" tag.
        purchaseAdapter = CallbackHolder(this)
        verifyButton?.setOnClickListener(ScreenClickListener(this,3))

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        if (purchaseAdapter != null) {
            ScreenTracker.cancelTag("purchaseManager")
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // As in DevicesFragment, the loading state is cleared before unsubscribing.
        EventBus.getDefault().post(LoadingEvent(false))
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun removeContent(event: SessionEndedEvent) {

        // The teardown work is posted to the main thread as PurchaseAnimationAction(this, 0)
        // rather than run inside the event handler.
        postOnMainThread(PurchaseAnimationAction(this,0))
    }

    @Subscribe
    fun displayContent(event: SessionStartedEvent) {
        val adapter = purchaseAdapter!!

        val path = "/accounts/purchases/"
        val tag = "purchaseManager"
        val onSuccess = NetworkCallback(adapter,0)
        val onFailure = NetworkCallback(adapter,1)
        val withToken  = true

        ApiClient.request(path, tag, onSuccess, onFailure, withToken)

        // The loading event is posted after the request is queued. Since enqueue only schedules
        // the call, the event is still posted before any callback can run.
        EventBus.getDefault().post(LoadingEvent(true))

    }

    fun showStatus( anInt:Int) {

        // anInt is passed unchanged to NavigationTask(this, anInt, 0) on the main thread.
        postOnMainThread(NavigationTask(this,anInt,0))

    }
}
