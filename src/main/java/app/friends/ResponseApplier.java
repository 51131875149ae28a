/*
 * Applies server responses to the friends screen on behalf of a FriendsLoader, as a Function0
 * holding one OkHttp Response. Kinds 0 and 1 read the body's "data" string into the sharing text
 * field with a fade-in and enable a button, kind 1 also relabelling it; any other kind maps the
 * status code to onFriendAddResult plus either a toast or a list reload. Every path returns
 * Unit.INSTANCE, and any throwable leaves through rethrow unchanged.
 */
package app.friends;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatEditText;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.button.MaterialButton;

import sheet.SheetBinding;
import holders.CompanionsPartBinding;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import meldero.com.habitcontrol.R;

public final class ResponseApplier implements Function0 {
    /**
     * 0 and 1 select the body-reading branches; 2, set by the two-argument constructor, or any
     * other value selects the status-code branch.
     */
    public final int kind;
    public final FriendsLoader owner;
    public final Response response;

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    FriendsFragment friendsFragment = this.owner.fragment;
                    Response response = this.response;
                    // An OkHttp body can be read through string() only once, so an instance of
                    // kind 0 or 1 can be invoked only once.
                    ResponseBody responseBodyBody = response.body();
                    // getString throws JSONException when the body is not JSON or lacks a "data"
                    // field; rethrow passes it on to the caller.
                    String string = new JSONObject(responseBodyBody != null ? responseBodyBody.string() : null).getString("data");
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // The fade starts on the sharing text field and setText follows, so the new
                    // text is what shows during the 300 ms fade.
                    YoYo.AnimationComposer duration = YoYo.with(Techniques.FadeIn).duration(300L);
                    SheetBinding sheetBinding2 = friendsFragment.binding;
                    Intrinsics.checkNotNull(sheetBinding2);
                    duration.playOn((AppCompatEditText) ((CompanionsPartBinding) sheetBinding2.sharingContent).textView);
                    SheetBinding sheetBinding3 = friendsFragment.binding;
                    Intrinsics.checkNotNull(sheetBinding3);
                    ((AppCompatEditText) ((CompanionsPartBinding) sheetBinding3.sharingContent).textView).setText(string);
                    // In sharingContent the view stored as swipeRefresh is cast to MaterialButton;
                    // kind 0 enables it only after the text is in place.
                    SheetBinding sheetBinding4 = friendsFragment.binding;
                    Intrinsics.checkNotNull(sheetBinding4);
                    ((MaterialButton) ((CompanionsPartBinding) sheetBinding4.sharingContent).swipeRefresh).setEnabled(true);
                    return Unit.INSTANCE;
                case 1:
                    FriendsFragment friendsFragment2 = this.owner.fragment;
                    Response response2 = this.response;
                    ResponseBody responseBodyBody2 = response2.body();
                    String string2 = new JSONObject(responseBodyBody2 != null ? responseBodyBody2.string() : null).getString("data");
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    YoYo.AnimationComposer duration2 = YoYo.with(Techniques.FadeIn).duration(300L);
                    SheetBinding sheetBinding5 = friendsFragment2.binding;
                    Intrinsics.checkNotNull(sheetBinding5);
                    duration2.playOn((AppCompatEditText) ((CompanionsPartBinding) sheetBinding5.sharingContent).textView);
                    SheetBinding sheetBinding6 = friendsFragment2.binding;
                    Intrinsics.checkNotNull(sheetBinding6);
                    ((AppCompatEditText) ((CompanionsPartBinding) sheetBinding6.sharingContent).textView).setText(string2);
                    // Kind 1 also fades in the button held in sharingContent.button with a
                    // decelerating curve, sets its label to generate_new and enables it.
                    YoYo.AnimationComposer duration3 = YoYo.with(Techniques.FadeIn).duration(300L)
                            .interpolate(new DecelerateInterpolator());
                    SheetBinding sheetBinding7 = friendsFragment2.binding;
                    Intrinsics.checkNotNull(sheetBinding7);
                    duration3.playOn((MaterialButton) ((CompanionsPartBinding) sheetBinding7.sharingContent).button);
                    SheetBinding sheetBinding8 = friendsFragment2.binding;
                    Intrinsics.checkNotNull(sheetBinding8);
                    ((MaterialButton) ((CompanionsPartBinding) sheetBinding8.sharingContent).button).setText(R.string.generate_new);
                    SheetBinding sheetBinding9 = friendsFragment2.binding;
                    Intrinsics.checkNotNull(sheetBinding9);
                    ((MaterialButton) ((CompanionsPartBinding) sheetBinding9.sharingContent).button).setEnabled(true);
                    return Unit.INSTANCE;
                default:
                    Response response3 = this.response;
                    // Status codes other than 200, 409 and 404 fall through with no callback,
                    // toast or reload.
                    int iCode = response3.code();
                    FriendsLoader friendsLoader = this.owner;
                    if (iCode == 200) {
                        // onFriendAddResult(true) runs before loadFriends(0, false), which
                        // restarts the list with type 0 and all false.
                        friendsLoader.fragment.onFriendAddResult(true);
                        friendsLoader.loadFriends(0, false);
                    } else if (response3.code() == 409) {
                        // 409 and 404 both report false to the fragment and differ only in the
                        // toast text: friend_already_added versus invalid_key.
                        friendsLoader.fragment.onFriendAddResult(false);
                        FriendsFragment friendsFragment3 = friendsLoader.fragment;
                        String string3 = friendsLoader.context.getString(R.string.friend_already_added);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        friendsFragment3.showToast(string3);
                    } else if (response3.code() == 404) {
                        friendsLoader.fragment.onFriendAddResult(false);
                        FriendsFragment friendsFragment4 = friendsLoader.fragment;
                        String string4 = friendsLoader.context.getString(R.string.invalid_key);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        friendsFragment4.showToast(string4);
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Full constructor for kinds 0 and 1; the loader comes first here.
     */
    public ResponseApplier(FriendsLoader friendsLoader, Response response, int kind) {
        this.kind = kind;
        this.owner = friendsLoader;
        this.response = response;
    }

    /**
     * Response-first constructor that fixes kind at 2, the status-code branch.
     */
    public ResponseApplier(Response response, FriendsLoader friendsLoader) {
        this.kind = 2;
        this.response = response;
        this.owner = friendsLoader;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
