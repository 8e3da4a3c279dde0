// Stand-in for the app's backend server, which can't be had here. It answers the paths
// /apps/pratiyogita/android_connect/<name>.php that the app calls, with GET or POST form parameters
// as the app sends them and JSON replies in the shapes the app reads. Its data sits in memory, seeded from
// data.json beside this file; every reply is computed from that data and the request.
package com.seltevex.pratiyogita.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StandInServer {
    private static final String PATH = "/apps/pratiyogita/android_connect/";

    private final HttpServer http;
    final JSONObject data;

    private StandInServer(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(PATH, this::handle);
        http.start();
    }

    /** Starts on the given port of this machine (0 picks a free one). */
    public static StandInServer start(int port) throws IOException, JSONException {
        return new StandInServer(port);
    }

    /** The value for the app's "pratiyogita.server" setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server at " + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length()).replace(".php", "");
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        params.putAll(query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        JSONObject reply;
        try {
            synchronized (data) {
                reply = answer(name, params);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = (reply == null ? "Not Found" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private JSONObject answer(String name, Map<String, String> p) throws JSONException {
        switch (name) {
            case "check_login":
                return checkLogin(p);
            case "forget_password":
                return forgetPassword(p);
            case "registration":
                return registration(p);
            case "check_new_question":
                return checkNewQuestion(p);
            case "download_question":
                return downloadQuestion(p);
            case "report_question":
                return reportQuestion(p);
            case "get_mt_package":
                return mockTestPackages(p);
            case "get_mt_question_by_test_id":
            case "get_mt_question":
                return mockTestQuestions(p);
            default:
                return null;
        }
    }

    private static JSONObject reply(int success, String message) throws JSONException {
        return new JSONObject().put("success", success).put("message", message);
    }

    private JSONObject findUser(String email) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("email").equalsIgnoreCase(email)) return users.getJSONObject(i);
        }
        return null;
    }

    private JSONObject addUser(String fullName, String email, String password, String phone) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        JSONObject user = new JSONObject()
                .put("user_master_id", users.length() + 1)
                .put("full_name", fullName)
                .put("email", email)
                .put("passwd", password)
                .put("phone", phone)
                .put("status", "1")
                .put("user_type", "free")
                .put("registration_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        users.put(user);
        return user;
    }

    /** A password login needs a stored user with that password; a Google login finds or adds the user. */
    private JSONObject checkLogin(Map<String, String> p) throws JSONException {
        String email = p.getOrDefault("email", "");
        JSONObject user = findUser(email);
        if ("yes".equals(p.get("isauthuser"))) {
            if (user == null) user = addUser(p.getOrDefault("person_name", ""), email, "", "");
        } else if (user == null || !user.getString("passwd").equals(p.get("password"))) {
            return reply(0, "Invalid Login ID or Password");
        }
        return reply(1, "Login successful").put("data", new JSONArray().put(user));
    }

    private JSONObject forgetPassword(Map<String, String> p) throws JSONException {
        if (findUser(p.getOrDefault("email", "")) == null) {
            return reply(0, "This email is not registered");
        }
        return reply(1, "Your password has been sent to your email");
    }

    /** isEdit 0 adds a user (a taken email fails); isEdit 1 updates the user with that email. */
    private JSONObject registration(Map<String, String> p) throws JSONException {
        String email = p.getOrDefault("email", "");
        JSONObject user = findUser(email);
        if ("1".equals(p.get("isEdit"))) {
            if (user == null) return reply(0, "This email is not registered");
            user.put("full_name", p.get("full_name")).put("phone", p.get("phone")).put("passwd", p.get("password"))
                    .put("dob", p.get("dob")).put("address", p.get("address"));
            return reply(1, "Profile updated").put("data", new JSONArray().put(user));
        }
        if (user != null) return reply(0, "This email is already registered");
        user = addUser(p.get("full_name"), email, p.get("password"), p.get("phone"));
        return reply(1, "Registration successful, please login").put("data", new JSONArray().put(user));
    }

    /** The category's questions in the language after the last id the app holds, in id order. */
    private JSONArray newQuestions(Map<String, String> p) throws JSONException {
        JSONArray all = data.getJSONObject("questions").getJSONArray(p.getOrDefault("language", "en"));
        int category = Integer.parseInt(p.getOrDefault("main_category_id", "0"));
        int last = Integer.parseInt(p.getOrDefault("last_question_category_id", "0"));
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject q = all.getJSONObject(i);
            if (q.getInt("main_category_id") == category && q.getInt("question_master_id") > last) found.put(q);
        }
        return found;
    }

    /** message: how many new questions; message2: how many notes the category has. */
    private JSONObject checkNewQuestion(Map<String, String> p) throws JSONException {
        JSONObject notes = data.getJSONObject("notes").getJSONObject(p.getOrDefault("language", "en"));
        return new JSONObject().put("success", 1)
                .put("message", newQuestions(p).length())
                .put("message2", notes.optInt(p.getOrDefault("main_category_id", ""), 0));
    }

    /** Each new question with its category link (the _2 fields). */
    private JSONObject downloadQuestion(Map<String, String> p) throws JSONException {
        JSONArray questions = newQuestions(p);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            rows.put(new JSONObject(q.toString())
                    .put("status", 1)
                    .put("app_category_id", Integer.parseInt(p.getOrDefault("app_category_id", "1")))
                    .put("question_master_id_2", q.getInt("question_master_id"))
                    .put("status_2", 1)
                    .put("date_added_2", q.getString("date_added")));
        }
        return reply(1, rows.length() + " new questions downloaded").put("maindata", rows);
    }

    /** Keeps the report with the question, category and language it came with. */
    private JSONObject reportQuestion(Map<String, String> p) throws JSONException {
        if (p.getOrDefault("report", "").trim().isEmpty()) return reply(0, "Please write your report");
        data.getJSONArray("reports").put(new JSONObject(p));
        return reply(1, "Thank you, your report has been sent");
    }

    /** The reports kept so far. */
    public JSONArray reports() {
        synchronized (data) {
            return data.optJSONArray("reports");
        }
    }

    /** The app's record format: fields joined by "~#~", each record closed by "####". */
    private static String records(JSONArray rows, String... fields) throws JSONException {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            for (int f = 0; f < fields.length; f++) {
                if (f > 0) out.append("~#~");
                out.append(row.get(fields[f]));
            }
            out.append("####");
        }
        return out.toString();
    }

    private JSONArray after(String table, String language, String idField, int last) throws JSONException {
        JSONArray all = data.getJSONObject(table).getJSONArray(language);
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt(idField) > last) found.put(new JSONObject(all.getJSONObject(i).toString()).put("status", 1));
        }
        return found;
    }

    private static JSONObject strData(String strData) throws JSONException {
        return reply(1, "ok").put("data", new JSONArray().put(new JSONObject().put("strData", strData)));
    }

    /** Packages and tests after the last ids the app holds, as "packages~TESTDETAILSDATA~tests". */
    private JSONObject mockTestPackages(Map<String, String> p) throws JSONException {
        String language = p.getOrDefault("language", "en");
        String packages = records(after("mock_test_packages", language, "mock_test_package_id",
                Integer.parseInt(p.getOrDefault("mock_test_package_id", "0"))),
                "mock_test_package_id", "package_name", "product_info", "instruction_info", "mock_test_by", "package_type", "status", "date_added");
        String tests = records(after("mock_tests", language, "mock_test_details_id",
                Integer.parseInt(p.getOrDefault("mock_test_details_id", "0"))),
                "mock_test_details_id", "mock_test_package_id", "mock_test_name", "no_of_question", "time_in_min",
                "marks_for_correct_ans", "penalty_for_wrong_ans", "status", "date_added");
        if (packages.isEmpty() && tests.isEmpty()) return strData("");
        return strData(packages + "~TESTDETAILSDATA~" + tests);
    }

    /**
     * One test's questions, or with mock_test_package_id those of all the package's tests; the
     * last two fields are the link's own id and the test's id.
     */
    private JSONObject mockTestQuestions(Map<String, String> p) throws JSONException {
        String language = p.getOrDefault("language", "en");
        Set<Integer> tests = new HashSet<>();
        if (p.containsKey("mock_test_package_id")) {
            JSONArray details = data.getJSONObject("mock_tests").getJSONArray(language);
            for (int i = 0; i < details.length(); i++) {
                if (details.getJSONObject(i).getInt("mock_test_package_id") == Integer.parseInt(p.get("mock_test_package_id"))) {
                    tests.add(details.getJSONObject(i).getInt("mock_test_details_id"));
                }
            }
        } else {
            tests.add(Integer.parseInt(p.getOrDefault("mock_test_details_id", "0")));
        }
        JSONArray all = data.getJSONObject("mock_test_questions").getJSONArray(language);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject q = all.getJSONObject(i);
            if (tests.contains(q.getInt("mock_test_details_id"))) {
                rows.put(new JSONObject(q.toString()).put("status", 1).put("mock_test_question_id", i + 1));
            }
        }
        if (rows.length() == 0) return reply(0, "No questions yet");
        return strData(records(rows, "question_master_id", "question", "option_a", "option_b", "option_c", "option_d",
                "correct_answer", "explanation", "status", "date_added", "mock_test_question_id", "mock_test_details_id"));
    }
}
