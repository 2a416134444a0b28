/*
 * Concrete binding for one tarot card view, filled from a TarotCard. It shows the card's name, its
 * image (turned 180 degrees when reversed), a position label, a meaning and the reversed meaning,
 * and it switches the label and meaning text on a loading LiveData held by the TarotViewModel.
 * Setters set bit 2 (card) or 4 (reading) and request a rebind; the LiveData is registered inside
 * executeBindings, and its changes come back through onFieldChange as bit 1. invalidateAll sets
 * bit 8, which every view group's mask covers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dormeren.app.R;
import com.dormeren.app.feat.predictions.entity.TarotCard;
import app.prediction.TarotViewModel;

public final class TarotCardBinding2 extends TarotCardBindingBase {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags;
    public final AppCompatTextView nameText;
    public final AppCompatTextView positionText;
    public final AppCompatTextView meaningText;
    public final LinearLayout reversedLayout;
    public final AppCompatTextView reversedMeaningText;

    static {
        // Only the share layout lacks binding expressions; slot 0 is the root and slots 1 to 6 are
        // tagged views, for 8 slots in total.
        VIEW_INDEXES.put(R.id.tarotCardShare, 7);
    }

    public TarotCardBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, VIEW_INDEXES));
    }

    private TarotCardBinding2(View view, Object[] bindings) {
        // The card image (slot 1) and the share layout (slot 7) are held by the base class.
        super(null, view, (ImageFilterView) bindings[1], (LinearLayout) bindings[7]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.nameText = (AppCompatTextView) bindings[2];
        this.nameText.setTag(null);
        this.positionText = (AppCompatTextView) bindings[3];
        this.positionText.setTag(null);
        this.meaningText = (AppCompatTextView) bindings[4];
        this.meaningText.setTag(null);
        this.reversedLayout = (LinearLayout) bindings[5];
        this.reversedLayout.setTag(null);
        this.reversedMeaningText = (AppCompatTextView) bindings[6];
        this.reversedMeaningText.setTag(null);
        this.cardImage.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // 155 and 158 are the card and reading variable ids; any other id returns false.
        if (155 == i) {
            setCard((TarotCard) obj);
            return true;
        } else if (158 != i) {
            return false;
        } else {
            setReading((TarotViewModel) obj);
            return true;
        }
    }

    @Override
    public final void setCard(TarotCard card) {
        // No listener is registered on the card, so edits inside a card already set show only
        // after the next setter call or invalidateAll.
        this.card = card;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(155);
        requestRebind();
    }

    @Override
    public final void setReading(TarotViewModel reading) {
        // The reading's loading LiveData is registered later, in executeBindings, not here.
        this.reading = reading;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(158);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TarotCard tarotCard = this.card;
        TarotViewModel tarotViewModel = this.reading;
        // 0xa covers a card change (2) or a full refresh (8).
        long cardDirty = dirtyFlags & 0xaL;
        boolean reversedVisible = false;
        int direction;
        int rotation;
        String meaningReversed;
        String name;
        String fileName;
        if (cardDirty != 0L) {
            if (tarotCard != null) {
                fileName = tarotCard.getFileName();
                meaningReversed = tarotCard.getMeaningReversed();
                name = tarotCard.getName();
                direction = tarotCard.getDirection();
            } else {
                direction = 0;
                fileName = null;
                meaningReversed = null;
                name = null;
            }
            // Direction 0 means upright; any other value counts as reversed.
            boolean upright = direction == 0;
            if (cardDirty != 0L) {
                if (upright) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x20L) != 0L) {
                if (upright) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // A reversed card is drawn upside down: direction 1, for example, gives rotation 180.
            rotation = upright ? 0 : 180;
        } else {
            rotation = 0;
            direction = 0;
            fileName = null;
            meaningReversed = null;
            name = null;
        }
        // 0xf is any input bit, since loading depends on the reading and the text depends on both
        // card and loading.
        long readingDirty = dirtyFlags & 0xfL;
        boolean loading;
        if (readingDirty != 0L) {
            LiveData loadingLiveData;
            if (tarotViewModel != null) {
                loadingLiveData = tarotViewModel.loadingLiveData;
            } else {
                loadingLiveData = null;
            }
            // Registering slot 0 on each pass follows the reading's current LiveData; a null
            // reading passes null and removes the listener.
            updateLiveDataRegistration(0, loadingLiveData);
            // An unset or null LiveData value unboxes to false.
            loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
            if (readingDirty != 0L) {
                // Loading adds 0x80 and 0x20 (general meaning and direction-based position); not
                // loading adds 0x40 and 0x10 (upright meaning).
                dirtyFlags |= loading ? 160L : 80L;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                // 0xd leaves out the card bit; the reversed layout is shown only while not
                // loading.
                reversedVisible = !loading;
            }
        } else {
            loading = false;
        }
        String meaning;
        String meaningUpright;
        String position;
        if ((dirtyFlags & 0xe0L) != 0L) {
            meaning = (dirtyFlags & 0x80L) != 0L && tarotCard != null ? tarotCard.getMeaning() : null;
            meaningUpright = (dirtyFlags & 0x40L) != 0L && tarotCard != null ? tarotCard.getMeaningUpright() : null;
            if ((dirtyFlags & 0x20L) != 0L) {
                // With a null card the fallback is the direction of 0 set above, which gives the
                // upright label.
                boolean upright = (tarotCard != null ? tarotCard.getDirection() : direction) == 0;
                if ((dirtyFlags & 0xaL) != 0L) {
                    if (upright) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x20L) != 0L) {
                    if (upright) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                position = this.positionText.getResources().getString(upright ? R.string.upright_position : R.string.reversed_position);
            } else {
                position = null;
            }
        } else {
            position = null;
            meaning = null;
            meaningUpright = null;
        }
        long textDirty = dirtyFlags & 0xfL;
        String positionValue;
        String meaningValue;
        if (textDirty != 0L) {
            // Worked case: when not loading, the view shows the upright label and upright meaning
            // whatever the direction; when loading with direction 1, it shows the reversed label
            // and getMeaning().
            positionValue = !loading ? this.positionText.getResources().getString(R.string.upright_position) : position;
            meaningValue = !loading ? meaningUpright : meaning;
        } else {
            positionValue = null;
            meaningValue = null;
        }
        if ((0xaL & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reversedMeaningText, meaningReversed);
            BindingAdapters.loadImage(this.cardImage, fileName, false, null, 0, 0.0F, null);
            // setRotation is called only when the build SDK level is at least 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.cardImage.setRotation(rotation);
            }
        }
        if (textDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, positionValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meaningText, meaningValue);
        }
        // A card change alone leaves visibility untouched, since visibility depends only on
        // loading.
        if ((dirtyFlags & 0xdL) != 0L) {
            BindingAdapters.setVisible(this.reversedLayout, reversedVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 alone is enough because every view group's mask includes it.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        MutableLiveData mutableLiveData;
        // Only slot 0, the loading LiveData, is observed; a value change arrives as fieldId 0 and
        // sets bit 1.
        if (i != 0) {
            return false;
        }
        mutableLiveData = (MutableLiveData) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
