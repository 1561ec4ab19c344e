// Stand-in for the app's backend: the web pages its answers link to (news, discounts, health record and assessment, download).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.*;

class Pages {

    static String render(Req q) {
        String[] p = q.path.split("/");
        String kind = p.length > 2 ? p[2] : "", id = p.length > 3 ? decode(p[3]) : "";
        try {
            if (kind.equals("news") || kind.equals("discount")) {
                JsonObject n = must(byId(kind.equals("news") ? "news" : "discounts", id), "页面不存在");
                return html(s(n, "Title"), esc(s(n, "Content") + s(n, "Describe")));
            }
            if (kind.equals("record") || kind.equals("analysis")) {
                JsonObject a = accountById(id);
                StringBuilder b = new StringBuilder(kind.equals("record") ? "" : esc(q.need("standname") + "（" + q.need("code") + "）") + "<br>");
                b.append(esc(s(a, "Name") + " " + s(a, "Gender")));
                for (String[] k : new String[][]{{"bp", "High", "Low"}, {"bs", "BS", "TestSpan"}, {"tp", "TemperatureValue", "Unit"}}) {
                    for (JsonObject o : page(HealthRoutes.list(a, k[0]), 0, 5)) {
                        b.append("<p>").append(esc(s(o, "TestTime") + "　" + s(o, k[1]) + " " + s(o, k[2]))).append("</p>");
                    }
                }
                return html(kind.equals("record") ? "健康档案" : "健康评估", b.toString());
            }
            if (kind.equals("download")) {
                return html("下载App", "最新版本：" + s(D.getAsJsonObject("version"), "VersionNumber"));
            }
        } catch (Fail f) {
            return html(f.getMessage(), "");
        }
        return html("页面不存在", "");
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
    }
}
