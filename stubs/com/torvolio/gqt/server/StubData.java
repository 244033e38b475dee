package com.torvolio.gqt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The data the stub server holds, seeded from one JSON file. Records are kept as Gson trees whose
 * field names are the ones the app's model classes read (Merchant, ViewPagerPic, TeeTime, ...);
 * server-side extras (a picture's type, a merchant's city and its nested tee times, packages,
 * products and classes) sit beside them. Every method reads under this object's lock and hands
 * out copies, so replies never share state with the store.
 * <p>
 * Seed layout: {"cities": [...], "pictures": [...], "courses": [...], "drivingRanges": [...],
 * "indoorBars": [...], "coaches": [...]}.
 */
public class StubData {

    /** Merchant kinds, as the app's Merchant.typeId. */
    public static final String TYPE_DRIVING_RANGE = "1";
    public static final String TYPE_INDOOR_BAR = "2";
    public static final String TYPE_COACH = "3";
    public static final String TYPE_COURSE = "4";

    /** Keys of a seeded merchant that are server-side only, not Merchant fields. */
    private static final String[] SERVER_ONLY_KEYS = {"cityId", "teeTimes", "packages", "products", "classes"};

    private final JsonObject root;

    public StubData(JsonObject root) {
        this.root = root;
        // The kind of each merchant is given by the list it is in.
        stampType("drivingRanges", TYPE_DRIVING_RANGE);
        stampType("indoorBars", TYPE_INDOOR_BAR);
        stampType("coaches", TYPE_COACH);
        stampType("courses", TYPE_COURSE);
    }

    public static StubData load(File seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            return new StubData(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public static StubData parse(String json) {
        return new StubData(JsonParser.parseString(json).getAsJsonObject());
    }

    private void stampType(String list, String typeId) {
        for (JsonElement e : array(list)) {
            e.getAsJsonObject().addProperty("typeId", typeId);
        }
    }

    /** The named top-level list, created empty when the seed has none. */
    JsonArray array(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray created = new JsonArray();
            root.add(name, created);
            return created;
        }
        return e.getAsJsonArray();
    }

    /**
     * Pictures whose "type" equals the given slot type, ordered by their "sort" number (missing
     * sorts last) and then by seed order. Empty when none has that type.
     */
    public synchronized JsonArray picturesOfType(int type) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : array("pictures")) {
            JsonObject pic = e.getAsJsonObject();
            if (pic.has("type") && pic.get("type").getAsInt() == type) {
                found.add(pic);
            }
        }
        // List.sort is stable, so equal sorts keep seed order.
        found.sort(Comparator.comparingInt(
                pic -> pic.has("sort") ? pic.get("sort").getAsInt() : Integer.MAX_VALUE));
        JsonArray out = new JsonArray();
        for (JsonObject pic : found) {
            out.add(pic.deepCopy());
        }
        return out;
    }

    /**
     * The discovery list: every driving range, then every indoor bar, then every course, each in
     * seed order, as Merchant summaries (without city, tee times, packages, products or classes).
     */
    public synchronized JsonArray discoveries() {
        JsonArray out = new JsonArray();
        for (String list : new String[]{"drivingRanges", "indoorBars", "courses"}) {
            for (JsonElement e : array(list)) {
                out.add(merchantSummary(e.getAsJsonObject()));
            }
        }
        return out;
    }

    /** A copy of a seeded merchant holding only its Merchant fields. */
    public static JsonObject merchantSummary(JsonObject merchant) {
        JsonObject copy = merchant.deepCopy();
        for (String key : SERVER_ONLY_KEYS) {
            copy.remove(key);
        }
        return copy;
    }

    /** Copies of the records of one top-level list, in seed order. */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : array(name)) {
            out.add(e.getAsJsonObject().deepCopy());
        }
        return Collections.unmodifiableList(out);
    }

    private StubUsers users;

    /** The users, their tokens and codes (see StubUsers), kept in the seed's "users" list. */
    public synchronized StubUsers users() {
        if (users == null) {
            users = new StubUsers(array("users"));
        }
        return users;
    }

    /**
     * The city picker's lists: {"hotRegions": the hot cities, "nomorRegions": all the others},
     * each in seed order, as City records (server id, name and centre).
     */
    public synchronized JsonObject cityRegions() {
        JsonArray hot = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonElement e : array("cities")) {
            JsonObject city = e.getAsJsonObject();
            JsonObject record = new JsonObject();
            record.add("serverId", city.get("serverId"));
            record.add("name", city.get("name"));
            record.add("lat", city.get("lat"));
            record.add("lng", city.get("lng"));
            boolean isHot = city.has("hot") && city.get("hot").getAsBoolean();
            (isHot ? hot : others).add(record);
        }
        JsonObject regions = new JsonObject();
        regions.add("hotRegions", hot);
        regions.add("nomorRegions", others);
        return regions;
    }

    /** How far from a city's centre a position still counts as that city. */
    public static final double CITY_RADIUS_KM = 100;

    /** Great-circle distance in km between two positions given in degrees. */
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The server id of the seeded city whose centre is nearest to the position, when it is within
     * CITY_RADIUS_KM; else "0", a place the server has no city for.
     */
    public synchronized String cityIdAt(double lat, double lng) {
        String found = "0";
        double best = CITY_RADIUS_KM;
        for (JsonElement e : array("cities")) {
            JsonObject city = e.getAsJsonObject();
            double d = distanceKm(lat, lng, city.get("lat").getAsDouble(), city.get("lng").getAsDouble());
            if (d <= best) {
                best = d;
                found = city.get("serverId").getAsString();
            }
        }
        return found;
    }

    /**
     * The comments whose field ("merchantId" or "itemId") equals value, newest first, without the
     * server-side keys.
     */
    public synchronized JsonArray comments(String field, String value) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : array("comments")) {
            JsonObject comment = e.getAsJsonObject();
            if (comment.has(field) && comment.get(field).getAsString().equals(value)) {
                JsonObject copy = comment.deepCopy();
                copy.remove("merchantId");
                copy.remove("itemId");
                found.add(copy);
            }
        }
        found.sort(Comparator.comparing((JsonObject c) -> c.get("createdAt").getAsString()).reversed());
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    private StubOrders orders;

    /** The orders, refunds and order comments (see StubOrders): the orders tab's store. */
    public synchronized StubOrders orders() {
        if (orders == null) {
            orders = new StubOrders(this);
        }
        return orders;
    }

    private StubOlderCourses olderCourses;

    /** The older course and booking screens' data (see StubOlderCourses). */
    public synchronized StubOlderCourses olderCourses() {
        if (olderCourses == null) {
            olderCourses = new StubOlderCourses(this);
        }
        return olderCourses;
    }

    /** The live seed tree, for the area helpers (StubOrders) that change it under this lock. */
    JsonObject root() {
        return root;
    }

    private StubSigns signs;

    /** Check-in remarks, score records and rankings (see StubSigns). */
    public synchronized StubSigns signs() {
        if (signs == null) {
            signs = new StubSigns(array("remarks"), array("scoreRecords"), array("courses"), array("users"));
        }
        return signs;
    }

    private StubMembers members;

    /** The older member centre's data (see StubMembers), beside the users. */
    public synchronized StubMembers members() {
        if (members == null) {
            members = new StubMembers(array("users"), array("collections"), array("points"), array("orders"), array("sms"));
        }
        return members;
    }

    private StubScores scores;

    /** The older score cards' courses, players and saved cards (see StubScores). */
    public synchronized StubScores scores() {
        if (scores == null) {
            scores = new StubScores(array("scoreCourts"), array("scorePlayers"), array("scoreCards"));
        }
        return scores;
    }
}
