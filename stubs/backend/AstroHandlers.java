// Stand-in for the app's backend (https://api.app.example/), which can't be had here: horoscopes and
// moon phases, computed from the birth date of the user or a partner and the current date.
package backend;

import static backend.Store.m;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AstroHandlers {
    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
            "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    // first day of each sign, from Aries (month, day)
    static final int[][] STARTS = {{3, 21}, {4, 20}, {5, 21}, {6, 21}, {7, 23}, {8, 23}, {9, 23}, {10, 23}, {11, 22},
            {12, 22}, {1, 20}, {2, 19}};
    static final String[] ELEMENTS = {"Fire", "Earth", "Air", "Water"};
    static final String[] AREAS = {"love", "career", "health"};
    static final double SYNODIC = 29.530588853;
    static final LocalDate NEW_MOON = LocalDate.of(2000, 1, 6);

    static void register(BackendServer s) {
        // type: the app's period code, 1 daily, 4 weekly, 3 monthly
        s.on("astro/get-horoscope-v2", r -> {
            LocalDate birth = birthDate(r.user());
            return m("sun_sign", SIGNS[sunSign(birth)], "prediction", predictions(birth, r.integer(1, "type")));
        });
        // the same readings for a partner the caller keeps (partner_id), else for the caller
        s.on("astro/get-horoscope", r -> {
            String partnerId = r.strOr("", "partner_id");
            if (partnerId.isEmpty()) return predictions(birthDate(r.user()), r.integer(1, "type"));
            Map<String, Object> p = s.store.partners.getOrDefault(r.uid(), Map.of()).get(partnerId);
            if (p == null) throw new BackendServer.ApiError(404, "Partner not found");
            return predictions(Instant.ofEpochMilli(partnerBirthMillis(p)).atZone(ZoneOffset.UTC).toLocalDate(), r.integer(1, "type"));
        });
        s.on("astro/get-moon-phase", r -> {
            double age = moonAge(LocalDate.now(ZoneOffset.UTC));
            int illumination = (int) Math.round((1 - Math.cos(2 * Math.PI * age / SYNODIC)) / 2 * 100);
            String[] names = {"New Moon", "Waxing Crescent", "First Quarter", "Waxing Gibbous", "Full Moon",
                    "Waning Gibbous", "Last Quarter", "Waning Crescent"};
            String name = names[(int) Math.floor((age / SYNODIC) * 8 + 0.5) % 8];
            return m("lua_title", name, "lua_report", String.format("The moon is %.1f days old, %d%% lit, in %s.",
                    age, illumination, SIGNS[moonSign(LocalDate.now(ZoneOffset.UTC))]));
        });
    }

    /** The love, career and health readings of a period (type: 1 daily, 4 weekly, 3 monthly) for a birth date. */
    static List<Object> predictions(LocalDate birth, int type) {
        if (type != 1 && type != 3 && type != 4) throw new BackendServer.ApiError(400, "Unknown horoscope period");
        int sign = sunSign(birth);
        LocalDate day = LocalDate.now(ZoneOffset.UTC);
        LocalDate start = type == 1 ? day : type == 4 ? day.minusDays(day.getDayOfWeek().getValue() - 1) : day.withDayOfMonth(1);
        LocalDate end = type == 1 ? day : type == 4 ? start.plusDays(6) : start.plusMonths(1).minusDays(1);
        List<Object> predictions = new ArrayList<>();
        for (int i = 0; i < AREAS.length; i++) {
            // the moon's sign in the middle of the period, seen from the sun sign
            int moon = moonSign(start.plusDays(ChronoUnit.DAYS.between(start, end) / 2 + i));
            int aspect = Math.floorMod(moon - sign, 12);
            predictions.add(m("element", AREAS[i], "report", report(SIGNS[sign], AREAS[i], SIGNS[moon], aspect, start, end)));
        }
        return predictions;
    }

    /** A partner's birth moment in milliseconds: the app sends epoch seconds (CreateUserRequest.setBirthDateTime) or milliseconds. */
    static long partnerBirthMillis(Map<String, Object> p) {
        long b = ((Number) p.get("birthday")).longValue();
        return b > 100_000_000_000L ? b : b * 1000;
    }

    /** The partners each user keeps for readings, with the sun sign of each computed from the birth date. */
    static void registerPartners(BackendServer s) {
        Map<String, Map<String, Map<String, Object>>> partners = s.store.partners;
        s.on("partner/bind-partner", r -> {
            Map<String, Map<String, Object>> mine = partners.computeIfAbsent(r.uid(), k -> new java.util.LinkedHashMap<>());
            String id = r.str("id");
            if (id != null && !id.isEmpty() && !mine.containsKey(id)) throw new BackendServer.ApiError(404, "Partner not found");
            if (id == null || id.isEmpty()) id = s.store.id("partner");
            String name = r.need("name");
            long birthday = Long.parseLong(r.need("birthday"));
            if (birthday <= 0) throw new BackendServer.ApiError(400, "Birth date is required");
            LocalDate birth = Instant.ofEpochMilli(birthday > 100_000_000_000L ? birthday : birthday * 1000).atZone(ZoneOffset.UTC).toLocalDate();
            String sign = SIGNS[sunSign(birth)];
            Map<String, Object> p = m("id", id, "name", name, "gender", r.integer(2, "gender"), "birthday", birthday,
                    "birth_location", r.strOr("", "birth_location"), "lon", r.strOr("0", "lon"), "lat", r.strOr("0", "lat"),
                    "tzone", r.strOr("0", "tzone"), "birthday_timezone", r.str("birthday_timezone"),
                    "birthday_date", r.str("birthday_date"), "sign_name", sign, "sign_name_icon", "ic_sign_" + sign.toLowerCase(),
                    "sign_name_img", "img_sign_" + sign.toLowerCase());
            mine.put(id, p);
            return p;
        });
        s.on("partner/list", r -> new java.util.ArrayList<>(partners.getOrDefault(r.uid(), Map.of()).values()));
        s.on("partner/delete-partner", r -> {
            Map<String, Map<String, Object>> mine = partners.getOrDefault(r.uid(), Map.of());
            if (mine.remove(r.need("id")) == null) throw new BackendServer.ApiError(404, "Partner not found");
            return r.need("id");
        });
    }

    /** The assistant's greeting and its streamed answer, from the user's sun sign, today's moon and the question's subject. */
    static void registerChat(BackendServer s) {
        s.on("ai-chat/greet", r -> {
            Map<String, Object> u = r.user();
            LocalDate birth = birthDateOrNull(u);
            return "Hello " + u.get("username") + "! I am your astrology assistant. " + (birth == null
                    ? "Tell me your birth date in your profile and I can read your sky."
                    : "Your sun is in " + SIGNS[sunSign(birth)] + "; ask me about love, career or health.");
        });
        s.streams.put("ai-chat/reply-stream", r -> {
            String question = r.need("content");
            LocalDate birth = birthDateOrNull(r.user());
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            String q = question.toLowerCase();
            String area = q.contains("love") || q.contains("amor") ? "love" : q.contains("work") || q.contains("career")
                    || q.contains("job") ? "career" : q.contains("health") || q.contains("saude") ? "health" : "path";
            int moon = moonSign(today);
            if (birth == null) return "You asked: \"" + question + "\"\nToday the moon is in " + SIGNS[moon]
                    + ". Add your birth date to your profile for a personal reading.";
            int sign = sunSign(birth);
            return "You asked: \"" + question + "\"\n" + report(SIGNS[sign], area, SIGNS[moon], Math.floorMod(moon - sign, 12), today, today);
        });
    }

    static LocalDate birthDateOrNull(Map<String, Object> u) {
        try { return birthDate(u); } catch (BackendServer.ApiError e) { return null; }
    }

    /** The birth date from date_of_birth (seconds or milliseconds) or the birthday text (yyyy-MM-dd). */
    static LocalDate birthDate(Map<String, Object> u) {
        long dob = ((Number) u.get("date_of_birth")).longValue();
        if (dob > 0) return Instant.ofEpochMilli(dob > 100_000_000_000L ? dob : dob * 1000).atZone(ZoneOffset.UTC).toLocalDate();
        Object b = u.get("birthday");
        if (b instanceof String t && t.length() >= 10) return LocalDate.parse(t.substring(0, 10));
        throw new BackendServer.ApiError(412, "Complete your birth information first");
    }

    static int sunSign(LocalDate d) {
        int md = d.getMonthValue() * 100 + d.getDayOfMonth();
        for (int i = 11; i >= 0; i--) {
            int start = STARTS[i][0] * 100 + STARTS[i][1];
            int next = STARTS[(i + 1) % 12][0] * 100 + STARTS[(i + 1) % 12][1];
            if (start <= next ? md >= start && md < next : md >= start || md < next) return i;
        }
        return 0;
    }

    static double moonAge(LocalDate d) {
        return Math.floorMod(ChronoUnit.DAYS.between(NEW_MOON, d), 1_000_000) % SYNODIC;
    }

    /** The moon's sign by its mean motion (13.176 degrees a day from 0 Aries on 2000-01-06, nearly). */
    static int moonSign(LocalDate d) {
        double deg = 285.0 + 13.176358 * ChronoUnit.DAYS.between(NEW_MOON, d);
        return (int) Math.floor(Math.floorMod((long) Math.floor(deg), 360) / 30.0);
    }

    static String report(String sun, String area, String moon, int aspect, LocalDate start, LocalDate end) {
        String tone = switch (aspect) {
            case 0 -> "the moon in your own sign puts you at the centre";
            case 4, 8 -> "a trine from the moon makes things flow";
            case 2, 10 -> "a sextile from the moon opens doors";
            case 3, 9 -> "a square from the moon asks for patience";
            case 6 -> "the moon in opposition shows you the other side";
            default -> "the moon in a quiet angle lets things ripen";
        };
        String element = ELEMENTS[java.util.Arrays.asList(SIGNS).indexOf(sun) % 4];
        return String.format("%s (%s), %s to %s: with the moon in %s, %s for your %s.", sun, element, start, end, moon, tone, area);
    }
}
