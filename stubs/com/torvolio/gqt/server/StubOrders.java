package com.torvolio.gqt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The stub server's order store (part of the backend stand-in): the users' orders, the refunds of
 * course orders and the comments left on orders, kept in the seed's top-level lists "orders",
 * "refunds" and "comments" of a {@link StubData}, and changed under that object's lock.
 * <p>
 * An order record: {"id", "orderNo", "user" (the owner's username), "merchantType" ("1" driving
 * range, "2" indoor bar, "3" class, "4" course), "merchantId", "title", "itemPrice", "totalPrice",
 * "size", "createdAt", "payDate", "payType" (0 Alipay, 1 WeChat), "status" ("1" unused, "2" used
 * and not rated, "3" rated, "8" expired), then for a product or class order "itemName", "product"
 * (the product as bought; for a class {"id", "startDate", "sm": the merchant where it is held}) and
 * "tickets" [{"no", "status": "0" unused, "1" used}], and for a course order "courseName",
 * "service", "remark", "teetime", "contact", "agent" {"username", "realName"} and "players"
 * [{"id", "name"}]. The detail replies are the record with its merchant filled in, which is the
 * shape the app's detail models read. {@link #addOrder} stores a new one.
 */
public class StubOrders {

    /** Detail keys of the ORDER_DETAIL reply by merchant type "1" to "3". */
    private static final String[] DETAIL_KEYS = {"orderDrivingRangeDetail", "orderIndoorBarDetail", "classDetail"};
    private static final String[] MERCHANT_LISTS = {"drivingRanges", "indoorBars", "coaches", "courses"};

    private final StubData data;

    public StubOrders(StubData data) {
        this.data = data;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The username the token was issued to; refuses an unknown token. */
    public String owner(String token) {
        return str(data.users().byToken(token), "username");
    }

    /** The live record of the merchant with this id, of any kind, or null. */
    public JsonObject merchant(String id) {
        for (String list : MERCHANT_LISTS) {
            for (JsonElement e : data.array(list)) {
                if (id.equals(str(e.getAsJsonObject(), "id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The live order of this user found by the field (id or orderNo); refuses when none. */
    private JsonObject order(String user, String field, String value) {
        for (JsonElement e : data.array("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, field).equals(value) && str(order, "user").equals(user)) {
                return order;
            }
        }
        throw new StubServer.Refusal("订单不存在！");
    }

    /**
     * Stores a new order for its "user"; gives it an id, an order number and a creation time when
     * it has none. Returns a copy of the stored record.
     */
    public JsonObject addOrder(JsonObject order) {
        synchronized (data) {
            JsonArray orders = data.array("orders");
            JsonObject stored = order.deepCopy();
            if (!stored.has("id")) {
                stored.addProperty("id", String.valueOf(9001 + orders.size()));
            }
            if (!stored.has("orderNo")) {
                stored.addProperty("orderNo", "GQT" + System.currentTimeMillis() + orders.size());
            }
            if (!stored.has("createdAt")) {
                stored.addProperty("createdAt", now());
            }
            orders.add(stored);
            return stored.deepCopy();
        }
    }

    /**
     * The user's order rows, newest first. status "0" (or none) lists all, another value the
     * orders of that status; type "" (or none) lists every merchant type, another value that type.
     * Orders whose every player was refunded are left out.
     */
    public JsonArray list(String token, String status, String type) {
        synchronized (data) {
            String user = owner(token);
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonElement e : data.array("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!str(o, "user").equals(user) || o.has("refunded")
                        || (status != null && !status.isEmpty() && !"0".equals(status) && !str(o, "status").equals(status))
                        || (type != null && !type.isEmpty() && !str(o, "merchantType").equals(type))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "orderNo", "title", "createdAt", "size", "status", "merchantType"}) {
                    row.addProperty(key, str(o, key));
                }
                row.addProperty("total_price", str(o, "totalPrice"));
                int unused = 0;
                if (o.has("tickets")) {
                    for (JsonElement t : o.getAsJsonArray("tickets")) {
                        unused += "0".equals(str(t.getAsJsonObject(), "status")) ? 1 : 0;
                    }
                }
                row.addProperty("unUsed", String.valueOf(unused));
                rows.add(row);
            }
            rows.sort((a, b) -> str(b, "createdAt").compareTo(str(a, "createdAt")));
            JsonArray out = new JsonArray();
            rows.forEach(out::add);
            return out;
        }
    }

    /** A copy of the order with its merchant filled in and the server-side fields taken off. */
    private JsonObject detailOf(JsonObject order) {
        JsonObject detail = order.deepCopy();
        detail.remove("user");
        detail.remove("refunded");
        JsonObject merchant = merchant(str(order, "merchantId"));
        if (merchant != null) {
            detail.add("merchant", StubData.merchantSummary(merchant));
        }
        return detail;
    }

    /** ORDER_DETAIL: the product or class order under the key of its merchant type. */
    public JsonObject detail(String token, String orderNo) {
        synchronized (data) {
            JsonObject order = order(owner(token), "orderNo", orderNo);
            int type = Integer.parseInt(str(order, "merchantType"));
            if (type < 1 || type > 3) {
                throw new StubServer.Refusal("不是商品订单！");
            }
            return StubServer.ok(DETAIL_KEYS[type - 1], detailOf(order));
        }
    }

    /** COURSE_ORDER_DETAIL: a course order. */
    public JsonObject courseDetail(String token, String orderNo) {
        synchronized (data) {
            JsonObject order = order(owner(token), "orderNo", orderNo);
            if (!"4".equals(str(order, "merchantType"))) {
                throw new StubServer.Refusal("不是球场订单！");
            }
            return StubServer.ok("courseOrderDetail", detailOf(order));
        }
    }

    private JsonObject refundOut(JsonObject refund, String user) {
        JsonObject out = refund.deepCopy();
        out.remove("user");
        out.add("courseOrderDetail", detailOf(order(user, "orderNo", str(refund, "orderNo"))));
        return out;
    }

    /** ORDER_CANCLES: the user's refunds, newest first, each with its course order. */
    public JsonArray refunds(String token) {
        synchronized (data) {
            String user = owner(token);
            JsonArray out = new JsonArray();
            JsonArray refunds = data.array("refunds");
            for (int i = refunds.size() - 1; i >= 0; i--) {
                JsonObject refund = refunds.get(i).getAsJsonObject();
                if (str(refund, "user").equals(user)) {
                    out.add(refundOut(refund, user));
                }
            }
            return out;
        }
    }

    /**
     * ORDER_CANCEL: takes the given players off an unused course order and records a refund in
     * progress of the item price for each. The order's size and total go down; an order left
     * with no player moves to the refund list only.
     */
    public JsonObject cancel(String token, String orderNo, String playersId) {
        synchronized (data) {
            String user = owner(token);
            JsonObject order = order(user, "orderNo", orderNo);
            if (!"4".equals(str(order, "merchantType")) || !"1".equals(str(order, "status"))) {
                throw new StubServer.Refusal("该订单不能取消！");
            }
            List<String> ids = Arrays.asList((playersId == null ? "" : playersId).split(","));
            JsonArray players = order.getAsJsonArray("players");
            JsonArray kept = new JsonArray();
            StringBuilder names = new StringBuilder();
            for (JsonElement p : players) {
                if (ids.contains(str(p.getAsJsonObject(), "id"))) {
                    names.append(names.length() > 0 ? "," : "").append(str(p.getAsJsonObject(), "name"));
                } else {
                    kept.add(p);
                }
            }
            int size = players.size() - kept.size();
            if (size == 0 || size != ids.size()) {
                throw new StubServer.Refusal("请选择本订单的打球人！");
            }
            double itemPrice = Double.parseDouble(str(order, "itemPrice"));
            order.add("players", kept);
            order.addProperty("size", String.valueOf(kept.size()));
            order.addProperty("totalPrice", money(itemPrice * kept.size()));
            if (kept.size() == 0) {
                order.addProperty("refunded", true);
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("orderNo", orderNo);
            refund.addProperty("user", user);
            refund.addProperty("totalPrice", money(itemPrice * size));
            refund.addProperty("size", String.valueOf(size));
            refund.addProperty("playerName", names.toString());
            refund.addProperty("createdAt", now());
            refund.addProperty("operAt", "");
            refund.addProperty("status", "0");
            data.array("refunds").add(refund);
            return refundOut(refund, user);
        }
    }

    private static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }

    /**
     * ADD_COMMENT and ADD_COURSE_COMMENT: rates a used, unrated order of the user with 1 to 5
     * stars. The order becomes rated, the comment is kept for its merchant, whose star becomes the
     * average of its comments. good is null for a plain comment, else whether the course's agent
     * was rated good. Returns the merchant's new average and comment count.
     */
    public JsonObject comment(String token, String orderId, String star, String content,
                              String facilitatorId, Boolean good) {
        synchronized (data) {
            String user = owner(token);
            JsonObject order = order(user, "id", orderId);
            if (!"2".equals(str(order, "status"))) {
                throw new StubServer.Refusal("该订单不能评价！");
            }
            int level;
            try {
                level = Math.round(Float.parseFloat(star));
            } catch (NumberFormatException | NullPointerException e) {
                level = 0;
            }
            if (level < 1 || level > 5) {
                throw new StubServer.Refusal("请先评论星级！");
            }
            String merchantId = str(order, "merchantId");
            JsonObject comment = new JsonObject();
            comment.addProperty("merchantId", merchantId);
            if (order.has("product")) {
                comment.addProperty("itemId", str(order.getAsJsonObject("product"), "id"));
            }
            comment.addProperty("orderId", orderId);
            comment.addProperty("level", String.valueOf(level));
            comment.addProperty("content", content == null ? "" : content);
            comment.addProperty("createdAt", now());
            JsonObject author = new JsonObject();
            author.addProperty("username", user);
            comment.add("user", author);
            if (good != null) {
                comment.addProperty("facilitatorId", facilitatorId == null ? "" : facilitatorId);
                comment.addProperty("good", good);
            }
            data.array("comments").add(comment);
            order.addProperty("status", "3");
            JsonObject summary = CourseQueries.commentStar(data, merchantId);
            JsonObject merchant = merchant(merchantId);
            if (merchant != null) {
                merchant.add("star", summary.get("avgLevel"));
            }
            return StubServer.ok("evalaution", summary);
        }
    }

    /** A new mobile number (username) of a user takes the user's orders and refunds along. */
    public void moveOwner(String from, String to) {
        synchronized (data) {
            for (String list : new String[]{"orders", "pendingOrders", "refunds"}) {
                for (JsonElement e : data.array(list)) {
                    if (str(e.getAsJsonObject(), "user").equals(from)) {
                        e.getAsJsonObject().addProperty("user", to);
                    }
                }
            }
        }
    }
}
