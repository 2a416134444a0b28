/*
 * Abstract data binding holder for one host tile in a multi-host video room. It holds a frame and
 * an image view, plus the LiveCastUser and LiveRoomViewModel the tile shows. inflate binds an
 * existing view of layout item_video_host_of_multiple_hosts.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.dormeren.app.R;
import com.dormeren.app.ui.live.entity.LiveCastUser;

import app.live.room.LiveRoomViewModel;

public abstract class VideoHostItemBinding extends androidx.databinding.ViewDataBinding {
    public final FrameLayout frameLayout;
    public final ImageFilterView imageView;
    public LiveCastUser liveCastUser;
    public LiveRoomViewModel host;

    public VideoHostItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, FrameLayout frameLayout, ImageFilterView imageFilterView) {
        // Two observable-field slots are reserved in the superclass for a concrete binding.
        super(bindingComponent, view, 2);
        this.frameLayout = frameLayout;
        this.imageView = imageFilterView;
    }

    public static VideoHostItemBinding inflate(View view) {
        androidx.databinding.DataBindingComponent dataBinderMapperImpl = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // This binds the given, already inflated view rather than inflating one. The view must
        // come from the named layout.
        return (VideoHostItemBinding) ViewDataBinding.bind(null, view, R.layout.item_video_host_of_multiple_hosts);
    }

    public abstract void setHost(LiveRoomViewModel liveRoomViewModel);
}
