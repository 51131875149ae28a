/*
 * Dialog button listener whose behaviour is set by the kind given at construction: kinds 0 and 4
 * dismiss the dialog, and every other kind leaves it open, only reading a static field or
 * null-checking the dialog.
 */
package app.friends;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import meldero.com.habitcontrol.widgets.DaysWidgetConfigureActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public final int kind;

	private final void ignoreClick(DialogInterface dialog, int which) {

	}
	public DismissClickListener(int emphasis) {
		this.kind = emphasis;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

        // Kind 1 does nothing at all.
        switch (this.kind) {
            case 0:
				dialog.dismiss();
				break;
			case 1: break;
			case 2: {
				// the value is read but not used
				int widgetId = DaysWidgetConfigureActivity.widgetId;
				break;
			}
            case 4:
				dialog.dismiss();
				break;
			case 3:
				Intrinsics.checkNotNullParameter(dialog, "<unused var>");
				break;

			default:
				Intrinsics.checkNotNullParameter(dialog, "<unused var>");
		}
	}
}
