/*
 * Makes every child of cst_company, except the two with excluded ids, open in a dialog the
 * drawable it is showing when tapped.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;

public class ChildServerTeachersActivity extends BaseImplActivity {

    private ConstraintLayout cst_company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        cst_company = findViewById(R.id.cst_company);

        int childCount = cst_company.getChildCount();
        for (int i = 0; i < childCount; i++) {
            int id = cst_company.getChildAt(i).getId();
            // Every child not excluded here is cast to ImageView, so adding any other view type to
            // cst_company without adding its id to this check throws ClassCastException.
            if (id != R.id.imageView39 && id != R.id.imageView47) {
                ImageView img = (ImageView) cst_company.getChildAt(i);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the drawable at click time, so the dialog shows whatever the view
                        // displays at that moment.
                        showImgDialog(img.getDrawable());
                    }
                });
            }
        }
    }

    @Override
    protected boolean getInitWechat() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_child_server_teachers;
    }
}
