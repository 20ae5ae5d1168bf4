/*
 * Shows one child's assessment across five domains, lets the teacher rate items and write
 * summaries, saves each change to the server and then reloads. onCreate reads the child, the
 * assessment and the display data from the intent. initView then sets up the radar styling, the
 * five list adapters and the shared summary popup. getDetail fetches the assessment, fills the
 * five lists, counters and summary fields, and feeds per-domain percentages to the radar view.
 * Star taps in MyAdapterItem go to change, while domain summaries and the overall summary go to
 * ZJ; both post to the same endpoint and call getDetail once a reply with a msg field arrives. The
 * expand flags, the chosen domain in which, and the item lists are fields shared by the click
 * handlers and the reload, so a refresh keeps the sections the user had open.
 */
package com.example.zhibaoteacher.start;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.activity.BaseActivity;
import com.example.zhibaoteacher.info.AssessmentInfo;
import com.example.zhibaoteacher.net.HttpClient;
import com.example.zhibaoteacher.net.HttpResponseHandler;
import com.example.zhibaoteacher.util.BaseDialog;
import com.example.zhibaoteacher.util.BaseDialogManager;
import com.example.zhibaoteacher.util.LocalData;
import com.example.zhibaoteacher.util.MyUtil;
import com.example.zhibaoteacher.view.HeadTitle;
import com.example.zhibaoteacher.view.ListViewForScrollView;
import com.example.zhibaoteacher.view.RadarView;
import com.example.zhibaoteacher.view.RoundedImageView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that holds all screen state in fields, because the network callbacks, the popup and the
 * row click listeners all read and write the same values.
 */
public class ChildrenAssessInfoMainActivity extends BaseActivity {
    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    /**
     * Teacher id read from LocalData under the key "id" in onCreate; sent as userid with every
     * score or summary post.
     */
    private String USERID = "";
    /**
     * One adapter per domain, created once in initView; getDetail hands each one its matching
     * mList field and notifies it after every reload.
     */
    public MyAdapterItem adapterHealthy, adapterLanguage, adapterScience, adapterSociology, adapterArt;
    /**
     * Filled from the intent extras CHILD_ID, ID, NAME and PHOTO; ID is the assessment id sent as
     * assessid, CHILD_ID is sent as childrenid.
     */
    private String CHILD_ID, ID, name, photo;

    @BindView(R.id.radarView)
    RadarView radarView;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNum1)
    TextView tvNum1;
    @BindView(R.id.tvNum2)
    TextView tvNum2;
    @BindView(R.id.tvNum3)
    TextView tvNum3;
    @BindView(R.id.tvNum4)
    TextView tvNum4;
    @BindView(R.id.tvNum5)
    TextView tvNum5;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.lvHealthy)
    ListViewForScrollView lvHealthy;
    @BindView(R.id.lvLanguage)
    ListViewForScrollView lvLanguage;
    @BindView(R.id.lvSociology)
    ListViewForScrollView lvSociology;
    @BindView(R.id.lvScience)
    ListViewForScrollView lvScience;
    @BindView(R.id.lvArt)
    ListViewForScrollView lvArt;
    @BindView(R.id.rlChoice)
    LinearLayout rlChoice;
    @BindView(R.id.rlZP)
    RelativeLayout rlZP;
    @BindView(R.id.tvChoice)
    TextView tvChoice;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;

    @BindView(R.id.tvXTZJ)
    TextView tvXTZJ;
    @BindView(R.id.etZJ)
    EditText etZJ;
    @BindView(R.id.tvSureZJ)
    TextView tvSureZJ;
    @BindView(R.id.tvDel)
    TextView tvDel;
    @BindView(R.id.rlB)
    RelativeLayout rlB;
    /**
     * Per-domain totals rebuilt on every getDetail: allN grows by 3 per item (the top star score)
     * and getN by the item's actual score, so getN / allN is the share of stars earned.
     */
    private double all1 = 0, get1 = 0, all2 = 0, get2 = 0, all3 = 0, get3 = 0, all4 = 0, get4 = 0, all5 = 0, get5 = 0;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.rlHealthy)
    RelativeLayout rlHealthy;
    @BindView(R.id.rlLanguage)
    RelativeLayout rlLanguage;
    @BindView(R.id.rlSociology)
    RelativeLayout rlSociology;
    @BindView(R.id.rlScience)
    RelativeLayout rlScience;
    @BindView(R.id.rlArt)
    RelativeLayout rlArt;

    /**
     * Scratch holders: each parsing loop points one of these at a new AssessmentInfo per item
     * before adding it to the matching list, so after a reload they only refer to the last item
     * parsed.
     */
    AssessmentInfo mInfoHealthy, mInfoLanguage, mInfoSociology, mInfoScience, mInfoArt;
    /**
     * These lists are passed by reference to the adapters through MyAdapterItem.add, so clearing
     * one here also empties what its adapter will show on the next draw.
     */
    List<AssessmentInfo> mListArt = new ArrayList<>();
    List<AssessmentInfo> mListHealthy = new ArrayList<>();
    List<AssessmentInfo> mListLanguage = new ArrayList<>();
    List<AssessmentInfo> mListScience = new ArrayList<>();
    List<AssessmentInfo> mListSociology = new ArrayList<>();
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tvAdd1)
    TextView tvAdd1;
    @BindView(R.id.tvAdd2)
    TextView tvAdd2;
    @BindView(R.id.tvAdd3)
    TextView tvAdd3;
    @BindView(R.id.tvAdd4)
    TextView tvAdd4;
    @BindView(R.id.tvAdd5)
    TextView tvAdd5;
    @BindView(R.id.tvZP1)
    TextView tvZP1;
    @BindView(R.id.tvZP2)
    TextView tvZP2;
    @BindView(R.id.tvZP3)
    TextView tvZP3;
    @BindView(R.id.tvZP4)
    TextView tvZP4;
    @BindView(R.id.tvZP5)
    TextView tvZP5;
    /**
     * Read from the TYPE intent extra in initView; the value "2" reveals the rlZP section.
     */
    private String type = "";
    /**
     * Rebuilt on every showPop call around the single popViewTX; the tvSure handler dismisses it
     * before saving.
     */
    private PopupWindow popWinTX = null;
    private View popViewTX = null;
    /**
     * Text field inside popViewTX; tvSure reads it, zp clears it, and the etZJ watcher copies into
     * it after every edit.
     */
    EditText etContent;
    TextView tvSure;
    @BindView(R.id.tv_cover)
    TextView tvCover;
    /**
     * Domain id "1" to "5" set by the tvAdd buttons before the popup opens; tvSure uses it to pick
     * the category that ZJ saves under.
     */
    private String which = "";
    @BindView(R.id.tvNum)
    TextView tvNum;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before any bound view is touched, or
        // every @BindView field is still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children_assess_info_main);
        ButterKnife.bind(this);
        CHILD_ID = getIntent().getStringExtra("CHILD_ID");
        ID = getIntent().getStringExtra("ID");
        name = getIntent().getStringExtra("NAME");
        photo = getIntent().getStringExtra("PHOTO");
        // USERID must be set before any ZJ or change call, because those posts send it as userid.
        USERID = new LocalData().GetStringData(this, "id");
        // Shows the pic_head drawable while the photo loads and keeps it if the URL cannot be
        // loaded.
        Glide.with(this).load(photo).placeholder(getResources().getDrawable(R.drawable.pic_head)).into(ivHead);
        tvName.setText(name);
        // The hint embeds the child's name; it only shows while etZJ is empty.
        etZJ.setHint("请输入【" + name + "】的评估总结。(若不输入，默认使用上述评估总结的内容)");
        // initView must run before getDetail, because the reply handler uses the adapters and the
        // etZJ watcher that initView creates.
        initView();
        getDetail();
    }

    /**
     * Sets up the view state that does not depend on server data: radar paints, the five adapters,
     * the reusable popup with its save button, the TYPE switch and the etZJ watcher.
     */
    private void initView() {//雷达图样式控制
        Paint valuePaint = new Paint();   //设置值区域画笔
        valuePaint.setColor(getResources().getColor(R.color.zw));
        radarView.setValuePaint(valuePaint);
        Paint textPaint = new Paint();   //设置文字画笔
        textPaint.setColor(getResources().getColor(R.color.white));

        // Text size is in pixels, as Paint.setTextSize expects, so the labels do not scale with
        // screen density.
        textPaint.setTextSize(26F);
        radarView.setTextPaint(textPaint);


        // Each list gets its own adapter instance; the data arrives later through add() in
        // getDetail.
        adapterHealthy = new MyAdapterItem(this);
        lvHealthy.setAdapter(adapterHealthy);
        adapterLanguage = new MyAdapterItem(this);
        lvLanguage.setAdapter(adapterLanguage);
        adapterSociology = new MyAdapterItem(this);
        lvSociology.setAdapter(adapterSociology);
        adapterScience = new MyAdapterItem(this);
        lvScience.setAdapter(adapterScience);
        adapterArt = new MyAdapterItem(this);
        lvArt.setAdapter(adapterArt);
        // Inflated once with no parent, so the same view can be handed to each new PopupWindow in
        // showPop.
        popViewTX = LayoutInflater.from(this).inflate(R.layout.view_lyzp, null);
        etContent = popViewTX.findViewById(R.id.etContent);
        tvSure = popViewTX.findViewById(R.id.tvSure);
        // Save handler of the domain summary popup: empty text only shows a toast and keeps the
        // popup open; otherwise the popup closes and the text is posted for the domain in which.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etContent.getText().toString().isEmpty()) {
                    Toast.makeText(ChildrenAssessInfoMainActivity.this, "请输入领域总评文字", Toast.LENGTH_SHORT).show();
                } else {
                    popWinTX.dismiss();
                    // which is set by the tvAdd buttons, so its value maps 1:1 to a domain
                    // category id; any other value closes the popup and sends nothing.
                    if (which.equals("1")) {
                        ZJ("1", etContent.getText().toString());
                    } else if (which.equals("2")) {
                        ZJ("2", etContent.getText().toString());
                    } else if (which.equals("3")) {
                        ZJ("3", etContent.getText().toString());
                    } else if (which.equals("4")) {
                        ZJ("4", etContent.getText().toString());
                    } else if (which.equals("5")) {
                        ZJ("5", etContent.getText().toString());
                    }
                }
            }
        });
        // A TYPE of "2" shows the rlZP section, which is otherwise left as the layout defines it.
        type = getIntent().getStringExtra("TYPE");
        if (type.equals("2")) {
            rlZP.setVisibility(View.VISIBLE);
        }

        // Keeps the choice label, the edit icon and the character counter in sync with etZJ, and
        // mirrors its text into the popup field.
        etZJ.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Exact, untrimmed comparison with the system summary: a single extra space turns
                // the label back to "编辑" and shows the edit icon; getDetail compares trimmed text
                // instead.
                if (etZJ.getText().toString().equals(tvXTZJ.getText().toString())) {
                    tvChoice.setText("已选用");
                    ivEdit.setVisibility(View.GONE);
                } else {
                    tvChoice.setText("编辑");
                    ivEdit.setVisibility(View.VISIBLE);
                }
                // Character counter shown against a limit of 400, e.g. 125 characters shows
                // "125/400".
                tvNum.setText(etZJ.getText().length() + "/" + "400");

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Copies the summary into the popup field; zp clears that field again before the
                // popup opens, so the copy only shows if the popup is opened some other way.
                etContent.setText(editable.toString());

            }
        });
    }

    @SuppressLint("WrongConstant")
    @OnClick({R.id.rlChoice, R.id.tvDel, R.id.tvSureZJ, R.id.tvChoice, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.tvNum1, R.id.tvNum2, R.id.tvNum3, R.id.tvNum4, R.id.tvNum5, R.id.tvAdd1, R.id.tvAdd2, R.id.tvAdd3, R.id.tvAdd4, R.id.tvAdd5, R.id.ivTips, R.id.t1})
    public void onViewClicked(View view) {
        // Returns early when MyUtil.isFastClick() reports true, which drops repeated taps on every
        // button this handler covers.
        if (MyUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Saves the overall summary under code "6", which ZJ sends as category 0; when the
            // text is empty the summary block rlB is hidden as well.
            case R.id.tvSureZJ:
                if (etZJ.getText().toString().isEmpty()) {
                    ZJ("6", etZJ.getText().toString());
                    rlB.setVisibility(View.GONE);
                } else {
                    ZJ("6", etZJ.getText().toString());
                }
                break;
            // Copies the system summary into etZJ. This happens right away when etZJ is empty or
            // already matches after trimming; when it holds other custom text, a confirm dialog
            // asks first.
            case R.id.rlChoice:
            case R.id.tvChoice:
                String tvchoice = tvXTZJ.getText().toString().trim();
                String etstring = etZJ.getText().toString().trim();
                // Empty input: nothing to overwrite, so the copy goes ahead without asking.
                if (etZJ.getText().toString().isEmpty()) {
                    etZJ.setText(tvXTZJ.getText().toString());
                    Toast.makeText(this, "已粘贴至输入框", Toast.LENGTH_SHORT).show();
                    // Clearing focus after setText keeps the keyboard from staying on the field
                    // that was just filled.
                    etZJ.clearFocus();
                    rlB.setVisibility(View.VISIBLE);
                } else if (tvchoice.equals(etstring)) {
                    etZJ.setText(tvXTZJ.getText().toString());
                    Toast.makeText(this, "已粘贴至输入框", Toast.LENGTH_SHORT).show();
                    etZJ.clearFocus();
                    rlB.setVisibility(View.VISIBLE);
                } else if (tvChoice.getText().toString().equals("已选用")) {
                } else {
                    // Custom text is present: only the positive button overwrites it, repeating
                    // the same copy, toast and reveal steps as the branches above.
                    BaseDialog baseDialog = BaseDialogManager.getInstance(this);
                    baseDialog.setMessage("已有自定义内容，确认替换为系统评估内容？");
                    baseDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            etZJ.setText(tvXTZJ.getText().toString());
                            Toast.makeText(ChildrenAssessInfoMainActivity.this, "已粘贴至输入框", Toast.LENGTH_SHORT).show();
                            etZJ.clearFocus();
                            rlB.setVisibility(View.VISIBLE);
                        }
                    });
                    baseDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    baseDialog.show();
                }
                break;
            // Clears the overall summary locally only; nothing is posted until tvSureZJ is tapped.
            case R.id.tvDel:
                etZJ.setText("");
                tvChoice.setText("编辑");
                ivEdit.setVisibility(View.VISIBLE);
                break;
            // Both the title and the info icon open the same dismissible help dialog about which
            // summary the growth book shows.
            case R.id.t1:
            case R.id.ivTips:
                new AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("系统评估总结，若教师选择手动输入则成长册展示手动输入文字，若教师未输入则默认展示系统评估总结").setCancelable(true)
                        .show();
                break;
            // Records the domain before zp opens the popup, because the save button reads which
            // only when it is tapped.
            case R.id.tvAdd1:
                which = "1";
                zp("1");
                break;
            case R.id.tvAdd2:
                which = "2";
                zp("2");
                break;
            case R.id.tvAdd3:
                which = "3";
                zp("3");
                break;
            case R.id.tvAdd4:
                which = "4";
                zp("4");
                break;
            case R.id.tvAdd5:
                which = "5";
                zp("5");
                break;
            // Header number and arrow both toggle the domain's item list. The flag healthy keeps
            // the state, "1" for expanded and "0" for collapsed, so getDetail can restore it after
            // a reload.
            case R.id.tvNum1:
            case R.id.iv1:
                // Expanded: collapse, and switch the arrow to jtx.
                if (healthy.equals("1")) {
                    healthy = "0";
                    lvHealthy.setVisibility(View.GONE);
                    iv1.setImageDrawable(getResources().getDrawable(R.drawable.jtx));
                } else {
                    healthy = "1";
                    lvHealthy.setVisibility(View.VISIBLE);
                    iv1.setImageDrawable(getResources().getDrawable(R.drawable.jts));
                }
                break;
            // Same toggle for the language list, using the language flag.
            case R.id.tvNum2:
            case R.id.iv2:
                if (language.equals("1")) {
                    language = "0";
                    lvLanguage.setVisibility(View.GONE);
                    iv2.setImageDrawable(getResources().getDrawable(R.drawable.jtx));
                } else {
                    language = "1";
                    lvLanguage.setVisibility(View.VISIBLE);
                    iv2.setImageDrawable(getResources().getDrawable(R.drawable.jts));
                }
                break;
            // Same toggle for the sociology list, using the sociology flag.
            case R.id.tvNum3:
            case R.id.iv3:
                if (sociology.equals("1")) {
                    sociology = "0";
                    lvSociology.setVisibility(View.GONE);
                    iv3.setImageDrawable(getResources().getDrawable(R.drawable.jtx));
                } else {
                    sociology = "1";
                    lvSociology.setVisibility(View.VISIBLE);
                    iv3.setImageDrawable(getResources().getDrawable(R.drawable.jts));
                }

                break;
            // Same toggle for the science list, using the science flag.
            case R.id.tvNum4:
            case R.id.iv4:
                if (science.equals("1")) {
                    science = "0";
                    lvScience.setVisibility(View.GONE);
                    iv4.setImageDrawable(getResources().getDrawable(R.drawable.jtx));
                } else {
                    science = "1";
                    lvScience.setVisibility(View.VISIBLE);
                    iv4.setImageDrawable(getResources().getDrawable(R.drawable.jts));
                }
                break;
            // Same toggle for the art list, using the art flag.
            case R.id.tvNum5:
            case R.id.iv5:
                if (art.equals("1")) {
                    art = "0";
                    lvArt.setVisibility(View.GONE);
                    iv5.setImageDrawable(getResources().getDrawable(R.drawable.jtx));
                } else {
                    art = "1";
                    lvArt.setVisibility(View.VISIBLE);
                    iv5.setImageDrawable(getResources().getDrawable(R.drawable.jts));
                }
                break;
        }
    }

    /**
     * 领域评价
     */

    private void ZJ(String zt, String cc) {
        // Builds the summary post: zt is "1" to "5" for a domain or "6" for the overall summary,
        // and cc is the text sent as comments.
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", USERID);
        params.put("childrenid", CHILD_ID);
        // The overall summary goes to category "0"; domain codes pass through as their own
        // category ids, e.g. which "3" posts categoryid "3".
        if (zt.equals("6")) {
            params.put("categoryid", "0");
        } else {
            params.put("categoryid", zt);
        }
        params.put("comments", cc);
        params.put("assessid", ID);
        Log.e("qqqqqqqqqq  ", params.toString());
        // Same endpoint that change uses for star scores; here the body carries comments and no
        // score.
        HttpClient.post(getApplicationContext(), "http://api.school.example:8088/api/assess/modAssessScore", params, new HttpResponseHandler() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(final String response) {
                Log.e("qqqqqqqqqq  ", response);
                super.onSuccess(response);
                // An empty reply is ignored: no toast and no reload.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        // Both outcomes call getDetail, so the screen always shows the server's
                        // stored summaries rather than what was typed.
                        if (msg.equals("success")) {
                            Toast.makeText(ChildrenAssessInfoMainActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                            getDetail();
                        } else {
                            Toast.makeText(ChildrenAssessInfoMainActivity.this, "评分失败请重试", Toast.LENGTH_SHORT).show();
                            getDetail();
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON or lacks msg is only logged; the screen keeps
                        // its current state.
                        e.printStackTrace();
                    }

                }
            }

            // Network failure shows a toast and re-enables the title's right text view; no reload
            // happens, so the typed text stays on screen.
            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                headTitle.getRightTextView().setEnabled(true);
                Toast.makeText(getApplicationContext(), "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears the popup field, which the etZJ watcher may have filled, then opens the popup; the
     * target domain comes from which.
     */
    private void zp(String cc) {
        etContent.setText("");
        showPop();

    }

    private void showPop() {
        // A new window is built on each call around the one shared popViewTX.
        popWinTX = new PopupWindow(this);
        popWinTX.setContentView(popViewTX);
        // A background drawable is set so the PopupWindow handles touches and the back key as a
        // normal dismissible window.
        popWinTX.setBackgroundDrawable(new ColorDrawable());
        popWinTX.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWinTX.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWinTX.setOutsideTouchable(false);
        // Focusable so the EditText inside can take keyboard input; outside taps do not close it,
        // because setOutsideTouchable is false.
        popWinTX.setFocusable(true);
        // rlArt serves only as the anchor that supplies the window token; Gravity.CENTER places
        // the popup in the middle of the window.
        popWinTX.showAtLocation(rlArt, Gravity.CENTER, 0, 0);
        // Half-transparent cover dims the screen while the popup is up; the dismiss listener hides
        // it again.
        tvCover.setVisibility(View.VISIBLE);
        tvCover.setAlpha(0.5f);
        popWinTX.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCover.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Expand flags for the five domain lists, "1" expanded and "0" collapsed; they start collapsed
     * and outlive reloads because getDetail reads them.
     */
    private String healthy = "0", language = "0", sociology = "0", science = "0", art = "0";

    /**
     * 获取评估详情
     */
    private void getDetail() {
        // Requests the whole assessment for this child and rebuilds every data-driven part of the
        // screen from the reply.
        Map<String, Object> params = new HashMap<>();
        params.put("assessid", ID);
        params.put("childrenid", CHILD_ID);
        HttpClient.get(this, "http://api.school.example:8088/api/assess/getChildrenAssessInfo", params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Lists are cleared before parsing; the adapters hold these same lists, so stale
                // items vanish instead of doubling up on reload.
                mListHealthy.clear();
                mListLanguage.clear();
                mListSociology.clear();
                mListScience.clear();
                mListArt.clear();
                // An empty reply leaves the lists cleared without notifying the adapters or
                // resetting the radar.
                if (!TextUtils.isEmpty(response)) {
                    Log.e("获取小孩评分详情===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        if (msg.equals("success")) {
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            // assessdeflist holds one entry per domain; each entry has an id from
                            // 1 to 5, a sublist of items and the domain's comments.
                            JSONArray jsonArrayData = new JSONArray(jsonObject1.getString("assessdeflist"));
                            String assesssummary_auto = jsonObject1.optString("assesssummary_auto");
                            String assesssummary = jsonObject1.optString("assesssummary");
                            // assesssummary_auto is the system-written summary; assesssummary is
                            // the teacher's saved text, and optString gives "" when it is missing.
                            tvXTZJ.setText(assesssummary_auto);
                            // Focus is cleared before the server text is set, so a refresh does
                            // not leave the keyboard on the field.
                            etZJ.clearFocus();
                            etZJ.setText(assesssummary);
                            // No saved summary hides rlB and offers "编辑"; saved text shows rlB,
                            // and the label follows whether it matches the system text.
                            if (etZJ.getText().toString().isEmpty()) {
                                tvChoice.setText("编辑");
                                ivEdit.setVisibility(View.VISIBLE);
                                rlB.setVisibility(View.GONE);
                            } else {
                                rlB.setVisibility(View.VISIBLE);
                                // Trimmed comparison, e.g. "good " and "good" count as the same
                                // and show "已选用" with the edit icon hidden.
                                if (assesssummary_auto.trim().equals(etZJ.getText().toString().trim())) {
                                    tvChoice.setText("已选用");
                                    ivEdit.setVisibility(View.GONE);
                                } else {
                                    tvChoice.setText("编辑");
                                    ivEdit.setVisibility(View.VISIBLE);
                                }
                            }
                            // Totals are reset so each reload starts from zero instead of adding
                            // to the previous reply.
                            all1 = 0;
                            get1 = 0;
                            all2 = 0;
                            get2 = 0;
                            all3 = 0;
                            get3 = 0;
                            all4 = 0;
                            get4 = 0;
                            all5 = 0;
                            get5 = 0;
                            for (int i = 0; i < jsonArrayData.length(); i++) {
                                // Each entry is turned back into a string and re-parsed, so every
                                // element is handled as a JSONObject whatever type it came in as.
                                JSONObject jsonObject2 = new JSONObject(jsonArrayData.get(i) + "");
                                String id = jsonObject2.optString("id");
                                String sublist = jsonObject2.optString("sublist");
                                // Domain ids 1 to 5 map to health, language, sociology, science
                                // and art; any other id is skipped.
                                if (id.equals("1")) {
                                    // A missing or empty item list hides the whole domain block.
                                    if (sublist.equals("[]") || sublist.equals("")) {//1健康领域
                                        rlHealthy.setVisibility(View.GONE);
                                    } else {
                                        String comments = jsonObject2.optString("comments");
                                        // The domain summary line is only filled and shown when
                                        // comments is non-empty.
                                        if (!comments.isEmpty()) {
                                            tvZP1.setVisibility(View.VISIBLE);
                                            tvZP1.setText("健康领域总结：" + comments);
                                        }
                                        rlHealthy.setVisibility(View.VISIBLE);

                                        JSONArray jsonArray1 = new JSONArray(sublist);
                                        // Local count of items rated the top score "3", used only
                                        // for the header text.
                                        int all = 0;
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            JSONObject jsonObject3 = new JSONObject(jsonArray1.get(j) + "");
                                            String name = jsonObject3.optString("name");
                                            String content = jsonObject3.optString("content");
                                            String id_ = jsonObject3.optString("id");
                                            String score = jsonObject3.optString("score");
                                            mInfoHealthy = new AssessmentInfo();
                                            mInfoHealthy.setId(id_);
                                            mInfoHealthy.setName(name);
                                            mInfoHealthy.setContent(content);
                                            mInfoHealthy.setScore(score);
                                            // Each item can earn at most 3 stars, so the possible
                                            // total grows by 3 per item.
                                            all1 = all1 + 3;
                                            // optInt returns 0 for a missing or non-numeric score,
                                            // so that item adds nothing to the earned total.
                                            get1 = get1 + jsonObject3.optInt("score");
                                            if (score.equals("3")) {
                                                all++;
                                            }
                                            mListHealthy.add(mInfoHealthy);
                                        }
                                        // Example: four items scored 3, 2, 3 and 1 give "达成2/4条",
                                        // get1 = 9 and all1 = 12.
                                        tvNum1.setText("达成" + all + "/" + mListHealthy.size() + "条");
                                        // Passes the same list object to the adapter; the notify
                                        // that follows redraws the rows from it.
                                        adapterHealthy.add(mListHealthy);
                                        adapterHealthy.notifyDataSetChanged();
                                        // Reapplies the user's expand state, so a reload after a
                                        // star tap keeps the list open.
                                        if (healthy.equals("1")) {
                                            lvHealthy.setVisibility(View.VISIBLE);
                                        } else {
                                            lvHealthy.setVisibility(View.GONE);
                                        }
                                    }

                                } else if (id.equals("2")) {
                                    // Same steps as the health block, with the language views and
                                    // the totals all2 and get2.
                                    if (sublist.equals("[]") || sublist.equals("")) {
                                        rlLanguage.setVisibility(View.GONE);
                                    } else {
                                        String comments = jsonObject2.optString("comments");
                                        if (!comments.isEmpty()) {
                                            tvZP2.setVisibility(View.VISIBLE);
                                            tvZP2.setText("语言领域总结：" + comments);
                                        }
                                        rlLanguage.setVisibility(View.VISIBLE);
                                        JSONArray jsonArray1 = new JSONArray(sublist);
                                        int all = 0;
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            JSONObject jsonObject3 = new JSONObject(jsonArray1.get(j) + "");
                                            String name = jsonObject3.optString("name");
                                            String content = jsonObject3.optString("content");
                                            String id_ = jsonObject3.optString("id");
                                            String score = jsonObject3.optString("score");
                                            mInfoLanguage = new AssessmentInfo();
                                            mInfoLanguage.setId(id_);
                                            mInfoLanguage.setName(name);
                                            mInfoLanguage.setContent(content);
                                            mInfoLanguage.setScore(score);
                                            all2 = all2 + 3;
                                            get2 = get2 + jsonObject3.optInt("score");
                                            if (score.equals("3")) {
                                                all++;
                                            }
                                            mListLanguage.add(mInfoLanguage);
                                        }
                                        tvNum2.setText("达成" + all + "/" + mListLanguage.size() + "条");
                                        adapterLanguage.add(mListLanguage);
                                        adapterLanguage.notifyDataSetChanged();
                                        if (language.equals("1")) {
                                            lvLanguage.setVisibility(View.VISIBLE);
                                        } else {
                                            lvLanguage.setVisibility(View.GONE);
                                        }
                                    }

                                } else if (id.equals("3")) {
                                    // Same steps as the health block, with the sociology views and
                                    // the totals all3 and get3.
                                    if (sublist.equals("[]") || sublist.equals("")) {
                                        rlSociology.setVisibility(View.GONE);
                                    } else {
                                        String comments = jsonObject2.optString("comments");
                                        if (!comments.isEmpty()) {
                                            tvZP3.setVisibility(View.VISIBLE);
                                            tvZP3.setText("社会领域总结：" + comments);
                                        }
                                        rlSociology.setVisibility(View.VISIBLE);
                                        JSONArray jsonArray1 = new JSONArray(sublist);
                                        int all = 0;
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            JSONObject jsonObject3 = new JSONObject(jsonArray1.get(j) + "");
                                            String name = jsonObject3.optString("name");
                                            String content = jsonObject3.optString("content");
                                            String id_ = jsonObject3.optString("id");
                                            String score = jsonObject3.optString("score");
                                            mInfoSociology = new AssessmentInfo();
                                            mInfoSociology.setId(id_);
                                            mInfoSociology.setName(name);
                                            mInfoSociology.setContent(content);
                                            mInfoSociology.setScore(score);
                                            all3 = all3 + 3;
                                            get3 = get3 + jsonObject3.optInt("score");
                                            if (score.equals("3")) {
                                                all++;
                                            }
                                            mListSociology.add(mInfoSociology);
                                        }
                                        tvNum3.setText("达成" + all + "/" + mListSociology.size() + "条");
                                        adapterSociology.add(mListSociology);
                                        adapterSociology.notifyDataSetChanged();
                                        if (sociology.equals("1")) {
                                            lvSociology.setVisibility(View.VISIBLE);
                                        } else {
                                            lvSociology.setVisibility(View.GONE);
                                        }
                                    }

                                } else if (id.equals("4")) {
                                    // Same steps as the health block, with the science views and
                                    // the totals all4 and get4.
                                    if (sublist.equals("[]") || sublist.equals("")) {
                                        rlScience.setVisibility(View.GONE);
                                    } else {
                                        String comments = jsonObject2.optString("comments");
                                        if (!comments.isEmpty()) {
                                            tvZP4.setVisibility(View.VISIBLE);
                                            tvZP4.setText("科学领域总结：" + comments);
                                        }
                                        rlScience.setVisibility(View.VISIBLE);
                                        JSONArray jsonArray1 = new JSONArray(sublist);
                                        int all = 0;
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            JSONObject jsonObject3 = new JSONObject(jsonArray1.get(j) + "");
                                            String name = jsonObject3.optString("name");
                                            String content = jsonObject3.optString("content");
                                            String id_ = jsonObject3.optString("id");
                                            String score = jsonObject3.optString("score");
                                            mInfoScience = new AssessmentInfo();
                                            mInfoScience.setId(id_);
                                            mInfoScience.setName(name);
                                            mInfoScience.setContent(content);
                                            mInfoScience.setScore(score);
                                            all4 = all4 + 3;
                                            get4 = get4 + jsonObject3.optInt("score");
                                            if (score.equals("3")) {
                                                all++;
                                            }
                                            mListScience.add(mInfoScience);
                                        }
                                        tvNum4.setText("达成" + all + "/" + mListScience.size() + "条");
                                        adapterScience.add(mListScience);
                                        adapterScience.notifyDataSetChanged();
                                        if (science.equals("1")) {
                                            lvScience.setVisibility(View.VISIBLE);
                                        } else {
                                            lvScience.setVisibility(View.GONE);
                                        }
                                    }

                                } else if (id.equals("5")) {
                                    // Same steps as the health block, with the art views and the
                                    // totals all5 and get5.
                                    if (sublist.equals("[]") || sublist.equals("")) {
                                        rlArt.setVisibility(View.GONE);
                                    } else {
                                        String comments = jsonObject2.optString("comments");
                                        if (!comments.isEmpty()) {
                                            tvZP5.setVisibility(View.VISIBLE);
                                            tvZP5.setText("艺术领域总结：" + comments);
                                        }
                                        rlArt.setVisibility(View.VISIBLE);
                                        JSONArray jsonArray1 = new JSONArray(sublist);
                                        int all = 0;
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            JSONObject jsonObject3 = new JSONObject(jsonArray1.get(j) + "");
                                            String name = jsonObject3.optString("name");
                                            String content = jsonObject3.optString("content");
                                            String id_ = jsonObject3.optString("id");
                                            String score = jsonObject3.optString("score");
                                            mInfoArt = new AssessmentInfo();
                                            mInfoArt.setId(id_);
                                            mInfoArt.setName(name);
                                            mInfoArt.setContent(content);
                                            mInfoArt.setScore(score);
                                            all5 = all5 + 3;
                                            get5 = get5 + jsonObject3.optInt("score");
                                            if (score.equals("3")) {
                                                all++;
                                            }
                                            mListArt.add(mInfoArt);
                                        }
                                        tvNum5.setText("达成" + all + "/" + mListArt.size() + "条");
                                        adapterArt.add(mListArt);
                                        adapterArt.notifyDataSetChanged();
                                        if (art.equals("1")) {
                                            lvArt.setVisibility(View.VISIBLE);
                                        } else {
                                            lvArt.setVisibility(View.GONE);
                                        }
                                    }

                                }
                            }
                            double f1 = 0, f2 = 0, f3 = 0, f4 = 0, f5 = 0;
                            // The ratios are computed before the zero checks; a domain with no
                            // items gives 0.0 / 0.0 = NaN, which the checks below replace with 0.
                            double v1 = get1 / all1;
                            double v2 = get2 / all2;
                            double v3 = get3 / all3;
                            double v4 = get4 / all4;
                            double v5 = get5 / all5;
                            if (all1 == 0) {
                                f1 = 0;
                            } else {
                                // Rounded half up to two places, e.g. 9 / 12 = 0.75 stays 0.75,
                                // and 2 / 3 becomes 0.67.
                                f1 = new BigDecimal(v1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            }
                            if (all2 == 0) {
                                f2 = 0;
                            } else {
                                f2 = new BigDecimal(v2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            }
                            if (all3 == 0) {
                                f3 = 0;
                            } else {
                                f3 = new BigDecimal(v3).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            }
                            if (all4 == 0) {
                                f4 = 0;
                            } else {
                                f4 = new BigDecimal(v4).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            }
                            if (all5 == 0) {
                                f5 = 0;
                            } else {
                                f5 = new BigDecimal(v5).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            }

                            Log.e("zhi======  1=", f1 + "  2=" + f2 + "  3=" + f3 + "  4=" + f4 + "  5=" + f5);
                            // Values are scaled to percent and added in domain order 1 to 5, e.g.
                            // 0.75 becomes 75.0; RadarView takes them in this order.
                            List<Double> doubles = new ArrayList<>();
                            doubles.add(0, f1 * 100);
                            doubles.add(1, f2 * 100);
                            doubles.add(2, f3 * 100);
                            doubles.add(3, f4 * 100);
                            doubles.add(4, f5 * 100);
                            radarView.setData(doubles);

                        } else {
                            // Any msg other than "success" is shown to the user as it came from
                            // the server.
                            Toast.makeText(ChildrenAssessInfoMainActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A reply missing data, assessdeflist or msg ends parsing here; views
                        // already updated earlier in this handler keep their new values.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                // Network failure only shows a toast; the lists were not cleared, so the previous
                // data stays on screen.
                Toast.makeText(ChildrenAssessInfoMainActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Posts one item's star score; categoryid here is the item id from AssessmentInfo, not a
     * domain id.
     */
    public void change(int score, String categoryid) {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", USERID);
        params.put("childrenid", CHILD_ID);
        params.put("categoryid", categoryid);
        params.put("assessid", ID);
        // The score is sent as a string, e.g. 2 becomes "2".
        params.put("score", score + "");
        HttpClient.post(getApplicationContext(), "http://api.school.example:8088/api/assess/modAssessScore", params, new HttpResponseHandler() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(final String response) {
                super.onSuccess(response);
                // The title's right text view is re-enabled as soon as any reply arrives, before
                // the body is checked.
                headTitle.getRightTextView().setEnabled(true);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        if (msg.equals("success")) {
                            // Both outcomes reload, so the stars that were drawn optimistically
                            // are replaced by the stored scores.
                            getDetail();
                        } else {
                            Toast.makeText(ChildrenAssessInfoMainActivity.this, "评分失败请重试", Toast.LENGTH_SHORT).show();
                            getDetail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                headTitle.getRightTextView().setEnabled(true);
                Toast.makeText(getApplicationContext(), "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Shows the items of one domain as rows with three star buttons; it reads the activity's list
     * directly and sends star taps to change.
     */
    public class MyAdapterItem extends BaseAdapter {
        private Context context;
        private List<AssessmentInfo> mList = new ArrayList<>();

        public MyAdapterItem(Context context) {
            this.context = context;
        }


        /**
         * Keeps a reference to the given list instead of a copy, so later changes to the
         * activity's list show here after notifyDataSetChanged.
         */
        public void add(List<AssessmentInfo> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position itself serves as the row id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Standard recycling: inflate and cache child views for a new row, otherwise reuse the
            // holder stored in the view's tag.
            ViewHolder viewHolder;
            View viewInfo = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                viewInfo = View.inflate(context, R.layout.item_item_assessment_child, null);
                viewHolder.tvName = viewInfo.findViewById(R.id.tvName);
                viewHolder.tvContent = viewInfo.findViewById(R.id.tvContent);
                viewHolder.iv1 = viewInfo.findViewById(R.id.iv1);
                viewHolder.iv2 = viewInfo.findViewById(R.id.iv2);
                viewHolder.iv3 = viewInfo.findViewById(R.id.iv3);
                viewInfo.setTag(viewHolder);
            } else {
                viewInfo = view;
                viewHolder = (ViewHolder) viewInfo.getTag();
            }
            // Captured as final so the star listeners send this row's id even after the row view
            // is reused for another item.
            final AssessmentInfo info = mList.get(i);
            viewHolder.tvName.setText(info.getName());
            viewHolder.tvContent.setText(info.getContent());
            // Score "3" fills all three stars, "2" the first two and "1" the first; anything else,
            // including "0" or an empty string, shows all grey.
            if (info.getScore().equals("3")) {
                viewHolder.iv1.setImageDrawable(getResources().getDrawable(R.drawable.star_full));
                viewHolder.iv2.setImageDrawable(getResources().getDrawable(R.drawable.star_full));
                viewHolder.iv3.setImageDrawable(getResources().getDrawable(R.drawable.star_full));
            } else if (info.getScore().equals("2")) {
                viewHolder.iv1.setImageDrawable(getResources().getDrawable(R.drawable.star_full));
                viewHolder.iv2.setImageDrawable(getResources().getDrawable(R.drawable.star_full));
                viewHolder.iv3.setImageDrawable(getResources().getDrawable(R.drawable.star_gery));
            } else if (info.getScore().equals("1")) {
                viewHolder.iv1.setImageDrawable(getResources().getDrawable(R.drawable.star_full));
                viewHolder.iv2.setImageDrawable(getResources().getDrawable(R.drawable.star_gery));
                viewHolder.iv3.setImageDrawable(getResources().getDrawable(R.drawable.star_gery));
            } else {
                viewHolder.iv1.setImageDrawable(getResources().getDrawable(R.drawable.star_gery));
                viewHolder.iv2.setImageDrawable(getResources().getDrawable(R.drawable.star_gery));
                viewHolder.iv3.setImageDrawable(getResources().getDrawable(R.drawable.star_gery));
            }
            // Listeners are set again on every bind, because a recycled row would otherwise still
            // post for the item it showed before.
            viewHolder.iv1.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    // The stars are redrawn at once for feedback; the reload after change then
                    // shows the score the server stored.
                    viewHolder.iv1.setImageDrawable(getResources().getDrawable(R.drawable.star_full));
                    viewHolder.iv2.setImageDrawable(getResources().getDrawable(R.drawable.star_gery));
                    viewHolder.iv3.setImageDrawable(getResources().getDrawable(R.drawable.star_gery));
                    // Tapping the first star rates the item 1; the second and third stars below
                    // send 2 and 3.
                    ChildrenAssessInfoMainActivity.this.change(1, info.getId());
                }
            });
            viewHolder.iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.iv1.setImageDrawable(getResources().getDrawable(R.drawable.star_full));
                    viewHolder.iv2.setImageDrawable(getResources().getDrawable(R.drawable.star_full));
                    viewHolder.iv3.setImageDrawable(getResources().getDrawable(R.drawable.star_gery));
                    ChildrenAssessInfoMainActivity.this.change(2, info.getId());
                }
            });
            viewHolder.iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.iv1.setImageDrawable(getResources().getDrawable(R.drawable.star_full));
                    viewHolder.iv2.setImageDrawable(getResources().getDrawable(R.drawable.star_full));
                    viewHolder.iv3.setImageDrawable(getResources().getDrawable(R.drawable.star_full));
                    ChildrenAssessInfoMainActivity.this.change(3, info.getId());
                }
            });
            return viewInfo;
        }

        /**
         * Caches the row's child views so that recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView tvName;
            TextView tvContent;
            ImageView iv1, iv2, iv3;
        }
    }
}
