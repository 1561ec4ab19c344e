/*
 * Wires the treatment-card edit screen's views into the activity's fields and sends clicks on
 * three views to its one onClick, then undoes all of it in unbind. The constructor looks up each
 * required view in source and assigns it to the matching target field. It also keeps the three
 * clickable views in private fields, so that unbind can later detach their listeners. One instance
 * serves one target: unbind clears the target's view fields, the listeners and its own reference,
 * so a second call throws.
 */
package com.ralbedor.healthserviceresident.activity.appointment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.widget.ClearEditText;

public class EditTreatmentCardActivity_ViewBinding<T extends EditTreatmentCardActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads a null here as a sign that it already
   * ran.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the same view is also assigned to
   * target.btn_delete.
   */
  private View btnDeleteView;

  private View rltyCardTypeView;

  private View rltySetDefaultView;

  public EditTreatmentCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both so a
    // missing id reports which binding failed. castView then checks that the view is a TextView.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClick'");
    target.btn_delete = finder.castView(view, R.id.btn_delete, "field 'btn_delete'", TextView.class);
    btnDeleteView = view;
    // All three clickable views share target.onClick, which has to tell them apart by the view it
    // receives. The debouncing listener drops a repeat tap that arrives before the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_people_name = finder.findRequiredViewAsType(source, R.id.et_people_name, "field 'et_people_name'", ClearEditText.class);
    target.et_id_card = finder.findRequiredViewAsType(source, R.id.et_id_card, "field 'et_id_card'", ClearEditText.class);
    target.et_mobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", ClearEditText.class);
    target.et_treat_card = finder.findRequiredViewAsType(source, R.id.et_treat_card, "field 'et_treat_card'", ClearEditText.class);
    target.cb_set_default = finder.findRequiredViewAsType(source, R.id.cb_set_default, "field 'cb_set_default'", CheckBox.class);
    target.tv_cardType = finder.findRequiredViewAsType(source, R.id.tv_cardType, "field 'tv_cardType'", TextView.class);
    target.llty_cardNO = finder.findRequiredViewAsType(source, R.id.llty_cardNO, "field 'llty_cardNO'", LinearLayout.class);
    // Bound as a plain View, so no type check or cast is applied.
    target.viewDivider2 = finder.findRequiredView(source, R.id.view_divider2, "field 'viewDivider2'");
    target.tv_hospital_name = finder.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tv_hospital_name'", TextView.class);
    target.tvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // rlty_cardType and rlty_set_default get only a listener and no target field, so the private
    // field is the only reference kept to them.
    view = finder.findRequiredView(source, R.id.rlty_cardType, "method 'onClick'");
    rltyCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlty_set_default, "method 'onClick'");
    rltySetDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.btn_delete = null;
    target.et_people_name = null;
    target.et_id_card = null;
    target.et_mobile = null;
    target.et_treat_card = null;
    target.cb_set_default = null;
    target.tv_cardType = null;
    target.llty_cardNO = null;
    target.viewDivider2 = null;
    target.tv_hospital_name = null;
    target.tvSave = null;

    // The anonymous listeners capture target, so each is removed before its view reference is
    // dropped; nulling the field first would leave no handle to detach it.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    rltyCardTypeView.setOnClickListener(null);
    rltyCardTypeView = null;
    rltySetDefaultView.setOnClickListener(null);
    rltySetDefaultView = null;

    this.target = null;
  }
}
