// Stand-in for the app's backend (https://api.app.example/), which can't be had here: app
// configuration, notifications, issue reports and feedback, challenges and badges, uploads, events.
package backend;

import static backend.Store.m;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class MiscHandlers {
    private MiscHandlers() { }

    // group id, title, total days, media type
    static final List<Object[]> CHALLENGES = List.of(new Object[]{1, "3 days of meditation", 3, "video"},
            new Object[]{2, "Gratitude week", 7, "audio"});

    static void register(BackendServer s) {
        Store st = s.store;

        // --- app configuration
        s.on("app/ini", r -> m("gift_version", 1, "moeda_to_estrela_rate", OrderHandlers.STARS_PER_COIN,
                "moeda_to_credit_rate", OrderHandlers.CREDITS_PER_COIN, "mute_user", 0, "im_tips", null,
                "sell_goods_users", OrderHandlers.goods(st).stream().map(g -> g.get("user_id")).distinct().collect(Collectors.toList()),
                "white_link_list", List.of(m("url", r.baseUrl(), "link_type", 1))));
        s.on("app/versioncheck", r -> m("content", "", "link", "", "rtc_id", "", "rtm_id", "", "title", "", "type", 2));
        s.on("app/guide", r -> List.of());
        s.on("app/banner", r -> List.of());
        // the home page's sections (HomePageData.content_list): the banners (as app/banner), the seven-day challenge with
        // the caller's progress, the invite banner with how many joined on the caller's invitation, the healers
        s.on("app/home-page", r -> {
            String me = r.viewer();
            Map<String, Object> week = CHALLENGES.stream().filter(c -> (Integer) c[2] == 7).findFirst().map(c -> challenge(st, me, c)).orElse(null);
            if (week != null) week.put("desc", week.get("log_daily_id") + " of 7 days done");
            long invited = me == null ? 0 : st.users.values().stream().filter(u -> me.equals(u.get("introducer_id"))).count();
            return m("content_list", m(
                    "banner", m("title", "", "type", "banner", "desc", "", "img", "", "data", List.of()),
                    "sevenday_challenge", week,
                    "invite_banner", m("title", "Invite friends", "type", "invite", "desc", invited + " joined on your invitation", "img", ""),
                    "healer_recommend", m("title", "Healers", "type", "healer", "desc", "", "img", "",
                            "data", HealerHandlers.healers(st, "", me))));
        });
        s.on("app/community-banner", r -> st.communityBanners);
        s.on("app/help-center", r -> List.of(
                m("category", "Account", "question", List.of(m("question", "How do I log in?",
                        "user_answer", "Enter your phone number and the code we send by SMS.", "advisors_answer", "The same as users."))),
                m("category", "Wallet", "question", List.of(m("question", "How do I get credits?",
                        "user_answer", "Buy them in the wallet or redeem a gift card.", "advisors_answer", "Earnings show in the wallet.")))));
        s.on("app/event-upload", r -> { st.events.add(m("type", "app", "user_id", r.viewer(), "body", r.body.toString())); return null; });

        // --- notifications, made by follows, likes, comments, gifts and orders
        s.on("notification/list", r -> {
            List<Map<String, Object>> list = st.notifications.getOrDefault(r.uid(), List.of());
            list.forEach(n -> n.put("relation_status", st.relation(r.uid(), (String) n.get("from_uid"))));
            return Store.page(list, r.str("since_id"));
        });
        s.on("notification/read", r -> {
            List<String> ids = r.strings("ids");
            boolean all = r.integer(0, "read_all") == 1;
            st.notifications.getOrDefault(r.uid(), List.of()).stream().filter(n -> all || ids.contains(n.get("id")))
                    .forEach(n -> n.put("read_status", 1));
            return null;
        });
        s.on("notification/get-unread-number", r -> m("unread_num",
                st.notifications.getOrDefault(r.uid(), List.of()).stream().filter(n -> Integer.valueOf(0).equals(n.get("read_status"))).count()));
        s.on("notification/popup", r -> st.popups.getOrDefault(r.uid(), List.of()));
        s.on("notification/operate-popup", r -> {
            int type = r.integer(0, "msg_type");
            st.popups.getOrDefault(r.uid(), new ArrayList<>()).removeIf(p -> Integer.valueOf(type).equals(p.get("msg_type")));
            return null;
        });

        // --- issue reports and feedback
        // A new issue is open to replies: status 2, the one the issue chat screen shows its reply box for.
        s.on("report/problem", r -> {
            String me = r.uid();
            int type = r.integer(1, "type");
            Map<String, Object> issue = m("id", st.id("i"), "codigo", "#" + (st.issues.size() + 1), "user_id", me,
                    "title", r.need("title"), "type", type, "type_txt", type == 1 ? "Bug" : type == 2 ? "Payment" : "Other",
                    "status", 2, "status_text", "Open", "content", r.need("content"), "img", r.strOr("", "img"),
                    "attachment", r.strOr("", "attachment"), "created_at", Store.now());
            st.issues.put((String) issue.get("id"), issue);
            return issue;
        });
        s.on("report/problem-list", r -> st.issues.values().stream().filter(i -> r.uid().equals(i.get("user_id"))).collect(Collectors.toList()));
        s.on("report/problem-replay", r -> {
            Map<String, Object> issue = issue(st, r);
            st.issueReplies.computeIfAbsent((String) issue.get("id"), k -> new ArrayList<>()).add(m("pid", issue.get("id"),
                    "role", 1, "content", r.str("content"), "img", r.str("img"), "attachment", r.str("attachment"),
                    "created_at", Store.now(), "read", 1));
            return null;
        });
        s.on("report/problem-replay-list", r -> {
            Map<String, Object> issue = issue(st, r);
            List<Map<String, Object>> log = st.issueReplies.getOrDefault(issue.get("id"), List.of());
            log.forEach(x -> x.put("read", 1));
            return m("problem", issue, "log", log);
        });
        s.on("report/unread-problem-replay", r -> {
            String me = r.uid();
            boolean any = st.issues.values().stream().filter(i -> me.equals(i.get("user_id")))
                    .flatMap(i -> st.issueReplies.getOrDefault(i.get("id"), List.of()).stream())
                    .anyMatch(x -> Integer.valueOf(0).equals(x.get("read")));
            return m("has_unread", any ? 1 : 0);
        });
        s.on("report/feedback", r -> {
            st.feedback.add(m("user_id", r.viewer(), "name", r.str("name"), "email", r.str("email"),
                    "content", r.need("content"), "attachment", r.strings("attachment"), "created_at", Store.now()));
            return null;
        });

        // --- daily check-in (a cycle of seven days, each worth more coins) and daily tasks
        s.on("task/sign-info", r -> signState(st, r.uid(), null));
        s.on("task/sign", r -> {
            Map<String, Object> u = r.user();
            List<String> days = st.checkIns.computeIfAbsent(r.uid(), k -> new ArrayList<>());
            if (days.contains(Store.today())) throw new BackendServer.ApiError(409, "Already checked in today");
            if (days.size() == SIGN_COINS.length || (!days.isEmpty()
                    && !days.get(days.size() - 1).equals(java.time.LocalDate.parse(Store.today()).minusDays(1).toString()))) days.clear();
            days.add(Store.today());
            int coin = SIGN_COINS[days.size() - 1];
            Store.add(u, "u_coin", coin);
            u.merge("exp", coin, (x, y) -> (Integer) x + (Integer) y);
            return signState(st, r.uid(), coin);
        });
        s.on("task/task-list", r -> {
            Map<Integer, String> done = st.tasksDone.getOrDefault(r.uid(), Map.of());
            return TASKS.stream().filter(t -> !Store.today().equals(done.get((Integer) t[0])))
                    .map(t -> m("task_id", t[0], "icon", "", "title", t[1], "remark", null, "diamond", t[2], "status", 0))
                    .collect(Collectors.toList());
        });
        s.on("task/finish-task", r -> {
            Map<String, Object> u = r.user();
            int id = r.integer(0, "task_id");
            Object[] t = TASKS.stream().filter(x -> (Integer) x[0] == id).findFirst()
                    .orElseThrow(() -> new BackendServer.ApiError(404, "Unknown task"));
            Map<Integer, String> done = st.tasksDone.computeIfAbsent(r.uid(), k -> new java.util.HashMap<>());
            if (Store.today().equals(done.get(id))) throw new BackendServer.ApiError(409, "Task already done today");
            done.put(id, Store.today());
            Store.add(u, "u_coin", (Integer) t[2]);
            u.merge("exp", t[2], (x, y) -> (Integer) x + (Integer) y);
            return m("coin", t[2]);
        });

        s.on("report/operate", r -> {
            String type = r.need("type"), obj = r.need("report_obj_id");
            if (type.equals("user")) st.userById(obj);
            else if (type.equals("feed") && !st.posts.containsKey(obj)) throw new BackendServer.ApiError(404, "Post not found");
            st.reports.add(m("user_id", r.uid(), "type", type, "report_obj_id", obj, "option", r.need("option"),
                    "image_url", r.strOr("", "image_url"), "content", r.strOr("", "content"), "created_at", Store.now()));
            return null;
        });

        // --- challenges (one day a day) and their badges
        s.on("user/challenge-list", r -> {
            String me = r.viewer();
            return CHALLENGES.stream().map(c -> challenge(st, me, c)).collect(Collectors.toList());
        });
        s.on("user/challenge-detail-list", r -> {
            String me = r.viewer();
            Object[] c = challenge(r.integer(0, "id"));
            Map<String, Object> d = challenge(st, me, c);
            int done = (Integer) d.get("log_daily_id");
            List<Object> days = new ArrayList<>();
            for (int day = 1; day <= (Integer) c[2]; day++)
                days.add(m("challenge_id", c[0] + "-" + day, "type", 1, "id", c[0], "daily_id", day,
                        "media_source", r.baseUrl() + "files/challenge-" + c[0] + "-" + day, "media_type", c[3],
                        "title", "Day " + day, "sub_title", c[1], "cover_img", "", "play", day <= done + 1 ? 1 : 0));
            d.put("heading", c[1]);
            d.put("badge_id", badgeId(c));
            d.put("list", days);
            return d;
        });
        s.on("user/challenge-done", r -> {
            Map<String, Object> u = r.user();
            String me = (String) u.get("guid");
            Object[] c = challenge(r.integer(0, "id"));
            Map<String, Integer> done = st.challengeDone.computeIfAbsent(me, k -> new java.util.HashMap<>());
            Map<Integer, String> last = st.challengeDay.computeIfAbsent(me, k -> new java.util.HashMap<>());
            int days = done.getOrDefault(String.valueOf(c[0]), 0);
            if (days >= (Integer) c[2]) throw new BackendServer.ApiError(409, "Challenge already finished");
            if (Store.today().equals(last.get((Integer) c[0]))) throw new BackendServer.ApiError(409, "Already done today");
            String expected = c[0] + "-" + (days + 1);
            if (!expected.equals(r.strOr(expected, "challenge_id"))) throw new BackendServer.ApiError(400, "Do the days in order");
            done.put(String.valueOf(c[0]), days + 1);
            last.put((Integer) c[0], Store.today());
            long badge = 0;
            if (days + 1 == (Integer) c[2]) {
                badge = badgeId(c);
                st.badges.computeIfAbsent(me, k -> new ArrayList<>()).add(badge(u, c, 1, java.time.LocalDate.now().toString()));
            }
            return m("badge_id", badge);
        });
        s.on("user/badge-list", r -> {
            Map<String, Object> u = r.user();
            return m("list", CHALLENGES.stream().map(c -> earned(st, u, c)).collect(Collectors.toList()), "since_id", "");
        });
        s.on("user/badge-info", r -> {
            Map<String, Object> u = r.user();
            int id = r.integer(0, "id");
            Object[] c = CHALLENGES.stream().filter(x -> badgeId(x) == id).findFirst().orElseThrow(() -> new BackendServer.ApiError(404, "Unknown badge"));
            return earned(st, u, c);
        });

        // --- uploads: presigned PUT targets on this server, or a direct multipart upload
        s.on("resource/mul-get-presigned-url", r -> {
            r.user();
            List<Object> out = new ArrayList<>();
            // one target per file type the app lists (file_types), else one per body key
            java.util.Collection<String> names = r.body.has("file_types") ? r.strings("file_types") : r.body.keySet();
            for (String k : names) {
                String key = st.id("up") + "-" + (r.body.has("file_types") ? "file." + k : r.strOr(k, k)).replaceAll("[^A-Za-z0-9._-]", "_");
                out.add(m("pre_url", r.baseUrl() + "upload/" + key, "img_path", r.baseUrl() + "files/" + key));
            }
            return out;
        });
        s.on("user/uploadmedia", r -> {
            r.user();
            String type = r.strOr("image", "type");
            if (r.uploads.isEmpty()) throw new BackendServer.ApiError(400, "media is required");
            List<Object> out = new ArrayList<>();
            for (Req.Upload f : r.uploads) {
                String key = st.id("m") + "-" + (f.fileName() == null ? "file" : f.fileName().replaceAll("[^A-Za-z0-9._-]", "_"));
                st.files.put(key, f.bytes());
                String url = r.baseUrl() + "files/" + key;
                boolean video = type.contains("video") || f.type().startsWith("video"), audio = type.contains("audio") || f.type().startsWith("audio");
                out.add(m("image", video || audio ? "" : url, "image_small", video || audio ? "" : url, "video", video ? url : null,
                        "audio", audio ? url : null, "height", 0, "weight", 0));
            }
            return out;
        });
    }

    private static Map<String, Object> issue(Store st, Req r) {
        Map<String, Object> i = st.issues.get(r.need("id"));
        if (i == null || !r.uid().equals(i.get("user_id"))) throw new BackendServer.ApiError(404, "Report not found");
        return i;
    }

    private static Object[] challenge(int id) {
        return CHALLENGES.stream().filter(c -> (Integer) c[0] == id).findFirst().orElseThrow(() -> new BackendServer.ApiError(404, "Unknown challenge"));
    }

    static final int[] SIGN_COINS = {5, 5, 10, 10, 15, 15, 30};
    static final List<Object[]> TASKS = List.of(new Object[]{1, "Watch a live room", 5}, new Object[]{2, "Send a gift", 10},
            new Object[]{3, "Share the app", 5});

    private static Map<String, Object> signState(Store st, String me, Integer coin) {
        List<String> days = st.checkIns.getOrDefault(me, List.of());
        String yesterday = java.time.LocalDate.parse(Store.today()).minusDays(1).toString();
        boolean today = days.contains(Store.today());
        int n = days.isEmpty() || (!today && !days.get(days.size() - 1).equals(yesterday)) ? 0 : days.size();
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < SIGN_COINS.length; i++) list.add(m("day", i + 1, "signin", i < n, "value", SIGN_COINS[i], "extra", null));
        return m("is_today_sign", today, "sign_number", n, "sign_list", list, "coin", coin);
    }

    private static long badgeId(Object[] c) { return (Integer) c[0] * 100L; }

    private static Map<String, Object> challenge(Store st, String me, Object[] c) {
        int done = me == null ? 0 : st.challengeDone.getOrDefault(me, Map.of()).getOrDefault(String.valueOf(c[0]), 0);
        boolean today = me != null && Store.today().equals(st.challengeDay.getOrDefault(me, Map.of()).get((Integer) c[0]));
        return m("type", 1, "id", c[0], "title", c[1], "desc", c[2] + " days, one step a day", "img", "", "icon", "",
                "total_day", c[2], "log_daily_id", done, "today_done", today ? 1 : 0);
    }

    private static Map<String, Object> badge(Map<String, Object> u, Object[] c, int status, String createdAt) {
        return m("id", (int) badgeId(c), "user_id", u.get("guid"), "username", u.get("username"), "activity_id", c[0],
                "title", c[1], "heading", "Finished: " + c[1], "tips", "Finish all " + c[2] + " days to earn it", "img", "",
                "created_at", createdAt, "status", status);
    }

    private static Map<String, Object> earned(Store st, Map<String, Object> u, Object[] c) {
        return st.badges.getOrDefault(u.get("guid"), List.of()).stream().filter(b -> b.get("activity_id").equals(c[0])).findFirst()
                .orElse(badge(u, c, 0, ""));
    }
}
