package names;

/** The throttled action of a ResourceHolder of kind 4. */
public final class TypeNames implements Runnable {
    public final Object owner;
    public final int kind;

    public TypeNames(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
