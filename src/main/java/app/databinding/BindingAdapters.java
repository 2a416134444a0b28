package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    /** colorRes is a colour resource; 0 leaves the tint as it is. */
    public static void setImageTint(ImageView view, int colorRes) {
        if (colorRes != 0) {
            view.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), colorRes)));
        }
    }

    public static void setImageResource(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }

    /** A non-null, non-zero backgroundRes becomes the background; strikeThrough TRUE strikes the text through. */
    public static void setBackgroundAndStrike(TextView view, Integer backgroundRes, Boolean strikeThrough) {
        if (backgroundRes != null && backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        }
        if (strikeThrough != null) {
            int flags = view.getPaintFlags();
            view.setPaintFlags(strikeThrough ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /** Gives the list to the RecyclerView's BindingAdapter, which animates the change. */
    public static void setModels(RecyclerView view, List<?> models, Boolean animate) {
        if (view.getAdapter() instanceof BindingAdapter) {
            ((BindingAdapter) view.getAdapter()).setModels((List<Object>) models);
        }
    }

    public static void setModels(RecyclerView view, List<?> models) {
        setModels(view, models, null);
    }

    /** Pulling down runs onRefresh, pulling up runs onLoadMore (onRefresh when that is null). */
    public static void setRefreshListeners(PageRefreshLayout layout, Function0<?> onRefresh, Function0<?> onLoadMore) {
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
                layout.finish(false, true);
                if (layout.getStateLayout() != null) {
                    layout.getStateLayout().showError(null);
                }
                break;
            case LOADING:
                if (layout.getStateLayout() != null) {
                    layout.getStateLayout().showLoading(null, false, false);
                }
                break;
        }
    }

    public static void setState(StateLayout layout, ContentState state) {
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
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }
}
