/*
 * Shows subject labels in two groups, medium and junior, and opens StudentFeedbackContentActivity
 * for whichever label is tapped. initView binds the seventeen TextViews from the layout.
 * initListener gives each label a listener that passes that label's own view id to onClickView.
 * onClickView turns the id into an integer subject code, which startContentActivity sends as the
 * "subjectType" extra. Apart from the view references, nothing is loaded or kept here.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;

public class StudentFeedbackFirstActivity extends BaseImplActivity {
    /**
     * Nine medium-group labels. These and the junior labels below are assigned in initView and
     * stay null until then.
     */
    private TextView tv_student_medium_english,tv_student_medium_math,tv_student_medium_china;
    private TextView tv_student_medium_chemistry,tv_student_medium_physics,tv_student_medium_biology,
        tv_student_medium_geography,tv_student_medium_history,tv_student_medium_politics;

    /**
     * Eight junior-group labels. There is no geography entry in this group, so the junior labels
     * only produce codes 11 to 18.
     */
    private TextView tv_student_junior_english,tv_student_junior_math,tv_student_junior_china;
    private TextView tv_student_junior_chemistry,tv_student_junior_physics,tv_student_junior_biology,
        tv_student_junior_politics,tv_student_junior_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        // The layout must contain every id looked up in initView. Otherwise findViewById returns
        // null and initListener fails on that field.
        return R.layout.activity_student_feedback_first;
    }

    /**
     * Relies on initView having assigned all seventeen fields first. A field that is still null
     * makes its setOnClickListener call throw NullPointerException.
     */
    @Override
    protected void initListener() {
        // Each listener ignores its View argument and passes a fixed id, so the forwarded id
        // always matches the label the listener is attached to.
        tv_student_medium_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_medium_english);
            }
        });
        tv_student_medium_math.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_medium_math);
            }
        });
        tv_student_medium_china.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_medium_china);
            }
        });
        tv_student_medium_chemistry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_medium_chemistry);
            }
        });
        tv_student_medium_physics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_medium_physics);
            }
        });
        tv_student_medium_biology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_medium_biology);
            }
        });
        tv_student_medium_geography.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_medium_geography);
            }
        });
        tv_student_medium_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_medium_history);
            }
        });
        tv_student_medium_politics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_medium_politics);
            }
        });
        tv_student_junior_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_junior_english);
            }
        });
        tv_student_junior_math.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_junior_math);
            }
        });
        tv_student_junior_china.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_junior_china);
            }
        });
        tv_student_junior_chemistry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_junior_chemistry);
            }
        });
        tv_student_junior_physics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_junior_physics);
            }
        });
        tv_student_junior_biology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_junior_biology);
            }
        });
        tv_student_junior_politics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_junior_politics);
            }
        });
        tv_student_junior_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(R.id.tv_student_junior_history);
            }
        });
    }

    /**
     * Maps a label id to the code sent onward. Medium labels give 1 to 9 and junior labels give 11
     * to 18; no label gives 10. For the first six subjects the two groups differ by exactly 10
     * (english is 1 and 11, biology is 6 and 16). Junior politics is 17 and junior history is 18,
     * while medium history is 8 and medium politics is 9. Example: tapping tv_student_junior_math
     * reaches the case that calls startContentActivity(12). An id with no case is ignored and
     * nothing starts.
     */
    private void onClickView(int id) {
        switch (id) {
            case R.id.tv_student_medium_english: startContentActivity(1);break;
            case R.id.tv_student_medium_math: startContentActivity(2);break;
            case R.id.tv_student_medium_china: startContentActivity(3);break;
            case R.id.tv_student_medium_chemistry: startContentActivity(4);break;
            case R.id.tv_student_medium_physics: startContentActivity(5);break;
            case R.id.tv_student_medium_biology: startContentActivity(6);break;
            case R.id.tv_student_medium_geography: startContentActivity(7);break;
            case R.id.tv_student_medium_history: startContentActivity(8);break;
            case R.id.tv_student_medium_politics: startContentActivity(9);break;
            case R.id.tv_student_junior_english: startContentActivity(11);break;
            case R.id.tv_student_junior_math: startContentActivity(12);break;
            case R.id.tv_student_junior_china: startContentActivity(13);break;
            case R.id.tv_student_junior_chemistry: startContentActivity(14);break;
            case R.id.tv_student_junior_physics: startContentActivity(15);break;
            case R.id.tv_student_junior_biology: startContentActivity(16);break;
            case R.id.tv_student_junior_politics: startContentActivity(17);break;
            case R.id.tv_student_junior_history: startContentActivity(18);break;
        }
    }

    /**
     * Starts a new content screen on every tap, carrying the code under the key "subjectType". The
     * receiving screen must read that same key as an int. This activity is not finished, so going
     * back returns to the subject grid.
     */
    private void startContentActivity(int type){
        Intent intent = new Intent(this,StudentFeedbackContentActivity.class);
        intent.putExtra("subjectType",type);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        tv_student_medium_english = findViewById(R.id.tv_student_medium_english);
        tv_student_medium_math = findViewById(R.id.tv_student_medium_math);
        tv_student_medium_china = findViewById(R.id.tv_student_medium_china);
        tv_student_medium_chemistry = findViewById(R.id.tv_student_medium_chemistry);
        tv_student_medium_physics = findViewById(R.id.tv_student_medium_physics);
        tv_student_medium_biology = findViewById(R.id.tv_student_medium_biology);
        tv_student_medium_geography = findViewById(R.id.tv_student_medium_geography);
        tv_student_medium_history = findViewById(R.id.tv_student_medium_history);
        tv_student_medium_politics = findViewById(R.id.tv_student_medium_politics);

        // The junior lookups follow the field order, with politics before history, matching their
        // codes 17 and 18 in onClickView.
        tv_student_junior_english = findViewById(R.id.tv_student_junior_english);
        tv_student_junior_math = findViewById(R.id.tv_student_junior_math);
        tv_student_junior_china = findViewById(R.id.tv_student_junior_china);
        tv_student_junior_chemistry = findViewById(R.id.tv_student_junior_chemistry);
        tv_student_junior_physics = findViewById(R.id.tv_student_junior_physics);
        tv_student_junior_biology = findViewById(R.id.tv_student_junior_biology);
        tv_student_junior_politics = findViewById(R.id.tv_student_junior_politics);
        tv_student_junior_history = findViewById(R.id.tv_student_junior_history);
    }
}
