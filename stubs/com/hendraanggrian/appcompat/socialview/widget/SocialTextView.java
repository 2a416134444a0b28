// Stand-in for the hendraanggrian socialview library, which no registry serves here: only the members this app calls.
package com.hendraanggrian.appcompat.socialview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SocialTextView extends androidx.appcompat.widget.AppCompatTextView {
    public SocialTextView(Context context) {
        super(context);
    }

    public SocialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
