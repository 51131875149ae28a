/*
 * Applies a parsed friends page to the fragment's list adapter as a Kotlin Function0, so the
 * update can be queued and run later. The kind chosen at construction selects between appending a
 * further page and replacing the whole list, and the items list is passed to the adapter as given.
 * Both paths reach the fragment through the owning FriendsLoader and return Unit.INSTANCE.
 */
package app.friends;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import sheet.SheetBinding;
import holders.CompanionsPartBinding;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FriendsUpdateAction implements Function0 {
    /**
     * 0 appends a page; any other value replaces the list and refreshes the surrounding views.
     */
    public final int kind;
    public final FriendsLoader owner;
    public final ArrayList items;

    @Override
    public final Object invoke() {
        // Any throwable, including JSONException from the sort snapshot, leaves through rethrow
        // as-is, because Function0.invoke declares no checked exceptions.
        try {
            switch (this.kind) {
                case 0:
                    FriendsFragment friendsFragment = this.owner.fragment;
                    BaseQuickAdapter baseQuickAdapter = friendsFragment.adapter;
                    // A null adapter skips both addData and loadMoreComplete without error.
                    if (baseQuickAdapter != null) {
                        baseQuickAdapter.addData(this.items);
                    }
                    BaseQuickAdapter baseQuickAdapter2 = friendsFragment.adapter;
                    if (baseQuickAdapter2 != null) {
                        // loadMoreComplete follows addData so the adapter leaves its load-more
                        // state only after the new rows are in.
                        baseQuickAdapter2.loadMoreComplete();
                    }
                    return Unit.INSTANCE;
                default:
                    FriendsFragment friendsFragment2 = this.owner.fragment;
                    // When the fragment is not resumed the whole update is skipped, including
                    // stopping the spinner and showing the list, and the items are not applied.
                    if (friendsFragment2.isResumed()) {
                        BaseQuickAdapter baseQuickAdapter3 = friendsFragment2.adapter;
                        if (baseQuickAdapter3 != null) {
                            // setNewData replaces any rows already shown, unlike the append in
                            // kind 0.
                            baseQuickAdapter3.setNewData(this.items);
                        }
                        // The binding steps that follow stop the spinner, hide the button and text
                        // view, show the list and swipe container and show the FAB; each
                        // checkNotNull throws NullPointerException if the binding has been
                        // cleared.
                        SheetBinding sheetBinding = friendsFragment2.binding;
                        Intrinsics.checkNotNull(sheetBinding);
                        ((SwipeRefreshLayout) ((CompanionsPartBinding) sheetBinding.content).swipeRefresh).setRefreshing(false);
                        SheetBinding sheetBinding2 = friendsFragment2.binding;
                        Intrinsics.checkNotNull(sheetBinding2);
                        ((Button) ((CompanionsPartBinding) sheetBinding2.content).button).setVisibility(View.GONE);
                        SheetBinding sheetBinding3 = friendsFragment2.binding;
                        Intrinsics.checkNotNull(sheetBinding3);
                        ((RecyclerView) ((CompanionsPartBinding) sheetBinding3.content).recyclerView).setVisibility(View.VISIBLE);
                        SheetBinding sheetBinding4 = friendsFragment2.binding;
                        Intrinsics.checkNotNull(sheetBinding4);
                        ((TextView) ((CompanionsPartBinding) sheetBinding4.content).textView).setVisibility(View.GONE);
                        SheetBinding sheetBinding5 = friendsFragment2.binding;
                        Intrinsics.checkNotNull(sheetBinding5);
                        ((SwipeRefreshLayout) ((CompanionsPartBinding) sheetBinding5.content).swipeRefresh).setVisibility(View.VISIBLE);
                        SheetBinding sheetBinding6 = friendsFragment2.binding;
                        Intrinsics.checkNotNull(sheetBinding6);
                        ((FloatingActionButton) ((CompanionsPartBinding) sheetBinding6.content).fab).show();
                        // The list fades in over 350 ms after it has been made visible.
                        YoYo.AnimationComposer duration = YoYo.with(Techniques.FadeIn).duration(350L);
                        SheetBinding sheetBinding7 = friendsFragment2.binding;
                        Intrinsics.checkNotNull(sheetBinding7);
                        duration.playOn((RecyclerView) ((CompanionsPartBinding) sheetBinding7.content).recyclerView);
                        // Only with the static customSortOrder flag set and a nonzero sortOrder is
                        // the current order recorded in friendsJson, as one {"user_name": name}
                        // object per adapter row in row order.
                        if (FriendsFragment.customSortOrder) {
                            if (friendsFragment2.sortOrder != 0) {
                                JSONArray jSONArray = new JSONArray();
                                int i = 0;
                                BaseQuickAdapter baseQuickAdapter4 = friendsFragment2.adapter;
                                List data = baseQuickAdapter4 != null ? baseQuickAdapter4.getData() : null;
                                // The adapter must exist here; when it is null, checkNotNull
                                // throws NullPointerException.
                                Intrinsics.checkNotNull(data);
                                int size = data.size();
                                while (i < size) {
                                    BaseQuickAdapter baseQuickAdapter5 = friendsFragment2.adapter;
                                    String userName = null;
                                    List data2 = baseQuickAdapter5 != null ? baseQuickAdapter5.getData() : null;
                                    FriendItem friendItem = data2 != null ? (FriendItem) data2.get(i) : null;
                                    if (friendItem != null) {
                                        userName = friendItem.userName;
                                    }
                                    // String.valueOf turns a missing item or a null name into the
                                    // text "null", not a JSON null.
                                    jSONArray.put(new JSONObject().put("user_name", String.valueOf(userName)));
                                    i++;
                                }
                                // friendsJson is replaced as a whole, so it lists exactly the rows
                                // present after setNewData.
                                friendsFragment2.friendsJson = jSONArray;
                            }
                        }
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Argument order differs from field order: loader, items, then kind.
     */
    public FriendsUpdateAction(FriendsLoader friendsLoader, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.owner = friendsLoader;
        this.items = arrayList;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
