package com.fenvovio.wybbzhituanbao;

import com.fenvovio.wybbzhituanbao.activity.HomeActivity;

/**
 * The push default: the home screen, activity.HomeActivity.
 */
public class MainActivity extends HomeActivity {
}
