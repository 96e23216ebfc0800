/*
 * Plain AppCompatActivity, outside the BaseImplActivity hooks, whose onCreate only sets
 * activity_free_course as its content view.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.monitor.oascore.R;

public class FreeCourseActivity extends AppCompatActivity {


    private WebView web_agreement_helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_course);
    }

}
