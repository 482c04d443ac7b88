package com.fenvovio.wybbzhituanbao.activity.yewuyuan;

import com.fenvovio.wybbzhituanbao.activity.HomeActivity;

/**
 * The salesman app's home: the home screen, activity.HomeActivity.
 */
public class MainActivity extends HomeActivity {
}
