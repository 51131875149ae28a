/*
 * Handles clicks on the community post screens and the donation screen, picking its behaviour from
 * the action code fixed at construction. Action 0 reads and validates the post form, then sends a
 * PUT for the post being edited or a POST for a new one through ApiClient. Action 1 sends a DELETE
 * for the post at position, and any other code toggles a donation item. The owner is cast to
 * whatever type each action needs. Position indexes the fragment loader's items for action 1 and
 * for action 0 while editing.
 */
package app.community

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import meldero.com.habitcontrol.R
import meldero.com.habitcontrol.ui.activities.donate.DonateActivity
import analytics.Analytics
import app.network.ApiClient
import kotlin.Pair

class PostActionClickListener : View.OnClickListener {

    /**
     * Cast to CommunityFragment for actions 0 and 1 and to DonateActivity otherwise, so an owner
     * of the wrong type throws ClassCastException on click.
     */
    @JvmField val owner: Any
    @JvmField val position: Int
    @JvmField val action: Int

    constructor(owner: Any, position: Int, action: Int) {
        this.owner = owner
        this.position = position
        this.action = action
    }

    // 0 submits the post form, 1 requests the post at position, anything else picks a donation option
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val fragment = owner as CommunityFragment
                val loader = fragment.loader
                // Trimming drops spaces and control characters at both ends, so "  Hello world "
                // counts as 11 characters.
                val post = fragment.binding!!.postForm.mFragPostContentET.text.toString().trim { it <= ' ' }
                val title = fragment.binding!!.postForm.mFragPostTitleET.text.toString().trim { it <= ' ' }
                // Both lengths must pass before anything is sent; otherwise exactly one toast
                // names the first failing check, title before post, so a 3-character title with an
                // empty post reports only the short title.
                if (post.length in 6..10000 && title.length in 4..300) {
                    val imm = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(fragment.binding!!.postForm.mFragPostContentET.windowToken, 0)
                    fragment.binding!!.postForm.mFragPostPublishBt.text = fragment.resources.getString(R.string.please_wait)
                    if (fragment.isEditing) {
                        val JSON = "application/json".toMediaTypeOrNull()
                        val jsonObject = JSONObject()
                        try {
                            jsonObject.put("post", post)
                            jsonObject.put("title", title)
                            val body = jsonObject.toString().toRequestBody(JSON)
                            // The URL uses the id of loader.items[position], so position must
                            // index the loaded list while editing.
                            ApiClient.put(
                                "/posts/" + loader.items[position].id,
                                body,
                                "communityQuotes",
                                PostResultHandler(loader, 0),
                                PostResultHandler(loader, 1)
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Analytics.getInstance().recordException(e)
                        }
                    } else {
                        val body = ApiClient.buildJsonBody(Pair("post", post), Pair("title", title))
                        ApiClient.post(
                            "/posts/",
                            body,
                            "communityQuotes",
                            PostResultHandler(loader, 2),
                            PostResultHandler(loader, 3),
                            true
                        )
                    }
                    // Disabling the button after the request call stops a second tap from
                    // submitting the form again.
                    fragment.binding!!.postForm.mFragPostPublishBt.isEnabled = false
                } else if (title.length < 4) {
                    Toast.makeText(
                        fragment.activity,
                        fragment.resources.getString(R.string.content_submit_title_short_error),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (title.length > 300) {
                    Toast.makeText(
                        fragment.activity,
                        fragment.resources.getString(R.string.content_submit_title_long_error),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (post.length < 6) {
                    Toast.makeText(fragment.activity, fragment.resources.getString(R.string.write_few_more_words), Toast.LENGTH_SHORT).show()
                } else {
                    // Reached only when the title is valid and the post is longer than 10000
                    // characters.
                    Toast.makeText(fragment.activity, fragment.resources.getString(R.string.max_words) + " : 10000", Toast.LENGTH_SHORT).show()
                }
            }
            // Position must be a valid index into loader.items, or the lookup throws.
            1 -> {
                val loader = (owner as CommunityFragment).loader
                // The bookmark handler receives position as well as loader, while the post
                // handlers receive only a numeric code.
                ApiClient.delete(
                    "/posts/" + loader.items[position].id,
                    "communityQuotes",
                    BookmarkResultHandler(loader, position, 0),
                    PostResultHandler(loader, 4)
                )
            }
            else -> (owner as DonateActivity).toggleItem(position)
        }
    }
}
