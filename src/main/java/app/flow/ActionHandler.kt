// Scrambled name of kotlinx.coroutines' kotlinx.coroutines.flow.Flow that the copied code calls; the real API.
package app.flow

typealias ActionHandler = kotlinx.coroutines.flow.Flow<Any?>
