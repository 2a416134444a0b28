// Stand-in for the app's backend (https://api.app.example/), which can't be had here: healer
// applications and a healer's service types, products (meals) and prices.
package backend;

import static backend.Store.m;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class HealerHandlers {
    private HealerHandlers() { }

    // service type id, name, goods (1: shipped goods)
    static final List<Object[]> TYPES = List.of(new Object[]{1, "1:1 session", 0}, new Object[]{2, "Group session", 0},
            new Object[]{3, "Course", 0}, new Object[]{4, "Goods", 1});
    // discount key, title, percent off
    static final List<Object[]> DISCOUNTS = List.of(new Object[]{"d10", "10% off", 10}, new Object[]{"d20", "20% off", 20},
            new Object[]{"d50", "50% off", 50});
    static final List<Object[]> DISCOUNT_TIMES = List.of(new Object[]{"t7", "7 days"}, new Object[]{"t30", "30 days"});

    static void register(BackendServer s) {
        Store st = s.store;

        // --- applying: a request is pending (as_creator 2) until reviewed; re-applying replaces it
        s.on("healer/become-healer", r -> apply(st, r));
        s.on("healer/apply", r -> apply(st, r));
        s.on("healer/status", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> a = st.healerApplications.get((String) u.get("guid"));
            return m("is_healer", u.getOrDefault("is_healer", 0), "as_creator", u.getOrDefault("as_creator", 0),
                    "apply_status", a == null ? 0 : a.get("status"),
                    "price_set", st.healerMeals.getOrDefault((String) u.get("guid"), List.of()).isEmpty() ? 0 : 1);
        });
        s.on("healer/info", r -> st.simpleUser(r.uid(), r.uid()));
        // set_price: the healer has products; set_time: the healer opened booking for a type (set-price-config open 1)
        s.on("healer/check-setting", r -> {
            Map<String, Object> u = r.user();
            boolean open = u.entrySet().stream().anyMatch(e -> e.getKey().startsWith("price_open_") && Integer.valueOf(1).equals(e.getValue()));
            return m("set_time", open ? 1 : 0, "set_price", st.healerMeals.getOrDefault((String) u.get("guid"), List.of()).isEmpty() ? 0 : 1);
        });

        // --- products: every type with the caller's enabled products of that type
        s.on("healer/product-config", r -> config(st, r.uid()));
        s.on("healer/set-product-config", r -> {
            String me = r.uid();
            List<Map<String, Object>> meals = new ArrayList<>();
            JsonElement types = r.raw("price_info");
            if (types != null && types.isJsonArray())
                for (JsonElement t : types.getAsJsonArray()) {
                    JsonElement list = t.getAsJsonObject().get("meal_list");
                    if (list == null || !list.isJsonArray()) continue;
                    for (JsonElement p : list.getAsJsonArray()) meals.add(meal(st, p.getAsJsonObject(), t.getAsJsonObject().get("id").getAsInt()));
                }
            st.healerMeals.put(me, meals);
            return config(st, me);
        });
        s.on("healer/update-product-config", r -> {
            List<Map<String, Object>> meals = st.healerMeals.getOrDefault(r.uid(), new ArrayList<>());
            JsonElement p = r.raw("price_info");
            if (p == null || !p.isJsonObject()) throw new BackendServer.ApiError(400, "price_info is required");
            JsonElement id = p.getAsJsonObject().get("meal_id");
            int i = indexOf(meals, id == null || id.isJsonNull() ? "" : id.getAsString());
            Map<String, Object> updated = meal(st, p.getAsJsonObject(), ((Number) meals.get(i).get("service_type")).intValue());
            updated.put("meal_id", meals.get(i).get("meal_id"));
            meals.set(i, updated);
            return updated;
        });
        s.on("healer/delete-product-config", r -> {
            List<Map<String, Object>> meals = st.healerMeals.getOrDefault(r.uid(), new ArrayList<>());
            meals.remove(indexOf(meals, r.need("meal_id")));
            return null;
        });
        s.on("healer/set-price-config", r -> {
            Map<String, Object> u = r.user();
            u.put("price_open_" + r.need("type"), r.integer(0, "open"));
            return m("type", r.str("type"), "open", u.get("price_open_" + r.str("type")));
        });

        // --- booked sessions: booked (status 1, paid) -> reported (2) or cancelled (3, refunded); rated once when reported
        s.on("order/add-order", r -> {
            Map<String, Object> u = r.user();
            String healer = r.need("healer"), mealId = r.need("meal_id");
            Map<String, Object> meal = st.healerMeals.getOrDefault(healer, List.of()).stream()
                    .filter(x -> String.valueOf(x.get("meal_id")).equals(mealId)).findFirst()
                    .orElseThrow(() -> new BackendServer.ApiError(404, "The healer offers no such service"));
            if (healer.equals(u.get("guid"))) throw new BackendServer.ApiError(409, "You can't book your own service");
            double fee = ((Number) meal.get("discount_price")).doubleValue();
            String couponId = r.str("coupon_id");
            Map<String, Object> coupon = couponId == null || couponId.isEmpty() ? null : OrderHandlers.coupon(st, u, couponId, fee);
            if (coupon != null) fee = Math.max(0, fee - ((Number) coupon.get("amount")).doubleValue());
            st.charge(u, "u_cash", fee);
            if (coupon != null) { coupon.put("available", 0); coupon.put("status_txt", "Used"); }
            Map<String, Object> order = m("order_id", st.id("o"), "type", "service", "book_type", r.str("book_type"),
                    "healer", healer, "user_id", u.get("guid"), "meal_id", mealId, "title", meal.get("title"),
                    "service_type", meal.get("service_type"), "fee", fee, "total_fee", fee,
                    "schedule_time", (long) r.integer(0, "schedule_time"), "report_question", r.str("report_question"),
                    "report_method", r.strOr("", "report_method"), "status", 1, "order_status", 1, "created_at", Store.now(),
                    "channel_id", r.str("channel_id"), "coupon_id", couponId);
            st.orders.put((String) order.get("order_id"), order);
            Store.add(st.userById(healer), "u_earning_cash", fee);
            OrderHandlers.earning(st, healer, u, "credits", fee, "Session: " + meal.get("title"));
            st.notify(healer, (String) u.get("guid"), 5, "booked " + meal.get("title"), (String) order.get("order_id"));
            return m("order_status", 1, "u_cash", String.valueOf(u.get("u_cash")));
        });
        s.on("order/order-list", r -> {
            String me = r.uid();
            int status = r.integer(0, "status");
            List<Object> mine = st.orders.values().stream().filter(o -> "service".equals(o.get("type")))
                    .filter(o -> me.equals(o.get("user_id")) || me.equals(o.get("healer")))
                    .filter(o -> status == 0 || Integer.valueOf(status).equals(o.get("status")))
                    .map(o -> withUsers(st, o, me)).collect(Collectors.toList());
            java.util.Collections.reverse(mine);
            return Store.page(mine, r.str("since_id"));
        });
        // A healer's own orders: "healer" narrows them to a service (title or category), "since_id" to a client's name or title.
        s.on("order/healer-orders", r -> {
            String me = r.uid(), service = r.strOr("", "healer").toLowerCase(), word = r.strOr("", "since_id").toLowerCase();
            List<Object> mine = st.orders.values().stream().filter(o -> me.equals(o.get("healer")))
                    .filter(o -> service.isEmpty() || service.equals(me.toLowerCase()) || String.valueOf(o.get("title")).toLowerCase().contains(service)
                            || TYPES.stream().anyMatch(t -> t[0].equals(o.get("service_type")) && ((String) t[1]).toLowerCase().contains(service)))
                    .filter(o -> word.isEmpty() || String.valueOf(o.get("title")).toLowerCase().contains(word)
                            || String.valueOf(st.userById((String) o.get("user_id")).get("username")).toLowerCase().contains(word))
                    .map(o -> withUsers(st, o, me)).collect(Collectors.toList());
            java.util.Collections.reverse(mine);
            return mine;
        });
        // The healer of a session with too few bookings keeps it (type 0) or cancels it (type 1): every booking
        // of its live is then cancelled and refunded, and the live is removed.
        s.on("order/keep-or-cancel", r -> {
            String me = r.uid(), channel = r.need("channel_id");
            Map<String, Object> c = st.channels.get(channel);
            if (c == null) throw new BackendServer.ApiError(404, "No such live");
            if (!me.equals(c.get("user_id"))) throw new BackendServer.ApiError(403, "Not your live");
            List<Map<String, Object>> booked = st.orders.values().stream()
                    .filter(o -> channel.equals(o.get("channel_id")) && Integer.valueOf(1).equals(o.get("status"))).collect(Collectors.toList());
            if (r.integer(0, "type") == 0) {
                c.put("keep", 1);
                return m("channel_id", channel, "book_num", booked.size());
            }
            for (Map<String, Object> o : booked) {
                o.put("status", 3);
                o.put("order_status", 3);
                double fee = ((Number) o.get("fee")).doubleValue();
                Store.add(st.userById((String) o.get("user_id")), "u_cash", fee);
                Store.add(st.userById(me), "u_earning_cash", -fee);
                st.notify((String) o.get("user_id"), me, 5, "cancelled " + o.get("title"), (String) o.get("order_id"));
            }
            st.channels.remove(channel);
            return m("channel_id", channel, "book_num", 0);
        });
        s.on("order/cancel-order", r -> {
            String me = r.uid();
            Map<String, Object> o = serviceOrder(st, r.need("order_id"), me);
            if (!Integer.valueOf(1).equals(o.get("status"))) throw new BackendServer.ApiError(409, "Only a booked session can be cancelled");
            o.put("status", 3);
            o.put("order_status", 3);
            double fee = ((Number) o.get("fee")).doubleValue();
            Store.add(st.userById((String) o.get("user_id")), "u_cash", fee);
            Store.add(st.userById((String) o.get("healer")), "u_earning_cash", -fee);
            String other = me.equals(o.get("healer")) ? (String) o.get("user_id") : (String) o.get("healer");
            st.notify(other, me, 5, "cancelled " + o.get("title"), (String) o.get("order_id"));
            return null;
        });
        s.on("order/delete-order", r -> {
            Map<String, Object> o = serviceOrder(st, r.need("order_id"), r.uid());
            if (Integer.valueOf(1).equals(o.get("status"))) throw new BackendServer.ApiError(409, "A booked session can't be deleted");
            st.orders.remove((String) o.get("order_id"));
            return null;
        });
        s.on("order/send-report", r -> {
            String me = r.uid();
            Map<String, Object> o = serviceOrder(st, r.need("order_id"), me);
            if (!me.equals(o.get("healer"))) throw new BackendServer.ApiError(403, "Only the healer writes the report");
            if (!Integer.valueOf(1).equals(o.get("status"))) throw new BackendServer.ApiError(409, "This session has no report to write");
            o.put("report", r.need("report"));
            o.put("attach_file", r.str("attach_file"));
            o.put("attach_img", r.strings("attach_img"));
            o.put("status", 2);
            o.put("order_status", 2);
            st.notify((String) o.get("user_id"), me, 5, "sent your report", (String) o.get("order_id"));
            return null;
        });
        s.on("order/feedback", r -> {
            String me = r.uid();
            Map<String, Object> o = serviceOrder(st, r.need("order_id"), me);
            if (!me.equals(o.get("user_id"))) throw new BackendServer.ApiError(403, "Only the client rates the session");
            if (!Integer.valueOf(2).equals(o.get("status"))) throw new BackendServer.ApiError(409, "The session is not finished");
            if (o.containsKey("score")) throw new BackendServer.ApiError(409, "Already rated");
            double score = Double.parseDouble(r.need("score"));
            if (score < 1 || score > 5) throw new BackendServer.ApiError(400, "score must be 1 to 5");
            o.put("score", score);
            o.put("feedback", r.strOr("", "content"));
            Map<String, Object> healer = st.userById((String) o.get("healer"));
            List<Double> scores = st.orders.values().stream().filter(x -> healer.get("guid").equals(x.get("healer")) && x.containsKey("score"))
                    .map(x -> (Double) x.get("score")).collect(Collectors.toList());
            healer.put("healer_score", scores.stream().mapToDouble(Double::doubleValue).average().orElse(0));
            healer.put("healer_feedback_num", scores.size());
            return m("healer_score", healer.get("healer_score"));
        });

        // --- finding healers by name or intro
        s.on("healer/search", r -> Store.page(healers(st, r.strOr("", "keywords"), r.viewer()), r.str("since_id")));
        s.on("healer/expert-list", r -> Store.page(healers(st, "", r.viewer()), r.str("since_id")));
    }

    private static Map<String, Object> serviceOrder(Store st, String id, String me) {
        Map<String, Object> o = st.orders.get(id);
        if (o == null || !"service".equals(o.get("type"))) throw new BackendServer.ApiError(404, "Order not found");
        if (!me.equals(o.get("user_id")) && !me.equals(o.get("healer"))) throw new BackendServer.ApiError(403, "Not your order");
        return o;
    }

    private static Map<String, Object> withUsers(Store st, Map<String, Object> o, String me) {
        Map<String, Object> v = new java.util.LinkedHashMap<>(o);
        v.put("user_info", st.simpleUser((String) o.get("user_id"), me));
        v.put("healer_info", st.simpleUser((String) o.get("healer"), me));
        return v;
    }

    private static Object apply(Store st, Req r) {
        Map<String, Object> u = r.user();
        String first = r.need("first_name"), email = r.need("email");
        Map<String, Object> a = m("user_id", u.get("guid"), "first_name", first, "last_name", r.str("last_name"),
                "email", email, "intro", r.str("intro"), "photos", r.strings("photos"), "status", 1, "created_at", Store.now());
        st.healerApplications.put((String) u.get("guid"), a);
        u.put("as_creator", 2);
        return m("apply_status", 1);
    }

    private static Map<String, Object> meal(Store st, JsonObject p, int type) {
        int cost = p.has("cost_price") && !p.get("cost_price").isJsonNull() ? p.get("cost_price").getAsInt() : 0;
        if (cost <= 0) throw new BackendServer.ApiError(400, "cost_price must be above 0");
        String discount = p.has("discount_id") && !p.get("discount_id").isJsonNull() ? p.get("discount_id").getAsString() : null;
        boolean off = p.has("preferential") && p.get("preferential").getAsInt() == 1 && discount != null;
        int percent = off ? DISCOUNTS.stream().filter(d -> d[0].equals(discount)).map(d -> (Integer) d[2]).findFirst().orElse(0) : 0;
        String id = p.has("meal_id") && !p.get("meal_id").isJsonNull() ? p.get("meal_id").getAsString() : st.id("");
        return m("meal_id", Integer.parseInt(id), "title", p.has("title") ? p.get("title").getAsString() : "", "service_type", type,
                "cost_price", cost, "preferential", off ? 1 : 0, "discount_id", discount,
                "discount_time", p.has("discount_time") && !p.get("discount_time").isJsonNull() ? p.get("discount_time").getAsString() : null,
                "discount_price", cost * (100 - percent) / 100f, "off_tip", percent == 0 ? null : percent + "% off",
                "description", p.has("description") && !p.get("description").isJsonNull() ? p.get("description").getAsString() : null);
    }

    private static int indexOf(List<Map<String, Object>> meals, String id) {
        for (int i = 0; i < meals.size(); i++) if (String.valueOf(meals.get(i).get("meal_id")).equals(id)) return i;
        throw new BackendServer.ApiError(404, "No such product");
    }

    private static Map<String, Object> config(Store st, String healer) {
        List<Map<String, Object>> meals = st.healerMeals.getOrDefault(healer, List.of());
        List<Object> all = TYPES.stream().map(t -> m("id", t[0], "name", t[1], "goods", t[2])).collect(Collectors.toList());
        List<Object> enabled = TYPES.stream().map(t -> m("id", t[0], "name", t[1], "goods", t[2], "meal_list",
                meals.stream().filter(x -> t[0].equals(x.get("service_type"))).collect(Collectors.toList())))
                .filter(t -> !((List<?>) t.get("meal_list")).isEmpty()).collect(Collectors.toList());
        return m("service_category", all, "price_info", enabled,
                "discount_list", DISCOUNTS.stream().map(d -> m("key", d[0], "title", d[1])).collect(Collectors.toList()),
                "discount_time_list", DISCOUNT_TIMES.stream().map(d -> m("key", d[0], "title", d[1])).collect(Collectors.toList()));
    }

    private static List<Object> healers(Store st, String keyword, String viewer) {
        String k = keyword.toLowerCase();
        return st.users.values().stream().filter(u -> Integer.valueOf(1).equals(u.get("is_healer")))
                .filter(u -> k.isEmpty() || String.valueOf(u.get("username")).toLowerCase().contains(k)
                        || String.valueOf(u.get("intro")).toLowerCase().contains(k))
                .map(u -> st.simpleUser((String) u.get("guid"), viewer)).collect(Collectors.toList());
    }
}
