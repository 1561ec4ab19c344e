// Stand-in for the app's backend: family-doctor teams, service items and bags, sign applications and agreements.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.*;

class SignRoutes {

    static final List<JsonObject> apps = new ArrayList<>();

    static List<JsonObject> teams(String streetId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : data("teams")) {
            if (streetId.equals(s(byId("areas", s(t, "AreaId")), "StreetId"))) {
                l.add(t);
            }
        }
        return l;
    }

    static List<JsonObject> groups(List<JsonObject> teams) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : teams) {
            l.add(group(t));
        }
        return l;
    }

    static boolean active(JsonObject app) {
        return "请求".equals(s(app, "State")) || "接受".equals(s(app, "State")) || "申请".equals(s(app, "Qyzt"));
    }

    /** The team the user has an open application with, or null. */
    static JsonObject activeGroup(JsonObject user) {
        for (JsonObject a : apps) {
            if (active(a) && s(a, "_uid").equals(s(user, "UserId"))) {
                return byId("teams", s(a, "_group"));
            }
        }
        return null;
    }

    /** The JSON shape of vo.ServiceGroupBean and vo.yuanyousign.SignServiceGroup. */
    static JsonObject group(JsonObject t) {
        JsonObject area = byId("areas", s(t, "AreaId"));
        JsonObject street = byId("streets", s(area, "StreetId")), region = byId("regions", s(area, "RegionId"));
        int signed = (int) num(t, "SignedCount");
        for (JsonObject a : apps) {
            signed += active(a) && s(t, "Id").equals(s(a, "_group")) ? 1 : 0;
        }
        return obj("Id", s(t, "Id"), "Name", s(t, "Name"), "Intro", s(t, "Intro"), "LeaderId", s(t, "LeaderId"),
                "LeaderName", s(byId("doctors", s(t, "LeaderId")), "Name"), "ServiceAreaId", s(area, "Id"),
                "ServiceAreaName", s(area, "Name"), "RegionId", s(region, "Id"), "RegionName", s(region, "Name"),
                "StreetName", s(street, "Name"), "HospitalId", s(area, "HospitalId"),
                "UpperBound", (int) num(t, "UpperBound"), "SignedCount", signed, "SignCount", signed, "Activited", true);
    }

    /** The JSON shape of vo.SignInfo. */
    static JsonObject signInfo(JsonObject t) {
        List<JsonObject> docs = new ArrayList<>();
        for (String id : strs(t.get("Doctors"))) {
            docs.add(byId("doctors", id));
        }
        return obj("ServiceGroup", group(t), "Doctors", docs);
    }

    static List<JsonObject> teamsOfDoctor(String docId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : data("teams")) {
            if (strs(t.get("Doctors")).contains(docId)) {
                l.add(t);
            }
        }
        return l;
    }

    static JsonObject team(String id) {
        return must(byId("teams", id), "服务团队不存在");
    }

    /** The caller's application whose key (SignId or Lsh) is id. */
    static JsonObject app(Req q, String key, String id) {
        return own(q, apps, key, id, "签约申请不存在");
    }

    static void noOpenApplication(Req q) {
        if (activeGroup(q.user) != null) {
            throw fail("您已有未完成的签约申请，请勿重复申请");
        }
    }

    static String agreement(Req q, JsonObject t, String from, String to, String items, double money) {
        JsonObject area = byId("areas", s(t, "AreaId"));
        return D.get("agreement").getAsString().replace("{firstParty}", s(q.user, "Name"))
                .replace("{secondParty}", s(t, "Name")).replace("{areaAddress}", s(area, "Name"))
                .replace("{from}", from).replace("{to}", to).replace("{items}", items)
                .replace("{money}", String.format("%.2f", money));
    }

    /** The full-year price of flow A's chosen price items; their names are added to names. */
    static double priceItems(List<String> ids, List<String> names) {
        double price = 0;
        for (String id : ids) {
            JsonObject it = pkg(id);
            price += num(it, "Price");
            names.add(s(it, "Name"));
        }
        return price;
    }

    static JsonObject pkg(String id) {
        for (JsonObject g : data("priceItems")) {
            JsonObject p = find(arr(g, "ServicePackages"), "TemplateId", id);
            if (p != null) {
                return p;
            }
        }
        throw fail("服务项不存在：" + id);
    }

    /** A term that starts on 1 July is half a year. */
    static double years(String from) {
        return from.endsWith("-07-01") ? 0.5 : 1;
    }

    static JsonObject bag(String id, boolean full) {
        JsonObject b = must(byId("bags", id), "服务包不存在：" + id);
        JsonObject o = obj("ID", s(b, "ID"), "Name", s(b, "Name"), "Intro", s(b, "Intro"), "TotalPrice", b.get("TotalPrice"),
                "DiscountAmount", b.get("DiscountAmount"), "Items", null, "SubBags", null);
        if (full) {
            JsonArray items = new JsonArray(), subs = new JsonArray();
            for (String i : strs(b.get("Items"))) {
                items.add(obj("Item", byId("bagItems", i)));
            }
            for (String sb : strs(b.get("SubBags"))) {
                subs.add(bag(sb, true));
            }
            o.add("Items", items);
            o.add("SubBags", subs);
        }
        return o;
    }

    /** [original, current] price of flow B's chosen bags and items; their names are added to names. */
    static double[] bagPrice(Req q, List<String> names) {
        double orig = 0, cur = 0;
        for (String id : q.ids(get(q.body, "ServiceBags") != null ? "ServiceBags" : "ServiceBagIds")) {
            JsonObject b = must(byId("bags", id), "服务包不存在：" + id);
            orig += num(b, "TotalPrice");
            cur += num(b, "TotalPrice") - num(b, "DiscountAmount");
            names.add(s(b, "Name"));
        }
        for (String id : q.ids("ServiceItems")) {
            JsonObject it = must(byId("bagItems", id), "服务项不存在：" + id);
            orig += num(it, "Price");
            cur += num(it, "Price");
            names.add(s(it, "Name"));
        }
        if (orig == 0) {
            throw fail("请先选择服务包或服务项");
        }
        return new double[]{orig, cur};
    }

    static void routes() {
        Route byStreet = q -> groups(teams(q.or("streetId", ""))), all = q -> groups(data("teams"));
        auth("/api/Signed/GetServiceGroupsByStreetId", byStreet);
        auth("/api/Signed/GetServiceGroupListByStreetId", byStreet);
        auth("/api/Signed/GetAllServiceGroups", all);
        auth("/api/Signed/GetAllServiceGroup", all);
        auth("/api/Signed/GetServiceGroupByMemberId", q -> groups(teamsOfDoctor(q.need("docId"))));
        auth("/api/Signed/ListDoctorAndGroupByDocId", q -> {
            List<JsonObject> l = teamsOfDoctor(q.need("doc_id"));
            if (l.isEmpty()) {
                throw fail("未找到该医生所在的团队");
            }
            return signInfo(l.get(0));
        });
        auth("/api/Signed/ListDoctorsAndGroupInfoByGroupId", q -> signInfo(team(q.need("groupId"))));
        auth("/api/SignedAgreement/ListServicePriceItems", q -> data("priceItems"));
        auth("/api/RegisterNew/GetSysTime", q -> day(0));
        auth("/api/SignedAgreement/ViewAgreement", q -> {
            JsonObject t = team(q.need("group_id"));
            String from = q.need("fromtime");
            List<String> names = new ArrayList<>();
            double money = priceItems(q.ids("serviceItemTemplateIds"), names) * years(from);
            return obj("Content", agreement(q, t, from, q.need("totime"), String.join("、", names), money));
        });
        auth("/api/Signed/CreateSignInfoWithServiceItems", q -> {
            JsonObject t = team(q.need("group_id"));
            String from = q.need("fromtime"), to = q.need("totime");
            List<String> ids = q.ids("serviceItemTemplateIds"), names = new ArrayList<>();
            if (ids.isEmpty()) {
                throw fail("至少要选择一个服务项进行签约");
            }
            noOpenApplication(q);
            double money = priceItems(ids, names) * years(from);
            JsonObject g = group(t), a = obj("SignId", "S" + (++seq), "ServiceGroupId", s(t, "Id"), "ServiceGroupName", s(t, "Name"),
                    "CitizenId", q.id(), "State", "请求", "SignTime", day(0), "FromTime", from, "ToTime", to, "Remark", null,
                    "_uid", q.id(), "_group", s(t, "Id"), "_items", ids, "_html", agreement(q, t, from, to, String.join("、", names), money));
            for (String k : new String[]{"LeaderId", "LeaderName", "Intro", "UpperBound", "ServiceAreaId", "ServiceAreaName", "RegionName"}) {
                a.add(k, g.get(k));
            }
            a.add("Region", g.get("RegionId"));
            apps.add(a);
            return s(a, "SignId");
        });
        auth("/api/Signed/LoadUserApplicationsNew", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : mine(q, apps)) {
                if (a.has("SignId")) {
                    a.add("SignedCount", group(team(s(a, "ServiceGroupId"))).get("SignedCount"));
                    l.add(0, a);
                }
            }
            return l;
        });
        auth("/api/Signed/CancelApplicationNew", q -> {
            JsonObject a = app(q, "SignId", q.need("app_sid"));
            if (!"请求".equals(s(a, "State"))) {
                throw fail("该申请当前状态不能撤销");
            }
            a.addProperty("State", "撤销");
            return "撤销成功";
        });
        auth("/api/SignedAgreement/ListSignServicePriceItems", q -> {
            List<String> ids = strs(app(q, "SignId", q.need("SingId")).get("_items"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : data("priceItems")) {
                JsonArray ps = new JsonArray();
                for (JsonObject p : arr(g, "ServicePackages")) {
                    if (ids.contains(s(p, "TemplateId"))) {
                        ps.add(p);
                    }
                }
                if (ps.size() > 0) {
                    l.add(obj("Name", s(g, "Name"), "ServicePackages", ps));
                }
            }
            return l;
        });
        auth("/api/SignedAgreement/LoadAgreementBySignId/*", q -> obj("Content", s(app(q, "SignId", q.tail), "_html")));

        auth("/api/Signed/GetAllServiceBag", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : filter("bags", "HospitalId", q.need("orgId"))) {
                if (!b.has("Sub")) {
                    l.add(bag(s(b, "ID"), false));
                }
            }
            return l;
        });
        auth("/api/Signed/GetServiceBagAndItemByBagId", q -> bag(q.need("bagId"), true));
        auth("/api/Signed/GetAllowedSignDate", q -> {
            List<String> l = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                l.add(day(i));
            }
            return l;
        });
        auth("/api/Signed/GetSignPrice", q -> {
            double[] p = bagPrice(q, new ArrayList<>());
            return obj("OriginalPrice", String.format("%.2f", p[0]), "CurrentPrice", String.format("%.2f", p[1]));
        });
        auth("/api/Signed/GetSignContract", q -> {
            JsonObject t = team(q.need("QYTDBH"));
            String from = q.need("XYYXRQ");
            List<String> names = new ArrayList<>();
            double[] p = bagPrice(q, names);
            String to = date(from).plusYears(1).minusDays(1).toString();
            return obj("HtmlContent", agreement(q, t, from, to, String.join("、", names), p[1]), "Xybh", "XY" + from.replace("-", "") + (++seq));
        });
        auth("/api/Signed/ApplySignForPerson", q -> {
            JsonObject t = team(q.need("QYTDBH"));
            if (q.or("SignImg", "").isEmpty()) {
                throw fail("请先签名");
            }
            noOpenApplication(q);
            JsonObject a = obj("Lsh", "L" + (++seq), "Qyzt", "申请", "_uid", q.id(), "_group", s(t, "Id"), "_html", q.p("QYXY"));
            apps.add(a);
            return s(a, "Lsh");
        });
        auth("/api/Signed/CancelSignForPerson", q -> {
            JsonObject a = app(q, "Lsh", q.need("lsh"));
            if (!"申请".equals(s(a, "Qyzt"))) {
                throw fail("该申请当前状态不能撤销");
            }
            a.addProperty("Qyzt", "撤销");
            return "撤销成功";
        });
        auth("/api/Signed/GetSignContractByLsh", q -> str(app(q, "Lsh", q.need("lsh")), "_html"));
    }
}
