/*
 * Drives the onboarding login screen from a LoginViewModel and a loading flag. It fills the title
 * and both inputs from LiveData, picks the search input or the phone layout by login type, and
 * shows or hides views by the loading flag. The confirm button is enabled only when the input that
 * matches the type has more than two characters. Setters and field-change callbacks raise bits in
 * mDirtyFlags. executeBindings clears those bits under the lock, adds local bits for intermediate
 * results, and updates only the views whose sources are dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.dormeren.app.R;
import com.google.android.material.tabs.TabLayout;
import com.zhpan.indicator.IndicatorView;

import app.login.LoginViewModel;

public final class OnboardingLoginBinding extends TabbedPagerBaseBinding {
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	/**
	 * Attached to searchInput as its text-change listener on a full refresh; mCallback2 serves
	 * secondSearchInput the same way.
	 */
	public final LiveTypeListener mCallback1 = new LiveTypeListener(this, 27);
	public final LinearLayout signInWaysLayout;
	public final LinearLayout loginFormLayout;
	public final LiveTypeListener mCallback2 = new LiveTypeListener(this, 25);
	/**
	 * Bits 1, 2, 4 and 8 mark the loginType, titleText, secondSearchText and searchText LiveData,
	 * 16 the loading flag, 32 the view model and 64 a full refresh. The constructor's
	 * invalidateAll replaces the -1 start value with 64.
	 */
	public long mDirtyFlags = -1L;
	public final FrameLayout inputFrame;
	public final LinearLayout phoneLoginLayout;

	static {
		sViewsWithIds.put(R.id.onboarding_guid, 12);
		sViewsWithIds.put(R.id.onboarding_guid_indicator, 13);
		sViewsWithIds.put(R.id.loginText, 14);
		sViewsWithIds.put(R.id.loginLayout, 15);
		sViewsWithIds.put(R.id.googleLoginSmall, 16);
		sViewsWithIds.put(R.id.facebookLoginSmall, 17);
		sViewsWithIds.put(R.id.phoneLoginSmall, 18);
		sViewsWithIds.put(R.id.emailLoginSmall, 19);
		sViewsWithIds.put(R.id.privacyLayout, 20);
		sViewsWithIds.put(R.id.privacyCheckBox, 21);
		sViewsWithIds.put(R.id.terms_and_policy, 22);
	}

	public OnboardingLoginBinding(View view) {
		// mapBindings fills 23 slots: slots 12 to 22 come from the id table, and slot 0 is the
		// root.
		this(view, ViewDataBinding.mapBindings(null, view, 23, null, sViewsWithIds));
	}

	private OnboardingLoginBinding(View view, Object[] objArr) {
		super(null, view, (AppCompatTextView)objArr[6], (AppCompatEditText)objArr[8], (LinearLayout)objArr[19], (LinearLayout)objArr[2], (AppCompatImageView)objArr[17], (LinearLayout)objArr[1], (AppCompatImageView)objArr[16], (ViewPager2)objArr[12], (IndicatorView)objArr[13], (LinearLayout)objArr[18], (AppCompatEditText)objArr[7], (AppCompatCheckBox)objArr[21], (LinearLayout)objArr[20], (AppCompatButton)objArr[9], (TabLayout)objArr[3], (AppCompatTextView)objArr[22]);
		// Tags are cleared once the views are mapped, then setRootTag marks the root and
		// invalidateAll schedules the first full bind.
		titleView.setTag(null);
		searchInput.setTag(null);
		privacyLayout.setTag(null);
		phoneLoginSmall.setTag(null);
		((ConstraintLayout)objArr[0]).setTag(null);
		loginFormLayout = (LinearLayout)objArr[10];
		loginFormLayout.setTag(null);
		signInWaysLayout = (LinearLayout)objArr[11];
		signInWaysLayout.setTag(null);
		inputFrame = (FrameLayout)objArr[4];
		inputFrame.setTag(null);
		phoneLoginLayout = (LinearLayout)objArr[5];
		phoneLoginLayout.setTag(null);
		secondSearchInput.setTag(null);
		confirmButton.setTag(null);
		tabLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 64L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0L;
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		ObservableBoolean observableBoolean = loadingFlag;
		LoginViewModel viewModel = this.tabState;
		// Mask 97 is loginType, the view model or a full refresh; any of these means the type must
		// be read again.
		long typeDirty = dirtyFlags & 97L;
		boolean isLoading;
		boolean isLoadingFalse;
		if ((dirtyFlags & 80L) != 0L) {
			isLoading = observableBoolean != null ? observableBoolean.get() : false;
			isLoadingFalse = !isLoading;
		} else {
			isLoading = false;
			isLoadingFalse = false;
		}
		String title = null;
		String query = null;
		String secondQuery = null;
		Integer type = null;
		LiveData<Integer> typeData = null;
		LiveData<String> queryData = null;
		boolean isTypeOne = false;
		boolean isNotTypeOne = false;
		boolean secondQueryLong = false;
		// Mask 111 joins every LiveData, view-model and refresh bit, so this block is skipped when
		// only the loading flag changed.
		if ((dirtyFlags & 111L) != 0L) {
			if (typeDirty != 0L) {
				typeData = viewModel != null ? viewModel.loginType : null;
				// Registering as local field 0 makes later loginType changes arrive as
				// onFieldChange(0), which raises bit 1. Fields 1 to 3 below work the same way.
				updateLiveDataRegistration(0, typeData);
				type = typeData != null ? typeData.getValue() : null;
				// safeUnbox turns a null type into 0, so a missing type counts as neither type 1
				// nor type 2.
				int typeValue = ViewDataBinding.safeUnbox(type);
				isTypeOne = typeValue == 1;
				isNotTypeOne = typeValue != 1;
			}
			if ((dirtyFlags & 98L) != 0L) {
				LiveData<String> titleData = viewModel != null ? viewModel.titleText : null;
				updateLiveDataRegistration(1, titleData);
				title = titleData != null ? titleData.getValue() : null;
			}
			if ((dirtyFlags & 109L) != 0L) {
				LiveData<String> secondQueryData = viewModel != null ? viewModel.secondSearchText : null;
				updateLiveDataRegistration(2, secondQueryData);
				secondQuery = secondQueryData != null ? secondQueryData.getValue() : null;
				// A second query longer than two characters raises bit 1024, otherwise 512. For
				// example, four characters raise 1024 and two raise 512.
				secondQueryLong = (secondQuery != null ? secondQuery.length() : 0) > 2;
				if ((dirtyFlags & 109L) != 0L) {
					if (secondQueryLong) {
						dirtyFlags |= 1024L;
					} else {
						dirtyFlags |= 512L;
					}
				}
			}
			if ((dirtyFlags & 104L) != 0L) {
				queryData = viewModel != null ? viewModel.searchText : null;
				updateLiveDataRegistration(3, queryData);
				if (queryData != null) {
					query = queryData.getValue();
				}
			}
		}
		// the login type is only needed here when the second input is long enough
		if ((dirtyFlags & 1024L) != 0L) {
			// When only secondSearchText changed, the type block above was skipped, so the type is
			// read and registered here.
			if (viewModel != null) {
				typeData = viewModel.loginType;
			}
			updateLiveDataRegistration(0, typeData);
			if (typeData != null) {
				type = typeData.getValue();
			}
			isTypeOne = ViewDataBinding.safeUnbox(type) == 1;
		}
		long enabledDirty = dirtyFlags & 109L;
		boolean secondReady;
		if (enabledDirty != 0L) {
			// secondReady holds only for login type 1 with a long second query. Bit 256 records it
			// and bit 128 the opposite, and 128 sends the search query through its own check
			// below.
			secondReady = secondQueryLong ? isTypeOne : false;
			if (enabledDirty != 0L) {
				if (secondReady) {
					dirtyFlags |= 256L;
				} else {
					dirtyFlags |= 128L;
				}
			}
		} else {
			secondReady = false;
		}
		long queryDirty = dirtyFlags & 128L;
		boolean queryLong;
		// Bit 128 can be set when searchText did not change, which leaves queryData unread above,
		// so it is fetched here. A query longer than two characters raises 4096, otherwise 2048.
		if (queryDirty != 0L) {
			if (viewModel != null) {
				queryData = viewModel.searchText;
			}
			updateLiveDataRegistration(3, queryData);
			if (queryData != null) {
				query = queryData.getValue();
			}
			queryLong = (query != null ? query.length() : 0) > 2;
			if (queryDirty != 0L) {
				if (queryLong) {
					dirtyFlags |= 4096L;
				} else {
					dirtyFlags |= 2048L;
				}
			}
		} else {
			queryLong = false;
		}
		boolean queryReady;
		if ((dirtyFlags & 4096L) != 0L) {
			if (viewModel != null) {
				typeData = viewModel.loginType;
			}
			updateLiveDataRegistration(0, typeData);
			// queryReady needs login type 2. With no view model every source is null and safeUnbox
			// gives 0, so it stays false.
			queryReady = ViewDataBinding.safeUnbox(typeData != null ? typeData.getValue() : type) == 2;
		} else {
			queryReady = false;
		}
		if ((dirtyFlags & 128L) == 0L || !queryLong) {
			queryReady = false;
		}
		long buttonDirty = dirtyFlags & 109L;
		boolean canSubmit;
		if (buttonDirty != 0L) {
			// Example: type 2, an empty second input and a three-character query give bit 128,
			// then bit 4096, then queryReady true, so the button is enabled. The same inputs with
			// type 1 leave it disabled.
			canSubmit = secondReady ? true : queryReady;
		} else {
			canSubmit = false;
		}
		if ((dirtyFlags & 98L) != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
		}
		if ((dirtyFlags & 104L) != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, query);
		}
		if ((dirtyFlags & 97L) != 0L) {
			// Type 1 shows the phone layout and hides the search input; any other type, including
			// a missing one, does the reverse.
			BindingAdapters.setVisible(this.searchInput, isNotTypeOne);
			BindingAdapters.setVisible(this.phoneLoginLayout, isTypeOne);
		}
		if ((dirtyFlags & 64L) != 0L) {
			// Only invalidateAll raises bit 64, so the watchers are attached on full refreshes
			// alone.
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.mCallback1);
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondSearchInput, null, null, null, this.mCallback2);
		}
		// The first two views show while loading, and signInWaysLayout also shows while
		// loading. The remaining views show only when not loading.
		if ((dirtyFlags & 80L) != 0L) {
			BindingAdapters.setVisible(this.privacyLayout, isLoading);
			BindingAdapters.setVisible(this.phoneLoginSmall, isLoading);
			BindingAdapters.setVisible(this.loginFormLayout, isLoadingFalse);
			BindingAdapters.setVisible(this.signInWaysLayout, isLoading);
			BindingAdapters.setVisible(this.inputFrame, isLoadingFalse);
			BindingAdapters.setVisible(this.confirmButton, isLoadingFalse);
			BindingAdapters.setVisible(this.tabLayout, isLoadingFalse);
		}
		if ((dirtyFlags & 100L) != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondSearchInput, secondQuery);
		}
		if (buttonDirty != 0L) {
			// Mask 109 is either input, the type, the view model or a full refresh; a change to
			// titleText alone leaves the button as it is.
			this.confirmButton.setEnabled(canSubmit);
		}
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// one dirty bit per observed field
		long flag;
		switch (localFieldId) {
		case 0 :
			flag = 1L;
			break;
		case 1 :
			flag = 2L;
			break;
		case 2 :
			flag = 4L;
			break;
		case 3 :
			flag = 8L;
			break;
		case 4 :
			flag = 16L;
			break;
		default:
			return false;
		}
		// Only whole-object notifications, with field id 0, mark the field dirty; other field ids
		// are reported as unhandled.
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			mDirtyFlags |= flag;
		}
		return true;
	}

	@Override
	public final void setTabState(LoginViewModel tabState) {
		this.tabState = tabState;
		synchronized (this) {
			mDirtyFlags |= 32L;
		}
		// Bit 32 is in every LiveData mask, so all four are read and re-registered from the new
		// view model on the next bind.
		notifyPropertyChanged(92);
		requestRebind();
	}

	@Override
	public final void setLoading(ObservableBoolean loadingFlag) {
		// The flag is registered as local field 4 before it is stored, so its later changes raise
		// bit 16 through onFieldChange.
		updateRegistration(4, loadingFlag);
		this.loadingFlag = loadingFlag;
		synchronized (this) {
			mDirtyFlags |= 16L;
		}
		notifyPropertyChanged(159);
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		if (159 == variableId) {
			setLoading((ObservableBoolean)variable);
		} else if (92 != variableId) {
			return false;
		} else {
			setTabState((LoginViewModel)variable);
		}
		return true;
	}
}
