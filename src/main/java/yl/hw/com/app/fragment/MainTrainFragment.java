/*
 * A fragment page with three tappable panels and a round head image. A tap opens the course screen
 * or the mock exam screen, or, for the third panel, the authentication screen when the user is
 * logged in and a register/login dialog when not. The host activity must implement
 * OnFragmentInteractionListener: onAttach stores it, onDetach clears it, and a tap on the head
 * image is forwarded to it. Views are bound in onCreateView before listeners are set and unbound
 * in onDestroyView. LocalImageHolderView is a banner page holder that shows one image resource per
 * page.
 */
package yl.hw.com.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.pkmmte.view.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.activity.AuthFirstPageActivity;
import yl.hw.com.app.activity.ExamingActivity;
import yl.hw.com.app.activity.TabCourseActivity;
import yl.hw.com.app.activity.UserLoginActivity;
import yl.hw.com.app.activity.UserRegisterActivity;
import yl.hw.com.app.intef.OnFragmentInteractionListener;
import yl.hw.com.app.utils.CustormDialog;
import yl.hw.com.app.utils.DialogCallBack;

/**
 * 学习模块页面
 */
public class MainTrainFragment extends Fragment implements  View.OnClickListener{

    @Bind(R.id.headImge)
    CircularImageView mHeadImge;
    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.one)
    LinearLayout mOne;
    @Bind(R.id.two)
    LinearLayout mTwo;
    @Bind(R.id.three)
    LinearLayout mThree;
    @Bind(R.id.relativeLayout)
    LinearLayout mRelativeLayout;
    /**
     * Kept in a field so that the dialog's own callbacks can reach it and dismiss it.
     */
    private CustormDialog mDialog;


    public MainTrainFragment() {
        // Required empty public constructor
    }

    private OnFragmentInteractionListener mListener;

    private List localImages = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here, at attach time, ensures that a head image tap in onClick never finds the
        // listener unset while the fragment is attached.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The provided inflater and container are not used: the layout is inflated without a
        // parent and returned unattached for the fragment to add.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main_train, null);
        // Must come before setListener, because the bound fields are null until ButterKnife fills
        // them.
        ButterKnife.bind(this, view);
        setListener();

        return view;
    }

    /**
     * Only these four views send taps to onClick. mIvImage and mRelativeLayout are bound but get
     * no listener here.
     */
    private void setListener() {
        mOne.setOnClickListener(this);
        mTwo.setOnClickListener(this);
        mThree.setOnClickListener(this);
        mHeadImge.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is torn down, so this fragment holds no
        // reference to the destroyed views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view, so each case must match an id given a listener
        // in setListener.
        switch (view.getId()) {
            case R.id.headImge:
                mListener.onFragmentInteraction();
                break;
            case R.id.one://基础课程
                startActivity(new Intent(getActivity(), TabCourseActivity.class));
                break;
            case R.id.two://模拟考试
                // The exam type is passed as a string, not as an int.
                startActivity(new Intent(getActivity(), ExamingActivity.class).putExtra("exam_type", ExamingActivity.MODE_EXAM));
                break;
            case R.id.three:
                // Login state is read from the application-wide static user bean at tap time, so a
                // login made elsewhere takes effect on the next tap.
                if (TApplication.sUserBean.isLoginState()) {
                    startActivity(new Intent(getActivity(), AuthFirstPageActivity.class));
                } else {
                    // OkDown, labelled by the register callback, opens registration, and
                    // CancleDown opens login. Each dismisses the dialog first, so it is not left
                    // showing behind the new screen.
                    mDialog = new CustormDialog(getActivity(), "提示", "系统检测到你还未登录\r\n      请登录后操作!", R.style.CustomDialog_1, "注册", "登录", new DialogCallBack() {
                        @Override
                        public void OkDown() {
                            mDialog.dismiss();
                            //去注册页面
                            startActivity(new Intent(getActivity(), UserRegisterActivity.class));
                        }
                        @Override
                        public void CancleDown() {
                            mDialog.dismiss();
                            //去登录页面
                            Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                            // The login screen receives the string "1" under the key "tag".
                            intent.putExtra("tag", "1");
                            startActivity(intent);
                        }
                    }, 2);
                    // Taps outside the dialog do not close it, so the user has to choose one of
                    // its two buttons.
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                }
                break;
        }
    }


    /**
     * A page holder for a convenient-banner: createView builds one full-size ImageView per page,
     * and UpdateUI then fills it with the drawable resource id for that position.
     */
    public class LocalImageHolderView implements CBPageAdapter.Holder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // FIT_XY stretches the image to fill both width and height, without keeping its aspect
            // ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            // Relies on createView having run first for this holder, because imageView is only
            // assigned there. data is a drawable resource id.
            imageView.setImageResource(data);
        }
    }

}
