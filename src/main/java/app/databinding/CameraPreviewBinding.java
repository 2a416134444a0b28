/*
 * Abstract data-binding holder for the camera preview screen. It keeps references to the inflated
 * preview, card, capture-type list, title and four plain views, plus four observable values and a
 * view model, which a concrete subclass binds through the abstract setters. Callers get an
 * instance from inflate(), which delegates to DataBindingUtil, and then read the views directly or
 * through the two alias getters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CameraPreviewBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public ObservableInt itemCount;
    public ObservableInt pageIndex;
    public ObservableInt selectedIndex;
    public ObservableBoolean visible;
    /** The layout's viewModel variable; the bindings read none of its fields. */
    public app.post.publish.PublishViewModel viewModel;
    public final View primaryView;
    public final View secondaryView;
    public final View tertiaryView;
    public final View quaternaryView;
    public final PreviewView previewView;
    public final CardView cardView;
    public final RecyclerView cameraTypeSelector;
    public final View footerView;
    public final AppCompatTextView titleView;
    public CameraPreviewBinding(androidx.databinding.DataBindingComponent component, View view, View primaryView, View secondaryView, View tertiaryView, View quaternaryView, PreviewView previewView, CardView cardView, RecyclerView recyclerView, View footerView, AppCompatTextView titleView) {
        // The last argument tells ViewDataBinding how many observable slots to reserve, so a
        // subclass must register its observables by indexes below four.
        super(component, view, 4);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.quaternaryView = quaternaryView;
        this.previewView = previewView;
        this.cardView = cardView;
        // Stored under a different name; getRvType() returns this same list.
        this.cameraTypeSelector = recyclerView;
        this.footerView = footerView;
        this.titleView = titleView;
    }

    /**
     * Only declared here, so callers reach these setters through the concrete subclass that
     * inflate() returns.
     */
    public abstract void setVisible(ObservableBoolean visible);

    public abstract void setItemCount(ObservableInt itemCount);

    public abstract void setPageIndex(ObservableInt pageIndex);
    public abstract void setSelectedIndex(ObservableInt selectedIndex);

    /** The card around the preview (R.id.cameraPreviewViewContainer). */
    public final CardView getCameraPreviewViewContainer() {
        return cardView;
    }

    /** The capture type selector (rvType) as the create-post camera names it. */
    public final RecyclerView getRvType() {
        return cameraTypeSelector;
    }

    /** Inflates fragment_create_post_camera; its generated binding comes from the app's DataBinderMapperImpl. */
    public static CameraPreviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself; the generic return casts the result to this type.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.fragment_create_post_camera, root, attachToRoot);
    }
}
