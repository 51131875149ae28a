package app.handler

import android.os.Handler

/** A main-thread handler together with whether it is the immediate (already-on-main) variant. */
class HandlerCallbackWrapper(@JvmField val handler: Handler, @JvmField val immediate: Boolean)
