/*
 * Main screen of this section. It hides the activity toolbar in favour of its own, loads today's
 * summary from the network, and shows a pass rate with an up or down icon, a bar chart of failing
 * batch counts per item and a list of areas. init wires the header, the share button and the
 * market-rank button to onClick, sets up the list over an empty backing list, and then calls
 * get_fxjc_data. On success that list is refilled in place, the text views and icon are set and
 * initBarChart draws the items. On failure only an error dialog is shown. Tapping a row opens an
 * area detail screen for that row's bean.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.fxjc;

import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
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
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCAreaRiskBean;
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCMainBean;
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCProjectRiskBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.AppUtil;
import com.welvinex.app.nanjing.jianguan.utils.ChartUtil.CustomXValueFormatter;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.DisplayUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ShareUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FXJCMainFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.top)
    AppBarLayout top;
    @BindView(R.id.li_baseinfo_container)
    LinearLayout li_baseinfo_container;
    @BindView(R.id.jczx_toolbar)
    Toolbar jczx_toolbar;
    @BindView(R.id.jczx_title)
    TextView jczx_title;
    @BindView(R.id.jczx_toolbar_right_btn)
    Button jczx_toolbar_right_btn;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_hgl)
    TextView tv_hgl;
    @BindView(R.id.tv_date_status)
    TextView tv_date_status;
    @BindView(R.id.tv_hgll)
    TextView tv_hgll;
    @BindView(R.id.img_status)
    ImageView img_status;
    @BindView(R.id.mBarChart)
    BarChart mBarChart;
    @BindView(R.id.btn_market_rank)
    Button btn_market_rank;
    @BindView(R.id.mid)
    LinearLayout mid;
    @BindView(R.id.recyc_arearank)
    RecyclerView recyc_arearank;

    MaterialDialog loadingDialog;

    /**
     * Only ever cleared and refilled, never reassigned, so the instance handed to the adapter in
     * init stays the one this fragment updates and the click handler indexes.
     */
    List<FXJCAreaRiskBean> fxjcAreaRiskBeanList = new ArrayList<>();
    FXJCAreaRankAdapter adapter;

    @Override
    protected int bindLayout() {
        return R.layout.fxjc_main_fragment;
    }

    @Override
    protected void init() {
        ((MainActivity) getActivity()).toolbar.setVisibility(View.GONE);
        // The activity toolbar is hidden just above because this screen shows its own
        // jczx_toolbar; FXJCChartFragment makes the activity toolbar visible again.
        loadingDialog = DialogUtil.progressDialog(getContext(), "正在加载...");
        jczx_title.setText(getString(R.string.title_fxjc));
        tv_date.setText(DateUtil.getCurDay() + "检测合格率");
        tv_date_status.setText(DateUtil.getCurDay() + "全市合格率排行");
        li_baseinfo_container.setOnClickListener(this);
        jczx_toolbar_right_btn.setOnClickListener(this);
        btn_market_rank.setOnClickListener(this);

        // From API 19 on, the toolbar grows by the status bar height and is padded down by the
        // same amount. A non-positive height leaves the toolbar as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int height = AppUtil.getStatusBarHeight(instance);
            if (height > 0 && jczx_toolbar != null) {
                AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Example: a toolbar dimension of 168 px plus a 72 px status bar gives 240 px, and
                // the 72 px top padding keeps the toolbar's content below the status bar.
                layoutParams.height = DisplayUtil.xmlDip2px(instance,R.dimen.tool_bar_height) + height;
                jczx_toolbar.setLayoutParams(layoutParams);
                jczx_toolbar.setPadding(0, height, 0, 0);
            }

        }


        // The adapter starts on the empty list, so rows appear only after get_fxjc_data succeeds.
        adapter = new FXJCAreaRankAdapter(getContext(), fxjcAreaRiskBeanList);
        recyc_arearank.setLayoutManager(new LinearLayoutManager(getContext()));
        recyc_arearank.setAdapter(adapter);
        adapter.setOnItemClickListener(new FXJCAreaRankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's bean is taken from the fragment's own list by position and
                // handed to the detail screen's factory.
                switchFragment(FXJCAreaDetailFragment.newInstance(fxjcAreaRiskBeanList.get(position))).commit();
            }
        });

        get_fxjc_data();
    }


    /**
     * Sets no arguments, so everything the screen shows comes from init and the request it starts.
     */
    public static FXJCMainFragment newInstance() {

        return new FXJCMainFragment();
    }

    /**
     * Dispatches the three click listeners set in init by view id. The header opens the chart
     * screen, the toolbar button passes the top bar, the middle section and the area list to the
     * share helper, and the rank button opens the market ranking screen. Any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_baseinfo_container:
                switchFragment(new FXJCChartFragment()).commit();
                break;
            case R.id.jczx_toolbar_right_btn:
                ShareUtil.shareScreenTotalShot(getActivity(), top, mid,recyc_arearank);
                break;
            case R.id.btn_market_rank:
                switchFragment(new FXJCMarketRank10Fragment()).commit();
                break;
        }
    }


    /**
     * Requests today's summary. Success refills the area list, sets the rate texts and status
     * icon, and draws the item chart; failure shows the message in an error dialog. The loading
     * dialog is dismissed on both paths.
     */
    private void get_fxjc_data() {
        loadingDialog.show();
        addRxDestroy(RetrofitClient.getInstance().service.get_fxjc_main_info(DateUtil.getCurDateStr())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new Result2Callback<FXJCMainBean>() {
                    @Override
                    public void onSuccess(FXJCMainBean fxjcMainBean) {
                        LogUtil.i("get JCZX success");
                        loadingDialog.dismiss();
                        fxjcAreaRiskBeanList.clear();
                        fxjcAreaRiskBeanList.addAll(fxjcMainBean.getRiskstatic());
                        adapter.notifyDataSetChanged();
                        // The rate gets a percent sign added here, while getHgll is shown exactly
                        // as returned.
                        tv_hgl.setText(fxjcMainBean.getTodaydetect().getHgl() + "%");
                        tv_hgll.setText(fxjcMainBean.getTodaydetect().getHgll());
                        // Status "0" selects the up icon, and any other value selects the down
                        // icon.
                        if (fxjcMainBean.getTodaydetect().getStatus().equals("0")) {
                            img_status.setImageResource(R.mipmap.icon_up);
                        } else {
                            img_status.setImageResource(R.mipmap.icon_down);
                        }
                        initBarChart(fxjcMainBean.getItemstatic());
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
     * Builds the x labels and the bar heights from the item list in one pass. The label list is
     * padded with a blank at both ends, so it holds one text for each x position from 0 to n + 1
     * while bars sit at 1 to n. For example, three items give five labels, an axis from 0 to 4 and
     * bars at 1, 2 and 3.
     */
    private void initBarChart(List<FXJCProjectRiskBean> fxjcProjectRiskBeans) {
        mBarChart.setScaleEnabled(false);

        //x坐标设置

        ArrayList<String> projectlist = new ArrayList<>();
        ArrayList<Integer> buhegelist = new ArrayList<>();
        projectlist.add("");
        for (int i = 0; i < fxjcProjectRiskBeans.size(); i++) {
            projectlist.add(fxjcProjectRiskBeans.get(i).getItemname());
            buhegelist.add(fxjcProjectRiskBeans.get(i).getBuhege());
        }
        projectlist.add("");
        IAxisValueFormatter xAxisFormatter = new CustomXValueFormatter(projectlist);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Asks for one label per position, with labels tilted by 15 degrees.
        xAxis.setLabelCount(projectlist.size());
        xAxis.setAxisMaximum(projectlist.size() - 1);
        xAxis.setAxisMinimum(0f);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setLabelRotationAngle(-15);

        //y坐标设置

        YAxis leftAxis = mBarChart.getAxisLeft();
        // Seven forced labels split 0 to the rounded maximum into six equal steps, e.g. 0 to 400
        // gives steps of about 66.7.
        leftAxis.setLabelCount(7, true);
        leftAxis.setSpaceTop(10f);
        leftAxis.setAxisMinimum(0f);
        // round the largest count up at its leading digit, e.g. 347 -> 400; no items count as 0
        int number = buhegelist.isEmpty() ? 0 : Collections.max(buhegelist);
        // More cases: 9 has length 1 and leading digit 9, giving 10; 1000 gives 2 × 10^3 = 2000;
        // 0, which also covers an empty list, gives 1.
        String temp = number + "";
        int lens = temp.length();
        int highnum = Integer.parseInt(temp.substring(0, 1));
        leftAxis.setAxisMaximum((float) ((highnum + 1) * Math.pow(10, lens - 1)));

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);

        // With a null description the library draws no description label at all.
        mBarChart.setDescription(null);

        Legend legend = mBarChart.getLegend();
        legend.setEnabled(false);

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < buhegelist.size(); i++) {
            // Item i gets x = i + 1, the same position as its name at index i + 1 of projectlist.
            yVals1.add(new BarEntry(i + 1, buhegelist.get(i)));
        }

        setBarData(yVals1);

        mBarChart.animateXY(2000, 2000);
    }


    /**
     * Reuses the chart's first data set when one exists and only swaps its values, so the colour
     * and bar width from the first build stay. Otherwise it builds a new single data set. No value
     * formatter is set, so bar labels use the library's default number format.
     */
    private void setBarData(ArrayList yVals1) {
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, "不合格项目批次总数");
            List<Integer> colours = new ArrayList<>();
            colours.add(ContextCompat.getColor(instance, R.color.barchart_color));
            set1.setColors(colours);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);

            data.setValueTextSize(9f);
            data.setBarWidth(0.5f);
            mBarChart.setData(data);
        }
    }

}
