/*
 * Calls two Kotlin top-level helpers from Java through DateTimeUtilsKt: postDelayed, checked to
 * run only when its delay has passed on the main looper, and formatTimeAgo, which turns a count of
 * seconds into short text.
 */
package common;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilsKtTest {

    @Test
    public void postDelayedRunsOnlyAfterItsDelay() {
        AtomicInteger runs = new AtomicInteger();
        DateTimeUtilsKt.postDelayed(1000, () -> {
            runs.incrementAndGet();
            // A Kotlin lambda returning Unit must hand back Unit.INSTANCE when written in Java.
            return Unit.INSTANCE;
        });

        // 999 ms leaves the action unrun. One more millisecond reaches exactly 1000 and runs it
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs.get());
    }

    @Test
    public void timeAgoPicksTheLargestUnit() {
        // 28 s counts as "Just now" and 30 s shows seconds. Larger values round down to whole
        // units: 150 s is 2m and 3 h 5 s is 3h.
        assertEquals("Just now", DateTimeUtilsKt.formatTimeAgo(28));
        assertEquals("30s", DateTimeUtilsKt.formatTimeAgo(30));
        assertEquals("2m", DateTimeUtilsKt.formatTimeAgo(150));
        assertEquals("3h", DateTimeUtilsKt.formatTimeAgo(3 * 3600 + 5));
        assertEquals("30d", DateTimeUtilsKt.formatTimeAgo(30 * 86400));
    }
}
