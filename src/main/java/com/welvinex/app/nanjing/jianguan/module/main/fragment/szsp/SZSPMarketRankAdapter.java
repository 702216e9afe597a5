/*
 * Turns each market rank bean into one row showing its rank, name, district, count and an up or
 * down icon. It keeps the list reference passed in by its caller instead of copying it, so rows
 * reflect whatever that list holds when the adapter is notified. Row clicks are caught once per
 * created holder and passed on, with the row's position, to an optional listener.
 */
package com.welvinex.app.nanjing.jianguan.module.main.fragment.szsp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPMarketRankBean;

import java.util.List;

class SZSPMarketRankAdapter extends RecyclerView.Adapter{
    /**
     * The caller's list itself, not a copy; getItemCount and onBindViewHolder read it live.
     */
    private List<SZSPMarketRankBean> mDatas;
    private Context context;
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rank;
        TextView tv_deptName;
        TextView tv_district;
        TextView tv_count;
        ImageView img_status;

        public MyViewHolder(View view) {
            super(view);
            tv_rank=view.findViewById(R.id.tv_rank);
            tv_deptName=view.findViewById(R.id.tv_deptName);
            tv_district=view.findViewById(R.id.tv_district);
            tv_count=view.findViewById(R.id.tv_count);
            img_status=view.findViewById(R.id.img_status);
        }
    }

    public SZSPMarketRankAdapter(Context context, List<SZSPMarketRankBean> datas) {
        this.context = context;
        mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                context).inflate(R.layout.item_szsp_market_rank, parent, false));
        // Set once per holder when it is created, not on every bind, so recycled rows do not gain
        // extra listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position is read at click time, so a recycled holder reports the row it
                // currently shows.
                int position = holder.getLayoutPosition();
                if (mOnItemClickListener != null)
                {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder)holder).tv_rank.setText(""+mDatas.get(position).getId());
        ((MyViewHolder)holder).tv_deptName.setText(mDatas.get(position).getDeptName());
        ((MyViewHolder)holder).tv_district.setText(mDatas.get(position).getDistrict());
        ((MyViewHolder)holder).tv_count.setText(""+mDatas.get(position).getCount());
        // A status of "1" shows the down icon; any other value shows the up icon.
        if(mDatas.get(position).getStatus().equals("1")){
            ((MyViewHolder)holder).img_status.setImageResource(R.mipmap.icon_down);
        }else{
            ((MyViewHolder)holder).img_status.setImageResource(R.mipmap.icon_up);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * item 点击事件
     */
    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }


    /**
     * Stays null until setOnItemClickListener is called; clicks before then do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
