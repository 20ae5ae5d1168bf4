/*
 * Lets the user edit a star assessment: which assessment items are chosen in each of five domains,
 * and whether the assessment shows in the growth book (the collectflag switch). onCreate starts
 * two requests. getAll fetches the full item catalog and keeps its raw JSON. getDetail loads this
 * assessment, fills IDs for each domain and the id-to-name map, then calls show. Tapping a domain
 * row opens ChoiceAssessmentActivity with that domain's ids and the catalog, and onActivityResult
 * writes the returned ids back into the same slot. save joins the ids of all five domains and
 * posts them with the switch state, closing the screen on success.
 */
package com.example.zhibaoteacher.start;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.activity.BaseActivity;
import com.example.zhibaoteacher.net.Constant;
import com.example.zhibaoteacher.net.HttpClient;
import com.example.zhibaoteacher.net.HttpResponseHandler;
import com.example.zhibaoteacher.util.LocalData;
import com.example.zhibaoteacher.util.MyUtil;
import com.example.zhibaoteacher.view.HeadTitle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑评星：五大领域各自选的评估项，是否在成长册展示
 */
public class EditStarActivity extends BaseActivity {

    @BindView(R.id.headTitle)
    HeadTitle headTitle;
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
    @BindView(R.id.swShow)
    Switch swShow;

    /**
     * The assessment id from the "ID" extra, sent as assessid by both getDetail and save.
     */
    public String ID = "";
    public String CLASSID = "";
    public String USERID = "";
    /**
     * The catalog's data object as a string, handed unchanged to the chooser as "ALL"; it stays
     * empty until getAll succeeds, so a row tapped before then passes an empty catalog.
     */
    private String allKind = "";//后台给的所有类型的列表
    /**
     * 五个领域已选的评估项 id，下标 1–5 对应 健康 语言 社会 科学 艺术
     */
    private String[] IDs = {"", "", "", "", "", ""};
    /**
     * Item id to display name, filled by readNames from both the catalog and the detail reply; a
     * repeated id keeps the name from the later call.
     */
    private Map<String, String> names = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_star);
        ButterKnife.bind(this);
        // User and class ids come from locally stored values under the keys "id" and "classid".
        USERID = new LocalData().GetStringData(this, "id");
        CLASSID = new LocalData().GetStringData(this, "classid");
        ID = getIntent().getStringExtra("ID");

        headTitle.getRightTextView().setText("保存");
        headTitle.getRightTextView().setTextColor(getResources().getColor(R.color.blue));
        headTitle.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // The two requests run side by side and either reply may arrive first; show is driven only
        // by getDetail, which fills names itself before calling it.
        getAll();
        getDetail();
    }

    /**
     * 所有评估项（系统的和本班自定义的）
     */
    private void getAll() {
        Map<String, Object> params = new HashMap<>();
        params.put("classid", CLASSID);
        params.put("userid", USERID);
        HttpClient.get(this, Constant.STAR_DEVELOPMENT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On any msg other than "success", nothing is stored. The data field is read
                    // as a string and parsed again to reach categorylist.
                    if (jsonObject.getString("msg").equals("success")) {
                        allKind = jsonObject.getString("data");
                        readNames(new JSONObject(allKind).getJSONArray("categorylist"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("assessid", ID);
        HttpClient.get(this, Constant.STAR_DEVELOPMENT_DETAIL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty body is ignored without a toast.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        if (msg.equals("success")) {
                            JSONObject data = new JSONObject(jsonObject.getString("data"));
                            // The switch is on only when collectflag is exactly "1"; a missing key
                            // gives "" and leaves it off.
                            swShow.setChecked(data.optString("collectflag").equals("1"));
                            JSONArray assessdeflist = data.getJSONArray("assessdeflist");
                            readNames(assessdeflist);
                            for (int a = 0; a < assessdeflist.length(); a++) {
                                JSONObject domain = assessdeflist.getJSONObject(a);
                                // The domain's own id is used directly as the index into IDs, so
                                // domains 1 to 5 land in the slots that show and the rows use.
                                int kind = Integer.parseInt(domain.optString("id"));
                                JSONArray sublist = domain.getJSONArray("sublist");
                                String ids = "";
                                for (int i = 0; i < sublist.length(); i++) {
                                    // Joins the item ids with commas, for example sublist ids 7
                                    // and 9 give "7,9"; an empty sublist leaves "".
                                    ids = ids.isEmpty() ? sublist.getJSONObject(i).optString("id") : ids + "," + sublist.getJSONObject(i).optString("id");
                                }
                                // A domain that is absent from the reply keeps its earlier value,
                                // which is "" at start.
                                IDs[kind] = ids;
                            }
                            show();
                        } else {
                            Toast.makeText(EditStarActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                Toast.makeText(EditStarActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Walks every domain's sublist and records id to name; it serves both the catalog array and
     * the detail array, since both share this shape.
     */
    private void readNames(JSONArray domains) throws JSONException {
        for (int a = 0; a < domains.length(); a++) {
            JSONArray sublist = domains.getJSONObject(a).getJSONArray("sublist");
            for (int i = 0; i < sublist.length(); i++) {
                names.put(sublist.getJSONObject(i).optString("id"), sublist.getJSONObject(i).optString("name"));
            }
        }
    }

    /**
     * 每个领域显示已选的评估项名称
     */
    private void show() {
        // Slot 0 is null so that kind 1 to 5 index this array the same way they index IDs.
        TextView[] tvNums = {null, tvNum1, tvNum2, tvNum3, tvNum4, tvNum5};
        for (int kind = 1; kind <= 5; kind++) {
            String text = "";
            // Splitting "" gives one empty string, which the check below skips, so an empty domain
            // shows 未选择. For example, "7,9" with names 7→A and 9→B shows "A、B".
            for (String id : IDs[kind].split(",")) {
                if (!id.isEmpty()) {
                    text = text.isEmpty() ? names.get(id) : text + "、" + names.get(id);
                }
            }
            tvNums[kind].setText(text.isEmpty() ? "未选择" : text);
        }
    }

    @OnClick({R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5})
    public void onViewClicked(View view) {
        // Taps that MyUtil.isFastClick reports as too quick are dropped before any work.
        if (MyUtil.isFastClick()) {
            return;
        }
        int kind = 0;
        switch (view.getId()) {
            case R.id.rl1:
                kind = 1;
                break;
            case R.id.rl2:
                kind = 2;
                break;
            case R.id.rl3:
                kind = 3;
                break;
            case R.id.rl4:
                kind = 4;
                break;
            case R.id.rl5:
                kind = 5;
                break;
        }
        Intent intent = new Intent(this, ChoiceAssessmentActivity.class);
        intent.putExtra("KIND", kind + "");
        intent.putExtra("IDs", IDs[kind]);
        intent.putExtra("ALL", allKind);
        // The request code encodes the domain as kind*111, from 111 for domain 1 to 555 for domain
        // 5, and onActivityResult decodes it.
        startActivityForResult(intent, kind * 111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mData) {
        super.onActivityResult(requestCode, resultCode, mData);
        // The result is accepted only when the chooser sets resultCode equal to the request code,
        // for example 333 for domain 3, which gives 333/111 = 3. A cancel (result code 0) never
        // matches, so that domain keeps its ids.
        if (resultCode == requestCode && requestCode % 111 == 0 && requestCode / 111 <= 5) {
            IDs[requestCode / 111] = mData.getStringExtra("IDs");
            show();
        }
    }

    /**
     * Joins the non-empty domain lists in domain order, for example "7,9", "", "12" give "7,9,12".
     * If all five are empty, it shows a toast and sends nothing.
     */
    private void save() {
        String combined = "";
        for (int kind = 1; kind <= 5; kind++) {
            if (!IDs[kind].isEmpty()) {
                combined = combined.isEmpty() ? IDs[kind] : combined + "," + IDs[kind];
            }
        }
        if (combined.isEmpty()) {
            Toast.makeText(this, "至少保留一项评星内容", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userid", USERID);
        params.put("assessid", ID);
        params.put("categoryids", combined);
        // ZDYActivity posts to the same endpoint with delcatflag "0" and its own id list; this
        // screen sends "1" with the full edited set.
        params.put("delcatflag", "1");
        params.put("collectflag", swShow.isChecked() ? "1" : "0");
        HttpClient.post(this, Constant.EDIT_STAR_DEVELOPMENT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    String msg = new JSONObject(response).getString("msg");
                    if (msg.equals("success")) {
                        Toast.makeText(EditStarActivity.this, "编辑成功", Toast.LENGTH_SHORT).show();
                        // The screen closes only on success; on any other msg the server's text is
                        // shown and editing can continue.
                        finish();
                    } else {
                        Toast.makeText(EditStarActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                Toast.makeText(EditStarActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
