// Stand-in for the app's backend (not reachable): accounts, SMS codes, login, profile, uploads, points and messages.
package stubserver;

import stubserver.StubServer.Ans;
import stubserver.StubServer.Part;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;
import stubserver.Store.Customer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/**
 * Registers the account handlers on the shared StubServer: SMS codes, code or password login,
 * registration, password reset and change, profile read and edit, account removal, feedback,
 * avatar and ID-card uploads, daily sign-in points and notices. Every handler reads and changes
 * the server's Store, and the login-type handlers end in login(), which adds a token from
 * store.issueToken to the answer. Passwords are always saved lowercased and compared ignoring
 * case, so "Abc" and "abc" log in alike.
 */
class AccountRoutes {

    static final int SIGN_POINTS = 5;

    private final StubServer server;
    private final Store store;

    AccountRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.on("GET", "/api/customer/loginCode", new StubServer.Handler() {
            public Object handle(Req r) {
                String phone = r.str("phoneNumber");
                if (!isPhone(phone)) return refuse("手机号格式不正确");
                if (store.byPhone(phone) == null) return refuse("该手机号未注册，请先注册");
                return ok(store.newCode(phone));
            }
        });
        server.on("GET", "/api/verificationCode", new StubServer.Handler() {
            public Object handle(Req r) {
                String phone = r.str("phoneNumber");
                if (!isPhone(phone)) return refuse("手机号格式不正确");
                return ok(store.newCode(phone));
            }
        });
        server.on("POST", "/api/customer/text", new StubServer.Handler() {
            public Object handle(Req r) {
                String phone = r.str("phoneNumber");
                Customer c = store.byPhone(phone);
                if (c == null) return refuse("该手机号未注册，请先注册");
                if (!store.checkCode(phone, r.str("text"))) return refuse("验证码错误");
                return login(c);
            }
        });
        server.on("POST", "/api/customer", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = store.byPhone(r.str("phoneNumber"));
                if (c == null || !c.password.equalsIgnoreCase(r.str("passWord"))) return refuse("手机号或密码错误");
                return login(c);
            }
        });
        server.on("POST", "/api/register", new StubServer.Handler() {
            public Object handle(Req r) {
                String phone = r.str("phoneNumber");
                if (!isPhone(phone)) return refuse("手机号格式不正确");
                if (store.byPhone(phone) != null) return refuse("该手机号已注册");
                if (r.str("passWord").isEmpty()) return refuse("请输入密码");
                if (!store.checkCode(phone, r.str("verificationCode"))) return refuse("验证码错误");
                Customer c = store.newCustomer(phone, r.str("passWord").toLowerCase());
                store.notice(c, "欢迎注册百姓医生", "我的医生");
                return login(c);
            }
        });
        server.on("POST", "/api/resetPassWord", new StubServer.Handler() {
            public Object handle(Req r) {
                String phone = r.str("phoneNumber");
                Customer c = store.byPhone(phone);
                if (c == null) return refuse("该手机号未注册");
                if (r.str("passWord").isEmpty()) return refuse("请输入密码");
                if (!store.checkCode(phone, r.str("verificationCode"))) return refuse("验证码错误");
                c.password = r.str("passWord").toLowerCase();
                return new Ans(0, "密码重置成功", loginBean(c));
            }
        });
        server.on("POST", "/api/editpassword", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                if (!c.password.equalsIgnoreCase(r.str("oldPassword"))) return refuse("原密码错误");
                if (r.str("newPassword").isEmpty()) return refuse("请输入新密码");
                c.password = r.str("newPassword").toLowerCase();
                return new Ans(0, "密码修改成功", loginBean(c));
            }
        });
        server.on("GET", "/api/customers/", new StubServer.Handler() {
            public Object handle(Req r) {
                return ok(userInfo(r.need()));
            }
        });
        server.on("POST", "/api/customers", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                if (r.params.containsKey("customerId") && r.num("customerId", 0) != c.id) return refuse("无权修改其他用户的资料");
                if (r.params.containsKey("phoneNumber")) {
                    String phone = r.str("phoneNumber");
                    if (!isPhone(phone)) return refuse("手机号格式不正确");
                    Customer other = store.byPhone(phone);
                    if (other != null && other != c) return refuse("该手机号已被使用");
                    c.phone = phone;
                }
                if (r.params.containsKey("loginName")) {
                    if (r.str("loginName").isEmpty()) return refuse("昵称不能为空");
                    c.nickname = r.str("loginName");
                }
                if (r.params.containsKey("sex")) c.sex = r.str("sex");
                if (r.params.containsKey("birthDay")) c.birthDay = r.str("birthDay");
                if (r.params.containsKey("local")) c.area = r.str("local");
                return new Ans(0, "修改成功", null);
            }
        });
        server.on("GET", "/api/unsubscribe", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                store.customers.remove(c.id);
                // Drops every token that maps to the removed id, so old tokens no longer resolve
                // in byToken.
                for (Iterator<Integer> it = store.tokens.values().iterator(); it.hasNext(); ) {
                    if (it.next() == c.id) it.remove();
                }
                return new Ans(0, "账号已注销", null);
            }
        });
        server.on("POST", "/api/feedback", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                boolean any = false;
                for (Map.Entry<String, String> e : r.params.entrySet()) {
                    if (!e.getKey().equals("customerId") && !e.getKey().equals("type") && !e.getValue().trim().isEmpty()) any = true;
                }
                if (!any) return refuse("请填写内容");
                Map<String, String> f = new LinkedHashMap<>(r.params);
                f.put("customerId", String.valueOf(c.id));
                f.put("createDate", Store.now());
                store.feedback.add(f);
                return new Ans(0, "提交成功", null);
            }
        });
        server.on("POST", "/api/photos", new StubServer.Handler() {
            public Object handle(Req r) {
                // Multipart handlers check the token themselves and answer through upload(), so
                // even an expired login comes back in the result/msg/data shape.
                Customer c = store.byToken(r.token);
                if (c == null) return upload(StubServer.LoginExpired, "登录已过期", null);
                Part p = first(r, "imagePath");
                if (p == null) return upload(1, "请选择图片", null);
                c.photoUrl = store.storeUpload(p);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("photoUrl", c.photoUrl);
                return upload(0, "上传成功", d);
            }
        });
        server.on("POST", "/api/customer/authentications", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = store.byToken(r.token);
                if (c == null) return upload(StubServer.LoginExpired, "登录已过期", null);
                Part front = first(r, "frontIDCard"), back = first(r, "backIDCard");
                String name = r.str("IDCardName"), no = r.str("IDCardNo");
                // The number must be 17 digits followed by a digit or X/x. It is saved uppercased,
                // and certification succeeds only when both photos are also present.
                if (name.isEmpty() || !no.matches("\\d{17}[0-9Xx]")) return upload(1, "姓名或身份证号不正确", null);
                if (front == null || back == null) return upload(1, "请上传身份证正反面照片", null);
                store.storeUpload(front);
                store.storeUpload(back);
                c.realName = name;
                c.idCard = no.toUpperCase();
                c.certified = 1;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("IDCardName", name);
                return upload(0, "认证通过", d);
            }
        });
        server.on("GET", "/api/customer/authentications/", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                if (c.certified == 1) return new Ans(0, "已认证", null);
                return fail(StubServer.SysEmpty, "未实名认证");
            }
        });
        server.on("GET", "/api/signs", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("total", c.points);
                m.put("signTimes", streak(c));
                List<Map<String, Object>> list = new ArrayList<>();
                // Lists only days that share the current "yyyy-MM" prefix. Each day's "days" value
                // is the day of the month, taken from character 8 onward of the yyyy-MM-dd string.
                String month = Store.today().substring(0, 7);
                int i = 1;
                for (String day : c.signDays) {
                    if (!day.startsWith(month)) continue;
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("signId", i++);
                    s.put("customerId", c.id);
                    s.put("createDate", day);
                    s.put("days", Integer.parseInt(day.substring(8)));
                    s.put("signTimes", c.signDays.size());
                    list.add(s);
                }
                m.put("list", list);
                List<Map<String, Object>> tasks = new ArrayList<>();
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("sourceName", "每日签到");
                t.put("integralChange", SIGN_POINTS);
                t.put("state", c.signDays.contains(Store.today()) ? 1 : 0);
                tasks.add(t);
                m.put("taskList", tasks);
                return ok(m);
            }
        });
        server.on("POST", "/api/signs", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                if (c.signDays.contains(Store.today())) return refuse("今日已签到");
                c.signDays.add(Store.today());
                c.points += SIGN_POINTS;
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("integralId", c.pointLog.size() + 1);
                p.put("createDate", Store.now());
                p.put("sourceName", "每日签到");
                p.put("source", 1);
                p.put("integralChange", SIGN_POINTS);
                p.put("integralAmount", c.points);
                // The newest entry goes first, and integralId is the log size plus one.
                c.pointLog.add(0, p);
                return new Ans(0, "签到成功", null);
            }
        });
        server.on("GET", "/api/integrals", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                if (c.pointLog.isEmpty()) return new Ans(StubServer.SysEmpty, "暂无积分记录", new ArrayList<>());
                return ok(c.pointLog);
            }
        });
        server.on("GET", "/api/yunxin/msg", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                int n = 0;
                for (Map<String, Object> m : c.notices) if (((Integer) m.get("isRead")) == 0) n++;
                return ok(n);
            }
        });
        server.on("GET", "/api/yunxin/msgs", new StubServer.Handler() {
            public Object handle(Req r) {
                Customer c = r.need();
                List<Map<String, Object>> list = new ArrayList<>();
                // Copies the notices before marking them all read, so this answer still shows the
                // old isRead values while later unread counts become 0.
                for (Map<String, Object> m : c.notices) list.add(new LinkedHashMap<>(m));
                for (Map<String, Object> m : c.notices) m.put("isRead", 1);
                return ok(ServiceRoutes.page(list, r.page()));
            }
        });
    }

    private Ans login(Customer c) {
        Ans a = new Ans(0, "登录成功", loginBean(c));
        a.token = store.issueToken(c);
        return a;
    }

    static Map<String, Object> loginBean(Customer c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("customerId", c.id);
        m.put("passWord", c.password);
        m.put("phoneNumber", c.phone);
        m.put("yunxinId", Store.IM_PREFIX + c.id);
        m.put("yunxinToken", Store.md5("im-token:" + c.id));
        return m;
    }

    static Map<String, Object> userInfo(Customer c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("customerId", c.id);
        m.put("loginName", c.nickname);
        m.put("phoneNumber", c.phone);
        m.put("sex", c.sex);
        m.put("birthDay", c.birthDay);
        m.put("local", c.area);
        m.put("photoUrl", c.photoUrl.isEmpty() ? "/img/avatar_default.png" : c.photoUrl);   // served by /img/ like any picture
        m.put("anthentication", c.certified);
        return m;
    }

    /**
     * Counts consecutive signed days backward. If today is not signed yet, counting starts from
     * yesterday, so a run signed yesterday and the day before gives 2 rather than 0.
     */
    private int streak(Customer c) {
        int n = 0;
        java.util.Calendar cal = java.util.Calendar.getInstance();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        if (!c.signDays.contains(f.format(cal.getTime()))) cal.add(java.util.Calendar.DATE, -1);
        while (c.signDays.contains(f.format(cal.getTime()))) {
            n++;
            cal.add(java.util.Calendar.DATE, -1);
        }
        return n;
    }

    static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    static Part first(Req r, String name) {
        List<Part> l = r.files.get(name);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    /** The answer shape net/Http.java parses: result (int), msg, data (object or array). */
    static Raw upload(int result, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("msg", msg);
        m.put("data", data == null ? new LinkedHashMap<>() : data);
        return Raw.json(m);
    }
}
