/*
 * Connects a ChoiceAssessmentActivity to its layout. The constructor looks up the header, the list
 * and the add text by id and stores them in the activity's fields. unbind clears those fields so
 * the activity no longer holds the views.
 */
package com.example.zhibaoteacher.start;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.view.HeadTitle;

public class ChoiceAssessmentActivity_ViewBinding implements Unbinder {
  private ChoiceAssessmentActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public ChoiceAssessmentActivity_ViewBinding(ChoiceAssessmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceAssessmentActivity_ViewBinding(final ChoiceAssessmentActivity target, View source) {
    this.target = target;

    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", HeadTitle.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoiceAssessmentActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.lv = null;
    target.tvAdd = null;
  }
}
