/*
 * Data-binding base for a comment row. It names the avatar, text, time, name, date and reply
 * views, and holds the comment, the comments view model and the mention handler that the generated
 * subclass binds. Only the view model and the handler have abstract setters here. The comment is a
 * public field with no setter declared in this class.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.ui.post.entity.PostComment;
import com.hendraanggrian.appcompat.socialview.widget.SocialTextView;

import app.flow3.PostCommentViewModel;
import mention.MentionHandler;

/**
 * Abstract binding for a post comment row with replies (CommentItemBinding): its views, the bound comment, and the
 * comments view model and mention handler, which have setters.
 */
public abstract class PostCommentBinding extends ViewDataBinding {
    public final ImageFilterView avatar;
    /**
     * A third-party SocialTextView, which can pick out mentions and hashtags in its text by
     * itself, apart from any binding.
     */
    public final SocialTextView content;
    public final AppCompatTextView timeText;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView replyIcon;
    public final AppCompatTextView nameText;
    public final AppCompatTextView dateText;

    /**
     * These three are null until assigned, so bound expressions see null before the first set.
     */
    public PostComment comment;
    public PostCommentViewModel postCommentViewModel;
    public MentionHandler mentionHandler;

    public PostCommentBinding(DataBindingComponent bindingComponent, View root, ImageFilterView avatar, SocialTextView content,
                              AppCompatTextView timeText, ConstraintLayout rootLayout, AppCompatImageView replyIcon,
                              AppCompatTextView nameText, AppCompatTextView dateText) {
        // Two observed slots: the comment and its author's info.
        super(bindingComponent, root, 2);
        this.avatar = avatar;
        this.content = content;
        this.timeText = timeText;
        this.rootLayout = rootLayout;
        this.replyIcon = replyIcon;
        this.nameText = nameText;
        this.dateText = dateText;
    }

    public abstract void setPostCommentViewModel(PostCommentViewModel postCommentViewModel);

    public abstract void setMentionHandler(MentionHandler mentionHandler);
}
