/*
 * Shows a status screen whose message depends on the keySign argument and whose button opens
 * MainActivity. Views are bound in onCreateView and released in onDestroyView.
 */
package yl.hw.com.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import yl.hw.com.app.MainActivity;
import yl.hw.com.app.R;
import yl.hw.com.app.mail.LogHelper;

/**
 * 待审核，没有权限操作界面
 */
public class MainSaleFragment extends Fragment implements View.OnClickListener {


    @Bind(R.id.re_top)
    RelativeLayout mReTop;
    @Bind(R.id.tag1)
    TextView mTag1;
    @Bind(R.id.contail)
    LinearLayout mContail;
    @Bind(R.id.goTrain)
    Button mGoTrain;
    @Bind(R.id.relativeLayout)
    RelativeLayout mRelativeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main_sale, null);
        //注解生成的类方法绑定到根视图
        ButterKnife.bind(this, view);

        try {
            // getInt returns 0 when keySign is missing; a null arguments bundle throws here, the
            // exception is mailed, and the layout text stays.
            int keySign = getArguments().getInt("keySign");
            // Only the value 2 replaces the text; any other value keeps the text from the layout.
            if (keySign == 2) {
                //审核未通过
                mTag1.setText("你的账号还未通过审核\n目前还不能进行操作哟，亲......");
            }
        } catch (Exception e) {
            new LogHelper().sendMail("errors@mail.example", "示例分销", e);
        }

        // Set after the try block, so the button works even if reading the arguments failed.
        mGoTrain.setOnClickListener(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注解生成的类方法解绑根视图
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goTrain:
                // Launches MainActivity with the position extra set to 1.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("position", 1);//上下文，和跳转到哪个页面
                startActivity(intent);
                break;

        }

    }
}
