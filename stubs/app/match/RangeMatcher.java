// Stand-in for the next-match function of Kotlin's internal DelimitedRangesSequence that the copied code in
// app/files/FileTreeWalk.java calls; no public API reaches it. Given the input and a start index, it answers the
// next delimiter's index and length, or null when there is none.
package app.match;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public interface RangeMatcher extends Function2<CharSequence, Integer, Pair<Integer, Integer>> {
}
