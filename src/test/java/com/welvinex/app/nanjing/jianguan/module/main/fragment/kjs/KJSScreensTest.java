/*
 * Each test starts from openOverview, which launches MainActivity, taps the KJS tab and stores the
 * activity in a field the tests later use for its toolbar. The overview test compares today's
 * attendance totals and the area ranking with data fetched from the same endpoint. The chart test
 * checks seven daily attendance rates on a fixed 0 to 100 percent axis. The area test opens the
 * last ranking row and compares that area's markets, then goes back to the overview.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.kjs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.reflect.TypeToken;
import com.welvinex.app.nanjing.jianguan.AppTestBase;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.base.BaseActivity;
import com.welvinex.app.nanjing.jianguan.config.Config;
import com.welvinex.app.nanjing.jianguan.data.bean.KJSBarChartBean;
import com.welvinex.app.nanjing.jianguan.data.bean.KJSChartBean;
import com.welvinex.app.nanjing.jianguan.data.bean.KJSMainBean;
import com.welvinex.app.nanjing.jianguan.data.bean.KJSMarketRankBean;
import com.welvinex.app.nanjing.jianguan.data.bean.KJSTotalOnTimeBean;
import com.welvinex.app.nanjing.jianguan.data.bean.Result;
import com.welvinex.app.nanjing.jianguan.data.bean.Result2;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The KJS overview, its chart and one area's markets, reached by taps from MainActivity. */
public class KJSScreensTest extends AppTestBase {

    /**
     * Set by openOverview; each test calls that method first, so the field is never read before it
     * is set.
     */
    private MainActivity activity;

    /** Taps the KJS tab and waits for the overview and its ranking rows. */
    private RecyclerView openOverview() throws Exception {
        activity = launch();
        tap(activity.findViewById(R.id.ibtn_kjs));
        // The fragment switch is checked right after the tap, because only the data loads later.
        assertTrue(BaseActivity.currentFragment instanceof KJSMainFragment);
        // A non-empty ygcount is used as the signal that data arrived. The layout pass after it
        // binds the view holders that cells are read from.
        waitFor(() -> ((TextView) view(R.id.tv_ygcount)).length() > 0);
        layout(activity);
        return (RecyclerView) view(R.id.recyc_arearank);
    }

    @Test
    public void overviewShowsTodaysAttendanceAndAreaRanking() throws Exception {
        RecyclerView list = openOverview();
        KJSMainBean bean = fetch(Config.GET_KJS_MAIN_INFO, new TypeToken<Result2<KJSMainBean>>() {}).getResult();
        KJSTotalOnTimeBean total = bean.getMarketsurveyors();

        assertEquals(total.getYgcount() + "", ((TextView) view(R.id.tv_ygcount)).getText().toString());
        assertEquals(total.getSjcount() + "", ((TextView) view(R.id.tv_sjcount)).getText().toString());
        // The overall rate gets "%" appended, while the area rows below show dgl as received.
        assertEquals(total.getDgl() + "%", ((TextView) view(R.id.tv_dgl)).getText().toString());
        assertIcon(total.getStatus(), view(R.id.img_status));

        // The stand-in's ranking holds areas going up ("0") and down ("1"): both icons are checked.
        assertEquals(bean.getDetectsurveyors().size(), list.getAdapter().getItemCount());
        for (int i = 0; i < bean.getDetectsurveyors().size(); i++) {
            KJSMarketRankBean area = bean.getDetectsurveyors().get(i);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(area.getId() + "", cell(row, R.id.tv_rank));
            assertEquals(area.getDeptName(), cell(row, R.id.tv_deptName));
            assertEquals(area.getYgcount() + "", cell(row, R.id.tv_ygcount));
            assertEquals(area.getSjcount() + "", cell(row, R.id.tv_sjcount));
            assertEquals(area.getDgl(), cell(row, R.id.tv_dgl));
            assertIcon(area.getStatus(), row.findViewById(R.id.img_status));
        }
    }

    @Test
    public void chartShowsSevenDaysOfAttendanceInPercent() throws Exception {
        openOverview();
        tap(view(R.id.li_baseinfo_container));
        assertTrue(BaseActivity.currentFragment instanceof KJSChartFragment);
        final BarChart chart = (BarChart) view(R.id.mBarChart);
        // The chart is captured before waiting, and the wait ends once data has been set on it.
        waitFor(() -> chart.getData() != null);
        List<KJSBarChartBean> days = fetch(Config.GET_KJS_CHART_INFO,
                new TypeToken<Result2<KJSChartBean>>() {}).getResult().getFivelist();

        assertEquals(7, days.size());
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());
        for (int i = 0; i < 7; i++) {
            float rate = Float.parseFloat(days.get(i).getDgl());
            assertEquals(rate, chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0f);
            // The value text is the float's string plus "%", for example 95.5 gives "95.5%".
            assertEquals(rate + "%", chart.getValueText(0, i));
        }
        // The axis is fixed at 0 to 100 whatever the data, and its labels are the value plus "%",
        // so 50 gives "50%".
        assertEquals(0f, chart.getAxisLeft().getAxisMinimum(), 0f);
        assertEquals(100f, chart.getAxisLeft().getAxisMaximum(), 0f);
        assertEquals("50%", chart.getAxisLeft().getValueFormatter().getFormattedValue(50f, chart.getAxisLeft()));
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
    }

    @Test
    public void areaRowOpensThatAreasMarkets() throws Exception {
        RecyclerView list = openOverview();
        // The last row is used, which also checks that a row at the end of the list responds to
        // taps.
        int last = list.getAdapter().getItemCount() - 1;
        String areaName = cell(list.findViewHolderForAdapterPosition(last).itemView, R.id.tv_deptName);
        KJSMarketRankBean area = fetch(Config.GET_KJS_MAIN_INFO,
                new TypeToken<Result2<KJSMainBean>>() {}).getResult().getDetectsurveyors().get(last);
        // Confirms that the screen's order matches the response's order, so that deptId belongs to
        // the tapped row.
        assertEquals(area.getDeptName(), areaName);

        tap(list.findViewHolderForAdapterPosition(last).itemView);
        // Opening the detail is immediate; only its market list is waited for.
        assertTrue(BaseActivity.currentFragment instanceof KJSAreaMarketRankFragment);
        final RecyclerView markets = (RecyclerView) view(R.id.recyc_area_marketrank);
        waitFor(() -> markets.getAdapter().getItemCount() > 0);
        layout(activity);
        // Fetched from the area endpoint with the area's deptId, after the screen has loaded.
        List<KJSMarketRankBean> expected = fetch(Config.GET_KJS_AREA_MARKET_INFO,
                new TypeToken<Result<List<KJSMarketRankBean>>>() {}, "deptId", area.getDeptId()).getResultList();

        assertTrue(((TextView) view(R.id.tv_title)).getText().toString().contains(area.getDeptName()));
        assertEquals(expected.size(), markets.getAdapter().getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            View row = markets.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected.get(i).getId() + "", cell(row, R.id.tv_rank));
            assertEquals(expected.get(i).getDeptName(), cell(row, R.id.tv_deptName));
            assertEquals(expected.get(i).getYgcount() + "", cell(row, R.id.tv_ygcount));
            assertEquals(expected.get(i).getSjcount() + "", cell(row, R.id.tv_sjcount));
            assertEquals(expected.get(i).getDgl(), cell(row, R.id.tv_dgl));
            assertIcon(expected.get(i).getStatus(), row.findViewById(R.id.img_status));
        }

        // The toolbar's left button goes back to the overview.
        tap(activity.toolbar_left_btn);
        // Going back swaps in the overview right away, so no wait is needed.
        assertTrue(BaseActivity.currentFragment instanceof KJSMainFragment);
    }
}
