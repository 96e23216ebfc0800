/*
 * Shows one school subject as a title plus two images, chosen by two intent extras. initIntentData
 * reads courseType and subjectType. initView then uses courseType to pick the high-school arrays
 * (0) or the junior arrays (any other value), and uses subjectType as the index into them.
 * initListener opens the matching content image in a dialog when the second image is tapped.
 * initView reads both fields, so they hold the extras only if initIntentData has run before it;
 * otherwise both stay 0.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;

public class ChildCourseSubjectActivity extends BaseImplActivity {

    /**
     * These six arrays are parallel: subjectType indexes the same subject in each (0 English, 1
     * maths, up to 8 politics). They must keep the same order and all hold 9 entries.
     */
    private String[] highTitle = new String[]{"高中英语", "高中数学", "高中语文", "高中化学", "高中物理", "高中生物", "高中地理", "高中历史", "高中政治"};
    private String[] juniorTitle = new String[]{"初中英语", "初中数学", "初中语文", "初中化学", "初中物理", "初中生物", "初中地理", "初中历史", "初中政治"};

    /**
     * Title images fill img_child_subject1, and the matching content images fill
     * img_child_subject2 and are also what the tap dialog shows.
     */
    private int[] highTitleImgs = new int[]{R.drawable.icon_child_course_high_english1, R.drawable.icon_child_course_high_math1,
            R.drawable.icon_child_course_high_chinese1, R.drawable.icon_child_course_high_chemistry1, R.drawable.icon_child_course_high_physics1,
            R.drawable.icon_child_course_high_biology1, R.drawable.icon_child_course_high_geography1, R.drawable.icon_child_course_high_history1,
            R.drawable.icon_child_course_high_politics1};

    private int[] highContentImgs = new int[]{R.drawable.icon_child_course_high_english2, R.drawable.icon_child_course_high_math2,
            R.drawable.icon_child_course_high_chinese2, R.drawable.icon_child_course_high_chemistry2, R.drawable.icon_child_course_high_physics2,
            R.drawable.icon_child_course_high_biology2, R.drawable.icon_child_course_high_geography2, R.drawable.icon_child_course_high_history2,
            R.drawable.icon_child_course_high_politics2};

    private int[] juniorTitleImgs = new int[]{R.drawable.icon_child_course_junior_english1, R.drawable.icon_child_course_junior_math1,
            R.drawable.icon_child_course_junior_chinese1, R.drawable.icon_child_course_junior_chemistry1, R.drawable.icon_child_course_junior_physics1,
            R.drawable.icon_child_course_junior_biology1, R.drawable.icon_child_course_junior_geography1, R.drawable.icon_child_course_junior_history1,
            R.drawable.icon_child_course_junior_politics1};

    private int[] juniorContentImgs = new int[]{R.drawable.icon_child_course_junior_english2, R.drawable.icon_child_course_junior_math2,
            R.drawable.icon_child_course_junior_chinese2, R.drawable.icon_child_course_junior_chemistry2, R.drawable.icon_child_course_junior_physics2,
            R.drawable.icon_child_course_junior_biology2, R.drawable.icon_child_course_junior_geography2, R.drawable.icon_child_course_junior_history2,
            R.drawable.icon_child_course_junior_politics2};

    private TextView tv_child_subject_name;
    private ImageView img_child_subject1,img_child_subject2;

    /**
     * Only 0 selects high school; every other value, not just 1, falls through to the junior
     * arrays.
     */
    private int courseType;  //0: 高中 1: 初中
    private int subjectType;  //学科类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        tv_child_subject_name = findViewById(R.id.tv_child_subject_name);
        img_child_subject1 = findViewById(R.id.img_child_subject1);
        img_child_subject2 = findViewById(R.id.img_child_subject2);

        // subjectType is not range-checked: it must lie in 0 to 8, or the array reads below throw
        // ArrayIndexOutOfBoundsException.
        if (courseType == 0) {
            tv_child_subject_name.setText(highTitle[subjectType]);
            img_child_subject1.setImageResource(highTitleImgs[subjectType]);
            img_child_subject2.setImageResource(highContentImgs[subjectType]);
        } else {
            tv_child_subject_name.setText(juniorTitle[subjectType]);
            img_child_subject1.setImageResource(juniorTitleImgs[subjectType]);
            img_child_subject2.setImageResource(juniorContentImgs[subjectType]);
        }
    }

    @Override
    protected void initListener() {
        img_child_subject2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the fields at click time and picks the same array as initView, so the
                // dialog always shows the image already on screen; for example courseType 1 and
                // subjectType 2 gives juniorContentImgs[2].
                if (courseType == 0) {
                    showImgDialog(highContentImgs[subjectType]);
                } else {
                    showImgDialog(juniorContentImgs[subjectType]);
                }
            }
        });
    }

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        // Both keys must match the names the sender used; a missing extra falls back to 0, so an
        // empty intent shows the first high-school subject.
        courseType = intent.getIntExtra("childCourseItem", 0);
        subjectType = intent.getIntExtra("childSubjectType", 0);
    }

    @Override
    protected boolean getInitWechat() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_child_course_subject;
    }

}
