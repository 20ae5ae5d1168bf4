/*
 * Connects the views of a children's assessment screen to the fields of a
 * ChildrenAssessInfoMainActivity and sends their clicks to that activity, using ButterKnife's
 * helper calls. The constructor looks up each view by resource ID under one root view and stores
 * it in the matching activity field. For the clickable views it also keeps its own reference and
 * installs a debouncing listener that calls the activity's single onViewClicked method. unbind
 * reverses both steps once: it nulls every activity field, then detaches and forgets every
 * listener.
 */
package com.example.zhibaoteacher.start;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.view.HeadTitle;
import com.example.zhibaoteacher.view.ListViewForScrollView;
import com.example.zhibaoteacher.view.RadarView;
import com.example.zhibaoteacher.view.RoundedImageView;

/**
 * Holds the link between one activity instance and its views for one bind/unbind cycle; an
 * instance cannot be rebound after unbind.
 */
public class ChildrenAssessInfoMainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind also uses it as the flag that tells a first
     * call from a repeated one.
     */
    private ChildrenAssessInfoMainActivity target;

    /**
     * These 21 fields keep the clickable views so unbind can remove their listeners even after the
     * activity's own fields have been nulled.
     */
    private View tvNum1ClickView;
    private View tvNum2ClickView;
    private View tvNum3ClickView;
    private View tvNum4ClickView;
    private View tvNum5ClickView;
    private View tvAdd1ClickView;
    private View tvAdd2ClickView;
    private View tvAdd3ClickView;
    private View tvAdd4ClickView;
    private View tvAdd5ClickView;
    private View tvChoiceClickView;
    private View rlChoiceClickView;
    private View tvSureZJClickView;
    private View tvDelClickView;
    private View t1ClickView;
    private View ivTipsClickView;
    private View iv1ClickView;
    private View iv2ClickView;
    private View iv3ClickView;
    private View iv4ClickView;
    private View iv5ClickView;

    /**
     * Searches from the window's decor view, so the activity must already have inflated its
     * layout, typically through setContentView, or every required lookup below fails.
     */
    public ChildrenAssessInfoMainActivity_ViewBinding(ChildrenAssessInfoMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it and calls it on every
     * click. source is the root under which every ID is searched; any view outside it is treated
     * as missing.
     */
    public ChildrenAssessInfoMainActivity_ViewBinding(final ChildrenAssessInfoMainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the ID is absent under source
        // or the view is not the requested class, and the quoted field description goes into that
        // message. The activity therefore never starts with a null field here.
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", HeadTitle.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
        target.lvArt = Utils.findRequiredViewAsType(source, R.id.lvArt, "field 'lvArt'", ListViewForScrollView.class);
        target.lvHealthy = Utils.findRequiredViewAsType(source, R.id.lvHealthy, "field 'lvHealthy'", ListViewForScrollView.class);
        target.lvLanguage = Utils.findRequiredViewAsType(source, R.id.lvLanguage, "field 'lvLanguage'", ListViewForScrollView.class);
        target.lvScience = Utils.findRequiredViewAsType(source, R.id.lvScience, "field 'lvScience'", ListViewForScrollView.class);
        target.lvSociology = Utils.findRequiredViewAsType(source, R.id.lvSociology, "field 'lvSociology'", ListViewForScrollView.class);
        // The declared class must match the layout element: if this ID were bound to a plain View
        // in the layout, the cast check would fail at bind time rather than at first use.
        target.radarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'radarView'", RadarView.class);
        target.rlArt = Utils.findRequiredViewAsType(source, R.id.rlArt, "field 'rlArt'", RelativeLayout.class);
        target.rlHealthy = Utils.findRequiredViewAsType(source, R.id.rlHealthy, "field 'rlHealthy'", RelativeLayout.class);
        target.rlLanguage = Utils.findRequiredViewAsType(source, R.id.rlLanguage, "field 'rlLanguage'", RelativeLayout.class);
        target.rlScience = Utils.findRequiredViewAsType(source, R.id.rlScience, "field 'rlScience'", RelativeLayout.class);
        target.rlSociology = Utils.findRequiredViewAsType(source, R.id.rlSociology, "field 'rlSociology'", RelativeLayout.class);
        // tv1 to tv5 are bound only as fields and get no listener, unlike tvNum1 to tvNum5 further
        // down.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        // Reused scratch variable: each clickable view is looked up once, then cast, stored and
        // given a listener through this same reference.
        View view;
        // Lookup is split from the cast so the untyped view can be kept for listener removal; the
        // message names both the field and the method so a missing ID says which binding failed.
        view = Utils.findRequiredView(source, R.id.tvNum1, "field 'tvNum1' and method 'onViewClicked'");
        // castView performs the type check here; a TextView subclass still passes, while any other
        // widget under this ID throws.
        target.tvNum1 = Utils.castView(view, R.id.tvNum1, "field 'tvNum1'", TextView.class);
        // Kept separately because unbind nulls target.tvNum1 before it removes listeners and would
        // otherwise have no reference left to this view.
        tvNum1ClickView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread pass. A fast double tap on any of these views therefore reaches
        // onViewClicked once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every one of the 21 listeners calls this same method and passes the clicked
                // view, so the activity has to tell the sources apart from that argument.
                target.onViewClicked(v);
            }
        });
        // Same pattern as tvNum1: required lookup, TextView cast, saved reference, debounced
        // forward to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tvNum2, "field 'tvNum2' and method 'onViewClicked'");
        target.tvNum2 = Utils.castView(view, R.id.tvNum2, "field 'tvNum2'", TextView.class);
        tvNum2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNum3, "field 'tvNum3' and method 'onViewClicked'");
        target.tvNum3 = Utils.castView(view, R.id.tvNum3, "field 'tvNum3'", TextView.class);
        tvNum3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNum4, "field 'tvNum4' and method 'onViewClicked'");
        target.tvNum4 = Utils.castView(view, R.id.tvNum4, "field 'tvNum4'", TextView.class);
        tvNum4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNum5, "field 'tvNum5' and method 'onViewClicked'");
        target.tvNum5 = Utils.castView(view, R.id.tvNum5, "field 'tvNum5'", TextView.class);
        tvNum5ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvAdd1 to tvAdd5 repeat the tvNum pattern with their own IDs and saved references, and
        // share the same click handler.
        view = Utils.findRequiredView(source, R.id.tvAdd1, "field 'tvAdd1' and method 'onViewClicked'");
        target.tvAdd1 = Utils.castView(view, R.id.tvAdd1, "field 'tvAdd1'", TextView.class);
        tvAdd1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdd2, "field 'tvAdd2' and method 'onViewClicked'");
        target.tvAdd2 = Utils.castView(view, R.id.tvAdd2, "field 'tvAdd2'", TextView.class);
        tvAdd2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdd3, "field 'tvAdd3' and method 'onViewClicked'");
        target.tvAdd3 = Utils.castView(view, R.id.tvAdd3, "field 'tvAdd3'", TextView.class);
        tvAdd3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdd4, "field 'tvAdd4' and method 'onViewClicked'");
        target.tvAdd4 = Utils.castView(view, R.id.tvAdd4, "field 'tvAdd4'", TextView.class);
        tvAdd4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdd5, "field 'tvAdd5' and method 'onViewClicked'");
        target.tvAdd5 = Utils.castView(view, R.id.tvAdd5, "field 'tvAdd5'", TextView.class);
        tvAdd5ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvZP1 to tvZP5 are display-only here; no click handling is attached to them.
        target.tvZP1 = Utils.findRequiredViewAsType(source, R.id.tvZP1, "field 'tvZP1'", TextView.class);
        target.tvZP2 = Utils.findRequiredViewAsType(source, R.id.tvZP2, "field 'tvZP2'", TextView.class);
        target.tvZP3 = Utils.findRequiredViewAsType(source, R.id.tvZP3, "field 'tvZP3'", TextView.class);
        target.tvZP4 = Utils.findRequiredViewAsType(source, R.id.tvZP4, "field 'tvZP4'", TextView.class);
        target.tvZP5 = Utils.findRequiredViewAsType(source, R.id.tvZP5, "field 'tvZP5'", TextView.class);
        // The resource ID uses an underscore name while the field is camel case; the message names
        // the field, so a missing tv_cover is reported as field 'tvCover'.
        target.tvCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'tvCover'", TextView.class);
        // tvChoice and the rlChoice container below both forward clicks, so a tap on either one
        // reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.tvChoice, "field 'tvChoice' and method 'onViewClicked'");
        target.tvChoice = Utils.castView(view, R.id.tvChoice, "field 'tvChoice'", TextView.class);
        tvChoiceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlChoice, "field 'rlChoice' and method 'onViewClicked'");
        // The cast requires a LinearLayout, so the layout element behind rlChoice must stay a
        // LinearLayout or a subclass even though the field name starts with rl.
        target.rlChoice = Utils.castView(view, R.id.rlChoice, "field 'rlChoice'", LinearLayout.class);
        rlChoiceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvXTZJ = Utils.findRequiredViewAsType(source, R.id.tvXTZJ, "field 'tvXTZJ'", TextView.class);
        // etZJ is the only EditText bound here, and it has no listener attached; any text watching
        // is left to the activity.
        target.etZJ = Utils.findRequiredViewAsType(source, R.id.etZJ, "field 'etZJ'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        // tvSureZJ sits between the plain fields tvNum and rlB; its saved reference is what lets
        // unbind detach its listener.
        view = Utils.findRequiredView(source, R.id.tvSureZJ, "field 'tvSureZJ' and method 'onViewClicked'");
        target.tvSureZJ = Utils.castView(view, R.id.tvSureZJ, "field 'tvSureZJ'", TextView.class);
        tvSureZJClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlB and rlZP are plain RelativeLayout fields; only the views with a saved ClickView
        // reference get listeners.
        target.rlB = Utils.findRequiredViewAsType(source, R.id.rlB, "field 'rlB'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvDel, "field 'tvDel' and method 'onViewClicked'");
        target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
        tvDelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlZP = Utils.findRequiredViewAsType(source, R.id.rlZP, "field 'rlZP'", RelativeLayout.class);
        // t1 is clickable and bound as a TextView, unlike tv1 to tv5, which are field-only.
        view = Utils.findRequiredView(source, R.id.t1, "field 't1' and method 'onViewClicked'");
        target.t1 = Utils.castView(view, R.id.t1, "field 't1'", TextView.class);
        t1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivTips and iv1 to iv5 are ImageView targets; castView fails at bind time if the layout
        // gives any of these IDs another widget type.
        view = Utils.findRequiredView(source, R.id.ivTips, "field 'ivTips' and method 'onViewClicked'");
        target.ivTips = Utils.castView(view, R.id.ivTips, "field 'ivTips'", ImageView.class);
        ivTipsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv1 to iv5 follow the same per-view sequence as above, so adding another clickable view
        // needs a field, a saved reference, a listener and matching lines in unbind.
        view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
        target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
        iv1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
        target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
        iv2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
        target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
        iv3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv4, "field 'iv4' and method 'onViewClicked'");
        target.iv4 = Utils.castView(view, R.id.iv4, "field 'iv4'", ImageView.class);
        iv4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv5 is the last clickable view bound; at this point all 21 saved references are
        // non-null, which unbind relies on when it calls setOnClickListener on each one without a
        // null check.
        view = Utils.findRequiredView(source, R.id.iv5, "field 'iv5' and method 'onViewClicked'");
        target.iv5 = Utils.castView(view, R.id.iv5, "field 'iv5'", ImageView.class);
        iv5ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called at most once per binding instance, and only after the constructor has
     * completed.
     */
    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared first while the nulling below still has
        // the instance to work on.
        ChildrenAssessInfoMainActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        // For example, bind, unbind, unbind gives an IllegalStateException on the third step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a repeated call fails on the check above even if this
        // pass throws partway through.
        this.target = null;

        // Nulling all 52 bound fields drops the activity's references to the view tree, so views
        // are not kept reachable through the activity after unbinding.
        target.headTitle = null;
        target.ivHead = null;
        target.lvArt = null;
        target.lvHealthy = null;
        target.lvLanguage = null;
        target.lvScience = null;
        target.lvSociology = null;
        target.radarView = null;
        target.rlArt = null;
        target.rlHealthy = null;
        target.rlLanguage = null;
        target.rlScience = null;
        target.rlSociology = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tvName = null;
        // Nulling the field only removes the activity's reference; the listener stays on the view
        // until it is cleared further down through tvNum1ClickView.
        target.tvNum1 = null;
        target.tvNum2 = null;
        target.tvNum3 = null;
        target.tvNum4 = null;
        target.tvNum5 = null;
        target.tvAdd1 = null;
        target.tvAdd2 = null;
        target.tvAdd3 = null;
        target.tvAdd4 = null;
        target.tvAdd5 = null;
        target.tvZP1 = null;
        target.tvZP2 = null;
        target.tvZP3 = null;
        target.tvZP4 = null;
        target.tvZP5 = null;
        target.tvCover = null;
        target.tvChoice = null;
        target.ivEdit = null;
        target.rlChoice = null;
        target.tvXTZJ = null;
        target.etZJ = null;
        target.tvNum = null;
        target.tvSureZJ = null;
        target.rlB = null;
        target.tvDel = null;
        target.rlZP = null;
        target.t1 = null;
        target.ivTips = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;

        // Removing the listener breaks the link from the view back to target through the captured
        // anonymous listener. After that, a stray click on a view that is still alive does nothing
        // instead of calling into the activity.
        tvNum1ClickView.setOnClickListener(null);
        tvNum1ClickView = null;
        tvNum2ClickView.setOnClickListener(null);
        tvNum2ClickView = null;
        tvNum3ClickView.setOnClickListener(null);
        tvNum3ClickView = null;
        tvNum4ClickView.setOnClickListener(null);
        tvNum4ClickView = null;
        tvNum5ClickView.setOnClickListener(null);
        tvNum5ClickView = null;
        tvAdd1ClickView.setOnClickListener(null);
        tvAdd1ClickView = null;
        tvAdd2ClickView.setOnClickListener(null);
        tvAdd2ClickView = null;
        tvAdd3ClickView.setOnClickListener(null);
        tvAdd3ClickView = null;
        tvAdd4ClickView.setOnClickListener(null);
        tvAdd4ClickView = null;
        tvAdd5ClickView.setOnClickListener(null);
        tvAdd5ClickView = null;
        tvChoiceClickView.setOnClickListener(null);
        tvChoiceClickView = null;
        rlChoiceClickView.setOnClickListener(null);
        rlChoiceClickView = null;
        tvSureZJClickView.setOnClickListener(null);
        tvSureZJClickView = null;
        tvDelClickView.setOnClickListener(null);
        tvDelClickView = null;
        t1ClickView.setOnClickListener(null);
        t1ClickView = null;
        ivTipsClickView.setOnClickListener(null);
        ivTipsClickView = null;
        iv1ClickView.setOnClickListener(null);
        iv1ClickView = null;
        iv2ClickView.setOnClickListener(null);
        iv2ClickView = null;
        iv3ClickView.setOnClickListener(null);
        iv3ClickView = null;
        iv4ClickView.setOnClickListener(null);
        iv4ClickView = null;
        // Last pair: after this every saved reference is null and the binding keeps no view and no
        // activity.
        iv5ClickView.setOnClickListener(null);
        iv5ClickView = null;
    }
}
