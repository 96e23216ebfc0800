/*
 * Shows a titled text list for listType 3 or 4 and opens a feedback or poster screen for the
 * tapped entry. initIntentData stores the extra in type. initView builds the title and labels from
 * type, and the click callback branches on the same type and the tapped position. initView needs
 * type set first. Any other value, including the default 0, leaves the title unchanged and the
 * list empty.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.HelperListItem2Adapter;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.listener.OnItemSubClick;

import java.util.ArrayList;
import java.util.List;

public class HelperToolItem2Activity extends BaseImplActivity {

    /**
     * Read from the listType extra; only 3 and 4 produce a title and entries.
     */
    private int type;
    private TextView textView52;
    private RecyclerView recy_helper_tools_list2;
    private HelperListItem2Adapter helperListItemAdapter;
    private OnItemClickCallback onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            // For type 3, subjectType is 21 plus position, with one branch for each of the four
            // labels added in initView.
            if (type == 3) {
                if (position == 0) {
                    Intent intent = new Intent(HelperToolItem2Activity.this, StudentFeedbackContentActivity.class);
                    intent.putExtra("subjectType", 21);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(HelperToolItem2Activity.this, StudentFeedbackContentActivity.class);
                    intent.putExtra("subjectType", 22);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(HelperToolItem2Activity.this, StudentFeedbackContentActivity.class);
                    intent.putExtra("subjectType", 23);
                    startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(HelperToolItem2Activity.this, StudentFeedbackContentActivity.class);
                    intent.putExtra("subjectType", 24);
                    startActivity(intent);
                }
            } else if (type == 4) {
                // Positions 0 and 1 use subjectType 31 and 32. Position 2 opens the poster screen
                // with listType 4 instead of the feedback screen.
                if (position == 0) {
                    Intent intent = new Intent(HelperToolItem2Activity.this, StudentFeedbackContentActivity.class);
                    intent.putExtra("subjectType", 31);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(HelperToolItem2Activity.this, StudentFeedbackContentActivity.class);
                    intent.putExtra("subjectType", 32);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(HelperToolItem2Activity.this, StudentPosterActivity.class);
                    intent.putExtra("listType", 4);
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        textView52 = findViewById(R.id.textView52);
        recy_helper_tools_list2 = findViewById(R.id.recy_helper_tools_list2);
        // Labels in display order: four for type 3 and three for type 4, matching the callback
        // branches.
        List<String> dataList = new ArrayList<>();
        if (type == 3) {
            textView52.setText("直播伴学反馈");
            dataList.add("第一期");
            dataList.add("第二期");
            dataList.add("第三期");
            dataList.add("第四期");
        } else if (type == 4) {
            textView52.setText("中高考喜报");
            dataList.add("2024年中考喜报");
            dataList.add("2023年高考喜报");
            dataList.add("2022年高考喜报");
        }
        // The callback reads the field type when a click happens, so it sees the value set before
        // initView.
        helperListItemAdapter = new HelperListItem2Adapter(this, dataList, onItemClickCallback);
        recy_helper_tools_list2.setAdapter(helperListItemAdapter);
    }

    @Override
    protected void initIntentData() {
        // The default 0 matches neither branch in initView, so a missing extra yields an empty
        // screen.
        type = getIntent().getIntExtra("listType", 0);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_helper_tool_item2;
    }
}
