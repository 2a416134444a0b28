// Stand-in for the app's backend (https://api.app.example/), which can't be had here: the one
// in-memory store all handlers share. Records are maps keyed by the app's wire names.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final int PAGE = 20;

    // users and sessions
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // token -> guid
    final Map<String, String> smsCodes = new HashMap<>();        // "cc phone" -> code
    final Set<String> follows = new HashSet<>();                 // "a>b": a follows b
    final Set<String> blocks = new HashSet<>();                  // "a>b": a blocked b
    final Map<String, String> friendRequests = new HashMap<>();  // "a>b": a's pending friend request to b -> its message
    final Map<String, List<Map<String, Object>>> addresses = new HashMap<>();
    // community
    final Map<String, Map<String, Object>> posts = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> comments = new LinkedHashMap<>();
    final Set<String> likes = new HashSet<>();                   // "uid:id"
    final Set<String> favorites = new HashSet<>();               // "uid:feedId"
    final Map<String, List<String>> feedHistory = new HashMap<>();
    final Map<String, String> tags = new LinkedHashMap<>();       // name -> id
    final Map<String, List<Map<String, Object>>> notifications = new HashMap<>();
    final Map<String, List<Map<String, Object>>> popups = new HashMap<>();
    final List<Map<String, Object>> communityBanners = new ArrayList<>();   // the community tab's banners (app/community-banner)
    // money and orders
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> payments = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> giftCards = new LinkedHashMap<>();  // code -> card
    final List<Map<String, Object>> earnings = new ArrayList<>();
    final Set<String> unlocked = new HashSet<>();                // "uid:reportType" / "uid:test:id"
    final Map<String, Integer> goodsStock = new HashMap<>();
    final Map<String, Map<String, Object>> healerApplications = new HashMap<>();   // uid -> application
    final Map<String, List<Map<String, Object>>> healerMeals = new HashMap<>();  // healer -> products
    // astrology: each user's partners for readings, uid -> partner id -> partner
    final Map<String, Map<String, Map<String, Object>>> partners = new HashMap<>();
    // Alleria (compatibility) orders: order id -> order (AlleriaOrderHandlers: status 1 awaiting the invited partner, 2 locked, 3 unlocked, 4 cancelled)
    final Map<String, Map<String, Object>> alleriaOrders = new LinkedHashMap<>();
    // misc
    final Map<String, Map<String, Object>> issues = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> issueReplies = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();          // reports of users, posts, comments
    final List<Map<String, Object>> events = new ArrayList<>();
    final List<Map<String, Object>> imMessages = new ArrayList<>();
    final Map<String, Map<String, Integer>> challengeDone = new HashMap<>();   // uid -> group -> days
    final Map<String, Map<Integer, String>> challengeDay = new HashMap<>();    // uid -> group -> last day (yyyy-mm-dd)
    final Map<String, List<Map<String, Object>>> badges = new HashMap<>();
    final Map<String, Integer> votesFor = new HashMap<>();       // healer -> votes
    final Map<String, Integer> votesBy = new HashMap<>();        // user -> votes cast
    final Map<String, Set<String>> cohosts = new HashMap<>();    // channel -> users
    final Map<String, Map<String, Integer>> channelEvents = new HashMap<>();
    final Map<String, Map<String, Object>> channels = new LinkedHashMap<>();   // channel_id -> broadcast
    final Map<String, Set<String>> audience = new HashMap<>();   // channel -> viewers who entered
    final Map<Integer, Map<String, Object>> raffles = new LinkedHashMap<>();   // raffle_id -> lucky draw
    final Map<String, Map<String, Map<String, Object>>> timeSets = new HashMap<>();   // healer -> id -> free time set
    final Set<String> groupBookings = new HashSet<>();          // "uid:channel"
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, List<String>> checkIns = new HashMap<>();     // uid -> days checked in this week's cycle (yyyy-mm-dd)
    final Map<String, Map<Integer, String>> tasksDone = new HashMap<>(); // uid -> task -> day done
    final Map<String, List<Map<String, Object>>> coupons = new HashMap<>();  // uid -> coupons won
    final Map<String, Long> scoreAsked = new HashMap<>();        // uid -> when the app was sent to the store review
    final Map<String, Map<String, Object>> draws = new HashMap<>();    // uid -> last lucky wheel draw
    private long seq = 1000;
    private int userSeq = 0;

    Store() {
        // Two healers are there from the start (they can log in by phone, e.g. to ship their goods).
        Map<String, Object> h1 = newUser("55", "11900000001");
        h1.putAll(m("username", "Luna Healer", "is_healer", 1, "intro", "Tarot and astrology readings",
                "astrologer_start", 1262304000L, "healer_language", Req.list("pt", "en"), "job", "Astrologer"));
        Map<String, Object> h2 = newUser("55", "11900000002");
        h2.putAll(m("username", "Sol Healer", "is_healer", 1, "intro", "Crystal healing",
                "astrologer_start", 1420070400L, "healer_language", Req.list("pt"), "job", "Healer"));
    }

    String id(String prefix) { return prefix + (++seq); }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String today() { return java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString(); }

    /** A map from key, value pairs, in order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    Map<String, Object> newUser(String countryCode, String cellphone) {
        String guid = id("u");
        Map<String, Object> u = m("id", ++userSeq, "guid", guid, "username", "user" + userSeq, "avatar", "",
                "avatar_small", "", "bg_image", "", "intro", "", "gender", 2, "gender_text", "", "level", 1,
                "date_of_birth", -1L, "birthday", null, "place_of_birth", "", "lat", "", "lon", "", "tzone", null,
                "job", "", "first_name", "", "last_name", "", "full_name", "", "real_username", "",
                "is_healer", 0, "is_creator", 0, "healer_score", 0f, "healer_feedback_num", 0, "astrologer_start", 0L,
                "country_code", countryCode, "cellphone", cellphone, "cellphone_number", cellphone,
                "email", "", "u_diamond", 0L, "u_coin", 0L, "u_cash", 0.0, "u_earning_cash", 0.0,
                "created_at", now(), "vip_show_level", 0, "vipShowLevel", "0", "vip_expire", "", "vip_expire_date", 0L,
                "vip_type", "free", "last_vip_type", "", "alleria_free_num", 1, "loginCount", 0,
                "require_info", Req.list("username", "gender", "birthday"), "send_num", 0);
        users.put(guid, u);
        return u;
    }

    /** Registers the user with the IM server (the OpenIM stand-in), as the app's server does for the IM token it
     *  hands out: the username and avatar are the nickname and face that IM conversations show. */
    static void imRegister(Map<String, Object> u) {
        io.openim.android.sdk.OpenIMClient.getInstance().userInfoManager
                .registerUser((String) u.get("guid"), (String) u.get("username"), (String) u.get("avatar"));
    }

    Map<String, Object> userById(String guid) {
        Map<String, Object> u = guid == null ? null : users.get(guid);
        if (u == null) throw new BackendServer.ApiError(404, "User not found");
        return u;
    }

    /** 0 none, 1 viewer follows, 3 follows viewer, 5 both, 2 viewer blocked the user. */
    int relation(String viewer, String other) {
        if (viewer == null || other == null || viewer.equals(other)) return 0;
        if (blocks.contains(viewer + ">" + other)) return 2;
        boolean out = follows.contains(viewer + ">" + other), in = follows.contains(other + ">" + viewer);
        return out && in ? 5 : out ? 1 : in ? 3 : 0;
    }

    long count(Set<String> pairs, String side, String uid) {
        return pairs.stream().filter(p -> side.equals("from") ? p.startsWith(uid + ">") : p.endsWith(">" + uid)).count();
    }

    private static final Set<String> PRIVATE = Set.of("cellphone", "cellphone_number", "country_code", "email",
            "u_diamond", "u_coin", "u_cash", "u_earning_cash", "token", "loginCount", "require_info", "send_num");

    /** A SimpleUser as seen by viewer (no private fields). */
    Map<String, Object> simpleUser(String guid, String viewer) {
        Map<String, Object> u = new LinkedHashMap<>(userById(guid));
        PRIVATE.forEach(u::remove);
        u.put("relation_status", relation(viewer, guid));
        u.put("follower_number", count(follows, "to", guid));
        u.put("following_number", count(follows, "from", guid));
        u.put("timeline_number", posts.values().stream().filter(p -> guid.equals(p.get("user_id"))).count());
        return u;
    }

    /** The caller's own ProfileUser, with token and wallet. */
    Map<String, Object> profile(Map<String, Object> user, String token) {
        String guid = (String) user.get("guid");
        Map<String, Object> u = new LinkedHashMap<>(user);
        u.putAll(simpleUser(guid, guid));
        for (String k : PRIVATE) if (user.containsKey(k)) u.put(k, user.get(k));
        u.put("token", token);
        u.put("rtm_token", "rtm-" + token);
        u.put("openim_token", "im-" + token);
        return u;
    }

    void notify(String toUid, String fromUid, int msgType, String title, String jumpId) {
        if (toUid == null || toUid.equals(fromUid)) return;
        Map<String, Object> from = userById(fromUid);
        notifications.computeIfAbsent(toUid, k -> new ArrayList<>()).add(0, m("id", id("n"), "from_uid", fromUid,
                "from_username", from.get("username"), "item_left_img", from.get("avatar"), "jump_id", jumpId,
                "jump_img", null, "msg_type", msgType, "read_status", 0, "relation_status", relation(toUid, fromUid),
                "timestamp", now(), "title", title, "highlight", from.get("username")));
    }

    /** Takes amount from a wallet field, or answers an error when the balance is short. */
    void charge(Map<String, Object> user, String field, double amount) {
        double have = ((Number) user.get(field)).doubleValue();
        if (have < amount) throw new BackendServer.ApiError(402, "Insufficient balance");
        add(user, field, -amount);
    }

    static void add(Map<String, Object> user, String field, double amount) {
        Object have = user.get(field);
        if (have instanceof Long l) user.put(field, l + (long) amount);
        else user.put(field, Math.round((((Number) have).doubleValue() + amount) * 100) / 100.0);
    }

    /** One page of a list: since_id is the offset of the next page, empty when there is none. */
    static Map<String, Object> page(List<?> all, String sinceId) {
        int from = 0;
        try { if (sinceId != null && !sinceId.isEmpty()) from = Integer.parseInt(sinceId); } catch (NumberFormatException notIndex) {
            // a post id as the cursor (the video pager's feed/search): the page starts at that post
            for (int i = 0; i < all.size(); i++) if (all.get(i) instanceof Map && sinceId.equals(((Map<?, ?>) all.get(i)).get("feed_id"))) from = i;
        }
        from = Math.max(0, Math.min(from, all.size()));
        int to = Math.min(all.size(), from + PAGE);
        boolean more = to < all.size();
        return m("list", new ArrayList<>(all.subList(from, to)), "since_id", more ? String.valueOf(to) : "",
                "last_page", more ? 0 : 1, "page", from / PAGE + 1, "total_pages", Math.max(1, (all.size() + PAGE - 1) / PAGE));
    }

    /** Page by a 1-based page number instead of since_id. */
    static Map<String, Object> pageNo(List<?> all, int page) {
        return page(all, String.valueOf(Math.max(0, page - 1) * PAGE));
    }
}
