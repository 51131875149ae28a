/*
 * Yields the given view, then only its direct children if it is a ViewGroup, without descending
 * further.
 */
package app.coroutine

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

suspend fun SequenceScope<View>.childViewsSequence(
    root: View
) {
    yield(root)
    if (root is ViewGroup)
        yieldAll(root.children)
}
