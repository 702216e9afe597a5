/*
 * A RecyclerView adapter that turns each `FXJCMarketRankBean` into a row of the
 * `item_fxjc_market_rank` layout. The row shows rank, department name, district, the buhege value,
 * the hgl text and an up or down arrow. It reads the caller's list by reference, so it shows
 * whatever the list holds when the caller next notifies it. Rows have no click handling.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.fxjc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.data.bean.FXJCMarketRankBean;

import java.util.List;

class FXJCMarketRankAdapter extends RecyclerView.Adapter {

    /**
     * The list belongs to the fragment and is read on each bind. It is never copied.
     */
    private List<FXJCMarketRankBean> mDatas;
    private Context context;


    public FXJCMarketRankAdapter(Context context, List<FXJCMarketRankBean> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_deptName;
        TextView tv_district;
        TextView tv_bhg;
        TextView tv_hgl;
        TextView tv_rank;
        ImageView img_status;

        public MyViewHolder(View view) {
            super(view);
            tv_rank = view.findViewById(R.id.tv_rank);
            tv_deptName = view.findViewById(R.id.tv_deptName);
            tv_district = view.findViewById(R.id.tv_district);
            tv_hgl = view.findViewById(R.id.tv_hgl);
            tv_bhg = view.findViewById(R.id.tv_bhg);
            img_status = view.findViewById(R.id.img_status);
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fxjc_market_rank, parent, false));
    }

    /**
     * `"" +` forces the String overload of `setText`, so a numeric id or count is shown as text
     * and never taken as a resource id.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).tv_rank.setText("" + mDatas.get(position).getId());
        ((MyViewHolder) holder).tv_deptName.setText(mDatas.get(position).getDeptName());
        ((MyViewHolder) holder).tv_district.setText(mDatas.get(position).getDistrict());
        ((MyViewHolder) holder).tv_bhg.setText("" + (mDatas.get(position).getBuhege()));
        ((MyViewHolder) holder).tv_hgl.setText(mDatas.get(position).getHgl());

        // Status "0" shows the up icon and every other value shows the down icon. A null status
        // throws here, because `equals` is called on it.
        if(mDatas.get(position).getStatus().equals("0")) {
            ((MyViewHolder) holder).img_status.setImageResource(R.mipmap.icon_up);
        } else {
            ((MyViewHolder) holder).img_status.setImageResource(R.mipmap.icon_down);
        }
    }

    /**
     * The row count follows the shared list's current size.
     */
    @Override public int getItemCount() {
        return mDatas.size();
    }
}
