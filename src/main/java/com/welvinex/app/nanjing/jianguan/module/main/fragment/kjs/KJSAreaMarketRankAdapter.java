/*
 * Adapts a list of KJSMarketRankBean rows into a RecyclerView, one item_kjs_area_market_rank row
 * per bean. onCreateViewHolder inflates a row, and MyViewHolder looks up its six child views once;
 * onBindViewHolder then fills those views from the bean at the given position and picks a status
 * icon. The list is held by reference, so the owner changes the rows by mutating that list and
 * then calling notifyDataSetChanged.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.kjs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.data.bean.KJSMarketRankBean;

import java.util.List;

class KJSAreaMarketRankAdapter extends RecyclerView.Adapter{
    /**
     * This is the caller's list itself, not a copy, so getItemCount and binding always read its
     * current contents.
     */
    private List<KJSMarketRankBean> mDatas;

    private Context context;

    public KJSAreaMarketRankAdapter(Context context, List<KJSMarketRankBean> datas) {
        this.context = context;
        mDatas = datas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kjs_area_market_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((MyViewHolder) holder).tv_rank.setText(mDatas.get(position).getId()+"");
        ((MyViewHolder) holder).tv_deptName.setText(mDatas.get(position).getDeptName());
        ((MyViewHolder) holder).tv_ygcount.setText(mDatas.get(position).getYgcount()+"");
        ((MyViewHolder) holder).tv_sjcount.setText(mDatas.get(position).getSjcount()+"");
        ((MyViewHolder) holder).tv_dgl.setText(mDatas.get(position).getDgl());
        // A status of "0" shows icon_up and any other value shows icon_down; getStatus() must not
        // return null, because equals is called on it. The +"" above turns each value into a
        // String, so TextView.setText(CharSequence) is used rather than the setText(int) overload
        // that looks up a string resource.
        if (mDatas.get(position).getStatus().equals("0")) {
            ((MyViewHolder) holder).img_status.setImageResource(R.mipmap.icon_up);
        } else {
            ((MyViewHolder) holder).img_status.setImageResource(R.mipmap.icon_down);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rank;
        TextView tv_deptName;
        TextView tv_ygcount;
        TextView tv_sjcount;
        TextView tv_dgl;
        ImageView img_status;

        public MyViewHolder(View view) {
            super(view);
            tv_rank = view.findViewById(R.id.tv_rank);
            tv_deptName = view.findViewById(R.id.tv_deptName);
            tv_ygcount = view.findViewById(R.id.tv_ygcount);
            tv_sjcount = view.findViewById(R.id.tv_sjcount);
            tv_dgl = view.findViewById(R.id.tv_dgl);
            img_status = view.findViewById(R.id.img_status);
        }
    }
}
