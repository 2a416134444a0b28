package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.e_2;

/**
 * Binding for a frame holding one text view, shared by two layouts and told apart by layoutKind.
 * Every override branches on layoutKind, but both branches are identical.
 */
public final class TextItemBinding extends androidx.databinding.r_2 {
    /**
     * Text shown in textView. Set through B with variable id 76.
     */
    public String mText;
    // Selects which of the two layouts sharing this class is bound; both behave alike
    public int layoutKind;
    public final FrameLayout frame;
    /**
     * Dirty bit 1 means the text changed. Bit 2 means everything must be rebound, and is set by
     * m(). Starting from -1 sets every bit.
     */
    public long mDirtyFlags;
    public final AppCompatTextView textView;

    public TextItemBinding(View view) {
        // Two bound views: index 0 is the frame and index 1 is the text view.
        this(view, androidx.databinding.r_2.o(view, 2, null, null));
    }

    private TextItemBinding(View view, Object[] bindings) {
        super(0, view, null);
        // The view-inflating constructor marks itself as layout 1, so all switches take the
        // default branch.
        layoutKind = 1;
        frame = (FrameLayout) bindings[0];
        mDirtyFlags = -1L;
        frame.setTag(null);
        textView = (AppCompatTextView) bindings[1];
        textView.setTag(null);
        // m() runs last, after both views are cast and their tags cleared, so the first rebind
        // finds them assigned.
        z(view);
        m();
    }

    @Override
    public final boolean B(int variableId, Object value) {
        switch (layoutKind) {
            case 0:
                {
                    boolean handled;
                    if (76 == variableId) {
                        mText = (String) value;
                        synchronized (this) {
                            // The flag is set under the lock so that c() can read and clear the
                            // flags in one step.
                            mDirtyFlags |= 1L;
                        }
                        notifyPropertyChanged(76);
                        t();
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
                        t();
                        handled = true;
                    } else {
                        handled = false;
                    }
                    return handled;
                }
        }
    }

    @Override
    public final void c() {
        switch (layoutKind) {
            case 0:
                {
                    long dirtyFlags;
                    synchronized (this) {
                        dirtyFlags = mDirtyFlags;
                        mDirtyFlags = 0L;
                    }
                    String text = mText;
                    if ((dirtyFlags & 3L) != 0L) {
                        e_2.k0(textView, text);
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
                        e_2.k0(textView, text);
                    }
                    return;
                }
        }
    }

    @Override
    public final boolean j() {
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
    public final void m() {
        switch (layoutKind) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                t();
                return;
            default:
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                t();
                return;
        }
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        switch (layoutKind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    /**
     * This constructor sets layoutKind 0, assigns the views it is given, and does not call m().
     */
    public TextItemBinding(androidx.databinding.f_2 component, View view, FrameLayout frame, AppCompatTextView textView) {
        super(0, view, component);
        layoutKind = 0;
        this.frame = frame;
        this.textView = textView;
    }
}
