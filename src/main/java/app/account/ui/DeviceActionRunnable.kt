/*
 * A function object built with a DevicesFragment, an int and a type, then invoked. Depending on
 * the branch, value is either a list position or a string resource id. DeviceItemClickListener
 * hands one with type 0 to the delete confirmation dialog, so confirming runs the delete branch.
 */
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

class DeviceActionRunnable(val fragment: DevicesFragment, val value: Int, val type: Int): () -> Unit {


    override fun invoke(){

        // type picks the action: 0 deletes the device at value, 1 shows value as a string
        // resource, anything else hides the keyboard for row value.
        when(type){
            0->{

                // deviceLoader and the row's uuid are forced non-null. This branch therefore
                // depends on DevicesFragment.displayContent having already created the loader, and
                // on the loaded item having a uuid.
                val loader: DeviceListState = fragment.deviceLoader!!
                val position = value
                EventBus.getDefault().post(LoadingEvent(true))

                // position indexes loader.items. For a uuid of abc the request goes to
                // "/accounts/devices/abc".
                val items = loader.items as ArrayList<DeviceItem>
                val uuid = items[position].uuid!!
                val path = "/accounts/devices/$uuid"
                val tag = "devices"
                // After the request is queued, the reply goes to ResponseHandler(loader, position,
                // 1), or to DeviceListAction(loader, 2) on an I/O failure.
                val onSuccess = ResponseHandler(loader,position,1)
                val onFailure = DeviceListAction(loader,2)
                ApiClient.delete(path, tag, onSuccess, onFailure)
            }
            1->{
                val activity=fragment.activity
                if (activity!=null) {
                    // Passing an Int picks the Toast.makeText overload that treats value as a
                    // string resource id. If the fragment is detached, nothing is shown.
                    Toast.makeText(activity, value, Toast.LENGTH_LONG).show()
                }

            }
            else->{
                // A missing activity, adapter, row view or focused view throws here. The exception
                // is recorded to Crashlytics instead of escaping, and the delayed step below still
                // runs.
                try {
                    val inputMethodManager =
                        fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val adapter = fragment.devicesAdapter!!
                    val editText = adapter.getViewByPosition(fragment.recyclerView, value, R.id.row_device_edit_text)!!

                    val token = editText.windowToken
                    val flags = 0
                    inputMethodManager.hideSoftInputFromWindow(token, flags)


                    val activity = fragment.requireActivity()
                    val currentFocus = activity.currentFocus!!
                    currentFocus.clearFocus()
                }catch (e:Exception){
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // MultiStepAction(fragment, 2) is queued 100 ms later whether or not the keyboard
                // was hidden.
                postDelayed(100,MultiStepAction(fragment,2))
            }
        }
    }



}
