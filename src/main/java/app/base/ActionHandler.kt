package app.base

import androidx.lifecycle.MutableLiveData

/** A view model's LiveData that starts with a value (a form's submit or visibility state the bindings observe). */
open class ActionHandler<T>(initialValue: T) : MutableLiveData<T>(initialValue)
