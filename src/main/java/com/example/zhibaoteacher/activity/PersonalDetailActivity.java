/*
 * Shows, in a three-column grid, the photos and videos in which one child was collected within the
 * record identified by replayid. The record id and child id come from the intent. The photo list
 * is fetched from the server, and the video list is passed in as a JSON string. Both sources feed
 * one shared LocalMedia list that the adapter holds by reference, so refilling the list and
 * notifying is enough to redraw. The grid is view-only, with no add cell.
 */
package com.example.zhibaoteacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.adapter.GridImageAdapter;
import com.example.zhibaoteacher.net.Constant;
import com.example.zhibaoteacher.net.HttpClient;
import com.example.zhibaoteacher.net.HttpResponseHandler;
import com.example.zhibaoteacher.util.FullyGridLayoutManager;
import com.example.zhibaoteacher.util.LocalData;
import com.example.zhibaoteacher.util.StringHelper;
import com.example.zhibaoteacher.view.HeadTitle;
import com.luck.picture.lib.entity.LocalMedia;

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
 * 某个幼儿在本次动态里被收藏的照片和视频
 */
public class PersonalDetailActivity extends BaseActivity {

    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String USERID = "";
    String ID = "";//replayid
    String childID = "";
    /**
     * JSON array text of videos, each with cover and video urls and a collectchildrenidlist. It is
     * skipped when StringHelper.IsEmpty reports it empty, and then only photos are shown.
     */
    private String allVideo = "";
    private GridImageAdapter adapter;
    /**
     * Shared with the adapter through setList; getDetail clears and refills this same instance.
     */
    private List<LocalMedia> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail);
        ButterKnife.bind(this);
        USERID = new LocalData().GetStringData(this, "id");
        ID = getIntent().getStringExtra("ID");
        childID = getIntent().getStringExtra("childID");
        allVideo = getIntent().getStringExtra("VIDEO");

        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter = new GridImageAdapter(this, null);
        adapter.setList(list);
        // With selectMax 0 the check size < 0 never holds, so getItemCount equals the list size.
        // No add cell appears, and the null add listener is never reached.
        adapter.setSelectMax(0);
        recyclerView.setAdapter(adapter);
        getDetail();
    }

    /**
     * Fetches the record with replayid and userid, then rebuilds the list: photos first, in the
     * order of the matching child's fileids, then videos in their array order.
     */
    private void getDetail() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("replayid", ID);
        maps.put("userid", USERID);
        HttpClient.get(this, Constant.GET_REPLAY_DETAIL, maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("个人收藏===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        if (msg.equals("success")) {
                            // Cleared only after a success msg, so a failed reply keeps what was
                            // shown before.
                            list.clear();
                            JSONObject data = new JSONObject(jsonObject.getString("data"));
                            JSONArray child2photos = new JSONArray(data.optString("child2photos"));
                            JSONArray photos = new JSONArray(data.optString("photo"));
                            for (int i = 0; i < child2photos.length(); i++) {
                                JSONObject object = child2photos.getJSONObject(i);
                                // Only entries for this child contribute; several entries with the
                                // same childid would each add their photos.
                                if (object.optString("childid").equals(childID)) {
                                    JSONArray fileids = new JSONArray(object.optString("fileids"));
                                    for (int j = 0; j < fileids.length(); j++) {
                                        // Each fileid is looked up by scanning all photos. For
                                        // example, fileids ["7","3"] with photos 3 and 7 yield 7
                                        // then 3, and a fileid with no photo adds nothing.
                                        for (int k = 0; k < photos.length(); k++) {
                                            JSONObject photo = photos.getJSONObject(k);
                                            if (photo.optString("fileid").equals(fileids.getString(j))) {
                                                LocalMedia localMedia = new LocalMedia();
                                                localMedia.setPath(photo.optString("url"));
                                                localMedia.setVideo("");
                                                list.add(localMedia);
                                            }
                                        }
                                    }
                                }
                            }
                            if (!StringHelper.IsEmpty(allVideo)) {
                                JSONArray videos = new JSONArray(allVideo);
                                for (int i = 0; i < videos.length(); i++) {
                                    JSONObject video = videos.getJSONObject(i);
                                    // A missing collectchildrenidlist defaults to an empty array,
                                    // so that video is skipped.
                                    JSONArray collect = new JSONArray(video.optString("collectchildrenidlist", "[]"));
                                    for (int j = 0; j < collect.length(); j++) {
                                        // There is no break: if the child id appears twice in one
                                        // video's list, that video is added twice.
                                        if (collect.getString(j).equals(childID)) {
                                            LocalMedia localMedia = new LocalMedia();
                                            // The cover url goes in path for the thumbnail, and
                                            // the video url is set so the adapter shows the play
                                            // mark when it is non-empty.
                                            localMedia.setPath(video.optString("videoCoverUrl"));
                                            localMedia.setVideo(video.optString("videoUrl"));
                                            list.add(localMedia);
                                        }
                                    }
                                }
                            }
                            // One full refresh after both passes, since items were appended
                            // without per-item notifications.
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(PersonalDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                Toast.makeText(PersonalDetailActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
