/*
 * Payload reader contract: set up through init with a timestamp adjuster, output and SortKey, then
 * fed bytes through consume.
 */
package app.init;

import c7.ByteReader;
import c7.TimestampAdjuster;

import d8.ExtractorOutput;

public interface ElementaryReader {
    void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, SortKey idGenerator);

    void consume(ByteReader byteReader);
}
