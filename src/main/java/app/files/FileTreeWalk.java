/*
 * A Kotlin Sequence whose iterator depends on the constructor used. A start file gives a
 * FileTreeWalkIterator with BOTTOM_UP direction. Two Kotlin functions give a SequenceIterator, and
 * an input string with a RangeMatcher gives a DelimitedIterator. The start and direction fields
 * carry each constructor's two values, typed as Object because their meaning differs per mode.
 */
package app.files;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.Iterator;

import app.coroutine.SequenceIterator;
import app.match.RangeMatcher;
import app.text.DelimitedIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class FileTreeWalk implements Sequence {

    public final Object direction;
    public final Object start;
    // Selects the iterator: 0 walks files, 1 and 2 iterate the other sources.
    public final int mode;

    public FileTreeWalk(CharSequence input, RangeMatcher regex) {
        this.mode = 2;
        Intrinsics.checkNotNullParameter(input, "input");
        this.start = input;
        this.direction = regex;
    }

    public FileTreeWalk(File file) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(file, "start");
        this.start = file;
        this.direction = WalkDirection.BOTTOM_UP;
    }

    /**
     * The Function0 is kept in start and the Function1 in direction; neither is null-checked here.
     */
    public FileTreeWalk(Function0 predicate, Function1 transform) {
        this.mode = 1;

        this.start = predicate;
        this.direction = transform;
    }

    @Override
    public final Iterator iterator() {
        switch (mode) {
            case 0:
                return new FileTreeWalkIterator(this);

            case 1:
                return new SequenceIterator(this);

            default:
                return new DelimitedIterator(this);
        }
    }
}
