/*
 * Connects AddRecordingNewActivity's annotated fields to views in its layout, and routes taps on
 * tvPlay, ivPlay and tvFinish to onViewClicked through debouncing listeners. The constructor looks
 * up each id in the source view and casts it to the field's type. It keeps the three clickable
 * views so that unbind can detach their listeners. unbind clears every field and listener and may
 * run only once.
 */
package com.example.zhibaoteacher.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.view.HeadTitle;

import pl.droidsonroids.gif.GifImageView;

public class AddRecordingNewActivity_ViewBinding implements Unbinder {
  private AddRecordingNewActivity target;

  private View tvPlayView;

  private View ivPlayView;

  private View tvFinishView;

  public AddRecordingNewActivity_ViewBinding(AddRecordingNewActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set; the
    // activity calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AddRecordingNewActivity_ViewBinding(final AddRecordingNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", HeadTitle.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'timer'", Chronometer.class);
    // The clickable views use findRequiredView and castView as separate steps because the untyped
    // view is also kept and given a listener.
    view = Utils.findRequiredView(source, R.id.tvPlay, "field 'tvPlay' and method 'onViewClicked'");
    target.tvPlay = Utils.castView(view, R.id.tvPlay, "field 'tvPlay'", TextView.class);
    tvPlayView = view;
    // DebouncingOnClickListener drops extra clicks that arrive right after one it has handled,
    // before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.llB = Utils.findRequiredViewAsType(source, R.id.llB, "field 'llB'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddRecordingNewActivity target = this.target;
    // A second unbind fails here, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.timer = null;
    target.tvPlay = null;
    target.ivPlay = null;
    target.tvFinish = null;
    target.tv1 = null;
    target.llB = null;
    target.ll = null;
    target.tvText = null;
    target.gif = null;
    target.ivVoice = null;

    // The listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    tvPlayView.setOnClickListener(null);
    tvPlayView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
