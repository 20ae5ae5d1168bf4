/*
 * Shows one observation record loaded from the server by the ID in the launching intent, and
 * offers edit and delete actions for it. onCreate reads the stored user and class IDs and binds
 * two list adapters. initView then wires the header's right-hand text, and getDetail sends a GET
 * request. Its success callback parses the JSON, fills the header text views, and hands MyAdapter2
 * one row per observed child (measure and proposal) and MyAdapter one row per written record with
 * its media. The edit action forwards place, time and the child labels and IDs collected during
 * parsing, so it only carries real data once getDetail has succeeded. The delete action posts
 * after a confirmation dialog and closes the screen on success.
 */
package com.example.zhibaoteacher.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.adapter.GridImageAdapter;
import com.example.zhibaoteacher.info.ObservationInfo;
import com.example.zhibaoteacher.info.ObservationRecordInfo;
import com.example.zhibaoteacher.net.HttpClient;
import com.example.zhibaoteacher.net.HttpResponseHandler;
import com.example.zhibaoteacher.util.ActionSheetDialog;
import com.example.zhibaoteacher.util.BaseDialog;
import com.example.zhibaoteacher.util.BaseDialogManager;
import com.example.zhibaoteacher.util.FullyGridLayoutManager;
import com.example.zhibaoteacher.util.GlideCacheEngine;
import com.example.zhibaoteacher.util.GlideEngine;
import com.example.zhibaoteacher.util.LocalData;
import com.example.zhibaoteacher.util.StringHelper;
import com.example.zhibaoteacher.view.HeadTitle;
import com.example.zhibaoteacher.view.ListViewForScrollView;
import com.example.zhibaoteacher.view.NestRecyclerView;
import com.example.zhibaoteacher.view.RoundedImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看观察记录详情
 */
public class ObservationRecordDetailActivity extends BaseActivity {

    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvMD)
    TextView tvMD;
    @BindView(R.id.tvChild)
    TextView tvChild;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvPlace)
    TextView tvPlace;
    @BindView(R.id.lvPG)
    ListViewForScrollView lvPG;
    @BindView(R.id.lv)
    ListViewForScrollView lv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.sv)
    ScrollView sv;

    /**
     * Class ID read from LocalData under "classid" in onCreate and sent with both the detail and
     * delete requests; it stays "" until onCreate runs.
     */
    private String CLASSID = "";
    private String USERID = "";
    /**
     * Observation ID taken from the intent extra "ID"; sent as "obserid" in both requests and
     * passed back unchanged to the edit screen.
     */
    String ID = "";

    /**
     * Scratch holder rebuilt for each record that has content; mList collects those records and is
     * handed to MyAdapter by reference.
     */
    ObservationRecordInfo mInfo;
    List<ObservationRecordInfo> mList = new ArrayList<>();
    private MyAdapter myAdapter;

    /**
     * Comma-joined child IDs built by getDetail, e.g. ids 11 then 12 give "11,12"; getDetail
     * appends without clearing, and the edit action forwards the result as "IDS".
     */
    private String childrenIDs = "";
    /**
     * Same child labels as the "观察对象" line but joined with newlines, e.g. "A(女/5)\nB(男/4)";
     * forwarded to the edit screen as "NAMES".
     */
    private String namesHH = "";

    /**
     * Per-child holder filled in getDetail; mList2 collects one entry per element of the "childs"
     * array, including children whose measure and proposal are both empty.
     */
    ObservationInfo mInfo2;
    List<ObservationInfo> mList2 = new ArrayList<>();
    private MyAdapter2 myAdapter2;

    /**
     * 获取当前主题的样式
     */
    private int themeId;

    /**
     * The order here matters: ButterKnife.bind must run before lv and lvPG are used, and both
     * adapters must be attached before getDetail so its callback can feed them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_observation_record_detail);
        ButterKnife.bind(this);
        // Both IDs come from values stored earlier under the keys "id" and "classid"; they are
        // read once per onCreate.
        USERID = new LocalData().GetStringData(this, "id");
        CLASSID = new LocalData().GetStringData(this, "classid");
        ID = getIntent().getStringExtra("ID");
        //选择相册主题
        themeId = R.style.picture_QQ_style;
        myAdapter = new MyAdapter(ObservationRecordDetailActivity.this);
        lv.setAdapter(myAdapter);
        myAdapter2 = new MyAdapter2(ObservationRecordDetailActivity.this);
        lvPG.setAdapter(myAdapter2);
        initView();
        getDetail();
    }

    /**
     * 获取观察记录详情
     */
    private void getDetail() {
        // The detail request carries three parameters: the observation ID, the current user ID and
        // the class ID.
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("obserid", ID);
        maps.put("userid", USERID);
        maps.put("classid", CLASSID);
        Log.e("获取观察记录详情maps===", String.valueOf(maps));
        // Only onSuccess changes the screen; onFailure just shows a network-error toast and leaves
        // every view at its layout default.
        HttpClient.get(ObservationRecordDetailActivity.this, "http://server.example:8088/api/app/getObservationInfo", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty response body is ignored silently, with no toast and no view updates.
                if (!TextUtils.isEmpty(response)) {
                    Log.e("获取观察记录详情===", response);
                    try {
                        // The expected shape is {"msg": ..., "data": {"observation": {...}}}.
                        // getString throws if "msg" is missing, and the catch below then swallows
                        // the error.
                        JSONObject j = new JSONObject(response);
                        String msg = j.getString("msg");
                        if (msg.equals("success")) {
                            String data = j.getString("data");
                            JSONObject jo = new JSONObject(data);
                            // optString yields "" when "observation" is absent, and new
                            // JSONObject("") throws, so a missing observation ends parsing before
                            // any view is touched.
                            String observation = jo.optString("observation");
                            JSONObject jo2 = new JSONObject(observation);
                            String place = jo2.optString("place");
                            String observerTime = jo2.optString("observerTime");
                            String status = jo2.optString("status");
                            String privacyStatus = jo2.optString("privacyStatus");
                            String userName = jo2.optString("userName");
                            String className = jo2.optString("className");
                            // "childs" and "records" arrive as JSON arrays. optString turns each
                            // into text, which is then parsed again with new JSONArray.
                            String childs = jo2.optString("childs");
                            String purpose = jo2.optString("purpose");
                            String userPhoto = jo2.optString("userPhoto");

                            String nls = "";//观察对象拼接
                            JSONArray jArray1 = new JSONArray(childs);//观察对象列表
                            for (int x = 0; x < jArray1.length(); x++) {
                                JSONObject json1 = (JSONObject) jArray1.get(x);
                                String name = json1.optString("name");
                                String gender = json1.optString("gender");
                                String age = json1.optString("age");
                                String childid = json1.optString("childid");
                                String measure = json1.optString("measure");
                                String proposal = json1.optString("proposal");

                                // The first ID is written without a separator and later ones are
                                // prefixed with a comma, so the string never starts with ",".
                                if (childrenIDs.isEmpty()) {
                                    childrenIDs = childid;
                                } else {
                                    childrenIDs = childrenIDs + "," + childid;
                                }

                                String xx = "";
                                // Only the gender value "2" maps to 女; any other value, including
                                // an empty or missing one, maps to 男.
                                if (gender.equals("2")) {
                                    xx = "女";
                                } else {
                                    xx = "男";
                                }
                                // Builds the visible child list separated by spaces, e.g. two
                                // children give "A(女/5) B(男/4)", which is later prefixed with
                                // "观察对象：".
                                if (nls.equals("")) {
                                    nls = name + "(" + xx + "/" + age + ")";
                                } else {
                                    nls = nls + " " + name + "(" + xx + "/" + age + ")";
                                }

                                // Same label format as nls, but newline-separated, so the edit
                                // screen can show one child per line.
                                if (namesHH.equals("")) {
                                    namesHH = name + "(" + xx + "/" + age + ")";
                                } else {
                                    namesHH = namesHH + "\n" + name + "(" + xx + "/" + age + ")";
                                }

                                // Each child becomes one MyAdapter2 row. The label drops gender,
                                // e.g. "A(5)"; proposal is stored as Jy and measure as Cs, which
                                // getView tests to decide what to show.
                                mInfo2 = new ObservationInfo();
                                mInfo2.setJy(proposal);
                                mInfo2.setCs(measure);
                                mInfo2.setName(name + "(" + age + ")");
                                mInfo2.setChildId(childid);
                                mList2.add(mInfo2);
                            }
                            // add only swaps the list reference, so notifyDataSetChanged is needed
                            // to make the list redraw with the parsed children.
                            myAdapter2.add(mList2);
                            myAdapter2.notifyDataSetChanged();
                            // The teacher suffix is appended unless the user name already contains
                            // it, so "王老师" stays unchanged while "王" becomes "王老师".
                            if (userName.contains("老师")){
                                tvName.setText(userName);
                            }else {
                                tvName.setText(userName+"老师");
                            }
                            tvClass.setText(className);
                            // optString turns a JSON null into the text "null", so both an empty
                            // purpose and a null one hide the purpose line instead of showing
                            // "观察目的：null".
                            if (!purpose.isEmpty()&&!purpose.equals("null")) {
                                tvMD.setVisibility(View.VISIBLE);
                                tvMD.setText("观察目的："+purpose);
                            } else {
                                tvMD.setVisibility(View.GONE);
                            }
                            tvChild.setText("观察对象：" + nls);
                            // The "观察时间：" and "观察地点：" prefixes added here are stripped again by
                            // the edit action to recover the raw values.
                            tvDate.setText("观察时间：" + observerTime);
                            tvPlace.setText("观察地点：" + place);

                            Glide.with(ObservationRecordDetailActivity.this).load(userPhoto).into(ivHead);

                            // Records whose "content" is empty are skipped entirely, together with
                            // their files. So the record list can be shorter than the server's
                            // array.
                            String records = jo2.optString("records");
                            JSONArray jArray = new JSONArray(records);//查看记录
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject json = (JSONObject) jArray.get(i);
                                String content = json.optString("content");
                                if (!StringHelper.IsEmpty(content)) {
                                    mInfo = new ObservationRecordInfo();
                                    mInfo.setRecord(content);
                                    String files = json.optString("files");
                                    // Each record's "files" array becomes a list of LocalMedia.
                                    // Entries with an empty fileUrl are dropped, so a record may
                                    // end up with an empty media list.
                                    JSONArray jArray2 = new JSONArray(files);//图片和视频记录
                                    LocalMedia l = null;
                                    List<LocalMedia> list = new ArrayList<>();
                                    for (int y = 0; y < jArray2.length(); y++) {
                                        JSONObject json2 = (JSONObject) jArray2.get(y);
                                        String fileUrl = json2.optString("fileUrl");
                                        String type = json2.optString("type");
                                        String fileid = json2.optString("fileid");
                                        if (!StringHelper.IsEmpty(fileUrl)) {
                                            l = new LocalMedia();
                                            l.setPath(fileUrl);
                                            // A type of "1" marks a video, and only then is the
                                            // URL copied into the video field. The raw type string
                                            // is kept in cutPath and the file id in videoCoverid.
                                            if (type.equals("1")) {
                                                l.setVideo(fileUrl);
                                            } else {
                                                l.setVideo("");
                                            }
                                            l.setCutPath(type);
                                            l.setVideoCoverid(fileid);
                                            list.add(l);
                                        }
                                    }
                                    mInfo.setList(list);
                                    mList.add(mInfo);
                                }
                            }
                            // Records are handed over only after the whole array has been parsed,
                            // so an exception in any record leaves this list unfilled.
                            myAdapter.add(mList);
                            myAdapter.notifyDataSetChanged();
                        } else {
                            // Any "msg" other than "success" is shown to the user as a toast.
                            Toast.makeText(ObservationRecordDetailActivity.this, j.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed. Views filled before the failure stay
                        // filled: for example, a bad "records" value still leaves the header and
                        // child rows shown.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                // The same network-error toast is used for the delete request.
                Toast.makeText(ObservationRecordDetailActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        // The header's right-hand text becomes a "更多" button that opens an action sheet with two
        // items, edit and delete.
        headTitle.getRightTextView().setVisibility(View.VISIBLE);
        headTitle.getRightTextView().setText("更多");
        headTitle.getRightTextView().setTextColor(getResources().getColor(R.color.blue));
        headTitle.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheetDialog(ObservationRecordDetailActivity.this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Opens the edit screen with "where" set to "0". PLACE and
                                        // TIME are recovered from the displayed text by removing
                                        // the label prefixes that getDetail added.
                                        Intent intent = new Intent(ObservationRecordDetailActivity.this, CreateObservationRecordActivity.class);
                                        intent.putExtra("ID", ID);
                                        intent.putExtra("where", "0");
                                        intent.putExtra("PLACE", tvPlace.getText().toString().replace("观察地点：", ""));
                                        intent.putExtra("TIME", tvDate.getText().toString().replace("观察时间：", ""));
                                        intent.putExtra("NAMES", namesHH);
                                        intent.putExtra("IDS", childrenIDs);
                                        startActivity(intent);
                                        // This screen finishes once the edit screen is started, so
                                        // going back from there does not return to this copy of
                                        // the detail view.
                                        finish();
                                    }
                                })
                        .addSheetItem("删除该观察记录", ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Deletion asks for confirmation first; the request is
                                        // sent only from the positive button.
                                        BaseDialog dialog = BaseDialogManager.getInstance(ObservationRecordDetailActivity.this);
                                        dialog.setMessage("确定删除？");
                                        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The dialog is dismissed before the request starts,
                                                // so the toast from the callback shows over the
                                                // detail screen.
                                                dialog.dismiss();
                                                // Same three identifiers as the detail request, but
                                                // sent with POST.
                                                Map<String, Object> maps = new HashMap<String, Object>();
                                                maps.put("userid", USERID);
                                                maps.put("obserid", ID);
                                                maps.put("classid", CLASSID);
                                                Log.e("删除该观察记录maps===", String.valueOf(maps));
                                                HttpClient.post(ObservationRecordDetailActivity.this, "http://server.example:8088/api/app/deleteObservation", maps, new HttpResponseHandler() {
                                                    @Override
                                                    public void onSuccess(String response) {
                                                        super.onSuccess(response);
                                                        if (!TextUtils.isEmpty(response)) {
                                                            Log.e("删除该观察记录===", response);
                                                            try {
                                                                JSONObject j = new JSONObject(response);
                                                                String msg = j.getString("msg");
                                                                // On "success" the screen closes after a toast;
                                                                // otherwise the server's msg is shown and the screen
                                                                // stays open.
                                                                if (msg.equals("success")) {
                                                                    Toast.makeText(ObservationRecordDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                                                    finish();
                                                                } else {
                                                                    Toast.makeText(ObservationRecordDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Request request, IOException e) {
                                                        super.onFailure(request, e);
                                                        Toast.makeText(ObservationRecordDetailActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        });
                                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Cancelling only closes the dialog; no request is
                                                // sent.
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                })
                        .show();
            }
        });
    }

    /**
     * 选择照片
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {

        // Opens the gallery for images and videos and returns with request code 188. It allows up
        // to 9 images or 1 video, lists videos from 10 to 300 seconds long, and shows no camera
        // button.
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ObservationRecordDetailActivity.this)
                    .openGallery(PictureMimeType.ofAll())//全部
                    .theme(themeId)//自定义主题
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .imageEngine(GlideEngine.createGlideEngine())//图片加载引擎 必传项
                    .selectionMode(PictureConfig.MULTIPLE)//单选 or 多选
                    .isPageStrategy(false, true)//分页模式 是否分页，是否过滤损坏图片
                    .isSingleDirectReturn(true)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                    .isCamera(false)//是否显示拍照按钮
                    .isZoomAnim(false)//图片列表点击 缩放效果
                    .maxSelectNum(9)// 最大图片选择数量 int
                    .minSelectNum(0)// 最小选择数量 int
                    .maxVideoSelectNum(1)//视频最大选择数量
                    .minVideoSelectNum(1)//视频最小选择数量
                    .videoMaxSecond(60 * 5)//显示视频的最大秒数 int
                    .videoMinSecond(10)//显示视频的最小秒数 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(null)//是否传入已选图片 List<LocalMedia> list
                    .recordVideoSecond(60)//录制视频秒数 int
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .isWebp(true)// 是否开启WebP true or false
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 预览音频 是否可播放 true or false
                    .enableCrop(false) // 裁剪 true or false
                    .hideBottomControls(false)// 是否隐藏裁剪底部控制栏 true or false
                    .compress(false)// 是否压缩
                    .videoQuality(1)// 视频录制质量 0 or 1 int
                    .compressQuality(1)// 压缩质量
                    .synOrAsy(true)//同步压缩 or 异步压缩 true or false
                    .isReturnEmpty(true)// 未选择时是否可返回
                    .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && enableCrop(false);有效
                    .setRecyclerAnimationMode(-1)// 列表动画效果 int
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .isWithVideoImage(false)// 是否可同时选择视频和图片
                    .isMaxSelectEnabledMask(true)// 选图类型modePicture 达到最大选择数是否启用蒙层效果 true or false
                    .isAutomaticTitleRecyclerTop(false)// 连续点击标题栏RecyclerView是否自动回到顶部
                    .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 获取图片资源缓存
                    .forResult(188);//结果回调onActivityResult code

        }
    };

    /**
     * Lists one row per observed child. The row shows the child label, the measure ("CS") and the
     * proposal ("JY"), hiding whichever parts have no text.
     */
    public class MyAdapter2 extends BaseAdapter {
        private List<ObservationInfo> mList = new ArrayList<>();
        private Context context;

        public MyAdapter2(Context context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list itself rather than a copy, so later changes to that list show up
         * after notifyDataSetChanged.
         */
        public void add(List<ObservationInfo> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView stays empty instead of failing.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Standard view recycling: a row layout is inflated once and its views are cached in a
            // ViewHolder tag for reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_csjy, null);
                holder.tvName = convertView.findViewById(R.id.tvName);
                holder.tvCS = convertView.findViewById(R.id.tvCS);
                holder.tvJY = convertView.findViewById(R.id.tvJY);
                holder.ll1 = convertView.findViewById(R.id.ll1);
                holder.ll2 = convertView.findViewById(R.id.ll2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ObservationInfo mInfo = mList.get(position);
            // The child label shows if the measure or the proposal has real text. For example,
            // measure "" and proposal "多阅读" shows the name and the proposal row but hides the
            // measure row.
            if (!mInfo.getCs().isEmpty()&&!mInfo.getCs().equals("null")) {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(mInfo.getName());
            } else {
                if (!mInfo.getJy().isEmpty()&&!mInfo.getJy().equals("null")) {
                    holder.tvName.setVisibility(View.VISIBLE);
                    holder.tvName.setText(mInfo.getName());
                } else {
                    holder.tvName.setVisibility(View.GONE);
                }
            }
            // The proposal row (ll2) and its text are shown together and hidden together; the text
            // "null" counts as empty.
            if (!mInfo.getJy().isEmpty()&&!mInfo.getJy().equals("null")) {
                holder.ll2.setVisibility(View.VISIBLE);
                holder.tvJY.setVisibility(View.VISIBLE);
                holder.tvJY.setText(mInfo.getJy());
            } else {
                holder.ll2.setVisibility(View.GONE);
                holder.tvJY.setVisibility(View.GONE);
            }
            // The measure row (ll1) follows the same rule. The values come from optString in
            // getDetail, so they are never null here.
            if (!mInfo.getCs().isEmpty()&&!mInfo.getCs().equals("null")) {
                holder.ll1.setVisibility(View.VISIBLE);
                holder.tvCS.setVisibility(View.VISIBLE);
                holder.tvCS.setText(mInfo.getCs());
            } else {
                holder.ll1.setVisibility(View.GONE);
                holder.tvCS.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            private TextView tvName;
            private TextView tvJY;
            private TextView tvCS;
            private LinearLayout ll1;
            private LinearLayout ll2;
        }
    }

    /**
     * Lists one row per written record: the record text in an EditText and its images and videos
     * in a three-column grid below.
     */
    public class MyAdapter extends BaseAdapter {
        private List<ObservationRecordInfo> mList = new ArrayList<>();
        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
        }

        public void add(List<ObservationRecordInfo> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_gcjl, null);
                holder.etDescribe = convertView.findViewById(R.id.etDescribe);
                holder.tvNum = convertView.findViewById(R.id.tvNum);
                holder.recyclerView = convertView.findViewById(R.id.recyclerView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ObservationRecordInfo mInfo = mList.get(position);
            holder.etDescribe.setText(mInfo.getRecord());
            //视频和图片
            FullyGridLayoutManager manager1 = new FullyGridLayoutManager(ObservationRecordDetailActivity.this, 3, GridLayoutManager.VERTICAL, false);
            // A new grid layout manager and GridImageAdapter are created on every getView,
            // including recycled rows, so each row always shows only its own record's media.
            holder.recyclerView.setLayoutManager(manager1);
            GridImageAdapter adapter1 = new GridImageAdapter(ObservationRecordDetailActivity.this, onAddPicClickListener);
            // The grid gets the record's media list from getDetail; setSelectMax(0) is called
            // after the adapter is attached.
            adapter1.setList(mInfo.getList());
            holder.recyclerView.setAdapter(adapter1);
            adapter1.setSelectMax(0);
            // Tapping a grid item opens the library's full-screen preview at the tapped position,
            // over the whole media list of that record.
            adapter1.setOnItemClickListener((v, position1) -> {
                List<LocalMedia> selectList = adapter1.getData();
                // An empty media list skips the preview, which avoids indexing into an empty list.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position1);
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mimeType) {
                        // Only image and video MIME types open the preview; any other type falls
                        // through the switch and the tap does nothing.
                        case PictureConfig.TYPE_IMAGE:
                        case PictureConfig.TYPE_VIDEO:
                            // 预览图片和视频
                            PictureSelector.create(ObservationRecordDetailActivity.this)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//支持横竖屏
                                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                    .openExternalPreview(position1, selectList);
                            break;
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches the row's text and grid views. tvNum is looked up in getView but never set.
         */
        class ViewHolder {
            private TextView tvNum;
            private EditText etDescribe;
            private NestRecyclerView recyclerView;
        }
    }

}
