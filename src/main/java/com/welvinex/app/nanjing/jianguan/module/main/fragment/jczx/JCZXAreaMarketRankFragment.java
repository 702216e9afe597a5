/*
 * Shows today's market ranking by detection count for one area. The area arrives as a
 * `JCZXAreaTaskBean` that `newInstance` stores in the arguments under "param". `init` makes the
 * host toolbar visible, sends the back button to `JCZXMainFragment` and sets the share button to
 * capture the header, the middle section and the list together. When the arguments are present,
 * `init` also builds the title and adapter and requests the area's markets by department id.
 * `get_jczx_data` then refills the list that the adapter shares.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.jczx;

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
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXAreaTaskBean;
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXMarketRankBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class JCZXAreaMarketRankFragment extends BaseFragment {

    @BindView(R.id.recyc_area_marketrank)
    RecyclerView recyc_area_marketrank;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.mid)
    LinearLayout mid;

    JCZXAreaMarketRankAdapter adapter;
    /**
     * Shared with the adapter by reference. It is only ever cleared and refilled.
     */
    List<JCZXMarketRankBean> jczxMarketRankBeanList = new ArrayList<>();
    /**
     * The area taken from the arguments, used for the title text and the department id sent with
     * the request.
     */
    JCZXAreaTaskBean areaRankBean;
    MaterialDialog loadingDialog;

    @Override
    protected int bindLayout() {
        return R.layout.jczx_area_market_rank_fragment;
    }

    @Override
    protected void init() {

        // Created before any request, so `get_jczx_data` can always show it.
        loadingDialog = DialogUtil.progressDialog(getContext(), "正在加载...");

        ((MainActivity) getActivity()).toolbar.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).toolbar_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh `JCZXMainFragment` is built on each back tap. No state from this screen
                // is passed along.
                switchFragment(new JCZXMainFragment()).commit();
            }
        });
        ((MainActivity) getActivity()).toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes three sections (`top`, `mid` and the list) so the shared image covers the
                // header as well as the rows.
                ShareUtil.shareScreenTotalShot(getActivity(), top, mid, recyc_area_marketrank);
            }
        });

        // Without arguments the title stays unset, the list gets no adapter and no request is
        // sent. The toolbar listeners above are still installed.
        if(getArguments() != null) {

             // The key must match the "param" key used in `newInstance`. A missing entry gives
             // null, and the next line then throws.
             areaRankBean = (JCZXAreaTaskBean) getArguments().getSerializable("param");

            // Title = today's day text + the area's department name + "市场检测数量排行".
            tv_title.setText(DateUtil.getCurDay() + areaRankBean.getDeptName() +"市场检测数量排行");
            adapter = new JCZXAreaMarketRankAdapter(getContext(), jczxMarketRankBeanList);
            recyc_area_marketrank.setLayoutManager(new LinearLayoutManager(getContext()));
            recyc_area_marketrank.setAdapter(adapter);

            // The adapter is attached before this call, so the success callback can notify it.
            get_jczx_data(areaRankBean.getDeptId());
        }
    }

    /**
     * The intended way to create this fragment. Putting the bean in the arguments lets `init` read
     * it back after the fragment is recreated.
     */
    public static JCZXAreaMarketRankFragment newInstance(JCZXAreaTaskBean bean) {
        JCZXAreaMarketRankFragment fragment = new JCZXAreaMarketRankFragment();
        Bundle args = new Bundle();
        args.putSerializable("param", bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads only the `deptid` it is given. The date comes from `DateUtil` at call time.
     */
    private void get_jczx_data(String deptid) {

        loadingDialog.show();

        // The subscription is handed to `addRxDestroy` in `BaseFragment`.
        addRxDestroy(RetrofitClient.getInstance().service.get_jczx_area_market_info(DateUtil.getCurDateStr(), deptid)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ResultCallback<List<JCZXMarketRankBean>>() {
                    @Override public void onSuccess(List<JCZXMarketRankBean> listbean) {

                        LogUtil.i("get szsp Market rank success");

                        loadingDialog.dismiss();

                        // Refilling in place keeps the adapter's reference valid. An empty
                        // response leaves an empty list.
                        jczxMarketRankBeanList.clear();
                        jczxMarketRankBeanList.addAll(listbean);
                        adapter.notifyDataSetChanged();
                    }

                    @Override public void onFailed(String msg) {

                        // On failure the existing rows stay, and the message appears in an error
                        // dialog.
                        loadingDialog.dismiss();

                        DialogUtil.errorDialog(getContext(), msg);

                    }
                }));
    }
}
