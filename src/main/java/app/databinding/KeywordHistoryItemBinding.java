package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.r_2;

import com.dormeren.app.R;

/**
 * Base binding for one keyword history row; it observes no fields, hence the 0 passed to the
 * parent.
 */
public abstract class KeywordHistoryItemBinding extends r_2 {
    public final AppCompatImageView clearIcon;

    public final AppCompatTextView keywordText;
    public final LinearLayout rootLayout;

    public KeywordHistoryItemBinding(f_2 dataBindingComponent, View view, LinearLayout linearLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView) {
        super(0, view, dataBindingComponent);
        this.rootLayout = linearLayout;
        this.keywordIcon = appCompatImageView;
        this.clearIcon = appCompatImageView2;
        this.keywordText = appCompatTextView;
    }

    public static KeywordHistoryItemBinding inflate(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.g.a;
        // Binds to an existing view using the item_keyword_history layout; the mapper read above
        // is left unused.
        return (KeywordHistoryItemBinding) r_2.b(R.layout.item_keyword_history, view, null);
    }
    /**
     * Declared below the constructor yet set in it, as with the other view fields.
     */
    public final AppCompatImageView keywordIcon;

}
