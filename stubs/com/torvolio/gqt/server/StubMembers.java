package com.torvolio.gqt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The older member centre's data in the stub server (part of the backend stand-in, see
 * StubServer): members are the users of StubUsers found by their "id", whose orders are those of
 * StubOrders (by username); beside them the seed's
 * "collections" (userId, type 1 course with courseId and courseName, type 3 training item with
 * targetId and title), "points" (userId, type, typeName, title, points, date) and "sms", the
 * messages the SMS gateway would have sent (no gateway: they are only recorded).
 */
public class StubMembers {

    private final JsonArray users;
    private final JsonArray collections;
    private final JsonArray points;
    private final JsonArray orders;
    private final JsonArray sms;
    private final SecureRandom random = new SecureRandom();

    StubMembers(JsonArray users, JsonArray collections, JsonArray points, JsonArray orders, JsonArray sms) {
        this.users = users;
        this.collections = collections;
        this.points = points;
        this.orders = orders;
        this.sms = sms;
    }

    private static long number(String value, String name) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            throw new StubServer.Refusal("缺少" + name + "！");
        }
    }

    private static String required(String value, String message) {
        if (value == null || value.trim().isEmpty()) {
            throw new StubServer.Refusal(message);
        }
        return value.trim();
    }

    private JsonObject user(String id) {
        long wanted = number(id, "会员编号");
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("id") && u.get("id").getAsLong() == wanted) {
                return u;
            }
        }
        throw new StubServer.Refusal("会员不存在！");
    }

    /** A record of this user: its userId is the user's id, or (an order) its user the username. */
    private static boolean owns(JsonObject record, JsonObject user) {
        return record.has("userId") ? record.get("userId").getAsLong() == user.get("id").getAsLong()
                : record.has("user") && record.get("user").getAsString().equals(user.get("username").getAsString());
    }

    private int count(JsonArray records, JsonObject user) {
        int n = 0;
        for (JsonElement e : records) {
            if (owns(e.getAsJsonObject(), user)) {
                n++;
            }
        }
        return n;
    }

    /** The member's profile as the app's Member: id, name, mobile, avatar, points and counts. */
    public synchronized JsonObject member(String id) {
        JsonObject user = user(id);
        JsonObject out = new JsonObject();
        out.add("id", user.get("id"));
        out.add("name", user.get("realName"));
        out.add("mobile", user.get("username"));
        out.add("avatar", user.get("avatar"));
        int integral = 0;
        for (JsonElement e : points) {
            if (owns(e.getAsJsonObject(), user)) {
                integral += e.getAsJsonObject().get("points").getAsInt();
            }
        }
        out.addProperty("integral", integral);
        out.addProperty("orderCount", count(orders, user));
        out.addProperty("collectionCount", count(collections, user));
        return out;
    }

    /** Stores a Base64 JPEG as the member's new avatar file. */
    public synchronized JsonObject avatar(String id, String data) {
        JsonObject user = user(id);
        byte[] jpeg;
        try {
            jpeg = Base64.getDecoder().decode(required(data, "请选择头像！"));
        } catch (IllegalArgumentException e) {
            throw new StubServer.Refusal("头像数据有误！");
        }
        if (jpeg.length < 2 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) {
            throw new StubServer.Refusal("头像必须是JPEG图片！");
        }
        user.addProperty("avatar", "avatar/" + user.get("username").getAsString() + "_" + System.currentTimeMillis() + ".jpg");
        return member(id);
    }

    /** Gives the user of this mobile number a new six-digit password and texts it to them. */
    public synchronized String resetPassword(String mobile) {
        mobile = required(mobile, "请输入用户名！");
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("username").getAsString().equals(mobile)) {
                String password = String.format("%06d", random.nextInt(1000000));
                u.addProperty("password", password);
                record(mobile, "您的新密码是" + password + "，请登录后及时修改。");
                return "新密码已通过短信发送到您的手机！";
            }
        }
        throw new StubServer.Refusal("该用户不存在！");
    }

    private void record(String mobile, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("mobile", mobile);
        message.addProperty("text", text);
        sms.add(message);
    }

    public synchronized void feedback(String userId, String content) {
        JsonObject user = user(userId);
        if (!user.has("feedbacks")) {
            user.add("feedbacks", new JsonArray());
        }
        user.getAsJsonArray("feedbacks").add(required(content, "请输入反馈内容！"));
    }

    public synchronized JsonArray collections(String userId) {
        JsonObject user = user(userId);
        JsonArray out = new JsonArray();
        for (JsonElement e : collections) {
            if (owns(e.getAsJsonObject(), user)) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    /** Saves a like of a course (type 1) or a training item (type 3), once per item. */
    public synchronized void collect(StubRequest r) {
        JsonObject user = user(r.param("user_id"));
        String type = required(r.param("type"), "缺少收藏类型！");
        String key = type.equals("1") ? "courseId" : "targetId";
        String value = required(r.param(type.equals("1") ? "course_id" : "target_id"), "缺少收藏对象！");
        for (JsonElement e : collections) {
            JsonObject c = e.getAsJsonObject();
            if (owns(c, user) && c.get("type").getAsString().equals(type) && c.has(key)
                    && c.get(key).getAsString().equals(value)) {
                throw new StubServer.Refusal("已经收藏过了！");
            }
        }
        JsonObject item = new JsonObject();
        item.add("userId", user.get("id"));
        item.addProperty("type", Integer.parseInt(type));
        item.addProperty(key, value);
        item.addProperty(type.equals("1") ? "courseName" : "title",
                r.param(type.equals("1") ? "course_name" : "title"));
        collections.add(item);
    }

    /** The member's points summed by type (type, title, points), in the order types first appear. */
    public synchronized JsonArray points(String id) {
        JsonObject user = user(id);
        Map<String, JsonObject> byType = new LinkedHashMap<String, JsonObject>();
        for (JsonElement e : points) {
            JsonObject p = e.getAsJsonObject();
            if (owns(p, user)) {
                String type = p.get("type").getAsString();
                JsonObject sum = byType.get(type);
                if (sum == null) {
                    sum = new JsonObject();
                    sum.addProperty("type", type);
                    sum.add("title", p.get("typeName"));
                    sum.addProperty("points", 0);
                    byType.put(type, sum);
                }
                sum.addProperty("points", sum.get("points").getAsInt() + p.get("points").getAsInt());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject sum : byType.values()) {
            out.add(sum);
        }
        return out;
    }

    /** The member's point records of one type: type, title, points, date. */
    public synchronized JsonArray pointDetail(String id, String type) {
        JsonObject user = user(id);
        JsonArray out = new JsonArray();
        for (JsonElement e : points) {
            JsonObject p = e.getAsJsonObject();
            if (owns(p, user) && p.get("type").getAsString().equals(type)) {
                JsonObject row = p.deepCopy();
                row.remove("userId");
                row.remove("typeName");
                out.add(row);
            }
        }
        return out;
    }

    /** Records the invitation SMS a member sends to a mobile number. */
    public synchronized void share(String memberId, String mobile) {
        JsonObject user = user(memberId);
        mobile = required(mobile, "请输入手机号码！");
        if (!mobile.matches("1\\d{10}")) {
            throw new StubServer.Refusal("手机号码格式不正确！");
        }
        record(mobile, user.get("realName").getAsString() + "邀请您使用GQT订场，注册时填写邀请码"
                + user.get("username").getAsString() + "。");
    }

    /** Copies of the recorded SMS messages (mobile, text), oldest first. */
    public synchronized JsonArray sent() {
        return sms.deepCopy();
    }
}
