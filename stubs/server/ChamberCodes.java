// Part of the stand-in for the app's backend, which can't be had: the chamber of commerce (root
// team "1" and its branches, members, files) and the notices and reports sent to its members.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Api.Fail;
import static server.Api.Req;
import static server.Api.listed;
import static server.Api.obj;
import static server.Api.ok;
import static server.Api.one;
import static server.Api.paged;
import static server.Api.pick;
import static server.Api.pickAll;
import static server.Api.s;

final class ChamberCodes {
    private ChamberCodes() {
    }

    static void register(Map<String, Api.Code> codes) {
        codes.put("HQSHXX", ChamberCodes::team);
        codes.put("HQDFSHLB", ChamberCodes::branches);
        codes.put("HQSHZL", r -> listed("dataList", pickAll(r.store.newest("teamFiles", "TeamID", r.p("pTeamID")),
                "FileName", "FileSize", "FileUrl", "AddTime")));
        codes.put("SHCYLB", ChamberCodes::members);
        codes.put("TJTZ", ChamberCodes::sendNotice);
        codes.put("SDTZLB", r -> received(r, "teamNotices", "Title"));
        codes.put("TZXQ", ChamberCodes::noticeDetail);
        codes.put("TJHB", ChamberCodes::sendReport);
        codes.put("SDHBLB", r -> received(r, "teamReports", "ReportTitle"));
        codes.put("HBXQ", ChamberCodes::reportDetail);
    }

    /** The root counts its branches, a branch its members. */
    private static String peopleCount(Store st, JsonObject team) {
        String id = s(team, "ID");
        return String.valueOf("1".equals(id) ? st.where("teams", t -> id.equals(s(t, "ParentID"))).size() : st.teamMembers(id).size());
    }

    private static JsonObject team(Req r) {
        JsonObject t = r.store.byId("teams", r.p("pTeamID"));
        if (t == null) throw new Fail("商会不存在");
        JsonObject o = pick(t, "ID", "Name", "HeadImage", "Remark", "Address", "TeamImages", "Website");
        o.addProperty("PeopleCount", peopleCount(r.store, t));
        JsonObject d = ok("");
        d.add("teamDetail", one(o));
        return d;
    }

    private static JsonObject branches(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : r.store.where("teams", t -> "1".equals(s(t, "ParentID")))) {
            JsonObject o = pick(t, "ID", "Name", "HeadImage");
            o.addProperty("PeopleCount", peopleCount(r.store, t));
            l.add(o);
        }
        return listed("dataList", l);
    }

    /** A user as ShMemberOutBean. */
    private static JsonObject member(JsonObject u) {
        return obj("CustID", s(u, "ID"), "RealName", s(u, "Name"), "HeadImage", s(u, "HeadImage"), "LeadName", s(u, "LeadName"));
    }

    private static JsonObject members(Req r) {
        JsonArray leads = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonObject u : r.store.teamMembers(r.p("pTeamID"))) (s(u, "LeadName").isEmpty() ? others : leads).add(member(u));
        JsonObject d = ok("");
        d.add("leadList", leads);
        d.add("memberList", others);
        return d;
    }

    // ---- notices and reports: rows carry Readers {userId: "0" unread / "1" read} ----

    static int unreadCount(Store st, String table, String uid) {
        return st.where(table, n -> "0".equals(s(n.getAsJsonObject("Readers"), uid))).size();
    }

    /** Recipients from pMemberIDs ("id|id"); when none are given, the team's members but the sender. */
    private static JsonObject readers(Req r, String teamId) {
        JsonObject readers = new JsonObject();
        for (String id : r.p("pMemberIDs").split("\\|")) {
            if (r.store.byId("users", id.trim()) != null) readers.addProperty(id.trim(), "0");
        }
        if (readers.size() == 0) {
            for (JsonObject u : r.store.teamMembers(teamId)) {
                if (!s(u, "ID").equals(r.uid())) readers.addProperty(s(u, "ID"), "0");
            }
        }
        if (readers.size() == 0) throw new Fail("请选择接收成员");
        return readers;
    }

    private static JsonObject sendNotice(Req r) {
        r.me();
        String teamId = r.need("pTeamID", "请选择商会");
        JsonObject n = obj("SenderID", r.uid(), "TeamID", teamId, "Title", r.need("pTitle", "请输入通知标题"),
                "Content", r.need("pContent", "请输入通知内容"), "StartTime", r.p("pStartTime"), "EndTime", r.p("pEndTime"));
        n.add("Readers", readers(r, teamId));
        r.store.add("teamNotices", n);
        return ok("通知已发送");
    }

    private static JsonObject sendReport(Req r) {
        JsonObject me = r.me();
        String teamId = r.need("pTeamID", "请选择商会");
        String content = r.need("pContent", "请输入汇报内容");
        r.need("pMemberIDs", "请添加汇报成员");
        JsonArray annexes = new JsonArray();
        for (String item : r.p("pAnnexList").split("\\|")) {
            if (item.trim().isEmpty()) continue;
            String url = item.split(",")[0].trim();
            String size = item.contains(",") ? item.substring(item.indexOf(',') + 1).trim() : "0";
            JsonObject up = r.store.uploadByUrl(url);
            annexes.add(obj("FileUrl", url, "FileSize", size.matches("\\d+") ? size + "KB" : size,
                    "FileName", up != null ? s(up, "FileName") : url.substring(url.lastIndexOf('/') + 1)));
        }
        JsonObject rep = obj("SenderID", r.uid(), "TeamID", teamId, "ReportTitle", s(me, "Name") + "的汇报", "Content", content);
        rep.add("Annexes", annexes);
        rep.add("Readers", readers(r, teamId));
        r.store.add("teamReports", rep);
        return ok("汇报已提交");
    }

    /** Notices or reports received by the caller, newest first, with IsRead. */
    private static JsonObject received(Req r, String table, String titleKey) {
        r.me();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : r.store.newest(table, x -> x.getAsJsonObject("Readers").has(r.uid()))) {
            JsonObject o = pick(n, "ID", titleKey, "Content", "StartTime", "EndTime", "AddTime");
            o.addProperty("IsRead", s(n.getAsJsonObject("Readers"), r.uid()));
            l.add(o);
        }
        return paged(ok(""), "dataList", l, r.page());
    }

    /** A notice or report the caller sent or received, marked read; as ShNoDetailOutBean. */
    private static JsonObject detail(Req r, String table, String id) {
        r.me();
        JsonObject n = r.store.byId(table, id);
        if (n == null || !n.getAsJsonObject("Readers").has(r.uid()) && !s(n, "SenderID").equals(r.uid())) {
            throw new Fail("内容不存在");
        }
        if (n.getAsJsonObject("Readers").has(r.uid())) n.getAsJsonObject("Readers").addProperty(r.uid(), "1");
        return n;
    }

    private static JsonObject detailOut(Store st, JsonObject n, String title, String start) {
        JsonObject sender = st.byId("users", s(n, "SenderID"));
        return obj("HeadImage", s(sender, "HeadImage"), "RealName", s(sender, "Name"), "LeadName", s(sender, "LeadName"),
                "PhoneNumber", s(sender, "PhoneNumber"), "Title", title, "StartTime", start,
                "EndTime", s(n, "EndTime"), "Content", s(n, "Content"));
    }

    private static JsonObject noticeDetail(Req r) {
        JsonObject n = detail(r, "teamNotices", r.p("pNoticeID"));
        JsonObject d = ok("");
        d.add("noticeDetail", one(detailOut(r.store, n, s(n, "Title"), s(n, "StartTime"))));
        return d;
    }

    private static JsonObject reportDetail(Req r) {
        JsonObject n = detail(r, "teamReports", r.p("pReportID"));
        JsonObject d = ok("");
        d.add("reportDetail", one(detailOut(r.store, n, s(n, "ReportTitle"), s(n, "AddTime"))));
        d.add("annexList", n.getAsJsonArray("Annexes").deepCopy());
        return d;
    }
}
