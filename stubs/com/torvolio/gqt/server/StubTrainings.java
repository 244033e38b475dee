package com.torvolio.gqt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.function.Predicate;

/**
 * Training items of the stub server (part of the backend stand-in, see StubServer): the seed's
 * "trainings" list (TrainingInfo fields plus the category "type"), listed, looked up, searched by
 * keyword and by category.
 */
final class StubTrainings {

    private StubTrainings() {
    }

    static JsonArray where(StubData data, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonObject t : data.list("trainings")) {
            if (test.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    static JsonObject one(StubData data, String id) {
        JsonArray found = where(data, t -> t.get("id").getAsString().equals(id));
        if (found.size() == 0) {
            throw new StubServer.Refusal("没有这个训练项目");
        }
        return found.get(0).getAsJsonObject();
    }

    /** Items whose title or summary holds the keyword, in any letter case. */
    static JsonArray search(StubData data, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new StubServer.Refusal("请输入搜索关键字");
        }
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        return where(data, t -> (t.get("title").getAsString() + " " + t.get("summary").getAsString())
                .toLowerCase(Locale.ROOT).contains(k));
    }
}
