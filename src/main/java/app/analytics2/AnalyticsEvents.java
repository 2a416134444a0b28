/*
 * Holds a fixed lookup table from readable event names to short event ids; the static map is the
 * only logic.
 */
package app.analytics2;

import kotlin.collections.MapsKt;

import kotlin.Pair;

public abstract class AnalyticsEvents {
    /**
     * Built once at class load with Kotlin's mapOf, which gives a read-only map that keeps entry
     * order. A name not in the map yields null from get. Keys must match exactly, including spaces
     * and case, as in "log in" and "tarot_AI". "log in" and "login_success" share one id.
     */
    public static final java.util.Map<String, String> eventIds = MapsKt.mapOf(new Pair("click_class", "b7jd73"), new Pair("install", "ih7ckt"), new Pair("log in", "im0cbe"), new Pair("register", "jpnqhv"), new Pair("login_success", "im0cbe"), new Pair("logd2", "92g27s"), new Pair("open", "em9vmw"), new Pair("pur_class", "frbftz"), new Pair("purchase", "chkz2k"), new Pair("purchase_credits", "lffu9r"), new Pair("purchase_stars", "kdpc6t"), new Pair("purchase_subscribe", "752n4j"), new Pair("send_gift", "d98guv"), new Pair("subscribe", "o4ygmz"), new Pair("class_buy", "hua6t2"), new Pair("class_reserve_1v1", "ryfppd"), new Pair("daily_check", "ddbq8k"), new Pair("forecast_horo", "kcan4y"), new Pair("live_comment", "qyhh02"), new Pair("live_enter", "cornlu"), new Pair("live_gift", "obseec"), new Pair("live_reserve", "dmnpb2"), new Pair("mapa_astral", "i2s37e"), new Pair("post_collect", "epzht7"), new Pair("post_comment", "brp4ql"), new Pair("post_like", "7crwpd"), new Pair("post_send", "qdn2na"), new Pair("post_share", "hvbsmm"), new Pair("sinastria", "ogsw0v"), new Pair("tarot_AI", "5akpqa"), new Pair("tarot_onecard", "cmrvgw"), new Pair("live_reserve_success", "h8t35z"), new Pair("birthmap_sinastria", "lz2849"), new Pair("horoscope_sinastria", "177w55"));
}
