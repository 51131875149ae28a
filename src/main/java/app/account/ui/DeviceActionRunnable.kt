package app.account.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.friends.ResponseHandler
import app.network.ApiClient
import org.greenrobot.eventbus.EventBus
import meldero.com.habitcontrol.R
import state.DeviceListState
import common.DateTimeUtilsKt.postDelayed

class DeviceActionRunnable(val fragment: DevicesFragment, val parm1: Int, val type: Int): () -> Unit {


    override fun invoke(){

        // type picks the action: 0 deletes the device at parm1, 1 shows parm1 as a string
        // resource, anything else hides the keyboard for row parm1.
        when(type){
            0->{

                val u: DeviceListState = fragment.deviceLoader!!
                val isd = parm1
                // Shows the loading indicator before the request, and the callbacks take over from
                // here.
                EventBus.getDefault().post(LoadingEvent(true))

                val h = u.items as ArrayList<DevicesData>
                val k = h[isd].uuid!!
                val m = "/accounts/devices/$k"
                val n = "devices"
                val o = ResponseHandler(u,isd,1)
                val p = ResultCallbackLoad(u,2)
                ApiClient.get(m, n, o, p)
            }
            1->{
                val activity=fragment.activity
                if (activity!=null) {
                    // Skipped when the fragment is detached and has no activity.
                    Toast.makeText(activity, parm1, Toast.LENGTH_LONG).show()
                }

            }
            else->{
                // A missing row view, no focused view or a detached fragment throws here. The
                // error is recorded, not rethrown.
                try {
                    val inputMethodManager =
                        fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val h = fragment.devicesAdapter!!
                    val h1 = h.getViewByPosition(fragment.recyclerView, parm1, R.id.row_device_edit_text)!!

                    val t = h1.windowToken
                    val d = 0
                    inputMethodManager.hideSoftInputFromWindow(t, d)


                    val activity = fragment.requireActivity()
                    val currentFocus = activity.currentFocus!!
                    currentFocus.clearFocus()
                }catch (e:Exception){
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // Runs even when hiding the keyboard failed.
                postDelayed(100,MultiStepAction(fragment,2))
            }
        }
    }



}
