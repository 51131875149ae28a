/*
 * Kotlin function type that takes two arguments and returns one result.
 */
package app.functional;

public interface BinaryOperation extends kotlin.Function {
    Object invoke(Object x, Object y);
}
