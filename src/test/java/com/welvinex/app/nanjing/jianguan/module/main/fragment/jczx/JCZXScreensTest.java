package com.welvinex.app.nanjing.jianguan.module.main.fragment.jczx;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvinex.app.nanjing.jianguan.AppTestBase;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.base.BaseActivity;
import com.welvinex.app.nanjing.jianguan.config.Config;
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXAreaTaskBean;
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXChartBean;
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXMainBean;
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXMarketOverviewBean;
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXMarketRankBean;
import com.welvinex.app.nanjing.jianguan.data.bean.Result;
import com.welvinex.app.nanjing.jianguan.data.bean.Result2;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;

import org.junit.Test;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JCZXScreensTest extends AppTestBase {

    /** POSTs today's date (and more form fields) to the stand-in and parses the answer. */
    public static <T> T fetch(String baseUrl, String path, Type type, String... form) throws Exception {
        StringBuilder body = new StringBuilder("date=" + DateUtil.getCurDateStr());
        for (int i = 0; i < form.length; i += 2) {
            body.append('&').append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, type);
        }
    }

    public static JCZXMainBean mainBean(String baseUrl) throws Exception {
        Result2<JCZXMainBean> r = fetch(baseUrl, Config.GET_MAIN_JCZX_INFO, new TypeToken<Result2<JCZXMainBean>>() {}.getType());
        return r.getResult();
    }

    private List<JCZXMarketRankBean> markets(String path, String... form) throws Exception {
        Result<List<JCZXMarketRankBean>> r = fetch(server.baseUrl(), path,
                new TypeToken<Result<List<JCZXMarketRankBean>>>() {}.getType(), form);
        return r.getResultList();
    }

    static View screen() {
        return BaseActivity.currentFragment.getView();
    }

    static String icon(String status) {
        return status.equals("0") ? "up" : "down";
    }

    static String icon(ImageView view) {
        int id = shadowOf(view.getDrawable()).getCreatedFromResId();
        return id == R.mipmap.icon_up ? "up" : id == R.mipmap.icon_down ? "down" : "?" + id;
    }

    /** A row's texts and icons, in layout order, joined by "|". */
    static String row(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ImageView) {
            out.append(icon((ImageView) v)).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                row(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out.toString();
    }

    /** The shown rows of the list in the current screen, after a layout pass. */
    static List<String> rows(MainActivity activity, int listId) {
        layout(activity);
        RecyclerView list = screen().findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(row(list.getChildAt(i), new StringBuilder()));
        }
        return rows;
    }

    static List<String> expected(List<JCZXMarketRankBean> beans, boolean district, boolean downOnlyOnOne) {
        List<String> rows = new ArrayList<>();
        for (JCZXMarketRankBean b : beans) {
            String status = downOnlyOnOne ? (b.getStatus().equals("1") ? "down" : "up") : icon(b.getStatus());
            rows.add(b.getId() + "|" + b.getDeptName() + "|" + (district ? b.getDistrict() + "|" : "") + b.getZs() + "|" + status + "|");
        }
        return rows;
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shown(int id) {
        View v = screen().findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : icon((ImageView) v);
    }

    @Test
    public void overviewShowsTodaysBatchesMarketTypesAndAreaRanking() throws Exception {
        MainActivity activity = launch();
        JCZXMainBean bean = mainBean(server.baseUrl());
        List<String> areas = new ArrayList<>();
        for (JCZXAreaTaskBean a : bean.getTaskstatic()) {
            areas.add(a.getId() + "|" + a.getDeptName() + "|" + a.getCount() + "|" + a.getZs() + "|" + a.getWcl() + "|" + icon(a.getStatus()) + "|");
        }
        waitFor(() -> rows(activity, R.id.recyc_arearank).equals(areas));

        assertEquals(bean.getTodaydetect().getZs() + "", shown(R.id.tv_zs));
        assertEquals(bean.getTodaydetect().getZsl(), shown(R.id.tv_zsl));
        assertEquals(icon(bean.getTodaydetect().getStatus()), shown(R.id.img_zs_status));
        JCZXMarketOverviewBean m = bean.getMarketstatic();
        assertEquals(m.getSc() + " " + m.getScl() + " " + icon(m.getScstatus()),
                shown(R.id.tv_sc) + " " + shown(R.id.tv_scl) + " " + shown(R.id.img_sc_status));
        assertEquals(m.getPfsc() + " " + m.getPfscl() + " " + icon(m.getPfscstatus()),
                shown(R.id.tv_pfsc) + " " + shown(R.id.tv_pfscl) + " " + shown(R.id.img_pfsc_status));
        assertEquals(m.getNmsc() + " " + m.getNmscl() + " " + icon(m.getNmscstatus()),
                shown(R.id.tv_nmsc) + " " + shown(R.id.tv_nmscl) + " " + shown(R.id.img_nmsc_status));
    }

    @Test
    public void chartShowsSevenDaysAndMarketTypePieAndLeftReturns() throws Exception {
        MainActivity activity = launch();
        waitFor(() -> screen() != null && screen().findViewById(R.id.li_baseinfo_container) != null);
        click(screen().findViewById(R.id.li_baseinfo_container));
        waitFor(() -> screen().findViewById(R.id.mPieChart) != null
                && ((PieChart) screen().findViewById(R.id.mPieChart)).getData() != null);
        Result2<JCZXChartBean> r = fetch(server.baseUrl(), Config.GET_JCZX_CHART_INFO,
                new TypeToken<Result2<JCZXChartBean>>() {}.getType());
        JCZXChartBean bean = r.getResult();

        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        BarChart bar = screen().findViewById(R.id.mBarChart);
        assertEquals(7, bar.getData().getDataSetByIndex(0).getEntryCount());
        int max = 0;
        for (int i = 0; i < 7; i++) {
            int zs = Integer.parseInt(bean.getFivelist().get(i).getZs());
            max = Math.max(max, zs);
            assertEquals(i + 1, bar.getData().getDataSetByIndex(0).getEntryForIndex(i).getX(), 0f);
            assertEquals(zs, bar.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0f);
        }
        // Rounded up at the leading digit: e.g. 1340 -> 2000, 347 -> 400.
        double step = Math.pow(10, String.valueOf(max).length() - 1);
        assertEquals((Math.floor(max / step) + 1) * step, bar.getAxisLeft().getAxisMaximum(), 0.001);
        // The last bar (today) sits under today's label.
        String today = bean.getFivelist().get(6).getDetectDate();
        assertEquals(today.substring(today.lastIndexOf('-') + 1) + "日",
                bar.getXAxis().getValueFormatter().getFormattedValue(7f, bar.getXAxis()));

        PieChart pie = screen().findViewById(R.id.mPieChart);
        StringBuilder slices = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            PieEntry e = pie.getData().getDataSet().getEntryForIndex(i);
            slices.append(e.getLabel()).append('=').append((int) e.getY()).append(' ');
        }
        assertEquals("农贸市场=" + bean.getMarketpercent().getNmsc() + " 批发市场=" + bean.getMarketpercent().getPfsc()
                + " 商超=" + bean.getMarketpercent().getSc() + " ", slices.toString());

        click(activity.toolbar_left_btn);
        assertTrue(BaseActivity.currentFragment instanceof JCZXMainFragment);
        assertEquals(View.GONE, activity.toolbar.getVisibility());
    }

    @Test
    public void marketRankTogglesBetweenTopAndBottomTen() throws Exception {
        MainActivity activity = launch();
        waitFor(() -> screen() != null && screen().findViewById(R.id.btn_market_rank) != null);
        click(screen().findViewById(R.id.btn_market_rank));
        List<String> top = expected(markets(Config.GET_JCZX_MARKET10_INFO, "type", "0"), true, false);
        List<String> bottom = expected(markets(Config.GET_JCZX_MARKET10_INFO, "type", "1"), true, false);

        waitFor(() -> rows(activity, R.id.recyc_marketrank).equals(top));
        assertTrue(shown(R.id.tv_title).contains("前十位"));
        assertEquals("查看后十位", shown(R.id.tv_check_ten));

        click(screen().findViewById(R.id.tv_check_ten));
        waitFor(() -> rows(activity, R.id.recyc_marketrank).equals(bottom));
        assertTrue(shown(R.id.tv_title).contains("后十位"));
        assertEquals("查看前十位", shown(R.id.tv_check_ten));

        click(screen().findViewById(R.id.tv_check_ten));
        waitFor(() -> rows(activity, R.id.recyc_marketrank).equals(top));
        assertTrue(shown(R.id.tv_title).contains("前十位"));
        assertEquals("查看后十位", shown(R.id.tv_check_ten));
    }

    @Test
    public void tappingAnAreaRowShowsThatAreasMarkets() throws Exception {
        MainActivity activity = launch();
        JCZXAreaTaskBean area = mainBean(server.baseUrl()).getTaskstatic().get(3);
        waitFor(() -> rows(activity, R.id.recyc_arearank).size() > 3);
        RecyclerView list = screen().findViewById(R.id.recyc_arearank);
        click(list.getChildAt(3));
        List<String> expected = expected(markets(Config.GET_JCZX_AREA_MARKET_INFO, "deptId", area.getDeptId()), false, true);

        waitFor(() -> BaseActivity.currentFragment instanceof JCZXAreaMarketRankFragment
                && rows(activity, R.id.recyc_area_marketrank).equals(expected));
        assertTrue(shown(R.id.tv_title).contains(area.getDeptName()));
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
    }
}
