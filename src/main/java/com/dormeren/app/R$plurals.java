/*
 * Gives the int IDs of plural string resources. Each is read through
 * Resources.getQuantityString(id, quantity, formatArgs), which picks the text variant that matches
 * the quantity under the current locale's plural rules.
 */
package com.dormeren.app;

public final class R$plurals {
    private R$plurals() {
    }

    /**
     * The quantity only chooses the variant, and the format arguments fill its placeholders. For
     * example, getQuantityString(accounts_count, 1, 1) picks the English one variant, while a
     * quantity of 5 picks other. Locales with more plural categories can map the same quantity to
     * a different variant.
     */
    public static int accounts_count=2131820544;
    public static int balance_count=2131820545;
    public static int buy_gift_subtitle_by_credits=2131820546;
    public static int credit_count=2131820547;
    public static int day_frequency=2131820548;
    public static int days_left=2131820549;
    public static int every_day_count=2131820550;
    public static int experience_count=2131820553;
    public static int followers_count=2131820554;
    public static int hide_replies=2131820555;
    public static int like_count=2131820556;
    public static int month_count=2131820557;
    public static int people_count=2131820559;
    public static int remaining_amount_desc=2131820560;
    public static int send_gift_card_share_text_template=2131820561;
    public static int show_all_comment_count=2131820562;
    public static int show_replies=2131820563;
    public static int stars_count=2131820564;
    public static int title_change_coins_to_credits=2131820565;
    public static int title_change_coins_to_stars=2131820566;
    public static int total_credits=2131820567;
    public static int you_get_gift_card_from=2131820568;
}
