/*
 * Demultiplexes an MPEG program stream through repeated read calls. Each call peeks or consumes
 * one unit of input and returns 0 to continue, 1 to ask for a jump to positionHolder.a, or -1 at
 * the end. When the stream length is known, the first calls use psReader to find the first and
 * last pack SCR within 20000 bytes of each end and derive a duration, and only then is a seek map
 * published. Later calls walk pack headers, system headers and PES packets, creating one PesTrack
 * per recognised stream id until track discovery ends. Each packet's PTS goes through its track's
 * timestamp adjuster before the payload reaches its StreamReader.
 */
package app.init;

import android.util.SparseArray;

import app.core.ByteTable;

import av.TimestampSearcher;

import a9.ParsableBitArray;

import c7.AtomLog;
import c7.ByteReader;
import c7.TimestampAdjuster;

import d8.DefaultExtractorInput;
import d8.Extractor;
import d8.ExtractorInput;
import d8.ExtractorOutput;
import d8.Unseekable;

import h8.TsBinarySearchSeeker;

import java.io.IOException;

public final class MpegPsExtractor implements Extractor {
    /**
     * Set once discovery stops; after that no new tracks are created and endTracks is not called
     * again.
     */
    public boolean tracksEnded;
    public boolean hasAudio;
    public boolean hasVideo;
    /**
     * Input position at which the most recent track was created; it bounds how much further
     * discovery runs once audio and video both exist.
     */
    public long lastTrackPosition;
    /**
     * Non-null only when a duration was derived; while it holds a pending seek, it takes over
     * read.
     */
    public TsBinarySearchSeeker seeker;
    public ExtractorOutput output;
    /**
     * Guards the one-time choice between a binary-search seek map and an unseekable one.
     */
    public boolean seekerReady;
    public final TimestampAdjuster timestamps;
    /**
     * Shared buffer for start-code peeks, header fields and whole PES packets; it is reset to each
     * packet's length before that packet is read into it.
     */
    public final ByteReader scratch = new ByteReader(4096);
    /**
     * Maps the stream id byte to its PesTrack; an id with no matching reader gets no entry, so its
     * packets are skipped every time.
     */
    public final SparseArray payloadReaders = new SparseArray();
    public final PsReader psReader = new PsReader(0);

    public MpegPsExtractor() {
        TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);
        this.timestamps = timestampAdjuster;
    }

    @Override // d8.Extractor
    public final void init(ExtractorOutput extractorOutput) {
        this.output = extractorOutput;
    }

    @Override // d8.Extractor
    public final int read(ExtractorInput extractorInput, androidx.compose.foundation.lazy.layout.a_2 positionHolder) throws IOException {
        // init must have supplied an output before the first read.
        AtomLog.checkStateNotNull(this.output);
        DefaultExtractorInput input = (DefaultExtractorInput) extractorInput;
        long length = input.streamLength;
        // A length of -1 means unknown; then the duration scan is skipped and no binary-search
        // seeker is built.
        boolean lengthKnown = length != -1L;
        PsReader durationReader = this.psReader;
        if (lengthKnown && !durationReader.durationRead) {
            ByteReader buffer = durationReader.buffer;
            if (durationReader.lastScrRead) {
                // No SCR was found near the end, so the duration stays unset and the scan is
                // finished.
                if (durationReader.lastScr == -9223372036854775807L) {
                    durationReader.finish(input);
                    return 0;
                }
                if (durationReader.firstScrRead) {
                    long firstScr = durationReader.firstScr;
                    if (firstScr == -9223372036854775807L) {
                        durationReader.finish(input);
                        return 0;
                    }
                    TimestampAdjuster scrAdjuster = durationReader.timestampAdjuster;
                    long firstScrUs = scrAdjuster.adjustTsTimestamp(firstScr);
                    // Duration is the difference of the two adjusted SCRs; for example, an
                    // adjusted first SCR of 1000000 us and an adjusted last SCR of 61000000 us
                    // give 60000000 us.
                    durationReader.durationUs = scrAdjuster.adjustTsTimestampForward(durationReader.lastScr) - firstScrUs;
                    durationReader.finish(input);
                    return 0;
                }
                // The first SCR is searched for at the start of the stream.
                int bytesToSearch = (int) Math.min(20000L, input.streamLength);
                // Scanning needs the head of the file, so read asks for a jump to 0 and resumes on
                // the next call.
                if (input.position != 0L) {
                    positionHolder.a = 0L;
                    return 1;
                }
                buffer.reset(bytesToSearch);
                input.peekBufferPosition = 0;
                input.peekFully(buffer.data, 0, bytesToSearch, false);
                int searchPosition = buffer.position;
                int limit = buffer.limit;
                long scr;
                while (true) {
                    // Stops 3 bytes before the limit so that the 4-byte start-code read stays
                    // inside the peeked data; reaching this point leaves scr unset.
                    if (searchPosition >= limit - 3) {
                        scr = -9223372036854775807L;
                        break;
                    }
                    // 0x000001BA pack start code; the SCR parsed right after it is kept only if
                    // readScr returns a set value, otherwise the scan goes on one byte later.
                    if (PsReader.peekIntAt(searchPosition, buffer.data) == 442) {
                        buffer.setPosition(searchPosition + 4);
                        scr = PsReader.readScr(buffer);
                        if (scr != -9223372036854775807L) {
                            break;
                        }
                    }
                    searchPosition++;
                }
                durationReader.firstScr = scr;
                durationReader.firstScrRead = true;
                return 0;
            }
            // The last SCR is searched for at the end of the stream.
            long streamLength = input.streamLength;
            int bytesToSearch = (int) Math.min(20000L, streamLength);
            // For example, a 100000-byte stream scans bytes 80000 to 99999, while a 5000-byte
            // stream starts at 0.
            long searchStart = streamLength - bytesToSearch;
            if (input.position != searchStart) {
                positionHolder.a = searchStart;
                return 1;
            }
            buffer.reset(bytesToSearch);
            input.peekBufferPosition = 0;
            input.peekFully(buffer.data, 0, bytesToSearch, false);
            int start = buffer.position;
            // Scans backward from the last offset that still fits a 4-byte code, so the SCR
            // nearest the end wins.
            int searchPosition = buffer.limit - 4;
            long scr;
            while (true) {
                if (searchPosition < start) {
                    scr = -9223372036854775807L;
                    break;
                }
                if (PsReader.peekIntAt(searchPosition, buffer.data) == 442) {
                    buffer.setPosition(searchPosition + 4);
                    scr = PsReader.readScr(buffer);
                    if (scr != -9223372036854775807L) {
                        break;
                    }
                }
                searchPosition--;
            }
            durationReader.lastScr = scr;
            durationReader.lastScrRead = true;
            return 0;
        }
        // Runs once, after the duration phase ends or is skipped because the length is unknown.
        if (!this.seekerReady) {
            this.seekerReady = true;
            long durationUs = durationReader.durationUs;
            if (durationUs != -9223372036854775807L) {
                // Built only when a duration is known; its seekMap is published to output, and it
                // later serves pending seeks.
                TsBinarySearchSeeker binarySearchSeeker = new TsBinarySearchSeeker(new TimestampSearcher(), new ByteTable(durationReader.timestampAdjuster), durationUs, durationUs + 1L, 0L, length, 188L, 1000);
                this.seeker = binarySearchSeeker;
                this.output.seekMap(binarySearchSeeker.seekMap);
            } else {
                this.output.seekMap(new Unseekable(durationUs));
            }
        }
        TsBinarySearchSeeker currentSeeker = this.seeker;
        // While a seek is pending, the seeker drives the input, possibly by returning 1, and no
        // packets are parsed.
        if (currentSeeker != null && currentSeeker.pendingSeek != null) {
            return currentSeeker.handlePendingSeek(input, positionHolder);
        }
        input.peekBufferPosition = 0;
        long peekBytesLeft;
        if (lengthKnown) {
            peekBytesLeft = length - input.getPeekPosition();
        } else {
            peekBytesLeft = -1L;
        }
        // Fewer than 4 bytes left cannot hold a start code, so the stream counts as ended.
        if (peekBytesLeft != -1L && peekBytesLeft < 4L) {
            return -1;
        }
        ByteReader packet = this.scratch;
        // If this peek of the 4 bytes fails, extraction ends.
        if (!input.peekFully(packet.data, 0, 4, true)) {
            return -1;
        }
        packet.setPosition(0);
        int startCode = packet.readInt();
        // program end code
        if (startCode == 441) {
            return -1;
        }
        // pack header
        if (startCode == 442) {
            input.peekFully(packet.data, 0, 10, false);
            packet.setPosition(9);
            // The low 3 bits of byte 9 give the pack stuffing length; for example, a value of 3
            // skips 14 + 3 = 17 bytes.
            input.skipFully((packet.readUnsignedByte() & 7) + 14);
            return 0;
        }
        // system header
        if (startCode == 443) {
            input.peekFully(packet.data, 0, 2, false);
            packet.setPosition(0);
            // The header length counts the bytes after the 4-byte code and the 2-byte length
            // field; for example, 12 skips 18 bytes.
            input.skipFully(packet.readUnsignedShort() + 6);
            return 0;
        }
        // not a packet start code prefix, move on by one byte
        if ((startCode & ~0xff) >> 8 != 1) {
            input.skipFully(1);
            return 0;
        }
        // The low byte of a 0x000001xx code is the stream id.
        int streamId = startCode & 0xff;
        SparseArray readers = this.payloadReaders;
        PesTrack track = (PesTrack) readers.get(streamId);
        if (!this.tracksEnded) {
            if (track == null) {
                StreamReader reader;
                // 0xBD, private stream 1.
                if (streamId == 189) {
                    reader = new PrivateStreamReader();
                    this.hasAudio = true;
                    this.lastTrackPosition = input.position;
                } else if ((startCode & 0xe0) == 192) {
                    reader = new AudioStreamReader(null, 0);
                    this.hasAudio = true;
                    this.lastTrackPosition = input.position;
                } else if ((startCode & 0xf0) == 224) {
                    reader = new VideoStreamReader(null);
                    this.hasVideo = true;
                    this.lastTrackPosition = input.position;
                } else {
                    reader = null;
                }
                if (reader != null) {
                    SortKey idGenerator = new SortKey(streamId, 256);
                    reader.createTracks(this.output, idGenerator);
                    track = new PesTrack(reader, this.timestamps);
                    readers.put(streamId, track);
                }
            }
            // Once both audio and video are seen, discovery ends 8192 bytes past the last new
            // track, otherwise after 1 MiB of input; for example, a last track at 40000 gives a
            // cutoff of 48192.
            long maxSearchPosition = this.hasAudio && this.hasVideo ? this.lastTrackPosition + 8192L : 1048576L;
            if (input.position > maxSearchPosition) {
                this.tracksEnded = true;
                this.output.endTracks();
            }
        }
        input.peekFully(packet.data, 0, 2, false);
        packet.setPosition(0);
        // The PES packet length excludes the 4-byte start code and the 2-byte length field, hence
        // + 6.
        int packetLength = packet.readUnsignedShort() + 6;
        if (track == null) {
            input.skipFully(packetLength);
        } else {
            packet.reset(packetLength);
            input.readFully(packet.data, 0, packetLength, false);
            packet.setPosition(6);
            ParsableBitArray pesScratch = track.pesScratch;
            // Bytes 6 to 8 of the packet hold a flags byte, the byte with the PTS and DTS flags,
            // and the header data length.
            packet.readBytes(0, 3, pesScratch.data);
            pesScratch.setPosition(0);
            pesScratch.skipBits(8);
            track.ptsFlag = pesScratch.readBit();
            track.dtsFlag = pesScratch.readBit();
            pesScratch.skipBits(6);
            // The optional header fields, sized by that length, overwrite the three bytes in
            // pesScratch.
            packet.readBytes(0, pesScratch.readBits(8), pesScratch.data);
            pesScratch.setPosition(0);
            // timeUs stays 0 when the packet carries no PTS.
            track.timeUs = 0L;
            if (track.ptsFlag) {
                pesScratch.skipBits(4);
                // The 33-bit PTS is split into 3, 15 and 15 bits with marker bits between them;
                // each 15-bit part shifted by 15 still fits in an int.
                long pts = (long) pesScratch.readBits(3) << 30;
                pesScratch.skipBits(1);
                pts |= pesScratch.readBits(15) << 15;
                pesScratch.skipBits(1);
                pts |= pesScratch.readBits(15);
                pesScratch.skipBits(1);
                TimestampAdjuster trackAdjuster = track.timestampAdjuster;
                // DTS is read only on the track's first PTS packet after creation or a seek, and
                // only to feed the adjuster before the PTS.
                if (!track.dtsSet && track.dtsFlag) {
                    pesScratch.skipBits(4);
                    long dts = (long) pesScratch.readBits(3) << 30;
                    pesScratch.skipBits(1);
                    dts |= pesScratch.readBits(15) << 15;
                    pesScratch.skipBits(1);
                    dts |= pesScratch.readBits(15);
                    pesScratch.skipBits(1);
                    trackAdjuster.adjustTsTimestamp(dts);
                    track.dtsSet = true;
                }
                track.timeUs = trackAdjuster.adjustTsTimestamp(pts);
            }
            long timeUs = track.timeUs;
            StreamReader reader = track.payloadReader;
            reader.packetStarted(4, timeUs);
            reader.consume(packet);
            reader.packetFinished();
            // Widens the limit back to the whole backing array before the buffer is reused on the
            // next call.
            packet.setLimit(packet.data.length);
        }
        return 0;
    }

    @Override // d8.Extractor
    public final boolean sniff(ExtractorInput extractorInput) throws IOException {
        byte[] header = new byte[14];
        DefaultExtractorInput defaultExtractorInput = (DefaultExtractorInput) extractorInput;
        defaultExtractorInput.peekFully(header, 0, 14, false);
        if (442 != (header[3] & 255) + ((header[2] & 255) << 8) + ((header[1] & 255) << 16) + ((header[0] & 255) << 24)) {
            return false;
        }
        if ((header[4] & 196) == 68 && (header[6] & 4) == 4 && (header[8] & 4) == 4 && (header[9] & 1) == 1 && (header[12] & 3) == 3) {
            // Skips the pack stuffing given by the low 3 bits of byte 13.
            defaultExtractorInput.advancePeekPosition(header[13] & 7, false);
            defaultExtractorInput.peekFully(header, 0, 3, false);
            return 1 == (header[2] & 255) + ((header[1] & 255) << 8) + ((header[0] & 255) << 16);
        }
        return false;
    }

    @Override // d8.Extractor
    public final void seek(long position, long timeUs) {
        boolean reset = true;
        TimestampAdjuster timestampAdjuster = this.timestamps;
        long offsetUs;
        // The offset is read under the adjuster's lock.
        synchronized (timestampAdjuster) {
            offsetUs = timestampAdjuster.timestampOffsetUs;
        }
        // The adjuster is reset when no offset is set yet, or when a known nonzero first sample
        // time differs from timeUs; a first sample time of 0 or equal to timeUs keeps the current
        // offset.
        boolean offsetUnset = offsetUs == -9223372036854775807L;
        if (!offsetUnset) {
            long firstSampleTimestampUs = timestampAdjuster.getFirstSampleTimestampUs();
            reset = (firstSampleTimestampUs == -9223372036854775807L || firstSampleTimestampUs == 0 || firstSampleTimestampUs == timeUs) ? false : true;
        }
        if (reset) {
            timestampAdjuster.reset(timeUs);
        }
        TsBinarySearchSeeker tsBinarySearchSeeker = this.seeker;
        if (tsBinarySearchSeeker != null) {
            tsBinarySearchSeeker.startSeek(timeUs);
        }
        int i = 0;
        while (true) {
            SparseArray sparseArray = this.payloadReaders;
            if (i >= sparseArray.size()) {
                return;
            }
            PesTrack pesTrack = (PesTrack) sparseArray.valueAt(i);
            // Clearing dtsSet lets the next PTS packet re-read its DTS.
            pesTrack.dtsSet = false;
            pesTrack.payloadReader.seek();
            i++;
        }
    }

    @Override // d8.Extractor
    public final void release() {
    }
}
