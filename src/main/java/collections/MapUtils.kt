package collections

/** Map helpers for Java-shaped callers. */
object MapUtils {
    @JvmStatic
    fun <K, V> toMutableMap(map: Map<K, V>): MutableMap<K, V> = map.toMutableMap()
}
