// Stand-in for the app's backend (https://api.app.example/), which can't be had here: the live
// rooms' lucky draws. A draw is prepared by the server when a live's audience reaches 100, started
// or cancelled by the host, joined by viewers, and drawn once its time is up.
package backend;

import static backend.Store.m;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class RaffleHandlers {
    private RaffleHandlers() { }

    static final int AUDIENCE = 100;
    static final long DURATION = 600;
    // task_id, content: the tasks a viewer does during a draw
    static final List<Object[]> TASKS = List.of(new Object[]{1, "Follow the host"}, new Object[]{2, "Send a message"},
            new Object[]{3, "Watch for 10 minutes"});

    /** Prepares a draw (status 0) for the channel; the host then starts or cancels it. */
    static Map<String, Object> prepare(Store st, String channelId) {
        int id = st.raffles.size() + 1;
        long round = st.raffles.values().stream().filter(x -> channelId.equals(x.get("channel_id"))).count() + 1;
        Map<String, Object> d = m("raffle_id", id, "channel_id", channelId, "type", 1, "round", (int) round, "status", 0,
                "task_title", "Lucky draw", "reward", "100 stars", "reward_stars", 100, "claimed", false, "start_time", 0L, "end_time", 0L,
                "users", new LinkedHashSet<String>(), "done", new java.util.HashMap<String, Set<Integer>>(), "winner", null);
        st.raffles.put(id, d);
        return d;
    }

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("raffle/current", r -> {
            String channel = r.need("channel_id");
            return st.raffles.values().stream().filter(d -> channel.equals(d.get("channel_id")))
                    .peek(RaffleHandlers::settle).filter(d -> Integer.valueOf(1).equals(d.get("status")))
                    .findFirst().map(d -> view(st, d, r.viewer())).orElse(null);
        });
        s.on("raffle/detail", r -> view(st, settle(draw(st, r)), r.viewer()));
        s.on("raffle/confirm", r -> {
            Map<String, Object> d = draw(st, r);
            Map<String, Object> c = st.channels.get(d.get("channel_id"));
            if (c == null || !r.uid().equals(c.get("user_id"))) throw new BackendServer.ApiError(403, "Not your live");
            if (!Integer.valueOf(0).equals(d.get("status"))) throw new BackendServer.ApiError(409, "The lucky draw was already answered");
            if (r.integer(0, "status") == 1) {
                d.put("status", 1);
                d.put("start_time", Store.now());
                d.put("end_time", Store.now() + DURATION);
            } else {
                d.put("status", 2);
            }
            return view(st, d, r.viewer());
        });
        s.on("raffle/join", r -> {
            String me = r.uid();
            Map<String, Object> d = settle(draw(st, r));
            if (!Integer.valueOf(1).equals(d.get("status"))) throw new BackendServer.ApiError(410, "The lucky draw is not running");
            if (!users(d).add(me)) throw new BackendServer.ApiError(409, "Already joined");
            return view(st, d, me);
        });
        s.on("raffle/complete-task", r -> {
            String me = r.uid();
            Map<String, Object> d = settle(draw(st, r));
            int task = r.integer(0, "task_id");
            if (TASKS.stream().noneMatch(t -> t[0].equals(task))) throw new BackendServer.ApiError(404, "No such task");
            if (!Integer.valueOf(1).equals(d.get("status"))) throw new BackendServer.ApiError(410, "The lucky draw is not running");
            done(d).computeIfAbsent(me, k -> new HashSet<>()).add(task);
            return view(st, d, me);
        });
        s.on("raffle/my-reward", r -> {
            String me = r.uid();
            Map<String, Object> d = settle(draw(st, r));
            Object winner = d.get("winner");
            return m("raffle_id", d.get("raffle_id"), "joined", users(d).contains(me) ? 1 : 0, "get_reward", me.equals(winner) ? 1 : 0,
                    "reward", d.get("reward"), "type", d.get("type"), "user_id", winner,
                    "remark", Integer.valueOf(2).equals(d.get("status")) ? "" : "Not drawn yet");
        });
        registerClaim(s, st);
    }

    /** The winner takes the prize once the draw is drawn, once. */
    private static void registerClaim(BackendServer s, Store st) {
        s.on("raffle/claim-reward", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> d = settle(draw(st, r));
            if (!Integer.valueOf(2).equals(d.get("status"))) throw new BackendServer.ApiError(409, "Not drawn yet");
            if (!u.get("guid").equals(d.get("winner"))) throw new BackendServer.ApiError(403, "You did not win this lucky draw");
            if (Boolean.TRUE.equals(d.get("claimed"))) throw new BackendServer.ApiError(409, "The reward was already claimed");
            Store.add(u, "u_coin", (Integer) d.get("reward_stars"));
            d.put("claimed", true);
            return m("raffle_id", d.get("raffle_id"), "u_coin", u.get("u_coin"));
        });
    }

    /** Ends a running draw now (its time is up), as if its duration had passed. */
    static void endNow(Store st, int raffleId) {
        Map<String, Object> d = st.raffles.get(raffleId);
        if (d != null && Integer.valueOf(1).equals(d.get("status"))) d.put("end_time", Store.now());
    }

    private static Map<String, Object> draw(Store st, Req r) {
        Map<String, Object> d = st.raffles.get(r.integer(0, "raffle_id"));
        if (d == null) throw new BackendServer.ApiError(404, "No such lucky draw");
        return d;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> users(Map<String, Object> d) { return (Set<String>) d.get("users"); }

    @SuppressWarnings("unchecked")
    private static Map<String, Set<Integer>> done(Map<String, Object> d) { return (Map<String, Set<Integer>>) d.get("done"); }

    /** A running draw whose time is up is drawn: one of the joined users wins. */
    private static Map<String, Object> settle(Map<String, Object> d) {
        if (Integer.valueOf(1).equals(d.get("status")) && Store.now() >= (Long) d.get("end_time")) {
            List<String> joined = new ArrayList<>(users(d));
            d.put("winner", joined.isEmpty() ? null : joined.get(new java.util.Random().nextInt(joined.size())));
            d.put("status", 2);
        }
        return d;
    }

    private static Map<String, Object> view(Store st, Map<String, Object> d, String viewer) {
        Set<Integer> mine = viewer == null ? Set.of() : done(d).getOrDefault(viewer, Set.of());
        List<Object> tasks = TASKS.stream().map(t -> (Object) m("task_id", t[0], "content", t[1], "complete", mine.contains(t[0]) ? 1 : 0))
                .collect(Collectors.toList());
        List<Object> avatars = users(d).stream().limit(3).map(u -> st.users.containsKey(u) ? st.users.get(u).get("avatar") : "")
                .collect(Collectors.toList());
        return m("raffle_id", d.get("raffle_id"), "channel_id", d.get("channel_id"), "type", d.get("type"), "round", d.get("round"),
                "joined", viewer != null && users(d).contains(viewer) ? 1 : 0, "task_title", d.get("task_title"),
                "start_time", d.get("start_time"), "end_time", d.get("end_time"), "task", tasks,
                "users_number", users(d).size(), "users_info", avatars);
    }
}
