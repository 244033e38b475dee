package com.torvolio.gqt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Data of the older course and booking screens (part of the backend stand-in), kept in the seed's
 * top-level lists of a {@link StubData} and read or changed under that object's lock:
 * "courseDetails" [{"courseId", the CourseDetail fields, "photos" and "layouts": picture file
 * names}], "bookingGoods" [{"cityId", "lat", "lng", the BookingGoods fields}], "bookingOrders" (the
 * bookings saved) and "articleGroups" [{"name", "articles": [Article]}].
 */
public class StubOlderCourses {

    /** Base of the picture addresses handed out. */
    public static final String STATIC_URL = "http://test.example/static/";

    private final StubData data;

    public StubOlderCourses(StubData data) {
        this.data = data;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.array(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        throw new StubServer.Refusal("没有找到该球场");
    }

    /** The course's Merchant fields with its "detail". */
    public JsonObject course(String id) {
        synchronized (data) {
            JsonObject course = StubData.merchantSummary(find("courses", "id", id));
            JsonObject detail = find("courseDetails", "courseId", id).deepCopy();
            for (String key : new String[] {"courseId", "photos", "layouts"}) {
                detail.remove(key);
            }
            course.add("detail", detail);
            return course;
        }
    }

    /** The addresses of the course's "photos" or "layouts" pictures. */
    public JsonArray pictures(String id, String kind) {
        synchronized (data) {
            JsonArray out = new JsonArray();
            JsonElement names = find("courseDetails", "courseId", id).get(kind);
            if (names != null) {
                for (JsonElement name : names.getAsJsonArray()) {
                    out.add(STATIC_URL + name.getAsString());
                }
            }
            return out;
        }
    }

    /**
     * The goods of the city when cityId is given, else those within StubData.CITY_RADIUS_KM of the
     * position, nearest first.
     */
    public JsonArray bookingGoods(String lat, String lng, String cityId) {
        synchronized (data) {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonElement e : data.array("bookingGoods")) {
                JsonObject goods = e.getAsJsonObject();
                if (cityId != null ? goods.get("cityId").getAsString().equals(cityId)
                        : distance(goods, lat, lng) <= StubData.CITY_RADIUS_KM) {
                    found.add(goods);
                }
            }
            if (cityId == null) {
                found.sort(Comparator.comparingDouble(g -> distance(g, lat, lng)));
            }
            JsonArray out = new JsonArray();
            for (JsonObject goods : found) {
                JsonObject copy = goods.deepCopy();
                copy.remove("cityId");
                copy.remove("lat");
                copy.remove("lng");
                out.add(copy);
            }
            return out;
        }
    }

    private static double distance(JsonObject goods, String lat, String lng) {
        if (lat == null || lng == null) {
            throw new StubServer.Refusal("缺少位置");
        }
        return StubData.distanceKm(Double.parseDouble(lat), Double.parseDouble(lng),
                goods.get("lat").getAsDouble(), goods.get("lng").getAsDouble());
    }

    /** Stores a booking; course, date, time, player count, contact name and mobile are required. */
    public JsonObject saveBooking(StubRequest request) {
        JsonObject order = new JsonObject();
        for (String key : new String[] {"courseName", "serviceName", "date", "time", "playerCount",
                "userId", "mobile", "name"}) {
            String value = request.param(key);
            if ((value == null || value.isEmpty()) && !key.equals("serviceName") && !key.equals("userId")) {
                throw new StubServer.Refusal("预订信息不完整：" + key);
            }
            order.addProperty(key, value);
        }
        synchronized (data) {
            JsonArray orders = data.array("bookingOrders");
            order.addProperty("id", String.valueOf(orders.size() + 1));
            order.addProperty("createdAt", StubOrders.now());
            orders.add(order);
            return order.deepCopy();
        }
    }

    public JsonArray articleGroups() {
        synchronized (data) {
            return data.array("articleGroups").deepCopy();
        }
    }
}
