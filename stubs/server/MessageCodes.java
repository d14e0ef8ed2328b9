// Part of the stand-in for the app's backend, which can't be had: unread counters and the
// user's system notices (friend requests and the like).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static server.Api.Fail;
import static server.Api.Req;
import static server.Api.ok;
import static server.Api.one;
import static server.Api.paged;
import static server.Api.pick;
import static server.Api.s;

final class MessageCodes {
    private MessageCodes() {
    }

    static void register(Map<String, Api.Code> codes) {
        codes.put("HQWDXX", MessageCodes::unread);
        codes.put("XTTZLB", MessageCodes::notices);
        codes.put("SCXTTZ", MessageCodes::deleteNotices);
    }

    private static JsonObject unread(Req r) {
        SocialCodes.storePosition(r);
        String uid = r.uid();
        JsonObject counts = new JsonObject();
        counts.addProperty("SystemCount", r.store.where("notices", n -> s(n, "CustID").equals(uid) && "0".equals(s(n, "IsRead"))).size());
        counts.addProperty("NoticeCount", ChamberCodes.unreadCount(r.store, "teamNotices", uid));
        counts.addProperty("ReportCount", ChamberCodes.unreadCount(r.store, "teamReports", uid));
        JsonObject d = ok("");
        d.add("dataDetail", one(counts));
        return d;
    }

    /** The user's notices, newest first; the page returned counts as read from now on. */
    private static JsonObject notices(Req r) {
        r.me();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : r.store.newest("notices", "CustID", r.uid())) {
            JsonObject o = pick(n, "ID", "ImageUrl", "Title", "Content", "AddTime", "IsRead");
            o.add("JsonData", pick(n, "PushType", "Message", "RequestID"));
            out.add(o);
        }
        JsonObject d = paged(ok(""), "dataList", out, r.page());
        for (JsonElement e : d.getAsJsonArray("dataList")) {
            r.store.byId("notices", s(e.getAsJsonObject(), "ID")).addProperty("IsRead", "1");
        }
        return d;
    }

    private static JsonObject deleteNotices(Req r) {
        r.me();
        List<String> ids = Arrays.asList(r.need("pNewsIDs", "请选择要删除的通知").split("[,|]"));
        int before = r.store.t("notices").size();
        r.store.removeWhere("notices", n -> s(n, "CustID").equals(r.uid()) && ids.contains(s(n, "ID")));
        if (r.store.t("notices").size() == before) throw new Fail("通知不存在");
        return ok("删除成功");
    }
}
