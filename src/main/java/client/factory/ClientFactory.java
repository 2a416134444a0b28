/*
 * Builds a ByteTable client from a context, a message sender and a set of extra servers, turning a
 * ConfigException from its constructor into a WrappedException so callers handle one checked type.
 */
package client.factory;

import android.content.Context;

import app.core.ByteTable;

import java.util.LinkedHashSet;

import errors.ConfigException;
import errors.WrappedException;

public final class ClientFactory {
    public static ByteTable createClient(Context context, Object messageSender, LinkedHashSet additionalServers) throws WrappedException {
        try {
            return new ByteTable(context, messageSender, additionalServers);
        } catch (ConfigException exception) {
            throw new WrappedException(exception);
        }
    }
}
