/*
 * Stand-in for the market-supervision dashboard backend (Config.BASE_URL + the paths in Config),
 * written for this project because the real backend can't be had. JDK only.
 *
 * Every answer is computed per request from the data files in the data directory:
 *   markets.tsv   markets (id, name, area id and name, type sc/pfsc/nmsc)
 *   daily.tsv     per-market figures by day offset 0..7 (0 = the asked date, 1 = the day before):
 *                 tasks, batches tested, failures per test item (fail_<item> columns), expected and
 *                 actual testers, certificates uploaded and reviewed
 *   versions.tsv  syscode -> newest versionCode and the APK file (in the data directory) to serve
 * Figures are keyed by offset, not by calendar date: any valid date "yyyy-M-d" has the same 8 days.
 *
 * Run from the repo root:  java stubs/backend/java/backend/DashboardServer.java [port] [dataDir]
 * (defaults 8080 and stubs/backend/data); it prints the base URL, e.g. http://127.0.0.1:8080/nanjing/
 * Tests in the same JVM: DashboardServer.start(0, dir), baseUrl(), getPort(), stop().
 *
 * Conventions: rates are rounded HALF_UP to 2 decimals from the exact quotient; a change of a rate
 * is the difference of the two rounded rates; status "0" = today >= the day before, "1" = lower;
 * change texts hold the magnitude only (the direction is in status). Rankings: id = 1-based rank.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class DashboardServer {

    static final String OK = "1000000";
    static final String FAIL = "1000001";
    static final String CONTEXT = "/nanjing/";
    static final int DAYS = 8;
    static final String[] TYPES = {"sc", "pfsc", "nmsc"};
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("uuuu-M-d").withResolverStyle(ResolverStyle.STRICT);

    // ---------------------------------------------------------------- data

    /** One day's figures of a market, or the sum over several markets. */
    static final class Day {
        int tasks, batches, expected, actual, certs, reviewed;
        int[] fails;

        Day(int items) { fails = new int[items]; }

        int failTotal() { return Arrays.stream(fails).sum(); }

        void add(Day d) {
            tasks += d.tasks; batches += d.batches; expected += d.expected; actual += d.actual;
            certs += d.certs; reviewed += d.reviewed;
            for (int i = 0; i < fails.length; i++) fails[i] += d.fails[i];
        }
    }

    static final class Market {
        final String id, name, areaId, areaName, type;
        final Day[] days = new Day[DAYS];

        Market(String id, String name, String areaId, String areaName, String type) {
            this.id = id; this.name = name; this.areaId = areaId; this.areaName = areaName; this.type = type;
        }
    }

    /** A ranked unit: a market, or an area (the sum of its markets). */
    static final class Unit {
        final String id, name, district;
        final Day[] days;

        Unit(String id, String name, String district, Day[] days) {
            this.id = id; this.name = name; this.district = district; this.days = days;
        }
    }

    static final class Version {
        final String code, apk;
        Version(String code, String apk) { this.code = code; this.apk = apk; }
    }

    final List<String> items = new ArrayList<>();
    final List<Market> markets = new ArrayList<>();
    final Map<String, String> areas = new LinkedHashMap<>(); // area id -> name, in file order
    final Map<String, Version> versions = new HashMap<>();
    final File dataDir;
    final HttpServer http;
    final ExecutorService pool = Executors.newFixedThreadPool(4);

    /** Lines of a TSV file without blank and "#" comment lines; the first one is the header. */
    static List<String[]> readTsv(File f) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            rows.add(line.split("\t", -1));
        }
        if (rows.isEmpty()) throw new IOException("no header in " + f);
        return rows;
    }

    static Map<String, Integer> columns(String[] header) {
        Map<String, Integer> m = new HashMap<>();
        for (int i = 0; i < header.length; i++) m.put(header[i].trim(), i);
        return m;
    }

    static int col(Map<String, Integer> cols, String name, File f) throws IOException {
        Integer i = cols.get(name);
        if (i == null) throw new IOException("column " + name + " missing in " + f);
        return i;
    }

    void load() throws IOException {
        File mf = new File(dataDir, "markets.tsv");
        List<String[]> rows = readTsv(mf);
        Map<String, Integer> c = columns(rows.get(0));
        int cId = col(c, "id", mf), cName = col(c, "name", mf), cArea = col(c, "area_id", mf),
                cAreaName = col(c, "area_name", mf), cType = col(c, "type", mf);
        Map<String, Market> byId = new HashMap<>();
        for (String[] r : rows.subList(1, rows.size())) {
            Market m = new Market(r[cId].trim(), r[cName].trim(), r[cArea].trim(), r[cAreaName].trim(), r[cType].trim());
            if (!Arrays.asList(TYPES).contains(m.type)) throw new IOException("bad market type " + m.type);
            markets.add(m);
            byId.put(m.id, m);
            areas.putIfAbsent(m.areaId, m.areaName);
        }

        File df = new File(dataDir, "daily.tsv");
        rows = readTsv(df);
        String[] header = rows.get(0);
        c = columns(header);
        List<Integer> failCols = new ArrayList<>();
        for (int i = 0; i < header.length; i++) {
            if (header[i].startsWith("fail_")) { items.add(header[i].substring(5)); failCols.add(i); }
        }
        int cM = col(c, "market_id", df), cOff = col(c, "offset", df), cTasks = col(c, "tasks", df),
                cBatches = col(c, "batches", df), cExp = col(c, "expected_testers", df),
                cAct = col(c, "actual_testers", df), cCerts = col(c, "certs_uploaded", df),
                cRev = col(c, "certs_reviewed", df);
        for (String[] r : rows.subList(1, rows.size())) {
            Market m = byId.get(r[cM].trim());
            int off = Integer.parseInt(r[cOff].trim());
            if (m == null || off < 0 || off >= DAYS) throw new IOException("bad row in " + df + ": " + String.join(" ", r));
            Day d = new Day(items.size());
            d.tasks = num(r[cTasks]); d.batches = num(r[cBatches]); d.expected = num(r[cExp]);
            d.actual = num(r[cAct]); d.certs = num(r[cCerts]); d.reviewed = num(r[cRev]);
            for (int i = 0; i < failCols.size(); i++) d.fails[i] = num(r[failCols.get(i)]);
            m.days[off] = d;
        }
        for (Market m : markets) {
            for (int off = 0; off < DAYS; off++) {
                if (m.days[off] == null) throw new IOException("market " + m.id + " has no figures for offset " + off);
            }
        }

        File vf = new File(dataDir, "versions.tsv");
        rows = readTsv(vf);
        c = columns(rows.get(0));
        int cSys = col(c, "syscode", vf), cCode = col(c, "version_code", vf), cApk = col(c, "apk_file", vf);
        for (String[] r : rows.subList(1, rows.size())) versions.put(r[cSys].trim(), new Version(r[cCode].trim(), r[cApk].trim()));
    }

    static int num(String s) { return Integer.parseInt(s.trim()); }

    // ---------------------------------------------------------------- arithmetic

    /** num * 100 / den, rounded HALF_UP to 2 decimals; whenZero if den is 0. */
    static BigDecimal rate(int num, int den, String whenZero) {
        if (den == 0) return new BigDecimal(whenZero).setScale(2, RoundingMode.UNNECESSARY);
        return BigDecimal.valueOf(num * 100L).divide(BigDecimal.valueOf(den), 2, RoundingMode.HALF_UP);
    }

    static BigDecimal passRate(Day d) { return rate(d.batches - d.failTotal(), d.batches, "100"); } // 合格率
    static BigDecimal failRate(Day d) { return rate(d.failTotal(), d.batches, "0"); }               // 不合格率
    static BigDecimal doneRate(Day d) { return rate(d.batches, d.tasks, "0"); }                     // 完成率
    static BigDecimal attendRate(Day d) { return rate(d.actual, d.expected, "0"); }                 // 到岗率

    /** |today - before| * 100 / before in percent; 0.00 if both are 0, 100.00 if only before is 0. */
    static String growth(int today, int before) {
        if (before == 0) return today == 0 ? "0.00%" : "100.00%";
        return rate(Math.abs(today - before), before, "0").toPlainString() + "%";
    }

    static String status(int today, int before) { return today >= before ? "0" : "1"; }

    static String status(BigDecimal today, BigDecimal before) { return today.compareTo(before) >= 0 ? "0" : "1"; }

    static String pct(BigDecimal v) { return v.toPlainString() + "%"; }

    Day sum(List<Market> ms, int off) {
        Day s = new Day(items.size());
        for (Market m : ms) s.add(m.days[off]);
        return s;
    }

    Day[] sumDays(List<Market> ms) {
        Day[] days = new Day[DAYS];
        for (int off = 0; off < DAYS; off++) days[off] = sum(ms, off);
        return days;
    }

    List<Market> ofType(String type) {
        return markets.stream().filter(m -> m.type.equals(type)).collect(Collectors.toList());
    }

    List<Unit> areaUnits() {
        List<Unit> units = new ArrayList<>();
        for (Map.Entry<String, String> a : areas.entrySet()) {
            List<Market> ms = markets.stream().filter(m -> m.areaId.equals(a.getKey())).collect(Collectors.toList());
            units.add(new Unit(a.getKey(), a.getValue(), a.getValue(), sumDays(ms)));
        }
        return units;
    }

    List<Unit> marketUnits(String areaId) {
        return markets.stream().filter(m -> areaId == null || m.areaId.equals(areaId))
                .map(m -> new Unit(m.id, m.name, m.areaName, m.days)).collect(Collectors.toList());
    }

    /** Sorts by the comparator on day 0 (ties: unit id ascending) and builds rows with id = rank. */
    static List<Object> rank(List<Unit> units, Comparator<Day> order, Function<Unit, Map<String, Object>> row) {
        List<Unit> sorted = new ArrayList<>(units);
        sorted.sort(Comparator.<Unit, Day>comparing(u -> u.days[0], order).thenComparing(u -> u.id));
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < sorted.size(); i++) {
            Map<String, Object> r = row.apply(sorted.get(i));
            r.put("id", i + 1);
            rows.add(r);
        }
        return rows;
    }

    // Ranking orders (best first) of the four groups.
    static final Comparator<Day> BY_DONE = Comparator.comparing(DashboardServer::doneRate).reversed()
            .thenComparing(Comparator.comparingInt((Day d) -> d.batches).reversed());
    static final Comparator<Day> BY_BATCHES = Comparator.comparingInt((Day d) -> d.batches).reversed();
    static final Comparator<Day> BY_PASS = Comparator.comparing(DashboardServer::passRate).reversed()
            .thenComparingInt(Day::failTotal).thenComparing(Comparator.comparingInt((Day d) -> d.batches).reversed());
    static final Comparator<Day> BY_ATTEND = Comparator.comparing(DashboardServer::attendRate).reversed()
            .thenComparing(Comparator.comparingInt((Day d) -> d.actual).reversed());
    static final Comparator<Day> BY_CERTS = Comparator.comparingInt((Day d) -> d.certs).reversed()
            .thenComparing(Comparator.comparingInt((Day d) -> d.reviewed).reversed());

    // ---------------------------------------------------------------- rows

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> jczxMarketRow(Unit u) {
        Day d = u.days[0];
        return obj("deptName", u.name, "district", u.district, "zs", d.batches, "status", status(d.batches, u.days[1].batches));
    }

    static Map<String, Object> fxjcMarketRow(Unit u) {
        Day d = u.days[0];
        return obj("deptName", u.name, "district", u.district, "buhege", d.failTotal(), "hgl", pct(passRate(d)),
                "status", status(passRate(d), passRate(u.days[1])));
    }

    static Map<String, Object> kjsRow(Unit u) {
        Day d = u.days[0];
        return obj("deptName", u.name, "deptId", u.id, "ygcount", d.expected, "sjcount", d.actual,
                "dgl", pct(attendRate(d)), "status", status(attendRate(d), attendRate(u.days[1])));
    }

    static Map<String, Object> szspMarketRow(Unit u) {
        Day d = u.days[0];
        return obj("deptName", u.name, "district", u.district, "count", d.certs, "shs", d.reviewed,
                "status", status(d.certs, u.days[1].certs));
    }

    /** Shares of three counts (sc, pfsc, nmsc) as a pie bean. */
    static Map<String, Object> pie(int sc, int pfsc, int nmsc) {
        int total = sc + pfsc + nmsc;
        return obj("sc", sc, "pfsc", pfsc, "nmsc", nmsc, "scl", pct(rate(sc, total, "0")),
                "pfscl", pct(rate(pfsc, total, "0")), "nmscl", pct(rate(nmsc, total, "0")));
    }

    // ---------------------------------------------------------------- endpoints

    /** A failed request: respCode FAIL and a message for the user. */
    static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;

        Failure(String msg) { super(msg); }
    }

    interface Endpoint {
        Object answer(Map<String, String> form, HttpExchange ex) throws Failure;
    }

    final Map<String, Endpoint> single = new HashMap<>(); // Result2: {respCode, respMsg, result}
    final Map<String, Endpoint> lists = new HashMap<>();  // Result: {respCode, respMsg, resultList}

    static String need(Map<String, String> form, String name) throws Failure {
        String v = form.get(name);
        if (v == null || v.isBlank()) throw new Failure("缺少参数: " + name);
        return v.trim();
    }

    static LocalDate date(Map<String, String> form) throws Failure {
        String s = need(form, "date");
        try {
            return LocalDate.parse(s, DATE);
        } catch (DateTimeParseException e) {
            throw new Failure("日期格式错误: " + s);
        }
    }

    static String dateStr(LocalDate d) { return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth(); }

    List<Unit> area(Map<String, String> form) throws Failure {
        String id = need(form, "deptId");
        if (!areas.containsKey(id)) throw new Failure("未知的区域: " + id);
        return marketUnits(id);
    }

    /** type "0": the best ten (ranks 1..10); "1": the worst ten (the last ten ranks, in rank order). */
    static List<Object> ten(Map<String, String> form, List<Object> ranking) throws Failure {
        String type = need(form, "type");
        int n = Math.min(10, ranking.size());
        if (type.equals("0")) return ranking.subList(0, n);
        if (type.equals("1")) return ranking.subList(ranking.size() - n, ranking.size());
        throw new Failure("未知的类型: " + type);
    }

    /** The 7-day list, oldest first: offsets 6 .. 0 with their calendar dates. */
    static List<Object> sevenDays(Function<Integer, Map<String, Object>> row) {
        List<Object> list = new ArrayList<>();
        for (int off = 6; off >= 0; off--) list.add(row.apply(off));
        return list;
    }

    void routes() {
        single.put("mobile/getVersion", (f, ex) -> {
            String sys = need(f, "syscode");
            Version v = versions.get(sys);
            if (v == null) throw new Failure("未知的系统编码: " + sys);
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isBlank()) host = "127.0.0.1:" + getPort();
            String url = "http://" + host + CONTEXT + "apk/" + URLEncoder.encode(v.apk, StandardCharsets.UTF_8).replace("+", "%20");
            return obj("SYSVALUE", v.code, "SYSVALUE1", url);
        });

        // JCZX 检测执行: batches tested
        single.put("mobilecount/getTodayTaskStatisticsForDistrict", (f, ex) -> {
            date(f);
            Day d0 = sum(markets, 0), d1 = sum(markets, 1);
            Map<String, Object> types = new LinkedHashMap<>();
            for (String t : TYPES) {
                List<Market> ms = ofType(t);
                int b0 = sum(ms, 0).batches, b1 = sum(ms, 1).batches;
                types.put(t, b0);
                types.put(t + "l", growth(b0, b1));
                types.put(t + "status", status(b0, b1));
            }
            List<Object> areaRows = rank(areaUnits(), BY_DONE, u -> obj("deptName", u.name, "deptId", u.id,
                    "count", u.days[0].tasks, "zs", u.days[0].batches, "wcl", pct(doneRate(u.days[0])),
                    "status", status(doneRate(u.days[0]), doneRate(u.days[1]))));
            return obj("todaydetect", obj("zs", d0.batches, "zsl", growth(d0.batches, d1.batches), "status", status(d0.batches, d1.batches)),
                    "taskstatic", areaRows, "marketstatic", types);
        });
        single.put("mobilecount/getFiveDaysDetectTotal", (f, ex) -> {
            LocalDate date = date(f);
            return obj("fivelist", sevenDays(off -> obj("detectDate", dateStr(date.minusDays(off)),
                            "zs", String.valueOf(sum(markets, off).batches))),
                    "marketpercent", pie(sum(ofType("sc"), 0).batches, sum(ofType("pfsc"), 0).batches, sum(ofType("nmsc"), 0).batches));
        });
        lists.put("mobilecount/getAllForMarketByDeptId", (f, ex) -> { date(f); return rank(area(f), BY_BATCHES, DashboardServer::jczxMarketRow); });
        lists.put("mobilecount/getTop10ForMarket", (f, ex) -> { date(f); return ten(f, rank(marketUnits(null), BY_BATCHES, DashboardServer::jczxMarketRow)); });

        // FXJC 风险检测: failures and pass rates
        single.put("mobilecount/getTodayRiskStatisticsForDistrict", (f, ex) -> {
            date(f);
            Day d0 = sum(markets, 0), d1 = sum(markets, 1);
            BigDecimal h0 = passRate(d0), h1 = passRate(d1);
            List<Object> itemRows = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) itemRows.add(obj("itemname", items.get(i), "buhege", d0.fails[i]));
            List<Object> areaRows = rank(areaUnits(), BY_PASS, u -> obj("deptName", u.name, "deptId", u.id,
                    "buhege", u.days[0].failTotal(), "hgl", pct(passRate(u.days[0])),
                    "status", status(passRate(u.days[0]), passRate(u.days[1]))));
            return obj("todaydetect", obj("hgl", h0.toPlainString(), "hgll", pct(h0.subtract(h1).abs()), "status", status(h0, h1)),
                    "riskstatic", areaRows, "itemstatic", itemRows);
        });
        single.put("mobilecount/getFiveDaysRiskTotal", (f, ex) -> {
            LocalDate date = date(f);
            return obj("fivelist", sevenDays(off -> obj("detectDate", dateStr(date.minusDays(off)),
                            "bhgl", failRate(sum(markets, off)).toPlainString())),
                    "marketpercent", pie(sum(ofType("sc"), 0).failTotal(), sum(ofType("pfsc"), 0).failTotal(), sum(ofType("nmsc"), 0).failTotal()));
        });
        lists.put("mobilecount/getAllRiskForMarketByDeptId", (f, ex) -> { date(f); return rank(area(f), BY_PASS, DashboardServer::fxjcMarketRow); });
        lists.put("mobilecount/getTop10RiskForMarket", (f, ex) -> { date(f); return ten(f, rank(marketUnits(null), BY_PASS, DashboardServer::fxjcMarketRow)); });

        // KJS 快检室: testers present
        single.put("mobilecount/getMarketSurveyors", (f, ex) -> {
            date(f);
            Day d0 = sum(markets, 0), d1 = sum(markets, 1);
            BigDecimal r0 = attendRate(d0), r1 = attendRate(d1);
            return obj("marketsurveyors", obj("ygcount", d0.expected, "sjcount", d0.actual, "dgl", r0.toPlainString(),
                            "awaydgl", pct(r0.subtract(r1).abs()), "status", status(r0, r1)),
                    "detectsurveyors", rank(areaUnits(), BY_ATTEND, DashboardServer::kjsRow));
        });
        single.put("mobilecount/getFiveDaysSurveyorsTotal", (f, ex) -> {
            LocalDate date = date(f);
            return obj("fivelist", sevenDays(off -> {
                Day d = sum(markets, off);
                return obj("detectDate", dateStr(date.minusDays(off)), "ygcount", d.expected, "sjcount", d.actual,
                        "dgl", attendRate(d).toPlainString());
            }));
        });
        lists.put("mobilecount/getAllSurveyorsForMarketByDeptId", (f, ex) -> { date(f); return rank(area(f), BY_ATTEND, DashboardServer::kjsRow); });

        // SZSP 索证索票: certificates uploaded and reviewed
        single.put("mobilecount/getSpszStatistic", (f, ex) -> {
            date(f);
            Day d0 = sum(markets, 0), d1 = sum(markets, 1);
            return obj("spsztotal", obj("szs", d0.certs, "awayszs", Math.abs(d0.certs - d1.certs), "szsstatus", status(d0.certs, d1.certs),
                            "shs", d0.reviewed, "awayshs", Math.abs(d0.reviewed - d1.reviewed) + "条", "shsstatus", status(d0.reviewed, d1.reviewed)),
                    "spszlist", rank(areaUnits(), BY_CERTS, u -> obj("deptName", u.name, "deptId", u.id,
                            "szs", u.days[0].certs, "shs", u.days[0].reviewed, "status", status(u.days[0].certs, u.days[1].certs))));
        });
        single.put("mobilecount/getFiveDaysSpszTotal", (f, ex) -> {
            LocalDate date = date(f);
            return obj("fivelist", sevenDays(off -> obj("uploaddate", dateStr(date.minusDays(off)), "szs", sum(markets, off).certs)));
        });
        lists.put("mobilecount/getAllSpszForMarketByDeptId", (f, ex) -> { date(f); return rank(area(f), BY_CERTS, DashboardServer::szspMarketRow); });
        lists.put("mobilecount/getTop10SpszForMarket", (f, ex) -> { date(f); return ten(f, rank(marketUnits(null), BY_CERTS, DashboardServer::szspMarketRow)); });
    }

    // ---------------------------------------------------------------- HTTP

    private DashboardServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        load();
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8)));
        http.createContext(CONTEXT, this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static DashboardServer start(int port, File dataDir) throws IOException {
        return new DashboardServer(port, dataDir);
    }

    public int getPort() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + getPort() + CONTEXT; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
            String method = ex.getRequestMethod();
            if (path.startsWith("apk/")) {
                serveApk(ex, path.substring(4));
                return;
            }
            boolean isList = lists.containsKey(path);
            Endpoint ep = isList ? lists.get(path) : single.get(path);
            if (ep == null) {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!method.equals("POST") && !method.equals("GET")) {
                send(ex, 405, "text/plain; charset=utf-8", "Method Not Allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                form.putAll(parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
            Map<String, Object> env;
            try {
                env = obj("respCode", OK, "respMsg", "成功", isList ? "resultList" : "result", ep.answer(form, ex));
            } catch (Failure e) {
                env = obj("respCode", FAIL, "respMsg", e.getMessage(), isList ? "resultList" : "result", null);
            }
            send(ex, 200, "application/json;charset=utf-8", json(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("Internal error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    void serveApk(HttpExchange ex, String name) throws IOException {
        File f = new File(dataDir, name);
        if (!name.matches("[A-Za-z0-9._-]+\\.apk") || !f.isFile()
                || !(ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD"))) {
            send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = Files.readAllBytes(f.toPath());
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        send(ex, 200, "application/vnd.android.package-archive", body);
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length); // sets Content-Length
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---------------------------------------------------------------- JSON

    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof String) {
            quote(sb, (String) v);
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                quote(sb, (String) e.getKey());
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object o : (List<?>) v) {
                if (!first) sb.append(',');
                first = false;
                write(sb, o);
            }
            sb.append(']');
        } else {
            throw new IllegalArgumentException("not JSON: " + v.getClass());
        }
    }

    static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        sb.append('"');
    }

    // ---------------------------------------------------------------- main

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/backend/data");
        DashboardServer s = start(port, dir);
        System.out.println("Dashboard stand-in serving " + dir.getPath() + " at " + s.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }
}
