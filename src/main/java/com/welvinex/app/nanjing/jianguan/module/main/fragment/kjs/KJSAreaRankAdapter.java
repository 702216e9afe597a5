/*
 * Adapts KJSAreaOnTimeBean rows into item_kjs_area_rank views and reports taps through
 * OnItemClickListener. Each row gets the same six fields and status icon as in the market rank
 * adapter. The click handler is attached once per view holder in onCreateViewHolder rather than on
 * every bind, and it asks the holder for its position at the moment of the tap.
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
import com.welvinex.app.nanjing.jianguan.data.bean.KJSAreaOnTimeBean;

import java.util.List;

class KJSAreaRankAdapter extends RecyclerView.Adapter{
    private List<KJSAreaOnTimeBean> mDatas;

    private Context context;

    //定义接口回调实例对象
    private OnItemClickListener mOnItemClickListener = null;
    //接口回调定义方法
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A new listener replaces any earlier one. Passing null turns item taps into no-ops, because
     * the click handler checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public KJSAreaRankAdapter(Context context, List<KJSAreaOnTimeBean> datas) {
        this.context = context;
        mDatas = datas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kjs_area_rank, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLayoutPosition is read when the tap happens. A holder that has been reused
                // for another row therefore reports that row, not the row it was first bound to.
                int position = holder.getLayoutPosition();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((MyViewHolder) holder).tv_rank.setText(mDatas.get(position).getId()+"");
        ((MyViewHolder) holder).tv_deptName.setText(mDatas.get(position).getDeptName());
        ((MyViewHolder) holder).tv_ygcount.setText(mDatas.get(position).getYgcount()+"");
        ((MyViewHolder) holder).tv_sjcount.setText(mDatas.get(position).getSjcount()+"");
        ((MyViewHolder) holder).tv_dgl.setText(mDatas.get(position).getDgl());
        // A status of "0" selects icon_up and any other status selects icon_down; the status must
        // be non-null, since equals is called on it.
        if (mDatas.get(position).getStatus().equals("0")) {
            ((MyViewHolder) holder).img_status.setImageResource(R.mipmap.icon_up);
        } else {
            ((MyViewHolder) holder).img_status.setImageResource(R.mipmap.icon_down);
        }

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so that list must be non-null when the
        // adapter is created.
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
