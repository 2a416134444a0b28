/*
 * Holds the views and variables of the profile screen layout: 29 final view fields assigned once
 * in the constructor, three variables set through abstract setters, and accessors that expose some
 * views under other names. inflate builds the concrete binding from the inflated layout. Callers
 * then supply the view models and profile user through the setters or their aliases setCollection
 * and setFeedItem.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.elrotro.LiveHomeViewModel;
import app.notification.NotificationViewModel;

import com.dormeren.app.ui.profile.entity.ProfileUser;
import com.dormeren.app.widgets.percentratingbar.PercentRatingBar;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.drake.brv.PageRefreshLayout;

public abstract class ProfileBinding2
  extends ViewDataBinding
{

    /** The fragment_home_private_profile layout, bound by ProfileBinding3. */
    public static ProfileBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        // attachToParent is passed to LayoutInflater.inflate unchanged; with false, the layout's
        // own root reaches ProfileBinding3 and container only supplies layout parameters.
        return new ProfileBinding3(inflater.inflate(com.dormeren.app.R.layout.fragment_home_private_profile, container, attachToParent));
    }
  public static final int DEFAULT_INDEX = 0;
  /**
   * These three stay null until a setter runs; the setters are abstract, so how each value is
   * stored and applied is decided by the subclass.
   */
  public ProfileUser profileUser;
  public LiveHomeViewModel liveHomeViewModel;
  public NotificationViewModel notificationViewModel;
  public final FrameLayout actionLayout;
  public final ImageFilterView avatarView;
  public final View backgroundView;
  public final View dividerView;
  public final AppCompatTextView followText;
  public final FrameLayout emptyContainer;
  public final FrameLayout giftContainer;
  public final FrameLayout loadingContainer;
  public final AppCompatTextView giftText;
  public final RecyclerView giftList;
  public final ExpandableTextView bioText;
  public final FrameLayout mediaContainer;
  public final PercentRatingBar ratingBar;
  public final LinearLayout infoLayout;
  public final ImageFilterView coverView;
  public final AppCompatImageView closeIcon;
  public final AppCompatImageView likeIcon;
  public final AppCompatImageView onlineDot;
  public final FrameLayout photoContainer;
  public final LinearLayout headerContainer;
  public final LinearLayout tagsLayout;
  public final AppCompatTextView nameText;
  public final RecyclerView photoList;
  public final AppCompatTextView ratingText;
  public final FrameLayout ratingContainer;
  public final FrameLayout videoContainer;
  public final PageRefreshLayout refreshLayout;
  public final AppCompatImageView moreIcon;
  public final AppCompatTextView titleText;
  
  public ProfileBinding2(DataBindingComponent bindingComponent, View root, FrameLayout actionLayout, ImageFilterView avatarView, View backgroundView, View dividerView, AppCompatTextView followText, FrameLayout emptyContainer, FrameLayout giftContainer, FrameLayout loadingContainer, AppCompatTextView giftText, RecyclerView giftList, ExpandableTextView bioText, FrameLayout mediaContainer, PercentRatingBar ratingBar, LinearLayout infoLayout, ImageFilterView coverView, AppCompatImageView closeIcon, AppCompatImageView likeIcon, AppCompatImageView onlineDot, FrameLayout photoContainer, LinearLayout headerContainer, LinearLayout tagsLayout, AppCompatTextView nameText, RecyclerView photoList, AppCompatTextView ratingText, FrameLayout ratingContainer, FrameLayout videoContainer, PageRefreshLayout refreshLayout, AppCompatImageView moreIcon, AppCompatTextView titleText)
  {
    // 11 is the number of observable slots handed to ViewDataBinding; registration ids used by the
    // subclass must lie from 0 to 10.
    super(bindingComponent, root, 11);
    // Parameter order must match the order the subclass passes views in; swapping two views of the
    // same type would still compile but bind the wrong widget.
    this.actionLayout = actionLayout;
    this.avatarView = avatarView;
    this.backgroundView = backgroundView;
    this.dividerView = dividerView;
    this.followText = followText;
    this.emptyContainer = emptyContainer;
    this.giftContainer = giftContainer;
    this.loadingContainer = loadingContainer;
    this.giftText = giftText;
    this.giftList = giftList;
    this.bioText = bioText;
    this.mediaContainer = mediaContainer;
    this.ratingBar = ratingBar;
    this.infoLayout = infoLayout;
    this.coverView = coverView;
    this.closeIcon = closeIcon;
    this.likeIcon = likeIcon;
    this.onlineDot = onlineDot;
    this.photoContainer = photoContainer;
    this.headerContainer = headerContainer;
    this.tagsLayout = tagsLayout;
    this.nameText = nameText;
    this.photoList = photoList;
    this.ratingText = ratingText;
    this.ratingContainer = ratingContainer;
    this.videoContainer = videoContainer;
    this.refreshLayout = refreshLayout;
    this.moreIcon = moreIcon;
    this.titleText = titleText;
  }
  
  public abstract void setNotificationViewModel(NotificationViewModel notificationViewModel);
  
  public abstract void setLiveHomeViewModel(LiveHomeViewModel liveHomeViewModel);
  
  public abstract void setProfileUser(ProfileUser profileUser);

  /** Views and variables under the names the profile screen uses (their ids in fragment_home_private_profile). */
  public final RecyclerView getHealerExpert() {
    // Returns the giftList field itself, the same object the binding holds.
    return giftList;
  }

  public final RecyclerView getMyPostList() {
    // The same view as photoList.
    return photoList;
  }

  public final AppCompatImageView getGiftIcon() {
    // The same view as onlineDot.
    return onlineDot;
  }

  public final AppCompatTextView getProfileTitle() {
    // The same view as ratingText.
    return ratingText;
  }

  /** The healer's years of experience (binding_17), next to the rating. */
  public final AppCompatTextView getAgeText() {
    return giftText;
  }

  /** The level icon (binding_9), shown for users who are not healers. */
  public final AppCompatImageView getChatIcon() {
    return likeIcon;
  }

  /** The user's name under the avatar (binding_8). */
  public final AppCompatTextView getSendText() {
    return titleText;
  }

  public void setCollection(NotificationViewModel notificationViewModel) {
    // Alias for setNotificationViewModel; what it does depends on the subclass's implementation.
    setNotificationViewModel(notificationViewModel);
  }

  public void setFeedItem(LiveHomeViewModel liveHomeViewModel) {
    // Alias for setLiveHomeViewModel, with the same dependence on the subclass.
    setLiveHomeViewModel(liveHomeViewModel);
  }
}
