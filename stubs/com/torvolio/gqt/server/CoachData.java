/*
 * Part of the stand-in for the app's backend server (see StubServer): the coaches, their classes
 * and the one-yuan promotions, computed from the seeded "coaches" (each with its "classes"), the
 * merchants a class is held at ("saleMerchantId") and "promotionItems".
 */
package com.torvolio.gqt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Classes are sent in the shape of the app's model.TeacherClass, coaches in that of model.Coache
 * and promotions in that of model.Product. A class has ended once its start date is past.
 */
final class CoachData {

    /** Sort codes of the class list: by start, by price, by the coach's rating. */
    static final String SORT_TIME = "1";
    static final String SORT_PRICE = "2";
    static final String SORT_EVALUATION = "3";

    /** Status codes of a coach's classes. */
    static final String STATUS_NOT_ENDED = "0";
    static final String STATUS_ENDED = "1";

    private static final String[] PLACES = {"drivingRanges", "indoorBars", "courses"};

    private final StubData data;

    CoachData(StubData data) {
        this.data = data;
    }

    /** The classes of a city's coaches that have not ended, in the given sort order. */
    JsonArray cityClasses(String cityId, String sort, double lat, double lng) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject coach : data.list("coaches")) {
            if (coach.get("cityId").getAsString().equals(cityId)) {
                for (JsonElement c : coach.getAsJsonArray("classes")) {
                    if (!ended(c.getAsJsonObject())) {
                        found.add(teacherClass(coach, c.getAsJsonObject(), lat, lng));
                    }
                }
            }
        }
        Comparator<JsonObject> order = Comparator.comparing(CoachData::start);
        if (SORT_PRICE.equals(sort)) {
            order = Comparator.comparingDouble((JsonObject c) -> number(c, "price")).thenComparing(order);
        } else if (SORT_EVALUATION.equals(sort)) {
            order = Comparator.comparingDouble((JsonObject c) -> -number(c, "star")).thenComparing(order);
        }
        found.sort(order);
        return toArray(found);
    }

    /**
     * The classes not ended whose name or coach's name holds the text, nearest first; none for an
     * empty text.
     */
    JsonArray searchClasses(String text, double lat, double lng) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        for (JsonObject coach : data.list("coaches")) {
            for (JsonElement e : coach.getAsJsonArray("classes")) {
                JsonObject c = e.getAsJsonObject();
                String names = (c.get("name").getAsString() + " " + coach.get("name").getAsString())
                        .toLowerCase(Locale.ROOT);
                if (!needle.isEmpty() && names.contains(needle) && !ended(c)) {
                    found.add(teacherClass(coach, c, lat, lng));
                }
            }
        }
        found.sort(Comparator.comparingDouble((JsonObject c) -> number(c, "distance")));
        return toArray(found);
    }

    /** The class with this item id, as a one-element list; refuses an unknown id. */
    JsonArray classInfo(String itemId) {
        for (JsonObject coach : data.list("coaches")) {
            for (JsonElement e : coach.getAsJsonArray("classes")) {
                if (e.getAsJsonObject().get("itemId").getAsString().equals(itemId)) {
                    JsonArray out = new JsonArray();
                    out.add(teacherClass(coach, e.getAsJsonObject(), null, null));
                    return out;
                }
            }
        }
        throw new StubServer.Refusal("没有该课程");
    }

    /** The coach's profile; refuses an unknown id. */
    JsonObject coache(String mid) {
        JsonObject coach = coach(mid);
        JsonObject out = new JsonObject();
        out.add("merchant", StubData.merchantSummary(coach));
        for (String key : new String[]{"level", "score", "sex", "age", "school", "schoolAge"}) {
            out.add(key, coach.get(key));
        }
        return out;
    }

    /** The coach's classes not ended (status "0", soonest first) or ended ("1", latest first). */
    JsonArray coacheClasses(String mid, String status) {
        JsonObject coach = coach(mid);
        boolean wantEnded = STATUS_ENDED.equals(status);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : coach.getAsJsonArray("classes")) {
            if (ended(e.getAsJsonObject()) == wantEnded) {
                found.add(teacherClass(coach, e.getAsJsonObject(), null, null));
            }
        }
        Comparator<JsonObject> order = Comparator.comparing(CoachData::start);
        found.sort(wantEnded ? order.reversed() : order);
        return toArray(found);
    }

    /**
     * The one-yuan products of a city: its seeded promotion items with the merchants they are
     * usable at, then its coaches' promotion classes (item_type "1") not ended, whose "sm" names
     * the place where the class is held.
     */
    JsonArray promotionItems(String cityId) {
        JsonArray out = new JsonArray();
        for (JsonObject item : data.list("promotionItems")) {
            if (item.get("cityId").getAsString().equals(cityId)) {
                JsonArray merchants = new JsonArray();
                for (JsonElement id : item.getAsJsonArray("merchantIds")) {
                    merchants.add(StubData.merchantSummary(place(id.getAsString())));
                }
                item.remove("cityId");
                item.remove("merchantIds");
                item.add("merchants", merchants);
                out.add(item);
            }
        }
        for (JsonObject coach : data.list("coaches")) {
            if (!coach.get("cityId").getAsString().equals(cityId)) {
                continue;
            }
            for (JsonElement e : coach.getAsJsonArray("classes")) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("item_type") && c.get("item_type").getAsString().equals("1") && !ended(c)) {
                    JsonObject product = new JsonObject();
                    product.add("id", c.get("itemId"));
                    for (String key : new String[]{"name", "price", "originPrice", "desc", "startDate",
                            "stock", "remain", "tips", "item_type"}) {
                        product.add(key, c.get(key));
                    }
                    product.add("sm", place(c.get("saleMerchantId").getAsString()).get("name"));
                    JsonObject image = new JsonObject();
                    image.add("fileName", c.get("image"));
                    JsonArray images = new JsonArray();
                    images.add(image);
                    product.add("images", images);
                    out.add(product);
                }
            }
        }
        return out;
    }

    /**
     * Refuses a promotion that is unknown, not a promotion (item_type "1"), ended or sold out, or
     * that the user already has an order of (one each); a promotion is a one-yuan item or a
     * coach's promotion class.
     */
    void verifyPromotion(String user, String itemId) {
        JsonObject item = null;
        for (JsonObject p : data.list("promotionItems")) {
            item = p.get("id").getAsString().equals(itemId) ? p : item;
        }
        for (JsonObject coach : data.list("coaches")) {
            for (JsonElement e : coach.getAsJsonArray("classes")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("itemId").getAsString().equals(itemId) && c.has("item_type")
                        && c.get("item_type").getAsString().equals("1")) {
                    item = ended(c) ? null : c;
                }
            }
        }
        if (item == null) {
            throw new StubServer.Refusal("该活动不存在或已结束！");
        }
        if (number(item, "remain") <= 0) {
            throw new StubServer.Refusal("该活动已抢完！");
        }
        for (JsonObject order : data.list("orders")) {
            if (order.get("user").getAsString().equals(user) && order.has("product")
                    && order.getAsJsonObject("product").get("id").getAsString().equals(itemId)) {
                throw new StubServer.Refusal("您已购买过该活动，每人限购一次！");
            }
        }
    }

    private JsonObject coach(String mid) {
        for (JsonObject coach : data.list("coaches")) {
            if (coach.get("id").getAsString().equals(mid)) {
                return coach;
            }
        }
        throw new StubServer.Refusal("没有该教练");
    }

    /** The driving range, indoor bar or course with this id. */
    private JsonObject place(String id) {
        for (String list : PLACES) {
            for (JsonObject m : data.list(list)) {
                if (m.get("id").getAsString().equals(id)) {
                    return m;
                }
            }
        }
        throw new StubServer.Refusal("没有该商户: " + id);
    }

    /**
     * A class as model.TeacherClass: its own fields, the coach's id, name, rating and logo, the
     * place it is held at, the weekday of its start (1 Monday to 7 Sunday) and, when a position is
     * given, the distance to the place in km.
     */
    private JsonObject teacherClass(JsonObject coach, JsonObject c, Double lat, Double lng) {
        JsonObject out = c.deepCopy();
        JsonObject place = place(out.remove("saleMerchantId").getAsString());
        out.add("merchantId", coach.get("id"));
        out.add("merchantName", coach.get("name"));
        out.add("star", coach.get("star"));
        out.add("logo", coach.get("logo"));
        out.add("saleMerchantName", place.get("name"));
        out.add("saleMerchantAddress", place.get("address"));
        out.add("saleMerchantLat", place.get("lat"));
        out.add("saleMerchantLng", place.get("lng"));
        String date = c.get("startDate").getAsString();
        if (!date.isEmpty()) {
            out.addProperty("startWeek", String.valueOf(LocalDate.parse(date).getDayOfWeek().getValue()));
        }
        if (lat != null && lng != null) {
            double km = StubData.distanceKm(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            out.addProperty("distance", String.format(Locale.ROOT, "%.2f", km));
        }
        return out;
    }

    private static boolean ended(JsonObject c) {
        String date = c.get("startDate").getAsString();
        return !date.isEmpty() && LocalDate.parse(date).isBefore(LocalDate.now());
    }

    private static String start(JsonObject c) {
        return c.get("startDate").getAsString() + " " + c.get("startTime").getAsString();
    }

    private static double number(JsonObject o, String key) {
        return o.has(key) ? Double.parseDouble(o.get(key).getAsString()) : 0;
    }

    /** A required position parameter in degrees; refuses the request when it is not a number. */
    static double degrees(StubRequest request, String name) {
        try {
            return Double.parseDouble(request.param(name));
        } catch (RuntimeException e) {
            throw new StubServer.Refusal("parameter " + name + " is not a position: " + request.param(name));
        }
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
