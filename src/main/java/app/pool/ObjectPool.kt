/*
 * Fixed-capacity stack of reusable objects: release and addUnchecked push on top, and acquire pops
 * the most recently pushed one or returns null when empty.
 */
package app.pool

import androidx.core.util.Pools.Pool
import recycling.Recyclable

class ObjectPool<T : Any> : Pool<T> {

    private val items: Array<Any?>
    private var size = 0

    /**
     * Scans the held items by identity and throws on a repeat; when the pool is full it returns
     * false and keeps nothing.
     */
    override fun release(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            false
        }
    }

    override fun acquire(): T? {
        return if (size > 0) {
            @Suppress("UNCHECKED_CAST")
            val instance = items[--size] as T

            // Clearing the slot stops the pool from referencing an object it has handed out.
            items[size] = null
            instance
        } else {
            null
        }
    }

    fun addUnchecked(instance: Recyclable) {
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    constructor(maxSize: Int = 256) {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls<Any>(maxSize)
    }
}
