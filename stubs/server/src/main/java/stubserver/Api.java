/*
 * Stand-in for the app's REST server: the paths the app calls, answered from in-memory state that starts
 * from the seed files and that the calls change. Field names are the app's bean names (snake_case).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The REST paths ({@link #call}) and the WeChat sign-in paths ({@link #wechat}), over one in-memory state. */
final class Api {
    static final int PAGE_SIZE = 10;
    private static final long SMS_TTL = 300;
    private static final Set<String> PUBLIC = Set.of("ktfagentlog", "ver", "smscode", "mobilelogin",
            "agreement", "conceal", "about");
    private static final Set<String> AGENT_ONLY = Set.of("agentindex", "todaymoney", "agentvoucherlist",
            "addagentvoucher", "agentteam", "addstock", "addteammember", "requestcash", "agentcashlist",
            "agentmemberlist", "cityagent", "provinceagent", "serveraccount", "searchagent",
            "courselist", "courselist1", "materiallist", "adagentshare", "agentabout");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final ZoneId zone = ZoneId.systemDefault();
    private final String base;
    private final File seedDir;

    private final JsonArray users, wechat, courses, learn, sales, vouchers, withdrawals, messages, notices,
            guides, audios, audioRecords, materials, orders, shares;
    private final JsonObject content, agreements, version;

    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    private final Set<String> phoneVerified = new HashSet<>();
    private int nextId = 9000;

    Api(File seedDir, String base) {
        this.seedDir = seedDir;
        this.base = base;
        users = table("users");
        wechat = table("wechat");
        courses = table("courses");
        learn = table("learn");
        sales = table("sales");
        vouchers = table("vouchers");
        withdrawals = table("withdrawals");
        messages = table("messages");
        notices = table("notices");
        guides = table("guides");
        audios = table("audios");
        audioRecords = table("audio_records");
        materials = table("materials");
        orders = table("orders");
        shares = table("shares");
        content = seed("content").getAsJsonObject();
        agreements = seed("agreements").getAsJsonObject();
        version = seed("version").getAsJsonObject();
    }

    // ------------------------------------------------------------------ seed

    private JsonArray table(String name) {
        JsonElement e = seed(name);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Reads seed/NAME.json; "${base}" becomes this server's root URL and "@-3d" / "@-3d14h" / "@0d" become epoch seconds. */
    private JsonElement seed(String name) {
        File f = new File(seedDir, name + ".json");
        if (!f.isFile()) {
            return new JsonArray();
        }
        try {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            return resolve(JsonParser.parseString(text.replace("${base}", base)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static final Pattern REL_TIME = Pattern.compile("@(-?\\d+)d(?:(\\d+)h)?");

    private JsonElement resolve(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(resolve(x)));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> out.add(x.getKey(), resolve(x.getValue())));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL_TIME.matcher(e.getAsString());
            if (m.matches()) {
                int days = Integer.parseInt(m.group(1));
                long dayStart = LocalDate.now(zone).plusDays(days).atStartOfDay(zone).toEpochSecond();
                long t = dayStart + (m.group(2) != null ? Long.parseLong(m.group(2)) : 10) * 3600;
                return new JsonPrimitive(days == 0 ? Math.max(dayStart, Math.min(t, now() - 60)) : t);
            }
        }
        return e;
    }

    // ------------------------------------------------------------------ entry points

    /** Failure with a message, answered as {code, msg, data:null}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    synchronized String smsCode(String phone) {
        return lastSms.get(phone);
    }

    synchronized String latestVersion() {
        return s(version, "version");
    }

    synchronized JsonObject call(String path, String token, String bodyText, Map<String, String> headers) {
        try {
            JsonObject body;
            try {
                JsonElement parsed = bodyText.isBlank() ? new JsonObject() : JsonParser.parseString(bodyText);
                body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw fail("参数错误");
            }
            JsonObject me = token == null ? null : byId(tokens.get(token));
            if (me == null && !PUBLIC.contains(path)) {
                if (!KNOWN.contains(path)) {
                    throw new Fail(404, "接口不存在");
                }
                throw new Fail(402, "登录已过期，请重新登录");
            }
            if (AGENT_ONLY.contains(path) && !isAgent(me)) {
                throw fail("当前账号不是代理账号");
            }
            return route(path, me, body, headers);
        } catch (Fail f) {
            JsonObject r = new JsonObject();
            r.addProperty("code", f.code);
            r.addProperty("msg", f.getMessage());
            r.add("data", JsonNull.INSTANCE);
            return r;
        }
    }

    private static final Set<String> KNOWN = Set.of("ktfagentlog", "ver", "agreement",
            "bindstu", "smscode", "mobilelogin", "mobilebind", "conceal", "about", "pmemberinfo",
            "agentindex",
            "agentabout", "agentmessage", "courselist",
            "courselist1", "materiallist", "agentmemberlist",
            "stucoursedetail", "studetail", "memberorder",
            "agentcashlist", "todaymoney", "adagentshare", "agentvoucherlist",
            "addteammember", "agentteam", "resetmobile", "requestcash", "addstock", "addagentvoucher",
            "cityagent", "provinceagent", "serveraccount", "searchagent", "helpcompany", "helplearn",
            "trainsupport", "helpsupport", "helpmind", "oaguide", "addoaguide", "oanotice", "oanoticedetail",
            "audiolist", "addaudiorecord");

    private JsonObject route(String path, JsonObject me, JsonObject b, Map<String, String> headers) {
        switch (path) {
            // account
            case "ktfagentlog": return wechatLogin(b, headers);
            case "smscode": return sendSms(b);
            case "mobilelogin": return phoneLogin(b);
            case "mobilebind": return bindPhone(me, b);
            case "resetmobile": return resetPhone(me, b);
            case "pmemberinfo": return ok(userInfo(me));
            case "ver": return checkVersion(b);
            case "agreement": return ok(agreement("user"));
            case "conceal": return ok(agreement("privacy"));
            case "about": return ok(agreement("about"));
            case "agentabout": return ok(agreement("manual"));
            // parent
            case "bindstu": return bindStudent(me, b);
            case "studetail": return ok(record(student(me, s(b, "member_id"))));
            case "stucoursedetail": return courseLessons(me, b);
            case "memberorder": return ok(list(orders, o -> s(o, "user_id").equals(id(me)) && i(o, "pay_status") == i(b, "pay_status"),
                    newest("add_time"), this::orderBean));
            // agent
            case "agentindex": return ok(agentFigures(me));
            case "todaymoney": return salesRecords(me, b);
            case "agentvoucherlist": return voucherList(me, b);
            case "addagentvoucher": return generateVouchers(me, b);
            case "agentteam": return ok(page(filter(team(me, false), u -> matches(u, s(b, "stu_no"))), i(b, "page"), this::teamBean));
            case "addstock": return addStock(me, b);
            case "addteammember": return addTeamMember(me, b);
            case "requestcash": return withdraw(me, b);
            case "agentcashlist": return ok(page(filter(withdrawals, w -> s(w, "user_id").equals(id(me)), newest("add_time")),
                    i(b, "page"), this::withdrawBean));
            case "agentmemberlist": return enrolments(me, b);
            case "agentmessage": return ok(page(filter(messages, m -> s(m, "user_id").equals(id(me)), newest("add_time")),
                    i(b, "page"), this::messageBean));
            case "materiallist": return ok(page(filter(materials, m -> true, newest("add_time")), i(b, "page"), this::materialBean));
            case "courselist": return ok(expand(0));
            case "courselist1": return ok(expand(1));
            case "adagentshare": return share(me, b);
            case "cityagent": return ok(page(filter(users, u -> isAgent(u) && !u.equals(me) && s(u, "city").equals(s(me, "city"))
                    && matches(u, s(b, "stu_no")), newest("add_time")), i(b, "page"), this::provinceBean));
            case "provinceagent": return ok(page(filter(users, u -> isAgent(u) && !u.equals(me) && s(u, "province").equals(s(me, "province"))
                    && matches(u, s(b, "stu_no")), newest("add_time")), i(b, "page"), this::provinceBean));
            case "serveraccount": return ok(page(filter(team(me, true), u -> matches(u, s(b, "stuno"))), i(b, "page"), this::provinceBean));
            case "searchagent": return ok(s(b, "stu_no").isEmpty() ? new JsonArray()
                    : list(users, u -> isAgent(u) && s(u, "stu_no").contains(s(b, "stu_no")), null, this::provinceBean));
            // promotion content, guides, notices, audio
            case "helpcompany": case "helplearn": case "trainsupport": case "helpsupport": case "helpmind":
                return helpContent(b);
            case "oaguide": return ok(list(guides, g -> true, null, g -> guideBean(g, me)));
            case "addoaguide": return readGuide(me, b);
            case "oanotice": return ok(list(notices, n -> true, newest("addtime"), this::noticeBean));
            case "oanoticedetail": return ok(noticeBean(one(notices, "id", s(b, "noticeid"), "通知不存在")));
            case "audiolist": return audioList(me, b);
            case "addaudiorecord": return addAudioRecord(me, b);
            default: throw new Fail(404, "接口不存在");
        }
    }

    // ------------------------------------------------------------------ account

    private JsonObject wechatLogin(JsonObject b, Map<String, String> headers) {
        String openid = s(b, "openid");
        if (openid.isEmpty()) {
            throw fail("微信授权信息缺失");
        }
        JsonObject u = find(users, "openid", openid);
        if (u == null) {
            u = newUser();
            u.addProperty("openid", openid);
            u.addProperty("unionid", s(b, "unionid"));
            u.addProperty("nickname", s(b, "nickname"));
            u.addProperty("avatar", s(b, "headimgurl"));
            u.addProperty("sex", i(b, "sex"));
            u.addProperty("province", decode(headers.get("PROVINCE")));
            u.addProperty("city", decode(headers.get("CITY")));
        }
        return ok(userBean(u, issueToken(u)), "登录成功");
    }

    private JsonObject newUser() {
        JsonObject u = new JsonObject();
        String id = String.valueOf(nextId++);
        u.addProperty("id", id);
        u.addProperty("openid", "");
        u.addProperty("unionid", "");
        u.addProperty("nickname", "");
        u.addProperty("realname", "");
        u.addProperty("avatar", "");
        u.addProperty("mobile", "");
        u.addProperty("isoa", "1");
        u.addProperty("isbind", 0);
        u.addProperty("stu_no", "6" + String.format(Locale.ROOT, "%07d", Integer.parseInt(id)));
        u.addProperty("add_time", now());
        users.add(u);
        return u;
    }

    private String issueToken(JsonObject u) {
        String token = hex(16);
        tokens.put(token, id(u));
        return token;
    }

    private JsonObject sendSms(JsonObject b) {
        String mobile = s(b, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        sms.put(mobile, new String[]{code, String.valueOf(now() + SMS_TTL)});
        lastSms.put(mobile, code);
        System.out.println("[stubserver] sms to " + mobile + ": " + code);
        return ok("验证码已发送", "验证码已发送");
    }

    private void checkSms(String mobile, String code) {
        String[] sent = sms.get(mobile);
        if (sent == null) {
            throw fail("请先获取验证码");
        }
        if (Long.parseLong(sent[1]) < now()) {
            sms.remove(mobile);
            throw fail("验证码已过期，请重新获取");
        }
        if (!sent[0].equals(code)) {
            throw fail("验证码错误");
        }
        sms.remove(mobile);
    }

    private JsonObject phoneLogin(JsonObject b) {
        String mobile = s(b, "mobile");
        checkSms(mobile, s(b, "code"));
        JsonObject u = find(users, "mobile", mobile);
        if (u == null) {
            u = newUser();
            u.addProperty("mobile", mobile);
            u.addProperty("nickname", "用户" + mobile.substring(7));
        }
        return ok(userBean(u, issueToken(u)), "登录成功");
    }

    private JsonObject bindPhone(JsonObject me, JsonObject b) {
        String mobile = s(b, "mobile");
        JsonObject other = find(users, "mobile", mobile);
        if (other != null && !other.equals(me)) {
            throw fail("该手机号已绑定其他账号");
        }
        checkSms(mobile, s(b, "code"));
        me.addProperty("mobile", mobile);
        return ok("绑定成功", "绑定成功");
    }

    private JsonObject resetPhone(JsonObject me, JsonObject b) {
        String mobile = s(b, "mobile");
        if ("1".equals(s(b, "type"))) {
            if (!mobile.equals(s(me, "mobile"))) {
                throw fail("手机号与当前绑定的手机号不一致");
            }
            checkSms(mobile, s(b, "code"));
            phoneVerified.add(id(me));
            return ok("验证成功", "验证成功");
        }
        if (!phoneVerified.contains(id(me))) {
            throw fail("请先验证原手机号");
        }
        if (mobile.equals(s(me, "mobile"))) {
            throw fail("新手机号不能与原手机号相同");
        }
        JsonObject other = find(users, "mobile", mobile);
        if (other != null) {
            throw fail("该手机号已绑定其他账号");
        }
        checkSms(mobile, s(b, "code"));
        me.addProperty("mobile", mobile);
        phoneVerified.remove(id(me));
        return ok("手机号更换成功", "手机号更换成功");
    }

    private JsonObject checkVersion(JsonObject b) {
        String latest = s(version, "version");
        String theirs = s(b, "version");
        JsonObject v = new JsonObject();
        if (compareVersions(theirs, latest) < 0) {
            v.addProperty("version", latest);
            v.addProperty("content", s(version, "content"));
            v.addProperty("link", base + "download/app.apk");
            return ok(v, "发现新版本");
        }
        v.addProperty("version", theirs);
        v.addProperty("content", "");
        v.addProperty("link", "");
        return ok(v, "当前已是最新版本");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? toInt(x[k]) : 0, q = k < y.length ? toInt(y[k]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private JsonObject agreement(String key) {
        JsonObject a = agreements.getAsJsonObject(key);
        return a == null ? obj("title", "", "content", "") : a;
    }

    // ------------------------------------------------------------------ parent and learning

    private JsonObject bindStudent(JsonObject me, JsonObject b) {
        String stuNo = s(b, "stu_no");
        if (stuNo.isEmpty()) {
            throw fail("请填写学生学号进行绑定");
        }
        if (!"1".equals(s(me, "isoa"))) {
            throw fail("只有家长账号可以绑定学员");
        }
        JsonObject st = null;
        for (JsonObject u : rows(users)) {
            if ("0".equals(s(u, "isoa")) && s(u, "stu_no").equals(stuNo)) {
                st = u;
            }
        }
        if (st == null) {
            throw fail("学号不存在，请核对后重新输入");
        }
        me.addProperty("child_id", id(st));
        me.addProperty("isbind", 1);
        return ok("绑定成功", "绑定成功");
    }

    /** The student a record is asked for: the given member, or (none given) the parent's bound child. */
    private JsonObject student(JsonObject me, String memberId) {
        if (memberId.isEmpty()) {
            if ("0".equals(s(me, "isoa"))) {
                return me;
            }
            if (i(me, "isbind") == 0 || byId(s(me, "child_id")) == null) {
                throw fail("请先绑定学员");
            }
            return byId(s(me, "child_id"));
        }
        JsonObject st = byId(memberId);
        if (st == null || !"0".equals(s(st, "isoa"))) {
            throw fail("学员不存在");
        }
        return st;
    }

    /** Course ids the member owns: bought (sales), activated with a code, or exchanged with a coupon. */
    private Set<String> ownedCourseIds(JsonObject member) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonArray t : List.of(sales, vouchers)) {
            for (JsonObject r : rows(t)) {
                if (s(r, "student_id").equals(id(member)) && !s(r, "course_id").isEmpty()) {
                    ids.add(s(r, "course_id"));
                }
            }
        }
        return ids;
    }

    private List<JsonObject> resources(JsonObject course) {
        return course == null || !course.has("resources") ? List.of() : rows(course.getAsJsonArray("resources"));
    }

    private int watched(JsonObject st, String resourceId) {
        int sum = 0;
        for (JsonObject r : rows(learn)) {
            if (s(r, "student_id").equals(id(st)) && s(r, "resource_id").equals(resourceId)) {
                sum += i(r, "watched_time");
            }
        }
        return sum;
    }

    private JsonObject record(JsonObject st) {
        long today = LocalDate.now(zone).atStartOfDay(zone).toEpochSecond();
        List<JsonObject> recs = filter(learn, r -> s(r, "student_id").equals(id(st)), null);
        Set<Long> days = new HashSet<>();
        int todayTime = 0, total = 0;
        for (JsonObject r : recs) {
            long day = dayStart(l(r, "time"));
            days.add(day);
            total += i(r, "watched_time");
            if (day == today) {
                todayTime += i(r, "watched_time");
            }
        }
        JsonArray daylist = new JsonArray();
        int signed = 0;
        for (int k = 6; k >= 0; k--) {
            long day = LocalDate.now(zone).minusDays(k).atStartOfDay(zone).toEpochSecond();
            int sum = 0;
            for (JsonObject r : recs) {
                if (dayStart(l(r, "time")) == day) {
                    sum += i(r, "watched_time");
                }
            }
            if (days.contains(day)) {
                signed++;
            }
            daylist.add(obj("sum_watch_times", sum));
        }
        int courseCount = 0, recordCount = 0;
        JsonArray list = new JsonArray();
        for (String cid : ownedCourseIds(st)) {
            JsonObject c = course(cid);
            if (c == null) {
                continue;
            }
            for (JsonObject res : resources(c)) {
                courseCount++;
                if (watched(st, s(res, "id")) > 0) {
                    recordCount++;
                }
            }
            list.add(subjectBean(c, st));
        }
        JsonObject d = new JsonObject();
        d.addProperty("days", signed);
        d.addProperty("coursecount", courseCount);
        d.addProperty("recordcount", recordCount);
        d.addProperty("today_watch_time", todayTime);
        d.addProperty("sum_watch_day", days.size());
        d.addProperty("total_watch_time", total);
        d.add("daylist", daylist);
        d.add("list", list);
        return d;
    }

    /** A course as the learning screens show it, with this student's progress (course_status 0 none, 1 learning, 2 done). */
    private JsonObject subjectBean(JsonObject c, JsonObject st) {
        JsonObject o = new JsonObject();
        if (c == null) {
            return o;
        }
        int done = 0, started = 0;
        String current = "";
        long latest = -1;
        for (JsonObject res : resources(c)) {
            int w = watched(st, s(res, "id"));
            if (w > 0) {
                started++;
            }
            if (w >= i(res, "watch_time")) {
                done++;
            }
            for (JsonObject r : rows(learn)) {
                if (s(r, "student_id").equals(id(st)) && s(r, "resource_id").equals(s(res, "id")) && l(r, "time") > latest) {
                    latest = l(r, "time");
                    current = s(res, "course_resource_title");
                }
            }
        }
        int n = resources(c).size();
        o.addProperty("course_id", s(c, "course_id"));
        o.addProperty("coursename", s(c, "coursename"));
        o.addProperty("brief_title", s(c, "brief_title"));
        o.addProperty("pic_url", s(c, "pic_url"));
        o.addProperty("course_status", started == 0 ? 0 : (n > 0 && done == n ? 2 : 1));
        o.addProperty("course_resource_title", current);
        return o;
    }

    private JsonObject courseLessons(JsonObject me, JsonObject b) {
        JsonObject st = student(me, s(b, "member_id"));
        JsonObject c = course(s(b, "course_id"));
        if (c == null) {
            throw fail("课程不存在");
        }
        return ok(page(resources(c), i(b, "page"), res -> obj("id", s(res, "id"),
                "course_resource_title", s(res, "course_resource_title"),
                "watch_time", i(res, "watch_time"), "watched_time", Math.min(watched(st, s(res, "id")), i(res, "watch_time")))));
    }

    private JsonObject course(String courseId) {
        return find(courses, "course_id", courseId);
    }

    private JsonObject orderBean(JsonObject o) {
        JsonObject c = course(s(o, "course_id"));
        JsonObject r = copy(o);
        r.addProperty("course_name", s(c, "coursename"));
        r.addProperty("course_brief", s(c, "brief"));
        r.addProperty("course_pic", s(c, "pic_url"));
        r.addProperty("add_time", str(l(o, "add_time")));
        return r;
    }

    // ------------------------------------------------------------------ agent

    private static boolean isAgent(JsonObject u) {
        String r = s(u, "isoa");
        return r.equals("2") || r.equals("3") || r.equals("4");
    }

    private double salesMoney(JsonObject me, long from, long to) {
        double sum = 0;
        for (JsonObject r : rows(sales)) {
            long t = l(r, "pay_time");
            if (s(r, "agent_id").equals(id(me)) && t >= from && t < to) {
                sum += d(r, "money") + d(r, "percentmoney");
            }
        }
        return sum;
    }

    private double cashed(JsonObject me) {
        double sum = 0;
        for (JsonObject w : rows(withdrawals)) {
            if (s(w, "user_id").equals(id(me)) && i(w, "status") == 1) {
                sum += d(w, "money");
            }
        }
        return sum;
    }

    private JsonObject agentFigures(JsonObject me) {
        LocalDate today = LocalDate.now(zone);
        long dayStart = today.atStartOfDay(zone).toEpochSecond();
        long month = today.withDayOfMonth(1).atStartOfDay(zone).toEpochSecond();
        long lastMonth = today.withDayOfMonth(1).minusMonths(1).atStartOfDay(zone).toEpochSecond();
        double total = salesMoney(me, 0, Long.MAX_VALUE);
        JsonObject o = new JsonObject();
        o.addProperty("todaymoney", money(salesMoney(me, dayStart, Long.MAX_VALUE)));
        o.addProperty("monthmoney", money(salesMoney(me, month, Long.MAX_VALUE)));
        o.addProperty("lastmonthmoney", money(salesMoney(me, lastMonth, month)));
        o.addProperty("stockcount", String.valueOf(i(me, "stockcount")));
        o.addProperty("totalmoney", money(total));
        o.addProperty("cashedmoney", money(cashed(me)));
        o.addProperty("cashmoney", money(total - cashed(me)));
        Map<String, int[]> byProvince = new HashMap<>();
        for (JsonObject u : rows(users)) {
            if (isAgent(u)) {
                byProvince.computeIfAbsent(s(u, "province"), k -> new int[1])[0] += sellCount(u);
            }
        }
        List<JsonObject> ranking = new ArrayList<>();
        byProvince.forEach((p, n) -> ranking.add(obj("provinces", p, "province_name", p, "count", n[0],
                "company_name", companyOf(p))));
        ranking.sort(Comparator.comparingInt((JsonObject x) -> -i(x, "count")).thenComparing(x -> s(x, "provinces")));
        o.add("province_sort", gson.toJsonTree(ranking));
        return o;
    }

    private String companyOf(String province) {
        for (JsonObject u : rows(users)) {
            if ("2".equals(s(u, "isoa")) && s(u, "province").equals(province) && !s(u, "company").isEmpty()) {
                return s(u, "company");
            }
        }
        return "";
    }

    private int sellCount(JsonObject agent) {
        int n = 0;
        for (JsonObject r : rows(sales)) {
            n += s(r, "agent_id").equals(id(agent)) ? 1 : 0;
        }
        for (JsonObject v : rows(vouchers)) {
            n += s(v, "agent_id").equals(id(agent)) && !s(v, "student_id").isEmpty() ? 1 : 0;
        }
        return n;
    }

    private JsonObject salesRecords(JsonObject me, JsonObject b) {
        long dayStart = LocalDate.now(zone).atStartOfDay(zone).toEpochSecond();
        boolean todayOnly = i(b, "type") == 0;
        return ok(page(filter(sales, r -> s(r, "agent_id").equals(id(me)) && (!todayOnly || l(r, "pay_time") >= dayStart),
                newest("pay_time")), i(b, "page"), this::saleBean));
    }

    private JsonObject saleBean(JsonObject r) {
        JsonObject st = byId(s(r, "student_id"));
        JsonObject c = course(s(r, "course_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s(r, "id"));
        o.addProperty("avatar", s(st, "avatar"));
        o.addProperty("nickname", s(st, "nickname"));
        o.addProperty("stu_no", s(st, "stu_no"));
        o.addProperty("course_name", s(c, "coursename"));
        o.addProperty("pay_time", str(l(r, "pay_time")));
        o.addProperty("money", money(d(r, "money")));
        o.addProperty("percentmoney", i(r, "percentmoney"));
        return o;
    }

    private JsonObject voucherList(JsonObject me, JsonObject b) {
        List<JsonObject> mine = filter(vouchers, v -> s(v, "agent_id").equals(id(me)), newest("add_time"));
        String query = s(b, "voucher_no").trim();
        List<JsonObject> shown;
        if (!query.isEmpty()) {
            shown = filter(mine, v -> s(v, "voucher_no").equalsIgnoreCase(query)
                    || s(v, "voucher_no").toUpperCase(Locale.ROOT).contains(query.toUpperCase(Locale.ROOT)));
            if (shown.isEmpty()) {
                throw fail("未查询到该激活码");
            }
        } else {
            boolean used = i(b, "type") == 1;
            shown = filter(mine, v -> used != s(v, "student_id").isEmpty());
        }
        JsonObject o = page(shown, i(b, "page"), this::voucherBean);
        o.addProperty("stockcount", i(me, "stockcount"));
        o.addProperty("vouchercount", mine.size());
        return ok(o);
    }

    private JsonObject voucherBean(JsonObject v) {
        JsonObject st = byId(s(v, "student_id"));
        JsonObject c = course(s(v, "course_id"));
        JsonObject o = new JsonObject();
        o.addProperty("voucher_no", s(v, "voucher_no"));
        o.addProperty("course_id", s(v, "course_id"));
        o.addProperty("course_name", s(c, "coursename"));
        o.addProperty("member_id", s(v, "student_id"));
        o.addProperty("avatar", s(st, "avatar"));
        o.addProperty("nickname", s(st, "nickname"));
        o.addProperty("stu_no", s(st, "stu_no"));
        o.addProperty("active_time", v.has("active_time") && l(v, "active_time") > 0 ? fmtDateTime(l(v, "active_time")) : "");
        o.addProperty("add_time", fmtDateTime(l(v, "add_time")));
        return o;
    }

    private JsonObject generateVouchers(JsonObject me, JsonObject b) {
        int count = toInt(s(b, "count"));
        if (count <= 0) {
            throw fail("请输入正确的个数");
        }
        if (count > i(me, "stockcount")) {
            throw fail("提取数量已大于库存数");
        }
        for (int k = 0; k < count; k++) {
            String code;
            do {
                code = "KTF" + hex(5).toUpperCase(Locale.ROOT);
            } while (find(vouchers, "voucher_no", code) != null);
            vouchers.add(obj("voucher_no", code, "agent_id", id(me), "student_id", "", "course_id", "", "add_time", now()));
        }
        me.addProperty("stockcount", i(me, "stockcount") - count);
        return ok("成功生成" + count + "个激活码", "成功生成" + count + "个激活码");
    }

    /** The caller's subordinates: direct ones, or (all) every level below. */
    private List<JsonObject> team(JsonObject me, boolean all) {
        List<JsonObject> out = new ArrayList<>();
        List<String> parents = new ArrayList<>(List.of(id(me)));
        while (!parents.isEmpty()) {
            List<String> next = new ArrayList<>();
            for (JsonObject u : rows(users)) {
                if (parents.contains(s(u, "parent_id")) && !out.contains(u)) {
                    out.add(u);
                    next.add(id(u));
                }
            }
            parents = all ? next : List.of();
        }
        out.sort(newest("add_time"));
        return out;
    }

    private static boolean matches(JsonObject u, String stuNo) {
        return stuNo.isEmpty() || s(u, "stu_no").contains(stuNo);
    }

    private JsonObject teamBean(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("agentid", id(u));
        o.addProperty("member_id", id(u));
        o.addProperty("avatar", s(u, "avatar"));
        o.addProperty("realname", s(u, "realname"));
        o.addProperty("nickname", s(u, "nickname"));
        o.addProperty("stu_no", s(u, "stu_no"));
        o.addProperty("mobile", s(u, "mobile"));
        o.addProperty("isoa", s(u, "isoa"));
        o.addProperty("stockcount", i(u, "stockcount"));
        o.addProperty("sellcount", sellCount(u));
        o.addProperty("add_time", fmtDate(l(u, "add_time")));
        return o;
    }

    private JsonObject provinceBean(JsonObject u) {
        JsonObject parent = byId(s(u, "parent_id"));
        JsonObject o = new JsonObject();
        o.addProperty("member_id", id(u));
        o.addProperty("agentid", id(u));
        o.addProperty("add_time", fmtDate(l(u, "add_time")));
        o.addProperty("stu_no", s(u, "stu_no"));
        o.addProperty("realname", s(u, "realname"));
        o.addProperty("avatar", s(u, "avatar"));
        o.addProperty("stockcount", i(u, "stockcount"));
        o.addProperty("xlcount", sellCount(u));
        o.addProperty("sellcount", String.valueOf(sellCount(u)));
        o.addProperty("tjr", parent == null ? "" : s(parent, "realname"));
        o.addProperty("grade", s(u, "grade"));
        o.addProperty("province", s(u, "province"));
        return o;
    }

    private JsonObject addStock(JsonObject me, JsonObject b) {
        JsonObject member = byId(s(b, "agentid"));
        if (member == null || !team(me, false).contains(member)) {
            throw fail("该成员不在您的团队中");
        }
        int count = toInt(s(b, "count"));
        if (count < 20) {
            throw fail("添加的库存数量不能少于20套");
        }
        if (count > i(me, "stockcount")) {
            throw fail("您的库存不足");
        }
        me.addProperty("stockcount", i(me, "stockcount") - count);
        member.addProperty("stockcount", i(member, "stockcount") + count);
        return ok("库存添加成功", "库存添加成功");
    }

    private JsonObject addTeamMember(JsonObject me, JsonObject b) {
        if ("3".equals(s(me, "isoa")) || "4".equals(s(me, "isoa"))) {
            throw fail("当前账号不能添加团队成员");
        }
        String stuNo = s(b, "stu_no").trim();
        if (stuNo.isEmpty()) {
            throw fail("请填写成员学号");
        }
        JsonObject member = null;
        for (JsonObject u : rows(users)) {
            if (s(u, "stu_no").equals(stuNo)) {
                member = u;
            }
        }
        if (member == null) {
            throw fail("学号不存在");
        }
        if (member.equals(me)) {
            throw fail("不能添加自己");
        }
        if (!s(member, "parent_id").isEmpty() || "2".equals(s(member, "isoa"))) {
            throw fail("该成员已有归属");
        }
        member.addProperty("parent_id", id(me));
        member.addProperty("isoa", "3");
        if (!s(b, "realname").isEmpty()) {
            member.addProperty("realname", s(b, "realname"));
        } else if (s(member, "realname").isEmpty()) {
            member.addProperty("realname", s(member, "nickname"));
        }
        if (!s(b, "mobile").isEmpty() && s(member, "mobile").isEmpty()) {
            member.addProperty("mobile", s(b, "mobile"));
        }
        member.addProperty("province", s(me, "province"));
        member.addProperty("add_time", now());
        return ok("添加成功", "添加成功");
    }

    private JsonObject withdraw(JsonObject me, JsonObject b) {
        double amount;
        try {
            amount = Double.parseDouble(s(b, "money").trim());
        } catch (NumberFormatException e) {
            throw fail("请输入正确的提现金额");
        }
        if (!(amount > 0)) {
            throw fail("请输入正确的提现金额");
        }
        if (s(b, "openid").isEmpty()) {
            throw fail("请先进行微信授权");
        }
        double balance = salesMoney(me, 0, Long.MAX_VALUE) - cashed(me);
        if (amount > balance + 1e-9) {
            throw fail("提现金额超过可提现余额（" + money(balance) + "元）");
        }
        withdrawals.add(obj("id", String.valueOf(nextId++), "user_id", id(me), "money", amount, "status", 1,
                "openid", s(b, "openid"), "add_time", now()));
        return ok("提现成功，" + money(amount) + "元将转入您的微信零钱", "提现成功，" + money(amount) + "元将转入您的微信零钱");
    }

    private JsonObject withdrawBean(JsonObject w) {
        JsonObject u = byId(s(w, "user_id"));
        return obj("id", s(w, "id"), "avatar", s(u, "avatar"), "nickname", s(u, "nickname"),
                "money", money(d(w, "money")), "status", i(w, "status"), "add_time", str(l(w, "add_time")));
    }

    private JsonObject enrolments(JsonObject me, JsonObject b) {
        long from = parseDay(s(b, "starttime"), false), to = parseDay(s(b, "endtime"), true);
        String stuNo = s(b, "stuno");
        Predicate<JsonObject> pick = r -> {
            JsonObject st = byId(s(r, "student_id"));
            long t = r.has("pay_time") ? l(r, "pay_time") : l(r, "active_time");
            return s(r, "agent_id").equals(id(me)) && st != null && (stuNo.isEmpty() || s(st, "stu_no").contains(stuNo))
                    && t >= from && t <= to;
        };
        List<JsonObject> paid = filter(sales, pick, newest("pay_time"));
        List<JsonObject> coded = filter(vouchers, v -> !s(v, "student_id").isEmpty() && pick.test(v), newest("active_time"));
        Set<String> students = new HashSet<>();
        paid.forEach(r -> students.add(s(r, "student_id")));
        coded.forEach(r -> students.add(s(r, "student_id")));
        JsonObject o = new JsonObject();
        o.addProperty("count", students.size());
        o.add("list", page(paid, i(b, "page"), this::enrolmentBean));
        o.add("list1", page(coded, i(b, "page"), this::enrolmentBean));
        return ok(o);
    }

    private JsonObject enrolmentBean(JsonObject r) {
        JsonObject st = byId(s(r, "student_id"));
        JsonObject c = course(s(r, "course_id"));
        boolean coded = r.has("voucher_no");
        JsonObject o = new JsonObject();
        o.addProperty("member_id", s(r, "agent_id"));
        o.addProperty("agent_id", s(r, "agent_id"));
        o.addProperty("stu_member_id", s(r, "student_id"));
        o.addProperty("avatar", s(st, "avatar"));
        o.addProperty("nickname", s(st, "nickname"));
        o.addProperty("mobile", s(st, "mobile"));
        o.addProperty("stu_no", s(st, "stu_no"));
        o.addProperty("course_id", s(r, "course_id"));
        o.addProperty("coursename", s(c, "coursename"));
        o.addProperty("type", coded ? 2 : Math.max(1, i(r, "type")));
        o.addProperty("typename", coded ? "激活码" : s(r, "typename").isEmpty() ? "单课" : s(r, "typename"));
        o.addProperty("ppid", s(r, "ppid"));
        o.addProperty("voucher_no", coded ? s(r, "voucher_no") : "");
        o.addProperty("pay_time", coded ? 0 : l(r, "pay_time"));
        o.addProperty("active_time", coded ? fmtDateTime(l(r, "active_time")) : "");
        return o;
    }

    /** "2024-5-1" (CalendarView's form) to the start (or end) of that day; empty = open. */
    private long parseDay(String day, boolean end) {
        if (day.isBlank()) {
            return end ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
        try {
            String[] p = day.trim().split("\\D+");
            LocalDate d = LocalDate.of(toInt(p[0]), toInt(p[1]), toInt(p[2]));
            return (end ? d.plusDays(1) : d).atStartOfDay(zone).toEpochSecond() - (end ? 1 : 0);
        } catch (RuntimeException e) {
            throw fail("日期格式不正确");
        }
    }

    private JsonObject messageBean(JsonObject m) {
        return obj("id", s(m, "id"), "title", s(m, "title"), "content", s(m, "content"),
                "add_time", str(l(m, "add_time")), "addtime", str(l(m, "add_time")), "pic", s(m, "pic"),
                "is_read", i(m, "is_read"));
    }

    private JsonObject materialBean(JsonObject m) {
        return obj("id", s(m, "id"), "img", s(m, "img"), "content", s(m, "content"), "isnew", i(m, "isnew"),
                "add_time", str(l(m, "add_time")));
    }

    /** The course catalogue for sharing, grouped by category: online (0) or offline (1) courses. */
    private JsonArray expand(int online) {
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonObject c : rows(courses)) {
            if (i(c, "online") != online) {
                continue;
            }
            JsonObject g = groups.computeIfAbsent(s(c, "category"), k -> obj("name1", k, "online", online, "course", new JsonArray()));
            g.getAsJsonArray("course").add(obj("course_id", s(c, "course_id"), "course_name", s(c, "coursename"),
                    "name1", s(c, "coursename"), "brief", s(c, "brief"), "pic_url", s(c, "pic_url"),
                    "cate_pic", s(c, "cate_pic")));
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return out;
    }

    private JsonObject share(JsonObject me, JsonObject b) {
        String url = s(b, "url");
        if (url.isBlank()) {
            throw fail("分享链接不能为空");
        }
        shares.add(obj("user_id", id(me), "url", url, "add_time", now()));
        return ok("分享记录已提交", "分享记录已提交");
    }

    // ------------------------------------------------------------------ content, guides, notices, audio

    private JsonObject helpContent(JsonObject b) {
        String code = s(b, "code");
        JsonObject c = content.getAsJsonObject(code);
        if (c == null) {
            throw fail("未找到相关内容");
        }
        JsonObject o = new JsonObject();
        o.addProperty("video", s(c, "video"));
        JsonArray list = new JsonArray();
        if (c.has("videolist")) {
            for (JsonObject v : rows(c.getAsJsonArray("videolist"))) {
                list.add(obj("name", s(v, "name"), "video", s(v, "video"), "download", false));
            }
        }
        o.add("videolist", list);
        return ok(o);
    }

    private JsonObject guideBean(JsonObject g, JsonObject me) {
        boolean read = g.has("read_by") && g.getAsJsonArray("read_by").contains(new JsonPrimitive(id(me)));
        return obj("id", s(g, "id"), "oaguide_logo", s(g, "oaguide_logo"), "oaguide_name", s(g, "oaguide_name"),
                "oaguide_html", s(g, "oaguide_html"), "isread", read ? 1 : 0);
    }

    private JsonObject readGuide(JsonObject me, JsonObject b) {
        JsonObject g = one(guides, "id", s(b, "guide_id"), "指引不存在");
        if (!g.has("read_by")) {
            g.add("read_by", new JsonArray());
        }
        if (!g.getAsJsonArray("read_by").contains(new JsonPrimitive(id(me)))) {
            g.getAsJsonArray("read_by").add(id(me));
        }
        return ok("已读", "已读");
    }

    private JsonObject noticeBean(JsonObject n) {
        return obj("id", s(n, "id"), "title", s(n, "title"), "content", s(n, "content"), "pic", s(n, "pic"),
                "addtime", str(l(n, "addtime")), "add_time", str(l(n, "addtime")), "is_read", 0);
    }

    private JsonObject audioRecord(JsonObject me, String audioId) {
        return find2(audioRecords, "user_id", id(me), "audio_id", audioId);
    }

    private JsonObject audioBean(JsonObject a, JsonObject me) {
        JsonObject r = audioRecord(me, s(a, "id"));
        return obj("id", s(a, "id"), "quarter_id", s(a, "quarter_id"), "quarter", s(a, "quarter"), "audio", s(a, "audio"),
                "title", s(a, "title"), "add_time", str(l(a, "add_time")), "listen_time", r == null ? 0 : i(r, "listen_time"),
                "status", r == null ? 0 : i(r, "status"), "isPlay", 0);
    }

    private JsonObject audioList(JsonObject me, JsonObject b) {
        Comparator<JsonObject> order = Comparator.comparingLong((JsonObject a) -> l(a, "add_time")).thenComparing(a -> toInt(s(a, "id")));
        if (i(b, "isorder") == 1) {
            order = order.reversed();
        }
        boolean mine = i(b, "islisten") == 1;
        List<JsonObject> shown = filter(audios, a -> !mine || audioRecord(me, s(a, "id")) != null, order);
        JsonObject o = page(shown, i(b, "page"), a -> audioBean(a, me));
        JsonObject last = null;
        for (JsonObject r : rows(audioRecords)) {
            if (s(r, "user_id").equals(id(me)) && (last == null || l(r, "time") > l(last, "time"))) {
                last = r;
            }
        }
        JsonObject info = last != null ? find(audios, "id", s(last, "audio_id")) : shown.isEmpty() ? null : shown.get(0);
        o.add("info", info == null ? JsonNull.INSTANCE : audioBean(info, me));
        return ok(o);
    }

    private JsonObject addAudioRecord(JsonObject me, JsonObject b) {
        JsonObject a = one(audios, "id", s(b, "audio_id"), "音频不存在");
        int listened = i(b, "listen_time");
        if (listened < 0) {
            throw fail("收听时长不正确");
        }
        JsonObject r = audioRecord(me, s(a, "id"));
        if (r == null) {
            r = obj("user_id", id(me), "audio_id", s(a, "id"), "listen_time", 0, "status", 0);
            audioRecords.add(r);
        }
        r.addProperty("listen_time", i(r, "listen_time") + listened);
        r.addProperty("status", Math.max(i(r, "status"), i(b, "status")));
        r.addProperty("time", now());
        return ok("已记录", "已记录");
    }

    // ------------------------------------------------------------------ users as the app sees them

    private JsonObject userBean(JsonObject u, String token) {
        JsonObject o = userInfo(u);
        o.addProperty("token", token);
        return o;
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("userid", id(u));
        o.addProperty("nickname", s(u, "nickname"));
        o.addProperty("avatar", s(u, "avatar"));
        o.addProperty("mobile", s(u, "mobile"));
        o.addProperty("stu_no", s(u, "stu_no"));
        o.addProperty("isoa", s(u, "isoa"));
        o.addProperty("isbind", i(u, "isbind"));
        return o;
    }

    // ------------------------------------------------------------------ WeChat sign-in stand-in

    synchronized JsonObject wechat(String path, Map<String, String> q) {
        if (path.equals("sns/oauth2/access_token")) {
            JsonObject acc = find(wechat, "code", q.getOrDefault("code", ""));
            // Only the code and grant_type are checked here, and the seeded code is not used up,
            // so the same code can be exchanged for a token again and again. WeChat's own endpoint
            // also requires the app's appid and secret and rejects a wrong pair. It accepts each
            // code only once and lets an unused code lapse after a few minutes.
            if (acc == null || !"authorization_code".equals(q.get("grant_type"))) {
                return obj("errcode", 40029, "errmsg", "invalid code");
            }
            String token = "wxat" + hex(12);
            // The token is kept for the life of the process with no expiry, even though the answer
            // below says expires_in 7200. WeChat's own access_token stops working once that time
            // has passed.
            wxTokens.put(token, s(acc, "openid"));
            return obj("access_token", token, "expires_in", 7200, "refresh_token", "wxrt" + hex(12),
                    "openid", s(acc, "openid"), "scope", "snsapi_userinfo", "unionid", s(acc, "unionid"));
        }
        if (path.equals("sns/userinfo")) {
            String openid = wxTokens.get(q.getOrDefault("access_token", ""));
            if (openid == null || !openid.equals(q.get("openid"))) {
                return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
            }
            JsonObject acc = find(wechat, "openid", openid);
            return obj("openid", openid, "nickname", s(acc, "nickname"), "sex", i(acc, "sex"),
                    "province", s(acc, "province"), "city", s(acc, "city"), "country", s(acc, "country"),
                    "headimgurl", s(acc, "headimgurl"), "privilege", new JsonArray(), "unionid", s(acc, "unionid"));
        }
        // WeChat also serves other sns paths, such as refreshing a token with refresh_token and
        // checking a token with sns/auth, but here every path other than the two above gets this
        // error. So the refresh_token handed out above can never be used.
        return obj("errcode", 40066, "errmsg", "invalid url");
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject ok(Object data) {
        return ok(data, "请求成功");
    }

    private JsonObject ok(Object data, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 1);
        r.addProperty("msg", msg);
        r.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return r;
    }

    /** {total, per_page, current_page, last_page, data} for one page (1-based) of the rows. */
    private JsonObject page(List<JsonObject> all, int page, java.util.function.Function<JsonObject, JsonObject> bean) {
        int p = Math.max(1, page);
        int last = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray data = new JsonArray();
        for (int k = (p - 1) * PAGE_SIZE; k < Math.min(all.size(), p * PAGE_SIZE); k++) {
            data.add(bean.apply(all.get(k)));
        }
        return obj("total", all.size(), "per_page", PAGE_SIZE, "current_page", p, "last_page", last, "data", data);
    }

    private JsonArray list(JsonArray table, Predicate<JsonObject> pick, Comparator<JsonObject> order,
                           java.util.function.Function<JsonObject, JsonObject> bean) {
        JsonArray out = new JsonArray();
        filter(table, pick, order).forEach(r -> out.add(bean.apply(r)));
        return out;
    }

    private static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> pick, Comparator<JsonObject> order) {
        return filter(rows(a), pick, order);
    }

    private static List<JsonObject> filter(List<JsonObject> a, Predicate<JsonObject> pick) {
        return filter(a, pick, null);
    }

    private static List<JsonObject> filter(List<JsonObject> a, Predicate<JsonObject> pick, Comparator<JsonObject> order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : a) {
            if (pick.test(r)) {
                out.add(r);
            }
        }
        if (order != null) {
            out.sort(order);
        }
        return out;
    }

    private static Comparator<JsonObject> newest(String timeField) {
        return Comparator.comparingLong((JsonObject r) -> -l(r, timeField));
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (s(e.getAsJsonObject(), key).equals(value) && !value.isEmpty()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject find2(JsonArray a, String k1, String v1, String k2, String v2) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, k1).equals(v1) && s(o, k2).equals(v2)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject one(JsonArray a, String key, String value, String missing) {
        JsonObject o = find(a, key, value);
        if (o == null) {
            throw fail(missing);
        }
        return o;
    }

    private JsonObject byId(String id) {
        return id == null ? null : find(users, "id", id);
    }

    private static String id(JsonObject u) {
        return s(u, "id");
    }

    private static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }

    static String s(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        return s(o, key).equals("true") ? 1 : (int) d(o, key);
    }

    static long l(JsonObject o, String key) {
        return (long) d(o, key);
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int toInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String str(long v) {
        return String.valueOf(v);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static long now() {
        return Instant.now().getEpochSecond();
    }

    private long dayStart(long secs) {
        return Instant.ofEpochSecond(secs).atZone(zone).toLocalDate().atStartOfDay(zone).toEpochSecond();
    }

    private String fmtDate(long secs) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd").format(Instant.ofEpochSecond(secs).atZone(zone));
    }

    private String fmtDateTime(long secs) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochSecond(secs).atZone(zone));
    }

    private static String decode(String v) {
        if (v == null) {
            return "";
        }
        try {
            return URLDecoder.decode(v, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return v;
        }
    }
}
