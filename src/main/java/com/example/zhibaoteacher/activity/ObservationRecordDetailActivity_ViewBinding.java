/*
 * Wires ObservationRecordDetailActivity's thirteen views into its fields by id, and releases them
 * in unbind. The views are a title bar, a header layout, a rounded head image, several text
 * labels, two list views, a linear layout and the scroll view. Lookups run in declaration order
 * and stop at the first id that is missing or of the wrong type, leaving later fields unset.
 */
package com.example.zhibaoteacher.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.view.HeadTitle;
import com.example.zhibaoteacher.view.ListViewForScrollView;
import com.example.zhibaoteacher.view.RoundedImageView;

public class ObservationRecordDetailActivity_ViewBinding implements Unbinder {
  private ObservationRecordDetailActivity target;

  public ObservationRecordDetailActivity_ViewBinding(ObservationRecordDetailActivity target) {
    // Passes the decor view so the search covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public ObservationRecordDetailActivity_ViewBinding(final ObservationRecordDetailActivity target, View source) {
    this.target = target;

    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", HeadTitle.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvMD = Utils.findRequiredViewAsType(source, R.id.tvMD, "field 'tvMD'", TextView.class);
    target.tvChild = Utils.findRequiredViewAsType(source, R.id.tvChild, "field 'tvChild'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tvPlace, "field 'tvPlace'", TextView.class);
    // Both lists are typed as the project's ListViewForScrollView rather than a plain ListView,
    // and the layout must match.
    target.lvPG = Utils.findRequiredViewAsType(source, R.id.lvPG, "field 'lvPG'", ListViewForScrollView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListViewForScrollView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The ScrollView is bound last, so a failure on any earlier id leaves it null.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ObservationRecordDetailActivity target = this.target;
    // Throws on a second call, because the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views through this binding's
    // work.
    target.headTitle = null;
    target.rl = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvClass = null;
    target.tvMD = null;
    target.tvChild = null;
    target.tvDate = null;
    target.tvPlace = null;
    target.lvPG = null;
    target.lv = null;
    target.ll = null;
    target.sv = null;
  }
}
