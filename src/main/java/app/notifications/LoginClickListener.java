package app.notifications;

import android.content.Intent;
import android.view.View;

import common.DateTimeUtilsKt;

import meldero.com.habitcontrol.ui.activities.onBoarding.OnBoardingActivity;

/**
 * Mode 0 is the login-or-refresh button. Every other mode always refreshes.
 */
public final class LoginClickListener implements View.OnClickListener {
   public final int mode;
   public final NotificationFragment fragment;

   public LoginClickListener(NotificationFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         boolean hasUserData = DateTimeUtilsKt.hasUserData();
         NotificationFragment fragment = this.fragment;
         Intent intent;
         // Without stored user data, the onboarding screen opens instead of a refresh.
         if(hasUserData) {
            fragment.refresh();
         } else {
            intent = new Intent(fragment.getActivity(), OnBoardingActivity.class);
            fragment.startActivity(intent);
         }
         break;
      default:
         this.fragment.refresh();
      }

   }
}
