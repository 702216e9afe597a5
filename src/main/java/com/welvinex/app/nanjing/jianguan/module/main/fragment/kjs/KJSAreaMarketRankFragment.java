/*
 * Shows a server-ranked list of market rows for one area, which is passed in as a
 * KJSAreaOnTimeBean. newInstance stores the bean in the arguments under "param"; init reads it
 * back, sets the title, attaches a KJSAreaMarketRankAdapter over kjsMarketRankBeanList and calls
 * get_kjs_data with the area's deptId. The fetched rows are copied into that same list, which the
 * adapter shares, before the adapter is notified. The toolbar's left button returns to
 * KJSMainFragment, and its right button shares a screenshot of top, mid and the list.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.kjs;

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
import com.welvinex.app.nanjing.jianguan.data.bean.KJSAreaOnTimeBean;
import com.welvinex.app.nanjing.jianguan.data.bean.KJSMarketRankBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class KJSAreaMarketRankFragment extends BaseFragment {
    /**
     * The list is created here so the adapter always gets a non-null list; it stays empty, and the
     * list shows no rows, until the first successful fetch.
     */
    List<KJSMarketRankBean> kjsMarketRankBeanList = new ArrayList<>();
    KJSAreaOnTimeBean areaRankBean;
    KJSAreaMarketRankAdapter adapter;
    MaterialDialog loadingDialog;

    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.mid)
    LinearLayout mid;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyc_area_marketrank)
    RecyclerView recyc_area_marketrank;


    @Override
    protected int bindLayout() {
        return R.layout.kjs_area_market_rank_fragment;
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
                ShareUtil.shareScreenTotalShot(getActivity(), top,mid,recyc_area_marketrank);
            }
        });
        // Without arguments none of the setup below runs: no adapter is attached and no request is
        // made, so the fragment needs to be created through newInstance.
        if(getArguments() != null) {
            areaRankBean = (KJSAreaOnTimeBean) this.getArguments().getSerializable("param");
            tv_title.setText(DateUtil.getCurDay()+areaRankBean.getDeptName()+"市场快检室到岗率排行");
            adapter = new KJSAreaMarketRankAdapter(getContext(), kjsMarketRankBeanList);
            recyc_area_marketrank.setLayoutManager(new LinearLayoutManager(getContext()));
            recyc_area_marketrank.setAdapter(adapter);
            get_kjs_data(areaRankBean.getDeptId());
        }
    }

    public static KJSAreaMarketRankFragment newInstance(KJSAreaOnTimeBean bean) {
        KJSAreaMarketRankFragment fragment = new KJSAreaMarketRankFragment();
        Bundle b = new Bundle();
        // "param" is the key init reads back with getSerializable, so the two keys must stay the
        // same.
        b.putSerializable("param", bean);
        fragment.setArguments(b);
        return fragment;
    }

    private void get_kjs_data(String deptid) {
        loadingDialog.show();
        addRxDestroy(RetrofitClient.getInstance().service.get_kjs_area_market_info(DateUtil.getCurDateStr(), deptid)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ResultCallback<List<KJSMarketRankBean>>() {
                    @Override
                    public void onSuccess(List<KJSMarketRankBean> listbean) {
                        LogUtil.i("get szsp Market rank success");
                        loadingDialog.dismiss();
                        // The shared list is cleared and refilled rather than replaced, which
                        // keeps the adapter pointed at the list it was built with. Assigning a new
                        // list object would leave the adapter showing the old rows.
                        kjsMarketRankBeanList.clear();
                        kjsMarketRankBeanList.addAll(listbean);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // The loading dialog is dismissed on both the success and failure paths,
                        // so a failed request does not leave it on screen.
                        loadingDialog.dismiss();
                        DialogUtil.errorDialog(getContext(),msg);
                    }
                }));
    }
}
