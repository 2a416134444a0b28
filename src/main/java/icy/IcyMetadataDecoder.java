package icy;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.icy.IcyInfo;

import com.bumptech.glide.f_2;
import com.google.firebase.b_2;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import layout.LayoutState;

import text.TextCharsets;

/**
 * Decodes {@link IcyInfo} from ICY timed metadata.
 */
public final class IcyMetadataDecoder extends f_2 {
    /**
     * Keys and values match lazily and every entry must end in "';". DOTALL lets a value span line
     * breaks. For example, "StreamTitle='A';StreamUrl='b';" yields two matches.
     */
    public static final Pattern pattern = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);
    public final CharsetDecoder utf8Decoder = TextCharsets.UTF_8.newDecoder();
    public final CharsetDecoder latin1Decoder = TextCharsets.LATIN_1.newDecoder();

    @Override
    public final Metadata x(LayoutState inputBuffer, ByteBuffer buffer) {
        // decode rewinds the buffer before it returns, so the raw bytes below are copied from
        // position 0 whichever charset succeeded.
        String metadata = decode(buffer);
        byte[] bytes = new byte[buffer.limit()];
        buffer.get(bytes);
        if (metadata == null) {
            // When neither charset decodes, the raw bytes are still kept, with no title or url.
            return new Metadata(new IcyInfo(bytes, /* title= */ null, /* url= */ null));
        }
        String title = null;
        String url = null;
        int index = 0;
        Matcher matcher = pattern.matcher(metadata);
        // Each search resumes after the previous match. A key that repeats overwrites the earlier
        // value, so the last occurrence wins.
        while (matcher.find(index)) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if (key != null) {
                switch (b_2.A0(key)) {
                    case "streamtitle":
                        title = value;
                        break;
                    case "streamurl":
                        url = value;
                        break;
                    default:
                        // Nothing to do.
                }
            }
            index = matcher.end();
        }
        return new Metadata(new IcyInfo(bytes, title, url));
    }

    /**
     * Decodes {@code data}. It first tries to decode as UTF-8 data. If that fails, then it falls
     * back to Latin1.
     *
     * @param data {@link ByteBuffer} containing the data to be decoded.
     * @return The decoded {@code String}, or null if decoding failed.
     */
    private String decode(ByteBuffer data) {
        try {
            return utf8Decoder.decode(data).toString();
        } catch (CharacterCodingException e) {
            // Do nothing.
        } finally {
            // Reset lets the decoder be reused on the next buffer. Rewind lets the Latin-1 attempt
            // and the caller read from the start.
            utf8Decoder.reset();
            data.rewind();
        }
        try {
            return latin1Decoder.decode(data).toString();
        } catch (CharacterCodingException e) {
            // Do nothing.
        } finally {
            latin1Decoder.reset();
            data.rewind();
        }
        return null;
    }
}
