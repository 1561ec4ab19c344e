/*
 * Assigns each view field of a FamilyDoctorSigningActivity from its layout and clears them again
 * in unbind. Every lookup is required and typed, so a missing id or a view of the wrong class
 * fails during binding. No listeners are attached here, because the activity sets its own click
 * handlers in onCreate, so unbind only has fields to clear.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class FamilyDoctorSigningActivity_ViewBinding<T extends FamilyDoctorSigningActivity> implements Unbinder {
  protected T target;

  /**
   * The string arguments only name the field in the error raised when a view can't be found or has
   * the wrong type.
   */
  public FamilyDoctorSigningActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvFamilyDoctor = finder.findRequiredViewAsType(source, R.id.tv_family_doctor, "field 'tvFamilyDoctor'", TextView.class);
    target.tvFamily = finder.findRequiredViewAsType(source, R.id.tv_family, "field 'tvFamily'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.lvSignservice = finder.findRequiredViewAsType(source, R.id.lv_signservice, "field 'lvSignservice'", ListView.class);
    target.btnCancelSign = finder.findRequiredViewAsType(source, R.id.btn_cancel_sign, "field 'btnCancelSign'", TextView.class);
    target.activityFamilyDoctorSigning = finder.findRequiredViewAsType(source, R.id.activity_family_doctor_signing, "field 'activityFamilyDoctorSigning'", LinearLayout.class);
    target.tvSignDate = finder.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
    target.tvLookSign = finder.findRequiredViewAsType(source, R.id.tv_look_sign, "field 'tvLookSign'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.tvFamilyDoctor = null;
    target.tvFamily = null;
    target.tvDate = null;
    target.tvState = null;
    target.lvSignservice = null;
    target.btnCancelSign = null;
    target.activityFamilyDoctorSigning = null;
    target.tvSignDate = null;
    target.tvLookSign = null;

    this.target = null;
  }
}
