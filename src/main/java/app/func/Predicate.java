// Scrambled name of the first-value function (a Kotlin () -> T?) of Kotlin's generateSequence that the copied
// code calls.
package app.func;

import kotlin.jvm.functions.Function0;

public interface Predicate extends Function0<Object> {
}
