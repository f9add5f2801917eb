/*
 * Builds the load-more footer and the full-page loading, failure and empty views for the shizhefei
 * MVC list helper. showEmptyType, set in the constructor or through setShowEmptyType, picks which
 * empty screen showEmpty draws, and the value 2 suppresses the footer. LoadMoreHelper.init stores
 * the FootViewAdder and context in the outer factory, so getBottom works only after that init has
 * run. LoadViewHelper swaps its target view for generated layouts through VaryViewHelper, and
 * restore puts the original view back.
 */
package com.nortevik.huishenghuo.common.factory;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.view.vary.VaryViewHelper;
import com.nortevik.huishenghuo.R;

/**
 * 自定义加载view
 */
public class MyLoadViewFactory implements ILoadViewFactory {
	private Context mContext;
	/** 0:有暂无更多，1:没有消息通知，2;购物车没有商品，3:暂无商品，4：暂无订单 */
	private int showEmptyType = 0;
	/**
	 * Created once by getBottom and then reused.
	 */
	private View bottom;

	public MyLoadViewFactory() {
	}

	public MyLoadViewFactory(int showEmptyType) {
		this.showEmptyType = showEmptyType;
	}

	/*******************************************
	 * Description :刷新view加载
	 *****************************************/
	@Override
	public ILoadMoreView madeLoadMoreView() {
		// Each call makes a new helper, but every helper's init writes the shared footViewAdder
		// field, so the last init wins.
		return new LoadMoreHelper();
	}

	/*******************************************
	 * Description :刷新view加载
	 *****************************************/
	@Override
	public ILoadView madeLoadView() {
		return new LoadViewHelper();
	}

	/**
	 * Null until a LoadMoreHelper has been initialised; getBottom dereferences it.
	 */
	public FootViewAdder footViewAdder;

	/*******************************************
	 * Description :描述：加载
	 *****************************************/
	private class LoadMoreHelper implements ILoadMoreView {
		public TextView footView;
		protected View.OnClickListener onClickRefreshListener;

		/*******************************************
		 * Description :初始化
		 *****************************************/
		@Override
		public void init(FootViewAdder footViewHolder,final View.OnClickListener onClickRefreshListener) {
			View contentView = footViewHolder.getContentView();
			footViewAdder = footViewHolder;
			Context context = contentView.getContext();
			mContext = context;
			TextView footView = new TextView(context);
			footView.setTextColor(Color.GRAY);
			// Both paddings are 16dp converted to pixels for the current screen density.
			footView.setPadding(0, dip2px(context, 16.0F), 0, dip2px(context, 16.0F));
			footView.setGravity(Gravity.CENTER);
			// With type 2 the footer is built but never attached, and the show methods skip it, so
			// a cart list gets no load-more footer. This check runs only here, so changing the
			// type after init does not attach or detach the footer.
			if (showEmptyType!=2) {
				footViewHolder.addFootView(footView);
			}
			this.footView = footView;
			this.onClickRefreshListener = onClickRefreshListener;
			// The footer starts in the clickable "load more" state.
			showNormal();
		}

		@Override
		public void showNormal() {
			if (showEmptyType!=2) {
				footView.setText("点击加载更多");
				footView.setOnClickListener(onClickRefreshListener);
			}
		}

		@Override
		public void showLoading() {
			if (showEmptyType!=2) {
				footView.setText("正在加载中..");
				// With the listener cleared, taps on the footer do nothing while a load is
				// running.
				footView.setOnClickListener(null);
			}
		}

		@Override
		public void showFail(Exception e) {
			if (showEmptyType!=2) {
				footView.setText("加载失败，点击重新加载");
				footView.setOnClickListener(onClickRefreshListener);
			}
		}

		@Override
		public void showNomore() {
			if (showEmptyType!=2) {
				footView.setText("已经加载完毕");
				// Once everything is loaded, the footer stops reacting to taps.
				footView.setOnClickListener(null);
			}
		}
	}

	/**
	 * Description:刷新view加载
	 */
	private class LoadViewHelper implements ILoadView {
		private VaryViewHelper helper;
		private OnClickListener onClickRefreshListener;
		private Context context;

		/**
		 * Description:初始化
		 */
		@Override
		public void init(View switchView, OnClickListener onClickRefreshListener) {
			// The application context is kept only for the toast in tipFail.
			context = switchView.getContext().getApplicationContext();
			this.onClickRefreshListener = onClickRefreshListener;
			// Every other method uses helper, so init must run before any of them.
			helper = new VaryViewHelper(switchView);
		}

		@Override
		public void restore() {
			// Puts back the original content that showLayout replaced.
			helper.restoreView();// 显示调用的view
		}

		/**
		 * Description:刷新加载进度
		 */
		@Override
		public void showLoading() {
			Context context = helper.getContext();
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);// 设置线性布局
			layout.setGravity(Gravity.CENTER);// 设置显示内容在屏幕中央显示
			ProgressBar progressBar = new ProgressBar(context);// 进度条
			progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.base_loading_anim));
			layout.addView(progressBar);
			TextView textView = new TextView(context);
			textView.setText("加载中...");
			textView.setGravity(Gravity.CENTER);// 设置显示内容在屏幕中央显示
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			int dp12 = dip2px(context, 12.0F);
			layoutParams.setMargins(0, dp12, 0, 0);
			layout.addView(textView, layoutParams);
			helper.showLayout(layout);// 显示布局
		}

		/**
		 * Description:显示网络加载失败提示
		 */
		@Override
		public void tipFail(Exception e) {
			// Only shows a toast and leaves the current view alone, unlike showFail, which
			// replaces the whole view.
			Toast.makeText(context, "网络加载失败", Toast.LENGTH_SHORT).show();
		}

		/**
		 * Description:显示网络加载失败从新加载按钮
		 */
		@Override
		public void showFail(Exception e) {
			Context context = helper.getContext();
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);// 线性布局
			layout.setGravity(Gravity.CENTER);// 设置显示内容
			TextView textView = new TextView(context);
			textView.setText("网络加载失败");
			textView.setGravity(Gravity.CENTER);
			layout.addView(textView);
			Button button = new Button(context);
			button.setText("重试");
			button.setOnClickListener(onClickRefreshListener);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			int dp12 = dip2px(context, 12.0F);
			layoutParams.setMargins(0, dp12, 0, 0);
			layout.addView(button, layoutParams);
			helper.showLayout(layout);// 显示布局
		}

		/**
		 * Description:显示空数据或无更多提示
		 */
		@Override
		public void showEmpty() {
			// Types 1 to 4 share the load_empty layout and differ only in text and image, and
			// tapping anywhere on it refreshes. Any type outside 0 to 4 draws nothing and leaves
			// the previous layout showing.
			if (showEmptyType==0) {
				Context context = helper.getContext();
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER);
				
				TextView textView = new TextView(context);
				textView.setText("暂无更多");
				textView.setGravity(Gravity.CENTER);
				layout.addView(textView);
				
				Button button = new Button(context);
				button.setText("重试");
				button.setOnClickListener(onClickRefreshListener);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				int dp12 = dip2px(context, 12.0F);
				layoutParams.setMargins(0, dp12, 0, 0);
				layout.addView(button, layoutParams);
				
				helper.showLayout(layout);
			}else if (showEmptyType==1) {
				// Type 1 sets no image, so load_empty's default image stays.
				View inflate = helper.inflate(R.layout.load_empty);
				TextView tv_show = (TextView) inflate.findViewById(R.id.tv_show);
				tv_show.setText("您还没有收到消息通知");
				inflate.setOnClickListener(onClickRefreshListener);
				helper.showLayout(inflate);
			}else if (showEmptyType==2) {
				View inflate = helper.inflate(R.layout.load_empty);
				TextView tv_show = (TextView) inflate.findViewById(R.id.tv_show);
				tv_show.setText("购物车还是空的");
				ImageView iv_show = (ImageView) inflate.findViewById(R.id.iv_show);
				iv_show.setImageResource(R.drawable.ic_cart_empty);
				inflate.setOnClickListener(onClickRefreshListener);
				helper.showLayout(inflate);
			}else if (showEmptyType==3) {
				View inflate = helper.inflate(R.layout.load_empty);
				TextView tv_show = (TextView) inflate.findViewById(R.id.tv_show);
				tv_show.setText("暂无商品");
				ImageView iv_show = (ImageView) inflate.findViewById(R.id.iv_show);
				iv_show.setImageResource(R.drawable.ic_goods_empty);
				inflate.setOnClickListener(onClickRefreshListener);
				helper.showLayout(inflate);
			}else if (showEmptyType==4) {
				View inflate = helper.inflate(R.layout.load_empty);
				TextView tv_show = (TextView) inflate.findViewById(R.id.tv_show);
				tv_show.setText("暂无订单记录");
				ImageView iv_show = (ImageView) inflate.findViewById(R.id.iv_show);
				iv_show.setImageResource(R.mipmap.ic_wudingdan);
				inflate.setOnClickListener(onClickRefreshListener);
				helper.showLayout(inflate);
			}
		}
	}
	
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel: 12dp at density 1.5 gives
		// (int)(18 + 0.5) = 18, and 16dp at 1.5 gives (int)(24.5) = 24.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * showEmpty reads the new value on its next call, but footer attachment was already decided in
	 * init.
	 */
	public void setShowEmptyType(int showEmptyType) {
		this.showEmptyType = showEmptyType;
	}

	public View getBottom() {
		// On the first call this inflates incl_cart_bottom and adds it as a footer; it throws
		// NullPointerException if no LoadMoreHelper.init has run yet.
		if (null == bottom) {
			bottom = footViewAdder.addFootView(LayoutInflater
					.from(footViewAdder.getContentView().getContext())
					.inflate(R.layout.incl_cart_bottom, null));
		}
		return bottom;
	}
}
