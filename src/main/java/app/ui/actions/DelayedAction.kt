/*
 * Defers one UI action until a countdown ends. The kind decides what is done with the target:
 * refresh every days widget, post an unlock event, run a callback, set journal focus and the
 * keyboard, change a menu icon, or show the passcode keyboard. The convenience constructors pair a
 * target type with its delay and kind. Nothing happens until start() is called, and only onFinish
 * does any work.
 */
package app.ui.actions

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.Menu
import android.view.inputmethod.InputMethodManager
import analytics.Analytics
import com.mhk.android.passcodeview.PasscodeView
import org.greenrobot.eventbus.EventBus
import app.events.UnlockedEvent
import app.habit.ui.PasswordFragment
import meldero.com.habitcontrol.R
import meldero.com.habitcontrol.ui.activities.journal.JournalActivity
import meldero.com.habitcontrol.widgets.DaysWidget

// kind selects the action that runs on target when the timer finishes
class DelayedAction(
    private val target: Any,
    millisInFuture: Long,
    countDownInterval: Long,
    private val kind: Int
) : CountDownTimer(millisInFuture, countDownInterval) {

    constructor(target: Any, kind: Int) :
            this(
                target,
                250,
                250,
                kind
            )

    /**
     * Kind 5 has no branch of its own, so it reaches the else case and shows the passcode keyboard
     * after 300 ms.
     */
    constructor(passwordFragment: PasswordFragment) :
            this(
                passwordFragment,
                300,
                300,
                5
            )

    /**
     * Kind 0, the widget refresh, runs 3 s after start.
     */
    constructor(context: Context) :
            this(
                context,
                3000,
                3000,
                0
            )

    override fun onTick(millisUntilFinished: Long) {}

    private fun ignoreTickA(millis: Long) {}
    private fun ignoreTickB(millis: Long) {}
    private fun ignoreTickC(millis: Long) {}
    private fun ignoreTickD(millis: Long) {}
    private fun ignoreTickE(millis: Long) {}
    private fun ignoreTickF(millis: Long) {}

    override fun onFinish() {
        when (kind) {
            0 -> {
                val context = target as Context;
                val widgetIntent = Intent(context, DaysWidget::class.java)
                widgetIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                val appWidgetManager: AppWidgetManager =
                    AppWidgetManager.getInstance(context)
                // Collects the ids of every placed DaysWidget so that one update broadcast covers
                // them all.
                val ids = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        context, DaysWidget::class.java
                    )
                )
                widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                context.sendBroadcast(widgetIntent)
            }

            1 -> EventBus.getDefault().post(UnlockedEvent())
            // Kind 2 treats the target as a no-argument function and calls it.
            2 -> (target as () -> Unit)()
            3 -> {
                val journalActivity = target as JournalActivity
                // Null or empty journal text counts as no content, so the editor takes focus and
                // the soft keyboard is forced open. Otherwise the keyboard is hidden and
                // hasContent is set to true.
                if (journalActivity.journalEditText.text == null || journalActivity.journalEditText.text.toString() == "") {
                    journalActivity.hasContent = false;
                    journalActivity.journalEditText.requestFocus();
                    val imgr: InputMethodManager =
                        journalActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
                    imgr.toggleSoftInput(
                        InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY
                    )
                } else {
                    journalActivity.mgr.hideSoftInputFromWindow(journalActivity.journalEditText.windowToken, 0)
                    journalActivity.hasContent = true;
                }
            }

            // Any exception, such as a menu with no items or a target that is not a Menu, is
            // recorded through Analytics instead of being thrown.
            4 -> try {
                val widgetMenu: Menu = target as Menu
                widgetMenu.getItem(0).setIcon(R.drawable.ic_pencil)
            } catch (e: Exception) {
                Analytics.getInstance().recordException(e)
            }

            else -> {
                // Kind 5 and any other kind outside 0 to 4 end up here, so the target must be a
                // PasswordFragment.
                val passwordFragment = target as PasswordFragment;
                // A view destroyed before the timer fires (the screen recreated) has nothing to show.
                val binding = passwordFragment.binding ?: return
                val passcodeView = binding.passcodeView as PasscodeView
                passcodeView.requestToShowKeyboard()
            }
        }
    }
}
