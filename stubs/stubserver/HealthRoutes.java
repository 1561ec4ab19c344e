// Stand-in for the app's backend: health readings, family groups and invitations, follow-ups and ratings, TV sign-in.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.*;

class HealthRoutes {

    static final List<JsonObject> families = new ArrayList<>(), invitations = new ArrayList<>(), followups = new ArrayList<>();
    static final Set<String> tvCodes = new HashSet<>();
    static final List<JsonObject> seededReadings = new ArrayList<>();
    static LocalDate seededOn = LocalDate.now();

    /** "-1 08:30" = yesterday at 08:30. */
    static String when(String spec) {
        String[] f = spec.trim().split(" ");
        return day(Integer.parseInt(f[0])) + " " + f[1] + ":00";
    }

    static void seed(JsonObject a, JsonObject r) {
        for (String k : new String[]{"tp", "heart"}) {
            for (JsonObject x : arr(r, k)) {
                JsonObject o = x.deepCopy();
                o.addProperty("TestTime", when(s(x, "TestTime")));
                o.addProperty("SubmitTime", s(o, "TestTime"));
                o.addProperty(k.equals("tp") ? "TempSource" : "Source", "设备");
                a.getAsJsonArray("_" + k).add(o);
                seededReadings.add(o);
            }
        }
        for (JsonObject f : arr(r, "followups")) {
            followups.add(obj("Id", s(f, "Id"), "Type", s(f, "Type"), "DocName", s(byId("doctors", s(f, "DocId")), "Name"),
                    "CreateDate", day((int) num(f, "Day")), "Rated", false, "Rating", null, "RateContent", null, "_uid", s(a, "UserId")));
        }
    }

    /** Keeps the seeded readings and follow-ups where data.json puts them, relative to today, when the date changes. */
    static void roll() {
        long days = ChronoUnit.DAYS.between(seededOn, LocalDate.now());
        if (days == 0) {
            return;
        }
        seededOn = seededOn.plusDays(days);
        for (JsonObject o : seededReadings) {
            o.addProperty("TestTime", LocalDateTime.parse(s(o, "TestTime"), DT).plusDays(days).format(DT));
            o.addProperty("SubmitTime", s(o, "TestTime"));
        }
        for (JsonObject f : followups) {
            f.addProperty("CreateDate", date(s(f, "CreateDate")).plusDays(days).toString());
        }
    }

    static List<JsonObject> list(JsonObject a, String kind) {
        return newest(arr(a, "_" + kind), "TestTime");
    }

    static List<JsonObject> range(List<JsonObject> l, String from, String to) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) {
            if (s(o, "TestTime").compareTo(from) >= 0 && s(o, "TestTime").compareTo(to) < 0) {
                r.add(o);
            }
        }
        return r;
    }

    static JsonObject family(String fid) {
        return must(find(families, "F_ID", fid), "家庭组不存在");
    }

    static List<String> memberIds(JsonObject f) {
        return strs(f.get("_members"));
    }

    static JsonObject myFamily(Req q, String fid) {
        JsonObject f = family(fid);
        if (!memberIds(f).contains(q.id())) {
            throw fail("您不是该家庭组的成员");
        }
        return f;
    }

    /** The account whose data is asked for: u_id in family f_id, or the caller. */
    static JsonObject member(Req q) {
        String u = q.p("u_id");
        if (u == null || u.isEmpty() || u.equals(q.id())) {
            return q.user;
        }
        if (!memberIds(myFamily(q, q.need("f_id"))).contains(u)) {
            throw fail("该用户不是此家庭组的成员");
        }
        return accountById(u);
    }

    /** The JSON shape of vo.FamilyMembers. */
    static JsonObject familyJson(JsonObject f) {
        List<JsonObject> ms = new ArrayList<>();
        for (String u : memberIds(f)) {
            ms.add(obj("U_ID", u, "U_NAME", s(accountById(u), "Name")));
        }
        return obj("F_ID", f.get("F_ID"), "MemberIDs", ms);
    }

    static JsonObject invitation(Req q) {
        for (JsonObject i : invitations) {
            if (s(i, "FI_ID").equals(q.need("fi_id")) && s(i, "Mobile").equals(s(q.user, "Mobile"))) {
                if (i.get("State").getAsInt() != 0) {
                    throw fail("该邀请已处理");
                }
                return i;
            }
        }
        throw fail("邀请不存在");
    }

    static String rank(boolean high, boolean low) {
        return high ? "1" : low ? "2" : "0";
    }

    static String bsRank(double v, String span) {
        double top = span.contains("空腹") ? 6.1 : span.contains("餐后") ? 7.8 : 11.1;
        return rank(v > top, v < 3.9);
    }

    static String testTime(Req q) {
        String t = q.p("TestTime");
        if (t == null || t.isEmpty()) {
            return now();
        }
        try {
            if (LocalDateTime.parse(t, DT).isAfter(LocalDateTime.now().plusMinutes(1))) {
                throw fail("测量时间不能晚于当前时间");
            }
        } catch (java.time.format.DateTimeParseException e) {
            throw fail("测量时间格式不正确");
        }
        return t;
    }

    static void routes() {
        String[][] t = {
            {"bp", "/api/Datas/ListBPs", "/api/Datas/ListNewestBPs", "/api/Datas/ListAllBPs", "/api/Family/ListBPs",
                "/api/Family/ListNewestBPs", "/api/Family/ListAllBPs"},
            {"bs", "/api/Datas/ListBSs", "/api/Datas/ListNewestBSs", "/api/Datas/ListAllBSs", "/api/Family/ListBSs",
                "/api/Family/ListNewestBSs", "/api/Family/ListAllBSs"},
            {"tp", "/api/Exhibition/GetTemperatureListByTime", "/api/Exhibition/GetNewestTemperature", "/api/Exhibition/GetAllTemperature",
                "/api/Exhibition/ListFamilyTempByTime", "/api/Exhibition/ListFamilyNewestTemp", "/api/Exhibition/ListFamilyTempAll"},
            {"heart", "/api/Exhibition/GetHeartSpectrumByTime", "/api/Exhibition/GetNewestHeartSpectrum", "/api/Exhibition/GetAllHeartSpectrum",
                "/api/Exhibition/ListFamilyHeartByTime", "/api/Exhibition/ListFamilyNewestHeart", "/api/Exhibition/ListFamilyHeartAll"}};
        for (String[] r : t) {
            for (int f = 0; f < 2; f++) {
                auth(r[1 + 3 * f], q -> range(list(member(q), r[0]), q.need("From", "startTime"), q.need("To", "endTime")));
                auth(r[2 + 3 * f], q -> page(list(member(q), r[0]), 0, q.n("Count", 1)));
                auth(r[3 + 3 * f], q -> page(list(member(q), r[0]), q.n("Skip", 0), q.n("Take", 20)));
            }
        }
        auth("/api/Datas/GetNewestBPAndBS", q -> obj("BSList", page(list(q.user, "bs"), 0, q.n("count", 1)),
                "BPList", page(list(q.user, "bp"), 0, q.n("count", 1))));
        auth("/api/Datas/UploadBP", q -> {
            int high = q.n("High", 0), low = q.n("Low", 0), hr = q.n("HeartRate", 0);
            if (high < 40 || high > 300 || low < 20 || low >= high) {
                throw fail("血压值不正确");
            }
            JsonObject o = obj("Id", String.valueOf(++seq), "TestTime", testTime(q), "High", high, "Low", low, "HeartRate", hr,
                    "Source", q.or("Source", "自测"), "SubmitTime", now(),
                    "BPRank", rank(high >= 140 || low >= 90, high < 90 || low < 60), "HRRank", rank(hr > 100, hr > 0 && hr < 60));
            q.user.getAsJsonArray("_bp").add(o);
            return s(o, "Id");
        });
        auth("/api/Datas/UploadBS", q -> {
            double v = num(q.body, "BS");
            if (v <= 0 || v > 40) {
                throw fail("血糖值不正确");
            }
            String span = q.or("TestSpan", "随机");
            JsonObject o = obj("Id", String.valueOf(++seq), "TestTime", testTime(q), "BS", v, "Source",
                    q.or("Source", "自测"), "TestSpan", span, "SubmitTime", now(), "BSRank", bsRank(v, span));
            q.user.getAsJsonArray("_bs").add(o);
            return s(o, "Id");
        });
        auth("/api/Datas/ChangeBSTestSpan", q -> {
            JsonObject o = must(find(list(q.user, "bs"), "SubmitTime", q.need("submitTime")), "记录不存在");
            String span = q.need("testspan");
            o.addProperty("TestSpan", span);
            o.addProperty("BSRank", bsRank(num(o, "BS"), span));
            return "修改成功";
        });

        auth("/api/Family/LoadFamilies", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : families) {
                if (memberIds(f).contains(q.id())) {
                    l.add(familyJson(f));
                }
            }
            return l;
        });
        auth("/api/Family/CreateFamily", q -> {
            JsonObject f = obj("F_ID", ++seq, "_members", Collections.singletonList(q.id()));
            families.add(f);
            return familyJson(f);
        });
        auth("/api/Family/InviteOne", q -> {
            JsonObject f = myFamily(q, q.need("f_id"));
            JsonObject i = obj("FI_ID", ++seq, "F_ID", f.get("F_ID"), "Mobile", mobile(q.need("mobile")), "State", 0);
            invitations.add(i);
            return i.get("FI_ID");
        });
        auth("/api/Family/AgreeInvitations", q -> {
            JsonObject i = invitation(q), f = family(s(i, "F_ID"));
            i.addProperty("State", 1);
            if (!memberIds(f).contains(q.id())) {
                f.getAsJsonArray("_members").add(q.id());
            }
            return familyJson(f);
        });
        auth("/api/Family/RefuseInvitation", q -> {
            JsonObject i = invitation(q);
            i.addProperty("State", 2);
            return i;
        });
        auth("/api/FollowUp/GetFollowupsByUID", q -> {
            return newest(mine(q, followups), "CreateDate");
        });
        auth("/api/FollowUp/GetFollowupByID/*", q -> strip(followup(q, q.tail)));
        auth("/api/FollowUp/RateFollowUp", q -> {
            JsonObject f = followup(q, q.need("Id"));
            if (f.get("Rated").getAsBoolean()) {
                throw fail("该随访已评价");
            }
            JsonArray r = new JsonArray();
            for (String v : q.ids("Rate")) {
                int n = (int) Double.parseDouble(v);
                if (n < 0 || n > 5) {
                    throw fail("评分应在0到5之间");
                }
                r.add(n);
            }
            if (r.size() != 3) {
                throw fail("评分不完整");
            }
            f.addProperty("Rated", true);
            f.add("Rating", r);
            f.addProperty("RateContent", q.or("Content", ""));
            return "评价成功";
        });

        auth("/api/TV/TVCommitLogin", q -> {
            String code = q.need("BarCode");
            if (!q.or("Token", "").isEmpty() && session(q.p("Token")) != q.user) {
                throw fail("登录信息不一致");
            }
            String[] f = code.split("\\^");
            if (!code.startsWith("$$Ttv^") || !code.endsWith("$$") || f.length < 7) {
                throw fail("二维码错误");
            }
            long at;
            try {
                at = Long.parseLong(f[5]);
            } catch (NumberFormatException e) {
                throw fail("二维码错误");
            }
            if (System.currentTimeMillis() - at > 180000) {
                throw fail("二维码已过期，请重新扫描");
            }
            if (!tvCodes.add(code)) {
                throw fail("二维码已使用");
            }
            System.out.println("TV sign-in confirmed by " + s(q.user, "Mobile") + " for " + code);
            return "登录成功";
        });
    }

    static JsonObject followup(Req q, String id) {
        return own(q, followups, "Id", id, "随访记录不存在");
    }
}
