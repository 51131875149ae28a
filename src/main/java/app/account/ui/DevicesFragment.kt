/*
 * Lists the account's devices in a RecyclerView, building the list on SessionStartedEvent and
 * tearing it down on SessionEndedEvent. displayContent creates a fresh adapter and
 * DeviceListState, posts a loading event and requests "/accounts/devices/" with the token.
 * DeviceListAction(loader, 0) handles a reply and DeviceListAction(loader, 1) an I/O failure. The
 * fields are public so DeviceActionRunnable and DeviceItemClickListener can reach the list,
 * adapter, root view and loader. showDevices is the entry point for loaded data and moves the work
 * onto the main thread.
 */
package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import app.events.SessionEndedEvent
import app.events.SessionStartedEvent
import app.friends.ThunkTask
import app.network.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import meldero.com.habitcontrol.R
import meldero.com.habitcontrol.ui.activities.account.DevicesAdapter
import state.DeviceListState
import tracking.ScreenTracker
import common.DateTimeUtilsKt.postOnMainThread

class DevicesFragment : Fragment() {

    @JvmField
    var helper: ClickHandler? = null

    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    var devicesAdapter:DevicesAdapter? = null

    @JvmField
    var rootView: ViewGroup? = null

    /**
     * Stays null until the first SessionStartedEvent. Once it is set, the "devices" tag may have a
     * request behind it, which is why both cancel sites check it.
     */
    @JvmField
    var deviceLoader: DeviceListState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = inflater.inflate(R.layout.fragment_devices, container, false)
        val root = inflated as ViewGroup
        rootView = root
        val listId = R.id.devices_recycler_view
        val list = root.findViewById<RecyclerView>(listId)

        recyclerView = list
        recyclerView!!.apply {
            isNestedScrollingEnabled = false
        }
        return rootView!!
    }

    /**
     * ScreenTracker is told to cancel "devices" only if a load was ever started.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (deviceLoader != null) {
            ScreenTracker.cancelTag("devices")
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // LoadingEvent(false) is posted while still registered and before unsubscribing, so a
        // loading state raised by this screen is cleared whenever it stops.
        EventBus.getDefault().post(LoadingEvent(false))
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun removeContent(event: SessionEndedEvent) {

        if (deviceLoader != null) {
            ScreenTracker.cancelTag("devices")
        }

        // The list fades out over 500 ms. DeviceItemClickListener, used here as the end callback,
        // then empties the adapter and schedules MultiStepAction.
        YoYo.with(Techniques.FadeOutUp).duration(500L).onEnd(DeviceItemClickListener(this))
                .interpolate(AccelerateDecelerateInterpolator()).playOn(recyclerView)

    }

    @Subscribe
    fun displayContent(event: SessionStartedEvent) {

        // Each SessionStartedEvent replaces both the adapter and the loader. Callbacks still
        // holding the previous loader keep working on that old instance.
        val newAdapter = DevicesAdapter()
        devicesAdapter = newAdapter

        val list = recyclerView!!
        val layoutManager = LinearLayoutManager(activity)
        list.layoutManager = layoutManager
        val sameList = recyclerView!!
        val listAdapter = devicesAdapter
        sameList.adapter = listAdapter
        val loader = DeviceListState(this)
        deviceLoader=loader
        EventBus.getDefault().post(LoadingEvent(true))
        val loaderRef = loader
        val path = "/accounts/devices/"
        val tag = "devices"

        val onSuccess = DeviceListAction(loaderRef,0)
        val onFailure = DeviceListAction(loaderRef,1)
        val withToken  = true
        ApiClient.request(path, tag, onSuccess, onFailure, withToken)

        val adapter = devicesAdapter!!
        val childClickTarget =adapter
        val clickListener:DeviceItemClickListener =DeviceItemClickListener(this@DevicesFragment)
        // Attaching the listener to the new adapter routes row button taps to
        // DeviceItemClickListener. The adapter is replaced on every start, so the listener is
        // attached again each time.
        childClickTarget .setOnItemChildClickListener(clickListener)
    }

    fun showDevices( devicesData: ArrayList<DeviceItem>) {
        // The list is handed to ThunkTask(11, this, devicesData) and run on the main thread, so
        // the caller may be on any thread.
        postOnMainThread(ThunkTask(11,this,devicesData))
    }
}
