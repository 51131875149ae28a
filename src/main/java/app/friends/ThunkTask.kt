/*
 * Runs one of eighteen numbered deferred actions, or a fallback for any other number, chosen by
 * caseId. Each action casts receiver and payload to the types it needs, so a wrong pairing throws
 * ClassCastException. Most actions drive the account, onboarding, statistics, journal, backup and
 * relapse screens. Some hand off to others: case 6 computes a summary and posts case 2 to the main
 * thread, and cases 3 and 5 start StatsTask steps on their own ActionThreads. Case 16 builds a
 * lookup map from a serializer descriptor, and every other action returns Unit.
 */
package app.friends

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.Fragment

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.highlight.Highlight
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orm.SugarRecord
import com.orm.query.Condition
import com.orm.query.Select
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

import kotlin.jvm.internal.Ref
import kotlin.math.max

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.SerializationException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.LocalDate

import meldero.com.habitcontrol.DataBaseModel
import meldero.com.habitcontrol.R
import meldero.com.habitcontrol.gsonDataModels.BackupListData
import meldero.com.habitcontrol.ui.activities.account.AccountActivity
import meldero.com.habitcontrol.ui.activities.backup.Backup
import meldero.com.habitcontrol.ui.activities.donate.DonateActivity
import meldero.com.habitcontrol.ui.activities.journal.JournalActivity
import meldero.com.habitcontrol.ui.activities.onBoarding.OnBoardingActivity

import app.account.ui.MultiStepAction
import app.account.ui.ChangePasswordFragment
import app.account.ui.DevicesFragment
import app.account.ui.LoadingEvent
import app.account.ui.NetworkCallback
import app.account.ui.PurchaseManagerFragment
import app.account.ui.DeviceItem
import com.github.mikephil.charting.components.XAxis
import popup.DialogCallback
import popup.ShownSnackbar
import app.events.SessionStartedEvent
import listeners.ClickHandler
import app.network.ApiClient
import app.onboarding.OnBoardingCallback
import relapse.DeleteEntryTask
import relapse.RelapseAdapter
import relapse.RelapseViewHolder
import app.stats.RelapseDayDecorator
import app.stats.StatsPresenter
import app.stats.StatsTask
import app.stats.WeekAxisFormatter
import tc.ThemeSettings
import common.ActionThread
import common.PrefsStore
import common.DateTimeUtilsKt.postDelayed
import common.DateTimeUtilsKt.postOnMainThread
import common.DateTimeUtilsKt.resolveThemeAttribute

/**
 * Runs one of several deferred actions, chosen by [caseId], on [receiver] with [payload].
 */
class ThunkTask(val caseId: Int, val receiver: Any?, val payload: Any?) : () -> Any {
    /**
     * The result is the last expression of the selected run block. That is Unit for every case
     * except 16, which returns a name-to-index map. Case 12 can also return Unit early. Any caseId
     * outside 0 to 17 falls into the else branch and is handled as a relapse-entry delete.
     */
    override fun invoke(): Any {
        return when (caseId) {
            // Case 0 reads two integer counts from the JSON. getInt throws JSONException if either
            // key is missing or not numeric, and nothing in this block catches it.
            0 -> run {
                val loader = receiver as FriendsLoader
                val json = payload as JSONObject
                loader.fragment.setFollowCounts(json.getInt("followers"), json.getInt("following"))
                Unit
            }
            1 -> run {
                val loader = receiver as FriendsLoader
                // Case 1: the status text comes from the ref's element, which must be a String.
                val status = payload as Ref.ObjectRef<*>
                loader.fragment.showToast(loader.context.getString(R.string.status_updated_success))
                val view = loader.fragment
                view.statusSheetClosed = true
                // statusSheetBehavior must already be set, or the non-null assertion throws before
                // setStatus runs.
                view.statusSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                view.setStatus(status.element as String)
                Unit
            }
            // Case 2 writes centerText into the pie chart in binding.panelOne. The chart is made
            // visible only while statistics.enabled is true, but the text is set and the chart
            // redrawn either way. Case 6 reaches this case with its weekday summary.
            2 -> run {
                val stats = receiver as StatsPresenter
                val centerText = payload as String
                val statistics = stats.statistics
                val binding = statistics.binding!!
                if (statistics.enabled)
                    (binding.panelOne as PieChart).visibility = View.VISIBLE
                (statistics.binding!!.panelOne as PieChart).setCenterText(centerText)
                (statistics.binding!!.panelOne as PieChart).invalidate()
                Unit
            }
            // Case 3 sets up the relapse calendar held in binding.divider. Visibility, arrows and
            // date text appearance are applied only while enabled is true. Selection color, the
            // decorator and today's selected date are applied on every run.
            3 -> run {
                val stats = receiver as StatsPresenter
                val decorator = payload as RelapseDayDecorator
                val statistics = stats.statistics
                if (statistics.enabled) {
                    (statistics.binding!!.divider as MaterialCalendarView).visibility = View.VISIBLE
                    // The arrow drawables follow ThemeSettings.darkMode: white chevrons in dark
                    // mode, black otherwise.
                    if (ThemeSettings.darkMode) {
                        (statistics.binding!!.divider as MaterialCalendarView).setLeftArrow(R.drawable.chevron_left_18dp_white)
                        (statistics.binding!!.divider as MaterialCalendarView).setRightArrow(R.drawable.chevron_right_18dp_white)
                        (statistics.binding!!.divider as MaterialCalendarView).setDateTextAppearance(R.style.AppCobaltTheme)
                    } else {
                        (statistics.binding!!.divider as MaterialCalendarView).setLeftArrow(R.drawable.chevron_left_18dp_black)
                        (statistics.binding!!.divider as MaterialCalendarView).setRightArrow(R.drawable.chevron_right_18dp_black)
                        (statistics.binding!!.divider as MaterialCalendarView).setDateTextAppearance(R.style.AppCobaltDarkTheme)
                    }
                }
                (statistics.binding!!.divider as MaterialCalendarView).setSelectionColor(resolveThemeAttribute(statistics.activity!!, R.attr.colorPrimary))
                (statistics.binding!!.divider as MaterialCalendarView).addDecorator(decorator)
                (statistics.binding!!.divider as MaterialCalendarView).setSelectedDate(LocalDate.now())
                // StatsTask steps 1 and 2 start only after the calendar is configured. They run on
                // separate threads, and this block neither waits for them nor orders them against
                // each other.
                val presenter = statistics.presenter
                ActionThread(StatsTask(presenter, 1)).start()
                ActionThread(StatsTask(presenter, 2)).start()
                Unit
            }
            // Case 4 configures the weekly line chart in binding.footer and gives it lineData. Its
            // x axis is labelled by WeekAxisFormatter(1).
            4 -> run {
                val stats = receiver as StatsPresenter
                val lineData = payload as LineData
                val statistics = stats.statistics
                if (statistics.enabled)
                    (statistics.binding!!.footer as LineChart).visibility = View.VISIBLE
                // An empty-text Description replaces the chart's default description label.
                val description = Description()
                description.text = ""
                (statistics.binding!!.footer as LineChart).setDescription(description)
                val chart = statistics.binding!!.footer as LineChart
                chart.setDrawGridBackground(false)
                chart.setBorderColor(resolveThemeAttribute(statistics.activity!!, R.attr.colorAccent))
                chart.setNoDataTextColor(resolveThemeAttribute(statistics.activity!!, android.R.attr.textColorSecondary))
                (statistics.binding!!.footer as LineChart).xAxis.setDrawGridLines(false)
                (statistics.binding!!.footer as LineChart).xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                (statistics.binding!!.footer as LineChart).xAxis.setAvoidFirstLastClipping(true)
                (statistics.binding!!.footer as LineChart).xAxis.setAxisLineColor(resolveThemeAttribute(statistics.activity!!, android.R.attr.textColorSecondary))
                (statistics.binding!!.footer as LineChart).xAxis.textColor = resolveThemeAttribute(statistics.activity!!, android.R.attr.textColorSecondary)
                (statistics.binding!!.footer as LineChart).axisLeft.setSpaceTop(30.0f)
                (statistics.binding!!.footer as LineChart).axisLeft.textColor = resolveThemeAttribute(statistics.activity!!, android.R.attr.textColorSecondary)
                (statistics.binding!!.footer as LineChart).axisLeft.setDrawGridLines(false)
                (statistics.binding!!.footer as LineChart).axisRight.isEnabled = false
                (statistics.binding!!.footer as LineChart).legend.textColor = resolveThemeAttribute(statistics.activity!!, android.R.attr.textColorSecondary)
                (statistics.binding!!.footer as LineChart).legend.textSize = 12.0f
                (statistics.binding!!.footer as LineChart).xAxis.setValueFormatter(WeekAxisFormatter(1))
                // zoomOut is called three times in a row, each call stepping further out from the
                // current scale, before the new data is set.
                val footer = statistics.binding!!.footer as LineChart
                footer.zoomOut()
                footer.zoomOut()
                footer.zoomOut()
                footer.invalidate()
                (statistics.binding!!.footer as LineChart).setData(lineData)
                // enabled is cleared here. After that, later runs of cases 2, 3 and 4 skip their
                // visibility and styling steps until something sets it back to true.
                statistics.enabled = false
                Unit
            }
            // Case 5 fills the pie chart with pieData. records must be non-null. When records is
            // empty (size 0) the chart is GONE, otherwise it is VISIBLE.
            5 -> run {
                val stats = receiver as StatsPresenter
                val pieData = payload as PieData
                val statistics = stats.statistics
                if (stats.records!!.size == 0)
                    (statistics.binding!!.panelOne as PieChart).visibility = View.GONE
                else
                    (statistics.binding!!.panelOne as PieChart).visibility = View.VISIBLE
                (statistics.binding!!.panelOne as PieChart).setDescription(null)
                (statistics.binding!!.panelOne as PieChart).setCenterText(statistics.getString(R.string.select_day))
                (statistics.binding!!.panelOne as PieChart).legend.textColor = resolveThemeAttribute(statistics.activity!!, android.R.attr.textColorSecondary)
                (statistics.binding!!.panelOne as PieChart).setHoleColor(resolveThemeAttribute(statistics.activity!!, android.R.attr.textColorSecondaryInverse))
                (statistics.binding!!.panelOne as PieChart).setCenterTextColor(resolveThemeAttribute(statistics.activity!!, android.R.attr.textColorPrimary))
                (statistics.binding!!.panelOne as PieChart).legend.textSize = 12.0f
                (statistics.binding!!.panelOne as PieChart).setOnChartValueSelectedListener(ClickHandler(statistics, 10))
                (statistics.binding!!.panelOne as PieChart).invalidate()
                (statistics.binding!!.panelOne as PieChart).setData(pieData)
                val presenter = statistics.presenter
                // StatsTask steps 3 and 4 start only while the statistics fragment is resumed. A
                // result arriving after it has paused does not start them.
                if (presenter.statistics.isResumed) {
                    ActionThread(StatsTask(presenter, 3)).start()
                    ActionThread(StatsTask(presenter, 4)).start()
                }
                Unit
            }
            // Case 6 builds the summary for a tapped pie slice. highlight.x, truncated to an Int,
            // indexes dayEntries. That entry's label is then compared with the localized day-name
            // strings to find a Calendar day-of-week constant.
            6 -> run {
                val stats = receiver as StatsPresenter
                val highlight = payload as Highlight
                val dayName = stats.dayEntries!![highlight.x.toInt()].label
                val day: Int
                if (dayName == stats.context.getString(R.string.day_sun))
                    day = Calendar.SUNDAY
                else if (dayName == stats.context.getString(R.string.day_mon))
                    day = Calendar.MONDAY
                else if (dayName == stats.context.getString(R.string.day_tue))
                    day = Calendar.TUESDAY
                else if (dayName == stats.context.getString(R.string.day_wed))
                    day = Calendar.WEDNESDAY
                else if (dayName == stats.context.getString(R.string.day_thu))
                    day = Calendar.THURSDAY
                else if (dayName == stats.context.getString(R.string.day_fri))
                    day = Calendar.FRIDAY
                else if (dayName == stats.context.getString(R.string.day_sat))
                    day = Calendar.SATURDAY
                else
                    day = 0
                // One Calendar is reused for all records. Each relapseDate, in epoch milliseconds,
                // is loaded into it to read the weekday and hour in the default time zone.
                val calendar = Calendar.getInstance()
                var early = 0
                var mid = 0
                var late = 0
                var night = 0
                for (model in stats.records!!) {
                    calendar.timeInMillis = model.relapseDate!!
                    if (calendar.get(Calendar.DAY_OF_WEEK) != day) continue
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    // Hours are bucketed as 6–11 morning, 12–16 afternoon and 17–20 evening. Every
                    // other hour, 21–23 and 0–5, counts as night, so a relapse at 22:30 or at
                    // 05:59 both land in night.
                    when {
                        hour in 6..11  -> early++
                        hour in 12..16 -> mid++
                        hour in 17..20 -> late++
                        else           -> night++
                    }
                }
                // peak is the largest count, and the when below tests early first. Ties therefore
                // go to the earlier bucket in the order morning, afternoon, evening, night.
                // Example: early=2, mid=0, late=2, night=1 gives peak 2 and the morning text. If
                // every count is 0, peak 0 matches early, so morning is reported.
                val peak = max(max(early, mid), max(late, night))
                val summary = when (peak) {
                    early -> stats.context.getString(R.string.relapsed_most_in) + " " + stats.context.getString(R.string.morning)
                    mid -> stats.context.getString(R.string.relapsed_most_in) + " " + stats.context.getString(R.string.afternoon)
                    late -> stats.context.getString(R.string.relapsed_most_in) + " " + stats.context.getString(R.string.evening)
                    night -> stats.context.getString(R.string.relapsed_most_in) + " " + stats.context.getString(R.string.night)
                    else -> "Insufficient Data"
                }
                // The text goes to case 2 on the main thread, which writes it into the pie chart's
                // center.
                postOnMainThread(ThunkTask(2, stats, summary))
                Unit
            }
            7 -> run {
                // Case 7 reverses the usual order: the event is the receiver and the activity is
                // the payload. The progress bar is shown while loading is true and set to GONE
                // otherwise.
                val event = receiver as LoadingEvent
                val activity = payload as AccountActivity

                if (event.loading) {
                    (activity.binding.progressBar as ProgressBar).visibility = View.VISIBLE
                } else if (!event.loading) {
                    (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                }
                Unit
            }
            // Case 8 hides every view in activity.buttons and fades the message text in over 250
            // ms. It then posts a SessionStartedEvent on the default EventBus for any subscribers.
            8 -> run {
                val activity = receiver as AccountActivity
                val message = payload as String
                for (b in activity.buttons!!) {
                    b.visibility = View.GONE
                }
                YoYo.with(Techniques.FadeInDown).interpolate(AccelerateDecelerateInterpolator()).duration(250).playOn(activity.binding.messageText as TextView)
                (activity.binding.messageText as TextView).text = message
                EventBus.getDefault().post(SessionStartedEvent())
                Unit
            }
            9 -> run {
                // Case 9 removes the fragment in a fresh transaction. Any exception from
                // beginTransaction, remove or commit is recorded to Crashlytics rather than
                // thrown. That includes a commit after the activity's state has been saved.
                val activity = receiver as AccountActivity
                val fragment = payload as Fragment

                try {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commit()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                Unit
            }
            10 -> run {
                // Case 10 handles the change-password response for the fragment.
                val response = receiver as Response
                val fragment = payload as ChangePasswordFragment

                // On success the token from "data" is stored under "t". The keyboard is hidden and
                // the focused view, if any, cleared. Only IOException and JSONException are
                // caught here.
                if (response.isSuccessful) {
                    try {
                        // body!! assumes the response has a body. string() reads and consumes it,
                        // so it can be read only once.
                        val jsonData = response.body!!.string()
                        val jsonObject = JSONObject(jsonData)
                        val token = jsonObject.getString("data")
                        PrefsStore.putString2("t", token)
                        Toast.makeText(fragment.activity, R.string.pass_changed, Toast.LENGTH_LONG).show()
                        fragment.hideContent()
                        // "input_method" is the service name that Context.INPUT_METHOD_SERVICE
                        // holds.
                        val mgr = fragment.requireActivity().getSystemService("input_method") as InputMethodManager
                        mgr.hideSoftInputFromWindow(fragment.requireActivity().currentFocus?.windowToken, 0)
                        fragment.requireActivity().currentFocus?.clearFocus()

                    } catch (e: IOException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    } catch (e: JSONException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }

                } else {
                    // Only a 404 shows the incorrect-password toast and relabels the button to try
                    // again. Any other failure code goes straight to the common ending without a
                    // message.
                    if (response.code == 404) {
                        Toast.makeText(fragment.activity, R.string.incorrect_current_pass, Toast.LENGTH_SHORT).show()
                        fragment.changePassButton!!.setText(R.string.try_again)
                    }
                }
                // This runs after success, a 404, any other code and the two caught exceptions. It
                // re-enables the button and posts LoadingEvent(false). An exception not caught
                // above, such as one from body!!, leaves the block before these two steps.
                fragment.changePassButton!!.isEnabled = true
                EventBus.getDefault().post(LoadingEvent(false))
                Unit
            }
            11 -> run {
                // Case 11 sets the list's alpha to 0 before swapping in the new devices. The cast
                // to List<DeviceItem> is unchecked, so element types are not verified here.
                val fragment = receiver as DevicesFragment
                val list = payload as ArrayList<*>

                fragment.recyclerView!!.alpha = 0f
                // A copy: the loader's list changes on the network thread when a device is removed.
                fragment.devicesAdapter!!.setNewData(java.util.ArrayList(list as List<DeviceItem>))
                // Step 3 of MultiStepAction runs 10 ms later, after the adapter already holds the
                // copied list. Alpha stays 0 unless something else changes it.
                postDelayed(10, MultiStepAction(fragment, 3))
                Unit
            }
            12 -> run {
                // Case 12 sends the first purchase in the array to the server. The verify button
                // is disabled before the body is built.
                val fragment = receiver as PurchaseManagerFragment
                val array = payload as JSONArray

                val adapter = fragment.purchaseAdapter!!
                adapter.owner.verifyButton!!.isEnabled = false
                val MEDIA_TYPE = "application/json".toMediaTypeOrNull()
                val jsonObject = JSONObject()
                // Token, order id and product id all come from element 0. An empty array or a
                // missing key throws JSONException, so the block returns without sending anything
                // and the button stays disabled.
                try {
                    jsonObject.put("token", array.getJSONObject(0).getString("purchaseToken"))
                    jsonObject.put("o_id", array.getJSONObject(0).getString("orderId"))
                    jsonObject.put("p_id", array.getJSONObject(0).getString("productId"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                    return Unit
                }

                val jsonString = jsonObject.toString()
                val body = jsonString.toRequestBody(MEDIA_TYPE)
                // The body is posted to /accounts/purchases/ with two NetworkCallback objects on
                // the same adapter, using codes 2 and 3.
                ApiClient.post("/accounts/purchases/", body, "purchaseManager",
                        NetworkCallback(adapter, 2), NetworkCallback(adapter, 3), true)
                Unit
            }
            13 -> run {
                // Case 13: the payload type allows null, but data!! throws when it is null.
                // clickHandler.target must be a Backup.
                val clickHandler = receiver as ClickHandler
                val data = payload as BackupListData?

                (clickHandler.target as Backup).showBackupList(data!!)
                Unit
            }
            14 -> run {
                // Case 14 opens AccountActivity, then calls dismiss(3) on the snackbar's listener.
                // A null listener skips the dismiss. A non-null listener that is not a
                // ShownSnackbar throws ClassCastException.
                val context = receiver as DonateActivity
                val clickHandler = payload as notice.NoticeSnackbar

                context.startActivity(Intent(context, AccountActivity::class.java))
                val dialogCallback: DialogCallback? = clickHandler.listener as ShownSnackbar?
                dialogCallback?.dismiss(3)
                Unit
            }
            15 -> run {
                // Case 15 saves updatedEntry as journal text. It first looks for a record whose
                // relapse_Date equals activity.selectedDate. Only if none matches does it search
                // journal_Date.
                val activity = receiver as JournalActivity
                val updatedEntry = payload as String

                var query = Select.from(DataBaseModel::class.java)
                        .where(Condition.prop("relapse_Date").eq(activity.selectedDate))
                        .list()
                if (query.size == 0) {
                    query = Select.from(DataBaseModel::class.java)
                            .where(Condition.prop("journal_Date").eq(activity.selectedDate))
                            .list() }

                // At least one record must match one of the two queries. Only the first match is
                // used: it is loaded again by id, updated and saved.
                val localJournalModel = SugarRecord.findById<DataBaseModel>(DataBaseModel::class.java, query[0].id)
                localJournalModel.journalEntry = updatedEntry
                localJournalModel.save()
                Unit
            }
            16 -> run {
                // Case 16 maps each alternative name from an element's JsonNames annotation to
                // that element's index. It throws SerializationException when two elements claim
                // the same name.
                val descriptor = receiver as SerialDescriptor
                val json = payload as Json

                val namesToIndex = LinkedHashMap<String, Int>()
                json.configuration.namingStrategy

                for (i in 0 until descriptor.elementsCount) {
                    // Elements with no JsonNames annotation, or with more than one, are skipped
                    // entirely.
                    val hints = descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>()
                    val selectedHint = if (hints.size == 1) hints[0] else null
                    if (selectedHint == null) {
                        continue
                    }

                    // Only the annotation's names go into the map, not the element names
                    // themselves. Example: element 0 lists a and b, and element 2 lists b. Then
                    // a→0 and b→0 are stored, and b on element 2 throws with element 0 named as
                    // the earlier owner.
                    for (n in selectedHint.names) {
                        val kind = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                        if (!namesToIndex.containsKey(n)) {
                            namesToIndex[n] = i
                            continue
                        }

                        val prev = descriptor.getElementName(namesToIndex.getValue(n))
                        throw SerializationException("The suggested name '$n' for $kind ${descriptor.getElementName(i)} is already one of the names for $kind $prev in $descriptor")
                    }
                }
                // An empty result is returned as emptyMap(). Otherwise the LinkedHashMap is
                // returned, keeping names in insertion order.
                if (namesToIndex.isEmpty()) emptyMap<String, Int>() else namesToIndex
            }
            17 -> run {
                // Case 17 takes the token from "data" and posts it to /accounts/verify/ with
                // OnBoardingCallback codes 6 and 7 on the activity. If "data" is missing, the
                // stack trace is printed and no request is sent.
                val activity = receiver as OnBoardingActivity
                val json = payload as JSONObject

                try {
                    var token = json.getString("data")
                    ApiClient.post("/accounts/verify/", ApiClient.buildJsonBody(Pair("token", token)), "OnBoarding",
                            OnBoardingCallback(activity, 6),
                            OnBoardingCallback(activity, 7),
                            false)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Unit
            }
            else -> run {
                // Fallback for any other caseId: deletes the holder's relapse entry through the
                // adapter.
                val adapter = receiver as RelapseAdapter
                val holder = payload as RelapseViewHolder

                // The position is read when invoke runs, not when the posted task runs.
                val position = holder.getPosition() // get holder position
                // The delete goes through the main looper's queue, so it runs on the main thread
                // after current work finishes, even when invoke itself is already on the main
                // thread.
                Handler(Looper.getMainLooper()).post(DeleteEntryTask(adapter, position, 0))
                // This Crashlytics log line is attached to later crash reports, not sent as an
                // event of its own.
                FirebaseCrashlytics.getInstance().log("Delete Relapse")
                Unit
            }
        }
    }
}
