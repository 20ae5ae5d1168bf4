/*
 * Finds the eleven views of DpZpActivity's screen by id and stores them in its fields: a title
 * bar, a grid, several text views, an input, a linear layout, image views and a GifImageView from
 * the android-gif-drawable library. unbind sets every one of those fields back to null and makes
 * the binding unusable.
 */
package com.example.zhibaoteacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.view.HeadTitle;
import pl.droidsonroids.gif.GifImageView;

public class DpZpActivity_ViewBinding implements Unbinder {
  private DpZpActivity target;

  public DpZpActivity_ViewBinding(DpZpActivity target) {
    // Convenience form for activities: the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DpZpActivity_ViewBinding(final DpZpActivity target, View source) {
    this.target = target;

    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", HeadTitle.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", GridView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvLY = Utils.findRequiredViewAsType(source, R.id.tvLY, "field 'tvLY'", TextView.class);
    target.llMp3 = Utils.findRequiredViewAsType(source, R.id.llMp3, "field 'llMp3'", LinearLayout.class);
    target.tvMp3Time = Utils.findRequiredViewAsType(source, R.id.tvMp3Time, "field 'tvMp3Time'", TextView.class);
    // Typed as GifImageView, so the layout must declare that class at this id or binding throws.
    target.gifMp3 = Utils.findRequiredViewAsType(source, R.id.gifMp3, "field 'gifMp3'", GifImageView.class);
    target.ivMp3 = Utils.findRequiredViewAsType(source, R.id.ivMp3, "field 'ivMp3'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    DpZpActivity target = this.target;
    // Clearing target before nulling the fields means a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.gvPic = null;
    target.tvNum = null;
    target.etContent = null;
    target.tvLY = null;
    target.llMp3 = null;
    target.tvMp3Time = null;
    target.gifMp3 = null;
    target.ivMp3 = null;
    target.ivDel = null;
    target.ivPlay = null;
  }
}
