// Stand-in for the ctetin ExpandableTextView library, which no registry serves here: only the members this app calls.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import java.util.regex.Matcher;

/**
 * Text shown collapsed to a few lines; a tap on it expands or collapses it. Web links in it are
 * clickable and handed to the link listener.
 */
public class ExpandableTextView extends AppCompatTextView {
    public static final int STATUS_EXPAND = 0;
    public static final int STATUS_CONTRACT = 1;
    private static final int COLLAPSED_LINES = 3;

    private OnLinkClickListener linkClickListener;
    private OnExpandOrContractClickListener expandOrContractClickListener;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> toggle());
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        linkClickListener = listener;
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(getText(), BufferType.SPANNABLE);
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        expandOrContractClickListener = listener;
    }

    private void toggle() {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        if (expandOrContractClickListener != null) {
            expandOrContractClickListener.onClick(expanded ? STATUS_EXPAND : STATUS_CONTRACT);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || linkClickListener == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            final String link = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (linkClickListener != null) linkClickListener.onLinkClickListener(link);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }

    /** Hears a click on a link in the text. */
    public interface OnLinkClickListener {
        void onLinkClickListener(Object link);
    }

    /** Hears the text being expanded (STATUS_EXPAND) or collapsed (STATUS_CONTRACT). */
    public interface OnExpandOrContractClickListener {
        void onClick(int status);
    }
}
