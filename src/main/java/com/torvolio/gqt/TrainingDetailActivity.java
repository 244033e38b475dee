/*
 * Shows one training. onCreate reads the id and title from the intent extras and shows the title
 * at once. It starts a LoadTrainingDetailTask when the id is non-zero, and it always starts a
 * LoadDetailInfoTask. addDetailContent turns an HTML body into views in order: each <p> paragraph
 * that holds an img tag becomes an ImageView, and each other paragraph becomes a TextView through
 * addTextBlock, all appended to detailLayout. The like button builds a CollectionItem for the
 * signed-in user and runs a LikeTask.
 */
package com.torvolio.gqt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.torvolio.gqt.manager.AccountManager;
import com.torvolio.gqt.manager.CollectionManager;
import com.torvolio.gqt.manager.DataManager;
import com.torvolio.gqt.model.CollectionItem;
import com.torvolio.gqt.model.TrainingInfo;

import java.util.Timer;
import java.util.regex.Pattern;

/**
 * 训练项目详情页
 *
 */
public class TrainingDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton backButton;
	ImageButton likeButton;
	LinearLayout detailLayout;
	private TextView titleView;
	ProgressBar loadingBar;

	DataManager dataManager;
	AccountManager userManager;
	CollectionManager collectionManager;
	LoadTrainingDetailTask detailTask;
	LoadDetailInfoTask infoTask;
	LikeTask likeTask;
	Long trainingId;
	protected DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	Timer timer;
	Dialog dialog;
	TrainingInfo trainingInfo;
	boolean dataLoaded = false;
	CollectionItem likeRequest;

	/**
	 * 按 &lt;p&gt; 拆分内容，含 &lt;img 的段落显示为图片，其余显示为文字
	 */
	final void addDetailContent(String content, Float size) {
		// The tags are matched in any case, so "<P>" and "<p>" split the same way. For example,
		// "<p>Run</p><p><img src="a.jpg"></p>" yields "", "Run</p>" and "<img src="a.jpg"></p>".
		String[] paragraphs = content.split("(?i)<p>");
		for (int i = 0; i < paragraphs.length; i++) {
			// Closing tags are dropped after the split, so each piece holds only its own
			// paragraph's inner HTML.
			String paragraph = paragraphs[i].replaceAll("(?i)</p>", "");
			// A paragraph with an img tag is shown as the image alone, so any text beside the tag
			// is not displayed. The pattern's leading .*? stops at the first <img, so only that
			// paragraph's first image is loaded.
			if (paragraph.toLowerCase().contains("<img")) {
				// The URL is the img tag's src value, in double, single or no quotes. For example,
				// <img src="x.jpg"> and <img src=x.jpg> give x.jpg.
				String imageUrl = paragraph.replaceFirst("(?is).*?<img[^>]*?src\\s*=\\s*[\"']?([^\"'\\s>]*).*", "$1");
				ImageView iv = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				// setMargins takes pixels, so each image gets 10 px above and below.
				params.setMargins(0, 10, 0, 10);
				iv.setLayoutParams(params);
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// The view is added before the picture arrives, because displayImage loads it
				// asynchronously.
				imageLoader.displayImage(imageUrl, iv, displayOptions);
				detailLayout.addView(iv);
			} else {
				// Empty pieces, such as the "" the split yields before a leading <p>, add nothing
				// in addTextBlock.
				addTextBlock(paragraph, size);
			}
		}
	}

	/**
	 * Appends one paragraph as a TextView, and null or empty text adds no view.
	 */
	@SuppressLint("ResourceAsColor")
	final void addTextBlock(String text, Float size) {
		if (!TextUtils.isEmpty(text)) {
			// This matches "&nbsp" followed by any number of semicolons.
			text = text.replaceAll("&nbsp;*", "");
			text = Pattern.compile("\\s*|\t|\r|\n").matcher(text)
					.replaceAll("");

			TextView tv = new TextView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 5, 0, 5);
			tv.setLayoutParams(params);
			// setTextSize(float) reads the size in sp.
			tv.setTextSize(size);
			// Each line gets 1 px added and is then multiplied by 1.5.
			tv.setLineSpacing(1, 1.5f);
			tv.setTextColor(getResources().getColor(
					R.color.font_dark_gray));
			tv.setText(Html.fromHtml("<p2>" + text + "</p2>"));
			detailLayout.addView(tv);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.fade_forward, R.anim.slide_back_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training_detail);

		dataManager = DataManager.getInstance(this);
		userManager = AccountManager.getInstance(this);
		collectionManager = CollectionManager.getInstance(this);

		// Detail images are stretched to the exact view size in full ARGB_8888 colour and fade in
		// over 2000 ms.
		displayOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading().cacheOnDisc().imageScaleType(
						ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(
						Bitmap.Config.ARGB_8888).displayer(
						new FadeInBitmapDisplayer(2000)).build();
		backButton = (ImageButton) findViewById(R.id.td_back);
		backButton.setOnClickListener(this);
		likeButton = (ImageButton) findViewById(R.id.td_like);
		likeButton.setOnClickListener(this);
		detailLayout = (LinearLayout) findViewById(R.id.td_detail_layout);
		titleView = (TextView) findViewById(R.id.training_detail_title);
		loadingBar = (ProgressBar) findViewById(R.id.loading);

		// getExtras() returns null when the intent carries no extras, so callers must supply them.
		Bundle bundle = getIntent().getExtras();
		// getLong yields 0 when the id extra is missing, and the check below then skips the detail
		// load. For example, an intent with only a title shows the title and no body.
		trainingId = bundle.getLong("com.torvolio.gqt.TRAINING_ID");
		titleView.setText(bundle.getString("com.torvolio.gqt.TRAINING_TITLE"));

		// The Long is unboxed for the comparison with 0, and the id is sent as a decimal string,
		// so 42 becomes "42".
		if (trainingId != 0 && detailTask == null) {
			loadingBar.setVisibility(View.VISIBLE);
			detailTask = new LoadTrainingDetailTask(this);
			detailTask.execute(trainingId.toString());
		}

		// Unlike the detail task, this task runs whether or not an id was given.
		if(infoTask == null)
		{
			infoTask = new LoadDetailInfoTask(this);
			// A single null Void fills the varargs parameter, because the task needs no input.
			infoTask.execute((Void) null);
		}
		addActivity(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.td_back:
			this.onBackPressed();
			break;
		case R.id.td_like:
			// A like is saved as collection type 3 once trainingInfo has loaded. A guest is sent to
			// log in.
			if (trainingInfo == null) {
				break;
			}
			if (userManager.getCurrentUser() == null) {
				startActivity(new Intent(this, LoginActivity.class));
				break;
			}
			// A new CollectionItem and LikeTask are made on every tap that passes the checks. The
			// request is kept in the likeRequest field.
			likeRequest = new CollectionItem();
			likeRequest.setType(3);
			likeRequest.setTitle(trainingInfo.getTitle());
			likeRequest.setTargetId(trainingInfo.getId());
			likeRequest.setUserId(userManager.getCurrentUser().getUserId());
			likeTask = new LikeTask(this);
			likeTask.execute((Void) null);
			break;
		default:
			break;
		}

	}

}
