package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Two stacked lists with nothing observed; the first constructor list is the top one.
 */
public abstract class DualListBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final RecyclerView bottomList;
    public final RecyclerView topList;

    /** The live room's view model, set by the host holder screen; no view reads it. */
    public app.live.room.LiveRoomViewModel slotsListener;

    /** The fragment_live_video layout (the video live's host and speaker lists), bound by LiveRoomBinding5. */
    public static DualListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        return new LiveRoomBinding5(inflater.inflate(com.dormeren.app.R.layout.fragment_live_video, container, attachToParent));
    }

    public void setSlotsListener(app.live.room.LiveRoomViewModel slotsListener) {
        this.slotsListener = slotsListener;
    }

    public DualListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, RecyclerView recyclerView, RecyclerView recyclerView2) {
        super(bindingComponent, view, 0);
        this.topList = recyclerView;
        this.bottomList = recyclerView2;
    }

}
