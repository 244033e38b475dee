/*
 * Shows a coach's profile: name, level, score, sex and age, school, years of teaching, a round
 * avatar, up to three photos and a list of comments. onCreate wires the photo grid and the comment
 * list to adapters over empty lists. If an "mid" extra is present, it then requests the coach; a
 * successful reply fills the views in updateView, which in turn starts the comment request in
 * loadEvaluation. mid is shared by both requests and by the screen launched from viewClassFormer.
 * personalPics holds the full image list handed to TeacherPicsActivity when the photo row is
 * tapped.
 */
package com.torvolio.gqt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.torvolio.gqt.activity.base.BaseActivity;
import com.torvolio.gqt.adapter.DrivingRangeEvaluationAdapter;
import com.torvolio.gqt.adapter.PersonalPicsAdapter;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.callback.OrderCallBack;
import com.torvolio.gqt.callback.TeacherCallBack;
import com.torvolio.gqt.model.BaseImage;
import com.torvolio.gqt.model.Coache;
import com.torvolio.gqt.model.CommenEvalaution;
import com.torvolio.gqt.modeltype.CommenEvalautionsType;
import com.torvolio.gqt.modeltype.TeacherType;
import com.torvolio.gqt.services.OrderService;
import com.torvolio.gqt.services.TeacherService;
import com.torvolio.gqt.utils.DialogUtils;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.utils.RetrofitErrorHelp;
import com.torvolio.gqt.widgets.MyListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 教练详情
 * */
public class TeacherInfoActivity extends BaseActivity implements View.OnClickListener{
	
	@InjectView(R.id.par_number)
	TextView tvParNumber;
	@InjectView(R.id.teacher_sex_age)
	TextView tvSexAge;
	@InjectView(R.id.teach_year)
	TextView tvTeachYear;
	@InjectView(R.id.listview)
	MyListView listView;
	@InjectView(R.id.top_title_view)
	TextView mTopTitle;
	@InjectView(R.id.teacher_name)
	TextView tvTeacherName;
	@InjectView(R.id.user_pic_view)
	View viewUserPic;
	@InjectView(R.id.teacher_level)
	TextView tvLevel;
	@InjectView(R.id.gridview)
	GridView gvTeacherPhoto;
	@InjectView(R.id.top_left_btn)
	ImageView mLeftBtn;
	@InjectView(R.id.user_photo)
	ImageView imgPhoto;
	@InjectView(R.id.teacher_school)
	TextView tvSchool;
	@InjectView(R.id.view_class_former)
	View viewClassFormer;
	
	private DrivingRangeEvaluationAdapter evaluationAdapter;
	private Coache coache;
	/**
	 * Coach id read from the launching intent. It stays null when the intent has no extras, and
	 * then no request is made.
	 */
	private String mid;
	/**
	 * Starts as the empty list the grid adapter is built on. updateView replaces it with the
	 * coach's full image list, which may be longer than what the grid shows.
	 */
	private ArrayList<BaseImage> personalPics = new ArrayList<BaseImage>();
	private ArrayList<CommenEvalaution> evalautions = new ArrayList<CommenEvalaution>();
	private TeacherService mTeacherService;
	private OrderService mOrderService;
	private PersonalPicsAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_info);
		ButterKnife.inject(this);
		addActivity(this);
		adapter = new PersonalPicsAdapter(this, personalPics);
		gvTeacherPhoto.setAdapter(adapter);
		mTeacherService = ApiServices.getsTeacherService();
		mOrderService = ApiServices.getsOrderService();
		evaluationAdapter = new DrivingRangeEvaluationAdapter(this, evalautions);
		listView.setAdapter(evaluationAdapter);
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			mid = extras.getString("mid");
			getTeacherInfo();
		}
	}
	@Override
	protected void initViews() {
		super.initViews();
		mTopTitle.setText("教练资料");
		mLeftBtn.setOnClickListener(this);
		viewClassFormer.setOnClickListener(this);
	}
	/**
	 * Every failure path is reported by toast: a false result flag shows the server message, a
	 * true result with no coach shows a fixed error, and a transport error shows the text from
	 * RetrofitErrorHelp. Only a non-null coach leads to updateView.
	 */
	private void getTeacherInfo(){
		mTeacherService.getTeacherInfo(mid, new TeacherCallBack<TeacherType>(null) {
			@Override
			public void success(TeacherType data, Response response) {
				
				if(!data.isResult()){
					Toast.makeText(TeacherInfoActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
				}else{
					coache = data.getCoache();
					if(coache!=null){
						updateView();
					}else{
						Toast.makeText(TeacherInfoActivity.this, "获取教练信息异常！", Toast.LENGTH_SHORT).show();
					}
				}
				
			}
			
			@Override
			public void failure(RetrofitError error) {
				String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				Toast.makeText(TeacherInfoActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	private void updateView(){
		// coache is known to be non-null here. The merchant object supplies the name, logo and
		// images, and the coach object supplies the other fields.
		tvTeacherName.setText(coache.getMerchant().getName());
		tvLevel.setText(coache.getLevel());
		tvParNumber.setText(coache.getScore()+"杆");
		// A sex code of "0" selects the first label and any other value selects the second. For
		// example, "1" with age 30 gives the second label, then 30 and the age unit.
		tvSexAge.setText((coache.getSex().equals("0")?"男  ":"女  ")+coache.getAge()+"岁");
		tvSchool.setText(coache.getSchool());
		tvTeachYear.setText(coache.getSchoolAge()+"年");
		ImageLoader imageLoader = ImageLoader.getInstance();
		// With a logo, the image goes through simpleImageLoadingListener, which rounds it. Without
		// one, an empty URI is passed, the shared display options decide what is shown, and no
		// rounding happens.
		if(coache.getMerchant().getLogo()!=null){
			String imgUrl = "http://test.images.example/static/"+coache.getMerchant().getLogo();
        	imageLoader.displayImage(imgUrl, imgPhoto, MyApplication.getInstance().getOptions(), simpleImageLoadingListener);
		}else{
			imageLoader.displayImage("", imgPhoto, MyApplication.getInstance().getOptions(), ImageTools.getAnimateFirstDisplayListener());
		}
		personalPics = coache.getMerchant().getImages();
		if(personalPics!=null){
			// The grid gets at most three images. For example, with five images the grid shows the
			// first three, while personalPics keeps all five for the full viewer. The sublist is
			// copied so the adapter does not hold a view backed by personalPics.
			if(personalPics.size()>3){
				// 只显示前三张照片
				ArrayList<BaseImage> pics = new ArrayList<BaseImage>();
		    	List<BaseImage> subList = personalPics.subList(0, 3);
		    	for(int i=0;i<subList.size();i++){
		    		pics.add(subList.get(i));
		    	}
		    	adapter.setData(pics);
				adapter.notifyDataSetChanged();
			}else{
				adapter.setData(personalPics);
				adapter.notifyDataSetChanged();
			}
			// The photo row becomes clickable only when there is at least one image, so this
			// screen never opens the viewer with an empty list.
			if(personalPics.size()>0)
				viewUserPic.setOnClickListener(this);
		}
		// Comments are requested only after a coach has been shown, so a failed coach request
		// leaves the comment list empty.
		loadEvaluation();
	}
	public SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener() {
		@Override
		public void onLoadingStarted(String imageUri, View view) {}
		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {}
		@Override
		public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
			if(loadedImage!=null){
				// Replaces the loaded logo with a rounded copy, and only when a bitmap actually
				// arrived.
				imgPhoto.setImageBitmap(ImageTools.getRoundedBitmap(loadedImage));
			}
		}
		@Override
		public void onLoadingCancelled(String imageUri, View view) {}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			finish();
			break;
		case R.id.view_class_former:
			Intent goClass = new Intent(this,TeacherClassFormerActivity.class);
			goClass.putExtra("id", mid);
			startActivity(goClass);
			break;
		case R.id.user_pic_view:
			Intent intent = new Intent(this,TeacherPicsActivity.class);
			Bundle bundle = new Bundle();
			// The whole list is sent as a Serializable under "PIC", the key TeacherPicsActivity
			// reads. No "TITLE" extra is sent.
			bundle.putSerializable("PIC", personalPics);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	private void loadEvaluation(){
		// Both callbacks hide this dialog first, so it closes on every outcome.
		DialogUtils.showProgressDialog(this, "评论加载中...");
		mOrderService.queryComments(mid, new OrderCallBack<CommenEvalautionsType>(null) {
			@Override
			public void success(CommenEvalautionsType data, Response response) {
				DialogUtils.hideProgressDialog();
				if(data.isResult()){
					if(data.getEvalautions()!=null&&data.getEvalautions().size()>0){
						evalautions = data.getEvalautions();
						evaluationAdapter.setData(evalautions);
						evaluationAdapter.notifyDataSetChanged();
					}else{
						// An empty or absent reply clears the list held at that moment, which may
						// be an earlier reply's list, so stale comments disappear before the "none
						// yet" toast.
						evalautions.clear();
						evaluationAdapter.setData(evalautions);
						evaluationAdapter.notifyDataSetChanged();
						Toast.makeText(TeacherInfoActivity.this, "暂无该产品评论！", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(TeacherInfoActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
				}
				
			}
			@Override
			public void failure(RetrofitError error) {
				DialogUtils.hideProgressDialog();
				String errorMessage = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				Toast.makeText(TeacherInfoActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	
}
