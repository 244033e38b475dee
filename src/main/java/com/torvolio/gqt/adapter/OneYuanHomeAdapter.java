/*
 * Feeds a list view with products, one list_item_one_yuan_home row each, showing name, price,
 * original price, a merchant line, the sold count and the first product image. The image is loaded
 * through the shared Universal Image Loader instance. The caller's list is held by reference, and
 * setData only swaps it, so the caller must call notifyDataSetChanged. Display options and the
 * display listener come from MyApplication and ImageTools, as in the other image adapters.
 */
package com.torvolio.gqt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqt.R;
import com.torvolio.gqt.app.MyApplication;
import com.torvolio.gqt.model.Product;
import com.torvolio.gqt.utils.ImageTools;
import com.torvolio.gqt.widgets.ViewHolder;

import java.util.ArrayList;

public class OneYuanHomeAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<Product> mList = new ArrayList<Product>();
	
	public OneYuanHomeAdapter(Context context, ArrayList<Product> products){
		this.mContext = context;
		this.mList = products;
	}
	
	public void setData(ArrayList<Product> list){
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

	@SuppressLint("InflateParams") 
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_one_yuan_home,null);
		}
		ImageView productImage = ViewHolder.get(convertView, R.id.picture_view);
		TextView tv_productName = ViewHolder.get(convertView, R.id.product_name);
		TextView tv_productMerchantName = ViewHolder.get(convertView, R.id.course_name);
		TextView tv_price = ViewHolder.get(convertView, R.id.price);
		TextView tv_priceOrigin = ViewHolder.get(convertView, R.id.price_original);
		TextView tv_productSaleNumber = ViewHolder.get(convertView, R.id.product_sale);
		Product productModel = mList.get(position);
		tv_productName.setText(productModel.getName());
		// Both prices are concatenated as returned, behind a yuan sign.
		tv_price.setText("￥"+ productModel.getPrice());
		tv_priceOrigin.setText("￥"+ productModel.getOriginPrice());
		
		// The merchant line prefers getSm. Without it, more than one merchant shows "多家通用" (usable
		// at several merchants), and a single merchant shows its name. A null merchant list leaves
		// the text as the recycled row had it.
		if(!TextUtils.isEmpty(productModel.getSm())){
			tv_productMerchantName.setText(productModel.getSm());
		}else{
			if(productModel.getMerchants() != null){
				if(productModel.getMerchants().size()>1){
					tv_productMerchantName.setText("多家通用");
				}else{
					tv_productMerchantName.setText(productModel.getMerchants().get(0).getName());
				}
			}
		}
		
		// Sold count is stock minus remain. For example, stock "50" and remain "12" show 38. Both
		// must parse as integers, or valueOf throws NumberFormatException. An empty one leaves the
		// count blank.
		if(!TextUtils.isEmpty(productModel.getStock()) && !TextUtils.isEmpty(productModel.getRemain())){
			int saleNumber = Integer.valueOf(productModel.getStock()) - Integer.valueOf(productModel.getRemain());
			tv_productSaleNumber.setText("已售" + saleNumber);
		}else{
			tv_productSaleNumber.setText("");
		}
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Only the first image is shown, with its file name appended to the static media base URL.
		// With no images an empty URI is passed, so the loader still replaces whatever a recycled
		// row was showing instead of leaving it.
		if(productModel.getImages() != null && productModel.getImages().size()>0){
			imageLoader.displayImage("http://test.media-host.example/static/" +productModel.getImages().get(0).getFileName(), productImage, MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
		}else{
			imageLoader.displayImage("", productImage, MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
		}
		return convertView;
	}

}
