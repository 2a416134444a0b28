// Stand-in for the app's backend (https://api.app.example/), which can't be had here: community
// posts, comments, likes, favorites, hashtags and stories.
package backend;

import static backend.Store.m;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class PostHandlers {
    private PostHandlers() { }

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("feed/publish", r -> savePost(r, null));
        s.on("feed/update", r -> {
            Map<String, Object> p = post(st, r.need("feed_id"));
            if (!p.get("user_id").equals(r.uid())) throw new BackendServer.ApiError(403, "Only the author can edit this post");
            return savePost(r, p);
        });
        s.on("feed/delete", r -> {
            Map<String, Object> p = post(st, r.need("feed_id", "id"));
            if (!p.get("user_id").equals(r.uid())) throw new BackendServer.ApiError(403, "Only the author can delete this post");
            st.posts.remove(p.get("feed_id"));
            st.comments.values().removeIf(c -> p.get("feed_id").equals(c.get("pid")));
            return p.get("feed_id");
        });
        s.on("feed/peek", r -> {
            String feedId = r.str("feed_id"), user = r.str("user_id");
            if (feedId != null && !feedId.isEmpty()) return Store.page(List.of(view(st, post(st, feedId), r.viewer())), null);
            String kw = r.strOr("", "keyword").toLowerCase();
            return feeds(st, r, p -> (user == null || user.equals(p.get("user_id")))
                    && (kw.isEmpty() || (p.get("title") + " " + p.get("content")).toLowerCase().contains(kw)));
        });
        s.on("feed/linkage-list", r -> {
            String feedId = r.str("feed_id"), user = r.str("user_id");
            List<Object> list = visible(st, r.viewer(), p -> user == null || user.equals(p.get("user_id")));
            if (feedId != null && st.posts.containsKey(feedId)) {
                Object first = view(st, st.posts.get(feedId), r.viewer());
                list.removeIf(x -> feedId.equals(((Map<?, ?>) x).get("feed_id")));
                list.add(0, first);
            }
            return Store.page(list, r.str("since_id"));
        });
        s.on("feed/search", r -> {
            String kw = r.strOr("", "keyword").toLowerCase(), user = r.strOr("", "query_id");
            // query_id: one user's posts (the profile's list, CommentRepository.searchFeed)
            return feeds(st, r, p -> (user.isEmpty() || user.equals(p.get("user_id")))
                    && (kw.isEmpty() || (p.get("title") + " " + p.get("content")).toLowerCase().contains(kw)));
        });
        // search screens: keywords completing the typed one (tag names, user names, post titles), and the users and
        // posts (by text or tag name) that match a keyword
        s.on("search/suggest", r -> {
            String kw = r.strOr("", "keyword").toLowerCase();
            if (kw.isEmpty()) return List.of();
            java.util.stream.Stream<String> names = java.util.stream.Stream.concat(java.util.stream.Stream.concat(
                    st.tags.keySet().stream(), st.users.values().stream().map(u -> (String) u.get("username"))),
                    st.posts.values().stream().map(p -> (String) p.get("title")));
            return names.filter(n -> n != null && n.toLowerCase().contains(kw)).distinct().limit(10).collect(Collectors.toList());
        });
        s.on("search/all", r -> {
            String kw = r.strOr("", "keyword").toLowerCase();
            List<Object> users = st.users.keySet().stream().map(u -> st.simpleUser(u, r.viewer()))
                    .filter(u -> !kw.isEmpty() && String.valueOf(u.get("username")).toLowerCase().contains(kw))
                    .collect(Collectors.toList());
            return m("user_list", Store.page(users, null), "feed_list", feeds(st, r, p -> !kw.isEmpty()
                    && ((p.get("title") + " " + p.get("content")).toLowerCase().contains(kw)
                    || ((List<?>) p.get("tag")).stream().anyMatch(t -> String.valueOf(((Map<?, ?>) t).get("name")).toLowerCase().contains(kw)))));
        });
        s.on("feed/view", r -> {
            Map<String, Object> p = post(st, r.need("feed_id", "id"));
            p.put("watch_count", (Integer) p.get("watch_count") + 1);
            return null;
        });
        s.on("feedhistory/add", r -> {
            String id = post(st, r.need("feed_id", "id")).get("feed_id").toString();
            List<String> h = st.feedHistory.computeIfAbsent(r.uid(), k -> new ArrayList<>());
            h.remove(id);
            h.add(0, id);
            return null;
        });

        // likes: like_id names a post or a comment
        s.on("feed/like", r -> like(st, r, true));
        s.on("feed/unlike", r -> like(st, r, false));

        // comments
        s.on("feed/comment", r -> {
            String me = r.uid(), parent = r.need("parent_id");
            Map<String, Object> parentComment = st.comments.get(parent);
            Map<String, Object> p = post(st, parentComment != null ? (String) parentComment.get("pid") : parent);
            Map<String, Object> c = m("guid", st.id("c"), "user_id", me, "parent_id", parent, "pid", p.get("feed_id"),
                    "content", r.need("content"), "comment_type", r.integer(1, "comment_type"),
                    "image_url", images(r.str("image_url")), "mentions", mentions(r), "created_at", Store.now());
            st.comments.put((String) c.get("guid"), c);
            st.notify((String) (parentComment != null ? parentComment : p).get("user_id"), me, 2, "commented: " + c.get("content"),
                    (String) p.get("feed_id"));
            Map<String, Object> cv = comment(st, c, me);
            return m("comment_id", c.get("guid"), "child_item", parentComment != null ? cv : null,
                    "item", view(st, p, me), "addedComment", cv);
        });
        s.on("feed/delete-comment", r -> {
            String me = r.uid();
            Map<String, Object> c = st.comments.get(r.need("comment_id"));
            if (c == null) throw new BackendServer.ApiError(404, "Comment not found");
            Map<String, Object> p = st.posts.get(c.get("pid"));
            if (!me.equals(c.get("user_id")) && (p == null || !me.equals(p.get("user_id"))))
                throw new BackendServer.ApiError(403, "You cannot delete this comment");
            st.comments.remove(c.get("guid"));
            st.comments.values().removeIf(x -> c.get("guid").equals(x.get("parent_id")));
            return null;
        });
        s.on("feed/commentlist", r -> {
            Map<String, Object> p = post(st, r.need("feed_id"));
            List<Map<String, Object>> top = children(st, (String) p.get("feed_id"));
            if (r.integer(1, "order_by") == 1) top.sort(Comparator.comparing(c -> -((Number) c.get("created_at")).longValue()));
            Map<String, Object> page = Store.page(top.stream().map(c -> comment(st, c, r.viewer())).collect(Collectors.toList()),
                    r.str("since_id"));
            page.put("comment", view(st, p, r.viewer()));
            return page;
        });
        s.on("feed/childcommentlist", r -> {
            Map<String, Object> c = st.comments.get(r.need("comment_id", "parent_id", "id"));
            if (c == null) throw new BackendServer.ApiError(404, "Comment not found");
            Map<String, Object> page = Store.page(children(st, (String) c.get("guid")).stream()
                    .map(x -> comment(st, x, r.viewer())).collect(Collectors.toList()), r.str("since_id"));
            page.put("comment", comment(st, c, r.viewer()));
            return page;
        });

        // favorites
        s.on("favorites/add", r -> { st.favorites.add(r.uid() + ":" + post(st, r.need("feed_id")).get("feed_id")); return null; });
        s.on("favorites/cancel", r -> { st.favorites.remove(r.uid() + ":" + r.need("feed_id")); return null; });
        s.on("favorites/mylist", r -> {
            String me = r.uid();
            return feeds(st, r, p -> st.favorites.contains(me + ":" + p.get("feed_id")));
        });

        // hashtags
        s.on("tags/list", r -> {
            String kw = r.strOr("", "keyword", "name").toLowerCase();
            return Store.page(st.tags.entrySet().stream().filter(e -> e.getKey().toLowerCase().contains(kw))
                    .map(e -> m("id", e.getValue(), "name", e.getKey())).collect(Collectors.toList()), r.str("since_id"));
        });
        s.on("tags/recommend-list", r -> Store.page(st.tags.entrySet().stream()
                .sorted(Comparator.comparing(e -> -tagged(st, e.getValue())))
                .map(e -> m("id", e.getValue(), "name", e.getKey())).limit(10).collect(Collectors.toList()), null));
        s.on("tags/feed-list", r -> {
            String tag = r.need("tag_id", "id");
            Map<String, Object> page = feeds(st, r, p -> hasTag(p, tag));
            if (r.integer(1, "order_method") == 2) // by likes
                ((List<?>) page.get("list")).sort(Comparator.comparing(p -> -((Number) ((Map<?, ?>) p).get("like_count")).longValue()));
            return page;
        });

        // stories: posts of the last 24 hours
        s.on("feed/story-friend-list", r -> {
            String me = r.uid();
            List<Object> list = st.users.keySet().stream()
                    .filter(u -> (u.equals(me) || st.follows.contains(me + ">" + u)) && !stories(st, u).isEmpty())
                    .map(u -> {
                        Map<String, Object> su = st.simpleUser(u, me);
                        su.put("live_status", 0);
                        su.put("live_info", null);
                        return su;
                    }).collect(Collectors.toList());
            return Store.page(list, r.str("since_id"));
        });
        s.on("feed/friend-story", r -> stories(st, r.need("user_id", "friend_id")).stream()
                .map(p -> view(st, p, r.viewer())).collect(Collectors.toList()));
    }

    private static Object savePost(Req r, Map<String, Object> existing) {
        Store st = r.store;
        String me = r.uid();
        Map<String, Object> p = existing != null ? existing : m("feed_id", st.id("f"), "user_id", me, "created_at", Store.now(),
                "type", "post", "duration", 0, "watch_count", 0, "share_count", 0, "link_type", 0,
                "linkid", "", "product_ids", "", "relay", 0, "sample", 0, "is_dislike", false);
        p.put("title", r.strOr("", "title"));
        p.put("content", r.strOr("", "content"));
        p.put("location", r.str("location"));
        p.put("cover_image", r.strOr("", "cover_image"));
        p.put("video_url", r.strOr("", "video_url"));
        // The app's post types: "4" a video post, "3" a photo/text post (HomeCommunityAction, PostPublishedTracker).
        p.put("type", r.strOr("", "video_url").isEmpty() ? "3" : "4");
        p.put("audio_url", r.strOr("", "audio_url"));
        p.put("video_info", r.strOr("", "video_url").isEmpty() ? null : m("width", 720, "height", 1280));
        p.put("image_url", images(r.str("image_url")));
        p.put("mentions", mentions(r));
        List<Object> tags = new ArrayList<>();
        for (String name : r.strings("hashtag_text")) {
            String n = name.startsWith("#") ? name.substring(1) : name;
            tags.add(m("id", st.tags.computeIfAbsent(n, k -> st.id("t")), "name", n));
        }
        p.put("tag", tags);
        if (p.get("title").toString().isEmpty() && p.get("content").toString().isEmpty() && ((List<?>) p.get("image_url")).isEmpty()
                && p.get("video_url").toString().isEmpty()) throw new BackendServer.ApiError(400, "The post is empty");
        st.posts.put((String) p.get("feed_id"), p);
        for (Object mu : (List<?>) p.get("mentions"))
            if (st.users.containsKey(((Map<?, ?>) mu).get("user_id")))
                st.notify((String) ((Map<?, ?>) mu).get("user_id"), me, 4, "mentioned you in a post", (String) p.get("feed_id"));
        return view(st, p, me);
    }

    /** image_url as the app sends it: a JSON array (of paths or image objects) or comma-separated paths. */
    static List<Object> images(String value) {
        List<Object> out = new ArrayList<>();
        if (value == null || value.isBlank()) return out;
        if (value.trim().startsWith("[")) {
            for (JsonElement e : (JsonArray) JsonParser.parseString(value)) {
                if (e.isJsonObject()) out.add(BackendServer.GSON.fromJson(e, LinkedHashMap.class));
                else out.add(image(e.getAsString()));
            }
        } else {
            for (String path : value.split(",")) if (!path.isBlank()) out.add(image(path.trim()));
        }
        return out;
    }

    static Map<String, Object> image(String path) {
        return m("image", path, "image_small", path, "height", 1080, "weight", 1080);
    }

    static List<Object> mentions(Req r) {
        JsonElement e = r.raw("mentions");
        List<Object> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray())
            if (x.isJsonObject()) out.add(BackendServer.GSON.fromJson(x, LinkedHashMap.class));
        return out;
    }

    static Map<String, Object> post(Store st, String id) {
        Map<String, Object> p = st.posts.get(id);
        if (p == null) throw new BackendServer.ApiError(404, "Post not found");
        return p;
    }

    /** A Post as viewer sees it: author, counts and the viewer's like/favorite flags. */
    static Map<String, Object> view(Store st, Map<String, Object> p, String viewer) {
        Map<String, Object> v = new LinkedHashMap<>(p);
        String id = (String) p.get("feed_id");
        v.put("user_info", st.simpleUser((String) p.get("user_id"), viewer));
        v.put("is_like", st.likes.contains(viewer + ":" + id));
        v.put("like_count", st.likes.stream().filter(k -> k.endsWith(":" + id)).count());
        v.put("is_favorite", st.favorites.contains(viewer + ":" + id));
        v.put("feed_favorite_num", st.favorites.stream().filter(k -> k.endsWith(":" + id)).count());
        v.put("comment_count", st.comments.values().stream().filter(c -> id.equals(c.get("pid"))).count());
        return v;
    }

    static Map<String, Object> comment(Store st, Map<String, Object> c, String viewer) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        String id = (String) c.get("guid");
        List<Map<String, Object>> kids = children(st, id);
        v.put("user_info", st.simpleUser((String) c.get("user_id"), viewer));
        v.put("is_like", st.likes.contains(viewer + ":" + id));
        v.put("like_count", st.likes.stream().filter(k -> k.endsWith(":" + id)).count());
        v.put("child_count", kids.size());
        v.put("child_list", kids.stream().limit(2).map(k -> comment(st, k, viewer)).collect(Collectors.toList()));
        v.put("type", "comment");
        return v;
    }

    static List<Map<String, Object>> children(Store st, String parent) {
        return st.comments.values().stream().filter(c -> parent.equals(c.get("parent_id"))).collect(Collectors.toList());
    }

    private static Object like(Store st, Req r, boolean on) {
        String me = r.uid(), id = r.need("like_id");
        Map<String, Object> target = st.posts.containsKey(id) ? st.posts.get(id) : st.comments.get(id);
        if (target == null) throw new BackendServer.ApiError(404, "Post not found");
        if (on) {
            if (st.likes.add(me + ":" + id)) st.notify((String) target.get("user_id"), me, 1, "liked your post",
                    (String) target.getOrDefault("feed_id", target.get("pid")));
        } else {
            st.likes.remove(me + ":" + id);
        }
        return m("like_count", st.likes.stream().filter(k -> k.endsWith(":" + id)).count(), "is_like", on);
    }

    /** Posts viewer may see (authors viewer blocked, or who blocked viewer, left out), newest first. */
    private static List<Object> visible(Store st, String viewer, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> all = new ArrayList<>(st.posts.values());
        java.util.Collections.reverse(all);
        return all.stream().filter(filter).filter(p -> viewer == null || (!st.blocks.contains(viewer + ">" + p.get("user_id"))
                        && !st.blocks.contains(p.get("user_id") + ">" + viewer)))
                .map(p -> view(st, p, viewer)).collect(Collectors.toList());
    }

    private static Map<String, Object> feeds(Store st, Req r, Predicate<Map<String, Object>> filter) {
        return Store.page(visible(st, r.viewer(), filter), r.str("since_id"));
    }

    private static boolean hasTag(Map<String, Object> p, String tag) {
        return ((List<?>) p.get("tag")).stream().anyMatch(t -> tag.equals(((Map<?, ?>) t).get("id")) || tag.equals(((Map<?, ?>) t).get("name")));
    }

    private static long tagged(Store st, String tagId) {
        return st.posts.values().stream().filter(p -> hasTag(p, tagId)).count();
    }

    private static List<Map<String, Object>> stories(Store st, String uid) {
        long since = Store.now() - 24 * 3600;
        return st.posts.values().stream().filter(p -> uid.equals(p.get("user_id")) && (Long) p.get("created_at") >= since)
                .collect(Collectors.toList());
    }
}
