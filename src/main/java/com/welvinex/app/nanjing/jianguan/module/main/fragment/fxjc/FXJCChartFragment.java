/*
 * Shows two charts built from one network response for today's date: a bar chart of seven daily
 * values and a pie chart of three market-type shares. init shows the activity toolbar, wires its
 * left button back to FXJCMainFragment and its right button to sharing, and then starts the
 * request. On success the loading dialog is dismissed and initBarChart and initPieChart both draw
 * from the same bean. On failure the dialog is dismissed and an error dialog is shown instead, and
 * neither chart gets data. The dialog is a field shared by these steps, so it must exist before
 * get_fxjc_data runs.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.fxjc;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.base.BaseFragment;
import com.welvinex.app.nanjing.jianguan.config.Constants;
import com.welvinex.app.nanjing.jianguan.data.Result2Callback;
import com.welvinex.app.nanjing.jianguan.data.RetrofitClient;
import com.welvinex.app.nanjing.jianguan.data.RxSchedulers;
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCChartBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.ChartUtil.CustomXValueFormatter;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class FXJCChartFragment extends BaseFragment {
    @BindView(R.id.li_container)
    LinearLayout li_container;
    @BindView(R.id.mBarChart)
    BarChart mBarChart;
    @BindView(R.id.mPieChart)
    PieChart mPieChart;

    /**
     * Created in init and shown by get_fxjc_data; both request callbacks dismiss it before drawing
     * the charts or showing an error.
     */
    MaterialDialog loadingDialog;

    @Override
    protected int bindLayout() {
        return R.layout.fxjc_chart_fragment;
    }

    @Override
    protected void init() {
        // Built first because get_fxjc_data, called at the end of init, shows it straight away.
        loadingDialog = DialogUtil.progressDialog(getContext(), "正在加载...");
        ((MainActivity) getActivity()).toolbar.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).toolbar_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces this screen with a new main fragment instance; none of this fragment's
                // data is passed back to it.
                switchFragment(new FXJCMainFragment()).commit();
            }
        });
        ((MainActivity) getActivity()).toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.shareScreenShot(getContext(),li_container);
            }
        });
        get_fxjc_data();
    }


    /**
     * Requests the chart data for today's date string. Success feeds the same bean to both chart
     * builders, and failure shows the message in an error dialog. The loading dialog shown here is
     * dismissed on either path.
     */
    private void get_fxjc_data() {
        loadingDialog.show();
        addRxDestroy(RetrofitClient.getInstance().service.get_fxjc_chart_info(DateUtil.getCurDateStr())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new Result2Callback<FXJCChartBean>() {
                    @Override
                    public void onSuccess(FXJCChartBean fxjcChartBean) {
                        LogUtil.i("get JCZX chart data success");
                        loadingDialog.dismiss();
                        initBarChart(fxjcChartBean);
                        initPieChart(fxjcChartBean);
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        loadingDialog.dismiss();
                        DialogUtil.errorDialog(getContext(), errMsg);
                    }
                })

        );
    }

    /**
     * Sets up the axes, then turns the first seven entries of getFivelist into bars. Each getBhgl
     * string is parsed as a float, so the list needs at least seven items and each value must be
     * numeric text. Otherwise get throws IndexOutOfBoundsException or parseFloat throws
     * NumberFormatException, and the chart gets no data.
     */
    private void initBarChart(FXJCChartBean fxjcChartBean) {
        mBarChart.setScaleEnabled(false);

        //x坐标设置
        IAxisValueFormatter xAxisFormatter = new CustomXValueFormatter(DateUtil.getLastSevenDay());
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setLabelCount(6);
        // The range 0 to 8 leaves an empty slot on each side of the bars at 1 to 7, so the outer
        // bars sit away from the chart edges.
        xAxis.setAxisMaximum(8f);
        xAxis.setAxisMinimum(0f);
        xAxis.setValueFormatter(xAxisFormatter);

        //y坐标设置
        IAxisValueFormatter yAxisFormatter = new CustomXValueFormatter(new String[]{"0%", "1%", "2%", "3%", "4%", "5%"});
        // The y range is fixed at 0 to 5 whatever the data holds. Six forced labels over that
        // range fall on 0, 1, 2, 3, 4 and 5, one for each text above.
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setLabelCount(6, true);
        leftAxis.setSpaceTop(1f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(5f);
        leftAxis.setValueFormatter(yAxisFormatter);

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);

        Description description = new Description();
        // An empty description text stops the library's default description label from being drawn
        // in the corner.
        description.setText("");
        mBarChart.setDescription(description);

        Legend legend = mBarChart.getLegend();
        legend.setEnabled(false);

        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        // Entry k of the list becomes the bar at x = k + 1, e.g. item 0 at x = 1 and item 6 at x =
        // 7, leaving x = 0 and x = 8 empty.
        yVals1.add(new BarEntry(1, Float.parseFloat(fxjcChartBean.getFivelist().get(0).getBhgl())));
        yVals1.add(new BarEntry(2, Float.parseFloat(fxjcChartBean.getFivelist().get(1).getBhgl())));
        yVals1.add(new BarEntry(3, Float.parseFloat(fxjcChartBean.getFivelist().get(2).getBhgl())));
        yVals1.add(new BarEntry(4, Float.parseFloat(fxjcChartBean.getFivelist().get(3).getBhgl())));
        yVals1.add(new BarEntry(5, Float.parseFloat(fxjcChartBean.getFivelist().get(4).getBhgl())));
        yVals1.add(new BarEntry(6, Float.parseFloat(fxjcChartBean.getFivelist().get(5).getBhgl())));
        yVals1.add(new BarEntry(7, Float.parseFloat(fxjcChartBean.getFivelist().get(6).getBhgl())));
        setBarData(yVals1);

        mBarChart.animateXY(2000, 2000);
    }


    /**
     * Reuses the chart's first data set when one already exists, swapping in the new values and
     * notifying both the data and the chart so bounds are recomputed. Otherwise it builds a single
     * new data set with one colour, a bar width of half an x unit and percent value labels. On the
     * reuse path the colour, width and formatter from the first build stay as they were.
     */
    private void setBarData(ArrayList yVals1) {
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, "单位%");
            List<Integer> colours = new ArrayList<>();
            colours.add(ContextCompat.getColor(instance, R.color.barchart_color));
            set1.setColors(colours);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);

            data.setValueTextSize(10f);
            data.setBarWidth(0.5f);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Shows the entry's raw y value with a percent sign added, e.g. y = 2.5 gives
                    // "2.5%"; the value argument is not used.
                    return entry.getY() + "%";
                }
            });
            mBarChart.setData(data);
        }
    }

    private void initPieChart(FXJCChartBean fxjcChartBean) {
        // Percent mode turns each slice value into its share of the total of the three entries.
        // For example, 3, 5 and 2 become shares of 30, 50 and 20 percent, which the
        // PercentFormatter set in setPieData prints with a percent sign.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        // The large right offset of 50 leaves room for the vertical legend that is placed at the
        // top right further down.
        mPieChart.setExtraOffsets(15, 10, 50, 10);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setCenterText("");

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setTransparentCircleColor(Color.WHITE);

        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(50f);
        mPieChart.setTransparentCircleRadius(10f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);
        // no rotation of the mPieChart by touch
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(true);


        ArrayList<PieEntry> entries = new ArrayList<>();
        // Three fixed slices in a fixed order. Their labels reach the screen through the legend,
        // because setPieData turns off drawing labels on the slices.
        entries.add(new PieEntry(fxjcChartBean.getMarketpercent().getNmsc(), "农贸市场"));
        entries.add(new PieEntry(fxjcChartBean.getMarketpercent().getPfsc(), "批发市场"));
        entries.add(new PieEntry(fxjcChartBean.getMarketpercent().getSc(), "商超"));
        setPieData(entries);

        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);


        Legend l = mPieChart.getLegend();
        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(13f);
        l.setFormToTextSpace(2f);
        l.setXEntrySpace(0f);
        l.setYEntrySpace(5f);
        l.setYOffset(0f);
        l.setXOffset(-40f);
        l.setTextSize(13f);
        mPieChart.setDescription(null);
        mPieChart.setEntryLabelColor(Color.BLACK);
        mPieChart.setEntryLabelTextSize(13f);
    }

    /**
     * Builds a single data set from the entries, with slice spacing, a 5 px selection shift and
     * colours from Constants.PIE_CHART_COLOR. The colours repeat in order if there are fewer of
     * them than slices. It then replaces any earlier data on the chart, clears old highlights and
     * requests a redraw.
     */
    private void setPieData(ArrayList<PieEntry> entries) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setDrawValues(true);
        dataSet.setColors(Constants.PIE_CHART_COLOR);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setData(data);
        // undo all highlights
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }
}
