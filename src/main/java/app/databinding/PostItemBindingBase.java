/*
 * Holds the views of a post item and its bound variables, with abstract setters for a subclass to
 * implement. bind attaches an already inflated item_sort_video view to its binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import app.data.repo.FriendshipViewModel;
import app.flow3.PostCommentViewModel;
import mention.MentionHandler;
import app.post.callbacks.TagClickHandler;
import app.post.story.VisiblePost;
import com.dormeren.app.utils.VideoPlayerView;
import com.dormeren.app.widgets.CollapsableSocialTextView;

public abstract class PostItemBindingBase extends androidx.databinding.ViewDataBinding {

    public PostItemBindingBase(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            AppCompatImageView avatarImage,
            AppCompatImageView moreImage,
            AppCompatTextView timeText,
            CollapsableSocialTextView captionText,
            ImageFilterView verifiedIcon,
            VideoPlayerView videoView
    ) {
        // Reserves three local observer slots for registrations made by a subclass.
        super(bindingComponent, root, 3);
        this.avatarImage = avatarImage;
        this.moreImage = moreImage;
        this.timeText = timeText;
        this.captionText = captionText;
        this.verifiedIcon = verifiedIcon;
        this.videoView = videoView;
    }

    public final AppCompatImageView avatarImage;
    public final AppCompatImageView moreImage;
    public final AppCompatTextView timeText;
    public final CollapsableSocialTextView captionText;
    public final ImageFilterView verifiedIcon;
    public final VideoPlayerView videoView;

    /**
     * The variable fields are written by subclass setters, never by this class.
     */
    public PostCommentViewModel author;

    public VisiblePost mediaModel;

    public TagClickHandler content;

    public MentionHandler actionListener;

    public FriendshipViewModel badge;

    public abstract void setBadge(FriendshipViewModel badge);

    public abstract void setActionListener(MentionHandler actionListener);

    public abstract void setMediaModel(VisiblePost mediaModel);

    public abstract void setContent(TagClickHandler content);

    /** Binds an inflated item_sort_video view through the app's binder mapper (the bind(View) BRV's holder looks up). */
    public static PostItemBindingBase bind(View view) {
        // The view must come from item_sort_video with its binding tags in place. The cast throws
        // ClassCastException if the mapper returns a binding of another type.
        return (PostItemBindingBase) androidx.databinding.ViewDataBinding.bind(null, view, com.dormeren.app.R.layout.item_sort_video);
    }
}
