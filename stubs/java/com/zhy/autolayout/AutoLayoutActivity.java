// Stand-in for AutoLayout by zhy (not served here): only the members this app calls.
// The library only rescales layouts to the design size; here it is a plain AppCompatActivity.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
