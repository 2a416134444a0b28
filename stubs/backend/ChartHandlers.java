// Stand-in for the app's backend (https://api.app.example/), which can't be had here: the natal chart
// of the user, a partner or another user, computed from the birth moment and place (mean orbital
// elements of the Sun, Moon and the planets to Saturn, the ascendant, equal houses and major aspects).
package backend;

import static backend.Store.m;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ChartHandlers {
    static final String[] PLANETS = {"Sun", "Moon", "Mercury", "Venus", "Mars", "Jupiter", "Saturn"};
    static final String[] PT_PLANETS = {"Sol", "Lua", "Mercúrio", "Vênus", "Marte", "Júpiter", "Saturno"};
    static final String[] PT_SIGNS = {"Áries", "Touro", "Gêmeos", "Câncer", "Leão", "Virgem", "Libra", "Escorpião",
            "Sagitário", "Capricórnio", "Aquário", "Peixes"};
    // N, i, w, a, e, M: each a value at 2000 Jan 0.0 and its rate a day (Moon, Mercury..Saturn)
    static final double[][] ELEMENTS = {
            {125.1228, -0.0529538083, 5.1454, 0, 318.0634, 0.1643573223, 60.2666, 0, 0.054900, 0, 115.3654, 13.0649929509},
            {48.3313, 3.24587E-5, 7.0047, 5.00E-8, 29.1241, 1.01444E-5, 0.387098, 0, 0.205635, 5.59E-10, 168.6562, 4.0923344368},
            {76.6799, 2.46590E-5, 3.3946, 2.75E-8, 54.8910, 1.38374E-5, 0.723330, 0, 0.006773, -1.302E-9, 48.0052, 1.6021302244},
            {49.5574, 2.11081E-5, 1.8497, -1.78E-8, 286.5016, 2.92961E-5, 1.523688, 0, 0.093405, 2.516E-9, 18.6021, 0.5240207766},
            {100.4542, 2.76854E-5, 1.3030, -1.557E-7, 273.8777, 1.64505E-5, 5.20256, 0, 0.048498, 4.469E-9, 19.8950, 0.0830853001},
            {113.6634, 2.38980E-5, 2.4886, -1.081E-7, 339.3939, 2.97661E-5, 9.55475, 0, 0.055546, -9.499E-9, 316.9670, 0.0334442282}};
    // the planet ruling each sign (Aries..Pisces): a house cusp's reading is its ruler's house
    static final String[] RULERS = {"Mars", "Venus", "Mercury", "Moon", "Sun", "Mercury", "Venus", "Mars", "Jupiter",
            "Saturn", "Saturn", "Jupiter"};
    static final Object[][] ASPECTS = {{"Conjunction", 0.0, 8.0}, {"Sextile", 60.0, 6.0}, {"Square", 90.0, 7.0},
            {"Trine", 120.0, 8.0}, {"Opposition", 180.0, 8.0}};

    static void register(BackendServer s) {
        s.on("astro/get-chart-v1", r -> chartFor(s, r));
        // one planet's reading in the chart of the user or a partner: its sign, or its house
        s.on("astro/get-sign-report", r -> {
            Map<String, Object> p = planet(chartFor(s, r), r.need("planet"));
            String name = (String) p.get("name"), sign = (String) p.get("sign");
            int signIndex = (Integer) p.get("sign_id") - 1;
            return m("icon", "ic_" + name.toLowerCase(), "planet", name, "title", name + " in " + sign,
                    "intro", sign + " (" + AstroHandlers.ELEMENTS[signIndex % 4] + ")",
                    "content", name + " at " + p.get("norm_degree") + "° " + sign + ("true".equals(p.get("is_retro")) ? ", retrograde." : "."));
        });
        s.on("astro/get-house-report", r -> {
            Map<String, Object> chart = chartFor(s, r);
            Map<String, Object> p = planet(chart, r.need("planet")), asc = planet(chart, "Ascendant");
            String name = (String) p.get("name");
            return m("icon", "ic_" + name.toLowerCase(), "planet", name, "title", name + " in house " + p.get("house"),
                    "intro", "House " + p.get("house"),
                    "content", name + " at " + p.get("norm_degree") + "° " + p.get("sign") + " falls in house " + p.get("house")
                            + ", counted from the ascendant at " + asc.get("norm_degree") + "° " + asc.get("sign") + ".");
        });
    }

    /** The chart of the partner partner_id, else of the user query_id, else of the caller. */
    static Map<String, Object> chartFor(BackendServer s, Req r) {
        String partnerId = r.strOr("", "partner_id");
        String queryId = r.strOr("", "query_id");
        long millis;
        double lat, lon;
        if (!partnerId.isEmpty()) {
            Map<String, Object> p = s.store.partners.getOrDefault(r.uid(), Map.of()).get(partnerId);
            if (p == null) throw new BackendServer.ApiError(404, "Partner not found");
            millis = AstroHandlers.partnerBirthMillis(p);
            lat = num(p.get("lat"));
            lon = num(p.get("lon"));
        } else {
            Map<String, Object> u = queryId.isEmpty() ? r.user() : s.store.userById(queryId);
            millis = AstroHandlers.birthDate(u).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
            long dob = ((Number) u.get("date_of_birth")).longValue();
            if (dob > 0) millis = dob > 100_000_000_000L ? dob : dob * 1000;
            lat = num(u.get("lat"));
            lon = num(u.get("lon"));
        }
        return chart(millis, lat, lon);
    }

    /** The position of a planet (or the Ascendant) in a chart, by name. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> planet(Map<String, Object> chart, String name) {
        for (Object o : (List<Object>) chart.get("planetary_positions"))
            if (name.equalsIgnoreCase((String) ((Map<String, Object>) o).get("name"))) return (Map<String, Object>) o;
        throw new BackendServer.ApiError(404, "Unknown planet: " + name);
    }

    static double num(Object o) {
        if (o instanceof Number n) return n.doubleValue();
        try { return o == null || o.toString().isEmpty() ? 0 : Double.parseDouble(o.toString()); } catch (NumberFormatException e) { return 0; }
    }

    /** The chart for a birth moment (UTC milliseconds) at a latitude and longitude (east positive). */
    static Map<String, Object> chart(long millis, double lat, double lon) {
        double d = millis / 86_400_000.0 + 2440587.5 - 2451543.5;
        double[] lons = new double[PLANETS.length], speeds = new double[PLANETS.length];
        for (int i = 0; i < PLANETS.length; i++) {
            lons[i] = longitude(i, d);
            speeds[i] = norm180(longitude(i, d + 1) - lons[i]);
        }
        double asc = ascendant(d, lat, lon);
        List<Object> planets = new ArrayList<>(), planetReports = new ArrayList<>(), cusps = new ArrayList<>(), aspects = new ArrayList<>();
        for (int i = 0; i < PLANETS.length; i++) {
            int sign = (int) (lons[i] / 30), house = house(lons[i], asc);
            planets.add(m("name", PLANETS[i], "full_degree", fmt(lons[i]), "norm_degree", fmt(lons[i] % 30), "speed", fmt(speeds[i]),
                    "is_retro", String.valueOf(speeds[i] < 0), "sign_id", sign + 1, "sign", AstroHandlers.SIGNS[sign], "house", house,
                    "pt_name", PT_PLANETS[i], "pt_sign", PT_SIGNS[sign]));
            planetReports.add(m("icon", "ic_" + PLANETS[i].toLowerCase(), "planet", PLANETS[i],
                    "title", PLANETS[i] + " in " + AstroHandlers.SIGNS[sign], "intro", "House " + house,
                    "content", PLANETS[i] + " at " + fmt(lons[i] % 30) + "° " + AstroHandlers.SIGNS[sign] + " in house " + house
                            + (speeds[i] < 0 ? ", retrograde." : ".")));
        }
        int ascSign = (int) (asc / 30);
        planets.add(m("name", "Ascendant", "full_degree", fmt(asc), "norm_degree", fmt(asc % 30), "speed", "0", "is_retro", "false",
                "sign_id", ascSign + 1, "sign", AstroHandlers.SIGNS[ascSign], "house", 1, "pt_name", "Ascendente", "pt_sign", PT_SIGNS[ascSign]));
        for (int h = 0; h < 12; h++) {
            double cusp = (asc + 30 * h) % 360;
            cusps.add(m("icon", "", "planet", RULERS[(int) (cusp / 30)], "title", "House " + (h + 1),
                    "intro", fmt(cusp % 30) + "° " + AstroHandlers.SIGNS[(int) (cusp / 30)], "content", ""));
        }
        for (int i = 0; i < PLANETS.length; i++)
            for (int j = i + 1; j < PLANETS.length; j++) {
                double diff = Math.abs(norm180(lons[i] - lons[j]));
                for (Object[] a : ASPECTS) {
                    double orb = Math.abs(diff - (Double) a[1]);
                    if (orb <= (Double) a[2]) aspects.add(m("aspecting_planet", PLANETS[i], "aspected_planet", PLANETS[j],
                            "aspecting_planet_id", i, "aspected_planet_id", j, "type", a[0], "orb", round(orb), "diff", round(diff),
                            "planetOne", PLANETS[i], "planetTwo", PLANETS[j], "obr", round(orb), "aspect", a[0]));
                }
            }
        Map<String, Object> rising = m("icon", "ic_ascendant", "planet", "Ascendant", "title", "Rising sign: " + AstroHandlers.SIGNS[ascSign],
                "intro", fmt(asc % 30) + "° " + AstroHandlers.SIGNS[ascSign], "content", "Your ascendant is in " + AstroHandlers.SIGNS[ascSign] + ".");
        List<Object> keys = List.of(planetReports.get(0), planetReports.get(1), rising);
        return m("chart_url", "", "planetary_positions", planets, "aspect_table", aspects, "keys_chart", keys,
                "planets_houses", planetReports, "house_cusps_list", cusps, "rising_sign_info", rising);
    }

    /** Geocentric ecliptic longitude in degrees of body i (0 Sun, 1 Moon, 2.. Mercury to Saturn), d days from 2000 Jan 0.0. */
    static double longitude(int i, double d) {
        double ws = 282.9404 + 4.70935E-5 * d, es = 0.016709 - 1.151E-9 * d, ms = 356.0470 + 0.9856002585 * d;
        double[] sun = orbit(0, 0, ws, 1.0, es, ms);
        if (i == 0) return norm(Math.toDegrees(Math.atan2(sun[1], sun[0])));
        double[] el = ELEMENTS[i - 1];
        double[] p = orbit(el[0] + el[1] * d, el[2] + el[3] * d, el[4] + el[5] * d, el[6], el[8] + el[9] * d, el[10] + el[11] * d);
        if (i == 1) return norm(Math.toDegrees(Math.atan2(p[1], p[0])));
        return norm(Math.toDegrees(Math.atan2(p[1] + sun[1], p[0] + sun[0])));
    }

    /** Ecliptic x, y of a body on its orbit (for the Sun: the Sun seen from the Earth). */
    static double[] orbit(double n, double incl, double w, double a, double e, double mDeg) {
        double mRad = Math.toRadians(norm(mDeg)), ecc = mRad + e * Math.sin(mRad) * (1 + e * Math.cos(mRad));
        for (int k = 0; k < 5; k++) ecc -= (ecc - e * Math.sin(ecc) - mRad) / (1 - e * Math.cos(ecc));
        double xv = a * (Math.cos(ecc) - e), yv = a * Math.sqrt(1 - e * e) * Math.sin(ecc);
        double v = Math.atan2(yv, xv), r = Math.hypot(xv, yv);
        double nr = Math.toRadians(n), ir = Math.toRadians(incl), vw = v + Math.toRadians(w);
        return new double[]{r * (Math.cos(nr) * Math.cos(vw) - Math.sin(nr) * Math.sin(vw) * Math.cos(ir)),
                r * (Math.sin(nr) * Math.cos(vw) + Math.cos(nr) * Math.sin(vw) * Math.cos(ir))};
    }

    static double ascendant(double d, double lat, double lon) {
        double ls = 282.9404 + 4.70935E-5 * d + 356.0470 + 0.9856002585 * d;
        double ut = (d - Math.floor(d)) * 24;
        double ramc = Math.toRadians(norm(ls + 180 + ut * 15 + lon));
        double eps = Math.toRadians(23.4393 - 3.563E-7 * d);
        return norm(Math.toDegrees(Math.atan2(Math.cos(ramc), -(Math.sin(ramc) * Math.cos(eps) + Math.tan(Math.toRadians(lat)) * Math.sin(eps)))));
    }

    static int house(double lonDeg, double asc) { return (int) (norm(lonDeg - asc) / 30) + 1; }

    static double norm(double x) { return ((x % 360) + 360) % 360; }

    static double norm180(double x) { double n = norm(x); return n > 180 ? n - 360 : n; }

    static double round(double x) { return Math.round(x * 100) / 100.0; }

    static String fmt(double x) { return String.valueOf(round(x)); }
}
