/*
 * Shows fullText with every @word and #word made a clickable span, limited to three lines with an
 * end ellipsis while collapsed. Each setter stores its value and calls refreshText, which rebuilds
 * the whole spannable from fullText. Attaching to a window rebuilds it again, so callers need no
 * particular order of setter calls.
 */
package com.dormeren.app.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.hendraanggrian.appcompat.socialview.widget.SocialTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.navigation.MentionTagClickHandler;

/**
 * A post's text: shows fullText, folded to a few lines while collapsed, with each @mention and
 * #tag clickable (the word without its sign goes to mentionCallback or tagCallback).
 */
public class CollapsableSocialTextView extends SocialTextView {

    /** Receives the clicked mention or tag. */
    public interface ClickCallback {
        void onTabSelected(String text);
    }

    private static final Pattern WORD = Pattern.compile("([@#])(\\w+)");
    private static final int COLLAPSED_LINES = 3;

    private String fullText;
    /**
     * Starts collapsed, so a fresh view shows at most three lines.
     */
    private boolean collapsed = true;
    private ClickCallback mentionCallback;
    private ClickCallback tagCallback;

    public CollapsableSocialTextView(Context context) {
        super(context);
    }

    public CollapsableSocialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getFullText() {
        return fullText;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
        refreshText();
    }

    public boolean getCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        refreshText();
    }

    public ClickCallback getMentionCallback() {
        return mentionCallback;
    }

    public void setMentionClickListener(ClickCallback callback) {
        mentionCallback = callback;
        refreshText();
    }

    public ClickCallback getTagCallback() {
        return tagCallback;
    }

    public void setTagClickListener(ClickCallback callback) {
        tagCallback = callback;
        refreshText();
    }

    /** Called when the view is attached: the fold is laid out again for the current width. */
    public void updateCollapseState() {
        refreshText();
    }

    /** A text bound while the view was detached (a list row is bound before it is attached) shows once it is attached. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateCollapseState();
    }

    /** Shows fullText with its mentions and tags clickable, folded when collapsed. */
    public void refreshText() {
        // Line limit and ellipsis are applied before the text, so they hold even when fullText is
        // null.
        if (collapsed) {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        }
        if (fullText == null) {
            // Clears text and spans; a movement method set by an earlier call stays in place.
            setText(null, BufferType.NORMAL);
            return;
        }
        SpannableString text = new SpannableString(fullText);
        Matcher matcher = WORD.matcher(fullText);
        while (matcher.find()) {
            // 0 for a mention and 1 for a tag; a new handler per match, so each span keeps its own
            // kind and word.
            final MentionTagClickHandler handler = new MentionTagClickHandler(this, "@".equals(matcher.group(1)) ? 0 : 1);
            final String word = matcher.group(2);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    handler.invoke(word);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text, BufferType.SPANNABLE);
    }
}
