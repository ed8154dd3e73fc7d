// Stand-in for the app's backend (api.edu-app.example), which cannot be had here.
// Store is the in-memory state: the catalogue loaded from seed.json (courses, channels, sections,
// categories, ...) and the mutable per-user data (tokens, codes, addresses, cards, orders, records).
// All access goes through StubServer, which serialises requests on this object.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final long TOKEN_TTL = 7 * 24 * 3600;      // seconds
    static final long SMS_TTL = 10 * 60, IMAGE_TTL = 5 * 60, ORDER_TTL = 30 * 60;
    static final int RISK_AFTER_FAILURES = 3;

    final SecureRandom random = new SecureRandom();
    final long startedAt = now();
    final JsonObject seed;

    // catalogue
    final Map<String, JsonObject> courses = new LinkedHashMap<>();
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    final Map<Integer, JsonObject> channels = new LinkedHashMap<>();
    final Map<Integer, JsonObject> sections = new LinkedHashMap<>();
    final Map<Integer, JsonObject> teachers = new HashMap<>();
    final Map<Integer, JsonObject> markGroups = new HashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();   // every level by id
    final Map<Integer, Integer> categoryParent = new HashMap<>();
    final Map<String, JsonObject> cardTemplates = new HashMap<>();
    final Map<String, JsonObject> redeemCodes = new HashMap<>();
    final Map<Integer, JsonObject> expressCompanies = new HashMap<>();
    final Map<String, Loc> lessons = new HashMap<>(), videos = new HashMap<>(), files = new HashMap<>();
    final List<JsonObject> evaluations = new ArrayList<>();

    // people and their data
    final Map<String, User> users = new LinkedHashMap<>();          // by g_user_id
    final Map<String, Session> tokens = new HashMap<>();
    final Map<String, Code> imageCodes = new HashMap<>();           // key -> code
    final Map<String, Code> smsCodes = new HashMap<>();             // mobile#type -> code
    final Map<String, Integer> failedLogins = new HashMap<>();      // mobile -> wrong passwords in a row
    final Map<Integer, GroupBuy> groupBuys = new LinkedHashMap<>();
    final Map<String, Order> orders = new HashMap<>();

    private int nextUser = 100100, nextId = 1000, nextCard = 1, nextOrder = 1, nextGroupBuy = 5001, nextJob = 900;

    // ---- models ------------------------------------------------------------------------------

    /** Where a lesson/video/file sits: its course plus the JSON nodes on the way down. */
    record Loc(JsonObject course, JsonObject chapter, JsonObject lesson, JsonObject node) {}

    record Session(String userId, long expiresAt) {}

    record Code(String value, long expiresAt) {}

    record Perm(String key, String productId, long grantedAt) {}

    static final class User {
        String id, mobile, password, nickName, userName, qq, wechat, sex, email, createTime;
        int autoId;
        final Map<String, Perm> perms = new LinkedHashMap<>();        // permission_key -> perm
        final List<Address> addresses = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final List<Study> study = new ArrayList<>();
        final Map<String, Play> plays = new LinkedHashMap<>();        // video id -> last play record
        final List<String> history = new ArrayList<>();
        final List<BookJob> jobs = new ArrayList<>();
    }

    static final class Address {
        int id;
        String province, city, region, detail, mobile, name;
        boolean isDefault;
    }

    static final class Card {
        int autoId;
        String cardId, createTime;
        JsonObject tpl;
        long beg, end, consumeTime;
        boolean used;
    }

    static final class Order {
        String id, userId, productId, cardId;
        int status, payType, deliveryId;        // status 0 unpaid, 2 paid, 3 refunded, 4 cancelled
        Integer groupBuyId;
        long created, shutDown, paidAt;
        BigDecimal total, cardFee, money;
    }

    static final class Study {
        int id;
        String courseId, lessonId, createTime;
        int start, end;                          // minutes into the video
        float speed;
    }

    static final class Play {
        int id;
        String courseId, videoId;
        float schedule;
        int endTime;                             // seconds into the video
        long updated;
    }

    static final class BookJob {
        int id, addressId;
        Integer companyId;
        String expressId, created, updated;
        int status;                              // 0 sorting, 1 packing, 2 waiting pick-up, 3 shipped
        List<String> books = new ArrayList<>();
        String province, city, region, detail, mobile, name;
    }

    static final class GroupBuy {
        int id, number;
        String courseId, leaderId, created;
        BigDecimal price;
        long end;
    }

    // ---- loading -----------------------------------------------------------------------------

    Store(Gson gson) {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IllegalStateException("resource /stubserver/seed.json is not on the class path");
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("teachers")) teachers.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("mark_groups")) markGroups.put(i(e, "id"), e.getAsJsonObject());
        indexCategories(seed.getAsJsonArray("categories"), 0);
        for (JsonElement e : seed.getAsJsonArray("courses")) indexCourse(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("course_groups")) groups.put(s(e, "global_id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("channels")) channels.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("sections")) sections.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("evaluations")) evaluations.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("card_templates")) cardTemplates.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("redeem_codes")) redeemCodes.put(s(e, "code").toUpperCase(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("express_companies")) expressCompanies.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) loadUser(e.getAsJsonObject());
    }

    private void indexCategories(JsonArray nodes, int parent) {
        for (JsonElement e : nodes) {
            JsonObject c = e.getAsJsonObject();
            categories.put(i(c, "id"), c);
            if (parent != 0) categoryParent.put(i(c, "id"), parent);
            if (c.has("children")) indexCategories(c.getAsJsonArray("children"), i(c, "id"));
        }
    }

    private void indexCourse(JsonObject c) {
        courses.put(s(c, "global_id"), c);
        for (JsonElement ch : arr(c, "chapters")) {
            for (JsonElement l : arr(ch.getAsJsonObject(), "lessons")) {
                JsonObject lesson = l.getAsJsonObject();
                lessons.put(s(lesson, "global_id"), new Loc(c, ch.getAsJsonObject(), lesson, lesson));
                for (JsonElement v : arr(lesson, "videos")) {
                    videos.put(s(v, "global_id"), new Loc(c, ch.getAsJsonObject(), lesson, v.getAsJsonObject()));
                }
            }
        }
        for (JsonElement f : arr(c, "files")) files.put(s(f, "global_id"), new Loc(c, null, null, f.getAsJsonObject()));
    }

    private void loadUser(JsonObject u) {
        User user = new User();
        user.id = s(u, "g_user_id");
        user.mobile = s(u, "mobile");
        user.password = s(u, "password");
        user.nickName = opt(u, "nick_name");
        user.userName = opt(u, "user_name");
        user.qq = opt(u, "qq");
        user.wechat = opt(u, "wechat");
        user.sex = opt(u, "sex");
        user.createTime = s(u, "create_time");
        user.autoId = users.size() + 1;
        users.put(user.id, user);
        for (JsonElement a : arr(u, "addresses")) {
            JsonObject o = a.getAsJsonObject();
            Address ad = new Address();
            ad.id = i(o, "id");
            ad.name = s(o, "name"); ad.mobile = s(o, "mobile"); ad.province = s(o, "province");
            ad.city = s(o, "city"); ad.region = s(o, "region"); ad.detail = s(o, "detail");
            ad.isDefault = o.get("default").getAsBoolean();
            user.addresses.add(ad);
            nextId = Math.max(nextId, ad.id + 1);
        }
        for (JsonElement p : arr(u, "permissions")) grant(user, p.getAsString(), startedAt - 86400 * 30);
        for (JsonElement c : arr(u, "cards")) {
            JsonObject o = c.getAsJsonObject();
            Card card = newCard(user, cardTemplates.get(s(o, "template")),
                startedAt + 86400L * i(o, "beg_offset_days"), startedAt + 86400L * i(o, "end_offset_days"));
            if (o.has("used") && o.get("used").getAsBoolean()) { card.used = true; card.consumeTime = startedAt - 86400; }
        }
        for (JsonElement e : arr(u, "orders")) {
            JsonObject o = e.getAsJsonObject();
            Order order = newOrder(user, s(o, "product"), null, null, i(o, "delivery"), 1,
                startedAt - 86400L * i(o, "days_ago"));
            order.status = i(o, "status");
            if (order.status == 2) order.paidAt = order.created + 60;
        }
        for (JsonElement e : arr(u, "book_jobs")) {
            JsonObject o = e.getAsJsonObject();
            BookJob job = new BookJob();
            job.id = i(o, "id");
            nextJob = Math.max(nextJob, job.id + 1);
            job.status = i(o, "express_status");
            job.companyId = o.has("express_company_id") ? i(o, "express_company_id") : null;
            job.expressId = opt(o, "express_id");
            job.created = job.updated = fmt(startedAt - 86400L * i(o, "days_ago"));
            for (JsonElement b : arr(o, "books")) job.books.add(b.getAsString());
            copyAddress(job, address(user, i(o, "address_id")));
            user.jobs.add(job);
        }
        for (JsonElement e : arr(u, "study_records")) {
            JsonObject o = e.getAsJsonObject();
            addStudy(user, s(o, "course"), s(o, "lesson"), fmt(startedAt - 86400L * i(o, "days_ago")), i(o, "start"), i(o, "end"), 1f);
        }
        for (JsonElement e : arr(u, "play_records")) {
            JsonObject o = e.getAsJsonObject();
            addPlay(user, s(o, "course"), s(o, "video"), o.get("schedule").getAsFloat(), i(o, "end_time"), startedAt - 3600);
        }
        for (JsonElement h : arr(u, "search_history")) user.history.add(h.getAsString());
    }

    // ---- users, codes, tokens ----------------------------------------------------------------

    User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User createUser(String mobile, String password) {
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.mobile = mobile;
        u.password = password;
        u.nickName = "抢分学员" + mobile.substring(mobile.length() - 4);
        u.createTime = fmt(now());
        u.autoId = users.size() + 1;
        users.put(u.id, u);
        return u;
    }

    void deleteUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(s -> s.userId().equals(u.id));
        failedLogins.remove(u.mobile);
    }

    String issueToken(User u) {
        String token = hex(24);
        tokens.put(token, new Session(u.id, now() + TOKEN_TTL));
        return token;
    }

    /** The user for a raw Authorization header ("Bearer <token>"), or null; "expired" reports why. */
    User userForAuthorization(String header, boolean[] expired) {
        String token = tokenOf(header);
        if (token == null) return null;
        Session s = tokens.get(token);
        if (s == null) return null;
        if (s.expiresAt() < now()) { tokens.remove(token); expired[0] = true; return null; }
        return users.get(s.userId());
    }

    static String tokenOf(String header) {
        if (header == null || header.isBlank()) return null;
        String[] parts = header.trim().split("\\s+");
        return parts[parts.length - 1];
    }

    String newDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < n; k++) b.append(random.nextInt(10));
        return b.toString();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** Checks and (when right) consumes the SMS code issued for mobile+type. */
    boolean takeSms(String mobile, int type, String code) {
        String key = mobile + "#" + type;
        Code c = smsCodes.get(key);
        if (c == null || c.expiresAt() < now() || code == null || !c.value().equals(code.trim())) return false;
        smsCodes.remove(key);
        return true;
    }

    // ---- catalogue helpers -------------------------------------------------------------------

    /** A course or a course group by global_id. */
    JsonObject product(String id) {
        JsonObject c = courses.get(id);
        return c != null ? c : groups.get(id);
    }

    boolean isGroup(String productId) {
        return groups.containsKey(productId);
    }

    List<String> groupCourses(String groupId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : arr(groups.get(groupId), "course_ids")) ids.add(e.getAsString());
        return ids;
    }

    /** Whether the user may watch a course (bought directly, or through a group holding it) or owns a group. */
    boolean owns(User u, String productId) {
        if (u == null) return false;
        for (Perm p : u.perms.values()) {
            if (p.productId().equals(productId)) return true;
            if (isGroup(p.productId()) && groupCourses(p.productId()).contains(productId)) return true;
        }
        if (isGroup(productId)) {   // owning every course of a group counts as owning the group
            for (String c : groupCourses(productId)) if (!owns(u, c)) return false;
            return true;
        }
        return false;
    }

    void grant(User u, String productId, long at) {
        for (Perm p : u.perms.values()) if (p.productId().equals(productId)) return;
        String key = "perm-" + u.id + "-" + productId;
        u.perms.put(key, new Perm(key, productId, at));
    }

    /** The time window [start, end) of a seed object holding *_offset_hours, in epoch seconds. */
    long[] window(JsonObject o) {
        return new long[]{startedAt + 3600L * i(o, "start_offset_hours"), startedAt + 3600L * i(o, "end_offset_hours")};
    }

    /** The price a buyer pays now: offprice while the course's activity runs, else price. */
    BigDecimal currentPrice(JsonObject p) {
        if (p.has("activity") && num(p, "offprice").signum() > 0) {
            long[] w = window(p.getAsJsonObject("activity"));
            if (w[0] <= now() && now() < w[1]) return num(p, "offprice");
        }
        return num(p, "price");
    }

    boolean isFreeProduct(JsonObject p) {
        return i(p, "is_free") == 1 || num(p, "price").signum() == 0;
    }

    /** Teachers of a course or group in TeacherEntity form. */
    JsonArray teachersOf(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement t : arr(p, "teacher_ids")) {
            JsonObject src = teachers.get(t.getAsInt());
            JsonObject o = src.deepCopy();
            o.addProperty("created_at", "2024-01-01 00:00:00");
            o.addProperty("updated_at", "2024-01-01 00:00:00");
            o.add("pivot", Json.obj("course_id", s(p, "global_id"), "teacher_id", String.valueOf(i(src, "id"))));
            out.add(o);
        }
        return out;
    }

    /** Titles of a product's categories and of their parents (searched by es/search). */
    List<Integer> categoryChain(JsonObject p) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : arr(p, "category_ids")) {
            for (Integer id = e.getAsInt(); id != null; id = categoryParent.get(id)) if (!ids.contains(id)) ids.add(id);
        }
        return ids;
    }

    // ---- user data helpers -------------------------------------------------------------------

    Address address(User u, int id) {
        for (Address a : u.addresses) if (a.id == id) return a;
        return null;
    }

    Address addAddress(User u) {
        Address a = new Address();
        a.id = nextId++;
        u.addresses.add(a);
        return a;
    }

    /** Keeps exactly one default address: the given one if any, else the existing one, else the first. */
    void fixDefault(User u, Address preferred) {
        if (u.addresses.isEmpty()) return;
        Address keep = preferred;
        if (keep == null) for (Address a : u.addresses) if (a.isDefault) { keep = a; break; }
        if (keep == null) keep = u.addresses.get(0);
        for (Address a : u.addresses) a.isDefault = a == keep;
    }

    Card newCard(User u, JsonObject tpl, long beg, long end) {
        Card c = new Card();
        c.autoId = nextCard++;
        c.cardId = "C" + (10000 + c.autoId);
        c.tpl = tpl;
        c.beg = beg;
        c.end = end;
        c.createTime = fmt(beg);
        u.cards.add(c);
        return c;
    }

    /** 0 usable, 1 used, 2 expired (the /user/cards status numbers). */
    int cardStatus(Card c) {
        if (c.used) return 1;
        return c.end <= now() ? 2 : 0;
    }

    /** Whether a usable card applies to a product at the given price. */
    boolean cardFits(Card c, String productId, BigDecimal price) {
        if (cardStatus(c) != 0 || c.beg > now()) return false;
        JsonArray products = arr(c.tpl, "products");
        if (products.size() > 0) {
            boolean hit = false;
            for (JsonElement e : products) hit |= e.getAsString().equals(productId);
            if (!hit) return false;
        }
        return price.compareTo(new BigDecimal(s(c.tpl, "total_fee_limit"))) >= 0;
    }

    /** The amount a card takes off the price: a fixed score, or (1 - discount) of it for discount cards. */
    BigDecimal cardFee(Card c, BigDecimal price) {
        double d = c.tpl.get("discount").getAsDouble();
        if (d > 1) d = d / 10;   // "8" means 8 折 = 0.8
        BigDecimal fee = d > 0 && d < 1
            ? price.multiply(BigDecimal.valueOf(1 - d)).setScale(2, RoundingMode.HALF_UP)
            : new BigDecimal(s(c.tpl, "score"));
        return fee.min(price);
    }

    Card card(User u, String cardId) {
        for (Card c : u.cards) if (c.cardId.equals(cardId)) return c;
        return null;
    }

    Order newOrder(User u, String productId, Card card, GroupBuy gb, int deliveryId, int payType, long at) {
        JsonObject p = product(productId);
        Order o = new Order();
        o.id = "QF" + LocalDateTime.ofInstant(Instant.ofEpochSecond(at), ZONE).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
            + String.format("%04d", nextOrder++);
        o.userId = u.id;
        o.productId = productId;
        o.created = at;
        o.shutDown = at + ORDER_TTL;
        o.deliveryId = deliveryId;
        o.payType = payType;
        o.total = gb != null ? gb.price : currentPrice(p);
        o.cardFee = card != null ? cardFee(card, o.total) : BigDecimal.ZERO;
        o.money = o.total.subtract(o.cardFee).max(BigDecimal.ZERO);
        o.cardId = card != null ? card.cardId : null;
        o.groupBuyId = gb != null ? gb.id : null;
        u.orders.add(0, o);
        orders.put(o.id, o);
        return o;
    }

    /** Unpaid orders past their shut-down time become cancelled (status 4). */
    Order refresh(Order o) {
        if (o.status == 0 && now() >= o.shutDown) o.status = 4;
        return o;
    }

    /** Marks an order paid: grants the product, uses the card, and queues the books for delivery. */
    void complete(Order o) {
        User u = users.get(o.userId);
        o.status = 2;
        o.paidAt = now();
        grant(u, o.productId, now());
        if (o.cardId != null) {
            Card c = card(u, o.cardId);
            if (c != null) { c.used = true; c.consumeTime = now(); }
        }
        List<String> books = new ArrayList<>();
        List<String> ids = isGroup(o.productId) ? groupCourses(o.productId) : List.of(o.productId);
        for (String id : ids) {
            JsonObject c = courses.get(id);
            if (c != null && i(c, "is_book_sale") == 1) for (JsonElement b : arr(c, "books")) books.add(b.getAsString());
        }
        Address a = address(u, o.deliveryId);
        if (!books.isEmpty() && a != null) {
            BookJob job = new BookJob();
            job.id = nextJob++;
            job.status = 0;
            job.created = job.updated = fmt(now());
            job.books.addAll(books);
            copyAddress(job, a);
            u.jobs.add(0, job);
        }
    }

    void copyAddress(BookJob job, Address a) {
        job.addressId = a.id;
        job.province = a.province; job.city = a.city; job.region = a.region;
        job.detail = a.detail; job.mobile = a.mobile; job.name = a.name;
    }

    GroupBuy openGroupBuy(User u, String courseId, JsonObject campaign, long campaignEnd) {
        GroupBuy g = new GroupBuy();
        g.id = nextGroupBuy++;
        g.courseId = courseId;
        g.leaderId = u.id;
        g.number = i(campaign, "number");
        g.price = num(campaign, "price");
        g.end = Math.min(campaignEnd, now() + 24 * 3600);
        g.created = fmt(now());
        groupBuys.put(g.id, g);
        return g;
    }

    int groupBuyPaid(GroupBuy g) {
        int n = 0;
        for (Order o : orders.values()) if (g.id == (o.groupBuyId == null ? -1 : o.groupBuyId) && o.status == 2) n++;
        return n;
    }

    void addStudy(User u, String courseId, String lessonId, String createTime, int start, int end, float speed) {
        Study s = new Study();
        s.id = nextId++;
        s.courseId = courseId;
        s.lessonId = lessonId;
        s.createTime = createTime;
        s.start = start;
        s.end = end;
        s.speed = speed;
        u.study.add(s);
    }

    void addPlay(User u, String courseId, String videoId, float schedule, int endTime, long at) {
        Play p = u.plays.remove(videoId);
        if (p == null) { p = new Play(); p.id = nextId++; }
        p.courseId = courseId;
        p.videoId = videoId;
        p.schedule = schedule;
        p.endTime = endTime;
        p.updated = at;
        u.plays.put(videoId, p);   // re-inserted last = most recent
    }

    static LocalDate studyDate(Study s) {
        try {
            return LocalDateTime.parse(s.createTime, DATE_TIME).toLocalDate();
        } catch (RuntimeException e) {
            try { return LocalDate.parse(s.createTime.substring(0, Math.min(10, s.createTime.length())), DATE); }
            catch (RuntimeException e2) { return LocalDate.now(ZONE); }
        }
    }

    /** Minutes of study on one day (null = all days). */
    static int minutes(User u, LocalDate day) {
        int sum = 0;
        for (Study s : u.study) if (day == null || studyDate(s).equals(day)) sum += Math.max(0, s.end - s.start);
        return sum;
    }

    // ---- router URLs ---------------------------------------------------------------------------

    /** A Router URL for a seed "jump" object: qiangfen://router?jump_type=..&params=<url-encoded JSON>. */
    static String routerUrl(JsonObject jump) {
        return "qiangfen://router?jump_type=" + enc(s(jump, "jump_type")) + "&params=" + enc(jump.get("params").toString());
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    // ---- small JSON/time utilities -------------------------------------------------------------

    static long now() { return System.currentTimeMillis() / 1000; }

    static String fmt(long epochSeconds) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZONE).format(DATE_TIME);
    }

    static String money(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String s(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static String opt(JsonObject o, String k) {
        JsonElement v = o.get(k);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static int i(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    static BigDecimal num(JsonObject o, String k) {
        JsonElement v = o.get(k);
        return v == null || v.isJsonNull() ? BigDecimal.ZERO : v.getAsBigDecimal();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        return v == null || !v.isJsonArray() ? new JsonArray() : v.getAsJsonArray();
    }

    /** Compact JSON building: Json.obj("k", v, ...) and Json.arr(collection). */
    static final class Json {
        private Json() {}

        static JsonObject obj(Object... kv) {
            JsonObject o = new JsonObject();
            for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], el(kv[k + 1]));
            return o;
        }

        static JsonElement el(Object v) {
            if (v == null) return JsonNull.INSTANCE;
            if (v instanceof JsonElement e) return e;
            if (v instanceof String s) return new JsonPrimitive(s);
            if (v instanceof Number n) return new JsonPrimitive(n);
            if (v instanceof Boolean b) return new JsonPrimitive(b);
            if (v instanceof Map<?, ?> m) {
                JsonObject o = new JsonObject();
                m.forEach((k, x) -> o.add(String.valueOf(k), el(x)));
                return o;
            }
            if (v instanceof Collection<?> c) {
                JsonArray a = new JsonArray();
                for (Object x : c) a.add(el(x));
                return a;
            }
            return new JsonPrimitive(String.valueOf(v));
        }
    }
}
