/*
 * Caches the seven views of one badge row, found once by ID, so BadgeAdapter can rebind them
 * without searching the layout again. It also fixes the progress bar's scale and gives each row a
 * green complete icon, which BadgeAdapter only shows or hides.
 */
package app.badge;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.numberprogressbar.NumberProgressBar;

import icons.IconBuilder;

import icons.IconType;

import meldero.com.habitcontrol.R;

public final class BadgeRowHolder
extends RecyclerView.ViewHolder {
    public final TextView badgePeopleNumber;
    public final TextView dayComplete;
    public final TextView dayNoText;
    public final ImageView listIcon;
    public final NumberProgressBar progressBar;
    public final ImageView rowBadgeCompleteIcon;
    public final TextView relapseDate;

    public BadgeRowHolder(BadgeAdapter badgeAdapter, View view) {
        super(view);
        View view2 = view.findViewById(R.id.relapseDate);
        this.relapseDate = (TextView)view2;
        view2 = view.findViewById(R.id.dayNoText);
        this.dayNoText = (TextView)view2;
        view2 = view.findViewById(R.id.listIcon);
        this.listIcon = (ImageView)view2;
        view2 = view.findViewById(R.id.day_complete);
        this.dayComplete = (TextView)view2;
        view2 = view.findViewById(R.id.progressBar);
        this.progressBar = (NumberProgressBar)view2;
        view2 = view.findViewById(R.id.badge_people_number);
        this.badgePeopleNumber = (TextView)view2;
        view2 = view.findViewById(R.id.row_badge_complete_icon);
        this.rowBadgeCompleteIcon = (ImageView)view2;
        // BadgeAdapter's progress values are read against this maximum of 1000.
        this.progressBar.setMax(1000);
        // The adapter's context is cast to Context, which holds only for an adapter made with the
        // badge-list constructor; in mode 1 it is a CalendarDay.
        Context context = (Context)badgeAdapter.context;
        IconBuilder iconBuilder = new IconBuilder(context);
        iconBuilder.icon = IconType.DEFAULT_ICON;
        iconBuilder.setColor(context.getResources().getColor(R.color.green));
        this.rowBadgeCompleteIcon.setImageDrawable(iconBuilder.build());
    }
}
