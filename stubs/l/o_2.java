// Stand-in for the dialog key listener type that the copied AppCompat code in DataHolder calls (AlertParams'
// key listener); no public API reaches it under this name.
package l;

import android.content.DialogInterface;

public interface o_2 extends DialogInterface.OnKeyListener {
}
