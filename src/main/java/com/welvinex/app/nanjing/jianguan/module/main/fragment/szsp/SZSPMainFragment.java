/*
 * Builds the main statistics screen. It replaces the activity toolbar with its own, loads the
 * current date's totals and area ranking, and routes taps to the chart, market-rank and area
 * detail screens. init() binds the listeners and the adapter, pads the toolbar under a translucent
 * status bar, and then starts get_szsp_data(). On success, the two totals get text and up/down
 * icons, and the ranking list that is shared with the adapter is refilled. The share button
 * captures three views (top, mid and the ranking list) together.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.szsp;

import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.base.BaseFragment;
import com.welvinex.app.nanjing.jianguan.data.Result2Callback;
import com.welvinex.app.nanjing.jianguan.data.RetrofitClient;
import com.welvinex.app.nanjing.jianguan.data.RxSchedulers;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPAreaRankBean;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPMainBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.AppUtil;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.DisplayUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class SZSPMainFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.jczx_toolbar)
    Toolbar jczx_toolbar;
    @BindView(R.id.jczx_title)
    TextView jczx_title;
    @BindView(R.id.jczx_toolbar_right_btn)
    Button jczx_toolbar_right_btn;
    @BindView(R.id.li_baseinfo_container)
    LinearLayout li_baseinfo_container;
    @BindView(R.id.btn_market_rank)
    Button btn_market_rank;


    @BindView(R.id.top)
    AppBarLayout top;//顶布局
    @BindView(R.id.mid)
    LinearLayout mid;//中间布局

    @BindView(R.id.tv_date)
    TextView tv_date;//上方日期
    @BindView(R.id.tv_date_status)
    TextView tv_date_status;//中间日期
    @BindView(R.id.tv_szs)
    TextView tv_szs;
    @BindView(R.id.tv_szsl)
    TextView tv_szsl;
    @BindView(R.id.img_szsl_status)
    ImageView img_szsl_status;//涨跌图标
    @BindView(R.id.tv_shs)
    TextView tv_shs;
    @BindView(R.id.tv_shsl)
    TextView tv_shsl;
    @BindView(R.id.img_shsl_status)
    ImageView img_shsl_status;//涨跌图标
    @BindView(R.id.recyc_arearank)
    RecyclerView recyc_arearank;//recycview

    MaterialDialog loadingDialog;
    /**
     * The same list instance is given to the adapter and indexed by the item click handler, so it
     * is refilled in place and never reassigned.
     */
    List<SZSPAreaRankBean> szspAreaRankBeanList = new ArrayList<>();
    SZSPAreaRankAdapter adapter;

    @Override
    protected int bindLayout() {
        return R.layout.szsp_main_fragment;
    }


    @Override
    protected void init() {
        ((MainActivity) getActivity()).toolbar.setVisibility(View.GONE);
        loadingDialog = DialogUtil.progressDialog(getContext(), "正在加载...");

        jczx_title.setText(getString(R.string.title_szsp));
        tv_date.setText(DateUtil.getCurDay() + "全市索证数据统计");
        tv_date_status.setText(DateUtil.getCurDay() + "全市索证量排行");

        li_baseinfo_container.setOnClickListener(this);
        jczx_toolbar_right_btn.setOnClickListener(this);
        btn_market_rank.setOnClickListener(this);

        adapter = new SZSPAreaRankAdapter(getContext(), szspAreaRankBeanList);
        recyc_arearank.setLayoutManager(new LinearLayoutManager(getContext()));
        recyc_arearank.setAdapter(adapter);
        adapter.setOnItemClickListener(new SZSPAreaRankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the list shared with the adapter, which holds whatever the last
                // successful response put there.
                switchFragment(SZSPAreaMarketRankFragment.newInstance(szspAreaRankBeanList.get(position))).commit();
            }
        });


        // 沉浸式状态栏：工具栏加高并下移状态栏的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int height = AppUtil.getStatusBarHeight(instance);
            // A status bar height that is not positive leaves the toolbar as it is.
            if (height > 0 && jczx_toolbar != null) {
                AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT,
                        AppBarLayout.LayoutParams.WRAP_CONTENT);
                // Example: with a status bar height of 60 px and tool_bar_height converting to 168
                // px, the toolbar becomes 228 px tall.
                params.height = DisplayUtil.xmlDip2px(instance, R.dimen.tool_bar_height) + height;
                jczx_toolbar.setLayoutParams(params);
                // The top padding equal to the status bar height pushes the toolbar's content
                // below the status bar, while its background fills the space behind it.
                jczx_toolbar.setPadding(0, height, 0, 0);
            }
        }

        get_szsp_data();
    }

    /**
     * Takes no arguments and sets none, so it is the same as calling the constructor.
     */
    public static SZSPMainFragment newInstance() {
        return new SZSPMainFragment();
    }

    @Override
    public void onClick(View v) {
        // Branches on view id for the three views registered in init(). Any other view is ignored.
        switch (v.getId()) {
            case R.id.li_baseinfo_container:
                switchFragment(new SZSPChartFragment()).commit();
                break;
            case R.id.btn_market_rank:
                switchFragment(new SZSPMarketRank10Fragment()).commit();
                break;
            case R.id.jczx_toolbar_right_btn:
                // The three views are passed separately so the shared image can include the whole
                // ranking list, not just the visible screen.
                ShareUtil.shareScreenTotalShot(getActivity(), top,mid, recyc_arearank);
                break;
            default:
                break;
        }
    }

    private void get_szsp_data() {
        // Dismissed in both callbacks, so the dialog never stays open after the request ends.
        loadingDialog.show();
        addRxDestroy(RetrofitClient.getInstance().service.get_szsp_main_info(DateUtil.getCurDateStr())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new Result2Callback<SZSPMainBean>() {
                    @Override
                    public void onSuccess(SZSPMainBean bean) {
                        LogUtil.i("get szsp success");
                        loadingDialog.dismiss();

                        // Appending "" hands setText a string rather than the raw value.
                        tv_szs.setText(bean.getSpsztotal().getSzs() + "");
                        tv_szsl.setText(bean.getSpsztotal().getAwayszs() + "条");
                        // The status string must be non-null. "1" picks the down icon, and any
                        // other value picks the up icon.
                        if (bean.getSpsztotal().getSzsstatus().equals("1")) {
                            img_szsl_status.setImageResource(R.mipmap.icon_down);
                        } else {//0涨1跌
                            img_szsl_status.setImageResource(R.mipmap.icon_up);
                        }
                        tv_shs.setText(bean.getSpsztotal().getShs() + "");
                        tv_shsl.setText(bean.getSpsztotal().getAwayshs());
                        if (bean.getSpsztotal().getShsstatus().equals("1")) {
                            img_shsl_status.setImageResource(R.mipmap.icon_down);
                        } else {
                            img_shsl_status.setImageResource(R.mipmap.icon_up);
                        }

                        // clear() followed by addAll() keeps the list instance the adapter holds,
                        // and notifyDataSetChanged() then redraws every row.
                        szspAreaRankBeanList.clear();
                        szspAreaRankBeanList.addAll(bean.getSpszlist());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String msg) {
                        loadingDialog.dismiss();
                        DialogUtil.errorDialog(getContext(), msg);
                    }
                })
        );
    }
}
