/*
 * Binds the edit screen's title bar, place and time inputs and children label to
 * CreateObservationRecordActivity's fields, which its onCreate then fills from the intent; unbind
 * clears the same four fields.
 */
package com.example.zhibaoteacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.view.HeadTitle;

public class CreateObservationRecordActivity_ViewBinding implements Unbinder {
  private CreateObservationRecordActivity target;

  public CreateObservationRecordActivity_ViewBinding(CreateObservationRecordActivity target) {
    // Searches from the decor view, so this works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CreateObservationRecordActivity_ViewBinding(final CreateObservationRecordActivity target, View source) {
    this.target = target;

    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", HeadTitle.class);
    target.etPlace = Utils.findRequiredViewAsType(source, R.id.etPlace, "field 'etPlace'", EditText.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.etTime, "field 'etTime'", EditText.class);
    // tvChild is a plain TextView: the children list is shown, not typed.
    target.tvChild = Utils.findRequiredViewAsType(source, R.id.tvChild, "field 'tvChild'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateObservationRecordActivity target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.etPlace = null;
    target.etTime = null;
    target.tvChild = null;
  }
}
