/*
 * Fixed, ordered list of emoji strings, built once when the class is loaded.
 */
package app.media2;

import java.util.List;

public abstract class EmojiList {
    /**
     * Each entry is one or two UTF-16 chars, so String.length() does not equal the number of
     * visible symbols; code that splits or truncates this text should step by code points so
     * surrogate pairs stay whole. The field is a raw List, so Java callers must cast each element
     * to String. Keep the order stable if positions in this list are stored or shown.
     */
    public static final List emojis = kotlin.collections.CollectionsKt.listOf(new String[]{"\ud83d\ude03", "\ud83d\ude00", "\ud83d\ude0a", "\u263a\ufe0f",
            "\ud83d\ude09", "\ud83d\ude0d", "\ud83d\ude18", "\ud83d\ude1a", "\ud83d\ude1c", "\ud83d\ude1d",
            "\ud83d\ude33", "\ud83d\ude01", "\ud83d\ude14", "\ud83d\ude0c", "\ud83d\ude12", "\ud83d\ude1f",
            "\ud83d\ude1e", "\ud83d\ude23", "\ud83d\ude22", "\ud83d\ude02", "\ud83d\ude2d", "\ud83d\ude2a",
            "\ud83d\ude30", "\ud83d\ude05", "\ud83d\ude13", "\ud83d\ude2b", "\ud83d\ude29", "\ud83d\ude28",
            "\ud83d\ude31", "\ud83d\ude21", "\ud83d\ude24", "\ud83d\ude16", "\ud83d\ude06", "\ud83d\ude0b",
            "\ud83d\ude37", "\ud83d\ude0e", "\ud83d\ude34", "\ud83d\ude32", "\ud83d\ude35", "\ud83d\ude08",
            "\ud83d\udc7f", "\ud83d\ude2f", "\ud83d\ude2c", "\ud83d\ude15", "\ud83d\ude36", "\ud83d\ude07",
            "\ud83d\ude0f", "\ud83d\ude11", "\ud83d\ude48", "\ud83d\ude49", "\ud83d\ude4a", "\ud83d\udc7d",
            "\ud83d\udca9", "\u2764\ufe0f", "\ud83d\udc94", "\ud83d\udd25", "\ud83d\udca2", "\ud83d\udca4",
            "\ud83d\udeab", "\u2b50", "\u26a1\ufe0f", "\ud83c\udf19", "\u2600\ufe0f", "\u26c5", "\u2601\ufe0f",
            "\u2744\ufe0f", "\u2614\ufe0f", "\u26c4", "\ud83d\udc4d", "\ud83d\udc4e", "\ud83e\udd1d", "\ud83d\udc4c",
            "\ud83d\udc4a", "\u270a", "\u270c\ufe0f", "\u270b", "\ud83d\ude4f", "\u261d\ufe0f", "\ud83d\udc4f",
            "\ud83d\udcaa", "\ud83d\udc6a", "\ud83d\udc6b", "\ud83d\udc7c", "\ud83d\udc34", "\ud83d\udc36",
            "\ud83d\udc37", "\ud83d\udc7b", "\ud83c\udf39", "\ud83c\udf3b", "\ud83c\udf32", "\ud83c\udf84",
            "\ud83c\udf81", "\ud83c\udf89", "\ud83d\udcb0", "\ud83c\udf82", "\ud83c\udf56", "\ud83c\udf5a",
            "\ud83c\udf66", "\ud83c\udf6b", "\ud83c\udf49", "\ud83c\udf77", "\ud83c\udf7b", "\u2615\ufe0f",
            "\ud83c\udfc0", "\u26bd", "\ud83c\udfc2", "\ud83c\udfa4", "\ud83c\udfb5", "\ud83c\udfb2", "\ud83c\udc04",
            "\ud83d\udc51", "\ud83d\udc84", "\ud83d\udc8b", "\ud83d\udc8d", "\ud83d\udcda", "\ud83c\udf93",
            "\u270f\ufe0f", "\ud83c\udfe1", "\ud83d\udebf", "\ud83d\udca1", "\ud83d\udcde", "\ud83d\udce2",
            "\ud83d\udd56", "\u23f0", "\u23f3", "\ud83d\udca3", "\ud83d\udd2b", "\ud83d\udc8a", "\ud83d\ude80",
            "\ud83c\udf0f"});
}
