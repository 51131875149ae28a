// Stand-in for the iterator of Kotlin's internal DelimitedRangesSequence that the copied code in
// app/files/FileTreeWalk.java calls; no public API reaches it. It yields the ranges of the input between the
// delimiters that the matcher finds.
package app.text;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.files.FileTreeWalk;
import app.match.RangeMatcher;
import kotlin.Pair;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class DelimitedIterator implements Iterator<IntRange> {
    private final CharSequence input;
    private final RangeMatcher matcher;
    // -1: the next range is not computed yet, 0: no more ranges, 1: nextItem is ready.
    private int nextState = -1;
    private int currentStartIndex;
    private int nextSearchIndex;
    private IntRange nextItem;

    public DelimitedIterator(FileTreeWalk walk) {
        this.input = (CharSequence) walk.start;
        this.matcher = (RangeMatcher) walk.direction;
    }

    private void calcNext() {
        if (nextSearchIndex < 0) {
            nextState = 0;
            nextItem = null;
            return;
        }
        Pair<Integer, Integer> match = nextSearchIndex > input.length() ? null : matcher.invoke(input, nextSearchIndex);
        if (match == null) {
            nextItem = new IntRange(currentStartIndex, input.length() - 1);
            nextSearchIndex = -1;
        } else {
            int index = match.getFirst();
            int length = match.getSecond();
            nextItem = RangesKt.until(currentStartIndex, index);
            currentStartIndex = index + length;
            nextSearchIndex = currentStartIndex + (length == 0 ? 1 : 0);
        }
        nextState = 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public IntRange next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        IntRange result = nextItem;
        nextItem = null;
        nextState = -1;
        return result;
    }
}
