package ui.actions

import android.content.Context
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.SupportActionModeWrapper

/** AppCompat's framework-ActionMode wrapper, with the wrapped support mode readable for matching. */
class ActionModeWrapper(context: Context, @JvmField val actionMode: ActionMode) :
    SupportActionModeWrapper(context, actionMode)
