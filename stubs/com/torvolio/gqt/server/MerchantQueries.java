package com.torvolio.gqt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stub server (see StubServer): the queries of the driving range, indoor bar and
 * golf course screens on the seeded merchants: a city's merchants of one kind sorted by distance, price or
 * rating, a name search, and a merchant's products. Answers are computed from StubData.
 */
final class MerchantQueries {

    /** Sort codes the list screens send: 1 nearest, 2 price, 3 rating. */
    static final String SORT_PRICE = "2";
    static final String SORT_RATING = "3";

    private MerchantQueries() {
    }

    /** The seed list holding merchants of the given kind; refuses a kind without a list screen. */
    private static String listOfType(String typeId) {
        if (StubData.TYPE_DRIVING_RANGE.equals(typeId)) {
            return "drivingRanges";
        } else if (StubData.TYPE_INDOOR_BAR.equals(typeId)) {
            return "indoorBars";
        } else if (StubData.TYPE_COURSE.equals(typeId)) {
            return "courses";
        }
        throw new StubServer.Refusal("no merchant list for type_id " + typeId);
    }

    /** The reply key of a merchant list: DrivingRangesType's for driving ranges, IndoorBarsType's for bars. */
    static String listKey(String typeId) {
        return StubData.TYPE_INDOOR_BAR.equals(typeId) ? "indoorBars" : "drivingRangeCourses";
    }

    /**
     * The merchants of one kind in a city as Merchant summaries: nearest first from lat/lng, or by
     * lowest price, or by highest rating; ties keep seed order.
     */
    static JsonArray merchants(StubData data, String typeId, String city, String sort, double lat, double lng) {
        if (city == null || city.trim().isEmpty()) {
            throw new StubServer.Refusal("missing parameter city");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject m : data.list(listOfType(typeId))) {
            if (city.equals(text(m, "cityId"))) {
                found.add(m);
            }
        }
        if (SORT_PRICE.equals(sort)) {
            found.sort(Comparator.comparingDouble(m -> number(m, "price", Double.MAX_VALUE)));
        } else if (SORT_RATING.equals(sort)) {
            found.sort(Comparator.comparingDouble(m -> -number(m, "star", 0)));
        } else {
            sortByDistance(found, lat, lng);
        }
        return summaries(found);
    }

    /**
     * Merchants of one kind, in every city, whose name or short name holds the given text; nearest
     * first when a position is given, else in seed order. An empty name matches none.
     */
    static JsonArray search(StubData data, String typeId, String name, Double lat, Double lng) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        String wanted = name == null ? "" : name.trim();
        for (JsonObject m : data.list(listOfType(typeId))) {
            if (!wanted.isEmpty() && (text(m, "name").contains(wanted) || text(m, "shortName").contains(wanted))) {
                found.add(m);
            }
        }
        if (lat != null && lng != null) {
            sortByDistance(found, lat, lng);
        }
        return summaries(found);
    }

    /** The products of the driving range or indoor bar with the given id; refuses an unknown id. */
    static JsonArray products(StubData data, String merchantId) {
        for (String list : new String[]{"drivingRanges", "indoorBars"}) {
            for (JsonObject m : data.list(list)) {
                if (text(m, "id").equals(merchantId)) {
                    return m.has("products") ? m.getAsJsonArray("products") : new JsonArray();
                }
            }
        }
        throw new StubServer.Refusal("no such merchant: " + merchantId);
    }

    private static void sortByDistance(List<JsonObject> merchants, double lat, double lng) {
        merchants.sort(Comparator.comparingDouble(m -> StubData.distanceKm(lat, lng,
                number(m, "lat", 0), number(m, "lng", 0))));
    }

    private static JsonArray summaries(List<JsonObject> merchants) {
        JsonArray out = new JsonArray();
        for (JsonObject m : merchants) {
            out.add(StubData.merchantSummary(m));
        }
        return out;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double number(JsonObject o, String key, double fallback) {
        try {
            return Double.parseDouble(text(o, key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
