// Stand-in for the app's backend (https://api.app.example/), which can't be had here: users,
// login by phone and SMS code or Google/Facebook account, the store-review prompt, profile, follow/block, addresses and locations.
package backend;

import static backend.Store.m;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

final class UserHandlers {
    private UserHandlers() { }

    /** The experience each level starts at (level 1 at 0). */
    static final int[] LEVEL_POINTS = {0, 50, 150, 300};

    static void register(BackendServer s) {
        Store st = s.store;

        // --- login and profile. The app declares no interface for these yet (its LoginViewModel and
        // profile repository are missing), so the paths are named here; the bodies are the app's
        // (cellphone / country_code / verification_code, ProfileUser fields).
        s.on("user/send-sms-code", r -> {
            String key = r.need("country_code") + " " + r.need("cellphone");
            String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
            st.smsCodes.put(key, code);
            System.out.println("backend: SMS code for +" + key + ": " + code);
            return null;
        });
        s.on("user/phone-login", r -> {
            String cc = r.need("country_code"), phone = r.need("cellphone"), code = r.need("verification_code");
            String sent = st.smsCodes.get(cc + " " + phone);
            if (sent == null || !sent.equals(code)) throw new BackendServer.ApiError(400, "Invalid verification code");
            st.smsCodes.remove(cc + " " + phone);
            Map<String, Object> user = st.users.values().stream()
                    .filter(u -> cc.equals(u.get("country_code")) && phone.equals(u.get("cellphone")))
                    .findFirst().orElseGet(() -> st.newUser(cc, phone));
            return signIn(st, user);
        });
        // Google / Facebook sign-in: the stand-in can't verify with those services, so the token
        // (Google) or the account id (Facebook) names the account; the first sign-in creates it.
        s.on("user/google-login", r -> socialLogin(st, "google_id", r.need("token"), r));
        s.on("user/facebook-login", r -> socialLogin(st, "facebook_id", r.need("id"), r));
        s.on("user/go-score", r -> {
            // The review prompt is offered once: the first ask is recorded and answered able 1.
            boolean first = st.scoreAsked.putIfAbsent(r.uid(), Store.now()) == null;
            return m("able", first ? 1 : 0);
        });
        // binding a phone or an e-mail to the signed-in account: a code is sent, then checked
        s.on("user/send-email-code", r -> {
            String email = r.need("email");
            String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
            st.smsCodes.put("email " + email, code);
            System.out.println("backend: e-mail code for " + email + ": " + code);
            return null;
        });
        // e-mail sign-in, as the phone's: the code mailed by user/send-email-code names the account; the first sign-in creates it
        s.on("user/email-login", r -> {
            String email = r.need("email"), code = r.need("verification_code");
            if (!code.equals(st.smsCodes.get("email " + email))) throw new BackendServer.ApiError(400, "Invalid verification code");
            st.smsCodes.remove("email " + email);
            Map<String, Object> user = st.users.values().stream().filter(u -> email.equals(u.get("email")))
                    .findFirst().orElseGet(() -> { Map<String, Object> u = st.newUser("", ""); u.put("email", email); return u; });
            return signIn(st, user);
        });
        s.on("user/bind-email", r -> {
            String email = r.need("email"), code = r.need("verification_code");
            if (!code.equals(st.smsCodes.get("email " + email))) throw new BackendServer.ApiError(400, "Invalid verification code");
            st.smsCodes.remove("email " + email);
            Map<String, Object> u = r.user();
            u.put("email", email);
            return st.profile(u, r.header("Token"));
        });
        s.on("user/bind-phone", r -> {
            String cc = r.need("country_code"), phone = r.need("cellphone"), code = r.need("verification_code");
            if (!code.equals(st.smsCodes.get(cc + " " + phone))) throw new BackendServer.ApiError(400, "Invalid verification code");
            st.smsCodes.remove(cc + " " + phone);
            Map<String, Object> u = r.user();
            u.put("country_code", cc);
            u.put("cellphone", phone);
            u.put("cellphone_number", phone);
            return st.profile(u, r.header("Token"));
        });
        // --- invitations: the inviter is named by guid or by an invite code (the inviter's guid); a user is invited once
        for (String path : List.of("user/accept-invitation", "user/submit-referral-code")) s.on(path, r -> {
            Map<String, Object> u = r.user();
            String inviter = r.str("user_referral", "invite_code", "msg_type");
            if (inviter == null || !st.users.containsKey(inviter)) throw new BackendServer.ApiError(404, "Invalid invitation code");
            if (inviter.equals(u.get("guid"))) throw new BackendServer.ApiError(400, "You cannot invite yourself");
            if (u.get("introducer_id") != null && !inviter.equals(u.get("introducer_id"))) throw new BackendServer.ApiError(409, "You were already invited");
            u.put("introducer_id", inviter);
            if (r.str("referral_type") != null) u.put("referral_type", r.str("referral_type"));
            return m("introducer_id", inviter);
        });
        s.on("user/logout", r -> { st.tokens.remove(r.header("Token")); return null; });
        // deleting the account: every token of it stops working (440), and its phone, e-mail and social ids are
        // released, so signing in with them again makes a new account
        s.on("user/delete-account", r -> {
            Map<String, Object> u = r.user();
            st.tokens.values().removeIf(u.get("guid")::equals);
            for (String k : List.of("cellphone", "cellphone_number", "email", "google_id", "facebook_id")) u.remove(k);
            return null;
        });
        s.on("user/get-userinfo", r -> {
            String other = r.str("user_id", "query_id");
            if (other != null && !other.equals(r.viewer())) return st.simpleUser(other, r.viewer());
            return st.profile(r.user(), r.header("Token"));
        });
        s.on("user/save-userinfo", r -> {
            Map<String, Object> u = r.user();
            for (String k : List.of("username", "avatar", "avatar_small", "bg_image", "intro", "gender_text", "email",
                    "birthday", "place_of_birth", "lat", "lon", "tzone", "job", "first_name", "last_name", "real_username"))
                if (r.str(k) != null) u.put(k, r.str(k));
            if (r.str("avatar_url") != null) u.put("avatar", r.str("avatar_url"));
            if (r.str("gender") != null) u.put("gender", r.integer(2, "gender"));
            if (r.str("date_of_birth") != null) u.put("date_of_birth", (long) r.integer(-1, "date_of_birth"));
            if (r.raw("healer_language") != null) u.put("healer_language", r.strings("healer_language"));
            u.put("full_name", (u.get("first_name") + " " + u.get("last_name")).trim());
            List<String> missing = new ArrayList<>();
            if (((String) u.get("username")).startsWith("user") && "".equals(u.get("real_username"))) missing.add("username");
            if (u.get("birthday") == null) missing.add("birthday");
            u.put("require_info", missing);
            Store.imRegister(u);
            return st.profile(u, r.header("Token"));
        });

        s.on("user/task-done", r -> {
            st.tasksDone.computeIfAbsent(r.uid(), k -> new java.util.HashMap<>()).put(r.integer(0, "task_id"), Store.today());
            return m("task_id", r.integer(0, "task_id"), "status", 1);
        });

        // --- the user's level: experience (earned with the daily check-in and tasks) against the level table
        s.on("user/level-info", r -> {
            Map<String, Object> u = r.user();
            int exp = ((Number) u.getOrDefault("exp", 0)).intValue(), level = 1;
            List<Object> table = new ArrayList<>();
            for (int i = 0; i < LEVEL_POINTS.length; i++) {
                table.add(m("level", i + 1, "points", LEVEL_POINTS[i]));
                if (exp >= LEVEL_POINTS[i]) level = i + 1;
            }
            u.put("level", level);
            int next = LEVEL_POINTS[Math.min(level, LEVEL_POINTS.length - 1)];
            return m("exp", exp, "level", level, "level_list", table, "max_level", LEVEL_POINTS.length,
                    "next_level_exp", next, "to_next_exp", Math.max(0, next - exp));
        });

        // --- relations
        s.on("follow/operation", r -> {
            String me = r.uid(), other = r.need("follow_user_id", "user_id");
            st.userById(other);
            if (me.equals(other)) throw new BackendServer.ApiError(400, "You cannot follow yourself");
            if (r.integer(1, "action") == 1) {
                if (st.blocks.contains(other + ">" + me)) throw new BackendServer.ApiError(403, "This user is not available");
                st.blocks.remove(me + ">" + other);
                if (st.follows.add(me + ">" + other)) st.notify(other, me, 3, "started following you", me);
            } else {
                st.follows.remove(me + ">" + other);
            }
            return st.simpleUser(other, me);
        });
        // action 1 lists whom the user follows; without it, the user's followers (FollowListFragment tab 0 sends none).
        s.on("follow/list", r -> {
            String viewer = r.viewer();
            String who = r.strOr(viewer, "query_id", "user_id");
            st.userById(who);
            int action = r.integer(0, "action");
            List<Object> list = st.users.keySet().stream().filter(o -> {
                boolean out = st.follows.contains(who + ">" + o), in = st.follows.contains(o + ">" + who);
                return action == 1 ? out : in;
            }).map(o -> st.simpleUser(o, viewer)).collect(Collectors.toList());
            return Store.page(list, r.str("since_id"));
        });
        s.on("follow/user-list", r -> {
            String me = r.uid(), kw = r.strOr("", "keywords", "keyword").toLowerCase();
            List<Object> list = st.users.keySet().stream()
                    .filter(o -> st.follows.contains(o + ">" + me) || st.follows.contains(me + ">" + o))
                    .map(o -> st.simpleUser(o, me))
                    .filter(u -> ((String) u.get("username")).toLowerCase().contains(kw)).collect(Collectors.toList());
            return Store.pageNo(list, r.integer(1, "page"));
        });
        // friend requests: one pending request from a user to another, until it is withdrawn
        s.on("friend/send-request", r -> {
            String me = r.uid(), other = r.need("user_id");
            st.userById(other);
            if (me.equals(other)) throw new BackendServer.ApiError(400, "You cannot send yourself a friend request");
            if (st.friendRequests.containsKey(me + ">" + other)) throw new BackendServer.ApiError(409, "Friend request already sent");
            st.friendRequests.put(me + ">" + other, r.strOr("", "message"));
            return m("relation_status", 1);
        });
        s.on("friend/cancel-request", r -> {
            String me = r.uid(), other = r.need("user_id");
            if (st.friendRequests.remove(me + ">" + other) == null) throw new BackendServer.ApiError(404, "No friend request to cancel");
            return m("relation_status", 0);
        });
        s.on("block/operate", r -> {
            String me = r.uid(), other = r.need("block_id", "user_id");
            st.userById(other);
            if (r.integer(1, "action") == 1) {
                st.blocks.add(me + ">" + other);
                st.follows.remove(me + ">" + other);
                st.follows.remove(other + ">" + me);
            } else {
                st.blocks.remove(me + ">" + other);
            }
            return m("relation_status", st.relation(me, other));
        });
        s.on("block/blocklist", r -> {
            String me = r.uid();
            List<Object> list = st.users.keySet().stream().filter(o -> st.blocks.contains(me + ">" + o))
                    .map(o -> st.simpleUser(o, me)).collect(Collectors.toList());
            return Store.pageNo(list, r.integer(1, "page"));
        });
        s.on("user/peek", r -> st.simpleUser(r.strOr(r.viewer(), "query_id", "user_id"), r.viewer()));
        s.on("user/get-simple-userinfo", r -> r.strings("user_ids", "user_id").stream()
                .filter(st.users::containsKey).map(id -> st.simpleUser(id, r.viewer())).collect(Collectors.toList()));
        s.on("search/user", r -> {
            String kw = r.strOr("", "keyword").toLowerCase();
            List<Object> list = st.users.keySet().stream().map(o -> st.simpleUser(o, r.viewer()))
                    .filter(u -> !kw.isEmpty() && ((String) u.get("username")).toLowerCase().contains(kw))
                    .collect(Collectors.toList());
            return Store.page(list, r.str("since_id"));
        });
        s.on("healer/suggest-follows", r -> {
            String me = r.viewer();
            return st.users.values().stream()
                    .filter(u -> Integer.valueOf(1).equals(u.get("is_healer")) && !u.get("guid").equals(me)
                            && st.relation(me, (String) u.get("guid")) != 1 && st.relation(me, (String) u.get("guid")) != 5)
                    .map(u -> m("user_id", u.get("guid"), "avatar", u.get("avatar"), "avatar_small", u.get("avatar_small"),
                            "username", u.get("username"), "score", u.get("healer_score"),
                            "astrologer_start", String.valueOf(u.get("astrologer_start")), "expert_type", List.of(),
                            "relation_status", st.relation(me, (String) u.get("guid"))))
                    .collect(Collectors.toList());
        });
        s.on("user/gender-list", r -> List.of(m("name", "Male", "img", "", "val", 1),
                m("name", "Female", "img", "", "val", 2), m("name", "Other", "img", "", "val", 3)));
        s.on("user/chat-permission", r -> {
            String me = r.uid(), other = r.need("user_id");
            st.userById(other);
            boolean blocked = st.blocks.contains(other + ">" + me) || st.blocks.contains(me + ">" + other);
            return m("user_id", other, "permission", blocked ? 0 : 1);
        });
        s.on("user/user-healer-imlog", r -> {
            String me = r.uid(), other = r.need("user_id");
            st.userById(other);
            st.imMessages.add(m("from", me, "to", other, "content", r.strOr("", "content"), "time", Store.now()));
            boolean blocked = st.blocks.contains(other + ">" + me);
            return m("user_id", other, "permission", blocked ? 0 : 1);
        });
        s.on("user/user-share-link", r -> {
            String other = r.strOr(r.viewer(), "user_id");
            st.userById(other);
            return m("url", r.baseUrl() + "share/user/" + other);
        });
        s.on("user/push-im", r -> {
            String me = r.uid(), content = r.need("content");
            List<String> to = r.strings("user_ids", "to_user_ids");
            if (to.isEmpty()) to = st.users.keySet().stream().filter(o -> st.follows.contains(o + ">" + me)).collect(Collectors.toList());
            // Each receiver gets it through the IM server as the app's collective message: a custom message (110) whose
            // ex is 65600 and whose data holds the text and the attachments.
            String data = BackendServer.GSON.toJson(m("content", content, "attach_image", r.strOr("", "attach_image"),
                    "attach_file", r.strOr("", "attach_file"), "attach_file_size", r.integer(0, "attach_file_size")));
            for (String o : to) {
                st.imMessages.add(m("from", me, "to", o, "content", content, "time", Store.now()));
                io.openim.android.sdk.models.Message im = new io.openim.android.sdk.models.Message();
                im.setClientMsgID(UUID.randomUUID().toString());
                im.setServerMsgID(UUID.randomUUID().toString());
                im.setSendID(me);
                im.setRecvID(o);
                im.setSenderNickname("");
                im.setContentType(110);
                im.setEx("65600");
                io.openim.android.sdk.models.CustomElem custom = new io.openim.android.sdk.models.CustomElem();
                custom.setData(data);
                im.setCustomElem(custom);
                im.setCreateTime(System.currentTimeMillis());
                im.setSendTime(im.getCreateTime());
                io.openim.android.sdk.OpenIMClient.getInstance().messageManager.sendFromServer(im);
            }
            return m("sent", to.size());
        });

        // --- addresses
        s.on("user/save-address", r -> {
            List<Map<String, Object>> list = st.addresses.computeIfAbsent(r.uid(), k -> new ArrayList<>());
            String id = r.str("id");
            Map<String, Object> a = id == null || id.isEmpty() ? null
                    : list.stream().filter(x -> id.equals(x.get("id"))).findFirst()
                        .orElseThrow(() -> new BackendServer.ApiError(404, "Address not found"));
            if (a == null) { a = m("id", st.id("a")); list.add(a); }
            for (String k : List.of("name", "phone_number", "address", "extra_note", "city", "district", "cep", "cpf"))
                a.put(k, r.strOr(k.equals("cpf") ? null : "", k));
            int asDefault = list.size() == 1 ? 1 : r.integer(0, "is_default");
            if (asDefault == 1) list.forEach(x -> x.put("is_default", 0));
            a.put("is_default", asDefault);
            return a;
        });
        s.on("user/address-list", r -> Store.page(st.addresses.getOrDefault(r.uid(), List.of()), r.str("since_id")));
        s.on("user/del-address", r -> {
            List<Map<String, Object>> list = st.addresses.getOrDefault(r.uid(), new ArrayList<>());
            String id = r.need("id");
            Map<String, Object> a = list.stream().filter(x -> id.equals(x.get("id"))).findFirst()
                    .orElseThrow(() -> new BackendServer.ApiError(404, "Address not found"));
            list.remove(a);
            if (Integer.valueOf(1).equals(a.get("is_default")) && !list.isEmpty()) list.get(0).put("is_default", 1);
            return null;
        });
        s.on("user/default-address", r -> {
            List<Map<String, Object>> list = st.addresses.getOrDefault(r.uid(), new ArrayList<>());
            String id = r.need("id");
            if (list.stream().noneMatch(x -> id.equals(x.get("id")))) throw new BackendServer.ApiError(404, "Address not found");
            list.forEach(x -> x.put("is_default", id.equals(x.get("id")) ? 1 : 0));
            return null;
        });

        // --- locations (reference data)
        s.on("user/position-country", r -> COUNTRIES.stream().map(c -> m("iso", c[0], "country_iso", c[0], "name", c[1]))
                .collect(Collectors.toList()));
        s.on("user/get-state", r -> {
            String iso = r.strOr("", "country_iso");
            return CITIES.stream().filter(c -> c[0].equals(iso)).map(c -> c[1] + "|" + c[2]).distinct()
                    .map(x -> m("state_abbr", x.split("\\|")[0], "abbr", x.split("\\|")[0], "name", x.split("\\|")[1], "country_iso", iso))
                    .collect(Collectors.toList());
        });
        s.on("user/find-position", r -> {
            String abbr = r.strOr("", "state_abbr");
            return CITIES.stream().filter(c -> c[1].equals(abbr)).map(c -> m("latitude", c[4], "longitude", c[5], "name", c[3],
                    "timezone", c[6], "timezone_gmt", c[7], "country", COUNTRIES.stream().filter(k -> k[0].equals(c[0]))
                            .findFirst().map(k -> k[1]).orElse(c[0]))).collect(Collectors.toList());
        });
    }

    static final List<String[]> COUNTRIES = List.of(new String[]{"BR", "Brazil"}, new String[]{"US", "United States"},
            new String[]{"PT", "Portugal"});
    // country, state abbr, state, city, lat, lon, timezone, gmt offset
    static final List<String[]> CITIES = List.of(
            new String[]{"BR", "SP", "São Paulo", "São Paulo", "-23.5505", "-46.6333", "America/Sao_Paulo", "-3"},
            new String[]{"BR", "SP", "São Paulo", "Campinas", "-22.9056", "-47.0608", "America/Sao_Paulo", "-3"},
            new String[]{"BR", "RJ", "Rio de Janeiro", "Rio de Janeiro", "-22.9068", "-43.1729", "America/Sao_Paulo", "-3"},
            new String[]{"US", "NY", "New York", "New York", "40.7128", "-74.0060", "America/New_York", "-5"},
            new String[]{"US", "CA", "California", "Los Angeles", "34.0522", "-118.2437", "America/Los_Angeles", "-8"},
            new String[]{"PT", "LI", "Lisboa", "Lisboa", "38.7223", "-9.1393", "Europe/Lisbon", "0"});

    private static Object socialLogin(Store st, String key, String accountId, Req r) {
        Map<String, Object> user = st.users.values().stream().filter(u -> accountId.equals(u.get(key))).findFirst().orElse(null);
        if (user == null) {
            user = st.newUser("", "");
            user.put(key, accountId);
            for (String k : List.of("email", "first_name", "last_name", "avatar")) if (r.str(k) != null) user.put(k, r.str(k));
            if (r.str("name") != null) user.put("username", r.str("name"));
            user.put("full_name", (user.get("first_name") + " " + user.get("last_name")).trim());
        }
        return signIn(st, user);
    }

    /** Signs [user] in: counts the login and issues a new token; the answer is the profile with it. */
    static Map<String, Object> signIn(Store st, Map<String, Object> user) {
        user.put("loginCount", ((Integer) user.get("loginCount")) + 1);
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, (String) user.get("guid"));
        Store.imRegister(user);
        return st.profile(user, token);
    }
}
