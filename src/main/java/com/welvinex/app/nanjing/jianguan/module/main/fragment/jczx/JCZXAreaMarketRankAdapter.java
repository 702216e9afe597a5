/*
 * An adapter that renders `JCZXMarketRankBean` items as rows of `item_jczx_area_market_rank`. Each
 * row shows rank, department name, the zs value and a status arrow. A click on a row is passed to
 * an optional `OnItemClickListener` with the row's current layout position. The list is read by
 * reference from the owning fragment, which refills it and then notifies this adapter.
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

class JCZXAreaMarketRankAdapter extends RecyclerView.Adapter {

    private List<JCZXMarketRankBean> mDatas;
    private Context context;

    /**
     * Stays null until `setOnItemClickListener` is called. Clicks made before then are dropped.
     */
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Gets the clicked row view and its position. The listener then looks the item up in its own
     * copy of the list reference.
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Read at click time, not at bind time, so setting or replacing the listener takes effect on
     * rows that already exist.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public JCZXAreaMarketRankAdapter(Context context, List<JCZXMarketRankBean> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_rank;
        TextView tv_deptName;
        TextView tv_zs;
        ImageView img_status;

        public MyViewHolder(View view) {
            super(view);
            tv_rank = view.findViewById(R.id.tv_rank);
            tv_deptName = view.findViewById(R.id.tv_deptName);
            tv_zs = view.findViewById(R.id.tv_zs);
            img_status = view.findViewById(R.id.img_status);
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The click listener is attached once per holder here, not in `onBindViewHolder`. A
        // recycled holder therefore keeps one listener and does not get another on every rebind.
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jczx_area_market_rank, parent, false));

        //给Item设置点击事件，通过getLayoutPosition()得到当前点击的Item的位置
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `getLayoutPosition` is read at click time, so the position matches the row's
                // current place after recycling or a data change.
                int position = holder.getLayoutPosition();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

        return holder;
    }

    /**
     * `"" +` turns the id and zs values into Strings, so `setText` never treats them as resource
     * ids.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((MyViewHolder) holder).tv_rank.setText("" + mDatas.get(position).getId());
        ((MyViewHolder) holder).tv_deptName.setText(mDatas.get(position).getDeptName());
        ((MyViewHolder) holder).tv_zs.setText("" + mDatas.get(position).getZs());

        // Here status "1" means down and any other value means up, so an unexpected value shows
        // up. A null status throws.
        if(mDatas.get(position).getStatus().equals("1")) {
            ((MyViewHolder) holder).img_status.setImageResource(R.mipmap.icon_down);
        } else {
            ((MyViewHolder) holder).img_status.setImageResource(R.mipmap.icon_up);
        }
    }

    /**
     * The count follows the fragment's shared list.
     */
    @Override public int getItemCount() {
        return mDatas.size();
    }
}
