/*
 * Connects a BookPZActivity to its layout. The constructor finds the title bar and two text inputs
 * by id and stores them in the activity's fields, and unbind clears those fields again. Binding
 * must happen after the content view is set, because a lookup throws when its id is missing.
 */
package com.example.zhibaoteacher.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.view.HeadTitle;

public class BookPZActivity_ViewBinding implements Unbinder {
  private BookPZActivity target;

  public BookPZActivity_ViewBinding(BookPZActivity target) {
    // Uses the window's decor view, so the whole content tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BookPZActivity_ViewBinding(final BookPZActivity target, View source) {
    this.target = target;

    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", HeadTitle.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    BookPZActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.etTitle = null;
    target.etContent = null;
  }
}
