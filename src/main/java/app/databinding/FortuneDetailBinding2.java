/*
 * Binds a fortune detail screen to a FortuneViewModel and an ObservableBoolean loading flag
 * through a dirty-bit set. Setters and change handlers OR bits into mDirtyFlags and request a
 * rebind: 1 for predictions, 2 loading, 4 the selected-type list, 8 the message, 16 the view model
 * and 32 a full rebind. executeBindings snapshots and clears them, reads each LiveData, registers
 * it in its slot, and updates visibility, texts and the item list. The loading flag switches
 * between the empty view and the detail layout.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R;
import com.dormeren.app.ui.predictions.entity.Fortune;
import com.dormeren.app.ui.predictions.entity.FortunePrediction;

import app.prediction.FortuneViewModel;

import java.util.List;

public final class FortuneDetailBinding2 extends ScrollListBinding {
	public long mDirtyFlags;
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public final LinearLayout detailLayout;
	public final AppCompatTextView reportText;
	public final AppCompatTextView titleText;
	public final AppCompatTextView luaText;
	public FortuneDetailBinding2(View view) {
		// 9 is the slot count, so the private constructor can cast objArr indexes 0 to 8.
		this(view, ViewDataBinding.mapBindings(null, view, 9, null, VIEW_IDS));
	}

	private FortuneDetailBinding2(View view, Object[] objArr) {
		super(null, view, (AppCompatButton) objArr[8], (NestedScrollView) objArr[0], (LinearLayout) objArr[7], (LinearLayout) objArr[4], (RecyclerView) objArr[2]);
		this.mDirtyFlags = -1L;
		this.scrollView.setTag(null);
		this.emptyView.setTag(null);
		this.contentLayout.setTag(null);
		this.detailLayout = (LinearLayout) objArr[1];
		this.detailLayout.setTag(null);
		this.reportText = (AppCompatTextView) objArr[3];
		this.reportText.setTag(null);
		this.titleText = (AppCompatTextView) objArr[5];
		this.titleText.setTag(null);
		this.luaText = (AppCompatTextView) objArr[6];
		this.luaText.setTag(null);
		this.itemList.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
	static {
		// The continue button is found by id into slot 8, which the constructor passes to the
		// superclass as its button.
		VIEW_IDS.put(R.id.btn_continue, 8);
	}

	@Override
	public final boolean setVariable(int i, Object obj) {
		// Ids mirror those sent to notifyPropertyChanged by setLoading and setViewModel; any other
		// id returns false.
		if (91 == i) {
			setLoading((ObservableBoolean) obj);
		} else if (180 == i) {
			setViewModel((FortuneViewModel) obj);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public final void setLoading(ObservableBoolean loading) {
		// Slot 1 routes later changes of the flag to onChangeLoading, which sets the same bit 2.
		updateRegistration(1, loading);
		this.loading = loading;
		synchronized (this) {
			this.mDirtyFlags |= 2;
		}
		notifyPropertyChanged(91);
		requestRebind();
	}

	@Override
	public final void setViewModel(FortuneViewModel viewModel) {
		// No registration here; the three LiveData are registered in slots 0, 2 and 3 during
		// executeBindings.
		this.viewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 16;
		}
		notifyPropertyChanged(180);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		ObservableBoolean loading = this.loading;
		FortuneViewModel viewModel = this.viewModel;
		boolean isLoading;
		boolean notLoading;
		// 34 is 32 plus 2; a null loading flag counts as not loading, so the detail layout shows
		// and the empty view hides.
		if ((dirtyFlags & 34) != 0) {
			if (loading != null) {
				isLoading = loading.get();
			} else {
				isLoading = false;
			}
			notLoading = !isLoading;
		} else {
			isLoading = false;
			notLoading = false;
		}
		String luaTitle = null;
		String lua = null;
		boolean luaTitleEmpty = false;
		boolean hasLua = false;
		List items = null;
		boolean hasItems = false;
		String report = null;
		// 61 ORs 49, 52 and 56, each of which is 32 and 16 plus one LiveData bit (1, 4 or 8), so a
		// new view model or a full rebind re-reads all three.
		if ((dirtyFlags & 61) != 0) {
			long fortuneDirty = dirtyFlags & 49;
			if (fortuneDirty != 0) {
				LiveData fortuneData;
				if (viewModel != null) {
					fortuneData = viewModel.predictionsLiveData;
				} else {
					fortuneData = null;
				}
				updateLiveDataRegistration(0, fortuneData);
				Fortune value = fortuneData != null ? (Fortune) fortuneData.getValue() : null;
				// With no Fortune both strings stay null, so hasLua is false and contentLayout is
				// hidden.
				if (value != null) {
					luaTitle = value.getLuaTitle();
					lua = value.getLua();
				}
				luaTitleEmpty = TextUtils.isEmpty(luaTitle);
				boolean luaEmpty = TextUtils.isEmpty(lua);
				if (fortuneDirty != 0) {
					dirtyFlags = luaTitleEmpty ? dirtyFlags | 128 : dirtyFlags | 64;
				}
				hasLua = !luaEmpty;
			}
			if ((dirtyFlags & 52) != 0) {
				LiveData itemsData;
				if (viewModel != null) {
					itemsData = viewModel.selectedTypeLiveData;
				} else {
					itemsData = null;
				}
				updateLiveDataRegistration(2, itemsData);
				items = itemsData != null ? (List) itemsData.getValue() : null;
				// A null list and an empty list both give hasItems false, which hides itemList.
				hasItems = (items != null ? items.size() : 0) > 0;
			}
			if ((dirtyFlags & 56) != 0) {
				LiveData predictionData;
				if (viewModel != null) {
					predictionData = viewModel.messageLiveData;
				} else {
					predictionData = null;
				}
				updateLiveDataRegistration(3, predictionData);
				FortunePrediction prediction = predictionData != null ? (FortunePrediction) predictionData.getValue() : null;
				// report stays null when either the LiveData or its value is missing, which clears
				// reportText.
				report = prediction != null ? prediction.getReport() : null;
			}
		}
		long fortuneFlags = dirtyFlags & 49;
		// An empty lua title falls back to the default moon phase text
		String displayTitle = fortuneFlags != 0 ? (luaTitleEmpty ? this.titleText.getResources().getString(R.string.disseminating_moon) : luaTitle) : null;
		if ((dirtyFlags & 34) != 0) {
			// emptyView and detailLayout get opposite visibility from the same flag.
			BindingAdapters.setVisible(this.emptyView, isLoading);
			BindingAdapters.setVisible(this.detailLayout, notLoading);
		}
		if (fortuneFlags != 0) {
			// contentLayout depends only on whether lua has text, not on the title.
			BindingAdapters.setVisible(this.contentLayout, hasLua);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, displayTitle);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.luaText, lua);
		}
		if ((dirtyFlags & 56) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportText, report);
		}
		if ((dirtyFlags & 52) != 0) {
			BindingAdapters.setModels(this.itemList, items);
			BindingAdapters.setVisible(this.itemList, hasItems);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 32 alone runs every block in executeBindings, since each mask tested there (34, 61,
			// 49, 52, 56) contains 32.
			this.mDirtyFlags = 32L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int i, Object observable, int i2) {
		switch (i) {
			case 0:
				return onChangeViewModelPredictionsLiveData((MutableLiveData) observable, i2);
			case 1:
				return onChangeLoading((ObservableBoolean) observable, i2);
			case 2:
				return onChangeViewModelSelectedTypeLiveData((MutableLiveData) observable, i2);
			case 3:
				return onChangeViewModelMessageLiveData((MutableLiveData) observable, i2);
			default:
				return false;
		}
	}

	private boolean onChangeViewModelPredictionsLiveData(MutableLiveData data, int i) {
		// Only a whole-value change (property id 0) marks the bit; other ids return false.
		if (i == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLoading(ObservableBoolean loading, int i) {
		if (i == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelSelectedTypeLiveData(MutableLiveData data, int i) {
		if (i == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 4;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelMessageLiveData(MutableLiveData data, int i) {
		// Bit 8 is tested only by masks 56 and 61, so a message change updates reportText alone.
		if (i == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 8;
			}
			return true;
		}
		return false;
	}
}
