/*
 * Shows two feedback images. Tapping either one opens the save dialog for its drawable, under a
 * matching name, but only once both storage read and write permissions are granted.
 * checkFilePermission returns true only when both are already held. Otherwise it shows a toast if
 * the system says a rationale is due, or requests the permissions, and in both cases the tap ends
 * there. The user therefore taps again after granting.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;

/**
 * 家长反馈
 */
public class ParentsFeedbackActivity extends BaseImplActivity {
    private ImageView img_company19;
    private ImageView img_company20;
    // 需要的访问文件的权限
    private String[] file_permission = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {
        img_company19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFilePermission()) showSaveImgDialog("icon_parents_feedback1", R.drawable.icon_parents_feedback1);
            }
        });

        img_company20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFilePermission()) showSaveImgDialog("icon_parents_feedback2", R.drawable.icon_parents_feedback2);
            }
        });
    }

    @Override
    protected void initView() {
        img_company19 = findViewById(R.id.img_company19);
        img_company20 = findViewById(R.id.img_company20);
    }

    /**
     * 检查文件权限
     */
    public boolean checkFilePermission(){
        // The rationale check uses only the write permission, while hasPermissions checks both.
        if(!hasPermissions(file_permission)){
            if(ActivityCompat.shouldShowRequestPermissionRationale(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                showToast("请授予应用存储权限,否则无法进行文件下载",Gravity.CENTER);
                return false;
            }else{
                // The user's answer comes back through onRequestPermissionsResult with request
                // code 1210.
                ActivityCompat.requestPermissions(ParentsFeedbackActivity.this,file_permission,1210);
                return false;
            }
        }else{
            return true;
        }
    }

    @Override
    protected boolean getInitWechat() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_parents_feedback;
    }
}
