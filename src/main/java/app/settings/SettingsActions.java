/*
 * Runs a settings task chosen by the action code, implemented as a Kotlin Function0 so it can be
 * passed as a callback. Code 0 clears four tutorial flags. Code 1 rebuilds the relapse records,
 * keeping journal data, and then posts code 2 to the main thread. Any other code shows the success
 * and restart toasts.
 */
package app.settings;

import com.orm.query.Select;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;

import common.DateTimeUtilsKt;
import common.PrefsStore;

public final class SettingsActions implements Function0<Unit> {

    public final SettingsFragment fragment;
    public final int action;

    public SettingsActions(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        switch (action) {
            case 0:
                // Setting all four flags to false in a single edit lets the tutorials show again,
                // and one apply writes them together.
                PrefsStore.habitsPrefs.edit()
                    .putBoolean("tutmwr", false)
                    .putBoolean("tutcr", false)
                    .putBoolean("tutffing", false)
                    .putBoolean("tutffa", false)
                    .apply();
                DateTimeUtilsKt.showShortToast(fragment.requireActivity(), R.string.done);
                break;
            case 1:
                Iterable<DataBaseModel> list = Select.from(DataBaseModel.class).list();
                long lastRelapseDate = 0;
                // The loop keeps the latest relapse date it sees: with dates 100, 300 and 200 it
                // ends with 300. Rows without a date are skipped for this.
                for (DataBaseModel dataBaseModel : list) {
                    if (dataBaseModel.getRelapseDate() != null) {
                        Long relapseDate = dataBaseModel.getRelapseDate();
                        if (lastRelapseDate <= relapseDate.longValue()) {
                            Long relapseDate2 = dataBaseModel.getRelapseDate();
                            lastRelapseDate = relapseDate2.longValue();
                        }
                    }
                    // A row holding either journal field is kept, with its relapse date cleared. A
                    // row with neither field is deleted.
                    if (dataBaseModel.getJournalDate() != null || dataBaseModel.getJournalEntry() != null) {
                        dataBaseModel.setRelapseDate(null);
                        dataBaseModel.save();
                    } else {
                        dataBaseModel.delete();
                    }
                }
                // With no relapse at all, no relapse dated 0 (1970) is saved and the streak is left as it is.
                if (lastRelapseDate != 0) {
                PrefsStore.habitsPrefs.edit().putLong("streak", lastRelapseDate).apply();
                // A single new record is saved with "nf" and the same latest date that was just
                // written as "streak".
                new DataBaseModel("nf", Long.valueOf(lastRelapseDate), null, null, null).save();
                }
                // The toasts of code 2 are posted to the main thread instead of being shown from
                // here.
                DateTimeUtilsKt.postOnMainThread(new SettingsActions(fragment, 2));
                break;
            default:
                DateTimeUtilsKt.showShortToast(fragment.requireActivity(), R.string.success);
                DateTimeUtilsKt.showLongToast(fragment.requireActivity(), R.string.please_restart_app_changes);
        }
        return Unit.INSTANCE;
    }
}
