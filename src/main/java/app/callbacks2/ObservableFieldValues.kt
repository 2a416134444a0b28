package app.callbacks2

import androidx.databinding.ObservableField

/** The field's value, as the payment dialog's listeners read it. */
val <T> ObservableField<T>.value: T? get() = get()
