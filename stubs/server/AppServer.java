// Stand-in for the app's own REST server (https://api.service.example/v1), which can't be had here.
// It keeps all data in memory and answers the paths, methods, headers (UUID = install id, Token =
// sign-in token, Version) and JSON shapes that the client code (app/network/ApiClient callers) sends
// and reads. E-mails (verification link, password reset link, user name reminder) are kept in an
// outbox that tests may read with mails(). Run alone: java stubs/server/AppServer.java 8080
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppServer {

    static final int PAGE = 20;                 // rows per page: posts, companions, notifications
    static final int BOOKMARK_LIMIT = 100;      // more bookmarks answer 405
    static final long LINK_TTL = 24L * 3600_000L;  // verification and reset links
    static final int NONE = -999, PENDING = 0, ACCEPTED = 1;   // follow states, as the client uses them
    static final int[] BADGE_DAYS = {1, 2, 3, 5, 7, 10, 12, 15, 18, 21, 25, 30, 35, 40, 45, 55, 60, 75, 85,
            90, 120, 150, 180, 195, 210, 235, 250, 275, 300, 325, 350, 365, 400, 450, 500, 550, 600, 650,
            700, 725, 775, 800, 850, 900, 955, 999, 1000};

    // ---------------------------------------------------------------- state

    static final class Account {
        long id; String name, email, passHash; boolean verified; long created;
        String status = ""; String code; List<String> order = new ArrayList<>();
        Long streak, streakUpdate;                       // epoch ms
        final List<Map<String, Object>> purchases = new ArrayList<>();
        final LinkedHashSet<Long> bookmarks = new LinkedHashSet<>();
        final Map<String, Device> devices = new LinkedHashMap<>();
        final List<Backup> backups = new ArrayList<>();
    }
    static final class Device { String uuid, name, push; long time, update; }
    static final class Follow { Account from, to; int status; String key = ""; long time; }
    static final class Post {
        long id; Account author; String title, text; long time; boolean edited;
        final Map<Long, Integer> votes = new HashMap<>();
        int score() { int s = 0; for (int v : votes.values()) s += v; return s; }
    }
    static final class Note { long id; Account to, actor; int type; long entity, time; String text; boolean read; Follow follow; }
    static final class Backup { long id, time; int version; Object data; }
    static final class Link { Account acc; long expires; String kind; }
    static final class Session { String token, uuid; Account acc; }

    final List<Account> accounts = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Follow> follows = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, String>> mails = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Link> links = new HashMap<>();
    final Map<String, Long> installStreaks = new HashMap<>();   // streaks uploaded without sign-in
    final Map<String, Account> purchaseOwners = new HashMap<>();
    long nextId = 1;
    boolean printMails;                                           // set when run alone
    final SecureRandom random = new SecureRandom();

    private HttpServer http;
    private ExecutorService pool;

    // ---------------------------------------------------------------- life cycle

    public static AppServer start(int port) {
        AppServer s = new AppServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "AppServer"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.createContext("/v1/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/v1"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.printMails = true;
        System.out.println("AppServer listening on " + s.baseUrl());
    }

    // ---------------------------------------------------------------- read-outs for tests

    /** Stored accounts: id, user_name, email, verified. */
    public synchronized List<Map<String, Object>> accounts() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Account a : accounts) out.add(obj("id", a.id, "user_name", a.name, "email", a.email, "verified", a.verified));
        return out;
    }

    /** Stored posts: m_id, user_name, title, post, score, edited. */
    public synchronized List<Map<String, Object>> posts() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post p : posts) out.add(obj("m_id", String.valueOf(p.id), "user_name", p.author.name, "title", p.title,
                "post", p.text, "score", p.score(), "edited", p.edited));
        return out;
    }

    /** Sent e-mails, oldest first: to, subject, text (links are full URLs on this server). */
    public synchronized List<Map<String, String>> mails() { return new ArrayList<>(mails); }
    public synchronized Map<String, Long> installStreaks() { return new HashMap<>(installStreaks); }

    // ---------------------------------------------------------------- HTTP plumbing

    static final class Halt extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code; final String body;
        Halt(int code, String body) { super(null, null, false, false); this.code = code; this.body = body; }
    }

    final class Req {
        String method; List<String> seg = new ArrayList<>(); Map<String, String> query = new HashMap<>();
        String uuid, token, rawBody; Object body; Account user; Session session;

        Account auth() {
            if (user == null) throw new Halt(401, data("invalid token"));
            return user;
        }
        Map<String, Object> json() {
            if (body instanceof Map) return cast(body);
            throw new Halt(400, data("JSON object expected"));
        }
        String str(String key) {
            Object v = json().get(key);
            return v == null ? null : v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : String.valueOf(v);
        }
        String need(String key) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) throw new Halt(400, data("missing " + key));
            return v;
        }
        String q(String key) { return query.get(key); }
    }

    void handle(HttpExchange ex) {
        int code = 500; String body = data("server error"); String type = "application/json; charset=utf-8";
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getRawPath().substring("/v1".length());
            for (String s : path.split("/")) if (!s.isEmpty()) r.seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) for (String kv : rq.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                r.query.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
            r.uuid = ex.getRequestHeaders().getFirst("UUID");
            r.token = ex.getRequestHeaders().getFirst("Token");
            r.rawBody = readAll(ex.getRequestBody());
            if (!r.rawBody.trim().isEmpty()) {
                try { r.body = Json.parse(r.rawBody); } catch (RuntimeException e) { r.body = null; }
            }
            synchronized (this) {
                Session s = r.token == null ? null : sessions.get(r.token);
                if (s != null) {
                    r.session = s; r.user = s.acc;
                    Device d = s.uuid == null ? null : s.acc.devices.get(s.uuid);
                    if (d != null) d.update = System.currentTimeMillis();
                }
                try {
                    Object[] res = route(r);
                    code = (Integer) res[0]; body = (String) res[1];
                    if (res.length > 2) type = (String) res[2];
                } catch (Halt h) {
                    code = h.code; body = h.body;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            if (code == 204 || body == null) {
                ex.sendResponseHeaders(code, -1);
            } else {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", type);
                ex.sendResponseHeaders(code, bytes.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
            }
        } catch (IOException ignored) {
        } finally {
            ex.close();
        }
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }

    static Object[] ok(Object data) { return new Object[]{200, data(data)}; }
    static Object[] status(int code) { return new Object[]{code, code == 204 ? null : data(code == 200 ? "ok" : "error")}; }
    static Object[] text(int code, String t) { return new Object[]{code, t, "text/plain; charset=utf-8"}; }
    static String data(Object v) { return Json.write(obj("data", v)); }

    // ---------------------------------------------------------------- routing

    Object[] route(Req r) {
        List<String> s = r.seg;
        String m = r.method, a = s.size() > 1 ? s.get(1) : "", b = s.size() > 2 ? s.get(2) : "";
        int n = s.size();
        if (n == 0) throw new Halt(404, data("not found"));
        switch (s.get(0)) {
            case "accounts":
                if (n == 1 && m.equals("POST")) return signUp(r);
                if (a.equals("login") && n == 2 && m.equals("POST")) return signIn(r);
                if (a.equals("logout") && n == 2 && m.equals("POST")) return signOut(r);
                if (a.equals("verify") && n == 2 && m.equals("POST")) return resendVerification(r);
                if (a.equals("verify") && n == 3 && m.equals("GET")) return verifyLink(b);
                if (a.equals("password") && n == 2 && m.equals("POST")) return changePassword(r);
                if (a.equals("password") && b.equals("reset") && n == 3 && m.equals("POST")) return resetRequest(r);
                if (a.equals("password") && b.equals("reset") && n == 4 && m.equals("GET")) return resetLink(s.get(3));
                if (a.equals("username") && n == 2 && m.equals("POST")) return forgotUserName(r);
                if (a.equals("device") && n == 3 && (m.equals("PUT") || m.equals("POST"))) return registerDevice(r, b);
                if (a.equals("devices")) {
                    if (n == 2 && m.equals("GET")) return devices(r);
                    if (n == 3 && m.equals("POST")) return renameDevice(r, b);
                    if (n == 3 && m.equals("DELETE")) return deleteDevice(r, b);
                }
                if (a.equals("purchases")) {
                    if (n == 2 && m.equals("GET")) return purchases(r);
                    if (n == 2 && m.equals("POST")) return linkPurchase(r);
                    if (n == 3 && b.equals("expiry") && m.equals("GET")) return premiumExpiry(r);
                }
                if (a.equals("backups")) {
                    if (n == 2 && m.equals("GET")) return backups(r);
                    if (n == 2 && m.equals("POST")) return saveBackup(r);
                    if (n == 3 && m.equals("GET")) return backup(r, b, false);
                    if (n == 3 && m.equals("DELETE")) return backup(r, b, true);
                }
                if (a.equals("followers")) {
                    if (n == 2 && m.equals("GET")) return followCounts(r);
                    if (n == 3 && m.equals("DELETE")) return removeCompanion(r, b);
                    if (n == 3 && b.equals("list") && m.equals("GET")) return followerList(r, ACCEPTED);
                    if (n == 3 && b.equals("pending") && m.equals("GET")) return followerList(r, PENDING);
                    if (n == 4 && b.equals("pending") && s.get(3).equals("count") && m.equals("GET")) return pendingCount(r);
                    if (n == 3 && b.equals("order") && m.equals("PUT")) return saveOrder(r);
                    if (n == 3 && b.equals("add") && m.equals("POST")) return follow(r);
                    if (n == 3 && b.equals("cancel") && m.equals("POST")) return cancelFollow(r);
                    if (n == 3 && b.equals("request") && m.equals("POST")) return answerRequest(r);
                }
                break;
            case "users":
                if (a.equals("streak") && n == 2 && m.equals("GET")) return companions(r);
                if (a.equals("streak") && n == 2 && m.equals("POST")) return uploadStreak(r);
                if (a.equals("status") && n == 2 && m.equals("GET")) return ok(r.auth().status);
                if (a.equals("status") && n == 2 && m.equals("POST")) return setStatus(r);
                if (a.equals("key") && n == 2 && m.equals("GET")) return myCode(r);
                if (a.equals("key") && n == 3 && m.equals("GET")) return addByCode(r, b);
                if (a.equals("profile") && n <= 3 && m.equals("GET")) return profile(r, n == 3 ? b : r.q("u"), r.q("id"));
                if (a.equals("badges") && n == 2 && m.equals("GET")) return badges();
                break;
            case "posts":
                if (n == 1 && m.equals("GET")) return listPosts(r);
                if (n == 1 && m.equals("POST")) return createPost(r);
                if (a.equals("vote") && n == 2 && m.equals("POST")) return vote(r);
                if (a.equals("report") && n == 2 && m.equals("POST")) return report(r);
                if (a.equals("bookmarks") && n == 2 && m.equals("POST")) return bookmark(r);
                if (a.equals("bookmarks") && n == 3 && m.equals("DELETE")) return unbookmark(r, b);
                if (n == 2 && m.equals("PUT")) return editPost(r, a);
                if (n == 2 && m.equals("DELETE")) return deletePost(r, a);
                break;
            case "notifications":
                if (n == 1 && m.equals("GET")) return notifications(r);
                if (a.equals("unread") && n == 2 && m.equals("GET")) return unread(r);
                if (a.equals("setread") && n == 2 && m.equals("POST")) return setRead(r);
                break;
            default:
        }
        throw new Halt(404, data("not found"));
    }

    // ---------------------------------------------------------------- accounts

    Object[] signUp(Req r) {
        String name = r.need("user_name").trim(), email = r.need("email").trim(), pass = r.need("password");
        if (findByName(name) != null || findByEmail(email) != null) return status(406);
        Account a = new Account();
        a.id = nextId++; a.name = name; a.email = email; a.passHash = hash(pass); a.created = System.currentTimeMillis();
        accounts.add(a);
        mail(a, "Verify your account", "Open this link to verify your account: " + baseUrl() + "/accounts/verify/" + link(a, "verify"));
        return status(200);
    }

    /** Body {"user_name" (or e-mail), "password"}: 200 {"data": "{user_name, token}"}, 401 unverified, 404 wrong. */
    Object[] signIn(Req r) {
        String login = r.str("user_name"), pass = r.need("password");
        if (login == null) login = r.need("email");
        Account a = findByName(login.trim());
        if (a == null) a = findByEmail(login.trim());
        if (a == null || !a.passHash.equals(hash(pass))) return status(404);
        if (!a.verified) return new Object[]{401, data(link(a, "verify"))};
        Session s = newSession(a, r.uuid);
        return ok(Json.write(obj("user_name", a.name, "token", s.token)));
    }

    Object[] signOut(Req r) {
        Account a = r.auth();
        sessions.remove(r.session.token);
        if (r.session.uuid != null) a.devices.remove(r.session.uuid);
        return status(200);
    }

    /** Body {"token"} from the 401 sign-in answer: mails the link again; 403 when the token expired. */
    Object[] resendVerification(Req r) {
        Link l = links.get(r.need("token"));
        if (l == null || !l.kind.equals("verify") || l.expires < System.currentTimeMillis()) return status(403);
        mail(l.acc, "Verify your account", "Open this link to verify your account: " + baseUrl() + "/accounts/verify/" + r.need("token"));
        return status(200);
    }

    Object[] verifyLink(String token) {
        Link l = links.get(token);
        if (l == null || !l.kind.equals("verify") || l.expires < System.currentTimeMillis()) return text(403, "This link has expired.");
        l.acc.verified = true;
        links.values().removeIf(x -> x.acc == l.acc && x.kind.equals("verify"));
        return text(200, "Account verified. You can sign in now.");
    }

    /** Body {"current", "new"}: 200 {"data": new token} (older tokens end), 404 wrong current password. */
    Object[] changePassword(Req r) {
        Account a = r.auth();
        String cur = r.need("current"), nw = r.need("new");
        if (!a.passHash.equals(hash(cur))) return status(404);
        a.passHash = hash(nw);
        sessions.values().removeIf(x -> x.acc == a);
        return ok(newSession(a, r.uuid).token);
    }

    Object[] resetRequest(Req r) {
        Account a = findByEmail(r.need("email").trim());
        if (a == null) return status(404);
        mail(a, "Reset your password", "Open this link to get a new password: " + baseUrl() + "/accounts/password/reset/" + link(a, "reset"));
        return status(200);
    }

    Object[] resetLink(String token) {
        Link l = links.remove(token);
        if (l == null || !l.kind.equals("reset") || l.expires < System.currentTimeMillis()) return text(403, "This link has expired.");
        String pass = newCode(10);
        l.acc.passHash = hash(pass);
        sessions.values().removeIf(x -> x.acc == l.acc);
        return text(200, "Your new password: " + pass);
    }

    Object[] forgotUserName(Req r) {
        Account a = findByEmail(r.need("email").trim());
        if (a == null) return status(404);
        mail(a, "Your user name", "Your user name is: " + a.name);
        return status(200);
    }

    /** Body {"token": push token}; the path ends with the install id. */
    Object[] registerDevice(Req r, String uuid) {
        Account a = r.auth();
        Device d = device(a, uuid);
        d.push = r.str("token");
        return status(200);
    }

    Object[] devices(Req r) {
        Account a = r.auth();
        List<Object> list = new ArrayList<>();
        for (Device d : a.devices.values()) {
            Map<String, Object> o = obj("uuid", d.uuid, "time", iso(d.time), "update_time", iso(d.update));
            if (d.name != null) o.put("name", d.name);
            list.add(o);
        }
        return ok(Json.write(list));
    }

    Object[] renameDevice(Req r, String uuid) {
        Device d = r.auth().devices.get(uuid);
        if (d == null) return status(404);
        d.name = r.need("name").trim();
        return status(200);
    }

    Object[] deleteDevice(Req r, String uuid) {
        Account a = r.auth();
        if (a.devices.remove(uuid) == null) return status(404);
        sessions.values().removeIf(x -> x.acc == a && uuid.equals(x.uuid));
        return status(200);
    }

    /** 200 {"data": [{o_id, p_id, time}]} when a purchase is linked, else 404. */
    Object[] purchases(Req r) {
        Account a = r.auth();
        if (a.purchases.isEmpty()) return status(404);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : a.purchases) list.add(obj("o_id", p.get("o_id"), "p_id", p.get("p_id"), "time", iso((Long) p.get("time"))));
        return ok(list);
    }

    /** Body {"token", "o_id", "p_id"} from the Play purchase: 200, 404 incomplete data, 409 linked already. */
    Object[] linkPurchase(Req r) {
        Account a = r.auth();
        String token = r.str("token"), order = r.str("o_id"), product = r.str("p_id");
        if (blank(token) || blank(order) || blank(product)) return status(404);
        if (purchaseOwners.containsKey(token)) return status(409);
        purchaseOwners.put(token, a);
        a.purchases.add(obj("o_id", order, "p_id", product, "time", System.currentTimeMillis()));
        return status(200);
    }

    /** Premium expiry: one year after the last linked purchase; 204 without one. */
    Object[] premiumExpiry(Req r) {
        Account a = r.auth();
        if (a.purchases.isEmpty()) return status(204);
        long last = (Long) a.purchases.get(a.purchases.size() - 1).get("time");
        return ok(iso(last + 365L * 86400_000L));
    }

    /** GET: {"data": [{id, time (s), version}]} newest first; 204 when there is none. */
    Object[] backups(Req r) {
        Account a = r.auth();
        if (a.backups.isEmpty()) return status(204);
        List<Object> list = new ArrayList<>();
        for (int i = a.backups.size() - 1; i >= 0; i--) {
            Backup b = a.backups.get(i);
            list.add(obj("id", b.id, "time", b.time / 1000.0, "version", b.version));
        }
        return ok(list);
    }

    /** Body {"version": n, "data": [{relapseDate, mood, journalEntry, journalDate, habit}, ...]}. */
    Object[] saveBackup(Req r) {
        Account a = r.auth();
        Object rows = r.json().get("data");
        if (!(rows instanceof List)) return status(400);
        Backup b = new Backup();
        b.id = nextId++; b.time = System.currentTimeMillis(); b.data = rows;
        String v = r.str("version");
        b.version = v == null ? 0 : (int) num(v);
        a.backups.add(b);
        return ok(obj("id", b.id));
    }

    Object[] backup(Req r, String id, boolean delete) {
        Account a = r.auth();
        for (Iterator<Backup> it = a.backups.iterator(); it.hasNext(); ) {
            Backup b = it.next();
            if (String.valueOf(b.id).equals(id)) {
                if (!delete) return ok(b.data);
                it.remove();
                return status(200);
            }
        }
        return status(404);
    }

    // ---------------------------------------------------------------- followers and companions

    /** {"data": "{\"followers\":n,\"following\":m}"}: accepted follows towards and from the caller. */
    Object[] followCounts(Req r) {
        Account a = r.auth();
        int in = 0, out = 0;
        for (Follow f : follows) if (f.status == ACCEPTED) { if (f.to == a) in++; if (f.from == a) out++; }
        return ok(Json.write(obj("followers", in, "following", out)));
    }

    /** {"data": [{"user_name"}]} (a real array): accepted followers, or pending requests to the caller. */
    Object[] followerList(Req r, int status) {
        Account a = r.auth();
        List<Object> list = new ArrayList<>();
        for (Follow f : follows) if (f.to == a && f.status == status) list.add(obj("user_name", f.from.name));
        return ok(list);
    }

    Object[] pendingCount(Req r) {
        Account a = r.auth();
        int n = 0;
        for (Follow f : follows) if (f.to == a && f.status == PENDING) n++;
        return n == 0 ? status(204) : ok(Json.write(obj("count", n)));
    }

    /** Body: JSON array [{"user_name"}, ...] in display order. */
    Object[] saveOrder(Req r) {
        Account a = r.auth();
        if (!(r.body instanceof List)) return status(400);
        List<String> order = new ArrayList<>();
        for (Object o : (List<?>) r.body) if (o instanceof Map && ((Map<?, ?>) o).get("user_name") != null) order.add(String.valueOf(((Map<?, ?>) o).get("user_name")));
        a.order = order;
        return status(200);
    }

    /** Body {"user_name"}: a follow request (pending); 404 unknown user, 409 self or already asked. */
    Object[] follow(Req r) {
        Account a = r.auth(), to = findByName(r.need("user_name"));
        if (to == null) return status(404);
        if (to == a || findFollow(a, to) != null) return status(409);
        Follow f = addFollow(a, to, PENDING, "");
        note(to, a, 1, a.id, a.name + " wants to follow you").follow = f;
        return status(200);
    }

    /** Body {"user_name"}: withdraws the caller's pending request; 404 when there is none. */
    Object[] cancelFollow(Req r) {
        Account a = r.auth(), to = findByName(r.need("user_name"));
        Follow f = to == null ? null : findFollow(a, to);
        if (f == null || f.status != PENDING) return status(404);
        follows.remove(f);
        notes.removeIf(x -> x.follow == f);
        return status(200);
    }

    /** Body {"user_name": requester, "accept": "true"|"false"}; 404 when no request is pending. */
    Object[] answerRequest(Req r) {
        Account a = r.auth(), from = findByName(r.need("user_name"));
        Follow f = from == null ? null : findFollow(from, a);
        if (f == null || f.status != PENDING) return status(404);
        if ("true".equalsIgnoreCase(r.need("accept"))) {
            f.status = ACCEPTED;
            note(from, a, 2, a.id, a.name + " accepted your follow request");
        } else {
            follows.remove(f);
            for (Note x : notes) if (x.follow == f) x.follow = null;
        }
        return status(200);
    }

    /** Removes the companion link between the caller and that user, both ways; 404 when none. */
    Object[] removeCompanion(Req r, String name) {
        Account a = r.auth(), other = findByName(name);
        boolean removed = other != null && follows.removeIf(f -> (f.from == a && f.to == other || f.from == other && f.to == a) && f.status == ACCEPTED);
        return removed ? status(200) : status(404);
    }

    /** ?p=page&a=all&type=0 (custom order, else oldest link first) | 1 (shortest streak first) | 2 (longest first). */
    Object[] companions(Req r) {
        Account a = r.auth();
        List<Follow> list = new ArrayList<>();
        for (Follow f : follows) if (f.from == a && f.status == ACCEPTED) list.add(f);
        String type = r.q("type") == null ? "0" : r.q("type");
        if (type.equals("1")) list.sort(Comparator.comparingLong((Follow f) -> streakOf(f.to)).reversed());
        else if (type.equals("2")) list.sort(Comparator.comparingLong((Follow f) -> streakOf(f.to)));
        else list.sort(Comparator.comparingInt((Follow f) -> { int i = a.order.indexOf(f.to.name); return i < 0 ? Integer.MAX_VALUE : i; }));
        int page = (int) num(r.q("p"));
        boolean all = "true".equals(r.q("a"));
        List<Follow> rows = all ? (page == 0 ? list : Collections.emptyList()) : slice(list, page);
        if (rows.isEmpty()) return status(204);
        List<Object> out = new ArrayList<>();
        for (Follow f : rows) {
            Account u = f.to;
            out.add(obj("user_name", u.name, "streak", iso(streakOf(u)), "key", f.key,
                    "status", u.status.isEmpty() ? "null" : u.status,
                    "update_time", u.streakUpdate == null ? "null" : iso(u.streakUpdate)));
        }
        return ok(Json.write(out));
    }

    /** Body {"streak": "<epoch ms>"} (streak start). Without a sign-in it counts for the install. */
    Object[] uploadStreak(Req r) {
        long start = (long) num(r.need("streak"));
        long now = System.currentTimeMillis();
        if (r.user != null) { r.user.streak = start; r.user.streakUpdate = now; }
        else if (!blank(r.uuid) && !"null".equals(r.uuid)) installStreaks.put(r.uuid, start);
        else return status(401);
        return ok(iso(now));
    }

    Object[] setStatus(Req r) {
        Account a = r.auth();
        String st = r.str("status");
        st = st == null ? "" : st.trim().replace("\r\n", " ").replace("\n", " ");
        if (st.length() > 160) st = st.substring(0, 160);
        a.status = st;
        return ok(st);
    }

    /** ?new=true makes a new sharing code (the old one stops working); otherwise the current one. */
    Object[] myCode(Req r) {
        Account a = r.auth();
        if (a.code == null || "true".equals(r.q("new"))) {
            String c;
            do { c = newCode(6); } while (findByCode(c) != null);
            a.code = c;
        }
        return ok(a.code);
    }

    /** Adds the owner of a sharing code as companion: 200, 409 already added, 404 unknown code. */
    Object[] addByCode(Req r, String code) {
        Account a = r.auth(), to = findByCode(code.trim().toUpperCase(Locale.ROOT));
        if (to == null || to == a) return status(404);
        Follow f = findFollow(a, to);
        if (f != null && f.status == ACCEPTED) return status(409);
        if (f == null) f = addFollow(a, to, ACCEPTED, code);
        f.status = ACCEPTED; f.key = code;
        note(to, a, 3, a.id, a.name + " added you as a companion");
        return status(200);
    }

    /** {"data": {id, user_name, time (s), points, posts_count, purchased, friend, following, forum_user_name, forum_user_avatar}}. */
    Object[] profile(Req r, String name, String id) {
        Account u = !blank(name) ? findByName(name) : null;
        if (u == null && !blank(id)) for (Account x : accounts) if (String.valueOf(x.id).equals(id)) u = x;
        if (u == null) return status(404);
        int points = 0, count = 0;
        for (Post p : posts) if (p.author == u) { points += p.score(); count++; }
        Account me = r.user;
        Follow mine = me == null ? null : findFollow(me, u), theirs = me == null ? null : findFollow(u, me);
        return ok(obj("id", u.id, "user_name", u.name, "time", u.created / 1000, "points", String.valueOf(points),
                "posts_count", String.valueOf(count), "purchased", !u.purchases.isEmpty(),
                "friend", mine == null ? NONE : mine.status, "following", theirs == null ? NONE : theirs.status,
                "forum_user_name", "", "forum_user_avatar", ""));
    }

    /** {"data": "{\"status\":\"ok\",\"<day>\":people whose current streak reached that day,...}"}. */
    Object[] badges() {
        List<Long> starts = new ArrayList<>(installStreaks.values());
        for (Account a : accounts) if (a.streak != null) starts.add(a.streak);
        Map<String, Object> out = obj("status", "ok");
        long now = System.currentTimeMillis();
        for (int d : BADGE_DAYS) {
            int n = 0;
            for (long s : starts) if ((now - s) / 86400_000L >= d) n++;
            out.put(String.valueOf(d), n);
        }
        return ok(Json.write(out));
    }

    // ---------------------------------------------------------------- community

    /**
     * ?p=page&type=mode[&u=value]: 1 hot, 2 new, 31/32/33/35/34 top of day/week/month/year/all,
     * 4 posts of user u, 5 the caller's bookmarks, 6 the single post whose m_id is u.
     * {"data": [{m_id, post, title, score, user_name, vote, time, edited, purchased, bookmarked}]}; 204 when no rows.
     * Only 200 or 204 are answered here, since the client retries any other code at once.
     */
    Object[] listPosts(Req r) {
        Account me = r.user;
        int mode = (int) num(r.q("type") == null ? "1" : r.q("type"));
        String u = r.q("u") != null ? r.q("u") : r.q("id");
        long now = System.currentTimeMillis() / 1000;
        List<Post> list = new ArrayList<>();
        switch (mode) {
            case 4:
                for (Post p : posts) if (p.author.name.equalsIgnoreCase(String.valueOf(u))) list.add(p);
                list.sort(Comparator.comparingLong((Post p) -> p.time).reversed());
                break;
            case 5:
                if (me != null) for (Long id : me.bookmarks) { Post p = findPost(String.valueOf(id)); if (p != null) list.add(0, p); }
                break;
            case 6:
                Post one = findPost(u);
                if (one != null) list.add(one);
                break;
            case 2:
                list.addAll(posts);
                list.sort(Comparator.comparingLong((Post p) -> p.time).reversed());
                break;
            case 31: case 32: case 33: case 34: case 35:
                long window = mode == 31 ? 86400 : mode == 32 ? 7 * 86400 : mode == 33 ? 30 * 86400 : mode == 35 ? 365 * 86400 : Long.MAX_VALUE;
                for (Post p : posts) if (now - p.time <= window) list.add(p);
                list.sort(Comparator.comparingInt(Post::score).reversed().thenComparing(Comparator.comparingLong((Post p) -> p.time).reversed()));
                break;
            default:
                list.addAll(posts);
                list.sort(Comparator.comparingDouble((Post p) -> -hot(p, now)).thenComparing(Comparator.comparingLong((Post p) -> p.time).reversed()));
        }
        List<Post> rows = slice(list, (int) num(r.q("p")));
        if (rows.isEmpty()) return status(204);
        List<Object> out = new ArrayList<>();
        for (Post p : rows) {
            Integer v = me == null ? null : p.votes.get(me.id);
            out.add(obj("m_id", String.valueOf(p.id), "post", p.text, "title", p.title, "score", p.score(),
                    "user_name", p.author.name, "vote", v == null ? 0 : v, "time", p.time, "edited", p.edited,
                    "purchased", !p.author.purchases.isEmpty(), "bookmarked", me != null && me.bookmarks.contains(p.id)));
        }
        return ok(out);
    }

    static double hot(Post p, long now) { return p.score() / Math.pow((now - p.time) / 3600.0 + 2, 1.5); }

    /** Body {"post", "title"}: 200 {"data": m_id}. */
    Object[] createPost(Req r) {
        Account a = r.auth();
        Post p = new Post();
        p.id = nextId++; p.author = a; p.text = r.need("post"); p.title = r.str("title") == null ? "" : r.str("title");
        p.time = System.currentTimeMillis() / 1000;
        posts.add(p);
        return ok(String.valueOf(p.id));
    }

    Object[] editPost(Req r, String id) {
        Account a = r.auth();
        Post p = findPost(id);
        if (p == null) return status(404);
        if (p.author != a) return status(403);
        p.text = r.need("post");
        if (r.str("title") != null) p.title = r.str("title");
        p.edited = true;
        return status(200);
    }

    Object[] deletePost(Req r, String id) {
        Account a = r.auth();
        Post p = findPost(id);
        if (p == null) return status(404);
        if (p.author != a) return status(403);
        posts.remove(p);
        for (Account x : accounts) x.bookmarks.remove(p.id);
        return status(200);
    }

    /** Body {"post_id", "vote": -1|0|1}: 200 {"data": {"score", "vote"}}. */
    Object[] vote(Req r) {
        Account a = r.auth();
        Post p = findPost(r.need("post_id"));
        if (p == null) return status(404);
        int v = (int) num(r.need("vote"));
        if (v < -1 || v > 1) return status(400);
        if (v == 0) p.votes.remove(a.id); else p.votes.put(a.id, v);
        return ok(obj("score", p.score(), "vote", v));
    }

    /** Body {"post_id"}: 200, 404 unknown post, 405 when the bookmark limit is reached. */
    Object[] bookmark(Req r) {
        Account a = r.auth();
        Post p = findPost(r.need("post_id"));
        if (p == null) return status(404);
        if (a.bookmarks.contains(p.id)) return status(200);
        if (a.bookmarks.size() >= BOOKMARK_LIMIT) return status(405);
        a.bookmarks.add(p.id);
        if (p.author != a) note(p.author, a, 4, p.id, a.name + " bookmarked your post");
        return status(200);
    }

    Object[] unbookmark(Req r, String id) {
        Account a = r.auth();
        Post p = findPost(id);
        return p != null && a.bookmarks.remove(p.id) ? status(200) : status(404);
    }

    /** Body {"post_id", "other_info", "type": 1..4}. */
    Object[] report(Req r) {
        Account a = r.auth();
        Post p = findPost(r.need("post_id"));
        if (p == null) return status(404);
        reports.add(obj("post_id", p.id, "by", a.name, "type", r.str("type"), "other_info", r.str("other_info")));
        return status(200);
    }

    // ---------------------------------------------------------------- notifications

    /**
     * ?p=page, newest first: {"data": "[{\"text\", \"params\": \"{time, id, entity_type_id, status, icon_text}\"}]"};
     * 204 when no rows. entity_type_id 1 follow request (id = requester, status = its state),
     * 2 request accepted, 3 added by code (id = that user), 4 post bookmarked (id = m_id).
     */
    Object[] notifications(Req r) {
        Account a = r.auth();
        List<Note> mine = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) if (notes.get(i).to == a) mine.add(notes.get(i));
        List<Note> rows = slice(mine, (int) num(r.q("p")));
        if (rows.isEmpty()) return status(204);
        List<Object> out = new ArrayList<>();
        for (Note x : rows) {
            int st = x.type == 1 ? (x.follow == null ? NONE : x.follow.status) : ACCEPTED;
            String icon = x.actor.name.isEmpty() ? "?" : x.actor.name.substring(0, 1).toUpperCase(Locale.ROOT);
            out.add(obj("text", x.text, "params", Json.write(obj("time", x.time, "id", x.entity,
                    "entity_type_id", x.type, "status", st, "icon_text", icon))));
        }
        return ok(Json.write(out));
    }

    /** {"data": "{\"count\":n}"}; 204 when nothing is unread. */
    Object[] unread(Req r) {
        Account a = r.auth();
        int n = 0;
        for (Note x : notes) if (x.to == a && !x.read) n++;
        return n == 0 ? status(204) : ok(Json.write(obj("count", n)));
    }

    Object[] setRead(Req r) {
        Account a = r.auth();
        for (Note x : notes) if (x.to == a) x.read = true;
        return status(200);
    }

    // ---------------------------------------------------------------- helpers

    Account findByName(String name) {
        for (Account a : accounts) if (a.name.equalsIgnoreCase(name)) return a;
        return null;
    }

    Account findByEmail(String email) {
        for (Account a : accounts) if (a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    Account findByCode(String code) {
        for (Account a : accounts) if (code.equals(a.code)) return a;
        return null;
    }

    Post findPost(String id) {
        for (Post p : posts) if (String.valueOf(p.id).equals(id)) return p;
        return null;
    }

    Follow findFollow(Account from, Account to) {
        for (Follow f : follows) if (f.from == from && f.to == to) return f;
        return null;
    }

    Follow addFollow(Account from, Account to, int status, String key) {
        Follow f = new Follow();
        f.from = from; f.to = to; f.status = status; f.key = key; f.time = System.currentTimeMillis();
        follows.add(f);
        return f;
    }

    Note note(Account to, Account actor, int type, long entity, String text) {
        Note x = new Note();
        x.id = nextId++; x.to = to; x.actor = actor; x.type = type; x.entity = entity; x.text = text;
        x.time = System.currentTimeMillis() / 1000;
        notes.add(x);
        return x;
    }

    static long streakOf(Account a) { return a.streak != null ? a.streak : a.created; }

    Session newSession(Account a, String uuid) {
        Session s = new Session();
        s.token = newCode(32); s.acc = a;
        s.uuid = blank(uuid) || "null".equals(uuid) ? null : uuid;
        if (s.uuid != null) device(a, s.uuid);
        sessions.put(s.token, s);
        return s;
    }

    Device device(Account a, String uuid) {
        Device d = a.devices.get(uuid);
        if (d == null) {
            d = new Device();
            d.uuid = uuid; d.time = d.update = System.currentTimeMillis();
            a.devices.put(uuid, d);
        }
        return d;
    }

    String link(Account a, String kind) {
        Link l = new Link();
        l.acc = a; l.kind = kind; l.expires = System.currentTimeMillis() + LINK_TTL;
        String t = newCode(24);
        links.put(t, l);
        return t;
    }

    void mail(Account a, String subject, String text) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("to", a.email); m.put("subject", subject); m.put("text", text);
        mails.add(m);
        if (printMails) System.out.println("mail to " + a.email + ": " + subject + ": " + text);
    }

    String newCode(int len) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(abc.charAt(random.nextInt(abc.length())));
        return sb.toString();
    }

    static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("habits:" + s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** UTC, in the form the client trims and parses with " UTC" added: 2024-05-01T10:00:00.000. */
    static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    static <T> List<T> slice(List<T> list, int page) {
        int from = page * PAGE;
        if (page < 0 || from >= list.size()) return Collections.emptyList();
        return list.subList(from, Math.min(list.size(), from + PAGE));
    }

    static double num(String s) {
        if (s == null || s.trim().isEmpty()) return 0;
        try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { throw new Halt(400, data("not a number: " + s)); }
    }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object o) { return (T) o; }

    // ---------------------------------------------------------------- JSON

    /** Minimal JSON: objects become LinkedHashMap, arrays ArrayList, numbers Double. */
    static final class Json {
        final String s; int i;

        Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.ws();
            if (j.i != text.length()) throw new IllegalArgumentException("trailing text at " + j.i);
            return v;
        }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        Object value() {
            ws();
            if (i >= s.length()) throw new IllegalArgumentException("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++; ws();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    ws();
                    String k = string();
                    ws(); expect(':');
                    m.put(k, value());
                    ws();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect('}');
                    return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++; ws();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    ws();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect(']');
                    return l;
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            if (start == i) throw new IllegalArgumentException("bad JSON at " + i);
            return Double.parseDouble(s.substring(start, i));
        }

        void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) throw new IllegalArgumentException("expected " + c + " at " + i);
            i++;
        }

        String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            }
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(sb, v);
            return sb.toString();
        }

        static void write(StringBuilder sb, Object v) {
            if (v == null) sb.append("null");
            else if (v instanceof String) quote(sb, (String) v);
            else if (v instanceof Double) {
                double d = (Double) v;
                sb.append(d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : java.math.BigDecimal.valueOf(d).toPlainString());
            } else if (v instanceof Number || v instanceof Boolean) sb.append(v);
            else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    quote(sb, String.valueOf(e.getKey()));
                    sb.append(':');
                    write(sb, e.getValue());
                }
                sb.append('}');
            } else if (v instanceof Collection) {
                sb.append('[');
                boolean first = true;
                for (Object o : (Collection<?>) v) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, o);
                }
                sb.append(']');
            } else quote(sb, String.valueOf(v));
        }

        static void quote(StringBuilder sb, String s) {
            sb.append('"');
            for (int k = 0; k < s.length(); k++) {
                char c = s.charAt(k);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c)); else sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
