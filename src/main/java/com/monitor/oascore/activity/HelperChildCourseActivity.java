/*
 * Lists the child courses of one category and opens ChildCourseSubjectActivity for a tapped row.
 * initIntentData reads the category from the "childCourseType" extra. initView builds
 * HelperChildCourse3Adapter with the click callback and switches the header to the junior variant
 * for type 1. The callback forwards both the category and the tapped position.
 * HelperToolChild3Activity starts this activity with type 0 or 1.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.HelperChildCourse3Adapter;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.listener.OnItemSubClick;

public class HelperChildCourseActivity extends BaseImplActivity {

    private TextView textView55;
    private ImageView imageView29;
    private RecyclerView rv_child3_course_list;
    private HelperChildCourse3Adapter helperChildCourse3Adapter;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        // Defaults to 0 when the extra is absent, which leaves the header text and image as the
        // layout defines them.
        type = getIntent().getIntExtra("childCourseType", 0);
    }

    @Override
    protected void initView() {
        textView55 = findViewById(R.id.textView55);
        imageView29 = findViewById(R.id.imageView29);
        rv_child3_course_list = findViewById(R.id.rv_child3_course_list);
        helperChildCourse3Adapter = new HelperChildCourse3Adapter(this,onItemClickCallback);
        rv_child3_course_list.setAdapter(helperChildCourse3Adapter);

        // Only type 1 changes the header; 0 or any other value keeps the layout's own title and
        // picture.
        if (type == 1) {
            textView55.setText("中考各科");
            imageView29.setImageResource(R.drawable.icon_child3_course_junior);
        }
    }

    /**
     * Created as a field initializer when the activity is constructed, so it already exists when
     * initView passes it to the adapter.
     */
    OnItemClickCallback onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int pos) {
            Intent intent = new Intent(HelperChildCourseActivity.this, ChildCourseSubjectActivity.class);
            // type is read when the click happens, so it carries the value initIntentData stored;
            // pos goes out as the subject index.
            intent.putExtra("childCourseItem", type);
            intent.putExtra("childSubjectType", pos);
            startActivity(intent);
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_helper_child_course;
    }
}
