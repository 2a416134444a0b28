// Stand-in for the hendraanggrian socialview library, which no registry serves here: only the members this app calls.
package com.hendraanggrian.appcompat.socialview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A plain edit text; the library's colours hashtags and mentions as they are typed.
 */
public class SocialEditText extends androidx.appcompat.widget.AppCompatEditText {
    public SocialEditText(Context context) {
        super(context);
    }

    public SocialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
