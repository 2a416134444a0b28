/*
 * Carries a two-way binding edit back into the model. The owning binding passes itself as owner,
 * along with a kind number. onChange casts owner to the binding class that kind belongs to and
 * copies the view's current value into that binding's model. LiveData targets are written through
 * setValue, and ObservableField targets through set.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dormeren.app.ui.helpCenter.entity.ContactUsRequest;

/**
 * Two-way text listener; kind is the callback id of the binding that made it: 17 the feedback
 * rating into the request's score (its comment goes through app.wrapper.ClickHandler 18), 19 the contact-us
 * name into the request, 22 the emoji search keyword, 23 the post title into the publish view model, 24 the profile's last
 * name, 25 the login's second search text. A null model or field drops the edit.
 */
public final class LiveTypeListener implements InverseBindingListener {
    public final Object owner;
    public final int kind;

    /**
     * owner must be the binding class that matches kind; a mismatch throws ClassCastException when
     * onChange runs, not here.
     */
    public LiveTypeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChange() {
        // A kind with no case here, such as 18 or 20, leaves every model untouched.
        switch (kind) {
            case 17: {
                FeedbackDetailBinding binding = (FeedbackDetailBinding) owner;
                if (binding.rating != null) {
                    // Copies the bar's float rating at the moment of change; dragging to 3.5 stars
                    // passes 3.5f to setScore.
                    binding.rating.getFeedbackRequest().setScore(binding.ratingBar.getRating());
                }
                break;
            }
            case 19: {
                ContactUsBinding binding = (ContactUsBinding) owner;
                if (binding.viewModel != null) {
                    // Both the view model and the request it returns are checked before writing.
                    ContactUsRequest request = binding.viewModel.getRequest();
                    if (request != null) {
                        request.setUserName(TextViewBindingAdapter.getTextString(binding.nameInput));
                    }
                }
                break;
            }
            case 22: {
                ChatEmojiBinding binding = (ChatEmojiBinding) owner;
                if (binding.observable != null) {
                    // Setting the ObservableField notifies its observers, so the keyword follows
                    // the input as the user types.
                    binding.observable.set(TextViewBindingAdapter.getTextString(binding.searchInput));
                }
                break;
            }
            case 23: {
                AlleriaBinding2 binding = (AlleriaBinding2) owner;
                if (binding.viewModel != null) {
                    setValue(binding.viewModel.title, TextViewBindingAdapter.getTextString(binding.titleEditor));
                }
                break;
            }
            case 24: {
                ProfileEditBinding binding = (ProfileEditBinding) owner;
                if (binding.profile != null) {
                    // getLastName() supplies the LiveData that receives the edit; a null return is
                    // skipped by setValue.
                    setValue(binding.profile.getLastName(), TextViewBindingAdapter.getTextString(binding.tagInput));
                }
                break;
            }
            case 25: {
                OnboardingLoginBinding binding = (OnboardingLoginBinding) owner;
                if (binding.tabState != null) {
                    setValue(binding.tabState.secondSearchText, TextViewBindingAdapter.getTextString(binding.secondSearchInput));
                }
                break;
            }
            case 26: {
                // The story page's progress bar step into its image index.
                PostItemBinding2 binding = (PostItemBinding2) owner;
                if (binding.state != null) {
                    binding.state.set(binding.progressBar.getCurrentStep());
                }
                break;
            }
            // Same login binding as kind 25, but this case copies the first search field into
            // searchText.
            case 27: {
                OnboardingLoginBinding binding = (OnboardingLoginBinding) owner;
                if (binding.tabState != null) {
                    setValue(binding.tabState.searchText, TextViewBindingAdapter.getTextString(binding.searchInput));
                }
                break;
            }
        }
    }

    /**
     * Writes only when the LiveData is mutable; a plain LiveData or a null fails instanceof and is
     * skipped. MutableLiveData.setValue must run on the main thread, where view text callbacks are
     * delivered.
     */
    private static void setValue(LiveData data, String text) {
        if (data instanceof MutableLiveData) {
            ((MutableLiveData) data).setValue(text);
        }
    }
}
