/*
 * Builds rows for a district's market ranking list from a list of SZSPMarketRankBean. Each row
 * shows the rank, the department name, two counts and an up/down icon. Row taps go to an optional
 * listener set through setOnItemClickListener. The adapter reads the caller's list directly, so
 * the caller must notify it after changing the list.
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

class SZSPAreaMarketRankAdapter extends RecyclerView.Adapter{

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder always reflect the caller's
     * current list contents.
     */
    private List<SZSPMarketRankBean> mDatas;
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called; until then, taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;//声明监听器对象

    public SZSPAreaMarketRankAdapter(Context mContext, List<SZSPMarketRankBean> mDatas) {
        this.context = mContext;
        this.mDatas = mDatas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(this.context)
                .inflate(R.layout.item_szsp_area_market_rank, parent, false));

        // The listener is attached once per holder at creation, not on every bind, so recycling a
        // holder does not stack listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, so a recycled holder reports the row
                // it currently shows, not the row it was created for.
                int position= holder.getLayoutPosition();
                //使用接口回调，当创建的实例调用该方法时，就是调用这里的代码
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });


        return holder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder)holder).tv_rank.setText(mDatas.get(position).getId()+"");
        ((MyViewHolder)holder).tv_deptName.setText(mDatas.get(position).getDeptName());
        ((MyViewHolder)holder).tv_shs.setText(mDatas.get(position).getShs()+"");
        ((MyViewHolder)holder).tv_count.setText(mDatas.get(position).getCount()+"");
        // Here a status of "1" shows the down icon and any other value shows the up icon.
        if (mDatas.get(position).getStatus().equals("1")){
            ((MyViewHolder)holder).img_status.setImageResource(R.mipmap.icon_down);
        }else {
            ((MyViewHolder)holder).img_status.setImageResource(R.mipmap.icon_up);
        }

    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    //定义接口
    public interface OnItemClickListener{
        void onItemClick(View view , int position);
    }

    //定义一个设置点击监听器的方法
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }


    /**
     * Looks up the row's child views once, so binding does not repeat findViewById for each row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_rank, tv_deptName, tv_count, tv_shs;
        ImageView img_status;

        public MyViewHolder(View view) {
            super(view);
            tv_rank = view.findViewById(R.id.tv_rank);
            tv_deptName = view.findViewById(R.id.tv_deptName);
            tv_count = view.findViewById(R.id.tv_count);
            tv_shs = view.findViewById(R.id.tv_shs);
            img_status = view.findViewById(R.id.img_status);
        }
    }
}
