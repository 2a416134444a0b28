// Stand-in for the app's backend (https://api.app.example/), which can't be had here: healer
// applications and a healer's service types, products (meals) and prices.
package backend;

import static backend.Store.m;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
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
        s.on("healer/product-config", r -> {
            String healer = r.str("query_id") == null || r.str("query_id").isEmpty() ? r.uid() : r.str("query_id");
            Map<String, Object> c = config(st, healer);
            if (r.str("type") != null) c.put("open", st.userById(healer).getOrDefault("price_open_" + r.str("type"), 0));
            // The pricing page (asked with "type") offers each kind of service with the price the healer sets for it:
            // one item, not priced yet (meal_id 0 until saved).
            if (r.str("type") != null) c.put("service_category", TYPES.stream().map(t -> m("id", t[0], "name", t[1], "goods", t[2],
                    "meal_list", List.of(m("meal_id", 0, "title", t[1], "service_type", t[0], "cost_price", 0, "unavailable", 0))))
                    .collect(Collectors.toList()));
            return c;
        });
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
        // a course product's chapters: the chapter_list of the caller's course products (their data_info), in order
        s.on("healer/course-chapters", r -> {
            List<Object> chapters = new ArrayList<>();
            for (Map<String, Object> meal : st.healerMeals.getOrDefault(r.uid(), List.of())) {
                Object info = meal.get("data_info");
                if (!(info instanceof JsonObject)) continue;
                JsonElement list = ((JsonObject) info).get("chapter_list");
                if (list != null && list.isJsonArray()) list.getAsJsonArray().forEach(chapters::add);
            }
            return chapters;
        });
        s.on("healer/set-price-config", r -> {
            Map<String, Object> u = r.user();
            u.put("price_open_" + r.need("type"), r.integer(0, "open"));
            JsonElement types = r.raw("price_info");
            if (types != null && types.isJsonArray()) {
                List<Map<String, Object>> meals = new ArrayList<>(st.healerMeals.getOrDefault(u.get("guid"), List.of()));
                for (JsonElement t : types.getAsJsonArray()) {
                    int type = t.getAsJsonObject().get("id").getAsInt();
                    meals.removeIf(x -> Integer.valueOf(type).equals(x.get("service_type")));
                    JsonElement list = t.getAsJsonObject().get("meal_list");
                    if (list != null && list.isJsonArray()) for (JsonElement p : list.getAsJsonArray()) meals.add(meal(st, p.getAsJsonObject(), type));
                }
                st.healerMeals.put((String) u.get("guid"), meals);
            }
            return m("type", r.str("type"), "open", u.get("price_open_" + r.str("type")));
        });

        // --- booked sessions, by the app's order status codes (OrderFilter): scheduled (status 2, paid) -> completed by the
        // healer's report (3) or cancelled (4, refunded); rated once when completed. (1 is a goods order awaiting shipment.)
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
            Map<String, Object> order = m("order_id", st.id("o"), "type", orderType(meal.get("service_type")), "book_type", r.str("book_type"),
                    "healer", healer, "user_id", u.get("guid"), "meal_id", mealId, "title", meal.get("title"),
                    "service_type", meal.get("service_type"), "fee", fee, "total_fee", fee,
                    "schedule_time", (long) r.integer(0, "schedule_time"), "report_question", r.str("report_question"),
                    "report_method", r.strOr("", "report_method"), "status", 2, "order_status", 2, "created_at", Store.now(),
                    "channel_id", r.str("channel_id"), "coupon_id", couponId);
            // A goods product bought this way awaits shipment, as a goods/buy order does (goods/delivery ships it).
            if ("goods".equals(order.get("type"))) order.put("delivery_status", 0);
            st.orders.put((String) order.get("order_id"), order);
            Store.add(st.userById(healer), "u_earning_cash", fee);
            OrderHandlers.earning(st, healer, u, "credits", fee, "Session: " + meal.get("title"));
            st.notify(healer, (String) u.get("guid"), 5, "booked " + meal.get("title"), (String) order.get("order_id"));
            return m("order_status", 2, "u_cash", String.valueOf(u.get("u_cash")));
        });
        // --- a healer's free times: sets of day ranges (from_time/till_time, seconds of the day) from
        // start_date, repeated by frequency_type (0 once, 1 weekdays 1-7, 2 every n days, 3 month days
        // every n months) over the next 90 days; booked starts are no longer free
        s.on("healer/set-available-times", r -> {
            Map<String, Map<String, Object>> sets = st.timeSets.computeIfAbsent(r.uid(), k -> new java.util.LinkedHashMap<>());
            String id = r.str("id") == null || r.str("id").isEmpty() ? st.id("ts") : r.str("id");
            Map<String, Object> set = m("id", id, "start_date", (long) r.integer(0, "start_date"), "frequency_type", r.integer(0, "frequency_type"),
                    "frequency_value", r.strings("frequency_value").stream().map(Integer::valueOf).collect(Collectors.toList()),
                    "interval_value", Math.max(1, r.integer(1, "interval_value")),
                    "time_slot_list", new com.google.gson.Gson().fromJson(r.raw("time_slot_list") == null ? "[]" : r.raw("time_slot_list").toString(), List.class));
            if (((List<?>) set.get("time_slot_list")).isEmpty()) throw new BackendServer.ApiError(400, "Add at least one time");
            sets.put(id, set);
            return set;
        });
        s.on("healer/delete-available-times", r -> {
            Map<String, Object> set = st.timeSets.getOrDefault(r.uid(), Map.of()).get(r.need("id"));
            if (set == null) throw new BackendServer.ApiError(404, "No such time set");
            long from = (long) r.integer(0, "from_day");
            if (from <= ((Number) set.get("start_date")).longValue()) st.timeSets.get(r.uid()).remove(r.str("id"));
            else set.put("end_date", from);
            return null;
        });
        s.on("healer/available-time-sets", r -> {
            List<String> range = r.strings("date_range");
            Map<Long, List<Object>> byDay = new java.util.TreeMap<>();
            for (Map<String, Object> set : st.timeSets.getOrDefault(r.uid(), Map.of()).values())
                for (long day : days(set, Long.parseLong(range.get(0)), Long.parseLong(range.get(1))))
                    byDay.computeIfAbsent(day, k -> new ArrayList<>()).add(set);
            List<Object> out = new ArrayList<>();
            byDay.forEach((day, sets) -> out.add(m("date_time", day, "list", sets)));
            return out;
        });
        s.on("healer/available-time", r -> {
            String healer = r.need("query_id");
            List<String> range = r.strings("date_range");
            long from = range.isEmpty() ? Store.now() : Long.parseLong(range.get(0)), to = range.size() < 2 ? Store.now() + 90 * 86400L : Long.parseLong(range.get(1));
            java.util.Set<Long> booked = st.orders.values().stream()
                    .filter(o -> healer.equals(o.get("healer")) && Integer.valueOf(2).equals(o.get("status")))
                    .map(o -> ((Number) o.get("schedule_time")).longValue()).collect(Collectors.toSet());
            Map<Long, java.util.TreeSet<Long>> byDay = new java.util.TreeMap<>();
            for (long t : freeTimes(st, healer, from, to))
                if (t > Store.now() && !booked.contains(t))
                    byDay.computeIfAbsent(Instant.ofEpochSecond(t).atZone(ZONE).toLocalDate().atStartOfDay(ZONE).toEpochSecond(), k -> new java.util.TreeSet<>()).add(t);
            List<Object> out = new ArrayList<>();
            byDay.forEach((day, times) -> out.add(m("date_time", day, "time_list", new ArrayList<>(times))));
            return out;
        });
        s.on("order/reset-schedule-time", r -> {
            Map<String, Object> o = st.orders.get(r.need("order_id"));
            if (o == null) throw new BackendServer.ApiError(404, "Order not found");
            if (!r.uid().equals(o.get("user_id"))) throw new BackendServer.ApiError(403, "Not your order");
            if (!Integer.valueOf(2).equals(o.get("status"))) throw new BackendServer.ApiError(409, "The session can no longer be moved");
            long time = (long) r.integer(0, "schedule_time");
            if (!freeTimes(st, (String) o.get("healer"), time, time + 1).contains(time))
                throw new BackendServer.ApiError(409, "The healer is not free at that time");
            o.put("schedule_time", time);
            return o;
        });
        // --- a seat in a group session (live_type 21), paid at the session's price
        s.on("broadcast/book-group-session", r -> {
            Map<String, Object> u = r.user(), c = st.channels.get(r.need("channel_id"));
            if (c == null || !Integer.valueOf(21).equals(c.get("live_type"))) throw new BackendServer.ApiError(404, "No such group session");
            if (Integer.valueOf(2).equals(c.get("type"))) throw new BackendServer.ApiError(410, "The session has ended");
            if (!st.groupBookings.add(u.get("guid") + ":" + c.get("channel_id"))) throw new BackendServer.ApiError(409, "Already booked");
            st.charge(u, "u_cash", Double.parseDouble(String.valueOf(c.getOrDefault("price", 0))));
            c.put("book_num", ((Number) c.get("book_num")).intValue() + 1);
            double price = Double.parseDouble(String.valueOf(c.getOrDefault("price", 0)));
            Map<String, Object> order = m("order_id", st.id("o"), "type", "group_session", "service_type", 2,
                    "healer", c.get("user_id"), "user_id", u.get("guid"), "title", c.getOrDefault("title", ""),
                    "intro", c.getOrDefault("description", ""), "fee", price, "total_fee", price,
                    "schedule_time", ((Number) c.getOrDefault("scheduled_time", 0L)).longValue(),
                    "duration", ((Number) c.getOrDefault("duration", 0L)).longValue(), "people_num", c.get("book_num"),
                    "status", 2, "order_status", 2, "created_at", Store.now(), "channel_id", c.get("channel_id"));
            st.orders.put((String) order.get("order_id"), order);
            return m("channel_id", c.get("channel_id"), "book_status", 1, "book_num", c.get("book_num"), "u_cash", String.valueOf(u.get("u_cash")));
        });
        s.on("order/order-list", r -> {
            String me = r.uid();
            int status = r.integer(0, "status");
            List<Object> mine = st.orders.values().stream().filter(HealerHandlers::session)
                    .filter(o -> me.equals(o.get("user_id")) || me.equals(o.get("healer")))
                    .filter(o -> status == 0 || Integer.valueOf(status).equals(o.get("status")))
                    .map(o -> withUsers(st, o, me)).collect(Collectors.toList());
            java.util.Collections.reverse(mine);
            // The caller's unlocked Alleria readings are listed too, tagged as the app tells them apart (alleria_report).
            if (status == 0) mine.addAll(AlleriaOrderHandlers.reportRows(st, me));
            return Store.page(mine, r.str("since_id"));
        });
        // A healer's reviews (the reviews page, ServiceViewModel): the rated sessions of "healer" (the caller when
        // none is given), newest first; "since_id" narrows them to a client's name or the session's title.
        s.on("order/healer-orders", r -> {
            String me = r.uid(), healer = r.strOr("", "healer").isEmpty() ? me : r.str("healer"), word = r.strOr("", "since_id").toLowerCase();
            List<Object> rated = st.orders.values().stream().filter(o -> healer.equals(o.get("healer")) && o.containsKey("score"))
                    .filter(o -> word.isEmpty() || String.valueOf(o.get("title")).toLowerCase().contains(word)
                            || String.valueOf(st.userById((String) o.get("user_id")).get("username")).toLowerCase().contains(word))
                    .map(o -> withUsers(st, o, me)).collect(Collectors.toList());
            java.util.Collections.reverse(rated);
            return rated;
        });
        // One session by its id (OrderApi queryOrder / lookupOrder): only its client and its healer see it.
        s.on("order/query", r -> withUsers(st, serviceOrder(st, r.need("order_id"), r.uid()), r.uid()));
        // The caller's sessions scheduled within "date_range" [from, to] (epoch seconds, both included), soonest first.
        s.on("order/date-range-list", r -> {
            String me = r.uid();
            com.google.gson.JsonArray range = r.raw("date_range") == null ? null : r.raw("date_range").getAsJsonArray();
            if (range == null || range.size() != 2) throw new BackendServer.ApiError(400, "date_range must be [from, to]");
            long from = range.get(0).getAsLong(), to = range.get(1).getAsLong();
            return st.orders.values().stream().filter(HealerHandlers::session)
                    .filter(o -> me.equals(o.get("user_id")) || me.equals(o.get("healer")))
                    .filter(o -> { long t = ((Number) o.getOrDefault("schedule_time", 0L)).longValue(); return t >= from && t <= to; })
                    .sorted(java.util.Comparator.comparingLong(o -> ((Number) o.getOrDefault("schedule_time", 0L)).longValue()))
                    .map(o -> withUsers(st, o, me)).collect(Collectors.toList());
        });
        // A session's report as its client reads it (ReportOrderDetails); only the client and the healer see it.
        s.on("order/detail", r -> {
            Map<String, Object> o = serviceOrder(st, r.need("order_id"), r.uid());
            String file = (String) o.get("attach_file");
            return m("order_id", o.get("order_id"), "healer", o.get("healer"), "user_id", o.get("user_id"),
                    "report_question", o.get("report_question") == null ? "" : o.get("report_question"),
                    "report_content", o.getOrDefault("report", ""), "file_name", file == null ? "" : file.substring(file.lastIndexOf('/') + 1),
                    "description", o.get("title"), "attach_file", file == null ? "" : file,
                    "attach_img", o.getOrDefault("attach_img", List.of()), "attach_video", o.getOrDefault("attach_video", List.of()));
        });
        // The healer of a session with too few bookings keeps it (type 0) or cancels it (type 1): every booking
        // of its live is then cancelled and refunded, and the live is removed.
        s.on("order/keep-or-cancel", r -> {
            String me = r.uid(), channel = r.need("channel_id");
            Map<String, Object> c = st.channels.get(channel);
            if (c == null) throw new BackendServer.ApiError(404, "No such live");
            if (!me.equals(c.get("user_id"))) throw new BackendServer.ApiError(403, "Not your live");
            List<Map<String, Object>> booked = st.orders.values().stream()
                    .filter(o -> channel.equals(o.get("channel_id")) && Integer.valueOf(2).equals(o.get("status"))).collect(Collectors.toList());
            if (r.integer(0, "type") == 0) {
                c.put("keep", 1);
                return m("channel_id", channel, "book_num", booked.size());
            }
            for (Map<String, Object> o : booked) {
                o.put("status", 4);
                o.put("order_status", 4);
                double fee = ((Number) o.get("fee")).doubleValue();
                Store.add(st.userById((String) o.get("user_id")), "u_cash", fee);
                Store.add(st.userById(me), "u_earning_cash", -fee);
                st.notify((String) o.get("user_id"), me, 5, "cancelled " + o.get("title"), (String) o.get("order_id"));
            }
            st.channels.remove(channel);
            return m("channel_id", channel, "book_num", 0);
        });
        // the signed-in user's sessions (as client or healer) scheduled in date_range [start, end)
        s.on("order/schedule-list", r -> {
            String me = r.uid();
            List<String> range = r.strings("date_range");
            long from = Long.parseLong(range.get(0)), to = Long.parseLong(range.get(1));
            return st.orders.values().stream().filter(HealerHandlers::session)
                    .filter(o -> me.equals(o.get("user_id")) || me.equals(o.get("healer")))
                    .filter(o -> { long t = ((Number) o.get("schedule_time")).longValue(); return t >= from && t < to; })
                    .map(o -> withUsers(st, o, me)).collect(Collectors.toList());
        });
        s.on("order/cancel-order", r -> {
            String me = r.uid();
            Map<String, Object> o = serviceOrder(st, r.need("order_id"), me);
            if (!Integer.valueOf(2).equals(o.get("status"))) throw new BackendServer.ApiError(409, "Only a booked session can be cancelled");
            o.put("status", 4);
            o.put("order_status", 4);
            double fee = ((Number) o.get("fee")).doubleValue();
            Store.add(st.userById((String) o.get("user_id")), "u_cash", fee);
            Store.add(st.userById((String) o.get("healer")), "u_earning_cash", -fee);
            String other = me.equals(o.get("healer")) ? (String) o.get("user_id") : (String) o.get("healer");
            st.notify(other, me, 5, "cancelled " + o.get("title"), (String) o.get("order_id"));
            return null;
        });
        s.on("order/delete-order", r -> {
            Map<String, Object> o = serviceOrder(st, r.need("order_id"), r.uid());
            if (Integer.valueOf(2).equals(o.get("status"))) throw new BackendServer.ApiError(409, "A booked session can't be deleted");
            st.orders.remove((String) o.get("order_id"));
            return null;
        });
        s.on("order/send-report", r -> {
            String me = r.uid();
            Map<String, Object> o = serviceOrder(st, r.need("order_id"), me);
            if (!me.equals(o.get("healer"))) throw new BackendServer.ApiError(403, "Only the healer writes the report");
            if (!Integer.valueOf(2).equals(o.get("status"))) throw new BackendServer.ApiError(409, "This session has no report to write");
            o.put("report", r.need("report"));
            o.put("attach_file", r.str("attach_file"));
            o.put("attach_img", r.strings("attach_img"));
            o.put("status", 3);
            o.put("order_status", 3);
            st.notify((String) o.get("user_id"), me, 5, "sent your report", (String) o.get("order_id"));
            return null;
        });
        s.on("order/feedback", r -> {
            String me = r.uid();
            Map<String, Object> o = serviceOrder(st, r.need("order_id"), me);
            if (!me.equals(o.get("user_id"))) throw new BackendServer.ApiError(403, "Only the client rates the session");
            if (!Integer.valueOf(3).equals(o.get("status"))) throw new BackendServer.ApiError(409, "The session is not finished");
            if (o.containsKey("score")) throw new BackendServer.ApiError(409, "Already rated");
            double score = Double.parseDouble(r.need("score"));
            if (score < 1 || score > 5) throw new BackendServer.ApiError(400, "score must be 1 to 5");
            o.put("score", score);
            o.put("feedback", r.strOr("", "content"));
            o.put("feedback_at", Store.now());
            Map<String, Object> healer = st.userById((String) o.get("healer"));
            List<Double> scores = st.orders.values().stream().filter(x -> healer.get("guid").equals(x.get("healer")) && x.containsKey("score"))
                    .map(x -> (Double) x.get("score")).collect(Collectors.toList());
            healer.put("healer_score", scores.stream().mapToDouble(Double::doubleValue).average().orElse(0));
            healer.put("healer_feedback_num", scores.size());
            return m("healer_score", healer.get("healer_score"));
        });

        // A session's feedback as the feedback page loads it (Feedback): its healer always, the score and comment once rated.
        s.on("order/get-feedback", r -> {
            String me = r.uid();
            Map<String, Object> o = serviceOrder(st, r.need("order_id"), me);
            return m("id", o.get("order_id"), "healer", o.get("healer"), "user_id", o.get("user_id"), "score", o.get("score"),
                    "content", o.get("feedback"), "order_id", o.get("order_id"), "created_at", o.getOrDefault("feedback_at", 0L),
                    "user_info", st.simpleUser((String) o.get("user_id"), me), "healer_info", st.simpleUser((String) o.get("healer"), me));
        });

        // --- finding healers by name or intro
        s.on("healer/search", r -> Store.page(healers(st, r.strOr("", "keywords"), r.viewer()), r.str("since_id")));
        s.on("healer/expert-list", r -> Store.page(healers(st, "", r.viewer()), r.str("since_id")));
    }

    /** A booked session (a priced service or a seat in a group session), as against a goods purchase. */
    static boolean session(Map<String, Object> o) {
        return o.containsKey("service_type");
    }

    /** The app's order type (Order.type) of a product's service type (TYPES): the app reads a course as its report kind. */
    static String orderType(Object serviceType) {
        switch (((Number) serviceType).intValue()) {
            case 2: return "group_session";
            case 3: return "report";
            case 4: return "goods";
            default: return "one_on_one";
        }
    }

    private static Map<String, Object> serviceOrder(Store st, String id, String me) {
        Map<String, Object> o = st.orders.get(id);
        if (o == null || !session(o)) throw new BackendServer.ApiError(404, "Order not found");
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
        String id = p.has("meal_id") && !p.get("meal_id").isJsonNull() && !"0".equals(p.get("meal_id").getAsString())
                ? p.get("meal_id").getAsString() : st.id("");
        return m("meal_id", Integer.parseInt(id), "title", p.has("title") ? p.get("title").getAsString() : "", "service_type", type,
                "cost_price", cost, "preferential", off ? 1 : 0, "discount_id", discount,
                "discount_time", p.has("discount_time") && !p.get("discount_time").isJsonNull() ? p.get("discount_time").getAsString() : null,
                "discount_price", cost * (100 - percent) / 100f, "off_tip", percent == 0 ? null : percent + "% off",
                "description", p.has("description") && !p.get("description").isJsonNull() ? p.get("description").getAsString() : null,
                // a course product's course (title, intro, chapters), kept as sent
                "data_info", p.has("data_info") && !p.get("data_info").isJsonNull() ? p.get("data_info") : null);
    }

    private static int indexOf(List<Map<String, Object>> meals, String id) {
        for (int i = 0; i < meals.size(); i++) if (String.valueOf(meals.get(i).get("meal_id")).equals(id)) return i;
        throw new BackendServer.ApiError(404, "No such product");
    }

    private static Map<String, Object> config(Store st, String healer) {
        List<Map<String, Object>> meals = st.healerMeals.getOrDefault(healer, List.of());
        List<Object> all = TYPES.stream().map(t -> m("id", t[0], "name", t[1], "goods", t[2], "meal_list", List.of())).collect(Collectors.toList());
        List<Object> enabled = TYPES.stream().map(t -> m("id", t[0], "name", t[1], "goods", t[2], "meal_list",
                meals.stream().filter(x -> t[0].equals(x.get("service_type"))).collect(Collectors.toList())))
                .filter(t -> !((List<?>) t.get("meal_list")).isEmpty()).collect(Collectors.toList());
        return m("service_category", all, "price_info", enabled,
                "discount_list", DISCOUNTS.stream().map(d -> m("key", d[0], "title", d[1])).collect(Collectors.toList()),
                "discount_time_list", DISCOUNT_TIMES.stream().map(d -> m("key", d[0], "title", d[1])).collect(Collectors.toList()));
    }

    static List<Object> healers(Store st, String keyword, String viewer) {
        String k = keyword.toLowerCase();
        return st.users.values().stream().filter(u -> Integer.valueOf(1).equals(u.get("is_healer")))
                .filter(u -> k.isEmpty() || String.valueOf(u.get("username")).toLowerCase().contains(k)
                        || String.valueOf(u.get("intro")).toLowerCase().contains(k))
                .map(u -> st.simpleUser((String) u.get("guid"), viewer)).collect(Collectors.toList());
    }

    private static final java.time.ZoneId ZONE = java.time.ZoneId.systemDefault();

    /** The days (epoch seconds of their start) in [from, to) on which a free time set applies. */
    static List<Long> days(Map<String, Object> set, long from, long to) {
        LocalDate start = Instant.ofEpochSecond(((Number) set.get("start_date")).longValue()).atZone(ZONE).toLocalDate();
        long end = set.containsKey("end_date") ? ((Number) set.get("end_date")).longValue() : Long.MAX_VALUE;
        int type = (Integer) set.get("frequency_type"), every = (Integer) set.get("interval_value");
        List<?> values = (List<?>) set.get("frequency_value");
        List<Long> out = new ArrayList<>();
        for (LocalDate d = start; d.isBefore(start.plusDays(90)); d = d.plusDays(1)) {
            long at = d.atStartOfDay(ZONE).toEpochSecond();
            if (at >= end || at >= to) break;
            boolean on = switch (type) {
                case 0 -> d.equals(start);
                case 1 -> values.contains(d.getDayOfWeek().getValue());
                case 2 -> java.time.temporal.ChronoUnit.DAYS.between(start, d) % every == 0;
                case 3 -> values.contains(d.getDayOfMonth()) && java.time.temporal.ChronoUnit.MONTHS.between(start.withDayOfMonth(1), d.withDayOfMonth(1)) % every == 0;
                default -> false;
            };
            if (on && at >= from) out.add(at);
        }
        return out;
    }

    /** The starts (epoch seconds) of a healer's free ranges in [from, to). */
    static java.util.TreeSet<Long> freeTimes(Store st, String healer, long from, long to) {
        java.util.TreeSet<Long> out = new java.util.TreeSet<>();
        for (Map<String, Object> set : st.timeSets.getOrDefault(healer, Map.of()).values())
            for (long day : days(set, from - 86400, to))
                for (Object slot : (List<?>) set.get("time_slot_list")) {
                    long t = day + ((Number) ((Map<?, ?>) slot).get("from_time")).longValue();
                    if (t >= from && t < to) out.add(t);
                }
        return out;
    }
}
