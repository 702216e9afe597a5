/*
 * Shows the rapid-test lab home screen: today's city-wide analyst attendance (expected count,
 * actual count, rate and an up/down trend icon) and a per-district ranking list. init wires the
 * views and starts a single network load, and the load result fills both the header and the list.
 * Tapping the summary block opens a chart screen, tapping a ranking row opens that district's
 * market ranking, and the toolbar button shares a screenshot of the header, middle section and
 * list.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.kjs;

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
import com.welvinex.app.nanjing.jianguan.data.bean.KJSAreaOnTimeBean;
import com.welvinex.app.nanjing.jianguan.data.bean.KJSMainBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.AppUtil;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.DisplayUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/*
* 快检室 首页
* */
public class KJSMainFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.jczx_toolbar)
    Toolbar jczx_toolbar;

    @BindView(R.id.jczx_title)
    TextView jczx_title;

    @BindView(R.id.jczx_toolbar_right_btn)
    Button jczx_toolbar_right_btn;

    @BindView(R.id.li_baseinfo_container)
    LinearLayout li_baseinfo_container;

    @BindView(R.id.tv_date)
    TextView tv_date;  //全市检测师到岗情况

    @BindView(R.id.tv_date_status)
    TextView tv_date_status; //全市快检室检测师到岗情况排名

    @BindView(R.id.tv_ygcount)
    TextView tv_ygcount; //应干分析员

    @BindView(R.id.tv_sjcount)
    TextView tv_sjcount; //实际干分析员

    @BindView(R.id.tv_dgl)
    TextView tv_dgl; //到岗率

    @BindView(R.id.img_status)
    ImageView img_status; //到岗率 状态

    @BindView(R.id.top)
    AppBarLayout top; //用于截图的头部

    @BindView(R.id.mid)
    LinearLayout mid;

    @BindView(R.id.recyc_arearank)
    RecyclerView recyc_arearank;

    MaterialDialog loadingDialog;

    KJSAreaRankAdapter areaRankAdapter;

    /**
     * Backing list shared by reference with areaRankAdapter; it is only cleared and refilled in
     * place, never reassigned, so the adapter and the row click handler always read the same data.
     */
    List<KJSAreaOnTimeBean> kjsAreaOnTimeBeanList = new ArrayList<>();

    @Override
    protected int bindLayout() {
        return R.layout.kjs_main_fragment;
    }

    @Override
    protected void init() {
        ((MainActivity)getActivity()).toolbar.setVisibility(View.GONE);
        loadingDialog = DialogUtil.progressDialog(getContext(), "正在加载...");
        jczx_title.setText(getString(R.string.title_kjs));
        // Both headings are prefixed with the current day from DateUtil, so they show the day the
        // screen was opened, not the day the data was loaded.
        tv_date.setText(DateUtil.getCurDay() + "全市检测师到岗情况");
        tv_date_status.setText(DateUtil.getCurDay() + "全市快检室检测师到岗情况排名");
        li_baseinfo_container.setOnClickListener(this);
        jczx_toolbar_right_btn.setOnClickListener(this);

        // The adapter must be attached before get_kjs_data runs, because the success callback
        // calls notifyDataSetChanged on it.
        areaRankAdapter = new KJSAreaRankAdapter(getContext(), kjsAreaOnTimeBeanList);
        recyc_arearank.setLayoutManager(new LinearLayoutManager(getContext()));
        recyc_arearank.setAdapter(areaRankAdapter);

        // From KitKat on, the toolbar is made taller by the status bar height and padded at the
        // top by the same amount, so its content sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int height = AppUtil.getStatusBarHeight(instance);
            if (height > 0 && jczx_toolbar != null) {
                AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // For example, a toolbar dimension of 48 px and a 24 px status bar give a 72 px
                // toolbar with 24 px of top padding.
                params.height = DisplayUtil.xmlDip2px(instance, R.dimen.tool_bar_height) + height;
                jczx_toolbar.setLayoutParams(params);
                jczx_toolbar.setPadding(0, height, 0, 0);
            }
        }

        areaRankAdapter.setOnItemClickListener(new KJSAreaRankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter shares kjsAreaOnTimeBeanList, so the clicked position picks the same
                // bean that row shows.
                switchFragment(KJSAreaMarketRankFragment.newInstance(kjsAreaOnTimeBeanList.get(position))).commit();
            }
        });


        // Runs last, so the dialog, the adapter and every bound view exist before the callbacks
        // use them.
        get_kjs_data();
    }

    public  KJSMainFragment() {
    }

    public static KJSMainFragment newInstance() {
        return new KJSMainFragment();
    }


    @Override
    public void onClick(View v) {
        // Only the two views registered in init reach this switch; any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.li_baseinfo_container:
                switchFragment(new KJSChartFragment()).commit();
                break;
            case R.id.jczx_toolbar_right_btn:
                // The screenshot is assembled from the header, the middle section and the full
                // ranking list, in that order.
                ShareUtil.shareScreenTotalShot(getActivity(), top, mid, recyc_arearank);
                break;
        }
    }

    private void get_kjs_data() {
        loadingDialog.show();
        // The request is for the current date string, is composed with RxSchedulers.io_main(), and
        // is registered through addRxDestroy from the base fragment.
        addRxDestroy(RetrofitClient.getInstance().service.get_kjs_main_info(DateUtil.getCurDateStr()).compose(RxSchedulers.io_main())
                .subscribeWith(new Result2Callback<KJSMainBean>() {

                    @Override
                    public void onSuccess(KJSMainBean bean) {
                        LogUtil.i("get KJS success");
                        tv_ygcount.setText(bean.getMarketsurveyors().getYgcount()+"");
                        tv_sjcount.setText(bean.getMarketsurveyors().getSjcount()+"");
                        // The rate is shown as returned, with a percent sign appended, so a value
                        // of 85 shows as "85%".
                        tv_dgl.setText(bean.getMarketsurveyors().getDgl()+ "%");
                        // A status of "0" shows the up icon; any other value shows the down icon.
                        if (bean.getMarketsurveyors().getStatus().equals("0")){
                            img_status.setImageResource(R.mipmap.icon_up);
                        }else {
                            img_status.setImageResource(R.mipmap.icon_down);
                        }

                        // The list is refilled in place (clear, then addAll) so the adapter keeps
                        // its reference; a repeated load replaces the rows instead of adding to
                        // them.
                        kjsAreaOnTimeBeanList.clear();
                        kjsAreaOnTimeBeanList.addAll(bean.getDetectsurveyors());
                        areaRankAdapter.notifyDataSetChanged();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailed(String error) {
                        // On failure the header and list keep whatever they showed before, and the
                        // error text is shown in a dialog.
                        loadingDialog.dismiss();
                        DialogUtil.errorDialog(getContext(), error);
                    }
                }));
    }



}
