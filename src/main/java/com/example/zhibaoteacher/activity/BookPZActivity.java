/*
 * Shows and saves two settings, booklaoshiji and bookblankcount, for the class stored locally
 * under "classid". On create it shows a loading dialog and fetches the class info, filling the two
 * fields when the server sends non-empty values. The header button posts the current field text
 * back, putting defaults in for empty fields, and closes the screen when the reply's msg is
 * "success". Both requests key on CLASSID, which onCreate reads before any request is sent.
 */
package com.example.zhibaoteacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.net.HttpClient;
import com.example.zhibaoteacher.net.HttpResponseHandler;
import com.example.zhibaoteacher.util.LoadingDialog;
import com.example.zhibaoteacher.util.LocalData;
import com.example.zhibaoteacher.view.HeadTitle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class BookPZActivity extends BaseActivity {

    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;

    /**
     * Empty until onCreate reads it; the save handler reads it when the button is clicked.
     */
    private String CLASSID = "";
    LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_pzactivity);
        ButterKnife.bind(this);
        // Created before getClassDetail so both callbacks of that request can dismiss it.
        loadingDialog = LoadingDialog.showDialog(BookPZActivity.this);
        CLASSID = new LocalData().GetStringData(BookPZActivity.this, "classid");

        getClassDetail();

        headTitle.getRightTextView().setVisibility(View.VISIBLE);
        headTitle.getRightTextView().setText("保存设置");
        headTitle.getRightTextView().setTextColor(getResources().getColor(R.color.white));
        headTitle.getRightTextView().setBackground(getResources().getDrawable(R.drawable.btn_yuan_blue_ten));
        headTitle.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> maps = new HashMap<>();
                maps.put("classid", CLASSID);
                // Empty inputs fall back to "老师记" and "0", so the server never receives an empty
                // value for either key.
                if (etTitle.getText().toString().isEmpty()) {
                    maps.put("booklaoshiji", "老师记");
                } else {
                    maps.put("booklaoshiji", etTitle.getText().toString());
                }
                if (etContent.getText().toString().isEmpty()) {
                    maps.put("bookblankcount", "0");
                } else {
                    maps.put("bookblankcount", etContent.getText().toString());
                }
                Log.e("成长册配置maps===", String.valueOf(maps));
                HttpClient.post(BookPZActivity.this, "http://n.school.example:8088/api/app/modClassBookConfig", maps, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);

                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.e("成长册配置===", response);
                                JSONObject jsonObject = new JSONObject(response);
                                // code "1001" is checked before msg and gets its own toast; any
                                // other reply whose msg is not "success" leaves the screen open
                                // with no message, and a missing code or msg key ends in the
                                // JSONException handler.
                                if (jsonObject.getString("code").equals("1001")) {
                                    Toast.makeText(BookPZActivity.this, "暂不支持表情图", Toast.LENGTH_SHORT).show();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    if (msg.equals("success")) {
                                            Toast.makeText(BookPZActivity.this, "设置成功！", Toast.LENGTH_SHORT).show();
                                            BookPZActivity.this.finish();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        // Save failures show nothing beyond what the base handler does.
                        super.onFailure(request, e);
                    }
                });
            }
        });
    }

    private void getClassDetail() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("classid", CLASSID);
        HttpClient.get(this, "http://n.school.example:8088/api/app/getClassinfo", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // Dismissed first, and the failure path dismisses it too, so the dialog closes
                // even when the body is empty or cannot be parsed.
                loadingDialog.dismiss();
                if (!TextUtils.isEmpty(s)) {
                    Log.e("获取班级信息===", s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String msg = jsonObject.getString("msg");
                        if (msg.equals("success")) {
                            // data is read as text and then parsed again as an object.
                            JSONObject jo = new JSONObject(jsonObject.getString("data"));
                            String bookLaoShiJi = jo.optString("booklaoshiji");
                            String bookBlankCount = jo.optString("bookblankcount");
                            // optString yields "" for a missing key, so absent settings leave the
                            // fields as they are.
                            if (!bookLaoShiJi.isEmpty()) {
                                etTitle.setText(bookLaoShiJi);
                            }
                            if (!bookBlankCount.isEmpty()) {
                                etContent.setText(bookBlankCount);
                            }
                        } else {
                            // Replies whose msg is not "success" show the server's msg text.
                            Toast.makeText(BookPZActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                loadingDialog.dismiss();
                Toast.makeText(BookPZActivity.this, "网络连接错误,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
