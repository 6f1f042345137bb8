/*
 * Loads the authorization exam's paper information and lets the user start the exam. onCreate
 * shows a loading dialog and calls initQuestionList, which posts a Volley request carrying a json
 * field built from MODE_AUTH, paper id "1" and the current user id. The success listener parses
 * the reply into an ExamingBean, fills the explanation from the exam time, total score and pass
 * score, and enables or disables the enter button. The error listener dismisses the dialog and
 * shows a toast. enterAuthExam passes the parsed bean on to ExamingActivity only after acceptScore
 * has been set.
 */
package yl.hw.com.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.bean.ExamingBean;
import yl.hw.com.app.bean.ExamingDataEntity;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.param.ApiPapersParam;
import yl.hw.com.app.utils.CommonToast;
import yl.hw.com.app.utils.CustormLoading;
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.utils.MyLog;

/**
 * 欢迎页
 */
public class AuthFirstPageActivity extends BaseActivity {


    @Bind(R.id.base_title)
    TextView baseTitle;

    @Bind(R.id.enter_exam)
    Button enterExam;
    /**
     * Loading dialog created in onCreate; the listeners dismiss it and set it to null once the
     * request has a result.
     */
    private Dialog dialog;
    /**
     * Kept so onDestroy can cancel the request directly.
     */
    private StringRequest mPaperRequest;
    private String tag = "AuthFirstPageActivity";
    /**
     * 考试类型
     */
    public static final String MODE_AUTH = "2";
    ExamingDataEntity mDataEntity;
    ExamingBean mExamingBean;
    /**
     * Set only by a successful parse; enterAuthExam checks it to decide whether the exam may
     * start.
     */
    String acceptScore;

    @Bind(R.id.base_back)
    ImageView mBaseBack;
    /**
     * 获取题目
     */
    public static final int REQUEST_TAG_PAPERINFO = 1;
    @Bind(R.id.auth_explain_content)
    TextView mAuthExplainContent;

    /**
     * Returns a listener bound to requestTag so the factory can serve more than one request. An
     * empty body disables the button and shows data_empty.
     */
    private Response.Listener<String> createReqSuccessListener(final int requestTag) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.d(tag, "onResponse:" + response);
                    MyLog.e("===欢迎页获取的数据:" + response);
                    if (TextUtils.isEmpty(response)) {
                        //关闭加载
                        dialog.dismiss();
                        dialog = null;
                        enterExam.setEnabled(false);
                        CommonToast.showShortToast(getApplicationContext(), R.string.data_empty);
                    } else {
                        switch (requestTag) {
                            case REQUEST_TAG_PAPERINFO:
                                try {
                                    // If the bean or its data is null, the button is disabled and
                                    // data_failed is shown. acceptScore then stays unset.
                                    mExamingBean = GsonTools.parserJsonToArrayBean(response, ExamingBean.class);
                                    if (null != mExamingBean) {
                                        mDataEntity = mExamingBean.getData();
                                        if (null != mDataEntity) {
                                            acceptScore = mDataEntity.getAcpt_score();
                                            MyLog.e("===多少分通过考试:" + mDataEntity.getAcpt_score());
                                            // The auth_explain_content format gets three values in
                                            // this order: exam time, total score, pass score.
                                            String expain = String.format(getString(R.string.auth_explain_content), mDataEntity.getExamination_time(), mDataEntity.getTotalscore(), mDataEntity.getAcpt_score());
                                            mAuthExplainContent.setText(expain);
                                            //关闭加载
                                            dialog.dismiss();
                                            dialog = null;
                                            enterExam.setEnabled(true);
                                        } else {
                                            //关闭加载
                                            dialog.dismiss();
                                            dialog = null;
                                            enterExam.setEnabled(false);
                                            CommonToast.showShortToast(getApplicationContext(), R.string.data_failed);
                                        }
                                    } else {//关闭加载
                                        dialog.dismiss();
                                        dialog = null;
                                        enterExam.setEnabled(false);
                                        CommonToast.showShortToast(getApplicationContext(), R.string.data_failed);
                                    }
                                } catch (Exception e) {
                                    new LogHelper().sendMail("dev@mail.example", "示例分销", e);
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    new LogHelper().sendMail("dev@mail.example", "示例分销", e);
                }
            }
        };
    }

    /**
     * Only dismisses the dialog when it is still non-null; the button state is left unchanged.
     */
    private Response.ErrorListener createReqErrorListener(final int requestTag) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d(tag, "error:" + volleyError.getMessage());
                switch (requestTag) {
                    case REQUEST_TAG_PAPERINFO:
                        //关闭加载
                        if (null != dialog) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        CommonToast.showShortToast(getApplicationContext(), R.string.data_failed);
                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {


            setContentView(R.layout.activity_authpage);
            ButterKnife.bind(this);
            TApplication.getInstance().addActivity(this);
            baseTitle.setText(R.string.exam_title);
            //弹出加载中
            dialog = CustormLoading.createLoadingDialog(this, "");
            dialog.show();
            //初始化题目列表
            initQuestionList();
        } catch (Exception e) {
            new LogHelper().sendMail("dev@mail.example", "示例分销", e);
        }
    }

    /**
     * 进入授权考试
     */
    @OnClick(R.id.enter_exam)
    public void enterAuthExam() {
        MyLog.e("===接收的分数:" + acceptScore);
        // If loading failed or has not finished, acceptScore is still empty, so a tap disables the
        // button instead of opening the exam.
        if (TextUtils.isEmpty(acceptScore)) {
            enterExam.setEnabled(false);
            CommonToast.showShortToast(getApplicationContext(), "获取考试说明失败");
        } else {
            Intent mIntent = new Intent(getApplicationContext(), ExamingActivity.class);
            // ExamingActivity receives the whole parsed paper under "data" and the exam type under
            // "exam_type".
            mIntent.putExtra("data", mExamingBean);
            mIntent.putExtra("exam_type", MODE_AUTH);
            startActivity(mIntent);
            // Finishing here keeps this page from being on the back stack behind the exam.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPaperRequest) {
            // Cancelling stops Volley from delivering a reply to listeners that use views which
            // are unbound below.
            mPaperRequest.cancel();
        }
        if (null != dialog) {
            dialog.dismiss();
        }
        ButterKnife.unbind(this);


    }

    private void initQuestionList() {
        mPaperRequest = new StringRequest(Request.Method.POST, "http://api.example/f_x/ApiPapers/paperinfo",
                createReqSuccessListener(REQUEST_TAG_PAPERINFO), createReqErrorListener(REQUEST_TAG_PAPERINFO)
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return getApiPapersVolleyParams();
            }
        };
        // Queued under the tag "1"; onDestroy cancels the request through the stored object, not
        // through this tag.
        TApplication.app.addToRequestQueue(mPaperRequest, "1");
    }

    private Map<String, String> getApiPapersVolleyParams() {
        Map<String, String> params = new HashMap<>();
        params.put("json", getApiPapersRealParam());
        return params;
    }

    private String getApiPapersRealParam() {
        ApiPapersParam mApiPapersParam = new ApiPapersParam();
        // The type "2" and paper id "1" are fixed, so only the user id changes between calls.
        // TApplication.sUserBean must already be set when this runs.
        mApiPapersParam.setType(MODE_AUTH);
        mApiPapersParam.setPaper_id("1");
        mApiPapersParam.setUser_id(TApplication.sUserBean.getId());
        return GsonTools.toJsonString(mApiPapersParam);
    }
}
