// Stand-in for the app's backend (https://api.app.example/), which can't be had here: tarot card
// meanings, suggested questions, readings of the picked cards (three free questions a user), the full deck,
// and each user's card of the day (drawn on the day's first ask, then the same all day).
package backend;

import static backend.Store.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TarotHandlers {
    // tarot_id (0..21), name, upright, reversed
    static final String[][] MAJOR = {
            {"The Fool", "new beginnings, trust, a leap of faith", "recklessness, hesitation"},
            {"The Magician", "will, skill, making things happen", "scattered energy, trickery"},
            {"The High Priestess", "intuition, inner knowing", "secrets kept, ignoring your voice"},
            {"The Empress", "abundance, care, growth", "dependence, neglect of self"},
            {"The Emperor", "structure, authority, protection", "rigidity, control"},
            {"The Hierophant", "tradition, guidance, learning", "rebellion, breaking rules"},
            {"The Lovers", "union, choice from the heart", "imbalance, a hard choice"},
            {"The Chariot", "drive, victory through focus", "lack of direction"},
            {"Strength", "courage, gentle power", "self-doubt"},
            {"The Hermit", "reflection, solitude, wisdom", "isolation, withdrawal"},
            {"Wheel of Fortune", "change, cycles, luck", "resistance to change"},
            {"Justice", "fairness, truth, cause and effect", "unfairness, avoidance"},
            {"The Hanged Man", "pause, a new view, surrender", "stalling, needless sacrifice"},
            {"Death", "endings that open a way, transformation", "clinging to the past"},
            {"Temperance", "balance, patience, moderation", "excess, haste"},
            {"The Devil", "attachment, temptation", "release, breaking free"},
            {"The Tower", "sudden change, revelation", "fear of change, delay of the inevitable"},
            {"The Star", "hope, healing, renewal", "discouragement"},
            {"The Moon", "dreams, the unseen, intuition", "confusion clearing, fears faced"},
            {"The Sun", "joy, success, vitality", "a clouded mood, delay"},
            {"Judgement", "awakening, a calling", "self-judgement, doubt"},
            {"The World", "completion, fulfilment", "loose ends"}};
    static final int FREE_QUESTIONS = 3;
    static final java.util.Random RANDOM = new java.util.Random();

    static void register(BackendServer s) {
        Map<String, Integer> asked = new HashMap<>();
        Map<String, int[]> daily = new HashMap<>();   // "uid/day" -> {tarot_id, direction}
        s.on("tarot/tarot-list", r -> {
            List<Object> deck = new ArrayList<>();
            for (int id = 0; id < MAJOR.length; id++) deck.add(card(id, 0));
            return deck;
        });
        s.on("tarot/daily-tarot", r -> {
            String key = r.uid() + "/" + Store.today();
            int[] drawn = daily.computeIfAbsent(key, k -> new int[]{RANDOM.nextInt(MAJOR.length), RANDOM.nextInt(2)});
            return card(drawn[0], drawn[1]);
        });
        s.on("tarot/get-tarot-meaning", r -> card(Integer.parseInt(r.need("tarot_id")), 0));
        s.on("tarot/suggest-questions", r -> {
            List<Object> list = new ArrayList<>();
            for (String q : new String[]{"What do I need to know about my love life?", "Where is my career going?",
                    "What is blocking me right now?", "What should I focus on this month?"})
                list.add(m("content", q, "img", "", "checked", false));
            return list;
        });
        s.on("tarot/ask-tarot", r -> {
            String me = r.uid();
            String question = r.need("question");
            String picked = r.need("tarot_str");
            int used = asked.getOrDefault(me, 0);
            if (used >= FREE_QUESTIONS) throw new BackendServer.ApiError(402, "No questions left");
            List<Object> cards = new ArrayList<>();
            StringBuilder message = new StringBuilder();
            String[] positions = {"Past", "Present", "Future"};
            String[] parts = picked.split(",");
            for (int i = 0; i < parts.length; i++) {
                // each picked card is "id:direction", direction 1 for reversed
                String[] p = parts[i].trim().split(":");
                int id = Integer.parseInt(p[0]);
                int direction = p.length > 1 ? Integer.parseInt(p[1]) : 0;
                if (id < 0 || id >= MAJOR.length) throw new BackendServer.ApiError(400, "Unknown card " + id);
                cards.add(card(id, direction));
                if (message.length() > 0) message.append("\n");
                message.append(i < positions.length ? positions[i] : "Card " + (i + 1)).append(": ").append(MAJOR[id][0])
                        .append(direction == 1 ? " reversed, " + MAJOR[id][2] : ", " + MAJOR[id][1]).append(".");
            }
            asked.put(me, used + 1);
            return m("message", "On \"" + question + "\":\n" + message, "question", question, "recommend_healer", null,
                    "cardList", cards, "left_times", FREE_QUESTIONS - used - 1);
        });
    }

    static Map<String, Object> card(int id, int direction) {
        if (id < 0 || id >= MAJOR.length) throw new BackendServer.ApiError(404, "Unknown card");
        String[] c = MAJOR[id];
        return m("tarot_id", String.valueOf(id), "name", c[0], "ai_name", c[0], "img", "tarot_" + id, "direction", direction,
                "meaning", direction == 1 ? c[2] : c[1], "meaning_upright", c[1], "meaning_reversed", c[2], "shopify_url", null);
    }
}
