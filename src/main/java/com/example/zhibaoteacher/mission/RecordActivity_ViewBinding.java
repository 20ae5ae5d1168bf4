/*
 * Connects RecordActivity's bound fields and its click handler to views found under a root view.
 * The constructor looks up each view by id, stores it in the activity, and points clicks on the
 * three checkboxes at the activity's single onClick. unbind reverses this once, clearing the
 * fields and listeners.
 */
package com.example.zhibaoteacher.mission;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.view.HeadTitle;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used there to detect a second call.
   */
  private RecordActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field is cleared.
   */
  private View ivTextView;

  private View ivPicView;

  private View ivVoiceView;

  public RecordActivity_ViewBinding(RecordActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", HeadTitle.class);
    // A missing id makes the lookup throw an error that includes this description.
    view = Utils.findRequiredView(source, R.id.ivText, "field 'ivText' and method 'onClick'");
    target.ivText = Utils.castView(view, R.id.ivText, "field 'ivText'", ImageView.class);
    ivTextView = view;
    // All three listeners call the same target.onClick, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.ivPic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    // A second unbind throws instead of clearing already-null bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.ivText = null;
    target.ivPic = null;
    target.ivVoice = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    ivTextView.setOnClickListener(null);
    ivTextView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
  }
}
