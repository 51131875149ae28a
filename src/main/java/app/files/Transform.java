// Scrambled name of the next-value function (a Kotlin (T) -> T?) of Kotlin's generateSequence that the copied
// code calls.
package app.files;

import kotlin.jvm.functions.Function1;

public interface Transform extends Function1<Object, Object> {
}
