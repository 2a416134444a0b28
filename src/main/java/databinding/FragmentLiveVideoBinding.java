/*
 * Inflates the video live hosts layout and keeps its two lists as fields. It also carries one room
 * view model reference that the holder sets and reads back; the binding itself never uses it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeren.app.R;

import app.live.room.LiveRoomViewModel;

/**
 * View binding of fragment_live_video_hosts as the video live host holder reads it: the hosts' grid (top list) and
 * the co-hosts' list (bottom list); it holds the room's view model that feeds both.
 */
public final class FragmentLiveVideoBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView topList;
    public final RecyclerView bottomList;

    private LiveRoomViewModel slotsListener;

    private FragmentLiveVideoBinding(View rootView, RecyclerView topList, RecyclerView bottomList) {
        this.rootView = rootView;
        this.topList = topList;
        this.bottomList = bottomList;
    }

    public LiveRoomViewModel getSlotsListener() {
        return slotsListener;
    }

    public void setSlotsListener(LiveRoomViewModel slotsListener) {
        this.slotsListener = slotsListener;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentLiveVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params. Adding the root to parent happens separately
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_live_video_hosts, parent, false);
        if (attachToParent) parent.addView(root);
        // findChildViewById yields null for an id the layout lacks, and the matching list field
        // then holds null.
        return new FragmentLiveVideoBinding(root,
                ViewBindings.findChildViewById(root, R.id.top_list),
                ViewBindings.findChildViewById(root, R.id.bottom_list));
    }
}
