/*
 * Takes each new text of the PIN field, keeps its first four digits and, once there are four,
 * compares them with the parental PIN from shared preferences.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Input handler of the locked-category PIN prompt: keeps up to four digits; the fourth digit checks
 * the entry against the parental PIN saved in settings (prefs "alfa_settings", "parental_pin").
 * A match runs [onSuccess] (the category opens); a miss shows the error and clears the field.
 */
class PinValueChangeHandler(
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val pinInput: MutableState<String>,
    private val pinError: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Non-digits are dropped before the cut to four, so "1a2b345" becomes "1234".
        val pin = text.filter { it.isDigit() }.take(4)
        pinInput.value = pin
        pinError.value = false
        if (pin.length < 4) return
        val saved = context.getSharedPreferences("alfa_settings", Context.MODE_PRIVATE).getString("parental_pin", null)
        // With no PIN saved, every four-digit entry fails.
        if (saved != null && saved == pin) {
            onSuccess()
        } else {
            pinError.value = true
            pinInput.value = ""
        }
    }
}
