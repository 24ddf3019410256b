/*
 * Stand-in for the publisher's content and sign-in server: every host the service requests name
 * (the service roots, the publisher, the teacher-guide service, the endpoint lookup). Answers are
 * computed from the request and the data file (stubs/server/data.json); it routes on the URL path
 * alone, whatever root precedes it. Computed: sign-in, sessions (fetch, delete), token validate and
 * refresh, password change and reset, the shelf, category pages, book details and search by id,
 * title search, collection pages, download, UGC and bookshelf-state save and fetch, teacher ISBN
 * lists, redeem, teacher-guide access, endpoint lookup. Every other path answers responseCode 200
 * with what the request sent echoed back. State (device sessions, tokens, passwords, shelves, saved
 * UGC and shelf states) lives in memory.
 * An error is {"responseCode", "responseMsg", "invalidFields": {field: code}}, HTTP status =
 * responseCode. Start: main(port, data file); port 0 picks a free port.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {

    /** One incoming request. */
    static class Call {
        String method, path, body;
        Map<String, String> query = new HashMap<>();
        HttpExchange exchange;

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A query parameter, else a field of the JSON body. */
        String input(String name) {
            if (query.containsKey(name)) return query.get(name);
            JSONObject json = json();
            return json != null && json.has(name) ? json.optString(name) : null;
        }

        JSONObject json() {
            try {
                return new JSONObject(body);
            } catch (JSONException e) {
                return null;
            }
        }
    }

    /** An answer: HTTP status, content type and bytes. */
    static class Answer {
        final int status;
        final String type;
        final byte[] bytes;

        Answer(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    interface Handler {
        Answer handle(Call call, Matcher path) throws Exception;
    }

    private final Map<Pattern, Handler> routes = new LinkedHashMap<>();
    private final JSONObject data;
    /** token -> {"user": userName, "deviceId": device or absent} */
    private final Map<String, JSONObject> tokens = new HashMap<>();
    /** "ugc/<userID>/<bookID>" or "shelf/<userName>" -> what was saved */
    private final Map<String, JSONObject> saved = new HashMap<>();
    private final HttpServer http;

    private ContentServer(int port, File dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        // service adapter routes, first because they narrow routes below: the fetch-by-id template
        // (SERVICE_ELASTIC_SEARCH_FETCH_BOOK_BY_BOOKID, ".../Android/book/details?bookID=") names no
        // type; it asks for a BOOK. It is a search: an id that matches no book gives an empty list
        route("/services/api/reader/distribution/[^/]+/Android/book/details$", (call, m) -> {
            call.query.putIfAbsent("type", "BOOK");
            return bookSearch(call, m);
        });
        // the routing table: a path pattern (found at the end of the path) and its handler
        route("/services/api/reader/user/[^/]+/ANDROID/authenticateUser$", this::signIn);
        route("/services/api/reader/user/[^/]+/Android/fetchSession$", this::sessions);
        route("/services/api/reader/user/deleteSession$", this::deleteSession);
        route("/services/api/reader/user/[^/]+/ANDROID/changePassword$", this::changePassword);
        route("/services/api/reader/user/[^/]+/ANDROID/resetPassword$", this::resetPassword);
        route("/ext/api/user/[^/]+/ANDROID/validateUserToken$", this::refreshToken);
        route("/services/api/reader/user/[^/]+/ANDROID/validateUserToken$", this::validateToken);
        route("/services/api/reader/distribution/[^/]+/ANDROID/fetchBookList$", this::bookList);
        route("/services/api/reader/books/[^/]+/ANDROID/books/v2/categoryBookList$", this::categoryPage);
        route("(?i)/services/api/reader/distribution/[^/]+/android/book/details$", this::bookDetails);
        route("/backend-micro-bookshelf-readv1/elastic/bookshelf/search/v5$", this::titleSearch);
        route("/services/api/reader/books/[^/]+/ANDROID/books/fetchCategoriesCollectionsBooks$", this::collectionPage);
        route("/services/api/reader/ugc/[^/]+/ANDROID/saveUGC$", this::saveUgc);
        route("/services/api/reader/ugc/[^/]+/ANDROID/([^/]+)/([^/]+)/fetchUGC$", this::fetchUgc);
        route("/services/api/reader/distribution/[^/]+/ANDROID/bookshelfStateData$", this::shelfState);
        route("/services/api/reader/distribution/[^/]+/[^/]+/(\\d+)/downloadBook$", this::download);
        route("/tg/teacher/fetch$", this::teacherList);
        route("/tg/user/redeem-isbn$", this::redeem);
        route("/tgallowed/user/([^/]+)$", this::tgAllowed);
        route("/prod-(eu|us)/endpoint$", this::endpoints);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static ContentServer start(int port, File dataFile) throws IOException, JSONException {
        return new ContentServer(port, dataFile);
    }

    public static void main(String[] args) throws IOException, JSONException {
        ContentServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("content stand-in on port " + server.getPort());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void route(String pattern, Handler handler) {
        routes.put(Pattern.compile(pattern), handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            Call call = new Call();
            call.exchange = exchange;
            call.method = exchange.getRequestMethod();
            call.path = exchange.getRequestURI().getRawPath();
            call.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                call.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            answer = null;
            for (Map.Entry<Pattern, Handler> route : routes.entrySet()) {
                Matcher m = route.getKey().matcher(call.path);
                if (m.find()) {
                    answer = route.getValue().handle(call, m);
                    break;
                }
            }
            if (answer == null) answer = echo(call);
        } catch (Exception e) {
            answer = error(500, "Server error: " + e, "server");
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.bytes.length == 0 ? -1 : answer.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.bytes);
        }
    }

    // ---- answers

    static Answer json(JSONObject body) {
        return new Answer(body.optInt("responseCode", 200), "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Answer ok(String message) throws JSONException {
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", message));
    }

    static Answer error(int code, String message, String field) {
        try {
            return json(new JSONObject().put("responseCode", code).put("responseMsg", message)
                    .put("invalidFields", new JSONObject().put(field, code)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    Answer echo(Call call) throws JSONException {
        JSONObject sent = call.json();
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", "OK").put("method", call.method)
                .put("path", call.path).put("query", new JSONObject(call.query)).put("usertoken", call.header("usertoken"))
                .put("body", sent != null ? sent : call.body));
    }

    // ---- data

    static JSONObject find(JSONArray array, String key, Object value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (String.valueOf(array.getJSONObject(i).get(key)).equals(String.valueOf(value))) return array.getJSONObject(i);
        }
        return null;
    }

    static boolean contains(JSONArray array, Object value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (String.valueOf(array.get(i)).equals(String.valueOf(value))) return true;
        }
        return false;
    }

    JSONObject user(String userName) throws JSONException {
        return find(data.getJSONArray("users"), "userName", userName);
    }

    /** The user the request's usertoken belongs to, or null. */
    JSONObject signedIn(Call call) throws JSONException {
        JSONObject grant = tokens.get(String.valueOf(call.header("usertoken")));
        return grant == null ? null : user(grant.getString("user"));
    }

    static Answer expired() {
        return error(401, "Session expired", "usertoken");
    }

    String token(JSONObject user, String deviceId) throws JSONException {
        String token = UUID.randomUUID().toString();
        tokens.put(token, new JSONObject().put("user", user.getString("userName")).putOpt("deviceId", deviceId));
        return token;
    }

    JSONArray books(JSONArray ids, String category) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject book = find(data.getJSONArray("books"), "id", ids.get(i));
            if (book != null && (category == null || category.equals(book.getString("category")))) {
                list.put(new JSONObject().put("book", book));
            }
        }
        return list;
    }

    /** The data's books that pass the test, in the book-list shape. */
    JSONArray books(Predicate<JSONObject> test) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray all = data.getJSONArray("books");
        for (int i = 0; i < all.length(); i++) {
            if (test.test(all.getJSONObject(i))) list.put(new JSONObject().put("book", all.getJSONObject(i)));
        }
        return list;
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    // ---- routes

    /**
     * Checks the password; a user marked with a redirectRoot signs in only under that root and is
     * otherwise answered 302 with the root. A new device (uuId header) past the device limit is
     * refused with "Error code: <limit>" and a token that may list and delete the sessions.
     */
    Answer signIn(Call call, Matcher m) throws Exception {
        JSONObject body = call.json();
        JSONObject sent = body == null ? null : body.optJSONObject("user");
        if (sent == null) return error(400, "User details missing", "user");
        JSONObject user = user(sent.optString("userName"));
        String password = sent.has("encryptedPassword") ? sent.optString("encryptedPassword") : sent.optString("password");
        if (user == null || !user.getString("password").equals(password)) {
            return error(401, "Invalid user name or password", "password");
        }
        String root = user.optString("redirectRoot", "");
        if (!root.isEmpty() && !call.path.startsWith(new URI(root).getPath())) {
            return json(new JSONObject().put("responseCode", 302).put("responseMsg", root));
        }
        String device = call.header("uuId");
        JSONArray sessions = user.getJSONArray("sessions");
        if (device != null && find(sessions, "deviceId", device) == null) {
            int limit = data.getInt("deviceLimit");
            if (sessions.length() >= limit) {
                return json(new JSONObject().put("responseCode", 403).put("responseMsg", "Error code: " + limit)
                        .put("userToken", token(user, null)));
            }
            sessions.put(new JSONObject().put("deviceId", device).put("osType", "ANDROID").put("registertDate", now()));
        }
        JSONObject profile = new JSONObject().put("id", user.getInt("id")).put("firstName", user.getString("firstName"))
                .put("lastName", user.getString("lastName")).put("roles", user.getJSONArray("roles"));
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", "Login successful").put("timestamp", now())
                .put("user", profile).put("clientID", user.getString("clientID")).put("userToken", token(user, device)));
    }

    Answer sessions(Call call, Matcher m) throws Exception {
        JSONObject user = signedIn(call);
        if (user == null) return expired();
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", "OK").put("sessions", user.getJSONArray("sessions")));
    }

    /**
     * Deletes the session of input deviceId and names it in the
     * answer; its tokens expire. An unknown token is answered as expired (the token is no longer valid).
     */
    Answer deleteSession(Call call, Matcher m) throws Exception {
        JSONObject user = signedIn(call);
        if (user == null) return expired();
        String device = call.input("deviceId");
        if (device == null) return error(400, "Device id missing", "deviceId");
        JSONArray kept = new JSONArray();
        JSONArray sessions = user.getJSONArray("sessions");
        for (int i = 0; i < sessions.length(); i++) {
            if (!device.equals(sessions.getJSONObject(i).getString("deviceId"))) kept.put(sessions.get(i));
        }
        if (kept.length() == sessions.length()) return error(404, "No session for this device", "deviceId");
        user.put("sessions", kept);
        for (Iterator<JSONObject> it = tokens.values().iterator(); it.hasNext(); ) {
            JSONObject grant = it.next();
            if (grant.has("deviceId") && find(kept, "deviceId", grant.getString("deviceId")) == null
                    && grant.getString("user").equals(user.getString("userName"))) it.remove();
        }
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", "Session deleted").putOpt("deviceId", device));
    }

    Answer changePassword(Call call, Matcher m) throws Exception {
        JSONObject user = signedIn(call);
        if (user == null) return expired();
        if (!user.getString("password").equals(call.input("oldPassword"))) return error(400, "Old password is wrong", "oldPassword");
        user.put("password", call.input("newPassword"));
        return ok("Password changed");
    }

    Answer resetPassword(Call call, Matcher m) throws Exception {
        JSONObject user = signedIn(call);
        if (user == null) return expired();
        return ok("Password reset mail sent to " + user.getString("userName"));
    }

    Answer validateToken(Call call, Matcher m) throws Exception {
        return tokens.containsKey(call.input("usertoken")) ? ok("Token valid") : expired();
    }

    /** Replaces the query's usertoken with a fresh one for the same user and device. */
    Answer refreshToken(Call call, Matcher m) throws Exception {
        JSONObject grant = tokens.remove(call.input("usertoken"));
        if (grant == null) return expired();
        String token = UUID.randomUUID().toString();
        tokens.put(token, grant);
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", "OK").put("userToken", token));
    }

    /** The user's shelf; with data.shelfPageSize, at most that many books of each category (the rest come by category page). */
    Answer bookList(Call call, Matcher m) throws Exception {
        JSONObject user = signedIn(call);
        if (user == null) return expired();
        JSONArray shelf = books(user.getJSONArray("shelf"), null);
        int pageSize = data.optInt("shelfPageSize", shelf.length());
        Map<String, Integer> perCategory = new HashMap<>();
        JSONArray firstPages = new JSONArray();
        for (int i = 0; i < shelf.length(); i++) {
            if (perCategory.merge(shelf.getJSONObject(i).getJSONObject("book").getString("category"), 1, Integer::sum) <= pageSize) {
                firstPages.put(shelf.get(i));
            }
        }
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", "OK").put("bookList", firstPages));
    }

    /** The user's books of category tagFilter, from index starts up to (not including) ends. */
    Answer categoryPage(Call call, Matcher m) throws Exception {
        JSONObject user = signedIn(call);
        if (user == null) return expired();
        String category = call.input("tagFilter");
        if (category == null) return error(400, "Category missing", "tagFilter");
        JSONArray all = books(user.getJSONArray("shelf"), category);
        int starts = call.input("starts") == null ? 0 : Integer.parseInt(call.input("starts"));
        int ends = call.input("ends") == null ? all.length() : Math.min(all.length(), Integer.parseInt(call.input("ends")));
        JSONArray page = new JSONArray();
        for (int i = starts; i < ends; i++) page.put(all.get(i));
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", "OK").put("category", category)
                .put("total", all.length()).put("bookList", page));
    }

    Answer bookDetails(Call call, Matcher m) throws Exception {
        if (!"BOOK".equals(call.input("type"))) return error(400, "Unknown type", "type");
        JSONArray list = books(new JSONArray().put(String.valueOf(call.input("bookID"))), null);
        if (list.length() == 0) return error(404, "Book not found", "bookID");
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", "OK").put("bookList", list));
    }

    /** The books with id bookID: one, or none (an empty list). */
    Answer bookSearch(Call call, Matcher m) throws Exception {
        if (!"BOOK".equals(call.input("type"))) return error(400, "Unknown type", "type");
        JSONArray list = books(new JSONArray().put(String.valueOf(call.input("bookID"))), null);
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", "OK").put("bookList", list));
    }

    /** The data's books whose title holds searchText, any case. */
    Answer titleSearch(Call call, Matcher m) throws Exception {
        String text = String.valueOf(call.input("searchText")).toLowerCase();
        JSONArray list = books(book -> book.optString("title").toLowerCase().contains(text));
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", "OK").put("bookList", list));
    }

    /** The data's books of collectionID, from startIndex, at most pageCount. */
    Answer collectionPage(Call call, Matcher m) throws Exception {
        String collection = call.input("collectionID");
        JSONArray all = books(book -> book.optString("collectionID").equals(collection));
        int start = Integer.parseInt(call.input("startIndex"));
        int end = Math.min(all.length(), start + Integer.parseInt(call.input("pageCount")));
        JSONArray page = new JSONArray();
        for (int i = start; i < end; i++) page.put(all.get(i));
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", "OK").put("bookList", page));
    }

    Answer saveUgc(Call call, Matcher m) throws Exception {
        saved.put("ugc/" + call.input("userID") + "/" + call.input("bookID"), call.json());
        return ok("Saved");
    }

    Answer fetchUgc(Call call, Matcher m) throws Exception {
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", "OK")
                .putOpt("data", saved.get("ugc/" + m.group(1) + "/" + m.group(2))));
    }

    /** POST saves the body as the user's shelf state; GET answers it. */
    Answer shelfState(Call call, Matcher m) throws Exception {
        JSONObject user = signedIn(call);
        if (user == null) return expired();
        String key = "shelf/" + user.getString("userName");
        if ("POST".equals(call.method)) {
            saved.put(key, call.json());
            return ok("Saved");
        }
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", "OK").putOpt("data", saved.get(key)));
    }

    /** A book of the user's shelf as a PDF, locked with the reader encryption key of data.pdfReaderKey. */
    Answer download(Call call, Matcher m) throws Exception {
        JSONObject user = signedIn(call);
        if (user == null) return expired();
        JSONObject book = contains(user.getJSONArray("shelf"), m.group(1)) ? find(data.getJSONArray("books"), "id", m.group(1)) : null;
        if (book == null) return error(404, "Book not on the user's shelf", "bookID");
        String key = data.getJSONObject("readerKeys").getJSONObject(data.getString("pdfReaderKey")).getString("readerEncryptionKey");
        return new Answer(200, "application/pdf", pdf(book.getString("title"), book.optInt("pages", 1), key));
    }

    static byte[] pdf(String title, int pages, String password) throws IOException {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            for (int i = 1; i <= pages; i++) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream text = new PDPageContentStream(document, page)) {
                    text.beginText();
                    text.setFont(font, 24);
                    text.newLineAtOffset(72, 700);
                    text.showText(title + " - page " + i);
                    text.endText();
                }
            }
            StandardProtectionPolicy policy = new StandardProtectionPolicy(password, password, new AccessPermission());
            policy.setEncryptionKeyLength(128);
            document.protect(policy);
            document.save(out);
            return out.toByteArray();
        }
    }

    Answer teacherList(Call call, Matcher m) throws Exception {
        JSONObject list = find(data.getJSONArray("teacherLists"), "refId", call.header("refId"));
        if (list == null) return error(404, "No ISBN list for this reference id", "refId");
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", "OK").put("title", list.getString("title"))
                .put("instructorIsbnList", list.getJSONArray("isbns")));
    }

    /** Redeems an ISBN that some teacher list holds: its book joins the user's shelf. */
    Answer redeem(Call call, Matcher m) throws Exception {
        JSONObject user = signedIn(call);
        if (user == null) return expired();
        String isbn = call.header("isbn");
        boolean listed = false;
        JSONArray lists = data.getJSONArray("teacherLists");
        for (int i = 0; i < lists.length(); i++) {
            listed |= contains(lists.getJSONObject(i).getJSONArray("isbns"), isbn);
        }
        if (!listed) return error(400, "This ISBN cannot be redeemed", "isbn");
        JSONObject book = find(data.getJSONArray("books"), "isbn", isbn);
        if (book != null && !contains(user.getJSONArray("shelf"), book.get("id"))) {
            user.getJSONArray("shelf").put(book.get("id"));
        }
        user.put("accessCodeUser", true);
        return json(new JSONObject().put("responseCode", 200).put("responseMsg", "ISBN redeemed").put("isbn", isbn));
    }

    /** Whether the user (by id) may see teacher-guide content, and whether they redeemed an access code. */
    Answer tgAllowed(Call call, Matcher m) throws Exception {
        JSONObject user = find(data.getJSONArray("users"), "id", m.group(1));
        if (user == null) return error(404, "Unknown user", "userId");
        return json(new JSONObject().put("responseCode", "200").put("responseMsg", "OK").put("timestamp", now())
                .put("accessCodeUser", String.valueOf(user.optBoolean("accessCodeUser")))
                .put("activated", String.valueOf(user.optBoolean("tgAllowed"))));
    }

    Answer endpoints(Call call, Matcher m) throws Exception {
        JSONObject reader = data.getJSONObject("readerKeys").optJSONObject(String.valueOf(call.input("readerkey")));
        if (reader == null) return error(404, "Unknown reader key", "readerkey");
        return json(new JSONObject(reader.getJSONObject(m.group(1)).toString()).put("responseCode", 200)
                .put("readerEncryptionKey", reader.getString("readerEncryptionKey")));
    }
}
