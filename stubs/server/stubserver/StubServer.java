// STAND-IN for the app platform's server, which cannot be reached here.
// A small working replacement on the plain JDK (com.sun.net.httpserver, no other dependency):
// every answer is computed from the request and one data file of site content (site.json),
// accounts, push tokens and pay orders live in memory. Protocol: one JSON object per answer,
// status header under "result" (success, message, title, actions, noRetry), payload keys equal
// the Java field names of the app's parser classes.
//
// Tests: StubServer s = StubServer.start(0); base URL = "http://localhost:" + s.port(); s.stop().
// Command line: java -cp <classes> stubserver.StubServer [port]   (default 8086, runs until killed)
//
// site.json is read from stubs/server/site.json (relative to the working directory or one of
// its parents), else from the class path (/site.json or /stubs/server/site.json).
// In site.json a string starting with "~/" is answered as an absolute URL on this server, and
// keys starting with "$" are server-side settings that are never sent.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {

    private final HttpServer http;
    private final Map<String, Object> site;
    private final String signKey;

    // state kept in memory
    private final Map<String, Account> byName = new HashMap<>();
    private final Map<String, Account> byLogin = new HashMap<>();
    private final Map<String, Account> byDevice = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Integer> shakeCounters = new HashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Map<String, String> lastQueries = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private int nextUser = 1;
    private int nextOrder = 1;

    private static final class Account {
        String userName;
        String password;
        String loginStr;
        String phone = "";
        String email = "";
    }

    private StubServer(int port, Map<String, Object> site) throws Exception {
        this.site = site;
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        this.signKey = Base64.getEncoder().encodeToString(g.generateKeyPair().getPublic().getEncoded());
        for (Object o : list(site.get("accounts"))) {
            Map<String, Object> a = map(o);
            newAccount(str(a.get("userName")), str(a.get("password")));
        }
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the stand-in on the given port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, map(Json.parse(readSite())));
        } catch (Exception e) {
            throw new IllegalStateException("stub server: " + e.getMessage(), e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The push token last bound by that device (apns/Bind), or null. */
    public synchronized String boundToken(String devId) {
        return tokens.get(devId);
    }

    /** The raw URL query of the last request to that endpoint (e.g. "/passport/userlogin"), or null. */
    public synchronized String lastQuery(String endpoint) {
        return lastQueries.get(endpoint);
    }

    /** The user a login string belongs to, or null. */
    public synchronized String userOf(String loginStr) {
        Account a = byLogin.get(loginStr);
        return a == null ? null : a.userName;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("stub server on http://localhost:" + s.port());
        Thread.currentThread().join();
    }

    private static String readSite() throws IOException {
        File dir = new File("").getAbsoluteFile();
        for (; dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/site.json");
            if (f.isFile()) {
                return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
        }
        for (String r : new String[] {"/site.json", "/stubs/server/site.json"}) {
            try (InputStream in = StubServer.class.getResourceAsStream(r)) {
                if (in != null) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        throw new IOException("site.json not found");
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String host = "http://" + (ex.getRequestHeaders().getFirst("Host") == null
                    ? "localhost:" + port() : ex.getRequestHeaders().getFirst("Host"));
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path, num(q.get("w"), 64), num(q.get("h"), 64)));
                return;
            }
            if (path.startsWith("/web/") || path.equals("/")) {
                // "/" is the site's start page, web page "index"
                Object html = map(site.get("web")).get(path.equals("/") ? "index" : path.substring(5).replaceAll("\\.html?$", ""));
                if (html == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8",
                            absolute(html, host).toString().getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (path.endsWith(".apk")) {
                Object file = map(site.get("files")).get(path.substring(1));
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/vnd.android.package-archive", str(file).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String name = path.replaceAll("\\.aspx$", "").toLowerCase();
            synchronized (this) {
                lastQueries.put(name, str(ex.getRequestURI().getRawQuery()));
            }
            readForm(ex, q);
            Map<String, Object> answer = answer(name, q, host);
            if (answer == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8",
                    Json.write(absolute(answer, host)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> answer(String name, Map<String, String> q, String host) {
        switch (name) {
            case "/content/home": return home();
            case "/content/list": return listPage(q);
            case "/content/page":
            case "/content/module":
            case "/content/form":
            case "/content/children": return page(q, host);
            case "/content/data": return dataPage(q, host);
            case "/content/submit": return submit(q);
            case "/content/newcheck": return newCheck(q);
            case "/content/share2aiidnew": return share(q);
            case "/utility/update": return update(q);
            case "/passport/userlogin": return login(q);
            case "/passport/userreg": return register(q);
            case "/passport/userregauto": return registerAuto(q);
            case "/passport/userpswedit": return passwordEdit(q);
            case "/passport/usernameedit": return nameEdit(q);
            case "/apns/bind": return bind(q);
            case "/pay/payget": return payGet(q);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- content

    private Map<String, Object> home() {
        Map<String, Object> home = map(Json.copy(site.get("home")));
        Map<String, Object> a = ok("");
        map(a.get("result")).put("title", str(site.get("title")));
        a.putAll(home);
        return a;
    }

    /** The page of the request: by ActionID, else SourceID, else ZID. */
    private Map<String, Object> findPage(Map<String, String> q) {
        Map<String, Object> pages = map(site.get("pages"));
        for (String k : new String[] {"ActionID", "SourceID", "ZID"}) {
            String id = q.get(k);
            if (id != null && pages.containsKey(id)) {
                return map(Json.copy(pages.get(id)));
            }
        }
        return null;
    }

    /** Header from the page's own "result" (title, actions, noRetry) plus success. */
    private static Map<String, Object> pageAnswer(Map<String, Object> page) {
        Map<String, Object> a = ok("");
        Map<String, Object> r = map(a.get("result"));
        if (page.get("result") != null) {
            r.putAll(map(page.get("result")));
        }
        for (Map.Entry<String, Object> e : page.entrySet()) {
            if (!e.getKey().startsWith("$") && !e.getKey().equals("result")) {
                a.put(e.getKey(), e.getValue());
            }
        }
        return a;
    }

    private Map<String, Object> notFound(Map<String, String> q) {
        return fail("页面不存在：" + q.getOrDefault("ActionID", ""));
    }

    private Map<String, Object> listPage(Map<String, String> q) {
        Map<String, Object> page = findPage(q);
        if (page == null) {
            return notFound(q);
        }
        String cat = q.get("CategoryID");
        if (cat != null && page.get("$categories") != null && map(page.get("$categories")).get(cat) != null) {
            page.putAll(map(map(page.get("$categories")).get(cat)));
        }
        Map<String, Object> gen = map(page.get("$generate"));
        if (!gen.isEmpty()) {
            List<Object> items = list(page.get(str(gen.get("into"))));
            for (int n = 1; n <= num(String.valueOf(gen.get("count")), 0); n++) {
                items.add(fill(Json.copy(gen.get("item")), n));
            }
            page.put(str(gen.get("into")), items);
        }
        String key = q.getOrDefault("Key", "");
        String field = list(page.get("photos")).isEmpty() ? "commodities" : "photos";
        List<Object> items = new ArrayList<>();
        for (Object o : list(page.get(field))) {
            if (key.isEmpty() || str(map(o).get("title")).contains(key)) {
                items.add(o);
            }
        }
        int pageNo = Math.max(1, num(q.get("PageNo"), 1));
        // The page size is the site's, as for detail pages; PageSize is not honoured, because the
        // app asks page 1 with PageSize 0 and a plain list's later pages with 50 (rows would be skipped).
        int size = num(String.valueOf(page.getOrDefault("$pageSize", site.get("pageSize"))), 10);
        int total = Math.max(1, (items.size() + size - 1) / size);
        List<Object> shown;
        if (Boolean.TRUE.equals(page.get("$shake"))) {
            // a shake answers one result, the next one on each shake
            String id = q.getOrDefault("ActionID", "");
            synchronized (this) {
                int n = shakeCounters.merge(id, 1, Integer::sum) - 1;
                shown = new ArrayList<>(items.isEmpty() ? items : items.subList(n % items.size(), n % items.size() + 1));
            }
            total = 1;
        } else {
            int from = Math.min(items.size(), (pageNo - 1) * size);
            shown = new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
        }
        page.put(field, shown);
        page.putIfAbsent("photos", new ArrayList<>());
        page.putIfAbsent("commodities", new ArrayList<>());
        page.putIfAbsent("headItems", new ArrayList<>());
        page.putIfAbsent("actionItems", new ArrayList<>());
        Map<String, Object> paging = new LinkedHashMap<>();
        paging.put("pageNo", (long) pageNo);
        paging.put("pageSize", (long) size);
        paging.put("totalPages", (long) total);
        paging.put("totalCount", (long) items.size());
        page.put("paging", paging);
        Map<String, Object> a = pageAnswer(page);
        if (shown.isEmpty() && str(map(a.get("result")).get("message")).isEmpty()) {
            // the app shows this message when a list or search has no rows and no message of its own
            map(a.get("result")).put("message", "没有找到相关内容");
        }
        return a;
    }

    private static Object fill(Object v, int n) {
        if (v instanceof String) {
            return ((String) v).replace("{n}", String.valueOf(n));
        }
        if (v instanceof Map) {
            Map<String, Object> m = map(v);
            m.replaceAll((k, x) -> fill(x, n));
        } else if (v instanceof List) {
            List<Object> l = list(v);
            l.replaceAll(x -> fill(x, n));
        }
        return v;
    }

    private Map<String, Object> page(Map<String, String> q, String host) {
        Map<String, Object> page = findPage(q);
        if (page == null) {
            return notFound(q);
        }
        String id = q.getOrDefault("ActionID", "");
        pagedLists(page, page, id, host);
        return pageAnswer(page);
    }

    /** Replaces each {"$list": name} inside the payload by the first page of that list. */
    private void pagedLists(Object node, Map<String, Object> page, String id, String host) {
        if (node instanceof Map) {
            Map<String, Object> m = map(node);
            for (Map.Entry<String, Object> e : m.entrySet()) {
                Object v = e.getValue();
                if (v instanceof Map && map(v).get("$list") != null) {
                    e.setValue(listSlice(page, id, str(map(v).get("$list")), 1, host));
                } else if (!e.getKey().startsWith("$")) {
                    pagedLists(v, page, id, host);
                }
            }
        } else if (node instanceof List) {
            for (Object o : list(node)) {
                pagedLists(o, page, id, host);
            }
        }
    }

    /** {items, next}; next is null on the last page, else {pageNo, url} of the next page. */
    private Map<String, Object> listSlice(Map<String, Object> page, String id, String listName, int pageNo,
            String host) {
        List<Object> all = list(map(page.get("$lists")).get(listName));
        int size = num(String.valueOf(page.getOrDefault("$pageSize", site.get("pageSize"))), 10);
        int from = Math.min(all.size(), (pageNo - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> slice = new LinkedHashMap<>();
        slice.put("items", new ArrayList<>(all.subList(from, to)));
        if (to < all.size()) {
            Map<String, Object> next = new LinkedHashMap<>();
            next.put("pageNo", (long) (pageNo + 1));
            next.put("list", listName);
            next.put("url", host + "/content/Data.aspx?ActionID=" + enc(id) + "&List=" + enc(listName)
                    + "&PageNo=" + (pageNo + 1));
            slice.put("next", next);
        } else {
            slice.put("next", null);
        }
        return slice;
    }

    /** Next page of one list of a detail page (the weibo comments / reposts). */
    private Map<String, Object> dataPage(Map<String, String> q, String host) {
        Map<String, Object> page = findPage(q);
        String listName = q.getOrDefault("List", "1");
        if (page == null || map(page.get("$lists")).get(listName) == null) {
            return notFound(q);
        }
        int pageNo = Math.max(1, num(q.get("PageNo"), 1));
        Map<String, Object> a = ok("");
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("page", listSlice(page, q.getOrDefault("ActionID", ""), listName, pageNo, host));
        a.put("detail", detail);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("pageNo", (long) pageNo);
        a.put("pageInfo", info);
        return a;
    }

    /**
     * A multipart POST's text parts are fields too, as the query's; its file parts are named under
     * "$files" with their size.
     */
    private static void readForm(HttpExchange ex, Map<String, String> q) throws IOException {
        String type = str(ex.getRequestHeaders().getFirst("Content-Type"));
        StringBuilder files = new StringBuilder();
        // Only multipart bodies are read here; unlike a full form reader, the fields of an
        // application/x-www-form-urlencoded body are not, so such a request's fields come from its
        // URL query alone.
        if (type.startsWith("multipart/form-data")) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int head = part.indexOf("\r\n\r\n");
                // Unlike a full multipart/form-data reader, a part counts as a file only when ";
                // filename=" follows its name directly, and the boundary is all header text after
                // boundary=.
                Matcher m = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part.substring(0, Math.max(head, 0)));
                if (!m.find()) {
                    continue;
                }
                String value = part.substring(head + 4, part.length() - 2);
                if (m.group(3) == null) {
                    q.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else {
                    // The body was read as ISO-8859-1, one character per byte, so the size given
                    // here is the file's byte count.
                    files.append("；").append(m.group(1)).append("：").append(m.group(3)).append("（").append(value.length()).append(" 字节）");
                }
            }
        }
        q.put("$files", files.toString());
    }

    /**
     * A form submit (action type 4): checks the page's required fields, answers its result; the
     * files it carried are named in the answer.
     */
    private Map<String, Object> submit(Map<String, String> q) {
        Map<String, Object> page = findPage(q);
        if (page == null) {
            return notFound(q);
        }
        Map<String, Object> spec = map(page.get("$submit"));
        for (Object f : list(spec.get("required"))) {
            if (q.getOrDefault(str(f), "").trim().isEmpty()) {
                return fail(str(spec.getOrDefault("failMessage", "请填写：" + f)));
            }
        }
        String msg = str(spec.get("message"));
        for (Map.Entry<String, String> e : q.entrySet()) {
            msg = msg.replace("{" + e.getKey() + "}", e.getValue());
        }
        Account a = account(q);
        msg = msg.replace("{user}", a == null ? "游客" : a.userName) + q.get("$files");
        Map<String, Object> ans = pageAnswer(page);
        map(ans.get("result")).put("message", msg);
        return ans;
    }

    private Map<String, Object> newCheck(Map<String, String> q) {
        long last = numL(q.get("LastID"), 0);
        Map<String, Object> newest = null;
        int count = 0;
        for (Object o : list(site.get("news"))) {
            Map<String, Object> n = map(o);
            long id = numL(String.valueOf(n.get("id")), 0);
            if (id > last) {
                count++;
                if (newest == null || id > numL(String.valueOf(newest.get("id")), 0)) {
                    newest = n;
                }
            }
        }
        Map<String, Object> a = ok("");
        a.put("lastId", newest == null ? String.valueOf(last) : String.valueOf(newest.get("id")));
        a.put("newCount", (long) count);
        a.put("content", newest == null ? "" : str(newest.get("content")));
        a.put("zhuiType", newest == null ? 0L : newest.get("zhuiType"));
        a.put("zhuiId", newest == null ? 0L : newest.get("zhuiId"));
        return a;
    }

    /** The share form (an ActionGroup) for the shared item and the chosen platform. */
    private Map<String, Object> share(Map<String, String> q) {
        Map<String, Object> share = map(Json.copy(site.get("share")));
        String type = q.getOrDefault("sharetype", "");
        Object platform = map(share.get("platforms")).get(type);
        if (platform == null) {
            return fail("不支持的分享方式：" + type);
        }
        String title = q.getOrDefault("title", "");
        String text = title + " " + q.getOrDefault("description", "");
        Map<String, Object> form = map(share.get("form"));
        Object filled = fillShare(form, str(platform), title, text.trim(), q.getOrDefault("imgurl", ""),
                "&ShareItem=" + enc(q.getOrDefault("ActionItem", "")) + "&sharetype=" + enc(type));
        Map<String, Object> a = ok("");
        map(a.get("result")).put("title", str(platform));
        a.putAll(map(filled));
        return a;
    }

    private static Object fillShare(Object v, String platform, String title, String text, String img, String params) {
        if (v instanceof String) {
            return ((String) v).replace("{platform}", platform).replace("{title}", title)
                    .replace("{text}", text).replace("{imgurl}", img).replace("{params}", params);
        }
        if (v instanceof Map) {
            map(v).replaceAll((k, x) -> fillShare(x, platform, title, text, img, params));
        } else if (v instanceof List) {
            list(v).replaceAll(x -> fillShare(x, platform, title, text, img, params));
        }
        return v;
    }

    private Map<String, Object> update(Map<String, String> q) {
        Map<String, Object> v = map(site.get("version"));
        String latest = str(v.get("versionName"));
        if (compareVersions(q.getOrDefault("Ver", ""), latest) >= 0) {
            return fail("当前已是最新版本（" + latest + "）");
        }
        Map<String, Object> a = ok("");
        a.put("versionName", latest);
        a.put("versionNotice", str(v.get("versionNotice")));
        a.put("downloadUrl", str(v.get("downloadUrl")));
        return a;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? num(x[k], 0) : 0;
            int r = k < y.length ? num(y[k], 0) : 0;
            if (p != r) {
                return Integer.compare(p, r);
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- accounts

    private synchronized Account newAccount(String name, String password) {
        Account a = new Account();
        a.userName = name;
        a.password = password;
        a.loginStr = "L" + (nextUser++) + "x" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        byName.put(name, a);
        byLogin.put(a.loginStr, a);
        return a;
    }

    private synchronized Account account(Map<String, String> q) {
        return byLogin.get(q.getOrDefault("LoginStr", ""));
    }

    private static Map<String, Object> loginAnswer(String message, Account a) {
        Map<String, Object> ans = ok(message);
        ans.put("loginStr", a.loginStr);
        ans.put("userName", a.userName);
        return ans;
    }

    private synchronized Map<String, Object> login(Map<String, String> q) {
        Account a = byName.get(q.getOrDefault("u", ""));
        if (a == null || !a.password.equals(q.getOrDefault("p", ""))) {
            return fail("用户名或密码错误");
        }
        return loginAnswer("登录成功", a);
    }

    private synchronized Map<String, Object> register(Map<String, String> q) {
        String name = q.getOrDefault("UserName", "").trim();
        String pwd = q.getOrDefault("PassWord", "");
        if (name.isEmpty() || pwd.isEmpty()) {
            return fail("用户名和密码不能为空");
        }
        if (byName.containsKey(name)) {
            return fail("用户名已存在");
        }
        Account a = newAccount(name, pwd);
        a.phone = q.getOrDefault("UserPhone", "");
        a.email = q.getOrDefault("UserEmail", "");
        return loginAnswer("注册成功", a);
    }

    /** One account per device (DevID); a device that registers again gets its account back. */
    private synchronized Map<String, Object> registerAuto(Map<String, String> q) {
        String dev = q.getOrDefault("DevID", "");
        Account a = dev.isEmpty() ? null : byDevice.get(dev);
        if (a == null) {
            String name;
            do {
                name = "user" + (100000 + RANDOM.nextInt(900000));
            } while (byName.containsKey(name));
            a = newAccount(name, String.valueOf(100000 + RANDOM.nextInt(900000)));
            if (!dev.isEmpty()) {
                byDevice.put(dev, a);
            }
        }
        Map<String, Object> ans = loginAnswer("注册成功", a);
        ans.put("password", a.password);
        return ans;
    }

    private synchronized Map<String, Object> passwordEdit(Map<String, String> q) {
        Account a = account(q);
        if (a == null) {
            return fail("请先登录");
        }
        if (!a.password.equals(q.getOrDefault("OldPassWord", ""))) {
            return fail("原密码错误");
        }
        String pwd = q.getOrDefault("NewPassWord", "");
        if (pwd.isEmpty()) {
            return fail("新密码不能为空");
        }
        a.password = pwd;
        return ok("密码已修改");
    }

    private synchronized Map<String, Object> nameEdit(Map<String, String> q) {
        Account a = account(q);
        if (a == null) {
            return fail("请先登录");
        }
        if (!a.password.equals(q.getOrDefault("PassWord", ""))) {
            return fail("密码错误");
        }
        String name = q.getOrDefault("NewUserName", "").trim();
        if (name.isEmpty()) {
            return fail("新用户名不能为空");
        }
        if (byName.containsKey(name) && byName.get(name) != a) {
            return fail("用户名已存在");
        }
        byName.remove(a.userName);
        a.userName = name;
        byName.put(name, a);
        return loginAnswer("用户名已修改", a);
    }

    private synchronized Map<String, Object> bind(Map<String, String> q) {
        String token = q.getOrDefault("TOKEN", "");
        if (token.isEmpty()) {
            return fail("TOKEN 为空");
        }
        tokens.put(q.getOrDefault("DevID", ""), token);
        return ok("");
    }

    // ---------------------------------------------------------------- pay

    /** Makes an order for the pay item; nothing is ever paid here. */
    private synchronized Map<String, Object> payGet(Map<String, String> q) {
        Map<String, Object> item = map(map(site.get("pay")).get(q.getOrDefault("ActionID", "")));
        if (item.isEmpty()) {
            return fail("商品不存在");
        }
        String no = String.format("STUB%08d", nextOrder++);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNo", no);
        order.put("subject", str(item.get("subject")));
        order.put("price", str(item.get("price")));
        order.put("payType", q.getOrDefault("PayType", ""));
        order.put("paid", Boolean.FALSE);
        orders.put(no, order);
        Map<String, Object> a = ok("");
        a.put("orderInfo", "partner=\"stub\"&seller=\"stub\"&out_trade_no=\"" + no + "\"&subject=\""
                + str(item.get("subject")) + "\"&body=\"" + str(item.get("body")) + "\"&total_fee=\""
                + str(item.get("price")) + "\"&pay_type=\"" + q.getOrDefault("PayType", "") + "\"");
        a.put("signKey", signKey);
        return a;
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> ok(String message) {
        return header(true, message);
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> a = header(false, message);
        map(a.get("result")).put("title", message);
        return a;
    }

    private static Map<String, Object> header(boolean success, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", success);
        r.put("message", message);
        r.put("title", "");
        r.put("actions", new ArrayList<>());
        r.put("noRetry", false);
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("result", r);
        return a;
    }

    /** Strings starting with "~/" become absolute URLs on this server. */
    private static Object absolute(Object v, String host) {
        if (v instanceof String) {
            String s = (String) v;
            return s.startsWith("~/") ? host + s.substring(1) : s.replace("\"~/", "\"" + host + "/");
        }
        if (v instanceof Map) {
            map(v).replaceAll((k, x) -> absolute(x, host));
        } else if (v instanceof List) {
            list(v).replaceAll(x -> absolute(x, host));
        }
        return v;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String part : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            if (!v.isEmpty() || !q.containsKey(dec(k))) {
                q.put(dec(k), dec(v)); // an empty repeat (e.g. "&Key=" after the action's own "&Key=x") keeps the value
            }
        }
        return q;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    static int num(String s, int dflt) {
        return (int) numL(s, dflt);
    }

    static long numL(String s, long dflt) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** A solid-colour PNG; the colour comes from the image's path. */
    private static byte[] png(String path, int w, int h) throws IOException {
        w = Math.max(1, Math.min(w, 1024));
        h = Math.max(1, Math.min(h, 1024));
        int rgb = path.hashCode() & 0xffffff | 0x404040;
        byte[] raw = new byte[(w * 3 + 1) * h];
        for (int y = 0; y < h; y++) {
            int row = y * (w * 3 + 1);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[] {(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8),
                (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
