// Stand-in for the app's backend (https://api.app.example/), which can't be had here: Alleria (synastry) orders,
// their readings computed from the two sun signs, and unlocking them with a free reading, a gift card or credits.
package backend;

import static backend.Store.m;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AlleriaOrderHandlers {
    /** Credits one reading costs once the user's free readings are used. */
    static final double PRICE = 9.9;
    /** order_status: 1 waits for the invited partner, 2 both charts in (locked), 3 unlocked, 4 cancelled. */
    static final int WAITING = 1, LOCKED = 2, UNLOCKED = 3, CANCELLED = 4;
    static final String[] CATEGORIES = {"Love", "Communication", "Values"};
    static final String[] ASPECTS = {"in the same sign", "a sign apart", "two signs apart (sextile)", "three signs apart (square)",
            "four signs apart (trine)", "five signs apart (quincunx)", "opposite each other"};
    static final int[] SCORES = {85, 55, 75, 45, 90, 40, 65};

    /**
     * A new order of [user] with [partner] (a partner record as partner/bind-partner keeps it), locked; with no
     * partner it waits for the invited one. The order paths below serve what this makes.
     */
    static Map<String, Object> newOrder(Store st, Map<String, Object> user, Map<String, Object> partner) {
        String id = st.id("alleria");
        Map<String, Object> o = m("order_id", id, "user_id", user.get("guid"), "partner_p", partner,
                "order_status", partner == null ? WAITING : LOCKED, "created_at", Store.now());
        st.alleriaOrders.put(id, o);
        return o;
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("alleria/get-config", r -> {
            Map<String, Object> u = r.user();
            return m("alleria_free_num", u.get("alleria_free_num"), "credits", u.get("u_cash"), "alleria_price", PRICE);
        });
        s.on("alleria/order-detail", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> o = mine(st, r);
            Map<String, Object> v = m("order_id", o.get("order_id"), "order_status", o.get("order_status"),
                    "partner_s", self(u), "alleria_free_num", u.get("alleria_free_num"),
                    "alleria_category_list", List.of(), "content", List.of());   // a locked order's reading is empty
            if (o.get("partner_p") != null) {
                v.put("partner_p", o.get("partner_p"));
                if (UNLOCKED == (int) o.get("order_status")) {
                    v.put("love_compatibility", SCORES[aspect(u, o)]);
                    // an unlocked order carries its categories and the first one's reading
                    List<Object> cats = new ArrayList<>();
                    for (String c : CATEGORIES) cats.add(m("name", c));
                    v.put("alleria_category_list", cats);
                    v.put("content", List.of(reading(u, o, CATEGORIES[0])));
                }
            }
            return v;
        });
        s.on("alleria/order-result", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> o = mine(st, r);
            if ((int) o.get("order_status") != UNLOCKED) throw new BackendServer.ApiError(403, "Unlock this reading first");
            String category = r.strOr(CATEGORIES[0], "category");
            if (!List.of(CATEGORIES).contains(category)) throw new BackendServer.ApiError(404, "Unknown category");
            List<Object> cats = new ArrayList<>();
            for (String c : CATEGORIES) cats.add(m("name", c));
            return m("order_id", o.get("order_id"), "partner_s", self(u), "partner_p", o.get("partner_p"),
                    "compatibility", SCORES[aspect(u, o)], "alleria_free_num", u.get("alleria_free_num"),
                    "alleria_category_list", cats, "content", List.of(reading(u, o, category)));
        });
        // A free reading goes first, then a gift card's code, else the price in credits (402 when short).
        s.on("alleria/unlock-order", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> o = mine(st, r);
            int status = (int) o.get("order_status");
            if (status == UNLOCKED) throw new BackendServer.ApiError(409, "Already unlocked");
            if (status != LOCKED) throw new BackendServer.ApiError(409, "The partner's chart is not in yet");
            int free = ((Number) u.get("alleria_free_num")).intValue();
            String code = r.str("redeem_code");
            if (free > 0) u.put("alleria_free_num", free - 1);
            else if (code != null && !code.isEmpty()) OrderHandlers.useCard(st, code, u);
            else st.charge(u, "u_cash", PRICE);
            o.put("order_status", UNLOCKED);
            return m("alleria_free_num", u.get("alleria_free_num"));
        });
        // the caller's orders, newest first, a page at a time (pending: 1 while the invited partner has not joined)
        s.on("alleria/order-list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : st.alleriaOrders.values()) {
                if (!r.uid().equals(o.get("user_id"))) continue;
                rows.add(0, m("order_id", o.get("order_id"), "healer", "", "user_id", o.get("user_id"), "status", o.get("order_status"),
                        "pending", WAITING == (int) o.get("order_status") ? 1 : 0, "user_info", st.simpleUser(r.uid(), r.uid())));
            }
            return Store.pageNo(rows, r.integer(1, "page"));
        });
        s.on("alleria/cancel-order", r -> {
            Map<String, Object> o = mine(st, r);
            if ((int) o.get("order_status") != WAITING) throw new BackendServer.ApiError(409, "Only an order waiting for its partner can be cancelled");
            o.put("order_status", CANCELLED);
            return "ok";
        });
        s.on("alleria/delete-order", r -> {
            st.alleriaOrders.remove(mine(st, r).get("order_id"));
            return "ok";
        });
        s.on("alleria/share-link", r -> {
            Map<String, Object> o = mine(st, r);
            if ((int) o.get("order_status") == CANCELLED) throw new BackendServer.ApiError(409, "This order was cancelled");
            return m("share_url", "https://app.example/alleria/invite?order_id=" + o.get("order_id") + "&inviter=" + o.get("user_id"));
        });
    }

    /** The unlocked orders of [me] as rows of the order list, newest first. */
    static List<Map<String, Object>> reportRows(Store st, String me) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : st.alleriaOrders.values()) {
            if (!me.equals(o.get("user_id")) || (int) o.get("order_status") != UNLOCKED) continue;
            rows.add(0, m("order_id", o.get("order_id"), "tag", "alleria_report", "user_id", me, "healer", "", "type", "",
                    "report_method", "", "status", UNLOCKED,
                    "created_at", o.get("created_at"), "user_info", st.simpleUser(me, me)));
        }
        return rows;
    }

    private static Map<String, Object> mine(Store st, Req r) {
        Map<String, Object> o = st.alleriaOrders.get(r.need("order_id"));
        if (o == null) throw new BackendServer.ApiError(404, "Order not found");
        if (!r.uid().equals(o.get("user_id"))) throw new BackendServer.ApiError(403, "Not your order");
        return o;
    }

    /** The user as the reading's first partner. */
    private static Map<String, Object> self(Map<String, Object> u) {
        LocalDate birth = AstroHandlers.birthDateOrNull(u);
        String sign = birth == null ? "" : AstroHandlers.SIGNS[AstroHandlers.sunSign(birth)];
        return m("id", u.get("guid"), "name", u.get("username"), "gender", u.get("gender"), "sign_name", sign);
    }

    private static int sign(Map<String, Object> partner) {
        return AstroHandlers.sunSign(AstroHandlers.birthDate(m("date_of_birth", partner.get("birthday"))));
    }

    /** How many signs apart the two sun signs stand (0-6). */
    private static int aspect(Map<String, Object> u, Map<String, Object> o) {
        int d = Math.floorMod(sign((Map<String, Object>) o.get("partner_p")) - AstroHandlers.sunSign(AstroHandlers.birthDate(u)), 12);
        return Math.min(d, 12 - d);
    }

    private static Map<String, Object> reading(Map<String, Object> u, Map<String, Object> o, String category) {
        int a = AstroHandlers.sunSign(AstroHandlers.birthDate(u)), b = sign((Map<String, Object>) o.get("partner_p"));
        String ea = AstroHandlers.ELEMENTS[a % 4], eb = AstroHandlers.ELEMENTS[b % 4];
        int aspect = aspect(u, o);
        String tone = SCORES[aspect] >= 75 ? "comes easily" : SCORES[aspect] >= 55 ? "grows with care" : "asks for patience";
        return m("title", category + ": " + AstroHandlers.SIGNS[a] + " and " + AstroHandlers.SIGNS[b],
                "description", String.format("Your sun in %s (%s) and %s's sun in %s (%s) stand %s: in %s, your bond %s (%d/100).",
                        AstroHandlers.SIGNS[a], ea, ((Map<String, Object>) o.get("partner_p")).get("name"), AstroHandlers.SIGNS[b], eb,
                        ASPECTS[aspect], category.toLowerCase(), tone, SCORES[aspect]));
    }
}
