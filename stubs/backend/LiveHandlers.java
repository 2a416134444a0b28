// Stand-in for the app's backend (https://api.app.example/), which can't be had here: live rooms
// (co-hosts, invites, operators, messages, events, share links), healer votes and ranks, healer audios and the lucky wheel.
package backend;

import static backend.Store.m;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Binds request paths on a BackendServer to handlers that read parameters through Req, read and
 * change the shared in-memory Store (channels, co-hosts, audience, earnings, votes, events, draws,
 * coupons) and answer with maps built by Store.m, or throw ApiError with a status code. Each live
 * is a map whose applicant, invite, kick, message and seat collections are created inside it on
 * first use. channelView answers with a copy that drops the invite, kick and message lists and
 * adds the host's user info and the viewer's role: 1 for the host, 3 otherwise. Host-only paths go
 * through ownChannel, which answers 403 to anyone else.
 */
final class LiveHandlers {
    private LiveHandlers() { }

    // reward_id, title, kind, number
    static final List<Object[]> WHEEL = List.of(new Object[]{"1", "20 stars", 1, 20}, new Object[]{"2", "2 credits", 2, 2},
            new Object[]{"3", "100 stars", 1, 100}, new Object[]{"4", "5 credits off a session", 3, 5});

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("livecast/apply-cohost", r -> {
            String me = r.uid(), channel = r.need("channel_id");
            String who = r.strOr(me, "op_user");
            st.userById(who);
            if (r.integer(1, "type") == 1) st.cohosts.computeIfAbsent(channel, k -> new HashSet<>()).add(who);
            else st.cohosts.getOrDefault(channel, new HashSet<>()).remove(who);
            return m("channel_id", channel, "cohosts", new ArrayList<>(st.cohosts.get(channel) == null ? List.of() : st.cohosts.get(channel)));
        });
        s.on("livecast/leave-audio-cohost", r -> {
            String me = r.uid(), channel = r.need("channel_id");
            if (!st.cohosts.getOrDefault(channel, new HashSet<>()).remove(me)) throw new BackendServer.ApiError(409, "Not a co-host");
            return null;
        });
        s.on("broadcast/get-live-branch-link", r -> m("url", r.baseUrl() + "link/" + r.strOr("live", "linkPage") + "/" + r.need("channel_id")));
        s.on("broadcast/upload-event", r -> {
            Map<String, Integer> counts = st.channelEvents.computeIfAbsent(r.need("channel_id"), k -> new java.util.HashMap<>());
            counts.merge(r.need("type"), Math.max(1, r.integer(1, "num")), Integer::sum);
            return counts;
        });

        // --- broadcasts: type 0 scheduled, 1 live, 2 ended
        for (String path : List.of("broadcast/create", "livecast/create-audio-live")) s.on(path, r -> {
            Map<String, Object> u = r.user();
            String id = st.id("ch");
            Map<String, Object> c = m("channel_id", id, "user_id", u.get("guid"), "type", 0, "audience_count", 0, "live_start_time", 0,
                    "live_type", r.integer(path.startsWith("livecast") ? 19 : 1, "live_type"), "book_num", 0, "book_status", 0);
            st.channels.put(id, c);
            return channelView(st, fill(c, r), r.viewer());
        });
        for (String path : List.of("broadcast/update", "livecast/update-audio-live", "broadcast/edit"))
            s.on(path, r -> channelView(st, fill(ownChannel(st, r), r), r.viewer()));
        s.on("broadcast/delete", r -> st.channels.remove(ownChannel(st, r).get("channel_id")));
        s.on("broadcast/list", r -> {
            String host = r.str("query_id"), state = r.strOr("all", "type");
            int type = r.integer(0, "live_type");
            List<Object> list = st.channels.values().stream()
                    .filter(c -> host == null || host.isEmpty() || host.equals(c.get("user_id")))
                    .filter(c -> type <= 0 || Integer.valueOf(type).equals(c.get("live_type")))
                    .filter(c -> "all".equals(state) ? !Integer.valueOf(2).equals(c.get("type"))
                            : String.valueOf(List.of("upcoming", "live", "ended").indexOf(state)).equals(String.valueOf(c.get("type"))) || state.equals(String.valueOf(c.get("type"))))
                    .map(c -> channelView(st, c, r.viewer())).collect(Collectors.toList());
            return Store.page(list, r.str("since_id"));
        });
        s.on("broadcast/group-session-list", r -> Store.page(st.channels.values().stream()
                .filter(c -> Integer.valueOf(21).equals(c.get("live_type")) && !Integer.valueOf(2).equals(c.get("type")))
                .map(c -> channelView(st, c, r.viewer())).collect(Collectors.toList()), r.str("since_id")));
        s.on("broadcast/enter", r -> {
            String me = r.uid();
            Map<String, Object> c = channel(st, r.need("channel_id"));
            if (!me.equals(c.get("user_id"))) {
                if (Integer.valueOf(2).equals(c.get("type"))) throw new BackendServer.ApiError(410, "The live has ended");
                if (kicked(c).contains(me)) throw new BackendServer.ApiError(403, "You were removed from this live");
                st.audience.computeIfAbsent((String) c.get("channel_id"), k -> new HashSet<>()).add(me);
                c.put("audience_count", st.audience.get(c.get("channel_id")).size());
                if (st.audience.get(c.get("channel_id")).size() == RaffleHandlers.AUDIENCE) RaffleHandlers.prepare(st, (String) c.get("channel_id"));
            }
            return channelView(st, c, me);
        });
        s.on("broadcast/detail", r -> channelView(st, channel(st, r.need("channel_id")), r.viewer()));
        s.on("broadcast/status", r -> {
            Map<String, Object> c = ownChannel(st, r);
            int to = r.integer(0, "st");
            if (to == 1) { c.put("type", 1); c.put("live_start_time", Store.now()); }
            else { c.put("type", 2); c.put("duration", Store.now() - ((Number) c.get("live_start_time")).longValue()); }
            return channelView(st, c, r.viewer());
        });
        // The host starts a scheduled live (audio lives through their own path); an ended live stays ended.
        for (String path : List.of("broadcast/start", "livecast/start-audio-live")) s.on(path, r -> {
            Map<String, Object> c = ownChannel(st, r);
            if (Integer.valueOf(2).equals(c.get("type"))) throw new BackendServer.ApiError(410, "The live has ended");
            if (!Integer.valueOf(1).equals(c.get("type"))) { c.put("type", 1); c.put("live_start_time", Store.now()); }
            return channelView(st, c, r.viewer());
        });
        s.on("broadcast/end-info", r -> {
            Map<String, Object> c = channel(st, r.need("channel_id"));
            double golds = st.earnings.stream().filter(e -> c.get("channel_id").equals(e.get("channel_id"))).mapToDouble(e -> ((Number) e.get("get_fee")).doubleValue()).sum();
            long gifts = st.earnings.stream().filter(e -> c.get("channel_id").equals(e.get("channel_id"))).count();
            return m("channel_id", c.get("channel_id"), "audience_count", st.audience.getOrDefault(c.get("channel_id"), new HashSet<>()).size(),
                    "duration", c.getOrDefault("duration", 0L), "gifts", gifts, "golds", Math.round(golds), "status", String.valueOf(c.get("type")),
                    "is_group", Integer.valueOf(21).equals(c.get("live_type")), "like_count", 0);
        });

        s.on("broadcast/query", r -> channelView(st, channel(st, r.need("channel_id")), r.viewer()));
        s.on("broadcast/lookup", r -> channelView(st, channel(st, r.need("channel_id")), r.viewer()));
        s.on("broadcast/audience-count", r -> {
            Map<String, Object> c = channel(st, r.need("channel_id"));
            return m("channel_id", c.get("channel_id"), "audience_count", st.audience.getOrDefault((String) c.get("channel_id"), new HashSet<>()).size());
        });
        s.on("broadcast/report", r -> {
            String me = r.uid(), id = (String) channel(st, r.need("channel_id")).get("channel_id");
            st.reports.add(m("id", st.id("rp"), "type", "broadcast", "obj_id", id, "user_id", me, "created_at", Store.now()));
            return null;
        });
        // The host's astral TV text: kept on the live and in its message list.
        s.on("broadcast/astral-tv-text", r -> {
            Map<String, Object> c = ownChannel(st, r);
            c.put("astral_tv_text", r.strOr("", "astral_tv_text"));
            messages(c).add(m("id", st.id("msg"), "type", "astral_tv_text", "user_id", c.get("user_id"), "content", c.get("astral_tv_text"), "timestamp", Store.now()));
            return channelView(st, c, r.viewer());
        });
        // The live's messages (astral texts and the gifts sent in it), oldest first, since_id an offset.
        s.on("broadcast/message-list", r -> {
            Map<String, Object> c = channel(st, r.need("channel_id"));
            List<Map<String, Object>> all = new ArrayList<>(messages(c));
            for (Map<String, Object> e : st.earnings) if (c.get("channel_id").equals(e.get("channel_id")))
                all.add(m("id", e.get("guid"), "type", "gift", "user_id", e.get("obj_user_id"), "content", e.get("action_note"), "timestamp", e.get("create_ts")));
            all.sort(Comparator.comparing(x -> ((Number) x.get("timestamp")).longValue()));
            return Store.page(all, r.str("since_id"));
        });
        // --- the host invites a viewer to a mic; the viewer accepts (action 1, seated) or declines
        s.on("livecast/invite", r -> {
            Map<String, Object> c = ownChannel(st, r);
            String who = r.need("op_user");
            st.userById(who);
            invited(c).add(who);
            st.notify(who, r.uid(), 7, "invited you to the mic", (String) c.get("channel_id"));
            return channelView(st, c, r.viewer());
        });
        s.on("livecast/reply-invite", r -> {
            String me = r.uid();
            Map<String, Object> c = channel(st, r.need("channel_id"));
            if (!invited(c).remove(me)) throw new BackendServer.ApiError(409, "No invitation to answer");
            if (r.integer(0, "action") == 1) slots(c).put(me, seat(st, me));
            return channelView(st, c, me);
        });
        s.on("livecast/kick-audience", r -> {
            Map<String, Object> c = ownChannel(st, r);
            String who = r.need("user_id");
            st.audience.getOrDefault((String) c.get("channel_id"), new HashSet<>()).remove(who);
            c.put("audience_count", st.audience.getOrDefault((String) c.get("channel_id"), new HashSet<>()).size());
            applicants(c).remove(who);
            slots(c).remove(who);
            kicked(c).add(who);
            return channelView(st, c, r.viewer());
        });
        // The host names the live's operator (moderator); a null op_user takes the role back.
        s.on("livecast/set-operator", r -> {
            Map<String, Object> c = ownChannel(st, r);
            String who = r.str("op_user");
            if (who != null && !who.isEmpty()) st.userById(who);
            c.put("operator", who == null || who.isEmpty() ? null : who);
            return channelView(st, c, r.viewer());
        });
        s.on("broadcast/audience-list", r -> {
            Map<String, Object> c = channel(st, r.need("channel_id"));
            List<Object> viewers = st.audience.getOrDefault(c.get("channel_id"), new HashSet<>()).stream()
                    .map(u -> (Object) st.simpleUser(u, r.viewer())).collect(Collectors.toList());
            Map<String, Object> page = Store.page(viewers, r.str("since_id"));
            page.put("audience_count", viewers.size());
            return page;
        });
        // --- mics: the audience applies (type 1) or leaves (type 2); the host seats an applicant;
        // seat mute states as the host or the seated user sets them ("close_audio", "open_video" ...)
        s.on("livecast/user-mic", r -> {
            String me = r.uid();
            Map<String, Object> c = channel(st, r.need("channel_id"));
            String who = r.str("op_user");
            // The host answers an applicant (op_user): type 2 seats them, 3 refuses them.
            if (who != null && !who.isEmpty() && r.integer(1, "type") >= 2) {
                if (!me.equals(c.get("user_id"))) throw new BackendServer.ApiError(403, "Not your live");
                if (!applicants(c).remove(who)) throw new BackendServer.ApiError(409, "Not applying for a mic");
                if (r.integer(1, "type") == 2) slots(c).put(who, seat(st, who));
                return channelView(st, c, me);
            }
            if (r.integer(1, "type") == 1) applicants(c).add(me);
            else { applicants(c).remove(me); slots(c).remove(me); }
            return channelView(st, c, me);
        });
        // The host's co-host applicant list: the users waiting for a mic, in the order they applied.
        s.on("livecast/apply-list", r -> {
            Map<String, Object> c = ownChannel(st, r);
            List<Object> users = applicants(c).stream().map(u -> (Object) st.simpleUser(u, r.viewer())).collect(Collectors.toList());
            return m("type", 1, "channel_id", c.get("channel_id"), "apply_list", users);
        });
        s.on("livecast/op-user", r -> {
            Map<String, Object> c = ownChannel(st, r);
            String who = r.need("op_user");
            if (!applicants(c).remove(who)) throw new BackendServer.ApiError(409, "Not applying for a mic");
            slots(c).put(who, seat(st, who));
            return channelView(st, c, r.viewer());
        });
        s.on("livecast/moderator-op", r -> mute(st, ownChannel(st, r), r.need("user_id"), r.need("moderators_op"), r));
        s.on("livecast/mute-status", r -> mute(st, channel(st, r.need("channel_id")), r.uid(), r.need("mute_status"), r));

        // --- votes for healers
        s.on("vote/vote", r -> {
            String me = r.uid(), healer = r.need("healer_id");
            if (!Integer.valueOf(1).equals(st.userById(healer).get("is_healer"))) throw new BackendServer.ApiError(400, "Not a healer");
            int n = r.integer(1, "vote_num");
            if (n <= 0) throw new BackendServer.ApiError(400, "vote_num must be positive");
            st.votesFor.merge(healer, n, Integer::sum);
            st.votesBy.merge(me, n, Integer::sum);
            return m("healer_id", healer, "vote_num", st.votesFor.get(healer));
        });
        s.on("vote/healer-list", r -> {
            List<Object> healers = healers(st).stream().map(h -> {
                Map<String, Object> v = st.simpleUser(h, r.viewer());
                v.put("off_tip", "");
                return v;
            }).collect(Collectors.toList());
            return m("healer_list", Store.page(healers, r.str("since_id")), "top3_list", ranked(st, st.votesFor, healers(st)).stream().limit(3).collect(Collectors.toList()));
        });
        s.on("vote/healer-rank", r -> {
            String me = r.viewer();
            List<Map<String, Object>> voters = ranked(st, st.votesBy, new ArrayList<>(st.votesBy.keySet()));
            Map<String, Object> self = voters.stream().filter(v -> v.get("guid").equals(me)).findFirst()
                    .orElse(me == null ? m("sort", "", "guid", "", "avatar", "", "username", "", "vote_num", 0)
                            : m("sort", "", "guid", me, "avatar", st.userById(me).get("avatar"), "username", st.userById(me).get("username"), "vote_num", 0));
            return m("healer_rank", ranked(st, st.votesFor, healers(st)), "user_rank", voters, "self", self);
        });
        s.on("vote/vote-rules", r -> m("url", r.baseUrl() + "pages/vote-rules"));

        // --- rank by coins received as gifts
        s.on("task/rank", r -> {
            String me = r.viewer();
            Map<String, Double> earned = new java.util.HashMap<>();
            for (Map<String, Object> e : st.earnings) if ("diamond".equals(e.get("category"))) earned.merge((String) e.get("user_id"), ((Number) e.get("get_fee")).doubleValue(), Double::sum);
            List<String> order = earned.keySet().stream().sorted(Comparator.comparing(u -> -earned.get(u))).collect(Collectors.toList());
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < order.size(); i++) list.add(rankUser(st, order.get(i), i + 1, earned.get(order.get(i))));
            Map<String, Object> mine = me == null ? m("user_id", "", "avatar", "", "ranking", -1, "username", "", "amount", "0")
                    : rankUser(st, me, order.indexOf(me) < 0 ? -1 : order.indexOf(me) + 1, earned.getOrDefault(me, 0.0));
            return m("my_earned", mine, "rank_list", list);
        });
        s.on("task/rank-rule", r -> m("title", "Weekly ranking", "img", "",
                "content", List.of("Users are ranked by the coins they received as gifts."),
                "reward", List.of(m("ranking", 1, "title", "1st", "sub_title", "500 stars"), m("ranking", 2, "title", "2nd", "sub_title", "200 stars"))));

        // --- healer audios and suggestions
        s.on("feed/healer-audio-list", r -> {
            List<Object> audios = st.posts.values().stream().filter(p -> !"".equals(p.get("audio_url")) && p.get("audio_url") != null)
                    .map(p -> m("id", p.get("feed_id"), "title", p.get("title"), "cover", p.get("cover_image"), "audio_url", p.get("audio_url"),
                            "user_id", p.get("user_id"), "username", st.userById((String) p.get("user_id")).get("username")))
                    .collect(Collectors.toList());
            return m("recommend_list", audios.stream().limit(5).collect(Collectors.toList()), "list", audios);
        });

        // --- lucky wheel
        s.on("turntable/upload-draw", r -> {
            Map<String, Object> u = r.user();
            String rid = r.need("reward_id");
            Object[] w = WHEEL.stream().filter(x -> x[0].equals(rid)).findFirst().orElseThrow(() -> new BackendServer.ApiError(404, "Unknown reward"));
            if (spinsLeft(st, (String) u.get("guid")) <= 0) throw new BackendServer.ApiError(410, "No spins left today");
            String round = st.id("round");
            grant(st, u, w);
            st.events.add(m("type", "lucky_wheel", "user_id", u.get("guid"), "reward_id", rid, "round", round, "day", Store.today()));
            st.draws.put((String) u.get("guid"), m("reward_id", rid, "round", round, "shared", false));
            return m("product_id", Integer.parseInt(rid), "product_type", w[2], "number", w[3], "total_fee", "0",
                    "title", w[1], "free_give_tips", null, "intro", "Won on the lucky wheel", "icon", "", "turntable_round_id", round);
        });
        // The wheel: its prizes, and the spins the user has left today (each draw uploaded takes one).
        s.on("turntable/get-turntable", r -> {
            List<Object> prizes = new ArrayList<>();
            for (Object[] w : WHEEL) prizes.add(m("reward_id", w[0], "title", w[1], "product_type", w[2], "number", w[3]));
            return m("reward_list", prizes, "left_times", spinsLeft(st, r.uid()));
        });
        // Sharing the last draw grants its prize once more, once per round.
        s.on("turntable/share-turntable", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> d = st.draws.get((String) u.get("guid"));
            if (d == null) throw new BackendServer.ApiError(404, "No draw to share");
            if (Boolean.TRUE.equals(d.get("shared"))) throw new BackendServer.ApiError(409, "This draw was already shared");
            Object[] w = WHEEL.stream().filter(x -> x[0].equals(d.get("reward_id"))).findFirst().orElseThrow();
            grant(st, u, w);
            d.put("shared", true);
            return m("product_id", Integer.parseInt((String) w[0]), "product_type", w[2], "number", w[3], "total_fee", "0",
                    "title", w[1], "free_give_tips", null, "intro", "Share reward", "icon", "", "turntable_round_id", d.get("round"));
        });
    }

    private static Map<String, Object> channel(Store st, String id) {
        Map<String, Object> c = st.channels.get(id);
        if (c == null) throw new BackendServer.ApiError(404, "No such live");
        return c;
    }

    private static Map<String, Object> ownChannel(Store st, Req r) {
        Map<String, Object> c = channel(st, r.need("channel_id"));
        if (!r.uid().equals(c.get("user_id"))) throw new BackendServer.ApiError(403, "Not your live");
        return c;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> applicants(Map<String, Object> c) {
        return (Set<String>) c.computeIfAbsent("apply_list", k -> new java.util.LinkedHashSet<String>());
    }

    @SuppressWarnings("unchecked")
    private static Set<String> invited(Map<String, Object> c) {
        return (Set<String>) c.computeIfAbsent("invite_list", k -> new java.util.LinkedHashSet<String>());
    }

    @SuppressWarnings("unchecked")
    private static Set<String> kicked(Map<String, Object> c) {
        return (Set<String>) c.computeIfAbsent("kick_list", k -> new java.util.LinkedHashSet<String>());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> messages(Map<String, Object> c) {
        return (List<Map<String, Object>>) c.computeIfAbsent("message_list", k -> new ArrayList<Map<String, Object>>());
    }

    /** A wheel prize into the wallet (stars, credits), or a coupon good for 30 days (kind 3). */
    static final int SPINS_A_DAY = 3;

    private static int spinsLeft(Store st, String uid) {
        long used = st.events.stream().filter(e -> "lucky_wheel".equals(e.get("type")) && uid.equals(e.get("user_id"))
                && Store.today().equals(e.get("day"))).count();
        return (int) Math.max(0, SPINS_A_DAY - used);
    }

    private static void grant(Store st, Map<String, Object> u, Object[] w) {
        int kind = (Integer) w[2], n = (Integer) w[3];
        if (kind != 3) { Store.add(u, kind == 1 ? "u_coin" : "u_cash", n); return; }
        long start = Store.now();
        st.coupons.computeIfAbsent((String) u.get("guid"), k -> new ArrayList<>()).add(m("status_txt", "Available",
                "coupon_id", st.id("cp"), "amount", n, "service_type", 1, "valid_day", 30, "start_time", start,
                "end_time", start + 30 * 86400L, "min_order_amount", n * 2, "available", 1, "total_amount", n,
                "title", w[1], "sub_title", "Orders from " + n * 2 + " credits", "expire_title", "Valid for 30 days", "expire", 0));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> slots(Map<String, Object> c) {
        return (Map<String, Map<String, Object>>) c.computeIfAbsent("slot_info", k -> new java.util.LinkedHashMap<String, Map<String, Object>>());
    }

    /** A seat as the app reads it (LiveCastUser): the user's number and guid, both mutes on, the guest role. */
    private static Map<String, Object> seat(Store st, String guid) {
        return m("id", st.userById(guid).get("id"), "guid", guid, "mute_audio", true, "mute_video", true, "role", 20);
    }

    private static Map<String, Object> mute(Store st, Map<String, Object> c, String who, String op, Req r) {
        Map<String, Object> seat = slots(c).get(who);
        if (seat == null) throw new BackendServer.ApiError(404, "Not on a mic");
        seat.put(op.contains("video") ? "mute_video" : "mute_audio", op.startsWith("close"));
        return channelView(st, c, r.viewer());
    }

    private static Map<String, Object> fill(Map<String, Object> c, Req r) {
        for (String[] k : new String[][]{{"channel_title", "title"}, {"description", "description"}, {"cover_image", "cover_image"},
                {"astral_tv_text", "astral_tv_text"}}) if (r.str(k[0]) != null) c.put(k[1], r.str(k[0]));
        if (r.str("scheduled_time") != null) c.put("scheduled_time", Long.parseLong(r.str("scheduled_time")));
        if (r.str("duration") != null) c.put("duration", Long.parseLong(r.str("duration")));
        return c;
    }

    private static Map<String, Object> channelView(Store st, Map<String, Object> c, String viewer) {
        Map<String, Object> v = new java.util.LinkedHashMap<>(c);
        v.keySet().removeAll(List.of("invite_list", "kick_list", "message_list"));
        v.put("user_info", st.simpleUser((String) c.get("user_id"), viewer));
        v.put("my_role", c.get("user_id").equals(viewer) ? 1 : 3);
        return v;
    }

    static List<String> healers(Store st) {
        return st.users.values().stream().filter(u -> Integer.valueOf(1).equals(u.get("is_healer")))
                .map(u -> (String) u.get("guid")).collect(Collectors.toList());
    }

    private static List<Map<String, Object>> ranked(Store st, Map<String, Integer> votes, List<String> who) {
        List<String> order = who.stream().sorted(Comparator.comparing(u -> -votes.getOrDefault(u, 0))).collect(Collectors.toList());
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < order.size(); i++) {
            Map<String, Object> u = st.userById(order.get(i));
            out.add(m("sort", String.valueOf(i + 1), "guid", u.get("guid"), "avatar", u.get("avatar"), "username", u.get("username"),
                    "vote_num", votes.getOrDefault(order.get(i), 0)));
        }
        return out;
    }

    private static Map<String, Object> rankUser(Store st, String uid, int ranking, double amount) {
        Map<String, Object> u = st.userById(uid);
        return m("user_id", uid, "avatar", u.get("avatar"), "ranking", ranking, "username", u.get("username"),
                "amount", String.valueOf(Math.round(amount * 100) / 100.0));
    }
}
