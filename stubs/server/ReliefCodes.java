// Part of the stand-in for the app's backend, which can't be had: poverty-relief projects, their
// comments, gift tiers and supporters, and the user's orders. Payment never completes here: orders
// stay unpaid (state 1); totals are the seed's.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Api.Fail;
import static server.Api.Req;
import static server.Api.arr;
import static server.Api.listed;
import static server.Api.obj;
import static server.Api.ok;
import static server.Api.one;
import static server.Api.paged;
import static server.Api.pick;
import static server.Api.pickAll;
import static server.Api.s;

final class ReliefCodes {
    private ReliefCodes() {
    }

    static void register(Map<String, Api.Code> codes) {
        codes.put("FPSY", ReliefCodes::home);
        codes.put("FPXMLB", r -> projectList(r, r.store.newest("projects", "TypeID", r.p("pTypeID"))));
        codes.put("FPXMXQ", ReliefCodes::detail);
        codes.put("FPFBPL", ReliefCodes::comment);
        codes.put("XMCYRY", ReliefCodes::supporters);
        codes.put("FPLBXX", ReliefCodes::gifts);
        codes.put("FPXD", ReliefCodes::placeOrder);
        codes.put("ZFBZF", ReliefCodes::payString);
        codes.put("WDCYFPDDLB", ReliefCodes::myOrders);
        codes.put("WDCYFPDDXQ", ReliefCodes::orderDetail);
        codes.put("WDCYFPXMLB", ReliefCodes::myProjects);
    }

    private static JsonObject project(Req r, String id) {
        JsonObject p = r.store.byId("projects", id);
        if (p == null) throw new Fail("项目不存在");
        return p;
    }

    private static JsonObject home(Req r) {
        JsonObject d = ok("");
        d.add("bannerList", arr(pickAll(r.store.t("reliefBanners"), "ImageUrl", "JumpUrl")));
        d.add("typeList", arr(pickAll(r.store.t("reliefTypes"), "ID", "Title", "ImageUrl")));
        d.add("itemList", arr(pickAll(r.store.newest("projects", p -> true), "ID", "Title", "ImageUrl", "AddTime", "TypeName")));
        return d;
    }

    private static JsonObject projectList(Req r, List<JsonObject> projects) {
        return paged(ok(""), "dataList", pickAll(projects, "ID", "Title", "ImageUrl", "AddTime", "TypeName", "ItemState"), r.page());
    }

    private static JsonObject detail(Req r) {
        JsonObject p = project(r, r.p("pItemID"));
        JsonObject item = pick(p, "ID", "Title", "Content", "AddTime", "TypeName", "TargetMoney", "ItemState", "MoneyList",
                "RealMoney", "JoinCount");
        item.addProperty("FollowState", HomeCodes.followState(r, "3", s(p, "ID")));
        JsonObject d = paged(ok(""), "commentList", r.store.commentsOut("fp", s(p, "ID")), r.page());
        d.add("itemDetail", one(item));
        return d;
    }

    private static JsonObject comment(Req r) {
        r.me();
        String id = s(project(r, r.p("pItemID")), "ID");
        r.store.addComment("fp", id, r.uid(), r.need("pContent", "请输入评论内容"), r.p("pRelateCustID"), r.p("pBaseCommentID"));
        return ok("评论成功");
    }

    private static JsonObject supporters(Req r) {
        JsonObject p = project(r, r.p("pItemID"));
        List<JsonObject> l = new ArrayList<>();
        for (String id : s(p, "Supporters").split("\\|")) {
            JsonObject u = r.store.byId("users", id);
            if (u != null) l.add(pick(u, "ID", "Name", "HeadImage"));
        }
        return listed("dataList", l);
    }

    private static JsonObject giftOut(JsonObject g) {
        return pick(g, "ID", "Title", "Content", "Money", "Image1", "Image2", "Image3", "Image4", "Image5", "Image6", "JoinCount");
    }

    private static JsonObject gifts(Req r) {
        JsonObject p = project(r, r.p("pItemID"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : r.store.where("gifts", g -> s(g, "ItemID").equals(s(p, "ID")))) l.add(giftOut(g));
        JsonObject d = listed("dataList", l);
        d.addProperty("oWuSiGiftCount", Integer.parseInt(s(p, "DonorCount")));
        return d;
    }

    private static JsonObject placeOrder(Req r) {
        r.me();
        JsonObject p = project(r, r.p("pItemID"));
        if (!"1".equals(s(p, "ItemState"))) throw new Fail("该项目已结束");
        BigDecimal money;
        try {
            money = new BigDecimal(r.p("pMoney")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0) throw new Fail("请输入正确的金额");
        String giftId = r.p("pGiftID").isEmpty() ? "0" : r.p("pGiftID");
        JsonObject order = obj("CustID", r.uid(), "ItemID", s(p, "ID"), "GiftID", giftId, "GiftCount", "0",
                "Money", money.toPlainString(), "Remark", r.p("pRemark"), "OrderState", "1");
        if (!"0".equals(giftId)) {
            JsonObject g = r.store.byId("gifts", giftId);
            if (g == null || !s(g, "ItemID").equals(s(p, "ID"))) throw new Fail("礼包不存在");
            JsonObject a = r.store.byId("addresses", r.p("pAddressID"));
            if (a == null || !s(a, "CustID").equals(r.uid())) throw new Fail("请选择收货地址");
            order.addProperty("GiftCount", r.p("pGiftCount").matches("[1-9]\\d*") ? r.p("pGiftCount") : "1");
            order.addProperty("AddrName", s(a, "Name"));
            order.addProperty("AddrPhone", s(a, "PhoneNumber"));
            order.addProperty("AddrDetail", r.store.areaText(s(a, "AreaCode")) + s(a, "DetailAddress"));
        }
        String id = r.store.newId();
        order.addProperty("ID", id);
        order.addProperty("OrderNo", "FP" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        r.store.add("orders", order);
        JsonObject d = ok("下单成功");
        d.addProperty("oOrderNo", s(order, "OrderNo"));
        return d;
    }

    private static JsonObject payString(Req r) {
        r.me();
        List<JsonObject> l = r.store.where("orders", o -> s(o, "OrderNo").equals(r.p("pOrderNo")) && s(o, "CustID").equals(r.uid()));
        if (l.isEmpty()) throw new Fail("订单不存在");
        JsonObject o = l.get(0);
        if (!"1".equals(s(o, "OrderState"))) throw new Fail("该订单无需支付");
        JsonObject d = ok("");
        d.addProperty("orderString", "out_trade_no=" + s(o, "OrderNo") + "&total_amount=" + s(o, "Money")
                + "&subject=" + s(r.store.byId("projects", s(o, "ItemID")), "Title") + "&seller=stand-in");
        return d;
    }

    private static JsonObject myOrders(Req r) {
        r.me();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : r.store.newest("orders", "CustID", r.uid())) {
            JsonObject p = r.store.byId("projects", s(o, "ItemID"));
            JsonObject g = r.store.byId("gifts", s(o, "GiftID"));
            JsonObject row = pick(o, "ID", "Money", "OrderState");
            row.addProperty("Title", s(p, "Title"));
            row.addProperty("Content", g == null ? "无私扶贫" : s(g, "Title") + " x" + s(o, "GiftCount"));
            row.addProperty("ImageUrl", g == null || s(g, "Image1").isEmpty() ? s(p, "ImageUrl") : s(g, "Image1"));
            l.add(row);
        }
        return paged(ok(""), "dataList", l, r.page());
    }

    private static JsonObject orderDetail(Req r) {
        r.me();
        JsonObject o = r.store.byId("orders", r.p("pHelpCustID"));
        if (o == null || !s(o, "CustID").equals(r.uid())) throw new Fail("订单不存在");
        JsonObject g = r.store.byId("gifts", s(o, "GiftID"));
        JsonObject d = ok("");
        d.add("itemDetail", one(pick(r.store.byId("projects", s(o, "ItemID")), "ID", "Title", "ImageUrl")));
        d.add("addressDetail", one(g == null ? null : obj("Name", s(o, "AddrName"), "PhoneNumber", s(o, "AddrPhone"),
                "DetailAddress", s(o, "AddrDetail"))));
        d.add("giftDetail", one(g == null ? null : giftOut(g)));
        return d;
    }

    private static JsonObject myProjects(Req r) {
        r.me();
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject o : r.store.newest("orders", "CustID", r.uid())) ids.add(s(o, "ItemID"));
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids) {
            JsonObject p = r.store.byId("projects", id);
            if (p != null) l.add(pick(p, "ID", "Title", "ImageUrl", "AddTime", "TypeName", "ItemState"));
        }
        return paged(ok(""), "dataList", l, r.page());
    }
}
