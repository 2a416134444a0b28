/*
 * Static adapters, called by the bindings with values from layout expressions, that turn nullable
 * and resource-id values into platform, Glide, BRV and SmartRefreshLayout calls. Most treat null
 * or 0 either as "leave unchanged" or as false. The status helpers return resource ids that feed
 * setTextColor, setImageTint and setImageResource.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.drake.brv.BindingAdapter;
import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import state.ContentState;

/**
 * The app's own binding adapters, called from the generated bindings: visibility, clicks, colour
 * resources, list models and the state of state and refresh layouts.
 */
public final class BindingAdapters {
    /**
     * No instances: every adapter is static and keeps no state.
     */
    private BindingAdapters() {
    }

    /** Shown when visible is TRUE, gone otherwise (null included). */
    public static void setVisible(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** colorRes is a colour resource; 0 leaves the colour as it is. */
    public static void setTextColor(TextView view, int colorRes) {
        // ContextCompat resolves the id against the view's own context, so the colour follows that
        // context's configuration.
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    /** colorRes is a colour resource; 0 leaves the tint as it is. */
    public static void setImageTint(ImageView view, int colorRes) {
        if (colorRes != 0) {
            // One colour for every state, replacing any tint list set before.
            view.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), colorRes)));
        }
    }

    public static void setImageResource(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }

    /** A non-null, non-zero textRes becomes the text; strikeThrough TRUE strikes the text through. */
    public static void setTextAndStrike(TextView view, Integer textRes, Boolean strikeThrough) {
        // Both null and 0 keep the current text. The 0 test unboxes the value, so the null test
        // must come first.
        if (textRes != null && textRes != 0) {
            view.setText(textRes);
        }
        if (strikeThrough != null) {
            int flags = view.getPaintFlags();
            // FALSE clears only the strike bit and keeps the other bits: flags 0x81 become 0x91
            // with strike and go back to 0x81 without it.
            view.setPaintFlags(strikeThrough ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /** Gives the list to the RecyclerView's BindingAdapter, which animates the change. */
    public static void setModels(RecyclerView view, List<?> models, Boolean animate) {
        // Any other adapter, or no adapter, leaves the view unchanged.
        if (view.getAdapter() instanceof BindingAdapter) {
            ((BindingAdapter) view.getAdapter()).setModels((List<Object>) models);
        }
    }

    public static void setModels(RecyclerView view, List<?> models) {
        // For layouts that set only the list; animate stays null.
        setModels(view, models, null);
    }

    /** Pulling down runs onRefresh, pulling up runs onLoadMore (onRefresh when that is null). */
    public static void setRefreshListeners(PageRefreshLayout layout, Function0<?> onRefresh, Function0<?> onLoadMore) {
        // Each listener is wrapped in a one-argument callback that drops the page argument and
        // returns Unit; a null listener stores null.
        layout.V1 = onRefresh == null ? null : page -> {
            onRefresh.invoke();
            return Unit.INSTANCE;
        };
        layout.W1 = onLoadMore == null ? null : page -> {
            onLoadMore.invoke();
            return Unit.INSTANCE;
        };
    }

    public static void setPageState(PageRefreshLayout layout, ContentState state) {
        // null keeps the current state, so a binding that runs before the state is set changes
        // nothing.
        if (state == null) {
            return;
        }
        switch (state) {
            case CONTENT:
                layout.showContent(true, null);
                break;
            case EMPTY:
                layout.showEmpty(null);
                break;
            case ERROR:
                // finish(false, true) first ends the refresh or load that is running, so its
                // indicator stops before the error view shows.
                layout.finish(false, true);
                // Without a state layout, only the refresh ends and nothing else is shown.
                if (layout.getStateLayout() != null) {
                    layout.getStateLayout().showError(null);
                }
                break;
            case LOADING:
                // Loading shows only through the state layout; without one, this case does
                // nothing.
                if (layout.getStateLayout() != null) {
                    layout.getStateLayout().showLoading(null, false, false);
                }
                break;
        }
    }

    public static void setState(StateLayout layout, ContentState state) {
        // The same null rule as in setPageState.
        if (state == null) {
            return;
        }
        switch (state) {
            case CONTENT:
                layout.showContent(null);
                break;
            case EMPTY:
                layout.showEmpty(null);
                break;
            case ERROR:
                layout.showError(null);
                break;
            case LOADING:
                layout.showLoading(null, false, false);
                break;
        }
    }

    /** The text with its first letter in upper case. */
    public static String capitalize(String text) {
        // null and the empty string come back unchanged.
        if (text == null || text.isEmpty()) {
            return text;
        }
        // Upper-cases with the default locale, so the result depends on it: "istanbul" gives
        // "Istanbul" in English but "İstanbul" in Turkish.
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    public static void setEnabled(View view, Boolean enabled) {
        // null counts as false, so the view is disabled.
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    /** A button that can't be pressed again while its request is loading (loading TRUE). */
    public static void setLoading(View view, Boolean loading) {
        // The inverse of setEnabled: TRUE disables, and FALSE or null enables.
        view.setEnabled(!Boolean.TRUE.equals(loading));
    }

    /**
     * Loads url (a link, file path, Uri or resource) into view: circle-cropped when circle is TRUE, else
     * with corners of radius dp when radius is above 0; placeholder shows while loading and on failure.
     * A borderWidth (dp) above 0 with a borderColor draws a ring of that colour behind the image.
     */
    public static void loadImage(ImageView view, Object url, Boolean circle, Drawable placeholder, Integer radius, float borderWidth, Integer borderColor) {
        // dp values become pixels through density: radius 8 at density 3.0 gives corners of 24 px.
        float density = view.getResources().getDisplayMetrics().density;
        RequestBuilder<Drawable> request = Glide.with(view).load(url).placeholder(placeholder).error(placeholder);
        // circle wins: radius is ignored when circle is TRUE.
        if (Boolean.TRUE.equals(circle)) {
            request = request.circleCrop();
        } else if (radius != null && radius > 0) {
            // An explicit transform replaces the crop Glide would take from the view's scale type,
            // so CenterCrop is added before the rounded corners.
            request = request.transform(new CenterCrop(), new RoundedCorners((int) (radius * density)));
        }
        request.into(view);
        // borderColor is a colour value, not a resource id. Width 2 at density 3.0 gives a 6 px
        // ring and 6 px of padding on every side, so the image sits inside the ring. The ring is
        // oval whether or not circle is set.
        if (borderWidth > 0f && borderColor != null) {
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setStroke((int) (borderWidth * density), borderColor);
            view.setBackground(ring);
            int inset = (int) (borderWidth * density);
            view.setPadding(inset, inset, inset, inset);
        }
    }

    public static void loadImage(ImageView view, Object url, Boolean circle, Drawable placeholder, Integer radius, float borderWidth) {
        // With no border colour, no ring is drawn, whatever borderWidth is.
        loadImage(view, url, circle, placeholder, radius, borderWidth, null);
    }

    /** Sets text with every occurrence of keyword in the given colour. */
    public static void setHighlightText(TextView view, String text, String keyword, int color) {
        // An empty keyword would match at every index without moving forward, so it falls back to
        // plain text, as null does. A null text clears the view.
        if (text == null || keyword == null || keyword.isEmpty()) {
            view.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // Matching is case-sensitive and resumes after each match: "a-b-a" with "a" colours 0–1
        // and 4–5, and "aaa" with "aa" colours only 0–2.
        for (int at = text.indexOf(keyword); at >= 0; at = text.indexOf(keyword, at + keyword.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
    }

    public static void setRating(RatingBar view, float score) {
        view.setRating(score);
    }

    /** Sets the text read as HTML (null clears it). */
    public static void setHtml(TextView view, String html) {
        // Legacy mode puts two line breaks between block elements such as paragraphs.
        view.setText(html == null ? null : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /** refreshing other than TRUE ends the pull-to-refresh and load-more in progress. */
    public static void setRefreshing(com.scwang.smart.refresh.layout.SmartRefreshLayout layout, Boolean refreshing) {
        // TRUE does nothing; any other value ends whichever of refresh or load more is running.
        if (!Boolean.TRUE.equals(refreshing)) {
            layout.finishRefresh();
            layout.finishLoadMore();
        }
    }

    /**
     * Makes each "@name" of the text that belongs to one of mentions (MentionUser items) clickable:
     * a click hands that user's id to handler.onMention. No handler or no mentions: the text stays plain.
     */
    public static void setMentions(TextView view, List<?> mentions, mention.MentionHandler handler) {
        CharSequence text = view.getText();
        // Returns early, leaving the text and the movement method as they were.
        if (handler == null || mentions == null || mentions.isEmpty() || text == null || text.length() == 0) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        String plain = text.toString();
        for (Object item : mentions) {
            // Every item must be a MentionUser, or the cast throws.
            final com.dormeren.app.ui.post.entity.MentionUser user = (com.dormeren.app.ui.post.entity.MentionUser) item;
            String word = "@" + user.getName();
            // Each occurrence of "@name" gets its own span carrying this user's id.
            for (int at = plain.indexOf(word); at >= 0; at = plain.indexOf(word, at + word.length())) {
                spannable.setSpan(new android.text.style.ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        handler.onMention(user.getUserId());
                    }
                }, at, at + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Without LinkMovementMethod, the text view would not pass taps on to
        // ClickableSpan.onClick.
        view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        view.setText(spannable);
    }

    /** The icon of an order status (OrderFilter: 1 awaiting shipment, 2 scheduled, 3 completed, 4 cancelled); 0 for none. */
    public static int getStatusIconRes(int status) {
        switch (status) {
            case 1: return com.dormeren.app.R.drawable.ic_delivery_cart;
            case 2: return com.dormeren.app.R.drawable.ic_time_outline;
            case 3: return com.dormeren.app.R.drawable.ic_checkmark_circle;
            case 4: return com.dormeren.app.R.drawable.ic_close;
            default: return 0;
        }
    }

    /** The colour resource of an order status, for its icon and label; 0 leaves the colour as it is. */
    public static int getStatusColor(int status) {
        // An unknown status gives 0, which setTextColor and setImageTint take as no change.
        switch (status) {
            case 1: return com.dormeren.app.R.color.c_deep_yellow;
            case 2: return com.dormeren.app.R.color.c_orange;
            case 3: return com.dormeren.app.R.color.c_green_main;
            case 4: return com.dormeren.app.R.color.c_grey;
            default: return 0;
        }
    }

    /** The colour resource of an order type's tag (report, group session, goods, else one-on-one). */
    public static int getTypeCode(String type) {
        // Comparisons are exact and case-sensitive, and null matches nothing: "Live" and null both
        // fall through to app_main.
        if ("report".equals(type) || "product".equals(type)) return com.dormeren.app.R.color.c_deep_yellow;
        if ("group_session".equals(type) || "live".equals(type)) return com.dormeren.app.R.color.c_green_main;
        if ("goods".equals(type)) return com.dormeren.app.R.color.c_orange;
        return com.dormeren.app.R.color.app_main;
    }
}
