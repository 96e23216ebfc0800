/*
 * Tools page that links to two course lists and shows enlarged company pictures. initView binds
 * four images and initListener wires them up. The first two images start HelperChildCourseActivity
 * with "childCourseType" 0 or 1, which that activity uses to pick its header. The other two open
 * fixed drawables through showImgDialog. The page inflates activity_helper_tool_child2.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;

public class HelperToolChild3Activity extends BaseImplActivity {

    private ImageView img_child2_middle_course, img_child2_junior_course, img_company3, img_company4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        img_child2_middle_course = findViewById(R.id.img_child2_middle_course);
        img_child2_junior_course = findViewById(R.id.img_child2_junior_course);
        img_company3 = findViewById(R.id.img_company3);
        img_company4 = findViewById(R.id.img_company4);

    }

    @Override
    protected void initListener() {
        img_child2_middle_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelperToolChild3Activity.this, HelperChildCourseActivity.class);
                // Type 0 keeps HelperChildCourseActivity's default header; it matches that
                // activity's fallback when the extra is missing.
                intent.putExtra("childCourseType", 0);
                startActivity(intent);
            }
        });
        img_child2_junior_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelperToolChild3Activity.this, HelperChildCourseActivity.class);
                // Type 1 is the only value that switches HelperChildCourseActivity to its junior
                // title and image, and it is passed on to ChildCourseSubjectActivity with each
                // tapped row.
                intent.putExtra("childCourseType", 1);
                startActivity(intent);
            }
        });
        img_company3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImgDialog(R.drawable.icon_tools_child2_bg2);
            }
        });
        img_company4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImgDialog(R.drawable.icon_tools_child2_bg6);
            }
        });
    }

    @Override
    protected boolean getInitWechat() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_helper_tool_child2;
    }
}
