// Stand-in for AppCompat's internal list item click listener of AlertParams that the copied code in DataHolder
// sets; no public API reaches it.
package h;

import android.view.View;
import android.widget.AdapterView;

public class b_2 implements AdapterView.OnItemClickListener {
    public final d_2 params;
    public final g_2 controller;

    public b_2(d_2 params, g_2 controller) {
        this.params = params;
        this.controller = controller;
    }

    /** Reports the tapped item; a list that is not single-choice closes the dialog. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.p.onClick(controller.dialog, position);
        if (!params.u) {
            controller.dialog.dismiss();
        }
    }
}
