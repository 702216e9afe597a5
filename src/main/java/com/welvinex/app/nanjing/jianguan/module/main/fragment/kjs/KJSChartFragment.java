/*
 * Fetches chart data for the current date and draws it as a bar chart of seven values. init sets
 * up the loading dialog and the toolbar buttons, then calls get_kjs_data. On success, initBarChart
 * configures the axes, legend and description, turns the first seven fivelist entries into bars at
 * x = 1 through 7, and passes them to setBarData. setBarData either updates the chart's existing
 * data set or builds a new one. On failure an error dialog is shown instead.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.kjs;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.base.BaseFragment;
import com.welvinex.app.nanjing.jianguan.data.Result2Callback;
import com.welvinex.app.nanjing.jianguan.data.RetrofitClient;
import com.welvinex.app.nanjing.jianguan.data.RxSchedulers;
import com.welvinex.app.nanjing.jianguan.data.bean.KJSChartBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.ChartUtil.CustomXValueFormatter;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class KJSChartFragment extends BaseFragment {

    @BindView(R.id.li_container)
    LinearLayout li_container;
    @BindView(R.id.mBarChart)
    BarChart mBarChart;

    MaterialDialog loadingDialog;

    @Override
    protected int bindLayout() {
        return R.layout.kjs_chart_fragment;
    }

    @Override
    protected void init() {
        loadingDialog = DialogUtil.progressDialog(getContext(), "正在加载...");
        ((MainActivity) getActivity()).toolbar.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).toolbar_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(new KJSMainFragment()).commit();
            }
        });
        ((MainActivity) getActivity()).toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareScreenShot(getContext(),li_container);
            }
        });

        // The request runs once per init, and the chart stays empty until it succeeds.
        get_kjs_data();
    }

    private void get_kjs_data() {
        loadingDialog.show();
        addRxDestroy(RetrofitClient.getInstance().service.get_kjs_chart_info(DateUtil.getCurDateStr())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new Result2Callback<KJSChartBean>() {
                    @Override
                    public void onSuccess(KJSChartBean bean) {
                        LogUtil.i("get JCZX chart data success");
                        loadingDialog.dismiss();
                        initBarChart(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        loadingDialog.dismiss();
                        DialogUtil.errorDialog(getContext(), msg);
                    }
                }));
    }


    private void initBarChart(KJSChartBean bean) {

        // Zooming is turned off, so the fixed axis ranges set below are exactly what the user
        // sees.
        mBarChart.setScaleEnabled(false);

        IAxisValueFormatter xAxisFormatter = new CustomXValueFormatter(DateUtil.getLastSevenDay());
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴的显示位置
        xAxis.setDrawGridLines(false);//不画x轴竖线
        xAxis.setGranularity(1f);//设置最小间隔，防止当放大时，出现重复标签。
        xAxis.setLabelCount(6);
        // The x range of 0 to 8 leaves one empty unit on each side of the bars at x = 1 and x = 7,
        // so the outer bars (width 0.5) are not cut off at the edges.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(8f);
        xAxis.setValueFormatter(xAxisFormatter);


        // Eleven percentage labels are passed to the same formatter class used for the x axis. The
        // left axis itself is fixed from 0 to 100.
        IAxisValueFormatter yAxisFormatter = new CustomXValueFormatter(new String[]{"0%", "10%", "20%", "30%", "40%", "50%", "60%", "70%", "80%", "90%", "100%"});

        //设置y轴
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setLabelCount(10, false);
        leftAxis.setSpaceTop(10f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setValueFormatter(yAxisFormatter);
        mBarChart.getAxisRight().setEnabled(false);


        // Passing null removes the description text. With the legend also disabled, the empty
        // data-set label "" is never drawn.
        mBarChart.setDescription(null);
        Legend l = mBarChart.getLegend();
        l.setEnabled(false);


        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        // Each getDgl() string must parse as a float, or parseFloat throws NumberFormatException,
        // and fivelist needs at least seven entries, or get throws IndexOutOfBoundsException.
        // Index i becomes the bar at x = i + 1; for example, a dgl of "85.5" at index 0 gives a
        // bar 85.5 high at x = 1.
        yVals1.add(new BarEntry(1, Float.parseFloat(bean.getFivelist().get(0).getDgl())));
        yVals1.add(new BarEntry(2, Float.parseFloat(bean.getFivelist().get(1).getDgl())));
        yVals1.add(new BarEntry(3, Float.parseFloat(bean.getFivelist().get(2).getDgl())));
        yVals1.add(new BarEntry(4, Float.parseFloat(bean.getFivelist().get(3).getDgl())));
        yVals1.add(new BarEntry(5, Float.parseFloat(bean.getFivelist().get(4).getDgl())));
        yVals1.add(new BarEntry(6, Float.parseFloat(bean.getFivelist().get(5).getDgl())));
        yVals1.add(new BarEntry(7, Float.parseFloat(bean.getFivelist().get(6).getDgl())));

        setBarData(yVals1);
        mBarChart.animateXY(2000, 2000);
    }

    /**
     * On a repeated call, the existing first data set keeps its colour, formatter and bar width,
     * and only its entries are replaced. Both notify calls are needed: the data must recompute its
     * bounds, and the chart must lay itself out again.
     */
    private void setBarData(ArrayList yVals1) {
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            //构建一个数据集
            BarDataSet set1 = new BarDataSet(yVals1, "");
            List<Integer> colours = new ArrayList<>();
            // instance serves as the context for resolving the bar colour, and every bar uses this
            // single colour.
            colours.add(ContextCompat.getColor(instance, R.color.barchart_color));
            set1.setColors(colours);

            //构建一个对象ArrayList来保存List<Entry>数据
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);


            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Each bar is labelled with its y value plus a percent sign. Because a float
                    // is turned into text, a value of 80 is drawn as "80.0%".
                    return entry.getY() + "%";
                }
            });

            data.setValueTextSize(10f);
            // Each bar takes half of its one-unit x step, leaving a gap of the same width between
            // neighbouring bars.
            data.setBarWidth(0.5f);
            mBarChart.setData(data);
        }
    }
}
