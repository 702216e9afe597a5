/*
 * Adapts a list of market rank beans to rows of the item_jczx_market_rank layout, showing rank,
 * name, district, the zs value and an up or down icon. It reads the caller's list directly, so the
 * rows reflect whatever that list holds when the adapter is notified.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.jczx;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXMarketRankBean;

import java.util.List;

class JCZXMarketRankAdapter extends RecyclerView.Adapter {
    /**
     * Looks up each row's child views once, when the row is inflated, so binding only has to set
     * values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rank;
        TextView tv_deptName;
        TextView tv_district;
        TextView tv_zs;
        ImageView img_status;
        public MyViewHolder (View view) {
            super(view);
            tv_rank = view.findViewById(R.id.tv_rank);
            tv_deptName = view.findViewById(R.id.tv_deptName);
            tv_district = view.findViewById(R.id.tv_district);
            tv_zs = view.findViewById(R.id.tv_zs);
            img_status = view.findViewById(R.id.img_status);
        }
    }

    private Context context;
    private List<JCZXMarketRankBean> mDatas;

    public JCZXMarketRankAdapter(Context context, List<JCZXMarketRankBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jczx_market_rank, parent, false));
    }

    /**
     * The rank shown is the bean's id, not the row position. Appending "" turns the id and zs
     * values into text before they are passed to setText.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder)holder).tv_rank.setText(mDatas.get(position).getId()+"");
        ((MyViewHolder)holder).tv_deptName.setText(mDatas.get(position).getDeptName());
        ((MyViewHolder)holder).tv_district.setText(mDatas.get(position).getDistrict());
        ((MyViewHolder)holder).tv_zs.setText(mDatas.get(position).getZs()+"");
        // Status "0" shows the up icon; every other status shows the down icon.
        if (mDatas.get(position).getStatus().equals("0")){
            ((MyViewHolder)holder).img_status.setImageResource(R.mipmap.icon_up);
        }else {
            ((MyViewHolder)holder).img_status.setImageResource(R.mipmap.icon_down);
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return mDatas.size();
    }
}
