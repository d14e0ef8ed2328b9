// Part of the stand-in for the app's backend, which can't be had: the in-memory store. Every
// entity is a JsonObject whose keys are the field names the app reads; what only the back office
// creates (regions, articles, chamber, projects, gifts, the version, seed users) comes from seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static server.Api.obj;
import static server.Api.s;

final class Store {
    final String base;                  // http://127.0.0.1:<port>
    final JsonObject version;           // BBJC answer
    final JsonObject areas;             // county code -> [province, city, county]
    final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Path seedFiles = Paths.get("stubs/server/files");
    private final Path uploads;
    private int nextId = 1000;

    private Store(String seedText, String base) throws IOException {
        this.base = base;
        this.uploads = Files.createTempDirectory("esh-uploads");
        JsonObject seed = JsonParser.parseString(seedText).getAsJsonObject();
        version = seed.getAsJsonObject("version");
        areas = seed.getAsJsonObject("areas");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray() || e.getKey().equals("friends")) continue;
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject();
                t(e.getKey()).add(o);
                try {
                    nextId = Math.max(nextId, Integer.parseInt(s(o, "ID")) + 1);
                } catch (NumberFormatException ignored) {
                    // non-numeric or absent IDs don't affect the counter
                }
            }
        }
        if (seed.has("friends")) {
            for (JsonElement pair : seed.getAsJsonArray("friends")) {
                JsonArray p = pair.getAsJsonArray();
                befriend(p.get(0).getAsString(), p.get(1).getAsString(), "", "");
            }
        }
    }

    /** Reads stubs/server/seed.json (paths are relative to the repo root, where every command runs). */
    static Store load(String base) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        return new Store(text.replace("{base}", base), base);
    }

    // ---- tables ----

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return t(table).stream().filter(test).collect(Collectors.toList());
    }

    /** Rows of table that pass test, newest first: by AddTime, and of the same time the last added first. */
    List<JsonObject> newest(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = where(table, test);
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "AddTime")).reversed());
        return rows;
    }

    /** Rows of table whose key equals value, newest first. */
    List<JsonObject> newest(String table, String key, String value) {
        return newest(table, o -> value.equals(s(o, key)));
    }

    JsonObject byId(String table, String id) {
        for (JsonObject o : t(table)) if (s(o, "ID").equals(id)) return o;
        return null;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    /** Appends row to table, giving it an ID and an AddTime when it has none. */
    JsonObject add(String table, JsonObject row) {
        if (!row.has("ID")) row.addProperty("ID", newId());
        if (!row.has("AddTime")) row.addProperty("AddTime", Api.now());
        t(table).add(row);
        return row;
    }

    void removeWhere(String table, Predicate<JsonObject> test) {
        t(table).removeIf(test);
    }

    // ---- users, friends, teams, areas ----

    JsonObject userByPhone(String phone) {
        for (JsonObject u : t("users")) if (s(u, "PhoneNumber").equals(phone)) return u;
        return null;
    }

    String name(String userId) {
        return s(byId("users", userId), "Name");
    }

    /** The link "owner has friend" with owner's remark, or null. */
    JsonObject friendLink(String owner, String friend) {
        for (JsonObject f : t("friends")) {
            if (s(f, "CustID").equals(owner) && s(f, "FriendID").equals(friend)) return f;
        }
        return null;
    }

    boolean areFriends(String a, String b) {
        return friendLink(a, b) != null;
    }

    void befriend(String a, String b, String remarkOfA, String remarkOfB) {
        if (areFriends(a, b)) return;
        add("friends", obj("CustID", a, "FriendID", b, "Remark", remarkOfA));
        add("friends", obj("CustID", b, "FriendID", a, "Remark", remarkOfB));
    }

    String teamName(String teamId) {
        return s(byId("teams", teamId), "Name");
    }

    /** Members of a team; the root team "1" counts the members of all its branches too. */
    List<JsonObject> teamMembers(String teamId) {
        return where("users", u -> {
            String t = s(u, "TeamID");
            return !t.isEmpty() && (t.equals(teamId) || "1".equals(teamId) && "1".equals(s(byId("teams", t), "ParentID")));
        });
    }

    /** "湖北省恩施土家族苗族自治州恩施市" for a county code; the code itself when unknown. */
    String areaText(String code) {
        return areas.has(code) ? String.join("", parts(code)) : code;
    }

    /** The county (or city) name for a code; the code itself when unknown. */
    String areaName(String code) {
        return areas.has(code) ? parts(code).get(2) : code;
    }

    private List<String> parts(String code) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : areas.getAsJsonArray(code)) l.add(e.getAsString());
        return l;
    }

    // ---- uploads and static files ----

    /** Saves bytes under a fresh name ending in ext and returns the URL that serves them. */
    String saveUpload(byte[] bytes, String ext, String originalName) throws IOException {
        String file = "u" + newId() + ext;
        Files.write(uploads.resolve(file), bytes);
        String url = base + "/files/" + file;
        add("uploads", obj("FileUrl", url, "FileName", originalName.isEmpty() ? file : originalName,
                "FileSize", (bytes.length + 1023) / 1024 + "KB"));
        return url;
    }

    /** The bytes served as /files/<name>: an upload or a file of stubs/server/files; null when there is none. */
    byte[] file(String name) throws IOException {
        if (!name.matches("[A-Za-z0-9._-]+")) return null;
        if (Files.isRegularFile(uploads.resolve(name))) return Files.readAllBytes(uploads.resolve(name));
        return Files.isRegularFile(seedFiles.resolve(name)) ? Files.readAllBytes(seedFiles.resolve(name)) : null;
    }

    JsonObject uploadByUrl(String url) {
        for (JsonObject u : t("uploads")) if (s(u, "FileUrl").equals(url)) return u;
        return null;
    }

    // ---- threaded comments (posts "pyq" and relief projects "fp") ----

    /**
     * Adds a comment: a top-level one when baseId is "0" or empty, otherwise a reply in that
     * comment's thread, addressed to relateId when that is a user.
     */
    void addComment(String kind, String targetId, String userId, String content, String relateId, String baseId) {
        if (baseId.isEmpty() || "0".equals(baseId)) {
            JsonObject c = obj("Kind", kind, "TargetID", targetId, "CustID", userId, "Content", content);
            c.add("Replies", new JsonArray());
            add("comments", c);
            return;
        }
        JsonObject base = byId("comments", baseId);
        if (base == null || !kind.equals(s(base, "Kind")) || !targetId.equals(s(base, "TargetID"))) {
            throw new Api.Fail("评论不存在");
        }
        JsonObject reply = obj("id", newId(), "ct", content, "cid", userId,
                "rid", byId("users", relateId) == null ? "" : relateId);
        base.getAsJsonArray("Replies").add(reply);
    }

    /** Top-level comments of a target, newest first. */
    private List<JsonObject> comments(String kind, String targetId) {
        return newest("comments", c -> kind.equals(s(c, "Kind")) && targetId.equals(s(c, "TargetID")));
    }

    /** Comments plus replies on a target. */
    int commentCount(String kind, String targetId) {
        int n = 0;
        for (JsonObject c : comments(kind, targetId)) n += 1 + c.getAsJsonArray("Replies").size();
        return n;
    }

    /** A target's comments, newest first, as CommentOutBean. */
    List<JsonObject> commentsOut(String kind, String targetId) {
        List<JsonObject> l = comments(kind, targetId);
        l.replaceAll(this::commentOut);
        return l;
    }

    /** A comment as CommentOutBean, its replies as CommenDetail {id, ct, cid, cn, rid, rn}. */
    private JsonObject commentOut(JsonObject c) {
        JsonObject author = byId("users", s(c, "CustID"));
        JsonObject o = Api.pick(c, "ID", "CustID", "AddTime", "Content");
        o.addProperty("Name", s(author, "Name"));
        o.addProperty("HeadImage", s(author, "HeadImage"));
        JsonArray replies = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("Replies")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("cn", name(s(r, "cid")));
            r.addProperty("rn", name(s(r, "rid")));
            replies.add(r);
        }
        o.add("CommenDetail", replies);
        return o;
    }

    /** Deletes a comment or a reply by its ID if userId wrote it. */
    void deleteComment(String commentId, String userId) {
        for (Iterator<JsonObject> it = t("comments").iterator(); it.hasNext(); ) {
            JsonObject c = it.next();
            if (s(c, "ID").equals(commentId)) {
                if (!s(c, "CustID").equals(userId)) throw new Api.Fail("只能删除自己的评论");
                it.remove();
                return;
            }
            for (Iterator<JsonElement> r = c.getAsJsonArray("Replies").iterator(); r.hasNext(); ) {
                JsonObject reply = r.next().getAsJsonObject();
                if (s(reply, "id").equals(commentId)) {
                    if (!s(reply, "cid").equals(userId)) throw new Api.Fail("只能删除自己的评论");
                    r.remove();
                    return;
                }
            }
        }
        throw new Api.Fail("评论不存在");
    }
}
