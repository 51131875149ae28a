/*
 * Serves as a callback or provider in many unrelated roles: type, fixed at construction, decides
 * what payload holds, and each method casts payload to the object it needs, such as a StateHolder,
 * a popup menu helper, a window delegate, a billing activity, a weekday label array or a four-byte
 * buffer. The int constructor builds the payload itself for some types, while the other
 * constructors wrap or copy an object the caller passes in. tryUpdate and getCurrentState share
 * one atomically updated store state. createDependencies wires type 6 and type 16 instances, whose
 * get() builds clock and schema objects, into a TransportProviders graph.
 * onBillingServiceDisconnected reconnects with a fresh instance whose onBillingSetupFinished then
 * queries purchases and product details.
 */
package app.data;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.mattprecious.swirl.SwirlView;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.NoWhenBranchMatchedException;

import accessibility.NodeInfo;
import accessibility.ProviderApi19;
import accessibility.ProviderApi26;
import appcompat.DelegateImpl;
import appcompat.PanelState;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import billing.BillingStateListener;
import app.donate.BillingCallbacks;
import app.habit.ui.PasswordFragment;
import cache.TimedCache;
import common.DateTimeUtilsKt;
import calendar.WeekdayFormatter;
import clock.TimedAction;
import clock.WallClock;
import common.ValueBox;
import compat.ConfigWrapper;
import compat.ContentInfoFallback;
import component.TransportProviders;
import component.BaseModule;
import component.SchedulerFactory;
import content.InputContentApi25;
import contexts.ContextHolder;
import app.injection.SingleCheckProvider;
import di.InstanceFactory;
import events.IndexedFactory;
import factories.CompositeFactory;
import app.ui.actions.DelayedAction;
import flow.StateHolder;
import formats.OptionEntry;
import inject.ValueProvider;
import kotlin.jvm.internal.Intrinsics;
import menus.ActionMenuItem;
import menus.CascadingPopup;
import menus.HoverRunnable;
import menus.MenuInfo;
import menus.PopupMenuBuilder;
import menus.PopupMenuCallback;
import options.KeyUpdater;
import persistence.SchemaStore;
import persistence.StoreFactory;
import android.util.Log;
import remote.ConfigComponent;
import scheduler.UploaderFactory;
import sessions.SessionCallback;
import settings.SettingsListener;
import settings.SettingsModule;
import shared.ContentBox;
import source.ConfigSource;
import factories.TransportRegistryFactory;
import symbols.NullSymbol;
import tasks.DeferredAction;
import time.Weekday;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import uptime.UptimeClock;
import widgets.ItemHoverListener;
import widgets.PositionListener;
import workers.WorkFactory;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.donate.DonateActivity;

public class ActionHandler implements ActivityResultCallback, InstanceFactory, ValueProvider,
        PopupMenuCallback, WeekdayFormatter, ItemHoverListener, PositionListener, BillingStateListener, TimedAction,
        SettingsListener, KeyUpdater, SessionCallback {
    public static ActionHandler current;

    // Selects which role this instance plays.
    public final int type;

    /**
     * Role-specific object that methods cast to the type their role needs, so calling a method
     * meant for another role fails with ClassCastException, or NullPointerException when payload
     * is null.
     */
    public Object payload;

    /**
     * Builds the payload for types that own their object; any int not listed below gets a
     * StateHolder starting at UninitializedState, which getCurrentState and tryUpdate work on.
     */
    public ActionHandler(int type) {
        this.type = type;
        switch (type) {
            case 15:
                this.payload = new java.util.HashSet();
                ((java.util.Set) payload).add(new OptionEntry(1));
                ((java.util.Set) payload).add(new OptionEntry(2));
                ((java.util.Set) payload).add(new OptionEntry(0));
                break;
            case 23:
                payload = new TimedCache(500L);
                break;
            case 24:
                this.payload = new java.util.concurrent.ConcurrentHashMap(16);
                break;
            case 26:

                // VERSION_CODES.O is API 26: older devices get ProviderApi19, API 26 and up get
                // ProviderApi26, and both receive this instance.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                    payload = new ProviderApi19(this);
                } else {
                    payload = new ProviderApi26(this);
                }
                break;
            case 27:
                // Four bytes hold exactly one int; updateDigest reuses this one buffer on every
                // call.
                this.payload = ByteBuffer.allocate(4);
                break;
                default:
                this.payload = new StateHolder(UninitializedState.INSTANCE);
                break;

        }
    }

    /**
     * Stores the given object as payload without checks, so the caller must pass what the role's
     * methods cast to, for example a DonateActivity for the billing callbacks or a ContextHolder
     * for types 6 and 16.
     */
    public ActionHandler(Object object, int type) {
        this.type = type;
        this.payload = object;
    }
    public ActionHandler(Context context) {
        type = 20;
        this.payload = DefaultEmojiCompatConfig.create(context);

    }

    public NodeInfo createTabIndicator(int position) {

        return null;
    }

    public ActionHandler(ContentBox type) {
        this.type = 4;

        payload = type.content;
    }

    /**
     * Copies the map before wrapping it read-only, so later changes to the ValueBox's map are not
     * seen here; a value that is not a HashMap fails the cast.
     */
    public ActionHandler(ValueBox type) {
        this.type = 3;
        payload = Collections.unmodifiableMap(new HashMap((HashMap) type.value));
    }

    /**
     * Weekday label table: null or any length other than 7 throws IllegalArgumentException, which
     * lets getItemTitle index entries 0 to 6 without bounds checks.
     */
    public ActionHandler(CharSequence[] type) {
        this.type = 25;
        if (type == null) {
            throw new IllegalArgumentException("Cannot be null");
        } else if (type.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }
        payload = type;
    }

    public ActionHandler(Uri n, ClipDescription type, Uri handler) {
        this.type = 29;
        // N_MR1 is API 25; below it a ContentInfoFallback is built from the same three values.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            this.payload = new InputContentApi25(n, type, handler);
        }
        else this.payload = new ContentInfoFallback(n,type,handler,1);
    }
    /**
     * Reads the holder's state atomically; the NullSymbol.NULL marker kept in the holder is
     * returned as null.
     */
    public StoreState getCurrentState() {
        StateHolder state = (StateHolder) payload;
        Object value = StateHolder.STATE_UPDATER.get(state);
        return (StoreState) (value == NullSymbol.NULL ? null : value);
    }

    // Replaces the cached state unless it is final or the new data is not newer.
    public void tryUpdate(StoreState newState) {
        StateHolder state = (StateHolder) payload;
        Object current;
        Object replacement;
        // Compare-and-set loop: reads the current value, computes the replacement and retries if
        // another thread changed the holder in between, so a concurrent update is never
        // overwritten with a stale decision.
        do {
            current = StateHolder.STATE_UPDATER.get(state);
            replacement = NullSymbol.NULL;
            if (current == replacement) {
                current = null;
            }
            StoreState cached = (StoreState) current;
            // ReadErrorState and UninitializedState are replaced by any new state, a DataState
            // only by a higher version, and a FinalState is kept; any other value, null included,
            // throws NoWhenBranchMatchedException. Example: cached version 3 with new version 3
            // keeps the cached state, new version 4 replaces it.
            if (cached instanceof ReadErrorState ? false : !Intrinsics.areEqual(cached, UninitializedState.INSTANCE)) {
                if (!(cached instanceof DataState)) {
                    if (!(cached instanceof FinalState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else if (newState.version > cached.version) {
                    cached = newState;
                }
            } else {
                cached = newState;
            }
            // Null is turned back into the NULL marker so compareAndSet compares against what the
            // holder really stores.
            if (current == null) {
                current = replacement;
            }
            if (cached != null) {
                replacement = cached;
            }
        } while (!state.compareAndSet(current, replacement));
    }

    public NodeInfo createTabView(int position) {
        return null;
    }

    /**
     * Password fragment role: binding must be non-null or checkNotNull throws. Sets the swirl to
     * its ERROR state, toasts the message, then posts DeferredAction(fragment, 7) through
     * postDelayed with 1500.
     */
    public void showError(int n, CharSequence type) {
        PasswordFragment baseActivity = (PasswordFragment) payload;
        var binding = baseActivity.binding;
        Intrinsics.checkNotNull(binding);
        ((SwirlView) binding.swirlView).setState(SwirlView.State.ERROR, true);
        Toast.makeText(baseActivity.getActivity(), type, Toast.LENGTH_SHORT).show();
        DateTimeUtilsKt.postDelayed(1500, new DeferredAction(baseActivity, 7));
    }

    public boolean onExtraCallback(int charSequence, int menuPopupHelper, Bundle menu) {
        return false;
    }

    @Override
    public void run() {
        new DelayedAction(payload, 0L, 0L, 1).start();
    }

    /**
     * Clearing every pending callback on the hover handler first leaves at most one hover action
     * queued by this method at a time.
     */
    @Override
    public void dispatchMenuItemDelayed(PopupMenuBuilder op, ActionMenuItem baseMenuPresenter) {
        CascadingPopup menuPopupHelper = (CascadingPopup) payload;
        Handler hoverHandler = menuPopupHelper.subMenuHoverHandler;
        MenuInfo none = null;
        hoverHandler.removeCallbacksAndMessages(null);

        ArrayList handler = menuPopupHelper.showingMenus;
        int size = handler.size();
        int n = 0;
        // Linear search for op in showingMenus; n ends as -1 when op is not showing, and then
        // nothing is posted.
        while (true) {
            if (n >= size) {
                n = -1;
                break;
            }
            if (op == ((MenuInfo) handler.get(n)).menu) {
                break;
            }
            n++;
        }
        if (n == -1) {
            return;
        }
        n++;
        // Example: showing [A, B, C] with op B gives n 1 after the search, so next is C; op C
        // gives n 3, past the end, so next is null.
        MenuInfo next = n < handler.size() ? (MenuInfo) handler.get(n) : none;
        // op is the token, so onMenuItemCancelled can remove just this runnable; it runs 200 ms of
        // uptime later.
        hoverHandler.postAtTime(new HoverRunnable(this, next, baseMenuPresenter, op, 0), op, SystemClock.uptimeMillis() + 200L);
    }


    @Override
    public boolean onSubMenuOpened(PopupMenuBuilder toolbar2) {
        DelegateImpl baseMenuPresenter = (DelegateImpl) payload;
        // Only the root menu of a window with an action bar reports opening, and not once the
        // delegate is destroyed; the method returns true either way.
        if (toolbar2 == toolbar2.getRootMenu() && baseMenuPresenter.hasActionBar) {
            Window.Callback menuPopupHelper = baseMenuPresenter.window.getCallback();
            if (menuPopupHelper != null && !baseMenuPresenter.destroyed) {
                menuPopupHelper.onMenuOpened(108, toolbar2);
            }
        }
        return true;
    }



    @Override
    public void updateDigest(byte[] m, Object act, MessageDigest toolbar) {
        // A null act adds nothing to the digest, not even m.
        if (act == null) {
            return;
        }
            toolbar.update(m);
            // The buffer is shared by all calls on this instance, so reset, write and read happen
            // under its lock. putInt writes big-endian, so act 1 feeds the bytes 00 00 00 01.
            synchronized (payload) {
                ((ByteBuffer) payload).position(0);
                toolbar.update(((ByteBuffer) payload).putInt((Integer) act).array());
            }

    }

    @Override
    public void onItemChanged(int position) {

    }

    /**
     * Looks for the panel that owns the root closedMenu. A submenu closing reports the panel closed and
     * closes it fully. The root closedMenu closing passes `allMenusAreClosing` through. A null panel array or no
     * matching panel does nothing.
     */
    @Override
    public void onMenuClosed(PopupMenuBuilder closedMenu, boolean allMenusAreClosing) {
        boolean isSubMenu;
        PanelState ownerPanel;
        DelegateImpl windowDelegate = (DelegateImpl) payload;
        int count;
        PopupMenuBuilder ownerMenu = closedMenu.getRootMenu();
        if (ownerMenu != closedMenu) {
            isSubMenu = true;
        } else {
            isSubMenu = false;
            ownerMenu = closedMenu;
        }
        PanelState[] panelArray = windowDelegate.panels;
        if (panelArray != null) {
            count = panelArray.length;
        } else {
            count = 0;
        }
        int panelIndex = 0;
        while (true) {
            if (panelIndex >= count) {
                ownerPanel = null;
                break;
            }
            PanelState panel = panelArray[panelIndex];
            if (panel != null && panel.menu == ownerMenu) {
                ownerPanel = panel;
                break;
            }
            ++panelIndex;
        }
        if (ownerPanel != null) {
            if (isSubMenu) {
                windowDelegate.callOnPanelClosed(ownerPanel.featureId, ownerPanel, ownerMenu);
                windowDelegate.closePanel(ownerPanel, true);
            } else {
                windowDelegate.closePanel(ownerPanel, allMenusAreClosing);
            }
        }
    }

    @Override
    public void onMenuItemCancelled(PopupMenuBuilder clickable, MenuItem item) {
        CascadingPopup menuPopupHelper = (CascadingPopup) payload;
        // Removes only callbacks posted with this menu as token, such as the HoverRunnable queued
        // by dispatchMenuItemDelayed.
        menuPopupHelper.subMenuHoverHandler.removeCallbacksAndMessages(clickable);
    }

    @Override
    public CharSequence getItemTitle(Weekday item) {
        // Weekday number 1 maps to index 0 and 7 to index 6; a number outside 1 to 7 throws
        // ArrayIndexOutOfBoundsException.
        return ((CharSequence[]) payload)[item.getNumber()-1];
    }

    @Override
    public void onMenuModeChange(int w) {

    }

    /**
     * Sets only type; payload stays null.
     */
    public ActionHandler(int payload, boolean type) {
        this.type = payload;

    }

    @Override
    public void onActivityResult(Object act) {
        ProxyBillingActivityV2 billingActivity = (ProxyBillingActivityV2) payload;
        ActivityResult activityResult = (ActivityResult) act;
        Intent data = activityResult.getData();
        // A missing intent or a missing RESPONSE_CODE extra both yield 6.
        int code = data == null ? 6 : data.getIntExtra("RESPONSE_CODE", 6);
        ResultReceiver resultReceiver = billingActivity.f;
        if (resultReceiver != null) {
            // The receiver gets the response code and, when present, the intent's extras before
            // the activity finishes.
            resultReceiver.send(code, data == null ? null : data.getExtras());
        }
        int resultCode = activityResult.getResultCode();
        // -1 is Activity.RESULT_OK; any other result code or a nonzero response code is logged as
        // a warning, but the activity finishes in every case.
        if (resultCode != -1 || code != 0) {
            Log.w("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: ".concat(String.valueOf(code)));
        }
        billingActivity.finish();
    }

    @Override
    public void onSlide(int slideOffset, float n) {

    }

    public TransportProviders createDependencies() {
        // Payload is the Context; null is rejected before any provider is built.
        Context context = (Context) payload;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        } else {
            // Wired in dependency order: the context holder first, then the registry and schema
            // providers that read it, then storeProvider, which the scheduler, uploader and work
            // factories all share.
            TransportProviders methods = new TransportProviders();
            methods.baseProvider = SingleCheckProvider.create(BaseModule.INSTANCE);

            ContextHolder holder = new ContextHolder(context, 7);
            methods.contextHolder = holder;

            // A type 6 handler; its get() builds a CompositeFactory from the holder's context with
            // a WallClock and an UptimeClock.
            ActionHandler contextFactory = new ActionHandler(holder, 6);
            methods.registryProvider = SingleCheckProvider.create(new TransportRegistryFactory(holder, contextFactory));

            ContextHolder holder2 = methods.contextHolder;
            // A type 16 handler; its get() opens a SchemaStore on the Context this holder yields.
            methods.schemaProvider = new ActionHandler(holder2, 16);

            ValueProvider boxProvider = SingleCheckProvider.create(new ValueBox(holder2, 17));
            ActionHandler schemaProvider = methods.schemaProvider;
            ValueProvider storeProvider = SingleCheckProvider.create(new StoreFactory(0, schemaProvider, boxProvider));
            methods.storeProvider = storeProvider;
            IndexedFactory indexedFactory = new IndexedFactory(25);
            ContextHolder holder3 = methods.contextHolder;
            CompositeFactory schedulerFactory = new CompositeFactory(holder3, storeProvider, indexedFactory, 16);

            ValueProvider base = methods.baseProvider;
            ValueProvider registry = methods.registryProvider;
            SchedulerFactory multiFactory = new SchedulerFactory(base, registry, schedulerFactory, storeProvider, storeProvider, 7);

            UploaderFactory uploaderFactory = new UploaderFactory(holder3, registry, storeProvider, schedulerFactory, base,
                    storeProvider, storeProvider, 3);

            WorkFactory workFactory = new WorkFactory(base, storeProvider, schedulerFactory, storeProvider, 9);

            // runtimeProvider combines the three factories built just above.
            methods.runtimeProvider = SingleCheckProvider.create(new CompositeFactory(multiFactory, uploaderFactory, workFactory, 8));
            return methods;
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        DonateActivity donateActivity = (DonateActivity) payload;
        // Only response code 0 goes on; any other result returns with nothing queried.
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        BillingClient connection = donateActivity.billingClient;
        Intrinsics.checkNotNull(connection);
        QueryPurchasesParams.Builder queryBuilder = QueryPurchasesParams.newBuilder();
        queryBuilder.setProductType(BillingClient.ProductType.INAPP);
        // Purchases and product details both report to a BillingCallbacks bound to the same
        // activity.
        connection.queryPurchasesAsync(queryBuilder.build(), new BillingCallbacks(donateActivity));

        ArrayList arrayList = new ArrayList();
        String[] stringArrayExtra2 = donateActivity.productIds;
        {
            // Each id becomes an in-app product; a null id throws IllegalArgumentException, and so
            // does an empty id array below.
            for (String productId : stringArrayExtra2) {
                QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
                builder.setProductId(productId).setProductType(BillingClient.ProductType.INAPP);
                if (productId != null) {
                    arrayList.add(builder.build());
                } else {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
            }
            QueryProductDetailsParams.Builder paramsBox = QueryProductDetailsParams.newBuilder();
            if (arrayList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet hashSet2 = new HashSet();
            int size = arrayList.size();
            int i4 = 0;
            while (true) {
                int i2 = i4;
                if (i2 >= size) {
                    break;
                }
                i2++;
                i4 = i2;
                hashSet2.add("inapp");
            }
            if (hashSet2.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            paramsBox.setProductList(arrayList);
            if (paramsBox != null) {
                QueryProductDetailsParams type = paramsBox.build();
                BillingClient client = donateActivity.billingClient;
                Intrinsics.checkNotNull(client);
                client.queryProductDetailsAsync(type, new BillingCallbacks(donateActivity));
                return;
            }
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        DonateActivity donateActivity = (DonateActivity) payload;
        Toast.makeText(donateActivity, R.string.restoring_billing_service, Toast.LENGTH_SHORT).show();
        int i = DonateActivity.initMarker;
        BillingClient connection = donateActivity.billingClient;
        Intrinsics.checkNotNull(connection);
        // Reconnects with a fresh type 19 handler around the same activity, so a successful setup
        // reruns onBillingSetupFinished and its queries.
        connection.startConnection(new ActionHandler(donateActivity, 19));
    }

    @Override
    public Object get() {

        // Type picks the object built: 16 a SchemaStore, 7 the remote config source, 6 a
        // clock-backed CompositeFactory; any other type casts payload to SettingsModule, so get on
        // an instance of an unrelated role fails the cast.
        switch (type) {
            case 16: {
                Object[] objectsArray0 = new Object[2];
                // The wrapped provider must yield a Context, or the cast below throws.
                objectsArray0[0] = ((ValueProvider) payload).get();
                objectsArray0[1] = SchemaStore.SCHEMA_VERSION;

                Context context = (Context) objectsArray0[0];

                return new SchemaStore(context, "com.google.android.datatransport.events", (Integer) objectsArray0[1]);
            }
            case 7: {
                ConfigSource remoteConfig = (ConfigSource) ((ConfigComponent) payload).configSource;
                // A null config source throws here instead of being returned.
                Intrinsics.checkNotNull(remoteConfig);
                return remoteConfig;
            }
            case 6: {
                Context context = (Context) ((ContextHolder) payload).context;
                WallClock android = new WallClock();
                UptimeClock application = new UptimeClock(0);

                return new CompositeFactory(context, android, application,9);
            }
            default: {
                ConfigSource basePreferenceFragment = (ConfigSource) ((SettingsModule) payload).configSource;
                return new ConfigWrapper(basePreferenceFragment);
            }
        }

    }
}
