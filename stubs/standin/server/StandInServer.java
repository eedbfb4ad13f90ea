// Stand-in for the product's REST API (v2) and for the help-desk API, for local runs and tests only.
// A plain local HTTP server (JDK com.sun.net.httpserver, Gson) that keeps its data in memory,
// starting from the seed file stubs/standin/server/seed.json. See README.md next to this file.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every endpoint that com.bratedex.api.ApiClient and FreshDeskService call.
 *
 * API base:       http://127.0.0.1:PORT/v2/
 * Help-desk base: http://127.0.0.1:PORT/helpdesk/api/v2/
 *
 * Every API path except oauth/token/* needs "Authorization: Bearer TOKEN" with a token handed out
 * by oauth/token/with-login; otherwise the answer is 401 with an error body in APIError's shape.
 * The help desk needs HTTP Basic with the seed's help-desk API key as user name.
 * The seeded account is not a paying member; only {@link #makePayingMember(boolean)} makes it one.
 */
public class StandInServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String SEED_PROPERTY = "standin.seed";
    public static final String DEFAULT_SEED = "stubs/standin/server/seed.json";
    static final int DEFAULT_PER_PAGE = 20;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** Uploaded images by the path they are served under. */
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, Boolean> linkedInCodes = new HashMap<>();
    private final List<String> linkedInTokens = new ArrayList<>();
    private final JsonArray linkedInShares = new JsonArray();
    private JsonObject db;
    private int nextId = 100000;

    // ------------------------------------------------------------------ lifecycle

    /**
     * Starts a server on the port (0 picks a free one), bound to the loopback address.
     */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, null);
    }

    /**
     * Starts a server whose data comes from the given seed file instead of the default one.
     */
    public static StandInServer start(int port, File seed) throws IOException {
        return new StandInServer(port, seed);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StandInServer server = start(port);
        System.out.println("Stand-in API:       " + server.getApiUrl());
        System.out.println("Stand-in help desk: " + server.getHelpDeskUrl());
        System.out.println("Account: demo / demo-pass");
    }

    private StandInServer(int port, File seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        db = loadSeed(seed, "http://127.0.0.1:" + http.getAddress().getPort());
        addApiRoutes();
        addHelpDeskRoutes();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public String getApiUrl() {
        return getBaseUrl() + "v2/";
    }

    public String getHelpDeskUrl() {
        return getBaseUrl() + "helpdesk/api/v2/";
    }

    public String getHelpDeskApiKey() {
        return account().get("helpdesk_api_key").getAsString();
    }

    /**
     * Stand-in for LinkedIn's sign-in page, token exchange and share API (ApiClient.setLinkedInBaseUrl).
     */
    public String getLinkedInUrl() {
        return getBaseUrl() + "linkedin/";
    }

    /**
     * Test hook: the shares posted to the LinkedIn stand-in so far.
     */
    public synchronized JsonArray linkedInShares() {
        return linkedInShares.deepCopy();
    }

    /**
     * Test hook: makes the seeded account a current paying member (business when asked).
     */
    public synchronized void makePayingMember(boolean business) {
        JsonObject m = db.getAsJsonObject("freelancer").getAsJsonObject("proz_membership");
        m.addProperty("status", "current");
        m.addProperty("expiration_date", "2099-12-31");
        m.add("expired_date", JsonNull.INSTANCE);
        m.addProperty("type", business ? "business" : "professional");
        m.addProperty("membership_type", business ? "business" : "professional");
        JsonObject me = user(myUuid());
        me.addProperty("is_proz_member", true);
        me.addProperty("proz_membership_type", business ? "business" : "professional");
    }

    /**
     * Test hook: gives the seeded account another uuid wherever the seed names it (a moderator's, say).
     */
    public synchronized void changeUuid(String uuid) {
        db = new JsonParser().parse(db.toString().replace(myUuid(), uuid)).getAsJsonObject();
    }

    /**
     * Test hook: a token for the seeded account, as a successful sign-in would hand out.
     */
    public synchronized String issueToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, myUuid());
        return token;
    }

    /**
     * Test hook: ends every session, so the next call with an old token gets 401.
     */
    public synchronized void expireSessions() {
        tokens.clear();
    }

    /**
     * Test hook: the push tokens of the devices registered so far (POST notification-device).
     */
    public synchronized List<String> registeredDeviceTokens() {
        List<String> out = new ArrayList<>();
        for (JsonObject d : list(arr("notification_devices"))) out.add(str(d, "token"));
        return out;
    }

    private static JsonObject loadSeed(File seed, String base) throws IOException {
        String text = null;
        if (seed == null && System.getProperty(SEED_PROPERTY) != null) seed = new File(System.getProperty(SEED_PROPERTY));
        if (seed == null && new File(DEFAULT_SEED).isFile()) seed = new File(DEFAULT_SEED);
        if (seed != null) {
            text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = StandInServer.class.getResourceAsStream("/standin/server/seed.json")) {
                if (in == null) throw new IOException("Seed not found: set -D" + SEED_PROPERTY + " or run from the project directory");
                text = new String(readAll(in), StandardCharsets.UTF_8);
            }
        }
        text = text.replace("{api}", base + "/v2/").replace("{web}", base + "/web/");
        return new JsonParser().parse(text).getAsJsonObject();
    }

    // ------------------------------------------------------------------ HTTP plumbing

    interface Handler {
        Object handle(Req req) throws HttpError;
    }

    static class Route {
        final String method;
        final Pattern pattern;
        final boolean helpDesk;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean helpDesk, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[a-z_]+\\}", "([^/]+)"));
            this.helpDesk = helpDesk;
            this.open = open;
            this.handler = handler;
        }
    }

    static class Req {
        String method;
        String[] params;
        Map<String, String> query = new HashMap<>();
        byte[] body;
        String contentType;
        String user;
        String auth;

        String p(int i) {
            return params[i];
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        int qInt(String name, int def) {
            String v = q(name);
            return v == null ? def : Integer.parseInt(v);
        }

        Boolean qBool(String name) {
            String v = q(name);
            return v == null ? null : Boolean.valueOf(v);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() throws HttpError {
            try {
                JsonElement e = new JsonParser().parse(text());
                if (!e.isJsonObject()) throw new HttpError(400, "invalid_request", "A JSON object was expected.");
                return e.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new HttpError(400, "invalid_request", "The request body is not valid JSON.");
            }
        }

        Map<String, String> form() {
            return parseQuery(text());
        }
    }

    static class HttpError extends Exception {
        final int status;
        final JsonObject body;

        HttpError(int status, String error, String description) {
            super(description);
            this.status = status;
            body = new JsonObject();
            body.addProperty("error", error);
            body.addProperty("error_description", description);
            JsonArray messages = new JsonArray();
            messages.add(description);
            body.add("error_messages", messages);
        }
    }

    static class Status {
        final int code;
        final Object body;

        Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    /** A 302 answer to the given address. */
    static class Redirect {
        final String location;

        Redirect(String location) {
            this.location = location;
        }
    }

    private void api(String method, String path, Handler h) {
        routes.add(new Route(method, "/v2/" + path, false, false, h));
    }

    private void open(String method, String path, Handler h) {
        routes.add(new Route(method, "/v2/" + path, false, true, h));
    }

    private void desk(String method, String path, Handler h) {
        routes.add(new Route(method, "/helpdesk/api/v2/" + path, true, false, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] image = images.get(ex.getRequestURI().getPath());
        if (image != null && "GET".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Type", "image/*");
            ex.sendResponseHeaders(200, image.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(image);
            }
            return;
        }
        int status;
        Object body;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.query = parseQuery(ex.getRequestURI().getRawQuery());
            req.body = readAll(ex.getRequestBody());
            req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String path = ex.getRequestURI().getPath();
            Route found = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!r.method.equals(req.method)) continue;
                found = r;
                req.params = new String[m.groupCount()];
                for (int i = 0; i < m.groupCount(); i++) req.params[i] = URLDecoder.decode(m.group(i + 1), "UTF-8");
                break;
            }
            if (found == null) {
                throw pathKnown ? new HttpError(405, "method_not_allowed", "Method not allowed.")
                        : new HttpError(404, "not_found", "No such endpoint: " + path);
            }
            synchronized (this) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                req.auth = auth;
                if (found.helpDesk) {
                    checkHelpDeskKey(auth);
                } else if (!found.open) {
                    req.user = checkToken(auth);
                }
                Object result = found.handler.handle(req);
                if (result instanceof Redirect) {
                    ex.getResponseHeaders().set("Location", ((Redirect) result).location);
                    status = 302;
                    body = null;
                } else if (result instanceof Status) {
                    status = ((Status) result).code;
                    body = ((Status) result).body;
                } else {
                    status = 200;
                    body = result;
                }
            }
        } catch (HttpError e) {
            status = e.status;
            body = e.body;
        } catch (RuntimeException e) {
            status = 500;
            JsonObject err = new JsonObject();
            err.addProperty("error", "server_error");
            err.addProperty("error_description", String.valueOf(e));
            body = err;
        }
        byte[] bytes = body == null ? new byte[0] : GSON.toJson(body instanceof JsonElement ? body : GSON.toJsonTree(body))
                .getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 0) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private String checkToken(String auth) throws HttpError {
        if (auth == null || !auth.startsWith("Bearer ")) {
            throw new HttpError(401, "invalid_request", "The access token is missing.");
        }
        String user = tokens.get(auth.substring(7).trim());
        if (user == null) throw new HttpError(401, "invalid_token", "The access token provided is invalid or has expired.");
        return user;
    }

    private void checkHelpDeskKey(String auth) throws HttpError {
        if (auth != null && auth.startsWith("Basic ")) {
            String decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            String key = decoded.contains(":") ? decoded.substring(0, decoded.indexOf(':')) : decoded;
            if (key.equals(getHelpDeskApiKey())) return;
        }
        throw new HttpError(401, "invalid_credentials", "You have to be logged in to perform this action.");
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(k, v);
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map;
    }

    static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ data helpers

    private JsonObject account() {
        return db.getAsJsonObject("account");
    }

    private String myUuid() {
        return account().get("uuid").getAsString();
    }

    private String resolve(String uuid) {
        return "me".equals(uuid) ? myUuid() : uuid;
    }

    private JsonArray arr(String name) {
        return db.getAsJsonArray(name);
    }

    private JsonArray desk(String name) {
        return db.getAsJsonObject("helpdesk").getAsJsonArray(name);
    }

    private int newId() {
        return nextId++;
    }

    private static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static List<String> csv(String value) {
        List<String> list = new ArrayList<>();
        if (value == null) return list;
        for (String s : value.split(",")) if (!s.trim().isEmpty()) list.add(s.trim());
        return list;
    }

    private static boolean containsString(JsonElement array, String value) {
        if (array == null || !array.isJsonArray()) return false;
        for (JsonElement e : array.getAsJsonArray()) if (!e.isJsonNull() && e.getAsString().equals(value)) return true;
        return false;
    }

    private static boolean containsIgnoreCase(String text, String part) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private static JsonObject byId(JsonArray array, String idField, String id) throws HttpError {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(idField) && !o.get(idField).isJsonNull() && o.get(idField).getAsString().equals(id)) return o;
        }
        throw new HttpError(404, "not_found", "Resource " + id + " was not found.");
    }

    private static void removeById(JsonArray array, String idField, String id) throws HttpError {
        array.remove(byId(array, idField, id));
    }

    /**
     * Copies every field of the patch onto the target, except the read-only ones named.
     */
    private static void merge(JsonObject target, JsonObject patch, String... readOnly) {
        List<String> skip = Arrays.asList(readOnly);
        for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
            if (!skip.contains(e.getKey())) target.add(e.getKey(), e.getValue());
        }
    }

    private static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v));
        }
        return o;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    /**
     * One page of the list (page counts from 1) and the _links object, with a next link when
     * more items follow.
     */
    private JsonObject page(List<JsonObject> all, int page, int perPage, String path, Map<String, String> query, JsonObject into, String listName) {
        if (page < 1) page = 1;
        if (perPage < 1) perPage = DEFAULT_PER_PAGE;
        int from = Math.min((page - 1) * perPage, all.size());
        int to = Math.min(from + perPage, all.size());
        into.add(listName, toArray(all.subList(from, to)));
        JsonObject links = new JsonObject();
        links.add("self", obj("href", getApiUrl() + path));
        if (to < all.size()) {
            StringBuilder next = new StringBuilder(getApiUrl()).append(path).append("?page=").append(page + 1);
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (!e.getKey().equals("page")) next.append('&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
            links.add("next", obj("href", next.toString()));
        }
        into.add("_links", links);
        return into;
    }

    private JsonObject user(String uuid) {
        for (JsonElement e : arr("users")) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid)) return e.getAsJsonObject();
        }
        return null;
    }

    private String selfLink(String uuid) {
        return getApiUrl() + "users/" + uuid;
    }

    private JsonArray usersFor(List<String> uuids) {
        JsonArray a = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (String u : uuids) {
            if (u == null || seen.contains(u)) continue;
            seen.add(u);
            JsonObject user = user(u);
            if (user != null) a.add(user);
        }
        return a;
    }

    private static String uuidFromLink(String link) {
        if (link == null) return null;
        int i = link.lastIndexOf('/');
        return i < 0 ? link : link.substring(i + 1);
    }

    private boolean isMember() {
        JsonObject m = db.getAsJsonObject("freelancer").getAsJsonObject("proz_membership");
        return "current".equals(str(m, "status"));
    }

    private List<String> myPairs() {
        List<String> pairs = new ArrayList<>();
        for (JsonElement e : db.getAsJsonObject("freelancer").getAsJsonObject("skills").getAsJsonArray("language_pairs")) {
            pairs.add(str(e.getAsJsonObject(), "pair_code"));
        }
        return pairs;
    }

    /**
     * Freelancer record of another user, built from the user and pool data.
     */
    private JsonObject freelancerOf(String uuid) throws HttpError {
        if (uuid.equals(myUuid())) return db.getAsJsonObject("freelancer");
        JsonObject u = user(uuid);
        if (u == null) throw new HttpError(404, "not_found", "Freelancer " + uuid + " was not found.");
        JsonObject f = new JsonObject();
        f.addProperty("uuid", uuid);
        f.add("site_name", u.get("site_name"));
        f.add("image_url", u.get("image_url"));
        // as the real API: the site's profile address, which ends in the numeric user id
        f.addProperty("profile_url", "https://www.linguanet.example/profile/" + str(u, "id"));
        boolean member = bool(u, "is_proz_member");
        f.add("proz_membership", obj("status", member ? "current" : "none", "membership_type", u.get("proz_membership_type"),
                "type", u.get("proz_membership_type"), "plus_package", false));
        JsonArray pairs = new JsonArray();
        String country = str(u, "country");
        String bio = null;
        for (JsonObject d : list(arr("directory"))) {
            if (!uuid.equals(str(d, "freelancer_uuid"))) continue;
            for (JsonElement p : d.getAsJsonArray("language_pairs")) pairs.add(obj("pair_code", p.getAsString()));
        }
        for (JsonObject p : list(arr("pool_people"))) {
            if (uuid.equals(str(p, "uuid"))) bio = str(p, "tagline");
        }
        f.addProperty("tagline", bio);
        f.add("skills", obj("language_pairs", pairs));
        f.add("qualifications", obj("native_language", u.get("native_languages")));
        f.add("contact_info", obj("country_code", country, "address", obj("country_code", country)));
        return f;
    }

    // ------------------------------------------------------------------ API routes

    private void addApiRoutes() {
        // --- sign-in
        open("POST", "oauth/token/with-login", r -> {
            Map<String, String> form = r.form();
            if (!account().get("username").getAsString().equals(form.get("username"))
                    || !account().get("password").getAsString().equals(form.get("password"))) {
                throw new HttpError(401, "invalid_grant", "The user credentials were incorrect.");
            }
            String token = issueToken();
            return obj("access_token", token, "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                    "token_type", "Bearer", "expires_in", 3600);
        });
        Handler noSocial = r -> {
            throw new HttpError(401, "invalid_grant", "No account is linked to this sign-in provider.");
        };
        open("POST", "oauth/token/with-google", noSocial);
        open("POST", "oauth/token/with-linkedin", noSocial);
        open("POST", "oauth/token/with-facebook", noSocial);

        // --- LinkedIn (OAuth2 code flow and share API), for a member who has already allowed the app
        routes.add(new Route("GET", "/linkedin/uas/oauth2/authorization", false, true, r -> {
            // Lets the member in at once and checks only redirect_uri and state, whereas LinkedIn
            // shows its sign-in and consent page and also requires response_type and client_id.
            if (r.q("redirect_uri") == null || r.q("state") == null) throw new HttpError(400, "invalid_request", "redirect_uri and state are required.");
            String code = "li-code-" + newId();
            linkedInCodes.put(code, true);
            return new Redirect(r.q("redirect_uri") + "?code=" + code + "&state=" + encode(r.q("state")));
        }));
        // Only the code is checked here, whereas LinkedIn's token exchange is a POST that also
        // checks client_id, client_secret, redirect_uri and grant_type.
        routes.add(new Route("GET", "/linkedin/uas/oauth2/accessToken", false, true, r -> {
            if (r.q("code") == null || linkedInCodes.remove(r.q("code")) == null) {
                throw new HttpError(400, "invalid_request", "Unable to retrieve access token: authorization code not found");
            }
            String token = "li-token-" + newId();
            linkedInTokens.add(token);
            return obj("access_token", token, "expires_in", 5184000);
        }));
        // Reads the token only from the Authorization header and answers with an updateKey alone,
        // whereas LinkedIn's share API also takes an oauth2_access_token query parameter and
        // returns an updateUrl.
        routes.add(new Route("POST", "/linkedin/v1/people/~/shares", false, true, r -> {
            if (r.auth == null || !linkedInTokens.contains(r.auth.replace("Bearer ", ""))) {
                throw new HttpError(401, "invalid_token", "Invalid access token.");
            }
            linkedInShares.add(r.json());
            return new Status(201, obj("updateKey", "UPDATE-" + newId()));
        }));

        api("POST", "user/login-session", r -> obj("session_id", UUID.randomUUID().toString().replace("-", "")));

        // --- user and profile
        api("GET", "user", r -> db.getAsJsonObject("freelancer"));
        api("GET", "freelancer/{uuid}", r -> obj("success", 1, "meta", new JsonObject(), "data", freelancerOf(resolve(r.p(0)))));
        api("GET", "users/{uuid}", r -> {
            JsonObject u = user(resolve(r.p(0)));
            if (u == null) throw new HttpError(404, "not_found", "User was not found.");
            return obj("user", u);
        });
        api("GET", "profile/{uuid}", r -> ownProfile(r.p(0)));
        api("PATCH", "profile/{uuid}/fields", r -> {
            JsonObject profile = ownProfile(r.p(0));
            JsonObject patch = r.json();
            if (patch.has("logo_as_profile_image") && !patch.get("logo_as_profile_image").isJsonNull()) {
                profile.addProperty("image_to_use", patch.get("logo_as_profile_image").getAsBoolean() ? "logo" : "photo");
                db.getAsJsonObject("freelancer").add("image_url", profile.get(patch.get("logo_as_profile_image").getAsBoolean() ? "logo" : "image"));
                patch.remove("logo_as_profile_image");
            }
            merge(profile, patch, "uuid", "ueid", "username");
            if (patch.has("taglines")) db.getAsJsonObject("freelancer").add("taglines", patch.get("taglines"));
            // The shown tagline is the first of the list; the site name follows the name choice.
            if (patch.has("taglines")) {
                JsonArray list = patch.getAsJsonArray("taglines");
                JsonElement first = list.size() > 0 ? list.get(0).getAsJsonObject().get("value") : JsonNull.INSTANCE;
                profile.add("tagline", first);
                db.getAsJsonObject("freelancer").add("tagline", first);
            }
            if (patch.has("name_visible") || patch.has("first_name") || patch.has("last_name")) {
                profile.addProperty("site_name", "n".equals(str(profile, "name_visible")) ? str(profile, "username")
                        : (str(profile, "first_name") + " " + str(profile, "last_name")).trim());
                db.getAsJsonObject("freelancer").add("site_name", profile.get("site_name"));
            }
            return obj("profile", profile);
        });
        api("DELETE", "profile/{uuid}/fields", r -> {
            JsonObject profile = ownProfile(r.p(0));
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                if (e.getKey().equals("taglines")) profile.add("taglines", new JsonArray());
                else if (!e.getValue().isJsonNull()) profile.add(e.getKey(), JsonNull.INSTANCE);
            }
            return null;
        });
        api("POST", "profile/{uuid}/image", r -> uploadImage(r, "image"));
        api("POST", "profile/{uuid}/logo", r -> uploadImage(r, "logo"));
        api("DELETE", "profile/{uuid}/image", r -> {
            ownProfile(r.p(0)).add("image", JsonNull.INSTANCE);
            return null;
        });
        api("DELETE", "profile/{uuid}/logo", r -> {
            ownProfile(r.p(0)).add("logo", JsonNull.INSTANCE);
            return null;
        });

        // --- codes
        api("GET", "codes/{type}", r -> {
            JsonObject codes = db.getAsJsonObject("codes");
            if (!codes.has(r.p(0))) throw new HttpError(404, "not_found", "Unknown code list " + r.p(0));
            JsonObject all = codes.getAsJsonObject(r.p(0));
            List<String> wanted = csv(r.q("codes"));
            Boolean convertible = r.qBool("convertible");
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                JsonArray items = new JsonArray();
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    JsonObject o = item.getAsJsonObject();
                    if (!wanted.isEmpty() && !matchesCode(o, wanted)) continue;
                    if (convertible != null && o.has("convertible") && o.get("convertible").getAsBoolean() != convertible) continue;
                    items.add(o);
                }
                out.add(e.getKey(), items);
            }
            return out;
        });

        // --- home feed
        api("GET", "action", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : list(arr("actions"))) {
                if (r.q("action") != null && !r.q("action").equals(str(a, "action"))) continue;
                if (r.q("actor_uuid") != null && !resolve(r.q("actor_uuid")).equals(uuidFromLink(str(a, "actor_link")))) continue;
                if (r.q("subject_uuid") != null && !resolve(r.q("subject_uuid")).equals(uuidFromLink(str(a, "subject_link")))) continue;
                all.add(a);
            }
            sortByDateDesc(all, "time");
            JsonObject out = page(all, r.qInt("page", 1), r.qInt("per_page", DEFAULT_PER_PAGE), "action", r.query, new JsonObject(), "actions");
            List<String> actors = new ArrayList<>();
            for (JsonElement a : out.getAsJsonArray("actions")) actors.add(uuidFromLink(str(a.getAsJsonObject(), "actor_link")));
            out.add("users", usersFor(actors));
            return out;
        });

        // --- jobs
        api("GET", "job-postings", r -> {
            List<String> pairs = "mine".equals(r.q("language_pairs")) ? myPairs() : csv(r.q("language_pairs"));
            List<String> fields = csv(r.q("fields"));
            List<String> software = csv(r.q("software"));
            List<String> ids = csv(r.q("ids"));
            List<String> types = csv(r.q("type"));
            boolean includeDiscarded = Boolean.TRUE.equals(r.qBool("include_discarded"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject j : list(arr("jobs"))) {
                if (!ids.isEmpty() && !ids.contains(str(j, "id"))) continue;
                if (!types.isEmpty() && !types.contains(str(j, "type"))) continue;
                if (!pairs.isEmpty() && !anyIn(j.getAsJsonArray("language_pairs"), pairs)) continue;
                if (!fields.isEmpty() && !fieldMatch(j, fields)) continue;
                if (!software.isEmpty() && !anyIn(j.getAsJsonArray("software_ids"), software)) continue;
                if (r.q("q") != null && !containsIgnoreCase(str(j, "summary"), r.q("q")) && !containsIgnoreCase(str(j, "description"), r.q("q"))) continue;
                if (r.q("min_job_id") != null && j.get("id").getAsInt() < Integer.parseInt(r.q("min_job_id"))) continue;
                if (!includeDiscarded && j.has("discard")) continue;
                if (Boolean.TRUE.equals(r.qBool("i_can_quote")) && !quoteProblems(j).isEmpty()) continue;
                all.add(publicJob(j));
            }
            sortByDateDesc(all, "time_posted");
            return page(all, r.qInt("page", 1), r.qInt("per_page", DEFAULT_PER_PAGE), "job-postings", r.query, new JsonObject(), "data");
        });
        api("GET", "job-posting/{id}", r -> {
            JsonObject job = byId(arr("jobs"), "id", r.p(0));
            List<String> problems = quoteProblems(job);
            JsonArray messages = new JsonArray();
            for (String p : problems) messages.add(p);
            JsonObject meta = obj("quote_eligibility", obj("meets_restrictions", problems.isEmpty(), "can_quote", problems.isEmpty(), "messages", messages),
                    "quote_email", null);
            if (job.has("discard")) meta.add("discard", job.get("discard"));
            return obj("job_posting", publicJob(job), "meta", meta);
        });
        api("POST", "job-postings", r -> {
            JsonObject job = r.json();
            int id = newId();
            job.addProperty("id", id);
            job.addProperty("web_url", getBaseUrl() + "web/jobs/" + id);
            job.addProperty("time_posted", now());
            job.addProperty("poster_uuid", r.user);
            job.addProperty("status", "pending_review");
            arr("jobs").add(job);
            return new Status(201, publicJob(job));
        });
        api("POST", "job-posting/{id}/quotes", r -> {
            JsonObject job = byId(arr("jobs"), "id", r.p(0));
            List<String> problems = quoteProblems(job);
            if (!problems.isEmpty()) throw new HttpError(403, "forbidden", problems.get(0));
            JsonObject q = r.json();
            int id = newId();
            q.remove("valid");
            q.addProperty("id", id);
            q.add("job_posting_id", job.get("id"));
            q.addProperty("job_posting_link", getApiUrl() + "job-posting/" + job.get("id").getAsString());
            q.addProperty("self_link", getApiUrl() + "job-quotes/" + id);
            q.addProperty("quoter_uuid", r.user);
            q.addProperty("submitted_at", now());
            q.addProperty("status", "undecided");
            q.add("notes", new JsonArray());
            arr("quotes").add(q);
            return new Status(201, null);
        });
        api("POST", "job-posting/{id}/discard", r -> {
            JsonObject job = byId(arr("jobs"), "id", r.p(0));
            job.add("discard", obj("time_discarded", now(), "reason", str(r.json(), "reason")));
            return null;
        });

        // --- quotes
        api("GET", "job-quotes", r -> {
            List<String> ids = csv(r.q("quote_ids"));
            String quoter = r.q("quoter_uuid") == null ? null : resolve(r.q("quoter_uuid"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : list(arr("quotes"))) {
                if (!ids.isEmpty() && !ids.contains(str(q, "id"))) continue;
                if (r.q("job_posting_id") != null && !r.q("job_posting_id").equals(str(q, "job_posting_id"))) continue;
                if (quoter != null && !quoter.equals(str(q, "quoter_uuid"))) continue;
                // A quote is seen by its quoter and by the poster of its job.
                JsonObject job = findJob(str(q, "job_posting_id"));
                if (!r.user.equals(str(q, "quoter_uuid")) && (job == null || !r.user.equals(str(job, "poster_uuid")))) continue;
                all.add(q);
            }
            sortByDateDesc(all, "submitted_at");
            JsonObject out = page(all, r.qInt("page", 1), r.qInt("per_page", DEFAULT_PER_PAGE), "job-quotes", r.query, new JsonObject(), "job_quotes");
            List<String> people = new ArrayList<>();
            for (JsonElement q : out.getAsJsonArray("job_quotes")) {
                people.add(str(q.getAsJsonObject(), "quoter_uuid"));
                for (JsonElement n : q.getAsJsonObject().getAsJsonArray("notes")) people.add(str(n.getAsJsonObject(), "sender_uuid"));
            }
            out.add("users", usersFor(people));
            return out;
        });
        api("DELETE", "job-quotes/{id}", r -> {
            JsonObject q = byId(arr("quotes"), "id", r.p(0));
            if (!r.user.equals(str(q, "quoter_uuid"))) throw new HttpError(403, "forbidden", "Only the quoter can delete a quote.");
            arr("quotes").remove(q);
            return null;
        });
        api("POST", "job-quotes/{id}/notes", r -> {
            JsonObject q = byId(arr("quotes"), "id", r.p(0));
            String text = str(r.json(), "text");
            if (text == null || text.trim().isEmpty()) throw new HttpError(400, "invalid_request", "The note text is empty.");
            q.getAsJsonArray("notes").add(obj("note", text, "sender_uuid", r.user, "sent_at", now()));
            return q;
        });

        // --- term help
        api("GET", "kudoz", r -> {
            List<String> pairs = "mine".equals(r.q("language_pairs")) ? myPairs() : csv(r.q("language_pairs"));
            List<String> specs = csv(r.q("disc_spec_ids"));
            List<String> ids = csv(r.q("ids"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject k : list(arr("kudoz"))) {
                if (!ids.isEmpty() && !ids.contains(str(k, "id"))) continue;
                if (!pairs.isEmpty() && !pairs.contains(str(k, "language_pair"))) continue;
                if (r.q("level") != null && !r.q("level").equals(str(k, "level"))) continue;
                if (r.q("status") != null && !r.q("status").equals(str(k, "status"))) continue;
                if (!specs.isEmpty() && !specs.contains(str(k, "disc_spec_id"))) continue;
                if (r.q("keyword") != null && !containsIgnoreCase(str(k, "source_term"), r.q("keyword"))
                        && !containsIgnoreCase(str(k, "context"), r.q("keyword"))) continue;
                if (r.q("personal") != null && !personalMatch(k, r.q("personal"), r.user)) continue;
                if (bool(k, "hidden") && !r.user.equals(askerOf(k))) continue;
                all.add(k);
            }
            sortByDateDesc(all, "time_created");
            JsonObject out = page(all, r.qInt("page", 1), DEFAULT_PER_PAGE, "kudoz", r.query, new JsonObject(), "kudoz");
            List<String> people = new ArrayList<>();
            for (JsonElement k : out.getAsJsonArray("kudoz")) people.add(askerOf(k.getAsJsonObject()));
            out.add("users", usersFor(people));
            return out;
        });
        api("GET", "kudoz/{uid}", r -> {
            JsonObject k = byId(arr("kudoz"), "id", r.p(0));
            List<JsonObject> translations = translationsOf(r.p(0));
            return obj("kudoz", k, "translations", toArray(translations), "users", usersFor(kudozPeople(k, translations)),
                    "meets_translator_requirements", obj("meets_requirements", true));
        });
        api("GET", "kudoz/{uid}/translations", r -> {
            JsonObject k = byId(arr("kudoz"), "id", r.p(0));
            List<JsonObject> translations = translationsOf(r.p(0));
            return obj("translations", toArray(translations), "users", usersFor(kudozPeople(k, translations)));
        });
        api("POST", "kudoz", r -> {
            JsonObject k = r.json();
            if (str(k, "source_term") == null || str(k, "language_pair") == null) {
                throw new HttpError(400, "invalid_request", "The term and the language pair are required.");
            }
            int id = newId();
            k.addProperty("id", id);
            k.addProperty("self_link", getApiUrl() + "kudoz/" + id);
            k.addProperty("time_created", now());
            k.addProperty("time_published", now());
            k.addProperty("status", "open");
            k.addProperty("num_translations", 0);
            k.addProperty("hidden", false);
            k.add("created_by", obj("user", selfLink(r.user), "name", str(user(r.user), "site_name")));
            arr("kudoz").add(k);
            return new Status(201, obj("kudoz", k, "success", 1, "error_messages", null));
        });
        api("PATCH", "kudoz/{uid}", r -> {
            JsonObject k = byId(arr("kudoz"), "id", r.p(0));
            if (!r.user.equals(askerOf(k))) throw new HttpError(403, "forbidden", "Only the asker can edit a question.");
            merge(k, withoutNulls(r.json()), "id", "self_link", "created_by", "time_created");
            return null;
        });
        api("POST", "kudoz/{uid}/translations", r -> {
            JsonObject k = byId(arr("kudoz"), "id", r.p(0));
            if (!"open".equals(str(k, "status"))) throw new HttpError(400, "invalid_request", "The question is closed.");
            JsonObject t = withoutNulls(r.json());
            int id = newId();
            t.addProperty("id", id);
            t.add("kudoz_record_id", k.get("id"));
            t.addProperty("kudoz_record_link", getApiUrl() + "kudoz/" + k.get("id").getAsString());
            t.addProperty("self_link", getApiUrl() + "kudoz/" + k.get("id").getAsString() + "/translations/" + id);
            t.addProperty("translator", selfLink(r.user));
            t.addProperty("time_posted", now());
            t.addProperty("time_updated", now());
            t.add("source_term", k.get("source_term"));
            t.addProperty("hidden", false);
            t.addProperty("selected", false);
            t.add("peer_review_summary", obj("agrees", 0, "disagrees", 0, "neutral", 0));
            arr("translations").add(t);
            k.addProperty("num_translations", translationsOf(r.p(0)).size());
            return new Status(201, obj("translation", t, "success", 1, "error_messages", null));
        });
        api("PATCH", "kudoz/{k_uid}/translations/{t_uid}", r -> {
            JsonObject k = byId(arr("kudoz"), "id", r.p(0));
            JsonObject t = byId(arr("translations"), "id", r.p(1));
            JsonObject patch = withoutNulls(r.json());
            merge(t, patch, "id", "kudoz_record_id", "translator", "self_link", "time_posted");
            t.addProperty("time_updated", now());
            if (patch.has("selected") && patch.get("selected").getAsBoolean()) {
                k.addProperty("status", "closed");
                k.add("selected_translation", t.get("self_link"));
            }
            return obj("translation", t, "success", 1, "error_messages", null);
        });
        api("GET", "kudoz/points/{uuid}", r -> {
            if (!resolve(r.p(0)).equals(myUuid())) return obj("kudoz_points", obj("pairs", null, "disc_gens", null, "disc_specs", null));
            return obj("kudoz_points", db.getAsJsonObject("kudoz_points"));
        });
        api("POST", "term-search", r -> termSearch(r.json()));

        // --- directory, pools, blueboard
        api("GET", "freelancer-matches", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject d : list(arr("directory"))) {
                if (r.q("language_pair") != null && !containsString(d.get("language_pairs"), r.q("language_pair"))) continue;
                if (r.q("country_code") != null && !r.q("country_code").equals(str(d, "country_code"))) continue;
                if (Boolean.TRUE.equals(r.qBool("is_member")) && !bool(d, "is_member")) continue;
                all.add(obj("freelancer", freelancerOf(str(d, "freelancer_uuid")), "relevance", d.get("relevance")));
            }
            int offset = Math.max(0, r.qInt("offset", 0));
            int limit = r.qInt("limit", DEFAULT_PER_PAGE);
            JsonArray data = new JsonArray();
            for (int i = offset; i < Math.min(all.size(), offset + limit); i++) data.add(all.get(i));
            return obj("meta", obj("num_results", all.size()), "data", data);
        });
        api("GET", "pools/interpreters", r -> pool(r, "interpreters", "interpreters"));
        api("GET", "pools/interpreters/{id}", r -> poolEntry("interpreters", r.p(0)));
        api("GET", "pools/subtitlers", r -> pool(r, "subtitlers", "subtitlers"));
        api("GET", "pools/game-localizers", r -> pool(r, "game_localizers", "game_localizers"));
        api("GET", "blueboards", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject b : list(arr("blueboards"))) {
                if (r.q("country") != null && !r.q("country").equals(str(b, "country"))) continue;
                if (r.q("term") != null && !containsIgnoreCase(str(b, "name"), r.q("term"))) continue;
                all.add(lwaSummary(b));
            }
            return page(all, r.qInt("page", 1), r.qInt("per_page", DEFAULT_PER_PAGE), "blueboards", r.query, new JsonObject(), "data");
        });
        api("GET", "blueboard/{id}", r -> {
            JsonObject b = byId(arr("blueboards"), "id", r.p(0));
            return obj("contact_fields", b.get("contact_fields"), "lwa_summary", lwaSummary(b), "lwas", b.get("lwas"));
        });

        // --- polls
        api("GET", "quickpolls/{uid}", r -> {
            JsonObject poll = "current".equals(r.p(0)) ? currentPoll() : byId(arr("quickpolls"), "id", r.p(0));
            return obj("quickpoll", publicPoll(poll), "quickpoll_user", pollUser(poll, r.user));
        });
        api("GET", "quickpolls/{uid}/results", r -> {
            JsonObject poll = byId(arr("quickpolls"), "id", r.p(0));
            JsonArray summary = new JsonArray();
            JsonArray responses = poll.getAsJsonArray("responses");
            for (JsonElement o : poll.getAsJsonArray("options")) {
                long value = o.getAsJsonObject().get("value").getAsLong();
                long votes = 0;
                for (JsonElement resp : responses) if (resp.getAsJsonObject().get("option_value").getAsLong() == value) votes++;
                summary.add(obj("value", value, "text", str(o.getAsJsonObject(), "text"), "votes", votes));
            }
            JsonObject results = obj("quickpoll", poll.get("self_link"), "question", poll.get("question"), "num_responses", responses.size(),
                    "response_summary", summary, "discussion_web_url", poll.get("discussion_web_url"), "self_link", getApiUrl() + "quickpolls/" + r.p(0) + "/results");
            return obj("results", results, "quickpoll_user", pollUser(poll, r.user));
        });
        api("POST", "quickpolls/{uid}/responses", r -> {
            JsonObject poll = byId(arr("quickpolls"), "id", r.p(0));
            if (myResponse(poll, r.user) != null) throw new HttpError(400, "already_responded", "You have already responded to this poll.");
            JsonElement value = r.json().get("option_value");
            boolean valid = false;
            for (JsonElement o : poll.getAsJsonArray("options")) {
                if (value != null && !value.isJsonNull() && o.getAsJsonObject().get("value").getAsLong() == value.getAsLong()) valid = true;
            }
            if (!valid) throw new HttpError(400, "invalid_request", "Please choose one of the poll's options.");
            poll.getAsJsonArray("responses").add(obj("user", r.user, "option_value", value.getAsLong(), "created_at", now(), "id", newId()));
            return new Status(201, null);
        });

        // --- powwows
        api("GET", "powwows", r -> {
            List<String> notIn = csv(r.q("not_in_country_codes"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : list(arr("powwows"))) {
                if (r.q("status") != null && !r.q("status").equals(str(p, "status"))) continue;
                String day = str(p, "powwow_date").substring(0, 10);
                if (r.q("min_date") != null && day.compareTo(r.q("min_date").substring(0, Math.min(10, r.q("min_date").length()))) < 0) continue;
                if (r.q("max_date") != null && day.compareTo(r.q("max_date").substring(0, Math.min(10, r.q("max_date").length()))) > 0) continue;
                if (Boolean.TRUE.equals(r.qBool("is_favorite")) && !containsString(p.get("favorite_of"), r.user)) continue;
                if (r.q("country_code") != null && !r.q("country_code").equals(str(p, "powwow_country_code"))) continue;
                if (r.q("not_equal_country_code") != null && r.q("not_equal_country_code").equals(str(p, "powwow_country_code"))) continue;
                if (notIn.contains(str(p, "powwow_country_code"))) continue;
                all.add(publicPowwow(p, r.user));
            }
            Collections.sort(all, Comparator.comparing((JsonObject p) -> str(p, "powwow_date")));
            if ("desc".equalsIgnoreCase(r.q("order_by_date"))) Collections.reverse(all);
            JsonObject out = page(all, r.qInt("page", 1), r.qInt("per_page", DEFAULT_PER_PAGE), "powwows", r.query, new JsonObject(), "powwows");
            out.add("users", usersFor(powwowPeople(out.getAsJsonArray("powwows"))));
            return out;
        });
        api("GET", "powwow/{id}", r -> {
            JsonObject p = publicPowwow(byId(arr("powwows"), "powwow_id", r.p(0)), r.user);
            JsonArray one = new JsonArray();
            one.add(p);
            return obj("powwow", p, "users", usersFor(powwowPeople(one)));
        });
        api("POST", "powwow", r -> {
            JsonObject p = withoutNulls(r.json());
            int id = newId();
            p.addProperty("powwow_id", id);
            p.addProperty("status", "pending");
            p.addProperty("organizer_uuid", r.user);
            p.add("attendees", new JsonArray());
            p.add("favorite_of", new JsonArray());
            arr("powwows").add(p);
            return new Status(201, null);
        });
        api("PATCH", "powwow/{id}", r -> {
            JsonObject p = byId(arr("powwows"), "powwow_id", r.p(0));
            if (!r.user.equals(str(p, "organizer_uuid"))) throw new HttpError(403, "forbidden", "Only the organizer can edit a powwow.");
            merge(p, withoutNulls(r.json()), "powwow_id", "organizer_uuid", "status", "attendees", "is_favorite");
            return publicPowwow(p, r.user);
        });
        api("POST", "powwow/{id}/mark_favorite", r -> {
            JsonObject p = byId(arr("powwows"), "powwow_id", r.p(0));
            if (!containsString(p.get("favorite_of"), r.user)) p.getAsJsonArray("favorite_of").add(r.user);
            return null;
        });
        api("POST", "powwow/{id}/unmark_favorite", r -> {
            JsonObject p = byId(arr("powwows"), "powwow_id", r.p(0));
            p.getAsJsonArray("favorite_of").remove(new JsonPrimitive(r.user));
            return null;
        });
        api("POST", "powwow/{id}/attendee/{uuid}/sign_up", r -> {
            JsonObject p = byId(arr("powwows"), "powwow_id", r.p(0));
            String uuid = resolve(r.p(1));
            if (!uuid.equals(r.user)) throw new HttpError(403, "forbidden", "You can only sign yourself up.");
            JsonObject a = withoutNulls(r.json());
            JsonArray attendees = p.getAsJsonArray("attendees");
            for (JsonObject old : list(attendees)) if (uuid.equals(str(old, "uuid"))) attendees.remove(old);
            a.addProperty("uuid", uuid);
            a.add("powwow_id", p.get("powwow_id"));
            a.addProperty("confirmed_attendance", false);
            if (!a.has("status_attendance")) a.addProperty("status_attendance", "y");
            for (String role : new String[]{"organizer", "photographer", "proposer", "host"}) {
                if (!a.has(role)) a.addProperty(role, false);
            }
            attendees.add(a);
            return new Status(201, obj("attendee", a, "user", user(uuid)));
        });
        api("DELETE", "powwow/{id}/attendee/{uuid}", r -> {
            JsonObject p = byId(arr("powwows"), "powwow_id", r.p(0));
            attendeeOf(p, resolve(r.p(1)), r.user, false);
            removeById(p.getAsJsonArray("attendees"), "uuid", resolve(r.p(1)));
            return null;
        });
        api("PATCH", "powwow/{id}/attendee/{uuid}", r -> {
            JsonObject p = byId(arr("powwows"), "powwow_id", r.p(0));
            JsonObject a = attendeeOf(p, resolve(r.p(1)), r.user, true);
            merge(a, withoutNulls(r.json()), "uuid", "powwow_id");
            return null;
        });
        api("POST", "powwow/{id}/attendee/{uuid}/confirm_attendance", r -> {
            JsonObject p = byId(arr("powwows"), "powwow_id", r.p(0));
            attendeeOf(p, resolve(r.p(1)), r.user, true).addProperty("confirmed_attendance", true);
            return null;
        });
        api("POST", "powwow/{id}/attendee/{uuid}/remove_attendance", r -> {
            JsonObject p = byId(arr("powwows"), "powwow_id", r.p(0));
            attendeeOf(p, resolve(r.p(1)), r.user, true).addProperty("confirmed_attendance", false);
            return null;
        });
        api("GET", "powwow/{id}/photo-galleries", r -> {
            byId(arr("powwows"), "powwow_id", r.p(0));
            JsonArray galleries = new JsonArray();
            for (JsonObject g : list(arr("powwow_galleries"))) {
                if (!r.p(0).equals(str(g, "powwow_id"))) continue;
                JsonObject copy = copy(g);
                JsonArray items = new JsonArray();
                // Hidden photos are only seen by their author.
                for (JsonObject photo : list(g.getAsJsonArray("powwow_photo_items"))) {
                    if (bool(photo, "visible") || r.user.equals(str(photo, "uuid"))) items.add(photo);
                }
                copy.add("powwow_photo_items", items);
                galleries.add(copy);
            }
            return obj("powwow_photo_galleries", galleries);
        });
        Handler uploadPhotos = r -> {
            JsonObject p = byId(arr("powwows"), "powwow_id", r.p(0));
            List<String> files = multipartFileNames(r);
            if (files.isEmpty()) throw new HttpError(400, "invalid_request", "No photo was sent.");
            int galleryId = newId();
            JsonArray items = new JsonArray();
            for (String name : files) {
                int photoId = newId();
                items.add(obj("powwow_photo_item_id", photoId, "powwow_id", p.get("powwow_id"), "powwow_gallery_id", galleryId,
                        "photo", getBaseUrl() + "web/img/powwow/" + photoId + "-" + name, "photo_tag", "", "date", now().substring(0, 10),
                        "uuid", r.user, "visible", true));
            }
            arr("powwow_galleries").add(obj("powwow_gallery_id", galleryId, "powwow_id", p.get("powwow_id"), "uuid", r.user, "visible", true,
                    "comment", "", "date", now().substring(0, 10), "powwow_photo_items", items));
            return new Status(201, null);
        };
        api("POST", "powwow/{id}/photo-gallery", uploadPhotos);
        api("PATCH", "powwow-photo/{id}", r -> {
            JsonObject photo = findPhoto(r.p(0));
            if (!r.user.equals(str(photo, "uuid"))) throw new HttpError(403, "forbidden", "Only the author can change a photo.");
            merge(photo, withoutNulls(r.json()), "powwow_photo_item_id", "uuid", "powwow_id", "powwow_gallery_id");
            return null;
        });
        api("DELETE", "powwow-photo/{id}", r -> {
            JsonObject photo = findPhoto(r.p(0));
            if (!r.user.equals(str(photo, "uuid"))) throw new HttpError(403, "forbidden", "Only the author can delete a photo.");
            for (JsonObject g : list(arr("powwow_galleries"))) g.getAsJsonArray("powwow_photo_items").remove(photo);
            return null;
        });
        api("GET", "rtc-settings/me", r -> obj("rtc_settings", db.getAsJsonObject("rtc_settings")));
        api("PATCH", "rtc-settings/me", r -> {
            merge(db.getAsJsonObject("rtc_settings"), withoutNulls(r.json()));
            return null;
        });

        // --- wiwo
        api("GET", "wiwo", r -> {
            List<String> ids = csv(r.q("ids"));
            String userUuid = r.q("user_uuid") == null ? null : resolve(r.q("user_uuid"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject w : list(arr("wiwos"))) {
                if (!ids.isEmpty() && !ids.contains(str(w, "id"))) continue;
                if (userUuid != null && !userUuid.equals(str(w, "user_uuid"))) continue;
                boolean mine = r.user.equals(str(w, "user_uuid"));
                // The author sees their private posts (shown as hidden) unless include_private=false.
                if (w.has("public") && !bool(w, "public") && !(mine && !Boolean.FALSE.equals(r.qBool("include_private")))) continue;
                all.add(w);
            }
            sortByDateDesc(all, "time");
            JsonObject out = page(all, r.qInt("page", 1), r.qInt("per_page", DEFAULT_PER_PAGE), "wiwo", r.query, new JsonObject(), "wiwos");
            out.add("users", usersFor(wiwoPeople(out.getAsJsonArray("wiwos"))));
            return out;
        });
        api("GET", "wiwo/{wiwo_id}", r -> {
            JsonObject w = byId(arr("wiwos"), "id", r.p(0));
            JsonArray one = new JsonArray();
            one.add(w);
            return obj("wiwo", w, "users", usersFor(wiwoPeople(one)));
        });
        api("POST", "wiwo", r -> {
            JsonObject w = withoutNulls(r.json());
            if (str(w, "message") == null || str(w, "message").trim().isEmpty()) throw new HttpError(400, "invalid_request", "The message is empty.");
            int id = newId();
            w.addProperty("id", id);
            w.addProperty("user_uuid", r.user);
            w.addProperty("user_link", selfLink(r.user));
            w.addProperty("self_link", getApiUrl() + "wiwo/" + id);
            // time_updated is set only by an edit: the app marks a post with it as edited.
            w.addProperty("time", now());
            w.add("replies", new JsonArray());
            w.addProperty("num_replies", 0);
            if (!w.has("public")) w.addProperty("public", true);
            attachMedia(w);
            arr("wiwos").add(w);
            return new Status(201, obj("wiwo", w));
        });
        api("PATCH", "wiwo/{wiwo_id}", r -> {
            JsonObject w = ownWiwo(r.p(0), r.user);
            merge(w, withoutNulls(r.json()), "id", "user_uuid", "user_link", "self_link", "replies", "time");
            attachMedia(w);
            w.addProperty("time_updated", now());
            return obj("wiwo", w);
        });
        api("DELETE", "wiwo/{wiwo_id}", r -> {
            arr("wiwos").remove(ownWiwo(r.p(0), r.user));
            return null;
        });
        api("POST", "wiwo/{wiwo_id}/replies", r -> {
            JsonObject w = byId(arr("wiwos"), "id", r.p(0));
            JsonObject reply = withoutNulls(r.json());
            if (str(reply, "message") == null || str(reply, "message").trim().isEmpty()) throw new HttpError(400, "invalid_request", "The reply is empty.");
            int id = newId();
            reply.addProperty("id", id);
            reply.add("wiwo_id", w.get("id"));
            reply.addProperty("user_link", selfLink(r.user));
            reply.addProperty("self_link", getApiUrl() + "wiwo/" + r.p(0) + "/replies/" + id);
            reply.addProperty("wiwo_link", getApiUrl() + "wiwo/" + r.p(0));
            reply.addProperty("time", now());
            if (!reply.has("from_platform")) reply.add("from_platform", obj("label", "Mobile app", "url", getBaseUrl() + "web/apps"));
            w.getAsJsonArray("replies").add(reply);
            w.addProperty("num_replies", w.getAsJsonArray("replies").size());
            return new Status(201, obj("wiwo_reply", reply));
        });
        api("GET", "wiwo/{wiwo_id}/replies/{reply_id}", r -> {
            JsonObject reply = byId(byId(arr("wiwos"), "id", r.p(0)).getAsJsonArray("replies"), "id", r.p(1));
            return obj("wiwo_reply", reply, "users", usersFor(Collections.singletonList(uuidFromLink(str(reply, "user_link")))));
        });
        api("PATCH", "wiwo/{wiwo_id}/replies/{reply_id}", r -> {
            JsonObject reply = ownReply(r.p(0), r.p(1), r.user);
            merge(reply, withoutNulls(r.json()), "id", "wiwo_id", "user_link", "self_link", "wiwo_link", "time");
            reply.addProperty("time_updated", now());
            return obj("wiwo_reply", reply);
        });
        api("DELETE", "wiwo/{wiwo_id}/replies/{reply_id}", r -> {
            JsonObject w = byId(arr("wiwos"), "id", r.p(0));
            w.getAsJsonArray("replies").remove(ownReply(r.p(0), r.p(1), r.user));
            w.addProperty("num_replies", w.getAsJsonArray("replies").size());
            return null;
        });
        api("POST", "media", r -> {
            List<String> files = multipartFileNames(r);
            if (files.isEmpty()) throw new HttpError(400, "invalid_request", "No file was sent.");
            int id = newId();
            String name = files.get(0);
            String type = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "jpeg";
            JsonObject media = obj("media_type", "image", "media_id", id, "size", r.body.length,
                    "image", obj("width", null, "height", null, "image_type", type),
                    "url", getBaseUrl() + "web/media/" + id + "-" + name);
            arr("media").add(media);
            keepImage(media.get("url").getAsString(), r);
            return new Status(201, media);
        });

        // --- availability
        api("GET", "availability/{uuid}/{date}", r -> availability(resolve(r.p(0)), r.p(1)));
        api("PUT", "availability/{uuid}/{date}", r -> {
            String uuid = resolve(r.p(0));
            if (!uuid.equals(r.user)) throw new HttpError(403, "forbidden", "You can only set your own availability.");
            JsonElement value = r.json().get("availability");
            db.getAsJsonObject("availability").add(r.p(1), value == null ? JsonNull.INSTANCE : value);
            return availability(uuid, r.p(1));
        });

        // --- user lists and notes
        api("GET", "user-list", r -> {
            String owner = r.q("uuid") == null ? r.user : resolve(r.q("uuid"));
            JsonArray lists = new JsonArray();
            for (JsonObject l : list(arr("user_lists"))) if (owner.equals(str(l, "owner_uuid"))) lists.add(l);
            return obj("user_lists", lists);
        });
        api("POST", "user-list", r -> {
            JsonObject l = withoutNulls(r.json());
            if (str(l, "name") == null || str(l, "name").trim().isEmpty()) throw new HttpError(400, "invalid_request", "The list needs a name.");
            l.addProperty("id", newId());
            l.addProperty("owner_uuid", r.user);
            JsonArray users = new JsonArray();
            if (l.has("users")) for (JsonObject u : list(l.getAsJsonArray("users"))) users.add(listUser(str(u, "uuid")));
            l.add("users", users);
            arr("user_lists").add(l);
            return new Status(201, obj("user_list", l));
        });
        api("PATCH", "user-list/{id}", r -> {
            JsonObject l = ownList(r.p(0), r.user);
            JsonObject patch = withoutNulls(r.json());
            if (patch.has("name")) l.add("name", patch.get("name"));
            if (patch.has("description")) l.add("description", patch.get("description"));
            if (patch.has("users")) {
                JsonArray users = l.getAsJsonArray("users");
                for (JsonObject u : list(patch.getAsJsonArray("users"))) {
                    String uuid = str(u, "uuid");
                    for (JsonObject old : list(users)) if (uuid != null && uuid.equals(str(old, "uuid"))) users.remove(old);
                    if (!"exclude".equals(str(u, "operation"))) users.add(listUser(uuid));
                }
            }
            return obj("user_list", l);
        });
        api("DELETE", "user-list/{id}", r -> {
            arr("user_lists").remove(ownList(r.p(0), r.user));
            return null;
        });
        api("GET", "user-note", r -> {
            JsonArray notes = new JsonArray();
            for (JsonObject n : list(arr("user_notes"))) {
                if (!r.user.equals(str(n, "noter_uuid"))) continue;
                if (r.q("notee_uuid") != null && !r.q("notee_uuid").equals(str(n, "notee_uuid"))) continue;
                notes.add(n);
            }
            return obj("user_notes", notes);
        });
        api("POST", "user-note", r -> {
            JsonObject n = withoutNulls(r.json());
            n.addProperty("id", newId());
            n.addProperty("noter_uuid", r.user);
            n.addProperty("noter_link", selfLink(r.user));
            if (!n.has("notee_uuid") && n.has("notee_link")) n.addProperty("notee_uuid", uuidFromLink(str(n, "notee_link")));
            arr("user_notes").add(n);
            return new Status(201, obj("user_note", n));
        });
        api("PATCH", "user-note/{id}", r -> {
            JsonObject n = ownNote(r.p(0), r.user);
            merge(n, withoutNulls(r.json()), "id", "noter_uuid", "noter_link", "noter_id");
            return obj("user_note", n);
        });
        api("DELETE", "user-note/{id}", r -> {
            JsonObject n = ownNote(r.p(0), r.user);
            arr("user_notes").remove(n);
            return obj("user_note", n);
        });

        // --- notifications and messages
        api("GET", "notification-prefs/{fcm_token}", r -> {
            JsonObject prefs = db.getAsJsonObject("notification_prefs");
            JsonArray out = new JsonArray();
            out.add(prefs.has(r.p(0)) ? prefs.get(r.p(0)) : defaultNotificationPrefs());
            return out;
        });
        api("PUT", "notification-prefs/{fcm_token}", r -> {
            db.getAsJsonObject("notification_prefs").add(r.p(0), r.json());
            return null;
        });
        api("POST", "notification-device", r -> {
            JsonObject d = r.json();
            d.addProperty("user_uuid", r.user);
            arr("notification_devices").add(d);
            return new Status(201, null);
        });
        api("POST", "messages", r -> {
            JsonObject m = r.json();
            m.addProperty("sender_uuid", r.user);
            m.addProperty("time_sent", now());
            arr("messages").add(m);
            return new Status(201, obj("meta", obj("status", "sent")));
        });
    }

    // ------------------------------------------------------------------ API helpers

    private JsonObject ownProfile(String uuid) throws HttpError {
        if (!resolve(uuid).equals(myUuid())) throw new HttpError(404, "not_found", "Profile " + uuid + " was not found.");
        return db.getAsJsonObject("profile");
    }

    /**
     * A post naming an uploaded media item shows that item's image.
     */
    private void attachMedia(JsonObject wiwo) throws HttpError {
        if (!wiwo.has("image_media_id")) return;
        JsonObject media = byId(arr("media"), "media_id", str(wiwo, "image_media_id"));
        wiwo.add("image_url", media.get("url"));
    }

    private Object uploadImage(Req r, String field) throws HttpError {
        JsonObject profile = ownProfile(r.p(0));
        List<String> files = multipartFileNames(r);
        if (files.isEmpty()) throw new HttpError(400, "invalid_request", "No image was sent.");
        String url = getBaseUrl() + "web/img/" + myUuid() + "-" + field + "-" + newId() + "-" + files.get(0);
        keepImage(url, r);
        profile.addProperty(field, url);
        if (field.equals("image")) db.getAsJsonObject("freelancer").addProperty("image_url", url);
        return obj("url", url);
    }

    /**
     * File names of the multipart parts that carry a file.
     */
    /**
     * Keeps the bytes of the request's first file part, served back at the url's path.
     */
    private void keepImage(String url, Req r) {
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
        int part = text.indexOf("filename=\"");
        if (!boundary.find() || part < 0) return;
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n--" + boundary.group(1), start);
        if (start < 4 || end < 0) return;
        images.put(url.substring(getBaseUrl().length() - 1), Arrays.copyOfRange(r.body, start, end));
    }

    private static List<String> multipartFileNames(Req r) {
        List<String> names = new ArrayList<>();
        if (r.contentType == null || !r.contentType.startsWith("multipart/")) return names;
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(text);
        while (m.find()) names.add(m.group(1).isEmpty() ? "file" : m.group(1));
        return names;
    }

    private static boolean matchesCode(JsonObject o, List<String> wanted) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if ((e.getKey().endsWith("_code") || e.getKey().endsWith("_id")) && e.getValue().isJsonPrimitive()
                    && wanted.contains(e.getValue().getAsString())) return true;
        }
        return false;
    }

    private static boolean anyIn(JsonArray array, List<String> wanted) {
        if (array == null) return false;
        for (JsonElement e : array) if (wanted.contains(e.getAsString())) return true;
        return false;
    }

    private static void sortByDateDesc(List<JsonObject> list, String field) {
        Collections.sort(list, Comparator.comparing((JsonObject o) -> String.valueOf(str(o, field))).reversed());
    }

    private static JsonObject withoutNulls(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getValue().isJsonNull()) out.add(e.getKey(), e.getValue());
        return out;
    }

    private JsonObject findJob(String id) {
        for (JsonObject j : list(arr("jobs"))) if (str(j, "id").equals(id)) return j;
        return null;
    }

    private JsonObject publicJob(JsonObject job) {
        JsonObject copy = copy(job);
        copy.remove("poster_uuid");
        copy.remove("discard");
        copy.add("_links", obj("self", obj("href", getApiUrl() + "job-posting/" + str(job, "id"))));
        // Non-members get no poster contact details (except on their own jobs): only the country and the show flags.
        if (!isMember() && !myUuid().equals(str(job, "poster_uuid")) && job.has("contact_info")) {
            JsonObject hidden = obj("contact_hidden", true);
            for (Map.Entry<String, JsonElement> e : job.getAsJsonObject("contact_info").entrySet()) {
                if (e.getKey().equals("country") || e.getKey().startsWith("show_")) hidden.add(e.getKey(), e.getValue());
            }
            copy.add("contact_info", hidden);
        }
        return copy;
    }

    /**
     * Why the signed-in user may not quote on the job; empty when they may.
     */
    private List<String> quoteProblems(JsonObject job) {
        List<String> problems = new ArrayList<>();
        JsonObject req = job.getAsJsonObject("provider_requirements");
        if (req != null && bool(req, "proz_members_only") && !isMember()) {
            problems.add("This job is open to quotes from members only.");
        }
        if (job.has("discard")) problems.add("You have discarded this job.");
        for (JsonObject q : list(arr("quotes"))) {
            if (str(q, "job_posting_id").equals(str(job, "id")) && myUuid().equals(str(q, "quoter_uuid"))) {
                problems.add("You have already quoted on this job.");
                break;
            }
        }
        return problems;
    }

    private boolean personalMatch(JsonObject k, String personal, String me) {
        boolean asked = me.equals(askerOf(k));
        boolean answered = false;
        for (JsonObject t : translationsOf(str(k, "id"))) if (me.equals(uuidFromLink(str(t, "translator")))) answered = true;
        switch (personal) {
            case "my_questions": return asked;
            case "my_answers": return answered;
            case "my_points":
                for (JsonObject t : translationsOf(str(k, "id"))) {
                    if (me.equals(uuidFromLink(str(t, "translator"))) && t.has("points_awarded") && t.get("points_awarded").getAsInt() > 0) return true;
                }
                return false;
            default: return asked || answered;
        }
    }

    /**
     * The jobs' field filter: "disc_spec_N", "disc_gen_N", "my_disc_specs" or "my_disc_gens".
     */
    private boolean fieldMatch(JsonObject job, List<String> fields) {
        String spec = str(job, "disc_spec_id");
        String gen = null;
        for (JsonObject d : list(db.getAsJsonObject("codes").getAsJsonObject("disc-spec").getAsJsonArray("disc_specs"))) {
            if (str(d, "disc_spec_id").equals(spec)) gen = str(d, "disc_gen_id");
        }
        JsonObject skills = db.getAsJsonObject("freelancer").getAsJsonObject("skills");
        for (String f : fields) {
            if (f.equals("disc_spec_" + spec) || (gen != null && f.equals("disc_gen_" + gen))) return true;
            if (f.equals("my_disc_specs")) {
                for (JsonObject d : list(skills.getAsJsonArray("specific_disciplines"))) if (str(d, "disc_spec_id").equals(spec)) return true;
            }
            if (f.equals("my_disc_gens") && gen != null) {
                for (JsonObject d : list(skills.getAsJsonArray("general_disciplines"))) if (str(d, "disc_gen_id").equals(gen)) return true;
            }
        }
        return false;
    }

    private static String askerOf(JsonObject kudoz) {
        return uuidFromLink(str(kudoz.getAsJsonObject("created_by"), "user"));
    }

    private List<JsonObject> translationsOf(String kudozId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : list(arr("translations"))) if (kudozId.equals(str(t, "kudoz_record_id"))) list.add(t);
        return list;
    }

    private static List<String> kudozPeople(JsonObject k, List<JsonObject> translations) {
        List<String> people = new ArrayList<>();
        people.add(askerOf(k));
        for (JsonObject t : translations) people.add(uuidFromLink(str(t, "translator")));
        return people;
    }

    private JsonObject termSearch(JsonObject req) throws HttpError {
        String query = str(req, "query");
        if (query == null || query.trim().isEmpty()) throw new HttpError(400, "invalid_request", "Please enter a term to search for.");
        String src = str(req, "language_source");
        String tgt = str(req, "language_target");
        boolean both = bool(req, "bidirectional");
        List<String> resources = new ArrayList<>();
        if (req.has("resources") && req.get("resources").isJsonArray()) for (JsonElement e : req.getAsJsonArray("resources")) resources.add(e.getAsString());
        Map<String, List<JsonObject>> byResource = new LinkedHashMap<>();
        for (JsonObject g : list(arr("glossary"))) {
            String[] pair = str(g, "language_pair").split("_");
            boolean forward = (src == null || src.equals(pair[0])) && (tgt == null || tgt.equals(pair[1]));
            boolean backward = both && (src == null || src.equals(pair[1])) && (tgt == null || tgt.equals(pair[0]));
            String term = forward ? str(g, "term_source") : str(g, "term_target");
            if (!(forward && containsIgnoreCase(str(g, "term_source"), query)) && !(backward && containsIgnoreCase(str(g, "term_target"), query))) continue;
            if (!resources.isEmpty() && !resources.contains(str(g, "resource"))) continue;
            JsonObject hit = copy(g);
            hit.addProperty("term_source_highlight", term == null ? null : term.replaceAll("(?i)(" + Pattern.quote(query) + ")", "<b>$1</b>"));
            hit.add("term_target_highlight", g.get("term_target"));
            String key = bool(req, "separate_resources") ? str(g, "resource") : "all";
            byResource.computeIfAbsent(key, x -> new ArrayList<>()).add(hit);
        }
        int start = req.has("results_start") && !req.get("results_start").isJsonNull() ? req.get("results_start").getAsInt() : 0;
        int per = req.has("results_per_page") && !req.get("results_per_page").isJsonNull() ? req.get("results_per_page").getAsInt() : DEFAULT_PER_PAGE;
        JsonArray sets = new JsonArray();
        if (byResource.isEmpty()) byResource.put("all", new ArrayList<>());
        for (Map.Entry<String, List<JsonObject>> e : byResource.entrySet()) {
            List<JsonObject> hits = e.getValue();
            int from = Math.min(start, hits.size());
            int to = Math.min(from + per, hits.size());
            sets.add(obj("resource", e.getKey(), "search_results", toArray(hits.subList(from, to)),
                    "meta", obj("result_start", from, "result_end", to, "results_total", hits.size())));
        }
        return obj("term_search_result_set", sets);
    }

    private JsonObject pool(Req r, String name, String listName) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject entry : list(arr(name))) {
            JsonObject person = personOf(entry);
            if (r.q("text") != null && !containsIgnoreCase(str(person, "name"), r.q("text")) && !containsIgnoreCase(str(person, "bio"), r.q("text"))) continue;
            if (r.q("country_code") != null && !r.q("country_code").equals(str(person, "country_code"))) continue;
            if (r.q("source_lang") != null || r.q("target_lang") != null) {
                boolean pairOk = false;
                for (JsonObject p : list(person.getAsJsonArray("language_pairs"))) {
                    if ((r.q("source_lang") == null || r.q("source_lang").equals(str(p, "source")))
                            && (r.q("target_lang") == null || r.q("target_lang").equals(str(p, "target")))) pairOk = true;
                }
                if (!pairOk) continue;
            }
            if (r.q("interpreting_mode") != null && !containsString(entry.get("modes"), r.q("interpreting_mode"))) continue;
            if (r.q("interpreting_modality") != null && !containsString(entry.get("modalities"), r.q("interpreting_modality"))) continue;
            if (r.q("service") != null && !containsString(entry.get("services"), r.q("service"))) continue;
            if (r.q("platform") != null && !containsString(entry.get("platforms"), r.q("platform"))) continue;
            if (r.q("genre") != null && !containsString(entry.get("genres"), r.q("genre"))) continue;
            all.add(poolItem(entry));
        }
        String path = "pools/" + name.replace('_', '-');
        JsonObject out = page(all, r.qInt("page", 1), r.qInt("per_page", DEFAULT_PER_PAGE), path, r.query, new JsonObject(), listName);
        // Non-members see the pool in preview mode: names only, no contact details.
        if (!isMember()) {
            for (JsonElement e : out.getAsJsonArray(listName)) {
                JsonObject o = e.getAsJsonObject();
                o.add("phone", JsonNull.INSTANCE);
                o.add("mobile", JsonNull.INSTANCE);
                o.add("skype", JsonNull.INSTANCE);
            }
        }
        out.add("meta", obj("num_results", all.size(), "is_preview_mode", !isMember()));
        return out;
    }

    private JsonObject poolEntry(String name, String id) throws HttpError {
        for (JsonObject entry : list(arr(name))) if (str(personOf(entry), "id").equals(id)) return poolItem(entry);
        throw new HttpError(404, "not_found", "Pool entry " + id + " was not found.");
    }

    private JsonObject personOf(JsonObject entry) {
        for (JsonObject p : list(arr("pool_people"))) if (str(p, "id").equals(str(entry, "person"))) return p;
        throw new IllegalStateException("Seed: no pool person " + str(entry, "person"));
    }

    private JsonObject poolItem(JsonObject entry) {
        JsonObject item = copy(personOf(entry));
        merge(item, entry, "person");
        return item;
    }

    private static JsonObject lwaSummary(JsonObject b) {
        JsonObject s = copy(b);
        s.remove("lwas");
        s.remove("contact_fields");
        s.add("_links", obj("self", obj("href", str(b, "web_url"))));
        return s;
    }

    private JsonObject currentPoll() throws HttpError {
        List<JsonObject> polls = list(arr("quickpolls"));
        if (polls.isEmpty()) throw new HttpError(404, "not_found", "There is no current poll.");
        sortByDateDesc(polls, "created_at");
        return polls.get(0);
    }

    private static JsonObject publicPoll(JsonObject poll) {
        JsonObject copy = copy(poll);
        copy.remove("responses");
        return copy;
    }

    private JsonObject myResponse(JsonObject poll, String me) {
        for (JsonObject resp : list(poll.getAsJsonArray("responses"))) if (me.equals(str(resp, "user"))) return resp;
        return null;
    }

    private JsonObject pollUser(JsonObject poll, String me) {
        JsonObject mine = myResponse(poll, me);
        JsonObject userResponse = mine == null ? null : obj("user", selfLink(me), "quickpoll", str(poll, "self_link"),
                "option_value", mine.get("option_value"), "created_at", mine.has("created_at") ? mine.get("created_at") : null,
                "id", mine.has("id") ? mine.get("id") : null);
        return obj("user", selfLink(me), "quickpoll", str(poll, "self_link"), "can_respond", mine == null,
                "cant_respond_reason", mine == null ? null : "You have already responded.", "user_response", userResponse);
    }

    private JsonObject publicPowwow(JsonObject p, String me) {
        JsonObject copy = copy(p);
        copy.addProperty("is_favorite", containsString(p.get("favorite_of"), me));
        copy.remove("favorite_of");
        return copy;
    }

    private static List<String> powwowPeople(JsonArray powwows) {
        List<String> people = new ArrayList<>();
        for (JsonObject p : list(powwows)) {
            people.add(str(p, "organizer_uuid"));
            if (p.has("attendees")) for (JsonObject a : list(p.getAsJsonArray("attendees"))) people.add(str(a, "uuid"));
        }
        return people;
    }

    private JsonObject attendeeOf(JsonObject powwow, String uuid, String me, boolean organizerMay) throws HttpError {
        JsonObject a = byId(powwow.getAsJsonArray("attendees"), "uuid", uuid);
        boolean organizer = me.equals(str(powwow, "organizer_uuid"));
        if (!uuid.equals(me) && !(organizerMay && organizer)) throw new HttpError(403, "forbidden", "You cannot change this registration.");
        return a;
    }

    private JsonObject findPhoto(String id) throws HttpError {
        for (JsonObject g : list(arr("powwow_galleries"))) {
            for (JsonObject photo : list(g.getAsJsonArray("powwow_photo_items"))) {
                if (id.equals(str(photo, "powwow_photo_item_id"))) return photo;
            }
        }
        throw new HttpError(404, "not_found", "Photo " + id + " was not found.");
    }

    private static List<String> wiwoPeople(JsonArray wiwos) {
        List<String> people = new ArrayList<>();
        for (JsonObject w : list(wiwos)) {
            people.add(uuidFromLink(str(w, "user_link")));
            if (w.has("replies")) for (JsonObject r : list(w.getAsJsonArray("replies"))) people.add(uuidFromLink(str(r, "user_link")));
        }
        return people;
    }

    private JsonObject ownWiwo(String id, String me) throws HttpError {
        JsonObject w = byId(arr("wiwos"), "id", id);
        if (!me.equals(str(w, "user_uuid"))) throw new HttpError(403, "forbidden", "You can only change your own posts.");
        return w;
    }

    private JsonObject ownReply(String wiwoId, String replyId, String me) throws HttpError {
        JsonObject reply = byId(byId(arr("wiwos"), "id", wiwoId).getAsJsonArray("replies"), "id", replyId);
        if (!me.equals(uuidFromLink(str(reply, "user_link")))) throw new HttpError(403, "forbidden", "You can only change your own replies.");
        return reply;
    }

    private JsonObject availability(String uuid, String date) {
        JsonObject days = db.getAsJsonObject("availability");
        JsonElement value = uuid.equals(myUuid()) && days.has(date) ? days.get(date) : JsonNull.INSTANCE;
        return obj("day_availability", obj("user", selfLink(uuid), "date", date, "availability", value,
                "self_link", getApiUrl() + "availability/" + uuid + "/" + date));
    }

    private JsonObject ownList(String id, String me) throws HttpError {
        JsonObject l = byId(arr("user_lists"), "id", id);
        if (!me.equals(str(l, "owner_uuid"))) throw new HttpError(403, "forbidden", "This list belongs to someone else.");
        return l;
    }

    private JsonObject listUser(String uuid) throws HttpError {
        JsonObject u = user(uuid);
        if (u == null) throw new HttpError(400, "invalid_request", "Unknown user " + uuid);
        return obj("uuid", uuid, "name", u.get("site_name"), "avatar", u.get("image_url"), "link", u.get("self_link"), "notes", new JsonArray());
    }

    private JsonObject ownNote(String id, String me) throws HttpError {
        JsonObject n = byId(arr("user_notes"), "id", id);
        if (!me.equals(str(n, "noter_uuid"))) throw new HttpError(403, "forbidden", "This note belongs to someone else.");
        return n;
    }

    private static JsonObject defaultNotificationPrefs() {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"quick_polls_new", "priority_messages", "jobs_daily_summary", "jobs_immediate_alerts",
                "jobs_action_taken", "jobs_note_addition", "kudoz_daily_summary", "kudoz_immediate_alerts", "kudoz_answer_post",
                "kudoz_answer_selection", "forums_daily_summary", "forums_immediate_alerts", "wiwo_daily_summary",
                "wiwo_immediate_alerts", "wiwo_reactions", "powwow_immediate_alerts"}) {
            o.addProperty(key, "1");
        }
        return o;
    }

    // ------------------------------------------------------------------ help desk

    private void addHelpDeskRoutes() {
        desk("GET", "solutions/categories/{category_id}/folders", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject f : list(desk("folders"))) if (r.p(0).equals(str(f, "category_id"))) all.add(f);
            return deskPage(all, r);
        });
        desk("GET", "solutions/folders/{id}/articles", r -> {
            byId(desk("folders"), "id", r.p(0));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : list(desk("articles"))) if (r.p(0).equals(str(a, "folder_id"))) all.add(a);
            return deskPage(all, r);
        });
        // The email filter is required here, whereas in Freshdesk it is optional and a list
        // without filters gives the tickets created in the last 30 days.
        desk("GET", "tickets", r -> {
            String email = r.q("email");
            if (email == null) throw new HttpError(400, "invalid_value", "The email filter is required.");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject t : list(desk("tickets"))) {
                if (email.equalsIgnoreCase(str(t.getAsJsonObject("requester"), "email"))) all.add(t);
            }
            sortByDateDesc(all, "created_at");
            return deskPage(all, r);
        });
        desk("GET", "tickets/{id}", r -> byId(desk("tickets"), "id", r.p(0)));
        desk("GET", "tickets/{id}/conversations", r -> {
            byId(desk("tickets"), "id", r.p(0));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : list(desk("conversations"))) if (r.p(0).equals(str(c, "ticket_id"))) all.add(c);
            return deskPage(all, r);
        });
        // An email is required here, whereas Freshdesk also accepts requester_id, phone or another
        // requester identifier in its place.
        desk("POST", "tickets", r -> {
            JsonObject t = r.json();
            if (str(t, "subject") == null || str(t, "description") == null || str(t, "email") == null) {
                throw new HttpError(400, "invalid_value", "subject, description and email are required.");
            }
            int id = newId();
            t.addProperty("id", id);
            if (!t.has("status")) t.addProperty("status", 2);
            if (!t.has("priority")) t.addProperty("priority", 1);
            t.addProperty("description_text", str(t, "description").replaceAll("<[^>]*>", ""));
            t.add("requester", obj("name", str(t, "name"), "email", str(t, "email")));
            t.addProperty("created_at", now());
            t.addProperty("updated_at", now());
            desk("tickets").add(t);
            return new Status(201, t);
        });
        desk("POST", "tickets/{id}/reply", r -> {
            JsonObject t = byId(desk("tickets"), "id", r.p(0));
            String body = str(r.json(), "body");
            if (body == null) throw new HttpError(400, "invalid_value", "body is required.");
            JsonObject c = obj("id", newId(), "ticket_id", t.get("id"), "body", body, "body_text", body.replaceAll("<[^>]*>", ""),
                    "incoming", true, "private", false, "created_at", now(), "updated_at", now());
            desk("conversations").add(c);
            t.addProperty("updated_at", now());
            return new Status(201, c);
        });
    }

    /**
     * Sends no link header for the next page and puts no cap on per_page, whereas Freshdesk sends
     * one and allows at most 100 items a page.
     */
    private static JsonArray deskPage(List<JsonObject> all, Req r) {
        int page = Math.max(1, r.qInt("page", 1));
        int per = r.qInt("per_page", 30);
        int from = Math.min((page - 1) * per, all.size());
        return toArray(all.subList(from, Math.min(from + per, all.size())));
    }
}
