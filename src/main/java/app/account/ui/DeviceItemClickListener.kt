/*
 * Handles the check and delete buttons inside each device row, and also serves as the YoYo end
 * callback when DevicesFragment fades its list out. Check compares the trimmed text in the row
 * with the stored name and sends a rename only if they differ. Delete opens a confirmation whose
 * positive button runs the delete action for that position.
 */
package app.account.ui

import android.animation.Animator
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daimajia.androidanimations.library.YoYo
import dialogs.ConfirmDialog
import app.friends.AccountCallback
import app.network.ApiClient
import meldero.com.habitcontrol.R
import state.DeviceListState
import common.DateTimeUtilsKt.postDelayed

class DeviceItemClickListener(val fragment: DevicesFragment): BaseQuickAdapter.OnItemChildClickListener, YoYo.AnimatorCallback {

    /**
     * Runs when the list's fade-out ends. It empties the adapter, then 40 ms later hands over to
     * MultiStepAction(fragment, 0).
     */
    override fun call(animator: Animator?) {

        fragment.devicesAdapter?.setNewData(null)
        postDelayed(40,MultiStepAction(fragment,0))

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val devices = fragment

        val id = view.id

            if (id == R.id.row_device_check_image_button) {
                val editView = adapter.getViewByPosition(devices.recyclerView, position, R.id.row_device_edit_text)
                val editText = editView as AppCompatEditText
                // Trimming with it <= ' ' strips leading and trailing spaces and control
                // characters, so "  Phone\t" becomes "Phone".
                val newName = editText.text.toString().trim { it <= ' ' }
                // The old name comes from adapter.data, but the uuid below comes from loader.items
                // at the same position. Both lists must keep the same order for the rename to hit
                // the row that was tapped.
                val oldDeviceData = adapter.data[position] as DeviceItem
                val oldName = oldDeviceData.name
                    // An unchanged name only shows a toast and sends tag request.
                    if (oldName != newName) {
                        val loader: DeviceListState = devices.deviceLoader!!
                        val namePair = Pair("name", newName)
                        // The body is a JSON object with a single name field, for example
                        // {"name":"Phone"}.
                        val body = ApiClient.buildJsonBody(namePair)
                        val items = loader.items as ArrayList<DeviceItem>
                        val uuid = items[position].uuid!!
                        val path = "/accounts/devices/$uuid"
                        val tag = "devices"

                        // The rename is sent with the Token header. RenameDeviceCallback gets the
                        // loader, position and new name, and AccountCallback(8) gets I/O failures.
                        ApiClient.post(path, body, tag, RenameDeviceCallback(loader, position, newName), AccountCallback(8), true)
                        return
                    }
                    else{
                        Toast.makeText(devices.activity, R.string.device_name_same, Toast.LENGTH_SHORT).show()
                    }
            } else if (view.id == R.id.row_device_delete_image_button) {
                // The dialog text is the confirm_delete string with "?" appended.
                val alertDialog = ConfirmDialog(devices.rootView, devices.getString(R.string.confirm_delete) + "?",0)
                val string = devices.getString(R.string.yes)
                alertDialog.setPositive(string, DeviceActionRunnable(devices,position,0))
                alertDialog.show()
            }
    }
}
