/*
 * Runs one of many unrelated actions, chosen by taskId, each combining a stored target with a
 * stored argument, both cast to the types that branch expects. The actions include handling
 * sign-in and date server responses, fulfilling deferred providers, completing tasks with a result
 * or an exception, running a callback under a set thread priority and StrictMode policy, recording
 * a non-fatal error and saving a streak record. The whole switch sits in one try. Any Throwable is
 * thrown again through rethrow() unchanged, so checked exceptions such as those from reading a
 * response body or parsing a date escape run() without being wrapped. The second constructor
 * always produces the non-fatal error action.
 */
package app.background.tasks;

import analytics.Analytics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import c8.w_2;

import app.friends.AccountCallback;
import app.friends.ThunkTask;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.pollfish.internal.c3_2;
import com.pollfish.internal.l4_2;
import com.pollfish.internal.n2_2;
import com.pollfish.internal.o5_2;
import timepicker.RadialPickerLayout;

import databinding.OnBoardingBinding;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import m8.a0_2;
import m8.x_2;

import app.network.ApiClient;

import app.habit.ui.NotificationSetup;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

import common.PrefsStore;

import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.account.AccountActivity;
import meldero.com.habitcontrol.ui.activities.onBoarding.OnBoardingActivity;

import app.streak.StreakTracker;

public final class DispatchRunnable implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override public final void run() {
        try {
        switch (taskId) {
            // The list is passed on together with b.b.
            case 0: { e7.e_2 b = (e7.e_2) target; List l = (List) argument; ((h_2) b.c).i((String) b.b, l); return; }
            // The preferences are set only once: when h.a is still null and a context is given.
            case 1: { w_2 h = (w_2) target; Context ctx = (Context) argument; if (h.a == null && ctx != null) h.a = ctx.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE); return; }
            // Any scheduling exception is swallowed and the latch is always counted down, so a
            // thread waiting on it is never left blocked.
            case 2: { f7.c_2 t = (f7.c_2) target; CountDownLatch l = (CountDownLatch) argument; try { transport.TransportContext sr = ((transport.TransportContext) t.h.b).withPriority(transport.Priority.HIGHEST); c5.s_2.a().d.l(sr, 1); } catch (Exception e) { } l.countDown(); return; }
            case 3: { AppStartTrace a = (AppStartTrace) target; com.google.protobuf.n_2 msg = (x_2) argument; a.b.c((a0_2) msg.g(), m8.i.FOREGROUND_BACKGROUND); return; }
            // p.a() runs in finally, even if the callback throws.
            case 4: { h.o_2 p = (h.o_2) target; Runnable cb = (Runnable) argument; p.getClass(); try { cb.run(); } finally { p.a(); } return; }
            case 5: ((FontCallback) target).onFontRetrieved((Typeface) argument); return;
            // Passing false to jobFinished() asks the scheduler not to reschedule the job.
            case 6: { JobInfoSchedulerService s = (JobInfoSchedulerService) target; JobParameters params = (JobParameters) argument; int serviceConstant = JobInfoSchedulerService.a; s.jobFinished(params, false); return; }
            case 7: { k8.f_2 h = (k8.f_2) target; k8.b_2 vh = (k8.b_2) argument; h.getClass(); h.d(vh.a, vh.b); return; }
            // On 200, the body's "data" string is trimmed, given " UTC" and parsed as a UTC
            // timestamp, then stored as millis under "p_d". A 204 stores 0. Other codes leave
            // "p_d" as it is. updateSurveyFlag() runs in every case.
            case 8: { Response response = (Response) target; NotificationSetup ns = (NotificationSetup) argument; if (response.code() == 200) { SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS z", Locale.ENGLISH); String data = new JSONObject(response.body() != null ? response.body().string() : null).getString("data"); Intrinsics.checkNotNullExpressionValue(data, "getString(...)"); Date parsedUtc = f.parse(StringsKt.trim((CharSequence) data).toString().concat(" UTC")); PrefsStore.habitsPrefs.edit().putLong("p_d", parsedUtc.getTime()).apply(); } else if (response.code() == 204) { PrefsStore.habitsPrefs.edit().putLong("p_d", 0L).apply(); } ns.getClass(); NotificationSetup.updateSurveyFlag(); return; }
            case 9: c3_2.a((RelativeLayout) target, (c3_2) argument); return;
            case 10: n2_2.a((n2_2) target, (Function0) argument); return;
            case 11: o5_2.b((Function1) target, (l4_2) argument); return;
            // On success it opens AccountActivity, saves the token and user name, requests
            // purchases, fetches the messaging token and finishes. Exceptions there are recorded,
            // not thrown. A 401 offers a resend action and resets the button to sign in. A 404 and
            // any other code show a toast and set the button to retry. Every failure branch
            // re-enables the button.
            case 12: { Response response = (Response) target; OnBoardingActivity activity = (OnBoardingActivity) argument; int i = OnBoardingActivity.requestCode; if (response.isSuccessful()) { try { JSONObject dataJson = new JSONObject(new JSONObject(response.body() != null ? response.body().string() : null).getString("data")); Intent accountActivity = new Intent(activity, AccountActivity.class); accountActivity.putExtra("signed_in", true); accountActivity.putExtra("username", dataJson.getString("user_name")); activity.startActivity(accountActivity); PrefsStore.habitsPrefs.edit().putString("t", dataJson.getString("token")).putString("un", dataJson.getString("user_name")).apply(); OkHttpClient client = ApiClient.client; ApiClient.request("/accounts/purchases/", "OnBoarding", new AccountCallback(16), new AccountCallback(17), true); FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance(); Task<String> task = firebaseMessaging.getToken(); task.addOnSuccessListener(token -> new AccountCallback(18).invoke(token)); activity.finish(); } catch (Exception ex) { Analytics.getInstance().recordException(ex); } } else if (response.code() == 401) { try { JSONObject errorJson = new JSONObject(response.body() != null ? response.body().string() : null); dialogs.LongSnackbar notice = new dialogs.LongSnackbar(activity.findViewById(android.R.id.content), R.string.email_not_verified_resend_link, 0); String string = activity.getString(R.string.yes); Intrinsics.checkNotNullExpressionValue(string, "getString(...)"); notice.setAction(string, new ThunkTask(17, activity, errorJson)); notice.show(); OnBoardingBinding binding = activity.binding; if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; } binding.signInButton.setEnabled(true); OnBoardingBinding currentBinding = activity.binding; if (currentBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; } currentBinding.signInButton.setText(R.string.sign_in); } catch (Exception ex2) { Analytics.getInstance().recordException(ex2); } } else if (response.code() == 404) { Toast.makeText(activity, R.string.invalid_user_pass, Toast.LENGTH_SHORT).show(); OnBoardingBinding binding = activity.binding; if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; } binding.signInButton.setText(R.string.try_again); OnBoardingBinding currentBinding = activity.binding; if (currentBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; } currentBinding.signInButton.setEnabled(true); } else { Toast.makeText(activity, R.string.unknown_error, Toast.LENGTH_SHORT).show(); OnBoardingBinding binding = activity.binding; if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; } binding.signInButton.setText(R.string.try_again); OnBoardingBinding currentBinding = activity.binding; if (currentBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; } currentBinding.signInButton.setEnabled(true); } return; }
            // Comparing against the sentinel s6.m_2.d allows only one provide(). The pending
            // handler is swapped out under the lock and then called outside it.
            case 13: { s6.m_2 h = (s6.m_2) target; components.Provider p = (components.Provider) argument; if (h.b != s6.m_2.d) throw new IllegalStateException("provide() can be called only once."); components.DeferredHandler pending; synchronized (h) { pending = h.a; h.a = null; h.b = p; } pending.handle(p); return; }
            // Before h.b exists, providers are queued in h.a. After that, each provider is
            // resolved at once and its value added to h.b.
            case 14: { s6.l_2 h = (s6.l_2) target; components.Provider p = (components.Provider) argument; synchronized (h) { if (h.b == null) { h.a.add(p); } else { h.b.add(p.get()); } } return; }
            // The priority, and the policy when there is one, are set on the current thread before
            // the callback runs, and are not restored afterwards.
            case 15: { t6.a_2 h = (t6.a_2) target; Runnable cb = (Runnable) argument; int threadPriority = h.c; android.os.Process.setThreadPriority(threadPriority); StrictMode.ThreadPolicy policy = h.d; if (policy != null) { StrictMode.setThreadPolicy(policy); } cb.run(); return; }
            // The task is completed with the callable's result, or with the exception it threw.
            case 16: { Callable c = (Callable) target; v.h_2 task = (t6.h_2) ((o2.i) argument).b; try { task.i(c.call()); } catch (Exception e) { task.j(e); } return; }
            case 17: ((y6.m_2) target).c((String) argument, Boolean.FALSE); return;
            // Non-fatal events are written only when there is no handler or its flag is false.
            // Time is taken in whole seconds, so 1,234,567 ms gives 1234. With no open session,
            // only a warning is logged. The verbose message is logged only when level 2 (VERBOSE)
            // is enabled.
            case 18: { y6.q_2 h = (y6.q_2) target; Throwable t = (Throwable) argument; Map emptyMetadata = Collections.EMPTY_MAP; y6.m_2 controller = h.g; Thread thread = Thread.currentThread(); controller.getClass(); long time = System.currentTimeMillis(); y6.s_2 handler = controller.n; if (handler == null || !handler.e.get()) { long seconds = time / 1000; String sessionId = controller.e(); if (sessionId == null) { Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null); } else { c_2 event = new c_2(sessionId, seconds, emptyMetadata); e7.e_2 reporter = controller.m; reporter.getClass(); String message = "Persisting non-fatal event for session ".concat(sessionId); if (Log.isLoggable("FirebaseCrashlytics", 2)) { Log.v("FirebaseCrashlytics", message, null); } reporter.h(t, thread, "error", event, false); } } return; }
            case 19: ((y7.j_2) target).a((Intent) argument); return;
            // Whatever a() returns or throws is passed into the completion source, so the task
            // never stays pending because of an exception.
            case 20: { FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target; TaskCompletionSource taskCompletionSource = (TaskCompletionSource) argument; t8.r_2 sharedStore = FirebaseMessaging.k; firebaseMessaging.getClass(); try { taskCompletionSource.setResult(firebaseMessaging.a()); } catch (Exception e) { taskCompletionSource.setException(e); } return; }
            // Same pattern as above: provider.b()'s value or exception completes the source.
            case 21: { y7.m_2 provider = (y7.m_2) target; TaskCompletionSource taskCompletionSource = (TaskCompletionSource) argument; try { taskCompletionSource.setResult(provider.b()); } catch (Exception e) { taskCompletionSource.setException(e); } return; }
            // Recomputes p.c from p.x and flags[0], adjusts it for the item showing, redraws and
            // then reports the value to the listener.
            case 22: { RadialPickerLayout p = (RadialPickerLayout) target; Boolean[] flags = (Boolean[]) argument; p.v = true; p.c = p.b(p.x, flags[0], false); p.c = p.e(p.c, p.getCurrentItemShowing()); p.d(p.c, true, p.getCurrentItemShowing()); ((com.wdullaer.materialdatetimepicker.time.RadialPickerLayout.OnValueSelectedListener) p.e).onValueSelected(p.c); return; }
            // An empty string saves a record with nulls in the last two fields. Any other string
            // saves it with the current time. Both paths then recompute bestMillis from the stored
            // records.
            default: { StreakTracker p = (StreakTracker) target; String str = (String) argument; if (str.equals("")) { new DataBaseModel("nf", Long.valueOf(p.startTime), null, null, null).save(); p.bestMillis = StreakTracker.getLongestStreak(); } else { new DataBaseModel("nf", Long.valueOf(p.startTime), null, str, Long.valueOf(System.currentTimeMillis())).save(); p.bestMillis = StreakTracker.getLongestStreak(); } return; }
        }
        } catch (Throwable thrown) {
            // rethrow() never returns. The throw here only lets the compiler see that the branch
            // ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Fixes taskId at 18, the non-fatal error branch, with the throwable as its argument.
     */
    public DispatchRunnable(y6.q_2 source, Throwable throwable) {
        taskId = 18;
        Map emptyMetadata = Collections.EMPTY_MAP;
        target = source;
        argument = throwable;
    }

    // Lets checked exceptions from the wrapped calls propagate unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is,
        // without a ClassCastException.
        throw (T) thrown;
    }
}
