/*
 * Static helpers that pick platform calls by SDK level. checkSelfPermission maps the notification
 * permission onto notification settings on versions that lack it, checkPermissionWithAppOps adds
 * the matching app op to a manifest permission check, and registerExportedReceiver passes the
 * exported flag, going through ReceiverCompat between O and TIRAMISU.
 */
package compat;

import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.AppOpsManagerCompat;

import java.util.Objects;

public abstract class PermissionCompat {
	public static final Object nullSentinel = null;

	public static int checkSelfPermission(
		Context context,
		String permission
	) {
		if (permission == null) throw new NullPointerException("permission must be non-null");
		// Before TIRAMISU POST_NOTIFICATIONS is not a runtime permission, so the result mirrors
		// whether the app's notifications are enabled.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
			&& TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) return NotificationManagerCompat.from(context).areNotificationsEnabled() ?
			PackageManager.PERMISSION_GRANTED :
			PackageManager.PERMISSION_DENIED;
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}

	public static int checkPermissionWithAppOps(
		final Context context,
		final String permission
	) {
		final int pid = Process.myPid(), uid = Process.myUid();
		// Check manifest first
		String packageName = context.getPackageName();

		// If permission is granted, then also check the AppOps
		if (context.checkPermission(permission, pid, uid)
			!= PackageManager.PERMISSION_GRANTED)
			return PackageManager.PERMISSION_DENIED;

		final String opPermission = AppOpsManagerCompat.permissionToOp(permission);
		// A permission without an app op is decided by the manifest check alone.
		if (opPermission == null) return PackageManager.PERMISSION_GRANTED;
		// Without a package name from the context, the first package owned by this uid is used,
		// and a uid with no packages is denied.
		if (packageName == null) {
			final String[] packages = context.getPackageManager().getPackagesForUid(uid);
			if (packages == null || packages.length <= 0) return PackageManager.PERMISSION_DENIED;
			packageName = packages[0];
		}

		int mode;
		final int myUid = Process.myUid();
		final String myPackageName = context.getPackageName();
		// True when the checked package is this context's own; it is false when the name came from
		// the uid lookup, which then goes through the proxy note.
		final boolean noProxy = myUid == uid && Objects.equals(myPackageName, packageName);
		final String opName = opPermission;
		if (!noProxy) {
			mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, opName, packageName);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			final AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
			int callingUid = Binder.getCallingUid();
			mode = appOpsManager.checkOpNoThrow(opName, callingUid, packageName);
			if (mode == AppOpsManager.MODE_ALLOWED) {
				mode = appOpsManager.checkOpNoThrow(opName, myUid, context.getOpPackageName());
			}
		} else {
			mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, opName, packageName);
		}
		// Denied by the app op
		if (mode != AppOpsManager.MODE_ALLOWED) return -2;
		return PackageManager.PERMISSION_GRANTED;
	}

	public static void registerExportedReceiver(
		final Context context,
		final BroadcastReceiver receiver,
		final IntentFilter filter
	) {
		// The platform call takes RECEIVER_EXPORTED only from TIRAMISU on, and below O no flags
		// are passed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			context.registerReceiver(receiver, filter, null, null, Context.RECEIVER_EXPORTED);
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			ReceiverCompat.registerReceiver(context, receiver, filter, null, null, Context.RECEIVER_EXPORTED);
		else context.registerReceiver(receiver, filter, null, null);
	}
}
