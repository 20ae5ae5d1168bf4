/*
 * Attaches CollectionDetailsActivity's title bar and its two grids to the activity's fields by
 * view id, and detaches them in unbind. Each lookup throws, naming the field, when the id is
 * absent from the tree or the view has another type.
 */
package com.example.zhibaoteacher.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.view.GridViewForScrollView;
import com.example.zhibaoteacher.view.HeadTitle;

public class CollectionDetailsActivity_ViewBinding implements Unbinder {
  private CollectionDetailsActivity target;

  public CollectionDetailsActivity_ViewBinding(CollectionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionDetailsActivity_ViewBinding(final CollectionDetailsActivity target, View source) {
    this.target = target;

    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", HeadTitle.class);
    target.gvHad = Utils.findRequiredViewAsType(source, R.id.gvHad, "field 'gvHad'", GridViewForScrollView.class);
    target.gvNot = Utils.findRequiredViewAsType(source, R.id.gvNot, "field 'gvNot'", GridViewForScrollView.class);
  }

  @Override
  public void unbind() {
    CollectionDetailsActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this binding single-use.
    this.target = null;

    target.headTitle = null;
    target.gvHad = null;
    target.gvNot = null;
  }
}
