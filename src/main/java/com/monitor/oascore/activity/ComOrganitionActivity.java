/*
 * Shows the activity_com_organition layout with no views looked up, no listeners and no data
 * loaded.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;

public class ComOrganitionActivity extends BaseImplActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty: nothing in the layout needs binding or listeners.
     */
    @Override
    protected void initView() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_com_organition;
    }
}
