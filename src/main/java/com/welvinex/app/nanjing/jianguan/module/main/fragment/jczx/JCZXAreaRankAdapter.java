/*
 * An adapter that turns `JCZXAreaTaskBean` items into rows of `item_jczx_area_rank`. Each row
 * shows rank, department name, count, zs, wcl and a status arrow. A click is passed, with the
 * row's current layout position, to an optional listener set through `setOnItemClickListener`. The
 * item list belongs to the caller and is read by reference on every bind and count.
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
import com.welvinex.app.nanjing.jianguan.data.bean.JCZXAreaTaskBean;

import java.util.List;

class JCZXAreaRankAdapter extends RecyclerView.Adapter {

    private List<JCZXAreaTaskBean> mDatas;
    private Context context;

    /**
     * Null until a listener is set. Clicks are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * The callback gets the clicked row view and its position, from which the caller can look up
     * the matching bean.
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Takes effect on existing rows too, because the click handler reads this field only when a
     * click happens.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The caller must refill this same list instance and notify the adapter for changes to show.
     */
    public JCZXAreaRankAdapter(Context context, List<JCZXAreaTaskBean> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_rank;
        TextView tv_deptName;
        TextView tv_count;
        TextView tv_zs;
        TextView tv_wcl;
        ImageView img_status;

        public MyViewHolder(View view) {
            super(view);
            tv_rank = view.findViewById(R.id.tv_rank);
            tv_deptName = view.findViewById(R.id.tv_deptName);
            tv_count = view.findViewById(R.id.tv_count);
            tv_zs = view.findViewById(R.id.tv_zs);
            tv_wcl = view.findViewById(R.id.tv_wcl);
            img_status = view.findViewById(R.id.img_status);
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The listener is attached once here, not in bind, so a recycled holder keeps exactly one
        // handler.
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jczx_area_rank, parent, false));

        //给Item设置点击事件，通过getLayoutPosition()得到当前点击的Item的位置
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at click time, so it reflects where the row sits now, not
                // where it was first bound.
                int position = holder.getLayoutPosition();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

        return holder;
    }

    /**
     * `"" +` makes the id, count and zs values Strings, so `setText` does not read them as
     * resource ids. wcl is passed straight through.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((MyViewHolder) holder).tv_rank.setText("" + mDatas.get(position).getId());
        ((MyViewHolder) holder).tv_deptName.setText(mDatas.get(position).getDeptName());
        ((MyViewHolder) holder).tv_count.setText("" + mDatas.get(position).getCount());
        ((MyViewHolder) holder).tv_zs.setText("" + mDatas.get(position).getZs());
        ((MyViewHolder) holder).tv_wcl.setText(mDatas.get(position).getWcl());

        // Status "0" shows up and any other value shows down. The market-rank adapter tests "1"
        // instead, so the two disagree only for values other than "0" and "1". A null status
        // throws here.
        if(mDatas.get(position).getStatus().equals("0")) {
            ((MyViewHolder) holder).img_status.setImageResource(R.mipmap.icon_up);
        } else {
            ((MyViewHolder) holder).img_status.setImageResource(R.mipmap.icon_down);
        }
    }

    /**
     * The count follows the caller's list size.
     */
    @Override public int getItemCount() {
        return mDatas.size();
    }
}
