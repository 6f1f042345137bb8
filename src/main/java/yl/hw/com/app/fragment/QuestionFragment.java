/*
 * Shows one exam question taken from an ExamListEntity in the fragment arguments: its title, an
 * optional image, a type label and up to six option rows in a QuestionAdapter. Single-choice and
 * true/false questions are graded on the first row tap. Multiple-choice rows are toggled freely
 * and graded only when the examMutilFloat button is tapped. Grading sets row statuses to CORRECT
 * or ERROR through the adapter, shows the correct answer and removes the row listener. The row
 * statuses are the state shared by the click handlers, the grading code and getMutilAnswer, and
 * getQuestion_answer and getQuestion_id expose the result.
 */
package yl.hw.com.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import java.util.Arrays;
import java.util.List;

import yl.hw.com.app.R;
import yl.hw.com.app.activity.ImageDetailsActivity;
import yl.hw.com.app.adapter.QuestionAdapter;
import yl.hw.com.app.bean.ExamItem;
import yl.hw.com.app.bean.ExamListEntity;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.utils.MyLog;

public class QuestionFragment extends Fragment {
    private String tag = "QuestionFragment";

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
    /**
     * Parsed in onCreate from the entity's type, then compared with MODE_RADIO, MODE_MULTI and
     * MODE_JUDGE.
     */
    private int exam_type;
    private QuestionAdapter baseAdapter;
    private String question_id;

    /**
     * Holds 1-based row numbers as text, for example "2" for a single choice or "13" for a
     * multiple choice.
     */
    private String question_answer;
    /**
     * A reused field; getMutilAnswer empties it before each rebuild, so results never pile up
     * across calls.
     */
    private StringBuffer question_buffer = new StringBuffer();

    /**
     * For type 2 (multiple choice) the answer is rebuilt from the checked rows until grading keeps
     * it. For other types it is the last row tapped, and it stays null until a tap.
     */
    public String getQuestion_answer() {
        if (exam_type == MODE_MULTI && question_answer == null) {
            // Once this returns a non-null string, including an empty one, the value is stored,
            // and later calls return it without reading the rows again until ExamMutilClick
            // overwrites it.
            question_answer = getMutilAnswer();
            MyLog.e("===查看模拟考试选择是否为空:" + question_answer);
        }
        return question_answer;
    }

    public String getQuestion_id() {
        return question_id;
    }

    /**
     * 获取多选题目的选择的答案
     */
    public String getMutilAnswer() {
        question_buffer.setLength(0);
        // Needs the baseAdapter created in initData, so this may only run after onCreateView.
        for (int i = 0; i < baseAdapter.getCount(); i++) {
            ExamItem mExamItem = (ExamItem) baseAdapter.getItem(i);
            if (mExamItem.getStatus() == CHCEKED) {
                // Answers are 1-based row numbers joined with no separator: checking rows 0 and 2
                // gives "13". Only rows still CHCEKED count, so ExamMutilClick keeps the answer
                // before grading turns them into CORRECT or ERROR.
                question_buffer.append("" + (1 + i));
            }
        }
        return question_buffer.toString();
    }

    /****判断状态CODE***/
    public static final int NORMAL = 0;
    /**
     * Row states stored on each ExamItem: CHCEKED marks a row the user has picked but not yet
     * graded, and CORRECT and ERROR are set only by grading.
     */
    public static final int CHCEKED = 1;
    public static final int CORRECT = 2;
    public static final int ERROR = 3;

    /****判断类型TYPE***/
    public static final int MODE_RADIO = 1;//单选题
    /**
     * These values are compared with the entity's type after Integer.parseInt, so the server's
     * type text must be "1", "2" or "3" to be matched.
     */
    public static final int MODE_MULTI = 2;//多选题
    public static final int MODE_JUDGE = 3;//判断题

    private ExamListEntity mListEntity;
    @Bind(R.id.score)
    TextView mScore;
    @Bind(R.id.correctAnswer)
    TextView mCorrectAnswer;

    /**
     * The entity travels as a Serializable in the arguments Bundle under "exam_data", and onCreate
     * reads it back under the same key, so it survives fragment recreation.
     */
    public static QuestionFragment newInstance(ExamListEntity item) {
        QuestionFragment f = new QuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable("exam_data", item);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(tag, "onCreate");
        // getArguments is only filled when the fragment is built through newInstance. A
        // non-numeric type makes parseInt throw here, outside any try block.
        mListEntity = (ExamListEntity) getArguments().getSerializable("exam_data");
        question_id = mListEntity.getId();
        exam_type = Integer.parseInt(mListEntity.getType());
    }

    /**
     * 封装试题选项
     *
     * @return title 内容
     */
    private List<ExamItem> initMapData() {

        // Options are added in order and empty or null ones are skipped, so the row index counts
        // only present options. If select2 is empty, select3 becomes row 1 and is answered as "2".
        final List<ExamItem> data_list = new ArrayList<ExamItem>();

        if (!TextUtils.isEmpty(mListEntity.getSelect1())) {
            ExamItem item = new ExamItem();
            item.setTitle(mListEntity.getSelect1());
            data_list.add(item);
        }
        if (!TextUtils.isEmpty(mListEntity.getSelect2())) {
            ExamItem item = new ExamItem();
            item.setTitle(mListEntity.getSelect2());
            data_list.add(item);
        }
        if (!TextUtils.isEmpty(mListEntity.getSelect3())) {
            ExamItem item = new ExamItem();
            item.setTitle(mListEntity.getSelect3());
            data_list.add(item);
        }
        if (!TextUtils.isEmpty(mListEntity.getSelect4())) {
            ExamItem item = new ExamItem();
            item.setTitle(mListEntity.getSelect4());
            data_list.add(item);
        }
        Log.d(tag, "mListEntity.getSelect5():" + (mListEntity.getSelect5() == null));
        if (!TextUtils.isEmpty(mListEntity.getSelect5())) {
            ExamItem item = new ExamItem();
            item.setTitle(mListEntity.getSelect5());
            data_list.add(item);
        }
        if (!TextUtils.isEmpty(mListEntity.getSelect6())) {
            ExamItem item = new ExamItem();
            item.setTitle(mListEntity.getSelect6());
            data_list.add(item);
        }
        return data_list;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(tag, "onCreateView");
        // Inflated against the container but not attached, as the fragment adds the view itself.
        View v = inflater.inflate(R.layout.layout_examing_fragment, container, false);
        ButterKnife.bind(this, v);
        // The score view starts hidden for every question.
        mScore.setVisibility(View.GONE);
        initData();
        return v;
    }

    /**
     * 页面初始化数据
     */
    private void initData() {
        // Any exception in setup is mailed through LogHelper and the rest of setup is skipped, so
        // a failure before setAdapter leaves the list with no rows.
        try {
            questionTitle.setText(mListEntity.getTitle());

            // The image view is only shown when the entity has a URL; tapping it opens the detail
            // screen with that URL under "image_path".
            if (TextUtils.isEmpty(mListEntity.getUrl())) {
                mIvImage.setVisibility(View.GONE);
            } else {
                mIvImage.setVisibility(View.VISIBLE);
                mIvImage.setImageURI(Uri.parse(mListEntity.getUrl()));
                mIvImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(getActivity(), ImageDetailsActivity.class);
                        mIntent.putExtra("image_path", mListEntity.getUrl());
                        startActivity(mIntent);
                    }
                });
            }

            baseAdapter = new QuestionAdapter();
            // A type outside 1 to 3 matches no case, so the question gets no type label and no row
            // listener, and its rows show but cannot be answered.
            switch (Integer.parseInt(mListEntity.getType())) {
                case MODE_RADIO://单选题
                    examItemType.setText(R.string.radio_choice);
                    examMutilFloat.setVisibility(View.GONE);
                    // Single-choice list mode lets ListView keep at most one row checked; grading
                    // itself is done by ExamSingleItemClick.
                    questionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    questionList.setOnItemClickListener(new ExamSingleItemClick());
                    break;
                case MODE_MULTI://多选题
                    examItemType.setText(R.string.mutil_choice);
                    examMutilFloat.setVisibility(View.VISIBLE);
                    examMutilFloat.setOnClickListener(new ExamMutilClick());
                    questionList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    questionList.setOnItemClickListener(new ExamMutilItemClick());
                    break;
                case MODE_JUDGE://判断题
                    examItemType.setText(R.string.judge_choice);
                    examMutilFloat.setVisibility(View.GONE);
                    questionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    questionList.setOnItemClickListener(new ExamSingleItemClick());
                    break;
            }
            // The rows are set only after the type branch, so the listener and choice mode are in
            // place before the list is first drawn.
            baseAdapter.setData(initMapData());
            // Keeps focusable children inside a row from taking focus, so that taps reach the item
            // click listener.
            questionList.setItemsCanFocus(false);
            questionList.setAdapter(baseAdapter);
        } catch (Exception e) {
            new LogHelper().sendMail("developer@mail.example", "好哇分销", e);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(tag, "onDestroyView");
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(tag, "onDestroy");
        ButterKnife.unbind(this);
    }

    /**
     * Checks the tapped row, or unchecks it when it was checked. Grading waits until
     * examMutilFloat is tapped.
     */
    class ExamMutilItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            QuestionAdapter adapter = (QuestionAdapter) parent.getAdapter();
            // A tap switches a CHCEKED row to NORMAL and any other state to CHCEKED. Grading
            // removes this listener, so graded rows are never toggled here.
            adapter.changeStaus(position, adapter.getStatus(position) == CHCEKED ? NORMAL : CHCEKED);
        }
    }

    class ExamSingleItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                QuestionAdapter mQuestionSingleAdapter = (QuestionAdapter) parent.getAdapter();
                // Assumes a single numeric answer such as "3". A non-numeric answer throws, and
                // the tap then grades nothing.
                int answer = Integer.parseInt(mListEntity.getAnswer());

                String mutilAnswer = mListEntity.getAnswer();
                String regex = "(.{1})";
                // Adds a space after every character, so "13" is shown as "1 3 ".
                mutilAnswer = mutilAnswer.replaceAll(regex, "$1 ");

                mCorrectAnswer.setText("答案:" + mutilAnswer);
                mCorrectAnswer.setVisibility(View.VISIBLE);

                // Stores the tapped row as a 1-based number, the same form as the entity's answer.
                question_answer = ("" + (position + 1));
                // With answer "2" and a tap on row 0, row 0 becomes ERROR and row 1 becomes
                // CORRECT; a tap on row 1 marks only that row CORRECT.
                if (answer == position + 1) {
                    mQuestionSingleAdapter.changeStaus(position, QuestionFragment.CORRECT);
                } else {
                    mQuestionSingleAdapter.changeStaus(position, QuestionFragment.ERROR);
                    mQuestionSingleAdapter.changeStaus(answer - 1, QuestionFragment.CORRECT);
                }
                // Removing the listener means only the first tap is graded; later taps change
                // nothing.
                questionList.setOnItemClickListener(null);

            } catch (Exception e) {
                new LogHelper().sendMail("developer@mail.example", "好哇分销", e);
            }

        }
    }

    class ExamMutilClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                // The listener is removed first so that no further checks can change after
                // grading, and the checked rows are kept as the answer.
                questionList.setOnItemClickListener(null);
                // Taken before the loop below turns CHCEKED rows into CORRECT or ERROR, because
                // after that getMutilAnswer would find no checked rows.
                question_answer = getMutilAnswer();
                QuestionAdapter mQuestionAdapter = (QuestionAdapter) questionList.getAdapter();

                String mutilAnswer = mListEntity.getAnswer();
                String regex = "(.{1})";
                mutilAnswer = mutilAnswer.replaceAll(regex, "$1 ");

                mCorrectAnswer.setText("答案:" + mutilAnswer);
                mCorrectAnswer.setVisibility(View.VISIBLE);

                // Splits the spaced answer into single characters, so each answer digit becomes
                // its own entry and each space becomes an entry too. With at most six rows, every
                // row number is a single digit and can match.
                String[] mutilAnswers = mutilAnswer.split("");
                List<String> listAnswers = Arrays.asList(mutilAnswers);
                for (int i = 0; i < mQuestionAdapter.getCount(); i++) {
                    ExamItem mExamItem = (ExamItem) mQuestionAdapter.getItem(i);
                    // Picked rows are graded against the answer, and unpicked rows in the answer
                    // are shown as CORRECT too. With answer "13" and rows 0 and 1 picked, row 0 is
                    // CORRECT, row 1 is ERROR, row 2 is CORRECT and row 3 stays NORMAL.
                    if (mExamItem.getStatus() != QuestionFragment.NORMAL) {
                        if (listAnswers.contains("" + (i + 1))) {
                            mQuestionAdapter.changeStaus(i, CORRECT);
                        } else {
                            mQuestionAdapter.changeStaus(i, ERROR);
                        }
                    } else {
                        if (listAnswers.contains("" + (i + 1))) {
                            mQuestionAdapter.changeStaus(i, CORRECT);
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions during grading are mailed through LogHelper rather than rethrown, so
                // the tap fails without closing the screen.
                new LogHelper().sendMail("developer@mail.example", "好哇分销", e);
            }
        }
    }
}
