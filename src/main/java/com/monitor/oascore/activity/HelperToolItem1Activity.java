/*
 * Shows a screen of image tiles chosen by the integer extra listType, and opens a different screen
 * for each tapped tile. initIntentData stores the extra in type. initView uses type to choose the
 * title, the drawable ids given to the RecyclerView adapter, and whether the extra image button
 * shows. The shared onItemClickCallback maps the same type plus the tapped position to a target
 * activity. initView needs type already set; otherwise type is still its default 0 and the type 0
 * page appears. Types 3 and 4 only set a title, so their list is empty.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.HelperListItemAdapter;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.listener.OnItemSubClick;

import java.util.ArrayList;
import java.util.List;

public class HelperToolItem1Activity extends BaseImplActivity {

    /**
     * Page kind read from the listType extra, 0 when the extra is absent. Both initView and the
     * click callback branch on it, so they must agree on what each number means.
     */
    private int type;
    private TextView textView51;
    private RecyclerView recy_helper_tools_list;
    /**
     * Built once in initView from the drawable list and given onItemClickCallback, whose position
     * argument is checked against the branches for the current type.
     */
    private HelperListItemAdapter helperListItemAdapter;
    /**
     * Extra image button, hidden in initView and shown only for type 1. Its click opens the same
     * AI screen that position 3 of type 1 opens.
     */
    private ImageView img_helper_tools_list;
    /**
     * Positions that have no branch do nothing. Types outside 0 to 4 also open nothing.
     */
    private OnItemClickCallback onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            // Positions are compared to fixed indexes for each type, e.g. type 0 position 1 opens
            // ChildCompanyInfoActivity, next to the second drawable icon_tool_company2 added in
            // initView.
            if (type == 0) {
                if (position == 0) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, HelperToolChild1Activity.class);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, ChildCompanyInfoActivity.class);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, HelperToolChild3Activity.class);
                    startActivity(intent);
                }
            } else if (type == 1) {
                if (position == 0) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, ChildServerAdvantageActivity.class);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, ChildServerHistoryTestActivity.class);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, TeamGridManagerActivity.class);
                    // This listType value is for the started screen and is independent of this
                    // activity's own type.
                    intent.putExtra("listType", 0);
                    startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, ChildServerAIActivity.class);
                    startActivity(intent);
                }
            } else if (type == 2) {
                // Type 2 has seven drawables and seven branches, positions 0 to 6. Positions 0, 1
                // and 6 open the same poster screen with listType 0, 1 and 5.
                if (position == 0) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, StudentPosterActivity.class);
                    intent.putExtra("listType", 0);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, StudentPosterActivity.class);
                    intent.putExtra("listType", 1);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, ExcellentStudentActivity.class);
                    startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, StudentFeedbackFirstActivity.class);
                    startActivity(intent);
                } else if (position == 4) {
                    // Positions 4 and 5 open HelperToolItem2Activity with listType 3 and 4, the
                    // two types it builds a list for.
                    Intent intent = new Intent(HelperToolItem1Activity.this, HelperToolItem2Activity.class);
                    intent.putExtra("listType", 3);
                    startActivity(intent);
                } else if (position == 5) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, HelperToolItem2Activity.class);
                    intent.putExtra("listType", 4);
                    startActivity(intent);
                } else if (position == 6) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, StudentPosterActivity.class);
                    intent.putExtra("listType", 5);
                    startActivity(intent);
                }
            } else if (type == 3) {
                // For type 3, subjectType is 21 plus position: position 0 gives 21 and position 3
                // gives 24.
                if (position == 0) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, StudentFeedbackContentActivity.class);
                    intent.putExtra("subjectType", 21);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, StudentFeedbackContentActivity.class);
                    intent.putExtra("subjectType", 22);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, StudentFeedbackContentActivity.class);
                    intent.putExtra("subjectType", 23);
                    startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, StudentFeedbackContentActivity.class);
                    intent.putExtra("subjectType", 24);
                    startActivity(intent);
                }
            } else if (type == 4) {
                // For type 4, subjectType is 31 plus position, for positions 0 to 2.
                if (position == 0) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, StudentFeedbackContentActivity.class);
                    intent.putExtra("subjectType", 31);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, StudentFeedbackContentActivity.class);
                    intent.putExtra("subjectType", 32);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(HelperToolItem1Activity.this, StudentFeedbackContentActivity.class);
                    intent.putExtra("subjectType", 33);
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
        textView51 = findViewById(R.id.textView51);
        recy_helper_tools_list = findViewById(R.id.recy_helper_tools_list);
        img_helper_tools_list = findViewById(R.id.img_helper_tools_list);
        // Hidden first so every type but 1 leaves it gone; the type 1 branch turns it back on.
        img_helper_tools_list.setVisibility(View.GONE);
        // Drawable resource ids in the order they are added; types 3, 4 and any unlisted value
        // leave it empty.
        List<Integer> list = new ArrayList<>();
        if (type == 0) {
            textView51.setText("全案工场");
            list.add(R.drawable.icon_tool_company1);
            list.add(R.drawable.icon_tool_company2);
            list.add(R.drawable.icon_tool_company3);
        } else if (type == 1) {
            textView51.setText("项目优势");
            list.add(R.drawable.icon_tool_program_advantage1);
            list.add(R.drawable.icon_tool_program_advantage2);
            list.add(R.drawable.icon_tool_program_advantage3);
            img_helper_tools_list.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            textView51.setText("学习反馈");
            list.add(R.drawable.icon_tool_learn_feedback1);
            list.add(R.drawable.icon_tool_learn_feedback2);
            list.add(R.drawable.icon_tool_learn_feedback3);
            list.add(R.drawable.icon_tool_learn_feedback4);
            list.add(R.drawable.icon_tool_learn_feedback5);
            list.add(R.drawable.icon_tool_learn_feedback6);
            list.add(R.drawable.icon_tool_learn_feedback7);
        } else if (type == 3) {
            textView51.setText("直播伴学反馈");
        } else if (type == 4) {
            textView51.setText("中高考喜报");
        }
        // Created only after the list is filled. A value such as 7 gets no title change and an
        // empty list.
        helperListItemAdapter = new HelperListItemAdapter(this, list, onItemClickCallback);
        recy_helper_tools_list.setAdapter(helperListItemAdapter);
    }

    @Override
    protected void initIntentData() {
        // The default 0 means a missing extra shows the type 0 page.
        type = getIntent().getIntExtra("listType", 0);
    }

    @Override
    protected void initListener() {
        // img_helper_tools_list is assigned in initView, so this setup needs initView to have run
        // first. The button can only be tapped when visible, which is type 1.
        img_helper_tools_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelperToolItem1Activity.this, ChildServerAIActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_helper_tool_item1;
    }
}
