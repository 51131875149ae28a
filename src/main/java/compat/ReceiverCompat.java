/*
 * Registers broadcast receivers from export flags and starts foreground services. A not-exported
 * request without a broadcast permission becomes a registration guarded by an app-specific
 * permission the app must hold itself; other requests pass only the instant-app visibility bit on.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;

public abstract class ReceiverCompat {

	public static Intent registerReceiver(
		final Context context,
		final BroadcastReceiver receiver,
		final IntentFilter filter,
		String broadcastPermission,
		final Handler scheduler,
		final int flags
	) {
		if ((flags & Context.RECEIVER_NOT_EXPORTED) != 0
			&& broadcastPermission == null) {
			final String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
			// The app must hold that permission, checked together with its app op, or registration
			// fails with a RuntimeException.
			if (PermissionCompat.checkPermissionWithAppOps(context, permission) != PackageManager.PERMISSION_GRANTED) {
				throw new RuntimeException("Permission " + permission + " is required by your application to receive broadcasts, please add it to your manifest");
			}
			return context.registerReceiver(receiver, filter, permission, scheduler);
		}
		// All flag bits except RECEIVER_VISIBLE_TO_INSTANT_APPS are dropped, so a
		// RECEIVER_EXPORTED request arrives here as 0.
		return context
			.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
	}

	public static ComponentName startForegroundServiceCompat(final Context context, final Intent intent) {
		return context.startForegroundService(intent);
	}
}
