/*
 * Binds one chat message row. The public constructor collects six views and the private one casts
 * them into the superclass slots and this class's crown view, clears their binding tags and calls
 * invalidateAll. A ChatMsg passed to setVariable is kept in mTarget, and executeBindings later
 * copies its content, avatar, username and crown URL into the views. The dirty flags, guarded by
 * the instance lock, link the setters to executeBindings.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.media2.ImageUtils;
import com.dormeren.app.R;
import com.dormeren.app.feat.agora.entity.ChatMsg;

public final class ChatMessageItemBinding extends ViewBindingBase {

    public static final SparseIntArray idIndexMap;

    public ChatMessageItemBinding(View root) {
        // mapBindings fills an array of six views: index 5 comes from idIndexMap and the rest come
        // from the layout's binding tags.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, idIndexMap));
    }

    // The view array is looked up once and shared by the superclass call and the rest of the setup.
    private ChatMessageItemBinding(View root, Object[] bindings) {
        super(
                null,
                root,
                (AppCompatTextView) bindings[4],
                (ImageFilterView) bindings[1],
                (AppCompatTextView) bindings[3]);

        AppCompatTextView tips = (AppCompatTextView) bindings[5];
        nameText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        challengeCrownView = (AppCompatImageView) bindings[2];
        challengeCrownView.setTag(null);
        ((ImageFilterView) ownerView).setTag(null);
        ((AppCompatTextView) avatarView).setTag(null);
        // The root must be registered before invalidateAll() schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are read and cleared in one synchronized block, so a setVariable that arrives
        // during binding sets a fresh bit and is served by a later pass instead of being lost.
        long dirtyFlags_local;
        synchronized (this) {
            dirtyFlags_local = dirtyFlags;
            dirtyFlags = 0L;
        }

        ChatMsg msg = (ChatMsg) mTarget;

        // Mask 3 covers bit 1 from setVariable and bit 2 from invalidateAll. For example, after
        // invalidateAll alone the flags are 2, and 2 & 3 = 2, so the views are bound. With a null
        // message every value passed on is null.
        long flagVal = 3L;
        if ((dirtyFlags_local & flagVal) != 0L) {
            String avatar = msg != null ? msg.getAvatar() : null;
            String content = msg != null ? msg.getContent() : null;
            String username = msg != null ? msg.getUsername() : null;
            String crown = msg != null ? msg.getChallengeCrown() : null;

            // Content goes to nameText and the username to the view held as avatarView, while the
            // avatar URL loads into ownerView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, content);

            ImageUtils.INSTANCE.loadImage(challengeCrownView, crown, null, null, null, null);

            ImageUtils.INSTANCE.loadImage((ImageFilterView) ownerView, avatar, null, null, null, null);

            androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) avatarView, username);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setVariable and invalidateAll mark this
        // binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only variable id 76 is accepted, and any other id is reported unhandled and leaves
        // mTarget unchanged. The value must be a ChatMsg or null, or the cast throws
        // ClassCastException.
        if (76 == variableId) {
            mTarget = (ChatMsg) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(76);
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    public long dirtyFlags = -1L;

    public final AppCompatImageView challengeCrownView;

    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.tips, 5);
    }
}
