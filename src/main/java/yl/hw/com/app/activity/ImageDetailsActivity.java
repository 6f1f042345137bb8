/*
 * Shows one image full screen in a zoomable PhotoView, loaded through Universal Image Loader from
 * the path in the "image_path" extra. A back area closes the screen. onCreate shows a loading
 * dialog, initializes the shared ImageLoader if nothing has done so yet, starts the load and then
 * dismisses the dialog.
 */
package yl.hw.com.app.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import uk.co.senab.photoview.PhotoView;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.utils.CustormLoading;

public class ImageDetailsActivity extends BaseActivity {

	@Bind(R.id.rel_back)
	RelativeLayout mRelBack;
	private Dialog dialog;
	@Bind(R.id.iv_photo)
	PhotoView mIvPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android throws if the
		// feature is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.imagedetails);
		ButterKnife.bind(this);
		try {
		TApplication.getInstance().addActivity(this);
		String url = "";
		dialog = CustormLoading.createLoadingDialog(this, "加载中请稍候");
		dialog.show();

		mRelBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
			url = getIntent().getStringExtra("image_path");
			// ImageLoader is a process-wide singleton that must be initialized before
			// displayImage. A default configuration is applied only when nothing has initialized
			// it yet.
			if (!ImageLoader.getInstance().isInited()) {

				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
						getApplicationContext()).build();
				// 初始化
				ImageLoader.getInstance().init(config);

			}

			// 开始加载
			ImageLoader.getInstance().displayImage(url, mIvPhoto);

			// displayImage returns straight away and loads in the background, so the dialog closes
			// once the request is queued, not when the image appears.
			dialog.dismiss();
		}catch(Exception e){
		new LogHelper().sendMail("engineers@vendor.example", "示例分销",e);
	}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}
}
