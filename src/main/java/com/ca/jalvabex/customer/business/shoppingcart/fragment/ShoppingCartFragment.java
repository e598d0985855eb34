/*
 * Shows the shopping cart as an expandable list of restaurants and their goods, read from the
 * local cart database through CartDto. The toolbar's right button cycles an edit state between
 * three localized strings (edit, cancel, complete). That state decides whether items load in
 * selectable form, whether the delete button shows, and whether the left button responds. When the
 * user is logged in, the local cart is posted to the carts endpoint, and the response is written
 * back into the database before the list reloads. Every reload goes through updateCartData, which
 * runs the query as a DbUtils task and hands the result to refreshCartPage.
 */
package com.ca.jalvabex.customer.business.shoppingcart.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.common.utils.DbUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils;
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.shoppingcart.CartGoodsItemLevel1;
import com.ca.jalvabex.customer.business.shoppingcart.CartRestaurantItemLevel0;
import com.ca.jalvabex.customer.business.shoppingcart.adapter.CartExpandableItemAdapter;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.events.ChangeCountryEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.EnterOrderManager;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.TimeZoneUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.PostStringBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartFragment extends BaseFragment {
	private CusToolBar cusToolBar;
	private RecyclerView rvCart;
	private TextView tvDelete;
	/**
	 * Handed to the adapter at construction; refreshCartPage refills this same list in place when
	 * it already holds entries, and the country-change handler empties it.
	 */
	private List<MultiItemEntity> cartDataList = new ArrayList<>();
	/**
	 * These three hold localized display text, and editStatus is compared against them with
	 * TextUtils.equals, so initBtnContent must fill them before any state check runs.
	 */
	private String RIGHT_BTN_EDIT;
	private String RIGHT_BTN_CANCEL;
	private String RIGHT_BTN_COMPLETE;
	/**
	 * Lets onResume skip the first resume, since initData has already loaded the cart by then.
	 */
	private boolean isFirstOpen = true;
	private String editStatus;
	private GridLayoutManager manager;
	private CartExpandableItemAdapter cartAdapter;
	/**
	 * Adapter callbacks: each one changes the cart through CartDto and then calls updateCartData,
	 * so the list always redraws from the database rather than from adapter state.
	 */
	CartExpandableItemAdapter.CartAdapterChangedListener listener = new CartExpandableItemAdapter.CartAdapterChangedListener () {
		@Override
		public void onLevel1Selected (CartGoodsItemLevel1 entity) {
			CartDto.updateGoodsSelected(entity);
			updateCartData();
			// Applied immediately; refreshCartPage recomputes the same state again once the reload
			// finishes.
			setEditDeleteClickable(CartDto.hasSelected());
		}

		@Override
		public void onLevel0Selected (CartRestaurantItemLevel0 entity) {
			CartDto.updateRestaurantsSelected(entity);
			updateCartData();
			setEditDeleteClickable(CartDto.hasSelected());
		}

		@Override
		public void onMinusBtnClick (CartGoodsItemLevel1 entity) {
			CartDto.reduceCartGoodsNumbers(entity.cartGoods);
			updateCartData();
			setEditDeleteClickable(CartDto.hasSelected());
			// A quantity change switches the screen into the complete state: the left button now
			// offers going back, and the right button offers finishing.
			cusToolBar.setLeftText(R.string.cart_title_right_back);
			cusToolBar.setRightText(R.string.cart_title_right_finish);
			setEditStatus(RIGHT_BTN_COMPLETE);
		}

		@Override
		public void onPlusBtnClick (CartGoodsItemLevel1 entity) {
			CartDto.addCartGoodsNumbers(context, entity.cartGoods);
			updateCartData();
			cusToolBar.setLeftText(R.string.cart_title_right_back);
			cusToolBar.setRightText(R.string.cart_title_right_finish);
			setEditStatus(RIGHT_BTN_COMPLETE);
			if (entity.cartGoods != null) {
				// Sends an add-to-cart analytics event only when the item carries its goods
				// record, since the event needs both the restaurant id and the goods id.
				FireBaseUtils.initGrowingIo(FireBaseEventTracker.clickAddToCart(entity.cartGoods.restaurant_id, entity.cartGoods.id,
						"7"));
			}
		}

		@Override
		public void onLevel0Click (int restaurantId) {
			// check whether in service schedule
			if (!TimeZoneUtils.timezone(context, CartDto.getWechatId(restaurantId))) {
				// Outside the schedule, the store page is not opened.
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putInt("KEY_RESTAURANTS_ID", restaurantId);
			StoreDetailsRouter.startStoreDetailsActivity(context, bundle);
		}

		@Override
		public void onLevel2SettlementClick (int restaurantId) {
			String prefer_shipping_type = CartDto.queryPreferShippingType(restaurantId);
			if (TextUtils.isEmpty(prefer_shipping_type)) {
				// Falls back to shipping type "1" when no preferred type is stored for this
				// restaurant.
				prefer_shipping_type = String.valueOf(1);
			}
			EnterOrderManager.INSTANCE.enterOrderConfirm(
					getActivity(), restaurantId, "", prefer_shipping_type, "ENTRANCE_CART", "", null);
		}
	};

	public static ShoppingCartFragment newInstance () {
		ShoppingCartFragment fragment = new ShoppingCartFragment();
		Bundle bundle = new Bundle();
		// An empty bundle still makes getArguments return non-null for this fragment.
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int bindLayoutId () {
		return R.layout.fragment_shopping_cart;
	}

	private void initBtnContent() {
		RIGHT_BTN_EDIT = context.getString(R.string.cart_title_right_edit);
		RIGHT_BTN_CANCEL = context.getString(R.string.cart_title_right_cancel);
		RIGHT_BTN_COMPLETE = context.getString(R.string.cart_title_right_finish);
		// The screen always starts in the edit state, which hides the delete button and keeps the
		// left layout unclickable.
		editStatus = RIGHT_BTN_EDIT;
	}

	@Override
	protected void initView (View bindingView) {
		// Must run first, because the toolbar set-up and the listeners below compare editStatus
		// with these strings.
		initBtnContent();
		cusToolBar = bindingView.findViewById(R.id.tool_bar_cart);
		//toolbar padding
		NotchTools.getFullScreenTools().setStatusBar((Activity) context, cusToolBar, true);
		cusToolBar.setCenterTitle(R.string.title_cart);
		cusToolBar.setLeftImageVisible(false);

		cusToolBar.setRightText(R.string.cart_title_right_edit);
		cusToolBar.setRightTextColor(R.color.color_666666);

		cusToolBar.setTitleLayoutBgStyle(4098);

		cusToolBar.setTitleClickListener(new CusToolBar.ClickListener() {
			@Override
			public void onLeftClickCallback () {
				// edit到edit完成 ，比如在+ - 之后需要修改数据库
				if (CartDto.hasEditNumber() > 0) {
					// Called only when hasEditNumber reports a positive count, that is, after plus
					// or minus presses in this session.
					CartDto.restoreCartGoods("");
				}
				setEditStatus(RIGHT_BTN_EDIT);
				cusToolBar.setRightText(editStatus);
				cusToolBar.setLeftTextVisible(false);
				ShoppingCartFragment.this.updateCartData();
			}

			@Override
			public void onRightClickCallback () {

				// Right-button cycle: edit goes to cancel and reloads in selectable form, cancel
				// goes back to edit, and complete goes to edit and, when logged in, syncs with the
				// server.
				if (cartAdapter != null) {
					cusToolBar.setLeftTextVisible(false);
					if (TextUtils.equals(editStatus, RIGHT_BTN_EDIT)) {
						setEditStatus(RIGHT_BTN_CANCEL);
						updateCartData();
					} else if (TextUtils.equals(editStatus, RIGHT_BTN_CANCEL)) {
						setEditStatus(RIGHT_BTN_EDIT);
						updateCartData();
					} else {//RIGHT_BTN_COMPLETE
						setEditStatus(RIGHT_BTN_EDIT);
						if (CacheManager.isLogin(context)) {
							if (CartDto.hasEditNumber() > 0) {
								// Runs before requestCartAllData, which builds its request body
								// from the database.
								CartDto.deleteEditingRecord();
							}
							requestCartAllData(false);
						} else {
							updateCartData();
						}
					}
				}
			}
		});
		tvDelete = bindingView.findViewById(R.id.tv_delete_cart);
		tvDelete.setOnClickListener(this);
		rvCart = bindingView.findViewById(R.id.rv_cart);
		cartAdapter = new CartExpandableItemAdapter(cartDataList, listener);
		manager = new GridLayoutManager(context, 1);
		// With a span count of 1 and every span size 1, each entry takes a full row.
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize (int i) {
				return 1;
			}
		});
		rvCart.setLayoutManager(manager);
		rvCart.setAdapter(cartAdapter);
	}

	private void setEditDeleteClickable (boolean clickable) {
		tvDelete.setBackgroundResource(clickable ? R.color.color_FA4F45 : R.color.color_666666);
		tvDelete.setClickable(clickable);
		// Visibility follows editStatus, not the argument, so the button stays hidden in the edit
		// state even when items are selected.
		int visibility = TextUtils.equals(editStatus, RIGHT_BTN_EDIT) ? View.GONE : View.VISIBLE;
		tvDelete.setVisibility(visibility);
		// Reports the visibility change to the GrowingIO agent as well.
		VdsAgent.onSetViewVisibility((View) tvDelete, visibility);
	}

	private void setEditStatus(String s) {
		editStatus = s;
		if (TextUtils.equals(editStatus, RIGHT_BTN_EDIT)) {
			// Entering the edit state always clears stored selections, so leaving selection mode
			// never carries old checkboxes into the next session.
			CartDto.clearSelectedRecord();
			// The null checks allow this method to be called before initView has bound the
			// toolbar.
			if (cusToolBar != null) {
				cusToolBar.setLeftLayoutClickable(false);
			}
		} else {
			if (cusToolBar != null) {
				cusToolBar.setLeftLayoutClickable(true);
			}
		}
	}

	@Override
	public void initData (Bundle savedInstanceState, Bundle argument) {
		if (CacheManager.isLogin(context)) {
			// Merge the cart before login with the user's cart after login
			CartDto.mergeInvalidUserIdCartGoods();
			requestCartAllData(true);
		}
		// Always reloads from the local database right away, so the cached cart shows while any
		// request is still pending.
		updateCartData();
	}

	public void updateCartData () {
		// Passes true in every state except edit, so cancel and complete both load the cart in
		// selectable form.
		DbUtils.runDbTaskForExcutors(
				() -> CartDto.getCartGoodsCache(TextUtils.equals(editStatus, RIGHT_BTN_EDIT) ? false : true),
				cartMultiBeanList -> refreshCartPage(cartMultiBeanList)
		);
	}

	private void refreshCartPage (List<MultiItemEntity> cartMultiBeanList) {
		int goodsCount = 0;
		if (null != cartAdapter) {
			// Entries are copied into the list the adapter already owns when it is non-empty.
			// Otherwise setNewData supplies the list. In both cases the groups are then expanded
			// so goods rows appear under their restaurant.
			if (cartMultiBeanList != null && cartMultiBeanList.size() != 0) {
				if (this.cartDataList != null && this.cartDataList.size() != 0) {
					this.cartDataList.clear();
					this.cartDataList.addAll(cartMultiBeanList);
					this.cartAdapter.notifyDataSetChanged();
				} else {
					this.cartAdapter.setNewData(cartMultiBeanList);
				}
				rvCart.setLayoutManager(manager);
				cartAdapter.expandAll();
				// This count is used only as a non-empty test for showing the right button.
				goodsCount = cartMultiBeanList.size();
			} else {
				cartAdapter.setNewData(null);
				// An empty or null result clears the adapter and installs a placeholder view as
				// the empty view.
				PlaceholderViewManager placeholderViewManager = new PlaceholderViewManager(
						context, new PlaceholderBean(3), null);
				cartAdapter.setEmptyView(placeholderViewManager);
				goodsCount = 0;
			}
		}
		cusToolBar.setRightText(editStatus);
		// In the complete state the right button stays visible even if the cart became empty, so
		// the user can still finish.
		if (!TextUtils.equals(editStatus, RIGHT_BTN_COMPLETE)) {
			cusToolBar.setRightLayoutVisible(goodsCount > 0);
		}
		setEditDeleteClickable(CartDto.hasSelected());
	}

	@Override
	public void onNotFastClickCallBack (View v) {
		if (v.getId() == R.id.tv_delete_cart) {
			// After the deletion the screen resets to the edit state, then syncs when logged in or
			// just reloads.
			CartDto.deleteSelectedCart();
			setEditStatus(RIGHT_BTN_EDIT);
			cusToolBar.setLeftTextVisible(false);
			if (CacheManager.isLogin(context)) {
				if (CartDto.hasEditNumber() > 0) {
					CartDto.deleteEditingRecord();
				}
				requestCartAllData(false);
			} else {
				updateCartData();
			}
		}
	}

	private void requestCartAllData (final boolean isInit) {
		if (!CacheManager.isLogin(context)) {
			return;
		}
		// the loading dialog is only shown for requests not made during initialization
		if (getActivity() != null && !isInit) {
			DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(getActivity()));
		}
		// Captured before the request, so the parse step uses the country that was active when the
		// request was sent.
		String countryCode = FTApplication.getConfig().getCountryCode();
		String path = "carts/";
		// The request body is the whole cart serialized from the database.
		String json = CartDto.convertCartDataToJsonByDatabase();
		String url = FTApplication.getApp().getBaseUrl() + path;
		PostStringBuilder request = (PostStringBuilder) OkHttpUtils.postString().mediaType(MediaType.parse("application/json;charset=utf-8")).content(json).url(url);
		request.headers(RequestUtils.assembleRequestHeaders()).build().execute(new BodyAndHeadersCallback() {
			@Override
			public void onFailed (Exception e, int errCode, String errMsg) {
				LogUtils.d(TAG, e.getMessage());
				CusToast.showToast(errMsg);
				if (!isInit) {
					DialogManager.getInstance().dismissProgressDialog();
				}
				// On failure the local cart is still redrawn, so the screen never stays on stale
				// adapter data.
				ShoppingCartFragment.this.updateCartData();
			}

			@Override
			public void onSuccess (String body, Headers headers, int id) {
				LogUtils.d(TAG, "请求\"同步购物车\"接口  " + body);
				if (!isInit) {
					DialogManager.getInstance().dismissProgressDialog();
				}
				//耗时操作，放入子线程处理
				new Thread(new Runnable() {
					@Override
					public void run () {
						// Synchronizing the response into the database runs on a new thread, off
						// the callback's thread.
						parseCartGoodsData(body, countryCode);
					}
				}).start();

			}
		});
	}

	private void parseCartGoodsData (String json, String countryCode) {
		if (TextUtils.isEmpty(json)) {
			// An empty body leaves the database untouched, and no reload is triggered.
			return;
		}
		CartDto.synchronizeCartGoodsCache(json, countryCode, "");
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run () {
				ShoppingCartFragment.this.updateCartData();
			}
		});
	}

	@Override
	protected boolean isRegisterEventBus () {
		return true;
	}

	@Override
	public void onResume () {
		super.onResume();
		if (isFirstOpen) {
			isFirstOpen = false;
		} else {
			// Each later resume resets to the edit state, clearing selections, and reloads, which
			// picks up cart changes made on other screens.
			setEditStatus(RIGHT_BTN_EDIT);
			updateCartData();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCountryCodeChangedEvent (ChangeCountryEvent event) {
		// Empties the list first, so the previous country's goods disappear before initData
		// merges, syncs and reloads.
		cartDataList.clear();
		cartAdapter.setNewData(cartDataList);
		initData(null, null);
	}
}
