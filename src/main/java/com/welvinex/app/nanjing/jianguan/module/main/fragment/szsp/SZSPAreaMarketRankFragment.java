/*
 * Shows the market ranking for one district chosen on the area ranking screen. newInstance puts
 * the chosen SZSPAreaRankBean into the arguments under "param". init reads it back, sets the
 * title, attaches the adapter and loads that district's markets by department id. While this
 * screen is showing it takes over the activity's shared toolbar: the left button goes back to the
 * main screen and the right button shares a screenshot.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.szsp;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.base.BaseFragment;
import com.welvinex.app.nanjing.jianguan.data.ResultCallback;
import com.welvinex.app.nanjing.jianguan.data.RetrofitClient;
import com.welvinex.app.nanjing.jianguan.data.RxSchedulers;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPAreaRankBean;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPMarketRankBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/*
* 区县市场索证数量排行
* */
public class SZSPAreaMarketRankFragment extends BaseFragment{

    @BindView(R.id.recyc_area_marketrank)
    RecyclerView recyc_area_marketrank;

    MaterialDialog loadingDialog;

    @BindView(R.id.top)
    RelativeLayout top; //用于截图的头部

    @BindView(R.id.mid)
    LinearLayout mid;

    @BindView(R.id.tv_title)
    TextView tv_title;

    SZSPAreaRankBean areaRankBean;


    SZSPAreaMarketRankAdapter adapter;

    /**
     * Shared by reference with the adapter and only refilled in place, so the adapter never needs
     * to be replaced.
     */
    List<SZSPMarketRankBean> szspMarketRankBeanList = new ArrayList<>();

    @Override
    protected int bindLayout() {
        return R.layout.szsp_area_market_rank_fragment;
    }

    @Override
    protected void init() {

        loadingDialog = DialogUtil.progressDialog(getContext(), "正在加载...");
        ((MainActivity)getActivity()).toolbar.setVisibility(View.VISIBLE);
        ((MainActivity)getActivity()).toolbar_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back builds a fresh SZSPMainFragment rather than returning to an earlier
                // instance.
                switchFragment(new SZSPMainFragment()).commit();
            }
        });
        ((MainActivity)getActivity()).toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared screenshot combines the title header, the middle section and the
                // whole market list.
                ShareUtil.shareScreenTotalShot(getActivity(), top, mid, recyc_area_marketrank);
            }
        });


        // The title, adapter and load are set up only when arguments exist; without them the list
        // stays empty and no request is sent.
        if (getArguments()!=null){
            // The key must match the one newInstance uses; the bean comes back as a Serializable
            // and is cast to SZSPAreaRankBean.
            areaRankBean = (SZSPAreaRankBean) getArguments().getSerializable("param");
            tv_title.setText(DateUtil.getCurDay() + areaRankBean.getDeptName() + "市场索证数量排行");
            adapter = new SZSPAreaMarketRankAdapter(getContext(), szspMarketRankBeanList);
            recyc_area_marketrank.setLayoutManager(new LinearLayoutManager(getContext()));
            recyc_area_marketrank.setAdapter(adapter);

            // The department id of the chosen district selects which markets the server returns.
            get_szsp_data(areaRankBean.getDeptId());
        }


    }

    public static SZSPAreaMarketRankFragment newInstance(SZSPAreaRankBean param){
        SZSPAreaMarketRankFragment fragment = new SZSPAreaMarketRankFragment();
        Bundle args = new Bundle();
        // Storing the bean in the arguments, rather than a field, lets the framework keep it when
        // it recreates the fragment.
        args.putSerializable("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    private void get_szsp_data(String deptid) {
        loadingDialog.show();
        // Requests the current date's rankings for the given department, composed with
        // RxSchedulers.io_main() and registered through addRxDestroy.
        addRxDestroy(RetrofitClient.getInstance().service.get_szsp_area_market_info(DateUtil.getCurDateStr(), deptid).compose(RxSchedulers.io_main())
                .subscribeWith(new ResultCallback<List<SZSPMarketRankBean>>() {
                    @Override
                    public void onSuccess(List<SZSPMarketRankBean> listbean) {
                        LogUtil.i("get szsp Market rank success");
                        // The dialog is dismissed before the list is refilled, unlike the lab home
                        // screen, which dismisses it after updating.
                        loadingDialog.dismiss();
                        // clear followed by addAll replaces the rows and keeps the list reference
                        // the adapter holds.
                        szspMarketRankBeanList.clear();
                        szspMarketRankBeanList.addAll(listbean);

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String error) {
                        loadingDialog.dismiss();
                        // On failure the previous rows stay on screen and the error text is shown
                        // in a dialog.
                        DialogUtil.errorDialog(getContext(), error);
                    }
                }));
    }

}
