/*
 * Marker for Kotlin function objects; it declares no methods of its own.
 */
package app.functional;

public interface Action extends kotlin.Function {
}
