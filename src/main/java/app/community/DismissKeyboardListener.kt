/*
 * Hides the soft keyboard whenever the dialog it is attached to closes, using the window token of
 * the fragment's root view.
 */
package app.community

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager

class DismissKeyboardListener(@JvmField val fragment: CommunityFragment) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // Throws if the fragment is no longer attached to an activity.
        val imm = fragment.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(fragment.view?.rootView?.windowToken, 0)
    }

}
