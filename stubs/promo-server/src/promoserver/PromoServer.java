// Replacement for the app's promo server (www.promo-service.example and its upload host), which
// cannot be reached here: a small HTTP server that answers the app's service calls from data.json
// and serves the placeholder images of upload/. Reach it through the JVM's http.proxyHost and
// http.proxyPort: it reads the path of the absolute URL that a proxy is sent.
package promoserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class PromoServer {
	private static final String SERVICE_PATH = "/ws/ws/service/getJsonForPost";
	private static final String UPLOAD_PATH = "/cuxiao/upload/";
	private static final long DAY = 24 * 60 * 60 * 1000L;
	private static final String[] LIST_FIELDS = { "id", "hdmc", "hdsj", "hdzy", "smallPic", "hddz", "hdzbf" };
	private static final String[] DETAIL_TEXTS = { "gonggao", "hddz", "hdmc", "lxr", "tel", "phone", "hdfs_mc",
			"hdfs_dm", "shop_mc", "shop_dm", "hy_mc", "sjwzmc", "hdxq1", "hdxq2", "hdxq3", "hdxq4", "hdxq5", "hdxq6",
			"pic", "smallPic", "hdzbf", "sjwz", "hdzy", "hdwz" };

	private final File dir;
	private final JsonObject data;
	/** Midnight of the day the server started: an item's "day" counts from it. */
	private final long today;
	private HttpServer server;

	/**
	 * dir holds data.json and the folder upload/.
	 */
	public PromoServer(File dir) throws IOException {
		this.dir = dir;
		data = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "data.json").toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		today = c.getTimeInMillis();
	}

	/**
	 * Listens on a free port of this machine and answers it.
	 */
	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith(UPLOAD_PATH)) {
			File file = new File(new File(dir, "upload"), path.substring(UPLOAD_PATH.length()));
			if (file.isFile()) {
				exchange.getResponseHeaders().set("Content-Type", "image/png");
				send(exchange, 200, Files.readAllBytes(file.toPath()));
			} else {
				send(exchange, 404, new byte[0]);
			}
		} else if (path.equals(SERVICE_PATH)) {
			Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
			Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String service = query.getOrDefault("ServiceId", "").replace("typeManager.", "");
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			send(exchange, 200, new Gson().toJson(answer(service, params)).getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 404, new byte[0]);
		}
	}

	private JsonObject answer(String service, Map<String, String> p) {
		switch (service) {
		case "getLbt":
			return ok(data.getAsJsonArray("banners"));
		case "getHotPublish": {
			List<JsonObject> items = items(i -> hasType(i, p.get("lb_dm")));
			items.sort(Comparator.comparingInt((JsonObject i) -> i.get("hot").getAsInt()).reversed());
			return ok(page(items, p));
		}
		case "getTimeAxis":
			return ok(page(items(i -> new SimpleDateFormat("yyyy-MM-dd").format(new Date(time(i))).equals(p.get("rq"))), p));
		case "getShangquan":
			return ok(page(items(i -> i.get("sq").getAsString().equals(p.get("sq"))), p));
		case "getPublish":
			return ok(page(items(i -> hasType(i, p.get("lb_dm"))), p));
		case "searchPublish": {
			String key = p.getOrDefault("key", "");
			return ok(page(items(i -> hasType(i, p.get("lb_dm")) && (text(i, "hdmc").contains(key)
					|| text(i, "hdzy").contains(key) || text(i, "hdzbf").contains(key))), p));
		}
		case "getPublishDetail":
		{
			List<JsonObject> found = items(i -> i.get("id").getAsString().equals(p.get("publishId")));
			return found.isEmpty() ? reply("4004", "该活动不存在或已结束") : ok(detail(found.get(0)));
		}
		case "getAllType": {
			JsonArray groups = new JsonArray();
			for (JsonObject parent : categories(p.get("lb_dm"))) {
				JsonObject group = new JsonObject();
				group.addProperty("parentName", parent.get("LB_MC").getAsString());
				JsonArray children = new JsonArray();
				categories(parent.get("LB_DM").getAsString()).forEach(children::add);
				group.add("categoryChildren", children);
				groups.add(group);
			}
			return ok(groups);
		}
		default:
			return reply("4000", "未知的服务：" + service);
		}
	}

	private List<JsonObject> items(Predicate<JsonObject> filter) {
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("items")) {
			if (filter.test(e.getAsJsonObject())) {
				items.add(e.getAsJsonObject());
			}
		}
		return items;
	}

	private List<JsonObject> categories(String parent) {
		List<JsonObject> children = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("categories")) {
			if (e.getAsJsonObject().get("SJ_DM").getAsString().equals(parent)) {
				children.add(e.getAsJsonObject());
			}
		}
		return children;
	}

	private static boolean hasType(JsonObject item, String type) {
		return item.getAsJsonArray("lb").contains(new JsonPrimitive(String.valueOf(type)));
	}

	private static String text(JsonObject item, String field) {
		return item.has(field) ? item.get(field).getAsString() : "";
	}

	/** The activity's first day, ten in the morning. */
	private long time(JsonObject item) {
		return today + item.get("day").getAsInt() * DAY + 10 * 60 * 60 * 1000L;
	}

	/** Page pageNo (from 1) of pageSize items; past the end, none. */
	private JsonArray page(List<JsonObject> items, Map<String, String> p) {
		int pageNo = Integer.parseInt(p.getOrDefault("pageNo", "1"));
		int pageSize = Integer.parseInt(p.getOrDefault("pageSize", "10"));
		JsonArray page = new JsonArray();
		for (int i = (pageNo - 1) * pageSize; i >= 0 && i < Math.min(items.size(), pageNo * pageSize); i++) {
			JsonObject row = new JsonObject();
			for (String field : LIST_FIELDS) {
				row.add(field, field.equals("hdsj") ? new JsonPrimitive(time(items.get(i))) : items.get(i).get(field));
			}
			page.add(row);
		}
		return page;
	}

	/** The app's detail: the texts that the data has (one it lacks stays out, so it reads as null), and numbers. */
	private JsonObject detail(JsonObject item) {
		JsonObject detail = new JsonObject();
		for (String field : DETAIL_TEXTS) {
			detail.add(field, item.get(field));
		}
		detail.addProperty("hy_dm", 0);
		detail.addProperty("publisher", 0);
		detail.addProperty("xshdsj", true);
		detail.addProperty("start_time", time(item));
		detail.addProperty("end_time", time(item) + item.get("days").getAsInt() * DAY);
		return detail;
	}

	private static JsonObject ok(JsonElement body) {
		JsonObject reply = reply("2000", "成功");
		reply.add("data", body);
		return reply;
	}

	private static JsonObject reply(String code, String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", code);
		reply.addProperty("message", message);
		return reply;
	}

	private static Map<String, String> form(String text) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				String[] kv = pair.split("=", 2);
				map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return map;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
