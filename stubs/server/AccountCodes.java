// Part of the stand-in for the app's backend, which can't be had: version check, SMS codes,
// registration and login, the user's own profile, uploads, and delivery addresses.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static server.Api.Fail;
import static server.Api.Req;
import static server.Api.listed;
import static server.Api.obj;
import static server.Api.ok;
import static server.Api.one;
import static server.Api.pick;
import static server.Api.s;

final class AccountCodes {
    private static final Random RANDOM = new Random();

    private AccountCodes() {
    }

    static void register(Map<String, Api.Code> codes) {
        codes.put("BBJC", AccountCodes::version);
        codes.put("FSYZM", AccountCodes::sendCode);
        codes.put("JYYZM", AccountCodes::checkCode);
        codes.put("YHZC", AccountCodes::register);
        codes.put("YHDL", AccountCodes::login);
        codes.put("HQYHXX", AccountCodes::userInfo);
        codes.put("SCTP", AccountCodes::uploadImage);
        codes.put("SCWJ", AccountCodes::uploadFile);
        codes.put("SQSMRZ", AccountCodes::realName);
        codes.put("SCTX", AccountCodes::setAvatar);
        codes.put("XGYHXX", AccountCodes::editProfile);
        codes.put("XGMM", AccountCodes::changePassword);
        codes.put("XGSJH", AccountCodes::changePhone);
        codes.put("TJSHDZ", AccountCodes::saveAddress);
        codes.put("SHDZLB", AccountCodes::addresses);
        codes.put("SCSHDZ", AccountCodes::deleteAddress);
        codes.put("SZMRDZ", AccountCodes::setDefaultAddress);
    }

    /** The current user as UserOutBean. */
    private static JsonObject userOut(Store st, JsonObject u) {
        JsonObject o = pick(u, "ID", "Name", "HeadImage", "Declaration", "TeamID", "LeadName", "Sex",
                "PoliticalStatus", "PhoneNumber", "Telephone", "Email", "Company", "Post", "CompanyAddress");
        o.addProperty("TeamName", st.teamName(s(u, "TeamID")));
        o.addProperty("Post1", s(u, "Post"));
        o.addProperty("RealNameState", Integer.parseInt(s(u, "RealNameState").isEmpty() ? "0" : s(u, "RealNameState")));
        return o;
    }

    private static JsonObject version(Req r) {
        JsonObject d = ok("");
        d.add("dataList", one(r.store.version));
        return d;
    }

    private static String phone(Req r, String key) {
        String phone = r.p(key);
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return phone;
    }

    private static JsonObject sendCode(Req r) {
        String phone = phone(r, "pPhone");
        if ("2".equals(r.p("pType")) && r.store.userByPhone(phone) != null) throw new Fail("该手机号已注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.store.smsCodes.put(phone, code);
        // Here the code is only printed to standard output; no text message is sent.
        System.out.println("SMS code for " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private static void verify(Req r, String phone, String code) {
        String sent = r.store.smsCodes.get(phone);
        if (sent == null) throw new Fail("请先获取验证码");
        if (!sent.equals(code)) throw new Fail("验证码错误");
    }

    private static JsonObject checkCode(Req r) {
        verify(r, r.p("pPhone"), r.p("pCode"));
        return ok("验证成功");
    }

    private static JsonObject register(Req r) {
        String name = r.need("pName", "请输入昵称");
        String phone = phone(r, "pPhoneNumber");
        String password = r.need("pPassword", "请输入密码");
        if (r.store.userByPhone(phone) != null) throw new Fail("该手机号已注册");
        verify(r, phone, r.p("pCode"));
        r.store.smsCodes.remove(phone);
        r.store.add("users", obj("Name", name, "PhoneNumber", phone, "Password", password, "HeadImage", "",
                "Sex", "1", "Age", "0", "Declaration", "", "TeamID", "0", "LeadName", "", "RealNameState", "0",
                "PoliticalStatus", "", "Telephone", "", "Email", "", "Company", "", "Post", "", "CompanyAddress", ""));
        return ok("注册成功");
    }

    private static JsonObject login(Req r) {
        JsonObject u = r.store.userByPhone(r.p("pPhoneNumber"));
        if (u == null) throw new Fail("该手机号未注册");
        if (!s(u, "Password").equals(r.p("pPassword"))) throw new Fail("密码错误");
        JsonObject d = ok("登录成功");
        d.add("dataList", one(userOut(r.store, u)));
        return d;
    }

    private static JsonObject userInfo(Req r) {
        JsonObject d = ok("");
        d.add("dataList", one(userOut(r.store, r.me())));
        return d;
    }

    /** The bytes of a pImageBuf: Base64 without whitespace or a data: prefix. */
    private static byte[] decode(Req r) {
        String buf = r.need("pImageBuf", "请选择文件");
        if (buf.startsWith("data:") && buf.contains(",")) buf = buf.substring(buf.indexOf(',') + 1);
        try {
            return Base64.getDecoder().decode(buf.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new Fail("文件数据无效");
        }
    }

    private static String save(Req r, byte[] bytes, String ext, String name) {
        try {
            return r.store.saveUpload(bytes, ext, name);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject uploadImage(Req r) {
        r.me();
        byte[] b = decode(r);
        String ext = b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' ? ".png"
                : b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? ".jpg"
                : b.length > 3 && b[0] == 'G' && b[1] == 'I' ? ".gif" : ".bin";
        JsonObject d = ok("上传成功");
        d.addProperty("imageUrl", save(r, b, ext, ""));
        return d;
    }

    private static JsonObject uploadFile(Req r) {
        r.me();
        byte[] b = decode(r);
        String name = r.p("pFileName");
        String type = r.p("pFileType").isEmpty() && name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : r.p("pFileType");
        type = type.toLowerCase().replaceAll("[^a-z0-9]", "");
        JsonObject d = ok("上传成功");
        d.addProperty("fileUrl", save(r, b, type.isEmpty() ? "" : "." + type, name));
        return d;
    }

    private static JsonObject realName(Req r) {
        JsonObject u = r.me();
        if ("1".equals(s(u, "RealNameState")) || "2".equals(s(u, "RealNameState"))) throw new Fail("已提交过实名认证");
        u.addProperty("RealName", r.need("pRealName", "请输入真实姓名"));
        u.addProperty("IDCardNO", r.need("pIDCardNO", "请输入身份证号"));
        u.addProperty("IDImage1", r.need("pIDImage1", "请上传身份证正面照"));
        u.addProperty("IDImage2", r.need("pIDImage2", "请上传身份证反面照"));
        u.addProperty("RealNameState", "1");
        return ok("提交成功，请等待审核");
    }

    private static JsonObject setAvatar(Req r) {
        r.me().addProperty("HeadImage", r.need("pHeadImage", "请上传头像"));
        return ok("头像修改成功");
    }

    private static JsonObject editProfile(Req r) {
        JsonObject u = r.me();
        u.addProperty("Name", r.need("pName", "请输入姓名"));
        String[][] fields = {{"pSex", "Sex"}, {"pDeclaration", "Declaration"}, {"pPoliticalStatus", "PoliticalStatus"},
                {"pTelephone", "Telephone"}, {"pEmail", "Email"}, {"pCompany", "Company"}, {"pPost", "Post"},
                {"pCompanyAddress", "CompanyAddress"}};
        for (String[] f : fields) u.addProperty(f[1], r.p(f[0]));
        return ok("修改成功");
    }

    private static JsonObject changePassword(Req r) {
        JsonObject u = r.me();
        if (!s(u, "Password").equals(r.p("pOldPassword"))) throw new Fail("原密码错误");
        u.addProperty("Password", r.need("pNewPassword", "请输入新密码"));
        return ok("密码修改成功，请重新登录");
    }

    private static JsonObject changePhone(Req r) {
        JsonObject u = r.me();
        String phone = phone(r, "pPhoneNumber");
        JsonObject other = r.store.userByPhone(phone);
        if (other != null) throw new Fail(other == u ? "新手机号与原手机号相同" : "该手机号已注册");
        verify(r, phone, r.p("pCode"));
        r.store.smsCodes.remove(phone);
        u.addProperty("PhoneNumber", phone);
        return ok("手机号修改成功，请重新登录");
    }

    // ---- delivery addresses ----

    private static JsonObject myAddress(Req r, String id) {
        JsonObject a = r.store.byId("addresses", id);
        if (a == null || !s(a, "CustID").equals(r.uid())) throw new Fail("地址不存在");
        return a;
    }

    /** Makes a the user's only default address. */
    private static void makeDefault(Req r, JsonObject a) {
        for (JsonObject o : r.store.where("addresses", o -> s(o, "CustID").equals(r.uid()))) o.addProperty("IsDefault", "0");
        a.addProperty("IsDefault", "1");
    }

    private static JsonObject saveAddress(Req r) {
        r.me();
        String id = r.p("pAddressID");
        JsonObject a = id.isEmpty() || "0".equals(id) ? null : myAddress(r, id);
        String[] values = {r.p("pName"), r.p("pPhoneNumber"), r.p("pAreaCode"), r.p("pDetailAddress")};
        for (String v : values) if (v.isEmpty()) throw new Fail("请填写完整的收货信息");
        boolean first = r.store.where("addresses", o -> s(o, "CustID").equals(r.uid())).isEmpty();
        if (a == null) a = r.store.add("addresses", obj("CustID", r.uid(), "IsDefault", "0"));
        a.addProperty("Name", values[0]);
        a.addProperty("PhoneNumber", values[1]);
        a.addProperty("AreaCode", values[2]);
        a.addProperty("DetailAddress", values[3]);
        if ("1".equals(r.p("pIsDefault")) || first) makeDefault(r, a);
        return ok("保存成功");
    }

    /** An address as GetAddressOutBean. */
    private static JsonObject addressOut(Store st, JsonObject a) {
        JsonObject o = pick(a, "ID", "Name", "PhoneNumber", "AreaCode", "DetailAddress", "IsDefault");
        o.addProperty("ProvCityArea", st.areaText(s(a, "AreaCode")));
        return o;
    }

    private static JsonObject addresses(Req r) {
        r.me();
        List<JsonObject> l = r.store.newest("addresses", "CustID", r.uid());
        l.sort(Comparator.comparing(a -> "1".equals(s(a, "IsDefault")) ? 0 : 1));
        l.replaceAll(a -> addressOut(r.store, a));
        return listed("dataList", l);
    }

    private static JsonObject deleteAddress(Req r) {
        JsonObject a = myAddress(r, r.p("pAddressID"));
        r.store.t("addresses").remove(a);
        List<JsonObject> rest = r.store.newest("addresses", "CustID", r.uid());
        if ("1".equals(s(a, "IsDefault")) && !rest.isEmpty()) makeDefault(r, rest.get(0));
        return ok("删除成功");
    }

    private static JsonObject setDefaultAddress(Req r) {
        makeDefault(r, myAddress(r, r.p("pAddressID")));
        return ok("设置成功");
    }
}
