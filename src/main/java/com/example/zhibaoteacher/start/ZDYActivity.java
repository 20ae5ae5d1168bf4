/*
 * Creates a custom assessment item and then adds it to the current star assessment. The screen is
 * opened with the assessment id, the collectflag to keep ("SHOW") and each domain's chosen ids
 * ("ID1" to "ID5"), which are joined into allIDs. The user picks a domain and enters a title and
 * content, then the confirm tap posts the new item in add. Only on success does addPX post allIDs
 * plus the returned item id to the edit endpoint. The two requests run one after the other, and
 * the screen closes after the second succeeds.
 */
package com.example.zhibaoteacher.start;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.activity.BaseActivity;
import com.example.zhibaoteacher.net.Constant;
import com.example.zhibaoteacher.net.HttpClient;
import com.example.zhibaoteacher.net.HttpResponseHandler;
import com.example.zhibaoteacher.util.LocalData;
import com.example.zhibaoteacher.util.MyUtil;
import com.example.zhibaoteacher.view.HeadTitle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义评估项：新建后加入当前评星
 */
public class ZDYActivity extends BaseActivity {

    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.rlChoice)
    RelativeLayout rlChoice;
    @BindView(R.id.tvChoice)
    TextView tvChoice;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSure)
    TextView tvSure;

    public String ID = "";
    public String CLASSID = "";
    public String USERID = "";
    /**
     * The collectflag received from the caller, sent back unchanged by addPX.
     */
    private String show = "";
    /**
     * The five domain lists joined with commas; an empty domain leaves adjacent commas, for
     * example "3", "", "", "", "8" give "3,,,,8".
     */
    private String allIDs = "";
    OptionsPickerView pvOptions;
    /**
     * List order defines the domain number sent as pid: position plus one, so 健康 is 1 and 艺术 is 5,
     * matching the domain indexes that EditStarActivity uses.
     */
    List<String> options1Items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zdy);
        ButterKnife.bind(this);
        USERID = new LocalData().GetStringData(this, "id");
        CLASSID = new LocalData().GetStringData(this, "classid");
        ID = getIntent().getStringExtra("ID");
        show = getIntent().getStringExtra("SHOW");
        allIDs = getIntent().getStringExtra("ID1") + "," + getIntent().getStringExtra("ID2") + ","
                + getIntent().getStringExtra("ID3") + "," + getIntent().getStringExtra("ID4") + ","
                + getIntent().getStringExtra("ID5");
        // 所属领域
        options1Items.add("健康");
        options1Items.add("语言");
        options1Items.add("社会");
        options1Items.add("科学");
        options1Items.add("艺术");
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column is set by setPicker below, so only options1 is read and
                // its label goes into tvChoice.
                tvChoice.setText(options1Items.get(options1));
            }
        }).setTitleText("选择所属领域")
                .build();
        pvOptions.setPicker(options1Items);
    }

    @OnClick({R.id.rlChoice, R.id.tvSure})
    public void onViewClicked(View view) {
        if (MyUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rlChoice:
                pvOptions.show();
                break;
            case R.id.tvSure:
                // Checks run in order (domain, title, content), and the first one that fails shows
                // its toast and sends nothing. Only emptiness is checked, so whitespace-only text
                // passes.
                if (tvChoice.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请选择所属领域", Toast.LENGTH_SHORT).show();
                } else if (etTitle.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入自定义评估项标题", Toast.LENGTH_SHORT).show();
                } else if (etContent.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入自定义评估项内容", Toast.LENGTH_SHORT).show();
                } else {
                    // The domain number is taken back from the label; for example "科学" is at index
                    // 3, so pid is "4".
                    add(String.valueOf(options1Items.indexOf(tvChoice.getText().toString()) + 1),
                            etTitle.getText().toString(), etContent.getText().toString());
                }
                break;
        }
    }

    private void add(String pid, String name, String content) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pid", pid);  // 一级level
        params.put("userid", USERID);
        params.put("classid", CLASSID);
        params.put("name", name);// 题目
        params.put("content", content);// 内容
        HttpClient.post(this, Constant.ADD_DEVELOPMENT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty reply is ignored without a toast.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        if (msg.equals("success")) {
                            // 新建的评估项加入当前评星
                            addPX(jsonObject.getJSONObject("data").getString("assesscategoryid"));
                        } else {
                            Toast.makeText(ZDYActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                Toast.makeText(ZDYActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addPX(String assesscategoryid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userid", USERID);
        params.put("assessid", ID);
        // The new item id goes at the end of the list, for example "3,,,,8" plus 42 gives
        // "3,,,,8,42".
        params.put("categoryids", allIDs + "," + assesscategoryid);
        params.put("delcatflag", "0");
        params.put("collectflag", show);
        HttpClient.post(this, Constant.EDIT_STAR_DEVELOPMENT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    String msg = new JSONObject(response).getString("msg");
                    if (msg.equals("success")) {
                        Toast.makeText(ZDYActivity.this, "新增成功", Toast.LENGTH_SHORT).show();
                        // If addPX fails after add succeeded, the created item is not removed;
                        // only the error toast is shown and the screen stays open.
                        finish();
                    } else {
                        Toast.makeText(ZDYActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                Toast.makeText(ZDYActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
