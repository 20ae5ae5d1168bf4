/*
 * Connects AssessmentDetailActivity's layout to its fields and routes seven clickable views, two
 * TextViews and five RelativeLayout rows plus tvZdy, to the activity's single onViewClicked
 * method. The constructor looks up each view by id; for clickable ones it keeps its own reference
 * and installs a debounced listener. unbind nulls all activity fields, then detaches those
 * listeners and drops the references. A binding serves one activity and can be unbound once.
 */
package com.example.zhibaoteacher.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.view.GridViewForScrollView;
import com.example.zhibaoteacher.view.HeadTitle;
import com.example.zhibaoteacher.view.ListViewForScrollView;

public class AssessmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null afterwards marks the binding as spent.
   */
  private AssessmentDetailActivity target;

  /**
   * Views whose listeners this binding installed, kept so unbind can remove them even after the
   * activity's fields are nulled.
   */
  private View tvAddView;

  private View rlHealthyView;

  private View rlLanguageView;

  private View rlSociologyView;

  private View rlScienceView;

  private View rlArtView;

  private View tvZdyView;

  public AssessmentDetailActivity_ViewBinding(AssessmentDetailActivity target) {
    // Searches the whole window from its decor view, which requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  public AssessmentDetailActivity_ViewBinding(final AssessmentDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: found once, cast for the field, then given a listener.
    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", HeadTitle.class);
    // Five repeated groups follow, each two text views, an image view and a list; all of them must
    // exist in the layout.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tvNum1, "field 'tvNum1'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.lvHealthy = Utils.findRequiredViewAsType(source, R.id.lvHealthy, "field 'lvHealthy'", ListViewForScrollView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tvNum2, "field 'tvNum2'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.lvLanguage = Utils.findRequiredViewAsType(source, R.id.lvLanguage, "field 'lvLanguage'", ListViewForScrollView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tvNum3, "field 'tvNum3'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.lvSociology = Utils.findRequiredViewAsType(source, R.id.lvSociology, "field 'lvSociology'", ListViewForScrollView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tvNum4, "field 'tvNum4'", TextView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.lvScience = Utils.findRequiredViewAsType(source, R.id.lvScience, "field 'lvScience'", ListViewForScrollView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tvNum5 = Utils.findRequiredViewAsType(source, R.id.tvNum5, "field 'tvNum5'", TextView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.lvArt = Utils.findRequiredViewAsType(source, R.id.lvArt, "field 'lvArt'", ListViewForScrollView.class);
    target.tvDB = Utils.findRequiredViewAsType(source, R.id.tvDB, "field 'tvDB'", TextView.class);
    // Typed as the project's GridViewForScrollView, so a plain GridView at this id fails the cast.
    target.lvStudents = Utils.findRequiredViewAsType(source, R.id.lvStudents, "field 'lvStudents'", GridViewForScrollView.class);
    // Field tvCover maps to the id tv_cover; renaming either side breaks the lookup.
    target.tvCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'tvCover'", TextView.class);
    // findRequiredView plus castView splits lookup from the type check, so the same View can also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive before the main thread has
    // finished handling the current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven views call the same method with the clicked view, so the activity must tell
        // them apart from the view it receives.
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as tvAdd: each row is kept as a RelativeLayout field and as a view reference
    // for later cleanup.
    view = Utils.findRequiredView(source, R.id.rlHealthy, "field 'rlHealthy' and method 'onViewClicked'");
    target.rlHealthy = Utils.castView(view, R.id.rlHealthy, "field 'rlHealthy'", RelativeLayout.class);
    rlHealthyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLanguage, "field 'rlLanguage' and method 'onViewClicked'");
    target.rlLanguage = Utils.castView(view, R.id.rlLanguage, "field 'rlLanguage'", RelativeLayout.class);
    rlLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSociology, "field 'rlSociology' and method 'onViewClicked'");
    target.rlSociology = Utils.castView(view, R.id.rlSociology, "field 'rlSociology'", RelativeLayout.class);
    rlSociologyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlScience, "field 'rlScience' and method 'onViewClicked'");
    target.rlScience = Utils.castView(view, R.id.rlScience, "field 'rlScience'", RelativeLayout.class);
    rlScienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlArt, "field 'rlArt' and method 'onViewClicked'");
    target.rlArt = Utils.castView(view, R.id.rlArt, "field 'rlArt'", RelativeLayout.class);
    rlArtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last clickable view; if any earlier lookup throws, later listeners are never installed.
    view = Utils.findRequiredView(source, R.id.tvZdy, "field 'tvZdy' and method 'onViewClicked'");
    // tvZdy is bound as a TextView, so its layout view must be a TextView or subclass.
    target.tvZdy = Utils.castView(view, R.id.tvZdy, "field 'tvZdy'", TextView.class);
    tvZdyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AssessmentDetailActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first; the binding's own view references still allow listener
    // removal below.
    target.headTitle = null;
    target.tv1 = null;
    target.tvNum1 = null;
    target.iv1 = null;
    target.lvHealthy = null;
    target.tv2 = null;
    target.tvNum2 = null;
    target.iv2 = null;
    target.lvLanguage = null;
    target.tv3 = null;
    target.tvNum3 = null;
    target.iv3 = null;
    target.lvSociology = null;
    target.tv4 = null;
    target.tvNum4 = null;
    target.iv4 = null;
    target.lvScience = null;
    target.tv5 = null;
    target.tvNum5 = null;
    target.iv5 = null;
    target.lvArt = null;
    target.tvDB = null;
    target.lvStudents = null;
    target.tvCover = null;
    target.tvAdd = null;
    target.rlHealthy = null;
    target.rlLanguage = null;
    target.rlSociology = null;
    target.rlScience = null;
    target.rlArt = null;
    target.tvZdy = null;

    // Removing each listener stops a later click from calling onViewClicked on an activity whose
    // fields are null.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    rlHealthyView.setOnClickListener(null);
    rlHealthyView = null;
    rlLanguageView.setOnClickListener(null);
    rlLanguageView = null;
    rlSociologyView.setOnClickListener(null);
    rlSociologyView = null;
    rlScienceView.setOnClickListener(null);
    rlScienceView = null;
    rlArtView.setOnClickListener(null);
    rlArtView = null;
    // After this, the binding holds no views and no longer references the activity.
    tvZdyView.setOnClickListener(null);
    tvZdyView = null;
  }
}
