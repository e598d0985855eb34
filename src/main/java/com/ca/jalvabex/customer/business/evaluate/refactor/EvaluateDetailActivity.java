/*
 * Shows one review with the avatars of people who liked it and a paged list of replies, and lets
 * the user like the review, view its photos, delete the review or a reply, and post a reply,
 * optionally anonymously. The activity only sends user actions to the injected presenter and
 * redraws itself when the presenter calls back through the view interface. The reply adapter is
 * built on the presenter's own reply list, so the presenter changes that list and then asks for a
 * refresh. The review section stays hidden until setReviewView runs, and that call starts the
 * like-list and reply-list requests.
 */
package com.ca.jalvabex.customer.business.evaluate.refactor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.EvaluateBean;
import com.ca.jalvabex.customer.bean.LikePortraitBean;
import com.ca.jalvabex.customer.bean.OrderPhotoBean;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.evaluate.activity.BrowsePictureActivity;
import com.ca.jalvabex.customer.business.evaluate.adapter.NetFriendReplyAdapter;
import com.ca.jalvabex.customer.business.evaluate.refactor.presenter.EvaluationDetailPresenter;
import com.ca.jalvabex.customer.business.evaluate.refactor.view.IEvaluationDetailView;
import com.ca.jalvabex.customer.business.evaluate.view.EvaluateView;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.CommonDialogManager;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.refactor.base.view.BaseActivity;
import com.ca.jalvabex.customer.refactor.datamanager.EvaluationDataManager;
import com.ca.jalvabex.customer.refactor.injection.component.DaggerActivityComponent;
import com.ca.jalvabex.customer.refactor.injection.module.ActivityModule;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.LoginUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.JudgeNestedScrollView;
import com.ca.jalvabex.customer.widget.KeyboardPatch;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.chad.library.adapter.base.divider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EvaluateDetailActivity extends BaseActivity<EvaluationDetailPresenter> implements IEvaluationDetailView, CusToolBar.ClickListener {

    private EditText etReply;
    private NetFriendReplyAdapter adapter;
    private RecyclerView rvNetFriend;
    private TextView tvZanNumber;
    private LinearLayout llZanPersion;
    private FrameLayout flContainer;
    private EvaluateView evaluateView;

    private LinearLayout llReviewDetailsLayout;
    private ImageView ivPortraitReply;

    private RelativeLayout rlReplyReviewLayout;
    @Inject
    EvaluationDataManager evaluationDataManager;

    @Override
    protected void inject() {
        // Fills mPresenter, context and evaluationDataManager with this activity as the module
        // argument; initData and initView both dereference mPresenter, so injection has to come
        // first.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // The presenter gets the launching intent and takes whatever it needs to load the review
        // from it.
        mPresenter.initData(getIntent());
    }

    @Override
    protected void initView() {
        CusToolBar toolBar = findViewById(R.id.cool_evaluate_detail);
        toolBar.setCenterTitle(R.string.title_evaluateDetail);
        toolBar.setRightLayoutVisible(false);
        toolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        // Toolbar clicks arrive in onLeftClickCallback and onRightClickCallback; only the left
        // back arrow does anything.
        toolBar.setTitleClickListener(this);

        llReviewDetailsLayout = findViewById(R.id.ll_review_details_layout);

        flContainer = findViewById(R.id.fl_infor_evaluate);

        llZanPersion = findViewById(R.id.ll_zan_persion);
        tvZanNumber = findViewById(R.id.tv_zan_number);

        ivPortraitReply = findViewById(R.id.iv_portrait_evaluate_detail);
        // The avatar click is handled in onNotFastClickCallBack, where it asks the presenter to
        // switch anonymous replying.
        ivPortraitReply.setOnClickListener(this);

        etReply = findViewById(R.id.et_reply_evaluate_detail);
        rvNetFriend = findViewById(R.id.rv_restaurants);
        rvNetFriend.setLayoutManager(new LinearLayoutManager(context));
        // A 1dp line is converted to pixels so the divider between replies keeps the same physical
        // thickness on every screen density.
        int dividerHeight1 = Utils.dip2px(context, 1);
        rvNetFriend.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.VERTICAL, dividerHeight1, context.getResources().getColor(R.color.color_F4F4F4)));
        // The adapter is given the presenter's reply list, and refreshReplyListView only notifies
        // it, so new or removed replies must be written into that list by the presenter.
        adapter = new NetFriendReplyAdapter(context, mPresenter.getNetFriendBeanList());
        adapter.setOnLoadMoreListener(() -> {
        }, rvNetFriend);
        rvNetFriend.setAdapter(adapter);
        // Only the delete area inside a row reacts, and the row position is passed on to the
        // presenter after the user confirms.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_delete_evaluation_layout) {
                showDeleteReplyDialog(position);
            }
        });

        JudgeNestedScrollView jsEvaluate = findViewById(R.id.js_evaluate);
        // Load the next page of replies once the scroll view reaches its bottom
        jsEvaluate.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Paging is driven by the outer scroll view: the request fires when scrollY equals the
            // content height minus the viewport height, the largest scroll offset possible. For
            // example, content 2000 px tall in an 800 px viewport triggers at scrollY 1200.
            if (scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                if (adapter != null) {
                    adapter.setOnLoadMoreListener(() -> {
                    }, rvNetFriend);
                    LogUtils.d(TAG,"requestReplyList11111");
                    // Each return to the bottom calls requestReplyList again.
                    mPresenter.requestReplyList();
                }
            }
        });
        findViewById(R.id.tv_reply_evaluate_detail).setOnClickListener(this);

        rlReplyReviewLayout = findViewById(R.id.rl_reply_review_layout);

        new KeyboardPatch(this, rlReplyReviewLayout, 0).enable();
    }

    @Override
    public void setReviewView(final EvaluateBean evaluateBean) {
        // Both the review block and the reply bar become visible only once the review data has
        // arrived.
        llReviewDetailsLayout.setVisibility(View.VISIBLE);
        rlReplyReviewLayout.setVisibility(View.VISIBLE);
        // Without stored user info the reply avatar keeps whatever image the layout gives it.
        UserInfoVoBean userInfoBean = UserInfoHolder.getmInstance().getUserInfoBean();
        if (userInfoBean != null) {
            GlideUtils.getInstance().LoadContextCircleBitmap(
                    RequestUtils.assembleImageUrl(userInfoBean.getHeadImgUrl()),
                    ivPortraitReply,
                    PictureUtils.getPlaceholderPic(30, 30),
                    PictureUtils.getPlaceholderPic(30, 30));
        }
        // The callbacks capture this evaluateBean, so likes and photo views always refer to the
        // review shown at this point.
        evaluateView = new EvaluateView(this, evaluateBean, false, true, new EvaluateView.ZanClickListener() {
            @Override
            public void click(int position) {
                // The like request carries the review owner's id together with the position
                // reported by the review view.
                mPresenter.requestDoLike(evaluateBean.owner.id, position);

            }

            @Override
            public void photoClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_EVALUATE_PHOTO_POSITION", position);
                // The clicked position and the list built by bigPhotoList travel to the photo
                // browser in the bundle under these two keys.
                bundle.putParcelableArrayList("KEY_EVALUATE_PHOTO_LIST", bigPhotoList(evaluateBean.attachments));
                startActivity(BrowsePictureActivity.class, bundle);
                overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            }

            @Override
            public void deleteReview(int position) {
                showDeleteReviewDialog();
            }

        });

        // The review view must be in place before the like list and replies are requested, since
        // setDoLikeStatus uses evaluateView without a null check.
        flContainer.addView(evaluateView);
        mPresenter.requestDoLikesList();

        mPresenter.requestReplyList();
        LogUtils.d(TAG,"requestReplyList 2222");

    }

    /**
     * The whole review is deleted only after the user confirms in the dialog.
     */
    private void showDeleteReviewDialog() {
        CommonDialogManager.INSTANCE.showDeleteReviewDialog(this, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                mPresenter.requestDeleteReview();
            }
        });
    }

    /**
     * Turns attachments into full-size photo entries, keeping only those with a non-empty real_url
     * and expanding it into a full image URL. Three attachments where the second has an empty
     * real_url give two entries. The list itself must not be null, because the for-each loop
     * dereferences it.
     */
    public static ArrayList<OrderPhotoBean> bigPhotoList(List<EvaluateBean.AttachmentsBean> attachments ) {
        ArrayList<OrderPhotoBean> orderPhotoBeans = new ArrayList<>();
        for (EvaluateBean.AttachmentsBean item : attachments) {
            if (!TextUtils.isEmpty(item.real_url)) {
                OrderPhotoBean bigPhotoBean = new OrderPhotoBean();
                bigPhotoBean.url = RequestUtils.assembleImageUrl(item.real_url);
                orderPhotoBeans.add(bigPhotoBean);
            }
        }
        return orderPhotoBeans;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_detail;
    }

    @Override
    public void setReplyEmptyView() {
        // The placeholder is full width and 200dp tall and is shown by the adapter while the reply
        // list has no items.
        View emptyView = new PlaceholderViewManager(context, new PlaceholderBean(6, context.getResources().getString(R.string.emptyView_noReply)), null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 200)));
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void refreshReplyListView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setReplyLayoutGone() {
        findViewById(R.id.ll_net_friend_reply).setVisibility(View.VISIBLE);
    }

    @Override
    public void setReplyLoadMoreLayoutGone() {
        if (adapter != null) {
            // Tells the adapter that no further pages exist; passing false leaves its end-of-list
            // footer visible.
            adapter.loadMoreEnd(false);
        }
    }

    @Override
    public void setReplyListLoadMore(boolean flag) {
        if (adapter == null) {
            return;
        }
        // True means the last page has been reached; false means a page finished loading and more
        // may follow.
        if (flag) {
            setReplyLoadMoreLayoutGone();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setDoLikesAuthorAvatarView(List<LikePortraitBean> likePortraitBeans) {

        // The liker row is hidden first, so it stays hidden when the list is empty or every entry
        // is null or destroyed; it reappears as soon as one avatar is added.
        findViewById(R.id.rl_zan_persion).setVisibility(View.GONE);

        if (likePortraitBeans == null || likePortraitBeans.size() <= 0) {
            return;
        }
        llZanPersion.removeAllViews();

        // The total count text is set only when the review has more than six likes, matching the
        // at most six avatars drawn; with up = 9 it shows the formatted text with 9 beside six
        // avatars. At six or fewer the text view is left unchanged.
        if (mPresenter.getEvaluateBean().up > 6) {
            String string = String.format(getResources().getString(R.string.evaluate_zan_infor), mPresenter.getEvaluateBean().up);
            tvZanNumber.setText(string);
        }
        for (int i = 0, size = likePortraitBeans.size(); i < size; i++) {
            LikePortraitBean likePortraitBean = likePortraitBeans.get(i);
            // The limit is on the index, not on avatars added, so one destroyed entry among the
            // first six leaves five avatars shown.
            if (likePortraitBean != null && !likePortraitBean.destroyed && i < 6) {
                View item = getPersionView(likePortraitBean.author_avatar);
                llZanPersion.addView(item);
                findViewById(R.id.rl_zan_persion).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setDoLikeStatus(boolean status) {
        // Requires setReviewView to have run first, because evaluateView is only created there.
        evaluateView.setDoLikes(status);
    }

    /**
     * Builds a 30dp circular avatar with a 10dp right margin, so the avatars line up horizontally
     * with a gap between them.
     */
    private View getPersionView(String url) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(context, 30), Utils.dip2px(context, 30));
        params.setMargins(0, 0, Utils.dip2px(context, 10), 0);
        imageView.setLayoutParams(params);
        GlideUtils.getInstance().LoadContextCircleBitmap(RequestUtils.assembleImageUrl(url),
                imageView,
                PictureUtils.getPlaceholderPic(30, 30),
                PictureUtils.getPlaceholderPic(30, 30));
        return imageView;
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.iv_portrait_evaluate_detail) {
            // The presenter decides the new anonymity state.
            mPresenter.setAnonymity();
        } else if (v.getId() == R.id.tv_reply_evaluate_detail) {
            // A logged-out user gets a dialog instead of a send; confirming it opens login with
            // the bottom slide-in animation.
            if (!CacheManager.isLogin(context)) {
                PopupDialogDto dialogDto = PopupDialogDto.createOneDescTwoButton(context.getResources().getString(R.string.dialogDesc_pleaseLoginFirst), context.getResources().getString(R.string.dialogBtn_gotoLogin), context.getResources().getString(R.string.dialogBtn_cancel));
                CusPopupDialog.show(context, dialogDto, new PopupDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        LoginUtils.initLogin(context, 0,false);
                        ((Activity) context).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
                    }
                });
            } else {
                String replyInfor = etReply.getText().toString();
                // Only an empty field is refused; text made only of spaces passes this check and
                // is sent.
                if (TextUtils.isEmpty(replyInfor)) {
                    PopupDialogDto dialogDto = PopupDialogDto.createOneDescOneButton(context.getString(R.string.dialogDesc_pleaseEnterReply), context.getString(R.string.dialogBtn_iSee));
                    CusPopupDialog.show(context, dialogDto, new PopupDialogListener());
                    return;
                }
                // The field is cleared before the request is made, so the typed text is not kept
                // in it whatever the request's outcome.
                etReply.setText("");
                mPresenter.requestReviewReply(replyInfor);
            }
        }
    }

    @Override
    public void setAnonymityView(boolean flag) {
        // Anonymous mode shows the default avatar and the anonymous hint; otherwise the user's own
        // avatar is reloaded, when user info exists, along with the other hint.
        if (flag) {
            ivPortraitReply.setImageResource(R.mipmap.ic_avatar_msg_default);
            etReply.setHint(getResources().getString(R.string.evaluate_anonymity_reply));
        } else {
            UserInfoVoBean userInfoBean = UserInfoHolder.getmInstance().getUserInfoBean();
            if (userInfoBean != null) {
                GlideUtils.getInstance().LoadContextCircleBitmap(
                        RequestUtils.assembleImageUrl(userInfoBean.getHeadImgUrl()),
                        ivPortraitReply,
                        PictureUtils.getPlaceholderPic(30, 30),
                        PictureUtils.getPlaceholderPic(30, 30));
            }
            etReply.setHint(getResources().getString(R.string.evaluate_change_state));
        }
    }

    @Override
    public void showRequestReviewDetailsDialog(String message) {
        // Acknowledging the message leaves the screen through the presenter's back handling.
        CusPopupDialog.show(this,

                PopupDialogDto.createOneDescOneButton(message, context.getResources().getString(R.string.dialogBtn_iSee)),

                new PopupDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        mPresenter.onBackPressed();
                    }
                });
    }

    @Override
    public void setCommentsNumber(int number) {
        // Ignored when the review view has not been built yet.
        if (evaluateView != null) {
            evaluateView.setCommentsNumber(number);
        }
    }

    @Override
    public void onLeftClickCallback() {
        // The toolbar arrow and the system back key both go through the presenter, which decides
        // how the screen closes.
        mPresenter.onBackPressed();

    }

    @Override
    public void onRightClickCallback() {

    }

    private void showDeleteReplyDialog(final int position) {
        CommonDialogManager.INSTANCE.showDeleteReplyDialog(this, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                // Deletes the reply at the row position captured when the delete area was tapped.
                mPresenter.requestDeleteReply(position);
            }
        });
    }


    @Override
    public void showReviewDeletedDialog(String string) {
        CusPopupDialog.show(this,
                PopupDialogDto.createOneDescOneButton(string, context.getResources().getString(R.string.dialogBtn_iSee)),
                new PopupDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        // After the review is gone the screen is left, since nothing remains to
                        // show.
                        mPresenter.onBackPressed();
                    }
                });
    }

    @Override
    public void showReplyDeletedDialog(String string) {
        CusPopupDialog.show(this,
                PopupDialogDto.createOneDescOneButton(string, context.getResources().getString(R.string.dialogBtn_iSee)),
                null);
    }

    @Override
    public void setDoLikeBtnClickable(boolean isClickable) {
        // Calls arriving before the review view exists are dropped.
        if(evaluateView != null){
            evaluateView.setDoLikeBtnClickable(isClickable);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only if the presenter closes
        // it.
        mPresenter.onBackPressed();
    }
}
