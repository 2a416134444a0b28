/*
 * Gives the lifecycle coroutine scope of the main activity that the application holds by
 * reference.
 */
package app.exchange;

import androidx.lifecycle.LifecycleOwnerKt;

import com.dormeren.app.App;
import com.dormeren.app.ui.home.MainActivity;

import app.base.BaseViewModel;

import java.lang.ref.Reference;

import kotlinx.coroutines.CoroutineScope;

public final class ActivityScopeProvider extends BaseViewModel {
    @Override
    public final CoroutineScope hostScope() {
        Reference weak = App.Companion.getActivityRef();
        // Returns null when no reference is stored or, below, when the activity behind it has been
        // cleared.
        if (weak == null) return null;

        MainActivity activity = (MainActivity) weak.get();
        if (activity == null) return null;

        return LifecycleOwnerKt.getLifecycleScope(activity);
    }
}
