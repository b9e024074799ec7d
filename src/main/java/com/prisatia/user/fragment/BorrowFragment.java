/*
 * Loads the borrow product list from the server and shows it in a pull-to-refresh list, opening a
 * product detail screen when a row is tapped. Loading starts at setup, on pull-down, and when the
 * fragment becomes visible after it has been resumed. Each successful response replaces the list
 * and the adapter, and both success and failure end any running refresh animation.
 */
package com.prisatia.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisatia.user.R;
import com.prisatia.user.activity.ProDetailActivity;
import com.prisatia.user.adapter.BorrowAdapter;
import com.prisatia.user.base.BaseFragment;
import com.prisatia.user.model.BorrowAllBean;
import com.prisatia.user.model.ProductItemBean;
import com.prisatia.user.net.api.BorrowList;
import com.prisatia.user.net.base.BaseNetCallBack;

import java.util.List;

import org.json.JSONObject;

public class BorrowFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView>,View.OnClickListener ,AdapterView.OnItemClickListener{

	private boolean isVisible = false;
	/**
	 * Set in onResume and never cleared here, so after the first resume every later visibility
	 * change triggers a reload.
	 */
	private boolean isResume;
	private PullToRefreshListView lv_app_list;
	private BorrowAdapter mAdapter;
	private View view_close;
	private List<ProductItemBean> list;
	private Handler mHandler = new Handler();

	/**
	 * Starts the first load during fragment setup, before the user has pulled to refresh.
	 */
	@Override
	protected void initVariable() {
			//初始化变量
		refreshView();
	}

	@Override
	protected int setContentView() {
		//布局id
		return R.layout.fragment_borrow;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		//是否可见
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			isVisible = true;
			// A spinner left running from an earlier load is closed before a new load starts.
			if (lv_app_list != null && lv_app_list.isRefreshing()) {
				lv_app_list.onRefreshComplete();
			}
			if (isResume) {
				refreshView();
			}
		} else {
			isVisible = false;
		}
	}

	@Override
	public void onResume() {
		//界面可见
		super.onResume();
		isResume = true;
		// Stops a refresh animation that is still running when the fragment comes back to the
		// foreground.
		if (lv_app_list.isRefreshing()) {
			lv_app_list.onRefreshComplete();
		}
	}


	@Override
	protected void findViews(View view) {
		lv_app_list = (PullToRefreshListView) view.findViewById(R.id.lv_app_list);
		view_close = view.findViewById(R.id.view_close);
	}

	@Override
	protected void setListensers() {
		lv_app_list.setOnRefreshListener(this);
		lv_app_list.setOnItemClickListener(this);
		view_close.setOnClickListener(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshView();
	}

	/**
	 * Pull-up does nothing, so the list has no paging and always shows one full response.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 刷新
	 */
	private void refreshView() {
		getProList();

	}


	/**
	 * 刷新完成
	 */
	private void refreshComplete() {
		// Waits 1000 ms before closing the spinner, so a fast response still shows the animation
		// briefly; if no refresh is running, nothing is posted.
		if (lv_app_list.isRefreshing()) {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					lv_app_list.onRefreshComplete();
				}
			}, 1000);
		}
	}

	/**
	 * 获取产品列表
	 */
	private void getProList() {
		JSONObject jsonObject = new JSONObject();
		new BorrowList(getActivity()).getAllBorrowList(jsonObject, new BaseNetCallBack<BorrowAllBean>() {
			@Override
			public void onSuccess(final BorrowAllBean pramameter) {
				// The list and adapter are replaced on every success, and the item listener set
				// below takes the place of the fragment's own empty one.
				list = pramameter.getResponse().getData().getList();
					//设置条目每一条数据
					mAdapter = new BorrowAdapter(mContext, list);
					//设置给Listview
					lv_app_list.setAdapter(mAdapter);

					//添加点击条目事件
					lv_app_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Bundle bundle = new Bundle();
							//点击传值产品ID
							bundle.putString("id",list.get(position-1).getId());
							//跳转详情页
							gotoActivity(mContext, ProDetailActivity.class, bundle);
						}
					});
				refreshComplete();

			}

			@Override
			public void onFailure(String tag, int errorNo, int statusCode) {

				// On failure the earlier list stays on screen and only the spinner is stopped.
				refreshComplete();
			}
		});
	}


}
