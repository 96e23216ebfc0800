/*
 * Shows a list of material entries in a RecyclerView, one inflate_material_item row each.
 * onCreateViewHolder inflates a row and the ViewHolder looks up its child views once.
 * onBindViewHolder then fills those views from the bean at the given position, and getItemCount
 * sizes the list from the same list the caller passed in. A tap on a row's share label goes back
 * to the caller through the OnItemClickCallback.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.bean.MeterialBean;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.utils.GlideUtils;

import java.util.List;

public class MaterialItemAdapter extends RecyclerView.Adapter<MaterialItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference rather than copied, so a caller that changes this list must notify the
     * adapter itself before the RecyclerView sees the new size.
     */
    private List<MeterialBean> materialList;
    private OnItemClickCallback onItemClickCallback;

    public MaterialItemAdapter(Context context, List<MeterialBean> materialList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.materialList = materialList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_material_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 绑定数据
        final MeterialBean bean = materialList.get(position);
        GlideUtils.roundLoad(context, bean.getImg(), R.drawable.icon_subject_default, holder.img_material);
        // Both branches set the badge visibility, so a recycled row never keeps the badge of the
        // entry it showed before. Any isnew value other than 0 shows the badge.
        if (bean.getIsnew() == 0) {
            holder.img_material_newest.setVisibility(View.GONE);
        } else {
            holder.img_material_newest.setVisibility(View.VISIBLE);
        }
        holder.tv_material_content.setText(bean.getContent());
        // Treats the entry as a still image only when its image path ends in .jpg, .png or .jpeg.
        // The check is case-sensitive, so a path ending in .JPG or .gif shows the video marker.
        if (bean.getImg().endsWith(".jpg") || bean.getImg().endsWith(".png") || bean.getImg().endsWith(".jpeg")) {
            holder.img_material_is_video.setVisibility(View.GONE);
        } else {
            holder.img_material_is_video.setVisibility(View.VISIBLE);
        }
        holder.tv_material_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the drawable the image view holds at tap time, which can still be the
                // default icon if loading has not finished, together with the position captured at
                // bind time. With a null callback the tap does nothing.
                if (onItemClickCallback != null)
                    onItemClickCallback.onItemClick(holder.img_material.getDrawable(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return materialList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_material_newest;
        public final ImageView img_material;
        public final TextView tv_material_content;
        public final TextView tv_material_share;
        public final ImageView img_material_is_video;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_material_newest = view.findViewById(R.id.img_material_newest);
            img_material = view.findViewById(R.id.img_material);
            tv_material_content = view.findViewById(R.id.tv_material_content);
            tv_material_share = view.findViewById(R.id.tv_material_share);
            img_material_is_video = view.findViewById(R.id.img_material_is_video);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
