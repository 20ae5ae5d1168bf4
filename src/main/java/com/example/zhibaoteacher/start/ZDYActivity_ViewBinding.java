/*
 * Connects ZDYActivity to its layout. The constructor stores the header, the domain label and the
 * two text inputs in the activity's fields. The domain row and the confirm button are stored as
 * fields and also get a debounced listener that calls onViewClicked. Those two views are kept here
 * so unbind can detach their listeners after clearing the activity's fields.
 */
package com.example.zhibaoteacher.start;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.view.HeadTitle;

public class ZDYActivity_ViewBinding implements Unbinder {
  private ZDYActivity target;

  private View rlChoiceView;

  private View tvSureView;

  public ZDYActivity_ViewBinding(ZDYActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZDYActivity_ViewBinding(final ZDYActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", HeadTitle.class);
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tvChoice, "field 'tvChoice'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // One lookup serves both the field and the listener; castView checks that the view is a
    // RelativeLayout and fails with this description if not.
    view = Utils.findRequiredView(source, R.id.rlChoice, "field 'rlChoice' and method 'onViewClicked'");
    target.rlChoice = Utils.castView(view, R.id.rlChoice, "field 'rlChoice'", RelativeLayout.class);
    rlChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ZDYActivity target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.tvChoice = null;
    target.etTitle = null;
    target.etContent = null;
    target.rlChoice = null;
    target.tvSure = null;

    // Removing the listeners drops their references to the activity, which holds no more views
    // after the lines above.
    rlChoiceView.setOnClickListener(null);
    rlChoiceView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
