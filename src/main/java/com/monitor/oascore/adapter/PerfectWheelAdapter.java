/*
 * Supplies the rows of a wx wheelview picker, drawing each ProvinceListBean's province name. The
 * base class is typed on String, but bindView reads its entries from the bean list given to the
 * constructor. Views are recycled through a tag-stored holder.
 */
package com.monitor.oascore.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.monitor.oascore.R;
import com.monitor.oascore.bean.ProvinceListBean;
import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class PerfectWheelAdapter extends BaseWheelAdapter<String> {

    private Context mContext;
    private List<ProvinceListBean> mLIst;

    public PerfectWheelAdapter(Context context, List<ProvinceListBean> list) {
        mContext = context;
        mLIst = list;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new view is inflated and its holder is stored as the tag. A reused view gets its
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null root drops the layout params declared on the XML root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.inflater_wheel_perfect, null);
            viewHolder.textView = convertView.findViewById(R.id.tv_choice_perfect);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(mLIst.get(position).getProvince());
        // Logs every bound item at error level, once for each bind.
        Log.e("Logger", "notifyDataSetInvalidated: " + mLIst.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
    }
}
