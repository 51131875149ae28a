package sessions;

/** Marks ActionHandler's session role (the cached store state); its methods are ActionHandler's own. */
public interface SessionCallback {
}
