package stubserver;

/*
 * Part of the stand-in for the app's backend API (see StubServer): the data, loaded from seed.json, and
 * the 25 request kinds the app sends. Every answer is computed from the data and from what earlier
 * requests changed (accounts, tokens, SMS codes, likes, collections, history, comments, read messages,
 * feedback).
 */

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Backend {

    /** A refused request: answered with this status (never 1) and message. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: method, path without leading slash, query + body parameters, token header. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> params;
        final String token;

        Req(String method, String path, Map<String, List<String>> params, String token) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.token = token;
        }

        String p(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> all(String name) {
            List<String> values = params.get(name);
            return values == null ? new ArrayList<>() : values;
        }
    }

    // ---- data records, read from seed.json (snake_case keys) ----

    static final class Classify {
        String id, parent, title, displayType, url, head;
    }

    static final class Material {
        String id, sortId, type, videoType, title, intro, thumb, compressUrl, suffix, size, copyright,
                createDay, uuid;
        int width, height;
    }

    static final class User {
        String id, mobile, username, password, nickname, headImg, sex, age, email;
        String industry = "0", district = "0";
        Set<String> readMsgs = new HashSet<>();
        /** Material ids, most recent first. */
        List<String> history = new ArrayList<>();
        /** Material ids, most recently collected first. */
        List<String> collects = new ArrayList<>();
        /** Liked material ids and comment ids. */
        Set<String> likes = new HashSet<>();
    }

    static final class Comment {
        String id, materialId, userId, content, createAt;
    }

    static final class Msg {
        String id, title, createAt, content;
    }

    static final class Named {
        String id, name;
    }

    static final class Page {
        String title, body;
    }

    static final class Home {
        String head, shopSortId;
        int shortCount, newCount;
    }

    static final class Seed {
        String launchScreen, defaultHeadImg;
        Home home;
        Map<String, String> ads;
        Map<String, Page> pages;
        List<Named> industries, districts;
        List<Classify> classifies;
        List<Material> materials;
        List<User> users;
        List<Comment> comments;
        List<Msg> messages;
    }

    private static final String PASSWORD_RULE = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    private final Seed seed;
    private final Map<String, Classify> classifies = new LinkedHashMap<>();
    private final Map<String, Material> materials = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** Phone -> the code last sent to it, until a request uses it up. */
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final Random random = new Random();
    private int nextUserId;
    private int nextCommentId;
    /** Base URL prefixed to the seed's relative URLs, e.g. "http://127.0.0.1:8080/". */
    String base = "";

    Backend() {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        InputStream in = Backend.class.getResourceAsStream("seed.json");
        if (in == null) throw new IllegalStateException("stubserver/seed.json is not on the classpath");
        seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        for (Classify c : seed.classifies) classifies.put(c.id, c);
        for (Material m : seed.materials) materials.put(m.id, m);
        for (User u : seed.users) {
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(u.id));
        }
        for (Comment c : seed.comments) {
            comments.put(c.id, c);
            nextCommentId = Math.max(nextCommentId, Integer.parseInt(c.id));
        }
    }

    synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    synchronized String setLaunchScreen(String url) {
        String before = seed.launchScreen;
        seed.launchScreen = url;
        return before;
    }

    synchronized String setAd(String position, String url) {
        return seed.ads.put(position, url);
    }

    /** The seed's web page of that name (e.g. "help" for web/help.html) as HTML, or null. */
    synchronized String webPage(String name) {
        Page page = seed.pages.get(name);
        return page == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.title
                + "</title></head><body>" + page.body + "</body></html>";
    }

    /** Answers one request with the envelope's data, or null when no request kind has this method and path. */
    synchronized JsonElement handle(Req r) {
        if (r.method.equals("GET") && r.path.startsWith("material/")) return detail(r, r.path.substring(9));
        switch (r.method + " " + r.path) {
            case "GET api2/launchScreen": return obj("launch_screen", abs(seed.launchScreen));
            case "GET api2/index": return index();
            case "GET api2/material": return api2Material(r);
            case "GET material": return materialList(r);
            case "POST commentList": return commentList(r);
            case "POST comment": return comment(r);
            case "POST favorite": return favorite(r);
            case "POST collect": return collect(r);
            case "POST identify": return identify(r);
            case "POST login": return login(r);
            case "POST register": return register(r);
            case "POST findpassword": return findPassword(r);
            case "POST bindPhone": return bindPhone(r);
            case "POST logoff": return logoff(r);
            case "GET user": return userInfo(needUser(r));
            case "POST user": return updateUser(r);
            case "POST feedback": return feedback(r);
            case "GET api2/messagelist": return messageList(r);
            case "POST api2/message": return readMessage(r);
            case "GET userview": return userList(r, needUser(r).history);
            case "POST userview/collect": return historyCollect(r);
            case "POST userview/del": return removeIds(r, needUser(r).history);
            case "GET usercollect": return userList(r, needUser(r).collects);
            case "POST usercollect/del": return removeIds(r, needUser(r).collects);
            default: return null;
        }
    }

    // ---- home, lists, search ----

    private JsonElement index() {
        Home home = seed.home;
        JsonArray nav = new JsonArray();
        for (Classify c : classifies.values()) {
            if ("0".equals(c.parent) && !empty(c.displayType)) nav.add(classify(c));
        }
        return obj("jngd_nav_list", nav,
                "jngd_adv", adv("index"),
                "jngd_adv2", adv("index2"),
                "jngd_head", rows(materials.containsKey(home.head) ? List.of(materials.get(home.head)) : List.of()),
                "jngd_index_list", newest("1", home.newCount),
                "jngd_short_list", newest("0", home.shortCount),
                "jngd_yx_list", rectRows(classifyOf(home.shopSortId)));
    }

    /** The newest videos of the video_type (1 long, 0 short), at most limit of them. */
    private JsonArray newest(String videoType, int limit) {
        return rows(materials.values().stream().filter(m -> "1".equals(m.type) && videoType.equals(m.videoType))
                .sorted(Comparator.comparing((Material m) -> m.createDay).reversed()).limit(limit).collect(Collectors.toList()));
    }

    /**
     * Without type: the category's recommend rows and tabs (VideoRectBean). type 3: a page of the images
     * under the category (BaseObjectBean). Other types: a page of the category's sub-category groups,
     * each with its items of that type (BaseListBean).
     */
    private JsonElement api2Material(Req r) {
        Classify c = classifyOf(r.p("sort_id"));
        String type = r.p("type");
        if (empty(type)) {
            JsonArray tabs = new JsonArray();
            for (Classify child : children(c)) tabs.add(classify(child));
            return obj("jngd_jxyx_list", rectRows(c), "jngd_yx_list", tabs);
        }
        List<Material> items = items(c, m -> type.equals(m.type));
        JsonArray head = rows(headOf(c, items));
        if ("3".equals(type)) {
            return obj("jngd_adv", adv("list"), "jngd_head", empty(c.head) ? new JsonArray() : head,
                    "more_list", page(r, items, this::row));
        }
        List<Classify> groups = children(c).stream().filter(g -> !items(g, m -> type.equals(m.type)).isEmpty())
                .collect(Collectors.toList());
        if (groups.isEmpty() && !items.isEmpty()) groups = List.of(c);
        JsonArray list = new JsonArray();
        for (Classify g : slice(r, groups)) {
            JsonObject group = classify(g);
            group.add("list", rows(items(g, m -> type.equals(m.type))));
            list.add(group);
        }
        return obj("jngd_adv", adv("list"), "jngd_head", head, "moreList", list);
    }

    /** Materials filtered by the optional sort_id (with its sub-categories), type and keyword; paged. */
    private JsonElement materialList(Req r) {
        Classify c = empty(r.p("sort_id")) ? null : classifyOf(r.p("sort_id"));
        String type = r.p("type");
        String keyword = r.p("keyword");
        List<Material> items = items(c, m -> (empty(type) || type.equals(m.type))
                && (empty(keyword) || m.title.contains(keyword) || m.intro.contains(keyword)));
        return obj("more_list", page(r, items, this::row));
    }

    // ---- detail, comments, likes, collections ----

    private JsonElement detail(Req r, String id) {
        Material m = materialOf(id);
        User u = user(r);
        if (u != null) {
            u.history.remove(m.id);
            u.history.add(0, m.id);
        }
        List<Material> same = materials.values().stream()
                .filter(o -> o.sortId.equals(m.sortId) && o.type.equals(m.type)).collect(Collectors.toList());
        int at = same.indexOf(m);
        List<Material> commend = items(topOf(classifies.get(m.sortId)), o -> o != m && o.type.equals(m.type));
        JsonObject info = info(m, u);
        return obj("info", info,
                "prev", at > 0 ? row(same.get(at - 1)) : null,
                "next", at < same.size() - 1 ? row(same.get(at + 1)) : null,
                "commend_list", rows(commend.subList(0, Math.min(6, commend.size()))),
                "shareAndFavInfo", info);
    }

    private JsonElement commentList(Req r) {
        Material m = materialOf(r.p("id"));
        User u = user(r);
        return obj("comment_list", page(r, commentsOf(m.id), c -> comment(c, u)));
    }

    private JsonElement comment(Req r) {
        User u = needUser(r);
        Material m = materialOf(r.p("id"));
        String content = r.p("content");
        if (empty(content) || content.trim().isEmpty()) throw new ApiError(0, "请输入评论内容");
        Comment c = new Comment();
        c.id = String.valueOf(++nextCommentId);
        c.materialId = m.id;
        c.userId = u.id;
        c.content = content.trim();
        c.createAt = now();
        comments.put(c.id, c);
        return obj();
    }

    /** Likes or unlikes (toggle) a material or a comment: both come as material_id. */
    private JsonElement favorite(Req r) {
        User u = needUser(r);
        String id = r.p("material_id");
        if (!materials.containsKey(id) && !comments.containsKey(id)) throw new ApiError(0, "内容不存在");
        if (!u.likes.remove(id)) u.likes.add(id);
        return obj();
    }

    /** Collects or uncollects (toggle). Answers the material's new collect count. */
    private JsonElement collect(Req r) {
        User u = needUser(r);
        Material m = materialOf(r.p("material_id"));
        if (!u.collects.remove(m.id)) u.collects.add(0, m.id);
        return obj("count", count(o -> o.collects, m.id));
    }

    // ---- account ----

    /**
     * Makes a new 6-digit code for the phone (replacing any earlier one) and "sends" it by writing it to
     * the log. The app names no purpose, so one code serves login, register, find password, bind phone
     * and log-off alike.
     */
    private JsonElement identify(Req r) {
        String mobile = mobile(r);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[sms] to " + mobile + ": code " + code);
        return obj();
    }

    /** Checks and uses up the code sent to the phone. */
    private void useCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) throw new ApiError(0, "验证码错误");
        codes.remove(mobile);
    }

    private JsonElement login(Req r) {
        String loginType = r.p("login_type");
        if ("1".equals(loginType)) {
            String name = r.p("username");
            User u = users.values().stream().filter(o -> name != null && (name.equals(o.username) || name.equals(o.mobile)))
                    .findFirst().orElse(null);
            if (u == null || u.password == null || !u.password.equals(r.p("password"))) {
                throw new ApiError(0, "用户名或密码错误");
            }
            return session(u);
        }
        if ("2".equals(loginType)) {
            String mobile = mobile(r);
            useCode(mobile, r.p("code"));
            User u = userByMobile(mobile);
            if (u == null) u = newUser(mobile, mobile, null, null);
            return session(u);
        }
        throw new ApiError(0, "不支持的登录方式");
    }

    private JsonElement register(Req r) {
        String mobile = mobile(r);
        String username = required(r, "username");
        String password = password(r);
        if (userByMobile(mobile) != null) throw new ApiError(0, "该手机号已注册");
        if (users.values().stream().anyMatch(o -> username.equals(o.username))) throw new ApiError(0, "用户名已存在");
        useCode(mobile, r.p("code"));
        newUser(mobile, username, password, null);
        return obj();
    }

    private JsonElement findPassword(Req r) {
        String mobile = mobile(r);
        String password = password(r);
        User u = userByMobile(mobile);
        if (u == null) throw new ApiError(0, "该手机号未注册");
        useCode(mobile, r.p("code"));
        u.password = password;
        return obj();
    }

    /**
     * Logs a third-party account in through a phone (creating the account for a new phone). The pair
     * type:udid is required but not kept: nothing the app sends logs in by it.
     */
    private JsonElement bindPhone(Req r) {
        String mobile = mobile(r);
        required(r, "type");
        required(r, "udid");
        useCode(mobile, r.p("code"));
        User u = userByMobile(mobile);
        boolean first = u == null;
        if (first) u = newUser(mobile, mobile, null, r.p("nickname"));
        if (first && !empty(r.p("headimgurl"))) u.headImg = r.p("headimgurl");
        return session(u);
    }

    /** Deletes the logged-in account (its tokens, comments and likes go with it). */
    private JsonElement logoff(Req r) {
        User u = needUser(r);
        String mobile = mobile(r);
        if (!mobile.equals(u.mobile)) throw new ApiError(0, "手机号与当前账号不符");
        useCode(mobile, r.p("code"));
        users.remove(u.id);
        tokens.values().removeIf(u.id::equals);
        comments.values().removeIf(c -> c.userId.equals(u.id));
        System.out.println("[stub] account " + u.id + " (" + u.mobile + ") logged off");
        return obj();
    }

    private JsonElement userInfo(User u) {
        return obj("user_info", mine(u), "industry_list", named(seed.industries), "district_list", named(seed.districts));
    }

    private JsonElement updateUser(Req r) {
        User u = needUser(r);
        if (r.p("nickname") != null) u.nickname = r.p("nickname");
        if (r.p("age") != null) u.age = r.p("age");
        if (r.p("sex") != null) u.sex = r.p("sex");
        if (r.p("industry") != null) u.industry = r.p("industry");
        if (r.p("district") != null) u.district = r.p("district");
        if (r.p("email") != null) u.email = r.p("email");
        return obj();
    }

    private JsonElement feedback(Req r) {
        User u = user(r);
        String content = r.p("content");
        if (empty(content) || content.trim().isEmpty()) throw new ApiError(0, "请输入反馈内容");
        Map<String, String> f = new LinkedHashMap<>();
        f.put("user_id", u == null ? "" : u.id);
        f.put("contact_info", r.p("contact_info") == null ? "" : r.p("contact_info"));
        f.put("content", content);
        f.put("create_at", now());
        feedbacks.add(f);
        System.out.println("[stub] feedback " + f);
        return obj();
    }

    // ---- messages ----

    /** read_type 1 unread, 2 read. A page of messages (newest first), grouped by month. */
    private JsonElement messageList(Req r) {
        User u = needUser(r);
        String readType = r.p("read_type");
        List<Msg> list = seed.messages.stream()
                .filter(m -> !"1".equals(readType) || !u.readMsgs.contains(m.id))
                .filter(m -> !"2".equals(readType) || u.readMsgs.contains(m.id))
                .sorted(Comparator.comparing((Msg m) -> m.createAt).reversed()).collect(Collectors.toList());
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (Msg m : slice(r, list)) {
            months.computeIfAbsent(m.createAt.substring(0, 7), k -> new JsonArray())
                    .add(obj("id", m.id, "title", m.title, "create_at", m.createAt, "content", m.content,
                            "is_read", flag(u.readMsgs.contains(m.id))));
        }
        JsonArray groups = new JsonArray();
        months.forEach((month, items) -> groups.add(obj("month", month, "list", items)));
        return obj("more_list", pageOf(list.size(), groups));
    }

    private JsonElement readMessage(Req r) {
        User u = needUser(r);
        String id = r.p("id");
        if (seed.messages.stream().noneMatch(m -> m.id.equals(id))) throw new ApiError(0, "消息不存在");
        u.readMsgs.add(id);
        return obj();
    }

    // ---- history and collections ----

    /** type 1 video, 2 audio, 3 image; a page of the user's history or collections, newest first. */
    private JsonElement userList(Req r, List<String> ids) {
        String type = r.p("type");
        List<Material> items = ids.stream().map(materials::get)
                .filter(m -> m != null && (empty(type) || type.equals(m.type))).collect(Collectors.toList());
        return obj("more_list", page(r, items, this::row));
    }

    /** Collects the given history items (already collected ones stay collected). */
    private JsonElement historyCollect(Req r) {
        User u = needUser(r);
        List<String> ids = ids(r);
        for (String id : ids) materialOf(id);
        for (String id : ids) {
            if (!u.collects.contains(id)) u.collects.add(0, id);
        }
        return obj();
    }

    private JsonElement removeIds(Req r, List<String> from) {
        List<String> ids = ids(r);
        from.removeAll(ids);
        return obj();
    }

    private List<String> ids(Req r) {
        List<String> ids = r.all("id");
        if (ids.isEmpty()) throw new ApiError(0, "请选择内容");
        return ids;
    }

    // ---- users and sessions ----

    private User user(Req r) {
        if (empty(r.token)) return null;
        String id = tokens.get(r.token);
        return id == null ? null : users.get(id);
    }

    private User needUser(Req r) {
        User u = user(r);
        if (u == null) throw new ApiError(-1, "请先登录");
        return u;
    }

    private User userByMobile(String mobile) {
        return users.values().stream().filter(o -> mobile.equals(o.mobile)).findFirst().orElse(null);
    }

    private User newUser(String mobile, String username, String password, String nickname) {
        User u = new User();
        u.id = String.valueOf(++nextUserId);
        u.mobile = mobile;
        u.username = username;
        u.password = password;
        u.nickname = empty(nickname) ? "用户" + mobile.substring(mobile.length() - 4) : nickname;
        users.put(u.id, u);
        System.out.println("[stub] new account " + u.id + " (" + mobile + ", " + username + ")");
        return u;
    }

    private JsonElement session(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return obj("token", token);
    }

    private String mobile(Req r) {
        String mobile = r.p("mobile");
        if (mobile == null || !mobile.matches("^1\\d{10}$")) throw new ApiError(0, "请输入正确的手机号");
        return mobile;
    }

    private String password(Req r) {
        String password = r.p("password");
        if (password == null || !password.matches(PASSWORD_RULE)) throw new ApiError(0, "请输入6-16位字母数字组合密码");
        if (!password.equals(r.p("password1"))) throw new ApiError(0, "两次密码输入不一致");
        return password;
    }

    private static String required(Req r, String name) {
        String value = r.p(name);
        if (empty(value)) throw new ApiError(0, "缺少参数 " + name);
        return value;
    }

    // ---- lookups ----

    private Classify classifyOf(String id) {
        Classify c = id == null ? null : classifies.get(id);
        if (c == null) throw new ApiError(0, "分类不存在");
        return c;
    }

    private Material materialOf(String id) {
        Material m = id == null ? null : materials.get(id);
        if (m == null) throw new ApiError(0, "素材不存在");
        return m;
    }

    private List<Classify> children(Classify c) {
        return classifies.values().stream().filter(o -> c.id.equals(o.parent)).collect(Collectors.toList());
    }

    private Classify topOf(Classify c) {
        while (classifies.containsKey(c.parent)) c = classifies.get(c.parent);
        return c;
    }

    private boolean under(String sortId, Classify root) {
        for (Classify c = classifies.get(sortId); c != null; c = classifies.get(c.parent)) {
            if (c == root) return true;
        }
        return false;
    }

    /** Materials under the category (all when null) that pass the filter, in seed order. */
    private List<Material> items(Classify c, Predicate<Material> filter) {
        return materials.values().stream().filter(m -> (c == null || under(m.sortId, c)) && filter.test(m))
                .collect(Collectors.toList());
    }

    private List<Material> headOf(Classify c, List<Material> items) {
        if (materials.containsKey(c.head)) return List.of(materials.get(c.head));
        return items.isEmpty() ? List.of() : List.of(items.get(0));
    }

    private List<Comment> commentsOf(String materialId) {
        List<Comment> list = comments.values().stream().filter(c -> c.materialId.equals(materialId))
                .collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    /** How many users hold the id in the set that of picks (their likes or collects), as text. */
    private String count(Function<User, Collection<String>> of, String id) {
        return String.valueOf(users.values().stream().filter(u -> of.apply(u).contains(id)).count());
    }

    // ---- JSON shapes of the app's beans ----

    /** VideoListBean. */
    private JsonObject row(Material m) {
        return obj("id", m.id, "title", m.title, "type", m.type, "video_type", m.videoType, "sort_id", m.sortId,
                "thumb", abs(m.thumb), "width", m.width, "height", m.height, "intro", m.intro);
    }

    private JsonArray rows(List<Material> list) {
        JsonArray array = new JsonArray();
        for (Material m : list) array.add(row(m));
        return array;
    }

    /** VideoInfoBean. shareCount stays 0: the app sends no shares. */
    private JsonObject info(Material m, User u) {
        return obj("uuid", m.uuid, "title", m.title, "thumb", abs(m.thumb),
                "size", m.size, "suffix", m.suffix, "create_day", m.createDay,
                "collectCount", count(o -> o.collects, m.id),
                "shareCount", "0", "intro", m.intro, "copyright", m.copyright,
                "is_love", flag(u != null && u.likes.contains(m.id)),
                "is_collect", flag(u != null && u.collects.contains(m.id)),
                "compress_url", abs(m.compressUrl));
    }

    /** CommentBean. */
    private JsonObject comment(Comment c, User viewer) {
        User author = users.get(c.userId);
        return obj("id", c.id, "content", c.content, "nickname", author.nickname, "create_at", c.createAt,
                "head_img", abs(headImg(author)), "zanNum", count(o -> o.likes, c.id),
                "isZan", flag(viewer != null && viewer.likes.contains(c.id)));
    }

    /** ClassifyBean without its list. */
    private JsonObject classify(Classify c) {
        return obj("sort_id", c.id, "title", c.title, "display_type", c.displayType,
                "url", empty(c.url) ? null : abs(c.url));
    }

    /** videoRectListBean rows: each sub-category with its first items. */
    private JsonArray rectRows(Classify c) {
        JsonArray array = new JsonArray();
        for (Classify child : children(c)) {
            List<Material> items = items(child, m -> true);
            array.add(obj("sort_id", child.id, "title", child.title, "list", rows(items.subList(0, Math.min(4, items.size())))));
        }
        return array;
    }

    /** MineBean. */
    private JsonObject mine(User u) {
        return obj("mobile", u.mobile, "email", u.email, "head_img", abs(headImg(u)), "nickname", u.nickname,
                "age", u.age, "sex", u.sex, "industry", u.industry, "industry_name", nameOf(seed.industries, u.industry),
                "district", u.district, "district_name", nameOf(seed.districts, u.district));
    }

    private JsonArray named(List<Named> list) {
        JsonArray array = new JsonArray();
        for (Named n : list) array.add(obj("sort_id", n.id, "title", n.name));
        return array;
    }

    private static String nameOf(List<Named> list, String id) {
        return list.stream().filter(n -> n.id.equals(id)).map(n -> n.name).findFirst().orElse("");
    }

    /** AdvBean of the ad at the position, or null (left out of the reply) when there is none. */
    private JsonObject adv(String position) {
        String image = seed.ads.get(position);
        return image == null ? null : obj("image", abs(image));
    }

    private String headImg(User u) {
        return empty(u.headImg) ? seed.defaultHeadImg : u.headImg;
    }

    /** ListParamBean: one page of the list, offset = (page-1)*limit. */
    private <T> JsonObject page(Req r, List<T> all, Function<T, JsonElement> shape) {
        JsonArray list = new JsonArray();
        for (T t : slice(r, all)) list.add(shape.apply(t));
        return pageOf(all.size(), list);
    }

    private static JsonObject pageOf(int total, JsonArray list) {
        return obj("list", list, "count", total);
    }

    private <T> List<T> slice(Req r, List<T> all) {
        int offset = offset(r);
        return offset >= all.size() ? List.of() : all.subList(offset, Math.min(all.size(), offset + limit(r)));
    }

    /** Pages count from 1; a page below 1 is the first page. */
    private static int offset(Req r) {
        return (Math.max(1, number(r, "page", 1)) - 1) * limit(r);
    }

    private static int limit(Req r) {
        int limit = number(r, "limit", 10);
        if (limit < 1) throw new ApiError(0, "limit 参数错误");
        return limit;
    }

    private static int number(Req r, String name, int missing) {
        String value = r.p(name);
        if (empty(value)) return missing;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(0, name + " 参数错误");
        }
    }

    // ---- small helpers ----

    private String abs(String url) {
        return empty(url) || url.startsWith("http://") || url.startsWith("https://") ? url : base + url;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A JSON object from name/value pairs; null values are left out. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String name = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) o.add(name, (JsonElement) value);
            else if (value instanceof String) o.addProperty(name, (String) value);
            else if (value instanceof Number) o.addProperty(name, (Number) value);
        }
        return o;
    }
}
