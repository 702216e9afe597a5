/*
 * Shows the day's test summary. init hides the activity toolbar in favour of this screen's own
 * toolbar, builds the loading dialog and binds the area ranking list to a shared list. It then
 * pads the toolbar for the status bar and requests today's summary. On success the response fills
 * one total and three market-type counts, each with an up or down arrow and a second text field,
 * and refills the ranking list. Taps open the chart screen, the top-ten market ranking or one
 * area's market ranking, or share a screenshot of the toolbar, middle section and list.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.jczx;

import android.os.Build;
import android.support.design.widget.AppBarLayout;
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
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.base.BaseFragment;
import com.welvinex.app.nanjing.jianguan.data.Result2Callback;
import com.welvinex.app.nanjing.jianguan.data.RetrofitClient;
import com.welvinex.app.nanjing.jianguan.data.RxSchedulers;
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXAreaTaskBean;
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXMainBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.AppUtil;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.DisplayUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class JCZXMainFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.mid)
    LinearLayout mid;

    @BindView(R.id.recyc_arearank)
    RecyclerView recyc_arearank;

    @BindView(R.id.btn_market_rank)
    Button btn_market_rank;

    @BindView(R.id.jczx_toolbar)
    Toolbar jczx_toolbar;
    @BindView(R.id.jczx_title)
    TextView jczx_title;
    @BindView(R.id.jczx_toolbar_right_btn)
    Button jczx_toolbar_right_btn;

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_date_status)
    TextView tv_date_status;

    @BindView(R.id.top)
    AppBarLayout top;

    MaterialDialog loadingDialog;

    @BindView(R.id.li_baseinfo_container)
    LinearLayout li_baseinfo_container;

    @BindView(R.id.tv_zsl)
    TextView tv_zsl;
    @BindView(R.id.img_zs_status)
    ImageView img_zs_status;
    @BindView(R.id.tv_zs)
    TextView tv_zs;

    @BindView(R.id.tv_pfsc)
    TextView tv_pfsc;
    @BindView(R.id.img_pfsc_status)
    ImageView img_pfsc_status;
    @BindView(R.id.tv_pfscl)
    TextView tv_pfscl;

    @BindView(R.id.tv_sc)
    TextView tv_sc;
    @BindView(R.id.img_sc_status)
    ImageView img_sc_status;
    @BindView(R.id.tv_scl)
    TextView tv_scl;

    @BindView(R.id.tv_nmsc)
    TextView tv_nmsc;
    @BindView(R.id.img_nmsc_status)
    ImageView img_nmsc_status;

    @BindView(R.id.tv_nmscl)
    TextView tv_nmscl;

    /**
     * The adapter and the item click listener both hold this same list object, so it must be
     * refilled in place; assigning a new list would leave the adapter showing stale rows.
     */
    List<JCZXAreaTaskBean> areaTaskBean = new ArrayList<>();
    JCZXAreaRankAdapter areaRankAdapter;
    JCZXMainBean jczxMainBean;

    @Override
    protected int bindLayout() {
        return R.layout.jczx_main_fragment;
    }

    @Override
    protected void init() {

        ((MainActivity) getActivity()).toolbar.setVisibility(View.GONE);
        // Built before get_jczx_data at the end of init, because that call shows it at once.
        loadingDialog = DialogUtil.progressDialog(getContext(), "正在加载...");

        jczx_title.setText(getString(R.string.title_jczx));
        tv_date.setText(DateUtil.getCurDay() + "检测批次共");
        tv_date_status.setText(DateUtil.getCurDay() + "全市检测执行情况排行");

        li_baseinfo_container.setOnClickListener(this);
        jczx_toolbar_right_btn.setOnClickListener(this);
        btn_market_rank.setOnClickListener(this);

        areaRankAdapter = new JCZXAreaRankAdapter(getContext(), areaTaskBean);
        recyc_arearank.setLayoutManager(new LinearLayoutManager(getContext()));
        recyc_arearank.setAdapter(areaRankAdapter);

        areaRankAdapter.setOnItemClickListener(new JCZXAreaRankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes areaTaskBean, which matches the adapter's rows because both
                // share one list.
                switchFragment(JCZXAreaMarketRankFragment.newInstance(areaTaskBean.get(position))).commit();
            }
        });

        // 沉浸式状态栏下为标题栏留出状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With a positive status bar height h, the toolbar grows to its dimen height plus h
            // and is padded by h at the top. For example, a 147 px toolbar and a 63 px status bar
            // give a 210 px toolbar with 63 px of top padding. A zero height or a missing toolbar
            // leaves the layout untouched.
            int height = AppUtil.getStatusBarHeight(instance);
            if (height > 0 && jczx_toolbar != null) {
                // These new params replace the ones from the layout file, with the width matching
                // the parent.
                AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = DisplayUtil.xmlDip2px(instance, R.dimen.tool_bar_height) + height;
                jczx_toolbar.setLayoutParams(params);
                jczx_toolbar.setPadding(0, height, 0, 0);
            }
        }

        get_jczx_data();
    }

    public static JCZXMainFragment newInstance() {
        return new JCZXMainFragment();
    }

    @Override
    public void onClick(View v) {
        // Only the three ids registered in init are handled; any other view reaching this listener
        // does nothing.
        switch (v.getId()) {
            case R.id.jczx_toolbar_right_btn:
                // The app bar, the middle section and the ranking list are all passed to
                // ShareUtil.shareScreenTotalShot together.
                ShareUtil.shareScreenTotalShot(getActivity(), top, mid, recyc_arearank);
                break;
            case R.id.li_baseinfo_container:
                // A fresh JCZXChartFragment is created each time, and its init loads the chart
                // data again.
                switchFragment(new JCZXChartFragment()).commit();
                break;
            case R.id.btn_market_rank:
                switchFragment(new JCZXMarketRank10Fragment()).commit();
                break;
        }
    }


    /**
     * 今日检测量概括
     */
    private void get_jczx_data() {
        loadingDialog.show();
        addRxDestroy(
                RetrofitClient.getInstance().service.get_main_jczx_info(DateUtil.getCurDateStr())
                        .compose(RxSchedulers.io_main())
                        .subscribeWith(new Result2Callback<JCZXMainBean>() {
                            @Override
                            public void onSuccess(JCZXMainBean bean) {
                                LogUtil.i("get JCZX success");
                                loadingDialog.dismiss();

                                // The whole response is kept in jczxMainBean before the views are
                                // filled.
                                jczxMainBean = bean;
                                // Appending "" makes the argument a String, so setText never takes
                                // the count as a resource id.
                                tv_zs.setText(bean.getTodaydetect().getZs() + "");
                                // Status "0" shows the up arrow and any other value shows the down
                                // arrow, and the same rule is used for the three market types
                                // below. A null status makes equals throw.
                                if (bean.getTodaydetect().getStatus().equals("0")) {
                                    img_zs_status.setImageResource(R.mipmap.icon_up);
                                } else {
                                    img_zs_status.setImageResource(R.mipmap.icon_down);
                                }
                                tv_zsl.setText(bean.getTodaydetect().getZsl());

                                tv_pfsc.setText(bean.getMarketstatic().getPfsc() + "");
                                if (bean.getMarketstatic().getPfscstatus().equals("0")) {
                                    img_pfsc_status.setImageResource(R.mipmap.icon_up);
                                } else {
                                    img_pfsc_status.setImageResource(R.mipmap.icon_down);
                                }
                                tv_pfscl.setText(bean.getMarketstatic().getPfscl());

                                tv_sc.setText(bean.getMarketstatic().getSc() + "");
                                if (bean.getMarketstatic().getScstatus().equals("0")) {
                                    img_sc_status.setImageResource(R.mipmap.icon_up);
                                } else {
                                    img_sc_status.setImageResource(R.mipmap.icon_down);
                                }
                                tv_scl.setText(bean.getMarketstatic().getScl());

                                tv_nmsc.setText(bean.getMarketstatic().getNmsc() + "");
                                if (bean.getMarketstatic().getNmscstatus().equals("0")) {
                                    img_nmsc_status.setImageResource(R.mipmap.icon_up);
                                } else {
                                    img_nmsc_status.setImageResource(R.mipmap.icon_down);
                                }
                                tv_nmscl.setText(bean.getMarketstatic().getNmscl());

                                // Clearing and refilling keeps the list object the adapter holds,
                                // and notifyDataSetChanged then redraws every row. addAll throws
                                // if getTaskstatic() returns null.
                                areaTaskBean.clear();
                                areaTaskBean.addAll(bean.getTaskstatic());
                                areaRankAdapter.notifyDataSetChanged();

                            }

                            @Override
                            public void onFailed(String msg) {
                                // The loading dialog closes before the error dialog shows msg, and
                                // the summary views keep whatever they showed before.
                                loadingDialog.dismiss();
                                DialogUtil.errorDialog(getContext(), msg);
                            }
                        })
        );
    }
}
