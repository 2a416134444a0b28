/*
 * Shared mutable LiveData flag initialised to false; one static instance serves every user.
 */
package app.ui.layoutmap;

import androidx.lifecycle.MutableLiveData;

public abstract class Defaults {
    public static final MutableLiveData<Boolean> falseFlag = new MutableLiveData<>(Boolean.FALSE);
}
