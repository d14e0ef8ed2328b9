// Part of the stand-in for the app's backend, which can't be had: carpool rides (publish, search,
// mine, detail, end, delete). County codes are named from the seed's "areas" table.
package server;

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
import static server.Api.s;

final class CarpoolCodes {
    private CarpoolCodes() {
    }

    static void register(Map<String, Api.Code> codes) {
        codes.put("FBPC", CarpoolCodes::publish);
        codes.put("PCLB", CarpoolCodes::search);
        codes.put("WDPCLB", r -> {
            r.me();
            return paged(ok(""), "dataList", out(r, r.store.newest("rides", "CustID", r.uid())), r.page());
        });
        codes.put("PCXQ", CarpoolCodes::detail);
        codes.put("JSPC", CarpoolCodes::end);
        codes.put("SCPC", CarpoolCodes::delete);
    }

    /** Rides as CarpoolOrderOutBean. */
    private static List<JsonObject> out(Req r, List<JsonObject> rides) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject ride : rides) {
            JsonObject o = pick(ride, "ID", "CustID", "OutAddressDetail", "GoAddressDetail", "StartTime", "EndTime",
                    "CarType", "PhoneNumber", "Contacts", "PeopleCount", "ItemState");
            o.addProperty("OutCityName", r.store.areaName(s(ride, "OutArea")));
            o.addProperty("GoCityName", r.store.areaName(s(ride, "GoArea")));
            l.add(o);
        }
        return l;
    }

    private static JsonObject publish(Req r) {
        r.me();
        JsonObject ride = obj("CustID", r.uid(), "ItemState", "1",
                "OutArea", r.need("pOutArea", "请选择出发地"), "GoArea", r.need("pGoArea", "请选择目的地"),
                "StartTime", r.need("pStartTime", "请选择出发时间"), "EndTime", r.need("pEndTime", "请选择截止时间"),
                "PeopleCount", r.need("pPeopleCount", "请选择人数"), "Contacts", r.need("pContacts", "请输入联系人"),
                "PhoneNumber", r.need("pPhoneNumber", "请输入联系电话"), "OutAddressDetail", r.p("pOutAddressDetail"),
                "GoAddressDetail", r.p("pGoAddressDetail"), "CarType", r.p("pCarType"), "Remark", r.p("pRemark"));
        if (s(ride, "EndTime").compareTo(s(ride, "StartTime")) < 0) throw new Fail("截止时间不能早于出发时间");
        if (!s(ride, "PeopleCount").matches("[1-9]|10")) throw new Fail("同行人数须为1到10人");
        if (s(ride, "Remark").length() > 100) throw new Fail("备注不能超过100字");
        r.store.add("rides", ride);
        return ok("发布成功");
    }

    /**
     * Rides from/to the given county codes whose detail addresses contain the given texts, overlapping the
     * time window; empty fields don't filter.
     */
    private static JsonObject search(Req r) {
        String from = r.p("pOutAreaCode"), to = r.p("pGoAreaCode"), start = r.p("pStartTime"), end = r.p("pEndTime");
        String fromText = r.p("pOutAddressDetail"), toText = r.p("pGoAddressDetail");
        List<JsonObject> rides = r.store.newest("rides", x -> (from.isEmpty() || from.equals(s(x, "OutArea")))
                && (to.isEmpty() || to.equals(s(x, "GoArea")))
                && s(x, "OutAddressDetail").contains(fromText) && s(x, "GoAddressDetail").contains(toText)
                && (start.isEmpty() || s(x, "EndTime").compareTo(start) >= 0)
                && (end.isEmpty() || s(x, "StartTime").compareTo(end) <= 0));
        return listed("dataList", out(r, rides));
    }

    private static JsonObject ride(Req r) {
        JsonObject ride = r.store.byId("rides", r.p("pItemID"));
        if (ride == null) throw new Fail("拼车信息不存在");
        return ride;
    }

    private static JsonObject mine(Req r) {
        r.me();
        JsonObject ride = ride(r);
        if (!s(ride, "CustID").equals(r.uid())) throw new Fail("只能操作自己发布的拼车");
        return ride;
    }

    private static JsonObject detail(Req r) {
        JsonObject ride = ride(r);
        JsonObject o = pick(ride, "OutAddressDetail", "GoAddressDetail", "StartTime", "EndTime", "CarType",
                "PeopleCount", "PhoneNumber", "Contacts", "Remark", "ItemState");
        o.addProperty("OutProvinceCityArea", r.store.areaText(s(ride, "OutArea")));
        o.addProperty("GoProvinceCityArea", r.store.areaText(s(ride, "GoArea")));
        JsonObject d = ok("");
        d.add("itemDetail", one(o));
        return d;
    }

    private static JsonObject end(Req r) {
        JsonObject ride = mine(r);
        if ("2".equals(s(ride, "ItemState"))) throw new Fail("该拼车已结束");
        ride.addProperty("ItemState", "2");
        return ok("拼车已结束");
    }

    private static JsonObject delete(Req r) {
        r.store.t("rides").remove(mine(r));
        return ok("删除成功");
    }
}
