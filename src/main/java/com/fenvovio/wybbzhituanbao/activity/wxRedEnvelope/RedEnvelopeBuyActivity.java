package com.fenvovio.wybbzhituanbao.activity.wxRedEnvelope;

/**
 * 领红包 (汽车红包) of the home: the red-envelope list, RedEnvelopeListActivity.
 */
public class RedEnvelopeBuyActivity extends RedEnvelopeListActivity {
}
