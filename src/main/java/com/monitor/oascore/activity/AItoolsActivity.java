/*
 * Serves as a menu screen of five image tiles, each opening a different activity when tapped.
 * initView binds the tiles from the layout returned by getLayout, and initListener attaches one
 * click handler per tile that builds an explicit Intent and starts the target screen. The tiles
 * are shared fields, so the handlers can only be attached after the views are bound.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;

public class AItoolsActivity extends BaseImplActivity {

    private ImageView imageView80;
    private ImageView imageView81;
    private ImageView imageView82;
    private ImageView imageView83;
    private ImageView imageView86;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {
        // Each handler starts the new activity on top of this one without finishing it, so
        // pressing back returns to this menu.
        imageView80.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AItoolsActivity.this, ChildServerAdvantageActivity.class);
                startActivity(intent);
            }
        });

        imageView81.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AItoolsActivity.this, ChildServerHistoryTestActivity.class);
                startActivity(intent);
            }
        });

        imageView82.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AItoolsActivity.this, TeamGridManagerActivity.class);
                // Only this tile passes an extra: listType is set to 0 for the team grid screen,
                // which none of the other four launches provide.
                intent.putExtra("listType", 0);
                startActivity(intent);
            }
        });

        imageView83.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AItoolsActivity.this, ChildServerAIActivity.class);
                startActivity(intent);
            }
        });
        imageView86.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AItoolsActivity.this, BeforExamLiveActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        // Binds the five tiles that initListener uses; an id missing from activity_aitools would
        // leave a field null and make initListener throw.
        imageView80 = findViewById(R.id.imageView80);
        imageView81 = findViewById(R.id.imageView81);
        imageView82 = findViewById(R.id.imageView82);
        imageView83 = findViewById(R.id.imageView83);
        imageView86 = findViewById(R.id.imageView86);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_aitools;
    }
}
