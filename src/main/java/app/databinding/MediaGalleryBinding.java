/*
 * An abstract binding for a gallery-style screen. It holds a root frame, a media list, a preview
 * image, three thumbnails and an overlay frame. It carries two view models, a PostsViewModel and a
 * NotificationViewModel, each set through an abstract setter that a subclass implements. inflate()
 * goes through DataBindingUtil, so the concrete class is whichever one the library maps to the
 * layout.
 */
package app.databinding;

import android.view.View;

public abstract class MediaGalleryBinding extends androidx.databinding.ViewDataBinding {

  public static final int defaultVariant = 0;
  public final android.widget.FrameLayout rootLayout;
  public final androidx.recyclerview.widget.RecyclerView mediaList;
  public final androidx.constraintlayout.utils.widget.ImageFilterView previewImage;
  public final androidx.appcompat.widget.AppCompatImageView thumbnailOne;
  public final androidx.appcompat.widget.AppCompatImageView thumbnailTwo;
  public final androidx.appcompat.widget.AppCompatImageView thumbnailThree;
  public final android.widget.FrameLayout overlayLayout;

  /**
   * Null until a subclass's setMediaState stores a value here.
   */
  public app.elrotro.PostsViewModel mediaState;

  /**
   * Null until a subclass's setListState stores a value here.
   */
  public app.notification.NotificationViewModel listState;

  public MediaGalleryBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, android.widget.FrameLayout contentRoot
      , androidx.recyclerview.widget.RecyclerView recyclerGallery, androidx.constraintlayout.utils.widget.ImageFilterView mediaViewer
      , androidx.appcompat.widget.AppCompatImageView imageThumbnail1, androidx.appcompat.widget.AppCompatImageView imageThumbnail2
      , androidx.appcompat.widget.AppCompatImageView imageThumbnail3, android.widget.FrameLayout overlayPanel) {
    // Six local observable ids are reserved for the subclass's observed values.
    super(bindingComponent, view, 6);
    this.rootLayout = contentRoot;
    this.mediaList = recyclerGallery;
    this.previewImage = mediaViewer;
    this.thumbnailOne = imageThumbnail1;
    this.thumbnailTwo = imageThumbnail2;
    this.thumbnailThree = imageThumbnail3;
    this.overlayLayout = overlayPanel;
  }

  public abstract void setMediaState(app.elrotro.PostsViewModel newState);

  public abstract void setListState(app.notification.NotificationViewModel newState);

  /** The home community tab (fragment_home_community), bound by its generated MainPageBinding. */
  public static MediaGalleryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The generic return of DataBindingUtil.inflate is cast to this type at runtime, so the
    // binding class that the library maps to the layout must extend MediaGalleryBinding.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.fragment_home_community, root, attachToRoot);
  }
}
