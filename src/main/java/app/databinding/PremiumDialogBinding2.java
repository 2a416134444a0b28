/*
 * Builds the premium dialog binding. The public constructor gathers twenty views, taking indices 6
 * to 19 through idIndexMap, and the private one keeps textView in the superclass and the four
 * feature views here, clears their binding tags and calls invalidateAll. invalidateAll sets a
 * single dirty bit and requests a rebind, and executeBindings clears it under the instance lock
 * and writes the feature texts and textView. setVariable and onFieldChange never mark the binding
 * dirty, so content is rewritten only after another invalidateAll.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormeren.app.R;

/**
 * Static premium dialog: the only bound data are four feature lines from a string array and the
 * textView; no variables are taken.
 */
public final class PremiumDialogBinding2 extends SingleTextBindingBase {

    public static final SparseIntArray idIndexMap;

    public PremiumDialogBinding2(View root) {
        // Of the twenty slots, indices 0 to 5 are the root, textView and the four feature views,
        // found by their binding tags, and 6 to 19 are views listed by id in idIndexMap.
        this(root, ViewDataBinding.mapBindings(null, root, 20, null, idIndexMap));
    }

    // The view array is looked up once and shared by the superclass call and the rest of the setup.
    private PremiumDialogBinding2(View root, Object[] bindings) {
        super(
                null,
                root,
                (AppCompatTextView) bindings[1]);

        AppCompatImageView buttonClose = (AppCompatImageView) bindings[7];
        AppCompatButton buttonSubscribe = (AppCompatButton) bindings[6];
        LinearLayout featChatReport = (LinearLayout) bindings[14];
        Flow featContainer = (Flow) bindings[11];
        LinearLayout featCredits = (LinearLayout) bindings[12];
        LinearLayout featHoroscope = (LinearLayout) bindings[13];
        LinearLayout featAlleriaReport = (LinearLayout) bindings[15];
        LinearLayout featTextContainer = (LinearLayout) bindings[19];
        AppCompatTextView featTextTitle = (AppCompatTextView) bindings[18];
        AppCompatTextView subscribePrice = (AppCompatTextView) bindings[17];
        AppCompatTextView subscribeTitle = (AppCompatTextView) bindings[16];
        AppCompatTextView title = (AppCompatTextView) bindings[8];
        AppCompatTextView unlockSubtitle = (AppCompatTextView) bindings[10];
        AppCompatTextView unlockTitle = (AppCompatTextView) bindings[9];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // The four feature views are kept in final fields because executeBindings writes to them
        // on every pass.
        featureText1 = (AppCompatTextView) bindings[2];
        featureText1.setTag(null);
        featureText2  = (AppCompatTextView) bindings[3];
        featureText2.setTag(null);
        featureText3 = (AppCompatTextView) bindings[4];
        featureText3.setTag(null);
        featureText4 = (AppCompatTextView) bindings[5];
        featureText4.setTag(null);
        ((AppCompatTextView) textView).setTag(null);
        // setRootTag comes before invalidateAll so the root is linked to this binding before the
        // first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags_local;
        synchronized (this) {
            dirtyFlags_local = dirtyFlags;
            // Reading and zeroing the flags in one synchronized block means an invalidateAll
            // during binding sets the bit again and is served by a later pass.
            dirtyFlags = 0;
        }

        // Bit 1 is the only flag, set by invalidateAll(), so content is bound once per invalidate.
        long flagVal = 1;
        if ((dirtyFlags_local & flagVal) != 0) {
            // getFromArray returns null for an index past the array's end, so if premium_feats had
            // only three entries, featureText4 would get null text instead of throwing. Each of
            // these lines also fetches the string array from resources again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(featureText1, (CharSequence) ViewDataBinding.getFromArray(featureText1.getResources().getStringArray(R.array.premium_feats), 0));

            androidx.databinding.adapters.TextViewBindingAdapter.setText(featureText2, (CharSequence) ViewDataBinding.getFromArray(featureText2.getResources().getStringArray(R.array.premium_feats), 1));

            androidx.databinding.adapters.TextViewBindingAdapter.setText(featureText3, (CharSequence) ViewDataBinding.getFromArray(featureText3.getResources().getStringArray(R.array.premium_feats), 2));

            androidx.databinding.adapters.TextViewBindingAdapter.setText(featureText4, (CharSequence) ViewDataBinding.getFromArray(featureText4.getResources().getStringArray(R.array.premium_feats), 3));

            // The Boolean.TRUE flag is passed to the helper for the textView with null text.
            BindingAdapters.setTextAndStrike((AppCompatTextView) textView, null, Boolean.TRUE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, yet nothing is stored and no rebind is
        // requested.
        return true;
    }

    /**
     * This starts at -1, but the constructor's invalidateAll replaces it with 1, so
     * hasPendingBindings turns false after the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public final AppCompatTextView featureText1;
    public final AppCompatTextView featureText2;
    public final AppCompatTextView featureText3;
    public final AppCompatTextView featureText4;

    static {
        idIndexMap = new SparseIntArray();
        // Each id maps to the array index at which mapBindings stores that view; indices below 6
        // are left to the tagged views.
        idIndexMap.put(R.id.buttonSubscribe, 6);
        idIndexMap.put(R.id.buttonClose, 7);
        idIndexMap.put(R.id.title, 8);
        idIndexMap.put(R.id.unlockTitle, 9);
        idIndexMap.put(R.id.unlockSubtitle, 10);
        idIndexMap.put(R.id.feat_container, 11);
        idIndexMap.put(R.id.feat_credits, 12);
        idIndexMap.put(R.id.feat_horoscope, 13);
        idIndexMap.put(R.id.feat_chat_report, 14);
        idIndexMap.put(R.id.feat_alleria_report, 15);
        idIndexMap.put(R.id.subscribeTitle, 16);
        idIndexMap.put(R.id.subscribePrice, 17);
        idIndexMap.put(R.id.featTextTitle, 18);
        idIndexMap.put(R.id.featTextContainer, 19);
    }
}
