/*
 * Handles dialog clicks for the friends screen. Kind 1 and any kind other than 0 set the list's
 * sort order and reload it. Kind 0 requests a new friend code, then puts the code button into a
 * disabled "getting code" state before dismissing the dialog.
 */
package app.friends;

import android.content.DialogInterface;
import android.view.animation.DecelerateInterpolator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.button.MaterialButton;

import app.network.ApiClient;
import holders.CompanionsPartBinding;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;
import sheet.SheetBinding;
import meldero.com.habitcontrol.R;

public final class FriendsDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final FriendsFragment fragment;

    public FriendsDialogClickListener(FriendsFragment friendsFragment, int emphasis) {
        this.kind = emphasis;
        this.fragment = friendsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            default:
                // sortOrder is stored before reloading because FriendsListener.onLoadMoreRequested
                // reads it as the type of every later page, so paging keeps the chosen order.
                this.fragment.sortOrder = 2;
				this.fragment.loader.loadFriends(2, true);
                break;
            case 1:
                this.fragment.sortOrder = 1;
				this.fragment.loader.loadFriends(1, true);
                break;
            case 0:
                FriendsLoader loader = this.fragment.loader;
                OkHttpClient client = ApiClient.client;
                // new=true asks the server for a fresh key, and the loader's FriendsCallback kinds
                // 12 and 13 receive the outcome.
                ApiClient.request("/users/key/?new=true", "friends", new FriendsCallback(loader, 12), new FriendsCallback(loader, 13), true);
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeInUp).duration(300L)
                        .interpolate(new DecelerateInterpolator());
                SheetBinding binding = this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                composer.playOn((MaterialButton) ((CompanionsPartBinding) binding.codeLayout).extra);
                SheetBinding binding1 = this.fragment.binding;
                Intrinsics.checkNotNull(binding1);
                ((MaterialButton) ((CompanionsPartBinding) binding1.codeLayout).extra).setText(this.fragment.getString(R.string.getting_code) + "...");
                SheetBinding binding2 = this.fragment.binding;
                Intrinsics.checkNotNull(binding2);
                ((MaterialButton) ((CompanionsPartBinding) binding2.codeLayout).extra).setEnabled(false);
                dialog.dismiss();
        }

    }
}
