/*
 * Binds one RecyclerView to either of two unrelated datasets, chosen once by which constructor
 * runs and kept in the final mode field. The untyped data and context fields change meaning with
 * the mode, and each method switches on mode before casting them. In mode 0 each BadgeItem becomes
 * a row with a day count, a status, a band-coloured icon, a rank title or locked label, a progress
 * bar and a people count. In mode 1 each position is one month counted from the picker's start
 * date, and binding recomputes that page's MonthView.
 */
package app.badge;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appcontext.AppContextHolder;


import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.BaseApplication;
import meldero.com.habitcontrol.R;

import datepicker.CalendarDay;
import datepicker.DateController;
import datepicker.MonthGridView;
import datepicker.MonthView;
import datepicker.MonthViewHolder;
import datepicker.OnDayClickListener;
import datepicker.PickerDialog;

// Mode 0 lists badge rows, mode 1 lists the month pages of a date picker
public final class BadgeAdapter
extends RecyclerView.Adapter
implements OnDayClickListener {
    /**
     * 0 comes from the badge-list constructor and 1 from the DateController constructor; most
     * switches send any non-zero value to the month-page branch.
     */
    public final int mode;
    /**
     * Holds the ArrayList of BadgeItem rows in mode 0, and the DateController, used as a
     * PickerDialog, in mode 1; BadgeUpdateAction replaces the list, then calls
     * notifyDataSetChanged.
     */
    public Object data;
    /**
     * Holds an Android Context in mode 0, which BadgeRowHolder also reads, and the picker's
     * selected CalendarDay in mode 1; a cast under the wrong mode throws ClassCastException.
     */
    public Object context;

    /**
     * Stores the given list reference itself, so later changes to it appear after a notify call.
     */
    public BadgeAdapter(ArrayList badgeItems) {
        super();
        this.mode = 0;
        this.data = badgeItems;
        BaseApplication application = BaseApplication.app;
        this.context = AppContextHolder.getContext();
    }

    /**
     * Mode 0 fills a BadgeRowHolder from the BadgeItem at position; mode 1 reconfigures a reused
     * MonthView for the month at position, overwriting each month-specific field it set before.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.mode) {
            case 0: {
                BadgeRowHolder holder = (BadgeRowHolder)viewHolder;
                BadgeItem item = (BadgeItem)((ArrayList)this.data).get(position);
                holder.dayNoText.setText(item.dayCount);
                ImageView listIcon = holder.listIcon;
                listIcon.setImageResource(item.iconRes);
                Context context = (Context)this.context;
                holder.relapseDate.setText(item.dayCount + " " + context.getString(R.string.days));
                TextView dayComplete = holder.dayComplete;
                ImageView completeIcon = holder.rowBadgeCompleteIcon;
                dayComplete.setText(item.status);
                // Style 1 is bold; the not-complete branch below switches this text to italic.
                holder.relapseDate.setTypeface(null, 1);
                // Every row first gets the muted filter, which a reused row needs because the
                // complete branch may have tinted it; complete counts above 1000 keep it.
                holder.listIcon.setColorFilter(context.getResources().getColor(R.color.primaryTextColor50), PorterDuff.Mode.SRC_IN);
                // The icon becomes visible only for complete badges.
                completeIcon.setVisibility(View.GONE);
                if (Intrinsics.areEqual(item.status, context.getString(R.string.complete))) {
                    // dayCount is a string and must parse as a decimal integer here and again
                    // below, or parseInt throws NumberFormatException.
                    int days = Integer.parseInt(String.valueOf(item.dayCount));
                    // The first band whose upper bound is at least days wins: 5 passes the 3 band
                    // and lands in the 6 band, deep_purple; 0 or negative counts fall in the first
                    // band.
                    if (days <= 1) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 2) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.pink), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 3) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 6) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.deep_purple), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 12) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.indigo), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 18) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 29) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.light_blue), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 39) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.cyan), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 54) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.teal), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 74) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 89) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.light_green), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 150) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.lime), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 350) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.yellow), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 450) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.amber), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 600) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 700) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.deep_orange), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 800) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.brown), PorterDuff.Mode.SRC_IN);
                    } else if (days <= 1000) {
                        holder.listIcon.setColorFilter(context.getResources().getColor(R.color.blue_grey), PorterDuff.Mode.SRC_IN);
                    }
                    completeIcon.setVisibility(View.VISIBLE);
                }
                // Its title method supplies the text only when showNumber is set.
                RankTitle formatter = new RankTitle(context, 1);
                int days = Integer.parseInt(String.valueOf(item.dayCount));
                if (item.showNumber) {
                    holder.relapseDate.setText(formatter.title(days));
                } else {
                    // Ranges include their lower bound only: 26 gives knight, 999 and 1000 each
                    // have their own title, and negatives or counts above 1000 give not_found.
                    String string = days >= 0 && days < 2 ? context.getString(R.string.prisoner) : days == 2 ? context.getString(R.string.migrant) : 3 <= days && days < 5 ? context.getString(R.string.settler) : 5 <= days && days < 7 ? context.getString(R.string.peasant) : 7 <= days && days < 10 ? context.getString(R.string.commoner) : 10 <= days && days < 12 ? context.getString(R.string.apprentice) : 12 <= days && days < 15 ? context.getString(R.string.freewoman) : 15 <= days && days < 18 ? context.getString(R.string.swordswoman) : 18 <= days && days < 21 ? context.getString(R.string.lady) : 21 <= days && days < 25 ? context.getString(R.string.defender) : 25 <= days && days < 30 ? context.getString(R.string.knight) : 30 <= days && days < 35 ? context.getString(R.string.imperial_knight) : 35 <= days && days < 40 ? context.getString(R.string.army_commander) : 40 <= days && days < 45 ? context.getString(R.string.champion) : 45 <= days && days < 55 ? context.getString(R.string.noblewoman) : 55 <= days && days < 60 ? context.getString(R.string.countess) : 60 <= days && days < 75 ? context.getString(R.string.duchess) : 75 <= days && days < 85 ? context.getString(R.string.baroness) : 85 <= days && days < 90 ? context.getString(R.string.princess) : 90 <= days && days < 120 ? context.getString(R.string.queen) : 120 <= days && days < 150 ? context.getString(R.string.high_queen) : 150 <= days && days < 180 ? context.getString(R.string.empress) : 180 <= days && days < 195 ? context.getString(R.string.imperial_monarch) : 195 <= days && days < 210 ? context.getString(R.string.leader) : 210 <= days && days < 235 ? context.getString(R.string.supreme_leader) : 235 <= days && days < 250 ? context.getString(R.string.beast_slayer) : 250 <= days && days < 275 ? context.getString(R.string.annihilator) : 275 <= days && days < 300 ? context.getString(R.string.master_monsters) : 300 <= days && days < 325 ? context.getString(R.string.wise) : 325 <= days && days < 350 ? context.getString(R.string.guru) : 350 <= days && days < 365 ? context.getString(R.string.celebrity) : 365 <= days && days < 400 ? context.getString(R.string.vip) : 400 <= days && days < 450 ? context.getString(R.string.superstar) : 450 <= days && days < 500 ? context.getString(R.string.undefeated) : 500 <= days && days < 550 ? context.getString(R.string.legendary) : 550 <= days && days < 600 ? context.getString(R.string.victorious) : 600 <= days && days < 650 ? context.getString(R.string.glorious) : 650 <= days && days < 700 ? context.getString(R.string.enlightened_master) : 700 <= days && days < 725 ? context.getString(R.string.champion_of_self) : 725 <= days && days < 775 ? context.getString(R.string.rewire_conqueror) : 775 <= days && days < 800 ? context.getString(R.string.resurrected_one) : 800 <= days && days < 850 ? context.getString(R.string.supernatural_force) : 850 <= days && days < 900 ? context.getString(R.string.indestructible_will) : 900 <= days && days < 955 ? context.getString(R.string.pure_one) : 955 <= days && days < 999 ? context.getString(R.string.eternal_soul) : days == 999 ? context.getString(R.string.immortal_being) : days == 1000 ? context.getString(R.string.ascended_one) : context.getString(R.string.not_found);
                    holder.relapseDate.setText(string);
                }
                // This runs after the title is set, so a badge that is not complete always shows
                // rank_locked in italic, whatever showNumber says.
                if (Intrinsics.areEqual(item.status, context.getString(R.string.complete))) {
                    holder.dayComplete.setTypeface(null, 1);
                } else {
                    holder.relapseDate.setTypeface(null, 2);
                    holder.dayComplete.setTypeface(null, 0);
                    holder.relapseDate.setText(R.string.rank_locked);
                }
                // The holder sets the bar's maximum to 1000, so progress 250 fills a quarter.
                holder.progressBar.setProgress(item.progress);
                int peopleCount = item.peopleCount;
                // -1 means no count and blanks the text, clearing any count left on a reused row;
                // only exactly 1 takes the singular word, so 0 reads as 0 people.
                if (peopleCount != -1) {
                    if (peopleCount != 1) {
                        holder.badgePeopleNumber.setText(peopleCount + " " + context.getString(R.string.people));
                    } else {
                        holder.badgePeopleNumber.setText(peopleCount + " " + context.getString(R.string.person));
                    }
                } else {
                    holder.badgePeopleNumber.setText("");
                }
                return;
            }
            default: {
                RecyclerView.ViewHolder monthHolder = (MonthViewHolder)viewHolder;
                DateController controller = (DateController)this.data;
                CalendarDay selectedDay = (CalendarDay)this.context;
                PickerDialog picker = (PickerDialog)controller;
                // With start month 10 (zero-based), position 3 gives (10 + 3) % 12 = 1 and a year
                // offset of 13 / 12 = 1, which is added to getMinYear().
                int month = (picker.dateRange.getStartDate().get(2) + position) % 12;
                int yearOffset = (picker.dateRange.getStartDate().get(2) + position) / 12;
                int year = picker.getMinYear() + yearOffset;
                // The stored day is passed on only when it falls in this page's month and year; -1
                // leaves the page with nothing selected.
                int selected = selectedDay.year == year && selectedDay.month == month ? selectedDay.day : -1;
                MonthView monthView = (MonthView)monthHolder.itemView;
                int weekStart = picker.weekStart;
                DateController viewController = monthView.controller;
                Calendar calendar = monthView.calendar;
                if (month == -1 && year == -1) {
                    throw new InvalidParameterException("You must specify month and year for this view");
                }
                monthView.selectedDay = selected;
                monthView.month = month;
                monthView.year = year;
                PickerDialog viewPicker = (PickerDialog)viewController;
                Calendar today = Calendar.getInstance(viewPicker.getTimeZone(), viewPicker.locale);
                int noExtraRow = 0;
                monthView.hasToday = false;
                monthView.today = -1;
                // Fields 2, 1 and 5 are MONTH, YEAR and DAY_OF_MONTH; setting day 1 last makes
                // field 7, DAY_OF_WEEK, give the weekday the month begins on.
                calendar.set(2, monthView.month);
                calendar.set(1, monthView.year);
                calendar.set(5, 1);
                monthView.dayOfWeekStart = calendar.get(7);
                // -1 from the picker means no fixed week start, so the calendar's own first day of
                // week is used.
                if (weekStart != -1) {
                    monthView.weekStart = weekStart;
                } else {
                    monthView.weekStart = calendar.getFirstDayOfWeek();
                }
                monthView.daysInMonth = calendar.getActualMaximum(5);
                int day = 0;
                // Looks for today among days 1 to daysInMonth; on a page for any other month
                // nothing matches, so hasToday stays false and today stays -1.
                while (day < monthView.daysInMonth) {
                    day++;
                    if (monthView.year == today.get(1) && monthView.month == today.get(2) && day == today.get(5)) {
                        monthView.hasToday = true;
                        monthView.today = day;
                    }
                }
                // Rows are leading blank cells plus days, divided by columns and rounded up:
                // offset 3 and 31 days with 7 columns give 34 / 7 = 4, plus one for remainder 6,
                // so 5 rows; offset 0 and 28 days give exactly 4.
                int cells = monthView.getDayOffset() + monthView.daysInMonth;
                int columns = monthView.columnCount;
                monthView.rowCount = cells / columns + (cells % columns > 0 ? 1 : noExtraRow);
                monthView.touchHelper.invalidateRoot();
                monthHolder.itemView.invalidate();
                return;
            }
        }
    }

    /**
     * Mode 0 inflates row_badge without attaching it, since RecyclerView attaches rows itself;
     * mode 1 builds a MATCH_PARENT MonthGridView per page that reports day taps to this adapter.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        switch (this.mode) {
            case 0: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_badge, viewGroup, false);
                return new BadgeRowHolder(this, view);
            }
            default: {
                Context context = viewGroup.getContext();
                DateController controller = (DateController)this.data;
                MonthGridView monthView = new MonthGridView(context, controller);
                monthView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
                monthView.setClickable(true);
                monthView.setOnDayClickListener(this);
                return new MonthViewHolder(monthView);
            }
        }
    }

    /**
     * Both branches only defer to the base method; mode 0 casts first, so a holder of another type
     * throws ClassCastException there.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        switch (this.mode) {
            case 0: {
                BadgeRowHolder holder = (BadgeRowHolder)viewHolder;
                super.onViewRecycled(holder);
                return;
            }
            default:
                super.onViewRecycled(viewHolder);
                return;
        }
    }

    @Override
    public int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((ArrayList)this.data).size();
            default: {
                PickerDialog picker = (PickerDialog)((DateController)this.data);
                Calendar endDate = picker.dateRange.getEndDate();
                Calendar startDate = picker.dateRange.getStartDate();
                int n = endDate.get(1);
                int n2 = endDate.get(2);
                int n3 = startDate.get(1);
                int n4 = startDate.get(2);
                // Counts months inclusively as year * 12 + month: start month 10 of year Y to end
                // month 1 of year Y + 1 gives (12Y + 13) - (12Y + 10) + 1 = 4 pages.
                return n2 + n * 12 - (n4 + n3 * 12) + 1;
            }
        }
    }

    /**
     * In mode 1 a page's ID is its position, its month offset from the start date, which backs the
     * stable IDs this constructor enables.
     */
    @Override
    public long getItemId(int n) {
        switch (this.mode) {
            case 1:
                return n;
            default:
                return super.getItemId(n);
        }
    }

    /**
     * Leaves context holding the picker's selected day, which onBindViewHolder compares with each
     * page's month and year.
     */
    public BadgeAdapter(DateController controller) {
        super();
        this.mode = 1;
        this.data = controller;
        long l = System.currentTimeMillis();
        PickerDialog picker = (PickerDialog)controller;
        TimeZone timeZone = picker.getTimeZone();
        CalendarDay calendarDay = new CalendarDay();
        calendarDay.timeZone = timeZone;
        calendarDay.setTime(l);
        this.context = calendarDay;
        this.context = picker.getSelectedDay();
        this.notifyDataSetChanged();
        // setHasStableIds throws IllegalStateException once the adapter has observers, so it must
        // run here, before any RecyclerView attaches.
        this.setHasStableIds(true);
    }
}
