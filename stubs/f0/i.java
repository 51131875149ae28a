// Stand-in for AndroidX core's internal (package-private) ActivityRecreator reflection handles that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package f0;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** {@code b} ActivityThread field, {@code c} token field, {@code d}/{@code e} stop methods, {@code f} relaunch method (null: not found), {@code g} main handler. */
public final class i {
    public static Field b;
    public static Field c;
    public static Method d;
    public static Method e;
    public static Method f;
    public static final Handler g = new Handler(Looper.getMainLooper());

    private i() {
    }
}
