/*
 * Process-wide, raw-typed search state: a query LiveData that starts as the empty string, and an
 * insertion-ordered set of recent items.
 */
package app.dispatch2;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashSet;

public abstract class SearchStore {

    public static final MutableLiveData query = new MutableLiveData<>("");
    public static final LinkedHashSet recentItems = new LinkedHashSet<>();
}
