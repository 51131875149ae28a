/*
 * Routes each click on the days screen's views to one behaviour, chosen by the integer action
 * code. The behaviours are a bottom-sheet state change, opening a link, a time or date picker,
 * sharing the quote, the motivation view or another activity. The pickers are seeded from
 * owner.calendar and report back through StreakDialogListener, with mode 0 for the time picker and
 * 1 for the date picker. Action 0 sets owner.sheetOpen, which KeyboardSheetCallback reads when the
 * sheet reaches the hidden state.
 */
package app.streak

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import binding.FragmentDaysBinding
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import meldero.com.habitcontrol.R
import meldero.com.habitcontrol.ui.activities.badge.BadgeActivity
import meldero.com.habitcontrol.ui.activities.urge.UrgeActivity
import tc.ThemeSettings
import common.DateTimeUtilsKt.resolveThemeAttribute

/** Click handler shared by the views of [DaysFragment]; [action] selects what a click does. */
internal class ActionClickListener(private val owner: DaysFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The hide request is followed by setting sheetOpen. When KeyboardSheetCallback
                // sees the hidden state with this flag true, it hides the panel rather than
                // collapsing the sheet again.
                owner.sheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
                owner.sheetOpen = true
            }
            // If no app can open the link, startActivity throws and the catch copies the same URL
            // text to the clipboard instead. Any Exception is caught here, not only a missing
            // handler.
            1 -> try {
                val uri = Uri.parse(owner.getString(R.string.beta_thread_url))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                owner.startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(owner.activity, R.string.url_copied_to_cb, Toast.LENGTH_LONG).show()
                val clipboard = owner.activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("TEXT", Uri.parse(owner.getString(R.string.beta_thread_url)).toString())
                clipboard.setPrimaryClip(clip)
            }
            2 -> {
                val listener = StreakDialogListener(owner, 0)
                val hour = owner.calendar.get(Calendar.HOUR_OF_DAY)
                val tpd = TimePickerDialog()
                tpd.onTimeSetListener = listener
                // The seconds are fixed at 0 and 24-hour mode is off, so the picker opens at
                // owner.calendar's hour and minute in 12-hour form.
                tpd.initialize(listener, hour, owner.calendar.get(Calendar.MINUTE), 0, false)
                tpd.title = ""
                tpd.version = TimePickerDialog.Version.VERSION_2
                tpd.setThemeDark(ThemeSettings.darkMode)
                val colorAccent = resolveThemeAttribute(owner.context!!, R.attr.colorPrimary)
                // The theme colour is rebuilt with alpha forced to 255, so a translucent attribute
                // still gives an opaque accent. For example, 0x80FF0000 becomes 0xFFFF0000.
                tpd.accentColor = Color.argb(255, Color.red(colorAccent), Color.green(colorAccent), Color.blue(colorAccent))
                tpd.setOkColor(Color.parseColor("#fffffe"))
                tpd.setCancelColor(Color.parseColor("#fffffe"))

                tpd.show(owner.activity!!.supportFragmentManager, "Timepickerdialog")
            }
            3 -> {
                val listener = StreakDialogListener(owner, 1)
                val calendar = owner.calendar
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val dpd = DatePickerDialog()
                // Only year, month and day are copied into a calendar in the picker's own time
                // zone. The month stays zero-based, as Calendar returns it.
                val initialDate = Calendar.getInstance(dpd.getTimeZone())
                initialDate.set(Calendar.YEAR, year)
                initialDate.set(Calendar.MONTH, month)
                initialDate.set(Calendar.DAY_OF_MONTH, day)
                dpd.initialize(listener, initialDate)
                dpd.setThemeDark(ThemeSettings.darkMode)
                val colorAccent = resolveThemeAttribute(owner.context!!, R.attr.colorPrimary)
                dpd.accentColor = Color.argb(255, Color.red(colorAccent), Color.green(colorAccent), Color.blue(colorAccent))
                dpd.show(owner.activity!!.supportFragmentManager, "Datepickerdialog")
                dpd.setOkColor(Color.parseColor("#fffffe"))
                dpd.setCancelColor(Color.parseColor("#fffffe"))
            }
            4 -> owner.sheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
            5 -> {
                // Inside run, binding, startActivity and getString resolve against the fragment.
                owner.run {
                    // The 500 ms wave on the share button plays while the chooser is being
                    // launched.
                    val animation = YoYo.with(Techniques.Wave).duration(500)
                    animation.playOn((binding!!.quoteLayout as FragmentDaysBinding).shareButton as ImageView)
                    val i = Intent()
                    i.action = Intent.ACTION_SEND
                    // Shares whatever text the quote view currently shows, as plain text through a
                    // system chooser.
                    i.putExtra(Intent.EXTRA_TEXT, ((binding!!.quoteLayout as FragmentDaysBinding).quoteText as TextView).text)
                    i.type = "text/plain"
                    startActivity(Intent.createChooser(i, getString(R.string.share_quote)))
                }
            }
            6 -> owner.showMotivation()
            // Action 7 opens UrgeActivity, and every other code not matched above falls through to
            // BadgeActivity.
            7 -> owner.startActivity(Intent(owner.activity!!, UrgeActivity::class.java))
            else -> owner.startActivity(Intent(owner.activity!!, BadgeActivity::class.java))
        }
    }
}
