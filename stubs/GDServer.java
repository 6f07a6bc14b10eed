import com.alibaba.fastjson2.*;
import com.sun.net.httpserver.*;
import java.net.*;
import java.util.*;

// Stand-in for the game platform's server (a game's server is not rebuilt): its game servers and items,
// answers computed from what it is sent. Run: java -cp fastjson2.jar stubs/GDServer.java PORT
public class GDServer {
	static final JSONObject SERVERS = JSON.parseObject("{'s1':{servercode:'s1',servername:'Server 1'},'s2':{servercode:'s2',servername:'Server 2'}}");
	static final JSONObject ITEMS = JSON.parseObject("{'I60':{gameItemId:'I60',sku:'gd.gem60',name:'60 Gems',point:60},'I300':{gameItemId:'I300',sku:'gd.gem300',name:'300 Gems',point:300}}");
	static final Map<String, Object> ORDERS = new HashMap<>(), PAID = new LinkedHashMap<>();

	public static void main(String[] args) throws Exception {
		var s = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		s.createContext("/", x -> {
			var p = new HashMap<String, String>();
			for (String kv : (new String(x.getRequestBody().readAllBytes(), "UTF-8") + "&" + x.getRequestURI().getRawQuery()).split("&")) {
				String[] e = kv.split("=", 2);
				p.put(e[0], URLDecoder.decode(e[e.length - 1], "UTF-8"));
			}
			byte[] b = answer(x.getRequestURI().getPath().substring(1), p).toString().getBytes("UTF-8");
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		s.start();
	}

	static Object answer(String path, Map<String, String> p) {
		String user = p.get("userId"), code = p.get("serverCode");
		JSONObject ok = JSONObject.of("code", 1000), data = JSON.parseObject(p.getOrDefault("purchaseData", "{}")), o;
		switch (path) {
			case "login":
				String id = "u" + Integer.toHexString(p.get("machineId").hashCode());
				return ok.fluentPut("userId", id).fluentPut("token", UUID.randomUUID()).fluentPut("sessionId", UUID.randomUUID()).fluentPut("server", SERVERS.get("s1"));
			case "servers":
				return ok.fluentPut("servers", SERVERS.values());
			case "checkServer":
				if (!SERVERS.containsKey(code)) {
					return JSONObject.of("code", 1001, "message", "Unknown server " + code);
				}
				return ok.fluentPut("server", SERVERS.get(code));
			case "items":
				return ok.fluentPut("items", ITEMS.values());
			case "order":
				if (!SERVERS.containsKey(code)) {
					return JSONObject.of("code", 1002, "message", "Unknown server " + code);
				}
				String gd = "GD" + UUID.randomUUID(), sv = "" + UUID.randomUUID();
				ORDERS.put(gd, JSONObject.of("sv", sv, "item", ITEMS.get(p.get("gameItemId"))));
				return ok.fluentPut("gdOrderId", gd).fluentPut("sv", sv);
			case "pay":
			case "resend":
				if (path.equals("pay")) {
					o = (JSONObject) ORDERS.getOrDefault(p.get("gdOrderId"), new JSONObject());
					o = ("" + p.get("sv")).equals(o.get("sv")) ? o.getJSONObject("item") : null;
				} else {
					o = ITEMS.values().stream().map(i -> (JSONObject) i).filter(i -> i.get("sku").equals(data.get("productId"))).findAny().orElse(null);
				}
				boolean state = o != null && o.get("sku").equals(data.get("productId")) && PAID.putIfAbsent("" + data.get("orderId"), user + " " + o.get("name")) == null;
				return ok.fluentPut("state", state).fluentPut("point", state ? o.get("point") : 0);
			case "orders":
				var b = new StringBuilder("<h1>Orders of " + user + "</h1>");
				PAID.forEach((k, v) -> b.append(v.toString().startsWith(user + " ") ? k + v.toString().substring(user.length()) + "<br>" : ""));
				return b;
			case "protocol":
				return "<h1>Privacy policy</h1>We keep your user id and orders.";
			case "cs":
				return "<h1>Customer service</h1>User " + user + " on server " + code;
		}
		return JSONObject.of("code", 404);
	}
}
