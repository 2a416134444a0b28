/*
 * Abstract data-binding holder for a profile card layout. The constructor receives nine child
 * views that were already found and keeps them in final fields. The bound variables are plain
 * mutable fields. Four of them have abstract setters, which a concrete subclass implements so that
 * storing a value also schedules a rebind. Nothing here reads the views or variables, so all
 * binding logic lives in that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import app.flow3.PostCommentViewModel;
import mention.MentionHandler;
import app.post.story.VisiblePost;
import app.post.callbacks.TagClickHandler;

import com.helper.base.widgets.MultiStepProgressBar;
import com.hendraanggrian.appcompat.socialview.widget.SocialTextView;

public abstract class AbstractUserProfileBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Declared with a raw ObservableField type, so no value type is checked at compile time.
     */
    public androidx.databinding.ObservableField state;

    /**
     * Unlike the other bound variables, this one has no abstract setter in this class.
     */
    public PostCommentViewModel commentViewModel;

    public VisiblePost post;

    public TagClickHandler tagClickHandler;

    public MentionHandler actionHandler;

    public final AppCompatImageView avatarImage;

    public final AppCompatImageView badgeImage;

    public final CardView cardContainer;

    public final SocialTextView bioText;

    public final ImageFilterView leftIcon;

    public final ImageFilterView rightIcon;

    public final AppCompatTextView nameLabel;

    public final AppCompatTextView subtitleLabel;

    public final MultiStepProgressBar progressBar;

    public AbstractUserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        AppCompatImageView avatarImage, AppCompatImageView badgeImage,
        CardView cardContainer, SocialTextView bioText, ImageFilterView leftIcon,
        ImageFilterView rightIcon, AppCompatTextView nameLabel, AppCompatTextView subtitleLabel,
        MultiStepProgressBar progressBar) {
        // The 5 is the number of observable local-field slots the base ViewDataBinding allocates.
        // Subclass registrations must use slot ids 0 to 4, or the slot lookup goes out of range.
        super(bindingComponent, root, 5);
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.cardContainer = cardContainer;
        this.bioText = bioText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.nameLabel = nameLabel;
        this.subtitleLabel = subtitleLabel;
        this.progressBar = progressBar;
    }

    public abstract void setActionHandler(MentionHandler actionHandler);

    public abstract void setState(androidx.databinding.ObservableField state);

    public abstract void setTagClickHandler(TagClickHandler tagClickHandler);

    public abstract void setPost(VisiblePost post);
}
