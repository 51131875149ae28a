/*
 * DataHolder packs several unrelated jobs into one object: kind records which constructor made it,
 * and data and count are read differently for each job. The jobs are a growable char buffer
 * (append, ensureCapacity, toString, release), a Glide Bitmap-to-bytes transcoder, a month range
 * for a calendar (b, getCount, getItem), a builder that fills an h.d_2 and turns it into an h.h_2
 * (setTitle, setMessage, setPositiveButton, create), a size-capped synchronized entry list, a
 * notification page loader, a task runner (run) and a billing call (zza). Only toString and zza
 * check kind, so every other method relies on the caller having built the object with the
 * constructor whose data type it casts to.
 */
package app.background.tasks;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.internal.play_billing.zzp;
import com.google.android.gms.internal.play_billing.zzr;

import app.color.b0_2;
import app.color.c_2;
import app.color.d0_2;
import app.color.g0_2;

import app.network.ApiClient;
import app.notifications.LoginClickListener;
import app.notifications.NotificationFragment;
import app.notifications.NotificationResponseHandler;
import app.ui.actions.DelayedAction;

import common.Task;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import q9.g_2;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import binding.NotificationsBinding;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoField;

import meldero.com.habitcontrol.R;

public final class DataHolder  implements zzr, Task, g_2, ResourceTranscoder {

    /**
     * Set by each constructor; toString treats 10 as the char buffer, and zza treats 3 as the
     * reconnect call with all other values going to the billing override call.
     */
    public int kind;
    public Object data;

    /**
     * Means something different per role: used length of the char buffer, JPEG quality, number of
     * months, theme resource id, entry cap, notification page or billing operation code.
     */
    public int count;

    public DataHolder(int capacity, Object data, int type) {
        this.kind = type;
        this.count = capacity;
        this.data = data;
    }

    /**
     * Writes the Bitmap using the format in data and quality count; the kind-12 constructor gives
     * JPEG at 100. The input is recycled only after compress has written all bytes, so the
     * returned BytesResource no longer depends on it.
     */
    @Override
    public Resource transcode(Resource input, com.bumptech.glide.load.Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) input.get()).compress((Bitmap.CompressFormat) this.data, this.count, byteArrayOutputStream);
        input.recycle();

        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

    // Number of whole months between the first month and the month of the given day.
    @Override
    public int b(CalendarDay other) {
        // Both dates are pinned to day 1, so days is always 0 below and neither adjustment branch
        // runs; the result is just the signed month difference. Example: data 2024-01-01 and other
        // 2024-03-15 give 2; other 2022-11-01 gives -14, since / and % both truncate toward zero
        // (years -1, months -2).
        LocalDate date = ((CalendarDay)this.data).getDate().withDayOfMonth(1);
        LocalDate otherDate = other.getDate().withDayOfMonth(1);
        Period zero = Period.ZERO;


        LocalDate date1 = LocalDate.from(otherDate);
        long totalMonths = date1.getLong(ChronoField.PROLEPTIC_MONTH) - date.getLong(ChronoField.PROLEPTIC_MONTH);
        int days = date1.getDayOfMonth() - date.getDayOfMonth();
        long zeroMonths = 0;
        if (totalMonths > zeroMonths && days < 0) {
            totalMonths -= zeroMonths + 1;
            LocalDate date2 = date.plusMonths(totalMonths);
            days = (int) (date1.toEpochDay() - date2.toEpochDay());
        } else if (totalMonths < zeroMonths && days > 0) {
            totalMonths += zeroMonths + 1;
            days -= date1.lengthOfMonth();
        }
        long years = totalMonths / 12;
        int months = (int) (totalMonths % 12);
        int yearCount = Jdk8Methods.safeToInt(years);

        Period period = (((months | yearCount | days) == 0 ? Period.ZERO : Period.of(yearCount, months, days)));

        return (int) (period.getYears() * 12 + period.getMonths());
    }

    /**
     * Copies what the setters stored in the h.d_2 into the controller of a new h.h_2 built with
     * the context and the theme id held in count. Changing the h.d_2 afterwards only affects h.h_2
     * objects made by later create calls.
     */
    public h.h_2 create() {

        h.h_2 result = null;
        final h.d_2 params = (h.d_2)data;

        {
            ContextThemeWrapper context = params.a;
            {
                final h.h_2 dialog = new h.h_2(context,count);
                View view = params.e;
                {
                    h.g_2 controller = dialog.f; {
                        // A non-null params.e takes the place of both params.d and params.c; those
                        // two are applied only when it is null.
                        if (view != null) {
                            controller.x = view;
                        } else {

                            CharSequence charSequence = params.d;
                            {
                                if (charSequence != null) {
                                    controller.d = charSequence;
                                    TextView textView = controller.v;
                                    {
                                        if (textView != null) {
                                            textView.setText(charSequence);
                                        }
                                    }
                                }
                                Drawable drawable = params.c;
                                {
                                    if (drawable != null) {
                                        controller.t = drawable;
                                        ImageView imageView = controller.u;
                                        {
                                            if (imageView != null) {
                                                imageView.setVisibility(View.VISIBLE);
                                                controller.u.setImageDrawable(drawable);
                                            }
                                        }
                                    }
                                }

                            }
                        }

                        CharSequence message = params.f;
                        {
                            if (message != null) {
                                controller.e = message;
                                TextView messageView = controller.w;
                                {
                                    if (messageView != null) {
                                        messageView.setText(message);
                                    }
                                }
                            }
                            CharSequence positiveText = params.g;
                            {
                                if (positiveText != null) {
                                    // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE,
                                    // BUTTON_NEGATIVE and BUTTON_NEUTRAL; a button is added only
                                    // when its text is non-null.
                                    controller.c(-1, positiveText, params.h);
                                }
                            }
                            CharSequence negativeText = params.i;
                            {
                                if (negativeText != null) {
                                    controller.c(-2, negativeText, params.j);
                                }
                            }
                            CharSequence neutralText = params.k;
                            {
                                if (neutralText != null) {
                                    controller.c(-3, neutralText, params.l);
                                }

                                // A list is inflated only when there are item texts (params.n) or
                                // a ready adapter (params.o).
                                if (params.n != null || params.o != null) {

                                    ListView recycleListView = (ListView) params.b.inflate(controller.B, null);
                                    {

                                        ListAdapter listAdapter;

                                        // When params.t is set, an h.a_2 over params.n is used and
                                        // params.o is ignored. Otherwise params.o wins, and an
                                        // h.f_2 over params.n is built only as a fallback, with
                                        // the layout chosen by params.u.
                                        if (params.t) {
                                            CharSequence[] charSequenceArr = params.n;
                                            {
                                                listAdapter = new h.a_2(params, context, controller.C, charSequenceArr, recycleListView);
                                            }
                                        } else {
                                            int layout = params.u ? controller.D : controller.E;
                                            {
                                                listAdapter = params.o;
                                                {
                                                    if (listAdapter == null) {
                                                        listAdapter = new h.f_2(context, layout, android.R.id.text1, params.n);
                                                    }
                                                }
                                            }
                                        }
                                        controller.y = listAdapter;
                                        controller.z = params.v;
                                        {
                                            // Only one click listener is installed, and params.p
                                            // takes precedence over params.w.
                                            if (params.p != null) {
                                                recycleListView.setOnItemClickListener(new h.b_2(params, controller));
                                            } else if (params.w != null) {
                                                recycleListView.setOnItemClickListener(new h.c_2(params, recycleListView, controller));
                                            }
                                            // 1 and 2 are ListView.CHOICE_MODE_SINGLE and
                                            // CHOICE_MODE_MULTIPLE; params.u is checked first, so
                                            // it wins if both flags are set.
                                            if (params.u) {
                                                recycleListView.setChoiceMode(1);
                                            } else if (params.t) {
                                                recycleListView.setChoiceMode(2);
                                            }
                                            controller.f = recycleListView;
                                        }
                                    }

                                }

                                // A view object in params.r wins over a layout id in params.q; a
                                // zero id leaves the controller's view fields unchanged.
                                View customView = params.r;
                                if (customView != null) {
                                    controller.g_3 = customView;
                                    controller.h = 0;
                                    controller.i = false;
                                } else {
                                    int viewLayoutResId = params.q;
                                    if (viewLayoutResId != 0) {
                                        controller.g_3 = null;
                                        controller.h = viewLayoutResId;
                                        controller.i = false;
                                    }
                                }

                                // These four calls run for every build, so cancelability and the
                                // cancel and dismiss listeners do not come from params; only the
                                // key listener does.
                                dialog.setCancelable(true);
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setOnCancelListener(null);
                                dialog.setOnDismissListener(null);
                                DialogInterface.OnKeyListener keyListener = params.m;
                                if (keyListener != null) {
                                    dialog.setOnKeyListener(keyListener);
                                }
                                result = dialog;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Grows the buffer to max(size + additional, 2 * size) unless it is already strictly longer
     * than needed. Example: length 16, size 16, additional 5 gives required 21 and doubled 32, so
     * 32; length 8, size 4, additional 10 gives 14.
     */
    public void ensureCapacity(int size, int additional) {
        int required = size + additional;
        char[] chars = (char[]) this.data;
        if (chars.length > required) {
            return;
        }
        int doubled = size * 2;
        if (required < doubled) {
            required = doubled;
        }
        char[] grown = Arrays.copyOf(chars, required);
        Intrinsics.checkNotNullExpressionValue(grown, "copyOf(...)");
        this.data = grown;
    }

    /**
     * The copy is made under the same lock as setEntries, so a caller never sees a half-replaced
     * list, and later setEntries calls do not change a snapshot already returned.
     */
    public synchronized List<Object> getEntries() {
        return Collections.unmodifiableList(new ArrayList((ArrayList) this.data));
    }

    // Loads a page of notifications, or shows the sign-in prompt when signed out.
    public void loadNotifications(boolean reset) {

        // When signed in, reset sets count back to 0 so the request asks for the first page, as in
        // "/notifications/?p=0"; otherwise count keeps whatever page value it holds.
        if (common.DateTimeUtilsKt.hasUserData()) {
            if (reset) {
                this.count = 0;
            }
            OkHttpClient client = ApiClient.client;
            ApiClient.request("/notifications/?p=" + count, "Notification", new NotificationResponseHandler(this, reset), new NotificationResponseHandler(reset, this), true);
            return;
        }

        NotificationFragment fragment = (NotificationFragment) this.data;
        {
            ViewGroup viewGroup = fragment.container;
            {
                // An unset container throws UninitializedPropertyAccessException from the
                // Intrinsics call, so the following throw is never reached.
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("container");
                    throw null;
                }
                // Starting the transition first animates the list hiding and the sign-in text and
                // button appearing; each binding access throws if fragment.binding is null.
                TransitionManager.beginDelayedTransition(viewGroup, new AutoTransition());
                NotificationsBinding refreshBinding = fragment.binding;
                Intrinsics.checkNotNull(refreshBinding);
                ((SwipeRefreshLayout) refreshBinding.swipeRefresh).setRefreshing(false);
                NotificationsBinding listBinding = fragment.binding;
                Intrinsics.checkNotNull(listBinding);
                ((RecyclerView) listBinding.recyclerView).setVisibility(View.GONE);
                NotificationsBinding messageBinding = fragment.binding;
                Intrinsics.checkNotNull(messageBinding);
                ((TextView) messageBinding.emptyText).setVisibility(View.VISIBLE);
                NotificationsBinding buttonBinding = fragment.binding;
                Intrinsics.checkNotNull(buttonBinding);
                ((Button) buttonBinding.actionButton).setVisibility(View.VISIBLE);
                NotificationsBinding messageTextBinding = fragment.binding;
                Intrinsics.checkNotNull(messageTextBinding);
                ((TextView) messageTextBinding.emptyText).setText(fragment.getString(R.string.sign_in_view_notifications));
                NotificationsBinding buttonTextBinding = fragment.binding;

                Intrinsics.checkNotNull(buttonTextBinding);
                ((Button) buttonTextBinding.actionButton).setText(fragment.getString(R.string.sign_in));
                NotificationsBinding clickBinding = fragment.binding;
                {
                    Intrinsics.checkNotNull(clickBinding);
                    ((Button) clickBinding.actionButton).setOnClickListener(new LoginClickListener(fragment, 0));
                }
            }
        }
    }

    /**
     * Returns the char array to the shared pool only while pool.a plus the array length stays
     * below pb.a_2.a, adding the length to pool.a; otherwise the array is simply not kept. The
     * lock on pool keeps the total and the deque consistent across threads.
     */
    public void release() {
        androidx.datastore.preferences.protobuf.j_2 pool = pb.b_2.c;
        char[] array = (char[]) this.data;
        Intrinsics.checkNotNullParameter(array, "array");
        synchronized (pool) {
            int total = pool.a;
            if (array.length + total < pb.a_2.a) {
                pool.a = total + array.length;
                ((kotlin.collections.ArrayDeque) pool.b).addLast(array);
            }
        }
    }

    /**
     * For the month-range constructor this is months from start to end inclusive; for other roles
     * it just returns the stored count.
     */
    @Override
    public int getCount() {
        return this.count;
    }

    /**
     * position is applied through plusMonths to the start month stored by the kind-11 constructor.
     */
    @Override
    public CalendarDay getItem(int position) {
        final Object data;
        data = this.data;

        return CalendarDay.from( ((CalendarDay)data).getDate().plusMonths(position));
    }

    /**
     * Text is resolved through the themed context in params.a with getText, and create copies it
     * into the controller later.
     */
    public void setMessage(int messageId) {
        h.d_2 params = (h.d_2)this.data;
        params.f = params.a.getText(messageId);
    }

    /**
     * The text and listener are stored as a pair, and create hands both to the controller as
     * button -1.
     */
    public void setPositiveButton(int textId, DialogInterface.OnClickListener eventListener) {
        h.d_2 params = (h.d_2)this.data;
        params.g = params.a.getText(textId);
        params.h = eventListener;
    }

    public void setTitle(int titleId) {
        h.d_2 params = (h.d_2)this.data;
        params.d = params.a.getText(titleId);
    }

    /**
     * Replaces the whole content under the same lock as getEntries; the list is cleared first, so
     * the old entries are gone even when entries is empty.
     */
    public synchronized boolean setEntries(List<Object> entries) {
        ((ArrayList)this.data).clear();
        // Input longer than the cap is truncated to its first count items. For example, with the
        // default cap of 128, 200 entries keep items 0 to 127.
        if (entries.size() > this.count) {
            Log.w("FirebaseCrashlytics", "Ignored " + 0 + " entries when adding rollout assignments. Maximum allowable: " + this.count, null);
            entries = entries.subList(0, this.count);
        }
        // Returns false when nothing was added, such as for an empty list.
        return ((ArrayList)this.data).addAll(entries);
    }

    /**
     * Requires data to already hold a char array. Example: count 3 and "abcd" make room for 7,
     * copy into slots 3 to 6 and leave count at 7.
     */
    public void append(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        int length = text.length();
        // Empty text returns before ensureCapacity, so the buffer is never grown for it.
        if (length == 0) {
            return;
        }
        ensureCapacity(this.count, length);
        char[] chars = (char[]) this.data;
        int offset = this.count;
        text.getChars(0, text.length(), chars, offset);
        this.count += length;
    }

    /**
     * Hands the stored Function0 and count to a new DelayedAction and starts it; the same count is
     * given for both numeric arguments.
     */
    @Override
    public void run() {
        new DelayedAction((Function0) this.data, this.count, this.count, 2).start();
    }

    @Override
    public String toString() {
        // Only the char buffer role gives a text form: its first count chars, so spare capacity
        // past count is left out.
        switch (this.kind) {
            case 10:
                return new String((char[])this.data,0, this.count);
            default:
                return super.toString();
        }
    }

    @Override
    public Object zza(zzp callback) {
        switch (this.kind) {
            // Calls client.v with count and a new s_2 wrapping client and callback, and returns
            // the label without waiting for it.
            case 3:
                final c_2 client = (c_2)this.data;
                {
                    final int i = this.count;
                    {
                        client.v(new androidx.emoji2.text.s_2(client,callback,12, false),i);
                    }
                }
                return "reconnectIfNeeded";
            default:
                d0_2 billingClient = (d0_2)this.data;
                // Codes 2 to 6 choose LAUNCH_BILLING_FLOW, ACKNOWLEDGE_PURCHASE, CONSUME_ASYNC,
                // IS_FEATURE_SUPPORTED and START_CONNECTION; any other value, such as 1 or 7,
                // sends QUERY_PRODUCT_DETAILS_ASYNC.
                int operation = this.count;
                try {
                    // throw null raises a NullPointerException, which the catch below handles like
                    // any other failure: it reports code 28 through J, logs, and answers the
                    // callback with 0.
                    if (billingClient.G == null) {
                        throw null;
                    }
                    billingClient.G.zza(billingClient.E.getPackageName(), operation != 2 ? operation != 3 ? operation != 4 ? operation != 5 ? operation != 6 ? "QUERY_PRODUCT_DETAILS_ASYNC" : "START_CONNECTION" : "IS_FEATURE_SUPPORTED" : "CONSUME_ASYNC" : "ACKNOWLEDGE_PURCHASE" : "LAUNCH_BILLING_FLOW", new b0_2(callback));
                } catch (Exception e) {
                    ((d0_2) this.data).J(28, zzjd.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION, g0_2.r);
                    zzc.zzp("BillingClientTesting", "An error occurred while retrieving billing override.", e);
                    callback.zzb(0);
                }
        }
        // Reached only from the default branch, since kind 3 has already returned its own label.
        return "billingOverrideService.getBillingOverride";
    }
    /**
     * Same fields as the first constructor with the argument order changed; data must match what
     * the chosen role casts it to.
     */
    public DataHolder(Object data, int cnt, int type) {
        this.kind = type;
        this.data = data;
        this.count = cnt;
    }

    /**
     * Kind 2 for notification loading; count starts at 0, the first page.
     */
    public DataHolder(NotificationFragment fragment) {
    kind = 2; this.data = fragment; }

    /**
     * Kind 10 leaves data null and count 0; kind 12 sets JPEG at quality 100 for transcode; any
     * other kind gets an empty ArrayList capped at 128 entries for setEntries.
     */
    public DataHolder(int type) {
        this.kind = type;
        switch (type) {
            case 10:
            break;
            case 12:
                this.data = Bitmap.CompressFormat.JPEG;
                this.count = 100;
                break;
            default:
                this.data = new ArrayList();
                this.count = 128;
        }
    }
    /**
     * data must be set before b(end) runs, because b reads this.data as the start month. Example:
     * start 2024-01-10 and end 2024-03-05 give data 2024-01-01 and count 3, covering January to
     * March.
     */
    public DataHolder(CalendarDay start, CalendarDay end) {

        LocalDate start_monthStart;
        {
            start_monthStart = start.getDate();
            {
                kind = 11;
            }
            this.data = CalendarDay.from(start_monthStart.getYear(), start_monthStart.getMonthValue(), 1);
        }
        count = b(end) + 1;
    }
    /**
     * Resolves the theme with h.h_2.e using id 0 and passes the result on, where h.h_2.e is
     * applied to it again.
     */
    public DataHolder(Context context) { this(context, h.h_2.e(context, 0)); }
    public DataHolder(Context context, int themeResId) {

        kind = 6;

        // The themed wrapper becomes params.a, which every setter uses to resolve text; the id
        // passed in is kept in count for create.
        h.d_2 params = new h.d_2(new ContextThemeWrapper(context, h.h_2.e(context, themeResId)));

        this.data = params;

        count = themeResId;

    }
}
