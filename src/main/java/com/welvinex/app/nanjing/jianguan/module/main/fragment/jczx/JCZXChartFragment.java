/*
 * Builds a two-chart dashboard from one server request. On start it wires the host activity's
 * toolbar buttons, shows a loading dialog and requests chart data for the current date. On success
 * the same bean feeds initBarChart, which plots seven daily totals under a rounded Y-axis ceiling,
 * and initPieChart, which plots three market-type shares as percentages. On failure an error
 * dialog shows the message. setBarData and setPieData attach the entries once each chart's axes,
 * legend and style are set.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.jczx;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.base.BaseFragment;
import com.welvinex.app.nanjing.jianguan.config.Constants;
import com.welvinex.app.nanjing.jianguan.data.Result2Callback;
import com.welvinex.app.nanjing.jianguan.data.RetrofitClient;
import com.welvinex.app.nanjing.jianguan.data.RxSchedulers;
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXChartBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.ChartUtil.CustomXValueFormatter;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ShareUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JCZXChartFragment extends BaseFragment {

    MaterialDialog loadingDialog;

    @BindView(R.id.li_container)
    LinearLayout li_container;

    @BindView(R.id.mBarChart)
    BarChart mBarChart;

    @BindView(R.id.mPieChart)
    PieChart mPieChart;

    @Override
    protected int bindLayout() {
        return R.layout.jczx_chart_fragment;
    }

    @Override
    protected void init() {
        // The dialog must be built here, ahead of get_jczx_data at the end of init, because that
        // call shows it straight away and both callbacks dismiss it.
        loadingDialog = DialogUtil.progressDialog(getContext(), "正在加载...");

        ((MainActivity) getActivity()).toolbar.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).toolbar_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces this screen with a fresh summary fragment, whose own init hides the
                // activity toolbar again.
                switchFragment(new JCZXMainFragment()).commit();
            }
        });
        ((MainActivity) getActivity()).toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareScreenShot(getContext(), li_container);
            }
        });
        get_jczx_data();
    }

    /**
     * 获取图表数据
     */
    private void get_jczx_data() {
        loadingDialog.show();
        // The request is keyed to today's date string from DateUtil, and the subscription is
        // handed to addRxDestroy from BaseFragment.
        addRxDestroy(
                RetrofitClient.getInstance().service.get_jczx_chart_info(DateUtil.getCurDateStr())
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new Result2Callback<JCZXChartBean>() {
                            @Override
                            public void onSuccess(JCZXChartBean bean) {
                                LogUtil.i("get JCZX chart data success");
                                // The dialog is closed before the charts are built, so a parse
                                // error inside initBarChart leaves no spinner on screen.
                                loadingDialog.dismiss();
                                
                                // 柱状图
                                initBarChart(bean);

                                // 饼图
                                initPieChart(bean);

                            }

                            @Override
                            public void onFailed(String msg) {
                                loadingDialog.dismiss();
                                DialogUtil.errorDialog(getContext(), msg);
                            }
                        })
        );
    }

    /**
     * 柱状图
     */
    private void initBarChart(JCZXChartBean bean) {
        // Every daily total is parsed only to find the largest one; Integer.parseInt throws if any
        // zs value is not a plain integer string.
        ArrayList<Integer> zslist = new ArrayList<>();
        for (int i = 0; i < bean.getFivelist().size(); i++) {
            zslist.add(Integer.parseInt(bean.getFivelist().get(i).getZs()));
        }

        mBarChart.setScaleEnabled(false);

        IAxisValueFormatter xAxisFormatter = new CustomXValueFormatter<ArrayList<String>>(DateUtil.getLastSevenDay());

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
        // Bars sit at x = 1 to 7, so the range 0 to 8 leaves one unit of margin on each side, and
        // granularity 1 keeps labels on whole positions.
        xAxis.setAxisMaximum(8f);
        xAxis.setAxisMinimum(0f);
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = mBarChart.getAxisLeft();
        // Forces five evenly spaced labels from 0 to the computed maximum, e.g. a ceiling of 400
        // gives 0, 100, 200, 300 and 400.
        leftAxis.setLabelCount(5, true);
        leftAxis.setSpaceTop(20f);
        leftAxis.setAxisMinimum(0f);

        // 最大值按首位数字向上取整作为Y轴上限
        int number = Collections.max(zslist);
        // Collections.max above throws on an empty list, so fivelist must not be empty. Worked
        // example: a largest total of 347 gives temp "347", lens 3 and highnum 3, so the ceiling
        // is (3 + 1) * 10^2 = 400. A largest total of 9 gives 10, and 0 gives 1.
        String temp = number + "";
        int lens = temp.length();
        int highnum = Integer.parseInt(temp.substring(0, 1));
        leftAxis.setAxisMaximum((float) ((highnum + 1) * Math.pow(10, lens - 1)));

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);

        mBarChart.setDescription(null);

        Legend l = mBarChart.getLegend();
        l.setFormSize(8f);
        l.setTextSize(14f);
        l.setXEntrySpace(4f);

        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        // Entries are read by fixed index 0 to 6, so fivelist needs at least seven items or get
        // throws. Items past the seventh still count toward the maximum above but are not drawn.
        yVals1.add(new BarEntry(1f, Integer.parseInt(bean.getFivelist().get(0).getZs())));
        yVals1.add(new BarEntry(2f, Integer.parseInt(bean.getFivelist().get(1).getZs())));
        yVals1.add(new BarEntry(3f, Integer.parseInt(bean.getFivelist().get(2).getZs())));
        yVals1.add(new BarEntry(4f, Integer.parseInt(bean.getFivelist().get(3).getZs())));
        yVals1.add(new BarEntry(5f, Integer.parseInt(bean.getFivelist().get(4).getZs())));
        yVals1.add(new BarEntry(6f, Integer.parseInt(bean.getFivelist().get(5).getZs())));
        yVals1.add(new BarEntry(7f, Integer.parseInt(bean.getFivelist().get(6).getZs())));
        setBarData(yVals1);

        // The animation redraws the chart while it runs, which is why no separate invalidate
        // follows setBarData here.
        mBarChart.animateXY(2000, 2000);
    }

    /**
     * 设置柱状图
     */
    private void setBarData(ArrayList yVals1) {
        // If the chart already holds a data set, only its values are swapped and both the data and
        // the chart are notified, so ranges and rendering are recalculated while the colour, text
        // size and bar width set in the else branch are kept. A fresh chart takes the else branch.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {

            BarDataSet set1 = new BarDataSet(yVals1, "检测总量    单位: 批次");

            // A single colour from resources is applied to every bar.
            List<Integer> colours = new ArrayList<>();
            colours.add(ContextCompat.getColor(instance, R.color.barchart_color));
            set1.setColors(colours);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Width is in x units, so each bar covers half of the one-unit spacing between
            // positions.
            data.setBarWidth(0.5f);

            mBarChart.setData(data);
        }
    }

    /**
     * 市场分布比例
     */
    private void initPieChart(JCZXChartBean bean) {
        // Percent mode turns each slice value into its share of the three values' sum, e.g. 1, 1
        // and 2 become 25, 25 and 50.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(15f, 10f, 50f, 10f);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setCenterText("");
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);
        mPieChart.setHoleRadius(50f);
        mPieChart.setTransparentCircleRadius(10f);
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(true);

        ArrayList<PieEntry> entries = new ArrayList<>();

        // The slice order decides which entry of Constants.PIE_CHART_COLOR each market type gets.
        // The labels appear only in the legend, because setPieData turns off labels inside slices.
        entries.add(new PieEntry(bean.getMarketpercent().getNmsc(), "农贸市场"));
        entries.add(new PieEntry(bean.getMarketpercent().getPfsc(), "批发市场"));
        entries.add(new PieEntry(bean.getMarketpercent().getSc(), "商超"));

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

        mPieChart.setDescription(null);//去掉右下角标记
        mPieChart.setEntryLabelColor(Color.BLACK);
        mPieChart.setEntryLabelTextSize(13f);
    }

    /**
     * 设置饼图
     */
    private void setPieData(ArrayList<PieEntry> entries) {
        // Unlike setBarData, a new data set is built on every call and replaces whatever data the
        // chart held.
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3f);
        // Taps highlight a slice because highlight per tap is enabled in initPieChart, and the
        // tapped slice is pushed out by 5.
        dataSet.setSelectionShift(5f);
        dataSet.setDrawValues(true);

        // 设置颜色
        dataSet.setColors(Constants.PIE_CHART_COLOR);

        PieData data = new PieData(dataSet);
        // PercentFormatter prints the shares produced by setUsePercentValues with a percent sign.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.BLACK);

        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);

        // hide entry labels in pie slices
        mPieChart.setDrawEntryLabels(false);

        // Forces a redraw with the new data; animateY in initPieChart redraws again while it runs.
        mPieChart.invalidate();

    }

}
