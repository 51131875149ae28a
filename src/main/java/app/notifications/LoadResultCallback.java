package app.notifications;

import kotlin.jvm.internal.Intrinsics;
import app.background.tasks.DataHolder;

import android.content.Context;
import android.view.View;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;

import app.ui.binding.ResultsViewHolder;

import common.DateTimeUtilsKt;

import kotlin.Unit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.button.MaterialButton;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Response;


import profile.ProfileDialog;

import meldero.com.habitcontrol.R;

/**
 * Mode 0 puts a parsed notifications page into the fragment. Mode 1 updates a ProfileDialog
 * from a response, and refresh chooses its new status.
 */
public final class LoadResultCallback implements Function0 {
   public final int mode;
   public final Object owner;
   public final Object payload;
   public final boolean refresh;

   public LoadResultCallback(Response response, ProfileDialog dialog, boolean refresh) {
      this.mode = 1;
      this.owner = response;
      this.payload = dialog;
      this.refresh = refresh;
   }

   public LoadResultCallback(boolean refresh, DataHolder holder, ArrayList list) {
      this.mode = 0;
      this.refresh = refresh;
      this.owner = holder;
      this.payload = list;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      boolean refresh = this.refresh;
      switch(this.mode) {
      case 0:
         NotificationFragment fragment = (NotificationFragment)((DataHolder)this.owner).data;
         ArrayList list = (ArrayList)this.payload;
         // A refresh replaces the whole list; otherwise the page is appended. If the adapter is
         // null, the page is dropped and load-more is not completed.
         if(refresh) {
            fragment.showNotifications(list);
         } else {
            BaseQuickAdapter adapter = fragment.adapter;
            if(adapter != null) {
               adapter.addData(list);
            }

            BaseQuickAdapter currentAdapter = fragment.adapter;
            if(currentAdapter != null) {
               currentAdapter.loadMoreComplete();
            }
         }

         return unit;
      default:
         Response response = (Response)this.owner;
         ProfileDialog dialog = (ProfileDialog)this.payload;
         if(response.code() == 200) {
            // The call with content is only made on API 26 and above.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               ViewGroup content = dialog.content;
               if(content == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("content");
                  // If content is unset, this branch stops here: throw null raises a
                  // NullPointerException.
                  throw null;
               }

               TransitionManager.beginDelayedTransition(content, new AutoTransition());
            }

            ResultsViewHolder buttonsBinding = dialog.binding;
            if(buttonsBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            ((MaterialButton)buttonsBinding.divider).setVisibility(View.GONE);
            // binding is read again before each use; each read must be non-null.
            buttonsBinding = dialog.binding;
            if(buttonsBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            ((MaterialButton)buttonsBinding.button).setVisibility(View.GONE);
            // Status is 1 when refresh is set and -999 otherwise. It must be set before reload().
            dialog.status = refresh ? 1 : -999;
            dialog.reload();
         } else {
            // On a non-200 status the buttons stay visible and only a short toast is shown.
            Context context = dialog.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            Calendar calendar = DateTimeUtilsKt.calendar;
            Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_SHORT).show();
         }

         // The progress bar is hidden (GONE) after both success and failure.
         ResultsViewHolder binding = dialog.binding;
         if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((ProgressBar)binding.panelTwo).setVisibility(View.GONE);
         return unit;
      }
   }
}
