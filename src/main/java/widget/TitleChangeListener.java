package widget;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dormeren.app.ui.live.entity.BroadcastCreateRequest;

import app.databinding.ChoiceFormBinding;
import app.live.room.LiveEditViewModel;

/**
 * Two-way text listener; kind is the callback id of the binding that made it: 23 the create-live
 * form's channel title input into the view model's request. A null model or request drops the edit.
 */
public final class TitleChangeListener implements InverseBindingListener {
    public final Object owner;
    public final int kind;

    public TitleChangeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChange() {
        switch (kind) {
            case 23: {
                ChoiceFormBinding binding = (ChoiceFormBinding) owner;
                LiveEditViewModel model = binding.choice;
                if (model != null) {
                    BroadcastCreateRequest request = model.getLiveInfo();
                    if (request != null) {
                        request.setChannelTitle(TextViewBindingAdapter.getTextString(binding.inputTwo));
                    }
                }
                break;
            }
        }
    }
}
