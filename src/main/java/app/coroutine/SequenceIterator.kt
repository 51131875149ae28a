// Scrambled name of Kotlin's generateSequence iterator (GeneratorSequence) that the copied code calls; forwards
// to the real API.
package app.coroutine

import app.files.FileTreeWalk

/** The values of generateSequence(first, next): first's value, then next of each value until null. */
class SequenceIterator(walk: FileTreeWalk) : Iterator<Any> by generateSequence<Any>(
    walk.start as () -> Any?,
    walk.direction as (Any) -> Any?
).iterator()
