/*
 * Shows one exam question from an ExamListEntity passed in the fragment arguments. The question
 * title gets a score suffix read from the "score" preferences, an optional image opens a detail
 * screen when clicked, and the entity's non-empty options fill a QuestionAdapter list. onCreate
 * reads the entity and its type, and onCreateView binds the views and calls initData, which picks
 * single or multi click handling from the type. Single and judge clicks store a 1-based option
 * number at once. Multi clicks only toggle item status, and getQuestion_answer rebuilds that
 * answer from the checked items when it is called.
 */
package yl.hw.com.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import yl.hw.com.app.R;
import yl.hw.com.app.activity.ImageDetailsActivity;
import yl.hw.com.app.adapter.QuestionAdapter;
import yl.hw.com.app.bean.ExamItem;
import yl.hw.com.app.bean.ExamListEntity;
import yl.hw.com.app.intef.OnFragmentInteractionListener;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.utils.MyLog;

/**
 * 认证考试题目
 * A simple {@link Fragment} subclass.
 * Use the {@link AuthFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AuthFragment extends Fragment {

    /**
     * Assigned in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Holds the 1-based option number as text, set by ExamSingleItemClick; for multi-choice
     * questions getQuestion_answer overwrites it. It is null until one of these runs.
     */
    private String question_answer; //问题选择的答案
    private String question_id;  //题目ID
    /**
     * Read from the "exam_data" argument in onCreate; initData and initMapData depend on it.
     */
    private ExamListEntity mListEntity;
    /**
     * Parsed from the entity's type string and compared with MODE_RADIO, MODE_MULTI and MODE_JUDGE
     * in initData.
     */
    private int exam_type;  //考试题目类型
    /**
     * Reused by getMutilAnswer, which empties it first on every call.
     */
    private StringBuffer question_buffer = new StringBuffer();
    public static final int MODE_RADIO = 0X1;  //单选题标识
    public static final int MODE_MULTI = 0X2;  //多选题标识
    public static final int MODE_JUDGE = 0X3;  //判断题标识
    /**
     * Item status values kept in the adapter; the click handlers here only move items between
     * NORMAL and CHCEKED.
     */
    public static final int CHCEKED = 0X1;//选中
    public static final int NORMAL = 0X0; //未选
    public static final int CORRECT= 0X2; //答案正确
    public static final int ERROR = 0X3;  //答案错误
    private int status;
    private QuestionAdapter baseAdapter;

    @Bind(R.id.question_title)
    TextView questionTitle;

    @Bind(R.id.question_list)
    ListView questionList;

    @Bind(R.id.exam_mutil_float)
    ImageView examMutilFloat;

    @Bind(R.id.exam_item_type)
    TextView examItemType;

    @Bind(R.id.iv_image)
    SimpleDraweeView mIvImage;

    @Bind(R.id.score)
    TextView mScore;


    private String tag = "QuestionFragment";

    public AuthFragment() {
        // Required empty public constructor
    }

    /**
     * 获取问题的答案
     */
    public String getQuestion_answer(){

        // Multi-choice answers are rebuilt from adapter state on each call.
        // For single and judge questions, this returns the value stored by the last click, or null
        // if nothing was clicked.
        if(exam_type == MODE_MULTI){
            // For example, with the first and third options checked this yields "13".
            question_answer = getMutilAnswer();
            MyLog.e("===查看认证考试选择是否为空:"+question_answer);

        }
        // For single and judge questions this is null if no option has been clicked yet.
        return question_answer;
    }

    /**
     * 获取问题ID
     */
    public String getQuestion_id(){

        return question_id;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param mListEntity 考试题目数据
     * @return A new instance of fragment AuthFragment.
     */
    public static AuthFragment newInstance(ExamListEntity mListEntity) {

        // The entity travels in the arguments Bundle under "exam_data". Creating the fragment with
        // the plain constructor leaves getArguments() null, and onCreate would then fail.
        AuthFragment fragment = new AuthFragment();
        Bundle args = new Bundle();
        args.putSerializable("exam_data",mListEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, or attaching throws a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(tag,"onCreate");
        // This must run before onCreateView, because initData reads mListEntity and exam_type.
        // Integer.parseInt throws NumberFormatException if the type is not a decimal integer.
        mListEntity = (ExamListEntity)getArguments().getSerializable("exam_data");
        question_id = mListEntity.getId();
        exam_type = Integer.parseInt(mListEntity.getType());

    }


    /**
     * 根据题目的非空选项生成列表数据
     */
    private List<ExamItem> initMapData(){

        // Options select1 to select6 are checked in order, and TextUtils.isEmpty skips both null
        // and "". List positions therefore count only non-empty options: if select2 is empty,
        // select3 sits at position 1, and picking it gives the answer "2".
        List<ExamItem> data_list = new ArrayList<ExamItem>();

        if(!TextUtils.isEmpty(mListEntity.getSelect1())){
            ExamItem item = new ExamItem();
            item.setTitle(mListEntity.getSelect1());
            data_list.add(item);
        }

        if(!TextUtils.isEmpty(mListEntity.getSelect2())){
            ExamItem item = new ExamItem();
            item.setTitle(mListEntity.getSelect2());
            data_list.add(item);
        }

        if(!TextUtils.isEmpty(mListEntity.getSelect3())){
            ExamItem item = new ExamItem();
            item.setTitle(mListEntity.getSelect3());
            data_list.add(item);
        }

        if(!TextUtils.isEmpty(mListEntity.getSelect4())){
            ExamItem item = new ExamItem();
            item.setTitle(mListEntity.getSelect4());
            data_list.add(item);
        }
        // Logs only whether the fifth option is null, not its value.
        Log.d(tag,"mListEntity.getSelect5():"+(mListEntity.getSelect5() == null));

        if(!TextUtils.isEmpty(mListEntity.getSelect5())){
            ExamItem item = new ExamItem();
            item.setTitle(mListEntity.getSelect5());
            data_list.add(item);
        }

        if(!TextUtils.isEmpty(mListEntity.getSelect6())){
            ExamItem item = new ExamItem();
            item.setTitle(mListEntity.getSelect6());
            data_list.add(item);
        }

        return data_list;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(tag,"onCreateView");
        View v= inflater.inflate(R.layout.layout_examing_fragment, container, false);
        ButterKnife.bind(this, v);
        // The score view starts hidden.
        mScore.setVisibility(View.INVISIBLE);
        initData();
        return v;
    }

    SharedPreferences preferences;
    private void initData(){

        // Any exception during setup is caught and reported through LogHelper.sendMail, so the
        // screen may be left partly set up.
        try {
            preferences = getActivity().getSharedPreferences("score", Context.MODE_PRIVATE);
            // A missing key defaults to "", which makes the suffix read "(分)".
            String select_score = preferences.getString("select_score", "");
            String selects_score = preferences.getString("selects_score", "");
            String judgment_score = preferences.getString("judgment_score", "");

            // Red score suffixes for single choice, multiple choice and judge questions.
            String selectScoreText = "<font color='red'>("+select_score+"分)</font>";
            String judgmentScoreText = "<font color='red'>("+judgment_score+"分)</font>";
            String selectsScoreText = "<font color='red'>("+selects_score+"分)</font>";

            // The image view is shown only when the entity has a non-empty URL.
            if(TextUtils.isEmpty(mListEntity.getUrl())){
                mIvImage.setVisibility(View.GONE);
            }else{
                mIvImage.setVisibility(View.VISIBLE);
                mIvImage.setImageURI(Uri.parse(mListEntity.getUrl()));
                mIvImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens ImageDetailsActivity and passes the same URL under "image_path".
                        Intent intent = new Intent(AuthFragment.this.getActivity(), ImageDetailsActivity.class);
                        intent.putExtra("image_path", mListEntity.getUrl());
                        startActivity(intent);
                    }
                });
            }

            baseAdapter = new QuestionAdapter();
            // Sets the type label, title and click handler by question type. Any other type leaves
            // the label and title unset and adds no click listener, though the options are still
            // listed.
            switch (exam_type){
                case MODE_RADIO:
                    examItemType.setText(R.string.radio_choice);
                    // TextUtils.concat keeps the spans from Html.fromHtml, so the score suffix
                    // stays red after the plain title.
                    questionTitle.setText(TextUtils.concat(mListEntity.getTitle(), Html.fromHtml(selectScoreText)));
                    questionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    questionList.setOnItemClickListener(new ExamSingleItemClick());
                    break;
                case MODE_MULTI:
                    examItemType.setText(R.string.mutil_choice);
                    questionTitle.setText(TextUtils.concat(mListEntity.getTitle(), Html.fromHtml(selectsScoreText)));

                    questionList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    questionList.setOnItemClickListener(new ExamMutilItemClick());
                    break;
                case MODE_JUDGE:

                    examItemType.setText(R.string.judge_choice);
                    questionTitle.setText(TextUtils.concat(mListEntity.getTitle(), Html.fromHtml(judgmentScoreText)));
                    questionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    questionList.setOnItemClickListener(new ExamSingleItemClick());
                    break;
                default:
                    break;
            }

            // The adapter receives data only after the switch, so every type, known or not, gets
            // the filtered option list.
            baseAdapter.setData(initMapData());
            // Rows do not take focus, so taps on a row reach the OnItemClickListener set above.
            questionList.setItemsCanFocus(false);
            questionList.setAdapter(baseAdapter);
        }catch (Exception e){
            new LogHelper().sendMail("support@example.com","示例应用",e);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(tag,"onDestroyView");
        // Triggers the view binder's unbind, which nulls all bound views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(tag,"onDestroy");
    }

    /**
     * 多选题的操作选择得到多选的结果
     * @return 选中选项的序号拼接
     */
    public String getMutilAnswer(){
        // Emptying the shared buffer stops repeated calls from piling up old answers.
        question_buffer.setLength(0);
        // This uses baseAdapter, so it needs initData to have run. Numbers are 1-based positions
        // joined with no separator, for example "24" for the second and fourth items.
        for (int index=0;index < baseAdapter.getCount();index++){
            ExamItem mExamItem = (ExamItem) baseAdapter.getItem(index);
            if(mExamItem.getStatus() == CHCEKED){
                question_buffer.append(""+(index+1));
            }
        }
        return question_buffer.toString();
    }



    /**
     * Flips a tapped item between NORMAL and CHCEKED and leaves any other status alone. It does
     * not touch question_answer; getMutilAnswer derives that later.
     */
    class ExamMutilItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            switch (baseAdapter.getStatus(position)){
                case NORMAL:
                    baseAdapter.changeStaus(position,CHCEKED);
                    break;
                case CHCEKED:
                    baseAdapter.changeStaus(position,NORMAL);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Clears every item's status before checking the tapped one, so at most one item is checked.
     * The answer becomes position + 1 as text, for example "3" for the third row.
     */
    class ExamSingleItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MyLog.e("===点击了单选题");
            baseAdapter.clearStatus();
            baseAdapter.changeStaus(position,CHCEKED);
            question_answer = ""+(position + 1);



        }
    }

}
