// Stand-in for the haibin CalendarView library, which no registry serves here: only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;

public class CalendarView extends android.widget.FrameLayout {
    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
