/*
 * Runs one of many unrelated actions, chosen by taskId, against a single stored target object.
 * Each switch branch casts target to the type it expects, so a taskId paired with the wrong kind
 * of object fails with a ClassCastException. The actions include publishing a snapshot of a marked
 * map, loading EmojiCompat metadata from a fetched font, sending lifecycle pause and stop events,
 * recreating an activity, writing a queue to SharedPreferences, timing out a service intent and
 * several UI updates. Any taskId without its own case, negative or above 15, takes the default
 * picker branch.
 */
package app.background.tasks;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.w_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.LifecycleRegistry;

import com.pollfish.internal.PollfishOverlayActivity;
import com.pollfish.internal.n2_2;
import timepicker.RadialPickerLayout;

import databinding.OnBoardingBinding;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import common.Task;

import app.ui.listeners.PromptAnimationController;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.onBoarding.OnBoardingActivity;

import ui.timeout.d0_2;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class ActionRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public ActionRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Returns at once if no callback is registered. Any failure, including a non-zero fetch
     * result, goes to the callback's onFailed(). Both success and failure end with holder.b().
     */
    private final void loadFonts() {
        // holder.d is the lock for every read of the callback holder.h, both here and in the
        // result and failure paths below.
        w_2 holder = (w_2) target;
        synchronized (holder.d) {
            // With no callback there is no one to report to, so no fetch is done and holder.b() is
            // not called.
            if (holder.h == null) {
                return;
            }
        }
        try {
            FontsContractCompat.FontInfo fetchResult = holder.c();
            int resultCode = fetchResult.getResultCode();
            // For code 2 the lock is taken and released with no work, and the code still goes on
            // to throw at the next check.
            if (resultCode == 2) {
                synchronized (holder.d) { }
            }
            // Any code other than 0, for example 1 or 2, becomes a RuntimeException that the outer
            // catch passes to onFailed().
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MetadataRepo metadataRepo;
            try {
                Method method = n0.m_2.b;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontRequestEmojiCompatConfig.FontProviderHelper fontProvider = holder.c;
                Context context = holder.a;
                fontProvider.getClass();
                // Builds a Typeface from the one fetched FontInfo with style 0, and maps the same
                // file's URI into memory on the next line.
                Typeface fontWeight = TypefaceCompat.createFromFontInfo(context, null, new FontsContractCompat.FontInfo[]{fetchResult}, 0);
                MappedByteBuffer buffer = (MappedByteBuffer) TypefaceCompatUtil.mmap(holder.a, null, fetchResult.getUri());
                // Both the typeface and the mapped buffer are required, and missing either one
                // goes to the failure path.
                if (buffer == null || fontWeight == null) throw new RuntimeException("Unable to open file.");
                try {
                    // The nested finally blocks close the inner and outer trace sections in
                    // reverse order, so the Trace stack stays balanced even if create() throws.
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = MetadataRepo.create(fontWeight, vb.a_2.p(buffer));
                } finally {
                    Method method2 = n0.m_2.b;
                    Trace.endSection();
                }
            } finally {
                Method method3 = n0.m_2.b;
                Trace.endSection();
            }
            // The callback is read again under the lock, not reused from the first check, so
            // whatever is registered at this point gets the result.
            synchronized (holder.d) {
                EmojiCompat.MetadataRepoLoaderCallback layoutCallback = holder.h;
                if (layoutCallback != null) {
                    layoutCallback.onLoaded(metadataRepo);
                }
            }
            // holder.b() runs after the callback has been notified and outside the lock, on
            // success and on failure alike.
            holder.b();
        } catch (Throwable error) {
            synchronized (holder.d) {
                EmojiCompat.MetadataRepoLoaderCallback layoutCallback = holder.h;
                if (layoutCallback != null) {
                    layoutCallback.onFailed(error);
                }
            }
            holder.b();
        }
    }

    /**
     * Each branch returns or breaks on its own, so exactly one action runs per call.
     */
    @Override public final void run() {
        switch (taskId) {
            case 0: {
                t_2 holder = (t_2) target;
                ((AtomicReference) holder.c).set(null);
                Map<String, String> limitedMap = null;
                synchronized (holder) {
                    // Only a marked reference is copied. The copy is taken under the map owner's
                    // own lock, and the mark is then cleared with the same reference kept, so a
                    // repeat run with no new mark publishes nothing.
                    if (((AtomicMarkableReference) holder.b).isMarked()) {
                        e_2 keys = (e_2) ((AtomicMarkableReference) holder.b).getReference();
                        synchronized (keys) {
                            limitedMap = Collections.unmodifiableMap(new HashMap(keys.a));
                        }
                        AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) holder.b;
                        atomicMarkableReference.set((e_2) atomicMarkableReference.getReference(), false);
                    }
                }
                // The snapshot is handed on outside the holder lock, together with holder.a and
                // owner.b.
                if (limitedMap != null) {
                    e7.e_2 owner = (e7.e_2) holder.d;
                    ((h_2) owner.c).h((String) owner.b, limitedMap, holder.a);
                    return;
                }
                return;
            }
            case 1: ((ComponentActivity) target).invalidateOptionsMenu(); return;
            // The stored Runnable runs once and is then cleared, so later runs do nothing. If it
            // throws, the field is left set.
            case 2: { androidx.activity.l_2 holder = (androidx.activity.l_2) target; Runnable r = holder.b; if (r != null) { r.run(); holder.b = null; } return; }
            case 3: androidx.activity.n_2.a((androidx.activity.n_2) target); return;
            case 4: loadFonts(); return;
            case 5: {
                g0_2 holder = (g0_2) target;
                LifecycleRegistry lifecycleRegistry = holder.f;
                // A zero holder.b sets the flag and sends ON_PAUSE. ON_STOP additionally needs
                // holder.a at zero with the flag set. For example, a=0 and b=0 sends PAUSE then
                // STOP, while b=1 with the flag already set and a=0 sends only STOP.
                if (holder.b == 0) {
                    holder.c = true;
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (holder.a == 0 && holder.c) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    holder.d = true;
                    break;
                }
                break;
            }
            case 6: {
                Activity activity = (Activity) target;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    Handler handler = f0.i.g;
                    Method method = f0.i.f;
                    int sdk = Build.VERSION.SDK_INT;
                    // API 28 and above use a plain recreate().
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        // Below 28, the reflective path needs method to be non-null on API 26 and
                        // 27, and at least one of f0.i.e or f0.i.d to be non-null. For example,
                        // API 27 with method null goes straight to recreate().
                        if ((sdk != 26 && sdk != 27 || method != null) && (f0.i.e != null || f0.i.d != null)) {
                            try {
                                Object mToken = f0.i.c.get(activity);
                                // The second field is read only when the first one gives a
                                // non-null token. A null from either read falls through to
                                // recreate().
                                Object mActivityThread = mToken == null ? null : f0.i.b.get(activity);
                                if (mToken != null && mActivityThread != null) {
                                    Application application = activity.getApplication();
                                    f0.h_2 callbacks = new f0.h_2(activity);
                                    // The callbacks are registered and a task is posted before
                                    // recreation starts.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    handler.post(new k6.d_2(10, callbacks, mToken));
                                    try {
                                        if (sdk == 26 || sdk == 27) {
                                            // On API 26 and 27 the reflective call with the token
                                            // and fixed arguments takes the place of recreate().
                                            method.invoke(mActivityThread, mToken, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // This second post runs in finally, so it happens even if
                                        // the invoke throws.
                                        handler.post(new k6.d_2(11, application, callbacks));
                                    }
                                    // Returning here skips the fallback recreate(). Any exception
                                    // from the reflective reads or calls is swallowed and ends in
                                    // that fallback instead.
                                    return;
                                }
                            } catch (Throwable thrown) {
                                // Falls back to a plain recreate below.
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            }
            case 7: {
                PromptAnimationController controller = (PromptAnimationController) target;
                // The state is set before refresh() so that the refresh sees it.
                controller.setState(MaterialTapTargetPrompt.STATE_SHOW_FOR_TIMEOUT);
                controller.refresh();
                return;
            }
            case 8: ((Task) target).run(); return;
            case 9:
                ((FontCallback) target).getClass();
                return;
            case 10: {
                y7.r_2 manager = (y7.r_2) target;
                k5.b_2 queue = (k5.b_2) manager.d;
                ((transport.SQLiteEventStore) queue).runCriticalSection(new a5.b_2(manager, 7));
                return;
            }
            case 11: PollfishOverlayActivity.b((PollfishOverlayActivity) target); return;
            case 12: n2_2.f((n2_2) target); return;
            case 13: {
                OnBoardingActivity activity = (OnBoardingActivity) target;
                int i = OnBoardingActivity.requestCode;
                // A server failure shows a toast and then makes the sign-in button usable again,
                // labelled to retry.
                Toast.makeText(activity, R.string.cannot_connect_to_the_server, Toast.LENGTH_SHORT).show();
                OnBoardingBinding binding = activity.binding;
                // If binding was never set, this throws instead of continuing with a null.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.signInButton.setText(R.string.try_again);
                OnBoardingBinding currentBinding = activity.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                currentBinding.signInButton.setEnabled(true);
                return;
            }
            case 14: {
                c5.r_2 holder = (c5.r_2) target;
                // The deque's own monitor is held while it is read and written out.
                synchronized ((ArrayDeque) holder.e) {
                    SharedPreferences.Editor edit = ((SharedPreferences) holder.b).edit();
                    String str = (String) holder.c;
                    StringBuilder sb = new StringBuilder();
                    Iterator it = ((ArrayDeque) holder.e).iterator();
                    while (it.hasNext()) {
                        sb.append((String) it.next());
                        // Each element is followed by the separator, so ["a","b"] with ";" is
                        // stored as "a;b;", and an empty deque is stored as "".
                        sb.append((String) holder.d);
                    }
                    // commit() writes synchronously, while the deque lock is still held.
                    edit.putString(str, sb.toString()).commit();
                }
                return;
            }
            case 15: {
                d0_2 service = (d0_2) target;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Service took too long to process intent: ");
                sb2.append(service.a.getAction());
                sb2.append(" finishing.");
                Log.w("FirebaseMessaging", sb2.toString());
                // trySetResult() completes the task with null. If the task is already complete it
                // returns false and does not throw.
                service.b.trySetResult(null);
                return;
            }
            // Copies picker.u into the pressed state of picker.k, then invalidates it so it
            // redraws.
            default: { RadialPickerLayout picker = (RadialPickerLayout) target; picker.k.setAmOrPmPressed(picker.u); picker.k.invalidate(); return; }
        }
    }
}
