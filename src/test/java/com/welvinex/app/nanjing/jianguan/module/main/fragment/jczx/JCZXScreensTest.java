/*
 * Tests the JCZX screens, which MainActivity opens first: today's overview, the seven-day chart
 * with the market-type pie, the top/bottom-ten toggle and one area's markets. Each list row is
 * flattened into a string of its texts and icons joined by "|". Expected strings are built from
 * beans fetched from the same Config paths, so a whole row is compared at once. Waits poll until
 * the flattened rows equal the expected list, so slow loading only delays a test instead of
 * failing it.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.jczx;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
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

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JCZXScreensTest extends AppTestBase {

    /**
     * Fetches path with name/value form fields and returns the list of market rows.
     */
    private List<JCZXMarketRankBean> markets(String path, String... form) throws Exception {
        Result<List<JCZXMarketRankBean>> r = fetch(path, new TypeToken<Result<List<JCZXMarketRankBean>>>() {}, form);
        return r.getResultList();
    }

    /**
     * Status "0" maps to "up"; any other value, such as "2", maps to "down".
     */
    static String icon(String status) {
        return status.equals("0") ? "up" : "down";
    }

    static String icon(ImageView view) {
        int id = iconRes(view);
        // Maps the image's resource id to "up" or "down". Any other id becomes "?" plus the id, so
        // a failing comparison shows which drawable was set.
        return id == R.mipmap.icon_up ? "up" : id == R.mipmap.icon_down ? "down" : "?" + id;
    }

    /** A row's texts and icons, in layout order, joined by "|". */
    static String row(View v, StringBuilder out) {
        // The walk is depth-first, so output follows the layout order. Views that are neither text
        // nor image add nothing, and the shared builder means only the outermost call's return
        // value matters. Example: "1|Area|12|up|".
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
        // The layout pass makes the attached children match the adapter. getChildCount counts only
        // attached rows, so a long list is compared only up to what is on screen.
        layout(activity);
        RecyclerView list = screen().findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(row(list.getChildAt(i), new StringBuilder()));
        }
        return rows;
    }

    /**
     * district adds a district column after the name. downOnlyOnOne uses the opposite default to
     * icon(String): only "1" is "down". For example, status "2" gives "down" under icon but "up"
     * here.
     */
    static List<String> expected(List<JCZXMarketRankBean> beans, boolean district, boolean downOnlyOnOne) {
        List<String> rows = new ArrayList<>();
        for (JCZXMarketRankBean b : beans) {
            String status = downOnlyOnOne ? (b.getStatus().equals("1") ? "down" : "up") : icon(b.getStatus());
            // The row format is id|name|[district|]zs|icon|, matching the order in which row()
            // reads the views.
            rows.add(b.getId() + "|" + b.getDeptName() + "|" + (district ? b.getDistrict() + "|" : "") + b.getZs() + "|" + status + "|");
        }
        return rows;
    }

    static String shown(int id) {
        View v = view(id);
        // Any view that is not a TextView is treated as an ImageView and read as an icon.
        return v instanceof TextView ? ((TextView) v).getText().toString() : icon((ImageView) v);
    }

    @Test
    public void overviewShowsTodaysBatchesMarketTypesAndAreaRanking() throws Exception {
        MainActivity activity = launch();
        JCZXMainBean bean = mainBean();
        List<String> areas = new ArrayList<>();
        for (JCZXAreaTaskBean a : bean.getTaskstatic()) {
            // An area row has count, zs and the completion rate wcl between the name and the icon.
            areas.add(a.getId() + "|" + a.getDeptName() + "|" + a.getCount() + "|" + a.getZs() + "|" + a.getWcl() + "|" + icon(a.getStatus()) + "|");
        }
        waitFor(() -> rows(activity, R.id.recyc_arearank).equals(areas));

        assertEquals(bean.getTodaydetect().getZs() + "", shown(R.id.tv_zs));
        assertEquals(bean.getTodaydetect().getZsl(), shown(R.id.tv_zsl));
        assertEquals(icon(bean.getTodaydetect().getStatus()), shown(R.id.img_zs_status));
        JCZXMarketOverviewBean m = bean.getMarketstatic();
        // The three values are joined with spaces so that one failure message shows count, rate
        // and icon together.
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
        // The overview loads on launch with no tab tap, but its view may not exist yet, so the
        // test waits for the base-info block.
        waitFor(() -> screen() != null && screen().findViewById(R.id.li_baseinfo_container) != null);
        tap(screen().findViewById(R.id.li_baseinfo_container));
        waitFor(() -> screen().findViewById(R.id.mPieChart) != null
                && ((PieChart) screen().findViewById(R.id.mPieChart)).getData() != null);
        Result2<JCZXChartBean> r = fetch(Config.GET_JCZX_CHART_INFO, new TypeToken<Result2<JCZXChartBean>>() {});
        JCZXChartBean bean = r.getResult();

        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        BarChart bar = screen().findViewById(R.id.mBarChart);
        assertEquals(7, bar.getData().getDataSetByIndex(0).getEntryCount());
        int max = 0;
        for (int i = 0; i < 7; i++) {
            int zs = Integer.parseInt(bean.getFivelist().get(i).getZs());
            max = Math.max(max, zs);
            // Bars are placed at x = 1 to 7, not starting at 0.
            assertEquals(i + 1, bar.getData().getDataSetByIndex(0).getEntryForIndex(i).getX(), 0f);
            assertEquals(zs, bar.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0f);
        }
        // Rounded up at the leading digit: e.g. 1340 -> 2000, 347 -> 400.
        double step = Math.pow(10, String.valueOf(max).length() - 1);
        assertEquals((Math.floor(max / step) + 1) * step, bar.getAxisLeft().getAxisMaximum(), 0.001);
        // Each bar sits under its own day's label, the last under today's (in a month's first
        // days too, where the labels cross into the month before).
        for (int i = 0; i < 7; i++) {
            String day = bean.getFivelist().get(i).getDetectDate();
            // The label is the day-of-month number parsed after the last '-', so leading zeros are
            // dropped: a date ending "-05" is labelled "5" plus the suffix.
            assertEquals(Integer.parseInt(day.substring(day.lastIndexOf('-') + 1)) + "日",
                    bar.getXAxis().getValueFormatter().getFormattedValue(i + 1, bar.getXAxis()));
        }

        PieChart pie = screen().findViewById(R.id.mPieChart);
        StringBuilder slices = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            PieEntry e = pie.getData().getDataSet().getEntryForIndex(i);
            // Slice values are truncated to int before comparison, since the counts are whole
            // numbers.
            slices.append(e.getLabel()).append('=').append((int) e.getY()).append(' ');
        }
        assertEquals("农贸市场=" + bean.getMarketpercent().getNmsc() + " 批发市场=" + bean.getMarketpercent().getPfsc()
                + " 商超=" + bean.getMarketpercent().getSc() + " ", slices.toString());

        // Going back from the chart restores the JCZX overview and hides the toolbar again.
        tap(activity.toolbar_left_btn);
        assertTrue(BaseActivity.currentFragment instanceof JCZXMainFragment);
        assertEquals(View.GONE, activity.toolbar.getVisibility());
    }

    @Test
    public void marketRankTogglesBetweenTopAndBottomTen() throws Exception {
        MainActivity activity = launch();
        waitFor(() -> screen() != null && screen().findViewById(R.id.btn_market_rank) != null);
        tap(screen().findViewById(R.id.btn_market_rank));
        // The market lists include the district column and use icon(String)'s rule, where only "0"
        // is "up".
        List<String> top = expected(markets(Config.GET_JCZX_MARKET10_INFO, "type", "0"), true, false);
        List<String> bottom = expected(markets(Config.GET_JCZX_MARKET10_INFO, "type", "1"), true, false);

        waitFor(() -> rows(activity, R.id.recyc_marketrank).equals(top));
        assertTrue(shown(R.id.tv_title).contains("前十位"));
        assertEquals("查看后十位", shown(R.id.tv_check_ten));

        // Each tap reloads the list and flips both the title and the button text.
        tap(screen().findViewById(R.id.tv_check_ten));
        waitFor(() -> rows(activity, R.id.recyc_marketrank).equals(bottom));
        assertTrue(shown(R.id.tv_title).contains("后十位"));
        assertEquals("查看前十位", shown(R.id.tv_check_ten));

        tap(screen().findViewById(R.id.tv_check_ten));
        waitFor(() -> rows(activity, R.id.recyc_marketrank).equals(top));
        assertTrue(shown(R.id.tv_title).contains("前十位"));
        assertEquals("查看后十位", shown(R.id.tv_check_ten));
    }

    @Test
    public void tappingAnAreaRowShowsThatAreasMarkets() throws Exception {
        MainActivity activity = launch();
        JCZXAreaTaskBean area = mainBean().getTaskstatic().get(3);
        // The wait needs more than three attached rows, so the fourth child exists to be tapped.
        waitFor(() -> rows(activity, R.id.recyc_arearank).size() > 3);
        RecyclerView list = screen().findViewById(R.id.recyc_arearank);
        // Child 3 is the fourth attached row, which is adapter position 3 only while the list is
        // scrolled to the top.
        tap(list.getChildAt(3));
        // An area's market rows have no district column and use the rule where only "1" is "down".
        List<String> expected = expected(markets(Config.GET_JCZX_AREA_MARKET_INFO, "deptId", area.getDeptId()), false, true);

        waitFor(() -> BaseActivity.currentFragment instanceof JCZXAreaMarketRankFragment
                && rows(activity, R.id.recyc_area_marketrank).equals(expected));
        assertTrue(shown(R.id.tv_title).contains(area.getDeptName()));
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
    }
}
