package credentials.exception

import credentials.base.CredentialException
import credentials.dom.DomError

/**
 * Thrown when creating a public key credential fails with a DOM error.
 *
 * @param domError the [DomError] whose type is appended to the exception type.
 */
class CreatePublicKeyCredentialDomException(
    domError: DomError,
    message: String?
) : CredentialException(
    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + domError.errorType,
    message
) {

    init {
        // The type string always starts with a fixed non-empty prefix, so this length check never
        // throws for any errorType.
        if (("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + domError.errorType).length <= 0) {
            throw IllegalArgumentException("type must not be empty")
        }
    }
}
