/*
 * Keeps the album picker header in step with a CreatePostViewModel. setPagerAdapter stores the
 * model and flags it, and executeBindings reads the model's media-picker list and folder LiveData
 * to set the next button's enabled state, label and color and the folder name text. onFieldChange
 * flags whichever of the two LiveData reported a change. All paths share dirtyFlags: bit 1 is the
 * list, 2 the folder, 4 the model and 8 a full refresh, and the flags are read and cleared under
 * the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.post.publish.CreatePostViewModel;

import com.dormeren.app.R;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.List;

public final class AlbumBinding extends AlbumBindingBase {
    /**
     * Maps layout view ids to slot indices in the bindings array; the static block at the end
     * fills it once.
     */
    public static final SparseIntArray ID_INDEX_MAP = new SparseIntArray();
    /**
     * Bits above 8 are never stored here; executeBindings sets them only on its local copy.
     */
    public long dirtyFlags;

    public AlbumBinding(DataBindingComponent bindingComponent, View view, TabLayout tabLayout, ViewPager2 viewPager, AppCompatTextView nextButton,
                        AppCompatTextView folderNameText, AppCompatImageView titleFolderNameArrow, AppCompatImageView titleBack,
                        LinearLayout titleFolderNameLayout, FrameLayout titleLayout) {
        super(bindingComponent, view, tabLayout, viewPager, nextButton, folderNameText, titleFolderNameArrow, titleBack,
            titleFolderNameLayout, titleLayout);
    }

    @Override
    public boolean setVariable(int id, Object data) {
        // 179 is the id of the model variable; any other id returns false, meaning it was not
        // handled.
        if (179 == id) {
            this.setPagerAdapter((CreatePostViewModel) data);
            return true;
        }
        return false;
    }

    @Override
    public void setPagerAdapter(CreatePostViewModel pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
        synchronized (this) {
            // Bit 4 falls in both mask 13 and mask 14, so a new model refreshes the button and the
            // folder name.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(179);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        // Snapshot-and-clear under the lock means a change flagged while this pass runs is kept
        // for the next pass.
        synchronized (this) {
            mDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        CreatePostViewModel viewModel = this.pagerAdapter;
        LiveData<?> mediaPickerLiveData = null;
        String folderName = null;
        boolean nextButtonEnabled = false;
        int count = 0;
        boolean noMedia = false;
        int selectedColor = 0;
        LiveData<?> contentLive = null;
        if ((15L & mDirtyFlags) != 0) {
            if ((13L & mDirtyFlags) != 0) {
                if (viewModel != null) {
                    mediaPickerLiveData = viewModel.getMediaPicker();
                }
                // The list is observed in slot 0, which is the id onFieldChange receives for it.
                updateLiveDataRegistration(0, mediaPickerLiveData);
                List<?> value = mediaPickerLiveData != null ? (List<?>) mediaPickerLiveData.getValue() : null;
                // A missing model, LiveData or value counts as zero items. Example: a list of 3
                // gives an enabled c_green_main button labelled next_count with 3, while an empty
                // list gives a disabled c_green_light button labelled next.
                count = value != null ? value.size() : 0;
                noMedia = count == 0;
                int countZero = count > 0 ? 1 : 0;
                // Extra bits decide below which label and color are used
                if ((13L & mDirtyFlags) != 0) {
                    // Bit 16 (there is media) is the only one of this pair read later, to format
                    // the count label.
                    mDirtyFlags |= noMedia ? (long)32 : (long)16;
                }
                if ((13L & mDirtyFlags) != 0) {
                    mDirtyFlags |= countZero != 0 ? (long)128 : (long)64;
                }
                AppCompatTextView nextButtonView = this.nextButton;
                selectedColor = getColorFromResource(nextButtonView, countZero != 0 ? R.color.c_green_main : R.color.c_green_light);
                nextButtonEnabled = countZero != 0;
            }
            if ((14L & mDirtyFlags) != 0) {
                if (viewModel != null) {
                    contentLive = viewModel.getContentLive();
                }
                updateLiveDataRegistration(1, contentLive);
                LocalMediaFolder folder = contentLive != null ? (LocalMediaFolder) contentLive.getValue() : null;
                if (folder != null) {
                    folderName = folder.getFolderName();
                }
            }
        }
        String nextCountText = (16L & mDirtyFlags) != 0
            ? this.nextButton.getResources().getString(R.string.next_count, count)
            : null;
        String nextLabel = null;
        if ((13L & mDirtyFlags) != 0) {
            nextLabel = noMedia ? this.nextButton.getResources().getString(R.string.next) : nextCountText;
        }
        if ((13L & mDirtyFlags) != 0) {
            // The three button properties change together under mask 13, so a folder-only change
            // (bit 2) leaves the button alone.
            this.nextButton.setEnabled(nextButtonEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, nextLabel);
            this.nextButton.setTextColor(selectedColor);
        }
        if ((14L & mDirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderNameText, folderName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies inside masks 13 and 14, so the next pass rewrites every bound view.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int mLocalFieldId, Object boundLocalTarget, int status) {
        // Local id 0 is the media-picker list and 1 is the folder. Only status 0 sets a bit, and
        // returning true asks the base class for a rebind.
        if (mLocalFieldId != 0) {
            if (mLocalFieldId != 1) {
                return false;
            }
            MutableLiveData<LocalMediaFolder> liveData = (MutableLiveData<LocalMediaFolder>) boundLocalTarget;
            if (status == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
        } else {
            MutableLiveData<?> liveData = (MutableLiveData<?>) boundLocalTarget;
            if (status == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    static {
        ID_INDEX_MAP.put(R.id.titleLayout, 3);
        ID_INDEX_MAP.put(R.id.titleFolderNameLayout, 4);
        ID_INDEX_MAP.put(R.id.titleFolderNameArrow, 5);
        ID_INDEX_MAP.put(R.id.titleBack, 6);
        ID_INDEX_MAP.put(R.id.albumTabLayout, 7);
        ID_INDEX_MAP.put(R.id.albumViewPager2, 8);
    }
}
