package app.data.nation;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

/**
 * Holds a single MutableLiveData that observers share for as long as this view model lives.
 */
public final class LiveDataHolder extends BaseViewModel {

    public final MutableLiveData _liveDataHolder = new MutableLiveData<>();
}
