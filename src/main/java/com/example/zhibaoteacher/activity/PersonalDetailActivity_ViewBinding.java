/*
 * Binds PersonalDetailActivity's title bar and recycler view by id into its fields, which onCreate
 * configures right after binding; unbind nulls both and may be called only once.
 */
package com.example.zhibaoteacher.activity;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.view.HeadTitle;

public class PersonalDetailActivity_ViewBinding implements Unbinder {
  private PersonalDetailActivity target;

  public PersonalDetailActivity_ViewBinding(PersonalDetailActivity target) {
    // Searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDetailActivity_ViewBinding(final PersonalDetailActivity target, View source) {
    this.target = target;

    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", HeadTitle.class);
    // The RecyclerView type comes from AndroidX, so the layout's view must be that class or a
    // subclass.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.recyclerView = null;
  }
}
