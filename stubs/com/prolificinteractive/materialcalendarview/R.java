// Stand-in for the resource ids of material-calendarview 2.x (its generated R class) that callers
// look up: the month arrows of the top bar. The values lie outside the app's resource id range.
package com.prolificinteractive.materialcalendarview;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int previous = 0x00ca1e01;
        public static final int next = 0x00ca1e02;

        private id() {
        }
    }
}
