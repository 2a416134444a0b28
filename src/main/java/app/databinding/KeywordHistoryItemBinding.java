/*
 * Abstract binding for a keyword history row holding the row layout, a keyword icon, a clear icon
 * and the keyword text; it declares no data variables and reserves no observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;

public abstract class KeywordHistoryItemBinding extends ViewDataBinding {
    public final AppCompatImageView clearIcon;

    public final AppCompatTextView keywordText;
    public final LinearLayout rootLayout;

    public KeywordHistoryItemBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView) {
        super(dataBindingComponent, view, 0);
        this.rootLayout = linearLayout;
        this.keywordIcon = appCompatImageView;
        this.clearIcon = appCompatImageView2;
        this.keywordText = appCompatTextView;
    }

    /**
     * Binds a view that is already inflated rather than inflating one. ViewDataBinding.bind looks
     * up the binding for the item_keyword_history layout, and the result is cast to this type, so
     * a view bound to another binding type fails at the cast.
     */
    public static KeywordHistoryItemBinding inflate(View view) {
        androidx.databinding.DataBindingComponent mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (KeywordHistoryItemBinding) ViewDataBinding.bind(null, view, R.layout.item_keyword_history);
    }
    public final AppCompatImageView keywordIcon;

}
