/*
 * Holds the views of one donation row together with its expanded flag. BuyClickListener sets that
 * flag on every row before asking the activity to redraw it.
 */
package app.donate;

import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;

public final class DonateViewHolder {

    public final TextView infoText;

    public final ImageView closeImage;

    public final MaterialRippleLayout ripple;

    public boolean expanded;

    public DonateViewHolder(MaterialRippleLayout ripple, ImageView icon, TextView title) {
        this.infoText = title;
        this.closeImage = icon;
        this.ripple = ripple;
    }
}
