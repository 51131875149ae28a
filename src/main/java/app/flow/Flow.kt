// Scrambled name of kotlinx.coroutines' kotlinx.coroutines.flow.FlowCollector that the copied code calls; the real API.
package app.flow

typealias Flow = kotlinx.coroutines.flow.FlowCollector<Any?>
