// Stand-in for the MFlisar changelog library's ChangelogBuilder (com.github.MFlisar:changelog, JitPack
// only, not served here): reads the changelog XML resource (<changelog><release versionCode=..
// versionName=..><new>..</new><bugfix>..</bugfix><info>..</info></release></changelog>) and shows, in a
// dialog, the rows of the releases from the minimum version on, filtered and sorted.
package com.michaelflisar.changelog;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ChangelogBuilder {
    /** One row of the changelog: its release, type (new, bugfix, info) and text. */
    public static final class Row {
        public final int versionCode;
        public final String versionName;
        public final String type;
        public final String text;

        Row(int versionCode, String versionName, String type, String text) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.type = type;
            this.text = text;
        }
    }

    private boolean useBulletList = false;
    private boolean showSummary = false;
    private int minVersionToShow = -1;
    private ChangelogFilter filter;
    private Comparator<Row> sorter;
    private int xmlFileId;

    public ChangelogBuilder withUseBulletList(boolean useBulletList) {
        this.useBulletList = useBulletList;
        return this;
    }

    /**
     * The second flag is ignored and showSummary is stored but never read, so the dialog always
     * lists every row it read. In the library these flags switch on its shorter summary view,
     * which has a button to show the full list.
     */
    public ChangelogBuilder withSummary(boolean showSummary, boolean showVersion11OrHigherWithoutSummary) {
        this.showSummary = showSummary;
        return this;
    }

    public ChangelogBuilder withMinVersionToShow(int minVersion) {
        this.minVersionToShow = minVersion;
        return this;
    }

    public ChangelogBuilder withFilter(ChangelogFilter filter) {
        this.filter = filter;
        return this;
    }

    public ChangelogBuilder withSorter(Comparator<Row> sorter) {
        this.sorter = sorter;
        return this;
    }

    public ChangelogBuilder withXmlFile(int xmlFileId) {
        this.xmlFileId = xmlFileId;
        return this;
    }

    /** The rows to show, read from the resource. */
    public List<Row> readRows(Context context) throws IOException, XmlPullParserException {
        List<Row> rows = new ArrayList<>();
        Resources res = context.getResources();
        XmlPullParser parser;
        InputStream in = null;
        if ("xml".equals(res.getResourceTypeName(xmlFileId))) {
            parser = res.getXml(xmlFileId);
        } else {
            in = res.openRawResource(xmlFileId);
            parser = Xml.newPullParser();
            parser.setInput(in, null);
        }
        try {
            int versionCode = 0;
            String versionName = "";
            boolean releaseShown = false;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev != XmlPullParser.START_TAG) continue;
                String tag = parser.getName();
                if ("release".equals(tag)) {
                    String code = parser.getAttributeValue(null, "versionCode");
                    versionCode = code == null ? 0 : Integer.parseInt(code.trim());
                    versionName = parser.getAttributeValue(null, "versionName");
                    releaseShown = versionCode >= minVersionToShow
                            && (filter == null || filter.accepts(parser.getAttributeValue(null, "filter")));
                } else if (!"changelog".equals(tag) && releaseShown) {
                    String rowFilter = parser.getAttributeValue(null, "filter");
                    String text = parser.nextText();
                    if (filter == null || filter.accepts(rowFilter)) {
                        rows.add(new Row(versionCode, versionName, tag, text.trim()));
                    }
                }
            }
        } finally {
            if (parser instanceof XmlResourceParser) ((XmlResourceParser) parser).close();
            if (in != null) in.close();
        }
        if (sorter != null) rows.sort(sorter);
        return rows;
    }

    /** Shows the dialog (its theme: the app's ChangelogDialogDarkTheme or ...LightTheme style when defined). */
    public AlertDialog buildAndShowDialog(AppCompatActivity activity, boolean darkTheme) {
        List<Row> rows;
        try {
            rows = readRows(activity);
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            rows = new ArrayList<>();
        }
        StringBuilder text = new StringBuilder();
        String lastVersion = null;
        for (Row row : rows) {
            if (row.versionName != null && !row.versionName.equals(lastVersion)) {
                if (text.length() > 0) text.append('\n');
                text.append(row.versionName).append('\n');
                lastVersion = row.versionName;
            }
            text.append(useBulletList ? "\u2022 " : "").append(row.text).append('\n');
        }
        String style = darkTheme ? "ChangelogDialogDarkTheme" : "ChangelogDialogLightTheme";
        int theme = activity.getResources().getIdentifier(style, "style", activity.getPackageName());
        // This stub shows the rows as one plain-text message, with each version name on its own
        // header line, in an AlertDialog. The library shows them as a list in its own dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity, theme)
                .setTitle("Changelog")
                .setMessage(text.toString().trim())
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }
}
