package lang;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's parameter, result and equality checks (kotlin.jvm.internal.Intrinsics) under the names the copied code calls. */
public final class Guards {
    private Guards() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkResultNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkParamNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
