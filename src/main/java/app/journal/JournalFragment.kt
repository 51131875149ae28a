/*
 * Shows the journal entries stored in the database as a newest-first list, with a floating button
 * for adding an entry and a menu item that reloads the list. onCreateView inflates the layout and
 * builds the binding. onActivityCreated then loads the entries into a new JournalAdapter and sets
 * up the list and the button, and the refresh item repeats the load with a fresh adapter. The
 * binding exists only from onCreateView until onDestroyView, and the methods that use it
 * dereference it with !!, so they must run in that window.
 */
package app.journal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.JournalBinding
import app.events.ModeChangedEvent
import app.events.BackPressedEvent
import app.forum.DeferredTask
import app.habit.ui.MainSection
import icons.IconBuilder
import icons.IconType
import app.ui.listeners.ScreenClickListener
import common.PrefsStore
import common.DateTimeUtilsKt.postDelayed
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.orm.query.Select
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import meldero.com.habitcontrol.DataBaseModel
import meldero.com.habitcontrol.R

class JournalFragment : Fragment() {

    /**
     * Replaced by a new adapter on each load, so it wraps the most recently built list.
     */
    var adapter: JournalAdapter? = null
    /**
     * Read from preferences at the start of each loadEntries call, and used by that same call to
     * decide how many rows to build.
     */
    var isDonationUnlocked: Boolean = false
    @JvmField
    var refreshPending: Boolean = false

    var binding: JournalBinding? = null

    /**
     * Builds rows from all stored entries sorted by JOURNAL_DATE descending. Without the unlock
     * flag at most 11 rows are built and the eleventh shows a donation prompt: 20 stored entries
     * give 10 real rows plus the prompt, while 5 entries give 5 rows and no prompt, because index
     * 10 is never reached. With the flag every entry gets a row.
     */
    fun loadEntries(): ArrayList<JournalEntry> {
        isDonationUnlocked = PrefsStore.getBoolean("d", "com.meldero.habits", false)
        val entries = ArrayList<JournalEntry>()
        val calendar = Calendar.getInstance()
        val allRelapses = Select.from(DataBaseModel::class.java).orderBy("JOURNAL_DATE desc").list()
        val countToLoad = if (allRelapses.size < 11) allRelapses.size else 11
        for (i in 0 until (if (isDonationUnlocked) allRelapses.size else countToLoad)) {
            val listItem = JournalEntry()
            val relapseDate = allRelapses[i].getJournalDate()
            var journalEntry = allRelapses[i].getJournalEntry()
            // The loop stops at the first entry without a date, so that entry and all entries
            // after it are left out.
            if (relapseDate != null) {
                calendar.timeInMillis = relapseDate
                val dateFormatter = SimpleDateFormat("E, d MMMM yyyy, hh:mm a", Locale.getDefault())
                val formattedDate = dateFormatter.format(calendar.time)
                // Missing or empty text is replaced by a placeholder before the length checks run.
                if (journalEntry == null || journalEntry == "") {
                    journalEntry = getString(R.string.nothing_here) + " \u00af\\_(\u30c4)_/\u00af "
                }
                // When the stored list view setting equals the large string, text is cut only past
                // 550 characters, otherwise past 250, with "..." appended. For example, a
                // 400-character entry stays whole in the large view but becomes 250 characters
                // plus "..." in any other view.
                if (journalEntry.length > 250) {
                    if (PrefsStore.getString("journal_list_view", "Compact", "meldero.com.habitcontrol_preferences") == getString(R.string.large)) {
                        if (journalEntry.length > 550) {
                            journalEntry = journalEntry.substring(0, 550) + "..."
                        }
                    } else {
                        journalEntry = journalEntry.substring(0, 250) + "..."
                    }
                }
                // Trimming runs after the cut and strips leading and trailing characters up to and
                // including space, so a "..." suffix stays at the end.
                journalEntry = journalEntry.trim { it <= ' ' }
                listItem.title = formattedDate
                listItem.summary = journalEntry
                listItem.relapseDate = relapseDate
                // The donation prompt row keeps this entry's relapseDate; only its visible title
                // and summary are replaced.
                if (i == 10 && !isDonationUnlocked) {
                    listItem.title = getString(R.string.donate_to_view_notes)
                    listItem.summary = getString(R.string.non_donation_limited_notes)
                }
            } else {
                break
            }
            listItem.hostActivity = activity
            entries.add(listItem)
        }
        return entries
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needs the binding from onCreateView. The list's layout manager is set only here, and
        // later refreshes swap just the adapter.
        var listItems = loadEntries()
        val context = activity as Context
        adapter = JournalAdapter(context, listItems)
        (binding!!.list as RecyclerView).adapter = adapter
        (binding!!.list as RecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val addJournalEntryBtn = binding!!.fab as FloatingActionButton
        val iconContext = activity
        // The button icon is drawn in code at size 30 in the secondary text color.
        val fab = IconBuilder(iconContext)
        fab.icon = IconType.JOURNAL_FAB
        fab.setColor(resources.getColor(R.color.secondaryTextColor))
        fab.setSize(30)
        val fabImage = fab.build()
        addJournalEntryBtn.setImageDrawable(fabImage)
        (binding!!.fab as FloatingActionButton).setOnClickListener(ScreenClickListener(this, 8))
    }

    @Subscribe
    fun onBackButtonPressed(event: BackPressedEvent) {
        // Answers a back press by requesting the statistics section as the main mode.
        EventBus.getDefault().post(ModeChangedEvent(MainSection.STATISTICS))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first means the menu shows only the items inflated from the journal menu
        // resource.
        menu.clear()
        inflater.inflate(R.menu.journal_fragment_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_journal, container, false)
        // id is updated before each lookup, so when a lookup fails the exception names the view
        // that was missing.
        var id = R.id.journal_fab
        val fab = view.findViewById<FloatingActionButton?>(id)
        if (fab != null) {
            id = R.id.journal_recycler_view
            val recyclerView = view.findViewById<RecyclerView?>(id)
            if (recyclerView != null) {
                // Both required views were found, so the binding is built and the options menu is
                // enabled only in this case.
                binding = JournalBinding(view as FrameLayout, fab, recyclerView, 13)
                setHasOptionsMenu(true)
                return binding!!.root as FrameLayout
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point any method that uses binding!! throws until onCreateView runs again.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reloading re-reads preferences and the database, so a changed unlock flag or list view
        // setting takes effect here; the result of super is returned even when refresh handled the
        // item.
        if (item.itemId == R.id.journal_refresh_entries) {
            var listItems = loadEntries()
            val context = activity as Context
            adapter = JournalAdapter(context, listItems)
            (binding!!.list as RecyclerView).adapter = adapter
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        val delayInMilliseconds = 700
        // Posts DeferredTask to run 700 ms after every resume.
        postDelayed(delayInMilliseconds, DeferredTask(this, 11))
    }

    override fun onStart() {
        super.onStart()
        // Registration spans onStart to onStop, so BackPressedEvent reaches this fragment only
        // while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
