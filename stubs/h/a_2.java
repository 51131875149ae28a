// Stand-in for AppCompat's internal multi-choice list adapter of AlertParams that the copied code in DataHolder
// builds; no public API reaches it.
package h;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class a_2 extends ArrayAdapter<CharSequence> {
    public final d_2 params;
    public final ListView listView;

    public a_2(d_2 params, Context context, int layout, CharSequence[] items, ListView listView) {
        super(context, layout, android.R.id.text1, items);
        this.params = params;
        this.listView = listView;
    }
}
