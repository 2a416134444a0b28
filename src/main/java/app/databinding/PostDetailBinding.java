/*
 * Abstract binding base for a post detail layout. It keeps eighteen views as final fields and
 * reserves two observable slots in the super call. It declares setPost plus two parallel sets of
 * abstract setters for the same four handler types, and public m-prefixed fields for their values;
 * which setter fills which field is left to the concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.data.repo.FriendshipViewModel;
import app.flow3.PostCommentViewModel;
import app.post.callbacks.TagClickHandler;
import com.dormeren.app.ui.post.entity.Post;
import com.hendraanggrian.appcompat.socialview.widget.SocialTextView;
import com.zhpan.indicator.IndicatorView;
import mention.MentionHandler;

public abstract class PostDetailBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public Post post;
    /**
     * mAuthor, mMedia, mReactions and mSharing hold a FriendshipViewModel, a PostCommentViewModel,
     * a MentionHandler and a TagClickHandler, respectively.
     */
    public FriendshipViewModel mAuthor;
    public PostCommentViewModel mMedia;
    public MentionHandler mReactions;
    public TagClickHandler mSharing;
    public final AppCompatButton followButton;
    public final AppCompatImageView avatarView;
    public final AppCompatImageView coverView;
    public final AppCompatTextView titleView;
    public final RecyclerView latestComments;
    public final AppCompatImageView moreView;
    public final SocialTextView contentView;
    public final AppCompatTextView likeCount;
    public final AppCompatTextView commentCount;
    public final IndicatorView indicator;
    public final ViewPager2 postMedias;
    public final ImageFilterView imageView;
    public final View divider;
    public final AppCompatTextView timeView;
    public final Layer layer;
    public final AppCompatTextView shareCount;
    public final AppCompatImageView badgeView;
    public final AppCompatTextView tagView;

    /**
     * Views arrive positionally from the subclass. The RecyclerView passed as mediaList is stored
     * as latestComments and the ViewPager2 passed as pager as postMedias, so callers must keep
     * this argument order.
     */
    public PostDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
                             AppCompatButton followButton,
                             AppCompatImageView avatarView,
                             AppCompatImageView coverView,
                             AppCompatTextView titleView,
                             RecyclerView mediaList, AppCompatImageView moreView,
                             SocialTextView contentView,
                             AppCompatTextView likeCount,
                             AppCompatTextView commentCount,
                             IndicatorView indicator,
                             ViewPager2 pager,
                             ImageFilterView imageView,
                             View divider,
                             AppCompatTextView timeView,
                             Layer layer,
                             AppCompatTextView shareCount,
                             AppCompatImageView badgeView,
                             AppCompatTextView tagView) {
        super(bindingComponent, view, 2);
        this.followButton = followButton;
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.titleView = titleView;
        this.latestComments = mediaList;
        this.moreView = moreView;
        this.contentView = contentView;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.indicator = indicator;
        this.postMedias = pager;
        this.imageView = imageView;
        this.divider = divider;
        this.timeView = timeView;
        this.layer = layer;
        this.shareCount = shareCount;
        this.badgeView = badgeView;
        this.tagView = tagView;
    }
    /**
     * setShareState and setSharing both take a TagClickHandler, setReaction and setReactions a
     * MentionHandler, setComments and setPostViewModel a PostCommentViewModel, and setAuthor and
     * setFollowHandler a FriendshipViewModel. A concrete subclass must implement both forms of
     * each.
     */
    public abstract void setShareState(TagClickHandler item);
    public abstract void setReaction(MentionHandler react);
    public abstract void setPost(Post post);
    public abstract void setComments(PostCommentViewModel comment);
    public abstract void setAuthor(FriendshipViewModel auth);
    // The names the concrete binding (PostDetailBinding2) keeps its variables under
    public PostCommentViewModel mPostViewModel;
    public FriendshipViewModel mFollowHandler;
    public abstract void setSharing(TagClickHandler sharing);
    public abstract void setReactions(MentionHandler reactions);
    public abstract void setPostViewModel(PostCommentViewModel postViewModel);
    public abstract void setFollowHandler(FriendshipViewModel followHandler);
}
