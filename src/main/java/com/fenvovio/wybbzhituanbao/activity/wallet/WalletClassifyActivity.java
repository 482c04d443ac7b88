package com.fenvovio.wybbzhituanbao.activity.wallet;

/**
 * 我的钱包 of the home and the member centre: the wallet, WalletActivity.
 */
public class WalletClassifyActivity extends WalletActivity {
}
