/*
 * Runs one of three deferred UI actions chosen by kind and returns Unit, so it can be passed as a
 * Kotlin Function0. Kind 0 shows a short toast whose text resource is arg. Kind 1 removes position
 * arg from a backup list adapter when both the controller and the adapter exist. Any other kind
 * switches MainActivity's visible section: it hides every fragment except the one tagged "Pass",
 * records arg in the activity's items history, then shows or adds the fragment for arg and sets
 * the action bar title. source must be the type that its kind casts to, or invoke throws
 * ClassCastException.
 */
package app.account.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.ActionBar;

import backuplist.BackupListController;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import handlers.ClickHandler;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.backup.Backup;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;

import app.notifications.NotificationFragment;
import app.habit.ui.CommunityGroupFragment;
import app.habit.ui.StatisticsGroupFragment;
import app.friends.FriendsFragment;
import app.streak.DaysFragment;

public final class NavigationTask implements Function0 {
    /**
     * Receiver of the action: a PurchaseManagerFragment for kind 0, a ClickHandler whose owner is
     * a Backup for kind 1, and a MainActivity otherwise.
     */
    public final Object source;
    /**
     * A string resource id for kind 0, an adapter position for kind 1, or a section number for
     * navigation; sections 1 to 5 have fragments, and any other number only hides fragments and
     * updates the history.
     */
    public final int arg;
    public final int kind;

    public NavigationTask(Object source, int arg, int kind) {
        this.kind = kind;
        this.source = source;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Toast.makeText(((PurchaseManagerFragment) this.source).getActivity(), this.arg, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            case 1: {
                final BackupListController controller = ((Backup) ((ClickHandler) this.source).owner).listController;
                BaseQuickAdapter adapter;
                // A missing controller or adapter breaks out to the shared return, so the removal
                // is dropped silently.
                if (controller == null || (adapter = controller.adapter) == null) {
                    break;
                }
                adapter.remove(this.arg);
                return Unit.INSTANCE;

            }
            default: {
                final MainActivity mainActivity = (MainActivity) this.source;
                // Navigation does nothing unless the activity is resumed, because committing a
                // fragment transaction after state is saved throws IllegalStateException.
                if (!mainActivity.isResumed) {
                    break;
                }

                final FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                // This transaction shows or adds the target section. The second one, built below,
                // hides the other fragments and is committed first, so the target is shown after
                // the hide even when the loop hid it too.
                final FragmentTransaction transaction = fragmentManager.beginTransaction();

                final FragmentManager fm = mainActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
                final FragmentTransaction clearTransaction = fm.beginTransaction();

                // every fragment except the one tagged "Pass" goes into the clearing transaction
                final java.util.List<Fragment> store = fm.getFragments();
                for (int i = 0, size = store.size(); i < size; i++) {
                    if (!"Pass".equals(((Fragment) store.get(i)).getTag()))
                        clearTransaction.hide((Fragment) store.get(i));
                }

                // Rechecks isResumed and swallows IllegalStateException, so a commit that is
                // refused after state is saved does not crash the action.
                if (mainActivity.isResumed)
                    try {
                        clearTransaction.commit();
                    } catch (IllegalStateException e) {
                        // ignored
                    }

                final ArrayList<Integer> items = mainActivity.items;
                // When locked, a history holding exactly one entry is replaced by arg, and the
                // lock is released; a longer history is left unchanged.
                if (mainActivity.isLocked) {
                    if (items.size() == 1) {
                        items.clear();
                        items.add(arg);
                    }
                    mainActivity.isLocked = false;
                } else {
                    // Otherwise arg is moved to the end instead of being duplicated. For example,
                    // [1,3,2] with arg 3 becomes [1,2,3].
                    if (!items.contains(arg))
                        items.add(arg);
                    else {
                        // Integer.valueOf selects remove(Object); remove(int) would treat arg as
                        // an index.
                        items.remove(Integer.valueOf(arg));
                        items.add(arg);
                    }
                }

                final ActionBar actionBar;
                switch (arg) {
                    case 1: {
                        // An existing section is shown again rather than stacked; a new fragment
                        // is added under the tag only when none exists.
                        if (mainActivity.hasFragmentWithTag("HOME")) {
                            final Fragment fragment = fragmentManager.findFragmentByTag("HOME");
                            // If the lookup returns null despite the check, nothing is committed
                            // and the section stays hidden, but the title is still set.
                            if (fragment != null) {
                                transaction.show(fragment);
                                transaction.commit();
                            }
                        } else {
                            transaction.add(R.id.container, new DaysFragment(), "HOME");
                            transaction.commit();
                        }
                        // The title is set only when mainActivity.getSupportActionBar() returns non-null.
                        if ((actionBar = mainActivity.getSupportActionBar()) == null) break;
                        actionBar.setTitle(mainActivity.getResources().getString(R.string.application_name));
                        break;
                    }
                    case 2: {
                        if (mainActivity.hasFragmentWithTag("COMMUNITY")) {
                            Fragment fragment = fragmentManager.findFragmentByTag("COMMUNITY");
                            if (fragment != null) {
                                transaction.show(fragment);
                                transaction.commit();
                            }
                        } else {
                            transaction.add(R.id.container, new CommunityGroupFragment(), "COMMUNITY");
                            transaction.commit();
                        }
                        if ((actionBar = mainActivity.getSupportActionBar()) == null) break;
                        actionBar.setTitle(mainActivity.getResources().getString(R.string.rewire_community));
                        break;
                    }
                    case 3: {
                        if (mainActivity.hasFragmentWithTag("FRIENDS")) {
                            Fragment fragment = fragmentManager.findFragmentByTag("FRIENDS");
                            // Unlike HOME and COMMUNITY, a null lookup here makes checkNotNull
                            // throw NullPointerException.
                            Intrinsics.checkNotNull(fragment);
                            transaction.show(fragment);
                            transaction.commit();
                        } else {
                            transaction.add(R.id.container, new FriendsFragment(), "FRIENDS");
                            transaction.commit();
                        }
                        if ((actionBar = mainActivity.getSupportActionBar()) == null) break;
                        actionBar.setTitle(mainActivity.getString(R.string.my_companions));
                        break;
                    }
                    case 4:
                        if (mainActivity.hasFragmentWithTag("STATS")) {
                            Fragment fragment = fragmentManager.findFragmentByTag("STATS");
                            Intrinsics.checkNotNull(fragment);
                            transaction.show(fragment);
                            transaction.commit();
                        } else {
                            transaction.add(R.id.container, new StatisticsGroupFragment(), "STATS");
                            transaction.commit();
                        }
                        if ((actionBar = mainActivity.getSupportActionBar()) == null) break;
                        actionBar.setTitle(mainActivity.getResources().getString(R.string.statistics));
                        break;
                    case 5:
                        if (mainActivity.hasFragmentWithTag("NOTIFICATION")) {
                            Fragment fragment = fragmentManager.findFragmentByTag("NOTIFICATION");
                            Intrinsics.checkNotNull(fragment);
                            transaction.show(fragment);
                            transaction.commit();
                        } else {
                            transaction.add(R.id.container, new NotificationFragment(), "NOTIFICATION");
                            transaction.commit();
                        }
                        if ((actionBar = mainActivity.getSupportActionBar()) == null) break;
                        actionBar.setTitle(mainActivity.getString(R.string.notifications));
                        break;
                }
            }
        }
        // Reached after a missing adapter, an unresumed activity, or any section switch; Function0
        // requires a return value, so Unit is returned.
        return Unit.INSTANCE;
    }
}
