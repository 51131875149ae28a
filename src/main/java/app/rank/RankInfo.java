/*
 * Declares queries over an indexed set: a count, lookups by index or string, a Kind, and enabled,
 * available and done checks.
 */
package app.rank;

import java.util.List;

import kinds.Kind;

public interface RankInfo {

    int getCount();
    RankInfo withIndex(int i);
    Kind getType();
    String getTitle();
    boolean isEnabled();
    int indexOf(String str);
    String getLabel(int i);
    List getAnnotations();
    boolean isAvailable(int i);
    boolean isDone();
    List getEntries(int i);

}
