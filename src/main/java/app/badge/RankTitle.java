/*
 * Maps a streak day count to a rank title string. FROM holds the first day of each rank in
 * ascending order, and TITLE holds the string resource at the same index. Both arrays have 47
 * entries and must stay aligned.
 */
package app.badge;

import android.content.Context;

import meldero.com.habitcontrol.R;

/** The rank title reached after a number of streak days (the badge ladder). */
public final class RankTitle {
    static final int[] FROM = {0, 2, 3, 5, 7, 10, 12, 15, 18, 21, 25, 30, 35, 40, 45, 55, 60, 75, 85, 90, 120, 150,
            180, 195, 210, 235, 250, 275, 300, 325, 350, 365, 400, 450, 500, 550, 600, 650, 700, 725, 775, 800,
            850, 900, 955, 999, 1000};
    static final int[] TITLE = {R.string.prisoner, R.string.migrant, R.string.settler, R.string.peasant,
            R.string.commoner, R.string.apprentice, R.string.freewoman, R.string.swordswoman, R.string.lady,
            R.string.defender, R.string.knight, R.string.imperial_knight, R.string.army_commander, R.string.champion,
            R.string.noblewoman, R.string.countess, R.string.duchess, R.string.baroness, R.string.princess,
            R.string.queen, R.string.high_queen, R.string.empress, R.string.imperial_monarch, R.string.leader,
            R.string.supreme_leader, R.string.beast_slayer, R.string.annihilator, R.string.master_monsters,
            R.string.wise, R.string.guru, R.string.celebrity, R.string.vip, R.string.superstar, R.string.undefeated,
            R.string.legendary, R.string.victorious, R.string.glorious, R.string.enlightened_master,
            R.string.champion_of_self, R.string.rewire_conqueror, R.string.resurrected_one,
            R.string.supernatural_force, R.string.indestructible_will, R.string.pure_one, R.string.eternal_soul,
            R.string.immortal_being, R.string.ascended_one};

    public final Context context;
    public final int kind;

    public RankTitle(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** Negative days and more than 1000 have no title (not_found). */
    public String title(int days) {
        if (days < 0 || days > 1000) return context.getString(R.string.not_found);
        // The scan moves down from the last entry to the largest start day not above days. FROM[0]
        // is 0, so it always stops for 0..1000. Examples: 100 days stops at 90, index 19, queen;
        // 1000 days gives index 46, ascended_one; 1 day gives prisoner.
        int i = FROM.length - 1;
        while (FROM[i] > days) i--;
        return context.getString(TITLE[i]);
    }
}
