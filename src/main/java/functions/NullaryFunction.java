package functions;

import kotlin.jvm.functions.Function0;

/** A function of no arguments. */
public interface NullaryFunction extends Function0<Object> {
}
