package com.fenvovio.wybbzhituanbao.activity.baoBeiJiaYou;

/**
 * The refuelling app's home: the home screen, activity.HomeActivity.
 */
public class HomeActivity extends com.fenvovio.wybbzhituanbao.activity.HomeActivity {
}
