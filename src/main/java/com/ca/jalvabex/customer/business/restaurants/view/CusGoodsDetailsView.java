/*
 * A goods detail screen for one restaurant item, built as a LinearLayout that shows an image
 * pager, name, stock, purchase rules, prices, unit, an attribute button or a plus/minus counter, a
 * booking date and an HTML description. The constructor stores the restaurant, the listener and
 * the tag, registers on EventBus and inflates the layout. updateGoodsDetails then fills every
 * widget from a GoodsDetailsBean. Counter changes are posted as BySelfForShoppingCartEvent, and
 * the view also subscribes to that event to keep its own counter in step with the cart. EventBus
 * registration happens in the constructor and is undone only by unregisterEventBus.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.StringPagerAdapter;
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils;
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreDetailsEventTracker;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.business.restaurants.model.AttrsEvent;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.events.BySelfForShoppingCartEvent;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.manager.TimeCorrectManager;
import com.ca.jalvabex.customer.utils.BigDecimalUtils;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.library.kit.flexible.FlexibleLayout;
import com.library.kit.flexible.listener.OnReadyPullListener;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情自定义View.
 */
@SuppressLint({"ViewConstructor"})
public class CusGoodsDetailsView extends LinearLayout implements View.OnClickListener {
    // Doubles as the event flag of AttrsEvent, so startAddCartAnimation reacts only to events
    // created with this class's simple name.
    protected final String TAG = getClass().getSimpleName();
    private Context context;
    // Set once in the constructor and used for the discount checks, the counter rules and as the
    // payload of the cart events this view posts.
    private RestaurantsBean restaurantsBean;
    // Stays null until updateGoodsDetails runs, which is why updateCartGoodsInfo checks it before
    // touching the counter.
    private GoodsDetailsBean goodsDetailsBean;

    private ViewPager viewPager;
    private TextView tvImagePage;

    private TextView tvGoodsName;
    private TextView tvGoodsStock;
    private TextView tvGoodsRules;
    private TextView tvGoodsPrice;
    private TextView tvGoodsUnit;
    private TextView tvGoodsDashPrice;
    private TextView tvGoodsAttrBtn;
    private CusPlusMinusView cusPlusMinusView;
    private LinearLayout llGoodsBookingLayout;
    private View vGoodsBookingDivider;
    private TextView tvGoodsExpectSendTime;

    private LinearLayout llGoodsDetailsDescLayout;
    private WebView webView;

    // Holds the main photo first, followed by any detail photos, and its size drives the page
    // label.
    private List<String> detailPhotos;
    private RelativeLayout rlAddBtnDetails;

    private GoodsDetailsViewListener listener;

    /**
     * 点击add按钮区分
     * */
    private String type = "0";
    // Compared with "1" in the plus handler, but only when the goods' sourceType is null.
    private String tag;

    // The context is cast to Activity during inflation and to RestaurantsActivity for the
    // add-to-cart animation, so any other context fails with a ClassCastException.
    public CusGoodsDetailsView(Context context,RestaurantsBean restaurantsBean,GoodsDetailsViewListener listener, String tag) {
        super(context);
        this.context = context;
        this.restaurantsBean = restaurantsBean;
        this.listener = listener;
        this.tag = tag;
        // Registration comes before inflation, so from construction until unregisterEventBus this
        // instance receives both cart and AttrsEvent events.
        registerEventBus();
        initView();
        LogUtils.d(TAG,"CusGoodsDetailsView");
    }

    private void initView() {
        // attachToRoot is true, so the returned view is this layout, and every later lookup
        // searches its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cus_goods_details, this,true);
        RelativeLayout llBigImageLayout = view.findViewById(R.id.rl_big_image_layout_details);
        ViewGroup.LayoutParams layoutParams = llBigImageLayout.getLayoutParams();
        // Fixes the header height before any image is loaded, so the pager keeps the same size
        // whatever the photos are.
        layoutParams.height = Utils.calculateHeightAccordingScale(375, 330, 0);
        llBigImageLayout.setLayoutParams(layoutParams);

        view.findViewById(R.id.iv_back_details).setOnClickListener(this);
        view.findViewById(R.id.iv_share_details).setOnClickListener(this);
        NotchTools.getFullScreenTools().setStatusBar((Activity) context, view.findViewById(R.id.iv_back_details), true);
        NotchTools.getFullScreenTools().setStatusBar((Activity) context, view.findViewById(R.id.iv_share_details), true);

        viewPager = view.findViewById(R.id.vp_big_image_details);

        tvImagePage = view.findViewById(R.id.tv_image_page_details);

        tvGoodsName = view.findViewById(R.id.tv_goods_name_details);
        tvGoodsStock = view.findViewById(R.id.tv_goods_stock_details);
        tvGoodsRules = view.findViewById(R.id.tv_goods_rules_details);
        tvGoodsPrice = view.findViewById(R.id.tv_goods_price_details);
        tvGoodsUnit = view.findViewById(R.id.tv_goods_unit_details);
        tvGoodsDashPrice = view.findViewById(R.id.tv_goods_dash_price_details);
        tvGoodsAttrBtn = view.findViewById(R.id.tv_goods_attr_btn_details);
        cusPlusMinusView = view.findViewById(R.id.cus_plus_minus_view);
        llGoodsBookingLayout = view.findViewById(R.id.ll_goods_booking_layout_details);
        vGoodsBookingDivider = view.findViewById(R.id.v_goods_booking_divider_details);
        tvGoodsExpectSendTime = view.findViewById(R.id.tv_goods_expect_send_time_details);

        rlAddBtnDetails = view.findViewById(R.id.rl_add_btn_details);

        llGoodsDetailsDescLayout = view.findViewById(R.id.ll_goods_details_desc_layout);
        webView = view.findViewById(R.id.web_view);

        initmFlexibleLayout(view);

        // A restaurant whose shared delivery has ended or sold out gets its add-button area hidden
        // straight away, before any goods data arrives.
        if(RestaurantManager.getInstance().isSharedDeliveryEndedOrSoldOut(this.restaurantsBean)){
            sharedDeliveryRefreshView();
        }
    }

    /**
     *下拉查看大图
     */
    private void initmFlexibleLayout(View view){
        // The image pager is the stretchable header, and pulling only starts once the ScrollView
        // is at its very top.
        final FlexibleLayout mFlexibleLayout =  view.findViewById(R.id.ffl_goods_details);
        final ScrollView mScrollView = view.findViewById(R.id.sv_goods_details);
        mFlexibleLayout.setHeader(view.findViewById(R.id.vp_big_image_details))
               .setReadyListener(new OnReadyPullListener() {
                   @Override
                   public boolean isReady() {
                       // With scrollY above zero a pull-down scrolls the content back instead of
                       // stretching the image.
                       return mScrollView.getScrollY() == 0;
                   }
               });
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void updateGoodsDetails(GoodsDetailsBean goodsDetails) {
        // Fills every widget from the bean. The bean stays referenced, and the counter callbacks
        // and the cart subscriber change its numbers field in place.
        this.goodsDetailsBean = goodsDetails;

        detailPhotos = new ArrayList<>();
        // The main photo always takes page 1. With no detail photos the list has one entry, and
        // the page indicator is hidden.
        detailPhotos.add(this.goodsDetailsBean.photo);
        if (this.goodsDetailsBean.detail_photos != null && this.goodsDetailsBean.detail_photos.size() > 0) {
            detailPhotos.addAll(this.goodsDetailsBean.detail_photos);
        }
        if (detailPhotos != null && detailPhotos.size() > 1) {
            tvImagePage.setVisibility(View.VISIBLE);
            // For example, one main photo plus two detail photos gives the label "1/3".
            String page = "1" + "/" + detailPhotos.size();
            tvImagePage.setText(page);
        } else {
            tvImagePage.setVisibility(View.GONE);
        }
        final StringPagerAdapter pagerAdapter = new StringPagerAdapter(context, detailPhotos, "TYPE_GOODS");
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // 更新页码
                String page = (i + 1) + "/" + detailPhotos.size();
                tvImagePage.setText(page);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // 商品名
        tvGoodsName.setText(this.goodsDetailsBean.name);
        // 商品库存 is_stock库存是否开启1=开启,0=关闭
        if (this.goodsDetailsBean.is_stock != 0) {
            // With stock tracking on, a stock of zero or less shows the sold-out text. The same
            // condition further down also turns the buttons into a sold-out label.
            if (this.goodsDetailsBean.stock <= 0) {
                tvGoodsStock.setText(string(R.string.goods_soldOut));
            } else {
                tvGoodsStock.setText(String.format(string(R.string.goods_stock), this.goodsDetailsBean.stock));
            }
        } else {
            tvGoodsStock.setVisibility(View.GONE);
        }
        // 限购规则
        StringBuffer buffer = new StringBuffer();
        // Builds the rule text: the per-order limit first, then the minimum order quantity, joined
        // by " / " only when both are present. A limited of 3 and a min of 2 give both parts. A
        // min of 1 or less is never shown.
        if (this.goodsDetailsBean.limited != 0) {
            if (!TextUtils.isEmpty(buffer)) {
                buffer.append(" / ");
            }
            buffer.append(String.format(string(R.string.goods_eachOrderLimitUpper), this.goodsDetailsBean.limited));
        }
        //最小起配的数量，即起订量
        if (this.goodsDetailsBean.min > 1) {
            if (!TextUtils.isEmpty(buffer)) {
                buffer.append(" / ");
            }
            buffer.append(String.format(string(R.string.goods_startSend), this.goodsDetailsBean.min));
        }

        if (TextUtils.isEmpty(buffer)) {
            tvGoodsRules.setVisibility(View.GONE);
        } else {
            tvGoodsRules.setText(buffer);
        }

        // 价格 + 删除线价格 dash_price删除价，为原价
        RestaurantManager restaurantManager = RestaurantManager.getInstance();
        // Chooses one of three price layouts. Under a menu discount, the original price is struck
        // through and the discounted price is shown. Otherwise a non-empty dash_price is shown
        // struck through, unless a self-pickup discount applies, in which case only the price
        // appears. Without a dash_price, the strike text comes from getGoodOutdatedPrice.
        if(restaurantManager.isMenuDiscount(restaurantsBean,restaurantsBean.preferShippingType)){
            tvGoodsDashPrice.setText(FTApplication.getConfig().getPriceUnit() + (TextUtils.isEmpty(goodsDetailsBean.price) ? "0" : Utils.roundScale2ToString(goodsDetailsBean.price)));
            tvGoodsDashPrice.getPaint().setFlags(tvGoodsDashPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The discounted price is computed from the price text and the restaurant's
            // disc_off_rules.off. An empty price shows "0" rather than being computed.
            tvGoodsPrice.setText(FTApplication.getConfig().getPriceUnit() + (TextUtils.isEmpty(goodsDetailsBean.price) ? "0" : Utils.roundScale2ToString(RestaurantGoodsManager.getInstance().getDiscountedPrice(String.valueOf(goodsDetailsBean.price), restaurantsBean.disc_off_rules.off))));
        } else {
            if (goodsDetailsBean.dash_price != null && !goodsDetailsBean.dash_price.isEmpty()) {
                if(restaurantManager.isSelfDiscount(restaurantsBean, restaurantsBean.preferShippingType)){
                    tvGoodsPrice.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(goodsDetailsBean.price));
                    tvGoodsDashPrice.setVisibility(View.GONE);
                } else {
                    tvGoodsPrice.setText(FTApplication.getConfig().getPriceUnit() + (TextUtils.isEmpty(goodsDetailsBean.price) ? "0" : Utils.roundScale2ToString(goodsDetailsBean.price)));
                    tvGoodsDashPrice.setVisibility(View.VISIBLE);
                    //删除价重新格式化
                    String dashPrice = BigDecimalUtils.round(goodsDetailsBean.dash_price, 2);
                    tvGoodsDashPrice.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(dashPrice));
                    tvGoodsDashPrice.getPaint().setFlags(tvGoodsDashPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                // An empty result from getGoodOutdatedPrice hides the struck-through price. Any
                // other result is shown as it is, with the strike-through flag.
                String returnDesc = RestaurantGoodsManager.getInstance().getGoodOutdatedPrice(restaurantsBean, goodsDetailsBean.price, goodsDetailsBean.dash_price);
                if (TextUtils.isEmpty(returnDesc)) {
                    tvGoodsDashPrice.setVisibility(View.GONE);
                } else {
                    tvGoodsDashPrice.setVisibility(View.VISIBLE);
                    tvGoodsDashPrice.setText(returnDesc);
                    tvGoodsDashPrice.getPaint().setFlags(tvGoodsDashPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                tvGoodsPrice.setText(FTApplication.getConfig().getPriceUnit() + (TextUtils.isEmpty(goodsDetailsBean.price) ? "0" : Utils.roundScale2ToString(goodsDetailsBean.price)));
            }
        }

        if (TextUtils.isEmpty(goodsDetailsBean.unit)) {
            tvGoodsUnit.setVisibility(View.GONE);
        } else {
            tvGoodsUnit.setVisibility(View.VISIBLE);
            // A unit such as "kg" is shown as "/kg" next to the price.
            tvGoodsUnit.setText("/" + goodsDetailsBean.unit);
        }
        // 属性按钮
        tvGoodsAttrBtn.setVisibility(goodsDetailsBean.has_attr != 0 ? View.VISIBLE : View.GONE);
        if (tvGoodsAttrBtn.getVisibility() == View.VISIBLE) {
            tvGoodsAttrBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The AttrsEvent carries TAG and the button's window position, so an
                    // AttrsEvent later posted on EventBus with this flag can start the fly-to-cart
                    // animation from that spot.
                    AttrsEvent attrsEvent = new AttrsEvent(TAG, calculateStartAnimLocation());
                    listener.onSelectAttrsBtnClickCallback(goodsDetailsBean,attrsEvent);
                    if(restaurantsBean != null && goodsDetailsBean !=null){
                        FireBaseUtils.initGrowingIo(FireBaseEventTracker.clickAddToCart(restaurantsBean.id,goodsDetailsBean.id,"0"));
                    }
                }
            });
        }
        // 选购数量
        cusPlusMinusView.setRestaurantsBean(restaurantsBean);
        cusPlusMinusView.setRules(goodsDetailsBean);
        //设置选购的数量
        cusPlusMinusView.setCount(goodsDetailsBean.numbers);
        cusPlusMinusView.setVisibility((goodsDetailsBean.has_attr == 0 ? View.VISIBLE : View.GONE));
        if (cusPlusMinusView.getVisibility() == View.VISIBLE) {
            cusPlusMinusView.setOnCountChangedListener(new CusPlusMinusView.CountChangedListener() {
                @Override
                public void onPlusBtnClick(int count,int[] startLocation) {
                    // The bean is updated before it is converted to CartGoods, so the posted event
                    // carries the new count.
                    goodsDetailsBean.numbers = count;
                    cusPlusMinusView.setCount(count);
                    ((RestaurantsActivity) context).setAnim(startLocation);
                    // 通知有数量变化
                    CartGoods cartGoods = CartDto.convertGoodsDetailsBeanToCartGoods(goodsDetailsBean);
                    // The event also comes back to this view's own updateCartGoodsInfo. Its id
                    // matches, so the same count is simply written again.
                    EventBus.getDefault().post(new BySelfForShoppingCartEvent(restaurantsBean, cartGoods));
                    // When sourceType is null, a goods add-click event is sent. Otherwise a cart
                    // add-click event is sent with type and the restaurant and goods ids as
                    // strings.
                    if (goodsDetails.sourceType == null) {
                        if (tag.equals("1")) {
                            StoreDetailsEventTracker.Companion.getInstance().sendGoodAddClickEvent(StoreDetailsEventTracker.Events.REC_GOODS_ADD_CLICK.getMark(), goodsDetailsBean, "0");
                        } else {
                            StoreDetailsEventTracker.Companion.getInstance().sendGoodAddClickEvent(StoreDetailsEventTracker.Events.REC_GOODS_ADD_CLICK.getMark(), goodsDetailsBean, "0");
                        }
                    }else{
                        StoreDetailsEventTracker.Companion.getInstance().sendCartGoodAddClickEvent(StoreDetailsEventTracker.Events.REC_GOODS_ADD_CLICK.getMark(), type, String.valueOf(goodsDetailsBean.restaurant_id), String.valueOf(goodsDetailsBean.id));
                    }
                    if(restaurantsBean != null && goodsDetailsBean !=null){
                        FireBaseUtils.initGrowingIo(FireBaseEventTracker.clickAddToCart(restaurantsBean.id,goodsDetailsBean.id,"0"));
                    }
                }

                @Override
                public void onMinusBtnClick(int count) {
                    // Decreasing updates the bean and posts the cart event the same way but plays
                    // no animation and sends no tracking.
                    goodsDetailsBean.numbers = count;
                    cusPlusMinusView.setCount(count);

                    CartGoods cartGoods = CartDto.convertGoodsDetailsBeanToCartGoods(goodsDetailsBean);
                    EventBus.getDefault().post(new BySelfForShoppingCartEvent(restaurantsBean, cartGoods));
                }
            });
        }

        // 售完(is_stock库存是否开启1=开启,0=关闭 同时库存(stock) <= 0 显示售完)
        if (this.goodsDetailsBean.is_stock != 0 && this.goodsDetailsBean.stock <= 0) {
            tvGoodsAttrBtn.setVisibility(View.VISIBLE);
            tvGoodsAttrBtn.setText(context.getResources().getString(R.string.goods_soldOut));
            tvGoodsAttrBtn.setBackgroundResource(R.drawable.bg_grey_angle_12);
            tvGoodsAttrBtn.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            tvGoodsAttrBtn.setFocusable(false);
            // Dropping the listener matters because the attribute-button click listener may
            // already be attached just above.
            tvGoodsAttrBtn.setOnClickListener(null);
            tvGoodsAttrBtn.setClickable(false);
            cusPlusMinusView.setVisibility(View.GONE);
        }

        /*
         * 商品时间, is_appoint 是否是预约商品 1=预约,0=即时
         */
        if (this.goodsDetailsBean.is_appoint != 0) {
            llGoodsBookingLayout.setVisibility(View.VISIBLE);
            vGoodsBookingDivider.setVisibility(View.VISIBLE);
            //计算出来的天数, 不能是过去的时间
            long days = DateUtils.getDaysByTwoTimestamp((DateUtils.convertIsoTimeToTimeStamp(goodsDetailsBean.arrived_at) / 1000), Long.parseLong(TimeCorrectManager.getCorrectedTime()));
            if (days <= 0) {
                llGoodsBookingLayout.setVisibility(View.GONE);
            } else {
                // The day count is cast to int for the format string.
                String day = String.format(string(R.string.goods_detailsIsDueTo), (int) days);
                tvGoodsExpectSendTime.setText(day);
            }
        } else {
            llGoodsBookingLayout.setVisibility(View.GONE);
            vGoodsBookingDivider.setVisibility(View.GONE);
        }

        // 描述为空该模块也就不显示了
        String desc = goodsDetailsBean.desc;
        // Setup starts only for a non-empty description. JavaScript must be on for the
        // image-resizing script injected in onPageFinished to run.
        if (!TextUtils.isEmpty(desc)) {
            llGoodsDetailsDescLayout.setVisibility(View.VISIBLE);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);
            // 显示缩放控件
            webView.getSettings().setDisplayZoomControls(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.setWebViewClient(new MyWebViewClient());
            webView.getSettings().setBuiltInZoomControls(false);
            // The description is loaded as inline HTML with a null base URL instead of being
            // fetched.
            webView.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);
        }
    }

    // Hides the whole add-button container, which takes both the attribute button and the counter
    // out of reach.
    public void sharedDeliveryRefreshView(){
        rlAddBtnDetails.setVisibility(GONE);
    }

    /**
     * 此方法用于解决 web view 加载普通的html文本中有图片时,图片可能会比屏幕宽度宽的问题
     */
    private void imgReset() {
        // Injects a javascript: URL that caps every img at 100% of the page width with auto
        // height, so wide images in the description fit the screen.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];   " +
                "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }


    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The resize runs after each page load, because the img elements exist only once the
            // HTML has been parsed.
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links open inside this same WebView, and returning true marks the URL as already
            // handled.
            view.loadUrl(url);
            return true;
        }
    }


    private String string(int id) {
        return context.getString(id);
    }


    /**
     * 计算动画开始位置
     */
    private int[] calculateStartAnimLocation(){
        // Starts from the attribute button's window position. The y value moves down by half of
        // the button height minus 12dp in pixels. For example, a height of 84px with dip2px
        // returning 36 adds 24.
        int[] location = new int[2];
        tvGoodsAttrBtn.getLocationInWindow(location);
        location[1] += (tvGoodsAttrBtn.getHeight() - Utils.dip2px(context, 12)) / 2;
        return location;
    }

    @Override
    public void onClick(View v) {
        // The back icon closes the view through the listener. The share icon passes the current
        // bean, which is whatever updateGoodsDetails last stored.
        if (v.getId() == R.id.iv_back_details) {
            listener.onCloseClick();
        }else if (v.getId() == R.id.iv_share_details){
            listener.share(goodsDetailsBean);
        }
    }


    // The host implements this to close the view, open attribute selection with the starting
    // animation point, and share a goods item.
    public interface GoodsDetailsViewListener {
        void onCloseClick();
        void onSelectAttrsBtnClickCallback(GoodsDetailsBean goodsDetailsBean, AttrsEvent attrsEvent);
        void share(GoodsDetailsBean goodsDetailsBean);
    }


    /**
     * 购物车购物修改，更新数量*
     * A negative quantity clears the whole cart; any other quantity belongs only to the goods
     * with the event's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartGoodsInfo(BySelfForShoppingCartEvent event){
        // Ignores the event when the counter is hidden or no goods are loaded. A non-negative
        // count for a different goods id is also ignored. A negative count passes even when the id
        // differs.
        if(cusPlusMinusView.getVisibility() !=View.VISIBLE || goodsDetailsBean == null
                || (event.cartGoods.numbers >= 0 && event.cartGoods.id != goodsDetailsBean.id)){
            return;
        } else {
            // A count of zero, or a negative count from any goods, resets this counter and the
            // bean to 0.
            if(event.cartGoods.numbers<=0){
                cusPlusMinusView.setCount(0);
                goodsDetailsBean.numbers = 0;
                return ;
            }
            // Otherwise the counter and the bean take the cart's count, keeping the detail page in
            // step with changes made elsewhere.
            cusPlusMinusView.setCount(event.cartGoods.numbers);
            goodsDetailsBean.numbers = event.cartGoods.numbers;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startAddCartAnimation(AttrsEvent attrsEvent){
        // Only events whose flag equals this class's TAG play the animation, after a 350 ms delay.
        if(TextUtils.equals(TAG, attrsEvent.getEventFlag())){
            // Subscribers run on the main thread, so this Handler is created on the main looper
            // and the delayed animation runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((RestaurantsActivity) context).setAnim(attrsEvent.getStartLocation());
                }
            },350);
        }
    }

    public void registerEventBus() {
        // Called by the constructor, so calling it again on the same instance would register it
        // twice with EventBus.
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus(){
        // Undoes the constructor's registration so that EventBus stops delivering cart and
        // attribute events to this view.
        EventBus.getDefault().unregister(this);
    }
}
