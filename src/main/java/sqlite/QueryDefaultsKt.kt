/*
 * Gives every optional query argument a null default and passes them, with the table and cursor
 * callback, to query on a RequestContinuation.
 */
package sqlite

import android.database.Cursor

fun RequestContinuation.query(
    table: String,
    columns: Array<String>? = null,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    groupBy: String? = null,
    having: String? = null,
    orderBy: String? = null,
    limit: String? = null,
    callback: (Cursor) -> Unit,
) = query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, callback)
