/*
 * Part of the stand-in for the app's backend (see StubServer): home feed, categories, brands,
 * areas, markets, goods and their filters, favourites, cart, addresses and orders, all computed
 * from the seed data and the in-memory state.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static stubserver.StubServer.fail;

class Shop {
    private final StubServer s;
    private final Map<String, JSONObject> areas = new LinkedHashMap<>(); // id -> area, in tree order
    private final Map<String, String> parents = new HashMap<>();   // id -> parent id ("0" above provinces)
    private final Map<String, Integer> levels = new HashMap<>();   // id -> 1 province .. 4 town
    private long tick = 1000;                                      // cart order: newest add first

    Shop(StubServer s) {
        this.s = s;
        walk(s.list("areas"), "0", 1);
        for (JSONObject o : all("orders")) {
            for (Object i : o.getJSONArray("items")) snapshot((JSONObject) i);
        }
    }

    private void walk(JSONArray list, String parent, int level) {
        if (list == null) return;
        for (Object o : list) {
            JSONObject a = (JSONObject) o;
            areas.put(a.getString("id"), a);
            parents.put(a.getString("id"), parent);
            levels.put(a.getString("id"), level);
            walk(a.getJSONArray("children"), a.getString("id"), level + 1);
        }
    }

    void register(Map<String, StubServer.Route> routes) {
        routes.put("/home/index", this::home);
        routes.put("/category/query", r -> obj("categories", pick(all("categories"), "id", "name")));
        routes.put("/brand/query", this::brands);
        routes.put("/area/query", this::areaQuery);
        routes.put("/area/relevancy", this::areaRelevancy);
        routes.put("/market/query", this::markets);
        routes.put("/market/home", this::marketHome);
        routes.put("/market/collect", this::marketCollect);
        routes.put("/market/structure", this::structure);
        routes.put("/market/brand", r -> merchantsOf(r, false));
        routes.put("/market/guide", r -> merchantsOf(r, true));
        routes.put("/commodity/query", this::goods);
        routes.put("/commodity/filtrate", this::filtrate);
        routes.put("/commodity/detail", this::detail);
        routes.put("/commodity/collect", this::commodityCollect);
        routes.put("/collect/query", this::collectQuery);
        routes.put("/collect/delete", this::collectDelete);
        routes.put("/cart/add", this::cartAdd);
        routes.put("/cart/query", this::cartQuery);
        routes.put("/cart/save", this::cartSave);
        routes.put("/cart/delete", this::cartDelete);
        routes.put("/address/list", this::addressList);
        routes.put("/address/save", this::addressSave);
        routes.put("/address/set_default", this::setDefault);
        routes.put("/address/delete", this::addressDelete);
        routes.put("/order/create", this::orderCreate);
        routes.put("/order/pay", r -> pay(order(r)));
        routes.put("/order/query", this::orderQuery);
        routes.put("/order/detail", this::orderDetail);
        routes.put("/order/track", this::orderTrack);
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private List<JSONObject> all(String name) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : s.list(name)) l.add((JSONObject) o);
        return l;
    }

    private JSONObject need(String list, String id, String msg) {
        JSONObject o = id.isEmpty() ? null : s.byId(list, id);
        if (o == null) throw fail(msg);
        return o;
    }

    private static List<JSONObject> pick(List<JSONObject> rows, String... keys) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject o = new JSONObject(true);
            for (String k : keys) o.put(k, row.get(k));
            l.add(o);
        }
        return l;
    }

    /** Comma-joined ids as a set ("" = none). */
    private static Set<String> ids(String csv) {
        Set<String> set = new LinkedHashSet<>();
        for (String id : csv.split(",")) if (!id.trim().isEmpty()) set.add(id.trim());
        return set;
    }

    private static int num(String v, int def) {
        try {
            return v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw fail("参数格式错误");
        }
    }

    /** One page of rows: current (from 1) and size from the request. */
    private static JSONObject page(StubServer.Req r, List<JSONObject> rows, int defSize) {
        int current = Math.max(1, num(r.p("current"), 1));
        int size = num(r.p("size"), defSize);
        if (size <= 0) size = defSize;
        int from = Math.min(rows.size(), (current - 1) * size);
        return obj("record", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))),
                "total", rows.size(), "current", current, "size", size);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JSONArray favs(JSONObject user, String key) {
        JSONArray a = user.getJSONArray(key);
        if (a == null) user.put(key, a = new JSONArray());
        return a;
    }

    private static JSONObject toggle(StubServer.Req r, JSONArray favs, String id, String operate) {
        if ("1".equals(operate)) {
            if (!favs.contains(id)) favs.add(0, id);
            r.msg = "收藏成功";
        } else if ("2".equals(operate)) {
            favs.remove(id);
            r.msg = "已取消收藏";
        } else {
            throw fail("操作类型错误");
        }
        return null;
    }

    // ---------------------------------------------------------------- home, brands, areas, markets

    private JSONObject card(StubServer.Req r, JSONObject o) {
        JSONObject c = obj("id", o.getString("id"), "name", o.getString("name"),
                "description", o.getString("description"), "cover", r.img(o.getString("cover")));
        if (o.containsKey("logo")) c.put("logo", r.img(o.getString("logo")));
        return c;
    }

    private List<JSONObject> cards(StubServer.Req r, List<JSONObject> rows) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : rows) l.add(card(r, o));
        return l;
    }

    private List<JSONObject> adverts(StubServer.Req r, JSONArray list) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : list) {
            JSONObject a = (JSONObject) o;
            String target = a.getString("target");
            l.add(obj("image", r.img(a.getString("image")), "target", target.startsWith("/") ? r.url(target) : target));
        }
        return l;
    }

    private List<JSONObject> merchantsByIds(JSONArray idList) {
        List<JSONObject> l = new ArrayList<>();
        for (Object id : idList) l.add(s.byId("merchants", (String) id));
        return l;
    }

    /** Markets whose area is one of the ids or lies below one of them. */
    private List<JSONObject> marketsIn(Set<String> areaIds) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject m : all("markets")) {
            for (String a = m.getString("area_id"); a != null && !a.equals("0"); a = parents.get(a)) {
                if (areaIds.isEmpty() || areaIds.contains(a)) {
                    l.add(m);
                    break;
                }
            }
        }
        return l;
    }

    private Object home(StubServer.Req r) {
        JSONObject home = s.db.getJSONObject("home");
        List<JSONObject> cities = new ArrayList<>();
        for (Object id : home.getJSONArray("cities")) {
            cities.add(obj("id", id, "name", areas.get(id).getString("name"),
                    "markets", cards(r, marketsIn(Collections.singleton((String) id)))));
        }
        return obj("brands", cards(r, merchantsByIds(home.getJSONArray("brands"))),
                "advertises", adverts(r, home.getJSONArray("advertises")),
                "cities", cities,
                "stores", cards(r, merchantsByIds(home.getJSONArray("stores"))));
    }

    private Object brands(StubServer.Req r) {
        String name = r.p("name").trim().toLowerCase();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : all("merchants")) {
            if (m.getString("name").toLowerCase().contains(name)) rows.add(card(r, m));
        }
        return page(r, rows, 10);
    }

    /** The areas the market list filters by: the cities (the seed's area_query_level). */
    private Object areaQuery(StubServer.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        int level = s.db.getIntValue("area_query_level");
        for (Map.Entry<String, JSONObject> e : areas.entrySet()) {
            if (levels.get(e.getKey()) == level) rows.add(obj("id", e.getKey(), "name", e.getValue().getString("name")));
        }
        return obj("areas", rows);
    }

    private Object areaRelevancy(StubServer.Req r) {
        String parent = r.p("parent_id").isEmpty() ? "0" : r.p("parent_id");
        JSONArray children = parent.equals("0") ? s.list("areas") : known(areas.get(parent)).getJSONArray("children");
        List<JSONObject> rows = new ArrayList<>();
        if (children != null) for (Object o : children) rows.add(obj("id", ((JSONObject) o).getString("id"), "name", ((JSONObject) o).getString("name")));
        return obj("areas", rows);
    }

    private static JSONObject known(JSONObject area) {
        if (area == null) throw fail("地区不存在");
        return area;
    }

    private Object markets(StubServer.Req r) {
        return page(r, cards(r, marketsIn(ids(r.p("area_id")))), 10);
    }

    private JSONObject market(StubServer.Req r) {
        return need("markets", r.p("id"), "市场不存在");
    }

    private List<JSONObject> merchantsIn(String marketId) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject m : all("merchants")) if (m.getString("market_id").equals(marketId)) l.add(m);
        return l;
    }

    private Object marketHome(StubServer.Req r) {
        JSONObject m = market(r);
        JSONObject user = r.userOrNull();
        List<String> images = new ArrayList<>();
        for (Object i : m.getJSONArray("images")) images.add(r.img((String) i));
        JSONObject market = card(r, m);
        market.put("address", m.getString("address"));
        market.put("business_time", m.getString("business_time"));
        market.put("image_quantity", String.valueOf(images.size()));
        market.put("images", images);
        market.put("collect", user != null && favs(user, "market_favourites").contains(m.getString("id")));
        List<JSONObject> brands = new ArrayList<>();
        for (JSONObject b : merchantsIn(m.getString("id"))) if (b.getBooleanValue("brand")) brands.add(b);
        return obj("market", market, "brands", cards(r, brands), "advertises", adverts(r, m.getJSONArray("advertises")),
                "stores", cards(r, merchantsIn(m.getString("id"))));
    }

    private Object marketCollect(StubServer.Req r) {
        JSONObject user = r.user();
        return toggle(r, favs(user, "market_favourites"), market(r).getString("id"), r.p("operate_type"));
    }

    private Object structure(StubServer.Req r) {
        boolean floors = "true".equals(r.p("require_floor"));
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : market(r).getJSONArray("edifices")) {
            JSONObject e = (JSONObject) o;
            rows.add(obj("id", e.getString("id"), "name", e.getString("name"),
                    "floors", floors ? pick(toList(e.getJSONArray("floors")), "id", "name") : new ArrayList<>()));
        }
        return obj("edifices", rows);
    }

    private static List<JSONObject> toList(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : a) l.add((JSONObject) o);
        return l;
    }

    /** The market's merchants in a zone ("" = all) and, for the guide, on a floor ("" = all). */
    private Object merchantsOf(StubServer.Req r, boolean byFloor) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : merchantsIn(market(r).getString("id"))) {
            if (!r.p("edifice_id").isEmpty() && !r.p("edifice_id").equals(m.getString("edifice_id"))) continue;
            if (byFloor && !r.p("floor_id").isEmpty() && !r.p("floor_id").equals(m.getString("floor_id"))) continue;
            rows.add(card(r, m));
        }
        return page(r, rows, 10);
    }

    // ---------------------------------------------------------------- goods

    private JSONObject merchant(JSONObject c) {
        return s.byId("merchants", c.getString("merchant_id"));
    }

    /** City and district of the merchant's market, e.g. "成都市锦江区". */
    private String areaName(JSONObject c) {
        String county = s.byId("markets", merchant(c).getString("market_id")).getString("area_id");
        return areas.get(parents.get(county)).getString("name") + areas.get(county).getString("name");
    }

    private int popularity(JSONObject c) {
        int n = c.getIntValue("popularity");
        for (JSONObject u : all("users")) if (favs(u, "favourites").contains(c.getString("id"))) n++;
        return n;
    }

    private static boolean collected(JSONObject user, JSONObject c) {
        return user != null && favs(user, "favourites").contains(c.getString("id"));
    }

    private static String price(JSONObject c, String key) {
        return money(c.getBigDecimal(key));
    }

    private Object goods(StubServer.Req r) {
        JSONObject user = r.userOrNull();
        Set<String> brands = ids(r.p("brand")), categories = ids(r.p("category")), sexes = ids(r.p("sex"));
        Set<String> colors = ids(r.p("color")), measures = ids(r.p("measure"));
        double min = Double.NEGATIVE_INFINITY, max = Double.POSITIVE_INFINITY;
        if (!r.p("price").trim().isEmpty()) {
            String[] range = (r.p("price") + " ").split(",");
            try {
                if (!range[0].trim().isEmpty()) min = Double.parseDouble(range[0].trim());
                if (range.length > 1 && !range[1].trim().isEmpty()) max = Double.parseDouble(range[1].trim());
            } catch (NumberFormatException e) {
                throw fail("价格区间错误");
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : all("commodities")) {
            JSONObject m = merchant(c);
            double p = c.getDoubleValue("price");
            if (!r.p("market_id").isEmpty() && !r.p("market_id").equals(m.getString("market_id"))) continue;
            if (!r.p("store_id").isEmpty() && !r.p("store_id").equals(m.getString("id"))) continue;
            if (!brands.isEmpty() && !brands.contains(m.getString("id"))) continue;
            if (!categories.isEmpty() && !categories.contains(c.getString("category"))) continue;
            if (!sexes.isEmpty() && !sexes.contains(c.getString("sex"))) continue;
            if (!colors.isEmpty() && Collections.disjoint(colors, c.getJSONArray("colors"))) continue;
            if (!measures.isEmpty() && Collections.disjoint(measures, c.getJSONArray("measures"))) continue;
            if (p < min || p > max) continue;
            rows.add(c);
        }
        // 1 智能排序 (the seed's own order), 2 最流行, 3 价格由低到高, 4 价格由高到低, 5 查看最多
        switch (r.p("sort_way").isEmpty() ? "1" : r.p("sort_way")) {
            case "1": break;
            case "2": rows.sort(Comparator.comparingInt((JSONObject c) -> popularity(c)).reversed()); break;
            case "3": rows.sort(Comparator.comparingDouble((JSONObject c) -> c.getDoubleValue("price"))); break;
            case "4": rows.sort(Comparator.comparingDouble((JSONObject c) -> c.getDoubleValue("price")).reversed()); break;
            case "5": rows.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("views")).reversed()); break;
            default: throw fail("排序方式错误");
        }
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject c : rows) {
            records.add(obj("id", c.getString("id"), "name", c.getString("name"), "store_name", merchant(c).getString("name"),
                    "area_name", areaName(c), "cover", r.img(c.getJSONArray("pictures").getString(0)),
                    "current_price", price(c, "price"), "original_price", price(c, "original_price"), "collect", collected(user, c)));
        }
        return page(r, records, 10);
    }

    private Object filtrate(StubServer.Req r) {
        double min = Double.MAX_VALUE, max = 0;
        Map<String, Integer> perCategory = new HashMap<>();
        for (JSONObject c : all("commodities")) {
            min = Math.min(min, c.getDoubleValue("price"));
            max = Math.max(max, c.getDoubleValue("price"));
            perCategory.merge(c.getString("category"), 1, Integer::sum);
        }
        List<JSONObject> categories = new ArrayList<>();
        for (JSONObject k : all("categories")) {
            categories.add(obj("id", k.getString("id"), "name", k.getString("name"),
                    "quantity", String.valueOf(perCategory.getOrDefault(k.getString("id"), 0))));
        }
        return obj("price", (int) Math.floor(min) + "," + (int) Math.ceil(max), "category", categories,
                "color", pick(all("colors"), "id", "hexadecimal", "name"), "measure", pick(all("measures"), "id", "name"),
                "sex", pick(all("sexes"), "id", "name"));
    }

    private JSONObject commodity(String id) {
        return need("commodities", id, "商品不存在");
    }

    private Object detail(StubServer.Req r) {
        JSONObject c = commodity(r.p("id"));
        c.put("views", c.getIntValue("views") + 1);
        List<String> pictures = new ArrayList<>();
        for (Object p : c.getJSONArray("pictures")) pictures.add(r.img((String) p));
        List<JSONObject> colors = new ArrayList<>(), measures = new ArrayList<>();
        for (Object id : c.getJSONArray("colors")) colors.add(obj("id", id, "hexadecimal", s.byId("colors", (String) id).getString("hexadecimal")));
        for (Object id : c.getJSONArray("measures")) measures.add(obj("id", id, "name", s.byId("measures", (String) id).getString("name")));
        return obj("id", c.getString("id"), "name", c.getString("name"), "number", c.getString("number"),
                "current_price", price(c, "price"), "original_price", price(c, "original_price"),
                "store_id", c.getString("merchant_id"), "store_name", merchant(c).getString("name"), "area_name", areaName(c),
                "picture", pictures, "color", colors, "measure", measures,
                "instruction", c.getString("instruction"), "collect", collected(r.userOrNull(), c));
    }

    private Object commodityCollect(StubServer.Req r) {
        JSONObject user = r.user();
        return toggle(r, favs(user, "favourites"), commodity(r.p("id")).getString("id"), r.p("operate_type"));
    }

    private Object collectQuery(StubServer.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object id : favs(r.user(), "favourites")) {
            JSONObject c = s.byId("commodities", (String) id);
            rows.add(obj("id", c.getString("id"), "name", c.getString("name"), "current_price", price(c, "price"),
                    "cover", r.img(c.getJSONArray("pictures").getString(0))));
        }
        return page(r, rows, 20);
    }

    private Object collectDelete(StubServer.Req r) {
        if (!favs(r.user(), "favourites").remove(r.p("id"))) throw fail("收藏不存在");
        r.msg = "删除成功";
        return null;
    }

    // ---------------------------------------------------------------- cart

    private List<JSONObject> rowsOf(String list, JSONObject user) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : all(list)) if (o.getString("user_id").equals(user.getString("id"))) l.add(o);
        return l;
    }

    private JSONObject own(String list, JSONObject user, String id, String msg) {
        for (JSONObject o : rowsOf(list, user)) if (o.getString("id").equals(id)) return o;
        throw fail(msg);
    }

    private Object cartAdd(StubServer.Req r) {
        JSONObject user = r.user();
        JSONObject c = commodity(r.p("commodity_id"));
        String color = r.p("color_id"), measure = r.p("measure_id");
        if (color.isEmpty()) throw fail("请选择颜色");
        if (measure.isEmpty()) throw fail("请选择尺码");
        if (!c.getJSONArray("colors").contains(color)) throw fail("该商品没有这个颜色");
        if (!c.getJSONArray("measures").contains(measure)) throw fail("该商品没有这个尺码");
        r.msg = "已加入购物车";
        for (JSONObject row : rowsOf("carts", user)) {
            if (row.getString("commodity_id").equals(c.getString("id")) && row.getString("color_id").equals(color)
                    && row.getString("measure_id").equals(measure)) {
                row.put("quantity", row.getIntValue("quantity") + 1);
                row.put("seq", ++tick);
                return null;
            }
        }
        s.list("carts").add(obj("id", s.newId(), "user_id", user.getString("id"), "commodity_id", c.getString("id"),
                "color_id", color, "measure_id", measure, "quantity", 1, "service_way_id", "1", "seq", ++tick));
        return null;
    }

    private Object cartQuery(StubServer.Req r) {
        List<JSONObject> rows = rowsOf("carts", r.user());
        rows.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("seq")).reversed());
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject c = s.byId("commodities", row.getString("commodity_id"));
            List<JSONObject> ways = new ArrayList<>();
            for (JSONObject w : all("service_ways")) {
                ways.add(obj("id", w.getString("id"), "name", w.getString("name"), "cost", w.getDoubleValue("cost"),
                        "checked", w.getString("id").equals(row.getString("service_way_id"))));
            }
            records.add(obj("id", row.getString("id"), "commodity_id", c.getString("id"), "name", c.getString("name"),
                    "number", c.getString("number"), "cover", r.img(c.getJSONArray("pictures").getString(0)),
                    "color", s.byId("colors", row.getString("color_id")).getString("hexadecimal"),
                    "size", s.byId("measures", row.getString("measure_id")).getString("name"),
                    "current_price", c.getDoubleValue("price"), "quantity", row.getIntValue("quantity"), "service_way", ways));
        }
        return page(r, records, 10);
    }

    /** Absolute quantity (at least 1) and the one checked service way ("" keeps the current one). */
    private Object cartSave(StubServer.Req r) {
        JSONObject row = own("carts", r.user(), r.p("id"), "购物车商品不存在");
        int quantity = num(r.p("quantity"), row.getIntValue("quantity"));
        if (quantity < 1) throw fail("数量不能少于1件");
        String way = r.p("service_way_id");
        if (!way.isEmpty() && s.byId("service_ways", way) == null) throw fail("服务方式不存在");
        row.put("quantity", quantity);
        if (!way.isEmpty()) row.put("service_way_id", way);
        r.msg = "保存成功";
        return null;
    }

    private Object cartDelete(StubServer.Req r) {
        JSONObject user = r.user();
        Set<String> ids = ids(r.p("id"));
        int removed = 0;
        for (Iterator<Object> it = s.list("carts").iterator(); it.hasNext(); ) {
            JSONObject row = (JSONObject) it.next();
            if (row.getString("user_id").equals(user.getString("id")) && ids.contains(row.getString("id"))) {
                it.remove();
                removed++;
            }
        }
        if (removed == 0) throw fail("购物车商品不存在");
        r.msg = "删除成功";
        return null;
    }

    // ---------------------------------------------------------------- addresses

    private static final String[] ADDRESS_KEYS = {"id", "name", "phone", "particular", "province_id", "province_text",
            "city_id", "city_text", "county_id", "county_text", "town_id", "town_text", "is_default"};

    private Object addressList(StubServer.Req r) {
        return obj("addresses", pick(rowsOf("addresses", r.user()), ADDRESS_KEYS));
    }

    private Object addressSave(StubServer.Req r) {
        JSONObject user = r.user();
        boolean create = r.p("id").isEmpty();
        JSONObject a = create ? obj("id", s.newId(), "user_id", user.getString("id")) : own("addresses", user, r.p("id"), "地址不存在");
        if (r.p("name").trim().isEmpty()) throw fail("请输入收货人姓名");
        if (!r.p("phone").matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (pair(r.p("province"))[0].isEmpty()) throw fail("请选择所在省市区");
        if (r.p("particular").trim().isEmpty()) throw fail("请输入详细地址");
        a.put("name", r.p("name").trim());
        a.put("phone", r.p("phone"));
        a.put("particular", r.p("particular").trim());
        for (String level : new String[]{"province", "city", "county", "town"}) {
            String[] pair = pair(r.p(level));
            a.put(level + "_id", pair[0]);
            a.put(level + "_text", pair[1]);
        }
        boolean isDefault = "true".equals(r.p("is_default")) || rowsOf("addresses", user).isEmpty();
        if (isDefault) for (JSONObject other : rowsOf("addresses", user)) other.put("is_default", false);
        a.put("is_default", isDefault);
        if (create) s.list("addresses").add(a);
        r.msg = "保存成功";
        return null;
    }

    /** "id,text" as {id, text}; a bare id gets the area's name. */
    private String[] pair(String v) {
        int i = v.indexOf(',');
        if (i >= 0) return new String[]{v.substring(0, i).trim(), v.substring(i + 1).trim()};
        JSONObject area = areas.get(v.trim());
        return new String[]{v.trim(), area == null ? "" : area.getString("name")};
    }

    private Object setDefault(StubServer.Req r) {
        JSONObject user = r.user();
        JSONObject a = own("addresses", user, r.p("id"), "地址不存在");
        for (JSONObject other : rowsOf("addresses", user)) other.put("is_default", false);
        a.put("is_default", true);
        r.msg = "设置成功";
        return null;
    }

    private Object addressDelete(StubServer.Req r) {
        s.list("addresses").remove(own("addresses", r.user(), r.p("id"), "地址不存在"));
        r.msg = "删除成功";
        return null;
    }

    // ---------------------------------------------------------------- orders

    /** Freezes what the order shows of a bought row: name, picture, colour, size, price and service way. */
    private void snapshot(JSONObject item) {
        JSONObject c = s.byId("commodities", item.getString("commodity_id"));
        JSONObject way = s.byId("service_ways", item.getString("service_way_id"));
        item.putIfAbsent("name", c.getString("name"));
        item.putIfAbsent("number", c.getString("number"));
        item.putIfAbsent("cover", c.getJSONArray("pictures").getString(0));
        item.putIfAbsent("color", s.byId("colors", item.getString("color_id")).getString("hexadecimal"));
        item.putIfAbsent("measure", s.byId("measures", item.getString("measure_id")).getString("name"));
        item.putIfAbsent("price", c.getBigDecimal("price"));
        item.putIfAbsent("service_name", way.getString("name"));
        item.putIfAbsent("service_cost", way.getBigDecimal("cost"));
    }

    /** The app's rules: goods = Σ price × quantity; freight and fitting = the checked 快递 / 上门试衣 cost once per row. */
    private static BigDecimal[] totals(JSONObject order) {
        BigDecimal goods = BigDecimal.ZERO, freight = BigDecimal.ZERO, fit = BigDecimal.ZERO;
        for (Object o : order.getJSONArray("items")) {
            JSONObject i = (JSONObject) o;
            goods = goods.add(i.getBigDecimal("price").multiply(BigDecimal.valueOf(i.getIntValue("quantity"))));
            if ("快递".equals(i.getString("service_name"))) freight = freight.add(i.getBigDecimal("service_cost"));
            if ("上门试衣".equals(i.getString("service_name"))) fit = fit.add(i.getBigDecimal("service_cost"));
        }
        return new BigDecimal[]{goods, freight, fit, goods.add(freight).add(fit)};
    }

    /** The payment window is closed: the order is paid, or unpaid past its deadline. */
    private boolean timeout(JSONObject order) {
        return order.getIntValue("state") != 0
                || System.currentTimeMillis() > order.getLongValue("create_time") + s.settings.getLongValue("pay_minutes") * 60000L;
    }

    private JSONObject order(StubServer.Req r) {
        JSONObject user = r.user();
        for (JSONObject o : all("orders")) {
            if (o.getString("out_trade_no").equals(r.p("out_trade_no")) && o.getString("user_id").equals(user.getString("id"))) return o;
        }
        throw fail("订单不存在");
    }

    private List<JSONObject> items(StubServer.Req r, JSONObject order) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : order.getJSONArray("items")) {
            JSONObject i = (JSONObject) o;
            l.add(obj("id", i.getString("commodity_id"), "name", i.getString("name"), "number", i.getString("number"),
                    "cover", r.img(i.getString("cover")), "color", i.getString("color"), "measure", i.getString("measure"),
                    "quantity", String.valueOf(i.getIntValue("quantity")), "current_price", money(i.getBigDecimal("price"))));
        }
        return l;
    }

    private Object orderCreate(StubServer.Req r) {
        JSONObject user = r.user();
        Set<String> cartIds = ids(r.p("cart_id"));
        if (cartIds.isEmpty()) throw fail("请选择商品");
        List<JSONObject> rows = new ArrayList<>();
        for (String id : cartIds) rows.add(own("carts", user, id, "购物车商品不存在"));
        if (r.p("address_id").isEmpty()) throw fail("请选择收货地址");
        own("addresses", user, r.p("address_id"), "收货地址不存在");
        String way = r.p("payment_way").isEmpty() ? "1" : r.p("payment_way");
        if (!way.equals("1") && !way.equals("2")) throw fail("支付方式错误");
        JSONArray items = new JSONArray();
        for (JSONObject row : rows) {
            JSONObject item = obj("commodity_id", row.getString("commodity_id"), "color_id", row.getString("color_id"),
                    "measure_id", row.getString("measure_id"), "quantity", row.getIntValue("quantity"),
                    "service_way_id", row.getString("service_way_id"));
            snapshot(item);
            items.add(item);
        }
        s.list("carts").removeAll(rows);
        long now = System.currentTimeMillis();
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", Long.parseLong(s.newId()) % 10000);
        JSONObject order = obj("out_trade_no", no, "user_id", user.getString("id"), "state", 0, "create_time", now,
                "payment_way", Integer.parseInt(way), "address_id", r.p("address_id"), "items", items);
        s.list("orders").add(order);
        r.msg = "下单成功";
        return pay(order);
    }

    /**
     * Payment parameters of an unpaid order: the WeChat app-pay fields (MD5-signed with the seed's
     * key) for payment way 1, an Alipay order string for way 2. The Alipay signature is a stand-in
     * (no merchant private key exists here).
     */
    private Object pay(JSONObject order) {
        if (order.getIntValue("state") != 0) throw fail("订单已支付");
        if (timeout(order)) throw fail("订单已超时，请重新下单");
        String no = order.getString("out_trade_no"), amount = money(totals(order)[3]);
        long seconds = System.currentTimeMillis() / 1000;
        TreeMap<String, String> p = new TreeMap<>();
        JSONObject data = new JSONObject(true);
        if (order.getIntValue("payment_way") == 2) {
            p.put("app_id", s.settings.getJSONObject("alipay").getString("app_id"));
            p.put("biz_content", obj("out_trade_no", no, "total_amount", amount, "subject", "Hera订单" + no,
                    "product_code", "QUICK_MSECURITY_PAY").toJSONString());
            p.put("charset", "utf-8");
            p.put("format", "json");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "RSA2");
            p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000)));
            p.put("version", "1.0");
            // For Alipay, RSA2 means a SHA256withRSA signature made with the merchant's private
            // key. Here sign is only the Base64 of the SHA-256 digest text of the sorted,
            // unencoded pairs.
            String sign = Base64.getEncoder().encodeToString(StubServer.digest("SHA-256", join(p, false).getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
            p.put("sign", sign);
            data.put("orderInfo", join(p, true));
        } else {
            JSONObject wx = s.settings.getJSONObject("wechat");
            p.put("appid", wx.getString("appid"));
            p.put("partnerid", wx.getString("partnerid"));
            // WeChat Pay issues prepayid from its unified order call. Here it is made from "wx",
            // the order number and random hex, with no such call.
            p.put("prepayid", "wx" + no + s.randomHex(5));
            p.put("package", "Sign=WXPay");
            p.put("noncestr", s.randomHex(16));
            p.put("timestamp", String.valueOf(seconds));
            String sign = StubServer.digest("MD5", (join(p, false) + "&key=" + wx.getString("key")).getBytes(StandardCharsets.UTF_8)).toUpperCase();
            data.putAll(p);
            data.put("sign", sign);
        }
        data.put("out_trade_no", no);
        data.put("total_amount", amount);
        return data;
    }

    private static String join(Map<String, String> p, boolean encode) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (b.length() > 0) b.append('&');
            try {
                b.append(e.getKey()).append('=').append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
            } catch (java.io.UnsupportedEncodingException x) {
                throw new IllegalStateException(x);
            }
        }
        return b.toString();
    }

    private Object orderQuery(StubServer.Req r) {
        String state = r.p("state").isEmpty() ? "-1" : r.p("state");
        List<JSONObject> orders = rowsOf("orders", r.user());
        orders.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("create_time")).reversed());
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject o : orders) {
            if (!state.equals("-1") && !state.equals(o.getString("state"))) continue;
            records.add(obj("out_trade_no", o.getString("out_trade_no"), "create_time", o.getString("create_time"),
                    "state", o.getIntValue("state"), "timeout", timeout(o), "total_amount", money(totals(o)[3]),
                    "commodities", items(r, o)));
        }
        return page(r, records, 10);
    }

    private Object orderDetail(StubServer.Req r) {
        JSONObject o = order(r);
        BigDecimal[] t = totals(o);
        return obj("out_trade_no", o.getString("out_trade_no"), "create_time", o.getString("create_time"),
                "state", o.getIntValue("state"), "timeout", timeout(o), "payment_way", o.getIntValue("payment_way"),
                "total_price", money(t[0]), "total_freight", money(t[1]), "total_fit", money(t[2]), "total_amount", money(t[3]),
                "commodities", items(r, o));
    }

    private Object orderTrack(StubServer.Req r) {
        JSONObject o = order(r);
        JSONObject l = o.getJSONObject("logistics");
        if (o.getIntValue("state") < 2 || l == null) throw fail("订单尚未发货");
        return obj("service_way", l.getIntValue("service_way"), "name", l.getString("name"), "number", l.getString("number"));
    }
}
