/*
 * Gives the message-center screen its title; PlainActivity supplies the layout, top bar and back.
 */
package com.fenvovio.wybbzhituanbao.activity.message;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 消息中心
 */
public class MessageCenterActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_message_center;
	}
}
