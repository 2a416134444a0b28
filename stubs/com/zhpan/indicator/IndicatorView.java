// Stand-in for the zhpan viewpagerindicator library, which no registry serves here: only the members this app calls.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;

public class IndicatorView extends com.zhpan.indicator.base.BaseIndicatorView {
    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
