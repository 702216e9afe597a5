/*
 * Shows today's ten markets ranked by detection pass rate, either the top ten or the bottom ten,
 * as a list the user can flip between. `init` prepares the loading dialog, points the host
 * `MainActivity` toolbar buttons at "back to `FXJCMainFragment`" and "share screenshot", attaches
 * the adapter and makes the first request. `get_fxjc_data` refills the list that the adapter also
 * holds, so the fragment and the adapter share one `ArrayList` instance. The `type` field carries
 * the current top/bottom choice between taps.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.fxjc;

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
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCMarketRankBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class FXJCMarketRank10Fragment extends BaseFragment {

    @BindView(R.id.recyc_marketrank)
    RecyclerView recyc_marketrank;
    @BindView(R.id.li_container)
    LinearLayout li_container;
    @BindView(R.id.tv_check_ten)
    TextView tv_check_ten;
    @BindView(R.id.tv_title)
    TextView tv_title;

    FXJCMarketRankAdapter adapter;
    MaterialDialog loadingDialog;
    /**
     * The adapter keeps this same instance, so the list is only ever cleared and refilled, never
     * reassigned. A new list would leave the adapter showing stale rows.
     */
    List<FXJCMarketRankBean> fxjcMarketRankBeanList = new ArrayList<>();
    /**
     * "0" goes with the top-ten title and "1" with the bottom-ten title. The value is sent
     * unchanged as the request's type parameter.
     */
    String type = "0";


    @Override
    protected int bindLayout() {
        return R.layout.fxjc_market_rank_fragment;
    }

    @Override
    protected void init() {

        // Built once and reused for every request. Each request shows it and both callbacks
        // dismiss it.
        loadingDialog = DialogUtil.progressDialog(getContext(), "正在加载...");

        ((MainActivity) getActivity()).toolbar.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).toolbar_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toolbar buttons belong to the activity, so each screen that shows them must
                // install its own listeners, as done here.
                switchFragment(new FXJCMainFragment()).commit();
            }
        });
        ((MainActivity) getActivity()).toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Captures `li_container`, which holds the list, for sharing.
                ShareUtil.shareScreenShot(getContext(), li_container);
            }
        });

        // The title opens in top-ten mode, matching `type = "0"`.
        tv_title.setText(DateUtil.getCurDay() + "全市检测合格率前十位市场排行");
        // The adapter is created before any fetch, so the success callback can always notify it.
        adapter = new FXJCMarketRankAdapter(getContext(), fxjcMarketRankBeanList);
        recyc_marketrank.setLayoutManager(new LinearLayoutManager(getContext()));
        recyc_marketrank.setAdapter(adapter);

        tv_check_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggle trace: with `type` "0", a tap sets "1", switches the title to the
                // bottom-ten wording and relabels the link "查看前十位". The next tap reverses all
                // three.
                if (type.equals("0")) {
                    type = "1";
                    tv_title.setText(DateUtil.getCurDay() + "全市检测合格率后十位市场排行");
                    tv_check_ten.setText("查看前十位");
                } else {
                    type = "0";
                    tv_title.setText(DateUtil.getCurDay() + "全市检测合格率前十位市场排行");
                    tv_check_ten.setText("查看后十位");
                }

                // Every tap sends a new request with the new `type`, even if an earlier one has
                // not finished.
                get_fxjc_data(type);
            }
        });
        // Initial load, using type "0".
        get_fxjc_data(type);
    }

    /**
     * The `type` parameter shadows the field. Callers pass the field's current value.
     */
    private void get_fxjc_data(String type) {

        // The dialog appears before the request is sent and stays until one of the two callbacks
        // runs.
        loadingDialog.show();

        // The request carries today's date string and the type code. `addRxDestroy` from
        // `BaseFragment` takes the subscription.
        addRxDestroy(RetrofitClient.getInstance().service.get_fxjc_market10_info(DateUtil.getCurDateStr(), type)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ResultCallback<List<FXJCMarketRankBean>>() {
                    @Override public void onSuccess(List<FXJCMarketRankBean> listbean) {

                        LogUtil.i("get JCZX Market rank success");

                        loadingDialog.dismiss();

                        // Clearing and adding in place keeps the list instance the adapter holds.
                        // An empty response clears the list.
                        fxjcMarketRankBeanList.clear();
                        fxjcMarketRankBeanList.addAll(listbean);
                        adapter.notifyDataSetChanged();
                    }

                    @Override public void onFailed(String msg) {

                        // On failure the list keeps its previous rows, and only an error dialog
                        // shows the message.
                        loadingDialog.dismiss();

                        DialogUtil.errorDialog(getContext(), msg);

                    }
                }));
    }
}
