/*
 * Binds each DeviceItem's name, status and added-on text into a row_device row; the adapter starts
 * with an empty list.
 */
package meldero.com.habitcontrol.ui.activities.account;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import app.account.ui.DeviceItem;
import meldero.com.habitcontrol.R;

/** Rows of the Devices pane: editable name, last active, added on; rename and delete buttons. */
public class DevicesAdapter extends BaseQuickAdapter<DeviceItem, BaseViewHolder> {
    public DevicesAdapter() {
        super(R.layout.row_device, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceItem item) {
        helper.setText(R.id.row_device_edit_text, item.name);
        helper.setText(R.id.row_device_status_text, item.status);
        helper.setText(R.id.row_device_added_on_text, item.addedOn);
        // Both image buttons are registered as child views, so their taps go to the adapter's
        // item-child click listener along with the row position, not to the row click.
        helper.addOnClickListener(R.id.row_device_check_image_button, R.id.row_device_delete_image_button);
    }
}
