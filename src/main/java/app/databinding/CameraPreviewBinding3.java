/*
 * Declares the view fields of the live post creation layout and inflates that layout through
 * DataBindingUtil. The class tracks no observable fields of its own (FIELD_COUNT is 0 and 0 is
 * passed to super), so it only carries the view references.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CameraPreviewBinding3 extends ViewDataBinding {
    public static final int FIELD_COUNT;
    public final CardView cardView;
    public final LinearLayout controlsContainer;
    public final PreviewView cameraPreview;
    public final View bottomBar;
    public final View shutterView;
    public final View topBar;

    static {
        FIELD_COUNT = 0;
    }

    public CameraPreviewBinding3(DataBindingComponent _bindingComponent,
                                   View _root, View topBar,
                                   View bottomBar, View viewfinder,
                                   PreviewView viewFinder,
                                   CardView cardView,
                                   LinearLayout controlsContainer) {
        super(_bindingComponent, _root, 0);
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        // Parameter names differ from the field names: the View named viewfinder becomes
        // shutterView and the PreviewView named viewFinder becomes cameraPreview.
        this.shutterView = viewfinder;
        this.cameraPreview = viewFinder;
        this.cardView = cardView;
        this.controlsContainer = controlsContainer;
    }

    /** The card around the preview (R.id.cameraPreviewViewContainer). */
    public final CardView getCameraPreviewViewContainer() {
        return cardView;
    }

    /** Inflates fragment_create_post_live; its generated binding comes from the app's DataBinderMapperImpl. */
    public static CameraPreviewBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result is cast through the inferred return type, so the binding mapped to this
        // layout must be a CameraPreviewBinding3 or a ClassCastException follows.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.fragment_create_post_live, root, attachToRoot);
    }
}
