// Stand-in for the hendraanggrian socialview library, which no registry serves here: only the members this app calls.
package com.hendraanggrian.appcompat.socialview.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import com.hendraanggrian.appcompat.socialview.SocialView;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shows its text with each #hashtag clickable; a click hands the tag (without #) to the listener. */
public class SocialTextView extends AppCompatTextView implements SocialView {
    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");
    private SocialView.OnClickListener hashtagListener;

    public SocialTextView(Context context) {
        super(context);
    }

    public SocialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnHashtagClickListener(SocialView.OnClickListener listener) {
        hashtagListener = listener;
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(getText(), BufferType.SPANNABLE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Without a listener the text stays plain, while the library colours hashtags whether or
        // not one is set.
        if (text == null || hashtagListener == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = HASHTAG.matcher(text);
        while (matcher.find()) {
            final String tag = matcher.group(1);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (hashtagListener != null) hashtagListener.onClick(SocialTextView.this, tag);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
