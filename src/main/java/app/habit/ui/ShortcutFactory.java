/*
 * Static helpers for launcher shortcuts and editor content types. Each create method returns an
 * unbuilt ShortcutInfo.Builder with a fixed id, so the caller must add labels and an intent and
 * then call build. setShortcuts replaces the app's dynamic shortcuts with the given list.
 */
package app.habit.ui;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.inputmethod.EditorInfo;

import java.util.List;

public abstract class ShortcutFactory {
    public static void reserved() {
    }

    public static void setShortcuts(ShortcutManager shortcutManager, List<ShortcutInfo> shortcuts) {
        shortcutManager.setDynamicShortcuts(shortcuts);
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }

    public static ShortcutInfo.Builder createHelpShortcut(Context context) {
        return new ShortcutInfo.Builder(context, "help_2");
    }

    public static ShortcutInfo.Builder createMotivationShortcut(Context context) {
        return new ShortcutInfo.Builder(context, "motivation_2");
    }

    public static ShortcutInfo.Builder createJournalShortcut(Context context) {
        return new ShortcutInfo.Builder(context, "journal_2");
    }
}
