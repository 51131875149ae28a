// Stand-in for AppCompat's internal AlertController.CheckedItemAdapter that the copied code in DataHolder builds;
// no public API reaches it.
package h;

import android.content.Context;
import android.widget.ArrayAdapter;

public class f_2 extends ArrayAdapter<CharSequence> {
    public f_2(Context context, int layout, int textViewId, CharSequence[] items) {
        super(context, layout, textViewId, items);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
