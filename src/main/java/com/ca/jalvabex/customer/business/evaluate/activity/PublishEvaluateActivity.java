/*
 * Lets a customer rate and review a finished order, scoring the restaurant and, when a deliverer
 * is assigned, the deliverer, then posts the review to the server. A caller starts it through one
 * of the startPublishEvaluate methods, and initView reads those extras and wires up the rating
 * bars, the tag strip, the photo strip and the anonymity toggle. The images list is shared state:
 * the picker result replaces it, close buttons remove from it, and addPhoto redraws the strip from
 * it each time. Publishing checks the star values, may send the deliverer review, then sends the
 * restaurant review as multipart with photos or as JSON without; success broadcasts EventBus
 * events and finishes.
 */
package com.ca.jalvabex.customer.business.evaluate.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderPhotoBean;
import com.ca.jalvabex.customer.bean.RestaurantVeluateReplyBean;
import com.ca.jalvabex.customer.events.OrderListEvent;
import com.ca.jalvabex.customer.manager.PermissionManager;
import ca.jalvabex.android.utils.BitmapUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;
import com.google.gson.Gson;
import com.library.kit.imagepicker.ImagePicker;
import com.library.kit.imagepicker.bean.ImageItem;
import com.library.kit.imagepicker.ui.ImageGridActivity;
import com.library.kit.rating.ImageRatingView;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.PostStringBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 评价
 */
public class PublishEvaluateActivity extends BaseActivity implements CusToolBar.ClickListener {

    /**
     * Deliverer review text; tapping a tag appends to it, and its text is sent as the deliverer
     * review content.
     */
    private EditText etDelivery;
    private EditText etRestaurant;
    /**
     * Assigned in initView only after the delivery rating listener is registered; that listener
     * reads it only when the rating changes.
     */
    private TagFlowLayout flowLayout;
    /**
     * Star values stay 0 until the user rates; onRightClickCallback refuses to publish while a
     * needed value is still 0.
     */
    private int deliveryStar = 0;
    private int restaurantStar = 0;
    /**
     * Flipped by the anonymity row and sent to the server as 1 or 0.
     */
    private boolean anonymity = false;
    private String orderId;
    /**
     * Only the values 1 and 3 can make isExistDeliver true.
     */
    private int shippingType;
    private int restaurantId;
    private int delivery_id;
    private int is_r_deliver;
    private String restaurantName;
    /**
     * Restaurant logo path, turned into a full URL by RequestUtils.assembleImageUrl before
     * loading.
     */
    private String photo;
    private TextView tvPhotoInfor;
    private LinearLayout llPhotoEvaluate;
    /**
     * Photos chosen for the review; a picker result replaces this list, close buttons remove from
     * it, and addPhoto redraws the strip from it.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    private ImageView ivFlag;
    private MyTextWatcher myTextWatcher = new MyTextWatcher();
    /**
     * Collects each tag TextView the adapter creates, so MyTextWatcher can restore their grey
     * style.
     */
    private List<TextView> btnTextList = new ArrayList<>();
    /**
     * String resource ids for the six tags shown when the delivery rating is above 3.
     */
    private static final Integer[] valuesGood = new Integer[]{

            R.string.evaluate_tag_good_first,
            R.string.evaluate_tag_good_one,
            R.string.evaluate_tag_good_two,
            R.string.evaluate_tag_good_three,
            R.string.evaluate_tag_good_four,
            R.string.evaluate_tag_good_five
    };
    /**
     * String resource ids for the five tags shown when the delivery rating is 3 or below,
     * including 0.
     */
    private static final Integer[] valuesBad = new Integer[]{
            R.string.evaluate_tag_bad_first,
            R.string.evaluate_tag_bad_one,
            R.string.evaluate_tag_bad_two,
            R.string.evaluate_tag_bad_three,
            R.string.evaluate_tag_bad_four
    };
    /**
     * Extra keys shared by both launchers and initView; a key changed in one place but not the
     * others would make initView read the 0 or null default.
     */
    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    private static final String KEY_SHIPPING_TYPE = "KEY_SHIPPING_TYPE";
    private static final String KEY_REST_ID = "KEY_REST_ID";
    private static final String KEY_REST_NAME = "KEY_REST_NAME";
    private static final String KEY_PHOTO = "KEY_PHOTO";
    private static final String KEY_DELIVERY_ID = "KEY_DELIVERY_ID";
    private static final String KEY_IS_R_DELIVERY = "KEY_IS_R_DELIVERY";

    /**
     * Launches without a result, putting all seven values in the intent under the KEY_ constants.
     */
    public static void startPublishEvaluate(Context context, String oderId,
                                            int shippingType, int restaurantId, String restaurantName, String photo,int delivery_id, int is_r_deliver) {
        Intent intent = new Intent(context, PublishEvaluateActivity.class);
        intent.putExtra(KEY_ORDER_ID, oderId);
        intent.putExtra(KEY_SHIPPING_TYPE, shippingType);
        intent.putExtra(KEY_REST_ID, restaurantId);
        intent.putExtra(KEY_REST_NAME, restaurantName);
        intent.putExtra(KEY_PHOTO, photo);
        intent.putExtra(KEY_DELIVERY_ID, delivery_id);
        intent.putExtra(KEY_IS_R_DELIVERY, is_r_deliver);
        context.startActivity(intent);
    }
    /**
     * Same extras as the Context launcher, but started for a result so the calling fragment
     * receives onActivityResult with requestCode.
     */
    public static void startPublishEvaluate(Fragment fragment,String oderId,
                                            int shippingType, int restaurantId, String restaurantName,String photo, int delivery_id, int is_r_deliver, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PublishEvaluateActivity.class);
        intent.putExtra(KEY_ORDER_ID, oderId);
        intent.putExtra(KEY_SHIPPING_TYPE, shippingType);
        intent.putExtra(KEY_REST_ID, restaurantId);
        intent.putExtra(KEY_REST_NAME, restaurantName);
        intent.putExtra(KEY_PHOTO, photo);
        intent.putExtra(KEY_DELIVERY_ID, delivery_id);
        intent.putExtra(KEY_IS_R_DELIVERY, is_r_deliver);
        fragment.startActivityForResult(intent,requestCode);
    }
    /**
     * Layout that the base activity inflates for this screen.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_evaluate_order;
    }

    /**
     * Missing int extras read as 0, so an absent delivery id makes isExistDeliver false and hides
     * the deliverer section.
     */
    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        shippingType = getIntent().getIntExtra(KEY_SHIPPING_TYPE, 0);
        restaurantId = getIntent().getIntExtra(KEY_REST_ID, 0);
        restaurantName = getIntent().getStringExtra(KEY_REST_NAME);
        photo = getIntent().getStringExtra(KEY_PHOTO);
        delivery_id = getIntent().getIntExtra(KEY_DELIVERY_ID, 0);
        is_r_deliver= getIntent().getIntExtra(KEY_IS_R_DELIVERY, 0);
        CusToolBar mToolBar = findViewById(R.id.evaluate_toolbar);
        mToolBar.setCenterTitle(R.string.title_evaluate);
        mToolBar.setRightLayoutVisible(false);
        mToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        mToolBar.setRightText(R.string.evaluate_publish);
        mToolBar.setRightTextColor(R.color.color_666666);
        // The right-hand text acts as the publish button through onRightClickCallback, and the
        // left arrow goes to onLeftClickCallback.
        mToolBar.setTitleClickListener(this);
        etDelivery = findViewById(R.id.et_evaluate_for_delivery);
        // The watcher is attached only to the deliverer field because tag taps write only there.
        etDelivery.addTextChangedListener(myTextWatcher);
        etRestaurant = findViewById(R.id.et_restaurant_reply);
        ImageRatingView cusRatingView = findViewById(R.id.cus_rating_order);
        ImageRatingView cusRatingDelivery = findViewById(R.id.cus_rating_delivery);
        // The rating is reset before the listener is attached, so this call cannot update
        // restaurantStar.
        cusRatingView.setRating(0);
        cusRatingView.setOnRatingChangedListener(new ImageRatingView.OnRatingChangedListener() {
            @Override
            public void ratingChanged(float rating) {
                // The float rating is truncated, e.g. 4.5 becomes 4.
                restaurantStar = (int) rating;
            }
        });
        cusRatingDelivery.setRating(0);
        cusRatingDelivery.setOnRatingChangedListener(new ImageRatingView.OnRatingChangedListener() {
            @Override
            public void ratingChanged(float rating) {
                deliveryStar = (int) rating;
                // For example, a rating of 3 shows the bad tags and 4 shows the good ones; each
                // change rebuilds the adapter, so crossing from 3 to 4 swaps the whole tag set.
                if (deliveryStar <= 3) {
                    List<Integer> badCommentList = Arrays.asList(valuesBad);
                    initTagsView(badCommentList, flowLayout);
                } else {
                    List<Integer> goodCommentTagsList = Arrays.asList(valuesGood);
                    initTagsView(goodCommentTagsList, flowLayout);
                }
            }
        });
        flowLayout = findViewById(R.id.tfl_goods_attrs_layout);
        tvPhotoInfor = findViewById(R.id.tv_photo_infor);
        llPhotoEvaluate = findViewById(R.id.ll_photo_evaluate);
        LinearLayout llDiliverEvaluate = findViewById(R.id.ll_diliver_evaluate);
        // With an empty list this shows only the add tile.
        addPhoto(images);
        // The deliverer rating section is shown only when isExistDeliver holds, matching the
        // checks in onRightClickCallback.
        if(isExistDeliver()){
            llDiliverEvaluate.setVisibility(View.VISIBLE);
        }else{
            llDiliverEvaluate.setVisibility(View.GONE);
        }
        ImageView ivRestaurantLogo = findViewById(R.id.iv_restaurant_show_publish);
        // The same 37 by 19 placeholder is passed for both placeholder arguments.
        GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(photo), ivRestaurantLogo,
                PictureUtils.getPlaceholderPic(37,19),
                PictureUtils.getPlaceholderPic(37,19));
        TextView tvRestaurantName = findViewById(R.id.tv_restaurant_name_publish);
        tvRestaurantName.setText(restaurantName);
        ivFlag = findViewById(R.id.iv_flag_state);
        // The activity handles clicks on the anonymity row, and onNotFastClickCallBack matches
        // this id.
        findViewById(R.id.ll_flag_state).setOnClickListener(this);
    }

    /**
     * Rebuilds the strip from scratch. With 4 or more images it shows only thumbnails and the
     * at-most hint. Otherwise it adds an add tile after them, e.g. 2 images give thumbnails at
     * positions 0 and 1 and the add tile at 2.
     */
    private  void addPhoto(ArrayList<ImageItem> imageList){
        llPhotoEvaluate.removeAllViews();
        if(imageList.size() >= 4){
            for(int i=0;i<imageList.size();i++){
                llPhotoEvaluate.addView(getPhotoView(imageList.get(i).path,false,i));
            }
            tvPhotoInfor.setText(getResources().getString(R.string.evaluate_at_most));
            return;
        }
        for(int i=0;i<imageList.size();i++){
            llPhotoEvaluate.addView(getPhotoView(imageList.get(i).path,false,i));
        }
        // An empty path with isCamera true marks the add tile; its position argument is never
        // read, because that branch opens the picker.
        llPhotoEvaluate.addView(getPhotoView("",true,imageList.size()));
        tvPhotoInfor.setText(context.getResources().getString(R.string.evaluate_add_photo));

    }


    /**
     *
     * @return true 存在配送员
     */
    private boolean isExistDeliver(){
        // True only for shipping type 1 or 3 with is_r_deliver 0 and a positive deliverer id, e.g.
        // type 3, flag 0, id 12 gives true, while flag 1 or id 0 gives false.
        return (shippingType == 1  || shippingType ==3 ) && is_r_deliver == 0 && delivery_id > 0;
    }

    /**
     * Nothing is loaded here; all setup happens in initView from the intent extras.
     */
    @Override
    protected void initData() {

    }

    /**
     *
     * @param path 图片路径
     * @param isCamera 是否相机
     * @param position 当前的位置
     */
    private View getPhotoView( String path,boolean isCamera,int position) {
        // Inflates one tile: the add tile opens the picker, a photo tile opens the browser at its
        // index, and its close icon removes that photo from images.
        View view = View.inflate(context, R.layout.layout_photo_evaluate, null);
        ImageView ivPhotoEvaluate = view.findViewById(R.id.iv_photo_evaluate);
        ImageView ivCloseEvaluate = view.findViewById(R.id.iv_close_evaluate);
        ivPhotoEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCamera){
                    // The value 4 equals the count at which addPhoto stops showing the add tile.
                    ImagePicker.getInstance().setChooseMorePhotosCut(4);
                    Intent intent = new Intent(PublishEvaluateActivity.this, ImageGridActivity.class);
                    // The current selection goes to the picker, and the list returned in
                    // onActivityResult replaces images entirely.
                    intent.putExtra("IMAGES", images);
                    // 12290: 选择图片的请求码
                    startActivityForResult(intent, 12290);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_EVALUATE_PHOTO_POSITION", position);
                    // photoList leaves out items with empty paths when building the browser's
                    // list.
                    bundle.putParcelableArrayList("KEY_EVALUATE_PHOTO_LIST", photoList(images));
                    startActivity(BrowsePictureActivity.class, bundle);
                    overridePendingTransition(R.anim.activity_fade_in,R.anim.activity_fade_out);
                }
            }
        });
        ivCloseEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first image with a matching non-empty path is removed. The break is
                // required, because continuing the for-each after remove would throw
                // ConcurrentModificationException.
                for (ImageItem item:images) {
                    if (!TextUtils.isEmpty(path)&&!TextUtils.isEmpty(item.path)&&TextUtils.equals(path,item.path)){
                        images.remove(item);
                        // Redrawing after removal reindexes the remaining tiles and brings back
                        // the add tile once fewer than 4 remain.
                        addPhoto(images);
                        break;
                    }
                }
            }
        });
        // The add tile shows the camera icon, and its close icon is INVISIBLE rather than GONE, so
        // the tile keeps the same layout as photo tiles.
        if (TextUtils.isEmpty(path)){
            ivPhotoEvaluate.setImageResource(R.mipmap.ic_evalaute_photo);
            ivCloseEvaluate.setVisibility(View.INVISIBLE);
        }else {
            // Loads the local path with corner radius 6 and a 65 by 65 placeholder.
            GlideUtils.getInstance().LoadContextRoundBitmap(path,ivPhotoEvaluate,6,
                    PictureUtils.getPlaceholderPic(65,65),
                    PictureUtils.getPlaceholderPic(65,65));
        }

        return view;
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // Each click inverts anonymity and swaps the icon to match, so the icon always shows the
        // value that will be sent.
        if (v.getId() == R.id.ll_flag_state) {
            //是否匿名
            if (anonymity) {
                ivFlag.setImageResource(R.mipmap.ic_cart_flag_normal);
                anonymity = false;
            } else {
                ivFlag.setImageResource(R.mipmap.ic_selected);
                anonymity = true;
            }
        }
    }

    /**
     * Wraps each non-empty path in an OrderPhotoBean, e.g. three items with one empty path yield
     * two beans; an empty input gives an empty list.
     */
    public static ArrayList<OrderPhotoBean> photoList(List<ImageItem> imageItems) {
        ArrayList<OrderPhotoBean> photoList = new ArrayList<>();
        for (ImageItem item: imageItems) {
            if (!TextUtils.isEmpty(item.path)){
                OrderPhotoBean orderPhotoBean = new OrderPhotoBean();
                orderPhotoBean.url = item.path;
                photoList.add(orderPhotoBean);
            }
        }
        return photoList;
    }

    /**
     * Does nothing for a null or empty list. Otherwise it installs an adapter that draws every tag
     * grey; tapping a tag turns it green and appends its text to the deliverer review.
     */
    private void initTagsView(final List<Integer> valueList, final TagFlowLayout mFlowLayout) {
        if (valueList != null && valueList.size() > 0) {
            mFlowLayout.setMaxSelectCount(0);
            mFlowLayout.setAdapter(new TagAdapter<Integer>(valueList) {
                @Override
                public View getView(FlowLayout parent, int position, final Integer value) {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_publish_evaluate_tag, mFlowLayout, false);
                    final TextView tvOrderStatus = view.findViewById(R.id.tv_order_status);
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.color_979797));
                    tvOrderStatus.setBackground(getResources().getDrawable(
                            R.drawable.shape_rectangle_corner_round_stroke_adaption_grey));
                    tvOrderStatus.setText(getString(value));
                    tvOrderStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvOrderStatus.setTextColor(getResources().getColor(R.color.color_1CB9B6));
                            tvOrderStatus.setBackground(getResources().getDrawable(
                                    R.drawable.shape_rectangle_corner_round_stroke_adaption_green));
                            String content = etDelivery.getText().toString();
                            String contentTotal = "";
                            // Tags are separated by one space, e.g. "Fast" plus a tag gives "Fast
                            // <tag text>"; an empty field takes the tag text alone.
                            if(TextUtils.isEmpty(content)){
                                contentTotal = getString(value);
                            } else {
                                contentTotal = content + " " + getString(value);
                            }
                            // setText fires MyTextWatcher, but the text is non-empty, so tag
                            // colours stay as they are.
                            etDelivery.setText(contentTotal);
                            // Moves the cursor to the end so further typing follows the appended
                            // tag.
                            etDelivery.setSelection(contentTotal.length());
                        }
                    });
                    // The view is recorded in btnTextList so that clearing the field can reset its
                    // colour later.
                    btnTextList.add(tvOrderStatus);
                    return view;
                }

                @Override
                public boolean setSelected(int position, Integer s) {
                    return false;
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: 选图成功, 1006: 无相机权限, 1007: 无存储权限
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS){
            // Only the picker launched with request code 12290 in getPhotoView is accepted here.
            if (data !=null && requestCode == 12290) {
                // If the extra is absent, images becomes null and the strip is left as it was;
                // onRightClickCallback checks for null and then sends the JSON request.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images !=null) {
                    addPhoto(images);
                }
            }
        } else if (resultCode == 1006) {
            // The photo permission dialog is shown for the no-camera-permission result and the
            // storage dialog for the no-storage-permission result.
            PermissionManager.applyPermissionDialog(this, getResources().getString(R.string.dialogDesc_photoPermission));
        } else if (resultCode == 1007){
            PermissionManager.applyPermissionDialog(context, getResources().getString(R.string.dialogDesc_storagePermission));
        }
    }


    @Override
    public void onLeftClickCallback() {
        // Back closes the screen without sending anything.
        finish();
    }

    @Override
    public void onRightClickCallback() {
        // The restaurant rating is checked first; the deliverer rating is required only when
        // isExistDeliver holds.
        if(restaurantStar == 0) {
            PopupDialogDto popupDialogDto = PopupDialogDto.createOneDescOneButton(context.getString(R.string.dialogDesc_pleaseRateRestaurant), context.getString(R.string.dialogBtn_iSee));
            CusPopupDialog.show(context, popupDialogDto, new PopupDialogListener());
            return;
        }
        if(isExistDeliver() && deliveryStar == 0) {
            PopupDialogDto popupDialogDto = PopupDialogDto.createOneDescOneButton(context.getString(R.string.dialogDesc_pleaseRateDeliveryman), context.getString(R.string.dialogBtn_iSee));
            CusPopupDialog.show(context, popupDialogDto, new PopupDialogListener());
            return;
        }
        // The deliverer review is sent on its own, and its callbacks only log, so its failure does
        // not stop the restaurant review or keep the screen open.
        if(isExistDeliver()){
            requestDeliveryEvaluate(String.valueOf(delivery_id),etDelivery.getText().toString(),deliveryStar);
        }
        // The progress dialog is dismissed only by the restaurant request's callbacks, on success
        // or failure.
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(this));
        // Photos force the multipart request; with no photos the same review is sent as JSON.
        if (images != null&& images.size()>0) {
            requestRestautantEvaluate(images, String.valueOf(orderId), etRestaurant.getText().toString(),
                    restaurantStar, anonymity?1:0);
        } else {
            requestRestautantEvaluate(anonymity?1:0, etRestaurant.getText().toString(), restaurantStar);
        }


    }

    /**
     * Posts JSON with string values to base URL plus deliverers/{id}/reviews, e.g. id "12" gives
     * deliverers/12/reviews with "content" and "rate" such as "5".
     */
    private void requestDeliveryEvaluate(String deliverId, String content,  int star) {
        Map<String, String> deliveryParams = new HashMap<>();
        deliveryParams.put("content", content);
        deliveryParams.put("rate", star + "");
        String deliveryBody = new Gson().toJson(deliveryParams);
        String url = FTApplication.getApp().getBaseUrl() + "deliverers/"+deliverId+"/reviews";
        PostStringBuilder builder = OkHttpUtils.postString();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        builder.mediaType(mediaType);
        builder.content(deliveryBody);
        builder.url(url);
        builder.headers(RequestUtils.assembleRequestHeaders());
        builder.build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int errorCode, String message) {
                LogUtils.d(TAG, "请求\"送餐员评价\"数据error --- " + message);
            }

            @Override
            public void onSuccess(String s, Headers headers, int code) {
                LogUtils.d(TAG, "请求\"送餐员评价\"数据 --- " + s);
            }
        });
    }

    /**
     * Builds a multipart form with order_id and review fields nested under review[...], then adds
     * one review[attachments][] part per photo.
     */
    private void requestRestautantEvaluate(ArrayList<ImageItem> images, String orderId, String content, int star, int anonymity) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        body.addFormDataPart("order_id", orderId)
                .addFormDataPart("review[content]", content)
                .addFormDataPart("review[rate]", star + "")
                .addFormDataPart("review[is_anonymous]", anonymity + "");
        for (ImageItem item : images) {
            File file = new File(item.path);
            // Paths that no longer exist on disk, or files for which BitmapUtils.scal returns
            // null, are skipped, so the form may carry fewer files than images.
            if (file.exists()) {
                File newFile = BitmapUtils.scal(context, file);
                if (newFile != null) {
                    // Each part is labelled image/jpeg and uses the scaled file's name.
                    body.addFormDataPart("review[attachments][]", newFile.getName(), RequestBody.create(MediaType.parse("image/jpeg"), newFile));
                }
            }
        }
        RequestBody requestBody = body.build();
        requestRestautantEvaluate(requestBody);
    }

    /**
     * Posts the prepared body to restaurants/{restaurantId}/reviews. Both callbacks dismiss the
     * progress dialog, but only a non-empty body that parses into a reply bean leads to
     * successPublish.
     */
    private void requestRestautantEvaluate(RequestBody requestBody) {
        String url = FTApplication.getApp().getBaseUrl() + "restaurants/" + restaurantId + "/reviews";
        OkHttpUtils.postForm()
                .url(url)
                .requestBody(requestBody)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int errorCode, String message) {
                        LogUtils.d(TAG, "送餐厅评价= error  =  " + message);
                        DialogManager.getInstance().dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(String s, Headers headers, int code) {
                        LogUtils.d(TAG, "送餐厅评价 success  =  " + s);
                        DialogManager.getInstance().dismissProgressDialog();
                        // An empty or unparseable response dismisses the dialog but leaves the
                        // screen open.
                        if (!TextUtils.isEmpty(s)) {
                            RestaurantVeluateReplyBean restaurantVeluateReplyBean =
                                    JsonParseUtils.parseObjectJson(s, RestaurantVeluateReplyBean.class);
                            if (restaurantVeluateReplyBean != null) {
                                successPublish(restaurantVeluateReplyBean);
                            }
                        }
                    }
                });
    }


    /**
     * Only afterTextChanged does any work: when the deliverer field becomes empty, every recorded
     * tag goes back to the grey style.
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(TextUtils.isEmpty(editable.toString())) {
                for(TextView btnTemp : btnTextList){
                    // Null entries in btnTextList are skipped.
                    if(btnTemp == null) {
                        continue;
                    }
                    btnTemp.setTextColor(getResources().getColor(R.color.color_979797));
                    btnTemp.setBackground(getResources().getDrawable(
                            R.drawable.shape_rectangle_corner_round_stroke_adaption_grey));
                }
            }
        }
    }

    /**
     * Broadcasts the parsed reply, then an OrderListEvent with null and -1, then closes; both
     * posts run before finish.
     */
    public void successPublish(RestaurantVeluateReplyBean restaurantVeluateReplyBean) {
        EventBus.getDefault().post(restaurantVeluateReplyBean);
        EventBus.getDefault().post(new OrderListEvent(null, -1));
        finish();
    }

    /**
     * JSON variant with flat keys content, is_anonymous, order_id and rate, all sent as strings,
     * unlike the multipart form, which nests the review fields under review[...].
     */
    private void requestRestautantEvaluate(int anonymity, String content, int star) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("is_anonymous", anonymity + "");
        // The orderId field is sent as read from the intent extras, without the String.valueOf
        // call that the multipart path uses.
        params.put("order_id", orderId);
        params.put("rate", star + "");
        String body = new Gson().toJson(params);
        String url = FTApplication.getApp().getBaseUrl() + "restaurants/" + restaurantId + "/reviews";
        PostStringBuilder builder = OkHttpUtils.postString();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        builder.mediaType(mediaType);
        builder.content(body);
        builder.url(url);
        builder.headers(RequestUtils.assembleRequestHeaders());
        builder.build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception exception, int errorCode, String message) {
                LogUtils.d(TAG, "请求\"送餐厅评价\"数据error --- " + message);
                DialogManager.getInstance().dismissProgressDialog();
            }

            @Override
            public void onSuccess(String s, Headers headers, int code) {
                LogUtils.d(TAG, "请求\"送餐厅评价\"数据 --- " + s);
                DialogManager.getInstance().dismissProgressDialog();
                if (!TextUtils.isEmpty(s)) {
                    RestaurantVeluateReplyBean restaurantVeluateReplyBean =
                            JsonParseUtils.parseObjectJson(s,RestaurantVeluateReplyBean.class);
                    if (restaurantVeluateReplyBean != null) {
                        successPublish(restaurantVeluateReplyBean);
                    }
                }
            }
        });
    }
}
