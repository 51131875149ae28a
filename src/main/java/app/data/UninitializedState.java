/*
 * One shared instance, built privately, marks nothing read, with version -1.
 */
package app.data;

/** Nothing read yet. */
public final class UninitializedState extends StoreState {
    public static final UninitializedState INSTANCE = new UninitializedState();

    private UninitializedState() {
        super(-1);
    }
}
