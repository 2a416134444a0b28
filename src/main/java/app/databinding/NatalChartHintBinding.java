package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.r_2;

import com.dormeren.app.R;

/**
 * Binds a single hint line whose text comes only from resources, so there is no variable to set.
 */
public final class NatalChartHintBinding extends r_2 {

    @NonNull
    public final AppCompatTextView hintView;
    public long dirtyFlags;

    public NatalChartHintBinding(@NonNull View rootView) {
        this(rootView, r_2.o(rootView, 2, null, null));
    }

    private NatalChartHintBinding(View rootView, Object[] bindings) {
        super(0, rootView, null);
        // Starts fully dirty until m() narrows the flags to the one initial bit.
        this.dirtyFlags = -1L;

        ((LinearLayout) bindings[0]).setTag(null);

        this.hintView = (AppCompatTextView) bindings[1];
        this.hintView.setTag(null);

        z(rootView);
        m();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object userState) {
        return false;
    }

    @Override
    public final boolean B(int variableId, Object userState) {
        // Reports every variable id as handled even though none is stored.
        return true;
    }

    @Override
    public final void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Runs only on the first pass after m(); for example, a resource "X" is shown as "X?".
        if ((dirtyFlags & 0x1L) != 0) {
            String hintText = this.hintView.getResources().getString(R.string.what_is_natal_chart) + "?";
            com.bumptech.glide.e_2.k0(this.hintView, hintText);
        }
    }


    @Override
    public final boolean j() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void m() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        t();
    }
}
