package names;

/** The throttled action of a ResourceHolder of kind 4. */
public final class ThrottledAction implements Runnable {
    public final Object owner;
    public final int kind;

    public ThrottledAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
