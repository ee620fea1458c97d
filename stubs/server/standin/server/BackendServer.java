/*
 * Stand-in for the app's backend server (REST API for metadata, sign-in, meeting rooms and join);
 * not the real server. In memory, JDK HttpServer + Gson, bound to 127.0.0.1. Every path is taken
 * at run time from com.prineria.awor.android.constant.Api (needs libnative-lib on java.library.path).
 * Users come from stubs/server/users.json (or -Dstandin.users=<file>). Also stands in for the
 * Facebook/Google identity providers (issueFacebookToken, issueGoogleCode, POST /oauth2/token).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.prineria.awor.android.constant.Api;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

public final class BackendServer {
    public static final int ROOM_LIMIT = 30;
    public static final String GOOGLE_CLIENT_ID = "rapat-stand-in-google-client";
    public static final String GOOGLE_CLIENT_SECRET = "rapat-stand-in-google-secret";
    public static final String RTC_DOMAIN = "rtc.vendor.example";

    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final SecureRandom RND = new SecureRandom();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String ALNUM = "abcdefghijklmnopqrstuvwxyz0123456789";

    static final class User { String id, username, password, name, email; }

    /** Ends a request with an HTTP error status and body {statusCode, message}. */
    private static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message, null, false, false); this.status = status; }
    }

    private final String appName;
    private final List<User> users;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();        // bearer -> email
    private final Map<String, String> facebookTokens = new ConcurrentHashMap<>(); // fb token -> email
    private final Map<String, String> googleCodes = new ConcurrentHashMap<>();    // auth code -> email
    private final Map<String, String> googleTokens = new ConcurrentHashMap<>();   // access token -> email
    private final Map<String, Room> roomsById = new ConcurrentHashMap<>();
    private final Map<String, Room> roomsByCode = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong();
    private final Object createLock = new Object();
    private final byte[] logo;
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final String pMeta, pLdap, pFacebook, pGoogle, pList, pCreate, pUpdate, pDelete, pPassword, pJoin;

    private BackendServer(String appName, int port) throws IOException {
        this.appName = appName;
        this.users = loadUsers();
        String base = Api.baseUrl();
        pMeta = Api.metaData();
        pLdap = base + Api.authLdap();
        pFacebook = base + Api.authFacebook();
        pGoogle = base + Api.authGoogle();
        String list = Api.listRoom();
        pList = base + (list.contains("?") ? list.substring(0, list.indexOf('?')) : list);
        pCreate = base + Api.createRoom();
        pUpdate = base + Api.updateRoom() + "/";
        pDelete = base + Api.deleteRoom() + "/";
        pPassword = base + Api.passwordRoom();
        pJoin = base + Api.joinRoom();
        logo = png(0x2E7D32);
        int[] colours = {0x1565C0, 0xC62828, 0x6A1B9A, 0xEF6C00};
        for (int i = 0; i < users.size(); i++) avatars.put(users.get(i).id, png(colours[i % colours.length]));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    // in-process API

    public static BackendServer start(String appName) throws IOException { return start(appName, 0); }

    public static BackendServer start(String appName, int port) throws IOException {
        return new BackendServer(appName, port);
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Issues a new bearer token for the user, as a login would. */
    public String tokenFor(String email) {
        User u = userByEmail(email);
        String t = randomToken();
        tokens.put(t, u.email);
        return t;
    }

    /** The answer that a sign-in of the user gets: a new token and the user. */
    public String signIn(String email) {
        return GSON.toJson(login(userByEmail(email)));
    }

    /** Stores a room for the owner (no ROOM_LIMIT check here). password null or "" = none. */
    public Room addRoom(String ownerEmail, String name, String password) {
        User u = userByEmail(ownerEmail);
        synchronized (createLock) { return newRoom(u, name, password); }
    }

    /** The owner's rooms, newest first. */
    public List<Room> rooms(String ownerEmail) {
        return roomsById.values().stream().filter(r -> r.ownerEmail.equalsIgnoreCase(ownerEmail))
                .sorted(Comparator.comparing((Room r) -> r.createdAt).thenComparingLong(r -> r.seq).reversed())
                .collect(Collectors.toList());
    }

    /** Identity-provider stand-in: a Facebook access token for that user. */
    public String issueFacebookToken(String email) {
        String t = "fb-" + randomToken();
        facebookTokens.put(t, userByEmail(email).email);
        return t;
    }

    /** Identity-provider stand-in: a single-use Google authorization code for that user. */
    public String issueGoogleCode(String email) {
        String c = "gc-" + randomToken();
        googleCodes.put(c, userByEmail(email).email);
        return c;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start("Rapat Kita", args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in backend (not the real server) at " + s.url());
        for (User u : s.users) System.out.println("  user " + u.username + " / " + u.password + "  (" + u.email + ")");
    }

    // HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String m = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String p = ex.getRequestURI().getPath();
            boolean get = m.equals("GET"), post = m.equals("POST");
            Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
            Map<String, String> f = post ? parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : q;
            if (get && p.equals(pMeta)) send(ex, 200, metadata());
            else if (get && p.equals("/logo.png")) sendPng(ex, logo);
            else if (get && p.startsWith("/avatar/") && p.endsWith(".png")) sendPng(ex, avatars.get(p.substring(8, p.length() - 4)));
            else if (post && p.equals("/oauth2/token")) send(ex, 200, googleExchange(f));
            else if (post && p.equals(pLdap)) send(ex, 200, ldap(ex, f));
            else if (post && p.equals(pFacebook)) send(ex, 200, idpLogin(ex, facebookTokens, f));
            else if (post && p.equals(pGoogle)) send(ex, 200, idpLogin(ex, googleTokens, f));
            else if (get && p.equals(pList)) send(ex, 200, list(requireUser(ex), q));
            else if (post && p.equals(pCreate)) send(ex, 200, create(requireUser(ex), f));
            else if (post && p.startsWith(pUpdate)) send(ex, 200, update(requireUser(ex), p.substring(pUpdate.length()), f));
            else if (m.equals("DELETE") && p.startsWith(pDelete)) send(ex, 200, delete(requireUser(ex), p.substring(pDelete.length())));
            else if (get && p.startsWith(pPassword)) send(ex, 200, password(requireUser(ex), p.substring(pPassword.length())));
            else if (post && p.equals(pJoin)) send(ex, 200, join(ex, f));
            else throw new Fail(404, "Not found");
        } catch (Fail e) {
            send(ex, e.status, status(e.status, e.getMessage()));
        } catch (RuntimeException e) {
            send(ex, 500, status(500, "Internal error: " + e));
        } finally {
            ex.close();
        }
    }

    private JsonObject metadata() {
        JsonObject o = status(200, null);
        o.addProperty("APP_NAME", appName);
        o.addProperty("APP_NAME_SHORT", appName.split(" ")[0]);
        o.addProperty("APP_SLOGAN", "Rapat daring untuk semua");
        o.addProperty("APP_LOGO", url() + "/logo.png");
        o.addProperty("POWERED_TEXT", "Didukung oleh");
        o.addProperty("POWERED_ORG_NAME", "Stand-in Org");
        JsonObject opts = new JsonObject();
        for (String k : new String[]{"ldap", "facebook", "google"}) opts.addProperty(k, true);
        o.add("LOGIN_OPTIONS", opts);
        o.addProperty("LOGIN_LDAP_NAME", "LDAP Kantor");
        return o;
    }

    // auth

    private void requireClientId(HttpExchange ex) {
        if (!Api.clientId().equals(ex.getRequestHeaders().getFirst("Client-ID"))) throw new Fail(401, "Invalid Client-ID");
    }

    private JsonObject ldap(HttpExchange ex, Map<String, String> f) {
        requireClientId(ex);
        // The app sends the master key as Bearer; a different Authorization value is refused.
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && !bearer(ex).equals(Api.masterKey())) throw new Fail(401, "Invalid client key");
        String name = f.getOrDefault("username", "");
        User u = users.stream().filter(x -> x.username.equalsIgnoreCase(name.trim())).findFirst().orElse(null);
        if (u == null || !u.password.equals(f.get("password"))) throw new Fail(401, "Username atau password salah");
        return login(u);
    }

    private JsonObject idpLogin(HttpExchange ex, Map<String, String> known, Map<String, String> f) {
        requireClientId(ex);
        String email = known.get(f.getOrDefault("access_token", ""));
        if (email == null) throw new Fail(401, "Invalid access token");
        return login(userByEmail(email));
    }

    private JsonObject login(User u) {
        JsonObject o = status(200, null);
        o.addProperty("token", tokenFor(u.email));
        JsonObject user = owner(u);
        user.addProperty("picture", url() + "/avatar/" + u.id + ".png");
        o.add("user", user);
        return o;
    }

    private JsonObject googleExchange(Map<String, String> f) {
        // Google's token endpoint also requires redirect_uri for an authorization_code exchange
        // and rejects a mismatch; this stub never reads it.
        if (!"authorization_code".equals(f.get("grant_type"))) throw new Fail(400, "unsupported_grant_type");
        if (!GOOGLE_CLIENT_ID.equals(f.get("client_id")) || !GOOGLE_CLIENT_SECRET.equals(f.get("client_secret")))
            throw new Fail(401, "invalid_client");
        String email = googleCodes.remove(f.getOrDefault("code", ""));
        if (email == null) throw new Fail(400, "invalid_grant");
        String access = "ga-" + randomToken();
        googleTokens.put(access, email);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        // Google returns a signed JWT here; this stub returns an opaque random string, so nothing
        // in it can be decoded or verified.
        o.addProperty("id_token", "gi-" + randomToken());
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", 3600);
        return o;
    }

    private static String bearer(HttpExchange ex) {
        String a = ex.getRequestHeaders().getFirst("Authorization");
        if (a == null || !a.regionMatches(true, 0, "Bearer", 0, 6)) return "";
        return a.substring(6).trim();
    }

    /** The signed-in user of the Bearer token, or null. */
    private User userOf(HttpExchange ex) {
        String email = tokens.get(bearer(ex));
        return email == null ? null : userByEmail(email);
    }

    private User requireUser(HttpExchange ex) {
        User u = userOf(ex);
        if (u == null) throw new Fail(401, "Unauthorized");
        return u;
    }

    // rooms

    private JsonObject list(User u, Map<String, String> q) {
        int limit = Math.max(1, Math.min(100, intParam(q, "limit", 20)));
        int page = Math.max(1, intParam(q, "page", 1));
        String term = q.getOrDefault("term", "").trim().toLowerCase(Locale.ROOT);
        List<Room> all = rooms(u.email);
        List<Room> match = term.isEmpty() ? all : all.stream()
                .filter(r -> r.name.toLowerCase(Locale.ROOT).contains(term) || r.code.contains(term))
                .collect(Collectors.toList());
        JsonArray rows = new JsonArray();
        long from = (long) (page - 1) * limit;
        for (long i = from; i < Math.min(match.size(), from + limit); i++) rows.add(roomJson(match.get((int) i), true));
        JsonObject o = status(200, null);
        o.add("rows", rows);
        o.addProperty("count", match.size());
        o.addProperty("total", all.size());
        return o;
    }

    private JsonObject create(User u, Map<String, String> f) {
        String name = f.getOrDefault("name", "").trim();
        if (name.isEmpty()) throw new Fail(400, "Nama pertemuan wajib diisi");
        Room r;
        synchronized (createLock) {
            if (rooms(u.email).size() >= ROOM_LIMIT) throw new Fail(403, "Batas " + ROOM_LIMIT + " pertemuan tercapai");
            r = newRoom(u, name, f.get("password"));
        }
        return withStatus(roomJson(r, true));
    }

    private JsonObject update(User u, String id, Map<String, String> f) {
        Room r = ownedRoom(u, roomsById.get(id));
        if (f.containsKey("name")) {
            String name = f.get("name").trim();
            if (name.isEmpty()) throw new Fail(400, "Nama pertemuan wajib diisi");
            r.name = name;
        }
        if (f.containsKey("password")) r.password = f.get("password").isEmpty() ? null : f.get("password");
        r.updatedAt = Instant.now();
        return withStatus(roomJson(r, true));
    }

    private JsonObject delete(User u, String id) {
        Room r = ownedRoom(u, roomsById.get(id));
        roomsById.remove(r.id);
        roomsByCode.remove(r.code);
        return status(200, "Pertemuan dihapus");
    }

    private Room ownedRoom(User u, Room r) {
        if (r == null) throw new Fail(404, "Pertemuan tidak ditemukan");
        if (!r.ownerEmail.equalsIgnoreCase(u.email)) throw new Fail(403, "Bukan pemilik pertemuan");
        return r;
    }

    /** Non-owners get HTTP 200 with statusCode 403/404 in the body. */
    private JsonObject password(User u, String code) {
        Room r = roomsByCode.get(code);
        if (r == null) return status(404, "Pertemuan tidak ditemukan");
        if (!r.ownerEmail.equalsIgnoreCase(u.email)) return status(403, "Bukan pemilik pertemuan");
        JsonObject o = withStatus(roomJson(r, true));
        o.addProperty("password", r.hasPassword() ? r.password : "");
        return o;
    }

    private JsonObject join(HttpExchange ex, Map<String, String> f) {
        User u = userOf(ex);
        boolean guest = u == null;
        if (guest && !Api.masterKey().equals(f.get("access_token"))) throw new Fail(401, "Unauthorized");
        String code = f.getOrDefault("code", "").trim();
        boolean commit = "true".equalsIgnoreCase(f.get("commit"));
        if (commit) {
            JsonObject v = new JsonObject();
            if (code.isEmpty()) v.addProperty("code", "required");
            if (f.getOrDefault("guestName", "").trim().isEmpty()) v.addProperty("guestName", "required");
            if (v.size() > 0) {
                JsonObject o = status(422, "Validasi gagal");
                o.add("validations", v);
                return o;
            }
        }
        Room r = roomsByCode.get(code);
        if (r == null) throw new Fail(404, "Pertemuan tidak ditemukan");
        if (guest && !r.anonymous) throw new Fail(401, "Pertemuan hanya untuk pengguna terdaftar");
        JsonObject o = status(200, null);
        if (commit) {
            boolean owner = !guest && u.email.equalsIgnoreCase(r.ownerEmail);
            if (r.hasPassword() && !owner && !r.password.equals(f.get("password"))) throw new Fail(403, "Password salah");
            String pid = UUID.randomUUID().toString();
            o.addProperty("id", pid);
            o.addProperty("accessToken", randomToken());
        }
        o.add("meetroom", roomJson(r, false));
        if (commit) {
            JsonObject rtc = new JsonObject();
            rtc.addProperty("domain", RTC_DOMAIN);
            o.add("rtc", rtc);
        }
        return o;
    }

    private Room newRoom(User owner, String name, String password) {
        String code;
        do {
            code = randomCode();
        } while (roomsByCode.containsKey(code));
        Room r = new Room(UUID.randomUUID().toString(), code, name,
                password == null || password.isEmpty() ? null : password, owner.email, Instant.now(), seq.incrementAndGet());
        roomsByCode.put(code, r);
        roomsById.put(r.id, r);
        return r;
    }

    private JsonObject roomJson(Room r, boolean timestamps) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("code", r.code);
        o.addProperty("name", r.name);
        o.add("owner", owner(userByEmail(r.ownerEmail)));
        o.addProperty("password", r.hasPassword());
        o.addProperty("anonymous", r.anonymous);
        JsonArray mods = new JsonArray();
        List<String> ms = r.moderators;
        if (ms != null) for (String e : ms) {
            JsonObject m = new JsonObject();
            m.addProperty("email", e);
            mods.add(m);
        }
        o.add("moderator", mods);
        o.addProperty("start", iso(r.start));
        o.addProperty("end", iso(r.end));
        o.addProperty("expired", r.isExpired() ? "expired" : "");
        if (timestamps) {
            o.addProperty("createdAt", iso(r.createdAt));
            o.addProperty("updatedAt", iso(r.updatedAt));
        }
        return o;
    }

    // helpers

    private static JsonObject owner(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        return o;
    }

    private static JsonObject status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        if (message != null) o.addProperty("message", message);
        return o;
    }

    private static JsonObject withStatus(JsonObject body) {
        JsonObject o = status(200, null);
        body.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    private User userByEmail(String email) {
        return users.stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown user email: " + email));
    }

    private static String iso(Instant t) { return t == null ? null : ISO.format(t); }

    private static int intParam(Map<String, String> q, String key, int def) {
        String v = q.get(key);
        if (v == null || v.isBlank()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Invalid " + key);
        }
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            m.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // a malformed escape is kept as sent
        }
    }

    private static String randomToken() {
        byte[] b = new byte[24];
        RND.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String randomCode() {
        StringBuilder sb = new StringBuilder();
        for (int part : new int[]{3, 4, 3}) {
            if (sb.length() > 0) sb.append('-');
            for (int i = 0; i < part; i++) sb.append(ALNUM.charAt(RND.nextInt(ALNUM.length())));
        }
        return sb.toString();
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] b = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private static void sendPng(HttpExchange ex, byte[] png) throws IOException {
        if (png == null) throw new Fail(404, "Not found");
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(png); }
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** -Dstandin.users, else classpath users.json, else stubs/server/users.json in the working dir or a parent. */
    private static List<User> loadUsers() throws IOException {
        String text = null;
        String prop = System.getProperty("standin.users");
        if (prop != null) text = Files.readString(Paths.get(prop));
        if (text == null) try (InputStream in = BackendServer.class.getResourceAsStream("/users.json")) {
            if (in != null) text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (Path d = Paths.get("").toAbsolutePath(); text == null && d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/users.json");
            if (Files.isRegularFile(f)) text = Files.readString(f);
        }
        if (text == null) throw new IOException("users.json not found (set -Dstandin.users=<path>)");
        List<User> list = GSON.fromJson(text, new TypeToken<List<User>>() { }.getType());
        return List.copyOf(list);
    }
}
