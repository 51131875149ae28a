// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package y7;

import android.content.Intent;

/** Handles a message intent once a task completes. */
public interface g_2 {
    void a(Intent intent);
}
