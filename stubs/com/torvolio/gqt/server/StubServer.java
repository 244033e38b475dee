/*
 * Stands in for the app's backend server: a small HTTP server that answers the paths the app's
 * Retrofit services call (see com.torvolio.gqt.services) with JSON in the shape the modeltype
 * classes parse. Every answer is computed from the data it holds, which is seeded from one file,
 * stubs/data/seed.json, and may change through later requests. It binds to 127.0.0.1 only.
 */
package com.torvolio.gqt.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Usage: {@code new StubServer(0).start()}, then point the app at {@link #url()} (the system
 * property gqt.api.endpoint), and {@link #stop()} at the end. Alone:
 * {@code java -cp CLASSES:gson.jar com.torvolio.gqt.server.StubServer [port] [seed.json]}.
 * <p>
 * Routes are kept in a table from "METHOD /path" (with {name} segments) to a {@link Handler};
 * {@link #registerRoutes()} lists them. Each reply is a JSON object with "result" and "message"
 * plus the data, sent with status 200; a request no route matches gets 404 with the same shape.
 */
public class StubServer {

    /** The seed file used when none is given: a path relative to the working directory. */
    public static final String DEFAULT_SEED = "stubs/data/seed.json";
    /** System property that names another seed file. */
    public static final String SEED_PROPERTY = "gqt.stub.seed";

    /** Answers one request; returns the JSON object to send. */
    public interface Handler {
        JsonObject handle(StubRequest request);
    }

    /** Thrown by a handler for a request it cannot serve; becomes result false plus message. */
    public static class Refusal extends RuntimeException {
        public Refusal(String message) {
            super(message);
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.segments = split(template);
            this.handler = handler;
        }

        /** The {name} values when the path fits this route, else null. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<String, String>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), StubRequest.decode(path[i]));
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final int requestedPort;
    private final StubData data;
    private final List<Route> routes = new ArrayList<Route>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private HttpServer server;
    private ExecutorService executor;

    /**
     * A server on the given port (0 picks a free one) seeded from {@link #defaultSeedFile()}.
     */
    public StubServer(int port) throws IOException {
        this(port, StubData.load(defaultSeedFile()));
    }

    public StubServer(int port, StubData data) {
        this.requestedPort = port;
        this.data = data;
        registerRoutes();
    }

    /**
     * The file named by the gqt.stub.seed property, else stubs/data/seed.json under the working
     * directory.
     */
    public static File defaultSeedFile() {
        String named = System.getProperty(SEED_PROPERTY);
        return new File(named != null && !named.isEmpty() ? named : DEFAULT_SEED);
    }

    /** The data this server answers from. */
    public StubData data() {
        return data;
    }

    /**
     * The table of paths served. Paths are the ones declared in the app's service interfaces.
     */
    protected void registerRoutes() {
        // ViewPagerImgService.getPics: pictures of one slot type.
        route("GET", "/pics", new Handler() {
            @Override
            public JsonObject handle(StubRequest request) {
                int type = intParam(request, "type");
                return ok("viewPagerPics", data.picturesOfType(type));
            }
        });
        // NewDiscoveryService.getDiscovery: the merchants of every kind.
        route("GET", "/discovery", new Handler() {
            @Override
            public JsonObject handle(StubRequest request) {
                return ok("discoveries", data.discoveries());
            }
        });
        // Account: users, login token, profile, players, feedback, messages, push ids.
        // A call with a token acts for its user (data.users().byToken); an unknown token is refused.
        route("POST", "/login", r -> ok("user", data.users().login(r.param("mobile"), r.param("password"))));
        route("GET", "/check_user", r -> {
            if (!data.users().isFree(r.param("mobile"))) {
                throw new Refusal("该手机号码已经存在！");
            }
            return ok(null, null);
        });
        route("POST", "/verify_code", r -> ok("verifyCode", data.users().createCode(r.param("mobile"))));
        route("POST", "/register", r -> {
            data.users().useCode(r.param("mobile"), r.param("code"));
            return ok("user", data.users().register(r.param("mobile"), r.param("password"), r.param("name")));
        });
        route("POST", "/reset_password", r -> {
            data.users().resetPassword(r.param("mobile"), r.param("code"), r.param("password"));
            return ok("modelString", new JsonPrimitive("密码重置成功！"));
        });
        route("POST", "/update_password", r -> ok("user",
                data.users().changePassword(r.param("token"), r.param("old_password"), r.param("password"))));
        route("POST", "/update_user", r -> {
            // One field per call: updateMobile (with the code sent to the new number), updateUserName,
            // updateSex or updateBirthday.
            String[][] fields = {{"mobile", "username"}, {"name", "realName"}, {"sex", "sex"}, {"birthday", "birthday"}};
            for (String[] f : fields) {
                if (r.param(f[0]) != null) {
                    String owner = data.orders().owner(r.param("token"));
                    if (f[0].equals("mobile")) {
                        data.users().useCode(r.param("mobile"), r.param("code"));
                    }
                    JsonObject user = data.users().update(r.param("token"), f[1], r.param(f[0]));
                    data.orders().moveOwner(owner, user.get("username").getAsString());
                    return ok("user", user);
                }
            }
            throw new Refusal("没有要修改的内容！");
        });
        route("POST", "/update_avatar", r -> {
            String file = r.param("avatar");
            String ext = file != null && file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".jpg";
            String token = r.param("token");
            String name = "avatar/" + data.users().byToken(token).get("username").getAsString()
                    + "_" + System.currentTimeMillis() + ext;
            return ok("user", data.users().update(token, "avatar", file == null ? null : name));
        });
        route("GET", "/players", r -> ok("players", data.users().players(r.param("token"))));
        route("POST", "/add_player", r -> ok("players", data.users().addPlayer(r.param("token"), r.param("name"))));
        route("POST", "/update_player", r -> ok("players",
                data.users().changePlayer(r.param("token"), r.param("player_id"), r.param("name") == null ? "" : r.param("name"))));
        route("POST", "/delete_player", r -> ok("players",
                data.users().changePlayer(r.param("token"), r.param("player_id"), null)));
        route("POST", "/feedback", r -> {
            data.users().addFeedback(r.param("token"), r.param("content"));
            return ok(null, null);
        });
        route("GET", "/messages", r -> ok("messages", data.users().messages(r.param("token"))));
        route("GET", "/message_number", r -> ok("modelString",
                new JsonPrimitive(String.valueOf(data.users().unreadMessages(r.param("token"))))));
        route("POST", "/invite_code", r -> ok("user", data.users().setInviteCode(r.param("token"), r.param("code"))));
        route("POST", "/push_info", r -> ok("user", data.users().bindPush(r.param("token"),
                r.param("user_id"), r.param("channel_id"), r.param("device_type"))));
        // City picker: CourseService, DrivingRangeService, IndoorBarService and
        // OneYuanService.loadCities: the hot cities and the A-Z list.
        route("GET", "/cities", new Handler() {
            @Override
            public JsonObject handle(StubRequest request) {
                return ok("regions", data.cityRegions());
            }
        });

        // Coaches and classes, one-yuan deals. find_city serves every service
        // that resolves the device position to a server city.
        final CoachData coaches = new CoachData(data);
        route("GET", "/find_city", request -> {
            JsonObject cityInfo = new JsonObject();
            cityInfo.addProperty("cityId", data.cityIdAt(CoachData.degrees(request, "lat"),
                    CoachData.degrees(request, "lng")));
            return ok("cityInfo", cityInfo);
        });
        route("GET", "/teacher_classes", request -> ok("teacherClasses", coaches.cityClasses(
                request.param("city"), request.param("sort"),
                CoachData.degrees(request, "lat"), CoachData.degrees(request, "lng"))));
        route("GET", "/search_coache", request -> ok("teacherClasses", coaches.searchClasses(
                request.param("name"), CoachData.degrees(request, "lat"), CoachData.degrees(request, "lng"))));
        route("GET", "/teacher_class/{id}", request ->
                ok("teacherClasses", coaches.classInfo(request.pathParam("id"))));
        route("GET", "/coache/{mid}", request -> ok("coache", coaches.coache(request.pathParam("mid"))));
        route("GET", "/coache/{mid}/classes", request ->
                ok("teacherClasses", coaches.coacheClasses(request.pathParam("mid"), request.param("status"))));
        route("GET", "/comments", request ->
                ok("evalautions", data.comments("merchantId", request.param("merchant_id"))));
        route("GET", "/product_comments", request ->
                ok("evalautions", data.comments("itemId", request.param("item_id"))));
        route("GET", "/promotion_items", request -> ok("products", coaches.promotionItems(request.param("city"))));
        // OrderService and OneYuanService.verifyPromotion: may this user still buy the promotion?
        route("GET", "/verify_promotion", request -> {
            coaches.verifyPromotion(data.orders().owner(request.param("token")), request.param("item_id"));
            return ok(null, null);
        });
        // Orders tab: the user's orders, their details, refunds of course orders and
        // ratings; StubOrders (data.orders()) keeps them.
        final StubOrders orders = data.orders();
        route("GET", "/orders", r -> ok("myOrders", orders.list(r.param("token"), r.param("status"), r.param("type"))));
        route("GET", "/order_detail", r -> orders.detail(r.param("token"), r.param("order_no")));
        route("GET", "/course_order_detail", r -> orders.courseDetail(r.param("token"), r.param("order_no")));
        route("GET", "/order_cancles", r -> ok("courseOrderDetails", orders.refunds(r.param("token"))));
        route("POST", "/order_cancel", r -> ok("order", orders.cancel(r.param("token"), r.param("order_no"), r.param("players_id"))));
        route("POST", "/add_comment", r -> orders.comment(r.param("token"), r.param("order_id"), r.param("star"), r.param("content"), null, null));
        route("POST", "/add_course_comment/good", r -> orders.comment(r.param("token"), r.param("order_id"), r.param("star"), r.param("content"), r.param("facilitator_id"), true));
        route("POST", "/add_course_comment/bad", r -> orders.comment(r.param("token"), r.param("order_id"), r.param("star"), r.param("content"), r.param("facilitator_id"), false));

        // Driving ranges and indoor bars: DrivingRangeService and IndoorBarService, told
        // apart by type_id; the list key is the one their modeltype reads.
        route("GET", "/merchant", r -> ok(MerchantQueries.listKey(r.param("type_id")), MerchantQueries.merchants(data,
                r.param("type_id"), r.param("city"), r.param("sort"),
                CoachData.degrees(r, "lat"), CoachData.degrees(r, "lng"))));
        route("GET", "/search_merchant", r -> ok(MerchantQueries.listKey(r.param("type_id")), MerchantQueries.search(data,
                r.param("type_id"), r.param("name"), r.param("lat") == null ? null : CoachData.degrees(r, "lat"),
                r.param("lng") == null ? null : CoachData.degrees(r, "lng"))));
        route("GET", "/merchant_product/{tid}", r -> ok("products", MerchantQueries.products(data, r.pathParam("tid"))));
        // Older check-in and rankings: remarks at courses, score records, rankings.
        route("GET", "/remarks", r -> ok("data", data.signs().near(r.param("latitude"), r.param("longitude"))));
        route("POST", "/remarks", r -> ok("data", data.signs().add(r)));
        route("GET", "/remarks/course/{courseId}", r -> data.signs().page(r.pathParam("courseId"),
                intParam(r, "pageSize"), intParam(r, "pageIndex")));
        route("GET", "/records/{userId}", r -> ok("data", data.signs().record(r.pathParam("userId"))));
        route("GET", "/rankings/talents", r -> ok("data", data.signs().ranking(r.param("period"), false)));
        route("GET", "/rankings/courses", r -> ok("data", data.signs().ranking(r.param("period"), true)));
        // Older member centre: members are users found by id (data.members()).
        route("GET", "/member", r -> ok("member", data.members().member(r.param("id"))));
        route("POST", "/member/avatar", r -> ok("member", data.members().avatar(r.param("id"), r.param("avatar"))));
        route("POST", "/member/reset_password", r -> {
            JsonObject reply = ok(null, null);
            reply.addProperty("message", data.members().resetPassword(r.param("mobile")));
            return reply;
        });
        route("POST", "/member/feedback", r -> {
            data.members().feedback(r.param("user_id"), r.param("content"));
            return ok(null, null);
        });
        route("GET", "/collections", r -> ok("collections", data.members().collections(r.param("user_id"))));
        route("POST", "/collections", r -> {
            data.members().collect(r);
            return ok(null, null);
        });
        route("GET", "/member/points", r -> ok("items", data.members().points(r.param("id"))));
        route("GET", "/member/points/detail", r -> ok("items",
                data.members().pointDetail(r.param("id"), r.param("type"))));
        route("POST", "/share/sms", r -> {
            data.members().share(r.param("member_id"), r.param("mobile"));
            return ok(null, null);
        });
        // Older course and booking screens: course detail and pictures, booking goods and
        // saved bookings, reading articles; StubOlderCourses (data.olderCourses()) keeps them.
        final StubOlderCourses older = data.olderCourses();
        route("GET", "/course_detail/{id}", r -> ok("course", older.course(r.pathParam("id"))));
        route("GET", "/course_photos/{id}", r -> ok("photos", older.pictures(r.pathParam("id"), "photos")));
        route("GET", "/course_layouts/{id}", r -> ok("photos", older.pictures(r.pathParam("id"), "layouts")));
        route("GET", "/booking_goods", r -> ok("goods", older.bookingGoods(r.param("lat"), r.param("lng"), r.param("city"))));
        route("POST", "/booking_orders", r -> ok("order", older.saveBooking(r)));
        route("GET", "/article_groups", r -> ok("articleGroups", older.articleGroups()));

        // Golf courses: CourseService's city list sorted by distance, price or rating, name
        // search, tee times of a day and packages of a tee time; OrderService's star and review
        // count of a merchant.
        route("GET", "/courses", r -> ok("courses", MerchantQueries.merchants(data, StubData.TYPE_COURSE,
                r.param("city"), r.param("sort"), CoachData.degrees(r, "lat"), CoachData.degrees(r, "lng"))));
        route("GET", "/search_course", r -> ok("courses", MerchantQueries.search(data, StubData.TYPE_COURSE,
                r.param("name"), CoachData.degrees(r, "lat"), CoachData.degrees(r, "lng"))));
        route("GET", "/course_teetime/{page}", r -> {
            String page = r.pathParam("page");
            if (!page.matches("\\d+")) {
                throw new Refusal("page is not a number: " + page);
            }
            return ok("course", CourseQueries.teeTimes(data, r.param("mid"), r.param("date"), Integer.parseInt(page)));
        });
        route("GET", "/teetime", r -> ok("facilitators", CourseQueries.packages(data, r.param("mid"), r.param("ttid"))));
        route("GET", "/comment_star", r -> ok("evalaution", CourseQueries.commentStar(data, r.param("merchant_id"))));
        // Older training screens: training items, their search and categories.
        route("GET", "/trainings", r -> ok("data", StubTrainings.where(data, t -> true)));
        route("GET", "/trainings/search", r -> ok("data", StubTrainings.search(data, r.param("keyword"))));
        route("GET", "/trainings/type/{type}", r -> ok("data",
                StubTrainings.where(data, t -> t.get("type").getAsString().equals(r.pathParam("type")))));
        route("GET", "/trainings/{id}", r -> ok("data", StubTrainings.one(data, r.pathParam("id"))));
        // Buying: product, one-yuan, class and tee time orders created unpaid and paid
        // through the services' pay paths into the order store (StubPurchases).
        final StubPurchases purchases = new StubPurchases(data);
        route("GET", "/get_item/{id}", r -> ok("product", purchases.promotionItem(r.pathParam("id"))));
        route("POST", "/create_order", r -> purchases.createOrder(r.param("token"), r.param("merchant_id"),
                r.param("item_id"), r.param("size")));
        route("POST", "/create_course_order", purchases::createCourseOrder);
        route("POST", "/train_order_pay", r -> purchases.pay(r.param("oid")));
        route("POST", "/golfbar_order_pay", r -> purchases.pay(r.param("oid")));
        // Older score cards: the halves and fairways of a course, the member's players
        // and saved cards; StubScores (data.scores()) keeps them.
        StubScores scores = data.scores();
        route("GET", "/score_courts/{courseId}", r -> ok("data", scores.courts(r.pathParam("courseId"))));
        route("GET", "/score_fairways/{courseId}", r -> ok("data", scores.fairways(r.pathParam("courseId"))));
        route("GET", "/score_fairway/{id}", r -> ok("data", scores.fairway(r.pathParam("id"))));
        route("GET", "/score_players", r -> {
            data.members().member(r.param("memberId"));
            return ok("data", scores.players(r.param("memberId")));
        });
        route("POST", "/score_players", r -> {
            data.members().member(r.param("memberId"));
            return ok("data", new JsonPrimitive(scores.addPlayer(r.param("memberId"), r.param("name"), r.param("teeColor"))));
        });
        route("GET", "/score_cards", r -> {
            data.members().member(r.param("memberId"));
            return ok("data", scores.cards(r.param("memberId")));
        });
        route("GET", "/score_cards/{id}", r -> ok("data", scores.card(r.pathParam("id"))));
        route("POST", "/score_cards", r -> ok("data", scores.save(r.param("card"))));
        route("POST", "/score_cards/{id}/remove", r -> {
            scores.remove(r.pathParam("id"), r.param("memberId"));
            return ok(null, null);
        });
    }

    /** Adds a route; template is a path such as "/pics" or "/coache/{mid}". */
    public final void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    public synchronized StubServer start() throws IOException {
        if (server != null) {
            return this;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        server.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
            executor = null;
        }
    }

    /** The bound port; only valid after start(). */
    public synchronized int getPort() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return server.getAddress().getPort();
    }

    /** The base address, such as http://127.0.0.1:40123, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject body;
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> params = StubRequest.newParams();
            StubRequest.parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String form = StubRequest.readBody(exchange.getRequestBody());
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                StubRequest.parseUrlEncoded(form, params);
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                StubRequest.parseMultipart(form, contentType, params);
            }
            String[] segments = split(path);
            body = null;
            for (Route route : routes) {
                Map<String, String> pathParams = route.match(method, segments);
                if (pathParams != null) {
                    try {
                        body = route.handler.handle(new StubRequest(method, path, pathParams, params));
                    } catch (Refusal refusal) {
                        body = fail(refusal.getMessage());
                    }
                    break;
                }
            }
            if (body == null) {
                status = 404;
                body = fail("no such path: " + method + " " + path);
            }
        } catch (RuntimeException e) {
            status = 500;
            body = fail("server error: " + e);
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** result true, empty message, and the data under key. */
    public static JsonObject ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        o.addProperty("message", "");
        if (key != null) {
            o.add(key, value);
        }
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", false);
        o.addProperty("message", message);
        return o;
    }

    /** A required integer parameter; refuses the request when it is missing or not a number. */
    public static int intParam(StubRequest request, String name) {
        String value = request.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal("missing parameter " + name);
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Refusal("parameter " + name + " is not a number: " + value);
        }
    }

    private static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    /**
     * Runs the server alone: args are [port] [seed file]; port defaults to 0 (any free port).
     * Prints the base address and serves until the process is stopped.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File seed = args.length > 1 ? new File(args[1]) : defaultSeedFile();
        final StubServer stub = new StubServer(port, StubData.load(seed)).start();
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("StubServer listening on " + stub.url() + " (seed " + seed.getPath() + ")");
        Thread.currentThread().join();
    }
}
