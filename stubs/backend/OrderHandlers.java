// Stand-in for the app's backend (https://api.app.example/), which can't be had here: wallet,
// purchases, gifts, gift cards, coupons, goods orders and paid reports.
package backend;

import static backend.Store.m;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class OrderHandlers {
    private OrderHandlers() { }

    static final int STARS_PER_COIN = 10, CREDITS_PER_COIN = 1;

    // product_id, title, number, price label, kind (stars = u_coin, credits = u_cash, giftcard = a code worth credits)
    static final List<String[]> RECHARGE = List.of(
            new String[]{"stars_60", "60 stars", "60", "R$ 4,90", "stars"},
            new String[]{"stars_300", "300 stars", "300", "R$ 22,90", "stars"},
            new String[]{"stars_1200", "1200 stars", "1200", "R$ 84,90", "stars"},
            new String[]{"credits_10", "10 credits", "10", "R$ 10,00", "credits"},
            new String[]{"credits_50", "50 credits", "50", "R$ 48,00", "credits"},
            new String[]{"giftcard_50", "Gift card: 50 credits", "50", "R$ 48,00", "giftcard"});
    // product_id, days, free days, type
    static final List<Object[]> VIP = List.of(new Object[]{"vip_1m", 30, 3, "1m"}, new Object[]{"vip_3m", 90, 3, "3m"},
            new Object[]{"vip_1y", 365, 7, "1y"});
    // guid, name, gold price, credits price, category ("6" is paid in credits)
    static final List<Object[]> GIFTS = List.of(new Object[]{"g1", "Rose", 10, 0.0, "1"}, new Object[]{"g2", "Crystal", 100, 0.0, "1"},
            new Object[]{"g3", "Full moon", 500, 0.0, "2"}, new Object[]{"g4", "Golden lotus", 0, 5.0, "6"});
    // report type, price
    static final List<Object[]> REPORTS = List.of(new Object[]{"sinastria", 9.9}, new Object[]{"mapa_astral", 14.9},
            new Object[]{"annual_forecast", 19.9}, new Object[]{"love_report", 9.9}, new Object[]{"horoscope_weekly", 2.9},
            new Object[]{"horoscope_monthly", 4.9}, new Object[]{"mbti_test", 4.9}, new Object[]{"saturn", 9.9},
            new Object[]{"zodiac", 4.9});
    // id, group (mbti/test), title, price
    static final List<Object[]> TESTS = List.of(new Object[]{"t1", "mbti", "MBTI personality", 4.9},
            new Object[]{"t2", "test", "Love language", 2.9}, new Object[]{"t3", "test", "Chakra balance", 2.9});

    static void register(BackendServer s) {
        Store st = s.store;

        // --- recharge and subscription
        s.on("order/recharge-product", r -> {
            int type = r.integer(0, "type");   // 1: stars, 2: credits; none: all
            return RECHARGE.stream().filter(p -> type == 0 || (type == 1) == p[4].equals("stars"))
                    .map(p -> m("product_id", p[0], "title", p[1], "number", Integer.parseInt(p[2]), "free_give", "",
                            "price", p[3], "p_label", p[3], "original_price", p[3], "image", null, "save", 0, "discount", "",
                            "type", p[4]))
                    .collect(Collectors.toList());
        });
        s.on("order/vip-product", r -> {
            Map<String, Object> u = r.userOrNull();
            List<Object> products = VIP.stream().map(v -> m("product_id", v[0], "title", "VIP " + v[3], "number", 1,
                    "free_give", "", "price", "", "p_label", "", "original_price", "", "image", null, "save", 0,
                    "discount", "", "days", v[1], "days_free", v[2], "type", v[3])).collect(Collectors.toList());
            List<Object> share = VIP.stream().map(v -> m("product_id", "share_" + v[0], "title", "Gift VIP " + v[3],
                    "number", 1, "free_give", "", "price", "", "p_label", "", "original_price", "", "image", null,
                    "save", 0, "discount", "", "days", v[1], "days_free", 0, "type", v[3])).collect(Collectors.toList());
            return m("product", products, "share_product", share, "vip_info", u == null ? null : vipInfo(u));
        });
        s.on("order/googlepay", r -> {
            Map<String, Object> u = r.user();
            String pid = r.str("product_id") != null ? r.str("product_id") : fromPurchase(r, "productId");
            String[] p = RECHARGE.stream().filter(x -> x[0].equals(pid)).findFirst()
                    .orElseThrow(() -> new BackendServer.ApiError(404, "Unknown product"));
            String payId = r.strOr(fromPurchase(r, "purchaseToken"), "order_id", "purchase_token", "token");
            if (payId == null) payId = st.id("pay");
            if (st.payments.containsKey(payId)) throw new BackendServer.ApiError(409, "This purchase was already processed");
            int n = Integer.parseInt(p[2]);
            Map<String, Object> pay = m("pay_id", payId, "user_id", u.get("guid"), "product_id", p[0], "pay_status", 1,
                    "pay_amount", p[3].replaceAll("[^0-9,]", "").replace(',', '.'), "currency", "BRL", "add_cash", 0,
                    "add_coin", 0, "redeem_code", null, "redeem_credits", null);
            switch (p[4]) {
                case "stars" -> { Store.add(u, "u_coin", n); pay.put("add_coin", n); }
                case "credits" -> { Store.add(u, "u_cash", n); pay.put("add_cash", n); }
                default -> {
                    String code = st.id("GC");
                    st.giftCards.put(code, m("id", st.id("gc"), "user_id", u.get("guid"), "status", 0, "redeem_code", code,
                            "redeem_user", "", "obj_username", "", "credits_num", p[2], "redeem_time", null));
                    pay.put("redeem_code", code);
                    pay.put("redeem_credits", p[2]);
                }
            }
            st.payments.put(payId, pay);
            return m("u_coin", u.get("u_coin"), "add_coin", pay.get("add_coin"), "pay_id", payId);
        });
        s.on("order/check-order-status", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> pay = st.payments.get(r.need("order_id", "pay_id"));
            if (pay == null || !pay.get("user_id").equals(u.get("guid")))
                return m("pay_status", 0, "u_cash", u.get("u_cash"), "add_cash", 0);
            return m("pay_status", pay.get("pay_status"), "u_cash", u.get("u_cash"), "add_cash", pay.get("add_cash"),
                    "redirect_url", null, "pay_id", pay.get("pay_id"), "pay_amount", pay.get("pay_amount"),
                    "currency", pay.get("currency"), "jump_wallet", 0, "redeem_code", pay.get("redeem_code"),
                    "redeem_credits", pay.get("redeem_credits"));
        });
        s.on("google/check", r -> {
            Map<String, Object> u = r.user();
            String id = r.str("product_id") != null ? r.str("product_id") : fromPurchase(r, "productId");
            if (id == null) throw new BackendServer.ApiError(400, "product_id is required");
            Object[] v = VIP.stream().filter(x -> id.equals(x[0]) || id.equals("share_" + x[0])).findFirst()
                    .orElseThrow(() -> new BackendServer.ApiError(404, "Unknown product"));
            String token = r.strOr(fromPurchase(r, "purchaseToken") != null ? fromPurchase(r, "purchaseToken") : st.id("sub"), "purchase_token", "token");
            if (st.payments.containsKey(token)) throw new BackendServer.ApiError(409, "This purchase was already processed");
            st.payments.put(token, m("pay_id", token, "user_id", u.get("guid"), "product_id", id, "pay_status", 1,
                    "add_cash", 0, "currency", "BRL"));
            if (id.startsWith("share_")) { u.put("send_num", (Integer) u.get("send_num") + 1); return m("is_trial_period", false); }
            boolean trial = ((String) u.get("last_vip_type")).isEmpty() && (Integer) v[2] > 0;
            long expire = Math.max(Store.now(), ((Number) u.get("vip_expire_date")).longValue()) + 86400L * (Integer) v[1];
            u.put("vip_show_level", 1);
            u.put("vipShowLevel", "1");
            u.put("vip_type", "subscription");
            u.put("last_vip_type", "subscription");
            u.put("vip_expire_date", expire);
            u.put("vip_expire", java.time.Instant.ofEpochSecond(expire).toString().substring(0, 10));
            return m("is_trial_period", trial);
        });
        // Buys a recharge plan with coins (u_diamond) at the exchange rates above: stars go to u_coin, credits to u_cash.
        s.on("order/buy-product", r -> {
            Map<String, Object> u = r.user();
            String pid = r.need("product_id");
            String[] p = RECHARGE.stream().filter(x -> x[0].equals(pid)).findFirst()
                    .orElseThrow(() -> new BackendServer.ApiError(404, "Unknown product"));
            int n = Integer.parseInt(p[2]);
            switch (p[4]) {
                case "stars" -> { st.charge(u, "u_diamond", Math.ceil((double) n / STARS_PER_COIN)); Store.add(u, "u_coin", n); }
                case "credits" -> { st.charge(u, "u_diamond", Math.ceil((double) n / CREDITS_PER_COIN)); Store.add(u, "u_cash", n); }
                default -> throw new BackendServer.ApiError(400, "This product is bought through Google Play");
            }
            return m("u_diamond", u.get("u_diamond"), "u_coin", u.get("u_coin"), "u_cash", u.get("u_cash"));
        });
        s.on("order/diamond-to-gold", r -> {
            Map<String, Object> u = r.user();
            int coins = r.integer(0, "value", "num", "diamond", "number");
            if (coins <= 0) throw new BackendServer.ApiError(400, "value must be positive");
            st.charge(u, "u_diamond", coins);
            Store.add(u, "u_coin", coins * STARS_PER_COIN);
            return m("u_diamond", u.get("u_diamond"), "u_coin", u.get("u_coin"), "u_cash", u.get("u_cash"));
        });
        s.on("order/earn-list-v1", r -> {
            String me = r.uid(), cat = r.strOr("credits", "category");
            List<Object> list = st.earnings.stream().filter(e -> me.equals(e.get("user_id")) && cat.equals(e.get("category")))
                    .collect(Collectors.toList());
            java.util.Collections.reverse(list);
            return Store.page(list, r.str("since_id"));
        });
        s.on("order/exchange-mall", r -> m("product_list", List.of(
                m("mall_id", "m1", "type", "estrela", "exchange_title", "100 stars", "exchange_type", "u_coin",
                        "exchange_num", "100", "cost_num", "10", "exchange_rate", STARS_PER_COIN),
                m("mall_id", "m2", "type", "credit", "exchange_title", "10 credits", "exchange_type", "u_cash",
                        "exchange_num", "10", "cost_num", "10", "exchange_rate", CREDITS_PER_COIN))));

        // --- coupons the user won (on the lucky wheel), newest first; expired ones read as such
        s.on("coupon/coupon-list", r -> {
            List<Map<String, Object>> mine = new ArrayList<>(st.coupons.getOrDefault(r.uid(), List.of()));
            for (Map<String, Object> c : mine) if (((Number) c.get("end_time")).longValue() < Store.now() && c.get("expire").equals(0)) {
                c.put("expire", 1); c.put("available", 0); c.put("status_txt", "Expired");
            }
            java.util.Collections.reverse(mine);
            return mine;
        });

        // --- gifts
        s.on("gift/list", r -> m("gift_version", 1, "data", GIFTS.stream().map(g -> m("guid", g[0], "name", g[1],
                "image", "", "diamond", g[2], "credits", g[3], "gold", g[2], "type", 1, "category", g[4], "file_type", 0,
                "dynamic_image", "", "full_image", "", "json_url", "")).collect(Collectors.toList())));
        s.on("gift/buy", r -> {
            Map<String, Object> u = r.user();
            Object[] g = GIFTS.stream().filter(x -> x[0].equals(r.str("gift_id"))).findFirst()
                    .orElseThrow(() -> new BackendServer.ApiError(404, "Unknown gift"));
            List<String> to = r.strings("to_user_id");
            // A gift sent in a live room with no receiver goes to the room's host.
            Map<String, Object> room = r.str("channel_id") == null ? null : st.channels.get(r.str("channel_id"));
            if (to.isEmpty() && room != null) to = List.of((String) room.get("user_id"));
            if (to.isEmpty()) throw new BackendServer.ApiError(400, "to_user_id is required");
            to.forEach(st::userById);
            int num = Math.max(1, r.integer(1, "num"));
            boolean credits = "6".equals(g[4]);
            // The app reads 501 from gift/buy as short of credits (it offers a recharge).
            try {
                if (credits) st.charge(u, "u_cash", (Double) g[3] * num * to.size());
                else st.charge(u, "u_coin", (Integer) g[2] * num * to.size());
            } catch (BackendServer.ApiError e) {
                throw new BackendServer.ApiError(501, e.getMessage());
            }
            for (String t : to) {
                Map<String, Object> rec = st.userById(t);
                double fee = credits ? (Double) g[3] * num / 2 : (Integer) g[2] * num;
                Store.add(rec, credits ? "u_earning_cash" : "u_diamond", fee);
                earning(st, t, u, credits ? "credits" : "diamond", fee, "Gift: " + g[1]);
                st.earnings.get(st.earnings.size() - 1).put("channel_id", r.str("channel_id"));
                st.notify(t, (String) u.get("guid"), 6, "sent you " + num + " " + g[1], r.str("channel_id"));
            }
            return m("gold", u.get("u_coin"), "u_cash", u.get("u_cash"));
        });
        s.on("gift/redeem-gift-card", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> card = useCard(st, r.need("redeem_code"), u);
            Store.add(u, "u_cash", Double.parseDouble((String) card.get("credits_num")));
            return String.valueOf(u.get("u_cash"));
        });
        s.on("gift/redeem-gift-card-log", r -> {
            String me = r.uid();
            List<Object> list = st.giftCards.values().stream()
                    .filter(c -> me.equals(c.get("user_id")) || me.equals(c.get("redeem_user_id")))
                    .map(c -> { Map<String, Object> v = new java.util.LinkedHashMap<>(c); v.remove("redeem_user_id"); return v; })
                    .collect(Collectors.toList());
            return Store.page(list, r.str("since_id"));
        });

        // --- goods orders: bought (paid, awaiting shipment) -> shipped with a tracking number
        s.on("goods/detail", r -> {
            String type = r.strOr("", "type");
            Map<String, Object> g = goods(st).stream().filter(x -> type.isEmpty() || type.equals(x.get("type"))
                    || type.equals(x.get("goods_id"))).findFirst().orElseThrow(() -> new BackendServer.ApiError(404, "No such goods"));
            Map<String, Object> u = r.userOrNull();
            Object addr = u == null ? null : st.addresses.getOrDefault(u.get("guid"), List.of()).stream()
                    .filter(a -> Integer.valueOf(1).equals(a.get("is_default"))).findFirst().orElse(null);
            return m("goods", g, "default_address", addr);
        });
        s.on("goods/buy", r -> {
            Map<String, Object> u = r.user();
            String gid = r.need("goods_id");
            Map<String, Object> g = goods(st).stream().filter(x -> gid.equals(x.get("goods_id"))).findFirst()
                    .orElseThrow(() -> new BackendServer.ApiError(404, "No such goods"));
            String aid = r.need("address_id");
            Map<String, Object> addr = st.addresses.getOrDefault(u.get("guid"), List.of()).stream()
                    .filter(a -> aid.equals(a.get("id"))).findFirst().orElseThrow(() -> new BackendServer.ApiError(404, "Address not found"));
            int num = Math.max(1, r.integer(1, "num"));
            int stock = st.goodsStock.get(gid);
            if (stock < num) throw new BackendServer.ApiError(409, "Out of stock");
            double total = ((Number) g.get("discount_price")).doubleValue() * num + ((Number) g.get("delivery_fee")).doubleValue();
            String couponId = r.str("coupon_id");
            Map<String, Object> coupon = couponId == null || couponId.isEmpty() ? null : coupon(st, u, couponId, total);
            if (coupon != null) total = Math.max(0, total - ((Number) coupon.get("amount")).doubleValue());
            st.charge(u, "u_cash", total);
            if (coupon != null) { coupon.put("available", 0); coupon.put("status_txt", "Used"); }
            st.goodsStock.put(gid, stock - num);
            String seller = (String) g.get("user_id");
            Map<String, Object> order = m("order_id", st.id("o"), "type", "goods", "healer", seller, "user_id", u.get("guid"),
                    "title", g.get("name"), "intro", g.get("intro"), "fee", g.get("discount_price"), "total_fee", total,
                    "book_num", num, "status", 1, "order_status", 1, "delivery_status", 0,
                    "delivery_status_txt", "Awaiting shipment", "delivery_num", null, "address_info", addr,
                    "goods_cover", "", "user_source_from", r.str("user_source_from"), "created_at", Store.now());
            st.orders.put((String) order.get("order_id"), order);
            Map<String, Object> sellerUser = st.userById(seller);
            Store.add(sellerUser, "u_earning_cash", total);
            earning(st, seller, u, "credits", total, "Goods: " + g.get("name"));
            st.notify(seller, (String) u.get("guid"), 5, "ordered " + g.get("name"), (String) order.get("order_id"));
            return m("order_status", 1, "u_cash", String.valueOf(u.get("u_cash")), "order_id", order.get("order_id"));
        });
        s.on("goods/delivery", r -> {
            String me = r.uid();
            Map<String, Object> o = order(st, r.need("order_id"));
            if (!me.equals(o.get("healer"))) throw new BackendServer.ApiError(403, "Only the seller can ship this order");
            if (!Integer.valueOf(0).equals(o.get("delivery_status"))) throw new BackendServer.ApiError(409, "The order was already shipped");
            o.put("delivery_status", 1);
            o.put("delivery_status_txt", "Shipped");
            o.put("delivery_num", r.need("delivery_num"));
            o.put("order_status", 2);
            st.notify((String) o.get("user_id"), me, 5, "shipped your order: " + o.get("delivery_num"), (String) o.get("order_id"));
            return m("order_id", o.get("order_id"), "delivery_num", o.get("delivery_num"));
        });
        // Not declared in the app yet (its order lookup job calls a missing method with order_id): an order read back.
        s.on("order/detail", r -> {
            String me = r.uid();
            Map<String, Object> o = order(st, r.need("order_id"));
            if (!me.equals(o.get("user_id")) && !me.equals(o.get("healer"))) throw new BackendServer.ApiError(403, "Not your order");
            Map<String, Object> v = new java.util.LinkedHashMap<>(o);
            v.put("user_info", st.simpleUser((String) o.get("user_id"), me));
            v.put("healer_info", st.simpleUser((String) o.get("healer"), me));
            return v;
        });

        // --- paid reports and tests
        s.on("report/report-list-v2", r -> {
            String me = r.viewer();
            return REPORTS.stream().map(x -> m("is_pay", st.unlocked.contains(me + ":" + x[0]) ? 1 : 0, "type", x[0],
                    "original_price", x[1], "price", x[1], "pdf_url", reportPdfUrl(st, r, me, (String) x[0]), "need_pdf", 1,
                    "img", null)).collect(Collectors.toList());
        });
        s.on("report/buy-report", r -> {
            Map<String, Object> u = r.user();
            String type = r.need("type");
            Object[] rep = REPORTS.stream().filter(x -> x[0].equals(type)).findFirst()
                    .orElseThrow(() -> new BackendServer.ApiError(404, "Unknown report"));
            if (st.unlocked.contains(u.get("guid") + ":" + type)) throw new BackendServer.ApiError(409, "Already unlocked");
            String code = r.str("redeem_code");
            if (code != null && !code.isEmpty()) useCard(st, code, u);
            else st.charge(u, "u_cash", (Double) rep[1]);
            st.unlocked.add(u.get("guid") + ":" + type);
            st.files.put("reports/" + u.get("guid") + "/" + type + ".pdf", reportPdf(type));
            return m("u_cash", u.get("u_cash"), "pdf_url", reportPdfUrl(st, r, (String) u.get("guid"), type));
        });
        s.on("redeem-code/validate", r -> {
            Map<String, Object> c = st.giftCards.get(r.strOr("", "code"));
            return m("valid", c != null && Integer.valueOf(0).equals(c.get("status")));
        });
        s.on("app/get-test-list-v2", r -> {
            String me = r.viewer();
            Map<String, List<Object>> groups = new java.util.HashMap<>();
            for (Object[] t : TESTS) groups.computeIfAbsent((String) t[1], k -> new ArrayList<>()).add(m("id", t[0], "title", t[2],
                    "img", "", "url", r.baseUrl() + "tests/" + t[0], "result", "", "price", t[3],
                    "is_pay", st.unlocked.contains(me + ":test:" + t[0]) ? 1 : 0));
            return m("mbti", groups.get("mbti"), "test", groups.get("test"));
        });
        s.on("report/buy-test", r -> {
            Map<String, Object> u = r.user();
            String id = r.need("id");
            Object[] t = TESTS.stream().filter(x -> x[0].equals(id)).findFirst().orElseThrow(() -> new BackendServer.ApiError(404, "Unknown test"));
            if (st.unlocked.contains(u.get("guid") + ":test:" + id)) throw new BackendServer.ApiError(409, "Already bought");
            st.charge(u, "u_cash", (Double) t[3]);
            st.unlocked.add(u.get("guid") + ":test:" + id);
            return null;
        });
    }

    static Map<String, Object> vipInfo(Map<String, Object> u) {
        boolean active = ((Number) u.get("vip_expire_date")).longValue() > Store.now();
        return m("send_num", u.get("send_num"), "max_level", 1, "current_level", active ? 1 : 0, "vip_show_level", active ? 1 : 0,
                "vip_expire", u.get("vip_expire"), "vip_type", active ? "subscription" : "free",
                "subscription_status", active ? "active" : "none");
    }

    /** A field of the Play purchase the app sends: inapp_purchase_data (in-app), or the first item of the "data" array (subscriptions). */
    private static String fromPurchase(Req r, String key) {
        String data = r.str("inapp_purchase_data");
        if (data == null && r.str("data") != null) {
            com.google.gson.JsonArray items = com.google.gson.JsonParser.parseString(r.str("data")).getAsJsonArray();
            if (items.size() > 0 && items.get(0).getAsJsonObject().has("inapp_purchase_data"))
                data = items.get(0).getAsJsonObject().get("inapp_purchase_data").getAsString();
        }
        if (data == null) return null;
        com.google.gson.JsonObject o = com.google.gson.JsonParser.parseString(data).getAsJsonObject();
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** A coupon of the user's that is usable on an order of this amount, or an error answer. */
    static Map<String, Object> coupon(Store st, Map<String, Object> u, String id, double amount) {
        Map<String, Object> c = st.coupons.getOrDefault((String) u.get("guid"), List.of()).stream()
                .filter(x -> id.equals(x.get("coupon_id"))).findFirst().orElseThrow(() -> new BackendServer.ApiError(404, "Coupon not found"));
        if (!Integer.valueOf(1).equals(c.get("available")) || ((Number) c.get("end_time")).longValue() < Store.now())
            throw new BackendServer.ApiError(409, "This coupon can't be used");
        if (amount < ((Number) c.get("min_order_amount")).doubleValue()) throw new BackendServer.ApiError(409, "The order is below the coupon's minimum");
        return c;
    }

    static Map<String, Object> useCard(Store st, String code, Map<String, Object> u) {
        Map<String, Object> card = st.giftCards.get(code);
        if (card == null) throw new BackendServer.ApiError(404, "Invalid code");
        if (!Integer.valueOf(0).equals(card.get("status"))) throw new BackendServer.ApiError(409, "This code was already used");
        card.put("status", 1);
        card.put("redeem_user", u.get("username"));
        card.put("redeem_user_id", u.get("guid"));
        card.put("obj_username", u.get("username"));
        card.put("redeem_time", Store.now());
        return card;
    }

    /** Where a bought report's PDF is served (/files/reports/{user}/{type}.pdf); null until the report is bought. */
    static String reportPdfUrl(Store st, Req r, String user, String type) {
        String key = "reports/" + user + "/" + type + ".pdf";
        return st.files.containsKey(key) ? r.baseUrl() + "files/" + key : null;
    }

    /** A one-page PDF naming the report. */
    static byte[] reportPdf(String type) {
        String text = "BT /F1 18 Tf 72 720 Td (Report: " + type + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    static void earning(Store st, String to, Map<String, Object> from, String category, double fee, String note) {
        st.earnings.add(m("guid", st.id("e"), "user_id", to, "category", category, "action_note", note, "create_ts", Store.now(),
                "get_fee", fee, "get_fee_num", fee, "obj_user_avatar", from.get("avatar"), "obj_user_avatar_small",
                from.get("avatar_small"), "obj_user_id", from.get("guid"), "obj_username", from.get("username"),
                "order_time", Store.now(), "tag_title", note, "order_duration", 0));
    }

    private static Map<String, Object> order(Store st, String id) {
        Map<String, Object> o = st.orders.get(id);
        if (o == null) throw new BackendServer.ApiError(404, "Order not found");
        return o;
    }

    /** The goods the healers sell, with the stock kept in the store. */
    static List<Map<String, Object>> goods(Store st) {
        List<String> healers = st.users.values().stream().filter(u -> Integer.valueOf(1).equals(u.get("is_healer")))
                .map(u -> (String) u.get("guid")).collect(Collectors.toList());
        return Stream.of(
                m("goods_id", "goods1", "type", "crystal", "user_id", healers.get(0), "name", "Amethyst crystal",
                        "intro", "Natural amethyst, charged at full moon", "price", 60.0, "discount", 0.1, "discount_price", 54.0,
                        "delivery_fee", 10.0, "delivery_fee_tips", "Shipping inside Brazil", "media_resource", List.of()),
                m("goods_id", "goods2", "type", "candle", "user_id", healers.get(1), "name", "Ritual candle",
                        "intro", "Handmade candle", "price", 20.0, "discount", null, "discount_price", 20.0,
                        "delivery_fee", 5.0, "delivery_fee_tips", "Shipping inside Brazil", "media_resource", List.of()))
                .peek(g -> { st.goodsStock.putIfAbsent((String) g.get("goods_id"), 20); g.put("stock", st.goodsStock.get(g.get("goods_id"))); })
                .collect(Collectors.toList());
    }
}
