// Stand-in for the app's backend (https://api.app.example/), which can't be had here: Alleria (compatibility)
// readings: buying readings with credits, ordering one for a partner (kept or invited by link) and joining an
// order through its invite link.
package backend;

import static backend.Store.m;

import java.util.Map;

final class AlleriaHandlers {
    static void register(BackendServer s) {
        Store st = s.store;
        // num readings bought with credits (u_cash); answers the caller's allowance
        s.on("alleria/buy-alleria", r -> {
            int num = r.integer(0, "num");
            if (num <= 0) throw new BackendServer.ApiError(400, "num must be positive");
            Map<String, Object> u = r.user();
            st.charge(u, "u_cash", num * AlleriaOrderHandlers.PRICE);
            u.put("alleria_free_num", readings(u) + num);
            return m("alleria_free_num", readings(u), "credits", u.get("u_cash"));
        });
        // type 1: with a partner the caller keeps, by name, or one given with its birth data (locked at once); type 2: with a partner invited by link
        s.on("alleria/create-alleria", r -> {
            Map<String, Object> u = r.user();
            int type = r.integer(0, "type");
            String name = r.need("name");
            if (type != 1 && type != 2) throw new BackendServer.ApiError(400, "Unknown Alleria type");
            Map<String, Object> partner = null;
            if (type == 1) {
                partner = st.partners.getOrDefault(r.uid(), Map.of()).values().stream()
                        .filter(p -> name.equals(p.get("name"))).findFirst()
                        .orElse(null);
                // a partner not kept yet comes with its birth data (birthday in ms, as partner/bind-partner takes it)
                long birthday = Long.parseLong(r.strOr("-1", "birthday"));
                if (partner == null && birthday > 0) partner = m("id", st.id("partner"), "name", name, "gender", r.integer(2, "gender"), "birthday", birthday);
                if (partner == null) throw new BackendServer.ApiError(404, "Partner not found");
            }
            Map<String, Object> order = AlleriaOrderHandlers.newOrder(st, u, partner);
            String id = (String) order.get("order_id");
            String link = type == 2 ? s.url() + "share?linkPage=AlleriaShare&feedId=" + id + "&userId=" + r.uid() : "";
            order.put("partner_name", name);
            order.put("share_url", link);
            return m("order_id", id, "order_status", order.get("order_status"), "share_url", link);
        });
        // the invited partner (the caller) opens the inviter's link: the order gets their chart and is locked until unlocked
        s.on("alleria/bind-invite", r -> {
            Map<String, Object> order = st.alleriaOrders.get(r.need("order_id"));
            if (order == null) throw new BackendServer.ApiError(404, "Order not found");
            if (!order.get("user_id").equals(r.need("inviter"))) throw new BackendServer.ApiError(400, "This invite is not from that user");
            if (order.get("user_id").equals(r.uid())) throw new BackendServer.ApiError(400, "You cannot accept your own invite");
            if (!Integer.valueOf(AlleriaOrderHandlers.WAITING).equals(order.get("order_status"))) throw new BackendServer.ApiError(409, "This invite was already accepted");
            Map<String, Object> me = r.user();
            java.time.LocalDate birth = AstroHandlers.birthDateOrNull(me);   // the reading needs it (412 until it is in)
            order.put("partner_p", m("id", me.get("guid"), "name", me.get("username"), "gender", me.get("gender"),
                    "birthday", birth == null ? 0L : birth.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()));
            order.put("order_status", AlleriaOrderHandlers.LOCKED);
            return order.get("order_id");
        });
    }

    static int readings(Map<String, Object> u) {
        return ((Number) u.getOrDefault("alleria_free_num", 0)).intValue();
    }
}
