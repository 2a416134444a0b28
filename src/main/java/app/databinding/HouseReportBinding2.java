/*
 * Binds a house report screen. The title text comes from the bound report and the summary text
 * from the view model's summary LiveData, and the loading container and scroll view swap
 * visibility on whether a summary exists. Setters and the LiveData callback only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits are set. Bit 1 is the summary LiveData, 2 the report,
 * 4 the view model and 8 a full invalidation.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dormeren.app.R;
import com.dormeren.app.ui.predictions.entity.HouseReport;

import app.prediction.PredictionViewModel;

public final class HouseReportBinding2 extends HouseReportItemBinding {
   public final FrameLayout loadingContainer;
   public final NestedScrollView scrollView;
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final AppCompatTextView summaryText;
   public final AppCompatTextView titleText;
   /**
    * Starts with every bit set, but the constructor's invalidateAll replaces it with 8 before any
    * binding pass runs.
    */
   public long mDirtyFlags = -1L;

   static {
      // The alleria button has no binding expression, so it is only looked up by id and placed at
      // index 6.
      sViewsWithIds.put(R.id.btn_go_to_alleria, 6);
   }

   public HouseReportBinding2(View view) {
      // Seven slots: 0 is the root, 1 to 4 are the tagged views, 5 is the included loading layout
      // and 6 is the button found by id.
      this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
   }

   private HouseReportBinding2(View view, Object[] bindings) {
      super(null, view, (AppCompatButton)bindings[6]);
      ((LinearLayout)bindings[0]).setTag((Object)null);
      this.loadingContainer = (FrameLayout)bindings[1];
      this.loadingContainer.setTag((Object)null);
      Object loadingView = bindings[5];
      // Slot 5 is bound only when mapBindings actually found the included loading layout.
      if(loadingView != null) {
         LoadingBinding.bind((View)loadingView);
      }

      this.scrollView = (NestedScrollView)bindings[2];
      this.scrollView.setTag((Object)null);
      this.titleText = (AppCompatTextView)bindings[3];
      this.titleText.setTag((Object)null);
      this.summaryText = (AppCompatTextView)bindings[4];
      this.summaryText.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Returns true only for the two variable ids this layout uses, so a caller can tell an
      // unknown id was ignored.
      if(122 == variableId) {
         this.setReport((HouseReport)variable);
         handled = true;
      } else if(114 == variableId) {
         this.setViewModel((PredictionViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Copying and zeroing the flags under the lock means a change that arrives during this
         // pass sets fresh bits and causes another pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      HouseReport report = this.report;
      PredictionViewModel viewModel = this.viewModel;
      // 0xa is report (2) plus invalidation (8); 0xd below is summary LiveData (1), view model (4)
      // and invalidation (8).
      long reportDirty = 0xaL & dirtyFlags;
      String summary = null;
      String title = reportDirty != 0L && report != null ? report.getTitle() : null;
      long summaryDirty = dirtyFlags & 0xdL;
      boolean showLoading = false;
      boolean showContent;
      if(summaryDirty != 0L) {
         LiveData summaryData;
         if(viewModel != null) {
            summaryData = viewModel.summary;
         } else {
            summaryData = null;
         }

         // Re-registering slot 0 moves the observer to the current view model's LiveData, or
         // clears it when there is none; onFieldChange then reports its updates as bit 1.
         this.updateLiveDataRegistration(0, summaryData);
         if(summaryData != null) {
            summary = (String)summaryData.getValue();
         }

         // The loading view stays until a summary is available.
         boolean missing = summary == null;
         if(summary != null) {
            showLoading = true;
         }

         // Net effect: content shows exactly when summary is non-null and loading exactly when it
         // is null; for summary "Nice", showContent is true and showLoading false.
         showContent = showLoading;
         showLoading = missing;
      } else {
         showContent = false;
      }

      // A report-only change (flags 2) skips this block, leaving visibility and summary text
      // untouched.
      if(summaryDirty != 0L) {
         BindingAdapters.setVisible(this.loadingContainer, showLoading);
         BindingAdapters.setVisible(this.scrollView, showContent);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, summary);
      }

      if(reportDirty != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 8 lies inside both masks in executeBindings, so the next pass rewrites every view.
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only slot 0, the summary LiveData registered in executeBindings, is observed; fieldId 0
      // means its value changed.
      if(localFieldId != 0) {
         return false;
      }

      MutableLiveData data = (MutableLiveData)object;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final void setReport(@Nullable HouseReport report) {
      this.report = report;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(122);
      this.requestRebind();
   }

   @Override
   public final void setViewModel(@Nullable PredictionViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Bit 4 falls only in mask 0xd, so a new view model re-registers the summary observer and
         // recomputes visibility but leaves the title alone.
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(114);
      this.requestRebind();
   }
}
