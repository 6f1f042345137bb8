/*
 * Shows the score of a finished exam and offers next steps depending on whether it reaches the
 * pass mark. onCreate reads the result bean, the pass score and an optional tag from the launching
 * intent, then fills in the message, background and score. With a tag, a passing score gets a
 * button that leads to the certification start page, or to a login prompt when logged out, and a
 * failing score gets a retake button. Without a tag, only the texts and background differ. The
 * methods marked @OnClick are wired up by ButterKnife, but the tagged branches replace the
 * listeners on the begin button and the retake button.
 */
package yl.hw.com.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import yl.hw.com.app.MainActivity;
import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.bean.ExamingResultBean;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.utils.CustormDialog;
import yl.hw.com.app.utils.DialogCallBack;
import yl.hw.com.app.utils.MyLog;

public class ExamingResultActivity extends BaseActivity{


	/**
	 * Comes from the "exam_result" extra; the total score inside it is compared with mExamPass.
	 */
	private ExamingResultBean mExamingResultBean;

	@Bind(R.id.exam_result)
	TextView mExamResult;

	@Bind(R.id.exam_result_msg)
	TextView mExamResultMsg;
	@Bind(R.id.liner_exam_result)
	LinearLayout mLinerExamResult;
	@Bind(R.id.begin_distribution)
	Button mBeginDistribution;
	@Bind(R.id.return_to_train)       //返回训练
	Button mReturnToTrain;
	@Bind(R.id.exam_again)            //再来一次
	Button mExamAgain;
	@Bind(R.id.base_back)
	ImageView mBaseBack;
	@Bind(R.id.base_title)
	TextView mBaseTitle ;
	@Bind(R.id.exam_result_rt)
	RelativeLayout mExamResultRt ;
	@Bind(R.id.failed_layout)
	LinearLayout mFailedLayout ;

	/**
	 * Comes from the "tag" extra. Any non-empty value selects the tagged branches, whatever the
	 * value is.
	 */
	private String tag;
	/**
	 * The login prompt. Its callbacks dismiss it through this field, which is assigned before the
	 * dialog is shown.
	 */
	private  Dialog mDialog;
	private int mExamPass;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examing_result);
		// Any exception during setup, such as a missing extra, a null bean or a non-numeric score,
		// is caught and reported through LogHelper. The screen is then left with only the steps
		// that ran before it.
		try {
			ButterKnife.bind(this);
			TApplication.getInstance().addActivity(this);
			mExamingResultBean = (ExamingResultBean) getIntent().getSerializableExtra("exam_result");

			// Both scores arrive as strings. A decimal such as "85.5" makes parseInt throw, which
			// ends setup in the catch below.
			int totleScore = Integer.parseInt(mExamingResultBean
					.getData().getTotalScore());

			//通过考试的分数
			mExamPass=Integer.parseInt(getIntent().getStringExtra("acp_score"));

			//===判断是从哪个界面的跳转===
			tag=getIntent().getStringExtra("tag");
			MyLog.e("=====tag::::"+tag);
			mBaseBack.setVisibility(View.GONE);
			mBaseTitle.setText(R.string.exam_result);
			// A non-empty tag sets its own texts and listeners; without one the block below does.
			if (!TextUtils.isEmpty(tag)) {
				// Reaching the pass mark counts as passing. For example, a score of 60 with an
				// acp_score of 60 passes, while 59 fails.
				if (totleScore >= mExamPass) {

					mExamResultMsg.setText("恭喜!你的模拟考试成绩不错哟!");
					mBeginDistribution.setVisibility(View.VISIBLE);
					mFailedLayout.setVisibility(View.GONE);
					mLinerExamResult.setBackgroundResource(R.drawable.okscore);

					mBeginDistribution.setText("去参加认证考试");
					mExamResult.setText("" + totleScore);

					mBeginDistribution.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							// The login state is read when the button is tapped, not when the
							// screen opens.
							if(TApplication.sUserBean.isLoginState()){
								Intent intent=new Intent(ExamingResultActivity.this.getApplicationContext(),AuthFirstPageActivity.class);
								startActivity(intent);
								finish();
							}else{
								// OkDown opens registration, and CancleDown opens login with tag
								// "1". Neither one finishes this screen, so the user returns here
								// afterwards.
								mDialog=new CustormDialog(ExamingResultActivity.this,"提示", "系统检测到你还未登录\r\n      请登录后操作!",R.style.CustomDialog_1 ,"注册", "登录", new DialogCallBack() {
									@Override
									public void OkDown() {
										mDialog.dismiss();
										startActivity(new Intent(ExamingResultActivity.this,UserRegisterActivity.class));
									}
									@Override
									public void CancleDown() {
										mDialog.dismiss();
										Intent intent=new Intent(ExamingResultActivity.this,UserLoginActivity.class);
										intent.putExtra("tag","1");
										startActivity(intent);
									}
								},2);
								// Touching outside does not dismiss the prompt, so the user must
								// pick one of its two buttons.
								mDialog.setCanceledOnTouchOutside(false);
								mDialog.show();
							}
						}
					});

				} else {
					mBeginDistribution.setVisibility(View.GONE);
					mFailedLayout.setVisibility(View.VISIBLE);
					mReturnToTrain.setVisibility(View.VISIBLE);
					mLinerExamResult.setBackgroundResource(R.drawable.noscore);
					mExamResultMsg.setText(R.string.result_failed);
					mExamResult.setText("" + totleScore);

					// Replaces the bound examAgain handler. Here a retake starts ExamingActivity
					// in MODE_EXAM rather than opening AuthFirstPageActivity.
					mExamAgain.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(new Intent(getApplicationContext(),ExamingActivity.class).putExtra("exam_type",ExamingActivity.MODE_EXAM));
							finish();
						}

					});
				}
			} else if (totleScore >= mExamPass) {

				mBeginDistribution.setVisibility(View.VISIBLE);
				mFailedLayout.setVisibility(View.GONE);
				mLinerExamResult.setBackgroundResource(R.drawable.okscore);

				mExamResultMsg.setText(R.string.result_success);

				mExamResult.setText("" + totleScore);

			} else {
				mBeginDistribution.setVisibility(View.GONE);
				mFailedLayout.setVisibility(View.VISIBLE);
				mLinerExamResult.setBackgroundResource(R.drawable.noscore);
				mExamResultMsg.setText(R.string.result_failed);
				mExamResult.setText("" + totleScore);
			}
			}catch(Exception e){
			new LogHelper().sendMail("engineers@vendor.example", "示例分销",e);
		}
	}
	/**
	 * Opens MainActivity with position 2 and sign 2, then closes this screen. It runs only in the
	 * untagged pass case, because the tagged pass replaces this listener.
	 */
	@OnClick(R.id.begin_distribution)
	public void beginDistribution(){
		//开始分销

		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		intent.putExtra("position", 2);
		intent.putExtra("sign", 2);
		startActivity(intent);
		finish();

	}
	@OnClick(R.id.return_to_train)
	public void returnToTain(){
		// Closing returns to whatever activity lies below this one in the back stack.
		finish();
	}
	@OnClick(R.id.exam_again)
	public void examAgain(){
		// Reached only when no tag was given, since the tagged failure branch installs its own
		// listener.
		startActivity(new Intent(getApplicationContext(),AuthFirstPageActivity.class));
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding after super.onDestroy nulls the view fields so this destroyed activity no
		// longer holds its views.
		ButterKnife.unbind(this);
	}
}
