package com.torvolio.gqt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static com.torvolio.gqt.server.MerchantQueries.text;

/**
 * Part of the stub server (see StubServer): buying. Creates the orders of products of driving
 * ranges and indoor bars, one-yuan deals, coaches' classes and course tee times, with prices and
 * totals from the seeded items and the size asked for; keeps them unpaid in the seed's
 * "pendingOrders" list, and on payment stores them in the order store (StubOrders), with their
 * tickets for a product or class and the item's remaining stock taken down. No payment service:
 * a pay call records the order as paid.
 */
public class StubPurchases {

    private final StubData data;
    private final CoachData coaches;

    public StubPurchases(StubData data) {
        this.data = data;
        this.coaches = new CoachData(data);
    }

    /** GET_ITEM: the one-yuan product as the deal list of its city gives it; refuses an unknown id. */
    public JsonObject promotionItem(String id) {
        for (JsonObject item : data.list("promotionItems")) {
            for (JsonElement e : coaches.promotionItems(text(item, "cityId"))) {
                if (text(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new StubServer.Refusal("该产品不存在！");
    }

    /** The size asked for as a number of at least one; refuses anything else. */
    private static int size(String size) {
        try {
            int n = Integer.parseInt(size.trim());
            if (n > 0) {
                return n;
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw new StubServer.Refusal("购买数量不正确！");
    }

    private static String times(String price, int size) {
        return new BigDecimal(price).multiply(BigDecimal.valueOf(size)).stripTrailingZeros().toPlainString();
    }

    /**
     * CREATE_ORDER: an unpaid order of size pieces of the item sold by the merchant: a product of a
     * driving range or indoor bar, a one-yuan deal usable there, or a class of the coach. A
     * promotion is checked as VERIFY_PROMOTION checks it.
     */
    public JsonObject createOrder(String token, String merchantId, String itemId, String sizeText) {
        synchronized (data) {
            String user = data.orders().owner(token);
            JsonObject merchant = merchantId == null ? null : data.orders().merchant(merchantId);
            if (merchant == null || "4".equals(text(merchant, "typeId"))) {
                throw new StubServer.Refusal("商户不存在！");
            }
            int size = size(sizeText);
            JsonObject item = item(merchant, itemId);
            checkItem(user, item, itemId, size);
            String name = text(item, "name");
            JsonObject order = new JsonObject();
            order.addProperty("user", user);
            order.addProperty("merchantType", text(merchant, "typeId"));
            order.addProperty("merchantId", merchantId);
            order.addProperty("title", text(merchant, "name") + name);
            order.addProperty("itemName", name);
            order.addProperty("itemPrice", text(item, "price"));
            order.addProperty("totalPrice", times(text(item, "price"), size));
            order.addProperty("size", String.valueOf(size));
            order.add("product", bought(item));
            return pending(order);
        }
    }

    /** The live item the merchant sells; refuses an unknown one. */
    private JsonObject item(JsonObject merchant, String itemId) {
        String list = "3".equals(text(merchant, "typeId")) ? "classes" : "products";
        for (JsonElement e : merchant.has(list) ? merchant.getAsJsonArray(list) : new JsonArray()) {
            JsonObject item = e.getAsJsonObject();
            if (text(item, "3".equals(text(merchant, "typeId")) ? "itemId" : "id").equals(itemId)) {
                return item;
            }
        }
        for (JsonElement e : data.array("promotionItems")) {
            JsonObject deal = e.getAsJsonObject();
            if (text(deal, "id").equals(itemId)) {
                for (JsonElement id : deal.getAsJsonArray("merchantIds")) {
                    if (id.getAsString().equals(text(merchant, "id"))) {
                        return deal;
                    }
                }
            }
        }
        throw new StubServer.Refusal("该产品不存在！");
    }

    /**
     * Refuses a promotion (a one-yuan deal or a promotion class) as VERIFY_PROMOTION does, and an
     * item with fewer pieces left than asked for.
     */
    private void checkItem(String user, JsonObject item, String itemId, int size) {
        if ("1".equals(text(item, "item_type")) || item.has("merchantIds")) {
            coaches.verifyPromotion(user, itemId);
        }
        if (item.has("remain") && Integer.parseInt(text(item, "remain")) < size) {
            throw new StubServer.Refusal("库存不足！");
        }
    }

    /** The item as the order detail shows it: a product, or for a class its start and place. */
    private JsonObject bought(JsonObject item) {
        if (!item.has("itemId")) {
            JsonObject product = item.deepCopy();
            product.remove("cityId");
            product.remove("merchantIds");
            return product;
        }
        JsonObject product = new JsonObject();
        product.add("id", item.get("itemId"));
        product.addProperty("startDate", text(item, "startDate") + " " + text(item, "startTime"));
        product.add("sm", StubData.merchantSummary(data.orders().merchant(text(item, "saleMerchantId"))));
        return product;
    }

    /** Keeps the order unpaid with a new id and order number; returns its row. */
    private JsonObject pending(JsonObject order) {
        int last = 9000;
        for (String list : new String[]{"orders", "pendingOrders"}) {
            for (JsonElement e : data.array(list)) {
                String id = text(e.getAsJsonObject(), "id");
                last = id.matches("\\d{1,9}") ? Math.max(last, Integer.parseInt(id)) : last;
            }
        }
        order.addProperty("id", String.valueOf(last + 1));
        order.addProperty("orderNo", "GQT" + StubOrders.now().replaceAll("\\D", "").substring(0, 8) + (last + 1));
        order.addProperty("createdAt", StubOrders.now());
        order.addProperty("status", "0");
        data.array("pendingOrders").add(order);
        return reply(order);
    }

    /** The reply of the create and pay calls: the order as an order-list row, and the pay number. */
    private static JsonObject reply(JsonObject order) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "orderNo", "title", "createdAt", "size", "status", "merchantType"}) {
            row.addProperty(key, text(order, key));
        }
        row.addProperty("total_price", text(order, "totalPrice"));
        JsonObject reply = StubServer.ok("order", row);
        reply.addProperty("tn", "TN" + text(order, "orderNo"));
        return reply;
    }

    /**
     * The pay calls (ORDER_TN, ORDER_CONFIRM): records the unpaid order as paid, unused, and moves
     * it to the order store; the item's stock goes down, a product or class order gets one ticket
     * per piece and a course order's players get their ids. An order already paid is answered as
     * it is.
     */
    public JsonObject pay(String oid) {
        synchronized (data) {
            JsonArray pending = data.array("pendingOrders");
            for (int i = 0; i < pending.size(); i++) {
                JsonObject order = pending.get(i).getAsJsonObject();
                if (text(order, "id").equals(oid)) {
                    paid(order);
                    pending.remove(i);
                    return reply(data.orders().addOrder(order));
                }
            }
            for (JsonElement e : data.array("orders")) {
                if (text(e.getAsJsonObject(), "id").equals(oid)) {
                    return reply(e.getAsJsonObject());
                }
            }
            throw new StubServer.Refusal("订单不存在！");
        }
    }

    private void paid(JsonObject order) {
        int size = Integer.parseInt(text(order, "size"));
        if ("4".equals(text(order, "merchantType"))) {
            freePlaces(order.get("merchantId").getAsString(), text(order, "ttId"), text(order, "teetime"), size);
            JsonArray players = order.getAsJsonArray("players");
            for (int i = 0; i < players.size(); i++) {
                players.get(i).getAsJsonObject().addProperty("id", text(order, "id") + "-" + (i + 1));
            }
        } else {
            JsonObject merchant = data.orders().merchant(text(order, "merchantId"));
            String itemId = text(order.getAsJsonObject("product"), "id");
            JsonObject item = item(merchant, itemId);
            checkItem(text(order, "user"), item, itemId, size);
            if (item.has("remain")) {
                item.addProperty("remain", String.valueOf(Integer.parseInt(text(item, "remain")) - size));
            }
            int issued = 0;
            for (JsonElement e : data.array("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("tickets") && o.has("product") && text(o.getAsJsonObject("product"), "id").equals(itemId)) {
                    issued += o.getAsJsonArray("tickets").size();
                }
            }
            JsonArray tickets = new JsonArray();
            for (int i = 1; i <= size; i++) {
                JsonObject ticket = new JsonObject();
                ticket.addProperty("no", itemId + String.format("%04d", issued + i));
                ticket.addProperty("status", "0");
                tickets.add(ticket);
            }
            order.add("tickets", tickets);
        }
        order.addProperty("status", "1");
        order.addProperty("payDate", StubOrders.now());
        order.addProperty("payType", 0);
    }

    /**
     * CREATE_COURSE_ORDER: an unpaid order of one package (price_id) of the course's tee time for
     * the named players, at the package's price each.
     */
    public JsonObject createCourseOrder(StubRequest r) {
        synchronized (data) {
            String user = data.orders().owner(r.param("token"));
            String mid = r.param("merchant_id");
            JsonObject course = data.orders().merchant(mid == null ? "" : mid);
            if (course == null || !"4".equals(text(course, "typeId"))) {
                throw new StubServer.Refusal("球场不存在！");
            }
            JsonObject pack = null;
            for (JsonElement e : CourseQueries.packages(data, mid, r.param("teetime_id"))) {
                pack = text(e.getAsJsonObject(), "id").equals(r.param("price_id")) ? e.getAsJsonObject() : pack;
            }
            if (pack == null) {
                throw new StubServer.Refusal("该套餐不存在！");
            }
            String names = r.param("players") == null ? "" : r.param("players").trim();
            JsonArray players = new JsonArray();
            for (String name : names.isEmpty() ? new String[0] : names.split(",")) {
                JsonObject player = new JsonObject();
                player.addProperty("name", name.trim());
                players.add(player);
            }
            if (players.size() == 0 || players.size() != size(r.param("size"))) {
                throw new StubServer.Refusal("请添加打球人！");
            }
            String teetime = r.param("teetime") == null ? "" : r.param("teetime");
            freePlaces(mid, r.param("teetime_id"), teetime, players.size());
            JsonObject order = new JsonObject();
            order.addProperty("user", user);
            order.addProperty("merchantType", "4");
            order.addProperty("merchantId", mid);
            order.addProperty("title", text(course, "name"));
            order.addProperty("courseName", r.param("course_name") == null ? "" : r.param("course_name"));
            order.addProperty("itemPrice", text(pack, "price"));
            order.addProperty("totalPrice", times(text(pack, "price"), players.size()));
            order.addProperty("size", String.valueOf(players.size()));
            order.addProperty("service", text(pack, "service").replace(",", "+"));
            order.addProperty("remark", text(pack, "remark"));
            order.addProperty("ttId", r.param("teetime_id"));
            order.addProperty("teetime", teetime);
            order.addProperty("contact", r.param("contact") == null ? "" : r.param("contact"));
            order.add("agent", pack.get("agent"));
            order.add("players", players);
            return pending(order);
        }
    }

    /** Refuses when the tee time (its day and time) has fewer free places than players. */
    private void freePlaces(String mid, String ttId, String teetime, int players) {
        String[] dayAndTime = teetime.split(" ");
        JsonObject tee = null;
        JsonArray page = new JsonArray();
        for (int n = 1; dayAndTime.length == 2 && tee == null && (n == 1 || page.size() > 0); n++) {
            page = CourseQueries.teeTimes(data, mid, dayAndTime[0], n).getAsJsonArray("teeTimes");
            for (JsonElement e : page) {
                tee = text(e.getAsJsonObject(), "ttId").equals(ttId)
                        && text(e.getAsJsonObject(), "dateTime").equals(teetime) ? e.getAsJsonObject() : tee;
            }
        }
        if (tee == null) {
            throw new StubServer.Refusal("该Tee时间不存在！");
        }
        if (Integer.parseInt(text(tee, "maxNum")) - Integer.parseInt(text(tee, "useNum")) < players) {
            throw new StubServer.Refusal("打球人数不能大于剩余Tee位！");
        }
    }
}
