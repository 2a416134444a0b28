/*
 * Abstract data-binding holder for a co-host video tile, keeping its video image view, its card
 * container and a castUser slot for the bound user; bind returns the binding for a view already
 * inflated from item_cohost_video.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.dormeren.app.R;
import com.dormeren.app.ui.live.entity.LiveCastUser;

public abstract class CoHostVideoBinding extends ViewDataBinding {

    public final ImageFilterView videoView;
    public final CardView cardView;
    public LiveCastUser castUser;

    public CoHostVideoBinding(
            DataBindingComponent bindingComponent,
            View root,
            ImageFilterView videoView,
            CardView cardView) {
        // The 1 tells the base class to reserve one observer slot for observable data that this
        // binding listens to.
        super(bindingComponent, root, 1);
        this.videoView = videoView;
        this.cardView = cardView;
    }

    public static CoHostVideoBinding bind(View root) {
        androidx.databinding.DataBindingComponent mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (CoHostVideoBinding) ViewDataBinding.bind(null, root, R.layout.item_cohost_video);
    }
}
