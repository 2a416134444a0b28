package app.imageload;

import app.imagesource.SourceData;

/**
 * Turns source data into another object; the result type is left open.
 */
public interface Mapper {
    Object map(SourceData data);
}
