/*
 * Shows a bar chart of daily szs values for the current date and lets the user share a screenshot
 * of it. init() sets up the loading dialog and the activity toolbar buttons, then calls
 * get_szsp_data(). That method runs the request and, on success, passes the bean to
 * initBarChart(). initBarChart() sizes the axes from the data and builds seven entries, which
 * setBarData() either loads into the existing data set or wraps in a new one. On failure, the
 * loading dialog is closed and an error dialog shows the message.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.szsp;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.base.BaseFragment;
import com.welvinex.app.nanjing.jianguan.data.Result2Callback;
import com.welvinex.app.nanjing.jianguan.data.RetrofitClient;
import com.welvinex.app.nanjing.jianguan.data.RxSchedulers;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPChartBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.ChartUtil.CustomXValueFormatter;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ShareUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SZSPChartFragment extends BaseFragment {

    @BindView(R.id.li_container)
    LinearLayout li_container;

    @BindView(R.id.mBarChart)
    BarChart mBarChart;

    /**
     * Created in init() before the request starts, shown by get_szsp_data() and dismissed in both
     * the success and the failure callback.
     */
    MaterialDialog loadingDialog;

    @Override
    protected int bindLayout() {
        return R.layout.szsp_chart_fragment;
    }


    @Override
    protected void init() {
        // This must run before get_szsp_data() below, because that method calls show() on this
        // dialog.
        loadingDialog = DialogUtil.progressDialog(getContext(), "正在加载...");

        ((MainActivity) getActivity()).toolbar.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).toolbar_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(new SZSPMainFragment()).commit();
            }
        });

        ((MainActivity) getActivity()).toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only li_container is captured, so the screenshot holds whatever that layout
                // contains.
                ShareUtil.shareScreenShot(getContext(), li_container);
            }
        });

        get_szsp_data();
    }

    private void get_szsp_data() {
        loadingDialog.show();
        // The request is keyed by the current date string, and the subscription is handed to
        // addRxDestroy rather than kept in a field.
        addRxDestroy(RetrofitClient.getInstance().service.get_szsp_chart_info(DateUtil.getCurDateStr())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new Result2Callback<SZSPChartBean>() {
                    @Override
                    public void onSuccess(SZSPChartBean bean) {
                        LogUtil.i("get JCZX chart data success");
                        loadingDialog.dismiss();
                        initBarChart(bean);
                    }

                    @Override
                    public void onFailed(String msg) {
                        loadingDialog.dismiss();
                        DialogUtil.errorDialog(getContext(), msg);
                    }
                })
        );
    }

    private void initBarChart(SZSPChartBean bean) {
        // Every szs value in fivelist is collected here, but only this list's maximum is used: to
        // scale the Y axis.
        ArrayList<Integer> szslist = new ArrayList<>();
        for (int i = 0; i < bean.getFivelist().size(); i++) {
            szslist.add(bean.getFivelist().get(i).getSzs());
        }
        mBarChart.setScaleEnabled(false);//设置是否可以缩放

        // The formatter supplies the label text shown under each x position from 1 to 7.
        IAxisValueFormatter xAxisFormatter = new CustomXValueFormatter(DateUtil.getLastSevenDay());

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 改变显示位置
        xAxis.setDrawGridLines(false); // 不显示网格线
        xAxis.setGranularity(1f); // 设置X轴坐标之间的最小间隔
        xAxis.setLabelCount(6, false); // 设置X轴的刻度数量，第二个参数表示是否强制使用该数量
        // The range 0 to 8, with bars at x = 1 to 7 and width 0.5, leaves empty space at both ends
        // so the outer bars are not cut off.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(8f);
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = mBarChart.getAxisLeft();
        // Forcing five labels spaces them evenly from 0 to the maximum set below.
        leftAxis.setLabelCount(5, true);
        leftAxis.setSpaceTop(20f);
        leftAxis.setAxisMinimum(0f);

        // Y轴最大值：最高位数字加一后按位数补零
        int number = Collections.max(szslist);
        // Collections.max throws on an empty list, and a negative maximum would give "-" as the
        // first character, which parseInt rejects. Example: a maximum of 347 gives "347", lens 3
        // and highnum 3, so the axis maximum is 4 × 10² = 400. A maximum of 9 gives 10, and 0
        // gives 1.
        String temp = number + "";
        int lens = temp.length();
        int highnum = Integer.parseInt(temp.substring(0, 1));
        leftAxis.setAxisMaximum((float) ((highnum + 1) * (Math.pow(10, lens - 1))));

        mBarChart.getAxisRight().setEnabled(false); // 不显示右侧Y轴
        mBarChart.setDescription(null);
        mBarChart.getLegend().setEnabled(false);   //不显示图例

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // Indices 0 to 6 are read directly, so fivelist must hold at least seven entries or get()
        // throws IndexOutOfBoundsException. Entry i is placed at x = i + 1.
        yVals1.add(new BarEntry(1, bean.getFivelist().get(0).getSzs()));
        yVals1.add(new BarEntry(2, bean.getFivelist().get(1).getSzs()));
        yVals1.add(new BarEntry(3, bean.getFivelist().get(2).getSzs()));
        yVals1.add(new BarEntry(4, bean.getFivelist().get(3).getSzs()));
        yVals1.add(new BarEntry(5, bean.getFivelist().get(4).getSzs()));
        yVals1.add(new BarEntry(6, bean.getFivelist().get(5).getSzs()));
        yVals1.add(new BarEntry(7, bean.getFivelist().get(6).getSzs()));
        setBarData(yVals1);
        mBarChart.animateXY(2000, 2000); // 立即执行的动画

    }

    /**
     * The list is raw but holds only BarEntry objects. The refresh branch keeps the existing data
     * set's colour and bar width. It needs both notify calls: one so the data recomputes its
     * bounds, and one so the chart redraws with them.
     */
    private void setBarData(ArrayList yVals1) {
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) { //有数据就刷新
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else { //没有数据就新设置
            // The label is left empty because the legend is turned off in initBarChart().
            BarDataSet set1 = new BarDataSet(yVals1, "");
            List<Integer> colours = new ArrayList<>();
            colours.add(ContextCompat.getColor(instance, R.color.barchart_color));
            set1.setColors(colours);   //设置柱子颜色

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.5f); //设置柱子宽度
            mBarChart.setData(data);
        }
    }
}
