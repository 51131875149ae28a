// Iterator of a generated sequence (FileTreeWalk, mode 1): Kotlin's generateSequence of its first and next
// functions.
package app.coroutine

import app.files.FileTreeWalk

/** The values of generateSequence(first, next): first's value, then next of each value until null. */
class SequenceIterator(walk: FileTreeWalk) : Iterator<Any> by generateSequence<Any>(
    walk.start as () -> Any?,
    walk.direction as (Any) -> Any?
).iterator()
