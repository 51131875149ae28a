// Scrambled name of the predicate type (a Kotlin suspend (T) -> Boolean) of kotlinx.coroutines' dropWhile and
// takeWhile that the copied code in app/flow calls; the real type.
package app.data

typealias SuspendPredicate = suspend (Any?) -> Boolean
