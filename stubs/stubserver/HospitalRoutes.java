// Stand-in for the app's backend: hospitals, departments, schedules and time periods, appointments, treatment and medical cards.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

class HospitalRoutes {

    static final List<JsonObject> records = new ArrayList<>();
    static final Map<String, String> medicalCards = new HashMap<>();

    /** A hospital by its code or its name. */
    static JsonObject hospital(String key) {
        for (JsonObject h : data("hospitals")) {
            if (s(h, "Code").equals(key) || s(h, "Name").equals(key)) {
                return h;
            }
        }
        throw fail("医院不存在：" + key);
    }

    static String seg(String noon) {
        return "上午".equals(noon) ? "MORNING" : "AFTERNOON";
    }

    static List<JsonObject> depts(String kind) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : filter("depts", "Kind", kind)) {
            l.add(obj("Id", s(d, "Id"), "Name", s(d, "Name")));
        }
        return l;
    }

    static int booked(String slot, String period) {
        int n = 0;
        for (JsonObject r : records) {
            n += !r.get("Cancelled").getAsBoolean() && s(r, "_slot").equals(slot) && (period == null || s(r, "PlanName").equals(period)) ? 1 : 0;
        }
        return n;
    }

    /** One half-day of a doctor or clinic, in the keys of both the schedule (SC_*) and the plan of the second hospital. */
    static JsonObject slot(JsonObject doc, LocalDate d, String noon) {
        String id = String.join("|", s(doc, "Hospital"), s(doc, "Dept"), s(doc, "Id"), d.toString(), noon);
        String dept = s(byId("depts", s(doc, "Dept")), "Name");
        boolean expert = !s(doc, "Id").isEmpty();
        int total = (int) num(doc, "Total"), used = booked(id, null);
        return obj("ScheduleID", id, "PlanId", id, "HospitalCode", s(doc, "Hospital"), "HospitalName", s(hospital(s(doc, "Hospital")), "Name"),
                "DeptId", s(doc, "Dept"), "DeptName", dept, "ClinicDeptId", s(doc, "Dept"), "ClinicDeptName", dept,
                "ClinicLabel", s(doc, "Title"), "DoctorId", s(doc, "Id"), "DoctorName", s(doc, "Name"),
                "RegTypeStr", expert ? s(doc, "Title") : "普通号", "RegType", expert ? "1" : "0", "SC_Date", d.toString(),
                "RegDate", d.toString(), "SC_NoonName", noon, "TimeSeg", seg(noon), "SC_Price", doc.get("Price"), "RegFee", doc.get("Price"),
                "ClinicFee", doc.get("ClinicFee"), "SC_Total", total, "NumCount", total, "SC_Current", used, "LeftCount", total - used,
                "SC_Enable", !strs(doc.get("Stopped")).contains(d.getDayOfWeek().getValue() + noon));
    }

    static List<JsonObject> slots(String hospital, String dept, String doctor, LocalDate from, LocalDate to, String seg) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject doc : data("docs")) {
            if ((hospital == null || s(hospital(hospital), "Code").equals(s(doc, "Hospital"))) && s(doc, "Dept").equals(dept)
                    && (doctor == null || s(doc, "Id").equals(doctor))) {
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    for (String noon : strs(doc.get("Noon"))) {
                        if (strs(doc.get("Week")).contains(String.valueOf(d.getDayOfWeek().getValue()))
                                && (seg == null || seg.equalsIgnoreCase(seg(noon)))) {
                            l.add(slot(doc, d, noon));
                        }
                    }
                }
            }
        }
        return l;
    }

    static JsonObject slot(String id) {
        String[] f = id == null ? new String[0] : id.split("\\|", -1);
        if (f.length == 5) {
            for (JsonObject o : slots(f[0], f[1], f[2], date(f[3]), date(f[3]), seg(f[4]))) {
                return o;
            }
        }
        throw fail("号源不存在");
    }

    static List<JsonObject> periods(JsonObject slot) {
        List<String> ps = strs(D.getAsJsonObject("periods").get(s(slot, "SC_NoonName")));
        List<JsonObject> l = new ArrayList<>();
        int each = (slot.get("NumCount").getAsInt() + ps.size() - 1) / ps.size();
        for (int i = 0; i < ps.size(); i++) {
            String id = s(slot, "PlanId");
            l.add(obj("PeriodId", id + "#" + i, "SubPeriod", ps.get(i), "PeriodTime", ps.get(i), "ClinicFee", slot.get("ClinicFee"),
                    "LeftCount", each - booked(id, ps.get(i)), "TicketDetial", "请于" + s(slot, "RegDate") + " "
                    + ps.get(i).substring(0, 5) + "前到" + s(slot, "HospitalName") + "门诊大厅凭就诊卡取号"));
        }
        return l;
    }

    static JsonObject book(Req q, String slotId, String period, boolean second) {
        JsonObject sl = slot(slotId), per = null;
        for (JsonObject p : periods(sl)) {
            per = s(p, "PeriodId").equals(period) || s(p, "SubPeriod").equals(period) ? p : per;
        }
        if (must(per, "时段不存在").get("LeftCount").getAsInt() <= 0 || sl.get("LeftCount").getAsInt() <= 0) {
            throw fail("该时段已约满");
        }
        String card = q.p("McardNO", "MedicalCardNO");
        if (second && (card == null || card.isEmpty())) {
            throw fail("请输入就诊卡号");
        }
        if (!date(s(sl, "RegDate")).isAfter(LocalDate.now())) {
            throw fail("只能预约明天及以后的号源");
        }
        for (JsonObject r : records) {
            if (!r.get("Cancelled").getAsBoolean() && s(r, "_uid").equals(q.id()) && s(r, "_slot").equals(slotId)) {
                throw fail("您已预约过该号源，请勿重复预约");
            }
        }
        JsonObject h = hospital(s(sl, "HospitalCode"));
        String name = q.p("Name");
        JsonObject r = obj("Id", String.valueOf(++seq), "SerialNo", (second ? "" : "GH" + s(sl, "RegDate").replace("-", "")) + seq,
                "HospitalCode", s(h, "Code"), "HospitalName", s(h, "Name"), "DepartmentName", s(sl, "DeptName"), "DoctorName", s(sl, "DoctorName"),
                "RegisterType", "1".equals(s(sl, "RegType")) ? s(sl, "RegTypeStr") + (second ? "(专家号)" : "专家号") : "普通号",
                "Spelling", second ? s(D.getAsJsonObject("peopleHospital"), "Spelling") : "", "BookDate", s(sl, "RegDate"),
                "PlanName", s(per, "SubPeriod"), "PatientName", name == null || name.isEmpty() ? s(q.user, "Name") : name,
                "CardNo", card, "CreationTimeX", now(), "Remark", "", "Successed", true, "Cancelled", false,
                "Longitude", num(h, "Longitude"), "Latitude", num(h, "Latitude"), "_uid", q.id(), "_slot", slotId);
        records.add(r);
        return r;
    }

    static String cancel(Req q, String id, String remark) {
        JsonObject r = own(q, records, "Id", id, "预约记录不存在");
        if (r.get("Cancelled").getAsBoolean()) {
            throw fail("该预约已取消");
        }
        if (!date(s(r, "BookDate")).isAfter(LocalDate.now())) {
            throw fail("已过取消时间，无法取消");
        }
        r.addProperty("Cancelled", true);
        r.addProperty("Remark", remark == null ? "" : remark);
        return "取消成功";
    }

    static void routes() {
        auth("/api/RegisterNew/ListHospitals", q -> Collections.singletonList(hospital("H001")));
        auth("/api/HospitalRegisterV1_2/LoadHospitalByName", q -> hospital(q.need("name")));
        auth("/api/HospitalRegisterV1_2/LoadSchedule", q -> slots(q.need("HospitalCode"), q.need("DeptCode"),
                q.or("DoctorCode", ""), LocalDate.now().plusDays(1), LocalDate.now().plusDays(7), null));
        auth("/api/HospitalRegisterV1_2/LoadScheduleSubPeriod", q -> periods(slot(q.need("ScheduleID"))));
        auth("/api/HospitalRegisterV1_2/CreateAppiontment", q -> s(book(q, q.need("ScheduleID"), q.need("SubPeriod"), false), "SerialNo"));
        auth("/api/HospitalRegisterV1_2/CancleAppiontment", q -> {
            if (!s(own(q, records, "Id", q.need("CenterRecordId"), "预约记录不存在"), "HospitalCode").equals(q.need("HospitalCode"))) {
                throw fail("医院编码错误");
            }
            return cancel(q, q.need("CenterRecordId"), q.p("Remark"));
        });
        auth("/api/HospitalRegisterV1_2/GetRegisterRecordForPage", q -> {
            int row = q.n("row", 10);
            List<JsonObject> l = mine(q, records);
            Collections.reverse(l);
            return page(l, (Math.max(q.n("page", 1), 1) - 1) * row, row);
        });
        auth("/api/Register/GetAllPreDepartment", q -> depts("expert"));
        auth("/api/Register/GetAllClinicDepartment", q -> depts("clinic"));
        Route day = q -> slots(null, q.need("DeptId"), null, date(q.need("RegDate")), date(q.need("RegDate")), q.p("TimeSeg"));
        auth("/api/Register/SearchProficientInfo", day);
        auth("/api/Register/GetRegClinic", day);
        auth("/api/Register/SearchSchedual", q -> slots(null, q.need("DeptId"), q.need("DoctId"), date(q.need("DateBegin")),
                date(q.need("DateEnd")), null));
        auth("/api/Register/SearchNormalPlan", q -> slots(null, q.need("ClinicDeptId"), "", date(q.need("DateBegin")),
                date(q.need("DateEnd")), null));
        Route plan = q -> periods(slot(q.need("PlanId")));
        auth("/api/Register/SearchSchedualDetia", plan);
        auth("/api/Register/GetPlanInfo", plan);
        Route add = q -> Long.parseLong(s(book(q, q.need("PlanId"), q.need("PeriodId"), true), "Id"));
        auth("/api/Register/AddRegApply", add);
        auth("/api/Register/AddNormalRegApply", add);
        Route cancelReg = q -> cancel(q, q.need("regId"), q.p("remark"));
        auth("/api/Register/CancelRegApply", cancelReg);
        auth("/api/Register/CancelNormalRegApply", cancelReg);
        auth("/api/Register/CheckHosID_RMYY", q -> {
            String id = q.need("num").toUpperCase();
            if (!validId(id)) {
                throw fail("身份证号码格式不正确");
            }
            String name = q.need("name"), card = medicalCards.computeIfAbsent(id, k -> name + "|" + (1000000000L + (++seq)));
            if (!card.startsWith(name + "|")) {
                throw fail("姓名与身份证号不符");
            }
            return card.substring(name.length() + 1);
        });
    }
}
