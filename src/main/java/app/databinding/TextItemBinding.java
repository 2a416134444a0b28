/*
 * Binds one text variable, id 76, into a text view inside a frame. setVariable stores the string,
 * sets dirty bit 1 and requests a rebind. executeBindings takes and clears the flags under the
 * lock and writes the text if bit 1 or bit 2 is set. Each method switches on layoutKind, with
 * identical branches. The constructor that takes only a view maps both views and starts a bind
 * itself; the one that receives the views leaves the flags clear.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;


public final class TextItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Null until variable 76 is set, so a bind before then passes null to setText.
     */
    public String mText;
    // Selects which of the two layouts sharing this class is bound; both behave alike
    public int layoutKind;
    public final FrameLayout frame;
    /**
     * Dirty bit 1 means the text changed. Bit 2 means everything must be rebound, and is set by
     * invalidateAll(). Starting from -1 sets every bit.
     */
    public long mDirtyFlags;
    public final AppCompatTextView textView;

    public TextItemBinding(View view) {
        // Two slots: 0 is the frame and 1 the text view; no id map is passed, so no view is looked
        // up by id.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, null));
    }

    private TextItemBinding(View view, Object[] bindings) {
        // Zero local observable slots; this binding watches no observable fields.
        super(null, view, 0);
        // layoutKind 1 takes the default branch of every switch below.
        layoutKind = 1;
        frame = (FrameLayout) bindings[0];
        // Overwritten with 2 by invalidateAll at the end of this constructor.
        mDirtyFlags = -1L;
        frame.setTag(null);
        textView = (AppCompatTextView) bindings[1];
        textView.setTag(null);
        // invalidateAll() runs last, after both views are cast and their tags cleared, so the first rebind
        // finds them assigned.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        switch (layoutKind) {
            case 0:
                {
                    boolean handled;
                    // Any other id returns false; a non-String value fails the cast with
                    // ClassCastException.
                    if (76 == variableId) {
                        mText = (String) value;
                        synchronized (this) {
                            // ORing keeps a pending bit 2 from invalidateAll.
                            mDirtyFlags |= 1L;
                        }
                        notifyPropertyChanged(76);
                        requestRebind();
                        handled = true;
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            default:
                {
                    boolean handled;
                    if (76 == variableId) {
                        mText = (String) value;
                        synchronized (this) {
                            mDirtyFlags |= 1L;
                        }
                        notifyPropertyChanged(76);
                        requestRebind();
                        handled = true;
                    } else {
                        handled = false;
                    }
                    return handled;
                }
        }
    }

    @Override
    public final void executeBindings() {
        switch (layoutKind) {
            case 0:
                {
                    long dirtyFlags;
                    synchronized (this) {
                        // Reading and clearing together under the lock means a setter running
                        // during the bind sets bit 1 again and schedules another pass.
                        dirtyFlags = mDirtyFlags;
                        mDirtyFlags = 0L;
                    }
                    String text = mText;
                    // Either bit rewrites the text; with neither set the view keeps what it shows.
                    // Example: a binding built from a view starts at 2 after invalidateAll, so the
                    // first pass writes mText even while it is still null.
                    if ((dirtyFlags & 3L) != 0L) {
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, text);
                    }
                    return;
                }
            default:
                {
                    long dirtyFlags;
                    synchronized (this) {
                        dirtyFlags = mDirtyFlags;
                        mDirtyFlags = 0L;
                    }
                    String text = mText;
                    if ((dirtyFlags & 3L) != 0L) {
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, text);
                    }
                    return;
                }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        switch (layoutKind) {
            case 0:
                {
                    boolean pending;
                    synchronized (this) {
                        if (mDirtyFlags != 0L) {
                            pending = true;
                        } else {
                            pending = false;
                        }
                    }
                    return pending;
                }
            default:
                {
                    boolean pending;
                    synchronized (this) {
                        if (mDirtyFlags != 0L) {
                            pending = true;
                        } else {
                            pending = false;
                        }
                    }
                    return pending;
                }
        }
    }

    @Override
    public final void invalidateAll() {
        switch (layoutKind) {
            case 0:
                synchronized (this) {
                    // Assigns instead of ORing, clearing a pending bit 1; bit 2 alone still
                    // rewrites the current mText, so no change is lost.
                    mDirtyFlags = 2L;
                }
                requestRebind();
                return;
            default:
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                requestRebind();
                return;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (layoutKind) {
            case 0:
                // With no observable fields registered, field changes never cause a rebind in
                // either layout.
                return false;
            default:
                return false;
        }
    }

    /**
     * This constructor sets layoutKind 0, assigns the views it is given, and does not call invalidateAll().
     */
    public TextItemBinding(androidx.databinding.DataBindingComponent component, View view, FrameLayout frame, AppCompatTextView textView) {
        // mDirtyFlags keeps its default 0, so hasPendingBindings reports false until variable 76
        // is set or invalidateAll runs.
        super(component, view, 0);
        layoutKind = 0;
        this.frame = frame;
        this.textView = textView;
    }
}
