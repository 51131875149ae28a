/*
 * Reacts to bottom-sheet state changes for five sheets chosen by kind: kinds 0 to 3 belong to
 * FriendsFragment and kind 4 to CommunityFragment. Each change toggles the tracked view's
 * visibility, shows or hides a floating action button, hides the soft keyboard and, for some
 * kinds, moves a second sheet behaviour. Several branches read and reset flags on the host, so the
 * fragment and this callback share that state. Branches dereference binding, activity and sheet
 * behaviours with !!, so callbacks must arrive only while the host's view and behaviours are set.
 */
package app.friends

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.community.CommunityFragment
import sheet.SheetStateCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton
import layouts.CommunityLayoutBinding
import app.databinding.CommunityListBinding

/**
 * The host is stored as Fragment and cast again in every branch by kind, so kind and constructor
 * must match or the cast throws.
 */
class SheetCallback : SheetStateCallback {

    // Selects which sheet of which screen this callback drives
    @JvmField
    val kind: Int

    /**
     * This is the panel whose visibility each branch switches between VISIBLE and GONE.
     */
    @JvmField
    val view: View

    @JvmField
    val host: Fragment

    /**
     * Only kinds 0 to 3 fit this constructor; any other value reaches the CommunityFragment branch
     * in onStateChanged and fails the cast.
     */
    constructor(host: FriendsFragment, view: View, kind: Int) : super() {
        this.kind = kind
        this.host = host
        this.view = view
    }

    /**
     * Fixes kind 4, which matches no case in onStateChanged and so takes its else branch.
     */
    constructor(view: View, host: CommunityFragment) : super() {
        this.kind = 4
        this.view = view
        this.host = host
    }

    private fun onSheetHidden(view: View) {}
    private fun onSheetExpanded(view: View) {}
    private fun onSheetCollapsed(view: View) {}


    /**
     * Only kinds 2 and 3 act here, showing the view until sheetClosed, because their
     * STATE_EXPANDED handling never sets it visible. Kind 4 matches no branch.
     */
    override fun onLayout(sheet: View) {
        when (kind) {
            0, 1 -> {} // no-op
            2 -> {
                val host = host as FriendsFragment
                if (!host.sheetClosed) {
                    view.visibility = View.VISIBLE
                }
            }
            3 -> {
                val host = host as FriendsFragment
                if (!host.sheetClosed) {
                    view.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * Each kind handles only STATE_HIDDEN, STATE_COLLAPSED and STATE_EXPANDED; dragging, settling
     * and other states change nothing.
     */
    override fun onStateChanged(sheet: View, newState: Int) {
        when (kind) {
            // Kind 0 drives fabMenuSheetBehavior from this sheet: expanding expands it, collapsing
            // hides it, and hiding leaves it alone.
            0 -> {
                val host = host as FriendsFragment
                val binding = host.binding
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Only STATE_HIDDEN brings the fab back; after a collapse it stays hidden.
                        binding!!.fabHolder.fab.show()
                        view.visibility = View.GONE
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Collapsing changes no visibility here; only STATE_HIDDEN is passed to
                        // fabMenuSheetBehavior.
                        host.fabMenuSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        host.fabMenuSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
                        binding!!.fabHolder.fab.hide()
                        view.visibility = View.VISIBLE
                    }
                }
            }
            // Kind 1 is the search sheet. Both hidden and collapsed states take the keyboard away
            // from the search input and hide the view.
            1 -> {
                val host = host as FriendsFragment
                val binding = host.binding
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Ensure keyboard is hidden when bottom sheet is hidden
                        val imm =
                            host.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // The search input's window token picks which window loses the keyboard;
                        // flag 0 passes no hide flags.
                        imm.hideSoftInputFromWindow(binding!!.searchHolder.searchInput.windowToken, 0)
                        view.visibility = View.GONE
                        // The flag picks one of two outcomes: false passes STATE_COLLAPSED to
                        // statusSheetBehavior, true restores the fab and clears the flag so the next
                        // hide takes the first path.
                        if (!host.statusSheetClosed) {
                            host.statusSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
                        } else {
                            binding!!.fabHolder.fab.show()
                            host.statusSheetClosed = false
                        }
                    }

                    // Unlike STATE_HIDDEN, collapsing neither touches statusSheetBehavior nor
                    // shows the fab, and it leaves statusSheetClosed as it is.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        val imm =
                            host.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(binding!!.searchHolder.searchInput.windowToken, 0)
                        view.visibility = View.GONE
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding!!.fabHolder.fab.hide()
                        view.visibility = View.VISIBLE
                    }
                }
            }
            // Kinds 2 and 3 differ only in which field's window token hides the keyboard: the edit
            // text field here, the button view in kind 3.
            2 -> {
                val host = host as FriendsFragment
                val binding = host.binding
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        val imm =
                            host.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(binding!!.editHolder.textField.windowToken, 0)
                        view.visibility = View.GONE
                        // The fab returns only on STATE_HIDDEN; after a collapse it stays hidden
                        // until the sheet is hidden.
                        binding!!.fabHolder.fab.show()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        val imm =
                            host.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(binding!!.editHolder.textField.windowToken, 0)
                        view.visibility = View.GONE
                    }
                    // Expansion only hides the fab; the view is made visible by onLayout.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding!!.fabHolder.fab.hide()
                    }
                }
            }
            3 -> {
                val host = host as FriendsFragment
                val binding = host.binding
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        val imm =
                            host.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // Same steps as kind 2, with the button view's window token.
                        imm.hideSoftInputFromWindow(binding!!.buttonHolder.buttonView.windowToken, 0)
                        view.visibility = View.GONE
                        binding!!.fabHolder.fab.show()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        val imm =
                            host.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(binding!!.buttonHolder.buttonView.windowToken, 0)
                        view.visibility = View.GONE
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding!!.fabHolder.fab.hide()
                    }
                }
            }
            else -> {
                // Kind 4 routes through host flags. isRefreshPending and isDarkTheme decide
                // whether the sheet may close or is sent to another state.
                val host = host as CommunityFragment
                val binding = host.binding
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // isRefreshPending is checked first. With both flags true, this path runs
                        // and clears both, so the next hide takes the final else path.
                        if (host.isRefreshPending) {
                            ((binding!!.list as CommunityListBinding).fab as FloatingActionButton).show()
                            host.isRefreshPending = false
                            host.isDarkTheme = false
                            view.visibility = View.GONE
                            val imm =
                                host.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            // The keyboard is hidden only on this path of STATE_HIDDEN; the other
                            // two paths leave it as it is.
                            imm.hideSoftInputFromWindow((binding!!.postForm as CommunityLayoutBinding).searchInput.windowToken, 0)
                        } else if (host.isDarkTheme) {
                            // While isDarkTheme is set, both hidden and collapsed states push the
                            // sheet back to expanded, so it stays open until the flag is cleared.
                            host.bottomSheet!!.setState(BottomSheetBehavior.STATE_EXPANDED)
                        } else {
                            // With neither flag set, hiding is turned into a collapse, so the
                            // sheet ends collapsed rather than hidden, with the view gone.
                            host.bottomSheet!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
                            view.visibility = View.GONE
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        if (host.isDarkTheme) {
                            host.bottomSheet!!.setState(BottomSheetBehavior.STATE_EXPANDED)
                        } else {
                            val imm =
                                host.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow((binding!!.postForm as CommunityLayoutBinding).searchInput.windowToken, 0)
                            // As in the hidden case, the view is hidden only when the sheet is not
                            // sent back to expanded.
                            view.visibility = View.GONE
                        }
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Expansion shows the view and hides the list's fab; only the
                        // refresh-pending hide path shows that fab again.
                        view.visibility = View.VISIBLE
                        ((binding!!.list as CommunityListBinding).fab as FloatingActionButton).hide()
                    }
                }

            }
        }
    }
}
