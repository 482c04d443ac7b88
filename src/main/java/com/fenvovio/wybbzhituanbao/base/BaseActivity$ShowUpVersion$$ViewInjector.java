/*
 * Binds the three views of the update dialog to the fields of the same names. inject finds each id
 * in source through the finder and casts the view to the field's type; reset sets all three fields
 * back to null.
 */
package com.fenvovio.wybbzhituanbao.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.view.ProgressButton;

public class BaseActivity$ShowUpVersion$$ViewInjector<T extends BaseActivity.ShowUpVersion> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout without any one of these ids fails here instead of
   * leaving a null field; the quoted text names the field in that error.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bbjy_up_version_str, "field 'bbjy_up_version_str'");
    target.bbjy_up_version_str = finder.castView(view, R.id.bbjy_up_version_str, "field 'bbjy_up_version_str'");
    view = finder.findRequiredView(source, R.id.bbjy_up_version_bt, "field 'bbjy_up_version_bt'");
    target.bbjy_up_version_bt = finder.castView(view, R.id.bbjy_up_version_bt, "field 'bbjy_up_version_bt'");
    view = finder.findRequiredView(source, R.id.bbjy_up_version_ll, "field 'bbjy_up_version_ll'");
    target.bbjy_up_version_ll = finder.castView(view, R.id.bbjy_up_version_ll, "field 'bbjy_up_version_ll'");
  }

  @Override public void reset(T target) {
    target.bbjy_up_version_str = null;
    target.bbjy_up_version_bt = null;
    target.bbjy_up_version_ll = null;
  }
}
