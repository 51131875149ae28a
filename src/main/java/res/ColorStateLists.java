/*
 * Static helper with a private constructor, so it is never instantiated. inflate passes every
 * argument unchanged to AndroidX's createFromXmlInner, and any XmlPullParserException or
 * IOException reaches the caller.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.core.content.res.ColorStateListInflaterCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/** Inflates a colour state list from XML (AndroidX ColorStateListInflaterCompat). */
public final class ColorStateLists {
    private ColorStateLists() {
    }

    public static ColorStateList inflate(Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        return ColorStateListInflaterCompat.createFromXmlInner(res, parser, attrs, theme);
    }
}
