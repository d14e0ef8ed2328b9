// Part of the stand-in for the app's backend, which can't be had: the request wrapper and the
// helpers that build the "Data" part of the protocol's answers (state/message, lists, paging).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

final class Api {
    static final int PAGE_SIZE = 10;

    private Api() {
    }

    /** One transaction code: reads the request, does its work on the store, returns "Data". */
    interface Code {
        JsonObject run(Req r);
    }

    /** A business error: answered as state "01" with this user-facing message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    /** The parsed request body and the store it works on. */
    static final class Req {
        final JsonObject body;
        final Store store;

        Req(JsonObject body, Store store) {
            this.body = body;
            this.store = store;
        }

        /** A payload field as a string, "" when absent. */
        String p(String key) {
            return s(body, key).trim();
        }

        /** A payload field that must not be empty. */
        String need(String key, String message) {
            String v = p(key);
            if (v.isEmpty()) throw new Fail(message);
            return v;
        }

        /** The 1-based page asked for. */
        int page() {
            try {
                return Math.max(1, Integer.parseInt(p("pageIndex")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** pCustID, or "0" (anonymous). */
        String uid() {
            return p("pCustID").isEmpty() ? "0" : p("pCustID");
        }

        /** The calling user; a logged-out caller gets a business error. */
        JsonObject me() {
            JsonObject u = store.byId("users", uid());
            if (u == null) throw new Fail("请先登录");
            return u;
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Success; actions pass the text to toast, queries pass "". */
    static JsonObject ok(String message) {
        JsonObject d = new JsonObject();
        d.addProperty("state", "00");
        d.addProperty("message", message);
        return d;
    }

    static JsonObject fail(String message) {
        JsonObject d = new JsonObject();
        d.addProperty("state", "01");
        d.addProperty("message", message);
        return d;
    }

    /** A new object holding the given keys of src, "" for the missing ones. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    /** pick for each row. */
    static List<JsonObject> pickAll(List<JsonObject> rows, String... keys) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows) l.add(pick(o, keys));
        return l;
    }

    /** An object from key/value pairs. */
    static JsonObject obj(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    static JsonArray arr(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /** An array of one element, or empty when item is null. */
    static JsonArray one(JsonObject item) {
        JsonArray a = new JsonArray();
        if (item != null) a.add(item);
        return a;
    }

    /** Adds pageCount, rowCount and one page of items under key to data. */
    static JsonObject paged(JsonObject data, String key, List<JsonObject> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        data.addProperty("pageCount", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        data.addProperty("rowCount", all.size());
        data.add(key, arr(all.subList(from, to)));
        return data;
    }

    /** A query answer listing everything under key as a single page. */
    static JsonObject listed(String key, List<JsonObject> all) {
        JsonObject d = ok("");
        d.addProperty("pageCount", all.isEmpty() ? 0 : 1);
        d.addProperty("rowCount", all.size());
        d.add(key, arr(all));
        return d;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
