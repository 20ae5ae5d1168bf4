/*
 * Screen that loads one reply's media for a single child, shows it in a grid, and lets the user
 * read, write, change or delete a text comment with an optional voice recording for whichever item
 * is selected. onCreate reads stored ids and intent extras and calls getDetail, which fills the
 * shared childAndPhotos list and calls getDP for the item it selects. getDP fills photocommentID,
 * mp3ID and the text box, and downloads any recording to a local file that startPlay later plays.
 * The save button, the delete icon and uploadVoice each choose change (create), change2 (update)
 * or change3 (delete) from photocommentID, the text and mp3ID, and each success calls getDP again
 * so that state is reloaded. photoID, photocommentID and mp3ID describe the selected item and are
 * read and written by the adapter, the network callbacks and the click handlers; mPlayer, bf and
 * isPausePlay track playback.
 */
package com.example.zhibaoteacher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.info.ChildAndPhoto;
import com.example.zhibaoteacher.net.HttpClient;
import com.example.zhibaoteacher.net.HttpResponseHandler;
import com.example.zhibaoteacher.util.LoadingDialog;
import com.example.zhibaoteacher.util.LocalData;
import com.example.zhibaoteacher.util.PermissionUtils;
import com.example.zhibaoteacher.view.HeadTitle;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DpZpActivity extends BaseActivity {

    @BindView(R.id.headTitle)HeadTitle headTitle;
    @BindView(R.id.gvPic)GridView gvPic;
    @BindView(R.id.tvNum) TextView tvNum;
    @BindView(R.id.etContent) EditText etContent;
    @BindView(R.id.tvLY) TextView tvLY;
    @BindView(R.id.llMp3)LinearLayout llMp3;
    @BindView(R.id.tvMp3Time)TextView tvMp3Time;
    @BindView(R.id.gifMp3)pl.droidsonroids.gif.GifImageView gifMp3;
    @BindView(R.id.ivMp3)ImageView ivMp3;
    /**
     * Read from LocalData in onCreate after initView has attached the listeners; the listeners
     * read it only when clicked, so it is set before it is used.
     */
    private String USERID = "";
    private String CLASSID="";
    private String GRADEID="";
    /**
     * File id of the grid item currently selected. getDP ignores any response whose file id no
     * longer equals this value.
     */
    private String photoID="";
    /**
     * Sound file id of the selected item's recording, or empty when there is none. getDP and
     * uploadVoice set it; selecting an item or deleting the audio clears it.
     */
    private String mp3ID="";
    /**
     * Id of the saved comment for the selected item. Empty means no comment exists yet, so the
     * save paths send a create (change) instead of an update (change2).
     */
    private String photocommentID="";
    String ID="";//replayid
    String thisChildID="";//childid
    String title="";
    String content="";
    String where="";
    String name="";//appbar
    @BindView(R.id.ivDel)ImageView ivDel;
    /**
     * The adapter and getDetail share the same childAndPhotos list object, because add keeps the
     * reference it is given.
     */
    MyAdapter myAdapter;LoadingDialog loadingDialog;
    ChildAndPhoto childAndPhoto;
    /**
     * Static, so one OkHttpClient is shared by all instances of this screen; only uploadVoice uses
     * it.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private List<ChildAndPhoto> childAndPhotos = new ArrayList<>();
    /**
     * Built alongside childAndPhotos in getDetail, with one LocalMedia per grid item: the media
     * URL as path and the file id as original path.
     */
    private List<LocalMedia> selectListAllYT = new ArrayList<>();
    private String allVideo="";
    public static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Storage permission is checked in onCreate, and the request is made if it is missing.
     */
    String[] permission =  new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.ivPlay)ImageView ivPlay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dp_zp);
        // Binding has to happen before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        USERID = new LocalData().GetStringData(DpZpActivity.this, "id");
        CLASSID = new LocalData().GetStringData(DpZpActivity.this, "classid");
        GRADEID = new LocalData().GetStringData(DpZpActivity.this, "gradeid");
        where=getIntent().getStringExtra("where");
        ID=getIntent().getStringExtra("ID");
        thisChildID=getIntent().getStringExtra("childID");
        allVideo=getIntent().getStringExtra("VIDEO");
        name=getIntent().getStringExtra("name");
        // Shows a loading dialog. The success callbacks of the HTTP requests dismiss it.
        loadingDialog=LoadingDialog.showDialog(DpZpActivity.this);
        myAdapter=new MyAdapter(DpZpActivity.this);
        gvPic.setAdapter(myAdapter);
        headTitle.getTitleTextView().setText("点评作品-"+name);
        // The permission request is asynchronous, and onCreate continues straight on to getDetail
        // without waiting for the answer.
        if (!PermissionUtils.checkPermissionsGroup(DpZpActivity.this, permission)) {
            PermissionUtils.requestPermissions(DpZpActivity.this, permission, PERMISSION_REQUEST_CODE
            );
        }
        //创建目录
        File musicFile = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (!musicFile.exists()) musicFile.mkdir();
        // Starts the load chain: getDetail fills the grid and then calls getDP for the default
        // item.
        getDetail(ID);
    }

    private void initView() {
        headTitle.getRightTextView().setText("保存");
        headTitle.getRightTextView().setTextColor(getResources().getColor(R.color.blue));
        headTitle.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No saved comment yet. Empty text and no audio sends change3("del") with an empty
                // comment id. No audio with empty text shows a toast. No audio with text creates
                // the comment via change("save"). If mp3ID is set here, no branch runs.
                if (photocommentID.isEmpty()){
                    if (etContent.getText().toString().isEmpty()&&mp3ID.isEmpty()){
                        change3("del");
                    }else if(mp3ID.isEmpty()){
                        if (etContent.getText().toString().isEmpty()){
                            Toast.makeText(DpZpActivity.this,"请添加点评文字！",Toast.LENGTH_SHORT).show();
                        }else{
                            change("save");
                        }

                    }
                }else{
                    // A comment already exists. Empty text and no audio deletes it. Empty text
                    // with audio asks for text. Text present goes to the update path below.
                    if (etContent.getText().toString().isEmpty()){
                        if(mp3ID.isEmpty()){
                            change3("del");
                        }else{
                            Toast.makeText(DpZpActivity.this,"请输入点评内容",Toast.LENGTH_SHORT).show();

                        }
                    }else{
                        //改
                        if (photocommentID.isEmpty()){
                            change("save");
                        }else{
                            // Updates the existing comment, sending the current mp3ID as
                            // soundfileid so a recording that is already attached is kept.
                            change2("change");
                        }
                    }

                }
            }
        });


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length out of 130; for example, 12 typed characters shows
                // "12/130".
                tvNum.setText(etContent.getText().length()+"/"+130);
            }
        });
        tvLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording needs non-empty text and a comment that is already saved, because the
                // uploaded audio is attached to that comment through change2. Request code 222 is
                // matched in onActivityResult.
                if (etContent.getText().toString().isEmpty()){
                    Toast.makeText(DpZpActivity.this,"请输入点评内容",Toast.LENGTH_SHORT).show();
                }else{
                    if (photocommentID.isEmpty()){
                        Toast.makeText(DpZpActivity.this,"请先保存内容",Toast.LENGTH_SHORT).show();
                    }else{
                        Intent intent = new Intent(DpZpActivity.this,AddRecordingNewActivity.class);
                        startActivityForResult(intent,222);
                    }

                }
            }
        });
        //删除
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text deletes the whole comment. Otherwise change2("del") keeps the text
                // but sends soundfileid "0", and on success it hides the audio row and clears
                // mp3ID.
                if (etContent.getText().toString().isEmpty()){
                    change3("del");
                }else{
                    change2("del");
                }
            }
        });
        llMp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback toggle. When bf is false, no playback is running, so it starts from the
                // file. When bf is true and isPausePlay is true, it resumes. When bf is true and
                // the audio is playing, it pauses and sets isPausePlay.
                if (bf==false){
                    bf=true;startPlay();
                    ivMp3.setVisibility(View.GONE);
                    gifMp3.setVisibility(View.VISIBLE);

                }else{
                    if (isPausePlay){
                        isPausePlay=false;
                        mPlayer.start();
                        ivMp3.setVisibility(View.GONE);
                        gifMp3.setVisibility(View.VISIBLE);
                    }else{
                        ivMp3.setVisibility(View.VISIBLE);
                        gifMp3.setVisibility(View.GONE);
                        if (mPlayer!=null){
                            mPlayer.pause();
                        }
                        isPausePlay=true;
                    }
                }
            }
        });
    }

    /**
     * Creates a comment for the selected file (photoID) and the child. soundfileid is "0" for
     * "del" and empty otherwise; the only callers shown pass "save". On success it reloads through
     * getDP, which sets photocommentID, so later saves take the update path.
     */
    private void change(String what) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("replayid", ID);
        maps.put("userid", USERID);
        maps.put("content", etContent.getText().toString());
        if (what.equals("del")) {
            maps.put("soundfileid", "0");
        } else {
            maps.put("soundfileid", "");
        }
        maps.put("childid", thisChildID);
        maps.put("fileid", photoID);
        Log.e("点评动态maps===", String.valueOf(maps));
        HttpClient.post(DpZpActivity.this, "http://api.school.example:8088/api/photocomment/addPhotocomment", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty response body is ignored, and the loading dialog stays open.
                if (!TextUtils.isEmpty(response)) {

                    if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    Log.e("点评动态===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        if (msg.equals("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(DpZpActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                                    // Reloading fetches the new comment's id into photocommentID;
                                    // without it, the next save would create a duplicate.
                                    getDP(photoID);

                                }
                            });

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(DpZpActivity.this, "" + msg, Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                Toast.makeText(DpZpActivity.this,"网络连接错误,请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Updates the comment photocommentID with the current text. For "del", soundfileid is "0";
     * otherwise it is mp3ID. The collectflag value is always "1".
     */
    private void change2(String what) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("replayid", ID);
        maps.put("userid", USERID);
        maps.put("content", etContent.getText().toString());
        if (what.equals("del")) {
            maps.put("soundfileid", "0");
        } else {
            maps.put("soundfileid", mp3ID);
        }
        maps.put("childid", thisChildID);
        maps.put("fileid", photoID);
        maps.put("photocommentid", photocommentID);
        maps.put("collectflag", "1");

        Log.e("修改点评动态maps===", String.valueOf(maps));
        HttpClient.post(DpZpActivity.this, "http://api.school.example:8088/api/photocomment/modPhotocomment", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {

                    if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    Log.e("修改点评动态===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        if (msg.equals("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(DpZpActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                                    getDP(photoID);
                                    // After the audio is removed, the record button comes back,
                                    // and mp3ID is cleared so later saves do not send the removed
                                    // id again.
                                    if (what.equals("del")){
                                        llMp3.setVisibility(View.GONE);
                                        tvLY.setVisibility(View.VISIBLE);
                                        mp3ID="";
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(DpZpActivity.this, "" + msg, Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                Toast.makeText(DpZpActivity.this,"网络连接错误,请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Deletes the comment by photocommentID with a GET. The argument only controls the UI reset
     * after success. When called from the save button before any comment exists, the id sent is
     * empty.
     */
    private void change3(String what) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("userid", USERID);
        maps.put("photocommentid", photocommentID);
        Log.e("删除点评动态maps===", String.valueOf(maps));
        HttpClient.get(DpZpActivity.this, "http://api.school.example:8088/api/photocomment/delPhotocomment", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {

                    if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    Log.e("删除点评动态===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        if (msg.equals("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(DpZpActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                                    // Reloads the selected item; with no comment left, getDP
                                    // clears the text and photocommentID.
                                    getDP(photoID);
                                    if (what.equals("del")){
                                        llMp3.setVisibility(View.GONE);
                                        tvLY.setVisibility(View.VISIBLE);

                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(DpZpActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                Toast.makeText(DpZpActivity.this,"网络连接错误,请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Loads the reply and builds the grid. The first video, if any, becomes a type "2" item. Then,
     * for the child whose id matches thisChildID, each id in that child's fileids is matched
     * against the photo array to make type "1" items. The first fileid is marked as chosen,
     * becomes photoID, and gets its comment loaded.
     */
    private void getDetail(String ID) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("replayid", ID);
        maps.put("userid", USERID);
        HttpClient.get(DpZpActivity.this, "http://api.school.example:8088/api/app/getReplayinfo", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    Log.e("获取动态详情===111", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        if (msg.equals("success")) {
                            // Both lists are cleared before refilling, so repeated calls do not
                            // duplicate items.
                            childAndPhotos.clear();//清
                            selectListAllYT.clear();
                            JSONObject data = new JSONObject(jsonObject.getString("data"));
                            String childList = data.optString("child2photos");
                            String video = data.optString("video");
                            // optString returns an empty string when the key is absent, so a reply
                            // without a video skips this block.
                            if (video != null && !video.isEmpty()) {
                                JSONArray jsonArray1 = new JSONArray(video);
                                // Only the first element of the video array is used.
                                JSONObject jo = (JSONObject) jsonArray1.get(0);
                                String videoCoverUrl = jo.optString("videoCoverUrl");
                                String videoid = jo.optString("videoid");
                                String videoUrl = jo.optString("videoUrl");
                                String collectchildrenidlist = jo.optString("collectchildrenidlist");
                                String collectnum = jo.optString("collectnum");
                                String videoCoverid = jo.optString("videoCoverid");
                                childAndPhoto =new ChildAndPhoto();
                                childAndPhoto.setPhoto(videoCoverUrl);
                                childAndPhoto.setPhotoId(videoid);
                                childAndPhoto.setType("2");
                                childAndPhoto.setVideo(videoUrl);
                                // The video item is not highlighted. photoID is set to it right
                                // after, but a matching photo found below replaces photoID.
                                childAndPhoto.setChoice("0");
                                childAndPhotos.add(childAndPhoto);
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(videoUrl);
                                localMedia.setOriginalPath(videoid);
                                selectListAllYT.add(localMedia);
                                myAdapter.add(childAndPhotos);
                                myAdapter.notifyDataSetChanged();
                                // getDP compares its file id with photoID only when the response
                                // arrives, so the assignment on the next line is in place by then
                                // unless a later photo replaces it.
                                getDP(videoid);
                                photoID=videoid;

                            }


                            // An absent child2photos yields an empty string, which JSONArray
                            // rejects with a JSONException caught below, leaving only the video
                            // item.
                            JSONArray jsonArray = new JSONArray(childList);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = new JSONObject(String.valueOf(jsonArray.get(i)));
                                String childid = object.getString("childid");
                                // Only the entry for the child passed in the intent is used; the
                                // break after it stops at the first match.
                                if (childid.equals(thisChildID)) {//判断我所点击的那个位置
                                    String fileids = object.getString("fileids");
                                    JSONArray jsonArray1 = new JSONArray(fileids);
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        String s = String.valueOf(jsonArray1.get(j));
                                        // The photo array is parsed again for each fileid. For
                                        // example, 3 fileids and 10 photos give 3 parses and 30
                                        // comparisons.
                                        String photo = data.optString("photo");
                                        JSONArray jsonArray2 = new JSONArray(photo);
                                        for (int k = 0; k < jsonArray2.length(); k++) {
                                            JSONObject object2 = new JSONObject(String.valueOf(jsonArray2.get(k)));
                                            String fileid = object2.optString("fileid");
                                            if (fileid.equals(s)) {
                                                //(每条照片详情)
                                                String url = object2.optString("url");
                                                childAndPhoto=new ChildAndPhoto();
                                                childAndPhoto.setPhoto(url);
                                                childAndPhoto.setPhotoId(fileid);
                                                childAndPhoto.setType("1");
                                                childAndPhoto.setChoice("0");
                                                // j is the index within fileids. If the first fileid
                                                // has no match in the photo array, no photo item is
                                                // marked as chosen.
                                                if(j==0){
                                                    childAndPhoto.setChoice("1");
                                                    getDP(fileid);
                                                    photoID=fileid;
                                                }
                                                childAndPhotos.add(childAndPhoto);
                                                LocalMedia localMedia = new LocalMedia();
                                                localMedia.setPath(url.replace("@scale1.jpg", "").replace("@scale1.png", ""));
                                                localMedia.setOriginalPath(fileid);
                                                selectListAllYT.add(localMedia);
                                            }

                                        }
                                        // Runs once per fileid with the same list reference, so
                                        // the grid refreshes as items are added.
                                        myAdapter.add(childAndPhotos);
                                        myAdapter.notifyDataSetChanged();

                                    }
                                    break;
                                }
                            }
                        } else {
                            Toast.makeText(DpZpActivity.this, "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            // When the server reports that the activity does not exist, a
                            // need_refesh flag is saved in LocalData before the screen closes.
                            if (jsonObject.getString("msg").equals("活动不存在")) {
                                new LocalData().SaveData(DpZpActivity.this.getApplicationContext(), "need_refesh", "yes");
                                finish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                Toast.makeText(DpZpActivity.this,"网络连接错误,请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * mFileVoice is the recording to upload. url is reused by the download thread in getDP.
     */
    File mFileVoice;URL url;
    /**
     * 录音回调
     * */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result where both the request code and the result code are 222 is handled, and an
        // upload happens only when the "have" extra equals "true".
        if (requestCode == 222 && resultCode == 222) {
            if (data.getStringExtra("have").equals("true")) {
                //有录音
                File musicFile = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                if (!musicFile.exists()) musicFile.mkdir();
                //转成文件 上传
                mFileVoice = new File(musicFile + "/test.mp3");

                uploadVoice("http://api.school.example:8088/api/app/uploadFile", mFileVoice);
            }
        }
    }

    /**
     * Uploads the recording as a multipart form with a "file" part and needadjust "0". On code
     * "0", the returned fileid becomes mp3ID and the comment is saved with it.
     */
    private void uploadVoice(String s, File mFileVoice) {
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), mFileVoice);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", mFileVoice.getName(), body)
                .addFormDataPart("needadjust", "0")
                .build();
        Request request = new Request.Builder()
                .url(s)
                .post(requestBody)
                .build();
        // OkHttp runs enqueue callbacks on a background thread, which is why the toasts are posted
        // with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("======", String.valueOf(e));
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DpZpActivity.this, "添加失败请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, final Response response) throws IOException {
                // The response body can be read only once, so it is kept in a local string.
                String body = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    Log.e("tianjia===", body);
                    String msg=jsonObject.optString("msg");
                    String code=jsonObject.optString("code");
                    String url=jsonObject.optString("url");
                    String fileid=jsonObject.optString("fileid");
                    // mp3ID is set before the code is checked, so a failed upload also overwrites
                    // it with whatever fileid was returned.
                    mp3ID=fileid;
                    // Same create-or-update choice as the save button. change sends an empty
                    // soundfileid, and only change2 sends mp3ID. Recording is reachable only once
                    // photocommentID is set, so after a recording change2 runs.
                    if (code.equals("0")){
                        if (photocommentID.isEmpty()){
                            change("save");
                        }else{
                            change2("change");
                        }
                    }else {
                        if (loadingDialog.isShowing()) loadingDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DpZpActivity.this, "添加失败请重试", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(DpZpActivity.this, "添加失败请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }


            }
        });
    }

    /**
     * Grid adapter over the shared list. Each item shows its image, a play icon for videos, and a
     * highlight when chosen. A tap makes that item the only chosen one and loads its comment.
     */
    public class MyAdapter extends BaseAdapter {

        private Context context;

        class ViewHolder {
            ImageView imageView,ivPlay,imageViewbg;
        }

        private List<ChildAndPhoto> mList = new ArrayList<>();

        public MyAdapter(Context context) {

            this.context = context;
        }


        /**
         * Keeps the caller's list, not a copy, so changes getDetail makes to childAndPhotos appear
         * after notifyDataSetChanged.
         */
        public void add(List<ChildAndPhoto> list) {
            this.mList = list;
        }


        @Override
        public int getCount() {
            // A null list is shown as an empty grid.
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder mHolder;
            View mView = convertView;
            // Inflates and caches the child views only for new rows; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                mHolder = new ViewHolder();
                mView = View.inflate(context, R.layout.item_photo_choice, null);


                mHolder.imageView = mView.findViewById(R.id.imageView);
                mHolder.ivPlay=mView.findViewById(R.id.ivPlay);
                mHolder.imageViewbg=mView.findViewById(R.id.imageViewbg);

                mView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) mView.getTag();
            }


            Glide.with(DpZpActivity.this).load(mList.get(position).getPhoto()).into(mHolder.imageView);
            // Type "1" (photo) hides the play icon and type "2" (video) shows it. Any other type
            // leaves the icon as the recycled row had it.
            if (mList.get(position).getType().equals("1")){
                mHolder.ivPlay.setVisibility(View.GONE);
            }else if (mList.get(position).getType().equals("2")){
                mHolder.ivPlay.setVisibility(View.VISIBLE);
            }
            // Choice "1" marks the selected item with a blue background; every other item gets the
            // normal background.
            if(mList.get(position).getChoice().equals("1")){
                mHolder.imageViewbg.setBackground(getDrawable(R.color.blue));
            }else{
                mHolder.imageViewbg.setBackground(getDrawable(R.color.bg_color));
            }
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single selection: every item is reset to "0" before the tapped one is set to
                    // "1".
                    for(int i=0;i<mList.size();i++){
                        mList.get(i).setChoice("0");
                    }
                    mList.get(position).setChoice("1");
                    photoID=mList.get(position).getPhotoId();
                    myAdapter.notifyDataSetChanged();
                    // Clears the previous item's audio id so it is not sent with the new item's
                    // comment. getDP then refills it for the new item.
                    mp3ID="";
                    getDP(mList.get(position).getPhotoId());
                    // Stops and releases any playback and resets both flags, so the next tap on
                    // the audio row starts fresh on the new item's file.
                    if(mPlayer!=null){
                        mPlayer.stop();   //停止播放
                        mPlayer.release(); //释放资源
                        mPlayer = null;
                        isPausePlay=false;
                        bf=false;
                    }
                }
            });

            return mView;

        }
    }


    /**
     * 获取点评详情接口
     * @param ID
     */
    private void getDP(String ID) {
        // The ID parameter is the file id and is sent as "fileid", while this.ID is the reply id
        // sent as "replayid".
        Map<String, Object> maps = new HashMap<>();
        maps.put("replayid", this.ID);
        maps.put("userid", USERID);
        maps.put("fileid", ID);
        maps.put("childid", thisChildID);
        HttpClient.get(DpZpActivity.this, "http://api.school.example:8088/api/photocomment/getPhotocommentByParam", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    // Drops stale responses. For example, if item A is tapped and then item B, A's
                    // response arrives with ID = A while photoID = B, and is ignored.
                    if (!ID.equals(photoID)) return;//只显示当前选中作品的点评
                    Log.e("获取点评详情===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        if (msg.equals("success")) {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                            JSONArray photocommentlist = new JSONArray(jsonObject1.optString("photocommentlist"));
                            // An empty comment list means nothing is saved yet, so photocommentID
                            // is cleared and the text and audio row are reset.
                            if (photocommentlist.length()<=0){
                                photocommentID="";
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    etContent.setText("");//点评内容
                                    tvLY.setVisibility(View.VISIBLE);
                                    llMp3.setVisibility(View.GONE);
                                    }
                                });
                            }else{
                                // Only the first comment in the list is shown and edited.
                                JSONObject objectDP = new JSONObject(String.valueOf(photocommentlist.get(0)));
                                String content = objectDP.optString("content");
                                String soundfileurl = objectDP.optString("soundfileurl");
                                String soundfileid = objectDP.optString("soundfileid");
                                String id= objectDP.optString("id");
                                photocommentID=id;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        etContent.setText(content);//点评内容
                                        if (soundfileurl.isEmpty()){
                                            tvLY.setVisibility(View.VISIBLE);
                                            llMp3.setVisibility(View.GONE);
                                        }else{
                                            tvLY.setVisibility(View.GONE);
                                            llMp3.setVisibility(View.VISIBLE);
                                            // A sound URL that contains "null" is treated as no
                                            // recording, and the audio row stays hidden.
                                            if (soundfileurl.contains("null")||soundfileurl.equals("")){
                                                llMp3.setVisibility(View.GONE);
                                            }else{
                                                mp3ID=soundfileid;
                                                // The download runs on a separate thread because
                                                // Android does not allow network access on the main
                                                // thread. It overwrites testsound.mp3, which
                                                // startPlay reads.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        DpZpActivity.this.fileName = soundfileurl;
                                                        try {
                                                            url = new URL(fileName);
                                                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                                            InputStream inStream = conn.getInputStream();
                                                            File file = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                                                            if (!file.exists()) file.mkdir();
                                                            FileOutputStream fs = new FileOutputStream(file + "/testsound.mp3");
                                                            byte[] buffer = new byte[4 * 1024];
                                                            int read;
                                                            // Copies the stream in 4 KB chunks until read
                                                            // returns -1 at the end of the stream.
                                                            while ((read = inStream.read(buffer)) != -1) {
                                                                fs.write(buffer, 0, read);
                                                            }
                                                            fs.flush();
                                                            fs.close();
                                                            inStream.close();
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // Shows the audio row again once the file is fully
                                                                    // written, so playback reads a complete file.
                                                                    llMp3.setVisibility(View.VISIBLE);
                                                                }
                                                            });



                                                        } catch (MalformedURLException e) {
                                                            e.printStackTrace();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }).start();
                                            }
                                        }


                                    }
                                });
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                Toast.makeText(DpZpActivity.this,"网络连接错误,请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }
    private String fileName = null;
    /**
     * 播放语音
     */
    private MediaPlayer mPlayer = null;
    /**
     * Plays the last downloaded testsound.mp3. Any earlier player is released first so that only
     * one exists. prepare() loads the file synchronously and throws IOException if it cannot be
     * read.
     */
    private void startPlay() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPlayer = new MediaPlayer();


        try {
            File musicFile = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            if (!musicFile.exists()) musicFile.mkdir();
            mPlayer.setDataSource(musicFile+"/testsound.mp3");
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.prepare();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mPlayer.start();
                }
            });
            // At the end of playback, the static icon is shown again, the player is released and
            // bf is reset, so the next tap starts from the beginning.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    ivMp3.setVisibility(View.VISIBLE);
                    gifMp3.setVisibility(View.GONE);
                    mPlayer.release();
                    mPlayer = null;
                    bf=false;
                }
            });


        } catch (IOException e) {

            e.printStackTrace();
            // Reached when the file cannot be set or prepared, for example when no recording has
            // been downloaded yet.
            Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * True once playback has been started through startPlay; reset on completion, on item change
     * and in onPause.
     */
    boolean bf=false;
    @Override
    protected void onDestroy() {
        // Releases the player so the audio resource is not held after the screen is gone.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }

        super.onDestroy();

    }
    /**
     * True while an active player is paused by the user; the llMp3 click resumes it instead of
     * restarting it.
     */
    private boolean isPausePlay=false;
    @Override
    protected void onPause() {
        // Pauses playback and clears both flags, so the next tap calls startPlay, which releases
        // this player and starts again from the beginning.
        if (mPlayer!=null){
            mPlayer.pause();
            isPausePlay=false;
            bf=false;
        }
        super.onPause();
    }
}
