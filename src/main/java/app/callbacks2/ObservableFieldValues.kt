package app.callbacks2

import androidx.databinding.ObservableField

/** The field's value, as the payment dialog's listeners read it. */
val <T> ObservableField<T>.value: T? get() = get()

/** Sets the field to [value]; its bindings are notified. */
fun <T> ObservableField<T>.update(value: T) = set(value)
