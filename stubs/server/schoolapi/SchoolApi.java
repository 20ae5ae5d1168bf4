/*
 * Stand-in for the school API server, which cannot be had here. A small HTTP server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1:8088 with its state in memory, loaded from stubs/server/seed.json
 * (or the file given as the first argument), with the seed's pictures from the files/ folder beside it,
 * served under /files/ like uploads. Every answer is computed from that state, and the requests
 * change it. Answers are {"code":..,"msg":"success","data":..}; a failure carries its reason in msg.
 * Run alone: java stubs/server/schoolapi/SchoolApi.java [seed.json]. See README.md.
 */
package schoolapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each request is handled under the instance's lock: a path under /files/ returns the stored bytes
 * or an empty 404, a multipart body goes to upload, and any other request merges its query and
 * form parameters and is dispatched by path in answer. Look-ups and parameter checks throw
 * IllegalArgumentException with a reason, which handle turns into a code 1 answer carrying that
 * reason. One counter, set to 1000 by reset, numbers uploaded files, comments and class categories
 * alike. Assessment scores and domain comments are kept per child inside each assessment; an
 * unscored item counts 0 and a score of 3 counts as done.
 */
public class SchoolApi {

    public static final int PORT = 8088;
    /** Host the stand-in names in the urls it hands out; the hosts file maps it to this machine. */
    public static final String FILE_HOST = "http://api.example:" + PORT + "/files/";
    private static final String[] DOMAINS = {"", "健康", "语言", "社会", "科学", "艺术"};

    private static SchoolApi running;

    private final Path seedFile;
    /** The whole state: the seed's lists and maps, changed in place by the requests. */
    public Map<String, Object> state;
    public final Map<String, byte[]> files = new HashMap<>();
    private int nextId;

    public SchoolApi(Path seedFile) throws IOException {
        this.seedFile = seedFile;
        reset();
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args.length > 0 ? args[0] : "stubs/server/seed.json"));
        System.out.println("school API stand-in on http://127.0.0.1:" + PORT + "/");
    }

    /** Starts the server once for this JVM and returns it. */
    public static synchronized SchoolApi start(Path seedFile) throws IOException {
        if (running == null) {
            SchoolApi api = new SchoolApi(seedFile);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", api::handle);
            server.start();
            running = api;
        }
        return running;
    }

    /** Back to the seed file's state. */
    public synchronized void reset() throws IOException {
        state = Json.object(Json.parse(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)));
        files.clear();
        try (DirectoryStream<Path> images = Files.newDirectoryStream(seedFile.resolveSibling("files"))) {
            for (Path image : images) {
                files.put(image.getFileName().toString(), Files.readAllBytes(image));
            }
        }
        nextId = 1000;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            // the request line's own text: a path starting "//" would read as a host in URI.getPath()
            String path = exchange.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
            byte[] input = exchange.getRequestBody().readAllBytes();
            synchronized (this) {
                if (path.startsWith("/files/")) {
                    body = files.get(path.substring("/files/".length()));
                    type = "application/octet-stream";
                    if (body == null) {
                        body = new byte[0];
                        status = 404;
                    }
                } else {
                    Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
                    String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                    if (contentType.startsWith("multipart/form-data")) {
                        body = Json.write(upload(input, contentType)).getBytes(StandardCharsets.UTF_8);
                    } else {
                        params.putAll(query(new String(input, StandardCharsets.UTF_8)));
                        body = Json.write(answer(path, params)).getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
        } catch (RuntimeException e) {
            body = Json.write(fail(String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    // ---------------------------------------------------------------- answers

    Map<String, Object> answer(String path, Map<String, String> p) {
        switch (path) {
            case "/api/app/complain":
                return complain(p);
            case "/api/app/getClassinfo":
                return ok(classInfo(klass(p.get("classid"))));
            case "/api/app/modClassBookConfig":
                return bookConfig(p);
            case "/api/app/getReplayinfo":
                return replayInfo(p);
            case "/api/app/getObservationInfo":
                return ok(Json.map("observation", observationInfo(observation(p.get("obserid")))));
            case "/api/app/deleteObservation":
                list("observations").remove(observation(p.get("obserid")));
                return ok("");
            case "/api/app/modifyObservation":
                return modifyObservation(p);
            case "/api/photocomment/getPhotocommentByParam":
                return comments(p);
            case "/api/photocomment/addPhotocomment":
                return addComment(p);
            case "/api/photocomment/modPhotocomment":
                return modComment(p);
            case "/api/photocomment/delPhotocomment":
                list("photocomments").remove(comment(p.get("photocommentid")));
                return ok("");
            case "/api/assess/getAssesscategory":
                return ok(Json.map("categorylist", categories(p.get("classid"), null)));
            case "/api/assess/addAssessCategory":
                return addCategory(p);
            case "/api/assess/delAssessCategory":
                return delCategory(p);
            case "/api/assess/getUsedAssessCategory":
                return usedCategories(p);
            case "/api/assess/getAssessInfo":
                return ok(assessInfo(assessment(p.get("assessid"))));
            case "/api/assess/modAssess":
                return modAssess(p);
            case "/api/assess/delAssess":
                list("assessments").remove(assessment(p.get("assessid")));
                return ok("");
            case "/api/assess/getChildrenAssessInfo":
                return childAssessInfo(p);
            case "/api/assess/modAssessScore":
                return modScore(p);
            default:
                return fail("接口不存在");
        }
    }

    private Map<String, Object> complain(Map<String, String> p) {
        require(p, "userid", "content");
        list("complaints").add(Json.map("userid", p.get("userid"), "content", p.get("content")));
        return ok("");
    }

    private Map<String, Object> classInfo(Map<String, Object> klass) {
        Map<String, Object> data = new LinkedHashMap<>(klass);
        data.put("childrenlist", data.remove("children"));
        return data;
    }

    private Map<String, Object> bookConfig(Map<String, String> p) {
        Map<String, Object> klass = klass(p.get("classid"));
        String title = require(p, "booklaoshiji");
        String count = require(p, "bookblankcount");
        if (hasEmoji(title) || hasEmoji(count)) {
            Map<String, Object> answer = fail("暂不支持表情图");
            answer.put("code", "1001");
            return answer;
        }
        if (!count.matches("\\d+")) {
            return fail("空白页数量须为数字");
        }
        klass.put("booklaoshiji", title);
        klass.put("bookblankcount", count);
        return ok("");
    }

    private static boolean hasEmoji(String s) {
        return s.codePoints().anyMatch(c -> c >= 0x1F000 || (c >= 0x2600 && c <= 0x27BF));
    }

    private Map<String, Object> replayInfo(Map<String, String> p) {
        Map<String, Object> replay = find(list("replays"), "replayid", p.get("replayid"));
        if (replay == null) {
            return fail("活动不存在");
        }
        Map<String, List<Object>> byChild = new LinkedHashMap<>();
        for (Object o : (List<?>) replay.get("photo")) {
            Map<String, Object> photo = Json.object(o);
            for (Object child : (List<?>) photo.get("collectchildrenidlist")) {
                byChild.computeIfAbsent(String.valueOf(child), k -> new ArrayList<>()).add(photo.get("fileid"));
            }
        }
        List<Object> child2photos = new ArrayList<>();
        byChild.forEach((child, ids) -> child2photos.add(Json.map("childid", child, "fileids", ids)));
        Map<String, Object> data = new LinkedHashMap<>(replay);
        data.put("child2photos", child2photos);
        if (((List<?>) data.get("video")).isEmpty()) {
            data.remove("video"); // the app reads a replay without video by its missing field
        }
        return ok(data);
    }

    private Map<String, Object> observationInfo(Map<String, Object> observation) {
        Map<String, Object> info = new LinkedHashMap<>(observation);
        Map<String, Object> klass = klass(String.valueOf(observation.get("classid")));
        info.put("className", klass.get("classname"));
        info.put("userName", Json.object(state.get("teacher")).get("name"));
        info.put("userPhoto", Json.object(state.get("teacher")).get("photo"));
        List<Object> childs = new ArrayList<>();
        for (Object o : (List<?>) observation.get("childs")) {
            Map<String, Object> c = new LinkedHashMap<>(Json.object(o));
            Map<String, Object> child = child(klass, String.valueOf(c.get("childid")));
            c.put("name", child.get("name"));
            c.put("gender", child.get("sex"));
            childs.add(c);
        }
        info.put("childs", childs);
        return info;
    }

    private Map<String, Object> modifyObservation(Map<String, String> p) {
        Map<String, Object> observation = observation(p.get("obserid"));
        String place = require(p, "place");
        String time = require(p, "observerTime");
        Map<String, Object> klass = klass(require(p, "classid"));
        Map<String, Object> old = new HashMap<>();
        for (Object o : (List<?>) observation.get("childs")) {
            old.put(String.valueOf(Json.object(o).get("childid")), o);
        }
        List<Object> childs = new ArrayList<>();
        for (String id : ids(require(p, "childids"))) {
            child(klass, id);
            childs.add(old.containsKey(id) ? old.get(id) : Json.map("childid", id, "age", "", "measure", "", "proposal", ""));
        }
        if (childs.isEmpty()) {
            return fail("请选择观察对象");
        }
        observation.put("place", place);
        observation.put("observerTime", time);
        observation.put("childs", childs);
        return ok("");
    }

    private Map<String, Object> comments(Map<String, String> p) {
        List<Object> found = new ArrayList<>();
        for (Object o : list("photocomments")) {
            Map<String, Object> c = Json.object(o);
            boolean match = true;
            for (String key : new String[]{"replayid", "userid", "fileid", "childid"}) {
                if (p.containsKey(key) && !p.get(key).equals(String.valueOf(c.get(key)))) {
                    match = false;
                }
            }
            if (match) {
                Map<String, Object> answer = new LinkedHashMap<>(c);
                String sound = String.valueOf(c.get("soundfileid"));
                answer.put("soundfileurl", sound.isEmpty() ? "" : FILE_HOST + sound);
                found.add(answer);
            }
        }
        return ok(Json.map("photocommentlist", found));
    }

    private Map<String, Object> addComment(Map<String, String> p) {
        require(p, "replayid", "userid", "childid", "fileid");
        if (p.get("content").isEmpty()) {
            return fail("请输入点评内容");
        }
        Map<String, Object> c = Json.map("id", String.valueOf(nextId++));
        for (String key : new String[]{"replayid", "userid", "childid", "fileid", "content"}) {
            c.put(key, p.get(key));
        }
        c.put("soundfileid", sound(p.get("soundfileid")));
        list("photocomments").add(c);
        return ok(Json.map("photocommentid", c.get("id")));
    }

    private Map<String, Object> modComment(Map<String, String> p) {
        Map<String, Object> c = comment(p.get("photocommentid"));
        c.put("content", require(p, "content"));
        c.put("soundfileid", sound(p.get("soundfileid")));
        return ok("");
    }

    /** "" and "0" mean no voice; any other id must be an uploaded file. */
    private String sound(String id) {
        if (id == null || id.isEmpty() || id.equals("0")) {
            return "";
        }
        if (!files.containsKey(id)) {
            throw new IllegalArgumentException("文件不存在");
        }
        return id;
    }

    private Map<String, Object> upload(byte[] input, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(input, StandardCharsets.ISO_8859_1);
        for (String part : text.split(boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"file\"")) {
                continue;
            }
            String content = part.substring(headerEnd + 4, part.length() - 2);
            String id = String.valueOf(nextId++);
            files.put(id, content.getBytes(StandardCharsets.ISO_8859_1));
            Map<String, Object> answer = ok("");
            answer.put("url", FILE_HOST + id);
            answer.put("fileid", id);
            return answer;
        }
        Map<String, Object> answer = fail("没有文件");
        answer.put("code", "1");
        return answer;
    }

    /** The five domains with the system items and the class's own; only ids in chosen when given. */
    private List<Object> categories(String classid, Set<String> chosen) {
        List<Object> domains = new ArrayList<>();
        for (int d = 1; d <= 5; d++) {
            List<Object> sublist = new ArrayList<>();
            for (Object o : list("categories")) {
                Map<String, Object> item = Json.object(o);
                boolean own = "1".equals(item.get("categorytype"));
                if (String.valueOf(d).equals(item.get("pid")) && (!own || item.get("classid").equals(classid))
                        && (chosen == null || chosen.contains(String.valueOf(item.get("id"))))) {
                    sublist.add(Json.map("id", item.get("id"), "name", item.get("name"), "content", item.get("content"),
                            "categorytype", item.get("categorytype")));
                }
            }
            domains.add(Json.map("id", String.valueOf(d), "name", DOMAINS[d], "sublist", sublist));
        }
        return domains;
    }

    private Map<String, Object> addCategory(Map<String, String> p) {
        String pid = require(p, "pid");
        if (!pid.matches("[1-5]")) {
            return fail("领域不存在");
        }
        klass(p.get("classid"));
        Map<String, Object> item = Json.map("id", String.valueOf(nextId++), "pid", pid, "name", require(p, "name"),
                "content", require(p, "content"), "categorytype", "1", "classid", p.get("classid"));
        list("categories").add(item);
        return ok(Json.map("assesscategoryid", item.get("id")));
    }

    private Map<String, Object> delCategory(Map<String, String> p) {
        Map<String, Object> item = find(list("categories"), "id", p.get("assesscategoryid"));
        if (item == null || !"1".equals(item.get("categorytype")) || !item.get("classid").equals(p.get("classid"))) {
            return fail("评估项不存在");
        }
        list("categories").remove(item);
        for (Object o : list("assessments")) {
            ((List<?>) Json.object(o).get("categoryids")).remove(item.get("id"));
        }
        return ok("");
    }

    private Map<String, Object> usedCategories(Map<String, String> p) {
        Set<Object> used = new LinkedHashSet<>();
        for (Object o : list("assessments")) {
            Map<String, Object> a = Json.object(o);
            if (a.get("classid").equals(p.get("classid")) && a.get("termid").equals(p.get("termid"))) {
                used.addAll((List<?>) a.get("categoryids"));
            }
        }
        return ok(Json.map("categoryids", new ArrayList<>(used)));
    }

    private Map<String, Object> assessInfo(Map<String, Object> a) {
        String classid = String.valueOf(a.get("classid"));
        Set<String> chosen = new LinkedHashSet<>(strings(a.get("categoryids")));
        List<Object> children = new ArrayList<>();
        for (Object o : (List<?>) klass(classid).get("children")) {
            Map<String, Object> child = Json.object(o);
            Map<String, Object> scores = scores(a, String.valueOf(child.get("childrenid")));
            long notDone = chosen.stream().filter(id -> score(scores, id) != 3).count();
            children.add(Json.map("childrenid", child.get("childrenid"), "name", child.get("name"),
                    "sex", child.get("sex"), "photo", child.get("photo"), "notdoneCount", String.valueOf(notDone)));
        }
        return Json.map("assessid", a.get("assessid"), "collectflag", a.get("collectflag"),
                "assessdeflist", categories(classid, chosen), "childrenlist", children);
    }

    private Map<String, Object> modAssess(Map<String, String> p) {
        Map<String, Object> a = assessment(p.get("assessid"));
        List<String> ids = ids(require(p, "categoryids"));
        for (String id : ids) {
            if (find(list("categories"), "id", id) == null) {
                return fail("评估项不存在");
            }
        }
        Set<String> chosen = new LinkedHashSet<>();
        if (!"1".equals(require(p, "delcatflag"))) {
            chosen.addAll(strings(a.get("categoryids")));
        }
        chosen.addAll(ids);
        if (chosen.isEmpty()) {
            return fail("至少保留一项评星内容");
        }
        a.put("categoryids", new ArrayList<Object>(chosen));
        a.put("collectflag", require(p, "collectflag"));
        return ok("");
    }

    private Map<String, Object> childAssessInfo(Map<String, String> p) {
        Map<String, Object> a = assessment(p.get("assessid"));
        String childid = p.get("childrenid");
        child(klass(String.valueOf(a.get("classid"))), childid);
        Map<String, Object> scores = scores(a, childid);
        Map<String, Object> comments = Json.object(Json.object(a.get("comments")).computeIfAbsent(childid, k -> new LinkedHashMap<>()));
        List<Object> domains = categories(String.valueOf(a.get("classid")), new LinkedHashSet<>(strings(a.get("categoryids"))));
        StringBuilder auto = new StringBuilder();
        for (Object o : domains) {
            Map<String, Object> domain = Json.object(o);
            List<?> sublist = (List<?>) domain.get("sublist");
            int done = 0;
            for (Object s : sublist) {
                Map<String, Object> item = Json.object(s);
                int score = score(scores, String.valueOf(item.get("id")));
                if (score > 0) { // an item not yet scored is sent without a score
                    item.put("score", String.valueOf(score));
                }
                done += score == 3 ? 1 : 0;
            }
            domain.put("comments", comments.getOrDefault(domain.get("id"), ""));
            if (!sublist.isEmpty()) {
                auto.append(auto.length() == 0 ? "" : "；").append(domain.get("name")).append("领域达成")
                        .append(done).append('/').append(sublist.size()).append("项")
                        .append(done == sublist.size() ? "，表现很好" : "，还需进步");
            }
        }
        return ok(Json.map("assessdeflist", domains, "assesssummary", comments.getOrDefault("0", ""),
                "assesssummary_auto", auto.length() == 0 ? "" : auto + "。"));
    }

    private Map<String, Object> modScore(Map<String, String> p) {
        Map<String, Object> a = assessment(p.get("assessid"));
        String childid = require(p, "childrenid");
        child(klass(String.valueOf(a.get("classid"))), childid);
        String categoryid = require(p, "categoryid");
        if (p.containsKey("score")) {
            if (!p.get("score").matches("[1-3]") || !strings(a.get("categoryids")).contains(categoryid)) {
                return fail("评分失败");
            }
            scores(a, childid).put(categoryid, Long.parseLong(p.get("score")));
        } else {
            if (!categoryid.matches("[0-5]")) {
                return fail("领域不存在");
            }
            Json.object(Json.object(a.get("comments")).computeIfAbsent(childid, k -> new LinkedHashMap<>()))
                    .put(categoryid, require(p, "comments"));
        }
        return ok("");
    }

    // ---------------------------------------------------------------- state look-ups

    @SuppressWarnings("unchecked")
    public List<Object> list(String name) {
        return (List<Object>) state.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public static Map<String, Object> find(List<Object> list, String key, String value) {
        for (Object o : list) {
            if (String.valueOf(Json.object(o).get(key)).equals(value)) {
                return Json.object(o);
            }
        }
        return null;
    }

    private Map<String, Object> klass(String classid) {
        return must(find(list("classes"), "classid", classid), "班级不存在");
    }

    private static Map<String, Object> child(Map<String, Object> klass, String childid) {
        @SuppressWarnings("unchecked")
        List<Object> children = (List<Object>) klass.get("children");
        return must(find(children, "childrenid", childid), "幼儿不存在");
    }

    private Map<String, Object> observation(String id) {
        return must(find(list("observations"), "obserid", id), "观察记录不存在");
    }

    private Map<String, Object> comment(String id) {
        return must(find(list("photocomments"), "id", id), "点评不存在");
    }

    public Map<String, Object> assessment(String id) {
        return must(find(list("assessments"), "assessid", id), "评星不存在");
    }

    private static Map<String, Object> scores(Map<String, Object> a, String childid) {
        return Json.object(Json.object(a.get("scores")).computeIfAbsent(childid, k -> new LinkedHashMap<>()));
    }

    /** An item not yet scored counts 0. */
    private static int score(Map<String, Object> scores, String id) {
        Object s = scores.get(id);
        return s == null ? 0 : ((Number) s).intValue();
    }

    private static Map<String, Object> must(Map<String, Object> found, String reason) {
        if (found == null) {
            throw new IllegalArgumentException(reason);
        }
        return found;
    }

    private static String require(Map<String, String> p, String... keys) {
        for (String key : keys) {
            if (p.get(key) == null) {
                throw new IllegalArgumentException("缺少参数" + key);
            }
        }
        return p.get(keys[0]);
    }

    /** Comma separated ids; empty pieces are skipped. */
    private static List<String> ids(String s) {
        List<String> ids = new ArrayList<>();
        for (String id : s.split(",")) {
            if (!id.trim().isEmpty() && !ids.contains(id.trim())) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static List<String> strings(Object list) {
        List<String> strings = new ArrayList<>();
        for (Object o : (List<?>) list) {
            strings.add(String.valueOf(o));
        }
        return strings;
    }

    private static Map<String, Object> ok(Object data) {
        return Json.map("code", "0", "msg", "success", "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return Json.map("code", "1", "msg", msg, "data", "");
    }

    /** Just enough JSON for the seed file and the answers. */
    public static final class Json {

        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        public static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.i != text.length()) {
                throw new IllegalArgumentException("JSON: trailing text at " + json.i);
            }
            return value;
        }

        @SuppressWarnings("unchecked")
        public static Map<String, Object> object(Object o) {
            return (Map<String, Object>) o;
        }

        public static Map<String, Object> map(Object... pairs) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (int k = 0; k < pairs.length; k += 2) {
                map.put((String) pairs[k], pairs[k + 1]);
            }
            return map;
        }

        public static String write(Object o) {
            StringBuilder out = new StringBuilder();
            write(o, out);
            return out.toString();
        }

        private static void write(Object o, StringBuilder out) {
            if (o instanceof Map) {
                out.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    out.append(sep);
                    write(String.valueOf(e.getKey()), out);
                    out.append(':');
                    write(e.getValue(), out);
                    sep = ",";
                }
                out.append('}');
            } else if (o instanceof List) {
                out.append('[');
                String sep = "";
                for (Object item : (List<?>) o) {
                    out.append(sep);
                    write(item, out);
                    sep = ",";
                }
                out.append(']');
            } else if (o instanceof String) {
                out.append('"');
                for (char c : ((String) o).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            } else {
                out.append(o);
            }
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') {
                    throw new IllegalArgumentException("JSON: '}' expected at " + (i - 1));
                }
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                do {
                    list.add(value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') {
                    throw new IllegalArgumentException("JSON: ']' expected at " + (i - 1));
                }
                return list;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String number = s.substring(start, i);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("JSON: value expected at " + start);
            }
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': out.append('\n'); break;
                        case 't': out.append('\t'); break;
                        case 'r': out.append('\r'); break;
                        case 'b': out.append('\b'); break;
                        case 'f': out.append('\f'); break;
                        case 'u': out.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: out.append(e);
                    }
                } else {
                    out.append(c);
                }
            }
            i++;
            return out.toString();
        }

        private void expect(char c) {
            if (s.charAt(i) != c) {
                throw new IllegalArgumentException("JSON: '" + c + "' expected at " + i);
            }
            i++;
        }
    }
}
