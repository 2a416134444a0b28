/*
 * Checks how CreditCardField formats typed text for four of its format types. Each field is built
 * on the plain Application with an attribute set carrying formatType, as a layout would supply it.
 * The test types into the field's inner creditCardInput and reads the formatted value back.
 */
package com.dormeren.app.widgets

import android.os.Looper
import android.widget.EditText
import com.dormeren.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreditCardFieldTest {

    private fun field(formatType: Int): CreditCardField {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.formatType, formatType.toString())
            .build()
        // Built outside any layout, so the attribute set is the field's only configuration.
        return CreditCardField(RuntimeEnvironment.getApplication(), attrs)
    }

    private fun CreditCardField.input(): EditText = requireViewById<EditText>(R.id.creditCardInput)

    /** Runs what the test left posted on the main looper, which Robolectric clears between tests. */
    @After fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun cardNumberIsGroupedInFours() {
        val card = field(0)
        card.input().setText("4111111111111111")
        // Sixteen digits become four groups of four, separated by spaces.
        assertEquals("4111 1111 1111 1111", card.value)
    }

    @Test
    fun shortExpiryYearIsWidenedWhenFocusLeaves() {
        val expiry = field(1)
        val input = expiry.input()
        input.setText("1225")
        assertEquals("12/25", expiry.value)
        // The focus listener is called directly with false to simulate focus leaving, after which
        // the two-digit year 25 is widened to 2025.
        input.onFocusChangeListener.onFocusChange(input, false)
        assertEquals("12/2025", expiry.value)
    }

    /** Fourteen digits pasted into the CPF field: its formatted text is cut to the field's 14 characters. */
    @Test
    fun pastedCpfIsFormattedAndCut() {
        val cpf = field(4)
        cpf.input().setText("12345678901234")
        // Only 14 characters survive: "123.456.789-01" keeps eleven digits, so the last three
        // typed digits, 234, are dropped.
        assertEquals("123.456.789-01", cpf.value)
    }

    @Test
    fun stateCodeKeepsOnlyLetters() {
        val state = field(8)
        state.input().setText("s1")
        // The digit 1 is removed, and the letter s stays lowercase.
        assertEquals("s", state.value)
    }
}
