// Stand-in for the hendraanggrian socialview library, which no registry serves here: only the members this app calls.
package com.hendraanggrian.appcompat.socialview;

/** A text view whose #hashtags can be clicked. */
public interface SocialView {
    void setOnHashtagClickListener(OnClickListener listener);

    interface OnClickListener {
        void onClick(SocialView view, CharSequence text);
    }
}
