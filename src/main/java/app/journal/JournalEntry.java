/*
 * Data for one journal row: text, relapse date and host activity.
 */
package app.journal;

import androidx.fragment.app.FragmentActivity;

public final class JournalEntry {
	public FragmentActivity hostActivity;
	public Long relapseDate;
	public String summary;
	public String title;
}
