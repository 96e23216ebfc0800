/*
 * Static page whose only behaviour is opening one fixed drawable in an image dialog when
 * img_company21 is tapped.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;

public class ChildRaiseScoreActivity extends BaseImplActivity {

    private ImageView img_company21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @Override
    protected void initView() {
        
        img_company21 = findViewById(R.id.img_company21);
        
    }

    @Override
    protected void initListener() {
        // img_company21 is assigned in initView, so that must have run first or this call throws
        // NullPointerException.
        img_company21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows its own drawable resource, not whatever img_company21 currently
                // displays.
                showImgDialog(R.drawable.icon_raise_score2);
            }
        });
    }

    @Override
    protected boolean getInitWechat() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_child_raise_score;
    }
}
