/*
 * Sends the message type as msg_type in a JSON body through the invitation api.
 */
package invitation

import app.network.ApiRequests

suspend fun InvitationRepository.fetchByMessageType(messageType: String) =
    api.value.fetchByMessageType(
        ApiRequests.toJsonRequestBody(
            mapOf(
                "msg_type" to messageType,
            ),
        ),
    )
