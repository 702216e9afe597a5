/*
 * Shows, for one area passed in as a serialized FXJCAreaRiskBean, a list of its markets ranked by
 * the server for the current date. newInstance stores the bean under "param"; init reads it back,
 * sets the title, attaches the adapter to the shared list and fetches the rows, and the callback
 * refills that list and notifies the adapter. init also makes the host MainActivity's toolbar
 * visible, sets its left button to go back to FXJCMainFragment, and sets its right button to share
 * a screenshot built from top, mid and the list.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.fxjc;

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
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCAreaRiskBean;
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCMarketRankBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class FXJCAreaDetailFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyc_area_marketrank)
    RecyclerView recyc_area_marketrank;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.mid)
    LinearLayout mid;//中间，区县区域中市场

    /**
     * The adapter holds this same list object, so it must be changed in place (clear and addAll)
     * and never reassigned, or the adapter would keep showing the old list.
     */
    List<FXJCMarketRankBean> fxjcMarketRankBeanList =new ArrayList<>();
    FXJCAreaMarketRankAdapter adapter;
    MaterialDialog loadingDialog;
    FXJCAreaRiskBean areaRiskBean;

    /**
     * The "param" key must match the one read in init, or the fragment shows no data.
     */
    public static FXJCAreaDetailFragment newInstance(FXJCAreaRiskBean bean){
        FXJCAreaDetailFragment fragment=new FXJCAreaDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("param",bean);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected int bindLayout() {
        return R.layout.fxjc_area_market_rank_fragment;
    }

    @Override
    protected void init() {
        loadingDialog= DialogUtil.progressDialog(getContext(),"正在加载...");
        //显示Toolbar
        ((MainActivity) getActivity()).toolbar.setVisibility(View.VISIBLE);
        //Toolbar返回
        ((MainActivity) getActivity()).toolbar_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(new FXJCMainFragment()).commit();
            }
        });

        //右上角分享截图
        ((MainActivity) getActivity()).toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareScreenTotalShot(getActivity(),top,mid,recyc_area_marketrank);
            }
        });





        // Without arguments, the title, adapter and fetch are all skipped, leaving the list empty
        // and with no adapter.
        if(getArguments()!=null){
            areaRiskBean= (FXJCAreaRiskBean) getArguments().getSerializable("param");
            // The title is the current day string, then the area's department name, then the fixed
            // ranking suffix.
            tv_title.setText(DateUtil.getCurDay()+areaRiskBean.getDeptName()+"检测合格率市场排行");


            //设置RecyclerView布局为线性布局
            adapter= new FXJCAreaMarketRankAdapter(getContext(),fxjcMarketRankBeanList);
            recyc_area_marketrank.setLayoutManager(new LinearLayoutManager(getContext()));
            recyc_area_marketrank.setAdapter(adapter);
            //获取数据
            get_fxjc_data(areaRiskBean.getDeptId());
        }
    }

    /**
     * 获取风险检测中某个区域的检测明细数据
     * @param deptid 区域部门id
     */
    private void get_fxjc_data(String deptid){
        // The request sends the current date string and the area's department id.
        loadingDialog.show();
        addRxDestroy(RetrofitClient.getInstance().service.get_fxjc_area_market_info(DateUtil.getCurDateStr(),deptid)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ResultCallback<List<FXJCMarketRankBean>>() {
                    @Override
                    public void onSuccess(List<FXJCMarketRankBean> listbean) {
                        LogUtil.i("get JCZX Market rank success");
                        loadingDialog.dismiss();
                        // Clearing before addAll makes a second fetch replace the rows instead of
                        // adding to them.
                        fxjcMarketRankBeanList.clear();
                        fxjcMarketRankBeanList.addAll(listbean);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // The dialog is dismissed on failure too, before the error message is
                        // shown.
                        loadingDialog.dismiss();
                        DialogUtil.errorDialog(getContext(),msg);
                    }
                }));
    }
}
