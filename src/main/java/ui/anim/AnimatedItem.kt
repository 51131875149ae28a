package ui.anim

/** One animated ticker column: its index range, offsets and widths (Ticker keeps its own column class private). */
class AnimatedItem {
    /** The shared character metrics: one row's height. */
    class Metrics {
        @JvmField var height = 0f
    }

    @JvmField var metrics = Metrics()
    @JvmField var currentValue: Char = 0.toChar()
    @JvmField var targetValue: Char = 0.toChar()
    @JvmField var startIndex = 0
    @JvmField var endIndex = 0
    @JvmField var currentIndex = 0
    @JvmField var direction = 1
    @JvmField var offset = 0f
    @JvmField var extraOffset = 0f
    @JvmField var previousOffset = 0f
    @JvmField var height = 0f
    @JvmField var width = 0f
    @JvmField var startWidth = 0f
    @JvmField var endWidth = 0f

    /** The width to draw: the target width once the column settles. */
    fun measure() {
        if (currentIndex == endIndex) {
            width = endWidth
        }
    }
}
