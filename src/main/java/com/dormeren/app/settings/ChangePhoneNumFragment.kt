/*
 * Its companion holds the request key under which a phone number and country code travel as a
 * fragment result.
 */
package com.dormeren.app.settings

import androidx.fragment.app.Fragment

/**
 * The screen that changes the bound phone number. Only its fragment-result key is written so far:
 * the code step ([PhoneVerCodeFragment]) hands it the number ("k_phone_number", "k_phone_country_code")
 * under [K_REQUEST] once the code is sent.
 */
class ChangePhoneNumFragment : Fragment() {
    companion object {
        const val K_REQUEST = "k_change_phone_num"
    }
}
