// Stand-in for Firebase Crashlytics' internal UserMetadata.SerializeableKeysMap that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package app.background.tasks;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/** Custom keys ({@code b}, marked when changed) of a session owner {@code d}; {@code c} the pending write; {@code a} internal keys. */
public final class t_2 {
    public final boolean a;
    public final AtomicMarkableReference<e_2> b = new AtomicMarkableReference<>(new e_2(), false);
    public final AtomicReference<Runnable> c = new AtomicReference<>(null);
    public final e7.e_2 d;

    public t_2(e7.e_2 owner, boolean internal) {
        this.d = owner;
        this.a = internal;
    }
}
