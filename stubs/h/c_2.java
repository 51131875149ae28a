// Stand-in for AppCompat's internal multi-choice item click listener of AlertParams that the copied code in
// DataHolder sets; no public API reaches it.
package h;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class c_2 implements AdapterView.OnItemClickListener {
    public final d_2 params;
    public final ListView listView;
    public final g_2 controller;

    public c_2(d_2 params, ListView listView, g_2 controller) {
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    /** Reports the tapped item with its new checked state. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.w.onClick(controller.dialog, position, listView.isItemChecked(position));
    }
}
