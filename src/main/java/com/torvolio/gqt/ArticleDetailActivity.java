/*
 * Shows one article found by id in ArticleManager's loaded groups. onCreate sets the title, author
 * line and a header picture. addContent then splits the article HTML into paragraphs and appends
 * each to one LinearLayout, either as an ImageView loaded through Universal Image Loader or as a
 * TextView built by addTextView. A download icon closes the list and hands clicks to
 * DownloadClickListener, while the back image calls onBackPressed.
 */
package com.torvolio.gqt;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.torvolio.gqt.manager.ArticleManager;
import com.torvolio.gqt.model.Article;
import com.torvolio.gqt.model.ArticleGroup;
import com.torvolio.gqt.util.ScreenSize;

import java.util.Iterator;

public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener {

	/* 单篇推文对象 */
	private Article article;

	/* 图片加载器 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private ArticleManager manager;

	/* 缓存图片 */
	protected DisplayImageOptions displayOptions;

	private TextView titleText;
	private TextView authorText;
	private ImageView picView;
	private LinearLayout contentLayout;
	private ImageView backButton;

	/**
	 * 添加图文混排内容
	 */
	private void addContent(String content, Float fontSize) {
		// Text before the first <p> becomes parts[0] and is handled like any paragraph; empty
		// parts, such as the one from content starting with <p>, are dropped by the empty check in
		// addTextView.
		String[] parts = content.split("<p>");
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i].replace("</p>", "");
			if (part.contains("<img")) {
				// 取出 img 标签中引号内的图片地址
				String[] imgs = part.split("\"");
				ImageView imgView = new ImageView(this);
				LinearLayout.LayoutParams ipl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				ipl.setMargins(5, 10, 5, 15);
				imgView.setLayoutParams(ipl);
				imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// imgs[1] is whatever sits between the first pair of double quotes: for <img
				// src="a.jpg" /> the pieces are <img src=, a.jpg and />, so a.jpg is loaded; the
				// source must be the first quoted attribute.
				imageLoader.displayImage(imgs[1], imgView, displayOptions);
				contentLayout.addView(imgView);
			} else {
				addTextView(part, fontSize);
			}
		}
	}

	/**
	 * 添加普通文字
	 */
	@SuppressLint("ResourceAsColor")
	private void addTextView(String text, Float fontSize) {
		if (!TextUtils.isEmpty(text)) {
			TextView textView = new TextView(this);
			LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lpl.setMargins(5, 20, 5, 0);
			textView.setLayoutParams(lpl);
			textView.setTextSize(fontSize);
			textView.setLineSpacing(1, 1.6f); // 设置-默认-行间距
			textView.setTextColor(getResources().getColor(R.color.font_dark_gray)); // 设置-默认-字体颜色
			// Bold and red are decided per paragraph: one <strong> or red style anywhere in the
			// text styles the whole TextView, not only the tagged span.
			if (text.contains("<strong>")) {
				textView.getPaint().setFakeBoldText(true);
			} else {
				textView.getPaint().setFakeBoldText(false);
			}

			if (text.contains("style=\"color:#FF0000")) {
				textView.setTextColor(getResources().getColor(R.color.mile_color_red));
			} else {
				textView.setTextColor(getResources().getColor(R.color.font_light_black));
			}
			textView.setText(Html.fromHtml("<p2>" + text + "</p2>"));
			contentLayout.addView(textView);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.article_detail_back:
			onBackPressed();
			break;
		}
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manager = ArticleManager.getInstance();
		setContentView(R.layout.activity_article_detail);
		Bundle extras = getIntent().getExtras();
		// The extra must have been put as a long, since it is read as Object and cast to Long.
		Long id = (Long) extras.get("com.torvolio.gqt.SINGLE_READ_ID");

		// The search runs linearly over every group. The break at a match leaves only the inner
		// loop, so the outer loop goes on through later groups, and a later match for the same id
		// replaces this one. The id must exist in a loaded group, because article is dereferenced
		// when the title is set.
		Iterator<ArticleGroup> iter = manager.getArticleGroups().iterator();
		while (iter.hasNext()) {
			ArticleGroup articleGroup = iter.next();
			Iterator<Article> iterator = articleGroup.getArticles().iterator();
			while (iterator.hasNext()) {
				Article candidate = iterator.next();
				if (candidate.getId().equals(id)) {
					article = candidate;
					break;
				}
			}
		}

		contentLayout = (LinearLayout) findViewById(R.id.article_detail_layout);
		titleText = (TextView) findViewById(R.id.article_detail_title);
		authorText = (TextView) findViewById(R.id.article_detail_author);
		picView = (ImageView) findViewById(R.id.article_detail_pic);
		backButton = (ImageView) findViewById(R.id.article_detail_back);
		backButton.setOnClickListener(this);
		// Each load clears the view first, caches on disc, stretches to the view size with
		// ARGB_8888 bitmaps and fades in over 2000 ms.
		displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new FadeInBitmapDisplayer(2000)).build();

		titleText.setText(this.article.getTitle());
		authorText.setText("\u6587/" + this.article.getAuthor());
		// The header height is two fifths of ScreenSize.width: 1080 px wide gives 1080 * 2 / 5 =
		// 432 px, and integer division drops any fraction.
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenSize.width * 2 / 5);
		p.setMargins(5, 0, 5, 20);
		picView.setLayoutParams(p);
		imageLoader.displayImage("http://download.example/iread/download/" + this.article.getPicture(), picView, displayOptions);
		String tmpContent = this.article.getContent().replace("<br />", "");
		addContent(tmpContent, 16f);
		addTextView("", 16f);

		ImageView view = new ImageView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
		lp.setMargins(0, 15, 0, 15);
		view.setLayoutParams(lp);
		view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		view.setPadding(30, 15, 30, 15);
		view.setImageResource(R.drawable.icon_download);
		view.setOnClickListener(new DownloadClickListener(this));
		contentLayout.addView(view);
		BaseActivity.addActivity(this);
	}
}
