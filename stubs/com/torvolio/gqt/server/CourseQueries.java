package com.torvolio.gqt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static com.torvolio.gqt.server.MerchantQueries.text;

/**
 * Part of the stub server (see StubServer): a golf course's tee times of one day, the packages of
 * one tee time, and the star and review count of a merchant, computed from StubData.
 */
public final class CourseQueries {

    /** Tee times per page of /course_teetime/{page}. */
    public static final int TEE_TIMES_PER_PAGE = 10;

    private CourseQueries() {
    }

    /** The seeded course with the given id; refuses an unknown one. */
    private static JsonObject course(StubData data, String mid) {
        for (JsonObject c : data.list("courses")) {
            if (text(c, "id").equals(mid)) {
                return c;
            }
        }
        throw new StubServer.Refusal("no such course: " + mid);
    }

    /**
     * The course with the tee times of the given day (yyyy-MM-dd), one page of them: each seeded
     * time becomes a TeeTime whose dateTime is "date time" and whose useNum is the players the
     * orders of the store already booked on it.
     */
    public static JsonObject teeTimes(StubData data, String mid, String date, int page) {
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new StubServer.Refusal("parameter date is not a day: " + date);
        }
        JsonObject course = course(data, mid);
        JsonArray seeded = course.has("teeTimes") ? course.getAsJsonArray("teeTimes") : new JsonArray();
        JsonArray teeTimes = new JsonArray();
        int first = (Math.max(page, 1) - 1) * TEE_TIMES_PER_PAGE;
        for (int i = first; i < seeded.size() && i < first + TEE_TIMES_PER_PAGE; i++) {
            JsonObject tee = seeded.get(i).getAsJsonObject().deepCopy();
            String dateTime = date + " " + text(tee, "time");
            tee.remove("time");
            tee.addProperty("dateTime", dateTime);
            tee.addProperty("useNum", String.valueOf(booked(data, mid, dateTime)));
            teeTimes.add(tee);
        }
        JsonObject out = StubData.merchantSummary(course);
        out.add("teeTimes", teeTimes);
        return out;
    }

    /** Players booked at the course on one tee time ("yyyy-MM-dd HH:mm") by the stored orders. */
    private static int booked(StubData data, String mid, String dateTime) {
        int players = 0;
        for (JsonObject order : data.list("orders")) {
            if (mid.equals(text(order, "merchantId")) && dateTime.equals(text(order, "teetime"))) {
                players += Integer.parseInt(text(order, "size").isEmpty() ? "0" : text(order, "size"));
            }
        }
        return players;
    }

    /** The packages sold on one tee time of the course; refuses a tee time the course lacks. */
    public static JsonArray packages(StubData data, String mid, String ttid) {
        JsonObject course = course(data, mid);
        for (JsonElement e : course.has("teeTimes") ? course.getAsJsonArray("teeTimes") : new JsonArray()) {
            if (text(e.getAsJsonObject(), "ttId").equals(ttid)) {
                return course.has("packages") ? course.getAsJsonArray("packages") : new JsonArray();
            }
        }
        throw new StubServer.Refusal("no such tee time: " + ttid);
    }

    /**
     * The star and review count of a merchant: avgLevel is the average level of its comments with
     * one decimal ("" when it has none), sumNum their number.
     */
    public static JsonObject commentStar(StubData data, String merchantId) {
        int count = 0;
        double sum = 0;
        for (JsonObject comment : data.list("comments")) {
            if (text(comment, "merchantId").equals(merchantId)) {
                count++;
                sum += Double.parseDouble(text(comment, "level"));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("avgLevel", count == 0 ? "" : String.format(Locale.ROOT, "%.1f", sum / count));
        out.addProperty("sumNum", String.valueOf(count));
        return out;
    }
}
