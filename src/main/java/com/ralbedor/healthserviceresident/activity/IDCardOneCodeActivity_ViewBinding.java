/*
 * Binds and releases the annotated view fields of IDCardOneCodeActivity. The constructor looks up
 * each view by its id in source and assigns it to the matching field. unbind nulls the same fields
 * and drops the target, so it may be called only once per binding.
 */
package com.ralbedor.healthserviceresident.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class IDCardOneCodeActivity_ViewBinding<T extends IDCardOneCodeActivity> implements Unbinder {
  protected T target;

  public IDCardOneCodeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvIdcardName = finder.findRequiredViewAsType(source, R.id.tv_idcard_name, "field 'tvIdcardName'", TextView.class);
    target.tvIdcardSex = finder.findRequiredViewAsType(source, R.id.tv_idcard_sex, "field 'tvIdcardSex'", TextView.class);
    target.tvQrcodeText = finder.findRequiredViewAsType(source, R.id.tv_qrcode_text, "field 'tvQrcodeText'", TextView.class);
    target.tvIdcardSource = finder.findRequiredViewAsType(source, R.id.tv_idcard_source, "field 'tvIdcardSource'", TextView.class);
    target.ivQRcode = finder.findRequiredViewAsType(source, R.id.iv_QRcode, "field 'ivQRcode'", ImageView.class);
    target.llLinearBG = finder.findRequiredViewAsType(source, R.id.ll_linearBG, "field 'llLinearBG'", LinearLayout.class);
    target.llLinearBG1 = finder.findRequiredViewAsType(source, R.id.ll_linearBG1, "field 'llLinearBG1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvIdcardName = null;
    target.tvIdcardSex = null;
    target.tvQrcodeText = null;
    target.tvIdcardSource = null;
    target.ivQRcode = null;
    target.llLinearBG = null;
    target.llLinearBG1 = null;

    // Dropping the target reference marks this binding as cleared.
    this.target = null;
  }
}
