/*
 * Shows a ranked list of markets for the current day, switching between the top ten and the bottom
 * ten. init wires the host activity's toolbar buttons, sets up the list and fetches the first
 * ranking, and the check-ten button flips type and fetches again. Each fetch shows the loading
 * dialog and requests the rank list for today's date and the chosen type. On success it replaces
 * the contents of the list the adapter shares, so the adapter shows the new rows without being
 * rebuilt.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.jczx;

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
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXMarketRankBean;
import com.welvinex.app.nanjing.jianguan.module.main.MainActivity;
import com.welvinex.app.nanjing.jianguan.utils.DateUtil;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class JCZXMarketRank10Fragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyc_marketrank)
    RecyclerView recyc_marketrank;
    @BindView(R.id.tv_check_ten)
    TextView tv_check_ten;
    @BindView(R.id.li_container)
    LinearLayout li_container;
    JCZXMarketRankAdapter adapter;
    MaterialDialog loadingDialog;
    /**
     * The same list instance is handed to the adapter, so it has to be changed in place and never
     * reassigned.
     */
    List<JCZXMarketRankBean> jczxMarketRankBeanList = new ArrayList<>();
    /**
     * Ranking direction sent with each request; it starts with the top ten.
     */
    String type = "0";

    @Override
    protected int bindLayout() {
        return R.layout.jczx_market_rank_fragment;
    }

    @Override
    protected void init() {
        // The dialog is created once here and reused by every fetch. init casts the host to
        // MainActivity, so this fragment works only inside that activity.
        loadingDialog = DialogUtil.progressDialog(getContext(), "正在加载...");
        ((MainActivity) getActivity()).toolbar.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).toolbar_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left toolbar button goes back to a new JCZXMainFragment through
                // switchFragment.
                switchFragment(new JCZXMainFragment()).commit();
            }
        });
        ((MainActivity) getActivity()).toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right toolbar button shares a screenshot of li_container.
                ShareUtil.shareScreenShot(getContext(), li_container);
            }
        });
        tv_title.setText(DateUtil.getCurDay() + "全市检测执行前十位市场排行");
        adapter = new JCZXMarketRankAdapter(getContext(), jczxMarketRankBeanList);
        recyc_marketrank.setLayoutManager(new LinearLayoutManager(getContext()));
        recyc_marketrank.setAdapter(adapter);
        tv_check_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type "0" lists the top ten markets, "1" the bottom ten
                if (type.equals("0")) {
                    type = "1";
                    tv_title.setText(DateUtil.getCurDay() + "全市检测执行后十位市场排行");
                    tv_check_ten.setText("查看前十位");
                } else {
                    type = "0";
                    tv_title.setText(DateUtil.getCurDay() + "全市检测执行前十位市场排行");
                    tv_check_ten.setText("查看后十位");
                }
                // Fetches again with the new type. The title and button text have already
                // switched, so they change before the data arrives.
                get_jczx_data(type);
            }
        });
        get_jczx_data(type);

    }

    private void get_jczx_data(String type) {
        loadingDialog.show();
        addRxDestroy(RetrofitClient.getInstance().service.get_jczx_market10_info(DateUtil.getCurDateStr(), type)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new ResultCallback<List<JCZXMarketRankBean>>() {
                    @Override
                    public void onSuccess(List<JCZXMarketRankBean> listbean) {
                        LogUtil.i("get JCZX Market rank success");
                        loadingDialog.dismiss();
                        // Clearing before addAll keeps rows from the previous type from mixing
                        // with the new ones.
                        jczxMarketRankBeanList.clear();
                        jczxMarketRankBeanList.addAll(listbean);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // On failure the list keeps its previous rows, while the title may already
                        // name the other ranking.
                        loadingDialog.dismiss();
                        DialogUtil.errorDialog(getContext(), msg);
                    }
                }));
    }
}
