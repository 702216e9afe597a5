/*
 * Tests the FXJC screens reached from MainActivity: the overview, an overview for a day with no
 * test items, the chart, the top/bottom-ten market ranking and one area's markets. The expected
 * values come from fetch on the same Config path the screen loads, so the checks follow the data
 * instead of fixed numbers. The overview test additionally recomputes the bar chart's axis maximum
 * from that data. openOverview starts every test by tapping the FXJC tab and waiting for the area
 * ranking rows. The helpers read the screen through BaseActivity.currentFragment, and row cells
 * through view holders bound by a layout pass.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.fxjc;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.reflect.TypeToken;
import com.welvinex.app.nanjing.jianguan.AppTestBase;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.base.BaseActivity;
import com.welvinex.app.nanjing.jianguan.config.Config;
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCAreaRiskBean;
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCChartBean;
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCMainBean;
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCMarketRankBean;
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCProjectRiskBean;
import com.welvinex.app.nanjing.jianguan.data.bean.Result;
import com.welvinex.app.nanjing.jianguan.data.bean.Result2;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.DashboardServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FXJCScreensTest extends AppTestBase {

    /**
     * A fresh folder per test, used to hold a rewritten copy of the data files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Fetches path with the given name/value form fields and unwraps the list of market rows.
     */
    private List<FXJCMarketRankBean> marketRows(String path, String... fields) throws Exception {
        Result<List<FXJCMarketRankBean>> r = fetch(path, new TypeToken<Result<List<FXJCMarketRankBean>>>() {}, fields);
        return r.getResultList();
    }

    /** Taps the FXJC tab and waits for the overview's data. */
    private MainActivity openOverview() throws Exception {
        MainActivity activity = launch();
        tap(activity.findViewById(R.id.ibtn_fxjc));
        // Waits for two things: the current fragment must be the FXJC overview, and its area
        // ranking must hold rows, since the data arrives after the fragment is shown.
        waitFor(() -> shown() instanceof FXJCMainFragment && rows(R.id.recyc_arearank).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static Fragment shown() {
        // BaseActivity.currentFragment is static, so this reads whichever fragment was shown last,
        // not one tied to a given activity.
        return BaseActivity.currentFragment;
    }

    private static RecyclerView rows(int id) {
        return (RecyclerView) view(id);
    }

    private static String cell(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers
        // run layout before reading cells.
        return cell(list.findViewHolderForAdapterPosition(row).itemView, id);
    }

    /** Status "1" (lower than the day before) shows icon_down, "0" icon_up. */
    private static void icon(View row, String status) {
        // The check is made against the row's img_status view.
        assertIconDownOnlyOnOne(status, row.findViewById(R.id.img_status));
    }

    /**
     * Used as a waitFor condition after the toggle. It lays out again and compares the first row's
     * name, so the wait ends only once the list has reloaded with the wanted rows.
     */
    private static boolean firstRowIs(MainActivity activity, RecyclerView list, List<FXJCMarketRankBean> rows) {
        layout(activity);
        return cell(list, 0, R.id.tv_deptName).equals(rows.get(0).getDeptName());
    }

    /** Each row shows rank, name, rate, failures and the status icon of the stand-in's answer. */
    private static void assertMarketRows(RecyclerView list, List<FXJCMarketRankBean> expected) {
        // The adapter count must match the list size exactly, which catches both extra and missing
        // rows.
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            FXJCMarketRankBean m = expected.get(i);
            // The rank column shows the bean's id, and the failure column shows buhege as text.
            assertEquals(String.valueOf(m.getId()), cell(list, i, R.id.tv_rank));
            assertEquals(m.getDeptName(), cell(list, i, R.id.tv_deptName));
            assertEquals(m.getHgl(), cell(list, i, R.id.tv_hgl));
            assertEquals(String.valueOf(m.getBuhege()), cell(list, i, R.id.tv_bhg));
            icon(list.findViewHolderForAdapterPosition(i).itemView, m.getStatus());
        }
    }

    @Test
    public void overviewShowsRateItemBarsAndAreaRanking() throws Exception {
        MainActivity activity = openOverview();
        layout(activity);
        // Fetched after the screen has loaded, from the same endpoint the overview uses.
        Result2<FXJCMainBean> r = fetch(Config.GET_FXJC_MAIN_INFO, new TypeToken<Result2<FXJCMainBean>>() {});
        FXJCMainBean bean = r.getResult();

        // The rate is shown with "%" appended, while hgll is shown exactly as received.
        assertEquals(bean.getTodaydetect().getHgl() + "%", ((TextView) view(R.id.tv_hgl)).getText().toString());
        assertEquals(bean.getTodaydetect().getHgll(), ((TextView) view(R.id.tv_hgll)).getText().toString());
        icon(shown().getView(), bean.getTodaydetect().getStatus());

        BarChart chart = (BarChart) view(R.id.mBarChart);
        List<FXJCProjectRiskBean> items = bean.getItemstatic();
        int max = 0;
        for (int i = 0; i < items.size(); i++) {
            // Bar i holds item i's failure count (buhege) as its y value, with no tolerance.
            assertEquals(items.get(i).getBuhege(), chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0f);
            // X labels are offset by one, so value i+1 labels item i. Positions 0 and size+1 are
            // blank, leaving an empty slot at each end.
            assertEquals(items.get(i).getItemname(), chart.getXAxis().getValueFormatter().getFormattedValue(i + 1, chart.getXAxis()));
            max = Math.max(max, items.get(i).getBuhege());
        }
        assertEquals("", chart.getXAxis().getValueFormatter().getFormattedValue(0, chart.getXAxis()));
        assertEquals("", chart.getXAxis().getValueFormatter().getFormattedValue(items.size() + 1, chart.getXAxis()));
        // unit becomes the largest power of ten not above max (1 when max is below 10). The axis
        // top is then max rounded down to a multiple of unit, plus one unit. Examples: 37 gives
        // 40, 7 gives 8, 100 gives 200, and 0 gives 1.
        int unit = 1;
        while (max >= unit * 10) {
            unit *= 10;
        }
        assertEquals((max / unit + 1) * unit, chart.getAxisLeft().getAxisMaximum(), 0f);

        // The area ranking repeats the market-row checks for riskstatic, in response order.
        RecyclerView areas = rows(R.id.recyc_arearank);
        assertEquals(bean.getRiskstatic().size(), areas.getAdapter().getItemCount());
        for (int i = 0; i < bean.getRiskstatic().size(); i++) {
            FXJCAreaRiskBean a = bean.getRiskstatic().get(i);
            assertEquals(String.valueOf(a.getId()), cell(areas, i, R.id.tv_rank));
            assertEquals(a.getDeptName(), cell(areas, i, R.id.tv_deptName));
            assertEquals(a.getHgl(), cell(areas, i, R.id.tv_hgl));
            assertEquals(String.valueOf(a.getBuhege()), cell(areas, i, R.id.tv_bhg));
            icon(areas.findViewHolderForAdapterPosition(i).itemView, a.getStatus());
        }
    }

    @Test
    public void overviewOfADayWithNoTestItemsStillShowsTheAreaRanking() throws Exception {
        // The same markets with no fail_ columns: the stand-in answers an empty item list.
        File data = tmp.newFolder();
        File given = new File("stubs/backend/data");
        for (String name : new String[]{"markets.tsv", "versions.tsv"}) {
            Files.copy(new File(given, name).toPath(), new File(data, name).toPath());
        }
        List<String> daily = new ArrayList<>();
        for (String line : Files.readAllLines(new File(given, "daily.tsv").toPath())) {
            List<String> cells = new ArrayList<>(Arrays.asList(line.split("\t")));
            if (!line.startsWith("#")) {
                cells.subList(4, 9).clear();
            }
            daily.add(String.join("\t", cells));
        }
        Files.write(new File(data, "daily.tsv").toPath(), daily);
        // The server is restarted on the rewritten folder, and Config.BASE_URL is pointed at it
        // before openOverview, so both the app and fetch read the new data.
        server.stop();
        server = DashboardServer.start(0, data);
        Config.BASE_URL = server.baseUrl();

        openOverview();
        FXJCMainBean bean = fetch(Config.GET_FXJC_MAIN_INFO, new TypeToken<Result2<FXJCMainBean>>() {}).getResult();
        // Guards that the rewrite really produced an empty item list; otherwise the assertions
        // below would test nothing new.
        assertTrue(bean.getItemstatic().isEmpty());
        assertEquals(bean.getRiskstatic().size(), rows(R.id.recyc_arearank).getAdapter().getItemCount());
        // The bar chart still gets a data set, holding zero entries instead of no data at all.
        assertEquals(0, ((BarChart) view(R.id.mBarChart)).getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void chartShowsSevenFailRatesInPercentAndMarketTypePie() throws Exception {
        openOverview();
        // Tapping the base-info block opens the chart fragment, whose pie data marks that loading
        // has finished.
        tap(view(R.id.li_baseinfo_container));
        waitFor(() -> shown() instanceof FXJCChartFragment && ((PieChart) view(R.id.mPieChart)).getData() != null);
        Result2<FXJCChartBean> r = fetch(Config.GET_FXJC_CHART_INFO, new TypeToken<Result2<FXJCChartBean>>() {});
        FXJCChartBean bean = r.getResult();

        BarChart bars = (BarChart) view(R.id.mBarChart);
        // Exactly seven bars are expected, with each y equal to the parsed bhgl.
        assertEquals(7, bars.getData().getDataSetByIndex(0).getEntryCount());
        for (int i = 0; i < 7; i++) {
            float rate = Float.parseFloat(bean.getFivelist().get(i).getBhgl());
            assertEquals(rate, bars.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0f);
            // The value text is the float's own string plus "%", so "4" is shown as "4.0%".
            assertEquals(rate + "%", bars.getValueText(0, i));
        }
        // Each mark of the percent axis is labelled with its own value.
        for (float mark : bars.getAxisLeft().getLabelValues()) {
            // Every mark must be a whole number, and its label drops the fraction: 20.0 is
            // labelled "20%".
            assertEquals(Math.round(mark), mark, 0f);
            assertEquals(Math.round(mark) + "%", bars.getAxisLeft().getFormattedLabel(mark));
        }

        PieChart pie = (PieChart) view(R.id.mPieChart);
        // The slice order is fixed: the first label goes with nmsc, the second with pfsc and the
        // third with sc.
        String[] labels = {"农贸市场", "批发市场", "商超"};
        int[] counts = {bean.getMarketpercent().getNmsc(), bean.getMarketpercent().getPfsc(), bean.getMarketpercent().getSc()};
        for (int i = 0; i < 3; i++) {
            PieEntry e = pie.getData().getDataSetByIndex(0).getEntryForIndex(i);
            assertEquals(labels[i], e.getLabel());
            assertEquals(counts[i], e.getValue(), 0f);
        }
    }

    @Test
    public void marketRankTogglesBetweenTopAndBottomTen() throws Exception {
        MainActivity activity = openOverview();
        tap(view(R.id.btn_market_rank));
        waitFor(() -> shown() instanceof FXJCMarketRank10Fragment && rows(R.id.recyc_marketrank).getAdapter().getItemCount() > 0);
        // type "0" asks for the top ten and "1" for the bottom ten; both are fetched up front to
        // compare with each state of the toggle.
        List<FXJCMarketRankBean> top = marketRows(Config.GET_FXJC_MARKET10_INFO, "type", "0");
        List<FXJCMarketRankBean> bottom = marketRows(Config.GET_FXJC_MARKET10_INFO, "type", "1");
        TextView toggle = (TextView) view(R.id.tv_check_ten);
        RecyclerView list = rows(R.id.recyc_marketrank);

        layout(activity);
        assertMarketRows(list, top);
        // Only the top list's first row is also checked for its district column.
        assertEquals(top.get(0).getDistrict(), cell(list, 0, R.id.tv_district));

        // Each click reloads the list, flips the button text to offer the other list and changes
        // the title to match.
        toggle.performClick();
        waitFor(() -> firstRowIs(activity, list, bottom));
        assertMarketRows(list, bottom);
        assertEquals("查看前十位", toggle.getText().toString());
        assertTrue(((TextView) view(R.id.tv_title)).getText().toString().contains("后十位"));

        toggle.performClick();
        waitFor(() -> firstRowIs(activity, list, top));
        assertMarketRows(list, top);
        assertEquals("查看后十位", toggle.getText().toString());
        assertTrue(((TextView) view(R.id.tv_title)).getText().toString().contains("前十位"));
    }

    @Test
    public void areaRowOpensThatAreasMarkets() throws Exception {
        MainActivity activity = openOverview();
        layout(activity);
        Result2<FXJCMainBean> r = fetch(Config.GET_FXJC_MAIN_INFO, new TypeToken<Result2<FXJCMainBean>>() {});
        // Index 3 is used, so the area ranking needs at least four rows.
        FXJCAreaRiskBean area = r.getResult().getRiskstatic().get(3);
        tap(rows(R.id.recyc_arearank).findViewHolderForAdapterPosition(3).itemView);
        waitFor(() -> shown() instanceof FXJCAreaDetailFragment && rows(R.id.recyc_area_marketrank).getAdapter().getItemCount() > 0);
        layout(activity);

        // The title is the current day, then the area name, then a fixed suffix.
        assertEquals(DateUtil.getCurDay() + area.getDeptName() + "检测合格率市场排行", ((TextView) view(R.id.tv_title)).getText().toString());
        // The area's markets come from the area endpoint, called with the area's deptId.
        assertMarketRows(rows(R.id.recyc_area_marketrank), marketRows(Config.GET_FXJC_AREA_MARKET_INFO, "deptId", area.getDeptId()));

        // The activity toolbar's left button returns to the overview.
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        tap(activity.toolbar_left_btn);
        // Returning is immediate, so it is checked right after the tap without waiting.
        assertTrue(shown() instanceof FXJCMainFragment);
        assertEquals(View.GONE, activity.toolbar.getVisibility());
    }
}
