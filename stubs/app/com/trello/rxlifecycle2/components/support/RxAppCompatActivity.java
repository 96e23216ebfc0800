// Stand-in for com.trello.rxlifecycle2:rxlifecycle-components 2.2.2 RxAppCompatActivity, whose served build extends
// the old support library; this one extends androidx AppCompatActivity.
package com.trello.rxlifecycle2.components.support;

import androidx.appcompat.app.AppCompatActivity;

public abstract class RxAppCompatActivity extends AppCompatActivity {
}
