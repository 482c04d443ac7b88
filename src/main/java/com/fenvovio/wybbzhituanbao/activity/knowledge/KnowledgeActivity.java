/*
 * Gives the insurance-knowledge screen its title; PlainActivity supplies the layout, top bar and
 * back.
 */
package com.fenvovio.wybbzhituanbao.activity.knowledge;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 车险知识
 */
public class KnowledgeActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_knowledge;
	}
}
