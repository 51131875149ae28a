package inject;

/** Provides a value on each get call (the javax.inject Provider shape). */
public interface ValueProvider {
    Object get();
}
