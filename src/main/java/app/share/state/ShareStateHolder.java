/*
 * One static MutableLiveData shared across the process. It starts with a Resource wrapping a
 * BranchShareEntity built from empty strings and nulls.
 */
package app.share.state;

import androidx.lifecycle.MutableLiveData;

import com.dormeren.app.utils.share.BranchShareEntity;

import app.base.Resource;

public abstract class ShareStateHolder {
    public static final MutableLiveData shareLiveData = new MutableLiveData(new Resource(new BranchShareEntity("", "", "", "", null, null, null, null), 0));
}
