/*
 * IOException for an HTTP failure status that keeps the underlying cause.
 */
package app.image.codec;

import java.io.IOException;

public final class HttpStatusException extends IOException {

    private static final long serialVersionUID = 1L;

    public HttpStatusException(int status, IOException cause, String url) {
        // The message for url u and status 404 reads "u, status code: 404".
        super(url + ", status code: " + status, cause);
    }
}
