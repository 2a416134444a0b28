package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBinderMapperImpl;

import com.dormeren.app.R;
import com.dormeren.app.ui.live.entity.LiveCastUser;

import app.live.room.LiveRoomViewModel;

/**
 * Base for one host tile in the multi-host video layout; 2 is the number of observed slots passed
 * to the base class.
 */
public abstract class VideoHostItemBinding extends androidx.databinding.r_2 {
    public final FrameLayout frameLayout;
    public final ImageFilterView imageView;
    public LiveCastUser liveCastUser;
    public LiveRoomViewModel host;

    public VideoHostItemBinding(androidx.databinding.f_2 bindingComponent, View view, FrameLayout frameLayout, ImageFilterView imageFilterView) {
        super(2, view, bindingComponent);
        this.frameLayout = frameLayout;
        this.imageView = imageFilterView;
    }

    public static VideoHostItemBinding inflate(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.g.a;
        // Binds an existing view to item_video_host_of_multiple_hosts rather than inflating a new
        // one.
        return (VideoHostItemBinding) androidx.databinding.r_2.b(R.layout.item_video_host_of_multiple_hosts, view, null);
    }

    public abstract void setHost(LiveRoomViewModel liveRoomViewModel);
}
