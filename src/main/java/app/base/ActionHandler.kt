package app.base

import androidx.lifecycle.MutableLiveData

/** Live data that starts at [initialValue]; view models keep their screen states in it. */
open class ActionHandler<T>(initialValue: T) : MutableLiveData<T>(initialValue)
