/*
 * Shows a list of AgentGuideBean entries in a RecyclerView, one inflated row per entry, loading
 * each entry's logo through GlideUtils and marking unread entries with a badge image. The caller
 * supplies the list and the click callback at construction. The adapter keeps that list by
 * reference, so changes the caller makes to it appear only after a notify call on this adapter. A
 * tap anywhere on a row hands that row's adapter position to the callback.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.bean.AgentGuideBean;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.utils.GlideUtils;

import java.util.List;

public class AgencyGuideItemAdapter extends RecyclerView.Adapter<AgencyGuideItemAdapter.ViewHolder> {
    /**
     * Stored as passed, not copied; its size is the item count and its indexes are the adapter
     * positions.
     */
    private List<AgentGuideBean> guideList;
    private Context context;
    private OnItemClickCallback onItemClickCallback;

    public AgencyGuideItemAdapter(Context context, List<AgentGuideBean> guideList, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.guideList = guideList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public AgencyGuideItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the row gets the RecyclerView's layout params, while
        // attachToRoot false leaves attaching the row to RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_agency_guide, viewGroup, false);
        AgencyGuideItemAdapter.ViewHolder vh = new AgencyGuideItemAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(AgencyGuideItemAdapter.ViewHolder viewHolder, final int position) {
        AgentGuideBean bean = guideList.get(position);
        // The logo value and a default drawable resource are handed to GlideUtils together with
        // the row's guide image view.
        GlideUtils.normalLoad(context, bean.getOaguide_logo(), R.drawable.icon_subject_default, viewHolder.img_agency_guide);
        // 0 means the guide has not been read yet
        if (bean.getIsread() == 0) {
            viewHolder.img_agency_unread.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility because holders are recycled; without this branch a
            // read row could keep the badge left by an earlier unread row.
            viewHolder.img_agency_unread.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, so a recycled holder reports the position it
        // was last bound to; the null check lets callers pass no callback.
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback!=null){
                    onItemClickCallback.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return guideList.size();
    }

    /**
     * Looks up the row root and its two image views once per inflated row, so binding does not
     * repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final ImageView img_agency_guide;
        public final ImageView img_agency_unread;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_agency_guide = mView.findViewById(R.id.img_agency_guide);
            img_agency_unread = mView.findViewById(R.id.img_agency_unread);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
