// Stand-in for the asset server, for tests and tries: answers the app's requests from records kept in memory.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Alone: {@code java server.AssetServer PORT KEY [SEED_FILE | "KIND FIELDS"]...}; in tests:
 * {@code AssetServer.start(0, key)}. A seed line is {@code KIND FIELDS}, FIELDS form-encoded as the app sends
 * them (e.g. {@code users name=Alex+Doe}); ids count from 1 in each kind, and *_id fields name such ids.
 * Requests under /api/v1 must bear {@code Authorization: Bearer KEY}, the key that the config file hands out.
 */
public final class AssetServer {
    static final List<String> KINDS = List.of("hardware", "users", "suppliers", "locations", "categories",
            "manufacturers", "models", "statuslabels", "maintenances", "companies");
    /** Fields every reply carries (null when never sent). */
    static final Map<String, List<String>> FIELDS = Map.of(
            "hardware", List.of("name", "asset_tag", "serial", "notes", "image", "next_audit_date", "last_audit_date"),
            "locations", List.of("name", "address", "address2", "city", "state", "country", "zip"),
            "categories", List.of("name", "category_type"),
            "models", List.of("name", "model_number", "eol"),
            "statuslabels", List.of("name", "type", "color", "notes"),
            "maintenances", List.of("title", "asset_maintenance_type", "start_date"));
    /** Nested {id, name} objects: kind, reply field, stored id field, kind named. */
    static final String[][] REFS = {{"hardware", "model", "model_id", "models"},
            {"hardware", "status_label", "status_id", "statuslabels"},
            {"hardware", "rtd_location", "rtd_location_id", "locations"},
            {"hardware", "location", "location_id", "locations"},
            {"models", "manufacturer", "manufacturer_id", "manufacturers"},
            {"models", "category", "category_id", "categories"},
            {"maintenances", "asset", "asset_id", "hardware"}, {"maintenances", "supplier", "supplier_id", "suppliers"}};
    /** Booleans (sent as 1/0): kind, reply field, stored field. */
    static final String[][] BOOLS = {{"categories", "has_eula", "use_default_eula"},
            {"categories", "require_acceptance", "require_acceptance"}, {"categories", "checkin_email", "checkin_email"},
            {"statuslabels", "show_in_nav", "show_in_nav"}, {"statuslabels", "default_label", "default_label"}};
    static final Map<String, String> TARGETS = Map.of("user", "users", "location", "locations", "asset", "hardware");
    static final List<String> PAGING = List.of("limit", "offset", "sort", "order");

    /** The key the config file hands out and every API request must bear. */
    public volatile String key;
    final Map<String, TreeMap<Integer, Map<String, String>>> data = new HashMap<>();
    final Map<String, Integer> lastId = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final HttpServer http;
    boolean log;

    AssetServer(int port, String key) throws IOException {
        this.key = key;
        for (String k : KINDS) data.put(k, new TreeMap<>());
        // Binds the loopback address only, so clients on other machines cannot reach it, unlike a
        // deployed server.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", x -> {
            try { handle(x); } finally { x.close(); }
        });
        http.start();
    }

    public static AssetServer start(int port, String key) throws IOException { return new AssetServer(port, key); }

    public static void main(String[] args) throws IOException {
        AssetServer s = start(Integer.parseInt(args[0]), args[1]);
        s.log = true;
        for (int i = 2; i < args.length; i++)
            s.seed(Files.exists(Path.of(args[i])) ? Files.readAllLines(Path.of(args[i])) : List.of(args[i]));
        System.out.println("Asset server stand-in on " + s.url() + " with key " + s.key);
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port(); }

    public void stop() { http.stop(0); }

    /** Adds seed lines ("KIND FIELDS"; blank lines and # comments skipped). */
    public synchronized void seed(List<String> lines) {
        for (String l : lines) {
            String[] kf = l.trim().split("\\s+", 2);
            if (!kf[0].isEmpty() && !kf[0].startsWith("#")) add(kf[0], kf.length > 1 ? kf[1] : "");
        }
    }

    /** Stores a record from form-encoded fields, unchecked; returns its id. */
    public synchronized int add(String kind, String fields) { return put(kind, form(fields)); }

    /** A record as the server answers it (nested maps), or null. */
    public synchronized Map<String, Object> get(String kind, int id) {
        return data.get(kind).containsKey(id) ? render(kind, id) : null;
    }

    /** All records of a kind, as answered. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> rows(String kind) {
        return (List<Map<String, Object>>) page(kind, Map.of("limit", "" + Integer.MAX_VALUE), r -> true).get("rows");
    }

    /** Serves bytes (an image, or a body of any kind) at a path, without a key. */
    public synchronized void file(String path, byte[] bytes) { files.put(path, bytes); }

    synchronized void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), method = x.getRequestMethod();
        Map<String, String> p = form(x.getRequestURI().getRawQuery());
        int code = 200;
        Object reply;
        try {
            p.putAll(form(new String(x.getRequestBody().readAllBytes(), UTF_8)));
            method = p.containsKey("_method") ? p.remove("_method")
                    : Objects.requireNonNullElse(x.getRequestHeaders().getFirst("X-HTTP-Method-Override"), method);
            if (files.containsKey(path)) {
                byte[] b = files.get(path);
                x.getResponseHeaders().set("Content-Type", Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(path), "application/octet-stream"));
                x.sendResponseHeaders(200, b.length);
                x.getResponseBody().write(b);
                return;
            }
            if (path.matches("/\\w*_config\\.php")) reply = obj("api_key", key); // the key file at the server's root
            else if (!path.startsWith("/api/v1/")) reply = null;
            else if (!("Bearer " + key).equals(x.getRequestHeaders().getFirst("Authorization"))) {
                code = 401;
                reply = error("Unauthorized.");
            } else reply = api(method, path.substring(8).split("/"), p);
            if (reply == null) {
                code = 404;
                reply = error("Not found.");
            }
        } catch (RuntimeException e) {
            code = 500;
            reply = error(String.valueOf(e));
        }
        String out = json(reply);
        if (log) System.out.println(method + " " + x.getRequestURI() + " " + p + " -> " + code + " " + out);
        byte[] b = out.getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json");
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
    }

    /** Answers /api/v1/{s...}; null for a request it does not serve. */
    Object api(String m, String[] s, Map<String, String> p) {
        String kind = s[0];
        TreeMap<Integer, Map<String, String>> t = data.get(kind);
        boolean get = m.equals("GET"), post = m.equals("POST");
        if (t == null || s.length > 3) return null;
        if (s.length > 1 && !s[1].matches("\\d+")) {
            String arg = s.length > 2 ? s[2] : "";
            if (!kind.equals("hardware")) return null;
            if (get && s[1].equals("bytag")) {
                Integer id = byTag(arg);
                return id == null ? error("Asset not found") : render(kind, id);
            }
            if (get && s[1].equals("byserial")) return page(kind, Map.of("serial", arg), r -> true);
            if (get && s[1].equals("audit") && arg.equals("due")) {
                String until = LocalDate.now().plusDays(30).toString();
                return page(kind, p, r -> !blank(r.get("next_audit_date")) && r.get("next_audit_date").compareTo(until) <= 0);
            }
            return post && s[1].equals("audit") && s.length == 2 ? audit(p) : null;
        }
        Integer id = s.length > 1 ? Integer.valueOf(s[1]) : null;
        Map<String, String> r = id == null ? null : t.get(id);
        if (id != null && r == null) return error(kind.equals("hardware") ? "Asset does not exist." : "Not found.");
        if (s.length == 3)
            return !post || !kind.equals("hardware") ? null
                    : s[2].equals("checkin") ? checkin(r, p) : s[2].equals("checkout") ? checkout(r, p) : null;
        if (id == null) return get ? page(kind, p, x -> true) : post ? save(kind, 0, Map.of(), p) : null;
        switch (m) {
            case "GET": return render(kind, id);
            case "PATCH": case "PUT": return save(kind, id, r, p);
            case "DELETE": t.remove(id); return ok("Deleted.", null);
            default: return null;
        }
    }

    Object save(String kind, int id, Map<String, String> old, Map<String, String> p) {
        Map<String, String> r = new LinkedHashMap<>(old);
        r.putAll(p);
        String bad = invalid(kind, id, r);
        if (bad != null) return error(bad);
        boolean created = id == 0;
        if (created) id = put(kind, r);
        else data.get(kind).put(id, r);
        return ok(created ? "Created." : "Updated.", render(kind, id));
    }

    String invalid(String kind, int id, Map<String, String> r) {
        if (kind.equals("hardware")) {
            if (ref("models", r.get("model_id")) == null) return "The model id field is required.";
            if (ref("statuslabels", r.get("status_id")) == null) return "The status id field is required.";
            if (blank(r.get("asset_tag"))) return "The asset tag field is required.";
            Integer other = byTag(r.get("asset_tag"));
            return other != null && other != id ? "The asset tag must be unique." : null;
        }
        String name = kind.equals("maintenances") ? "title" : "name";
        return blank(r.get(name)) ? "The " + name + " field is required." : null;
    }

    Object checkin(Map<String, String> r, Map<String, String> p) {
        if (r.remove("assigned_type") == null) return error("That asset is already checked in.");
        r.remove("assigned_id");
        if (!blank(p.get("location_id"))) r.put("location_id", p.get("location_id"));
        return ok("Asset checked in.", null);
    }

    Object checkout(Map<String, String> r, Map<String, String> p) {
        String type = p.getOrDefault("checkout_to_type", "user"), target = p.get("assigned_" + type);
        Map<String, String> label = ref("statuslabels", r.get("status_id"));
        String labelType = label == null ? null : label.get("type");
        if (r.get("assigned_type") != null || labelType != null && !labelType.equals("deployable"))
            return error("That asset is not available for checkout!");
        if (!TARGETS.containsKey(type) || ref(TARGETS.get(type), target) == null)
            return error("The " + type + " to check out to does not exist.");
        r.put("assigned_type", type);
        r.put("assigned_id", target);
        if (type.equals("location")) r.put("location_id", target);
        if (!blank(p.get("name"))) r.put("name", p.get("name"));
        return ok("Asset checked out.", null);
    }

    Object audit(Map<String, String> p) {
        Integer id = byTag(p.get("asset_tag"));
        if (id == null) return error("Asset not found");
        Map<String, String> r = data.get("hardware").get(id);
        String next = LocalDate.now().plusYears(1).toString();
        r.put("last_audit_date", LocalDate.now().toString());
        r.put("next_audit_date", next);
        return ok("Asset audited.", obj("asset_tag", r.get("asset_tag"), "next_audit_date", next));
    }

    /** {total, rows}: records kept by the test and equal to every non-paging parameter, sorted, then paged. */
    Map<String, Object> page(String kind, Map<String, String> p, Predicate<Map<String, String>> keep) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, String>> e : data.get(kind).entrySet()) {
            boolean match = keep.test(e.getValue());
            for (Map.Entry<String, String> f : p.entrySet())
                match &= PAGING.contains(f.getKey()) || f.getValue().equals(e.getValue().get(f.getKey()));
            if (match) rows.add(render(kind, e.getKey()));
        }
        if (p.containsKey("sort")) {
            Comparator<Map<String, Object>> c =
                    Comparator.comparing(o -> String.valueOf(o.get(p.get("sort"))), String.CASE_INSENSITIVE_ORDER);
            rows.sort("desc".equals(p.get("order")) ? c.reversed() : c);
        }
        int total = rows.size(), offset = Math.min(num(p.get("offset"), 0), total);
        int end = (int) Math.min((long) offset + num(p.get("limit"), 50), total);
        return obj("total", total, "rows", new ArrayList<>(rows.subList(offset, end)));
    }

    Map<String, Object> render(String kind, int id) {
        Map<String, String> r = data.get(kind).get(id);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", id);
        for (String f : FIELDS.getOrDefault(kind, List.of("name"))) o.put(f, r.get(f));
        o.putAll(r);
        for (String[] b : BOOLS) if (b[0].equals(kind)) o.put(b[1], List.of("1", "true").contains(String.valueOf(r.get(b[2]))));
        for (String[] f : REFS) if (f[0].equals(kind)) o.put(f[1], named(f[3], r.get(f[2])));
        for (String d : List.of("next_audit_date", "last_audit_date", "start_date"))
            if (o.containsKey(d)) o.put(d, blank(r.get(d)) ? null : obj("date", r.get(d), "formatted", r.get(d)));
        if (kind.equals("hardware")) {
            String type = r.get("assigned_type");
            Map<String, Object> to = type == null ? null : named(TARGETS.get(type), r.get("assigned_id"));
            if (to != null) to.put("type", type);
            o.put("assigned_to", to);
            @SuppressWarnings("unchecked") Map<String, Object> label = (Map<String, Object>) o.get("status_label");
            if (label != null) label.put("status_meta", to != null ? "deployed" : ref("statuslabels", r.get("status_id")).get("type"));
        }
        return o;
    }

    Map<String, Object> named(String kind, String id) {
        Map<String, String> r = ref(kind, id);
        return r == null ? null : obj("id", Integer.valueOf(id), "name", r.get("name"));
    }

    Map<String, String> ref(String kind, String id) {
        return id == null || !id.matches("\\d+") ? null : data.get(kind).get(Integer.valueOf(id));
    }

    Integer byTag(String tag) {
        for (Map.Entry<Integer, Map<String, String>> e : data.get("hardware").entrySet())
            if (e.getValue().get("asset_tag") != null && e.getValue().get("asset_tag").equals(tag)) return e.getKey();
        return null;
    }

    int put(String kind, Map<String, String> r) {
        int id = lastId.merge(kind, 1, Integer::sum);
        data.get(kind).put(id, r);
        return id;
    }

    static Map<String, Object> error(String message) { return obj("status", "error", "messages", message, "payload", null); }

    static Map<String, Object> ok(String message, Object payload) {
        return obj("status", "success", "messages", message, "payload", payload);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static boolean blank(String s) { return s == null || s.isEmpty(); }

    static int num(String s, int otherwise) { return s != null && s.matches("\\d{1,9}") ? Integer.parseInt(s) : otherwise; }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        return m;
    }

    static String dec(String s) { return URLDecoder.decode(s, UTF_8); }

    static String json(Object v) {
        if (v == null || v instanceof Number || v instanceof Boolean) return String.valueOf(v);
        if (v instanceof Map || v instanceof Collection) {
            boolean map = v instanceof Map;
            StringJoiner j = new StringJoiner(",", map ? "{" : "[", map ? "}" : "]");
            if (map) for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) j.add(json(e.getKey()) + ":" + json(e.getValue()));
            else for (Object o : (Collection<?>) v) j.add(json(o));
            return j.toString();
        }
        StringBuilder b = new StringBuilder("\"");
        for (char c : v.toString().toCharArray())
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return b.append('"').toString();
    }
}
