/*
 * Binds the contact form to a ContactUsViewModel. The send button's enabled state and the media
 * list come from LiveData, the name, e-mail and message fields show the view model's request, and
 * text watchers write user edits back into that request. setViewModel and onFieldChange record
 * changes as bits in dirtyFlags. executeBindings then takes a snapshot of those bits and refreshes
 * only the views whose masks they hit. A send click arrives at onSelected, which marks the view
 * model as loading and launches the feedback submission.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewModel;
import androidx.databinding.InverseBindingListener;
import app.callback.ClickCallback;
import app.feedback3.ContactUsViewModel;
import app.feedback3.SubmitFeedbackAction;
import app.ui.toggle.ClickHandler;

import com.dormeren.app.R;
import com.dormeren.app.ui.helpCenter.entity.ContactUsRequest;

import java.util.List;

public final class ContactUsBinding extends ViewDataBinding implements ClickHandler {
    public final AppCompatButton sendButton;

    public final AppCompatEditText contentInput;
    public final AppCompatEditText nameInput;
    public final RecyclerView itemList;
    public final InverseBindingListener emailWatcher;
    public final ClickCallback sendListener;
    /**
     * Bit meanings: 1 is the submit-enabled LiveData, 2 the media list LiveData, 4 the request
     * object, 8 the view model, 16 the request's name, 32 its e-mail, 64 its content, and 128 a
     * full rebind.
     */
    public long dirtyFlags;
    public final InverseBindingListener contentWatcher;
    public final LiveTypeListener nameWatcher;
    public final AppCompatEditText emailInput;
    public ContactUsViewModel viewModel;

    /** The contact form (dialog_contact_us). */
    public static ContactUsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        return new ContactUsBinding(inflater.inflate(com.dormeren.app.R.layout.dialog_contact_us, container, attachToParent));
    }

    public ContactUsBinding(View view) {
        // Six tagged views: slot 0 is the root layout, 1 the name, 2 the e-mail, 3 the message, 4
        // the list and 5 the send button; no untagged ids are mapped.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, null));
    }

    private ContactUsBinding(View view, Object objArr[]) {
        // Three observable slots, matching registrations 0 to 2 in executeBindings: the
        // submit-enabled LiveData, the media list LiveData and the request.
        super(null, view, 3);
        this.sendButton = (AppCompatButton) objArr[5];
        this.emailInput = (AppCompatEditText) objArr[2];
        this.contentInput = (AppCompatEditText) objArr[3];
        this.nameInput = (AppCompatEditText) objArr[1];
        this.itemList = (RecyclerView) objArr[4];
        // Inverse binding of the e-mail field (R8 had merged it into LayoutManagerCallback kind 19).
        this.emailWatcher = () -> {
            // With no view model bound, the edit is dropped rather than stored.
            if (viewModel != null) viewModel.getRequest().setEmail(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput));
        };
        this.contentWatcher = () -> {
            if (viewModel != null) viewModel.getRequest().setContent(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentInput));
        };
        this.nameWatcher = new LiveTypeListener(this, 19);
        // Every bit set so the first pass rebinds everything, until invalidateAll() narrows it to 128.
        this.dirtyFlags = -1;
        this.sendButton.setTag(null);
        this.emailInput.setTag(null);
        this.contentInput.setTag(null);
        this.nameInput.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        this.itemList.setTag(null);
        setRootTag(view);
        // Built after setRootTag(view) with id 1; onClick does not check the id, so every click submits.
        this.sendListener = new ClickCallback(1, 1, this);
        invalidateAll();
    }
    public static final int BINDING_VERSION = 0;

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 19 is handled, and it goes through setViewModel so the view-model bit
        // is set.
        if (19 != i) {
            return false;
        }
        setViewModel((ContactUsViewModel) obj);
        return true;
    }

    public final void setViewModel(ContactUsViewModel contactUsViewModel) {
        this.viewModel = contactUsViewModel;
        synchronized (this) {
            // Bit 8 is in every view mask below, so a new view model refreshes the button state,
            // the list and all three fields.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void onSelected(int i) {
        // Does nothing when no view model is bound. Otherwise it sets loading before the launch,
        // so the loading state is in place before the submission starts. The submission runs on
        // the IO dispatcher in the view model's scope and is cancelled together with that scope.
        ContactUsViewModel contactUsViewModel = this.viewModel;
        if (contactUsViewModel != null) {
            contactUsViewModel.setLoading(true, null);
            kotlinx.coroutines.CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(contactUsViewModel);
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // Submits the request in the view model's scope
            kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new SubmitFeedbackAction(contactUsViewModel).invoke(cont));
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        Boolean bool;
        List list;
        String content;
        String userName;
        String email;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContactUsViewModel contactUsViewModel = this.viewModel;
        // 255 covers bits 1 through 128, so a pass with no bits set skips every lookup and leaves
        // all values null.
        if ((255 & j) != 0) {
            // 137 is 128 + 8 + 1, so the enabled state is re-read on a full rebind, a new view
            // model, or a change of the submit-enabled LiveData.
            if ((j & 137) != 0) {
                LiveData liveData = contactUsViewModel != null ? contactUsViewModel.getSubmitEnabled() : null;
                // Registering slot 0 again on each pass moves the observer to the current view
                // model's LiveData, or drops it when that LiveData is null.
                updateLiveDataRegistration(0, liveData);
                bool = liveData != null ? (Boolean) liveData.getValue() : null;
            } else {
                bool = null;
            }
            if ((j & 138) != 0) {
                LiveData liveData2 = contactUsViewModel != null ? contactUsViewModel.getMediaList() : null;
                updateLiveDataRegistration(1, liveData2);
                list = liveData2 != null ? (List) liveData2.getValue() : null;
            } else {
                list = null;
            }
            // 252 is 128 + 64 + 32 + 16 + 8 + 4, and each field then reads only when its own mask
            // matches: content uses 204, name 156 and e-mail 172. For example, a name-only change
            // sets 16, so only 156 matches. The name is read and set, while content and e-mail
            // stay null and are not written.
            if ((j & 252) != 0) {
                ContactUsRequest contactUsRequest = contactUsViewModel != null ? contactUsViewModel.getRequest() : null;
                updateRegistration(2, contactUsRequest);
                content = ((204 & j) == 0 || contactUsRequest == null) ? null : contactUsRequest.getContent();
                userName = ((j & 156) == 0 || contactUsRequest == null) ? null : contactUsRequest.getUserName();
                email = ((172 & j) == 0 || contactUsRequest == null) ? null : contactUsRequest.getEmail();
            } else {
                email = null;
                content = null;
                userName = null;
            }
        } else {
            email = null;
            bool = null;
            list = null;
            content = null;
            userName = null;
        }
        if ((j & 137) != 0) {
            BindingAdapters.setEnabled(this.sendButton, bool);
        }
        // Listeners, watchers and the message hint are installed only on a full rebind; the hint
        // is the localized message string followed by "...".
        if ((j & 128) != 0) {
            BindingAdapters.setOnClick(this.sendButton, this.sendListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailWatcher);
            AppCompatEditText appCompatEditText = this.contentInput;
            appCompatEditText.setHint(appCompatEditText.getResources().getString(R.string.type_your_message) + "...");
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentInput, null, null, null, this.contentWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nameWatcher);
        }
        if ((j & 172) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, email);
        }
        if ((j & 204) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentInput, content);
        }
        if ((j & 156) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, userName);
        }
        if ((j & 138) != 0) {
            BindingAdapters.setModels(this.itemList, list, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 128 is in every mask, so the next pass reads all values and installs all
            // listeners again.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Dispatches on the observable slot i: slot 0, the submit-enabled LiveData, sets bit 1;
        // slot 1, the media list, sets bit 2; slot 2, the request, sets a bit chosen by property
        // id.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return false;
                }
                ContactUsRequest contactUsRequest = (ContactUsRequest) obj;
                // On the request, id 0 sets bit 4, 173 sets 16, 39 sets 32 and 20 sets 64. Bits
                // 16, 32 and 64 each appear in only one field's mask, so, for example, id 39
                // rewrites only the e-mail field.
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                } else if (i2 == 173) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    return true;
                } else if (i2 == 39) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                    return true;
                } else if (i2 != 20) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                    return true;
                }
            }
            MutableLiveData itemsData = (MutableLiveData) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        MutableLiveData enabledData = (MutableLiveData) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
