package app.color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Xml;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import app.network.ApiClient;

import app.community.CommunityFragment;
import app.community.CommunityFeedLoader;
import app.community.CommunityRowData;
import app.community.ReportDialog;
import app.community.ReportResultHandler;
import androidx.core.view.ViewCompat;
import app.data.ActionHandler;
import app.rank.Priority;
import app.rank.RankInfo;

import androidx.appcompat.widget.TintTypedArray;

import calendar.CalendarDay;
import calendar.CalendarPager;

import report.ReportCallback;

import checks.EntryChecks;

import collect.CompactMap;
import collect.DuplicateEntry;

import dates.DateUtils;
import dates.Weekday;

import gradient.GradientAttrs;

import hosts.ViewHost;

import imaging.ImageTints;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import names.ThrottledAction;

import okhttp3.OkHttpClient;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import path.PathSlots;

import app.ui.listeners.PromptAnimationController;
import tooltip.TooltipConfig;

import res.ColorStateLists;
import res.TypedArrays;

import sequence.SequenceItem;

import sizing.Capacities;

import state.RemovalState;

import styleables.StyleableAttrs;

import timing.Throttler;

import units.DateUnit;
import units.WeekRules;

import widget.DrawableFixes;
import widget.DrawableTinter;
import widget.TintSpec;

public final class ResourceHolder implements CalendarPager {
    public Object extra;
    public final int kind;
    public int count;
    public Object value;

    public ResourceHolder(int count, String extra, ArrayList value, ArrayList others) {
        this.kind = 0;
        this.count = count;
        this.extra = extra;
        this.value = value;
    }

    public static ResourceHolder parseColor(Resources res, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlPullParser parser = res.getXml(resId);
        AttributeSet attrs = Xml.asAttributeSet(parser);

        int type;
        // Skip ahead to the first start tag.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }

        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        String tagName = parser.getName();
        switch (tagName) {
            case "gradient":
                return parseColorGradient(res, parser, attrs, theme);
            case "selector":
                ColorStateList colorStateList = ColorStateLists.inflate(res, parser, attrs, theme);
                return new ResourceHolder(null, colorStateList, colorStateList.getDefaultColor());
            default:
                throw new XmlPullParserException(parser.getPositionDescription()
                        + ": unsupported complex color tag " + tagName);
        }
    }

    private static ResourceHolder parseColorGradient(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        String xmlns = "http://schemas.android.com/apk/res/android";
        int type = 0;
        String name = parser.getName();
        if (!name.equals("gradient")) {
            throw new XmlPullParserException(parser.getPositionDescription()
                    + ": invalid gradient color tag " + name);
        }

        float x0 = 0.0F, y0 = 0.0F;
        float x1 = 0.0F, y1 = 0.0F;
        float cx = 0.0F, cy = 0.0F;
        float radius = 0.0F;

        TypedArray a = TypedArrays.obtain(r, theme, attrs, GradientAttrs.gradientColor);

        if (parser.getAttributeValue(xmlns, "startX") != null) {
            x0 = a.getFloat(8, 0.0F);
        }
        if (parser.getAttributeValue(xmlns, "startY") != null) {
            y0 = a.getFloat(9, 0.0F);
        }
        if (parser.getAttributeValue(xmlns, "endX") != null) {
            x1 = a.getFloat(10, 0.0F);
        }
        if (parser.getAttributeValue(xmlns, "endY") != null) {
            y1 = a.getFloat(11, 0.0F);
        }
        if (parser.getAttributeValue(xmlns, "centerX") != null) {
            cx = a.getFloat(3, 0.0F);
        }
        if (parser.getAttributeValue(xmlns, "centerY") != null) {
            cy = a.getFloat(4, 0.0F);
        }
        if (parser.getAttributeValue(xmlns, "type") != null) {
            type = a.getInt(2, 0);
        }

        int startColor = 0;
        boolean hasCenterColor = false;
        int centerColor = 0;
        int endColor = 0;

        if (parser.getAttributeValue(xmlns, "startColor") != null) {
            startColor = a.getColor(0, 0);
        }
        hasCenterColor = parser.getAttributeValue(xmlns, "centerColor") != null;
        if (parser.getAttributeValue(xmlns, "centerColor") != null) {
            centerColor = a.getColor(7, 0);
        }
        if (parser.getAttributeValue(xmlns, "endColor") != null) {
            endColor = a.getColor(1, 0);
        }

        int tileMode = 0;
        if (parser.getAttributeValue(xmlns, "tileMode") != null) {
            tileMode = a.getInt(6, 0);
        }
        if (parser.getAttributeValue(xmlns, "gradientRadius") != null) {
            radius = a.getFloat(5, 0.0F);
        }

        a.recycle();

        int depth = parser.getDepth() + 1;
        ArrayList<Integer> colors = new ArrayList<>(20);
        ArrayList<Float> offsets = new ArrayList<>(20);

        TypedArray sa;
        while (true) {
            int next = parser.next();
            if (next == XmlPullParser.END_DOCUMENT) {
                break;
            }

            int innerDepth = parser.getDepth();
            if (innerDepth < depth && next == XmlPullParser.END_TAG) {
                break;
            }

            if (next == XmlPullParser.START_TAG && innerDepth <= depth && parser.getName().equals("item")) {
                sa = TypedArrays.obtain(r, theme, attrs, GradientAttrs.gradientColorItem);
                boolean hasColor = sa.hasValue(0);
                boolean hasOffset = sa.hasValue(1);
                if (!hasColor || !hasOffset) {
                    throw new XmlPullParserException(parser.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
                int color = sa.getColor(0, 0);
                float offset = sa.getFloat(1, 0.0F);
                sa.recycle();

                colors.add(color);
                offsets.add(offset);
            }
        }

        gradient.ColorStops spec = colors.size() > 0 ? new gradient.ColorStops(colors, offsets) : null;
        if (spec == null) {
            if (hasCenterColor) {
                spec = new gradient.ColorStops(startColor, centerColor, endColor);
            } else {
                spec = new gradient.ColorStops(startColor, endColor);
            }
        }

        Shader shader;
        switch (type) {
            case 1:
                if (radius <= 0.0F) {
                    throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                }
                shader = new RadialGradient(cx, cy, radius, spec.colors, spec.offsets, tileModeToMode(tileMode));
                break;
            case 2:
                shader = new SweepGradient(cx, cy, spec.colors, spec.offsets);
                break;
            default:
                shader = new LinearGradient(x0, y0, x1, y1, spec.colors, spec.offsets, tileModeToMode(tileMode));
        }

        return new ResourceHolder(shader, null, 0);
    }

    private static Shader.TileMode tileModeToMode(int tileMode) {
        switch (tileMode) {
            case 1:
                return Shader.TileMode.REPEAT;
            case 2:
                return Shader.TileMode.MIRROR;
            default:
                return Shader.TileMode.CLAMP;
        }
    }

    public ResourceHolder(Shader shader, ColorStateList colors, int defaultColor) {
        this.kind = 2;
        this.value = shader;
        this.extra = colors;
        this.count = defaultColor;
    }

    public ResourceHolder(byte marker, int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                return;
            default:
                this.value = new ArrayList();
                this.count = -1;
                this.extra = new ActionHandler(this, 11);
        }
    }

    public ResourceHolder(CalendarDay start, CalendarDay end, Weekday firstDayOfWeek) {
        this.kind = 7;
        this.extra = firstDayOfWeek;
        DateUtils firstOfWeek = start.date.with(1L, WeekRules.of(1, firstDayOfWeek).dayOfWeek);
        this.value = CalendarDay.of(firstOfWeek);
        this.count = this.weeksBetween(end) + 1;
    }

    public ResourceHolder(ImageView targetView) {
        this.kind = 5;
        this.count = 0;
        this.value = targetView;
    }

    public ResourceHolder(int capacity) {
        this.kind = 3;
        this.value = new Object[capacity * 2];
        this.count = 0;
    }

    public ResourceHolder(ViewHost host) {
        this.kind = 4;
        this.extra = Throttler.create(150, new ThrottledAction(this, 21));
        this.value = host;
    }

    public ResourceHolder(CommunityFragment fragment, int position, ReportDialog dialog) {
        this.kind = 9;
        this.value = fragment;
        this.count = position;
        this.extra = dialog;
    }

    public ResourceHolder(String characters) {
        this.kind = 8;
        if (characters.contains(Character.toString('\u0000'))) {
            throw new IllegalArgumentException("You cannot include TickerUtils.EMPTY_CHAR in the character list.");
        }
        char[] chars = characters.toCharArray();
        int length = chars.length;
        this.count = length;
        HashMap indexMap = new HashMap(length);
        this.extra = indexMap;
        int index = 0;

        int pos;
        for (pos = 0; index < length; ++index) {
            ((HashMap) this.extra).put(chars[index], index);
        }

        // Empty char first, then the characters twice in a row.
        char[] sequence = new char[length * 2 + 1];
        this.value = sequence;
        sequence[0] = '\u0000';

        while (pos < length) {
            char[] target = (char[]) this.value;
            target[pos + 1] = chars[pos];
            target[length + 1 + pos] = chars[pos];
            ++pos;
        }
    }

    @Override
    public int weeksBetween(CalendarDay day) {
        WeekRules rules = WeekRules.of(1, (Weekday) this.extra);
        DateUtils weekStart = day.date.with(1L, rules.dayOfWeek);
        DateUnit unit = DateUnit.WEEKS;
        DateUtils firstDate = ((CalendarDay) this.value).date;
        unit.getClass();
        return (int) firstDate.until(weekStart, unit);
    }

    public void addItem(TooltipConfig spec) {
        SequenceItem item = new SequenceItem(new RemovalState(spec));
        ArrayList states = item.states;
        Integer finishedState = 4;
        states.add(finishedState);
        states.add(6);
        ((ArrayList) this.value).add(item);
    }

    public void applyTint() {
        ImageView view = (ImageView) this.value;
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            DrawableFixes.fixDrawable(drawable);
        }

        if (drawable != null) {
            TintSpec tint = (TintSpec) this.extra;
            if (tint != null) {
                DrawableTinter.tintDrawable(drawable, tint, view.getDrawableState());
            }
        }
    }

    public CompactMap build() {
        DuplicateEntry duplicate = (DuplicateEntry) this.extra;
        if (duplicate != null) {
            throw duplicate.toException();
        } else {
            CompactMap map = CompactMap.create(this.count, (Object[]) this.value, this);
            DuplicateEntry duplicateAfter = (DuplicateEntry) this.extra;
            if (duplicateAfter != null) {
                throw duplicateAfter.toException();
            } else {
                return map;
            }
        }
    }

    public void pauseItem() {
        ArrayList items = (ArrayList) this.value;
        int current = this.count;
        if (current > -1 && current < items.size()) {
            SequenceItem item = (SequenceItem) items.get(this.count);
            item.listener = null;
            RemovalState state = item.prompt;
            PromptAnimationController controller = state.getController();
            if (controller != null) {
                controller.prompt.options.sequenceItem = null;
            }

            controller = state.getController();
            if (controller != null) {
                controller.finish();
            }
        }

    }

    public void resumeItem() {
        ArrayList items = (ArrayList) this.value;
        int current = this.count;
        if (current > -1 && current < items.size()) {
            SequenceItem item = (SequenceItem) items.get(this.count);
            item.listener = null;
            RemovalState state = item.prompt;
            PromptAnimationController controller = state.getController();
            if (controller != null) {
                controller.prompt.options.sequenceItem = null;
            }

            controller = state.getController();
            if (controller != null) {
                controller.dismiss();
            }
        }

    }

    public void putPair(Object key, Object entryValue) {
        int newCount = this.count + 1;
        Object[] entries = (Object[]) this.value;
        int needed = newCount * 2;
        if (needed > entries.length) {
            this.value = Arrays.copyOf(entries, Capacities.grow(entries.length, needed));
        }

        EntryChecks.checkNotNull(key, entryValue);
        entries = (Object[]) this.value;
        int current = this.count;
        entries[current * 2] = key;
        entries[current * 2 + 1] = entryValue;
        this.count = current + 1;
    }

    public void putAll(Collection entries) {
        if (entries != null) {
            int current = this.count;
            int total = entries.size() + current;
            Object[] array = (Object[]) this.value;
            int needed = total * 2;
            if (needed > array.length) {
                this.value = Arrays.copyOf(array, Capacities.grow(array.length, needed));
            }
        }

        for (Map.Entry entry : (Collection<Map.Entry>) entries) {
            this.putPair(entry.getKey(), entry.getValue());
        }

    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public CalendarDay getItem(int position) {
        DateUtils result = ((CalendarDay) this.value).date;
        result.getClass();
        return CalendarDay.of(result.plusDays(7L * position));
    }

    /**
     * @param charAfter The character to look up.
     * @return 0 for the empty char, the character's position plus one if it is in the character list, else -1.
     */
    public int indexOfChar(char charAfter) {
        HashMap indexMap = (HashMap) this.extra;

        if (charAfter == '\u0000') {
            return 0;
        } else if (indexMap.containsKey(charAfter)) {
            return ((Integer) indexMap.get(charAfter)) + 1;
        } else {
            return -1;
        }
    }

    public String buildPath() {
        StringBuilder s = new StringBuilder("$");

        for (int w = 0; w < count + 1; ++w) {
            Object key = ((Object[]) value)[w];

            if (key instanceof RankInfo) {
                RankInfo info = (RankInfo) key;

                if (Intrinsics.areEqual(info.getType(), Priority.MEDIUM)) {
                    if (((int[]) extra)[w] != -1) {
                        s.append("[");
                        s.append(((int[]) extra)[w]);
                        s.append("]");
                    }
                } else {
                    String str = ((int[]) extra)[w] >= 0 ? info.getLabel(((int[]) extra)[w]) : "";

                    if (((int[]) extra)[w] >= 0) {
                        s.append(".");
                        s.append(str);
                    }
                }
            } else if (key != PathSlots.EMPTY) {
                s.append("['");
                s.append(key);
                s.append("']");
            }
        }

        String path = s.toString();
        Intrinsics.checkNotNullExpressionValue(path, "toString(...)");
        return path;
    }

    public boolean hasStatefulTint() {
        Shader shader = (Shader) this.value;
        if (shader == null) {
            ColorStateList statefulTint = (ColorStateList) this.extra;
            return statefulTint != null && statefulTint.isStateful();
        }
        return false;
    }

    public void loadAttributes(AttributeSet attributes, int defStyle) {
        ImageView view = (ImageView) this.value;
        Context context = view.getContext();
        int[] styleable = StyleableAttrs.appCompatImageView;
        TintTypedArray wrappedArray = TintTypedArray.obtainStyledAttributes(context, attributes, styleable, defStyle, 0);
        TypedArray array = wrappedArray.getWrappedTypeArray();
        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), styleable, attributes, wrappedArray.getWrappedTypeArray(), defStyle, 0);

        try {
            Drawable drawable = view.getDrawable();
            if (drawable == null) {
                int drawableRes = array.getResourceId(1, -1);
                if (drawableRes != -1) {
                    drawable = AppCompatResources.getDrawable(view.getContext(), drawableRes);
                    if (drawable != null) {
                        view.setImageDrawable(drawable);
                    }
                }
            }

            if (drawable != null) {
                DrawableFixes.fixDrawable(drawable);
            }

            if (array.hasValue(2)) {
                ImageTints.setTintList(view, wrappedArray.getColorStateList(2));
            }

            if (array.hasValue(3)) {
                ImageTints.setTintMode(view, DrawableFixes.parseTintMode(array.getInt(3, -1), null));
            }
        } finally {
            wrappedArray.recycle();
        }
    }

    public void sendReport(int reportType, String otherReportText) {
        Intrinsics.checkNotNullParameter(otherReportText, "otherReportText");

        Pair[] nameValuePairs = new Pair[3];
        CommunityFeedLoader loader = ((CommunityFragment) value).loader;
        int position = count;
        ReportCallback onSuccess = new ReportCallback((ReportDialog) extra, 7);
        OkHttpClient client = ApiClient.client;
        nameValuePairs[0] = new Pair("post_id", loader.items.get(position).id);
        nameValuePairs[1] = new Pair("other_info", otherReportText);
        nameValuePairs[2] = new Pair("type", reportType);
        ApiClient.post("/posts/report/", ApiClient.buildJsonBody(nameValuePairs), "communityQuotes",
                new ReportResultHandler(onSuccess, 0), new ReportResultHandler(onSuccess, 1), true);
    }

    public void setImageResId(int resId) {
        ImageView view = (ImageView) this.value;
        if (resId != 0) {
            Drawable drawable = AppCompatResources.getDrawable(view.getContext(), resId);
            if (drawable != null) {
                DrawableFixes.fixDrawable(drawable);
            }

            view.setImageDrawable(drawable);
        } else {
            view.setImageDrawable((Drawable) null);
        }

        this.applyTint();
    }

    public void reset() {
        this.count = 0;
        if (!((ArrayList) this.value).isEmpty()) {
            this.showItem(0);
        }
    }

    public void showItem(int position) {
        SequenceItem item = (SequenceItem) ((ArrayList) this.value).get(position);
        item.listener = (ActionHandler) this.extra;
        RemovalState state = item.prompt;
        PromptAnimationController controller = state.getController();
        if (controller != null) {
            controller.prompt.options.sequenceItem = item;
        }

        controller = state.getController();
        if (controller != null) {
            controller.show();
        } else {
            // No prompt to show: skip ahead to the next item.
            ActionHandler handler = item.listener;
            if (handler != null) {
                Object payload = handler.payload;
                ResourceHolder holder = (ResourceHolder) payload;
                ArrayList items = (ArrayList) holder.value;
                SequenceItem current = (SequenceItem) items.get(holder.count);
                current.listener = null;
                controller = current.prompt.getController();
                if (controller != null) {
                    controller.prompt.options.sequenceItem = null;
                }

                holder.count = holder.count + 1;
                if (items.size() > holder.count) {
                    holder.showItem(holder.count);
                }
            }

        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 6:
                return this.buildPath();
            default:
                return super.toString();
        }
    }

    /** Kind 1: ends the tutorial sequence (the prompt showing finishes and no further prompt is shown). */
    public void resume() {
        pauseItem();
    }
}
