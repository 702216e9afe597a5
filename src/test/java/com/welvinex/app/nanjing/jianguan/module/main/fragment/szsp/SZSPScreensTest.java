/*
 * Drives the SZSP screens of MainActivity by taps and checks each against figures read back with
 * fetch from the Config endpoints: the overview totals and area ranking, the seven-day bar chart,
 * the market top/bottom ten toggle, and one area's own market list. Every test calls openOverview
 * first, because it launches the activity and sets the activity field that assertMarketRows and
 * the later checks use. assertMarketRows waits until the first row matches before reading the
 * rest, so it also works right after a toggle or a tap changes the list.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.szsp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.reflect.TypeToken;
import com.welvinex.app.nanjing.jianguan.AppTestBase;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.base.BaseActivity;
import com.welvinex.app.nanjing.jianguan.config.Config;
import com.welvinex.app.nanjing.jianguan.data.bean.Result;
import com.welvinex.app.nanjing.jianguan.data.bean.Result2;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPAreaRankBean;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPBarChartBean;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPChartBean;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPMainBean;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPMarketRankBean;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPTotalBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The SZSP overview, chart, market top/bottom ten and one area's markets, reached by taps. */
public class SZSPScreensTest extends AppTestBase {

    /**
     * Type tokens keep the generic types for decoding by fetch: MAIN wraps a single result
     * (Result2) and MARKETS a result list (Result), and each is shared by two tests.
     */
    private static final TypeToken<Result2<SZSPMainBean>> MAIN = new TypeToken<Result2<SZSPMainBean>>() {};
    private static final TypeToken<Result<List<SZSPMarketRankBean>>> MARKETS =
            new TypeToken<Result<List<SZSPMarketRankBean>>>() {};

    /**
     * Set by openOverview and read by assertMarketRows, the chart test's toolbar check and the
     * area test's back button, so those run only after openOverview.
     */
    private MainActivity activity;

    /** Waits until the list's first row shows the first expected market, then checks every row. */
    private void assertMarketRows(final List<SZSPMarketRankBean> expected, final RecyclerView list, boolean district) throws Exception {
        // The wait compares the first row's name with the expected one instead of only checking
        // that a row exists, so after a toggle it does not pass on rows still showing the previous
        // list; expected must not be empty, or get(0) throws.
        waitFor(() -> {
            // Laying out on each poll lets the RecyclerView bind view holders; until then
            // findViewHolderForAdapterPosition returns null.
            layout(activity);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            return first != null && cell(first.itemView, R.id.tv_deptName).equals(expected.get(0).getDeptName());
        });
        // Comparing the adapter's count catches extra rows, which the loop below would never reach
        // because it stops at expected.size().
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            // Every position must be bound here, so the list must be laid out tall enough to show
            // all rows; a position off screen gives null and a NullPointerException.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected.get(i).getId() + "", cell(row, R.id.tv_rank));
            assertEquals(expected.get(i).getDeptName(), cell(row, R.id.tv_deptName));
            assertEquals(expected.get(i).getCount() + "", cell(row, R.id.tv_count));
            // The top/bottom ten lists show each market's district, while an area's own list shows
            // the reviewed count (tv_shs) in that place.
            if (district) {
                assertEquals(expected.get(i).getDistrict(), cell(row, R.id.tv_district));
            } else {
                assertEquals(expected.get(i).getShs() + "", cell(row, R.id.tv_shs));
            }
            assertIconDownOnlyOnOne(expected.get(i).getStatus(), row.findViewById(R.id.img_status));
        }
    }

    /** Taps the SZSP tab and waits for the overview and its ranking rows. */
    private RecyclerView openOverview() throws Exception {
        // Each test starts from a fresh launch and reaches the SZSP tab by tapping ibtn_szsp.
        activity = launch();
        tap(activity.findViewById(R.id.ibtn_szsp));
        assertTrue(BaseActivity.currentFragment instanceof SZSPMainFragment);
        // A non-empty certificate count in tv_szs shows that the overview's data has been bound.
        waitFor(() -> ((TextView) view(R.id.tv_szs)).length() > 0);
        // One more layout pass binds the ranking rows, because callers then read them by adapter
        // position.
        layout(activity);
        return (RecyclerView) view(R.id.recyc_arearank);
    }

    @Test
    public void overviewShowsTodaysCertificatesAndAreaRanking() throws Exception {
        RecyclerView list = openOverview();
        // Expected figures are fetched from Config.GET_SZSP_MAIN_INFO when the test runs, not
        // fixed numbers, so the assertions follow the data the server holds.
        SZSPMainBean bean = fetch(Config.GET_SZSP_MAIN_INFO, MAIN).getResult();
        SZSPTotalBean total = bean.getSpsztotal();

        assertEquals(total.getSzs() + "", ((TextView) view(R.id.tv_szs)).getText().toString());
        // The certificate change is a number to which the screen appends "条". The reviewed change
        // on the next lines is already text and is compared as it is.
        assertEquals(total.getAwayszs() + "条", ((TextView) view(R.id.tv_szsl)).getText().toString());
        assertIconDownOnlyOnOne(total.getSzsstatus(), view(R.id.img_szsl_status));
        assertEquals(total.getShs() + "", ((TextView) view(R.id.tv_shs)).getText().toString());
        assertEquals(total.getAwayshs(), ((TextView) view(R.id.tv_shsl)).getText().toString());
        assertIconDownOnlyOnOne(total.getShsstatus(), view(R.id.img_shsl_status));

        // The stand-in's ranking holds areas going up ("0") and down ("1"): both icons are checked.
        assertEquals(bean.getSpszlist().size(), list.getAdapter().getItemCount());
        // Area rows show certificates (tv_szs) and reviewed counts (tv_shs), unlike the market
        // rows that assertMarketRows checks.
        for (int i = 0; i < bean.getSpszlist().size(); i++) {
            SZSPAreaRankBean area = bean.getSpszlist().get(i);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(area.getId() + "", cell(row, R.id.tv_rank));
            assertEquals(area.getDeptName(), cell(row, R.id.tv_deptName));
            assertEquals(area.getSzs() + "", cell(row, R.id.tv_szs));
            assertEquals(area.getShs() + "", cell(row, R.id.tv_shs));
            assertIconDownOnlyOnOne(area.getStatus(), row.findViewById(R.id.img_status));
        }
    }

    @Test
    public void chartShowsSevenDaysOfCertificatesUnderARoundedMaximum() throws Exception {
        openOverview();
        // Tapping li_baseinfo_container is what opens the chart fragment.
        tap(view(R.id.li_baseinfo_container));
        assertTrue(BaseActivity.currentFragment instanceof SZSPChartFragment);
        final BarChart chart = (BarChart) view(R.id.mBarChart);
        // The chart's data may be set after the fragment appears, so entries are read only once
        // getData is non-null.
        waitFor(() -> chart.getData() != null);
        // Despite its name, fivelist holds the daily totals the chart plots: seven of them, as the
        // next assertion requires.
        List<SZSPBarChartBean> days = fetch(Config.GET_SZSP_CHART_INFO,
                new TypeToken<Result2<SZSPChartBean>>() {}).getResult().getFivelist();

        assertEquals(7, days.size());
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());
        int max = 0;
        for (int i = 0; i < 7; i++) {
            // Each bar must equal that day's certificate count exactly (delta 0), in list order,
            // so entry 0 is the first item of fivelist.
            assertEquals(days.get(i).getSzs(), chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0f);
            max = Math.max(max, days.get(i).getSzs());
        }
        // Rounded up at the leading digit: e.g. 2634 -> 3000.
        int unit = (int) Math.pow(10, String.valueOf(max).length() - 1);
        // For max 2634 the unit is 1000 and (2634/1000 + 1) * 1000 = 3000. An exact 3000 gives
        // 4000, a single digit 7 gives 8, and an all-zero week gives 1.
        assertEquals((max / unit + 1) * unit, chart.getAxisLeft().getAxisMaximum(), 0f);
        assertEquals(0f, chart.getAxisLeft().getAxisMinimum(), 0f);
        // The chart screen keeps the activity's toolbar visible.
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
    }

    @Test
    public void marketRankTogglesBetweenTopAndBottomTen() throws Exception {
        openOverview();
        tap(view(R.id.btn_market_rank));
        assertTrue(BaseActivity.currentFragment instanceof SZSPMarketRank10Fragment);
        RecyclerView list = (RecyclerView) view(R.id.recyc_marketrank);
        TextView toggle = (TextView) view(R.id.tv_check_ten);
        TextView title = (TextView) view(R.id.tv_title);
        // Both halves are fetched up front, with type "0" for the top ten and "1" for the bottom
        // ten, and the toggle must switch the list between exactly these two.
        List<SZSPMarketRankBean> top = fetch(Config.GET_SZSP_MARKET10_INFO, MARKETS, "type", "0").getResultList();
        List<SZSPMarketRankBean> bottom = fetch(Config.GET_SZSP_MARKET10_INFO, MARKETS, "type", "1").getResultList();

        // The list opens on the top ten, with a title containing "前十位" and a toggle offering
        // "查看后十位".
        assertMarketRows(top, list, true);
        assertTrue(title.getText().toString().contains("前十位"));
        assertEquals("查看后十位", toggle.getText().toString());

        tap(toggle);
        assertMarketRows(bottom, list, true);
        assertTrue(title.getText().toString().contains("后十位"));
        assertEquals("查看前十位", toggle.getText().toString());

        // A second tap returns to the top ten, which shows the toggle flips between two states.
        tap(toggle);
        assertMarketRows(top, list, true);
        assertTrue(title.getText().toString().contains("前十位"));
        assertEquals("查看后十位", toggle.getText().toString());
    }

    @Test
    public void areaRowOpensThatAreasMarkets() throws Exception {
        RecyclerView list = openOverview();
        // The last row's name is compared with the fetched area first, so the markets expected
        // after the tap belong to the row that is actually tapped.
        int last = list.getAdapter().getItemCount() - 1;
        SZSPAreaRankBean area = fetch(Config.GET_SZSP_MAIN_INFO, MAIN).getResult().getSpszlist().get(last);
        assertEquals(area.getDeptName(), cell(list.findViewHolderForAdapterPosition(last).itemView, R.id.tv_deptName));

        tap(list.findViewHolderForAdapterPosition(last).itemView);
        assertTrue(BaseActivity.currentFragment instanceof SZSPAreaMarketRankFragment);
        assertTrue(((TextView) view(R.id.tv_title)).getText().toString().contains(area.getDeptName()));
        // The area's markets are expected in the order the area endpoint returns for that deptId,
        // with reviewed counts in place of districts (district false).
        assertMarketRows(fetch(Config.GET_SZSP_AREA_MARKET_INFO, MARKETS, "deptId", area.getDeptId()).getResultList(),
                (RecyclerView) view(R.id.recyc_area_marketrank), false);

        // The toolbar's left button goes back to the overview.
        tap(activity.toolbar_left_btn);
        assertTrue(BaseActivity.currentFragment instanceof SZSPMainFragment);
    }
}
