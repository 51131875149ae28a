package ui.callbacks

/** The shown item's callback; its token is handed to DialogCallback.handler with each message. */
open class TimeoutCallback(@JvmField val token: Any?)
