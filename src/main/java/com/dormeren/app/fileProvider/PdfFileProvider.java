/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.dormeren.app.fileProvider;

import androidx.core.content.FileProvider;

public final class PdfFileProvider extends FileProvider {
}
