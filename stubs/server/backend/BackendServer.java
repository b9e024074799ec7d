/*
 * Stand-in for the app's backend: a small HTTP + JSON server on this machine. Its state lives in
 * memory, seeded from stubs/seed.json; every answer is computed from that state and the request.
 * Each app request is a signed JSON POST to /api/<name>; pages (mall, auth, Taobao) are plain HTML,
 * and the seed's .png paths are answered with the placeholder pictures in stubs/img.
 * Payment stays unpaid: repayment requests are recorded and answered with their status, no money
 * moves and no bill is marked paid. Face and ID checks are plain stand-ins that accept any photo.
 *
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.classpathScope=test [-Dexec.args=PORT]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    private static final String[] STATUS_TITLES = {"", "提交申请", "确认订单", "付款成功", "等待发货", "已发货",
            "配送中", "已签收", "待评价", "已评价", "待还款"};
    private final JsonObject state;
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private int nextId = 10000;

    public BackendServer(int port, String seedPath) throws IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, "stubs/seed.json");
        System.out.println("backend stand-in on http://127.0.0.1:" + server.getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The state as it is now, to read in checks. */
    public synchronized JsonObject state() {
        return state.deepCopy();
    }

    /** The paths requested so far, in order. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        String body = new String(readAll(exchange), StandardCharsets.UTF_8);
        String answer;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        if (path.startsWith("/api/")) {
            JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            synchronized (this) {
                answer = api(path.substring(5), request, exchange.getRequestURI().getQuery()).toString();
            }
            // links in the seed are paths on this server
            answer = answer.replaceAll("\"(/(loan|img|mall|auth)/[^\"]*)\"", "\"http://127.0.0.1:" + getPort() + "$1\"");
            bytes = answer.getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith(".png")) {
            // placeholder art, a colour for each kind of picture
            type = "image/png";
            String kind = path.contains("banner") ? "banner" : path.contains("step") ? "step" : path.contains("logo") ? "logo" : "goods";
            bytes = Files.readAllBytes(Paths.get("stubs", "img", kind + ".png"));
        } else {
            type = "text/html; charset=utf-8";
            synchronized (this) {
                answer = page(exchange, path, params(exchange.getRequestURI().getRawQuery()));
            }
            bytes = answer.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(exchange.getResponseHeaders().containsKey("Location") ? 302 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        byte[] bytes = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(bytes)) > 0; ) {
            buffer.write(bytes, 0, n);
        }
        return buffer.toByteArray();
    }

    // ---- protocol helpers ----

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", "");
        return o;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's (and the Taobao kit's) signature: the non-list values sorted, joined, then the key, MD5. */
    private boolean signed(JsonObject request, String key) {
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
            if (!"sign".equals(entry.getKey()) && entry.getValue().isJsonPrimitive()) {
                values.add(entry.getValue().getAsString());
            }
        }
        Collections.sort(values);
        return md5(String.join("", values) + key).equals(str(request, "sign"));
    }

    private JsonObject user(String key, String value) {
        return value.isEmpty() ? null : find(state.getAsJsonArray("users"), key, value);
    }

    private JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The object's array under key, made empty on first use. */
    private static JsonArray listOf(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    // ---- pages ----

    private static JsonObject params(String rawQuery) throws IOException {
        JsonObject o = new JsonObject();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            o.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return o;
    }

    private static String html(String title, String body) {
        return "<html><body><h3>" + title + "</h3>" + body + "<button onclick=\"AndroidBack.fromAndroid()\">返回</button></body></html>";
    }

    /**
     * A verification item's page (its url with ?cid=) holds an 授权 link that records the check as done.
     * The Taobao page checks the kit's signed parameters; its link records taobao_pass and sends the
     * web view on to the kit's result address, which carries the result JSON.
     */
    private String page(HttpExchange exchange, String path, JsonObject params) throws IOException {
        JsonObject u = user("id", str(params, "cid"));
        String cid = "cid=" + URLEncoder.encode(str(params, "cid"), "UTF-8");
        if (path.equals("/taobao/auth")) {
            if (u == null || !signed(params, str(state, "taobao_sign_key"))) {
                return html("授权被拒绝：签名错误", "");
            }
            return html("淘宝授权", "<a href=\"/taobao/auth/grant?" + cid + "\">授权</a>");
        }
        if (path.equals("/auth/grant") || path.equals("/taobao/auth/grant")) {
            String item = path.startsWith("/taobao") ? "taobao_pass" : str(params, "item");
            if (u == null || !state.getAsJsonObject("verify_items").has(item)) {
                return html("授权失败", "");
            }
            u.getAsJsonObject("verify").addProperty(item, "1");
            if (item.equals("taobao_pass")) {
                exchange.getResponseHeaders().set("Location", "http://127.0.0.1:" + getPort() + "/taobao/auth/result?json="
                        + URLEncoder.encode("{\"successful\":\"1\"}", "UTF-8"));
            }
            return html("授权成功", "");
        }
        for (Map.Entry<String, JsonElement> item : state.getAsJsonObject("verify_items").entrySet()) {
            if (u != null && path.equals(str(item.getValue().getAsJsonObject(), "url"))) {
                return html(path, "<a href=\"/auth/grant?item=" + item.getKey() + "&" + cid + "\">授权</a>");
            }
        }
        return html(path, "");
    }

    // ---- endpoints ----

    private JsonObject api(String name, JsonObject req, String query) {
        if (!signed(req, str(state, "sign_key"))) {
            return fail("403", "签名错误");
        }
        JsonObject me = user("id", str(req, "customer_id"));
        switch (name) {
            case "register":
                return register(req);
            case "signIn":
                return signIn(req);
            case "resetPassword":
                return resetPassword(req);
            case "borrowList": {
                JsonObject list = new JsonObject();
                list.add("list", state.get("products"));
                return wrapResponse(list);
            }
            case "borrowDetails": {
                JsonObject product = find(state.getAsJsonArray("products"), "id", str(req, "app_id"));
                return product == null ? fail("1", "产品不存在") : wrapResponse(product);
            }
            case "borrowToServer":
                return borrowToServer(req);
            case "selWithdrawals":
                return selWithdrawals(me);
            case "getMsgList":
                return msgList(me, str(req, "type"));
            case "getAlipayUrl":
                return alipay(req);
            case "getFaceId": {
                JsonObject o = ok();
                o.add("data", state.get("face_keys"));
                return o;
            }
            default:
                break;
        }
        if (me == null) {
            return fail("401", "请先登录");
        }
        switch (name) {
            case "getOrderStatus":
                return orderStatus(me);
            case "addOrderStatus":
                return addOrderStatus(me, req);
            case "getOrderPayResult":
                return payOnCredit(me, req);
            case "getOrderList":
                return orderList(me);
            case "getAuthListStatus":
                return authList(me);
            case "uploadContacts":
                me.add("phone_contacts", req.get("contacts"));
                return ok();
            case "saveContacts":
                return saveContacts(me, req);
            case "getBindBankList":
                return data(me.getAsJsonArray("cards"));
            case "addBankCard":
                return addBankCard(me, req);
            case "getSelfInfo":
                return selfInfo(me);
            case "saveSelfInfo":
                return saveSelfInfo(me, req);
            case "saveIdCard":
                return saveIdCard(me, req);
            case "faceCheck":
                if (str(req, "image").isEmpty()) {
                    return fail("1", "未检测到人脸");
                }
                me.addProperty("face_status", "1");
                return ok();
            case "getWhiteBill":
                return whiteBill(me);
            case "getRepayTypeList":
                return data(state.get("repay_channels"));
            case "repayment":
                return repayment(me, req, query);
            case "bfVerify":
                return bfVerify(me, req);
            case "getWeChatOrder":
                return weChatOrder(me, req);
            case "getWithdrawalsBill": {
                JsonObject o = ok();
                o.addProperty("type", "1");
                return o;
            }
            default:
                return fail("404", "未知接口 " + name);
        }
    }

    private static JsonObject data(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    private static JsonObject wrapResponse(JsonObject data) {
        JsonObject response = new JsonObject();
        response.add("data", data);
        JsonObject o = ok();
        o.add("response", response);
        return o;
    }

    private JsonObject register(JsonObject req) {
        String mobile = str(req, "mobile");
        if (!mobile.matches("1[3-9]\\d{9}") || str(req, "password").isEmpty()) {
            return fail("1", "手机号或密码格式错误");
        }
        if (user("mobile", mobile) != null) {
            return fail("2", "该手机号已注册");
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", newId());
        u.addProperty("mobile", mobile);
        u.addProperty("password", str(req, "password"));
        for (String key : new String[]{"real_name_status", "self_info_status", "contact_status", "bank_status",
                "face_status", "bind_card", "is_set_pay_pass"}) {
            u.addProperty(key, "0");
        }
        u.addProperty("real_name", "");
        u.addProperty("id_card_num", "");
        u.addProperty("max_cash", state.get("guest_max_cash").getAsString());
        u.add("verify", new JsonObject());
        u.add("self_info", new JsonObject());
        for (String key : new String[]{"cards", "orders", "bills", "messages"}) {
            u.add(key, new JsonArray());
        }
        state.getAsJsonArray("users").add(u);
        return ok();
    }

    private JsonObject signIn(JsonObject req) {
        JsonObject u = user("mobile", str(req, "mobile"));
        if (u == null || !str(u, "password").equals(str(req, "password"))) {
            return fail("1", "手机号或密码错误");
        }
        u.addProperty("device_id", str(req, "device_id"));
        u.addProperty("push_id", str(req, "push_id"));
        JsonObject d = new JsonObject();
        for (String key : new String[]{"id", "mobile", "real_name_status", "self_info_status", "contact_status",
                "bank_status", "face_status", "real_name", "id_card_num", "bind_card", "is_set_pay_pass"}) {
            d.addProperty(key, str(u, key));
        }
        return data(d);
    }

    private JsonObject resetPassword(JsonObject req) {
        JsonObject u = user("mobile", str(req, "mobile"));
        if (u == null) {
            return fail("1", "该手机号未注册");
        }
        if (str(req, "password").isEmpty()) {
            return fail("2", "请输入新密码");
        }
        u.addProperty("password", str(req, "password"));
        return ok();
    }

    private JsonObject borrowToServer(JsonObject req) {
        JsonObject product = find(state.getAsJsonArray("products"), "id", str(req, "app_id"));
        if (product == null) {
            return fail("1", "产品不存在");
        }
        JsonObject application = new JsonObject();
        application.addProperty("mobile", str(req, "mobile"));
        application.addProperty("app_id", str(req, "app_id"));
        application.addProperty("time", now());
        listOf(state, "applications").add(application);
        int count = Integer.parseInt(str(product, "sum_download")) + 1;
        product.addProperty("sum_download", String.valueOf(count));
        return ok();
    }

    private JsonObject selWithdrawals(JsonObject me) {
        JsonObject o = ok();
        o.add("data", state.get("repay_plans"));
        o.add("proList", state.get("goods"));
        o.addProperty("max_cash", me == null ? str(state, "guest_max_cash") : str(me, "max_cash"));
        o.add("banner_image", state.get("banner_image"));
        return o;
    }

    private JsonObject goodsOf(JsonObject order) {
        JsonObject row = find(state.getAsJsonArray("goods"), "id", str(order, "goods_id")).deepCopy();
        for (String key : new String[]{"order_id", "status", "order_status", "total_price", "final_time"}) {
            row.addProperty(key, str(order, key));
        }
        return row;
    }

    private JsonObject orderStatus(JsonObject me) {
        JsonArray orders = me.getAsJsonArray("orders");
        JsonObject o = ok();
        if (orders.size() > 0) {
            JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
            o.add("order_info", goodsOf(order));
            JsonArray timeline = new JsonArray();
            for (JsonElement status : order.getAsJsonArray("timeline")) {
                JsonObject step = new JsonObject();
                String title = STATUS_TITLES[Math.min(Integer.parseInt(status.getAsString()), 10)];
                step.addProperty("title", title);
                step.addProperty("desc", "订单 " + str(order, "order_id") + " " + title);
                step.addProperty("add_time", str(order, "final_time"));
                timeline.add(step);
            }
            o.add("order_status", timeline);
        }
        return o;
    }

    private JsonObject addOrderStatus(JsonObject me, JsonObject req) {
        String status = str(req, "status");
        if (!status.matches("\\d+")) {
            return fail("1", "状态错误");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("order_id", str(req, "order_id"));
        entry.addProperty("goods_id", str(req, "goods_id"));
        entry.addProperty("status", status);
        listOf(me, "order_status_log").add(entry);
        JsonObject order = find(me.getAsJsonArray("orders"), "order_id", str(req, "order_id"));
        if (order != null) {
            order.addProperty("status", status);
            order.getAsJsonArray("timeline").add(status);
        } else if (!"0".equals(str(req, "order_id"))) {
            return fail("2", "订单不存在");
        }
        return ok();
    }

    private JsonObject payOnCredit(JsonObject me, JsonObject req) {
        JsonObject goods = find(state.getAsJsonArray("goods"), "id", str(req, "goods_id"));
        if (goods == null) {
            return fail("1", "商品不存在");
        }
        double total;
        try {
            total = Double.parseDouble(str(req, "total_price"));
        } catch (NumberFormatException e) {
            return fail("2", "金额错误");
        }
        long fen = Math.round(total * 100);
        long credit = Long.parseLong(str(me, "max_cash"));
        if (fen <= 0 || fen > credit) {
            return fail("3", "超出白条可用额度");
        }
        me.addProperty("max_cash", String.valueOf(credit - fen));
        JsonObject order = new JsonObject();
        String orderId = newId();
        order.addProperty("order_id", orderId);
        order.addProperty("goods_id", str(req, "goods_id"));
        order.addProperty("status", "0");
        order.addProperty("order_status", "0");
        order.addProperty("buy_num", str(req, "buy_num"));
        order.addProperty("total_price", str(req, "total_price"));
        order.addProperty("final_time", now());
        order.add("timeline", new JsonArray());
        me.getAsJsonArray("orders").add(order);
        int days = Integer.parseInt(state.getAsJsonArray("repay_plans").get(0).getAsJsonObject().get("repay_times").getAsString());
        JsonObject bill = new JsonObject();
        bill.addProperty("id", newId());
        bill.addProperty("consume_id", orderId);
        bill.addProperty("amount", String.valueOf(fen));
        bill.addProperty("consume_amount", String.valueOf(fen));
        bill.addProperty("overdue_amount", "0");
        bill.addProperty("repayment_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L)));
        bill.addProperty("paid", false);
        me.getAsJsonArray("bills").add(bill);
        JsonObject o = ok();
        o.addProperty("order_id", orderId);
        return o;
    }

    private JsonObject orderList(JsonObject me) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : me.getAsJsonArray("orders")) {
            rows.add(goodsOf(e.getAsJsonObject()));
        }
        return data(rows);
    }

    private JsonObject authList(JsonObject me) {
        JsonObject items = state.getAsJsonObject("verify_items").deepCopy();
        JsonObject mine = me.getAsJsonObject("verify");
        for (Map.Entry<String, JsonElement> item : items.entrySet()) {
            String status = mine.has(item.getKey()) ? mine.get(item.getKey()).getAsString() : "0";
            JsonObject row = item.getValue().getAsJsonObject();
            row.addProperty("status", status);
            if (!str(row, "url").isEmpty()) {
                row.addProperty("url", str(row, "url") + "?cid=" + str(me, "id"));
            }
        }
        return data(items);
    }

    private JsonObject saveContacts(JsonObject me, JsonObject req) {
        if (str(req, "contact_name").isEmpty() || !str(req, "contact_phone").matches("1[3-9]\\d{9}")) {
            return fail("1", "联系人信息不完整");
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("name", str(req, "contact_name"));
        contact.addProperty("phone", str(req, "contact_phone"));
        me.add("emergency_contact", contact);
        me.addProperty("contact_status", "1");
        return ok();
    }

    private JsonObject addBankCard(JsonObject me, JsonObject req) {
        if (!str(req, "card_num").matches("\\d{12,19}") || str(req, "bank_name").isEmpty()) {
            return fail("1", "银行卡信息错误");
        }
        JsonObject card = new JsonObject();
        card.addProperty("card_num", str(req, "card_num"));
        card.addProperty("bank_name", str(req, "bank_name"));
        me.getAsJsonArray("cards").add(card);
        me.addProperty("bank_status", "1");
        me.addProperty("bind_card", "1");
        return ok();
    }

    private JsonObject selfInfo(JsonObject me) {
        JsonObject d = me.getAsJsonObject("self_info").deepCopy();
        d.addProperty("user_name", str(me, "real_name"));
        d.addProperty("id_card_num", str(me, "id_card_num"));
        d.addProperty("font_img_url", "");
        d.addProperty("back_img_url", "");
        d.addProperty("is_can_change", "1");
        d.addProperty("alert_msg", "");
        return data(d);
    }

    private JsonObject saveSelfInfo(JsonObject me, JsonObject req) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"qq_num", "user_big_address", "user_address", "company_name",
                "company_big_address", "company_address", "company_phone"}) {
            if (str(req, key).isEmpty()) {
                return fail("1", "请填写完整");
            }
            info.addProperty(key, str(req, key));
        }
        me.add("self_info", info);
        me.addProperty("self_info_status", "1");
        return ok();
    }

    private JsonObject saveIdCard(JsonObject me, JsonObject req) {
        if (str(req, "user_name").isEmpty() || !str(req, "id_card_num").matches("\\d{17}[\\dX]")
                || str(req, "font_img").isEmpty() || str(req, "back_img").isEmpty()) {
            return fail("1", "身份信息不完整");
        }
        me.addProperty("real_name", str(req, "user_name"));
        me.addProperty("id_card_num", str(req, "id_card_num"));
        me.addProperty("real_name_status", "1");
        return ok();
    }

    private JsonObject whiteBill(JsonObject me) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : me.getAsJsonArray("bills")) {
            if (!e.getAsJsonObject().get("paid").getAsBoolean()) {
                rows.add(e);
            }
        }
        JsonObject o = ok();
        o.add("res", rows);
        return o;
    }

    private JsonObject repayment(JsonObject me, JsonObject req, String query) {
        JsonArray consumeData = req.has("consume_data") ? req.getAsJsonArray("consume_data") : new JsonArray();
        if (consumeData.size() == 0) {
            return fail("1", "没有要还的账单");
        }
        JsonObject consume = consumeData.get(0).getAsJsonObject();
        JsonObject installment = consume.getAsJsonArray("installment_history").get(0).getAsJsonObject();
        String billId = str(installment, "id");
        JsonObject bill = find(me.getAsJsonArray("bills"), "id", billId);
        if (bill == null) {
            return fail("2", "账单不存在");
        }
        JsonObject request = new JsonObject();
        request.addProperty("repay_id", newId());
        request.addProperty("customer_id", str(me, "id"));
        request.addProperty("bill_id", billId);
        request.addProperty("paytype", str(req, "paytype"));
        request.addProperty("type", query == null ? "" : query.replace("type=", ""));
        request.addProperty("amount", str(installment, "amount"));
        request.addProperty("status", 1);
        listOf(state, "repay_requests").add(request);
        JsonObject d = new JsonObject();
        d.addProperty("status", 1);
        d.addProperty("repay_id", str(request, "repay_id"));
        return data(d);
    }

    private JsonObject bfVerify(JsonObject me, JsonObject req) {
        JsonObject request = find(listOf(state, "repay_requests"), "repay_id", str(req, "repay_id"));
        if (request == null || !str(request, "customer_id").equals(str(me, "id"))) {
            return fail("1", "还款请求不存在");
        }
        if (!str(req, "code").matches("\\d{6}")) {
            return fail("2", "验证码错误");
        }
        request.addProperty("bank_code", str(req, "code"));
        request.addProperty("status", 2);
        return ok();
    }

    private JsonObject weChatOrder(JsonObject me, JsonObject req) {
        JsonObject d = new JsonObject();
        d.addProperty("partnerid", str(state, "wechat_partner_id"));
        // The prepay id is made up locally from the id counter, not obtained from WeChat Pay's
        // unified order.
        d.addProperty("prepayid", "wx" + newId());
        d.addProperty("packagevalue", "Sign=WXPay");
        d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the lowercase MD5 of four values run together with no key, while WeChat Pay
        // signs the sorted key=value pairs, including appid and package, with the merchant key and
        // upper-cases the result.
        d.addProperty("sign", md5(str(d, "partnerid") + str(d, "prepayid") + str(d, "noncestr") + str(d, "timestamp")));
        listOf(state, "wechat_orders").add(d);
        return data(d);
    }

    private JsonObject alipay(JsonObject req) {
        JsonObject settings = state.getAsJsonObject("alipay");
        JsonObject d = new JsonObject();
        if ("2".equals(str(req, "alipay_type"))) {
            d.addProperty("company", str(settings, "company"));
            d.addProperty("url", str(settings, "account"));
        } else {
            d.addProperty("url", str(settings, "online_url") + "?consume_id=" + str(req, "consume_id"));
        }
        return data(d);
    }

    private JsonObject msgList(JsonObject me, String type) {
        JsonArray rows = new JsonArray();
        if (me != null) {
            for (JsonElement e : me.getAsJsonArray("messages")) {
                if (str(e.getAsJsonObject(), "type").equals(type)) {
                    rows.add(e);
                }
            }
        }
        JsonObject o = ok();
        o.add("res", rows);
        return o;
    }
}
