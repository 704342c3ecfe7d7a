// Stand-in for the app's backend (not reachable): home, articles, doctors, areas, symptoms, diseases, lab items, reports, H5 pages and images.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Ans;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;
import stubserver.Store.Ad;
import stubserver.Store.Area;
import stubserver.Store.Article;
import stubserver.Store.Customer;
import stubserver.Store.Disease;
import stubserver.Store.Doctor;
import stubserver.Store.Hospital;
import stubserver.Store.Lab;
import stubserver.Store.Symptom;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/**
 * Registers the content handlers: home feed, article lists, doctor search and follows, hospitals
 * by area, symptom and disease lookup, lab items, health-check reports, generated HTML pages and
 * images. Data comes from store.seed together with per-customer state (follows, purchases, paid
 * orders), and lists are cut into pages by ServiceRoutes.page. pngs caches each generated image by
 * path for the life of this object.
 */
class ContentRoutes {

    private final StubServer server;
    private final Store store;
    private final Map<String, byte[]> pngs = new HashMap<>();

    ContentRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        // ---- home and articles ----
        server.on("GET", "/api/v3/patient/index", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.customer();
                Map<String, Object> res = new LinkedHashMap<>();
                List<Map<String, Object>> ads = new ArrayList<>();
                for (Ad a : store.seed.ads) {
                    if (!"home".equals(a.place)) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("adPhoto", a.photo);
                    m.put("adUrl", store.base + "/h5/Ad.html?id=" + a.id);
                    m.put("keyWord", a.keyWord);
                    m.put("title", a.title);
                    ads.add(m);
                }
                res.put("advList", ads);
                List<Map<String, Object>> docs = new ArrayList<>();
                if (c != null) {
                    for (int id : myDoctorIds(c)) docs.add(store.doctorFull(store.doctor(id), c, "", ""));
                }
                res.put("doctorList", docs);
                List<Map<String, Object>> arts = new ArrayList<>();
                // Takes the first five essence articles, newest first.
                for (Article a : sorted(store.seed.articles)) if (a.isEssence == 1 && arts.size() < 5) arts.add(store.article(a, c));
                res.put("articleList", arts);
                return ok(res);
            }
        });
        server.on("GET", "/api/article", new StubServer.Handler() {
            public Object handle(Req r) {
                List<Map<String, Object>> all = new ArrayList<>();
                for (Article a : sorted(store.seed.articles)) all.add(store.article(a, r.customer()));
                Map<String, Object> res = ServiceRoutes.page(all, r.page());
                res.put("adList", adList("news"));
                return all.isEmpty() ? new Ans(StubServer.SysEmpty, "暂无资讯", res) : ok(res);
            }
        });
        server.on("GET", "/api/v3/patient/accurateKP", new StubServer.Handler() {
            public Object handle(Req r) {
                String ess = r.str("isEssence");
                List<Map<String, Object>> all = new ArrayList<>();
                for (Article a : sorted(store.seed.articles)) {
                    // isEssence "1" keeps essence articles only, "0" keeps free ones only and "3"
                    // keeps paid ones only; any other value keeps all.
                    if (ess.equals("1") && a.isEssence != 1) continue;
                    if (ess.equals("0") && a.price > 0) continue;
                    if (ess.equals("3") && a.price <= 0) continue;
                    all.add(store.article(a, r.customer()));
                }
                return pageInfo(all, r.page());
            }
        });
        server.on("GET", "/api/v2/articles/index/", new StubServer.Handler() {
            public Object handle(Req r) {
                String[] cp = r.tail.split("_");
                int page = cp.length > 1 ? parse(cp[1], 1) : 1;
                String key = r.str("name");
                List<Map<String, Object>> all = new ArrayList<>();
                for (Article a : sorted(store.seed.articles)) {
                    if (a.doctorId == 0 || (!key.isEmpty() && !a.title.contains(key))) continue;
                    all.add(store.article(a, r.customer()));
                }
                return pageInfo(all, page);
            }
        });
        server.on("GET", "/api/v2/customer/doctors/articles/", new StubServer.Handler() {
            public Object handle(Req r) {
                String[] cp = r.tail.split("_");
                // The tail is "doctorId_page", so "12_3" gives doctor 12 and page 3. A missing or
                // unparsable page falls back to 1.
                int doctorId = parse(cp[0], 0), page = cp.length > 1 ? parse(cp[1], 1) : 1;
                List<Map<String, Object>> all = new ArrayList<>();
                for (Article a : sorted(store.seed.articles)) if (a.doctorId == doctorId) all.add(store.article(a, r.customer()));
                return ok(ServiceRoutes.page(all, page));
            }
        });
        server.on("GET", "/api/customer/articles", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                List<Map<String, Object>> all = new ArrayList<>();
                for (int id : c.bought) all.add(store.article(store.article(id), c));   // bought articles are kept in "my collection"
                Collections.reverse(all);
                Map<String, Object> res = ServiceRoutes.page(all, r.page());
                res.put("adList", new ArrayList<>());
                return all.isEmpty() ? new Ans(StubServer.SysEmpty, "暂无收藏", res) : ok(res);
            }
        });

        // ---- doctors, hospitals, areas, departments ----
        server.on("GET", "/api/doctors/android", new StubServer.Handler() {
            public Object handle(Req r) {
                return searchDoctors(r);
            }
        });
        server.on("GET", "/departments", new StubServer.Handler() {
            public Object handle(Req r) {
                return ok(store.seed.departments);
            }
        });
        server.on("GET", "/areas", new StubServer.Handler() {
            public Object handle(Req r) {
                return ok(store.seed.areas);
            }
        });
        server.on("GET", "/api/hospitals/", new StubServer.Handler() {
            public Object handle(Req r) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Hospital h : store.seed.hospitals) {
                    if (!inArea(h, r.tail)) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("hospitalId", h.id);
                    m.put("hospital", h.name);
                    list.add(m);
                }
                return ok(list);
            }
        });
        server.on("GET", "/api/v2/customer/doctors/", new StubServer.Handler() {
            public Object handle(Req r) {
                Doctor d = store.doctor(r.tailInt());
                if (d == null) return refuse("医生不存在");
                return ok(store.doctorFull(d, r.customer(), r.str("latitude"), r.str("longitude")));
            }
        });
        server.on("GET", "/api/v3/my/getDoctorByCustomerId", new StubServer.Handler() {
            public Object handle(Req r) {
                Doctor d = store.doctor(r.num("customerId", 0));
                if (d == null) return refuse("医生不存在");
                return ok(store.doctorFull(d, r.customer(), "", ""));
            }
        });
        server.on("GET", "/api/pay/getDoctorPrice", new StubServer.Handler() {
            public Object handle(Req r) {
                Doctor d = store.doctor(r.num("doctorId", 0));
                if (d == null) return refuse("医生不存在");
                return ok(store.doctorFull(d, r.customer(), "", ""));
            }
        });
        server.on("GET", "/api/customer/doctors", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                List<Map<String, Object>> all = new ArrayList<>();
                for (int id : myDoctorIds(c)) all.add(store.doctorFull(store.doctor(id), c, "", ""));
                Map<String, Object> res = ServiceRoutes.page(all, r.page());
                return all.isEmpty() ? new Ans(StubServer.SysEmpty, "暂无医生", res) : ok(res);
            }
        });
        server.on("POST", "/api/customer/doctors", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Doctor d = store.doctor(r.num("doctorId", 0));
                if (d == null) return refuse("医生不存在");
                // Toggles the follow: a removed follow answers data 0, while a new follow answers
                // data 1.
                if (c.doctors.remove(d.id)) return new Ans(0, "已取消关注", 0);
                c.doctors.add(d.id);
                return new Ans(0, "关注成功", 1);
            }
        });
        server.on("POST", "/api/v3/patient/sharegisterByPatientApp", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Doctor d = store.doctor(r.num("doctorId", 0));
                if (d == null) d = store.doctor(r.num("docCustomerId", 0));
                if (d == null) return refuse("医生不存在");
                c.doctors.add(d.id);
                return new Ans(0, "添加成功", String.valueOf(d.id));
            }
        });

        // ---- symptoms, diseases, lab items ----
        server.on("GET", "/api/symptoms/body", new StubServer.Handler() {
            public Object handle(Req r) {
                String part = bodyPart(r.str("body"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Symptom s : store.seed.symptoms) {
                    if (s.part.equals(part) && sexOk(s.sex, r.str("sex"))) list.add(basis(s.name));
                }
                return ok(list);
            }
        });
        server.on("GET", "/api/symptoms", new StubServer.Handler() {
            public Object handle(Req r) {
                String content = r.str("content");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Symptom s : store.seed.symptoms) {
                    if (!sexOk(s.sex, r.str("sex"))) continue;
                    if (content.isEmpty() || content.contains(s.name) || s.name.contains(content)) list.add(basis(s.name));
                }
                return ok(list);
            }
        });
        server.on("GET", "/api/v2/customer/symptoms", new StubServer.Handler() {
            public Object handle(Req r) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Symptom s : store.seed.symptoms) list.add(basis(s.name));
                return ok(list);
            }
        });
        server.on("GET", "/api/auxiliarySymptoms", new StubServer.Handler() {
            public Object handle(Req r) {
                Set<String> chosen = split(r.str("content"));
                Set<String> out = new LinkedHashSet<>();
                for (Disease d : store.seed.diseases) {
                    if (!sexOk(d.sex, r.str("sex"))) continue;
                    boolean hit = false;
                    for (String s : d.symptoms) hit |= chosen.contains(s);
                    if (hit) for (String s : d.symptoms) if (!chosen.contains(s)) out.add(s);
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (String s : out) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("symptomName", s);
                    list.add(m);
                }
                return ok(list);
            }
        });
        server.on("POST", "/api/diseases", new StubServer.Handler() {
            public Object handle(Req r) {
                Set<String> chosen = split(r.str("content"));
                final Map<Disease, Integer> pct = new HashMap<>();
                for (Disease d : store.seed.diseases) {
                    if (!sexOk(d.sex, r.str("sex"))) continue;
                    int hit = 0;
                    for (String s : d.symptoms) if (chosen.contains(s)) hit++;
                    if (hit == 0) continue;
                    // Match percentage is the share of the disease's symptoms that were chosen,
                    // cut to 80% when isAcute is given and differs. For example, 3 of 4 symptoms
                    // gives 75, or 60 on an acute mismatch; results are sorted highest first.
                    double p = 100.0 * hit / d.symptoms.size();
                    if (!r.str("isAcute").isEmpty() && r.num("isAcute", 0) != d.acute) p *= 0.8;
                    pct.put(d, (int) Math.round(p));
                }
                List<Disease> ds = new ArrayList<>(pct.keySet());
                Collections.sort(ds, new Comparator<Disease>() {
                    public int compare(Disease a, Disease b) {
                        return pct.get(b) - pct.get(a);
                    }
                });
                List<Map<String, Object>> list = new ArrayList<>();
                for (Disease d : ds) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("diseaseId", d.id);
                    m.put("diseaseName", d.name);
                    m.put("department", d.department);
                    m.put("summary", d.summary);
                    m.put("percentage", pct.get(d));
                    list.add(m);
                }
                return ok(list);
            }
        });
        server.on("GET", "/api/diseases", new StubServer.Handler() {
            public Object handle(Req r) {
                String dept = r.str("department"), name = r.str("name"), letter = r.str("letter");
                List<Map<String, Object>> all = new ArrayList<>();
                for (Disease d : store.seed.diseases) {
                    boolean keep;
                    // Filters apply in order of precedence: department first, then name, then a
                    // single letter. Any other non-empty letter keeps only diseases whose letter
                    // is not A–Z.
                    if (!dept.isEmpty()) keep = d.department.contains(dept) || dept.contains(d.department) || underDept(dept, d.department);
                    else if (!name.isEmpty()) keep = d.name.contains(name);
                    else if (letter.matches("[A-Za-z]")) keep = d.letter.equalsIgnoreCase(letter);
                    else keep = letter.isEmpty() || !d.letter.matches("[A-Z]");
                    if (!keep) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("diseaseId", d.id);
                    m.put("diseaseName", d.name);
                    m.put("department", d.department);
                    all.add(m);
                }
                return ok(ServiceRoutes.page(all, r.page()));
            }
        });
        server.on("GET", "/api/shemes/common", new StubServer.Handler() {
            public Object handle(Req r) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Lab l : store.seed.labs) if (l.parent == 0 && l.common == 1) list.add(lab(l));
                return ok(list);
            }
        });
        server.on("GET", "/api/shemes/floor", new StubServer.Handler() {
            public Object handle(Req r) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Lab l : store.seed.labs) if (l.parent == 0) list.add(lab(l));
                return ok(list);
            }
        });
        server.on("GET", "/api/shemes/", new StubServer.Handler() {
            public Object handle(Req r) {
                int id = r.tailInt();
                List<Map<String, Object>> list = new ArrayList<>();
                for (Lab l : store.seed.labs) if (l.parent == id) list.add(lab(l));
                return ok(list);
            }
        });
        server.on("GET", "/api/shemes", new StubServer.Handler() {
            public Object handle(Req r) {
                String key = r.str("name");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Lab l : store.seed.labs) if (!key.isEmpty() && l.name.toLowerCase().contains(key.toLowerCase())) list.add(lab(l));
                return ok(list);
            }
        });

        // ---- health-check reports (HealthyRoomActivity's report host) ----
        server.on("GET", "/getnczreport.ashx", report("chest"));
        server.on("GET", "/getcommonreport.ashx", report("slow"));

        // ---- web pages and images ----
        StubServer.Handler page = new StubServer.Handler() {
            public Object handle(Req r) {
                return Raw.html(page(r));
            }
        };
        server.on("GET", "/h5/", page);
        server.on("GET", "/app", page);
        server.on("GET", "/img/", new StubServer.Handler() {
            public Object handle(Req r) throws Exception {
                String path = "/img/" + r.tail;
                byte[] up = store.uploads.get(path);
                if (up != null) return new Raw(200, path.endsWith(".png") ? "image/png" : "image/jpeg", up);
                return new Raw(200, "image/png", png(path));
            }
        });
    }

    // ---- helpers ----
    Ans searchDoctors(Req r) {
        final String lat = r.str("latitude"), lon = r.str("longitude");
        String areas = r.str("areas"), dept = r.str("department"), hosp = r.str("hospitalName"), name = r.str("name");
        int years = r.num("years", 0);
        List<Doctor> hits = new ArrayList<>();
        for (Doctor d : store.seed.doctors) {
            Hospital h = store.hospital(d.hospitalId);
            if (!areas.isEmpty() && !areas.equals("0") && !inArea(h, areas)) continue;
            if (!dept.isEmpty() && !dept.equals(d.department) && !dept.equals(d.secondDepartment)) continue;
            if (!hosp.isEmpty() && !h.name.contains(hosp)) continue;
            if (years > 0 && d.practiceYear < years) continue;
            if (!name.isEmpty() && !(d.name.contains(name) || h.name.contains(name) || d.secondDepartment.contains(name)
                    || d.department.contains(name) || d.beGood.contains(name))) continue;
            hits.add(d);
        }
        int code = 0;
        String msg = "ok";
        // When no doctor matches, every seeded doctor is returned with SysEmpty and a message
        // recommending them.
        if (hits.isEmpty()) {
            code = StubServer.SysEmpty;
            msg = "没有找到符合条件的医生，为您推荐以下医生";
            hits.addAll(store.seed.doctors);
        }
        // Sorts by hospital distance only when both coordinates are given and hospital 1 yields a
        // positive distance; otherwise sorts by store.score, highest first.
        final boolean byDistance = !lat.isEmpty() && !lon.isEmpty() && Store.distance(store.hospital(1), lat, lon) > 0;
        Collections.sort(hits, new Comparator<Doctor>() {
            public int compare(Doctor a, Doctor b) {
                if (byDistance) return Double.compare(Store.distance(store.hospital(a.hospitalId), lat, lon),
                        Store.distance(store.hospital(b.hospitalId), lat, lon));
                return Double.compare(store.score(b), store.score(a));
            }
        });
        List<Map<String, Object>> all = new ArrayList<>();
        for (Doctor d : hits) all.add(store.doctorFull(d, r.customer(), lat, lon));
        Map<String, Object> res = ServiceRoutes.page(all, r.page());
        res.put("adList", adList("doctor"));
        return new Ans(code, msg, res);
    }

    Set<Integer> myDoctorIds(Customer c) {
        Set<Integer> ids = new LinkedHashSet<>(c.doctors);
        // "My doctors" are the followed ones plus the doctors of this customer's paid "family"
        // orders; the LinkedHashSet drops repeats.
        for (Store.Order o : store.orders.values()) {
            if (o.customerId == c.id && o.paid && o.kind.equals("family")) ids.add(o.doctorId);
        }
        return ids;
    }

    private List<Map<String, Object>> adList(String place) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Ad a : store.seed.ads) {
            if (!place.equals(a.place)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imageUrl", a.photo);
            m.put("outUrl", store.base + "/h5/Ad.html?id=" + a.id);
            m.put("title", a.title);
            list.add(m);
        }
        return list;
    }

    private Ans pageInfo(List<Map<String, Object>> all, int page) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("pageInfo", ServiceRoutes.page(all, page));
        return ok(res);
    }

    private static List<Article> sorted(List<Article> in) {
        List<Article> l = new ArrayList<>(in);
        Collections.sort(l, new Comparator<Article>() {
            public int compare(Article a, Article b) {
                return b.date.compareTo(a.date);
            }
        });
        return l;
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static String plain(String s) {
        return s == null ? "" : s.replaceAll("(省|市|区|县)$", "");
    }

    /** An area given by name ("北京", "广州市", "海淀区") or by code matches the hospital's province, city or county. */
    boolean inArea(Hospital h, String area) {
        if (area == null || area.trim().isEmpty()) return true;
        String name = areaName(store.seed.areas, area.trim());
        // A code is first resolved to its label, and plain() strips a trailing 省/市/区/县, so "广州市"
        // matches a hospital city of "广州".
        String a = plain(name == null ? area.trim() : name);
        return a.equals(plain(h.province)) || a.equals(plain(h.city)) || a.equals(plain(h.county));
    }

    private static String areaName(List<Area> areas, String code) {
        if (areas == null) return null;
        for (Area a : areas) {
            if (code.equals(a.value)) return a.label;
            String n = areaName(a.children, code);
            if (n != null) return n;
        }
        return null;
    }

    private String bodyPart(String body) {
        for (Map.Entry<String, List<String>> e : store.seed.bodyParts.entrySet()) {
            if (e.getKey().equals(body) || e.getValue().contains(body)) return e.getKey();
        }
        // Matches an exact key or alias first, then a substring. Failing both, it returns "",
        // which then matches only symptoms whose part is empty.
        for (String k : store.seed.bodyParts.keySet()) if (!body.isEmpty() && (k.contains(body) || body.contains(k))) return k;
        return "";
    }

    /** True when the disease's department is a sub-department of the asked one (seed departments). */
    private boolean underDept(String dept, String sub) {
        for (Store.Dept p : store.seed.departments) {
            if (!p.value.equals(dept) || p.children == null) continue;
            for (Store.Dept c : p.children) if (c.value.equals(sub)) return true;
        }
        return false;
    }

    private static boolean sexOk(String only, String sex) {
        if (only == null || only.isEmpty() || sex.isEmpty()) return true;
        String s = sex.equals("男") || sex.equalsIgnoreCase("nan") ? "M" : sex.equals("女") || sex.equalsIgnoreCase("nv") ? "W" : sex;
        return only.equalsIgnoreCase(s);
    }

    private static Set<String> split(String content) {
        Set<String> s = new LinkedHashSet<>();
        for (String p : content.split("[,，、\\s]+")) if (!p.isEmpty()) s.add(p);
        return s;
    }

    private static Map<String, Object> basis(String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("diagnosisBasisName", name);
        return m;
    }

    private Map<String, Object> lab(Lab l) {
        boolean leaf = true;
        for (Lab x : store.seed.labs) if (x.parent == l.id) leaf = false;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("inspectionSchemeId", l.id);
        m.put("inspectionSchemeName", l.name);
        m.put("isLeaf", leaf ? 1 : 0);
        m.put("description", l.description);
        m.put("referenceValue", l.referenceValue);
        m.put("clinicalSignificance", l.clinicalSignificance);
        m.put("attentionMatters", l.attentionMatters);
        return m;
    }

    private StubServer.Handler report(final String kind) {
        return new StubServer.Handler() {
            public Object handle(Req r) {
                String tel = r.str("tel");
                Map<String, Object> m = new LinkedHashMap<>();
                // The key must equal md5 of tel plus a fixed salt, ignoring case. The answer gives
                // code 2 on a bad key, 1 when no report has that tel, and otherwise 0 with the
                // report's /img/ strings made absolute.
                if (!Store.md5(tel + "YOUR_KEY_SALT").equalsIgnoreCase(r.str("key"))) {
                    m.put("code", 2);
                    m.put("msg", "key error");
                    return Raw.json(m);
                }
                for (JsonObject o : store.seed.reports.get(kind)) {
                    if (!tel.equals(o.get("tel").getAsString())) continue;
                    JsonObject res = new JsonObject();
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                        JsonElement v = e.getValue();
                        if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/img/")) {
                            res.addProperty(e.getKey(), store.abs(v.getAsString()));
                        } else {
                            res.add(e.getKey(), v);
                        }
                    }
                    m.put("code", 0);
                    m.put("msg", "ok");
                    m.put("result", res);
                    return Raw.json(m);
                }
                m.put("code", 1);
                m.put("msg", "暂无报告");
                return Raw.json(m);
            }
        };
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private String page(Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        int id = parse(r.str("id"), 0);
        // Without an id parameter, trailing digits of the last path segment are used, so
        // "article42" gives 42. A name ending in letters gives 0.
        if (id == 0) id = parse(name.replaceAll("^.*?(\\d+)$", "$1"), 0);
        String title, body;
        String lower = name.toLowerCase();
        if (r.path.equals("/app")) {
            title = "百姓医生";
            body = "<script>var h=location.hash,m;"
                    + "if(m=h.match(/DetailDisease\\/(\\d+)/))location.replace('/h5/DiseaseDes.html?id='+m[1]);"
                    + "</script><p>百姓医生</p>";
        } else if (lower.contains("disease") && store.disease(id) != null) {
            Disease d = store.disease(id);
            title = d.name;
            body = "<p class='sub'>" + esc(d.department) + "</p><p>" + esc(d.summary) + "</p><p>" + esc(d.text)
                    + "</p><p>常见症状：" + esc(String.join("、", d.symptoms)) + "</p>";
            for (Doctor doc : store.seed.doctors) {
                if (!d.department.equals(doc.secondDepartment)) continue;
                body += "<p><a class='doctor' data-id='" + doc.id + "' href='javascript:window.android.toDoctor(\"" + doc.id + "\")'>推荐医生："
                        + esc(doc.name + " " + doc.title) + "</a></p>";
            }
            body += "<script>function JumpApp(){}</script>";
        } else if (lower.startsWith("ad") && id > 0) {
            Ad ad = Store.byId(store.seed.ads, id);
            title = ad == null ? "活动" : ad.title;
            body = ad == null ? "<p>活动已结束</p>" : "<p>" + esc(ad.text) + "</p>";
        } else if (store.article(id) != null) {
            Article a = store.article(id);
            // The reader is looked up by customerId, then by the t token, then by the request's
            // own customer.
            Customer c = store.customers.get(parse(r.str("customerId"), 0));
            if (c == null) c = store.byToken(r.str("t"));
            if (c == null) c = r.customer();
            title = a.title;
            StringBuilder sb = new StringBuilder("<p class='sub'>" + esc(a.date) + "</p>");
            for (String img : a.images) sb.append("<img src='").append(store.abs(img)).append("'/>");
            // A paid article that this reader has not bought shows only its first 20 characters
            // and a buy button.
            if (a.price > 0 && (c == null || !c.bought.contains(a.id))) {
                sb.append("<p>").append(esc(a.text.substring(0, Math.min(20, a.text.length())))).append("……</p>")
                        .append("<div id='pay'><p>付费内容，购买后阅读全文（¥").append(Store.money(a.price)).append("）</p>")
                        .append("<button onclick='if(window.android&&window.android.toPay)window.android.toPay()'>购买</button></div>");
            } else {
                sb.append("<p>").append(esc(a.text)).append("</p>");
            }
            sb.append("<script>function payFun(){var p=document.getElementById('pay');if(p)p.style.display='block';}</script>");
            body = sb.toString();
        } else {
            String[][] known = {{"yinsi", "隐私政策"}, {"agree", "用户协议"}};
            title = name.replaceAll("\\.html.*$", "");
            for (String[] k : known) if (lower.contains(k[0])) { title = k[1]; break; }
            body = "<p>" + esc(title) + "</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;padding:12px}.sub{color:#888}img{max-width:100%}</style>"
                + "</head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    private byte[] png(String path) throws Exception {
        byte[] b = pngs.get(path);
        if (b != null) return b;
        BufferedImage img;
        if (path.startsWith("/img/qr_")) {   // a QR code of what follows qr_, e.g. a pickup code
            // Strips the 8-character "/img/qr_" prefix and a 4-character extension, so
            // "/img/qr_123.png" encodes "123".
            BitMatrix qr = new QRCodeWriter().encode(path.substring(8, path.length() - 4), BarcodeFormat.QR_CODE, 200, 200);
            img = new BufferedImage(qr.getWidth(), qr.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < qr.getWidth(); x++)
                for (int y = 0; y < qr.getHeight(); y++) img.setRGB(x, y, qr.get(x, y) ? 0 : 0xffffff);
        } else {
            int h = path.hashCode();
            // Any other path gets a 64×64 square filled with a single colour. Each of its channels
            // is 80 plus 7 bits of the path's hash, so it stays within 80–207.
            Color color = new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f));
            img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(color);
            g.fillRect(0, 0, 64, 64);
            g.dispose();
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        b = bo.toByteArray();
        pngs.put(path, b);
        return b;
    }
}
