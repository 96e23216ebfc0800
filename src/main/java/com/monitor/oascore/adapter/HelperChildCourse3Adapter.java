/*
 * Renders a fixed list of nine course names held inside the adapter, one text row each. A tap on a
 * row passes only its position to the optional callback, so a receiver that needs the name must
 * use the same array order. Nothing outside the adapter can change the rows.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.listener.OnItemClickCallback;

public class HelperChildCourse3Adapter extends RecyclerView.Adapter<HelperChildCourse3Adapter.ViewHolder> {
    /**
     * The array order defines what each reported position means, and its length is the item count;
     * reordering or inserting entries changes which course a position refers to.
     */
    private String[] courseArray = {"英语", "数学", "语文", "化学", "物理", "生物", "地理", "历史", "政治"};
    private Context context;
    private OnItemClickCallback onItemClickCallback;

    public HelperChildCourse3Adapter(Context context, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public HelperChildCourse3Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_child3_course_item, viewGroup, false);
        HelperChildCourse3Adapter.ViewHolder vh = new HelperChildCourse3Adapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(HelperChildCourse3Adapter.ViewHolder viewHolder, final int position) {
        // The position always falls within the array, because getItemCount returns its length.
        viewHolder.textView56.setText(courseArray[position]);
        // Set again on every bind so a recycled row reports its current position.
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return courseArray.length;
    }

    /**
     * Caches the row root and its text view, found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView textView56;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textView56 = mView.findViewById(R.id.textView56);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
