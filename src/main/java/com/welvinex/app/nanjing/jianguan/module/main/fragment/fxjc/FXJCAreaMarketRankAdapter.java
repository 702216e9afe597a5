/*
 * Binds FXJCMarketRankBean rows into item_fxjc_area_market_rank views, showing id, department
 * name, hgl, buhege and an arrow icon chosen by status. It reads the caller's list by reference,
 * so changes to that list appear once the caller notifies the adapter. A tap on a row is passed,
 * with the row's layout position, to the OnItemClickListener if one has been set.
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

class FXJCAreaMarketRankAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FXJCMarketRankBean> mDatas;

    public FXJCAreaMarketRankAdapter(Context context, List<FXJCMarketRankBean> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click listener is attached once per holder when it is created, and the position is
        // read at tap time, so a recycled holder reports the row it currently shows.
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fxjc_area_market_rank, parent, false));
       // 控制recyclerview item的点击事件，相当于使用listview.setOnItemClickListener
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // 得到当前item的位置
                int position = holder.getLayoutPosition();
                // With no listener set, taps are ignored.
                if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.itemView,position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
               ((MyViewHolder) holder).tv_rank.setText(""+mDatas.get(position).getId());
                ((MyViewHolder) holder).tv_deptName.setText(mDatas.get(position).getDeptName());
                ((MyViewHolder) holder).tv_hgl.setText(""+mDatas.get(position).getHgl());
                ((MyViewHolder) holder).tv_bhg.setText(""+mDatas.get(position).getBuhege());
             // Status "1" shows icon_down and every other value shows icon_up; a null status
             // throws NullPointerException. FXJCAreaRankAdapter tests "0" instead, so the two
             // lists differ for values other than "0" and "1".
             if(mDatas.get(position).getStatus().equals("1")) {
                 ((MyViewHolder) holder).img_status.setImageResource(R.mipmap.icon_down);
             }else{
                 ((MyViewHolder) holder).img_status.setImageResource(R.mipmap.icon_up);
             }

    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the shared list.
        return mDatas.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rank,tv_deptName,tv_hgl,tv_bhg;
        ImageView img_status;

        public MyViewHolder(View view) {
            super(view);
            tv_rank=view.findViewById(R.id.tv_rank);
            tv_deptName=view.findViewById(R.id.tv_deptName);
            tv_hgl=view.findViewById(R.id.tv_hgl);
            tv_bhg=view.findViewById(R.id.tv_bhg);
            img_status=view.findViewById(R.id.img_status);
        }
    }

    /**
     * RecyclerView的item点击事件接口
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener mOnItemClickListener = null;

    //item点击事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
