/*
 * Edits an existing observation record. The screen is filled from intent extras with the place,
 * the time, the chosen children's names and their ids. The title bar's save button posts the
 * edited place and time back to the server, together with the unchanged child ids. The user and
 * class ids come from local storage. On a success reply the screen closes; otherwise the server's
 * message or a network error is shown.
 */
package com.example.zhibaoteacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhibaoteacher.R;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑观察记录（where 为 "0"）：地点、时间，观察对象沿用原来的
 */
public class CreateObservationRecordActivity extends BaseActivity {

    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.etPlace)
    EditText etPlace;
    @BindView(R.id.etTime)
    EditText etTime;
    @BindView(R.id.tvChild)
    TextView tvChild;

    /**
     * Identity values are read once in onCreate and sent with every save.
     */
    private String USERID = "";
    private String CLASSID = "";
    String ID = "";
    String where = "";
    /**
     * The children's ids as passed in by the caller; they are never edited here, only resent on
     * save.
     */
    private String childrenIDs = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_observation_record);
        ButterKnife.bind(this);
        USERID = new LocalData().GetStringData(this, "id");
        CLASSID = new LocalData().GetStringData(this, "classid");
        ID = getIntent().getStringExtra("ID");
        where = getIntent().getStringExtra("where");
        etPlace.setText(getIntent().getStringExtra("PLACE"));
        etTime.setText(getIntent().getStringExtra("TIME"));
        tvChild.setText(getIntent().getStringExtra("NAMES"));
        childrenIDs = getIntent().getStringExtra("IDS");

        headTitle.getRightTextView().setText("保存");
        headTitle.getRightTextView().setTextColor(getResources().getColor(R.color.blue));
        headTitle.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when MyUtil.isFastClick reports a fast click, before any check or
                // request.
                if (MyUtil.isFastClick()) {
                    return;
                }
                // Place is required; the time field is sent even when it is empty.
                if (etPlace.getText().toString().isEmpty()) {
                    Toast.makeText(CreateObservationRecordActivity.this, "请输入观察地点", Toast.LENGTH_SHORT).show();
                } else if (where.equals("0")) {
                    save();
                }
            }
        });
    }

    private void save() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("obserid", ID);
        maps.put("userid", USERID);
        maps.put("classid", CLASSID);
        maps.put("place", etPlace.getText().toString());
        maps.put("observerTime", etTime.getText().toString());
        maps.put("childids", childrenIDs);
        // Logs the full request parameters at error level.
        Log.e("编辑观察记录maps===", String.valueOf(maps));
        HttpClient.post(this, Constant.EDIT_OBSERVATION, maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty body gives no feedback at all, and a body that isn't JSON or lacks msg
                // is only printed to the log.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        String msg = new JSONObject(response).getString("msg");
                        // Only the literal msg "success" counts as saved; any other msg text is
                        // shown to the user as it is.
                        if (msg.equals("success")) {
                            Toast.makeText(CreateObservationRecordActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(CreateObservationRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                Toast.makeText(CreateObservationRecordActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
