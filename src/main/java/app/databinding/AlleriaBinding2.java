/*
 * Binds a post-editor layout to a PublishViewModel, an ObservableField holding the input text and
 * an ObservableBoolean editable flag, tracking pending work in one long bit set. Setters and
 * change handlers only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, reads the observables and LiveData, registers each LiveData in
 * its slot, and pushes text, visibility, enabled state and lists onto the views. Bit 1 is
 * location, 2 input text, 4 editable, 8 media, 16 live status, 32 content, 64 title, 128 the view
 * model and 256 a full rebind. Bits 512 to 4096 are added only inside executeBindings.
 */
package app.databinding;

import app.challenge.ui.StringUtils;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R;
import com.dormeren.app.ui.alleria.entity.UserLocation;
import com.dormeren.app.widgets.SimpleTitle;
import com.hendraanggrian.appcompat.socialview.widget.SocialEditText;

import androidx.databinding.InverseBindingListener;
import app.post.publish.PublishViewModel;

import java.util.List;

public final class AlleriaBinding2 extends PostEditorBinding {
	public final InverseBindingListener mentionsCallback;
	public final LiveTypeListener hashtagsCallback;
	public long mDirtyFlags;
	/**
	 * Maps layout ids to slots of the array that mapBindings fills; views found by these ids land
	 * in slots 13, 14 and 15.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	public final LinearLayout locationLayout;
	public final AppCompatTextView locationText;
	public final AppCompatTextView mentionsCount;
	public final AppCompatTextView hashtagsCount;
	public AlleriaBinding2(View view) {
		// 16 is the slot count, so the private constructor can cast objArr indexes 0 to 15.
		this(view, ViewDataBinding.mapBindings(null, view, 16, null, VIEW_IDS));
	}

	private AlleriaBinding2(View view, Object[] objArr) {
		super(null, view, (AppCompatTextView) objArr[7], (AppCompatTextView) objArr[6], (LinearLayout) objArr[14], (AppCompatButton) objArr[12], (AppCompatTextView) objArr[15], (RecyclerView) objArr[2], (SocialEditText) objArr[5], (AppCompatEditText) objArr[3], (RecyclerView) objArr[9], (SimpleTitle) objArr[1]);
		// Attached below as the content editor's after-text-changed listener; copies the editor
		// text into viewModel.content, and does nothing while no view model is set.
		this.mentionsCallback = () -> {
			if (viewModel != null) viewModel.content.setValue(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentEditor));
		};
		this.hashtagsCallback = new LiveTypeListener(this, 23);
		// Overwritten with 256 by the invalidateAll call at the end of this constructor, which
		// schedules the first full bind.
		this.mDirtyFlags = -1L;
		this.titleLabel.setTag(null);
		this.countLabel.setTag(null);
		this.publishButton.setTag(null);
		((FrameLayout) objArr[0]).setTag(null);
		this.locationText = (AppCompatTextView) objArr[10];
		this.locationText.setTag(null);
		this.locationLayout = (LinearLayout) objArr[11];
		this.locationLayout.setTag(null);
		this.mentionsCount = (AppCompatTextView) objArr[4];
		this.mentionsCount.setTag(null);
		this.hashtagsCount = (AppCompatTextView) objArr[8];
		this.hashtagsCount.setTag(null);
		this.mediaList.setTag(null);
		this.contentEditor.setTag(null);
		this.titleEditor.setTag(null);
		this.suggestionList.setTag(null);
		this.titleBar.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
	static {
		VIEW_IDS.put(R.id.nestedScrollView, 13);
		VIEW_IDS.put(R.id.btnLocation, 14);
		VIEW_IDS.put(R.id.communityGuidelines, 15);
	}

	@Override
	public final boolean setVariable(int i, Object obj) {
		// Matches the ids each setter sends to notifyPropertyChanged; an unknown id changes
		// nothing and returns false.
		if (64 == i) {
			setEditorTitle((ObservableField) obj);
		} else if (143 == i) {
			setUser((ObservableBoolean) obj);
		} else if (113 == i) {
			setAuthor((PublishViewModel) obj);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public final void setEditorTitle(ObservableField inputText) {
		// Slot 1 ties this field to onFieldChange case 1, so later changes to its value set bit 2
		// through onChangeInputText.
		updateRegistration(1, inputText);
		this.titleField = inputText;
		synchronized (this) {
			this.mDirtyFlags |= 2;
		}
		notifyPropertyChanged(64);
		requestRebind();
	}

	@Override
	public final void setAuthor(PublishViewModel viewModel) {
		// There is no registration here; the view model's LiveData are registered one by one
		// inside executeBindings, in slots 0 and 3 to 6.
		this.viewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 128;
		}
		notifyPropertyChanged(113);
		requestRebind();
	}

	@Override
	public final void setUser(ObservableBoolean editable) {
		// Slot 2 routes later changes to onChangeEditable, which sets the same bit 4 as this
		// setter.
		updateRegistration(2, editable);
		this.editable = editable;
		synchronized (this) {
			this.mDirtyFlags |= 4;
		}
		notifyPropertyChanged(143);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Snapshot and reset happen under the lock, so bits set by a setter or observer while
			// the views are being updated stay pending for the next pass instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		ObservableField inputText = this.titleField;
		ObservableBoolean editable = this.editable;
		PublishViewModel viewModel = this.viewModel;
		// 402 is 256, 128, 16 and 2: a full rebind, a new view model, a live status change or an
		// input text change. Empty text adds bit 512, otherwise 1024; only 1024 is read later, to
		// decide whether to count suggestions.
		long inputTextFlags = dirtyFlags & 402;
		boolean hasInputText;
		if (inputTextFlags != 0) {
			boolean inputTextEmpty = TextUtils.isEmpty(inputText != null ? (String) inputText.get() : null);
			hasInputText = !inputTextEmpty;
			if (inputTextFlags != 0) {
				dirtyFlags = inputTextEmpty ? dirtyFlags | 512 : dirtyFlags | 1024;
			}
		} else {
			hasInputText = false;
		}
		boolean isEditable = false;
		// 260 is 256 plus the editable bit 4; with no ObservableBoolean the flag stays false and
		// the location row, media list and title bar are hidden.
		if ((dirtyFlags & 260) != 0 && editable != null) {
			isEditable = editable.get();
		}
		String locationName = null;
		List mediaItems = null;
		LiveData suggestionsData = null;
		List suggestions = null;
		LiveData contentData = null;
		String content = null;
		String contentCount = null;
		String title = null;
		String titleCount = null;
		boolean hasTitle = false;
		// 505 ORs every mask below (385, 392, 400, 416, 480). Each inner block fetches one
		// LiveData from the view model, registers it in its slot so onFieldChange can mark it
		// dirty later, and reads its current value, with null standing for a missing view model or
		// value.
		if ((dirtyFlags & 505) != 0) {
			if ((dirtyFlags & 385) != 0) {
				LiveData locationData;
				if (viewModel != null) {
					locationData = viewModel.location;
				} else {
					locationData = null;
				}
				updateLiveDataRegistration(0, locationData);
				UserLocation value = locationData != null ? (UserLocation) locationData.getValue() : null;
				locationName = value != null ? value.getDisplayName() : null;
			}
			if ((dirtyFlags & 392) != 0) {
				LiveData mediaData;
				if (viewModel != null) {
					mediaData = viewModel.media;
				} else {
					mediaData = null;
				}
				updateLiveDataRegistration(3, mediaData);
				mediaItems = mediaData != null ? (List) mediaData.getValue() : null;
			}
			if ((dirtyFlags & 400) != 0) {
				if (viewModel != null) {
					suggestionsData = viewModel.getLiveStatus();
				}
				updateLiveDataRegistration(4, suggestionsData);
				suggestions = suggestionsData != null ? (List) suggestionsData.getValue() : null;
			}
			if ((dirtyFlags & 416) != 0) {
				if (viewModel != null) {
					contentData = viewModel.content;
				}
				updateLiveDataRegistration(5, contentData);
				content = contentData != null ? (String) contentData.getValue() : null;
				// For content "hello" the count is built from 5 and "/25000"; null content counts
				// as 0.
				contentCount = StringUtils.concat(content != null ? content.length() : 0, "/25000");
			}
			// 480 adds content bit 32 to the title bits, so a content change also re-reads the
			// title and its emptiness, which the publish button depends on.
			long titleDirty = dirtyFlags & 480;
			if (titleDirty != 0) {
				LiveData titleData;
				if (viewModel != null) {
					titleData = viewModel.title;
				} else {
					titleData = null;
				}
				updateLiveDataRegistration(6, titleData);
				title = titleData != null ? (String) titleData.getValue() : null;
				boolean titleEmpty = TextUtils.isEmpty(title);
				hasTitle = !titleEmpty;
				if (titleDirty != 0) {
					// A non-empty title adds 4096, which below triggers reading content to compute
					// hasContent; an empty title leaves hasContent false, so publishing stays
					// disabled.
					dirtyFlags = titleEmpty ? dirtyFlags | 2048 : dirtyFlags | 4096;
				}
				// The counter is built only when the title, the view model or a full rebind is
				// dirty (448); a content-only change leaves it null, and it is then not written.
				titleCount = (dirtyFlags & 448) != 0 ? StringUtils.concat(title != null ? title.length() : 0, "/50") : null;
			}
		}
		boolean hasSuggestions = false;
		boolean hasContent = false;
		// 5120 is 1024 plus 4096, the two bits added above for non-empty input text and a
		// non-empty title.
		if ((dirtyFlags & 5120) != 0) {
			if ((dirtyFlags & 1024) != 0) {
				if (viewModel != null) {
					// Fetched again because the earlier read ran only under mask 400; a change to
					// the input text alone (bit 2) reaches this point with suggestions still null.
					suggestionsData = viewModel.getLiveStatus();
				}
				updateLiveDataRegistration(4, suggestionsData);
				if (suggestionsData != null) {
					suggestions = (List) suggestionsData.getValue();
				}
				hasSuggestions = (suggestions != null ? suggestions.size() : 0) > 0;
			}
			if ((dirtyFlags & 4096) != 0) {
				if (viewModel != null) {
					contentData = viewModel.content;
				}
				updateLiveDataRegistration(5, contentData);
				if (contentData != null) {
					content = (String) contentData.getValue();
				}
				hasContent = !TextUtils.isEmpty(content);
			}
		}
		// Suggestions are shown only while there is input text and the list is not empty
		long suggestionsFlags = dirtyFlags & 402;
		if (suggestionsFlags == 0 || !hasInputText) {
			hasSuggestions = false;
		}
		// Publishing needs both a title and content
		long publishFlags = dirtyFlags & 480;
		boolean publishEnabled = publishFlags != 0 && hasTitle && hasContent;
		// Only a full rebind (256) sets the static labels and attaches the two text watchers, so
		// they are wired once per invalidateAll rather than on every change.
		if ((dirtyFlags & 256) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, "@" + this.titleLabel.getResources().getString(R.string.mentions));
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countLabel, "#" + this.countLabel.getResources().getString(R.string.hashtags));
			// Only the after-text-changed slot is filled. TextViewBindingAdapter.setText skips
			// unchanged text, which keeps the editor from being rewritten when its own edit comes
			// back through viewModel.content.
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEditor, null, null, null, this.mentionsCallback);
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEditor, null, null, null, this.hashtagsCallback);
		}
		// Skipped when none of the 480 bits are dirty, so the button keeps its previous state
		// rather than being disabled.
		if (publishFlags != 0) {
			this.publishButton.setEnabled(publishEnabled);
		}
		if ((dirtyFlags & 385) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, locationName);
		}
		if ((dirtyFlags & 260) != 0) {
			BindingAdapters.setVisible(this.locationLayout, isEditable);
			BindingAdapters.setVisible(this.mediaList, isEditable);
			BindingAdapters.setVisible(this.titleBar, isEditable);
		}
		if ((dirtyFlags & 448) != 0) {
			// The title counter goes to mentionsCount and, further down, the content counter to
			// hashtagsCount.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mentionsCount, titleCount);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEditor, title);
		}
		if ((dirtyFlags & 416) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hashtagsCount, contentCount);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEditor, content);
		}
		if ((dirtyFlags & 392) != 0) {
			BindingAdapters.setModels(this.mediaList, mediaItems, null);
		}
		if (suggestionsFlags != 0) {
			BindingAdapters.setVisible(this.suggestionList, hasSuggestions);
		}
		if ((dirtyFlags & 400) != 0) {
			BindingAdapters.setModels(this.suggestionList, suggestions, null);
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
			// Setting only 256 is enough for a full pass, because every mask tested in
			// executeBindings includes 256 except 5120, whose bits the earlier blocks add.
			this.mDirtyFlags = 256L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int i, Object observable, int i2) {
		// The case number is the slot given to updateRegistration or updateLiveDataRegistration;
		// each handler turns slot n into bit 2^n.
		switch (i) {
			case 0:
				return onChangeViewModelLocation((MutableLiveData) observable, i2);
			case 1:
				return onChangeInputText((ObservableField) observable, i2);
			case 2:
				return onChangeEditable((ObservableBoolean) observable, i2);
			case 3:
				return onChangeViewModelMedia((MutableLiveData) observable, i2);
			case 4:
				return onChangeViewModelLiveStatus((MutableLiveData) observable, i2);
			case 5:
				return onChangeViewModelContent((MutableLiveData) observable, i2);
			case 6:
				return onChangeViewModelTitle((MutableLiveData) observable, i2);
			default:
				return false;
		}
	}

	private boolean onChangeViewModelLocation(MutableLiveData data, int i) {
		// Only property id 0, a change of the whole value, marks the bit; other ids return false
		// and are ignored.
		if (i == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeInputText(ObservableField inputText, int i) {
		if (i == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeEditable(ObservableBoolean editable, int i) {
		if (i == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 4;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelMedia(MutableLiveData data, int i) {
		if (i == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 8;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelLiveStatus(MutableLiveData data, int i) {
		if (i == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 16;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelContent(MutableLiveData data, int i) {
		if (i == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 32;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelTitle(MutableLiveData data, int i) {
		// Bit 64 feeds masks 448 and 480, so a title change refreshes the title editor, its
		// counter and the publish button.
		if (i == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 64;
			}
			return true;
		}
		return false;
	}
}
