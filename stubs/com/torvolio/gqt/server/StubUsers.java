package com.torvolio.gqt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stub server's users (part of the backend stand-in, see StubServer): the records of the
 * seed's "users" list, the tokens handed out at login or registration, and the SMS codes made for
 * a mobile number (no SMS gateway: the code is only kept, see sentCode). A user record holds the
 * fields of the app's User (id is a number, username the mobile number) plus password, players, feedbacks,
 * messages (title, content, read) and the push ids. Replies carry copies with the User fields and
 * the caller's token.
 */
public class StubUsers {

    /** The user fields the app's User class reads. */
    private static final String[] USER_FIELDS = {"id", "username", "realName", "avatar", "birthday", "sex", "inviteCode"};

    private final JsonArray users;
    private final Map<String, JsonObject> tokens = new HashMap<String, JsonObject>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    StubUsers(JsonArray users) {
        this.users = users;
    }

    private JsonObject byMobile(String mobile) {
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("username").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The live record of the user holding this token; refuses an unknown or missing token. */
    public synchronized JsonObject byToken(String token) {
        JsonObject user = token == null ? null : tokens.get(token);
        if (user == null) {
            throw new StubServer.Refusal("请先登录！");
        }
        return user;
    }

    /** A copy of the record's User fields with the given token. */
    public static JsonObject view(JsonObject user, String token) {
        JsonObject out = new JsonObject();
        for (String field : USER_FIELDS) {
            if (user.has(field)) {
                out.add(field, user.get(field).deepCopy());
            }
        }
        out.addProperty("token", token);
        return out;
    }

    private String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    private static String required(String value, String message) {
        if (value == null || value.trim().isEmpty()) {
            throw new StubServer.Refusal(message);
        }
        return value.trim();
    }

    public synchronized JsonObject login(String mobile, String password) {
        JsonObject user = byMobile(required(mobile, "请输入手机号！"));
        if (user == null) {
            throw new StubServer.Refusal("该手机号尚未注册！");
        }
        if (!user.get("password").getAsString().equals(password)) {
            throw new StubServer.Refusal("密码错误！");
        }
        return view(user, newToken(user));
    }

    /** True when no user has this mobile number. */
    public synchronized boolean isFree(String mobile) {
        return byMobile(required(mobile, "请输入手机号！")) == null;
    }

    /** Makes a six-digit code for the number and returns {mobile}; the code goes only by SMS. */
    public synchronized JsonObject createCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(required(mobile, "请输入手机号！"), code);
        JsonObject out = new JsonObject();
        out.addProperty("mobile", mobile.trim());
        return out;
    }

    /** The last code made for the number: the SMS that the gateway would have sent. */
    public synchronized String sentCode(String mobile) {
        return codes.get(mobile);
    }

    /** Uses up the code sent to the number; refuses a missing or different code. */
    public synchronized void useCode(String mobile, String code) {
        String sent = codes.get(required(mobile, "请输入手机号！"));
        if (sent == null) {
            throw new StubServer.Refusal("请先获取验证码！");
        }
        if (code == null || !sent.equals(code.trim())) {
            throw new StubServer.Refusal("验证码不正确，请确认！");
        }
        codes.remove(mobile.trim());
    }

    public synchronized JsonObject register(String mobile, String password, String name) {
        mobile = required(mobile, "请输入手机号！");
        if (byMobile(mobile) != null) {
            throw new StubServer.Refusal("该手机号码已经存在！");
        }
        long id = 0;
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            id = Math.max(id, u.has("id") ? u.get("id").getAsLong() : 0);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id + 1);
        user.addProperty("username", mobile);
        user.addProperty("password", required(password, "请输入密码！"));
        user.addProperty("realName", name == null ? "" : name.trim());
        user.addProperty("sex", "0");
        user.addProperty("inviteCode", "");
        users.add(user);
        return view(user, newToken(user));
    }

    /** Sets a new password for a number with the code sent to it; the code is then used up. */
    public synchronized void resetPassword(String mobile, String code, String password) {
        JsonObject user = byMobile(required(mobile, "请输入手机号！"));
        if (user == null) {
            throw new StubServer.Refusal("该手机号尚未注册！");
        }
        useCode(mobile, code);
        user.addProperty("password", required(password, "请输入密码！"));
    }

    public synchronized JsonObject changePassword(String token, String oldPassword, String password) {
        JsonObject user = byToken(token);
        if (!user.get("password").getAsString().equals(oldPassword)) {
            throw new StubServer.Refusal("原密码不正确！");
        }
        user.addProperty("password", required(password, "请输入新密码！"));
        return view(user, token);
    }

    /**
     * Stores one profile field (a field of the app's User); a mobile number must be free.
     */
    public synchronized JsonObject update(String token, String field, String value) {
        JsonObject user = byToken(token);
        value = required(value, "内容不能为空！");
        if (field.equals("username") && !value.equals(user.get("username").getAsString()) && byMobile(value) != null) {
            throw new StubServer.Refusal("该手机号码已经存在！");
        }
        user.addProperty(field, value);
        return view(user, token);
    }

    /** The mobile number of another user who invited this one; set once. */
    public synchronized JsonObject setInviteCode(String token, String code) {
        JsonObject user = byToken(token);
        code = required(code, "请输入邀请码！");
        if (user.has("inviteCode") && !user.get("inviteCode").getAsString().isEmpty()) {
            throw new StubServer.Refusal("邀请码已经设置过了！");
        }
        if (code.equals(user.get("username").getAsString()) || byMobile(code) == null) {
            throw new StubServer.Refusal("邀请码无效！");
        }
        user.addProperty("inviteCode", code);
        return view(user, token);
    }

    /** The named list of the user's record, created empty when missing. */
    private static JsonArray list(JsonObject user, String name) {
        if (!user.has(name) || !user.get(name).isJsonArray()) {
            user.add(name, new JsonArray());
        }
        return user.getAsJsonArray(name);
    }

    public synchronized JsonArray players(String token) {
        return list(byToken(token), "players").deepCopy();
    }

    public synchronized JsonArray addPlayer(String token, String name) {
        JsonArray players = list(byToken(token), "players");
        int max = 0;
        for (JsonElement e : players) {
            max = Math.max(max, Integer.parseInt(e.getAsJsonObject().get("id").getAsString()));
        }
        JsonObject player = new JsonObject();
        player.addProperty("id", String.valueOf(max + 1));
        player.addProperty("name", required(name, "请输入姓名！"));
        players.add(player);
        return players.deepCopy();
    }

    /** Renames (name given) or deletes (name null) one of the user's players. */
    public synchronized JsonArray changePlayer(String token, String playerId, String name) {
        JsonArray players = list(byToken(token), "players");
        for (int i = 0; i < players.size(); i++) {
            JsonObject player = players.get(i).getAsJsonObject();
            if (player.get("id").getAsString().equals(playerId)) {
                if (name == null) {
                    players.remove(i);
                } else {
                    player.addProperty("name", required(name, "请输入姓名！"));
                }
                return players.deepCopy();
            }
        }
        throw new StubServer.Refusal("没有这个球友！");
    }

    public synchronized void addFeedback(String token, String content) {
        list(byToken(token), "feedbacks").add(required(content, "请输入反馈内容！"));
    }

    /** The user's messages; they count as read from then on. */
    public synchronized JsonArray messages(String token) {
        JsonArray messages = list(byToken(token), "messages");
        JsonArray out = messages.deepCopy();
        for (JsonElement e : messages) {
            e.getAsJsonObject().addProperty("read", true);
        }
        return out;
    }

    public synchronized int unreadMessages(String token) {
        int n = 0;
        for (JsonElement e : list(byToken(token), "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.has("read") || !m.get("read").getAsBoolean()) {
                n++;
            }
        }
        return n;
    }

    /** Keeps the device's push ids on the user. */
    public synchronized JsonObject bindPush(String token, String userId, String channelId, String deviceType) {
        JsonObject user = byToken(token);
        JsonObject push = new JsonObject();
        push.addProperty("userId", required(userId, "缺少推送用户！"));
        push.addProperty("channelId", required(channelId, "缺少推送通道！"));
        push.addProperty("deviceType", deviceType);
        user.add("push", push);
        return view(user, token);
    }
}
