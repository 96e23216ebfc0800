/*
 * Binds promotion groups to rows, each holding a title and a nested RecyclerView of that group's
 * courses. On every bind it copies the adapter-wide lineType into the group as its online flag. It
 * then builds a fresh ExpandItemAdapter for the group, and the inner rows choose their image and
 * share control from that flag. Taps in the inner rows go straight to the callback given here,
 * tagged with the outer position.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.bean.ExpandData;
import com.monitor.oascore.listener.OnItemClickCallback;

import java.util.List;

/**
 * Describe: 课程推广列表
 */
public class ExpandTypeItemAdapter extends RecyclerView.Adapter<ExpandTypeItemAdapter.ViewHolder> {

    //数据绑定
    private List<ExpandData> typeList;

    private Context context;
    private OnItemClickCallback onItemClickCallback;
    private ExpandItemAdapter expandItemAdapter;

    /**
     * Applied to each group as it is bound. A new value affects only rows bound afterwards, so
     * existing rows need a rebind to change.
     */
    private int lineType = 0;

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public ExpandTypeItemAdapter(Context context, List<ExpandData> items, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        typeList = items;
        this.onItemClickCallback = onItemClickCallback;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_expand_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ExpandData expandData = typeList.get(position);
        holder.tv_expand_type_title.setText(expandData.getName1());
        // Writes into the caller's ExpandData bean, so the flag stays set in the caller's list.
        // This write must come before the inner adapter is created, because that adapter reads the
        // flag.
        expandData.setOnline(lineType);

        // A new inner adapter is made on every bind, and the field keeps only the most recently
        // created one.
        expandItemAdapter = new ExpandItemAdapter(context, position, expandData, onItemClickCallback);
        holder.rv_expand_item.setAdapter(expandItemAdapter);

    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_expand_type_title;
        public final RecyclerView rv_expand_item;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_expand_type_title = view.findViewById(R.id.tv_expand_type_title);
            rv_expand_item = view.findViewById(R.id.rv_expand_item);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
