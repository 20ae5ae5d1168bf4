/*
 * Screen for sending a report: the text in etContent is posted together with the locally stored
 * user id, and the screen closes after the server confirms. The views and the click on tvSend are
 * wired by ComplainActivity_ViewBinding when ButterKnife.bind runs after setContentView.
 */
package com.example.zhibaoteacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhibaoteacher.R;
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

public class ComplainActivity extends BaseActivity {

    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.etContent)
    EditText etContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tvSend)
    public void onClick() {
        // Returns early when MyUtil.isFastClick reports a repeated tap, so one press does not send
        // the report twice.
        if (MyUtil.isFastClick()) {
            return;
        }
        // Only an exactly empty field is refused with a prompt; text made only of spaces is still
        // sent.
        if(etContent.getText().toString().equals("")){
            Toast.makeText(this, "请输入举报内容", Toast.LENGTH_SHORT).show();
            return;
        }
        String userID = new LocalData().GetStringData(ComplainActivity.this, "id");
        Map<String, Object> maps = new HashMap<>();
        maps.put("userid", userID);
        maps.put("content", etContent.getText().toString());

        Log.e("举报maps===", String.valueOf(maps));


        HttpClient.post(ComplainActivity.this, "http://school-api.example:8088/api/app/complain", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.e("举报===", response);
                        JSONObject json = new JSONObject(response);
                        // The success toast and finish happen only when msg is success; any other
                        // reply, or a parse error, leaves the screen open without a message.
                        if(json.getString("msg").equals("success")){
                            Toast.makeText(ComplainActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            @Override
            public void onFailure(Request request, IOException exception) {
                super.onFailure(request, exception);

            }
        });
    }
}
