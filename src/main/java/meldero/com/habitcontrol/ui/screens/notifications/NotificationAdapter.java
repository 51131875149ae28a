package meldero.com.habitcontrol.ui.screens.notifications;

import android.content.Context;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.notifications.NotificationData;
import common.DateTimeUtilsKt;
import meldero.com.habitcontrol.R;

/** Rows of the notifications list: text, age and a letter tile that opens the user's profile. */
public final class NotificationAdapter extends BaseQuickAdapter<NotificationData, BaseViewHolder> {
    public final Context context;

    public NotificationAdapter(Context context) {
        super(R.layout.row_notification);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationData item) {
        helper.setText(R.id.row_notification_text, item.text);
        helper.setText(R.id.row_notification_time, item.time);
        int color = DateTimeUtilsKt.resolveThemeAttribute(context, R.attr.colorAccent);
        ImageView image = helper.getView(R.id.row_notification_user_image);
        image.setImageDrawable(TextDrawable.builder().buildRound(item.iconText, color));
        helper.addOnClickListener(R.id.row_notification_user_image);
    }
}
