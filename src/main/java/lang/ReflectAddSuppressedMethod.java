/*
 * Looks up Throwable's public addSuppressed(Throwable) once, when the class is initialized, and
 * exposes the result through a static field.
 */
package lang;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resolves {@code Throwable.addSuppressed(Throwable)} reflectively.
 */
public abstract class ReflectAddSuppressedMethod {
    /**
     * Stays null when no public method matches both the name and a single Throwable parameter, so
     * callers must check before invoking it.
     */
    public static final Method method;

    static {
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        Method addmet = null;
        for (Method m : methods) {
            if (Intrinsics.areEqual((Object) m.getName(), (Object) "addSuppressed")) {
                Class<?>[] paramTypes = m.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(paramTypes, "getParameterTypes(...)");
                // Both the name and the exact one-parameter signature must match, and the loop
                // keeps the first such method.
                if (paramTypes.length == 1 && Intrinsics.areEqual(paramTypes[0], Throwable.class)) {
                    addmet = m;
                    break;
                }
            }
        }
        for (Method m : methods) {
            if (Intrinsics.areEqual((Object) m.getName(), (Object) "getSuppressed")) {
                break;
            }
        }
        method = addmet;
    }
}
