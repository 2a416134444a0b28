/*
 * Recomputes a form's submit flag whenever its bound request reports a property change.
 */
package androidx.databinding

import app.feedback3.ContactUsViewModel
import app.healer.report.BecomeHealerViewModel

/**
 * The property-change callback a view model registers on its bound request (kind 6: the contact
 * form, whose send button is enabled once name, email and message are all filled in; kind 5: the
 * become-healer form, complete once the fields its submit click checks are all filled in).
 */
class b_2(private val owner: Any, private val kind: Int) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (kind == 6) {
            val viewModel = owner as ContactUsViewModel
            val request = viewModel.request
            // postValue accepts the update from any thread; blank means empty or whitespace only,
            // so a name made only of spaces keeps the button off.
            viewModel.submitEnabled.postValue(
                request.userName.isNotBlank() && request.email.isNotBlank() && request.content.isNotBlank())
        } else if (kind == 5) {
            val request = (owner as BecomeHealerViewModel).healerRequest
            // Unlike kind 6 this uses isNotEmpty, so whitespace counts as filled; astrologerStart
            // only has to be non-null.
            owner.submitState.postValue(request.firstName.isNotEmpty() && request.lastName.isNotEmpty() && request.email.isNotEmpty() &&
                request.astrologerStart != null && request.residenceCity.isNotEmpty() && request.intro.isNotEmpty())
        }
    }
}
