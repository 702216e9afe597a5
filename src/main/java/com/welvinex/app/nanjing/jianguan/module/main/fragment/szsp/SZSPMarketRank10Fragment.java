/*
 * Shows a ranking list of markets for the current day and lets the user switch between the top ten
 * and the bottom ten. init wires the toolbar buttons, binds the adapter to a list held by this
 * fragment, and fetches the first page with type "0". The toggle button flips type between "0" and
 * "1", updates the title and its own label, and fetches again. Each successful response refills
 * the same list object in place, so the adapter, which keeps a reference to that list, shows the
 * new rows after it is notified. The loading dialog is shown before every request and dismissed on
 * success and on failure.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.szsp;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.base.BaseFragment;
import com.welvinex.app.nanjing.jianguan.data.ResultCallback;
import com.welvinex.app.nanjing.jianguan.data.RetrofitClient;
import com.welvinex.app.nanjing.jianguan.data.RxSchedulers;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPMarketRankBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全市索证数量市场排行（前十位/后十位）
 */

public class SZSPMarketRank10Fragment extends BaseFragment {
    @BindView(R.id.li_container)
    LinearLayout li_container;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyc_marketrank)
    RecyclerView recyc_marketrank;
    @BindView(R.id.tv_check_ten)
    TextView tv_check_ten;

    /**
     * Built once in init around szspMarketRankBeanList; it reads that list directly, so the list
     * must be changed in place and never reassigned.
     */
    SZSPMarketRankAdapter adapter;
    MaterialDialog loadingDialog;

    /**
     * Shared with the adapter; onSuccess clears and refills it rather than replacing it.
     */
    List<SZSPMarketRankBean> szspMarketRankBeanList=new ArrayList<>();
    /**
     * "0" requests the top ten and "1" the bottom ten, matching the titles set in init and the
     * toggle; init loads "0" first.
     */
    String type="0";

    @Override
    protected int bindLayout() {
        return R.layout.szsp_market_rank_fragment;
    }

    @Override
    protected void init() {
        // Created once and reused by every get_szsp_data call, which only shows and dismisses it.
        loadingDialog= DialogUtil.progressDialog(getContext(),"正在加载...");
        ((MainActivity)getActivity()).toolbar.setVisibility(View.VISIBLE);
        ((MainActivity)getActivity()).toolbar_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(new SZSPMainFragment()).commit();
            }
        });
        ((MainActivity)getActivity()).toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a screenshot of li_container, so only what is inside that layout appears
                // in the image.
                ShareUtil.shareScreenShot(getContext(),li_container);
            }
        });

        tv_title.setText(DateUtil.getCurDay()+"全市索证数量前十位市场排行");
        adapter=new SZSPMarketRankAdapter(getContext(),szspMarketRankBeanList);
        recyc_marketrank.setLayoutManager(new LinearLayoutManager(getContext()));
        recyc_marketrank.setAdapter(adapter);

        tv_check_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle alternates: on "0" it switches to "1" and the bottom-ten title, with
                // the button offering the top ten; otherwise it switches back.
                if(type.equals("0")){
                    type="1";
                    tv_title.setText(DateUtil.getCurDay()+"全市索证数量后十位市场排行");
                    tv_check_ten.setText("查看前十位");
                }else{
                    type="0";
                    tv_title.setText(DateUtil.getCurDay()+"全市索证数量前十位市场排行");

                    tv_check_ten.setText("查看后十位");
                }
                // Fetches again with the new type, so the rows change to match the new title.
                get_szsp_data(type);
            }
        });


        get_szsp_data(type);

    }
    private void get_szsp_data( final String type){
        loadingDialog.show();

        // Asks for the current date string and the chosen type; io_main switches threads for the
        // result, and the subscription is handed to addRxDestroy.
        addRxDestroy(RetrofitClient.getInstance().service.get_szsp_market10_info(DateUtil.getCurDateStr(),type)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ResultCallback<List<SZSPMarketRankBean>>() {
                    @Override
                    public void onSuccess(List<SZSPMarketRankBean> listbean) {
                        LogUtil.i("get JCZX Market rank success");
                        loadingDialog.dismiss();
                        // Clearing before addAll makes each response replace the old rows instead
                        // of adding to them.
                        szspMarketRankBeanList.clear();
                        szspMarketRankBeanList.addAll(listbean);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String msg) {
                        loadingDialog.dismiss();
                        DialogUtil.errorDialog(getContext(),msg);
                    }
                }));
    }

}
