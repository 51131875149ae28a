/*
 * Builds main-thread Handlers whose messages are asynchronous, so sync barriers do not hold them
 * back. It tries Handler.createAsync on API 28 and later, otherwise the hidden asynchronous
 * constructor, and otherwise a plain Handler.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Creates [Handler]s. On load, it wraps an asynchronous [Handler] on the main looper.
 * */
abstract class MainHandler {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * Runs once when the companion loads; a failure while creating the wrapper becomes a
         * Result instead of being thrown.
         */
        init {
            val result: Any? = try {
                HandlerCallbackWrapper(createHandler(Looper.getMainLooper()), false)
            } catch (t: Throwable) {
                Result.failure<Any?>(t)
            }
            // A captured failure becomes null here.
            val mainWrapper = (if (result is Result<*>) null else result) as HandlerCallbackWrapper?
        }

        /**
         * Create a new asynchronous Handler object.
         * @param looper The looper, must not be null.
         * @return The Handler object.
         * */
        @JvmStatic
        fun createHandler(looper: Looper): Handler = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Handler::class.java
                        .getDeclaredMethod("createAsync", Looper::class.java)
                        .invoke(null, looper) as Handler
            } else {
                // The final true argument marks messages asynchronous; if that constructor is
                // missing, the Handler returned is synchronous.
                try {
                    @Suppress("DEPRECATION")
                    Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.java
                    ).newInstance(looper, null, true)
                } catch (nsme: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        } catch (t: Throwable) {
            throw t
        }
    }
}
