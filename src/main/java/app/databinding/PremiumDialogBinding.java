/*
 * Binds a premium subscription dialog whose content is static: four feature lines are filled from
 * the premium_feats string array, and nothing observable is registered. The constructor maps a
 * 20-slot view array, keeps the four feature text views, tags the root and calls invalidateAll,
 * which sets bit 1 and requests a rebind. executeBindings then clears the flags and writes the
 * texts because bit 1 was set. Later passes without a new invalidateAll find bit 1 clear and
 * change nothing, so setVariable and onFieldChange have no state to update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;

public final class PremiumDialogBinding extends SingleTextBindingBase {
   /**
    * Slots 6 to 19 of the bindings array come from these ids, and slots 0 to 5 come from view
    * tags.
    */
   public static final SparseIntArray viewIdToIndex = new SparseIntArray();
   /**
    * Starts fully dirty so the first pass before invalidateAll() still binds.
    */
   public long dirtyFlags = -1L;
   public final AppCompatTextView featureText1;
   public final AppCompatTextView featureText2;
   public final AppCompatTextView featureText3;
   public final AppCompatTextView featureText4;

   static {
      // view id -> index in the bindings array
      PremiumDialogBinding.viewIdToIndex.put(R.id.buttonSubscribe, 6);
      PremiumDialogBinding.viewIdToIndex.put(R.id.buttonClose, 7);
      PremiumDialogBinding.viewIdToIndex.put(R.id.title, 8);
      PremiumDialogBinding.viewIdToIndex.put(R.id.unlockTitle, 9);
      PremiumDialogBinding.viewIdToIndex.put(R.id.unlockSubtitle, 10);
      PremiumDialogBinding.viewIdToIndex.put(R.id.feat_container, 11);
      PremiumDialogBinding.viewIdToIndex.put(R.id.feat_credits, 12);
      PremiumDialogBinding.viewIdToIndex.put(R.id.feat_horoscope, 13);
      PremiumDialogBinding.viewIdToIndex.put(R.id.feat_chat_report, 14);
      PremiumDialogBinding.viewIdToIndex.put(R.id.feat_alleria_report, 15);
      PremiumDialogBinding.viewIdToIndex.put(R.id.subscribeTitle, 16);
      PremiumDialogBinding.viewIdToIndex.put(R.id.subscribePrice, 17);
      PremiumDialogBinding.viewIdToIndex.put(R.id.featTextTitle, 18);
      PremiumDialogBinding.viewIdToIndex.put(R.id.featTextContainer, 19);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Every variable id is reported as handled, but nothing is stored, since the layout binds
      // only resources.
      return true;
   }

   public PremiumDialogBinding(View root) {
      // mapBindings gathers 20 views, matching the highest index in viewIdToIndex plus one.
      this(root, ViewDataBinding.mapBindings(null, root, 20, null, viewIdToIndex));
   }

   private PremiumDialogBinding(View root, Object[] rings) {
      // Index 1 is the title textView held by the parent class.
      super(null, root, (AppCompatTextView)rings[1]);
      AppCompatImageView imageView = (AppCompatImageView)rings[7];
      AppCompatButton button = (AppCompatButton)rings[6];
      LinearLayout layout = (LinearLayout)rings[14];
      Flow flow = (Flow)rings[11];
      LinearLayout layout2 = (LinearLayout)rings[12];
      LinearLayout layout3 = (LinearLayout)rings[13];
      layout = (LinearLayout)rings[15];
      layout2 = (LinearLayout)rings[19];
      AppCompatTextView textView2 = (AppCompatTextView)rings[18];
      AppCompatTextView textView3 = (AppCompatTextView)rings[17];
      AppCompatTextView textView4 = (AppCompatTextView)rings[16];
      AppCompatTextView textView6 = (AppCompatTextView)rings[8];
      AppCompatTextView textView7 = (AppCompatTextView)rings[10];
      AppCompatTextView textView8 = (AppCompatTextView)rings[9];
      ((ConstraintLayout)rings[0]).setTag(null);
      // Slots 2 to 5 are the four feature lines, matching entries 0 to 3 of premium_feats in the
      // same order.
      this.featureText1 = (AppCompatTextView)rings[2];
      this.featureText1.setTag(null);
      this.featureText2 = (AppCompatTextView)rings[3];
      this.featureText2.setTag(null);
      this.featureText3 = (AppCompatTextView)rings[4];
      this.featureText3.setTag(null);
      this.featureText4 = (AppCompatTextView)rings[5];
      this.featureText4.setTag(null);
      ((AppCompatTextView)textView).setTag(null);
      // Links the root view to this binding before the first rebind is requested.
      this.setRootTag(root);
      // Replaces the initial -1 with 1 and requests the first pass.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirty;
      // Reading and clearing under the lock keeps an invalidateAll that arrives during the pass
      // from being lost.
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Bit 1 is set only by invalidateAll(), so the texts are bound once after creation or a full invalidate.
      if((dirty & 1L) != 0L) {
         // each feature line shows its entry of the premium_feats array
         AppCompatTextView featureText1 = this.featureText1;
         // Each line reads the array from its own view's resources. For example, featureText3
         // takes index 2, the third entry.
         androidx.databinding.adapters.TextViewBindingAdapter.setText(featureText1, (CharSequence)ViewDataBinding.getFromArray(featureText1.getResources().getStringArray(R.array.premium_feats), 0));
         AppCompatTextView featureText2 = this.featureText2;
         androidx.databinding.adapters.TextViewBindingAdapter.setText(featureText2, (CharSequence)ViewDataBinding.getFromArray(featureText2.getResources().getStringArray(R.array.premium_feats), 1));
         AppCompatTextView featureText3 = this.featureText3;
         androidx.databinding.adapters.TextViewBindingAdapter.setText(featureText3, (CharSequence)ViewDataBinding.getFromArray(featureText3.getResources().getStringArray(R.array.premium_feats), 2));
         AppCompatTextView featureText4 = this.featureText4;
         androidx.databinding.adapters.TextViewBindingAdapter.setText(featureText4, (CharSequence)ViewDataBinding.getFromArray(featureText4.getResources().getStringArray(R.array.premium_feats), 3));
         // The textView receives a null value with a TRUE flag, on every full pass.
         BindingAdapters.setTextAndStrike((AppCompatTextView)textView, null, Boolean.TRUE);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      // Returns true only between an invalidateAll and the pass that consumes it.
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigning instead of ORing is enough, since 1 is the only bit this binding reads.
         this.dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No registrations exist, so no field change is ever accepted.
      return false;
   }
}
