/*
 * Handles the rating prompt's button and snackbar action clicks, using the activity, container and
 * preference editor held in RateState. For the rating button, one click launches the store, starts
 * the fade-out and saves the clicked flag, in that order.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import popup.ShownSnackbar;

import app.anim.HideAnimationListener;

import meldero.com.habitcontrol.R;

/**
 * With kind 0, data is the package id for the store link and target is the RateState. Any other
 * kind forwards the click to the listener in data, then dismisses the ShownSnackbar in target.
 */
public final class RateClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public RateClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                RateState rateState = (RateState) this.target;
                Activity activity = rateState.activity;
                String appLabel = (String) this.data;
                //Try Google play market
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appLabel));
                // NEW_TASK starts the store activity in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    if (rateState.debug) {
                        RateState.log("Cannot find Play Store");
                    }
                }

                //Handle animation
                ViewGroup container = rateState.container;
                Animation fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
                fadeOut.setAnimationListener(new HideAnimationListener(container, 2));
                container.startAnimation(fadeOut);

                // Saved whether or not the launch succeeded; apply writes to disk in the
                // background.
                rateState.prefsEditor.putBoolean("clicked", true);
                rateState.prefsEditor.apply();
            }
            break;

            default: {
                ((View.OnClickListener) this.data).onClick(v);

                ShownSnackbar snackbar = (ShownSnackbar) this.target;
                snackbar.dismiss(1);
            }
            break;
        }
    }
}
