/*
 * Static page where tapping either of two images opens a fixed drawable in an image dialog.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;

public class ChildServerHistoryTestActivity extends BaseImplActivity {

    private ImageView img_company6, img_company7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        img_company6 = findViewById(R.id.img_company6);
        img_company7 = findViewById(R.id.img_company7);
    }

    @Override
    protected void initListener() {
        // Both views are found in initView, so that must have run before these listeners are
        // attached.
        img_company6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each dialog shows its own drawable resource, not the image the tapped view
                // currently displays.
                showImgDialog(R.drawable.icon_history_test_bg2);
            }
        });

        img_company7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImgDialog(R.drawable.icon_history_test_bg3);
            }
        });
    }

    @Override
    protected boolean getInitWechat() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_child_server_history_test;
    }
}
