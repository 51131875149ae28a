// Stand-in for Firebase Messaging's internal WithinAppServiceConnection.BindRequest that the copied code in app/background/tasks/ActionRunnable.java calls; no public API reaches it.
package ui.timeout;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The intent ({@code a}) sent to the service and the task ({@code b}) that ends when it is handled. */
public final class d0_2 {
    public final Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

    public d0_2(Intent intent) {
        this.a = intent;
    }
}
