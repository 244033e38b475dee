package com.torvolio.gqt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The older score cards' data in the stub server (part of the backend stand-in, see StubServer):
 * the seed's "scoreCourts", the halves of each course (courseId, code, name and, for their nine
 * fairways in order, "par" and the distances from the golden, blue, white and red tees, with an
 * optional "strategy" text each), "scorePlayers" (memberId, name, teeColor) and "scoreCards", the
 * saved cards (id, memberId, date, teeColor, scoreType, outCourse, inCourse and players, each
 * with the holes played).
 */
public class StubScores {

    private static final String[] TEES = {"golden", "blue", "white", "red"};

    private final JsonArray courts;
    private final JsonArray players;
    private final JsonArray cards;

    StubScores(JsonArray courts, JsonArray players, JsonArray cards) {
        this.courts = courts;
        this.players = players;
        this.cards = cards;
    }

    /** The halves of the course as CourseInfo records (the course id, name and code). */
    public synchronized JsonArray courts(String courseId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : courts) {
            JsonObject court = e.getAsJsonObject();
            if (court.get("courseId").getAsString().equals(courseId)) {
                JsonObject info = new JsonObject();
                info.addProperty("id", Long.valueOf(courseId));
                info.addProperty("name", court.get("name").getAsString());
                info.addProperty("code", court.get("code").getAsString());
                out.add(info);
            }
        }
        if (out.size() == 0) {
            throw new StubServer.Refusal("该球场暂无记分卡！");
        }
        return out;
    }

    /**
     * The fairways of the course's halves in order; the n-th fairway (from 1) of the course has
     * the id courseId * 100 + n.
     */
    public synchronized JsonArray fairways(String courseId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : courts) {
            JsonObject court = e.getAsJsonObject();
            if (!court.get("courseId").getAsString().equals(courseId)) {
                continue;
            }
            for (int i = 0; i < court.getAsJsonArray("par").size(); i++) {
                JsonObject fairway = new JsonObject();
                fairway.addProperty("id", Long.parseLong(courseId) * 100 + out.size() + 1);
                fairway.addProperty("courseCode", court.get("code").getAsString());
                fairway.addProperty("par", court.getAsJsonArray("par").get(i).getAsInt());
                for (String tee : TEES) {
                    fairway.addProperty(tee + "Distance", court.getAsJsonArray(tee).get(i).getAsString());
                }
                JsonArray strategy = court.getAsJsonArray("strategy");
                fairway.addProperty("strategy", strategy == null ? "" : strategy.get(i).getAsString());
                fairway.addProperty("picUrl", "pics/fairway" + fairway.get("id").getAsLong() + ".png");
                out.add(fairway);
            }
        }
        return out;
    }

    public synchronized JsonObject fairway(String id) {
        try {
            for (JsonElement e : fairways(String.valueOf(Long.parseLong(id) / 100))) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        } catch (RuntimeException e) {
            // an id that is no number or of a course without halves: no such fairway
        }
        throw new StubServer.Refusal("没有该球道！");
    }

    public synchronized JsonArray players(String memberId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : players) {
            if (e.getAsJsonObject().get("memberId").getAsString().equals(memberId)) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    /**
     * Keeps the player in the member's list (a player of the same name gets the new tee); the
     * number of the member's players.
     */
    public synchronized int addPlayer(String memberId, String name, String teeColor) {
        if (name == null || name.trim().isEmpty()) {
            throw new StubServer.Refusal("球员姓名不能为空！");
        }
        for (JsonElement e : players) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("memberId").getAsString().equals(memberId) && p.get("name").getAsString().equals(name)) {
                p.addProperty("teeColor", teeColor);
                return players(memberId).size();
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("memberId", Long.valueOf(memberId));
        p.addProperty("name", name);
        p.addProperty("teeColor", teeColor);
        players.add(p);
        return players(memberId).size();
    }

    /** The member's saved cards, newest date first. */
    public synchronized JsonArray cards(String memberId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cards) {
            if (e.getAsJsonObject().get("memberId").getAsString().equals(memberId)) {
                out.add(e.deepCopy());
            }
        }
        java.util.List<JsonElement> sorted = out.asList();
        sorted.sort((a, b) -> b.getAsJsonObject().get("date").getAsString()
                .compareTo(a.getAsJsonObject().get("date").getAsString()));
        return out;
    }

    private int indexOf(String id) {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                return i;
            }
        }
        throw new StubServer.Refusal("没有该记分卡！");
    }

    public synchronized JsonObject card(String id) {
        return cards.get(indexOf(id)).deepCopy().getAsJsonObject();
    }

    /**
     * Saves the card (JSON): with an id over the member's card of that id, else as a new card with
     * the next id. Returns it as saved.
     */
    public synchronized JsonObject save(String json) {
        JsonObject card = JsonParser.parseString(json).getAsJsonObject();
        if (card.has("id")) {
            int at = indexOf(card.get("id").getAsString());
            checkOwner(at, card.get("memberId").getAsString());
            cards.set(at, card);
        } else {
            long next = 1;
            for (JsonElement e : cards) {
                next = Math.max(next, e.getAsJsonObject().get("id").getAsLong() + 1);
            }
            card.addProperty("id", next);
            cards.add(card);
        }
        return card.deepCopy();
    }

    public synchronized void remove(String id, String memberId) {
        int at = indexOf(id);
        checkOwner(at, memberId);
        cards.remove(at);
    }

    private void checkOwner(int at, String memberId) {
        if (!cards.get(at).getAsJsonObject().get("memberId").getAsString().equals(memberId)) {
            throw new StubServer.Refusal("这不是您的记分卡！");
        }
    }
}
