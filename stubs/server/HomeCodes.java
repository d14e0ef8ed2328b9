// Part of the stand-in for the app's backend, which can't be had: the home page, search, regions
// and their articles, investment promotion, and favourites.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

final class HomeCodes {
    /** Favourite and recommendation types: 1 region article, 2 investment article, 3 relief project. */
    private static final String[] TABLE_OF_TYPE = {"", "regionArticles", "investArticles", "projects"};

    private HomeCodes() {
    }

    static void register(Map<String, Api.Code> codes) {
        codes.put("SYXX", HomeCodes::home);
        codes.put("SYSS", HomeCodes::search);
        codes.put("CKZXGS", r -> listed("dataList", pickAll(r.store.t("regions"), "ID", "Name", "Remark", "Website")));
        codes.put("CKZXWZ", HomeCodes::regionArticles);
        codes.put("CKZXWZXQ", r -> detail(r, "1"));
        codes.put("ZSYZFLXX", HomeCodes::investHome);
        codes.put("ZSYZWZLB", HomeCodes::investArticles);
        codes.put("ZSYZWZXQ", r -> detail(r, "2"));
        codes.put("SCXM", HomeCodes::toggleFavourite);
        codes.put("WDSC", HomeCodes::favourites);
    }

    private static JsonObject object(Store st, String type, String id) {
        int t = "1".equals(type) ? 1 : "2".equals(type) ? 2 : "3".equals(type) ? 3 : 0;
        return t == 0 ? null : st.byId(TABLE_OF_TYPE[t], id);
    }

    /** A region article, investment article or relief project as OneTjOutBean; null if gone. */
    private static JsonObject tjItem(Store st, String type, String id) {
        JsonObject o = object(st, type, id);
        if (o == null) return null;
        JsonObject item = pick(o, "Title", "ImageUrl", "TypeName", "AddTime");
        item.addProperty("Type", type);
        item.addProperty("ObjectID", id);
        return item;
    }

    static int followState(Req r, String type, String id) {
        return favourite(r, type, id) == null ? 0 : 1;
    }

    private static JsonObject favourite(Req r, String type, String id) {
        for (JsonObject f : r.store.t("favourites")) {
            if (s(f, "CustID").equals(r.uid()) && s(f, "Type").equals(type) && s(f, "ObjectID").equals(id)) return f;
        }
        return null;
    }

    private static JsonObject home(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject rec : r.store.t("recommend")) {
            JsonObject item = tjItem(r.store, s(rec, "Type"), s(rec, "ObjectID"));
            if (item != null) items.add(item);
        }
        JsonObject d = paged(ok(""), "itemList", items, r.page());
        d.add("bannerList", arr(pickAll(r.store.t("homeBanners"), "ImageUrl", "JumpUrl")));
        d.add("articleList", arr(pickAll(r.store.t("headlines"), "ID", "Title")));
        return d;
    }

    private static JsonObject search(Req r) {
        String words = r.need("pTitle", "请输入搜索内容");
        List<JsonObject> items = new ArrayList<>();
        for (int t = 1; t <= 3; t++) {
            for (JsonObject o : r.store.newest(TABLE_OF_TYPE[t], x -> true)) {
                if (s(o, "Title").contains(words)) items.add(tjItem(r.store, String.valueOf(t), s(o, "ID")));
            }
        }
        return listed("itemList", items);
    }

    private static JsonObject regionArticles(Req r) {
        List<JsonObject> l = r.store.newest("regionArticles",
                a -> s(a, "RegionID").equals(r.p("pRegionID")) && s(a, "Type").equals(r.p("pType")));
        return paged(ok(""), "dataList", pickAll(l, "ID", "Title", "ImageUrl", "AddTime"), r.page());
    }

    /** Article detail, sent as both articleDetail and articlDetail. */
    private static JsonObject detail(Req r, String type) {
        JsonObject a = object(r.store, type, r.p("pArticleID"));
        if (a == null) throw new Fail("文章不存在");
        JsonObject o = pick(a, "ID", "Title", "Content", "AddTime", "TypeName");
        o.addProperty("ItemState", s(a, "ItemState").isEmpty() ? "0" : s(a, "ItemState"));
        o.addProperty("FollowState", followState(r, type, s(a, "ID")));
        JsonObject d = ok("");
        d.add("articleDetail", one(o));
        d.add("articlDetail", one(o));
        return d;
    }

    private static JsonObject investHome(Req r) {
        JsonObject d = ok("");
        d.add("bannerList", arr(pickAll(r.store.t("investBanners"), "ImageUrl", "JumpUrl")));
        List<JsonObject> items = r.store.newest("investArticles", a -> "1".equals(s(a, "Recommend")));
        d.add("itemList", arr(pickAll(items, "ID", "Title", "ImageUrl", "AddTime", "TypeName")));
        return d;
    }

    private static JsonObject investArticles(Req r) {
        String state = r.p("pItemState");
        List<JsonObject> l = r.store.newest("investArticles",
                a -> s(a, "Type").equals(r.p("pType")) && (state.isEmpty() || s(a, "ItemState").equals(state)));
        return paged(ok(""), "dataList", pickAll(l, "ID", "Title", "ImageUrl", "AddTime", "TypeName", "ItemState"), r.page());
    }

    private static JsonObject toggleFavourite(Req r) {
        r.me();
        String type = r.p("pType");
        String id = r.p("pObjectID");
        if (object(r.store, type, id) == null) throw new Fail("收藏的内容不存在");
        JsonObject f = favourite(r, type, id);
        if (f != null) {
            r.store.t("favourites").remove(f);
            return ok("已取消收藏");
        }
        r.store.add("favourites", obj("CustID", r.uid(), "Type", type, "ObjectID", id));
        return ok("收藏成功");
    }

    private static JsonObject favourites(Req r) {
        r.me();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject f : r.store.newest("favourites", "CustID", r.uid())) {
            JsonObject item = tjItem(r.store, s(f, "Type"), s(f, "ObjectID"));
            if (item != null) items.add(item);
        }
        return paged(ok(""), "dataList", items, r.page());
    }
}
