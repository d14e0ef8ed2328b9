// Part of the stand-in for the app's backend, which can't be had: moments (posts, comments,
// likes, reports), people (profiles, search, nearby) and friends (requests, list, remarks).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
import static server.Api.s;

final class SocialCodes {
    private SocialCodes() {
    }

    static void register(Map<String, Api.Code> codes) {
        codes.put("FBPYQ", SocialCodes::sendPost);
        codes.put("PYQLB", r -> posts(r, r.store.newest("posts", p -> true)));
        codes.put("CKTRPYQ", r -> posts(r, r.store.newest("posts", "CustID", r.p("pLookCustID"))));
        codes.put("PYQXQ", SocialCodes::postDetail);
        codes.put("FBPYQPL", SocialCodes::comment);
        codes.put("SCPYQPL", SocialCodes::deleteComment);
        codes.put("DZCL", SocialCodes::like);
        codes.put("SCPYQ", SocialCodes::deletePost);
        codes.put("JBPYQ", SocialCodes::reportPost);
        codes.put("FJDR", SocialCodes::nearby);
        codes.put("CXTRXX", SocialCodes::otherInfo);
        codes.put("SSHY", SocialCodes::searchUsers);
        codes.put("TJHYSQ", SocialCodes::requestFriend);
        codes.put("TGHYSQ", SocialCodes::acceptFriend);
        codes.put("HYLB", SocialCodes::friends);
        codes.put("XGBZ", SocialCodes::setRemark);
    }

    // ---- moments ----

    private static JsonObject post(Req r, String id) {
        JsonObject p = r.store.byId("posts", id);
        if (p == null) throw new Fail("该动态已删除");
        return p;
    }

    /** A post as PyqItemOutBean. */
    private static JsonObject postOut(Store st, JsonObject p) {
        JsonObject author = st.byId("users", s(p, "CustID"));
        JsonObject o = pick(p, "ID", "CustID", "Content", "AddTime");
        JsonObject a = pick(author, "Name", "HeadImage", "Sex", "Age");
        for (String k : a.keySet()) o.add(k, a.get(k));
        String[] images = s(p, "Images").isEmpty() ? new String[0] : s(p, "Images").split("\\|");
        for (int i = 1; i <= 9; i++) o.addProperty("Image" + i, i <= images.length ? images[i - 1] : "");
        o.addProperty("CommentCount", String.valueOf(st.commentCount("pyq", s(p, "ID"))));
        o.addProperty("PraiseCount", String.valueOf(st.where("likes", l -> s(l, "PostID").equals(s(p, "ID"))).size()));
        return o;
    }

    private static JsonObject posts(Req r, List<JsonObject> rows) {
        rows.replaceAll(p -> postOut(r.store, p));
        return paged(ok(""), "dataList", rows, r.page());
    }

    private static JsonObject sendPost(Req r) {
        r.me();
        String content = r.p("pContent");
        String images = r.p("pImages");
        if (content.isEmpty() && images.isEmpty()) throw new Fail("请输入动态内容");
        if (images.split("\\|").length > 9) throw new Fail("最多上传9张图片");
        r.store.add("posts", obj("CustID", r.uid(), "Type", r.p("pType"), "Content", content, "Images", images));
        return ok("发布成功");
    }

    private static JsonObject postDetail(Req r) {
        JsonObject p = post(r, r.p("pCircleID"));
        JsonObject d = paged(ok(""), "commentList", r.store.commentsOut("pyq", s(p, "ID")), r.page());
        d.add("circleDetail", one(postOut(r.store, p)));
        return d;
    }

    private static JsonObject comment(Req r) {
        r.me();
        String id = s(post(r, r.p("pCircleID")), "ID");
        r.store.addComment("pyq", id, r.uid(), r.need("pContent", "请输入评论内容"), r.p("pRelateCustID"), r.p("pBaseCommentID"));
        return ok("评论成功");
    }

    private static JsonObject deleteComment(Req r) {
        r.me();
        r.store.deleteComment(r.p("pCommentID"), r.uid());
        return ok("删除成功");
    }

    private static JsonObject like(Req r) {
        r.me();
        String id = s(post(r, r.p("pObjectID")), "ID");
        if (!r.store.where("likes", l -> s(l, "PostID").equals(id) && s(l, "CustID").equals(r.uid())).isEmpty()) {
            throw new Fail("您已经点过赞了");
        }
        r.store.add("likes", obj("PostID", id, "CustID", r.uid()));
        return ok("点赞成功");
    }

    private static JsonObject deletePost(Req r) {
        r.me();
        JsonObject p = post(r, r.p("pCircleID"));
        if (!s(p, "CustID").equals(r.uid())) throw new Fail("只能删除自己的动态");
        String id = s(p, "ID");
        r.store.t("posts").remove(p);
        r.store.removeWhere("comments", c -> "pyq".equals(s(c, "Kind")) && id.equals(s(c, "TargetID")));
        r.store.removeWhere("likes", l -> id.equals(s(l, "PostID")));
        return ok("删除成功");
    }

    private static JsonObject reportPost(Req r) {
        r.me();
        String id = s(post(r, r.p("pCircleID")), "ID");
        r.store.add("postReports", obj("CustID", r.uid(), "CircleID", id, "Content", r.need("pContent", "请填写举报内容")));
        return ok("举报成功，我们会尽快处理");
    }

    // ---- people ----

    /** Stores the caller's position from pLng/pLat; "0","0" is no fix. */
    static void storePosition(Req r) {
        JsonObject u = r.store.byId("users", r.uid());
        String lng = r.p("pLng");
        String lat = r.p("pLat");
        try {
            if (u != null && (Double.parseDouble(lng) != 0 || Double.parseDouble(lat) != 0)) {
                u.addProperty("Lng", lng);
                u.addProperty("Lat", lat);
            }
        } catch (NumberFormatException ignored) {
            // no usable position sent
        }
    }

    /** Great-circle distance in metres, or -1 when either user has no position. */
    private static double distance(JsonObject a, JsonObject b) {
        if (s(a, "Lng").isEmpty() || s(b, "Lng").isEmpty()) return -1;
        double la1 = Math.toRadians(Double.parseDouble(s(a, "Lat"))), la2 = Math.toRadians(Double.parseDouble(s(b, "Lat")));
        double dLng = Math.toRadians(Double.parseDouble(s(b, "Lng")) - Double.parseDouble(s(a, "Lng")));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static JsonObject nearby(Req r) {
        JsonObject me = r.me();
        storePosition(r);
        List<JsonObject> others = r.store.where("users", u -> u != me && distance(me, u) >= 0);
        others.sort(Comparator.comparingDouble(u -> distance(me, u)));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : others) {
            JsonObject o = pick(u, "ID", "Name", "HeadImage", "Sex", "Age", "Declaration");
            double m = distance(me, u);
            o.addProperty("Distance", m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
            if (s(o, "Age").isEmpty()) o.addProperty("Age", "0");
            l.add(o);
        }
        return listed("dataList", l);
    }

    private static JsonObject otherInfo(Req r) {
        JsonObject u = r.store.byId("users", r.p("pLookCustID"));
        if (u == null) return listed("dataList", new ArrayList<>());
        JsonObject o = pick(u, "ID", "Name", "HeadImage", "TeamID", "LeadName", "Declaration", "PoliticalStatus",
                "PhoneNumber", "Telephone", "Email", "Company", "Post", "CompanyAddress");
        o.addProperty("IsFriend", r.store.areFriends(r.uid(), s(u, "ID")) ? "1" : "0");
        List<String> images = new ArrayList<>();
        for (JsonObject p : r.store.newest("posts", "CustID", s(u, "ID"))) {
            if (images.size() < 4 && !s(p, "Images").isEmpty()) images.add(s(p, "Images").split("\\|")[0]);
        }
        o.addProperty("CircleImages", String.join("|", images));
        return listed("dataList", Collections.singletonList(o));
    }

    private static JsonObject searchUsers(Req r) {
        String words = r.need("pName", "请输入昵称或手机号");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : r.store.where("users", u -> !s(u, "ID").equals(r.uid())
                && (s(u, "Name").contains(words) || s(u, "PhoneNumber").equals(words)))) {
            JsonObject o = pick(u, "ID", "Name", "HeadImage");
            o.addProperty("IsFriend", r.store.areFriends(r.uid(), s(u, "ID")) ? "1" : "0");
            l.add(o);
        }
        return paged(ok(""), "dataList", l, r.page());
    }

    // ---- friends ----

    private static JsonObject requestFriend(Req r) {
        JsonObject me = r.me();
        String to = r.p("pFriendCustID");
        if (to.equals(r.uid())) throw new Fail("不能添加自己为好友");
        if (r.store.byId("users", to) == null) throw new Fail("用户不存在");
        if (r.store.areFriends(r.uid(), to)) throw new Fail("你们已经是好友了");
        JsonObject req = r.store.add("friendRequests", obj("From", r.uid(), "To", to, "NickName", r.p("pNickName"), "State", "0"));
        String message = s(me, "Name") + "请求添加您为好友";
        r.store.add("notices", obj("CustID", to, "PushType", "TS002", "Message", message, "RequestID", s(req, "ID"),
                "ImageUrl", s(me, "HeadImage"), "Title", s(me, "Name"), "Content", message, "IsRead", "0"));
        return ok("好友申请已发送");
    }

    private static JsonObject acceptFriend(Req r) {
        r.me();
        JsonObject req = r.store.byId("friendRequests", r.p("pRequestID"));
        if (req == null || !s(req, "To").equals(r.uid())) throw new Fail("好友申请不存在");
        if (r.store.areFriends(s(req, "From"), r.uid())) throw new Fail("你们已经是好友了");
        req.addProperty("State", "1");
        r.store.befriend(s(req, "From"), r.uid(), s(req, "NickName"), r.p("pNickName"));
        return ok("已添加为好友");
    }

    private static JsonObject friends(Req r) {
        r.me();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : r.store.where("friends", f -> s(f, "CustID").equals(r.uid()))) {
            JsonObject o = pick(r.store.byId("users", s(f, "FriendID")), "ID", "Name", "HeadImage", "Declaration", "PhoneNumber");
            if (!s(f, "Remark").isEmpty()) o.addProperty("Name", s(f, "Remark"));
            l.add(o);
        }
        return listed("dataList", l);
    }

    private static JsonObject setRemark(Req r) {
        r.me();
        JsonObject f = r.store.friendLink(r.uid(), r.p("pFriendCustID"));
        if (f == null) throw new Fail("对方还不是您的好友");
        f.addProperty("Remark", r.p("pNickName"));
        return ok("备注修改成功");
    }
}
