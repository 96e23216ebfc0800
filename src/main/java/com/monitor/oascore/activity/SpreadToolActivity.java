/*
 * Shows a menu of six image buttons, each opening another screen. initView looks up the six
 * ImageViews. initListener gives each one a listener that passes a fixed view id to onViewClick,
 * whose switch on that id picks the target activity and any extra. initListener dereferences the
 * fields filled by initView, so initView has to run first.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;

public class SpreadToolActivity extends BaseImplActivity {
    private ImageView img_helper_tools_item1,img_helper_tools_item2,img_helper_tools_item3,img_helper_tools_item4,
            img_helper_tools_item5,img_helper_tools_item6;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        img_helper_tools_item1 = findViewById(R.id.img_helper_tools_item1);
        img_helper_tools_item2 = findViewById(R.id.img_helper_tools_item2);
        img_helper_tools_item3 = findViewById(R.id.img_helper_tools_item3);
        img_helper_tools_item4 = findViewById(R.id.img_helper_tools_item4);
        img_helper_tools_item5 = findViewById(R.id.img_helper_tools_item5);
        img_helper_tools_item6 = findViewById(R.id.img_helper_tools_item6);
    }

    @Override
    protected void initListener() {
        // Each listener passes its own constant id rather than reading v.getId(). A new item needs
        // both a listener here and a case in onViewClick.
        img_helper_tools_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(R.id.img_helper_tools_item1);
            }
        });
        img_helper_tools_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(R.id.img_helper_tools_item2);
            }
        });
        img_helper_tools_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(R.id.img_helper_tools_item3);
            }
        });
        img_helper_tools_item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(R.id.img_helper_tools_item4);
            }
        });
        img_helper_tools_item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(R.id.img_helper_tools_item5);
            }
        });
        img_helper_tools_item6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(R.id.img_helper_tools_item6);
            }
        });

    }

    /**
     * Items 1, 4 and 5 all open HelperToolItem1Activity and differ only in the "listType" extra,
     * which is 0, 1 or 2. Item 3 opens HelperToolsHtmlActivity with "htmlType" 0. Items 2 and 6
     * start their screens with no extra.
     */
    private void onViewClick(int viewId){
        switch (viewId){
            case R.id.img_helper_tools_item1:
                Intent intentItem1 = new Intent(SpreadToolActivity.this,HelperToolItem1Activity.class);
                intentItem1.putExtra("listType",0);
                startActivity(intentItem1);
                break;
            case R.id.img_helper_tools_item2:
                startActivity(new Intent(SpreadToolActivity.this,ChildRaiseScoreActivity.class));
                break;
            case R.id.img_helper_tools_item3:
                Intent intentItem3 = new Intent(SpreadToolActivity.this,HelperToolsHtmlActivity.class);
                intentItem3.putExtra("htmlType",0);
                startActivity(intentItem3);
                break;
            case R.id.img_helper_tools_item4:
                Intent intentItem4 = new Intent(SpreadToolActivity.this,HelperToolItem1Activity.class);
                intentItem4.putExtra("listType",1);
                startActivity(intentItem4);
                break;
            case R.id.img_helper_tools_item5:
                Intent intentItem5 = new Intent(SpreadToolActivity.this,HelperToolItem1Activity.class);
                intentItem5.putExtra("listType",2);
                startActivity(intentItem5);
                break;
            case R.id.img_helper_tools_item6:
                startActivity(new Intent(SpreadToolActivity.this,HelperMessageListActivity.class));
                break;
            // Any other id does nothing, and none of the six listeners sends one.
            default:
                break;
        }
    }

    @Override
    public int getLayout() {
        // This layout must hold all six img_helper_tools_item ids, or findViewById returns null
        // and initListener throws.
        return R.layout.activity_spread_tool;
    }
}
