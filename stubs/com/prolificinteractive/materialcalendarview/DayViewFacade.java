// Stand-in for material-calendarview 2.x's DayViewFacade (com.prolificinteractive:material-calendarview):
// what a decorator adds to a day's label (spans such as a dot under the number).
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public final class DayViewFacade {
    final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        if (span != null) spans.add(span);
    }
}
