package com.torvolio.gqt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Check-in data of the stub server (part of the backend stand-in, see StubServer): the remarks
 * left at courses (seed "remarks": courseId, userId, type, content, latitude, longitude and
 * daysAgo, turned into "time" in ms when loaded), the users' score cards (seed "scoreRecords",
 * PlayerScoreCard fields plus userId and total strokes), and the rankings counted from the
 * remarks.
 */
public class StubSigns {

    /** How near (km) a course must be to check in there. */
    static final double NEAR_KM = 5;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final JsonArray remarks;
    private final JsonArray cards;
    private final JsonArray courses;
    private final JsonArray users;

    StubSigns(JsonArray remarks, JsonArray cards, JsonArray courses, JsonArray users) {
        this.remarks = remarks;
        this.cards = cards;
        this.courses = courses;
        this.users = users;
        long now = System.currentTimeMillis();
        for (JsonElement e : remarks) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("daysAgo")) {
                r.addProperty("time", now - r.remove("daysAgo").getAsLong() * DAY_MS);
            }
        }
    }

    private static double number(String value, String name) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            throw new StubServer.Refusal("无法获取您的位置（" + name + "）");
        }
    }

    /** The course nearest to the position within NEAR_KM; refuses when there is none. */
    private JsonObject nearestCourse(String latitude, String longitude) {
        double lat = number(latitude, "latitude");
        double lng = number(longitude, "longitude");
        JsonObject best = null;
        double bestKm = NEAR_KM;
        for (JsonElement e : courses) {
            JsonObject c = e.getAsJsonObject();
            double km = StubData.distanceKm(lat, lng, c.get("lat").getAsDouble(), c.get("lng").getAsDouble());
            if (km <= bestKm) {
                best = c;
                bestKm = km;
            }
        }
        if (best == null) {
            throw new StubServer.Refusal("附近没有球场，无法签到");
        }
        return best;
    }

    private JsonObject course(String id) {
        for (JsonElement e : courses) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Refusal("没有这个球场");
    }

    /** Copies of the course's remarks, newest first. */
    private List<JsonObject> remarksOf(String courseId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : remarks) {
            if (e.getAsJsonObject().get("courseId").getAsString().equals(courseId)) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        out.sort(Comparator.comparingLong((JsonObject r) -> r.get("time").getAsLong()).reversed());
        return out;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    public synchronized JsonArray near(String latitude, String longitude) {
        return array(remarksOf(nearestCourse(latitude, longitude).get("id").getAsString()));
    }

    /** Adds a remark at courseId, or without it at the course nearest to the position. */
    public synchronized JsonObject add(StubRequest r) {
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new StubServer.Refusal("请输入内容");
        }
        if (r.param("userId") == null) {
            throw new StubServer.Refusal("请先登录！");
        }
        String courseId = r.param("courseId");
        JsonObject course = courseId == null ? nearestCourse(r.param("latitude"), r.param("longitude")) : course(courseId);
        JsonObject remark = new JsonObject();
        remark.addProperty("courseId", course.get("id").getAsString());
        remark.addProperty("userId", Long.parseLong(r.param("userId")));
        remark.addProperty("type", StubServer.intParam(r, "type"));
        remark.addProperty("content", content.trim());
        for (String key : new String[] {"latitude", "longitude"}) {
            if (r.param(key) != null) {
                remark.addProperty(key, number(r.param(key), key));
            }
        }
        remark.addProperty("time", System.currentTimeMillis());
        remarks.add(remark);
        return remark.deepCopy();
    }

    /** Page pageIndex (from 1) of pageSize of the course's remarks, and their total under "total". */
    public synchronized JsonObject page(String courseId, int pageSize, int pageIndex) {
        course(courseId);
        List<JsonObject> all = remarksOf(courseId);
        int from = Math.min(all.size(), Math.max(0, (pageIndex - 1) * pageSize));
        JsonObject reply = StubServer.ok("data", array(all.subList(from, Math.min(all.size(), from + pageSize))));
        reply.addProperty("total", all.size());
        return reply;
    }

    private Map<String, List<JsonObject>> cardsByUser() {
        Map<String, List<JsonObject>> out = new LinkedHashMap<String, List<JsonObject>>();
        for (JsonElement e : cards) {
            JsonObject card = e.getAsJsonObject();
            out.computeIfAbsent(card.get("userId").getAsString(), k -> new ArrayList<JsonObject>()).add(card);
        }
        return out;
    }

    private static double average(List<JsonObject> cards) {
        return cards.stream().mapToInt(c -> c.get("total").getAsInt()).average().orElse(0);
    }

    /**
     * The user's record: average strokes of the cards (statistics), place among the players with
     * cards by that average, fewest first (ranking, 0 with no cards), number of cards (courseSum),
     * and the cards, newest first.
     */
    public synchronized JsonObject record(String userId) {
        Map<String, List<JsonObject>> byUser = cardsByUser();
        List<JsonObject> mine = byUser.getOrDefault(userId, new ArrayList<JsonObject>());
        double avg = average(mine);
        int ranking = 0;
        if (!mine.isEmpty()) {
            ranking = 1;
            for (List<JsonObject> other : byUser.values()) {
                ranking += average(other) < avg ? 1 : 0;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("statistics", Math.round(avg * 10) / 10.0);
        out.addProperty("ranking", ranking);
        out.addProperty("courseSum", mine.size());
        List<JsonObject> records = new ArrayList<JsonObject>();
        mine.forEach(c -> records.add(c.deepCopy()));
        records.sort(Comparator.comparing((JsonObject c) -> c.get("date").getAsString()).reversed());
        out.add("records", array(records));
        return out;
    }

    /**
     * Players (byCourse false) or courses by the number of remarks left in the period: "2" the
     * last 7 days, "3" the last 30, anything else the last 365; most first.
     */
    public synchronized JsonArray ranking(String period, boolean byCourse) {
        int days = "2".equals(period) ? 7 : "3".equals(period) ? 30 : 365;
        long since = System.currentTimeMillis() - days * DAY_MS;
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (JsonElement e : remarks) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("time").getAsLong() >= since) {
                counts.merge(r.get(byCourse ? "courseId" : "userId").getAsString(), 1, Integer::sum);
            }
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("name", byCourse ? course(c.getKey()).get("name").getAsString() : userName(c.getKey()));
            row.addProperty("count", c.getValue());
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((JsonObject row) -> row.get("count").getAsInt()).reversed());
        return array(rows);
    }

    private String userName(String id) {
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("id") && u.get("id").getAsString().equals(id)) {
                return u.get("realName").getAsString();
            }
        }
        return "球友" + id;
    }
}
