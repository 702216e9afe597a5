/*
 * Builds rows for the district ranking list from a list of SZSPAreaRankBean. Each row shows the
 * rank, the department name, two counts and an up/down trend icon. Taps pass the row position to
 * an optional listener, which the owning screen can use to look up the bean at that position. The
 * adapter reads the caller's list directly, so updates require a notify call from the caller.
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
import com.welvinex.app.nanjing.jianguan.data.bean.SZSPAreaRankBean;

import java.util.List;

class SZSPAreaRankAdapter extends RecyclerView.Adapter{

    /**
     * Kept by reference; the owning screen must change this same list and then notify the adapter.
     */
    private List<SZSPAreaRankBean> mDatas;
    private Context context;
    /**
     * Null until setOnItemClickListener is called, so taps before then do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;//声明监听器对象

    public SZSPAreaRankAdapter(Context mContext, List<SZSPAreaRankBean> mDatas) {
        this.context = mContext;
        this.mDatas = mDatas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(this.context)
                .inflate(R.layout.item_szsp_area_rank, parent, false));

        // Attached once when the holder is created; the tap handler reads the holder's position at
        // click time instead of capturing a bind-time position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLayoutPosition gives the row as currently laid out, which matches the index
                // in mDatas once a notify call has been applied.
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
        ((MyViewHolder)holder).tv_szs.setText( mDatas.get(position).getSzs()+"");
        ((MyViewHolder)holder).tv_shs.setText(mDatas.get(position).getShs()+"");

        // Here a status of "0" shows the up icon and any other value shows the down icon, the
        // opposite test from the market ranking adapter.
        if (mDatas.get(position).getStatus().equals("0")){
            ((MyViewHolder)holder).img_status.setImageResource(R.mipmap.icon_up);
        }else {
            ((MyViewHolder)holder).img_status.setImageResource(R.mipmap.icon_down);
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
     * Finds each child view once per holder so that binding only sets text and images.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_rank, tv_deptName, tv_percent,tv_szs, tv_shs;
        ImageView img_status;

        public MyViewHolder(View view) {
            super(view);
            tv_rank = view.findViewById(R.id.tv_rank);
            tv_deptName = view.findViewById(R.id.tv_deptName);

            tv_szs = view.findViewById(R.id.tv_szs);
            tv_percent = view.findViewById(R.id.tv_percent);
            tv_shs = view.findViewById(R.id.tv_shs);
            img_status = view.findViewById(R.id.img_status);
        }
    }
}
