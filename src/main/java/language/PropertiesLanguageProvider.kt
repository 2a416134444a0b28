/*
 * The language comes from the injected store's model, else from a DeviceLanguageProvider.
 * Assigning a value writes it into that model, so later reads return the assigned value.
 */
package language

import com.onesignal.user.internal.properties.e_2

import localization.LanguageContext

internal class PropertiesLanguageProvider(
    private val _propertiesModelStore: e_2
) : LanguageContext {
    private var deviceLanguageProvider = DeviceLanguageProvider()

    // a stored language wins over the device language
    override var language: String
        get() = _propertiesModelStore.model.language ?: deviceLanguageProvider.language
        set(value) {
            _propertiesModelStore.model.let { it.language = value }
        }
}
