// Stand-in for the app's backend (not reachable): in-memory state, seeded from /stub-data.json, and the JSON shapes the app's beans read.
package stubserver;

import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class Store {

    /** The IM account of a customer is this prefix plus the customer id (DataCommon.yunXinId). */
    static final String IM_PREFIX = System.getProperty("stub.imPrefix", "dahm_");

    // ---- seed shapes, named as in stub-data.json ----
    static class Seeded {
        int id;
    }

    static class Area {
        String label;
        String value;
        List<Area> children;
    }

    static class Dept {
        int departmentId;
        String value;
        List<Dept> children;
    }

    static class Hospital extends Seeded {
        String name, province, city, county;
        int level;
        double latitude, longitude;
    }

    static class FamilyPack {
        double price;
        int days;
        int on;
    }

    static class Doctor {
        int id, customerId, hospitalId, practiceYear, familyDoctor, faceDiagnosis;
        String name, sex, title, department, secondDepartment, beGood, brief, photo;
        double score, onLinePrice, unLinePrice, prescriptionPrice, voicePrice, videoPrice;
        List<FamilyPack> family;
        Map<String, List<Integer>> schedule;
    }

    static class Article extends Seeded {
        int type, isEssence, doctorId;
        double price;
        String title, date, text, publisher;
        List<String> images;
    }

    static class Ad extends Seeded {
        String place, photo, title, keyWord, text;
    }

    static class Disease extends Seeded {
        int acute;
        String name, letter, department, summary, text, sex;
        List<String> symptoms;
    }

    static class Symptom {
        String name, part, sex;
    }

    static class Lab {
        int id, parent, common;
        String name, description, referenceValue, clinicalSignificance, attentionMatters;
    }

    static class Express {
        String postName;
        int postType;
        double price;
    }

    static class Drug {
        String drugName, specifications, usage, dosage;
        double price;
        int number;
    }

    /** A finished order of the customer, paid from the balance. */
    static class OrderSeed {
        int payRecordId, doctorId;
        String patient, time;
        double amount;
    }

    static class PrescriptionSeed extends OrderSeed {
        String preCode, diagResult, diagnosticCode, modifyUser, modifyUserb;
        List<Drug> drugs;
    }

    /** A finished consultation (kind consult) or referral of the customer, with its transcript. */
    static class CaseSeed extends OrderSeed {
        int firstRecordId;
        String kind, descriptions;
        List<String> photos;
        List<Map<String, Object>> communication;
    }

    static class SeedCustomer {
        String phone, password, nickname, sex, birthDay, area;
        double balance;
        int points;
    }

    /** A remote consultation of the customer; the room is an IM team. */
    static class Consultation {
        String consultationRoomId;
        int state;
    }

    static class Seed {
        SeedCustomer customer;
        List<Area> areas;
        List<Dept> departments;
        List<Hospital> hospitals;
        List<Doctor> doctors;
        List<Ad> ads;
        List<Article> articles;
        List<Disease> diseases;
        List<Symptom> symptoms;
        Map<String, List<String>> bodyParts;
        List<Lab> labs;
        List<Express> express;
        List<PrescriptionSeed> prescriptions;
        List<CaseSeed> cases;
        List<Consultation> consultations;
        Map<String, List<JsonObject>> reports;
    }

    // ---- state ----
    static class Customer {
        int id, points, certified;
        String phone, password, nickname, sex = "", birthDay = "", area = "", photoUrl = "", realName = "", idCard = "";
        double balance;
        Set<Integer> doctors = new LinkedHashSet<>();
        Set<Integer> bought = new LinkedHashSet<>();
        List<String> signDays = new ArrayList<>();
        List<Map<String, Object>> pointLog = new ArrayList<>();
        List<Map<String, Object>> bills = new ArrayList<>();
        List<Map<String, Object>> notices = new ArrayList<>();
        List<Consultation> consultations = new ArrayList<>();
    }

    static class Patient {
        int id, customerId, allergic, familc, anamnesic, smoked, drinked;
        String name, sex, idCard, birthday, area, relationship, phone, anaphylaxis, familyHistory, anamnesis,
                smoking, drinking, others, createTime;
        List<Map<String, Object>> drugRecords = new ArrayList<>();
        List<Map<String, Object>> otherPhotos = new ArrayList<>();
        List<Map<String, Object>> anomalies = new ArrayList<>();
    }

    static class Order {
        int id, customerId, doctorId, payType, patientId, days, articleId, postType, prescriptionState;
        String orderNo, kind, createDate, payDate = "", subscribeDate, subscribeTime, descriptions = "", preCode,
                handleState = "未选择取药方式", name, phone, address, areaCode, areaName;
        double amount;
        boolean paid, confirmed;
        int linkedOrderId;
        List<Drug> drugs;
        String diagResult, diagnosticCode, time, modifyUser, modifyUserb;
        Map<String, String> complaint = new LinkedHashMap<>();
        int firstRecordId;
        List<Map<String, Object>> communication = new ArrayList<>();
    }

    final Seed seed;
    String base = "";
    final Map<Integer, Customer> customers = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<Integer, Patient> patients = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, List<Map<String, Object>>> evaluations = new HashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    int nextCustomer = 1, nextPatient = 1, nextOrder = 9100, nextNotice = 1, nextUpload = 1, nextRecord = 1;

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/stub-data.json"), StandardCharsets.UTF_8)) {
            seed = StubServer.GSON.fromJson(r, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("stub-data.json not readable", e);
        }
        SeedCustomer sc = seed.customer;
        Customer c = newCustomer(sc.phone, md5(sc.password));
        c.nickname = sc.nickname;
        c.sex = sc.sex;
        c.birthDay = sc.birthDay;
        c.area = sc.area;
        c.balance = sc.balance;
        c.points = sc.points;
        c.consultations.addAll(seed.consultations);
        for (PrescriptionSeed ps : seed.prescriptions) {
            Patient self = null;
            if ("self".equals(ps.patient)) {
                self = new Patient();
                self.id = nextPatient++;
                self.customerId = c.id;
                self.name = c.nickname;
                self.sex = c.sex;
                self.birthday = c.birthDay;
                self.relationship = "本人";
                self.phone = c.phone;
                self.area = c.area;
                self.createTime = ps.time;
                patients.put(self.id, self);
            }
            Order o = seeded(ps, "CF", "prescription", c, self);
            o.prescriptionState = 2;
            o.preCode = ps.preCode;
            o.drugs = ps.drugs;
            o.diagResult = ps.diagResult;
            o.diagnosticCode = ps.diagnosticCode;
            o.time = ps.time;
            o.modifyUser = ps.modifyUser;
            o.modifyUserb = ps.modifyUserb;
        }
        for (CaseSeed cs : seed.cases) {
            Order o = seeded(cs, "ZX", cs.kind, c, "self".equals(cs.patient) ? selfPatient(c) : null);
            o.firstRecordId = cs.firstRecordId;
            o.complaint.put("descriptions", cs.descriptions);
            for (int i = 0; i < cs.photos.size(); i++) o.complaint.put("photo" + (i + 1), cs.photos.get(i));
            o.communication.addAll(cs.communication);
        }
    }

    private Order seeded(OrderSeed s, String prefix, String kind, Customer c, Patient p) {
        Order o = new Order();
        o.id = s.payRecordId;
        o.orderNo = prefix + s.payRecordId;
        o.kind = kind;
        o.customerId = c.id;
        o.doctorId = s.doctorId;
        o.patientId = p == null ? 0 : p.id;
        o.amount = s.amount;
        o.payType = 3;
        o.paid = o.confirmed = true;
        o.createDate = o.payDate = s.time;
        orders.put(o.id, o);
        return o;
    }

    // ---- helpers ----
    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The code of the county whose province, city and county names make up the given area ("" when none does). */
    String areaCode(String names) {
        String joined = orEmpty(names).replace(" ", "");
        for (Area province : seed.areas)
            for (Area city : province.children)
                for (Area county : city.children)
                    if (joined.equals(province.label + city.label + county.label)) return county.value;
        return "";
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static int age(String birthday) {
        try {
            Calendar b = Calendar.getInstance();
            b.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
            Calendar n = Calendar.getInstance();
            int a = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) a--;
            return Math.max(a, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    Customer newCustomer(String phone, String md5pw) {
        Customer c = new Customer();
        c.id = nextCustomer++;
        c.phone = phone;
        c.password = md5pw;
        c.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        customers.put(c.id, c);
        return c;
    }

    Customer byPhone(String phone) {
        for (Customer c : customers.values()) if (c.phone.equals(phone)) return c;
        return null;
    }

    Customer byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : customers.get(id);
    }

    String issueToken(Customer c) {
        String t = md5(c.id + ":" + System.nanoTime() + ":" + random.nextLong());
        tokens.put(t, c.id);
        return t;
    }

    String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    boolean checkCode(String phone, String code) {
        String c = codes.get(phone);
        if (c == null || !c.equals(code)) return false;
        codes.remove(phone);
        return true;
    }

    void notice(Customer c, String title, String local) {
        Map<String, Object> n = new LinkedHashMap<>();
        JsonObject ctx = new JsonObject();
        ctx.addProperty("myattach", title);
        ctx.addProperty("local", local);
        n.put("pushMsgId", nextNotice++);
        n.put("customerId", c.id);
        n.put("context", ctx.toString());
        n.put("local", local);
        n.put("isRead", 0);
        n.put("pushTime", now());
        c.notices.add(0, n);
    }

    void bill(Customer c, String subject, double change) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("subject", subject);
        b.put("createDate", now());
        b.put("value", (change >= 0 ? "+" : "-") + money(Math.abs(change)));
        c.bills.add(0, b);
    }

    Doctor doctor(int idOrCustomer) {
        for (Doctor d : seed.doctors) if (d.id == idOrCustomer || d.customerId == idOrCustomer) return d;
        return null;
    }

    static <T extends Seeded> T byId(List<T> list, int id) {
        for (T t : list) if (t.id == id) return t;
        return null;
    }

    Hospital hospital(int id) {
        return byId(seed.hospitals, id);
    }

    Article article(int id) {
        return byId(seed.articles, id);
    }

    Disease disease(int id) {
        return byId(seed.diseases, id);
    }

    Order orderByNo(String no) {
        for (Order o : orders.values()) if (o.orderNo.equals(no)) return o;
        return null;
    }

    Order newOrder(Customer c, String kind, int doctorId, double amount, int payType) {
        Order o = new Order();
        o.id = nextOrder++;
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        o.kind = kind;
        o.customerId = c.id;
        o.doctorId = doctorId;
        o.amount = amount;
        o.payType = payType;
        o.createDate = now();
        orders.put(o.id, o);
        return o;
    }

    Patient selfPatient(Customer c) {
        for (Patient p : patients.values()) if (p.customerId == c.id && "本人".equals(p.relationship)) return p;
        return null;
    }

    List<Patient> patientsOf(Customer c) {
        List<Patient> list = new ArrayList<>();
        for (Patient p : patients.values()) if (p.customerId == c.id) list.add(p);
        return list;
    }

    double score(Doctor d) {
        List<Map<String, Object>> ev = evaluations.get(d.id);
        if (ev == null || ev.isEmpty()) return d.score;
        double sum = 0;
        for (Map<String, Object> e : ev) sum += ((Number) e.get("leechcraftScore")).doubleValue() + ((Number) e.get("serviceScore")).doubleValue();
        return Math.round(sum / ev.size() / 2 * 10) / 10.0;
    }

    static double distance(Hospital h, String lat, String lon) {
        try {
            double la = Double.parseDouble(lat), lo = Double.parseDouble(lon);
            if (la == 0 && lo == 0) return 0;
            double r = Math.toRadians(1), dLa = (h.latitude - la) * r, dLo = (h.longitude - lo) * r;
            double a = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                    + Math.cos(la * r) * Math.cos(h.latitude * r) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
            return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 10) / 10.0;
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- JSON shapes ----
    private static final String[] PACK = {"One", "Tow", "Three", "Four", "Five", "Six"};

    /** Everything DocInfoBean.ResultBean, DoctorInfoBean, DemoBean.ResultBean and the list doctor beans read. */
    Map<String, Object> doctorFull(Doctor d, Customer c, String lat, String lon) {
        Hospital h = hospital(d.hospitalId);
        Map<String, Object> m = doctorCore(d);
        m.put("doctorId", d.id);
        m.put("doctorPriceId", d.id);
        m.put("yunxinId", d.customerId);
        m.put("docCustomerId", d.customerId);
        m.put("begood", d.beGood);
        m.put("secDepartment", d.secondDepartment);
        m.put("areasName", h.province + h.city + h.county);
        m.put("provinceName", h.province);
        m.put("cityName", h.city);
        m.put("countyName", h.county);
        m.put("distance", distance(h, lat, lon));
        m.put("score", score(d));
        m.put("medicalScore", String.valueOf(score(d)));
        m.put("serviceScore", String.valueOf(score(d)));
        m.put("sex", d.sex);
        m.put("prescriptionPrice", d.prescriptionPrice);
        m.put("prescription", d.prescriptionPrice > 0 ? 1 : 0);
        m.put("familyDoctor", d.familyDoctor);
        m.put("faceDiagnosis", d.faceDiagnosis);
        m.put("consultation", d.onLinePrice > 0 ? 1 : 0);
        m.put("consulationPrice", d.onLinePrice);
        m.put("inLinePrice", d.onLinePrice);
        m.put("facePrice", d.unLinePrice);
        m.put("faceDiagnosisPrice", d.unLinePrice);
        m.put("referral", 1);
        m.put("referralPrice", d.onLinePrice);
        m.put("voice", d.voicePrice > 0 ? 1 : 0);
        m.put("voicePrice", d.voicePrice);
        m.put("voiceBegin", "08:00");
        m.put("voiceEnd", "20:00");
        m.put("video", d.videoPrice > 0 ? 1 : 0);
        m.put("videoPrice", d.videoPrice);
        m.put("videoBegin", "08:00");
        m.put("videoEnd", "20:00");
        for (int i = 0; i < 6; i++) {
            FamilyPack p = d.family.get(i);
            m.put("switch" + PACK[i], p.on);
            m.put("familyPrice" + PACK[i], p.price);
            m.put("familyTime" + PACK[i], p.days);
        }
        int count = 0;
        for (Order o : orders.values()) if (o.doctorId == d.id && o.paid) count++;
        m.put("orderCount", count);
        m.put("isFollow", c != null && c.doctors.contains(d.id) ? 1 : 0);
        m.put("countable", 1);
        m.put("settlement", 0);
        m.put("sortCode", d.id);
        m.put("qrCode", "/img/qr_doctor" + d.id + ".png");
        List<Map<String, Object>> arts = new ArrayList<>();
        for (Article a : seed.articles) if (a.doctorId == d.id) arts.add(article(a, c));
        m.put("articleList", arts);
        List<Map<String, Object>> ev = evaluations.get(d.id);
        m.put("evaluateList", ev == null ? new ArrayList<>() : ev);
        return m;
    }

    /** The fields of DoctorBean (receipts, cases); it has no numeric "score". */
    Map<String, Object> doctorCore(Doctor d) {
        Hospital h = hospital(d.hospitalId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("doctorInfoId", d.id);
        m.put("customerId", d.customerId);
        m.put("doctorName", d.name);
        m.put("name", d.name);
        m.put("title", d.title);
        m.put("hospital", h.name);
        m.put("hospitalName", h.name);
        m.put("hospitalId", h.id);
        m.put("hospitalLevel", h.level);
        m.put("department", d.department);
        m.put("secondDepartment", d.secondDepartment);
        m.put("beGood", d.beGood);
        m.put("brief", d.brief);
        m.put("photoUrl", d.photo);
        m.put("practiceYear", d.practiceYear);
        m.put("onLinePrice", d.onLinePrice);
        m.put("unLinePrice", d.unLinePrice);
        m.put("isPass", 1);
        m.put("latitude", h.latitude);
        m.put("longitude", h.longitude);
        m.put("province", h.province);
        m.put("city", h.city);
        m.put("county", h.county);
        return m;
    }

    /** Union of HosNewsBean, KepuPatientBean's ListBean, ArticleBean and the home ArticleListBean. */
    Map<String, Object> article(Article a, Customer c) {
        Doctor d = a.doctorId > 0 ? doctor(a.doctorId) : null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("articleId", a.id);
        m.put("title", a.title);
        m.put("type", a.type);
        m.put("price", a.price);
        m.put("isPay", a.price > 0 ? 1 : 0);
        m.put("isEssence", a.price > 0 ? 3 : 0); // marks paid articles (3, the paid list's code); 精选 reads the seed flag
        m.put("isZan", 0);
        m.put("isLiked", 0);
        m.put("doctorId", a.doctorId);
        m.put("doctorInfoId", a.doctorId);
        String publisher = d != null ? d.name : a.publisher;
        m.put("publisherName", publisher);
        m.put("publishUser", publisher);
        m.put("publisherPhoto", d != null ? d.photo : "/img/logo.png");
        if (d != null) {
            Hospital h = hospital(d.hospitalId);
            m.put("doctorTitle", d.title);
            m.put("docTitle", d.title);
            m.put("doctorHospital", h.name);
            m.put("hospital", h.name);
            m.put("secondDepartment", d.secondDepartment);
        }
        m.put("updateTime", a.date);
        m.put("comCount", 0);
        m.put("zanCount", 0);
        m.put("tc", 0);
        m.put("zc", 0);
        m.put("imgUrl", a.images.isEmpty() ? "" : a.images.get(0));
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (String p : a.images) {
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("url", abs(p));
            imgs.add(u);
        }
        m.put("imgList", imgs);
        m.put("urlList", imgs);
        m.put("cusUrl", base + "/h5/HotNewsDes.html?id=" + a.id);
        m.put("bought", c != null && c.bought.contains(a.id) ? 1 : 0);
        return m;
    }

    Map<String, Object> patient(Patient p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("patientId", p.id);
        m.put("customerId", p.customerId);
        m.put("patientName", orEmpty(p.name));
        m.put("name", orEmpty(p.name));
        m.put("sex", orEmpty(p.sex));
        m.put("age", String.valueOf(age(p.birthday)));
        m.put("birthDay", orEmpty(p.birthday));
        m.put("birthday", orEmpty(p.birthday));
        m.put("idCard", orEmpty(p.idCard));
        m.put("relationship", orEmpty(p.relationship));
        m.put("phoneNumber", orEmpty(p.phone));
        m.put("area", orEmpty(p.area));
        m.put("countyName", orEmpty(p.area));
        m.put("allergic", p.allergic);
        m.put("anaphylaxis", orEmpty(p.anaphylaxis));
        m.put("familc", p.familc);
        m.put("familyHistory", orEmpty(p.familyHistory));
        m.put("anamnesic", p.anamnesic);
        m.put("anamnesis", orEmpty(p.anamnesis));
        m.put("smoked", p.smoked);
        m.put("smoking", orEmpty(p.smoking));
        m.put("drinked", p.drinked);
        m.put("drinking", orEmpty(p.drinking));
        m.put("describes", orEmpty(p.others));
        m.put("others", orEmpty(p.others));
        m.put("createTime", orEmpty(p.createTime));
        m.put("drugRecords", p.drugRecords);
        m.put("otherPhotos", p.otherPhotos);
        m.put("anomalyIndes", p.anomalies);
        List<Map<String, Object>> images = new ArrayList<>();
        for (Map<String, Object> ph : p.otherPhotos) {
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("url", ph.get("photoUrl"));
            images.add(u);
        }
        m.put("imageList", images);
        return m;
    }

    String storeUpload(StubServer.Part part) {
        String name = part.fileName == null ? "" : part.fileName;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".png";
        String path = "/img/up/" + (nextUpload++) + ext;
        uploads.put(path, part.data);
        return path;
    }
}
