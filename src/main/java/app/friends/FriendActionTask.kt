/*
 * Runs one of three follow-up actions chosen by kind, using the untyped target and payload plus a
 * list position. Kind 0 removes a friend locally and on the server, kind 1 applies a device rename
 * to the list and UI, and any other kind removes a community feed item after a server response.
 * Each branch casts target and payload to what it needs, so the constructor arguments must match
 * the kind. It is invoked as a plain function, for example from the delete confirmation in
 * FriendMenuClickListener.
 */
package app.friends

import analytics.Analytics
import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.account.ui.DeviceItem
import app.account.ui.LoadingEvent
import app.account.ui.DeviceActionRunnable
import app.account.ui.DevicesFragment
import app.network.ApiClient
import app.community.CommunityFeedLoader
import app.community.FeedStateAction
import common.PrefsStore
import common.DateTimeUtilsKt
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import meldero.com.habitcontrol.R
import state.DeviceListState

class FriendActionTask(
    val target: Any,
    val payload: Any,
    val position: Int,
    val kind: Int,
) : () -> Unit {
    /**
     * newName goes into payload and kind is fixed to 1, the rename branch.
     */
    constructor(state: DeviceListState, position: Int, newName: String) : this(state, newName, position, 1)

    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = target as FriendsFragment
                val friend = payload as FriendItem
                val loader = fragment.loader
                val key = friend.key
                val storedKeys = PrefsStore.getString("fk", "", "com.meldero.habits") //NON-NLS

                // drop the friend's key from the stored list
                try {

                    // Any JSONException, such as a missing keys array, leaves fk as it was. The
                    // server delete below still runs.
                    val stored = JSONObject(storedKeys)
                    val array = JSONArray(stored.getJSONArray("keys").toString())

                    val kept = JSONArray()
                    // Every entry equal to the friend's key is dropped, duplicates included, so
                    // [a, b, a] with key a becomes [b].
                    for (i in 0 until array.length()) {
                        if (array[i] != key) kept.put(array[i])
                    }
                    val updated = JSONObject()
                    updated.put("keys", kept)

                    val editor = PrefsStore.habitsPrefs.edit()
                    editor.putString("fk", updated.toString()).apply()

                } catch (_: JSONException) {
                }
                // The delete request goes out whether or not the local key removal succeeded.
                ApiClient.delete("/accounts/followers/" + friend.userName, "friends",
                    ResponseHandler(loader, position, 0), FriendsCallback(loader, 9))
            }
            1 -> { //change name
                val state = target as DeviceListState
                val newName = payload as String
                // The loading state is cleared and the confirmation is queued on the main thread
                // before the list entry takes the new name.
                EventBus.getDefault().post(LoadingEvent(false))
                val fragment = state.b as DevicesFragment
                DateTimeUtilsKt.postOnMainThread(DeviceActionRunnable(fragment, R.string.name_changed, 1))
                ((state.c as ArrayList<*>)[position] as DeviceItem).name = newName
                val devicesFragment = state.b as DevicesFragment
                try {
                    // requireActivity, a missing edit text, or no focused view can throw here. Any
                    // such exception is only recorded to Analytics, and the new name stays in the
                    // list.
                    val manager = devicesFragment.requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val adapter = devicesFragment.devicesAdapter!!
                    val editText = adapter.getViewByPosition(
                        devicesFragment.recyclerView,
                        position, R.id.row_device_edit_text
                    )!!
                    manager.hideSoftInputFromWindow(editText.windowToken, 0)
                    devicesFragment.requireActivity().currentFocus!!
                        .clearFocus()

                } catch (e: Exception) {
                    Analytics.getInstance().recordException(e)
                }
            }
            else -> {
                val response = target as Response
                val loader = payload as CommunityFeedLoader
                // On 200 the item at position is removed and the adapter is told of that single
                // removal; with no adapter nothing changes. Any other code shows unknown_error on
                // the main thread.
                if (response.code == 200) {
                    val adapter = loader.communityFragment.adapter
                    if (adapter != null) {
                        adapter.items?.removeAt(position)
                        adapter.notifyItemRemoved(position)
                    }
                } else {
                    DateTimeUtilsKt.postOnMainThread(FeedStateAction(loader.communityFragment, R.string.unknown_error))
                }
            }
        }
    }

}
