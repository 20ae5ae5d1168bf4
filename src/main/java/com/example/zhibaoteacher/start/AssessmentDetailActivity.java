/*
 * Shows one star assessment for a class: its evaluation items grouped into five domains, and the
 * children with how many items each has not yet met. onCreate reads the user and class ids from
 * local storage and the assessment id from the intent, initView builds the adapters and pickers,
 * and getAll caches the full list of available items. getDetail runs on every onResume and after
 * every successful change; it reloads items and children and rebuilds five comma-separated id
 * strings, one per domain. Every edit starts from those strings. Choosing a domain sends its
 * string to ChoiceAssessmentActivity, whose result replaces it; onActivityResult then joins all
 * five and saves them through addPX2. A custom item is created by add and appended to the set by
 * addPX.
 */
package com.example.zhibaoteacher.start;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.activity.BaseActivity;
import com.example.zhibaoteacher.info.AssessmentInfo;
import com.example.zhibaoteacher.net.Constant;
import com.example.zhibaoteacher.net.HttpClient;
import com.example.zhibaoteacher.net.HttpResponseHandler;
import com.example.zhibaoteacher.util.ActionSheetDialog;
import com.example.zhibaoteacher.util.BaseDialog;
import com.example.zhibaoteacher.util.BaseDialogManager;
import com.example.zhibaoteacher.util.LocalData;
import com.example.zhibaoteacher.util.MyUtil;
import com.example.zhibaoteacher.util.SmartPopupWindow;
import com.example.zhibaoteacher.view.GridViewForScrollView;
import com.example.zhibaoteacher.view.HeadTitle;
import com.example.zhibaoteacher.view.ListViewForScrollView;
import com.example.zhibaoteacher.view.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评星详情
 */
public class AssessmentDetailActivity extends BaseActivity {

    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    /**
     * rlHealthy, rlLanguage, rlSociology, rlScience and rlArt are the tappable headers of the five
     * domains. Each pairs with a tvN count label, an ivN arrow and a list, numbered 1 to 5 in the
     * same order as the domain ids parsed in getDetail.
     */
    @BindView(R.id.rlHealthy)
    RelativeLayout rlHealthy;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvNum1)
    TextView tvNum1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.lvHealthy)
    ListViewForScrollView lvHealthy;
    @BindView(R.id.rlLanguage)
    RelativeLayout rlLanguage;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvNum2)
    TextView tvNum2;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.lvLanguage)
    ListViewForScrollView lvLanguage;
    @BindView(R.id.rlSociology)
    RelativeLayout rlSociology;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvNum3)
    TextView tvNum3;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.lvSociology)
    ListViewForScrollView lvSociology;
    @BindView(R.id.rlScience)
    RelativeLayout rlScience;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tvNum4)
    TextView tvNum4;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.lvScience)
    ListViewForScrollView lvScience;
    @BindView(R.id.rlArt)
    RelativeLayout rlArt;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tvNum5)
    TextView tvNum5;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.lvArt)
    ListViewForScrollView lvArt;
    @BindView(R.id.tvZdy)
    TextView tvZdy;
    /**
     * Shows how many children have met every item, as "(met/total)", filled at the end of
     * getDetail.
     */
    @BindView(R.id.tvDB)
    TextView tvDB;
    @BindView(R.id.lvStudents)
    GridViewForScrollView lvStudents;
    /**
     * Dims the page while the custom-item popup is open; showPop makes it visible at half alpha
     * and the popup's dismiss listener hides it again.
     */
    @BindView(R.id.tv_cover)
    TextView tvCover;

    /**
     * Assessment id from the "ID" extra, sent as assessid. It is assigned only after initView
     * runs, but every listener reads the field at click time, so each request and started page
     * gets the intent value.
     */
    public String ID="";
    private int all=0;
    /**
     * Number of children whose notdoneCount is exactly "0", recounted from zero on every
     * successful getDetail.
     */
    public int hadDB=0;

    /**
     * Children grid adapter; after getDetail it holds the very list object mList, so clearing
     * mList empties what the adapter reports once it is notified.
     */
    public MyAdapter myAdapter;
    List<AssessmentInfo> mList=new ArrayList<>();
    AssessmentInfo mInfo;
    /**
     * Each domain has an adapter, a list it shares with that adapter, and an mInfo field reused as
     * scratch while parsing. getDetail clears and refills the lists.
     */
    public MyAdapterItem adapterHealthy;
    List<AssessmentInfo> mListHealthy=new ArrayList<>();
    AssessmentInfo mInfoHealthy;
    public MyAdapterItem adapterLanguage;
    List<AssessmentInfo> mListLanguage=new ArrayList<>();
    AssessmentInfo mInfoLanguage;
    public MyAdapterItem adapterSociology;
    List<AssessmentInfo> mListSociology=new ArrayList<>();
    AssessmentInfo mInfoSociology;
    public MyAdapterItem adapterScience;
    List<AssessmentInfo> mListScience=new ArrayList<>();
    AssessmentInfo mInfoScience;
    public MyAdapterItem adapterArt;
    List<AssessmentInfo> mListArt=new ArrayList<>();
    AssessmentInfo mInfoArt;
    /**
     * Expanded state of each domain's list, starting false; while false, the next header tap shows
     * the list and turns the arrow up.
     */
    private boolean openArt=false;
    private boolean openHealthy=false;
    private boolean openLanguage=false;
    private boolean openScience=false;
    private boolean openSociology=false;

    /**
     * Teacher user id and class id, read from LocalData in onCreate and sent with the list, add
     * and modify requests.
     */
    public String CLASSID="";
    public String USERID="";

    /**
     * Mirrors the assessment's collectflag ("1" means true). getDetail sets it, and addPX, addPX2
     * and the ZDYActivity launch send it back unchanged, so edits keep the current setting.
     */
    private boolean showInBook=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_detail);
        ButterKnife.bind(this);
        // Read before any request is made, since getAll and the click handlers send these values.
        USERID=new LocalData().GetStringData(AssessmentDetailActivity.this,"id");
        CLASSID=new LocalData().GetStringData(AssessmentDetailActivity.this,"classid");
        // The title's right image becomes a menu button that opens an action sheet with an edit
        // entry and a delete entry.
        headTitle.getRightImage().setImageDrawable(getResources().getDrawable(R.drawable.more_choose));
        headTitle.getRightImage().setVisibility(View.VISIBLE);
        headTitle.getRightLinearlayout().setVisibility(View.VISIBLE);
        headTitle.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet can be closed with back but not by touching outside it.
                new ActionSheetDialog(AssessmentDetailActivity.this).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("编辑评星", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Edit hands only the assessment id to EditStarActivity;
                                        // whatever changed there appears through the getDetail
                                        // call in onResume.
                                        Intent intent = new Intent(AssessmentDetailActivity.this, EditStarActivity.class);
                                        intent.putExtra("ID",ID);
                                        startActivity(intent);
                                    }
                                })
                        .addSheetItem("删除评星", ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Delete asks for confirmation first; only the positive
                                        // button sends the request.
                                        BaseDialog baseDialog = BaseDialogManager.getInstance(AssessmentDetailActivity.this);
                                        baseDialog.setMessage("确定删除该评星吗?删除后将不可恢复");
                                        baseDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();

                                                // Deletion is a GET carrying assessid. A "success"
                                                // msg toasts and finishes the page; any other msg is
                                                // toasted as is. An empty body does nothing, and
                                                // unparsable JSON is only printed.
                                                HashMap<String, Object> params = new HashMap<String, Object>();
                                                params.put("assessid",ID);
                                                HttpClient.get(AssessmentDetailActivity.this, "http://school-api.example:8088/api/assess/delAssess",
                                                        params, new HttpResponseHandler() {
                                                            @Override
                                                            public void onSuccess(String response) {
                                                                super.onSuccess(response);
                                                                if (!TextUtils.isEmpty(response)) {
                                                                    try {
                                                                        String msg = new JSONObject(response).getString("msg");
                                                                        if (msg.equals("success")) {
                                                                            Toast.makeText(AssessmentDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                                                            finish();
                                                                        } else {
                                                                            Toast.makeText(AssessmentDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Request request, IOException e) {
                                                                super.onFailure(request, e);
                                                                Toast.makeText(AssessmentDetailActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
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
                                }).show();
            }
        });

        // initView must run before getAll and before onResume's getDetail, because the response
        // handlers write into the adapters and views it creates.
        initView();

        ID=getIntent().getStringExtra("ID");
        // TYPE is not used on this page except to pass it on to ChildrenAssessInfoMainActivity
        // when a child is tapped.
        type=getIntent().getStringExtra("TYPE");
        // Runs once per creation, unlike getDetail, which repeats on every resume.
        getAll();
    }

    private String type="";
    /**
     * Holds the raw data string of the full item list. It stays empty until getAll succeeds, and
     * ChoiceAssessmentActivity receives it as "ALL" in whatever state it is in.
     */
    private String allKind=""; //后台给的所有类型的列表

    /**
     * 所有评估项（系统的和本班自定义的），交给选择评价标准页
     */
    private void getAll(){
        // Requests every item for this class and user; only a "success" msg stores the data. No
        // failure handler is overridden, so a network error leaves allKind as it was.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("classid", CLASSID);
        params.put("userid", USERID);
        HttpClient.get(AssessmentDetailActivity.this, Constant.STAR_DEVELOPMENT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("msg").equals("success")) {
                        allKind = jsonObject.getString("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the adapters, the delete popup view, the custom-item form and both domain pickers
     * once per creation. Adapters are attached to their lists here, so getDetail only has to swap
     * data and notify.
     */
    private void initView(){
        myAdapter=new MyAdapter(AssessmentDetailActivity.this);
        lvStudents.setAdapter(myAdapter);

        adapterHealthy=new MyAdapterItem(AssessmentDetailActivity.this);
        lvHealthy.setAdapter(adapterHealthy);

        adapterLanguage=new MyAdapterItem(AssessmentDetailActivity.this);
        lvLanguage.setAdapter(adapterLanguage);

        adapterSociology=new MyAdapterItem(AssessmentDetailActivity.this);
        lvSociology.setAdapter(adapterSociology);

        adapterScience=new MyAdapterItem(AssessmentDetailActivity.this);
        lvScience.setAdapter(adapterScience);

        adapterArt=new MyAdapterItem(AssessmentDetailActivity.this);
        lvArt.setAdapter(adapterArt);

        // popup_test supplies a delete entry. Its handler dismisses popupWindowRight, asks for
        // confirmation and sends the same delete request as the action-sheet item.
        mPopupContentViewRight = getLayoutInflater().inflate(R.layout.popup_test, null);
        tvDel = mPopupContentViewRight.findViewById(R.id.tvDel);

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowRight.dismiss();
                BaseDialog baseDialog = BaseDialogManager.getInstance(AssessmentDetailActivity.this);
                baseDialog.setMessage("确定删除该评估吗?");
                baseDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("assessid", ID);
                        HttpClient.get(AssessmentDetailActivity.this, "http://school-api.example:8088/api/assess/delAssess",
                                params, new HttpResponseHandler() {
                                    @Override
                                    public void onSuccess(String response) {
                                        super.onSuccess(response);
                                        if (!TextUtils.isEmpty(response)) {
                                            try {
                                                String msg = new JSONObject(response).getString("msg");
                                                if (msg.equals("success")) {
                                                    Toast.makeText(AssessmentDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                                    finish();
                                                } else {
                                                    Toast.makeText(AssessmentDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Request request, IOException e) {
                                        super.onFailure(request, e);
                                        Toast.makeText(AssessmentDetailActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
                                    }
                                });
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
        });

        // 自定义排星 初始化
        popViewTX = LayoutInflater.from(AssessmentDetailActivity.this).inflate(R.layout.view_zdypx, null);
        // The custom-item form lives in one view that showPop reuses for every popup, so the typed
        // title and content survive a trip to the domain picker and back.
        rlChoice = popViewTX.findViewById(R.id.rlChoice);
        tvChoice = popViewTX.findViewById(R.id.tvChoice);
        etTitle = popViewTX.findViewById(R.id.etTitle);
        etContent = popViewTX.findViewById(R.id.etContent);
        tvSure = popViewTX.findViewById(R.id.tvSure);
        // 所属领域
        options1Items1.add("健康");
        options1Items1.add("语言");
        options1Items1.add("社会");
        options1Items1.add("科学");
        options1Items1.add("艺术");
        // Picker for the custom form: the chosen label is written into tvChoice and the form popup
        // is shown again.
        pvOptions1 = new OptionsPickerBuilder(AssessmentDetailActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvChoice.setText(options1Items1.get(options1));
                showPop();
            }
        }).setTitleText("选择所属领域")
                .build();
        pvOptions1.setPicker(options1Items1);
        // 新增/编辑 自定义星
        options1Items2.add("健康");
        options1Items2.add("语言");
        options1Items2.add("社会");
        options1Items2.add("科学");
        options1Items2.add("艺术");
        pvOptions2 = new OptionsPickerBuilder(AssessmentDetailActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Intent intent =new Intent(AssessmentDetailActivity.this,ChoiceAssessmentActivity.class);
                intent.putExtra("ID",ID);
                intent.putExtra("ALL",allKind);
                if (options1Items2.get(options1).equals("健康")){
                    intent.putExtra("KIND","1");
                    intent.putExtra("IDs",healthIDs);
                    Log.e("======",healthIDs);
                    startActivityForResult(intent,111);
                }else if (options1Items2.get(options1).equals("语言")){
                    intent.putExtra("KIND","2");
                    intent.putExtra("IDs",languageIDs);
                    startActivityForResult(intent,222);
                }else if (options1Items2.get(options1).equals("社会")){
                    intent.putExtra("KIND","3");
                    intent.putExtra("IDs",sociologyIDs);
                    startActivityForResult(intent,333);
                }else if (options1Items2.get(options1).equals("科学")){
                    intent.putExtra("KIND","4");
                    intent.putExtra("IDs",scienceIDs);
                    startActivityForResult(intent,444);
                }else if (options1Items2.get(options1).equals("艺术")){
                    intent.putExtra("KIND","5");
                    intent.putExtra("IDs",artIDs);
                    startActivityForResult(intent,555);
                }
            }
        }).setTitleText("选择所属领域")
                .build();
        pvOptions2.setPicker(options1Items2);

        // Closes the form before showing the picker, since the picker's handler reopens the form
        // through showPop.
        rlChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWinTX.dismiss();
                pvOptions1.show();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks domain, then title, then content, stopping at the first empty one and
                // toasting which field is missing.
                if (tvChoice.getText().toString().isEmpty()){
                    Toast.makeText(AssessmentDetailActivity.this,"请选择所属领域",Toast.LENGTH_SHORT).show();
                }else if (etTitle.getText().toString().isEmpty()){
                    Toast.makeText(AssessmentDetailActivity.this,"请输入自定义评估项标题",Toast.LENGTH_SHORT).show();
                }else if (etContent.getText().toString().isEmpty()){
                    Toast.makeText(AssessmentDetailActivity.this,"请输入自定义评估项内容",Toast.LENGTH_SHORT).show();
                }else {
                    // The form is dismissed before the request so tvCover hides at once; the typed
                    // text stays in the fields for the next popup.
                    popWinTX.dismiss();
                    // Maps the label back to its domain id, e.g. 社会 becomes pid "3"; a label
                    // outside the five sends nothing.
                    if (tvChoice.getText().toString().equals("健康")){
                        add("1",etTitle.getText().toString(),etContent.getText().toString());
                    }else if (tvChoice.getText().toString().equals("语言")){
                        add("2",etTitle.getText().toString(),etContent.getText().toString());
                    }else if (tvChoice.getText().toString().equals("社会")){
                        add("3",etTitle.getText().toString(),etContent.getText().toString());
                    }else if (tvChoice.getText().toString().equals("科学")){
                        add("4",etTitle.getText().toString(),etContent.getText().toString());
                    }else if (tvChoice.getText().toString().equals("艺术")){
                        add("5",etTitle.getText().toString(),etContent.getText().toString());
                    }

                }
            }
        });
    }

    /**
     * Creates a custom item under domain pid for this class and user. On success it passes the new
     * item's data.assesscategoryid to addPX, which adds it to this assessment.
     */
    private void add(String pid,String name,String content) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pid", pid);  // 一级level
        params.put("userid", USERID);
        params.put("classid", CLASSID);
        params.put("name", name);// 题目
        params.put("content", content);// 内容
        HttpClient.post(getApplicationContext(), "http://school-api.example:8088//api/assess/addAssessCategory", params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        // The title's right text view is re-enabled on both success and failure.
                        headTitle.getRightTextView().setEnabled(true);
                        if (!TextUtils.isEmpty(response)) {
                            Log.e("自定义评星项===",response);
                            try {
                                String msg = new JSONObject(response).getString("msg");
                                // data and assesscategoryid are parsed before msg is checked, so a
                                // reply lacking them lands in the catch block and shows no toast.
                                String data = new JSONObject(response).getString("data");
                                final String assesscategoryid = new JSONObject(data).getString("assesscategoryid");
                                if (msg.equals("success")) {
                                    // 新建的评估项加入当前评星
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            addPX(assesscategoryid);
                                        }
                                    });

                                } else {
                                    Toast.makeText(AssessmentDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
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
     * Saves the assessment with its current items plus the new one. The five strings are joined
     * without checking for empty ones: health "1,2", art "5", the other three empty and new id "9"
     * give "1,2,,,,5,9".
     */
    private void addPX(String assesscategoryid) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userid", USERID);
        params.put("assessid", ID);
        params.put("categoryids", healthIDs+","+languageIDs+","+sociologyIDs+","+scienceIDs+","+artIDs+","+assesscategoryid);
        // delcatflag is "0" here and "1" in addPX2; apart from how categoryids is built, that is
        // the only difference between the two modAssess calls.
        params.put("delcatflag", "0");
        if (showInBook) {
            params.put("collectflag", "1");
        }else {
            params.put("collectflag", "0");
        }

        HttpClient.post(getApplicationContext(), "http://school-api.example:8088/api/assess/modAssess", params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        headTitle.getRightTextView().setEnabled(true);
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                String msg = new JSONObject(response).getString("msg");
                                if (msg.equals("success")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(AssessmentDetailActivity.this,"新增成功",Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    // Reloads so the new item appears under its domain and the id
                                    // strings include it.
                                    getDetail();

                                } else {
                                    Toast.makeText(AssessmentDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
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

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the page. Android delivers onActivityResult before onResume,
        // so this load can finish before addPX2's save; addPX2 then calls getDetail again on
        // success.
        getDetail();
    }

    /**
     * Fetches the assessment and rebuilds everything shown: the collect flag, the five domain
     * lists with their id strings and counts, and the children grid with the met count.
     */
    private void  getDetail(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("assessid", ID);
        HttpClient.get(AssessmentDetailActivity.this, "http://school-api.example:8088/api/assess/getAssessInfo",
                params, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        // The lists are cleared before the body is checked, so an empty or
                        // non-success reply leaves them empty; the adapters share these same
                        // lists.
                        mListHealthy.clear();
                        mListLanguage.clear();
                        mListSociology.clear();
                        mListScience.clear();
                        mListArt.clear();
                        mList.clear();
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String msg = jsonObject.getString("msg");
                                if (msg.equals("success")) {
                                    JSONObject jsonObject_data=new JSONObject(jsonObject.getString("data"));

                                    // Any collectflag other than "1", including a missing one,
                                    // sets showInBook to false.
                                    String collect=jsonObject_data.optString("collectflag");
                                    if (collect.equals("1")){
                                        showInBook=true;
                                    }else {
                                        showInBook=false;
                                    }

                                    // The id strings are reset only after a "success" msg and then
                                    // rebuilt from the reply, so after a good load they match what
                                    // the server returned.
                                    healthIDs="";
                                    languageIDs="";
                                    sociologyIDs="";
                                    scienceIDs="";
                                    artIDs="";

                                    JSONArray jsonArray_assessdeflist=new JSONArray(jsonObject_data.getString("assessdeflist"));
                                    // Each entry is a domain with id "1" to "5", and other ids are
                                    // skipped. A sublist of exactly "[]" hides that domain's
                                    // header and leaves its count and id string as reset.
                                    for (int a=0;a<jsonArray_assessdeflist.length();a++){
                                        JSONObject jsonObject_assessdeflist=new JSONObject(String.valueOf(jsonArray_assessdeflist.get(a)));
                                        String id=jsonObject_assessdeflist.optString("id");
                                        String sublist=jsonObject_assessdeflist.optString("sublist");

                                        if (id.equals("1")){// 健康
                                            if (sublist.equals("[]")){
                                                rlHealthy.setVisibility(View.GONE);
                                            }else{
                                                rlHealthy.setVisibility(View.VISIBLE);

                                                JSONArray jsonArray_sublist=new JSONArray(sublist);
                                                for (int i=0;i<jsonArray_sublist.length();i++){
                                                    JSONObject jsonObject_sublist=new JSONObject(String.valueOf(jsonArray_sublist.get(i)));

                                                    String name=jsonObject_sublist.optString("name");
                                                    String content=jsonObject_sublist.optString("content");
                                                    String itemId=jsonObject_sublist.optString("id");

                                                    // Joins item ids with commas; items 7 then 9 give
                                                    // "7,9". The choice page, ZDYActivity and modAssess
                                                    // all receive these strings.
                                                    if (healthIDs.isEmpty()) {
                                                        healthIDs = itemId;
                                                    }else {
                                                        healthIDs=healthIDs+","+itemId;
                                                    }

                                                    mInfoHealthy=new AssessmentInfo();
                                                    mInfoHealthy.setId(itemId);
                                                    mInfoHealthy.setName(name);
                                                    mInfoHealthy.setContent(content);

                                                    mListHealthy.add(mInfoHealthy);
                                                }
                                                // The count label uses the list size, so three items
                                                // give "3项评估内容".
                                                tvNum1.setText(mListHealthy.size()+"项评估内容");
                                                // Handing the same list back keeps the adapter on
                                                // it; the notify call redraws the rows.
                                                adapterHealthy.add(mListHealthy);
                                                adapterHealthy.notifyDataSetChanged();
                                            }
                                        }else if (id.equals("2")){  //  语言
                                            if (sublist.equals("[]")){
                                                rlLanguage.setVisibility(View.GONE);
                                            }else {
                                                rlLanguage.setVisibility(View.VISIBLE);
                                                // Same parsing as health, writing languageIDs,
                                                // mListLanguage and tvNum2.
                                                JSONArray jsonArray_sublist=new JSONArray(sublist);
                                                for (int i=0;i<jsonArray_sublist.length();i++){
                                                    JSONObject jsonObject_sublist=new JSONObject(String.valueOf(jsonArray_sublist.get(i)));

                                                    String name=jsonObject_sublist.optString("name");
                                                    String content=jsonObject_sublist.optString("content");
                                                    String itemId=jsonObject_sublist.optString("id");

                                                    if (languageIDs.isEmpty()) {
                                                        languageIDs = itemId;
                                                    }else {
                                                        languageIDs=languageIDs+","+itemId;
                                                    }

                                                    mInfoLanguage=new AssessmentInfo();
                                                    mInfoLanguage.setId(itemId);
                                                    mInfoLanguage.setName(name);
                                                    mInfoLanguage.setContent(content);

                                                    mListLanguage.add(mInfoLanguage);
                                                }
                                                tvNum2.setText(mListLanguage.size()+"项评估内容");
                                                adapterLanguage.add(mListLanguage);
                                                adapterLanguage.notifyDataSetChanged();
                                            }
                                        }else if (id.equals("3")){  // 社会
                                            if (sublist.equals("[]")){
                                                rlSociology.setVisibility(View.GONE);
                                            }else {
                                                rlSociology.setVisibility(View.VISIBLE);
                                                // Same parsing as health, writing sociologyIDs,
                                                // mListSociology and tvNum3.
                                                JSONArray jsonArray_sublist=new JSONArray(sublist);
                                                for (int i=0;i<jsonArray_sublist.length();i++){
                                                    JSONObject jsonObject_sublist=new JSONObject(String.valueOf(jsonArray_sublist.get(i)));

                                                    String name=jsonObject_sublist.optString("name");
                                                    String content=jsonObject_sublist.optString("content");
                                                    String itemId=jsonObject_sublist.optString("id");

                                                    if (sociologyIDs.isEmpty()) {
                                                        sociologyIDs = itemId;
                                                    }else {
                                                        sociologyIDs=sociologyIDs+","+itemId;
                                                    }

                                                    mInfoSociology=new AssessmentInfo();
                                                    mInfoSociology.setId(itemId);
                                                    mInfoSociology.setName(name);
                                                    mInfoSociology.setContent(content);

                                                    mListSociology.add(mInfoSociology);
                                                }
                                                tvNum3.setText(mListSociology.size()+"项评估内容");
                                                adapterSociology.add(mListSociology);
                                                adapterSociology.notifyDataSetChanged();
                                            }
                                        }else if (id.equals("4")){  // 科学
                                            if (sublist.equals("[]")){
                                                rlScience.setVisibility(View.GONE);
                                            }else {
                                                rlScience.setVisibility(View.VISIBLE);
                                                // Same parsing as health, writing scienceIDs,
                                                // mListScience and tvNum4.
                                                JSONArray jsonArray_sublist=new JSONArray(sublist);
                                                for (int i=0;i<jsonArray_sublist.length();i++){
                                                    JSONObject jsonObject_sublist=new JSONObject(String.valueOf(jsonArray_sublist.get(i)));

                                                    String name=jsonObject_sublist.optString("name");
                                                    String content=jsonObject_sublist.optString("content");
                                                    String itemId=jsonObject_sublist.optString("id");

                                                    if (scienceIDs.isEmpty()) {
                                                        scienceIDs = itemId;
                                                    }else {
                                                        scienceIDs=scienceIDs+","+itemId;
                                                    }

                                                    mInfoScience=new AssessmentInfo();
                                                    mInfoScience.setId(itemId);
                                                    mInfoScience.setName(name);
                                                    mInfoScience.setContent(content);

                                                    mListScience.add(mInfoScience);
                                                }
                                                tvNum4.setText(mListScience.size()+"项评估内容");
                                                adapterScience.add(mListScience);
                                                adapterScience.notifyDataSetChanged();
                                            }
                                        }else if (id.equals("5")){  // 艺术
                                            if (sublist.equals("[]")){
                                                rlArt.setVisibility(View.GONE);
                                            }else {
                                                rlArt.setVisibility(View.VISIBLE);
                                                // Same parsing as health, writing artIDs, mListArt
                                                // and tvNum5.
                                                JSONArray jsonArray_sublist=new JSONArray(sublist);
                                                for (int i=0;i<jsonArray_sublist.length();i++){
                                                    JSONObject jsonObject_sublist=new JSONObject(String.valueOf(jsonArray_sublist.get(i)));

                                                    String name=jsonObject_sublist.optString("name");
                                                    String content=jsonObject_sublist.optString("content");
                                                    String itemId=jsonObject_sublist.optString("id");

                                                    if (artIDs.isEmpty()) {
                                                        artIDs = itemId;
                                                    }else {
                                                        artIDs=artIDs+","+itemId;
                                                    }

                                                    mInfoArt=new AssessmentInfo();
                                                    mInfoArt.setId(itemId);
                                                    mInfoArt.setName(name);
                                                    mInfoArt.setContent(content);

                                                    mListArt.add(mInfoArt);
                                                }
                                                tvNum5.setText(mListArt.size()+"项评估内容");
                                                adapterArt.add(mListArt);
                                                adapterArt.notifyDataSetChanged();
                                            }
                                        }
                                    }

                                    // Counted from zero on each refresh; a child counts as met
                                    // only when notdoneCount is the string "0".
                                    hadDB=0;
                                    JSONArray jsonArray_childrenlist=new JSONArray(jsonObject_data.getString("childrenlist"));
                                    for (int i=0;i<jsonArray_childrenlist.length();i++){
                                        JSONObject jsonObject_childrenlist=new JSONObject(String.valueOf(jsonArray_childrenlist.get(i)));
                                        String childrenid=jsonObject_childrenlist.optString("childrenid");
                                        String notdoneCount=jsonObject_childrenlist.optString("notdoneCount");
                                        String sex=jsonObject_childrenlist.optString("sex");
                                        String name=jsonObject_childrenlist.optString("name");
                                        String photo=jsonObject_childrenlist.optString("photo");

                                        if (notdoneCount.equals("0")){  //达标
                                            hadDB++;
                                        }

                                        mInfo=new AssessmentInfo();
                                        mInfo.setChildrenid(childrenid);
                                        mInfo.setNotdoneCount(notdoneCount);
                                        mInfo.setSex(sex);
                                        mInfo.setName(name);
                                        mInfo.setPhoto(photo);

                                        mList.add(mInfo);
                                    }
                                    // With 3 of 10 children at notdoneCount "0", this shows
                                    // "已达标评估(3/10)".
                                    tvDB.setText("已达标评估("+hadDB+"/"+jsonArray_childrenlist.length()+")");
                                    myAdapter.add(mList);
                                    myAdapter.notifyDataSetChanged();
                                } else {
                                    // A non-success reply shows the server's msg, and the cleared
                                    // lists stay empty.
                                    Toast.makeText(AssessmentDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        super.onFailure(request, e);
                        Toast.makeText(AssessmentDetailActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Handles the add button, the five domain headers and tvZdy; a tap is dropped when
     * MyUtil.isFastClick() returns true.
     */
    @OnClick({R.id.tvAdd, R.id.rlHealthy, R.id.rlLanguage, R.id.rlSociology, R.id.rlScience, R.id.rlArt, R.id.tvZdy})
    public void onViewClicked(View view) {
        if (MyUtil.isFastClick()) { return; }

        switch (view.getId()) {
            case R.id.tvAdd:
                // Only opens the picker; the choice page is started from pvOptions2's handler.
                pvOptions2.show();
                break;
            case R.id.rlHealthy:
                // Each header toggles its flag, swaps the arrow and shows or hides its list. Flag
                // and visibility stay in step only because these taps are the only place that
                // changes both.
                if (openHealthy){
                    openHealthy=false;
                    iv1.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    lvHealthy.setVisibility(View.GONE);
                }else {
                    openHealthy=true;
                    iv1.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    lvHealthy.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rlLanguage:
                if (openLanguage){
                    openLanguage=false;
                    iv2.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    lvLanguage.setVisibility(View.GONE);
                }else {
                    openLanguage=true;
                    iv2.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    lvLanguage.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rlSociology:
                if (openSociology){
                    openSociology=false;
                    iv3.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    lvSociology.setVisibility(View.GONE);
                }else {
                    openSociology=true;
                    iv3.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    lvSociology.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rlScience:
                if (openScience){
                    openScience=false;
                    iv4.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    lvScience.setVisibility(View.GONE);
                }else {
                    openScience=true;
                    iv4.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    lvScience.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rlArt:
                if (openArt){
                    openArt=false;
                    iv5.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    lvArt.setVisibility(View.GONE);
                }else {
                    openArt=true;
                    iv5.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    lvArt.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvZdy:
                // ZDYActivity gets the assessment id, the collect flag as "1" or "0", and the five
                // id strings as ID1 to ID5 in domain order.
                Intent intent =new Intent(AssessmentDetailActivity.this,ZDYActivity.class);
                intent.putExtra("ID",ID);
                if (showInBook){
                    intent.putExtra("SHOW","1");
                }else {
                    intent.putExtra("SHOW","0");
                }
                intent.putExtra("ID1",healthIDs);
                intent.putExtra("ID2",languageIDs);
                intent.putExtra("ID3",sociologyIDs);
                intent.putExtra("ID4",scienceIDs);
                intent.putExtra("ID5",artIDs);
                startActivity(intent);
                break;
        }
    }

    public View mPopupContentViewRight;
    SmartPopupWindow popupWindowRight;
    TextView tvDel;

    //新增/编辑 自定义星
    TextView tvSure;                // 确定
    TextView tvChoice;              // 所属领域 选项
    RelativeLayout rlChoice;        // 所属领域
    EditText etTitle;               // 标题
    EditText etContent;             // 内容
    /**
     * pvOptions1 feeds the custom form and pvOptions2 the choice page; both show the same five
     * labels.
     */
    OptionsPickerView pvOptions1;
    OptionsPickerView pvOptions2;
    List<String> options1Items1 = new ArrayList<>();
    List<String> options1Items2 = new ArrayList<>();
    //popupWindow
    private PopupWindow popWinTX = null;
    /**
     * Inflated once in initView and reused as the content of every new popWinTX.
     */
    private View popViewTX = null;

    /**
     * Builds a new full-width popup around popViewTX and centres it in the window; rlArt only
     * supplies the window for showAtLocation.
     */
    private void showPop() {
        popWinTX = new PopupWindow(AssessmentDetailActivity.this);
        popWinTX.setContentView(popViewTX);
        popWinTX.setBackgroundDrawable(new ColorDrawable());
        popWinTX.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWinTX.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the EditTexts receive keyboard input, while touches outside do not close
        // it.
        popWinTX.setOutsideTouchable(false);
        popWinTX.setFocusable(true);
        popWinTX.showAtLocation(rlArt, Gravity.CENTER, 0, 0);
        tvCover.setVisibility(View.VISIBLE);
        // Half alpha lets the page show faintly behind the form.
        tvCover.setAlpha(0.5f);
        popWinTX.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every way the popup closes, including tvSure and rlChoice dismissing
                // it.
                tvCover.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mData) {
        super.onActivityResult(requestCode, resultCode, mData);
        // RESULT_CANCELED means the choice page was left without saving; nothing is changed or
        // sent.
        if (resultCode==RESULT_CANCELED){   //未保存选择
            return;
        }
        // A domain's string is replaced only when request and result codes are both its value
        // (111, 222, and so on). Any other result code leaves all five strings as they were but
        // still reaches the save below.
        if (requestCode==111&&resultCode==111){ //健康
            String IDs=mData.getStringExtra("IDs");
            if (IDs.equals("")){
                healthIDs="";
            }else{
                healthIDs=IDs;
            }
        }else if (requestCode==222&&resultCode==222){   //语言
            String IDs=mData.getStringExtra("IDs");
            if (IDs.equals("")){
                languageIDs="";
            }else{
                languageIDs=IDs;
            }
        }else if (requestCode==333&&resultCode==333){   // 社会
            String IDs=mData.getStringExtra("IDs");
            if (IDs.equals("")){
                sociologyIDs="";
            }else{
                sociologyIDs=IDs;
            }
        }else if (requestCode==444&&resultCode==444){   //科学
            String IDs=mData.getStringExtra("IDs");
            if (IDs.equals("")){
                scienceIDs="";
            }else{
                scienceIDs=IDs;
            }
        }else if (requestCode==555&&resultCode==555){   //艺术
            String IDs=mData.getStringExtra("IDs");
            if (IDs.equals("")){
                artIDs="";
            }else{
                artIDs=IDs;
            }
        }

        // Joins only the non-empty strings, with single commas: health "1,2", language "" and art
        // "5" give "1,2,5".
        StringBuilder result = new StringBuilder();

        if (healthIDs != null && !healthIDs.isEmpty()) {
            result.append(healthIDs);
        }

        if (languageIDs != null && !languageIDs.isEmpty()) {
            if (result.length() > 0) {
                result.append(",");
            }
            result.append(languageIDs);
        }

        if (sociologyIDs != null && !sociologyIDs.isEmpty()) {
            if (result.length() > 0) {
                result.append(",");
            }
            result.append(sociologyIDs);
        }

        if (scienceIDs != null && !scienceIDs.isEmpty()) {
            if (result.length() > 0) {
                result.append(",");
            }
            result.append(scienceIDs);
        }

        if (artIDs != null && !artIDs.isEmpty()) {
            if (result.length() > 0) {
                result.append(",");
            }
            result.append(artIDs);
        }

        String combined = result.toString();
        Log.e("aaaaaaaaaa",healthIDs+"   b="+languageIDs+"    C="+sociologyIDs+"    D="+scienceIDs+"    E="+artIDs);
        // If every domain is empty, nothing is sent and the assessment keeps its items on the
        // server.
        if (combined.isEmpty()){
            Toast.makeText(AssessmentDetailActivity.this,"至少保留一项评星内容",Toast.LENGTH_SHORT).show();
        }else {
            addPX2(combined);
        }
    }
    /**
     * Comma-separated item ids per domain. getDetail rebuilds them, onActivityResult replaces
     * them, and every request that modifies the assessment reads them.
     */
    String healthIDs="";
    String languageIDs="";
    String sociologyIDs="";
    String scienceIDs="";
    String artIDs="";

    /**
     * Sets the assessment's items to IDs through modAssess with delcatflag "1", keeps the current
     * collectflag, and reloads on success.
     */
    private void addPX2(String IDs) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userid", USERID);
        params.put("assessid", ID);
        params.put("categoryids", IDs);
        params.put("delcatflag", "1");
        if (showInBook) {
            params.put("collectflag", "1");
        }else {
            params.put("collectflag", "0");
        }

        HttpClient.post(getApplicationContext(), "http://school-api.example:8088/api/assess/modAssess", params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        headTitle.getRightTextView().setEnabled(true);
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                String msg = new JSONObject(response).getString("msg");
                                if (msg.equals("success")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(AssessmentDetailActivity.this,"编辑成功",Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    getDetail();
                                } else {
                                    Toast.makeText(AssessmentDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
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
     * Rows for one domain's items, each showing name and content.
     */
    public class MyAdapterItem extends BaseAdapter {

        private List<AssessmentInfo> mList = new ArrayList<>();
        private Context context = null;

        public MyAdapterItem(Context context) {
            super();
            this.context = context;
        }

        /**
         * Stores the caller's list itself rather than a copy, so later clear or add calls on that
         * list change what the adapter reports once notified.
         */
        public void add(List<AssessmentInfo> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // Before add is called, the adapter reports zero rows.
            if (mList != null) {
                return mList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        class ViewHolder{
            TextView tvName;
            TextView tvContent;
        }

        @Override
        public View getView(int position,  View convertView, ViewGroup parent) {
            ViewHolder  holder;
            // A new row inflates the layout and caches its views in a holder tag; a recycled row
            // reuses them.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_item_assessment, null);
                holder.tvName =  convertView.findViewById(R.id.tvName);
                holder.tvContent = convertView.findViewById(R.id.tvContent);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final AssessmentInfo info = mList.get(position);
            holder.tvName.setText(info.getName());
            holder.tvContent.setText(info.getContent());

            return convertView;
        }
    }

    /**
     * Grid of children with a status badge and avatar; tapping a cell opens that child's
     * assessment page.
     */
    public class MyAdapter extends BaseAdapter {

        private List<AssessmentInfo> mList = new ArrayList<>();
        private Context context = null;

        public MyAdapter(Context context) {
            super();
            this.context = context;
        }

        public void add(List<AssessmentInfo> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            if (mList != null) {
                return mList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            RoundedImageView ivHead;
            TextView tvName;
            TextView tvStatus;
        }

        @Override
        public View getView(int position,  View convertView, ViewGroup parent) {
            ViewHolder  holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_assessment_students, null);
                holder.tvName =  convertView.findViewById(R.id.tvName);
                holder.ivHead = convertView.findViewById(R.id.ivHead);
                holder.tvStatus = convertView.findViewById(R.id.tvStatus);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final AssessmentInfo info = mList.get(position);
            holder.tvName.setText(info.getName());
            // notdoneCount "0" shows the blue all-done badge; otherwise the count is shown in
            // orange, so "2" gives "2项需进步".
            if (info.getNotdoneCount().equals("0")){ // 全做到了
                holder.tvStatus.setText("全部做到了");
                // Both branches set text, colour and background, so a recycled cell never keeps
                // the other state's look.
                holder.tvStatus.setTextColor(getResources().getColor(R.color.blue));
                holder.tvStatus.setBackground(getResources().getDrawable(R.drawable.btn_yuan_blue_ten_kuan));
            }else {
                holder.tvStatus.setText(info.getNotdoneCount()+"项需进步");
                holder.tvStatus.setTextColor(getResources().getColor(R.color.orangek));
                holder.tvStatus.setBackground(getResources().getDrawable(R.drawable.btn_yuan_orange_ten_kuan));
            }
            // 头像
            Glide.with(AssessmentDetailActivity.this).load(info.getPhoto()).placeholder(getResources().getDrawable(R.drawable.pic_head)).into(holder.ivHead);

            // The listener is set on every bind, so a recycled cell opens the child now bound to
            // it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the assessment id, the child's id, name and photo, and the TYPE extra
                    // this page received.
                    Intent intent = new Intent(AssessmentDetailActivity.this, ChildrenAssessInfoMainActivity.class);
                    intent.putExtra("ID", ID);  // 评估id
                    intent.putExtra("CHILD_ID", info.getChildrenid());  //幼儿id
                    intent.putExtra("NAME",info.getName());
                    intent.putExtra("PHOTO",info.getPhoto());
                    intent.putExtra("TYPE", type);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
