/*
 * Gives the dialog's adapter the collected users through setNewData; if the adapter is still null,
 * nothing is set. The two switch branches do the same work.
 */
package app.followers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/// Main-thread work for the followers dialog: shows the loaded users in its adapter

public final class SetAdapterDataAction implements Function0 {
    public final UserListDialog dialog;
    // Both values set the adapter data the same way
    public final int cond;

    public final ArrayList users;

    @Override
    public final Object invoke() {
        switch (this.cond) {
            default: {
                // dialog.adapter is read when the action runs, not when it is created, so an
                // adapter assigned after the post is still used.
                BaseQuickAdapter adapter = this.dialog.adapter;
                if (adapter != null) {
                    adapter.setNewData(this.users);
                }

                return Unit.INSTANCE;
            }
            case 0: {
                BaseQuickAdapter adapter = this.dialog.adapter;
                if (adapter != null) {
                    adapter.setNewData(this.users);
                }

                break;
            }
        }


        return Unit.INSTANCE;
    }

    public SetAdapterDataAction(int cond, ArrayList users, UserListDialog dialog) {
        this.cond = cond;
        this.dialog  = dialog;
        this.users = users;

    }
}
