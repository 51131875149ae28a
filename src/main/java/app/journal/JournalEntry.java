package app.journal;

import androidx.fragment.app.f0_2;

/**
 * Plain row data. title must be non-null before bind and click, and hostActivity before click.
 */
public final class JournalEntry {
	public f0_2 hostActivity;
	public Long relapseDate;
	public String summary;
	public String title;
}
