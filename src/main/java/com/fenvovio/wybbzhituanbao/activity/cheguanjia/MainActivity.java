package com.fenvovio.wybbzhituanbao.activity.cheguanjia;

import com.fenvovio.wybbzhituanbao.activity.HomeActivity;

/**
 * This flavour's home: the home screen, activity.HomeActivity.
 */
public class MainActivity extends HomeActivity {
}
