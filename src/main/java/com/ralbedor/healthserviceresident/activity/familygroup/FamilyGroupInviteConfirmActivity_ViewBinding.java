/*
 * Sets only the toolbar title field of FamilyGroupInviteConfirmActivity from the layout and nulls
 * it again on unbind; a missing title view makes binding throw.
 */
package com.ralbedor.healthserviceresident.activity.familygroup;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class FamilyGroupInviteConfirmActivity_ViewBinding<T extends FamilyGroupInviteConfirmActivity> implements Unbinder {
  protected T target;

  public FamilyGroupInviteConfirmActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already undone, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;

    this.target = null;
  }
}
