/*
 * The constructor looks up the four bound views of FamilyGroupInfoActivity by id and stores them
 * in the activity's fields, and unbind nulls them again. The target is kept so unbind can clear
 * the same fields. It is nulled last, so a second unbind throws.
 */
package com.ralbedor.healthserviceresident.activity.familygroup;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bakerj.infinitecards.InfiniteCardView;
import com.cq.mandala.healthserviceresident.R;

// Generated code from Butter Knife. Do not modify!
public class FamilyGroupInfoActivity_ViewBinding<T extends FamilyGroupInfoActivity> implements Unbinder {
  protected T target;

  public FamilyGroupInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvCreate = finder.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", ImageView.class);
    // R.id.view goes to mCardView while R.id.id_view goes to the plain `view` field that receives
    // the fling touches.
    target.mCardView = finder.findRequiredViewAsType(source, R.id.view, "field 'mCardView'", InfiniteCardView.class);
    // No type is requested here because the field is a plain View.
    target.view = finder.findRequiredView(source, R.id.id_view, "field 'view'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.tvCreate = null;
    target.mCardView = null;
    target.view = null;

    this.target = null;
  }
}
