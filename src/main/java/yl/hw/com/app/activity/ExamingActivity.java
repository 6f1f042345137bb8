/*
 * Runs a timed exam screen that loads a question paper, shows one question per ViewPager page and
 * submits the collected answers. For exam_type "1" the paper is fetched by a Volley POST; for
 * other types it comes from the "data" intent extra. Both paths set up the same state:
 * mDataEntity, numbers, acpt_score, the per-type scores saved to the "score" preferences, the
 * countdown in mQuestionTime and the pager adapter. Submitting reads one answer from every
 * fragment in the support FragmentManager, serialises them into a single "json" form field, and on
 * success opens ExamingResultActivity and finishes. Several loading dialogs are kept in fields and
 * are dismissed by whichever callback completes.
 */
package yl.hw.com.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.adapter.QuestionPagerAdapter;
import yl.hw.com.app.bean.ExamingBean;
import yl.hw.com.app.bean.ExamingDataEntity;
import yl.hw.com.app.bean.ExamingResultBean;
import yl.hw.com.app.fragment.AuthFragment;
import yl.hw.com.app.fragment.QuestionFragment;
import yl.hw.com.app.intef.OnFragmentInteractionListener;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.param.Answer;
import yl.hw.com.app.param.ApiPapersParam;
import yl.hw.com.app.param.ExamSubmitParam;
import yl.hw.com.app.utils.CommonToast;
import yl.hw.com.app.utils.CustormDialog;
import yl.hw.com.app.utils.CustormLoading;
import yl.hw.com.app.utils.DialogCallBack;
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.NetWorkReceiver;
import yl.hw.com.app.utils.UpDownDialog;
import yl.hw.com.app.widget.TimerTextView;

/**
 * 考试
 */
public class ExamingActivity extends FragmentActivity implements OnFragmentInteractionListener {
    /**
     * These request tags are captured by createReqSuccessListener and createReqErrorListener, and
     * they select which branch handles a response: paper loading or answer submission.
     */
    public static final int REQUEST_TAG_PAPERINFO = 0x01;
    public static final int REQUEST_TAG_PAPERRESULTINFO = 0x02;
    @Bind(R.id.base_back)
    ImageView mBaseBack;
    @Bind(R.id.base_title)
    TextView mBaseTitle;
    @Bind(R.id.question_selected)
    TextView mQuestionSelected;
    @Bind(R.id.question_all)
    TextView mQuestionAll;
    @Bind(R.id.question_time)
    TimerTextView mQuestionTime;
    @Bind(R.id.question_pager)
    ViewPager mQuestionPager;
    @Bind(R.id.submit_exam)
    Button mSubmitExam;
    @Bind(R.id.return_exam_first)
    Button mReturnExamFirst;
    private ExamingDataEntity mDataEntity;
    private Dialog dialog;
    private QuestionPagerAdapter mQuestionPagerAdapter;
    private UpDownDialog mUpDownDialog;
    /**
     * 日志标签
     */
    private String tag = "ExamingActivity";
    /**
     * 倒计时的时间
     */
    private long times[] = new long[4];
    /**
     * 考试类型
     */
    private String exam_type;
    /**
     * 答案列表
     */
    private List<Answer> answers = new ArrayList<>();
    /**
     * 传递过来的考试数据
     */
    ExamingBean mExamingBean;
    /**
     * 考试请求类型
     */
    private String requestType;
    /**
     * 总共的题目的数量
     */
    private String numbers;
    /**
     * 提交对话框
     */
    private Dialog submitDialog;
    /**
     * 合格的总的得分
     */
    private String acpt_score;
    String acceptScore;
    /**
     * 自定义的提示对话框
     */
    private Dialog mDialog;
    /**
     * 双击屏幕事件
     */
    @Bind(R.id.double_click)
    TextView mDoubleClick;
    @Bind(R.id.btn_layout)
    LinearLayout mBtnLayout;
    /**
     * 剩余的没有做的题目的对应位置
     */
    private int question_remain_pos;
    /**
     * Loading dialog shown by submitPaper while the answers are posted. It is separate from
     * submitDialog, which searchScore uses.
     */
    private Dialog submit_Dialog;
    private int question_remain;

    @Override
    public void onFragmentInteraction() {

    }

    /**
     * Volley form-encodes the returned map, so the request body carries a single field "json"
     * whose value is the whole serialised parameter object.
     */
    private Map<String, String> getApiPapersVolleyParams() {
        Map<String, String> params = new HashMap<>();
        params.put("json", getApiPapersRealParam());
        return params;
    }

    private Map<String, String> getExamSubmitVolleyParams() {
        Map<String, String> params = new HashMap<>();
        params.put("json", getExamSubmitRealParam());
        return params;
    }

    private Map<String, String> searchScoreVolleyParams() {
        Map<String, String> params = new HashMap<>();
        params.put("json", searchScoreRealParam());
        return params;
    }

    /**
     * paper_id is always "1". A user id is added only when exam_type matches MODE_AUTH ignoring
     * case.
     */
    private String getApiPapersRealParam() {
        MyLog.e("===传递数据2:" + exam_type);
        ApiPapersParam param = new ApiPapersParam();
        param.setType(exam_type);
        param.setPaper_id("1");
        if (MODE_AUTH.equalsIgnoreCase(exam_type)) {
            param.setUser_id(TApplication.sUserBean.getId());
        }
        return GsonTools.toJsonString(param);
    }

    /**
     * answers is cleared first so that a repeated submission does not append a second copy of
     * every answer. Every fragment in the manager is cast to AuthFragment, and the list order sets
     * the answer order.
     */
    private String getExamSubmitRealParam() {
        answers.clear();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment mFragment : fragments) {
            AuthFragment fragment = (AuthFragment) mFragment;
            Answer mAnswer = new Answer();
            MyLog.e("===认证考试的回答id:" + fragment.getQuestion_id());
            mAnswer.setId(fragment.getQuestion_id());
            MyLog.e("===认证考试的回答:" + fragment.getQuestion_answer());
            mAnswer.setAnswer(fragment.getQuestion_answer());
            answers.add(mAnswer);
        }
        ExamSubmitParam mExamSubmitParam = new ExamSubmitParam();
        mExamSubmitParam.setPaper_id("1");
        MyLog.e("===是谁交的卷:"+TApplication.sUserBean.getId());
        mExamSubmitParam.setUser_id(TApplication.sUserBean.getId());
        mExamSubmitParam.setId(mDataEntity.getId());
        MyLog.e("===交卷类型:"+exam_type);
        mExamSubmitParam.setType(exam_type);
        // The answer list is serialised to a JSON string and stored as a string field, so the
        // outer JSON contains the answers array encoded a second time.
        mExamSubmitParam.setAnswers(GsonTools.toJsonString(answers));
        return GsonTools.toJsonString(mExamSubmitParam);
    }

    /**
     * Builds the same payload as getExamSubmitRealParam, but casts each fragment to
     * QuestionFragment. It feeds searchScore, the practice-exam path.
     */
    private String searchScoreRealParam() {
        answers.clear();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment mFragment : fragments) {
            QuestionFragment fragment = (QuestionFragment) mFragment;
            Answer mAnswer = new Answer();
            MyLog.e("===模拟考试的回答ID:" + fragment.getQuestion_id());
            mAnswer.setId(fragment.getQuestion_id());
            mAnswer.setAnswer(fragment.getQuestion_answer());
            MyLog.e("===模拟考试的回答:" + fragment.getQuestion_answer());
            answers.add(mAnswer);
        }
        ExamSubmitParam mExamSubmitParam = new ExamSubmitParam();
        mExamSubmitParam.setPaper_id("1");
        mExamSubmitParam.setUser_id(TApplication.sUserBean.getId());
        mExamSubmitParam.setId(mDataEntity.getId());
        MyLog.e("===交卷类型:"+exam_type);
        mExamSubmitParam.setType(exam_type);
        mExamSubmitParam.setAnswers(GsonTools.toJsonString(answers));
        return GsonTools.toJsonString(mExamSubmitParam);
    }

    /**
     * The returned listener runs on Volley's delivery thread and switches on the captured tag. Any
     * exception thrown inside it is reported through LogHelper.sendMail instead of propagating.
     */
    private Response.Listener<String> createReqSuccessListener(final int requestTag) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.d(tag, "onResponse:" + response);
                    MyLog.e("===获取的模拟考试课程数据:" + response);
                    // TextUtils.isEmpty is true for both null and "", so either case dismisses the
                    // loading dialog and shows the empty-data toast.
                    if (TextUtils.isEmpty(response)) {// 返回的数据为空
                        dialog.dismiss();
                        dialog = null;
                        CommonToast.showShortToast(getApplicationContext(), R.string.data_empty);
                    } else {
                        switch (requestTag) {
                            case REQUEST_TAG_PAPERINFO:
                                try {
                                    ExamingBean mExamingBean = GsonTools.parserJsonToArrayBean(response, ExamingBean.class);
                                    if (mExamingBean == null) {
                                        dialog.dismiss();
                                        dialog = null;
                                        CommonToast.showShortToast(getApplicationContext(), R.string.data_failed);
                                    } else {
                                        mDataEntity = mExamingBean.getData();
                                        numbers = mDataEntity.getNumbers();
                                        // The page counter is split across two views: "(" is
                                        // prefixed in onPageSelected and ")" is appended here. For
                                        // example, page 3 of 20 shows "(3" and "20)".
                                        mQuestionAll.setText(numbers + ")");
                                        acpt_score = mDataEntity.getAcpt_score();
                                        MyLog.e("===模拟考试通过的分数:" + acpt_score);
                                        SharedPreferences preferences = getSharedPreferences("score", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = preferences.edit();
                                        // clear() drops any scores left from an earlier paper
                                        // before the three new values are written. commit() writes
                                        // synchronously.
                                        edit.clear();
                                        judgment_score = mDataEntity.getJudgment_score();
                                        select_score = mDataEntity.getSelect_score();
                                        selects_score = mDataEntity.getSelects_score();
                                        edit.putString("judgment_score", judgment_score);
                                        edit.putString("selects_score", selects_score);
                                        edit.putString("select_score", select_score);
                                        edit.commit();
                                        // Long.parseLong throws NumberFormatException on a
                                        // non-numeric examination_time, which lands in the inner
                                        // catch before the pager is set up.
                                        times[2] = Long.parseLong(mDataEntity.getExamination_time());
                                        mQuestionTime.setTimes(times);
                                        if (!mQuestionTime.isRun()) {
                                            mQuestionTime.beginRun();
                                        }
                                        if (MODE_EXAM.equalsIgnoreCase(exam_type)) {
                                            mBaseTitle.setText(R.string.moni_title);
                                        } else if (MODE_AUTH.equalsIgnoreCase(exam_type)) {
                                            mBaseTitle.setText(R.string.renzheng_title);
                                        }
                                        // exam_type and numbers are strings from the intent and
                                        // server, so both must parse as integers here. For
                                        // example, "1" and "20" become 1 and 20.
                                        mQuestionPagerAdapter.setNum(Integer.parseInt(exam_type), Integer.parseInt(numbers), mDataEntity);
                                        // Keeping as many offscreen pages as there are questions
                                        // keeps every question fragment alive, so that the submit
                                        // methods can read an answer from each of them through
                                        // getFragments().
                                        mQuestionPager.setOffscreenPageLimit(Integer.parseInt(mDataEntity.getNumbers()));
                                        mQuestionPager.setAdapter(mQuestionPagerAdapter);
                                        mQuestionPager.setOnPageChangeListener(new ExamViewPageListener());
                                        mQuestionPagerAdapter.notifyDataSetChanged();
                                        // openUpDownDialog also dismisses the loading dialog, so
                                        // the dialog field must still be non-null at this point.
                                        openUpDownDialog();//显示滑动的对话框
                                        Timer timer = new Timer();
                                        TimerTask timerTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                mUpDownDialog.dismiss();
                                                mUpDownDialog = null;
                                                timer.cancel();
                                            }
                                        };
                                        // After 5000 ms the task dismisses the swipe hint, nulls
                                        // it so the next openUpDownDialog builds a new one, and
                                        // cancels its own timer.
                                        timer.schedule(timerTask, 5000);
                                    }
                                } catch (Exception e) {
                                    new LogHelper().sendMail("engineers@company.example", "示例应用", e);
                                }

                                break;
                            // The submit button is re-enabled and the submit loader is closed
                            // before parsing, so a failed parse still leaves the user able to
                            // submit again.
                            case REQUEST_TAG_PAPERRESULTINFO:
                                if (submit_Dialog != null) {
                                    mSubmitExam.setEnabled(true);
                                    submit_Dialog.dismiss();
                                    submit_Dialog = null;
                                }
                                ExamingResultBean mExamingResultBean = GsonTools.parserJsonToArrayBean(response, ExamingResultBean.class);
                                if (mExamingResultBean == null) {
                                    CommonToast.showShortToast(getApplicationContext(), R.string.submit_failed);
                                    mSubmitExam.setEnabled(true);
                                } else {
                                    mSubmitExam.setEnabled(true);
                                    Intent intent = new Intent(getApplicationContext(), ExamingResultActivity.class);
                                    // ExamingResultActivity receives the parsed result under
                                    // "exam_result" and the pass mark under "acp_score". finish()
                                    // removes the exam from the back stack.
                                    intent.putExtra("exam_result", mExamingResultBean);
                                    intent.putExtra("acp_score", acpt_score);
                                    startActivity(intent);
                                    finish();
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    new LogHelper().sendMail("engineers@company.example", "示例应用", e);
                }

            }
        };
    }

    /**
     * On failure the tag decides which loading dialog to close and which toast to show. Any other
     * tag only shows a timeout message and re-enables submit.
     */
    private Response.ErrorListener createReqErrorListener(final int requestTag) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    Log.d(tag, "error:" + error.getMessage());
                    switch (requestTag) {
                        case REQUEST_TAG_PAPERINFO:
                            dialog.dismiss();
                            dialog = null;
                            CommonToast.showShortToast(getApplicationContext(), R.string.data_failed);
                            break;
                        case REQUEST_TAG_PAPERRESULTINFO:
                            submit_Dialog.dismiss();
                            submit_Dialog = null;
                            CommonToast.showShortToast(getApplicationContext(), R.string.submit_failed);
                            mSubmitExam.setEnabled(true);
                            break;
                        default:
                            CommonToast.showShortToast(getApplicationContext(), "响应服务器超时");
                            mSubmitExam.setEnabled(true);
                            break;
                    }
                } catch (Exception e) {
                    new LogHelper().sendMail("engineers@company.example", "示例应用", e);
                }

            }
        };
    }

    /**
     * ButterKnife.bind must run right after setContentView because the later steps touch the bound
     * views. initData runs before initQuestionList because it creates the adapter and reads
     * exam_type, and the response handlers use both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examing);
        ButterKnife.bind(this);
        try {
            TApplication.getInstance().addActivity(this);
            dialog = CustormLoading.createLoadingDialog(ExamingActivity.this, "加载中请稍候");
            dialog.show();
            initData();
            initQuestionList();
        } catch (Exception e) {
            new LogHelper().sendMail("engineers@company.example", "示例应用", e);
        }

    }


    /**
     * Invoked by the bound click listener, and moves the pager back to the first question.
     */
    @OnClick(R.id.return_exam_first)
    public void returnExamFirst() {
        mQuestionPager.setCurrentItem(0);
    }

    /**
     * Clicks reach this method through the debounced listener that ButterKnife installs. On the
     * last page of a practice exam, that listener is replaced by one that calls searchScore.
     */
    @OnClick(R.id.submit_exam)
    public void submitExamResult() {
        Log.i(tag, "submitExamResult");
        try {
            MyLog.e("===11111111111111111111111111222222222222222222222222222222222");
            createSubmitDialog();
        } catch (Exception e) {
            new LogHelper().sendMail("engineers@company.example", "示例应用", e);
        }
    }

    /**
     * checkQuestionRemain rescans every fragment on each of its three calls, and the scan also
     * updates question_remain_pos. For example, 20 questions with empty answers at 4 and 9 give 2,
     * and OkDown then jumps to page 4.
     */
    private void createSubmitDialog() {
        try {
            MyLog.e("===一共未做多少题:" + checkQuestionRemain());
            if (checkQuestionRemain() > 0) {
                // The dialog's OK button, labelled with check_undo, jumps to the first unanswered
                // question. Its cancel button, labelled with confirm_paper, submits anyway.
                mDialog = new CustormDialog(this, getString(R.string.confirm_paper), String.format(getString(R.string.confirm_paper_content), checkQuestionRemain()), R.style.CustomDialog_1, getString(R.string.check_undo), getString(R.string.confirm_paper), new DialogCallBack() {
                    @Override
                    public void OkDown() {
                        mDialog.dismiss();
                        jumpToUndoQuestion();
                    }

                    @Override
                    public void CancleDown() {
                        mDialog.dismiss();
                        submitPaper();
                    }
                }, 2);
                mDialog.setCanceledOnTouchOutside(false);
                Window window = mDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f; //背景不透明
                window.setAttributes(lp);
                mDialog.show();
            } else {
                submitPaper();
            }
        } catch (Exception e) {
            new LogHelper().sendMail("engineers@company.example", "示例应用", e);
        }
    }

    private void jumpToUndoQuestion() {
        mQuestionPager.setCurrentItem(question_remain_pos);
    }

    /**
     * Disabling the submit button blocks repeated posts until a response or error listener
     * re-enables it. The answers are read when Volley calls getParams to build the body, not when
     * this method runs.
     */
    private void submitPaper() {
        try {
            mSubmitExam.setEnabled(false);
            submit_Dialog = CustormLoading.createLoadingDialog(ExamingActivity.this, "");
            submit_Dialog.show();
            StringRequest mStringRequest = new StringRequest(Request.Method.POST, "http://www.exam-service.example/f_x/ApiPapers/resultinfo", createReqSuccessListener(REQUEST_TAG_PAPERRESULTINFO), createReqErrorListener(REQUEST_TAG_PAPERRESULTINFO)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return getExamSubmitVolleyParams();
                }
            };
            // Sets a 15000 ms timeout, one retry and a backoff multiplier of 1.0.
            mStringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
            TApplication.app.addToRequestQueue(mStringRequest, "2");
        } catch (Exception e) {
            new LogHelper ().sendMail("engineers@company.example","示例应用",e);
            mSubmitExam.setEnabled(true);
        }

    }

    /**
     * Posts the practice answers to the same result endpoint, and on success opens
     * ExamingResultActivity with the extra "tag" set to "one". The queue tag "searchScore" is the
     * one that onDestroy cancels.
     */
    private void searchScore() {
        StringRequest request = new StringRequest(Request.Method.POST, "http://www.exam-service.example/f_x/ApiPapers/resultinfo", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    MyLog.e("===查看模拟考试成绩:" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONObject and getString throw JSONException when "data" or "TotalScore"
                    // is absent. The catch below then handles it before any result screen opens.
                    JSONObject data = jsonObject.getJSONObject("data");
                    String TotalScore = data.getString("TotalScore");
                    //获取成绩成功，跳转到考试结果的界面
                    ExamingResultBean mExamingResultBean = GsonTools.parserJsonToArrayBean(response, ExamingResultBean.class);
                    if (mExamingResultBean == null) {
                        submitDialog.dismiss();
                        submitDialog = null;
                        CommonToast.showShortToast(getApplicationContext(), R.string.submit_failed);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), ExamingResultActivity.class);
                        intent.putExtra("exam_result", mExamingResultBean);
                        intent.putExtra("acp_score", acpt_score);
                        intent.putExtra("tag", "one");
                        startActivity(intent);
                        submitDialog.dismiss();
                        submitDialog = null;
                        finish();
                    }
                } catch (Exception e) {
                    new LogHelper().sendMail("engineers@company.example", "示例应用", e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                submitDialog.dismiss();
                submitDialog = null;
                CommonToast.showLongToast(getApplicationContext(), "响应服务器超时");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return searchScoreVolleyParams();
            }
        };
        TApplication.app.addToRequestQueue(request, "searchScore");
    }

    /**
     * 检查答案列表
     */
    private int checkQuestionRemain() {
        List<Integer> counts = new ArrayList<>();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            AuthFragment fragment = (AuthFragment) fragments.get(i);
            if (TextUtils.isEmpty(fragment.getQuestion_answer())) {
                counts.add(i);
            }
        }
        if (counts.size() > 0) {
            question_remain_pos = counts.get(0);
        }
        return counts.size();
    }

    /**
     * The swipe hint is built only when none exists. Building it also closes the loading dialog,
     * so a second call within the 5-second window just shows the existing hint.
     */
    private void openUpDownDialog() {
        if (mUpDownDialog == null) {//考试加载进度条
            dialog.dismiss();
            dialog = null;
            mUpDownDialog = UpDownDialog.createDialog(this);
            mUpDownDialog.setMessage("切换至下一试题");
        }
        mUpDownDialog.show();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        try {
            mQuestionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
            exam_type = getIntent().getStringExtra("exam_type");
            mQuestionTime.setTimeUpListener(new TimerTextView.TimeUpListener() {
                @Override
                public boolean isTimeAlertMethod() {
                    CommonToast.showShortToast(getApplicationContext(), R.string.time_remain_alert);
                    return false;
                }

                @Override
                public boolean isTimeUpMethod() {
                    if (MODE_AUTH.equalsIgnoreCase(exam_type)) {//认证考试时间到后弹框
                        createTimeUpDialog();
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            new LogHelper().sendMail("engineers@company.example", "示例应用", e);
        }
    }

    /**
     * The dialog cannot be closed by touching outside it. Its OK button submits the paper, and its
     * second button has an empty label and no action.
     */
    private void createTimeUpDialog() {
        try {
            mDialog = new CustormDialog(this, getString(R.string.alert), getString(R.string.alert_content), R.style.CustomDialog_1, getString(R.string.check_answer), "", new DialogCallBack() {
                @Override
                public void OkDown() {
                    mDialog.dismiss();
                    submitPaper();
                }

                @Override
                public void CancleDown() {
                }
            }, 1);
            mDialog.setCanceledOnTouchOutside(false);
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1.0f; //背景不透明
            window.setAttributes(lp);
            mDialog.show();
        } catch (Exception e) {
            new LogHelper().sendMail("engineers@company.example", "示例应用", e);
        }
    }

    /**
     * Reads the static NetWorkReceiver.isNetWorkOk flag. When offline, it hides the pager, shows
     * mDoubleClick as a retry target and explains the problem in a dialog.
     */
    private void initQuestionList() {
        try {
            if (NetWorkReceiver.isNetWorkOk) {
                getDataSourse(REQUEST_TAG_PAPERINFO);
            } else {
                dialog.dismiss();
                dialog = null;
                mQuestionPager.setVisibility(View.GONE);
                mDoubleClick.setVisibility(View.VISIBLE);
                // One tap is enough to retry. The request is routed through myHandler so that the
                // views are reset and a new loading dialog is created before initQuestionList runs
                // again.
                mDoubleClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doubleClickRequest();
                    }
                });
                mDialog = new CustormDialog(this, "温馨提示", "您的网络出问题啦!", R.style.CustomDialog_1, "确定", "取消", new DialogCallBack() {
                    @Override
                    public void OkDown() {
                        mDialog.dismiss();
                    }

                    @Override
                    public void CancleDown() {
                        mDialog.dismiss();
                    }
                }, 1);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
        } catch (Exception e) {
            new LogHelper ().sendMail("engineers@company.example","示例应用",e);
        }

    }

    /**
     * 双击点击事件
     */
    private void doubleClickRequest() {
        Message msg = Message.obtain();
        msg.what = 0x321;
        myHandler.sendMessage(msg);
    }

    /**
     * Re-reads the intent extras on every call. requestType.equals needs the exam_type extra to be
     * present; only MODE_EXAM goes to the network, and every other type uses the serialized bean
     * from the intent.
     */
    private void getDataSourse(int requestTag) {
        //获取数据
        mExamingBean = (ExamingBean) getIntent().getSerializableExtra("data");
        requestType = getIntent().getStringExtra("exam_type");
        MyLog.e("===考试类型:" + requestType);
        if (requestType.equals(MODE_EXAM)) {//模拟考试需要联网获得数据
            doNetWork();
        } else {
            MyLog.e("===接收到的数据:" + mExamingBean);
            switch (requestTag) {
                case REQUEST_TAG_PAPERINFO://认证考试
                    try {
                        if (mExamingBean == null) {
                            CommonToast.showShortToast(getApplicationContext(), R.string.data_failed);
                        } else {
                            mDataEntity = mExamingBean.getData();
                            numbers = mDataEntity.getNumbers();
                            MyLog.e("===总共题数:" + numbers);
                            mQuestionAll.setText(numbers + ")");
                            acpt_score = mDataEntity.getAcpt_score();
                            MyLog.e("===分数:" + acpt_score);
                            SharedPreferences preferences = getSharedPreferences("score", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.clear();
                            judgment_score = mDataEntity.getJudgment_score();
                            select_score = mDataEntity.getSelect_score();
                            selects_score = mDataEntity.getSelects_score();
                            edit.putString("judgment_score", judgment_score);
                            edit.putString("selects_score", selects_score);
                            edit.putString("select_score", select_score);
                            edit.commit();
                            // Mirrors the PAPERINFO response handler in createReqSuccessListener,
                            // so a change to how a paper is displayed has to be made in both
                            // places.
                            times[2] = Long.parseLong(mDataEntity.getExamination_time());
                            mQuestionTime.setTimes(times);
                            if (!mQuestionTime.isRun()) {
                                mQuestionTime.beginRun();
                            }
                            if (MODE_EXAM.equalsIgnoreCase(exam_type)) {
                                mBaseTitle.setText(R.string.moni_title);
                            } else if (MODE_AUTH.equalsIgnoreCase(exam_type)) {
                                mBaseTitle.setText(R.string.renzheng_title);
                            }
                            mQuestionPagerAdapter.setNum(Integer.parseInt(exam_type), Integer.parseInt(numbers), mDataEntity);
                            mQuestionPager.setOffscreenPageLimit(Integer.parseInt(mDataEntity.getNumbers()));
                            mQuestionPager.setAdapter(mQuestionPagerAdapter);
                            mQuestionPager.setOnPageChangeListener(new ExamViewPageListener());
                            mQuestionPagerAdapter.notifyDataSetChanged();
                            openUpDownDialog();//显示滑动的对话框
                            Timer timer = new Timer();
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    mUpDownDialog.dismiss();
                                    mUpDownDialog = null;
                                    timer.cancel();
                                }
                            };
                            timer.schedule(timerTask, 5000);
                        }
                    } catch (Exception e) {
                        new LogHelper().sendMail("engineers@company.example", "示例应用", e);
                    }

                    break;
                case REQUEST_TAG_PAPERRESULTINFO:
                    if (mExamingBean == null) {
                        dialog.dismiss();
                        dialog = null;
                        CommonToast.showShortToast(getApplicationContext(), R.string.submit_failed);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), ExamingResultActivity.class);
                        intent.putExtra("exam_result", mExamingBean);
                        // The pass mark is put under "acpt_score" here, whereas the other result
                        // paths use "acp_score".
                        intent.putExtra("acpt_score", acpt_score);
                        startActivity(intent);
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Queued with tag "1"; onDestroy does not cancel requests under this tag.
     */
    private void doNetWork() {
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "http://www.exam-service.example/f_x/ApiPapers/paperinfo", createReqSuccessListener(REQUEST_TAG_PAPERINFO), createReqErrorListener(REQUEST_TAG_PAPERINFO)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return getApiPapersVolleyParams();
            }
        };
        TApplication.app.addToRequestQueue(mStringRequest, "1");
    }

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the activity
     * and runs handleMessage there.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 0x321 comes from doubleClickRequest. It restores the pager, recreates the
                // loading dialog that initQuestionList and the response handlers dismiss, and then
                // retries loading.
                case 0x321://双击完回复正常
                    mQuestionPager.setVisibility(View.VISIBLE);
                    mDoubleClick.setVisibility(View.GONE);
                    dialog = CustormLoading.createLoadingDialog(ExamingActivity.this, "加载中请稍候");
                    dialog.show();
                    initQuestionList();
                    break;
                case 291:
                    initData();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * ViewPager的页面改变监听器
     */
    class ExamViewPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.i(tag, "onPageScrolled:" + position);
        }

        /**
         * The last page is the one where position equals numbers - 1; for example, with numbers
         * "20" that is position 19. Other pages hide the button row.
         */
        @Override
        public void onPageSelected(int position) {
            try {
                Log.i(tag, "onPageSelected:" + position);
                Log.i(tag, "exam_type:" + exam_type);
                MyLog.e("===类型======" + exam_type);
                mQuestionSelected.setText("(" + (position + 1));
                if (position == Integer.parseInt(numbers) - 1) {//最后一题
                    if (MODE_AUTH.equalsIgnoreCase(exam_type)) {
                        mBtnLayout.setVisibility(View.VISIBLE);
                    } else {
                        // For a practice exam, the submit button is relabelled and given a plain
                        // listener. That replaces the debounced submitExamResult listener, so
                        // submitting from here shows a loader and calls searchScore instead.
                        mBtnLayout.setVisibility(View.VISIBLE);
                        mSubmitExam.setText("查看成绩");
                        mReturnExamFirst.setVisibility(View.GONE);
                        CommonToast.showShortToast(getApplicationContext(), R.string.exam_last);
                        mSubmitExam.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitDialog = CustormLoading.createLoadingDialog(ExamingActivity.this, "");
                                submitDialog.show();
                                searchScore();
                            }
                        });
                    }
                } else {
                    mBtnLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                new LogHelper().sendMail("engineers@company.example", "示例应用", e);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.i(tag, "onPageScrollStateChanged:" + state);
        }
    }

    /**
     * Per-type question scores copied from mDataEntity and saved to the "score" preferences under
     * the same names each time a paper loads.
     */
    private String judgment_score;
    private String select_score;
    private String selects_score;
    /**
     * 考试的类型
     */
    public final static String MODE_EXAM = "1";
    /**
     * 认证考试的类型
     */
    public final static String MODE_AUTH = "2";

    private class MyThread extends Thread {

        @Override
        public void run() {
            super.run();
        }
    }


    /**
     * Only the "searchScore" request is cancelled here. The countdown is stopped before
     * ButterKnife.unbind nulls mQuestionTime.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TApplication.app.cancelPendingRequests("searchScore");
        if (mQuestionTime.isRun()) {
            mQuestionTime.stopRun();
        }
        answers.clear();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(tag, "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(tag, "onRestoreInstanceState");
    }


    /**
     * Re-enables the submit button on back key events, both press and release, and then passes the
     * event on so that the normal back handling still runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:// 返回键
                MyLog.e("===按下了返回键");
                mSubmitExam.setEnabled(true);
                break;
        }
        return super.dispatchKeyEvent(event);
    }
}
