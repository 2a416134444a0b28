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
            String id = r.need("meal_id");
            List<Map<String, Object>> meals = st.healerMeals.getOrDefault(r.uid(), new ArrayList<>());
            int i = indexOf(meals, id);
            JsonElement p = r.raw("price_info");
            if (p == null || !p.isJsonObject()) throw new BackendServer.ApiError(400, "price_info is required");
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

        // --- finding healers by name or intro
        s.on("healer/search", r -> healers(st, r.strOr("", "keywords"), r.viewer()));
        s.on("healer/expert-list", r -> Store.page(healers(st, "", r.viewer()), r.str("since_id")));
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
