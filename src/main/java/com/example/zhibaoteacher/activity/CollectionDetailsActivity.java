/*
 * Shows which children of the class stored in LocalData appear in the collected-children lists of
 * the photos and videos passed in the intent. It splits them into two grids: children collected at
 * least once, each with a count, and everyone else. onCreate merges the comma-separated child ids
 * from both JSON arrays into allCollectID, then getClassDetail fetches the class roster and sorts
 * each child into mList or mListNot while counting that child's items. When where is "zp" and some
 * ids were collected, getDP then fetches comments for item ID and marks the matching children,
 * which the first grid shows by recoloring the count badge. The two inner adapters hold references
 * to the activity's lists, so the callbacks change those lists and then call notifyDataSetChanged.
 */
package com.example.zhibaoteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.info.StudentInfo;
import com.example.zhibaoteacher.net.HttpClient;
import com.example.zhibaoteacher.net.HttpResponseHandler;
import com.example.zhibaoteacher.util.LoadingDialog;
import com.example.zhibaoteacher.util.LocalData;
import com.example.zhibaoteacher.util.StringHelper;
import com.example.zhibaoteacher.view.GridViewForScrollView;
import com.example.zhibaoteacher.view.HeadTitle;
import com.example.zhibaoteacher.view.RoundedImageView;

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
 * Started with intent extras allPhoto and allVideo (JSON arrays whose items carry a
 * collectchildrenidlist), ID and where; the class id and user id come from LocalData instead.
 */
public class CollectionDetailsActivity extends BaseActivity {


    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.gvHad)
    GridViewForScrollView gvHad;

    @BindView(R.id.gvNot)
    GridViewForScrollView gvNot;
    public MyAdapter myAdapter;
    public MyAdapter2 myAdapterNot;
    JSONArray childArrayAll;
    StudentInfo mInfo;
    List<StudentInfo> mList = new ArrayList<>();
    List<StudentInfo> mListNot = new ArrayList<>();
    /**
     * Intent extra ID; it is sent as replayid in the comment query and passed on to whichever
     * screen a child click opens.
     */
    String ID = "";
    private String USERID = "";
    private String CLASSID = "";
    /**
     * Comma-joined child ids gathered from every photo and video item, with duplicates kept; it
     * stays empty when no item lists any child, which routes every child into the not-collected
     * grid.
     */
    String allCollectID = "";
    private String allPhoto = "";
    private String allVideo = "";
    LoadingDialog loadingDialog;
    /**
     * Intent extra that picks the flow: "zp" enables the comment lookup and opens DpZpActivity on
     * click, "dt" opens PersonalDetailActivity, and any other value makes child clicks do nothing.
     */
    private String where="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_details);

        ButterKnife.bind(this);
        // Shown before any request; getClassDetail or getDP dismisses it, depending on whether a
        // second request follows.
        loadingDialog = LoadingDialog.showDialog(this);


        USERID = new LocalData().GetStringData(CollectionDetailsActivity.this, "id");
        CLASSID = new LocalData().GetStringData(CollectionDetailsActivity.this, "classid");
        allPhoto = getIntent().getStringExtra("allPhoto");
        allVideo = getIntent().getStringExtra("allVideo");
        ID = getIntent().getStringExtra("ID");
        where=getIntent().getStringExtra("where");


        Log.e("zxzxzxzx", allPhoto);

        // Both grids start with each adapter's own empty list and are filled once the roster
        // arrives.
        myAdapterNot = new MyAdapter2(this);

        myAdapter = new MyAdapter(this);
        gvHad.setAdapter(myAdapter);
        gvNot.setAdapter(myAdapterNot);
        JSONArray childArray;

        // 汇总照片和视频中被收藏的孩子ID，以逗号分隔
        try {
            // A JSON failure abandons only the rest of its own array, because photos and videos
            // are parsed in separate try blocks, so a bad photo array still lets video ids be
            // merged.
            childArray = new JSONArray(allPhoto);
            String collectID;
            for (int i = 0; i < childArray.length(); i++) {
                JSONObject jsonObject = new JSONObject(String.valueOf(childArray.get(i)));
                // Strips brackets and quotes from the JSON array text, e.g. ["3","5"] becomes 3,5,
                // so it can be appended to allCollectID.
                collectID = jsonObject.optString("collectchildrenidlist").replace("[", "").replace("]", "").replace("\"", "");
                // The first non-empty list sets allCollectID without a leading comma and later
                // ones are appended after a comma, so photo list 3,5 and video list 5 give 3,5,5.
                if (allCollectID.equals("")) {
                    if (!StringHelper.IsEmpty(collectID)) {
                        allCollectID = collectID;
                    }

                } else {
                    if (!StringHelper.IsEmpty(collectID)) {
                        allCollectID = allCollectID + "," + collectID;
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        // Same merge for videos, appending to whatever the photo pass collected.
        try {
            childArray = new JSONArray(allVideo);
            String collectID;
            for (int i = 0; i < childArray.length(); i++) {
                JSONObject jsonObject = new JSONObject(String.valueOf(childArray.get(i)));
                collectID = jsonObject.optString("collectchildrenidlist").replace("[", "").replace("]", "").replace("\"", "");
                if (allCollectID.equals("")) {
                    if (!StringHelper.IsEmpty(collectID)) {
                        allCollectID = collectID;
                    }
                } else {
                    if (!StringHelper.IsEmpty(collectID)) {
                        allCollectID = allCollectID + "," + collectID;
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
        // Only this request is started here; getDP is chained from its success callback so that it
        // runs after mList is filled.
        getClassDetail();
    }

    /**
     * Loads the class roster and splits it. With no collected ids, every child goes to mListNot.
     * Otherwise, each child whose id appears in allCollectID goes to mList with a collected count,
     * and the rest go to mListNot.
     */
    private void getClassDetail() {

        Map<String, Object> maps = new HashMap<>();
        maps.put("classid", CLASSID);

        // Empties mList so that the refill starts from the roster alone.
        mList.clear();

        HttpClient.get(this, "http://school-api.example:8088/api/app/getClassinfo", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // When where is "zp" and ids were collected, getDP runs next and dismisses the
                // dialog itself, so the dialog is left showing here; in the other cases this is
                // the last request.
                if (!where.equals("zp") || allCollectID.equals("")) {
                    loadingDialog.dismiss();
                }
                try {
                    JSONObject json = new JSONObject(response);

                    if (json.getString("msg").equals("success")) {
                        JSONObject json1 = new JSONObject(json.getString("data"));
                        JSONArray childArray = new JSONArray(json1.optString("childrenlist"));

                        // No collected ids: every roster child is marked hadDP "0", only the
                        // not-collected grid gets data, and getDP is not called.
                        if (allCollectID.equals("") || allCollectID == "") {
                            for (int i = 0; i < childArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) childArray.get(i);
                                String id = jsonObject.optString("childrenid");
                                String name = jsonObject.optString("name");
                                String photo = jsonObject.optString("photo");
                                mInfo = new StudentInfo();
                                mInfo.setChildrenid(id);
                                mInfo.setName(name);
                                mInfo.setPhoto(photo);
                                mInfo.setHadDP("0");
                                mListNot.add(mInfo);
                            }

                            myAdapterNot.add(mListNot);
                            myAdapterNot.notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < childArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) childArray.get(i);
                                String id = jsonObject.optString("childrenid");
                                String name = jsonObject.optString("name");
                                String photo = jsonObject.optString("photo");

                                // Wrapping both sides in commas makes each id match whole: for
                                // allCollectID 35 the text ,35, does not contain ,3,, so child 3
                                // is not treated as collected.
                                if (("," + allCollectID + ",").contains("," + id + ",")) {

                                    mInfo = new StudentInfo();
                                    mInfo.setChildrenid(id);
                                    mInfo.setName(name);
                                    mInfo.setPhoto(photo);
                                    mInfo.setHadDP("0");
                                    int numPhoto = 0;
                                    int numVideo = 0;
                                    // Re-parses the raw photo array for each collected child and
                                    // counts the items whose list names that child; each item adds
                                    // at most one.
                                    if (allPhoto == null || !StringHelper.IsEmpty(allPhoto)) {
                                        JSONArray childArrayPhoto = new JSONArray(allPhoto);

                                        for (int j = 0; j < childArrayPhoto.length(); j++) {
                                            JSONObject jsonObject1 = new JSONObject(String.valueOf(childArrayPhoto.get(j)));
                                            // Here brackets become commas instead of being
                                            // removed, e.g. ["3","5"] turns into ,3,5,, so the
                                            // ,id, test below matches whole ids only.
                                            String colID = jsonObject1.optString("collectchildrenidlist").replace("[", ",").replace("]", ",").replace("\"", "");
                                            if (colID.contains("," + id + ",")) {
                                                numPhoto = numPhoto + 1;
                                            }
                                        }
                                    }
                                    if (allVideo == null || !StringHelper.IsEmpty(allVideo)) {
                                        JSONArray childArrayVideo = new JSONArray(allVideo);

                                        for (int j = 0; j < childArrayVideo.length(); j++) {
                                            JSONObject jsonObject1 = new JSONObject(String.valueOf(childArrayVideo.get(j)));
                                            String colID = jsonObject1.optString("collectchildrenidlist").replace("[", ",").replace("]", ",").replace("\"", "");
                                            if (colID.contains("," + id + ",")) {
                                                numVideo = numVideo + 1;
                                            }
                                        }
                                    }
                                    // Number of photos plus videos naming this child, stored as
                                    // text for the badge; child 5 listed in one photo and one
                                    // video gets "2".
                                    mInfo.setCollectedNum((numPhoto + numVideo) + "");
                                    mList.add(mInfo);
                                } else {
                                    mInfo = new StudentInfo();
                                    mInfo.setChildrenid(id);
                                    mInfo.setName(name);
                                    mInfo.setPhoto(photo);
                                    mInfo.setHadDP("0");
                                    mListNot.add(mInfo);
                                }

                            }

                            // Hands the activity's own lists to the adapters, so later changes to
                            // mList in getDP reach the grid after another notify.
                            myAdapter.add(mList);
                            myAdapter.notifyDataSetChanged();

                            myAdapterNot.add(mListNot);
                            myAdapterNot.notifyDataSetChanged();

                            // Only the "zp" flow looks up comments, and only from this branch,
                            // that is, when at least one child was collected.
                            if(where.equals("zp")){
                                getDP();
                            }

                        }


                    } else {
                        // A reply whose msg is not success shows the server's reason field as a
                        // toast.
                        loadingDialog.dismiss();
                        Toast.makeText(CollectionDetailsActivity.this, json.getString("reason"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Request request, IOException exception) {
                super.onFailure(request, exception);
                // The dialog is dismissed on network failure so that it does not keep showing over
                // the screen.
                loadingDialog.dismiss();
                Toast.makeText(CollectionDetailsActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Fetches the comments this user made on item ID and sets hadDP to "1" on each mList child
     * named by a comment's childid, which turns that child's badge red in MyAdapter. It depends on
     * mList already holding the collected children from getClassDetail.
     */
    private void getDP() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("replayid", ID);
        maps.put("userid", USERID);
        Log.e("获取点评详情maps===", String.valueOf(maps));

        HttpClient.get(this, "http://school-api.example:8088/api/photocomment/getPhotocommentByParam", maps, new HttpResponseHandler() {


            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty body skips everything, including the dialog dismissal; otherwise the
                // dialog is dismissed only if it is still showing.
                if (!TextUtils.isEmpty(response)) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Log.e("获取点评详情===", response);
                    JSONArray childArray;
                    String content = "";
                    String soundfileurl = "";
                    String soundfileid = "";
                    String childID = "";
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getString("msg").equals("success")) {
                            JSONObject json1 = new JSONObject(json.getString("data"));
                            childArray = new JSONArray(json1.optString("photocommentlist"));
                            // Each comment is checked against every collected child by id; a child
                            // named by several comments is simply set to "1" again.
                            if (childArray.length() > 0) {
                                for (int i = 0; i < childArray.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(String.valueOf(childArray.get(i)));
                                    content = jsonObject.optString("content");
                                    soundfileurl = jsonObject.optString("soundfileurl");
                                    soundfileid = jsonObject.optString("soundfileid");
                                    childID = jsonObject.optString("childid");

                                    for (int j = 0; j < mList.size(); j++) {
                                        mInfo = new StudentInfo();
                                        Log.e("qqqqqqqqqqqq", mList.get(j).getChildrenid() + "   1   " + childID + "   9");
                                        // Children not named by any comment keep the "0" set in
                                        // getClassDetail.
                                        if (mList.get(j).getChildrenid().equals(childID)) {
                                            mList.get(j).setHadDP("1");
                                        }

                                    }

                                    // Passes the same list reference again and refreshes the grid
                                    // so that the new hadDP values are drawn.
                                    myAdapter.add(mList);
                                    myAdapter.notifyDataSetChanged();

                                }
                            }


                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                }


            }

            @Override
            public void onFailure(Request request, IOException exception) {
                super.onFailure(request, exception);
                loadingDialog.dismiss();
                Toast.makeText(CollectionDetailsActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Adapter for the children nobody collected: it shows name and photo, hides the count badge
     * and sets no click handler.
     */
    public class MyAdapter2 extends BaseAdapter {
        private Context context;
        private List<StudentInfo> mList = new ArrayList<>();

        public MyAdapter2(Context context) {
            super();
            this.context = context;
        }

        /*
         * 给mList赋值的set方法
         */
        public void add(List<StudentInfo> mList) {
            // Keeps the caller's list reference rather than a copy, so the caller's later edits
            // show up after notifyDataSetChanged; passing null makes getCount return 0.
            this.mList = mList;// 赋值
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row's ViewHolder when a row is given, and inflates
            // item_student_putin and caches its views only for a new row.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_student_putin, null);
                holder.ivHeadBg = convertView.findViewById(R.id.ivHeadBg);
                holder.ivHead = convertView.findViewById(R.id.ivHead);
                holder.tvName = convertView.findViewById(R.id.tvName);
                holder.tvNum = convertView.findViewById(R.id.tvNum);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 给控件赋值
            StudentInfo studentInfo = mList.get(position);
            holder.tvName.setText(studentInfo.getName());

            // Skips the image load once the activity is destroyed, since Glide refuses to start a
            // load for a destroyed activity.
            if (!isDestroyed()) {
                Glide.with(CollectionDetailsActivity.this).load(studentInfo.getPhoto())
                        .placeholder(getResources().getDrawable(R.drawable.pic_head)).into(holder.ivHead);
            }

            // Hidden on every bind because a not-collected child has no count to show.
            holder.tvNum.setVisibility(View.GONE);

            return convertView;

        }

        class ViewHolder {
            RoundedImageView ivHeadBg;
            RoundedImageView ivHead;
            TextView tvName;
            TextView tvNum;


        }
    }

    /**
     * Adapter for collected children: it shows name, photo and the collected count in a badge
     * colored by hadDP, and opens a detail screen on click.
     */
    public class MyAdapter extends BaseAdapter {
        private Context context;
        private List<StudentInfo> mList = new ArrayList<>();

        public MyAdapter(Context context) {
            super();
            this.context = context;
        }

        /*
         * 给mList赋值的set方法
         */
        public void add(List<StudentInfo> mList) {
            this.mList = mList;// 赋值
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_student_putin, null);
                holder.ivHeadBg = convertView.findViewById(R.id.ivHeadBg);
                holder.ivHead = convertView.findViewById(R.id.ivHead);
                holder.tvName = convertView.findViewById(R.id.tvName);
                holder.tvNum = convertView.findViewById(R.id.tvNum);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 给控件赋值
            final StudentInfo studentInfo = mList.get(position);
            holder.tvName.setText(studentInfo.getName());

            if (!isDestroyed()) {
                Glide.with(CollectionDetailsActivity.this).load(studentInfo.getPhoto())
                        .placeholder(getResources().getDrawable(R.drawable.pic_head)).into(holder.ivHead);
            }

            // Badge text is the count worked out in getClassDetail, e.g. "2".
            holder.tvNum.setText(studentInfo.getCollectedNum());
            Log.e("---------", studentInfo.getHadDP()+"   1111111");
            // hadDP "0" gives the blue badge and "1" the red one; any other value sets no
            // background here.
            if(!studentInfo.getHadDP().equals("null")&&studentInfo.getHadDP()!=null){
                if(studentInfo.getHadDP().equals("0")){

                    holder.tvNum.setBackground(getResources().getDrawable(R.drawable.bg_blue_yuan));
                }else if(studentInfo.getHadDP().equals("1")){

                    holder.tvNum.setBackground(getResources().getDrawable(R.drawable.bg_red_yuan));
                }
            }


            // Each bind replaces the listener so that a recycled row opens the child it now shows.
            // Both targets receive where "1", the child id, ID and the raw video array, and the
            // "zp" target also gets the name.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(where.equals("dt")){
                        Intent intent=new Intent(CollectionDetailsActivity.this,PersonalDetailActivity.class);
                        intent.putExtra("where", "1");
                        intent.putExtra("childID", studentInfo.getChildrenid());
                        intent.putExtra("ID", ID);
                        intent.putExtra("VIDEO", allVideo);
                        startActivity(intent);
                    }else if(where.equals("zp")){
                        Intent intent=new Intent(CollectionDetailsActivity.this,DpZpActivity.class);
                        intent.putExtra("where", "1");
                        intent.putExtra("childID", studentInfo.getChildrenid());
                        intent.putExtra("name", studentInfo.getName());
                        intent.putExtra("ID", ID);
                        intent.putExtra("VIDEO", allVideo);
                        startActivity(intent);
                    }
                }
            });

            return convertView;

        }

        class ViewHolder {
            RoundedImageView ivHeadBg;
            RoundedImageView ivHead;
            TextView tvName;
            TextView tvNum;


        }
    }

}
