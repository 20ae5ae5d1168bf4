/*
 * Lets a teacher pick evaluation items for one category (passed as KIND) and returns the ticked
 * ids as a comma-separated string to the calling screen. The intent extra ALL holds the full
 * category JSON, and only the sublist whose id equals KIND is turned into AssessmentInfo rows.
 * Rows start ticked when their id appears in the incoming IDs extra. A GET to the server then
 * marks rows this class and term already use, and a POST can delete custom rows. The activity's
 * mList and the adapter's list end up as the same object, so both network callbacks and row clicks
 * edit the data the list draws.
 */
package com.example.zhibaoteacher.start;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.activity.BaseActivity;
import com.example.zhibaoteacher.info.AssessmentInfo;
import com.example.zhibaoteacher.net.HttpClient;
import com.example.zhibaoteacher.net.HttpResponseHandler;
import com.example.zhibaoteacher.util.BaseDialog;
import com.example.zhibaoteacher.util.BaseDialogManager;
import com.example.zhibaoteacher.util.LocalData;
import com.example.zhibaoteacher.util.StringHelper;
import com.example.zhibaoteacher.view.HeadTitle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择评价标准
 */
public class ChoiceAssessmentActivity extends BaseActivity {

    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    /**
     * Created in onCreate before initView runs, because initView hands it the parsed rows.
     */
    private MyAdapter myAdapter;
    /**
     * Comma-separated ids that were ticked before, from the IDs extra; for example "3,7" starts
     * items 3 and 7 ticked.
     */
    private String IDs = "";
    /**
     * Raw JSON from the ALL extra; initView expects an object with a categorylist array whose
     * entries carry id and sublist.
     */
    private String allKind = ""; //后台给的所有类型的列表
    /**
     * Taken from the KIND extra in initView; it picks which sublist is shown, the title, and the
     * result code (111 to 555) used on save.
     */
    public String kind = ""; //哪个类型查看   id ==1,2,3…   health  language society science art

    /**
     * The rows for the chosen category; after myAdapter.add it is also the adapter's list, so
     * edits here show on the next redraw.
     */
    List<AssessmentInfo> mList = new ArrayList<AssessmentInfo>();
    /**
     * Reused as a scratch reference while parsing; each sublist entry gets a fresh AssessmentInfo.
     */
    AssessmentInfo mInfo;

    /**
     * Read from LocalData in onCreate; USERID is sent on delete, and CLASSID and TERMID are sent
     * on both the lookup and the delete.
     */
    public String USERID = "";
    public String CLASSID = "";
    public String TERMID = "";

    /**
     * Binds the views, attaches an empty adapter, loads the stored user, class and term ids, and
     * only then calls initView, which needs all of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_mssessment);
        ButterKnife.bind(this);

        myAdapter = new MyAdapter(this);
        lv.setAdapter(myAdapter);

        // These must be read before initView, since initView ends with getHadChoiced, which sends
        // CLASSID and TERMID.
        USERID = new LocalData().GetStringData(ChoiceAssessmentActivity.this, "id");
        CLASSID = new LocalData().GetStringData(ChoiceAssessmentActivity.this, "classid");
        TERMID = new LocalData().GetStringData(ChoiceAssessmentActivity.this, "termid");

        initView();
    }

    /**
     * 获取本班级本学期已经选过的评价项包括自定义的  （用户进入当前页即判断是已经选过还是没选）
     */
    private void getHadChoiced() {

        // The request is scoped to the current class and term loaded in onCreate.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("classid", CLASSID);
        params.put("termid", TERMID);

        HttpClient.get(ChoiceAssessmentActivity.this, "http://n.school-api.example:8088/api/assess/getUsedAssessCategory", params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty body, or a msg other than "success", leaves every row's had-chosen mark
                // at "0".
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String msg = object.getString("msg");
                        if (msg.equals("success")) {
                            // getString returns the data value as JSON text, whether it was sent
                            // as an object or a string, and that text is parsed again here.
                            JSONObject jsonObject1 = new JSONObject(object.getString("data"));
                            // optString gives "" when categoryids is missing, and parsing "" as an
                            // array throws JSONException, so no rows get marked.
                            JSONArray arr = new JSONArray(jsonObject1.optString("categoryids"));  //已经选过的评价项的ID列表

                            // Compares every row with every returned id. toString turns numeric
                            // ids such as 7 into "7", so they match string ids. Matching rows get
                            // hadChoiced "1", which shows the ivChoiced marker in getView.
                            for (int i = 0; i < mList.size(); i++) {
                                for (int j = 0; j < arr.length(); j++) {
                                    String astr = arr.get(j).toString();
                                    if (mList.get(i).getId().equals(astr)) {
                                        mList.get(i).setHadChoiced("1");
                                    }
                                }
                            }
                            // Needed because only the model objects changed; the adapter redraws
                            // the rows to show or hide their markers.
                            myAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A network failure only reaches the base handler; the list stays as parsed, with no
            // marks and no message.
            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
            }
        });
    }

    /**
     * Sets up the Save button, reads the extras, builds mList for the selected kind, and then
     * starts the had-chosen lookup. The lookup is started last so its callback can match ids
     * against rows that already exist.
     */
    private void initView() {
        headTitle.getRightTextView().setVisibility(View.VISIBLE);
        headTitle.getRightTextView().setText("保存");
        headTitle.getRightTextView().setTextColor(getResources().getColor(R.color.blue));
        headTitle.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the ids of ticked rows in list order. For example, rows 7, 9 and 12 ticked
                // as 1, 0, 1 give "7,12"; no ticked rows give "".
                String ids = "";
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getIsChoice().equals("1")) {
                        if (ids.equals("")) {
                            ids = mList.get(i).getId();
                        } else {
                            ids += "," + mList.get(i).getId();
                        }
                    }
                }
                // The result code tells the caller which category the ids belong to: kind "1"
                // gives 111, and so on up to "5" giving 555.
                Intent intent = new Intent();
                intent.putExtra("IDs", ids);
                if (kind.equals("1")) {
                    setResult(111, intent);
                } else if (kind.equals("2")) {
                    setResult(222, intent);
                } else if (kind.equals("3")) {
                    setResult(333, intent);
                } else if (kind.equals("4")) {
                    setResult(444, intent);
                } else if (kind.equals("5")) {
                    setResult(555, intent);
                }
                // With a kind outside "1" to "5", no setResult runs, so the caller receives the
                // default RESULT_CANCELED.
                finish();
            }
        });

        // All three extras come from the launching intent; IDs and ALL may be absent, which the
        // StringHelper.IsEmpty checks handle.
        kind = getIntent().getStringExtra("KIND");
        IDs = getIntent().getStringExtra("IDs");
        allKind = getIntent().getStringExtra("ALL");



        // With no ALL data, the list stays empty, but getHadChoiced still runs at the end.
        if (!StringHelper.IsEmpty(allKind)) {
            try {
                JSONObject object = new JSONObject(allKind);

                // getString throws if categorylist is missing. Any JSONException ends the whole
                // parse and is only logged.
                JSONArray array = new JSONArray(object.getString("categorylist"));

                // The title is set inside this loop for whichever kind matches, so an empty
                // categorylist leaves the header title unset.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = new JSONObject(String.valueOf(array.get(i)));
                    String id = jsonObject.optString("id");  // 1,2

                    // The five kind branches below are alike and differ only in the title text and
                    // in which category id they accept.
                    if (kind.equals("1")) {  //"健康"

                        headTitle.getTitleTextView().setText("健康");

                        // Only the category whose id equals the kind contributes rows; every other
                        // entry in categorylist is passed over.
                        if (id.equals("1")) {
                            JSONArray subarr = new JSONArray(jsonObject.getString("sublist"));
                            for (int j = 0; j < subarr.length(); j++) {
                                JSONObject valueObject = new JSONObject(String.valueOf(subarr.get(j)));

                                String name = valueObject.optString("name");
                                String id1 = valueObject.optString("id");
                                String content = valueObject.optString("content");
                                String categorytype = valueObject.optString("categorytype");

                                // A row starts ticked ("1") only if its id exactly equals one of
                                // the comma-separated IDs. Spaces around commas would block a
                                // match. The loop stops at the first match, so the final state is
                                // "1" only when a match was found.
                                String state = "0";
                                if (StringHelper.IsEmpty(IDs)) {
                                    state = "0";
                                } else {
                                    String[] strings = IDs.split(",");
                                    for (int s = 0; s < strings.length; s++) {
                                        if (id1.equals(strings[s])) {
                                            state = "1";
                                            break;
                                        } else {
                                            state = "0";
                                        }
                                    }
                                }

                                // Every new row starts with hadChoiced "0"; getHadChoiced may
                                // later set it to "1". A categorytype of "1" makes the delete icon
                                // visible in getView.
                                mInfo = new AssessmentInfo();
                                mInfo.setIsChoice(state);
                                mInfo.setName(name);
                                mInfo.setId(id1);
                                mInfo.setContent(content);
                                mInfo.setHadChoiced("0");
                                mInfo.setCategorytype(categorytype);
                                Log.e("zzzzzzzzzzzzzzzz   ", categorytype+"   aaa");
                                mList.add(mInfo);
                            }
                            // Passes the list by reference, so later changes to mList, including
                            // those from getHadChoiced, reach the adapter without another add.
                            myAdapter.add(mList);
                            myAdapter.notifyDataSetChanged();
                        }
                    } else if (kind.equals("2")) {  //"语言"

                        headTitle.getTitleTextView().setText("语言");

                        // Same as kind "1", but for category id "2"; state2 follows the same
                        // exact-match rule against IDs.
                        if (id.equals("2")) {
                            JSONArray subarr = new JSONArray(jsonObject.getString("sublist"));
                            for (int j = 0; j < subarr.length(); j++) {
                                JSONObject valueObject = new JSONObject(String.valueOf(subarr.get(j)));

                                String name = valueObject.optString("name");
                                String id2 = valueObject.optString("id");
                                String content = valueObject.optString("content");
                                String categorytype = valueObject.optString("categorytype");

                                String state2 = "0";
                                if (StringHelper.IsEmpty(IDs)) {
                                    state2 = "0";
                                } else {
                                    String[] strings = IDs.split(",");
                                    for (int s = 0; s < strings.length; s++) {
                                        if (id2.equals(strings[s])) {
                                            state2 = "1";
                                            break;
                                        } else {
                                            state2 = "0";
                                        }
                                    }
                                }

                                mInfo = new AssessmentInfo();
                                mInfo.setIsChoice(state2);
                                mInfo.setName(name);
                                mInfo.setId(id2);
                                mInfo.setContent(content);
                                mInfo.setHadChoiced("0");
                                mInfo.setCategorytype(categorytype);
                                mList.add(mInfo);
                            }

                            myAdapter.add(mList);
                            myAdapter.notifyDataSetChanged();
                        }
                    } else if (kind.equals("3")) {   //"社会"

                        headTitle.getTitleTextView().setText("社会");

                        // Same parsing for category id "3".
                        if (id.equals("3")) {
                            JSONArray subarr = new JSONArray(jsonObject.getString("sublist"));

                            for (int j = 0; j < subarr.length(); j++) {
                                JSONObject valueObject = new JSONObject(String.valueOf(subarr.get(j)));

                                String name = valueObject.optString("name");
                                String id3 = valueObject.optString("id");
                                String content = valueObject.optString("content");
                                String categorytype = valueObject.optString("categorytype");

                                String state3 = "0";
                                if (StringHelper.IsEmpty(IDs)) {
                                    state3 = "0";
                                } else {
                                    String[] strings = IDs.split(",");
                                    for (int s = 0; s < strings.length; s++) {
                                        if (id3.equals(strings[s])) {
                                            state3 = "1";
                                            break;
                                        } else {
                                            state3 = "0";
                                        }
                                    }
                                }

                                mInfo = new AssessmentInfo();
                                mInfo.setIsChoice(state3);
                                mInfo.setName(name);
                                mInfo.setId(id3);
                                mInfo.setContent(content);
                                mInfo.setHadChoiced("0");
                                mInfo.setCategorytype(categorytype);
                                mList.add(mInfo);
                            }

                            myAdapter.add(mList);
                            myAdapter.notifyDataSetChanged();
                        }
                    } else if (kind.equals("4")) {   //"科学"

                        headTitle.getTitleTextView().setText("科学");

                        // Same parsing for category id "4".
                        if (id.equals("4")) {
                            JSONArray subarr = new JSONArray(jsonObject.getString("sublist"));

                            for (int j = 0; j < subarr.length(); j++) {
                                JSONObject valueObject = new JSONObject(String.valueOf(subarr.get(j)));

                                String name = valueObject.optString("name");
                                String id4 = valueObject.optString("id");
                                String content = valueObject.optString("content");
                                String categorytype = valueObject.optString("categorytype");

                                String state4 = "0";
                                if (StringHelper.IsEmpty(IDs)) {
                                    state4 = "0";
                                } else {
                                    String[] strings = IDs.split(",");
                                    for (int s = 0; s < strings.length; s++) {
                                        if (id4.equals(strings[s])) {
                                            state4 = "1";
                                            break;
                                        } else {
                                            state4 = "0";
                                        }
                                    }
                                }

                                mInfo = new AssessmentInfo();
                                mInfo.setIsChoice(state4);
                                mInfo.setName(name);
                                mInfo.setId(id4);
                                mInfo.setContent(content);
                                mInfo.setHadChoiced("0");
                                mInfo.setCategorytype(categorytype);
                                mList.add(mInfo);
                            }

                            myAdapter.add(mList);
                            myAdapter.notifyDataSetChanged();
                        }

                    } else if (kind.equals("5")) {   //"艺术"

                        headTitle.getTitleTextView().setText("艺术");

                        // Same parsing for category id "5".
                        if (id.equals("5")) {

                            JSONArray subarr = new JSONArray(jsonObject.getString("sublist"));

                            for (int j = 0; j < subarr.length(); j++) {
                                JSONObject valueObject = new JSONObject(String.valueOf(subarr.get(j)));

                                String name = valueObject.optString("name");
                                String id5 = valueObject.optString("id");
                                String content = valueObject.optString("content");
                                String categorytype = valueObject.optString("categorytype");

                                String state5 = "0";
                                if (StringHelper.IsEmpty(IDs)) {
                                    state5 = "0";
                                } else {
                                    String[] strings = IDs.split(",");
                                    for (int s = 0; s < strings.length; s++) {
                                        if (id5.equals(strings[s])) {
                                            state5 = "1";
                                            break;
                                        } else {
                                            state5 = "0";
                                        }
                                    }
                                }

                                mInfo = new AssessmentInfo();
                                mInfo.setIsChoice(state5);
                                mInfo.setName(name);
                                mInfo.setId(id5);
                                mInfo.setContent(content);
                                mInfo.setHadChoiced("0");
                                mInfo.setCategorytype(categorytype);
                                mList.add(mInfo);
                            }

                            myAdapter.add(mList);
                            myAdapter.notifyDataSetChanged();
                        }

                    }
                }
            } catch (JSONException e) {
                // A malformed ALL payload is only printed, so the screen may show part of the rows
                // or none.
                e.printStackTrace();
            }
        }

        // Called last so the ids returned by the server can be matched against the rows just
        // built.
        getHadChoiced();
    }

    /**
     * 自定义评价项的删除 这里是班级级别的删除 不是所有班级
     *
     * @param id 要删除的评价项的id
     */
    private void del(final String id) {
        // Nothing is sent unless the user presses the positive button in this confirmation dialog.
        BaseDialog dialog = BaseDialogManager.getInstance(this);
        dialog.setMessage("确定删除该评星项？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The delete is scoped to CLASSID, together with the acting USERID and the item's
                // id.
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("userid", USERID);   //操作人id
                params.put("assesscategoryid", id);  //自定义类目id
                params.put("classid", CLASSID);  //班级id

                HttpClient.post(ChoiceAssessmentActivity.this, "http://n.school-api.example:8088/api/assess/delAssessCategory", params, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject object = new JSONObject(response);
                                String msg = object.getString("msg");
                                // On success the activity finishes without calling setResult, so
                                // the caller gets RESULT_CANCELED and no ids; the row is never
                                // removed from the local list.
                                if (msg.equals("success")) {
                                    Toast.makeText(ChoiceAssessmentActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                    // When msg is anything other than "success", the server's msg
                                    // text is shown to the user as is.
                                    finish();
                                } else {
                                    Toast.makeText(ChoiceAssessmentActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Transport failures show a retry message and leave the screen open.
                    @Override
                    public void onFailure(Request request, IOException e) {
                        super.onFailure(request, e);
                        Toast.makeText(ChoiceAssessmentActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Draws one row per AssessmentInfo: a tick icon, a delete icon for custom rows, and a marker
     * for items already used. A tap on a row flips its isChoice flag.
     */
    public class MyAdapter extends BaseAdapter {

        private Context context;
        /**
         * Replaced by the list given to add; until then it is an empty list, so the ListView shows
         * nothing.
         */
        public List<AssessmentInfo> mList = new ArrayList<AssessmentInfo>();

        public MyAdapter(Context context) {
            this.context = context;
        }

        /**
         * Stores the caller's list by reference rather than copying it; the caller must call
         * notifyDataSetChanged afterwards.
         */
        public void add(List<AssessmentInfo> mList) {
            this.mList = mList;
        }

        /**
         * Counts 0 when add was given null.
         */
        @Override
        public int getCount() {
            if (mList != null) {
                return mList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rebuilds the row on each bind. Every listener is attached again here, because a recycled
         * view may still hold the listeners of another position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A new row is inflated only when there is no view to recycle; its child views are
            // looked up once and kept in the ViewHolder tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_assessment, null);
                viewHolder.ivChoice = convertView.findViewById(R.id.ivChoice);
                viewHolder.ivDel = convertView.findViewById(R.id.ivDel);
                viewHolder.tvTitle = convertView.findViewById(R.id.tvTitle);
                viewHolder.tvContent = convertView.findViewById(R.id.tvContent);
                viewHolder.ivChoiced = convertView.findViewById(R.id.ivChoiced);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final AssessmentInfo assessmentInfo = mList.get(position);
            viewHolder.tvTitle.setText(assessmentInfo.getName());
            viewHolder.tvContent.setText(assessmentInfo.getContent());

            // Shows the selected icon for "1" and the unselected icon for "0".
            if (assessmentInfo.getIsChoice().equals("1")) {
                viewHolder.ivChoice.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_selected));
            } else if (assessmentInfo.getIsChoice().equals("0")) {
                viewHolder.ivChoice.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselected_radio));
            }

            // Only categorytype "1" rows offer deletion. The others use INVISIBLE rather than
            // GONE, so the row layout keeps its width.
            if (assessmentInfo.getCategorytype().equals("1")) {
                viewHolder.ivDel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivDel.setVisibility(View.INVISIBLE);
            }

            // Deletes by the bound item's id, which goes to del for confirmation and the server
            // call.
            viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    del(assessmentInfo.getId());
                }
            });

            // Uses GONE, so rows without a had-chosen mark take no space for the marker.
            if (assessmentInfo.getHadChoiced().equals("1")) {
                viewHolder.ivChoiced.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivChoiced.setVisibility(View.GONE);
            }

            // A tap flips isChoice between "1" and "0" in the shared list and updates the icon
            // directly, without redrawing the list. Save later reads these flags to build the ids.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (assessmentInfo.getIsChoice().equals("1")) {
                        mList.get(position).setIsChoice("0");
                        viewHolder.ivChoice.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselected_radio));
                    } else {
                        mList.get(position).setIsChoice("1");
                        viewHolder.ivChoice.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_selected));
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches the row's five child views so recycled rows skip findViewById.
         */
        class ViewHolder {
            ImageView ivChoice, ivDel, ivChoiced;
            TextView tvTitle, tvContent;
        }
    }

}
