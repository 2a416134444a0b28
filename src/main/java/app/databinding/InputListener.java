/*
 * Routes edits from several forms' text inputs back into their models, with owner cast to the
 * binding type that kind names. A kind with no case is ignored, and kinds 20 and 21 skip the write
 * when their model is unset.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Two-way text listener; kind is the callback id of the binding that made it and picks which
 * view's text goes back into which field: 19 the reply search input into the keyword, 20 the
 * second input of the add-picture form into secondModel, 21 the report form's answer into the report note.
 */
public final class InputListener implements InverseBindingListener {
    public final Object owner;
    public final int kind;

    public InputListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChange() {
        switch (kind) {
            case 19: {
                PostCommentReplyBindingImpl binding = (PostCommentReplyBindingImpl) owner;
                // Writes through the binding's own setter, so unlike the other cases there is no
                // model that could be missing.
                binding.setKeyword(TextViewBindingAdapter.getTextString(binding.searchInput));
                break;
            }
            case 20: {
                AddPictureBinding binding = (AddPictureBinding) owner;
                ObservableField model = binding.secondModel;
                if (model != null) {
                    model.set(TextViewBindingAdapter.getTextString(binding.passwordConfirm));
                }
                break;
            }
            case 21: {
                // The report form's answer input into the report view model's note.
                OrderFormBinding binding = (OrderFormBinding) owner;
                // The view model and its note may each be absent, and either one being absent
                // skips the write.
                ObservableField model = binding.orderViewModel != null ? binding.orderViewModel.getReportNote() : null;
                if (model != null) {
                    // The text comes from the binding's answer view, read through its getter.
                    model.set(TextViewBindingAdapter.getTextString(binding.getMAnswerEditText()));
                }
                break;
            }
        }
    }
}
