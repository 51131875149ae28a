package app.donate;

import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;

public final class DonateViewHolder {

    public final TextView title;

    public final ImageView icon;

    public final MaterialRippleLayout ripple;

    /**
     * Not set by the constructor. BuyClickListener index 0 sets it for every holder at once.
     */
    public boolean selected;

    public DonateViewHolder(MaterialRippleLayout ripple, ImageView icon, TextView title) {
        this.title = title;
        this.icon = icon;
        this.ripple = ripple;
    }
}
