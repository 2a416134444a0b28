/*
 * Writes user edits from a profile edit form back into the ProfileViewModel, as the inverse side
 * of two-way binding. The owner binding fires onChange, and callbackId selects which view's text
 * goes into which LiveData.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.ProfileViewModel;


public final class TextChangedCallback implements InverseBindingListener {
   public final int callbackId;
   public final ProfileEditBinding owner;

   public TextChangedCallback(ProfileEditBinding owner, int callbackId) {
      this.callbackId = callbackId;
      this.owner = owner;
   }

   @Override
   public void onChange() {
      int callbackId = this.callbackId;
      ProfileEditBinding owner = this.owner;
      ProfileViewModel profile = owner.profile;
      String text;
      // Id 0 copies updateButtonLabel's text into countryCode. Any other id copies nicknameInput
      // into intro.
      switch(callbackId) {
      case 0:
         text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(owner.updateButtonLabel);
         // With no profile, or a null LiveData, the text that was read is dropped.
         if(profile != null) {
            MutableLiveData countryCode = profile.getCountryCode();
            if(countryCode != null) {
               countryCode.setValue(text);
            }
         }
         break;
      default:
         text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(owner.nicknameInput);
         if(profile != null) {
            MutableLiveData intro = profile.getIntro();
            if(intro != null) {
               intro.setValue(text);
            }
         }
      }
   }
}
