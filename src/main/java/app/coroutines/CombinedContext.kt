/*
 * Holds a coroutine context as a left-leaning chain in which each node adds one element to the
 * context on its left, with the newest element outermost. Lookups walk from the outside in, and
 * fold replays the elements oldest first. Two chains are equal when they hold equal elements under
 * the same keys, in any order.
 */
package app.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as ContextElement
import kotlin.coroutines.CoroutineContext.Key as ContextContract
import kotlin.coroutines.EmptyCoroutineContext as EmptyContext

internal class CombinedContext(
    private val left: CoroutineContext,
    private val element: ContextElement
) : CoroutineContext, Serializable {
    /**
     * An outer element shadows one with the same key further left. Once left is no longer a chain
     * node, its own get gives the answer.
     */
    override fun <E : ContextElement> get(key: ContextContract<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Recursing into left before applying operation means that, for a chain of A then B, the
     * result is operation(operation(initial, A), B).
     */
    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: ContextContract<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing was removed lets callers detect "no change" with ===.
            newLeft === left -> this
            newLeft === (EmptyContext) -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"

    private fun size(): Int {
        var cur = this
        // Starts at 2 because the innermost left counts as one element: a chain of A, B, C gives
        // 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as ContextElement)
            }
        }
    }

    private operator fun contains(element: ContextElement): Boolean = this[element.key] == element

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        return other.size() == size() && other.containsAll(this)
    }

    /**
     * Summing keeps the hash independent of element order, which matches equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()
}
