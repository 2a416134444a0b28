/*
 * Abstract data-binding base for a layout holding a SurfaceView and a MultiStepProgressBar. It
 * keeps both views as final fields and declares setters for observable loading, enabled and
 * selected flags, an observable progress, a ratio and a title, which a concrete subclass
 * implements and stores in the m-prefixed fields. The value 4 passed to super is the number of
 * observable slots it can track.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;

import com.helper.base.widgets.MultiStepProgressBar;

public abstract class BaseSurfaceBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final SurfaceView surfaceView;
    public final MultiStepProgressBar progressBar;
    public Float mRatio;
    public ObservableBoolean mMLoading;
    public ObservableFloat mMprogress;
    public ObservableBoolean mMEnabled;
    public String mTitle;
    public ObservableBoolean mMSelected;

    public BaseSurfaceBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, SurfaceView surfaceView, MultiStepProgressBar multiStepProgressBar) {
        super(bindingComponent, view, 4);
        this.surfaceView = surfaceView;
        this.progressBar = multiStepProgressBar;
    }
    public abstract void setLoadingFlag(ObservableBoolean loadingFlag);
    public abstract void setEnabledFlag(ObservableBoolean enabled);
    public abstract void setSelectedFlag(ObservableBoolean selected);
    public abstract void setProgress(ObservableFloat progress);
    public abstract void setRatio(Float ratio);
    public abstract void setTitle(String title);
}
