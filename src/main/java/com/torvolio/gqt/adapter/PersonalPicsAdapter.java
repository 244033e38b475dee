/*
 * Feeds a grid with one grid_item_pic cell per BaseImage and loads each image by file name from
 * the static media base URL through the shared image loader. The caller's list is held by
 * reference, and setData only swaps it, leaving notifyDataSetChanged to the caller.
 */
package com.torvolio.gqt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqt.R;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.model.BaseImage;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

public class PersonalPicsAdapter extends BaseAdapter{

	private Context mContext;
	private ArrayList<BaseImage> mList = new ArrayList<BaseImage>();

	public PersonalPicsAdapter(Context context, ArrayList<BaseImage> personalPic) {
		mContext = context;
		mList = personalPic;
	}
	
	public void setData(ArrayList<BaseImage> list){
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.grid_item_pic, null);
		}
		BaseImage personalPic = mList.get(position);
		ImageView classPic = ViewHolder.get(convertView, R.id.personal_pic_item);

		ImageLoader imageLoader = ImageLoader.getInstance(); // 获取ImageLoader的实例
		// A null entry still calls the loader, with an empty URI, so a recycled cell does not keep
		// showing the previous picture.
		if (personalPic != null) {
			imageLoader.displayImage(
					"http://test.media-host.example/static/" + personalPic.getFileName(),
					classPic, MyApplication.getInstance().getOptions(),
					ImageTools.getAnimateFirstDisplayListener());
		} else {
			imageLoader.displayImage("", classPic, MyApplication.getOptions(),
					ImageTools.getAnimateFirstDisplayListener());
		}
		return convertView;
	}
	
}
