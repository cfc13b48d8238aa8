// Stand-in for the app's API server: the in-memory state, seeded from seed.json, and one handler per path.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Backend {
    static final String[] CERT_TITLES = {"未认证", "审核中", "已认证", "未通过"};
    static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9._-]+");

    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static ApiError fail(String message) {
        return new ApiError(500, message);
    }

    /** One call: the form fields, the stored upload names, the caller and what the handler answers besides data. */
    static final class Req {
        final Map<String, String> params;
        final List<String> files;
        String token;
        User user;
        String message = "请求成功";
        JsonObject page;

        Req(Map<String, String> params, List<String> files) {
            this.params = params;
            this.files = files;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    interface Handler {
        JsonObject run(Req r);
    }

    record Route(boolean auth, Handler handler) {
    }

    static final class Task {
        String id, call_index, title, remarks, img_url, share_link, share_content, billing_intro, handle_intro, price;
        int join_nums, nums_limit, group;
        List<String> album = new ArrayList<>();
    }

    static final class Group {
        String groupName, remarks;
        int level, dailyLimit;
    }

    static final class Help {
        String contentId, title, content;
    }

    static final class Income {
        String remark, amount, add_time;
    }

    static final class Outlay {
        String amount, stateTitle, add_time;
    }

    static final class Review {
        String certify_img, statusTitle, add_time;
        int status;
    }

    static final class Withdraw {
        String userName, amount;
    }

    static final class User {
        String id, user_name, avatar, mobile, wxId, inviteCode, inviterId, token;
        String realName, alipay_account, alipayQrcode;
        int level, certifyState;
        boolean needWechat;
        double cashAmount;
        List<Income> income = new ArrayList<>();
        List<Outlay> outlays = new ArrayList<>();
        List<Review> reviews = new ArrayList<>();
    }

    static final class Mission {
        String id, userId, taskId, day;
        int state;
        List<String> images = new ArrayList<>();
    }

    static final class Seed {
        String withdrawLimit, serviceQQ, privacy;
        double bindPhoneBonus;
        JsonObject version;
        Task taskDefaults;
        List<Group> groups;
        List<Help> helps;
        List<Task> tasks;
        List<User> users;
        List<Withdraw> rank;
        List<Mission> missions;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Path dir;
    private final Seed seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> issued = new HashMap<>();
    private final List<Mission> missions = new ArrayList<>();
    private final List<Withdraw> rank = new ArrayList<>();
    private final List<Withdraw> scroll = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    Backend(Path dir) {
        this.dir = dir;
        this.seed = loadSeed();
        for (Task t : seed.tasks) {
            Task d = seed.taskDefaults;
            t.img_url = image(t.img_url == null ? "t" + t.id + ".png" : t.img_url);
            t.album.replaceAll(Backend::image);
            t.share_link = t.share_link == null ? d.share_link + "/" + t.id : t.share_link;
            t.share_content = t.share_content == null ? t.title + "，" + d.share_content : t.share_content;
            t.billing_intro = t.billing_intro == null ? d.billing_intro : t.billing_intro;
            t.handle_intro = t.handle_intro == null ? d.handle_intro : t.handle_intro;
        }
        seed.groups.sort(Comparator.comparingInt(g -> g.level));
        rank.addAll(seed.rank);
        for (User u : seed.users) {
            users.put(u.id, u);
            tokens.put(u.token, u.id);
            for (Outlay o : u.outlays) {
                rank.add(withdraw(u, o.amount));
            }
        }
        scroll.addAll(reversed(rank));
        missions.addAll(seed.missions);
        routes();
        // the package that the version answer offers, so that its download finds a file
        String apk = seed.version.get("download_url").getAsString();
        try {
            Files.writeString(dir.resolve(apk.substring(apk.lastIndexOf('/') + 1)), "netprofit " + seed.version.get("version").getAsString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Seed loadSeed() {
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // "{today}" and "{today-N}" become dates, so the seed's "today" entries are dated the day it is served.
            Matcher m = Pattern.compile("\\{today(?:-(\\d+))?}").matcher(text);
            StringBuilder out = new StringBuilder();
            while (m.find()) {
                long back = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                m.appendReplacement(out, LocalDate.now().minusDays(back).toString());
            }
            m.appendTail(out);
            return gson.fromJson(out.toString(), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void routes() {
        on("/api/Login/GetSmsVerificationCode", false, this::sendCode);
        on("/api/Login/UserLoginForMobile", false, this::loginMobile);
        on("/api/Login/UserLoginForWeChat", false, this::loginWechat);
        on("/api/User/SignOut", true, this::signOut);
        on("/api/User/GetUserInfo", true, r -> user(r));
        on("/api/User/UpdateUserInfo", true, this::updateUser);
        on("/api/User/GetBounsForBindPhoneNumber", true, this::bindPhone);
        on("/api/User/GetUserPromotionCode", true, r -> {
            JsonObject o = obj("promotionCode", r.user.inviteCode);
            o.addProperty("promotionImg", image("promotion" + r.user.id + ".png"));
            return o;
        });
        on("/api/MyTeam/GetMyTeam", true, this::team);
        on("/api/Mission/GetMissionList", false, this::missionList);
        on("/api/Mission/GetMyMission", true, this::myMissions);
        on("/api/Mission/GetMissionDetailById", false, r -> obj("mission", taskJson(task(r.get("id")), r.user)));
        on("/api/Mission/RecieveMissionById", true, this::claim);
        on("/api/Mission/ReviewMission", true, this::submitReview);
        on("/api/Mission/GetUserMissionImages", true, this::missionImages);
        on("/api/Help/GetAllHelpContentList", false,
                r -> obj("helpList", page(r, seed.helps, 10, gson::toJsonTree)));
        on("/api/Update/GetUpdateForAndriod", false, r -> obj("updateAndroidInfo", seed.version));
        on("/api/User/GetPrivacyAgreement", false, r -> obj("regRulesTxt", seed.privacy));
        on("/api/User/GetServiceQQ", false, r -> obj("serviceQQ", obj("serviceQQ", gson.toJsonTree(seed.serviceQQ))));
        on("/api/User/GetAllUserGroupList", false, r -> obj("userGroupList", gson.toJsonTree(seed.groups)));
        on("/api/User/GetUserTodayCommison", true, r -> obj("todayIncome", todayIncome(r.user)));
        on("/api/User/SubmitUserReview", true, this::submitCertify);
        on("/api/User/GetUserCertifyLog", true,
                r -> obj("userCertifyLogList", gson.toJsonTree(reversed(r.user.reviews))));
        on("/api/User/BindAalipayAccount", true, this::bindAlipay);
        on("/api/UserWithdraw/GetWithdrawLimit", true, r -> obj("withdrawlimit", seed.withdrawLimit));
        on("/api/UserWithdraw/CheckUserRealName", true, this::checkRealName);
        on("/api/UserWithdraw/ApplyWithdraw", true, this::withdraw);
        on("/api/UserWithdraw/GetWithdrawRankingListWithPage", false, this::rankList);
        on("/api/UserWithdraw/GetWithdrawScrollList", false, r -> obj("userWithdrawScrollList", gson.toJsonTree(scroll)));
        on("/api/Cash/GetCashDetailList", true,
                r -> obj("userAmountLogList", page(r, reversed(r.user.income), 10, gson::toJsonTree)));
        on("/api/Cash/UserWithdrawList", true,
                r -> obj("withdrawList", page(r, reversed(r.user.outlays), 10, gson::toJsonTree)));
        on("/api/Upload", true, this::upload);
    }

    private void on(String path, boolean auth, Handler h) {
        routes.put(path, new Route(auth, h));
    }

    /** Answers one API call as the reply's JSON text; "{base}" in it becomes the address the caller used. */
    synchronized String call(String path, String token, Map<String, String> params, List<String> files, String base) {
        Req r = new Req(params, files);
        JsonObject out = new JsonObject();
        JsonObject data = null;
        int status = 200;
        try {
            Route route = routes.get(path);
            if (route == null) {
                throw fail("接口不存在");
            }
            r.token = token == null ? "" : token.trim();
            r.user = users.get(tokens.get(r.token));
            if (route.auth() && r.user == null) {
                throw new ApiError(401, "登录已失效，请重新登录");
            }
            data = route.handler().run(r);
        } catch (ApiError e) {
            status = e.status;
            r.message = e.getMessage();
            r.page = null;
        }
        out.addProperty("statusCode", status);
        out.addProperty("message", r.message);
        out.add("data", data == null ? new JsonObject() : data);
        if (r.page != null) {
            out.add("page", r.page);
        }
        return gson.toJson(out).replace("{base}", base);
    }

    synchronized boolean known(String token) {
        return token != null && tokens.containsKey(token.trim());
    }

    synchronized String lastCode(String mobile) {
        return issued.get(mobile);
    }

    synchronized Help help(String id) {
        return seed.helps.stream().filter(h -> h.contentId.equals(id)).findFirst().orElse(null);
    }

    /** Stores one uploaded file under a new name and answers that name. */
    String store(String fileName, byte[] bytes) throws IOException {
        String ext = fileName == null ? "" : fileName.replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
        String name = UUID.randomUUID().toString().replace("-", "") + ext.toLowerCase();
        Files.write(dir.resolve(name), bytes);
        return name;
    }

    Path file(String name) {
        return SAFE_NAME.matcher(name).matches() ? dir.resolve(name) : null;
    }

    // ---- login ----

    private JsonObject sendCode(Req r) {
        String mobile = mobile(r.get("mobile"));
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        issued.put(mobile, code);
        System.out.println("[SMS] " + mobile + " 验证码: " + code);
        r.message = "验证码已发送";
        return new JsonObject();
    }

    private static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        return mobile;
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) {
            throw fail("验证码错误");
        }
        codes.remove(mobile);
    }

    private JsonObject loginMobile(Req r) {
        String mobile = mobile(r.get("mobile"));
        checkCode(mobile, r.get("verificationCode"));
        User u = find(x -> mobile.equals(x.mobile));
        boolean reg = u == null;
        if (reg) {
            u = newUser("用户" + mobile.substring(7), mobile, null, r.get("inviteCode"));
        }
        r.message = reg ? "注册成功" : "登录成功";
        return login(u, reg);
    }

    private JsonObject loginWechat(Req r) {
        String wx = r.get("wxCode");
        if (wx.isEmpty()) {
            throw fail("微信授权失败，请重试");
        }
        User u = find(x -> wx.equals(x.wxId));
        boolean reg = u == null;
        if (reg) {
            String m = r.get("mobile");
            // a phone sign-up that still needs WeChat: this WeChat identity finishes it
            u = find(x -> m.equals(x.mobile) && x.needWechat && x.wxId == null);
            if (u != null) {
                u.wxId = wx;
            } else {
                boolean free = m.matches("1\\d{10}") && find(x -> m.equals(x.mobile)) == null;
                u = newUser("微信用户" + nextId, free ? m : null, wx, r.get("inviteCode"));
            }
        }
        r.message = "登录成功";
        return login(u, reg);
    }

    private User newUser(String name, String mobile, String wxId, String invite) {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.user_name = name;
        u.mobile = mobile;
        u.wxId = wxId;
        u.inviteCode = "NP" + u.id;
        User inviter = invite.isEmpty() ? null : find(x -> invite.equalsIgnoreCase(x.inviteCode));
        u.inviterId = inviter == null ? null : inviter.id;
        users.put(u.id, u);
        return u;
    }

    private JsonObject login(User u, boolean reg) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        JsonObject d = obj("user", userJson(u, token));
        d.addProperty("token", token);
        d.addProperty("isReg", reg);
        return d;
    }

    private JsonObject signOut(Req r) {
        tokens.remove(r.token);
        r.message = "退出成功";
        return new JsonObject();
    }

    // ---- user ----

    private JsonObject user(Req r) {
        return obj("user", userJson(r.user, r.token));
    }

    private JsonObject userJson(User u, String token) {
        User inviter = u.inviterId == null ? null : users.get(u.inviterId);
        List<User> team = team(u);
        int second = 0;
        for (User t : team) {
            second += team(t).size();
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("token", token);
        o.addProperty("user_name", u.user_name);
        o.addProperty("avatar", u.avatar == null ? "{base}/img/avatar" + u.id + ".png" : u.avatar);
        o.addProperty("mobile", u.mobile == null ? "" : u.mobile);
        o.addProperty("inviteCode", u.inviteCode);
        o.addProperty("invitePerson", inviter == null ? "" : inviter.user_name);
        o.addProperty("groupName", group(u.level).groupName);
        o.addProperty("certifyState", u.certifyState);
        o.addProperty("certifyStateTitle", CERT_TITLES[u.certifyState]);
        o.addProperty("cashAmount", round(u.cashAmount));
        o.addProperty("totalCommission", round(u.income.stream().mapToDouble(i -> Double.parseDouble(i.amount)).sum()));
        o.addProperty("subordCount", team.size());
        o.addProperty("promotionCount", team.size() + second);
        o.addProperty("alipay_account", u.alipay_account == null ? "" : u.alipay_account);
        o.addProperty("bindMobile", u.mobile != null);
        o.addProperty("bindAliPayAccount", u.alipay_account != null);
        o.addProperty("needBindWechat", u.needWechat && u.wxId == null);
        return o;
    }

    private JsonObject updateUser(Req r) {
        String name = r.get("userName");
        if (name.isEmpty() || name.length() > 20) {
            throw fail("昵称不能为空且不超过20个字");
        }
        r.user.user_name = name;
        r.message = "修改成功";
        return user(r);
    }

    private JsonObject bindPhone(Req r) {
        String mobile = mobile(r.get("mobile"));
        checkCode(mobile, r.get("verificationCode"));
        User u = r.user;
        if (find(x -> mobile.equals(x.mobile) && x != u) != null) {
            throw fail("该手机号已绑定其他账号");
        }
        boolean first = u.mobile == null;
        u.mobile = mobile;
        r.message = "绑定成功";
        if (first && seed.bindPhoneBonus > 0) {
            income(u, "绑定手机奖励", seed.bindPhoneBonus);
            r.message = "绑定成功，奖励" + money(seed.bindPhoneBonus) + "元";
        }
        return user(r);
    }

    private JsonObject team(Req r) {
        return obj("userList", page(r, team(r.user), 10, t -> {
            JsonObject o = userJson(t, "");
            List.of("token", "cashAmount", "totalCommission", "alipay_account", "inviteCode").forEach(o::remove);
            String m = o.get("mobile").getAsString();
            o.addProperty("mobile", m.isEmpty() ? "" : m.substring(0, 3) + "****" + m.substring(7));
            return o;
        }));
    }

    private List<User> team(User u) {
        return users.values().stream().filter(x -> u.id.equals(x.inviterId)).toList();
    }

    private JsonObject submitCertify(Req r) {
        String img = r.get("certifyImg");
        if (file(img) == null || !Files.isRegularFile(file(img))) {
            throw fail("请先上传审核图片");
        }
        Review v = new Review();
        v.certify_img = "{base}/files/" + img;
        v.status = 1;
        v.statusTitle = "审核中";
        v.add_time = now();
        r.user.reviews.add(v);
        r.user.certifyState = 1;
        r.message = "提交成功，请等待审核";
        return new JsonObject();
    }

    // ---- tasks ----

    private Task task(String id) {
        return seed.tasks.stream().filter(t -> t.id.equals(id)).findFirst()
                .orElseThrow(() -> fail("任务不存在"));
    }

    private Mission mission(User u, String taskId) {
        return u == null ? null : missions.stream()
                .filter(m -> m.userId.equals(u.id) && m.taskId.equals(taskId)).findFirst().orElse(null);
    }

    private JsonObject taskJson(Task t, User u) {
        JsonObject o = gson.toJsonTree(t).getAsJsonObject();
        JsonArray album = new JsonArray();
        for (String a : t.album) {
            album.add(obj("image_url", a));
        }
        o.remove("album");
        o.add("missionAlbumList", album);
        Mission m = mission(u, t.id);
        o.addProperty("participate", m != null);
        o.addProperty("mission_state", m == null ? 0 : m.state);
        o.addProperty("userMissionId", m == null ? "" : m.id);
        return o;
    }

    private JsonObject missionList(Req r) {
        String type = r.get("call_index");
        List<Task> list = seed.tasks.stream().filter(t -> type.isEmpty() || t.call_index.equals(type)).toList();
        return obj("missionList", page(r, list, 10, t -> taskJson(t, r.user)));
    }

    private JsonObject myMissions(Req r) {
        String type = r.get("call_index");
        int status = parse(r.get("status"), 0);
        List<Task> list = reversed(missions).stream()
                .filter(m -> m.userId.equals(r.user.id) && (status == 0 || m.state == status))
                .map(m -> task(m.taskId)).filter(t -> type.isEmpty() || t.call_index.equals(type)).toList();
        return obj("missionList", page(r, list, 10, t -> taskJson(t, r.user)));
    }

    private JsonObject claim(Req r) {
        Task t = task(r.get("id"));
        User u = r.user;
        if (mission(u, t.id) != null) {
            throw fail("您已领取过该任务");
        }
        if (t.nums_limit > 0 && t.join_nums >= t.nums_limit) {
            throw fail("任务已达上限");
        }
        Group g = group(u.level);
        String today = LocalDate.now().toString();
        long claimedToday = missions.stream().filter(m -> m.userId.equals(u.id) && today.equals(m.day)).count();
        boolean upgrade = true;
        if (t.group > u.level) {
            r.message = "该任务需要“" + group(t.group).groupName + "”才能领取，是否去升级？";
        } else if (claimedToday >= g.dailyLimit) {
            r.message = "“" + g.groupName + "”每日可领取" + g.dailyLimit + "个任务，今日已达上限，是否去升级？";
        } else {
            Mission m = new Mission();
            m.id = String.valueOf(nextId++);
            m.userId = u.id;
            m.taskId = t.id;
            m.day = today;
            m.state = 1;
            missions.add(m);
            t.join_nums++;
            r.message = "领取成功";
            upgrade = false;
        }
        JsonObject d = new JsonObject();
        d.addProperty("isNeedUpgrade", upgrade);
        return d;
    }

    private JsonObject submitReview(Req r) {
        Mission m = mission(r.user, r.get("missionId"));
        if (m == null) {
            throw fail("请先领取任务");
        }
        if (m.state != 1) {
            throw fail("该任务已提交审核");
        }
        List<String> names = Arrays.stream(r.get("reviewImgUrls").split(",")).map(String::trim)
                .filter(s -> !s.isEmpty()).toList();
        if (names.isEmpty()) {
            throw fail("上传审核图片后才能提交审核");
        }
        for (String n : names) {
            if (file(n) == null || !Files.isRegularFile(file(n))) {
                throw fail("审核图片不存在，请重新上传");
            }
        }
        m.images = new ArrayList<>(names);
        m.state = 2;
        r.message = "提交成功，请等待审核";
        return new JsonObject();
    }

    private JsonObject missionImages(Req r) {
        String id = r.get("userMissionId");
        Mission m = missions.stream().filter(x -> x.id.equals(id) && x.userId.equals(r.user.id)).findFirst()
                .orElseThrow(() -> fail("任务记录不存在"));
        JsonArray urls = new JsonArray();
        m.images.forEach(n -> urls.add(n.contains("/") ? n : "{base}/files/" + n));
        return obj("imgUrlList", urls);
    }

    private JsonObject upload(Req r) {
        if (r.files.isEmpty()) {
            throw fail("请选择要上传的文件");
        }
        JsonArray list = new JsonArray();
        for (String n : r.files) {
            JsonObject f = obj("serverFileName", "{base}/files/" + n);
            f.addProperty("submitFileName", n);
            list.add(f);
        }
        r.message = "上传成功";
        return obj("uploadFile", list);
    }

    // ---- money ----

    private double todayIncome(User u) {
        String today = LocalDate.now().toString();
        return round(u.income.stream().filter(i -> i.add_time.startsWith(today))
                .mapToDouble(i -> Double.parseDouble(i.amount)).sum());
    }

    private void income(User u, String remark, double amount) {
        Income i = new Income();
        i.remark = remark;
        i.amount = money(amount);
        i.add_time = now();
        u.income.add(i);
        u.cashAmount = round(u.cashAmount + amount);
    }

    private JsonObject bindAlipay(Req r) {
        String name = r.get("realName");
        String account = r.get("alipayAccount");
        if (name.isEmpty() || account.isEmpty()) {
            throw fail("请填写真实姓名和支付宝账号");
        }
        r.user.realName = name;
        r.user.alipay_account = account;
        String qr = r.get("alipayQrcode");
        r.user.alipayQrcode = qr.isEmpty() ? r.user.alipayQrcode : qr;
        r.message = "绑定成功";
        return user(r);
    }

    private JsonObject checkRealName(Req r) {
        if (r.user.realName == null) {
            throw fail("尚未绑定支付宝，无法核对姓名");
        }
        if (!r.user.realName.equals(r.get("realName"))) {
            throw fail("姓名与绑定的支付宝不一致");
        }
        r.message = "姓名核对通过";
        return new JsonObject();
    }

    private JsonObject withdraw(Req r) {
        User u = r.user;
        double amount;
        try {
            amount = Double.parseDouble(r.get("amount"));
        } catch (NumberFormatException e) {
            throw fail("请选择提现金额");
        }
        boolean allowed = Arrays.stream(seed.withdrawLimit.split(","))
                .anyMatch(s -> Double.parseDouble(s.trim()) == amount);
        if (!allowed) {
            throw fail("提现金额只能选择" + seed.withdrawLimit.replace(",", "、") + "元");
        }
        if (u.alipay_account == null) {
            throw fail("请先绑定支付宝");
        }
        if (amount > u.cashAmount + 1e-9) {
            throw fail("余额不足");
        }
        u.cashAmount = round(u.cashAmount - amount);
        Outlay o = new Outlay();
        o.amount = money(amount);
        o.stateTitle = "审核中";
        o.add_time = now();
        u.outlays.add(o);
        rank.add(withdraw(u, o.amount));
        scroll.add(0, withdraw(u, o.amount));
        if (scroll.size() > 20) {
            scroll.remove(20);
        }
        r.message = "提现申请已提交";
        return obj("user", userJson(u, r.token));
    }

    private JsonObject rankList(Req r) {
        List<Withdraw> sorted = new ArrayList<>(rank);
        sorted.sort(Comparator.comparingDouble((Withdraw w) -> Double.parseDouble(w.amount)).reversed());
        return obj("withdrawList", page(r, sorted, 20, gson::toJsonTree));
    }

    private static Withdraw withdraw(User u, String amount) {
        Withdraw w = new Withdraw();
        w.userName = u.user_name.charAt(0) + "**";
        w.amount = amount;
        return w;
    }

    // ---- helpers ----

    private Group group(int level) {
        Group g = seed.groups.get(0);
        for (Group x : seed.groups) {
            g = x.level <= level ? x : g;
        }
        return g;
    }

    private User find(Predicate<User> p) {
        return users.values().stream().filter(p).findFirst().orElse(null);
    }

    /** One page (1-based pageIndex) of the list; records the page block for the reply. */
    private <T> JsonArray page(Req r, List<T> all, int size, Function<T, JsonElement> f) {
        int index = Math.max(1, parse(r.get("pageIndex"), 1));
        JsonArray a = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            a.add(f.apply(all.get(i)));
        }
        r.page = new JsonObject();
        r.page.addProperty("pageindex", index);
        r.page.addProperty("pagesize", size);
        r.page.addProperty("totalcount", all.size());
        return a;
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement e) {
            o.add(key, e);
        } else if (value instanceof Number n) {
            o.addProperty(key, n);
        } else {
            o.addProperty(key, value == null ? "" : value.toString());
        }
        return o;
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        return copy;
    }

    private static String image(String name) {
        return name.contains("/") ? name : "{base}/img/" + name;
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
