// The predicate type (a Kotlin suspend (T) -> Boolean) of the dropWhile and takeWhile operators copied into
// app/flow.
package app.data

typealias SuspendPredicate = suspend (Any?) -> Boolean
