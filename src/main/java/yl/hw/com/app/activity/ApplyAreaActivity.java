/*
 * Registration step where the user picks a province and a city before the account details go to
 * the server. Username, phone and password arrive as intent extras, and both spinners are filled
 * from the application's area data. Choosing a province rebuilds the city list, and choosing a
 * city records it. The next-step button posts the username, province and city as JSON through the
 * shared Volley queue. When "result" is "1" the screen opens ApplyResultActivity with the three
 * extras and closes itself; any other result shows the server's "msg" as a toast, and caught
 * exceptions are reported through LogHelper.sendMail.
 */
package yl.hw.com.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.param.AreaParam;
import yl.hw.com.app.utils.CommonToast;
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.utils.MyLog;

/**
 * 注册信息补充地址界面
 */
public class ApplyAreaActivity extends BaseActivity {

    @Bind(R.id.base_back)
    ImageView mBaseBack;
    @Bind(R.id.base_title)
    TextView mBaseTitle;
    @Bind(R.id.spinner_province)
    Spinner mSpinnerProvince;
    @Bind(R.id.spinner_city)
    Spinner mSpinnerCity;
    @Bind(R.id.next_step)
    Button mNextStep;
    private ArrayAdapter<String> mProvinceAdapter;
    private ArrayAdapter<String> mCityAdapter;
    /***
     * 地区注册请求标识
     */
    public static final int REQUEST_TAG_AREA = 1;
    //用于接收上个界面传过来的注册信息
    private String username;
    /**
     * Phone and password are not sent by this screen; they are only passed on to
     * ApplyResultActivity.
     */
    private String phone;
    private String password;
    /**
     * Set by the spinner callbacks. A Spinner reports its initial selection after layout, so both
     * normally hold the first entries before any tap.
     */
    private String mProvince, mCity;
    private String tag = "ApplyAreaActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_area);
        ButterKnife.bind(this);
        // Registered in the application's list so that exit() can finish this screen.
        TApplication.getInstance().addActivity(this);
        try {
            // Runs after ButterKnife.bind because it uses the bound spinners and the back button.
            initData();
        } catch (Exception e) {
            new LogHelper().sendMail("engineers@mail.example", "示例应用", e);
        }
    }

    private void initData() {
        username = getIntent().getStringExtra("username");
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        mBaseBack.setVisibility(View.VISIBLE);
        mProvinceAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, TApplication.app.getmAreaUtil().getmProvinceDatas());
        mProvinceAdapter.setDropDownViewResource(R.layout.layout_spinner_item);
        mSpinnerProvince.setAdapter(mProvinceAdapter);

        // Starts with the cities of the first province, matching the province spinner's initial
        // position. An empty province array makes the index throw, and the catch in onCreate
        // reports it, leaving the spinners without adapters.
        mCityAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, TApplication.app.getmAreaUtil().getmCitisDatasMap().get(TApplication.app.getmAreaUtil().getmProvinceDatas()[0]));
        mCityAdapter.setDropDownViewResource(R.layout.layout_spinner_item);
        mSpinnerCity.setAdapter(mCityAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnItemSelected(R.id.spinner_province)
    public void provinceItemSelected(int position) {
        try {
            Log.i(tag, "onItemSelected:" + position);
            mProvince = mProvinceAdapter.getItem(position);
            Log.i(tag, "provicekey:" + mProvince);
            // A new city adapter is built for the chosen province; mCity keeps its old value until
            // cityItemSelected runs for the new list.
            mCityAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_spinner_item, TApplication.app.getmAreaUtil().getmCitisDatasMap().get(mProvince));
            mCityAdapter.setDropDownViewResource(R.layout.layout_spinner_item);
            mSpinnerCity.setAdapter(mCityAdapter);
        } catch (Exception e) {
            new LogHelper().sendMail("engineers@mail.example", "示例应用", e);
        }
    }

    @OnItemSelected(R.id.spinner_city)
    public void cityItemSelected(int position) {
        // Reads from the current mCityAdapter, so the position maps into the city list of the
        // selected province.
        mCity = mCityAdapter.getItem(position);
    }

    @OnClick(R.id.next_step)
    public void nextStep() {
        try {
            // getParams is overridden, so the body is built when Volley asks for it, using
            // mProvince and mCity at send time rather than at click time.
            StringRequest mStringRequest = new StringRequest(Request.Method.POST, "http://www.shop.example/f_x/ApiUsers/regist_area", createReqSuccessListener(REQUEST_TAG_AREA), createReqErrorListener(REQUEST_TAG_AREA)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return getAreaVolleyParams();
                }
            };
            // Tagged with the string "1", so cancelPendingRequests("1") would cancel it; this
            // overload applies the 20 s, one-retry policy.
            TApplication.app.addToRequestQueue(mStringRequest, REQUEST_TAG_AREA + "");
        } catch (Exception e) {
            new LogHelper().sendMail("engineers@mail.example", "示例应用", e);
        }
    }

    /**
     * requestTag is captured for the switch; a tag other than REQUEST_TAG_AREA leaves a non-empty
     * response unhandled.
     */
    private Response.Listener<String> createReqSuccessListener(final int requestTag) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    Log.d(tag, "onResponse:" + response);
                    if (!TextUtils.isEmpty(response)) {
                        switch (requestTag) {
                            case REQUEST_TAG_AREA:
                                JSONObject obj = new JSONObject(response);
                                // A missing "result" or "msg" key makes getString throw; the catch
                                // below reports that error instead of showing a toast.
                                if (obj.getString("result").equals("1")) {
                                    Intent intent = new Intent(getApplicationContext(), ApplyResultActivity.class);
                                    intent.putExtra("phone", phone);
                                    intent.putExtra("username", username);
                                    intent.putExtra("password", password);
                                    startActivity(intent);
                                    MyLog.e("===3.注册电话号码:" + phone);
                                    MyLog.e("===3.注册用户名:" + username);
                                    // Finishing here means Back from the result screen does not
                                    // return to this one.
                                    finish();
                                } else {
                                    CommonToast.showShortToast(getApplicationContext(), obj.getString("msg"));
                                }
                                break;
                        }
                    } else {
                        // An empty response body gets its own message, separate from network
                        // errors.
                        CommonToast.showShortToast(getApplicationContext(), R.string.data_empty);
                    }
                } catch (Exception e) {
                    new LogHelper().sendMail("engineers@mail.example", "示例应用", e);
                }
            }
        };

    }


    private Response.ErrorListener createReqErrorListener(final int requestTAG) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(tag, "error:" + error.getMessage());
                // Every Volley failure, such as a timeout after the retry or an HTTP error status,
                // shows the same generic toast.
                CommonToast.showShortToast(getApplicationContext(), R.string.data_failed);
            }
        };

    }

    private Map<String, String> getAreaVolleyParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The server receives a single form field named "json" holding the serialized AreaParam.
        params.put("json", getRealAreaVolleyParams());
        return params;
    }

    private String getRealAreaVolleyParams() {
        AreaParam mAreaParam = new AreaParam();
        mAreaParam.setUser_name(username);
        mAreaParam.setProvince(mProvince);
        mAreaParam.setCity(mCity);
        // The JSON carries only the username and the currently selected province and city.
        return GsonTools.toJsonString(mAreaParam);
    }

    @OnClick(R.id.base_back)
    public void back() {
        finish();
    }

}
