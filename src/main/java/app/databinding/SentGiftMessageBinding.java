/*
 * Binds one sent-gift chat message. From a SentGiftInnerMsg it fills the sender name, the gift
 * line, the linked gift's icon, a crown image and the sender's small avatar, and it sends avatar
 * clicks to a MentionHandler. setVariable stores the message (bit 0x1) or the listener (bit 0x2)
 * and requests a rebind, and executeBindings takes the bits and updates only what they cover.
 * Clicks reach onSelected, which reads the current message and listener at click time.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.ClickCallback;
import app.ui.toggle.ClickHandler;
import app.media2.ImageUtils;
import mention.MentionHandler;
import com.dormeren.app.R;
import com.dormeren.app.feat.gift.entity.GiftInfo;
import com.dormeren.app.feat.gift.entity.SentGiftInnerMsg;

public final class SentGiftMessageBinding extends androidx.databinding.ViewDataBinding implements ClickHandler {

    // variables
    public SentGiftInnerMsg mSentGift;
    public MentionHandler mGiftListener;
    // views
    public final AppCompatImageView giftIcon;
    public final AppCompatTextView giftMessageText;
    public final ImageFilterView giftImage;
    public final AppCompatTextView senderNameText;

    /**
     * Bits: 0x1 message, 0x2 listener, 0x4 full rebind.
     */
    public long mDirtyFlags;

    public final AppCompatImageView crownIcon;
    public final ClickCallback mCallback15;

    public SentGiftMessageBinding(View root) {
        // Six slots and no id map, so every view is found through its binding tag.
        this(null, root, ViewDataBinding.mapBindings(null, root, 6, null, null));
    }

    private SentGiftMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, so nothing is observed and onFieldChange has no field to handle.
        super(bindingComponent, root, 0);
        this.giftIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.giftMessageText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.giftImage = (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1];
        this.senderNameText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mDirtyFlags = -1L;
        this.giftIcon.setTag(null);
        this.giftMessageText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.crownIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.crownIcon.setTag(null);
        this.giftImage.setTag(null);
        this.senderNameText.setTag(null);
        setRootTag(root);
        // Created after setRootTag(root) and before invalidateAll(), so the first pass in c() already finds the
        // callback when it attaches the listener.
        mCallback15 = new ClickCallback(1, 1, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 76 stores the message directly and id 61 goes through setGiftListener. Any other id
        // returns false and changes nothing.
        if (76 == variableId) {
            this.mSentGift = (SentGiftInnerMsg) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(76);
            super.requestRebind();
        }
        else {
            if (61 != variableId) {
                return false;
            }
            setGiftListener((MentionHandler) variable);
        }
        return true;
    }

    public final void setGiftListener(MentionHandler GiftListener) {
        // Bit 0x2 matches no mask in executeBindings, so a new listener rebinds no view. It still
        // takes effect because onSelected reads mGiftListener on each click.
        this.mGiftListener = GiftListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    // Opens the sender's profile when the avatar is clicked.
    @Override
    public final void onSelected(int callbackArg_0) {
        SentGiftInnerMsg sentGift = mSentGift;
        MentionHandler giftListener = mGiftListener;
        // A click before both the listener and the message are set does nothing.
        if (giftListener != null && sentGift != null) {
            // callbackArg_0 is not used; only the sender's guid is passed on.
            giftListener.onMention(sentGift.getSendFromGuid());
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SentGiftInnerMsg sentGift = mSentGift;
        // Mask 0x5 matches a message change or a full rebind.
        long sentGiftDirty = dirtyFlags & 0x5L;
        String string0GetGiftName = null;
        String sentGiftGetSendFromUsername;
        String sendFromAvatarSmall;
        String challengeCrown;
        String linkedGiftImage;
        if (sentGiftDirty != 0) {
            GiftInfo linkedGift;
            String giftName;
            if (sentGift != null) {
                sentGiftGetSendFromUsername = sentGift.getSendFromUsername();
                sendFromAvatarSmall = sentGift.getSendFromAvatarSmall();
                challengeCrown = sentGift.getChallengeCrown();
                linkedGift = sentGift.getLinkedGift();
                giftName = sentGift.getGiftName();
            }
            else {
                giftName = null;
                sentGiftGetSendFromUsername = null;
                sendFromAvatarSmall = null;
                challengeCrown = null;
                linkedGift = null;
            }
            // The gift name is formatted into R.string.sent_gift_name even for a null message, in
            // which case giftName is null.
            string0GetGiftName = giftMessageText.getResources().getString(R.string.sent_gift_name, giftName);
            linkedGiftImage = null;
            // A message with no linked gift passes a null image to giftIcon's loader.
            if (linkedGift != null) {
                linkedGiftImage = linkedGift.getImage();
            }
        }
        else {
            sentGiftGetSendFromUsername = null;
            sendFromAvatarSmall = null;
            challengeCrown = null;
            linkedGiftImage = null;
        }
        if (sentGiftDirty != 0) {
            BindingAdapters.loadImage(this.giftIcon, linkedGiftImage, false, null, 0, 0.0f, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftMessageText, string0GetGiftName);
            ImageUtils.INSTANCE.loadImage(this.crownIcon, challengeCrown, null, null, null, null);
            // giftImage receives the sender's small avatar, and crownIcon receives the message's
            // crown image.
            ImageUtils.INSTANCE.loadImage(this.giftImage, sendFromAvatarSmall, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.senderNameText, sentGiftGetSendFromUsername);
        }
        // Only the full-rebind bit attaches the click callback. mCallback15 is final, so later
        // message or listener changes never need to attach it again.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setOnClick(this.giftImage, mCallback15);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only 0x4 is set, but mask 0x5 also matches it, so one pass writes every view and
            // attaches the click callback.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // With no registered observables, no field change ever arrives here.
        return false;
    }
}
