package app.data.nation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.dormeren.app.feat.nationCode.entity.NationInfoEntity;

import java.util.List;

import app.base.BaseViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds a single MutableLiveData that observers share for as long as this view model lives.
 */
public final class LiveDataHolder extends BaseViewModel {

    public final MutableLiveData _liveDataHolder = new MutableLiveData<>();

    /** The countries of the nation code picker, sorted, as NationLoader read them. */
    public final MutableLiveData<List<NationInfoEntity>> state = new MutableLiveData<>();

    /** Reads the countries (assets nation/nation.json) into state, off the main thread. */
    public final void loader() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new NationLoader(this));
    }

    /** The country the user picked; the picker hands it back to the screen that opened it. */
    public final void onResult(NationInfoEntity nation) {
        _liveDataHolder.setValue(nation);
    }
}
