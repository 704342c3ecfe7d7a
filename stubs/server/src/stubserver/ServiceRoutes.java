// Stand-in for the app's backend (not reachable): family records, bookings, orders, payments, wallet, prescriptions and evaluations.
package stubserver;

import stubserver.StubServer.Ans;
import stubserver.StubServer.Part;
import stubserver.StubServer.Req;
import stubserver.Store.Customer;
import stubserver.Store.Doctor;
import stubserver.Store.Order;
import stubserver.Store.Patient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/**
 * Serves the app's family-record, booking, wallet, paid-service, order-list, prescription and
 * evaluation routes from the in-memory Store, with register() binding one handler per path. Paid
 * services build an Order and pass it to create(), which keeps the order only if pay() accepts it.
 * Balance payment (payType 3) settles at once through paid(). Alipay (1) and WeChat (2) orders
 * stay unpaid until the app posts to one of the callback routes. Order lists, receipts, cases and
 * prescription views are maps built from the orders, patients and doctors that Store holds.
 */
class ServiceRoutes {

    static final int PAGE_SIZE = 10;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] PERIODS = {"M", "N", "AN"};

    private final StubServer server;
    private final Store store;

    ServiceRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** One page of a list, with the counts the app's list beans read. */
    static Map<String, Object> page(List<?> all, int page) {
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * PAGE_SIZE), to = Math.min(all.size(), from + PAGE_SIZE);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hasNext", to < all.size() ? 1 : 0);
        m.put("pageNum", page);
        m.put("total", all.size());
        m.put("list", new ArrayList<>(all.subList(from, to)));
        return m;
    }

    private static Ans pageAns(List<Map<String, Object>> all, int page) {
        Map<String, Object> res = page(all, page);
        if (all.isEmpty() && page <= 1) return new Ans(StubServer.SysEmpty, "暂无订单", res);
        return ok(res);
    }

    void register() {
        // ---- family records ----
        server.on("GET", "/api/v2/customer/patients", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                List<Map<String, Object>> list = new ArrayList<>();
                for (Patient p : store.patientsOf(c)) list.add(store.patient(p));
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("hasSelf", store.selfPatient(c) != null ? "true" : "false");
                res.put("list", list);
                return list.isEmpty() ? new Ans(StubServer.SysEmpty, "暂无档案", res) : ok(res);
            }
        });
        server.on("GET", "/api/v2/customer", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Patient self = store.selfPatient(c);
                if (self != null) return ok(store.patient(self));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("patientId", 0);
                m.put("name", c.realName.isEmpty() ? c.nickname : c.realName);
                m.put("patientName", m.get("name"));
                m.put("sex", c.sex);
                m.put("idCard", c.idCard);
                m.put("phoneNumber", c.phone);
                m.put("relationship", "本人");
                m.put("birthDay", c.birthDay);
                m.put("area", c.area);
                return ok(m);
            }
        });
        server.on("GET", "/api/customer/patient/", new StubServer.Handler() {
            public Object handle(Req r) {
                Patient p = own(r.need(), r.tailInt());
                return p == null ? refuse("档案不存在") : ok(store.patient(p));
            }
        });
        server.on("POST", "/api/customer/patient", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                String name = r.str("patientName");
                if (name.isEmpty()) return refuse("请填写姓名");
                Patient p;
                if (r.num("patientId", 0) > 0) {
                    p = own(c, r.num("patientId", 0));
                    if (p == null) return refuse("档案不存在");
                } else {
                    if ("本人".equals(r.str("relationship")) && store.selfPatient(c) != null) return refuse("本人档案已存在");
                    p = new Patient();
                    p.id = store.nextPatient++;
                    p.customerId = c.id;
                    p.createTime = Store.now();
                    store.patients.put(p.id, p);
                }
                p.name = name;
                p.sex = r.str("sex");
                p.idCard = r.str("idCard");
                p.birthday = r.str("birthday");
                p.area = r.str("countyName");
                p.relationship = r.str("relationship");
                p.phone = r.str("phoneNumber");
                p.allergic = r.num("allergic", 0);
                p.anaphylaxis = r.str("anaphylaxis");
                p.familc = r.num("familc", 0);
                p.familyHistory = r.str("familyHistory");
                p.anamnesic = r.num("anamnesic", 0);
                p.anamnesis = r.str("anamnesis");
                p.smoked = r.num("smoked", 0);
                p.smoking = r.str("smoking");
                p.drinked = r.num("drinked", 0);
                p.drinking = r.str("drinking");
                p.others = r.str("others");
                return new Ans(0, "保存成功", store.patient(p));
            }
        });
        server.on("GET", "/api/v3/patient/deletePatient", new StubServer.Handler() {
            public Object handle(Req r) {
                Patient p = own(r.need(), r.num("patientId", 0));
                if (p == null) return refuse("档案不存在");
                store.patients.remove(p.id);
                return new Ans(0, "删除成功", null);
            }
        });
        server.on("POST", "/api/v3/patient/addDrugRecord", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = store.byToken(r.token);
                if (c == null) return AccountRoutes.upload(StubServer.LoginExpired, "登录已过期", null);
                Patient p = own(c, r.num("patientId", 0));
                if (p == null) return AccountRoutes.upload(1, "档案不存在", null);
                int type = r.num("type", 1);
                List<Map<String, Object>> photos = new ArrayList<>();
                for (Part part : files(r, "imgFiles")) {
                    Map<String, Object> ph = new LinkedHashMap<>();
                    ph.put("photo", store.storeUpload(part));
                    photos.add(ph);
                }
                if (type == 1 && r.str("drugName").isEmpty()) return AccountRoutes.upload(1, "请填写药品名称", null);
                if (type == 2 && photos.isEmpty()) return AccountRoutes.upload(1, "请上传用药照片", null);
                Map<String, Object> rec = new LinkedHashMap<>();
                rec.put("drugRecordId", store.nextRecord++);
                rec.put("type", type);
                rec.put("drugName", r.str("drugName"));
                rec.put("usingDate", r.str("usingDate"));
                rec.put("evaluate", r.str("evaluate"));
                rec.put("evaluateContent", r.str("evaluateContent"));
                rec.put("drugRecordPhotos", photos);
                p.drugRecords.add(0, rec);
                return AccountRoutes.upload(0, "上传成功", rec);
            }
        });
        server.on("POST", "/api/v3/patient/addOtherPhoto", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = store.byToken(r.token);
                if (c == null) return AccountRoutes.upload(StubServer.LoginExpired, "登录已过期", null);
                Patient p = own(c, r.num("patientId", 0));
                if (p == null) return AccountRoutes.upload(1, "档案不存在", null);
                List<Map<String, Object>> added = new ArrayList<>();
                for (Part part : files(r, "imgFiles")) {
                    Map<String, Object> ph = new LinkedHashMap<>();
                    ph.put("photoUrl", store.storeUpload(part));
                    ph.put("createDate", Store.now());
                    p.otherPhotos.add(ph);
                    added.add(ph);
                }
                if (added.isEmpty()) return AccountRoutes.upload(1, "请选择图片", null);
                return AccountRoutes.upload(0, "上传成功", added);
            }
        });
        server.on("POST", "/api/v3/patient/addAnomalyIndex", new StubServer.Handler() {
            public Object handle(Req r) {
                Patient p = own(r.need(), r.num("patientId", 0));
                if (p == null) return refuse("档案不存在");
                if (r.str("content").isEmpty()) return refuse("请填写内容");
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("date", r.str("date").isEmpty() ? Store.today() : r.str("date"));
                a.put("content", r.str("content"));
                p.anomalies.add(0, a);
                return new Ans(0, "添加成功", a);
            }
        });

        // ---- schedules and bookings ----
        server.on("GET", "/api/schedules/", new StubServer.Handler() {
            public Object handle(Req r) {
                Doctor d = store.doctor(r.tailInt());
                if (d == null) return refuse("医生不存在");
                Map<String, Object> count = new LinkedHashMap<>();
                List<Map<String, Object>> week = new ArrayList<>(), day = new ArrayList<>();
                List<List<Map<String, Object>>> per = new ArrayList<>();
                for (int k = 0; k < 3; k++) per.add(new ArrayList<Map<String, Object>>());
                Calendar cal = Calendar.getInstance();
                for (int i = 0; i < 7; i++) {
                    cal.add(Calendar.DATE, 1);
                    week.add(s(WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1]));
                    day.add(s(new SimpleDateFormat("MM-dd").format(cal.getTime())));
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                    for (int k = 0; k < 3; k++) per.get(k).add(s(String.valueOf(left(d, date, PERIODS[k]))));
                }
                count.put("week", week);
                count.put("day", day);
                count.put("morning", per.get(0));
                count.put("noon", per.get(1));
                count.put("afternoon", per.get(2));
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("doctorInfo", store.doctorFull(d, r.customer(), "", ""));
                res.put("scheduleSurplus", count);
                List<Map<String, Object>> ev = store.evaluations.get(d.id);
                res.put("scores", ev == null ? new ArrayList<>() : ev);
                return ok(res);
            }
        });
        server.on("POST", "/api/V3/customer/subscribe", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Doctor d = store.doctor(r.num("doctorId", 0));
                if (d == null) return refuse("医生不存在");
                if (d.faceDiagnosis != 1) return refuse("该医生未开通线下面诊");
                String date = r.str("subscribeDate"), time = r.str("subscribeTime");
                if (!Arrays.asList(PERIODS).contains(time) || !date.matches("\\d{4}-\\d{2}-\\d{2}")) return refuse("预约时间不正确");
                for (Order o : store.orders.values()) {
                    if (o.kind.equals("face") && o.customerId == c.id && o.doctorId == d.id
                            && date.equals(o.subscribeDate) && time.equals(o.subscribeTime)) {
                        return fail(StubServer.SysAgain, "您预约过，请勿重复预约");
                    }
                }
                if (!inWindow(date)) return refuse("只能预约未来7天内的号源");
                if (left(d, date, time) <= 0) return refuse("该时段已约满");
                int pid = r.num("patientId", 0);
                if (pid > 0 && own(c, pid) == null) return refuse("档案不存在");
                Order o = store.newOrder(c, "face", d.id, d.unLinePrice, 0);
                o.subscribeDate = date;
                o.subscribeTime = time;
                o.patientId = pid;
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("subscribeId", String.valueOf(o.id));
                res.put("orderNo", o.orderNo);
                return new Ans(0, "预约成功", res);
            }
        });
        server.on("GET", "/api/v3/patient/V3Receipt", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Order o = store.orders.get(r.num("subscribeId", 0));
                if (o == null || o.customerId != c.id || !o.kind.equals("face")) return refuse("预约不存在");
                if (!o.paid) return refuse("订单未支付");
                Patient p = store.patients.get(o.patientId);
                Map<String, Object> receipt = new LinkedHashMap<>();
                receipt.put("customerName", p != null ? p.name : c.nickname);
                receipt.put("subscribeDate", o.subscribeDate);
                receipt.put("time", period(o.subscribeTime));
                Doctor d = store.doctor(o.doctorId);
                receipt.put("context", "携带本人身份证到"
                        + store.hospital(d.hospitalId).name + d.secondDepartment + "就诊。");
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("doctor", store.doctorCore(d));
                res.put("receipt", receipt);
                return ok(res);
            }
        });

        // ---- wallet ----
        server.on("GET", "/api/pay/balance", new StubServer.Handler() {
            public Object handle(Req r) {
                return ok(Store.money(r.need().balance));
            }
        });
        server.on("GET", "/api/pay/checks", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                return c.bills.isEmpty() ? new Ans(StubServer.SysEmpty, "暂无账单", new ArrayList<>()) : ok(c.bills);
            }
        });
        server.on("POST", "/api/pay/recharge/android", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                double amount = round(r.dbl("amount", 0));
                int type = r.num("type", 0);
                if (amount <= 0) return refuse("请输入充值金额");
                if (type != 1 && type != 2) return refuse("请选择支付宝或微信充值");
                return create(c, store.newOrder(c, "recharge", 0, amount, type));
            }
        });
        server.on("GET", "/api/api/withdraw", new StubServer.Handler() {
            public Object handle(Req r) {
                return ok(store.newCode(r.need().phone));
            }
        });
        server.on("POST", "/api/pay/forward", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                if (r.str("account").isEmpty()) return refuse("请输入支付宝账号");
                if (!store.checkCode(c.phone, r.str("verificationCode"))) return refuse("验证码错误");
                return withdraw(c, r.dbl("amount", 0), "提现到支付宝 " + r.str("account"));
            }
        });
        server.on("POST", "/api/pay/putForward/android", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                if (r.str("openId").isEmpty()) return refuse("请先授权微信");
                return withdraw(c, r.dbl("amount", 0), "提现到微信");
            }
        });

        // ---- paid services: create the order, then the callback ----
        server.on("POST", "/api/pay/consultation/android", service("consult"));
        server.on("POST", "/api/pay/referral/android", service("referral"));
        server.on("POST", "/api/pay/voice/android", service("voice"));
        server.on("POST", "/api/pay/video/android", service("video"));
        server.on("POST", "/api/pay/applyPrescription", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Doctor d = store.doctor(r.num("doctorId", 0));
                if (d == null) return refuse("医生不存在");
                if (d.prescriptionPrice <= 0) return refuse("该医生未开通开方服务");
                Patient p = own(c, r.num("patientId", 0));
                if (p == null) return refuse("请选择患者");
                Order o = store.newOrder(c, "prescription", d.id, d.prescriptionPrice, r.num("payType", 0));
                o.patientId = p.id;
                o.descriptions = r.str("descriptions");
                return create(c, o);
            }
        });
        server.on("POST", "/api/pay/family", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Doctor d = store.doctor(r.num("doctorId", 0));
                if (d == null) return refuse("医生不存在");
                if (d.familyDoctor != 1) return refuse("该医生未开通家庭医生服务");
                double price = round(r.dbl("price", -1));
                int days = r.num("days", 0);
                Store.FamilyPack pack = null;
                for (Store.FamilyPack fp : d.family) if (fp.on == 1 && fp.days == days && round(fp.price) == price && fp.price > 0) pack = fp;
                if (pack == null) return refuse("该服务套餐不存在");
                Order o = store.newOrder(c, "family", d.id, pack.price, r.num("payType", 0));
                o.days = pack.days;
                return create(c, o);
            }
        });
        server.on("POST", "/api/pay/faceDiagnosis", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Order o = store.orders.get(r.num("subscribeId", 0));
                if (o == null || o.customerId != c.id || !o.kind.equals("face")) return refuse("预约不存在");
                return payExisting(c, o, r.num("payType", 0));
            }
        });
        server.on("POST", "/api/pay/payFaceByOrderNo", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Order o = store.orderByNo(r.str("orderNo"));
                if (o == null || o.customerId != c.id) return refuse("订单不存在");
                return payExisting(c, o, r.params.containsKey("payType") ? r.num("payType", 0) : r.num("type", 0));
            }
        });
        server.on("POST", "/api/pay/article", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Store.Article a = store.article(r.num("articleId", 0));
                if (a == null) return refuse("文章不存在");
                if (a.price <= 0) return refuse("免费文章无需购买");
                if (c.bought.contains(a.id)) return fail(StubServer.SysAgain, "您已购买，请勿重复操作");
                for (Order o : store.orders.values()) {
                    if (o.kind.equals("article") && o.customerId == c.id && o.articleId == a.id && !o.paid) {
                        return payExisting(c, o, r.num("payType", 0));
                    }
                }
                Order o = store.newOrder(c, "article", a.doctorId, a.price, r.num("payType", 0));
                o.articleId = a.id;
                return create(c, o);
            }
        });
        server.on("POST", "/api/pay/callback/android", callback("consult", "referral", "voice", "video", "recharge", "mail"));
        server.on("POST", "/api/pay/prescriptionCallback", callback("prescription"));
        server.on("POST", "/api/pay/familyCallback", callback("family"));
        server.on("POST", "/api/pay/faceCallback", callback("face"));
        server.on("POST", "/api/pay/KPCallback", callback("article"));
        server.on("POST", "/api/v2/pay/complain", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = store.byToken(r.token);
                if (c == null) return AccountRoutes.upload(StubServer.LoginExpired, "登录已过期", null);
                Order o = null;
                for (Map.Entry<String, String> e : r.params.entrySet()) {
                    Order x = store.orderByNo(e.getValue().trim());
                    if (x != null && x.customerId == c.id) o = x;
                }
                if (o == null) return AccountRoutes.upload(1, "订单不存在", null);
                o.complaint.putAll(r.params);
                int n = 0;
                for (List<Part> parts : r.files.values()) for (Part p : parts) o.complaint.put("photo" + (++n), store.storeUpload(p));
                return AccountRoutes.upload(0, "提交成功", o.complaint);
            }
        });

        // ---- order lists ----
        server.on("GET", "/api/v3/patient/myFamilyOrders", orders("family", false));
        server.on("GET", "/api/v3/patient/myPrescriptionOrders", orders("prescription", true));
        server.on("GET", "/api/v3/patient/myFaceOrders", orders("face", false));
        server.on("GET", "/api/v3/patient/myKPOrders", orders("article", false));
        server.on("GET", "/api/v2/customer/orders/", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                int channel = r.tailInt();
                List<Map<String, Object>> all = new ArrayList<>();
                for (Order o : newest(c)) {
                    if (!Arrays.asList("consult", "referral", "voice", "video").contains(o.kind) || !o.paid) continue;
                    int st = o.patientId == 0 ? 0 : 1;
                    if (st != channel) continue;
                    Doctor d = store.doctor(o.doctorId);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("payRecordId", o.id);
                    m.put("orderNo", o.orderNo);
                    m.put("doctorName", d.name);
                    m.put("doctorUrl", d.photo);
                    m.put("hospital", store.hospital(d.hospitalId).name);
                    m.put("state", st == 0 ? "待完善" : "待接诊");
                    m.put("price", o.amount);
                    all.add(m);
                }
                return pageAns(all, r.page());
            }
        });
        server.on("GET", "/api/v3/patient/getConsultationOrders", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                List<Map<String, Object>> list = new ArrayList<>();
                for (Store.Consultation x : c.consultations) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("consultationRoomId", x.consultationRoomId);
                    m.put("state", x.state);
                    list.add(m);
                }
                return list.isEmpty() ? new Ans(StubServer.SysEmpty, "暂无会诊订单", list) : ok(list);
            }
        });

        // ---- prescriptions and cases ----
        server.on("GET", "/api/v2/prescriptions/detail/", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Order o = store.orders.get(r.tailInt());
                if (o == null || o.customerId != c.id || !o.kind.equals("prescription") || !o.paid) return refuse("处方不存在");
                return ok(prescription(o));
            }
        });
        server.on("POST", "/api/v2/prescription/invite", new StubServer.Handler() {
            public Object handle(Req r) {
                Order o = issued(r.need(), r.str("preCode"));
                if (o == null) return refuse("处方不存在");
                if (o.linkedOrderId != 0 && "已选择配送".equals(o.handleState)) return refuse("该处方已选择配送");
                o.handleState = "已选择到店取药";
                return ok("/img/qr_" + o.preCode + ".png");
            }
        });
        server.on("POST", "/api/v2/prescription/mail", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Order o = issued(c, r.str("preCode"));
                if (o == null) return refuse("处方不存在");
                Order mail = o.linkedOrderId == 0 ? null : store.orders.get(o.linkedOrderId);
                Patient p = store.patients.get(o.patientId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", mail != null ? mail.name : p != null ? p.name : c.nickname);
                m.put("phone", mail != null ? mail.phone : p != null ? p.phone : c.phone);
                String area = mail != null ? mail.areaName : p != null ? p.area : c.area;
                m.put("areaName", area);
                m.put("areaCode", mail != null ? mail.areaCode : store.areaCode(area));
                m.put("address", mail != null ? mail.address : "");
                m.put("payState", mail != null && mail.paid ? 1 : 0);
                m.put("price", drugsTotal(o));
                List<Map<String, Object>> drugs = new ArrayList<>();
                for (Store.Drug dr : o.drugs) {
                    Map<String, Object> x = new LinkedHashMap<>();
                    x.put("drugName", dr.drugName);
                    x.put("price", dr.price);
                    x.put("number", dr.number);
                    drugs.add(x);
                }
                m.put("list", drugs);
                m.put("expressList", store.seed.express);
                return ok(m);
            }
        });
        server.on("POST", "/api/v2/prescription/addr", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Order o = issued(c, r.str("preCode"));
                if (o == null) return refuse("处方不存在");
                if (o.linkedOrderId != 0 && store.orders.get(o.linkedOrderId).paid) return fail(StubServer.SysAgain, "该处方已支付配送");
                if ("已选择到店取药".equals(o.handleState)) return refuse("该处方已选择到店取药");
                Store.Express ex = null;
                for (Store.Express e : store.seed.express) if (e.postType == r.num("postType", 0)) ex = e;
                if (ex == null) return refuse("请选择配送方式");
                if (r.str("name").isEmpty() || r.str("phone").isEmpty() || r.str("address").isEmpty()) return refuse("请填写收货信息");
                Order mail = store.newOrder(c, "mail", o.doctorId, round(drugsTotal(o) + ex.price), r.num("payType", 0));
                mail.linkedOrderId = o.id;
                mail.postType = ex.postType;
                mail.name = r.str("name");
                mail.phone = r.str("phone");
                mail.areaCode = r.str("areaCode");
                mail.areaName = r.str("areaName");
                mail.address = r.str("address");
                o.linkedOrderId = mail.id;
                return create(c, mail);
            }
        });
        server.on("GET", "/api/v2/customer/cases/", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Order o = store.orders.get(r.tailInt());
                if (o == null || o.customerId != c.id) return refuse("病例不存在");
                Patient p = store.patients.get(o.patientId);
                Map<String, Object> pm = p == null ? null : store.patient(p);
                if (pm != null) {
                    // the case shows the illness as described for this consultation
                    List<Map<String, Object>> images = new ArrayList<>();
                    for (Map.Entry<String, String> e : o.complaint.entrySet()) {
                        if (!e.getKey().startsWith("photo")) continue;
                        Map<String, Object> u = new LinkedHashMap<>();
                        u.put("url", e.getValue());
                        images.add(u);
                    }
                    pm.put("describes", o.complaint.containsKey("descriptions") ? o.complaint.get("descriptions") : "");
                    pm.put("imageList", images);
                }
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("patient", pm);
                res.put("doctor", store.doctorCore(store.doctor(o.doctorId)));
                res.put("communication", communication(o));
                return ok(res);
            }
        });
        server.on("GET", "/api/doctors/remedicals/", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Order o = store.orders.get(r.tailInt());
                if (o == null || o.customerId != c.id || !o.kind.equals("referral")) return refuse("病例不存在");
                Patient p = store.patients.get(o.patientId);
                Map<String, Object> doc = store.doctorCore(store.doctor(o.doctorId));
                doc.put("payRecordId", o.id);
                doc.put("createDate", o.createDate);
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("patient", p == null ? null : store.patient(p));
                Order first = store.orders.get(o.firstRecordId);
                if (first != null && first.customerId == c.id) {
                    Map<String, Object> fd = store.doctorCore(store.doctor(first.doctorId));
                    fd.put("payRecordId", first.id);
                    fd.put("createDate", first.createDate);
                    res.put("firstDoctor", fd);
                }
                res.put("secondDoctor", doc);
                return ok(res);
            }
        });
        server.on("GET", "/api/communication/", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Order o = store.orders.get(r.tailInt());
                if (o == null || o.customerId != c.id) return refuse("病例不存在");
                return ok(page(communication(o), r.page()));
            }
        });
        server.on("POST", "/api/customer/evaluates", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Doctor d = store.doctor(r.num("doctorId", 0));
                if (d == null) return refuse("医生不存在");
                boolean served = false;
                for (Order o : store.orders.values()) if (o.customerId == c.id && o.doctorId == d.id && o.paid) served = true;
                if (!served) return refuse("您还没有在该医生处就诊");
                double l = r.dbl("leechcraftScore", 0), s = r.dbl("serviceScore", 0);
                if (l < 1 || l > 5 || s < 1 || s > 5) return refuse("请评分");
                List<Map<String, Object>> ev = store.evaluations.get(d.id);
                if (ev == null) store.evaluations.put(d.id, ev = new ArrayList<>());
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("customerName", c.nickname);
                e.put("evaluateDate", Store.now());
                e.put("leechcraftScore", l);
                e.put("serviceScore", s);
                e.put("comments", r.str("comments"));
                ev.add(0, e);
                return new Ans(0, "评价成功", null);
            }
        });
    }

    // ---- helpers ----
    private static Map<String, Object> s(String v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("s", v);
        return m;
    }

    private static String period(String t) {
        return "M".equals(t) ? "上午" : "N".equals(t) ? "下午" : "AN".equals(t) ? "晚上" : "";
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private int left(Doctor d, String date, String time) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            int dow = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            List<Integer> cap = d.schedule.get(time);
            int n = cap == null ? 0 : cap.get(dow);
            for (Order o : store.orders.values()) {
                if (o.kind.equals("face") && o.doctorId == d.id && date.equals(o.subscribeDate) && time.equals(o.subscribeTime)) n--;
            }
            return Math.max(n, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    private static boolean inWindow(String date) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < 7; i++) {
            cal.add(Calendar.DATE, 1);
            if (f.format(cal.getTime()).equals(date)) return true;
        }
        return false;
    }

    /** The consultation's messages; media bodies are full URLs, as the app plays them as they are. */
    private List<Map<String, Object>> communication(Order o) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : o.communication) {
            Map<String, Object> x = new LinkedHashMap<>(m);
            if (Arrays.asList("PICTURE", "AUDIO", "VIDEO").contains(String.valueOf(m.get("msgType")))) x.put("body", store.abs(String.valueOf(m.get("body"))));
            list.add(x);
        }
        return list;
    }

    private Patient own(Customer c, int id) {
        Patient p = store.patients.get(id);
        return p != null && p.customerId == c.id ? p : null;
    }

    private static List<Part> files(Req r, String name) {
        List<Part> l = r.files.get(name);
        return l == null ? new ArrayList<Part>() : l;
    }

    private List<Order> newest(Customer c) {
        List<Order> l = new ArrayList<>();
        for (Order o : store.orders.values()) if (o.customerId == c.id) l.add(o);
        Collections.reverse(l);
        return l;
    }

    private StubServer.Handler service(final String kind) {
        return new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Doctor d = store.doctor(r.num("doctorId", 0));
                if (d == null) return refuse("医生不存在");
                double price = kind.equals("voice") ? d.voicePrice : kind.equals("video") ? d.videoPrice : d.onLinePrice;
                if (price <= 0) return refuse("该医生未开通此服务");
                int payType = r.params.containsKey("type") ? r.num("type", 0) : r.num("payType", 0);
                Order o = store.newOrder(c, kind, d.id, price, payType);
                return create(c, o);
            }
        };
    }

    /** A new order: kept only when its payment is accepted. */
    private Ans create(Customer c, Order o) {
        Ans a = pay(c, o, o.payType);
        if (a.code != 0) store.orders.remove(o.id);
        return a;
    }

    private Ans payExisting(Customer c, Order o, int payType) {
        if (o.paid) return fail(StubServer.SysAgain, "您已购买，请勿重复操作");
        return pay(c, o, payType);
    }

    /** Balance pays at once (or is refused), Alipay/WeChat wait for the callback. */
    private Ans pay(Customer c, Order o, int payType) {
        if (payType != 1 && payType != 2 && payType != 3) return refuse("请选择支付方式");
        o.payType = payType;
        if (payType == 3) {
            if (c.balance + 1e-9 < o.amount) return fail(StubServer.NotEnough, "对不起，您的余额不足");
            c.balance = round(c.balance - o.amount);
            paid(c, o);
        }
        return new Ans(0, "ok", payBean(o));
    }

    private Map<String, Object> payBean(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("amount", o.amount);
        if (o.payType == 1) {
            // The Alipay order string carries only the trade number, amount and subject, with no
            // app id, method or sign field. Unlike an order string produced for the Alipay SDK, it
            // is not a signed request that Alipay would accept.
            m.put("aliPaySign", "out_trade_no=" + o.orderNo + "&total_amount=" + Store.money(o.amount) + "&subject=" + subject(o));
        } else if (o.payType == 2) {
            // The WeChat Pay fields are fixed strings plus MD5 values of the order number. They
            // are not a prepay id issued by WeChat or a signature over the request parameters, so
            // WeChat would not accept them, as it would genuine values.
            m.put("appId", "wx0000000000000000");
            m.put("partnerId", "1900000000");
            m.put("prepayId", "wx" + o.orderNo);
            m.put("nonceStr", Store.md5(o.orderNo).substring(0, 16));
            m.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            m.put("packageValue", "Sign=WXPay");
            m.put("sign", Store.md5("wx" + o.orderNo).toUpperCase());
            m.put("outTradeNo", o.orderNo);
        } else {
            m.put("balancePaySign", o.orderNo);
        }
        return m;
    }

    private static String subject(Order o) {
        switch (o.kind) {
            case "consult": return "在线问诊";
            case "referral": return "转诊服务";
            case "voice": return "语音问诊";
            case "video": return "视频问诊";
            case "face": return "线下面诊";
            case "prescription": return "申请开方";
            case "family": return "家庭医生";
            case "article": return "购买科普";
            case "recharge": return "余额充值";
            case "mail": return "处方配送";
            default: return "订单";
        }
    }

    private void paid(Customer c, Order o) {
        o.paid = true;
        o.payDate = Store.now();
        String way = o.payType == 1 ? "支付宝" : o.payType == 2 ? "微信" : "余额";
        if (o.kind.equals("recharge")) {
            c.balance = round(c.balance + o.amount);
            store.bill(c, "余额充值（" + way + "）", o.amount);
            store.notice(c, "充值成功，到账" + Store.money(o.amount) + "元", "我的钱包");
            return;
        }
        if (o.kind.equals("article")) c.bought.add(o.articleId);
        if (o.kind.equals("mail")) store.orders.get(o.linkedOrderId).handleState = "已选择配送";
        store.bill(c, subject(o) + "（" + way + "支付）", -o.amount);
        store.notice(c, subject(o) + "订单支付成功", "我的订单");
    }

    private StubServer.Handler orders(final String kind, final boolean paidOnly) {
        return new StubServer.Handler() {
            public Object handle(Req r) {
                return pageAns(list(r.need(), kind, paidOnly), r.page());
            }
        };
    }

    private StubServer.Handler callback(final String... kinds) {
        return new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Order o = store.orderByNo(r.str("outTradeNo"));
                if (o == null || o.customerId != c.id || !Arrays.asList(kinds).contains(o.kind)) return refuse("订单不存在");
                if (r.params.containsKey("subscribeId") && r.num("subscribeId", 0) != 0 && r.num("subscribeId", 0) != o.id) {
                    return refuse("订单与预约不符");
                }
                // The order is marked paid on the app's request alone, and nothing asks Alipay or
                // WeChat whether money moved. With those services, payment results reach a
                // merchant server through their own notifications.
                if (!o.paid) paid(c, o);
                int pid = r.num("patientId", 0);
                if (pid > 0) {
                    if (own(c, pid) == null) return refuse("档案不存在");
                    if (o.patientId != 0) return fail(StubServer.SysAgain, "您已购买，请勿重复操作");
                    o.patientId = pid;
                    o.confirmed = true;
                    return new Ans(0, "ok", null);
                }
                if (o.confirmed) return fail(StubServer.SysAgain, "您已购买，请勿重复操作");
                o.confirmed = true;
                return new Ans(0, "支付成功", null);
            }
        };
    }

    private Ans withdraw(Customer c, double amount, String subject) {
        amount = round(amount);
        if (amount <= 0) return refuse("请输入提现金额");
        if (c.balance + 1e-9 < amount) return fail(StubServer.NotEnough, "对不起，您的余额不足");
        c.balance = round(c.balance - amount);
        Order o = store.newOrder(c, "withdraw", 0, amount, 0);
        o.paid = o.confirmed = true;
        o.payDate = Store.now();
        store.bill(c, subject, -amount);
        store.notice(c, "提现申请已提交，金额" + Store.money(amount) + "元", "我的钱包");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("amount", amount);
        return new Ans(0, "提现申请已提交", m);
    }

    private List<Map<String, Object>> list(Customer c, String kind, boolean paidOnly) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Order o : newest(c)) {
            if (!o.kind.equals(kind) || (paidOnly && !o.paid)) continue;
            Doctor d = store.doctor(o.doctorId);
            Map<String, Object> m = d == null ? new LinkedHashMap<String, Object>() : store.doctorFull(d, c, "", "");
            m.remove("articleList");
            m.remove("evaluateList");
            m.put("payRecordId", o.id);
            m.put("oldPayRecordId", o.id);
            m.put("subscribeId", o.id);
            m.put("orderNo", o.orderNo);
            m.put("amount", o.amount);
            m.put("payType", o.payType);
            m.put("createDate", o.createDate);
            m.put("payDate", o.payDate);
            m.put("updateDate", o.paid ? o.payDate : o.createDate);
            m.put("state", o.paid ? 1 : 0);
            Patient p = store.patients.get(o.patientId);
            if (p != null) {
                m.put("patientId", p.id);
                m.put("patientName", p.name);
                m.put("sex", p.sex);
                m.put("age", String.valueOf(Store.age(p.birthday)));
                m.put("relationship", p.relationship);
            }
            if (kind.equals("family")) {
                m.put("duration", o.days);
                int remain = o.paid ? Math.max(0, o.days - daysSince(o.payDate)) : o.days;
                m.put("timeRemaining", remain);
                m.put("serviceState", !o.paid ? 0 : remain > 0 ? 1 : 2);
            } else if (kind.equals("face")) {
                m.put("subscribeDate", o.subscribeDate);
                m.put("subscribeTime", o.subscribeTime);
            } else if (kind.equals("prescription")) {
                m.put("prescriptionState", o.prescriptionState);
                m.put("descriptions", o.descriptions);
            } else if (kind.equals("article")) {
                Store.Article a = store.article(o.articleId);
                m.put("articleId", a.id);
                m.put("title", a.title);
                m.put("type", a.type);
                m.put("imgUrl", a.images.isEmpty() ? "" : a.images.get(0));
                m.put("doctorName", d != null ? d.name : a.publisher);
                m.put("state", o.paid ? 2 : 0);
            }
            all.add(m);
        }
        return all;
    }

    private static int daysSince(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            return (int) ((System.currentTimeMillis() - d.getTime()) / 86400000L);
        } catch (Exception e) {
            return 0;
        }
    }

    private Order issued(Customer c, String preCode) {
        for (Order o : store.orders.values()) {
            if (o.kind.equals("prescription") && o.customerId == c.id && preCode.equals(o.preCode) && o.prescriptionState == 2) return o;
        }
        return null;
    }

    private static double drugsTotal(Order o) {
        double t = 0;
        for (Store.Drug d : o.drugs) t += d.price * d.number;
        return round(t);
    }

    private Map<String, Object> prescription(Order o) {
        Doctor d = store.doctor(o.doctorId);
        Patient p = store.patients.get(o.patientId);
        boolean issued = o.prescriptionState == 2;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("preCode", issued ? o.preCode : "");
        m.put("state", issued ? "已通过" : "审核中");
        m.put("handleState", o.handleState);
        m.put("patientName", p == null ? "" : p.name);
        m.put("sex", p == null ? "" : p.sex);
        m.put("age", p == null ? "" : String.valueOf(Store.age(p.birthday)));
        m.put("department", d.secondDepartment);
        m.put("diagResult", issued ? o.diagResult : "");
        m.put("diagnosticCode", issued ? o.diagnosticCode : "");
        m.put("doctorName", d.name);
        m.put("time", issued ? o.time : o.createDate);
        m.put("modifyUser", issued ? o.modifyUser : "");
        m.put("modifyUserb", issued ? o.modifyUserb : "");
        m.put("doctorUrl", "/img/sign_doctor" + d.id + ".png");
        m.put("photo", "/img/sign_mark.png");
        m.put("photo2", "/img/sign_check.png");
        List<Map<String, Object>> drugs = new ArrayList<>();
        if (issued) {
            for (Store.Drug dr : o.drugs) {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("drugName", dr.drugName);
                x.put("specifications", dr.specifications);
                x.put("usage", dr.usage);
                x.put("dosage", dr.dosage);
                drugs.add(x);
            }
        }
        m.put("drugsList", drugs);
        return m;
    }
}
