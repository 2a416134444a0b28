/*
 * Abstract ViewDataBinding for a post comment row, holding six view references and three
 * variables: a PostComment, a MentionHandler and a PostCommentViewModel. Only the handler and the
 * view model have abstract setters; comment is a plain field with no setter here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.flow3.PostCommentViewModel;

import com.dormeren.app.ui.post.entity.PostComment;
import com.hendraanggrian.appcompat.socialview.widget.SocialTextView;

import mention.MentionHandler;

public abstract class PostCommentBinding2 extends ViewDataBinding {

    public abstract void setUser(PostCommentViewModel user);
    public abstract void setStats(MentionHandler stats);

    public final ConstraintLayout rootLayout;
    public final ImageFilterView avatar;
    public final SocialTextView content;
    public final AppCompatTextView usernameText;
    public final AppCompatImageView likeIcon;
    public final AppCompatTextView likeCountText;

    public PostComment comment;
    public MentionHandler stats;
    public PostCommentViewModel user;

    public PostCommentBinding2(
            DataBindingComponent bindingComponent,
            View root,
            ConstraintLayout rootLayout,
            ImageFilterView avatar,
            SocialTextView content,
            AppCompatTextView likeCount,
            AppCompatImageView likeIcon,
            AppCompatTextView time
    ) {
        // Two local observable slots (ids 0 and 1) are reserved for the subclass's registrations.
        super(bindingComponent, root, 2);
        // The "rootLayout" field gets the ConstraintLayout argument, not the root view given to super.
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.content = content;
        // usernameText is filled from the likeCount parameter and likeCountText from time, so the
        // argument order, not the parameter names, decides which view lands in each field; callers
        // must pass views in that positional order.
        this.usernameText = likeCount;
        this.likeIcon = likeIcon;
        this.likeCountText = time;
    }
}
