package app.prediction

import androidx.lifecycle.MutableLiveData

/**
 * Live data a view model owns and its screens observe; [kind] tells which of the owner's fields it
 * backs (the owner's own code reads it), [owner] is the view model that created it.
 */
open class ObservableLiveData<T>(val owner: Any, val kind: Int = 0) : MutableLiveData<T>()
