/*
 * Shows a screen of eight images and opens an image dialog with a matching drawable when one of
 * them is tapped. initView looks up the eight ImageView fields, and initListener then attaches one
 * click listener to each. initListener therefore relies on initView having run first, since the
 * fields stay null until then. Tapping the Nth image, in field order img_company11 to
 * img_company18, passes icon_regular_learn_person N to showImgDialog.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;

public class RegularLearnPersonActivity extends BaseImplActivity {

    /**
     * Filled by initView and read by initListener. Each field is tied to one drawable by its
     * listener, so adding an image takes a field, a lookup and a listener.
     */
    private ImageView img_company11,img_company12,img_company13,img_company14,img_company15,img_company16,img_company17,img_company18;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {
        // The mapping is positional: img_company11 opens drawable 1 and img_company12 opens
        // drawable 2, up to img_company18 with drawable 8. Changing one pairing leaves the others
        // untouched.
        img_company11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImgDialog(R.drawable.icon_regular_learn_person1);
            }
        });

        img_company12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImgDialog(R.drawable.icon_regular_learn_person2);
            }
        });
        img_company13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImgDialog(R.drawable.icon_regular_learn_person3);
            }
        });
        img_company14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImgDialog(R.drawable.icon_regular_learn_person4);
            }
        });
        img_company15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImgDialog(R.drawable.icon_regular_learn_person5);
            }
        });
        img_company16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImgDialog(R.drawable.icon_regular_learn_person6);
            }
        });
        img_company17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImgDialog(R.drawable.icon_regular_learn_person7);
            }
        });
        img_company18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImgDialog(R.drawable.icon_regular_learn_person8);
            }
        });
    }

    @Override
    protected void initView() {
        img_company11 = findViewById(R.id.img_company11);
        img_company12 = findViewById(R.id.img_company12);
        img_company13 = findViewById(R.id.img_company13);
        img_company14 = findViewById(R.id.img_company14);
        img_company15 = findViewById(R.id.img_company15);
        img_company16 = findViewById(R.id.img_company16);
        img_company17 = findViewById(R.id.img_company17);
        img_company18 = findViewById(R.id.img_company18);
    }

    //<editor-fold desc="重写基类的方法">

    @Override
    protected boolean getInitWechat() {
        // Answers the base class's getInitWechat hook with true.
        return true;
    }

    @Override
    public int getLayout() {
        // This layout must contain all eight img_company ids, or findViewById returns null and
        // setting the listener throws.
        return R.layout.activity_regular_learn_person;
    }
    //</editor-fold>
}
