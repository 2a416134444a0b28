/*
 * Binds a fortune screen to a FortuneViewModel and an ObservableBoolean loading flag. Three
 * LiveData fields of the view model and the loading flag each own an observer slot; a change in
 * any of them only sets a dirty bit. executeBindings then reads the values those bits cover and
 * updates the matching views: a header shown while loading, a footer shown when there is lua text
 * and nothing is loading, a title with a fallback string, the lua text, the message report, and a
 * list shown only when it has items. The continue button is the only view found by id; the other
 * views come from tagged layout positions.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R;
import com.dormeren.app.ui.predictions.entity.Fortune;
import com.dormeren.app.ui.predictions.entity.FortunePrediction;

import java.util.List;

import app.prediction.FortuneViewModel;

public final class FortuneDetailBinding extends ResultListBinding {

    /**
     * Gives mapBindings the ids of views that have no binding tag: btn_continue is stored at slot
     * 7 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Dirty bits: 0x1 predictions LiveData, 0x2 loading, 0x4 selected-type LiveData, 0x8 message
     * LiveData, 0x10 view model, 0x20 invalidate all. Bits 0x40 to 0x200 are only set in the local
     * copy inside executeBindings.
     */
    public long dirtyFlags = -1L;

    public final AppCompatTextView titleText;
    public final AppCompatTextView luaText;

    static {
        SparseIntArray viewsWithIds0 = sViewsWithIds;
        viewsWithIds0.put(R.id.btn_continue, 0x7);
    }

    public FortuneDetailBinding(View root) {
        // mapBindings fills an 8-slot array from the root, and the private constructor then picks
        // views out of it by index.
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private FortuneDetailBinding(View root, Object[] bindings) {
        // Slot 0 is the NestedScrollView root, slots 1 to 4 the list, empty view, header and
        // footer, slot 7 the continue button, and slots 5 and 6 are taken below for the two text
        // views.
        super(
                null,
                root,
                (AppCompatButton) bindings[0x7],
                (NestedScrollView) bindings[0],
                (AppCompatTextView) bindings[0x2],
                (LinearLayout) bindings[0x3],
                (LinearLayout) bindings[0x4],
                (RecyclerView) bindings[0x1]
        );
        // Clearing each bound view's tag removes the layout's binding marker, and setRootTag then
        // attaches this binding to the root.
        scrollView.setTag(null);
        emptyView.setTag(null);
        headerLayout.setTag(null);
        footerLayout.setTag(null);
        titleText = (AppCompatTextView) bindings[0x5];
        titleText.setTag(null);
        luaText = (AppCompatTextView) bindings[0x6];
        luaText.setTag(null);
        listView.setTag(null);
        setRootTag(root);
        // Leaves only the 0x20 bit set, replacing the initial -1, so the first executeBindings
        // refreshes every view through the masks that include 0x20.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 2 and 3 are the LiveData registered in executeBindings, and slot 1 is the
        // loading flag registered in setLoading; field id 0 is the only change each handler
        // accepts.
        switch (localFieldId) {
            case 3: {
                return onChangeViewModelMessageLiveDataIsEmpty((MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelSelectedTypeLiveDataCount((MutableLiveData) object, fieldId);
            }
            case 1: {
                return onChangeLoading((ObservableBoolean) object, fieldId);
            }
            case 0: {
                return onChangeViewModelPredictionsLiveDataIsEmpty((MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelPredictionsLiveDataIsEmpty(MutableLiveData ViewModelPredictionsLiveDataIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedTypeLiveDataCount(MutableLiveData ViewModelSelectedTypeLiveDataCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessageLiveDataIsEmpty(MutableLiveData ViewModelMessageLiveDataIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 91 and 180 are the variable ids that the setters also pass to notifyPropertyChanged; any
        // other id returns false so the caller knows the variable is not handled here.
        if (91 == variableId) {
            setLoading((ObservableBoolean) variable);
        } else if (180 == variableId) {
            setViewModel((FortuneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLoading(ObservableBoolean Loading) {
        // Slot 1 lets changes to the flag come back through onChangeLoading with bit 0x2, so the
        // header and footer follow loading without the setter being called again.
        updateRegistration(1, Loading);
        this.loading = Loading;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(FortuneViewModel FortuneState) {
        // The view model itself is not registered as an observable, only its LiveData fields are
        // (inside executeBindings), so replacing it has to set bit 0x10 by hand to force those
        // fields to be looked up again.
        this.viewModel = FortuneState;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        ObservableBoolean loading = this.loading;
        FortuneViewModel viewModel = this.viewModel;
        boolean loadingValue;
        // 0x22 means loading changed or everything is invalidated; otherwise the value stays
        // false, and it is read again below only where the footer needs it.
        if ((dirtyFlagsLocal & 0x22L) != 0 && loading != null) {
            loadingValue = loading.get();
        } else {
            loadingValue = false;
        }
        String viewModelPredictionsLiveDataValueLuaTitle;
        boolean viewModelPredictionsLiveDataValueLuaTitleI;
        String viewModelPredictionsLiveDataValueLua;
        boolean messageLiveDataIsNotEmpty;
        List viewModelSelectedTypeLiveDataValue;
        boolean viewModelSelectedTypeLiveDataCountEmptyVi;
        String viewModelMessageLiveDataValue2;

        // 0x3F covers every dirty bit, so the whole lookup block runs whenever any source changed.
        if ((dirtyFlagsLocal & 0x3FL) != 0) {

            // 0x33 is predictions, loading, view model or invalidate. Loading is included because
            // the footer depends on both the lua text and the loading flag.
            if ((dirtyFlagsLocal & 0x33L) != 0) {

                LiveData viewModelPredictionsLiveData;
                if (viewModel != null) {
                    viewModelPredictionsLiveData = viewModel.predictionsLiveData;
                } else {
                    viewModelPredictionsLiveData = null;
                }
                // Registering at slot 0 swaps the observer to the current view model's LiveData,
                // so after a view model change the old LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelPredictionsLiveData);

                Fortune viewModelPredictionsLiveDataValue;
                if (viewModelPredictionsLiveData != null) {
                    viewModelPredictionsLiveDataValue = (Fortune) viewModelPredictionsLiveData.getValue();
                } else {
                    viewModelPredictionsLiveDataValue = null;
                }
                // 0x31 leaves out the loading bit, so the title is recomputed only when the
                // predictions, the view model or everything changed.
                if ((dirtyFlagsLocal & 0x31L) != 0) {

                    // read viewModel.predictionsLiveData.value.luaTitle
                    viewModelPredictionsLiveDataValueLuaTitle = (viewModelPredictionsLiveDataValue != null) ? viewModelPredictionsLiveDataValue.getLuaTitle() : null;
                    // read TextUtils.isEmpty(viewModel.predictionsLiveData.value.luaTitle)
                    viewModelPredictionsLiveDataValueLuaTitleI = TextUtils.isEmpty(viewModelPredictionsLiveDataValueLuaTitle);

                    if ((dirtyFlagsLocal & 0x31L) != 0) {
                        if (viewModelPredictionsLiveDataValueLuaTitleI) {
                            dirtyFlagsLocal |= 0x200L;
                        } else {
                            dirtyFlagsLocal |= 0x100L;
                        }
                    }

                } else {
                    viewModelPredictionsLiveDataValueLuaTitleI = false;
                    viewModelPredictionsLiveDataValueLuaTitle = null;
                }

                // read viewModel.predictionsLiveData.value.lua
                viewModelPredictionsLiveDataValueLua = (viewModelPredictionsLiveDataValue != null) ? viewModelPredictionsLiveDataValue.getLua() : null;
                // read TextUtils.isEmpty(viewModel.predictionsLiveData.value.lua)
                boolean viewModelPredictionsLiveDataValueLuaI = TextUtils.isEmpty(viewModelPredictionsLiveDataValueLua);
                // read !TextUtils.isEmpty(viewModel.predictionsLiveData.value.lua)
                messageLiveDataIsNotEmpty = !viewModelPredictionsLiveDataValueLuaI;

                // Sets local bit 0x80 when the lua text is non-empty, or 0x40 when it is null or
                // empty. Only 0x80 is tested later, to decide whether the loading flag has to be
                // read for the footer.
                if ((dirtyFlagsLocal & 0x33L) != 0) {
                    if (messageLiveDataIsNotEmpty) {
                        dirtyFlagsLocal |= 0x80L;
                    } else {
                        dirtyFlagsLocal |= 0x40L;
                    }
                }
            } else {
                viewModelPredictionsLiveDataValueLuaTitleI = false;
                messageLiveDataIsNotEmpty = false;
                viewModelPredictionsLiveDataValueLua = null;
                viewModelPredictionsLiveDataValueLuaTitle = null;
            }

            // 0x34 is selected-type, view model or invalidate. The list contents and the list
            // visibility both come from this one LiveData value.
            if ((dirtyFlagsLocal & 0x34L) != 0) {
                LiveData viewModelSelectedTypeLiveData;
                if (viewModel != null) {
                    viewModelSelectedTypeLiveData = viewModel.selectedTypeLiveData;
                } else {
                    viewModelSelectedTypeLiveData = null;
                }
                updateLiveDataRegistration(2, viewModelSelectedTypeLiveData);

                if (viewModelSelectedTypeLiveData != null) {
                    viewModelSelectedTypeLiveDataValue = (List) viewModelSelectedTypeLiveData.getValue();
                } else {
                    viewModelSelectedTypeLiveDataValue = null;
                }

                // read viewModel.selectedTypeLiveData.value.size()
                int viewModelSelectedTypeLiveDataEmptyViewsAdditio = (viewModelSelectedTypeLiveDataValue != null) ? viewModelSelectedTypeLiveDataValue.size() : 0;
                // read viewModel.selectedTypeLiveData.value.size() > 0
                viewModelSelectedTypeLiveDataCountEmptyVi = viewModelSelectedTypeLiveDataEmptyViewsAdditio > 0;
            } else {
                viewModelSelectedTypeLiveDataValue = null;
                viewModelSelectedTypeLiveDataCountEmptyVi = false;
            }

            // 0x38 is message, view model or invalidate; the report of the current
            // FortunePrediction, or null, becomes the empty-view text.
            if ((dirtyFlagsLocal & 0x38L) != 0) {
                LiveData viewModelMessageLiveData;
                if (viewModel != null) {
                    viewModelMessageLiveData = viewModel.messageLiveData;
                } else {
                    viewModelMessageLiveData = null;
                }
                updateLiveDataRegistration(3, viewModelMessageLiveData);

                FortunePrediction viewModelMessageLiveDataValue;
                if (viewModelMessageLiveData != null) {
                    viewModelMessageLiveDataValue = (FortunePrediction) viewModelMessageLiveData.getValue();
                } else {
                    viewModelMessageLiveDataValue = null;
                }
                viewModelMessageLiveDataValue2 = viewModelMessageLiveDataValue != null ? viewModelMessageLiveDataValue.getReport() : null;
            } else {
                viewModelMessageLiveDataValue2 = null;
            }
        } else {
            viewModelMessageLiveDataValue2 = null;
            viewModelSelectedTypeLiveDataValue = null;
            viewModelPredictionsLiveDataValueLua = null;
            viewModelPredictionsLiveDataValueLuaTitle = null;
            viewModelSelectedTypeLiveDataCountEmptyVi = false;
            viewModelPredictionsLiveDataValueLuaTitleI = false;
            messageLiveDataIsNotEmpty = false;
        }

        boolean loadingNot;
        // For example, with lua text "x" and loading true, 0x80 is set, the flag is read as true,
        // and loadingNot becomes false, so the footer is hidden until loading turns false.
        if ((dirtyFlagsLocal & 0x80L) != 0) {
            // read loading.get()
            if (loading != null) {
                loadingValue = loading.get();
            }
            loadingNot = !loadingValue;
        } else {
            loadingNot = false;
        }

        // When the lua title is null or empty, the disseminating_moon string resource is shown
        // instead; otherwise the title itself is shown.
        String titleTextValue = (dirtyFlagsLocal & 0x31L) != 0
                ? (viewModelPredictionsLiveDataValueLuaTitleI ? titleText.getResources().getString(R.string.disseminating_moon) : viewModelPredictionsLiveDataValueLuaTitle)
                : null;
        // the footer is shown only when the lua text is present and nothing is loading
        if ((dirtyFlagsLocal & 0x33L) == 0 || !messageLiveDataIsNotEmpty) {
            loadingNot = false;
        }

        if ((dirtyFlagsLocal & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(emptyView, viewModelMessageLiveDataValue2);
        }
        // The header is shown exactly while loading is true; a null loading flag counts as false,
        // which hides it.
        if ((dirtyFlagsLocal & 0x22L) != 0) {
            BindingAdapters.setVisible(headerLayout, loadingValue);
        }
        if ((dirtyFlagsLocal & 0x33L) != 0) {
            BindingAdapters.setVisible(footerLayout, loadingNot);
        }
        if ((dirtyFlagsLocal & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, titleTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(luaText, viewModelPredictionsLiveDataValueLua);
        }
        // setModels and setVisible come from the app's own BindingAdapters; the same list value
        // drives both, so the contents and the visibility always change together.
        if ((dirtyFlagsLocal & 0x34L) != 0) {
            BindingAdapters.setModels(listView, viewModelSelectedTypeLiveDataValue);
            BindingAdapters.setVisible(listView, viewModelSelectedTypeLiveDataCountEmptyVi);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
