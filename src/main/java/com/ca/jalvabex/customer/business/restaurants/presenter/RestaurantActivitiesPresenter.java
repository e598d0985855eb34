/*
 * Builds a restaurant category's activity page from a server template.
 * requestRestaurantActivityData fetches the modular page, and each block of the first template is
 * dispatched by its type string into a banner, separator, heading or goods view. These views are
 * appended to the attached view in block order. Goods blocks are added at once and filled later,
 * as one request per cell id returns, through viewMap, singleAdapterMap and goodsListMap, all
 * keyed by the block's viewNumber. A "Goods" block pulls the category's full list page by page
 * into goodsDetailsBeanList, and updateCartGoodsInfo writes cart quantities back into those lists
 * and refreshes their adapters.
 */
package com.ca.jalvabex.customer.business.restaurants.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AllGoodsForRestaurant;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.GoodsShowForRestaurant;
import com.ca.jalvabex.customer.bean.RestaurantListTemplate.BannerBean;
import com.ca.jalvabex.customer.bean.RestaurantListTemplate.RestaurantTemplateBean;
import com.ca.jalvabex.customer.bean.RestaurantListTemplate.TemplateTitleBean;
import com.ca.jalvabex.customer.business.restaurants.ListFromType;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.business.restaurants.adapter.GoodsDoubleItemAdapter;
import com.ca.jalvabex.customer.business.restaurants.adapter.GoodsSingleAdapter;
import com.ca.jalvabex.customer.business.restaurants.iview.IRestaurantActivitiesView;
import com.ca.jalvabex.customer.business.restaurants.model.RestaurantsActivitiesModel;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.manager.EnglishManager;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.chad.library.adapter.base.divider.RecycleViewDivider;
import com.google.gson.Gson;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

/**
 * The context given to this presenter must be a RestaurantsActivity, because the goods adapters
 * and every goods click listener cast it to reach goodsAdapterClickListener and
 * addOrRemoveGoodsDetailsView; any other context throws ClassCastException when a goods block is
 * built or clicked.
 */
public class RestaurantActivitiesPresenter<V extends IRestaurantActivitiesView> extends BasePresenter<V> {

    /**
     * Root view of each goods block, keyed by the viewNumber given in getGoodsData;
     * initViewForGoods looks the block up here when one of its cell responses arrives.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, View> viewMap = new HashMap<>();
    /**
     * Holds adapters for ShowcaseWithMultipleCells blocks only, under the same key as viewMap, so
     * initSmallPicGoodsView and updateCartGoodsInfo can refresh the list that belongs to a given
     * block.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, GoodsSingleAdapter> singleAdapterMap = new HashMap<>();
    /**
     * Backing lists of those adapters; each starts with one placeholder per cell, so its size
     * equals the block's cell count and positions match cell positions.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, List<GoodsDetailsBean>> goodsListMap = new HashMap<>();
    /**
     * Next block number. It is read before getGoodsData increments it, so the maps written in the
     * ShowcaseWithMultipleCells branch share the key the block gets there; only blocks whose goods
     * JSON parses to a non-null object advance it.
     */
    private int viewNumber = 0;
    private Context context;
    /**
     * Paging info parsed from the last all-goods response headers; while null or empty,
     * requestAllGoodsData builds the first-page URL itself.
     */
    private Map<String, String> pageInfoMap;
    /**
     * A Goods block creates either goodsSingleAdapter or goodsDoubleItemAdapter, chosen by
     * withLargePhoto, and both are bound to goodsDetailsBeanList.
     */
    private GoodsSingleAdapter goodsSingleAdapter;
    private List<BGABanner> bannerList = new ArrayList<>();
    /**
     * Backing list of the all-goods adapter; each fetched page is filtered and appended, so pages
     * accumulate in arrival order.
     */
    private List<GoodsDetailsBean> goodsDetailsBeanList = new ArrayList<>();
    private GoodsDoubleItemAdapter goodsDoubleItemAdapter;

    public RestaurantActivitiesPresenter(Context context, RestaurantsActivitiesModel model) {
        super(context);
        // Kept for inflating every block view and for the RestaurantsActivity casts in adapters
        // and click handlers.
        this.context = context;
    }

    /**
     * 解析对应的模版数据
     */
    @SuppressLint("WrongConstant")
    private void dispatchDataTemplate(String dataJson) {
        // Blocks that arrive after the view is detached are dropped; nothing is queued for later.
        if (getView() == null) {
            return;
        }
        Gson gson = new Gson();
        // The block's type string picks the branch; an unknown type falls to default, adds no view
        // and leaves viewNumber unchanged.
        String type = JsonParseUtils.getValueByKeyFromJson(dataJson, "type");
        switch (type) {
            //添加Banner。大图、中图、小图
            case "BannerLarge":
                // The three banner sizes are parsed and built the same way; the displayed height
                // comes from the loaded image's aspect ratio in initBanner, not from the size
                // name.
                BannerBean bannerBeanLarge = gson.fromJson(dataJson, BannerBean.class);
                View bannerViewLarge = initBanner(bannerBeanLarge);
                getView().addView(bannerViewLarge);
                break;
            case "BannerMedium":
                BannerBean bannerBeanMedium = gson.fromJson(dataJson, BannerBean.class);
                View bannerViewMedium = initBanner(bannerBeanMedium);
                getView().addView(bannerViewMedium);
                break;
            case "BannerSmall":
                BannerBean bannerBeanSmall = gson.fromJson(dataJson, BannerBean.class);
                View bannerViewSmall = initBanner(bannerBeanSmall);
                getView().addView(bannerViewSmall);
                break;

            //添加分隔区域.白色5.白色10.灰色5.灰色10
            case "SeparatorBarWhite":
                // Separators carry no data; only the colour resource and a height in dp (5 or 10)
                // differ between the four types.
                View whiteView5 = initSeparatorView(R.color.color_FFFFFF, 5);
                getView().addView(whiteView5);
                break;
            case "SeparatorBarWhiteLarge":
                View whiteView10 = initSeparatorView(R.color.color_FFFFFF, 10);
                getView().addView(whiteView10);
                break;
            case "SeparatorBarGrey":
                View greyView5 = initSeparatorView(R.color.color_F4F4F4, 5);
                getView().addView(greyView5);
                break;
            case "SeparatorBarGreyLarge":
                View greyView10 = initSeparatorView(R.color.color_F4F4F4, 10);
                getView().addView(greyView10);
                break;

            //添加标题横幅
            case "Heading":
                // A heading is built synchronously from the block itself, with no network request.
                TemplateTitleBean templateTitleBean = gson.fromJson(dataJson, TemplateTitleBean.class);
                View titleView = initTitleView(templateTitleBean);
                getView().addView(titleView);
                break;

            //展示单个商品。（Showcase 大图）
            case "Showcase":
                // Showcase layouts are inflated empty and added to the page at once by
                // getGoodsData, then filled as each cell's goods response returns, so a block
                // keeps its place in block order whatever order the responses come back in.
                View showOneView = View.inflate(context, R.layout.layout_show_one_good_activities, null);
                getGoodsData(gson, dataJson, showOneView, "Showcase");
                break;
            //展示两个商品（ShowcaseWithDoubleCells）
            case "ShowcaseWithDoubleCells":
                View showTwoView = View.inflate(context, R.layout.layout_show_two_good_activities, null);
                getGoodsData(gson, dataJson, showTwoView, "ShowcaseWithDoubleCells");
                break;
            //展示三个商品
            case "ShowcaseWithTripleCells":
                View showThreeView = View.inflate(context, R.layout.layout_show_three_good_activities, null);
                getGoodsData(gson, dataJson, showThreeView, "ShowcaseWithTripleCells");
                break;

            //展示多个商品（小图列表）
            case "ShowcaseWithMultipleCells":
                // Unlike the other showcase types, the small-picture list sets up its adapter here
                // before any goods request, so the rows exist as placeholders and are replaced one
                // by one.
                View goodsRecyclerView = View.inflate(context, R.layout.layout_restaurant_recycler_vertical, null);
                GoodsShowForRestaurant goodsShow = gson.fromJson(dataJson, GoodsShowForRestaurant.class);
                // A null parse leaves the method without adding a view or advancing viewNumber.
                if (goodsShow == null) {
                    return;
                }
                RecyclerView recyclerView = (RecyclerView) goodsRecyclerView.findViewById(R.id.rv_restaurants);
                List<GoodsDetailsBean> setGoodsList = new ArrayList<>();
                //先放入占位商品，单个商品数据返回后再替换
                for (int setGoodsId : goodsShow.value.cells) {
                    setGoodsList.add(new GoodsDetailsBean());
                }
                GoodsSingleAdapter setGoodsAdapter = new GoodsSingleAdapter(context, null, true,
                        setGoodsList, ((RestaurantsActivity) context).goodsAdapterClickListener);
                setGoodsAdapter.setListType(ListFromType.TMP_LIST.getType());
                setGoodsAdapter.openLoadAnimation(1);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                // Stored under the current viewNumber before getGoodsData increments it, so both
                // maps and viewMap use one key for this block.
                singleAdapterMap.put(viewNumber, setGoodsAdapter);
                goodsListMap.put(viewNumber, setGoodsList);
                recyclerView.setAdapter(setGoodsAdapter);
                // getGoodsData parses the same JSON again to stamp the block number and send one
                // request per cell.
                getGoodsData(gson, dataJson, goodsRecyclerView, "ShowcaseWithMultipleCells");
                break;

            //展示（左右滑动）
            case "ShowcaseWithMultipleCellsScroll":
                View horizontalView = View.inflate(context, R.layout.layout_show_scroll_horizontal_good_activities, null);
                getGoodsData(gson, dataJson, horizontalView, "ShowcaseWithMultipleCellsScroll");
                break;
            //展示餐厅全部商品
            case "Goods":
                View allGoodView = View.inflate(context, R.layout.layout_show_all_goods_activities, null);
                TextView tvRecentlyClose = (TextView) allGoodView.findViewById(R.id.tv_title_all_goods);
                AllGoodsForRestaurant allGoods = gson.fromJson(dataJson, AllGoodsForRestaurant.class);
                RecyclerView rvAllGoods = (RecyclerView) allGoodView.findViewById(R.id.rv_all_goods_activities);
                // A null parse returns before the view is added or any request is sent.
                if (allGoods == null) {
                    return;
                }
                // withLargePhoto chooses a two-column grid with 7.5dp side margins and a white
                // 15dp divider; otherwise a vertical single-row list with the TMP_LIST type.
                // Nested scrolling is turned off in both layouts.
                if (allGoods.value.withLargePhoto) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(rvAllGoods.getLayoutParams());
                    layoutParams.setMargins(Utils.dip2px(context, 7.5f), 0, Utils.dip2px(context, 7.5f), 0);
                    rvAllGoods.setLayoutParams(layoutParams);
                    rvAllGoods.addItemDecoration(new RecycleViewDivider(context,
                            LinearLayoutManager.VERTICAL, Utils.dip2px(context, 15),
                            context.getResources().getColor(R.color.color_FFFFFF)));
                    rvAllGoods.setLayoutManager(gridLayoutManager);
                    rvAllGoods.setNestedScrollingEnabled(false);
                    // Both adapter choices bind the shared goodsDetailsBeanList, which
                    // initSingleGood and initDoubleGood later append to.
                    goodsDoubleItemAdapter = new GoodsDoubleItemAdapter(context, null, true, goodsDetailsBeanList,
                            ((RestaurantsActivity) context).goodsAdapterClickListener);
                    goodsDoubleItemAdapter.openLoadAnimation(1);
                    rvAllGoods.setAdapter(goodsDoubleItemAdapter);
                } else {
                    rvAllGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    rvAllGoods.setNestedScrollingEnabled(false);
                    goodsSingleAdapter = new GoodsSingleAdapter(context, null, true, goodsDetailsBeanList,
                            ((RestaurantsActivity) context).goodsAdapterClickListener);
                    goodsSingleAdapter.setListType(ListFromType.TMP_LIST.getType());
                    goodsSingleAdapter.openLoadAnimation(1);
                    rvAllGoods.setAdapter(goodsSingleAdapter);
                }
                // The title line stays visible unless the block asks to hide it.
                if (allGoods.value.hideTitle) {
                    tvRecentlyClose.setVisibility(View.GONE);
                }
                // The withLargePhoto flag is passed on so each returned page notifies the adapter
                // that was just created; the request is asynchronous, so the view is added before
                // any page can arrive.
                requestAllGoodsData(allGoods.value.restaurantId, allGoods.value.categoryId, allGoods.value.withLargePhoto);
                if (getView() != null) {
                    getView().addView(allGoodView);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取到模版数据
     */
    private void getGoodsData(Gson gson, String dataJson, View view, String viewType) {
        // The parsed object is handed to every cell's callback and carries the block's viewNumber,
        // which is how a response finds its view in viewMap.
        GoodsShowForRestaurant goodsShow = gson.fromJson(dataJson, GoodsShowForRestaurant.class);
        if (goodsShow != null) {
            // The view is registered and the block stamped with its number before any request goes
            // out, since the callbacks read both through goodsShow.viewNumber.
            viewMap.put(viewNumber, view);
            goodsShow.viewNumber = viewNumber;
            viewNumber++;
            if (getView() != null) {
                getView().addView(view);
            }
            // One request per cell id, sent in cell order; a duplicated id sends a duplicate
            // request, and the init method for the view type decides where each result goes.
            for (int goodsId : goodsShow.value.cells) {
                requestSingleDishesData(goodsShow.value.restaurantId, goodsId, viewType, goodsShow);
            }
        }
    }

    /**
     * 初始化banner---（大、中、小）
     */
    private View initBanner(BannerBean bannerBean) {
        View bannerView = View.inflate(context, R.layout.layout_restaurant_activities_banner, null);
        ImageView ivBanner = (ImageView) bannerView.findViewById(R.id.iv_restaurant_banner);
        // Both listener methods return false, so Glide still places the drawable into the view
        // itself; the listener only resizes the view.
        GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(bannerBean.value.image), ivBanner, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object s, Target<Drawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable glideDrawable, Object s, Target<Drawable> target, DataSource b, boolean b1) {
                //按图片宽高比重新设置控件高度
                if (ivBanner.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    ivBanner.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                ViewGroup.LayoutParams ivParttenLp = ivBanner.getLayoutParams();
                // Example: with an inner width of 1080 px and a 750 x 300 drawable, ratio is 1080
                // / 750 = 1.44 and the height becomes round(300 x 1.44) = 432 px plus top and
                // bottom padding.
                float ivParttenWidth = ivBanner.getWidth() - ivBanner.getPaddingLeft() - ivBanner.getPaddingRight();
                float ratio = ivParttenWidth / glideDrawable.getIntrinsicWidth();
                ivParttenLp.height = Math.round(glideDrawable.getIntrinsicHeight() * ratio) + ivBanner.getPaddingTop() + ivBanner.getPaddingBottom();
                ivBanner.setLayoutParams(ivParttenLp);

                ViewGroup.LayoutParams layoutParams = ivBanner.getLayoutParams();
                layoutParams.width = ivParttenLp.width;
                layoutParams.height = ivParttenLp.height;
                ivBanner.setLayoutParams(layoutParams);
                return false;
            }
        });
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the banner opens its url through LinkSkipActivityManager, passing "1" as
                // the last argument.
                LinkSkipActivityManager.getInstance().skipActivity(context, bannerBean.value.url, String.valueOf(1));
            }
        });
        return bannerView;
    }

    /**
     * 初始话横线分割区域
     */
    private View initSeparatorView(int colorId, int height) {
        View separatorView = View.inflate(context, R.layout.layout_template_separator, null);
        View viewLine = separatorView.findViewById(R.id.v_line);
        viewLine.setBackgroundColor(context.getResources().getColor(colorId));
        // Width always matches the parent; the height argument is in dp and converted with
        // Utils.dip2px.
        FrameLayout.LayoutParams lineLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, height));
        viewLine.setLayoutParams(lineLayoutParams);
        return separatorView;
    }

    /**
     * 初始化标题模块
     */
    private View initTitleView(TemplateTitleBean templateTitleBean) {
        View titleView = View.inflate(context, R.layout.layout_restaurant_banner_title, null);
        TextView tvTitle = (TextView) titleView.findViewById(R.id.tv_title_banner);
        tvTitle.setText(templateTitleBean.value.heading);
        ImageView ivTriangle = (ImageView) titleView.findViewById(R.id.iv_triangle_title_banner);
        // An empty or null url hides the arrow and leaves the title row unclickable; otherwise the
        // whole row opens the link.
        if (TextUtils.isEmpty(templateTitleBean.value.url)) {
            ivTriangle.setVisibility(View.GONE);
        } else {
            ivTriangle.setVisibility(View.VISIBLE);
            View llTitleBanner = titleView.findViewById(R.id.ll_title_banner);
            llTitleBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkSkipActivityManager.getInstance().skipActivity(context, templateTitleBean.value.url, String.valueOf(1));
                }
            });
        }
        TextView tvContent = (TextView) titleView.findViewById(R.id.tv_content_title_banner);
        // An empty description hides its line instead of showing a blank one.
        if (!TextUtils.isEmpty(templateTitleBean.value.description)) {
            tvContent.setText(templateTitleBean.value.description);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        return titleView;
    }

    /**
     * 初始化单个商品布局(module:Showcase)
     */
    @SuppressLint("SetTextI18n")
    private void initSingleGoodsView(View rootView, GoodsDetailsBean goodsDetailsBean, String description) {
        // Null means the request failed or filterSingleGoods returned null; the whole showcase
        // block is then hidden.
        if (goodsDetailsBean == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        ImageView ivGoodsPhoto = (ImageView) rootView.findViewById(R.id.iv_goods_photo_goods);
        // The placeholder resource from EnglishManager is passed for both of the loader's trailing
        // image arguments.
        int calculate = EnglishManager.INSTANCE.getGoodsPlaceHolderImage();
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(goodsDetailsBean.photo), ivGoodsPhoto, 3, calculate, calculate);
        TextView tvGoodsName = (TextView) rootView.findViewById(R.id.tv_goods_name_goods);
        tvGoodsName.setText(goodsDetailsBean.name);
        TextView tvPrice = rootView.findViewById(R.id.tv_goods_price_cart_list);
        // Price text is the configured unit prefix joined directly to the raw price value, with no
        // formatting.
        tvPrice.setText(FTApplication.getConfig().getPriceUnit() + goodsDetailsBean.price);
        TextView tvUnit = rootView.findViewById(R.id.tv_unit_cart_list);
        RestaurantGoodsManager.getInstance().setUnit(tvUnit, goodsDetailsBean.unit);
        TextView tvSpecialDescription = rootView.findViewById(R.id.tv_describe_one_good);
        // The description shown comes from the template block, not from the goods data.
        tvSpecialDescription.setText(description);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RestaurantsActivity) context).addOrRemoveGoodsDetailsView(goodsDetailsBean, "");
            }
        });
    }

    /**
     * 初始化二个商品布局(module:ShowcaseWithDoubleCells)
     */
    @SuppressLint("SetTextI18n")
    private void initDoubleGoodsView(View rootView, GoodsDetailsBean goodsDetailsBean, GoodsShowForRestaurant goodsShow, int id) {
        // A null result for either cell hides the whole two-cell block, even if the other cell has
        // already rendered.
        if (goodsDetailsBean == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        View viewItem = View.inflate(context, R.layout.item_show_good_double, null);
        ImageView ivGoodsPhoto = (ImageView) viewItem.findViewById(R.id.iv_goods_photo_goods);
        int calculate = EnglishManager.INSTANCE.getGoodsPlaceHolderImage();
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(goodsDetailsBean.photo), ivGoodsPhoto, 3, calculate, calculate);
        // Each image is square, sized to half of the screen width after 41dp of spacing; e.g. a
        // 1080 px screen where dip2px(41) gives 123 px yields (1080 - 123) / 2 = 478 px, with
        // integer division dropping the half pixel.
        int itemWith = (ScreenUtil.getScreenWidthPx(context) - Utils.dip2px(context, 41)) / 2;
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(itemWith, itemWith);
        ivGoodsPhoto.setLayoutParams(relativeLayoutParams);
        TextView tvGoodsName = (TextView) viewItem.findViewById(R.id.tv_goods_name_goods);
        tvGoodsName.setText(goodsDetailsBean.name);
        TextView tvPrice = (TextView) viewItem.findViewById(R.id.tv_goods_price_cart_list);
        tvPrice.setText(FTApplication.getConfig().getPriceUnit() + goodsDetailsBean.price);
        TextView tvSpecialDescription = viewItem.findViewById(R.id.tv_goods_attrs_cart_list);
        tvSpecialDescription.setText(RestaurantGoodsManager.getInstance().getSpecification(context, goodsDetailsBean));
        TextView tvUnit = (TextView) viewItem.findViewById(R.id.tv_unit_cart_list);
        RestaurantGoodsManager.getInstance().setUnit(tvUnit, goodsDetailsBean.unit);
        TextView tvOldPrice = viewItem.findViewById(R.id.tv_goods_dash_price_cart_list);
        RestaurantGoodsManager.getInstance().setOutdatedPrice(tvOldPrice, goodsDetailsBean.dash_price);
        TextView tvAppoint = (TextView) viewItem.findViewById(R.id.tv_goods_appoint);
        RestaurantGoodsManager.getInstance().setGoodsAppoint(tvAppoint, goodsDetailsBean.is_appoint, goodsDetailsBean.arrived_at);
        viewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RestaurantsActivity) context).addOrRemoveGoodsDetailsView(goodsDetailsBean, "");
            }
        });
        // Each item goes to the slot matching its position in cells. The empty-slot checks let a
        // duplicated id fill successive slots: for cells [5, 5], the first response takes slot
        // one, and the second finds slot one full, moves on to i = 1 and takes slot two.
        LinearLayout linearLayoutOne = (LinearLayout) rootView.findViewById(R.id.ll_first_good_show_two);
        LinearLayout linearLayoutTwo = (LinearLayout) rootView.findViewById(R.id.ll_second_good_show_two);
        for (int i = 0; i < goodsShow.value.cells.size(); i++) {
            if (goodsShow.value.cells.get(i) == id) {
                if (i == 0 && linearLayoutOne.getChildCount() == 0) {
                    linearLayoutOne.addView(viewItem);
                    break;
                } else if (i == 1 && linearLayoutTwo.getChildCount() == 0) {
                    linearLayoutTwo.addView(viewItem);
                    break;
                }
            }
        }
    }

    /**
     * 初始化三个商品布局(module:ShowcaseWithTripleCells)
     */
    @SuppressLint("SetTextI18n")
    private void initThreeGoodsView(View rootView, GoodsDetailsBean goodsDetailsBean, GoodsShowForRestaurant goodsShow, int id) {
        if (goodsDetailsBean == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        // The triple layout builds its items from item_show_good_single and shows no specification
        // or old price, unlike the double cells.
        View viewItem = View.inflate(context, R.layout.item_show_good_single, null);
        ImageView ivGoodsPhoto = (ImageView) viewItem.findViewById(R.id.iv_goods_photo_goods);
        int calculate = EnglishManager.INSTANCE.getGoodsPlaceHolderImage();
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(goodsDetailsBean.photo), ivGoodsPhoto, 3, calculate, calculate);
        // Three square images share the width after 52dp of spacing; e.g. a 1080 px screen where
        // dip2px(52) gives 156 px yields (1080 - 156) / 3 = 308 px.
        int itemWith = (ScreenUtil.getScreenWidthPx(context) - Utils.dip2px(context, 52)) / 3;
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(itemWith, itemWith);
        ivGoodsPhoto.setLayoutParams(relativeLayoutParams);
        TextView tvGoodsName = (TextView) viewItem.findViewById(R.id.tv_goods_name_goods);
        tvGoodsName.setText(goodsDetailsBean.name);
        TextView tvPrice = (TextView) viewItem.findViewById(R.id.tv_goods_price_cart_list);
        tvPrice.setText(FTApplication.getConfig().getPriceUnit() + goodsDetailsBean.price);
        TextView tvUnit = (TextView) viewItem.findViewById(R.id.tv_unit_cart_list);
        RestaurantGoodsManager.getInstance().setUnit(tvUnit, goodsDetailsBean.unit);
        TextView tvAppoint = (TextView) viewItem.findViewById(R.id.tv_goods_appoint);
        RestaurantGoodsManager.getInstance().setGoodsAppoint(tvAppoint, goodsDetailsBean.is_appoint, goodsDetailsBean.arrived_at);
        viewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RestaurantsActivity) context).addOrRemoveGoodsDetailsView(goodsDetailsBean, "");
            }
        });
        LinearLayout linearLayoutOne = (LinearLayout) rootView.findViewById(R.id.ll_first_good_show_two);
        LinearLayout linearLayoutTwo = (LinearLayout) rootView.findViewById(R.id.ll_second_good_show_two);
        LinearLayout linearLayoutThree = (LinearLayout) rootView.findViewById(R.id.ll_three_good_show_two);
        // Same slot rule as the double cells, with a third slot; a cell at index 3 or later is
        // never placed.
        for (int i = 0; i < goodsShow.value.cells.size(); i++) {
            if (goodsShow.value.cells.get(i) == id) {
                if (i == 0 && linearLayoutOne.getChildCount() == 0) {
                    linearLayoutOne.addView(viewItem);
                    break;
                } else if (i == 1 && linearLayoutTwo.getChildCount() == 0) {
                    linearLayoutTwo.addView(viewItem);
                    break;
                } else if (i == 2 && linearLayoutThree.getChildCount() == 0) {
                    linearLayoutThree.addView(viewItem);
                    break;
                }
            }
        }
    }

    /**
     * 更新小图商品列表中对应位置的商品
     */
    private void initSmallPicGoodsView(View rootView, GoodsDetailsBean goodsDetailsBean, GoodsShowForRestaurant goodsShow, int id) {
        // A null result leaves its placeholder row blank instead of hiding the list.
        if (goodsDetailsBean == null) {
            return;
        }
        // The list and adapter are found through the block number stamped in getGoodsData; either
        // may be missing, and then nothing is replaced.
        List<GoodsDetailsBean> goodsList = goodsListMap.get(goodsShow.viewNumber);
        GoodsSingleAdapter smallPicAdapter = singleAdapterMap.get(goodsShow.viewNumber);
        // Every position whose cell id matches is overwritten, so one response for a duplicated id
        // fills all of that id's positions.
        for (int i = 0; i < goodsShow.value.cells.size(); i++) {
            if (goodsShow.value.cells.get(i) == id) {
                if (goodsList != null) {
                    goodsList.set(i, goodsDetailsBean);
                    if (smallPicAdapter != null) {
                        // The whole list is refreshed after each replacement, so a block of n
                        // cells triggers up to n full refreshes as responses arrive.
                        smallPicAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 初始化横向滚动商品区域
     */
    @SuppressLint("SetTextI18n")
    private void initScrollHorizontalView(View rootView, GoodsDetailsBean goodsDetailsBean, GoodsShowForRestaurant goodsShow, int id) {
        // A null result is skipped, so a failed cell simply leaves no item rather than hiding the
        // row.
        if (goodsDetailsBean == null) {
            return;
        }
        View viewItem = View.inflate(context, R.layout.item_show_good_single, null);
        ImageView ivGoodsPhoto = (ImageView) viewItem.findViewById(R.id.iv_goods_photo_goods);
        int calculate = EnglishManager.INSTANCE.getGoodsPlaceHolderImage();
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(goodsDetailsBean.photo), ivGoodsPhoto, 3, calculate, calculate);
        // Scroll items use a fixed 128 x 119 dp image instead of a width derived from the screen.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(Utils.dip2px(context, 128),
                Utils.dip2px(context, 119));
        ivGoodsPhoto.setLayoutParams(relativeLayoutParams);
        TextView tvGoodsName = (TextView) viewItem.findViewById(R.id.tv_goods_name_goods);
        tvGoodsName.setText(goodsDetailsBean.name);
        TextView tvPrice = (TextView) viewItem.findViewById(R.id.tv_goods_price_cart_list);
        tvPrice.setText(FTApplication.getConfig().getPriceUnit() + goodsDetailsBean.price);
        TextView tvUnit = (TextView) viewItem.findViewById(R.id.tv_unit_cart_list);
        RestaurantGoodsManager.getInstance().setUnit(tvUnit, goodsDetailsBean.unit);
        TextView tvAppoint = (TextView) viewItem.findViewById(R.id.tv_goods_appoint);
        RestaurantGoodsManager.getInstance().setGoodsAppoint(tvAppoint, goodsDetailsBean.is_appoint, goodsDetailsBean.arrived_at);
        viewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RestaurantsActivity) context).addOrRemoveGoodsDetailsView(goodsDetailsBean, "");
            }
        });
        // Items are appended in the order responses arrive, which need not match the order of
        // cells.
        LinearLayout linearLayoutOne = (LinearLayout) rootView.findViewById(R.id.ll_scroll_horizontal_goods);
        linearLayoutOne.addView(viewItem);
    }

    /**
     * 初始话商品所有数据
     */
    private void initAllGoodsView(boolean hasLargePic, List<GoodsDetailsBean> goodsList) {
        // hasLargePic must match the withLargePhoto value that created the adapter, since each
        // branch notifies only its own adapter field.
        if (hasLargePic) {
            initDoubleGood(goodsList);
        } else {
            initSingleGood(goodsList);
        }
    }

    /**
     * 初始化单行商品View
     */
    private void initSingleGood(List<GoodsDetailsBean> goodsList) {
        // Appends rather than replaces, so successive pages accumulate; goodsSingleAdapter exists
        // here only when the Goods block took the single-list branch.
        goodsDetailsBeanList.addAll(goodsList);
        goodsSingleAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化双列商品View
     */
    private void initDoubleGood(List<GoodsDetailsBean> goodsList) {
        // Same as initSingleGood, but for the two-column adapter created in the large-photo
        // branch.
        goodsDetailsBeanList.addAll(goodsList);
        goodsDoubleItemAdapter.notifyDataSetChanged();
    }

    /**
     * 请求餐厅活动模板数据
     */
    public void requestRestaurantActivityData(int restaurantId, int typeId) {
        // Requests the modular page for one restaurant category, with a page limit of 30 in the
        // query string.
        String useUrl = FTApplication.getApp().getBaseUrl() + "restaurants/"
                + restaurantId + "/categories/" + typeId + "/modular_pages?pageinfo={\"limit\":30}";
        OkHttpUtils.get().url(useUrl)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception call, int errCode, String errMsg) {
                        // On failure only the progress dialog is closed; no views are added.
                        DialogManager.getInstance().dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(String body, Headers headerMap, int responseId) {
                        DialogManager.getInstance().dismissProgressDialog();
                        LogUtils.d(TAG, "请求\"餐厅活动模板\"数据 body == " + body);
                        if (!TextUtils.isEmpty(body)) {
                            List<RestaurantTemplateBean> templateBeanList = JsonParseUtils.parseArrayJson(body, RestaurantTemplateBean.class);
                            if (templateBeanList != null && templateBeanList.size() > 0) {
                                // Only the first template in the array is rendered. Its blocks are
                                // untyped objects, so each is turned back into JSON for
                                // dispatchDataTemplate to read its type field and parse the
                                // matching bean.
                                List<Object> blocks = templateBeanList.get(0).blocks;
                                Gson gson = new Gson();
                                // Blocks are dispatched one after another on this callback, so the
                                // page's views follow block order.
                                for (Object block : blocks) {
                                    String json = gson.toJson(block);
                                    dispatchDataTemplate(json);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 按模板类型更新商品位置(请求不到商品时隐藏该商品的位置)
     */
    private void initViewForGoods(GoodsDetailsBean goodsDetailsBean, String viewType, GoodsShowForRestaurant goodsShow, int id) {
        // The block's root comes from viewMap; a viewType that matches no branch does nothing.
        View newView = viewMap.get(goodsShow.viewNumber);
        if (TextUtils.equals("Showcase", viewType)) {
            initSingleGoodsView(newView, goodsDetailsBean, goodsShow.value.description);
        } else if (TextUtils.equals("ShowcaseWithDoubleCells", viewType)) {
            initDoubleGoodsView(newView, goodsDetailsBean, goodsShow, id);
        } else if (TextUtils.equals("ShowcaseWithTripleCells", viewType)) {
            initThreeGoodsView(newView, goodsDetailsBean, goodsShow, id);
        } else if (TextUtils.equals("ShowcaseWithMultipleCellsScroll", viewType)) {
            initScrollHorizontalView(newView, goodsDetailsBean, goodsShow, id);
        } else if (TextUtils.equals("ShowcaseWithMultipleCells", viewType)) {
            initSmallPicGoodsView(newView, goodsDetailsBean, goodsShow, id);
        }
    }

    /**
     * 拉取单个菜品数据
     */
    private void requestSingleDishesData(int restaurantId, int goodsId, String viewType, GoodsShowForRestaurant goodsShowForRestaurant) {
        // Fetches one goods item by id, with the literal "null" as the category segment and
        // pageinfo sent as a query parameter.
        HashMap<String, String> params = new HashMap<>();
        String infoParams = "{\"limit\":30}";
        params.put("pageinfo", infoParams);
        String useUrl = FTApplication.getApp().getBaseUrl() + "restaurants/"
                + restaurantId + "/categories/null/goods/" + goodsId;
        OkHttpUtils.get().url(useUrl)
                .params(params)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception call, int errCode, String errMsg) {
                        DialogManager.getInstance().dismissProgressDialog();
                        LogUtils.d(TAG, "单个菜品数据   error--------   请求\"单个菜品数据\"数据 --- " + call.toString());
                        // A failure is passed on as null goods. This hides Showcase, double and
                        // triple blocks, and is ignored by the small-picture list and the scroll
                        // row.
                        initViewForGoods(null, viewType, goodsShowForRestaurant, goodsId);
                    }

                    @Override
                    public void onSuccess(String body, Headers headerMap, int responseId) {
                        DialogManager.getInstance().dismissProgressDialog();
                        // An empty body changes nothing: the slot keeps its inflated or
                        // placeholder state.
                        if (!TextUtils.isEmpty(body)) {
                            LogUtils.d(TAG, "单个菜品数据   --------   请求\"单个菜品数据\"数据 --- " + body);
                            final GoodsDetailsBean goodsDetailsBean = JsonParseUtils.parseObjectJson(body, GoodsDetailsBean.class);
                            // The filtered result may be null, and the init methods then treat it
                            // like a failed request.
                            GoodsDetailsBean newGoodsDetailsBean = RestaurantGoodsManager.getInstance().filterSingleGoods(goodsDetailsBean, null);
                            initViewForGoods(newGoodsDetailsBean, viewType, goodsShowForRestaurant, goodsId);
                        }
                    }
                });
    }

    /**
     * 获取餐厅中全部商品的数据
     */
    private void requestAllGoodsData(int restaurantId, int categoryId, boolean hasLargePic) {
        String useUrl;
        // The first call, before any paging info exists, builds the first-page URL with limit 30.
        // Later calls follow the next link that RequestUtils builds from pageInfoMap, and stop if
        // it gives none.
        if (pageInfoMap == null || pageInfoMap.size() == 0) {
            useUrl = FTApplication.getApp().getBaseUrl() + "restaurants/"
                    + restaurantId + "/categories/" + categoryId + "/goods?pageinfo={\"limit\":30}";
        } else {
            useUrl = RequestUtils.getLinkNextPageUrl(pageInfoMap);
            if (TextUtils.isEmpty(useUrl)) {
                return;
            }
        }
        OkHttpUtils.get().url(useUrl)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception call, int errCode, String errMsg) {
                        DialogManager.getInstance().dismissProgressDialog();
                        LogUtils.d(TAG, "全部商品数据   error--------   请求\"全部商品数据\"数据 --- " + call.toString());
                    }

                    @Override
                    public void onSuccess(String body, Headers headerMap, int responseId) {
                        DialogManager.getInstance().dismissProgressDialog();
                        if (!TextUtils.isEmpty(body)) {
                            // Paging info is replaced from each response's headers before deciding
                            // whether to continue.
                            pageInfoMap = RequestUtils.parseLinkPageInfo(headerMap);
                            LogUtils.d(TAG, "全部商品数据   --------   请求\"全部商品数据\"数据 --- " + body);
                            List<GoodsDetailsBean> goodsList = JsonParseUtils.parseArrayJson(body, GoodsDetailsBean.class);
                            if (goodsList != null && goodsList.size() > 0) {
                                // Filtering may drop items, so a page can add fewer rows than it
                                // returned, or none.
                                initAllGoodsView(hasLargePic, getFilterList(goodsList));
                                // Another page is fetched only when this one came back full (30 or
                                // more items before filtering) and the headers gave paging info.
                                // For example, 30 items and then 12 items make two requests and
                                // stop.
                                if (goodsList.size() >= 30 && pageInfoMap != null && pageInfoMap.size() > 0) {
                                    requestAllGoodsData(restaurantId, categoryId, hasLargePic);
                                }
                            }

                        }
                    }
                });
    }

    /**
     * 过滤出符合规则的商品
     */
    private ArrayList<GoodsDetailsBean> getFilterList(List<GoodsDetailsBean> sources) {
        // Keeps each goods item for which filterSingleGoods returns non-null, in source order; the
        // result may be empty.
        ArrayList<GoodsDetailsBean> goodsDetailsBeans = new ArrayList<>();
        for (GoodsDetailsBean source : sources) {
            GoodsDetailsBean goodsDetailsBean = RestaurantGoodsManager.getInstance().filterSingleGoods(source, null);
            if (goodsDetailsBean != null) {
                goodsDetailsBeans.add(goodsDetailsBean);
            }
        }
        return goodsDetailsBeans;
    }

    /**
     * 更新购物车数量
     */
    public void updateCartGoodsInfo(CartGoods cartGoods) {
        // A count of zero or more updates that one goods item; a negative count is taken as the
        // whole cart being cleared.
        if (cartGoods.numbers >= 0) {
            GoodsDetailsBean goodsDetailsBean = CartDto.convertGoodsDetailsBeanToCartGoods(cartGoods);
            //模板中的数据
            for (Map.Entry<Integer, List<GoodsDetailsBean>> entry : goodsListMap.entrySet()) {
                List<GoodsDetailsBean> goodsList = entry.getValue();
                int viewNumberId = entry.getKey();
                if (goodsList != null) {
                    for (int i = 0; i < goodsList.size(); i++) {
                        if (goodsList.get(i).id == goodsDetailsBean.id) {
                            goodsList.get(i).numbers = goodsDetailsBean.numbers;
                            GoodsSingleAdapter singleAdapter = singleAdapterMap.get(viewNumberId);
                            if (singleAdapter != null) {
                                singleAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
            //全部商品的数据
            for (int i = 0; i < goodsDetailsBeanList.size(); i++) {
                if (goodsDetailsBeanList.get(i).id == goodsDetailsBean.id) {
                    goodsDetailsBeanList.get(i).numbers = goodsDetailsBean.numbers;
                    if (goodsSingleAdapter != null) {
                        goodsSingleAdapter.notifyItemChanged(i);
                    }
                    if (goodsDoubleItemAdapter != null) {
                        goodsDoubleItemAdapter.notifyItemChanged(i);
                    }
                }
            }
        } else {
            //清空购物车时--刷新数据
            for (Map.Entry<Integer, List<GoodsDetailsBean>> entry : goodsListMap.entrySet()) {
                List<GoodsDetailsBean> goodsList = entry.getValue();
                int viewNumberId = entry.getKey();
                if (goodsList != null) {
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).numbers = 0;
                    }
                    GoodsSingleAdapter singleAdapter = singleAdapterMap.get(viewNumberId);
                    if (singleAdapter != null) {
                        singleAdapter.notifyDataSetChanged();
                    }
                }
            }
            //全部商品的数据
            for (int i = 0; i < goodsDetailsBeanList.size(); i++) {
                goodsDetailsBeanList.get(i).numbers = 0;
            }
            if (goodsSingleAdapter != null) {
                goodsSingleAdapter.notifyDataSetChanged();
            }
            if (goodsDoubleItemAdapter != null) {
                goodsDoubleItemAdapter.notifyDataSetChanged();
            }
        }
    }
}
