/*
 * Shows one course's detail page in a WebView. onCreate reads the id and theme arguments from
 * newInstance and packs them into a JSON string; onCreateView configures the web view and calls
 * getData. getData either sends a Volley GET carrying that JSON or, when the network flag is down,
 * swaps in a retry text view and shows a dialog. A successful response loads the same URL into the
 * web view, and a JavaScript alert from the page opens ImageDetailsActivity. Tapping the retry
 * view posts a message to myHandler, which restores the web view and calls getData again.
 */
package yl.hw.com.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.activity.ImageDetailsActivity;
import yl.hw.com.app.bean.ImageTextCourseListBean;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.utils.CustormDialog;
import yl.hw.com.app.utils.DialogCallBack;
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.NetWorkReceiver;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ImageTextCourseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ImageTextCourseFragment extends Fragment {

    private String tag = "ImageTextCourseFragment";
    private static final String ARG_ID = "id";//传递的详情id
    private static final String ARG_THEME = "theme";//传递的主题

    private String id;
    private String theme;
    /**
     * Built by parseBeanToJson in onCreate and URL-encoded into the query of both the Volley
     * request and the web view load, so it must be set before getData runs.
     */
    private String jsonString;

    /**
     * Kept in a field so the dialog callbacks can dismiss it; each offline getData call replaces
     * it with a new dialog.
     */
    private CustormDialog  mDialog;


    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.container)
    FrameLayout mContainer;
    @Bind(R.id.double_click)
    TextView mDoubleClick;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ImageTextCourseFragment.
     */
    public static ImageTextCourseFragment newInstance(String id, String theme) {
        ImageTextCourseFragment fragment = new ImageTextCourseFragment();
        // Both values go into the arguments bundle, so they are still there when the fragment is
        // recreated, and onCreate reads them back.
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putString(ARG_THEME, theme);
        fragment.setArguments(args);
        return fragment;
    }

    public ImageTextCourseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(tag, "onCreate");
        // Without arguments, id and theme stay null and are passed into the bean that way.
        if (getArguments() != null) {
            id = getArguments().getString(ARG_ID);
            theme = getArguments().getString(ARG_THEME);
        }
        Log.d(tag, "id:" + id);
        Log.d(tag, "theme:" + theme);

        // Runs here so jsonString is ready before onCreateView calls getData.
        parseBeanToJson();
    }

    private void getData() {
        try {
            // NetWorkReceiver.isNetWorkOk is a static flag read at call time; when it is false, no
            // request is sent and the retry view and dialog are shown instead.
            if (NetWorkReceiver.isNetWorkOk) {
                doNetWork();
            } else {
                mWebview.setVisibility(View.GONE);
                mDoubleClick.setVisibility(View.VISIBLE);
                mDoubleClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doubleClickRequest();
                    }
                });
                // Both buttons only dismiss the dialog; a retry comes only from tapping
                // mDoubleClick.
                mDialog=new CustormDialog(getActivity(),"温馨提示","您的网络出问题啦!",R.style.CustomDialog_1,"确定", "取消", new DialogCallBack() {
                    @Override
                    public void OkDown() {
                        mDialog.dismiss();
                    }
                        @Override
                        public void CancleDown() {
                            mDialog.dismiss();
                        }
                    }, 1
                );
                // Touches outside the dialog do not dismiss it, so the user must press one of its
                // buttons.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
        } catch (Exception e) {
            // Any exception from the view or dialog work is mailed through LogHelper instead of
            // propagating.
            new LogHelper().sendMail("errors@mail.example", "示例分销", e);
        }
    }

    private void doNetWork() {
        // Uri.encode escapes the braces, quotes and colons of the JSON so it can sit in the query
        // string.
        StringRequest request = new StringRequest(Request.Method.GET, "http://www.courses.example/f_x/ApiCoursewares/coursewareinfo?json=" + Uri.encode(jsonString),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response body is not read; success only leads to loading the
                            // same URL in the web view, which fetches the page again.
                            mWebview.loadUrl("http://www.courses.example/f_x/ApiCoursewares/coursewareinfo?json=" + Uri.encode(jsonString));
                        } catch (Exception e) {
                            // If loading fails, the error is mailed and the screen falls back to
                            // the retry view.
                            new LogHelper().sendMail("errors@mail.example", "示例分销", e);
                            mWebview.setVisibility(View.GONE);
                            mDoubleClick.setVisibility(View.VISIBLE);
                            mDoubleClick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doubleClickRequest();
                                }
                            });
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley error, such as a timeout or an error status, hides the web view and
                // shows the retry text view.
                mWebview.setVisibility(View.GONE);
                mDoubleClick.setVisibility(View.VISIBLE);
                mDoubleClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doubleClickRequest();
                    }
                });
            }
        });
        // The tag lets onDestroy cancel this request if it is still queued.
        TApplication.app.addToRequestQueue(request, "imageText_course_webView");
    }

    /**
     * 点击后通过Handler重新发起网络请求
     */
    private void doubleClickRequest() {
        // Message.obtain takes a message from the pool; 291 is the only what code myHandler acts
        // on.
        Message msg = Message.obtain();
        msg.what = 291;
        myHandler.sendMessage(msg);
    }

    /**
     * Built with the no-argument constructor, the handler uses the looper of the thread that
     * constructs the fragment, so handleMessage runs there; it restores the web view before
     * repeating getData.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 291:
                    mWebview.setVisibility(View.VISIBLE);
                    mDoubleClick.setVisibility(View.GONE);
                    getData();
                    MyLog.e("===再次加载");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 封装参数 category_id、theme
     */
    private void parseBeanToJson() {
        // Copies id and theme into the bean as category_id and theme, then serializes it through
        // GsonTools into jsonString.
        ImageTextCourseListBean bean = new ImageTextCourseListBean();
        bean.setCategory_id(id);
        bean.setTheme(theme);
        jsonString = GsonTools.toJsonString(bean);
        Log.d(tag, "jsonString:" + jsonString);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.d(tag, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_image_text_course, container, false);
        // Binding must happen first, since the settings below go through mWebview.
        ButterKnife.bind(this, view);

        mWebview.getSettings().setSupportZoom(false);
        // JavaScript must be on for the page's alert calls to reach onJsAlert below.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setBlockNetworkImage(false);
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        mWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.d(tag, "onJsAlert");

                Intent intent = new Intent(getActivity(), ImageDetailsActivity.class);
                intent.putExtra("image_path", message);
                startActivity(intent);

                // cancel resolves the alert without the default dialog, and returning true tells
                // the WebView the alert was handled.
                result.cancel();
                return true;
            }
        });

        // Loading starts only after the web view is configured, so the first page load uses these
        // settings.
        getData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(tag, "onDestroyView");
        ButterKnife.unbind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(tag, "onDestroy");
        // Drops any queued request with this tag so its listeners are not called after the
        // fragment is gone.
        TApplication.app.cancelPendingRequests("imageText_course_webView");
        mWebview=null;
        ButterKnife.unbind(this);
    }
}
