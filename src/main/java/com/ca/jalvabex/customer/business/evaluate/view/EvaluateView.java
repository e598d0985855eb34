/*
 * Builds one review card from an EvaluateBean by inflating a layout into itself and filling in the
 * name, quality badge, like state, text, date, counts, avatar, rating, a three-column photo grid
 * and a delete control. Clicks are not acted on here but forwarded through ZanClickListener, and
 * like clicks are first gated on login. After construction the owner repaints the like and comment
 * controls through updateZan, setDoLikes, setCommentsNumber and setDoLikeBtnClickable. These reuse
 * views captured during initView.
 */
package com.ca.jalvabex.customer.business.evaluate.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.sign.AESUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.EvaluateBean;
import com.ca.jalvabex.customer.business.evaluate.adapter.EvaluateShowPicAdapter;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.LoginUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.divider.RecycleViewDivider;
import com.library.kit.rating.ImageRatingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版评论自定义view
 */
@SuppressLint("ViewConstructor")
public class EvaluateView extends RelativeLayout {
	private Context context;
	/**
	 * The bean is held by reference, and updateZan and setDoLikes write its by_me flag, so the
	 * caller's object sees those changes.
	 */
	private EvaluateBean item;
	private ImageView ivEvaluateNumber;
	private TextView tvEvaluateNumber;
	private TextView tvReplyNumber;
	/**
	 * Every click handler calls this without a null check, so it must be non-null.
	 */
	private ZanClickListener listener;
	private View vDoLikeBtn;

	/**
	 * When true, the photo grid gets at most the first three attachment URLs; see
	 * getAttachmentsList.
	 */
	private boolean showMore;
	/**
	 * Only the five-argument constructor sets this; the four-argument one leaves it false, so
	 * author_tid is compared exactly as received.
	 */
	private boolean needDecipher;

	public EvaluateView(Context context, EvaluateBean item, boolean showMore, ZanClickListener listener) {
		super(context);
		this.listener = listener;
		this.item = item;
		this.context = context;
		this.showMore = showMore;
		initView();
	}

	public EvaluateView(Context context, EvaluateBean item, boolean showMore,
	                    boolean needDecipher, ZanClickListener listener) {
		super(context);
		this.listener = listener;
		this.item = item;
		this.context = context;
		this.showMore = showMore;
		this.needDecipher = needDecipher;
		initView();
	}

	/**
	 * 初始化view
	 */
	@SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
	private void initView() {
		// With attachToRoot true, inflate returns this view itself, so the lookups below search
		// this card.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_evaluate, this, true);
		//用户昵称
		TextView name = view.findViewById(R.id.tv_user_name_evaluate);
		// is_anonymous equal to 1 replaces the author name with the localized anonymity label; any
		// other value shows author_name.
		if (item.is_anonymous == 1) {
			name.setText(context.getResources().getString(R.string.restaurant_anonymity));
		} else {
			name.setText(item.author_name);
		}
		//高质量评论
		if (item.is_top == 1) {
			view.findViewById(R.id.iv_high_quality_evaluate).setVisibility(VISIBLE);
		} else {
			view.findViewById(R.id.iv_high_quality_evaluate).setVisibility(GONE);
		}
		//是否已点赞
		ivEvaluateNumber = view.findViewById(R.id.iv_evaluate_number);
		if (item.by_me == 1) {
			ivEvaluateNumber.setImageResource(R.mipmap.ic_zan_yes_evaluate);
		} else {
			ivEvaluateNumber.setImageResource(R.mipmap.ic_zan_no_evaluate);
		}
		//点赞监听
		vDoLikeBtn = view.findViewById(R.id.v_zan_evaluate);
		vDoLikeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Logged-out users get a two-button prompt instead of a like. Only its confirm
				// action starts login, and the transition cast requires context to be an Activity.
				if (!CacheManager.isLogin(context)) {
					PopupDialogDto popupDialogDto = PopupDialogDto.
							createOneDescTwoButton(context.getResources().getString(R.string.dialogDesc_pleaseLoginFirst),
									context.getResources().getString(R.string.dialogBtn_gotoLogin),
									context.getResources().getString(R.string.dialogBtn_cancel));
					CusPopupDialog.show(context, popupDialogDto, new PopupDialogListener() {
						@Override
						public void onConfirmClickListener() {
							LoginUtils.initLogin(context, 0, false);
							((Activity) context).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
						}
					});
					return;
				}
				// The view changes no like state itself here; its icon and count change only when
				// the owner calls updateZan or setDoLikes.
				listener.click(item.id);
			}
		});
		//评论内容
		TextView content = view.findViewById(R.id.tv_content_evaluate);
		// Null or empty content falls back to a placeholder string.
		content.setText(TextUtils.isEmpty(item.content) ? getResources().getString(R.string.evaluate_empty_content) : item.content);
		//评论时间
		String dateStr = DateUtils.convertLongFormatToPattern(item.created_at, "yyyy.MM.dd");
		TextView createTime = view.findViewById(R.id.tv_time_evaluate);
		createTime.setText(dateStr);
		//评论数
		tvReplyNumber = view.findViewById(R.id.iv_zan_number);
		// Despite its id, this text view shows the reply count from has_comments, while the like
		// count goes to tvEvaluateNumber below.
		tvReplyNumber.setText(item.has_comments + "");
		//点赞数
		tvEvaluateNumber = view.findViewById(R.id.tv_evaluate_number);
		tvEvaluateNumber.setText(item.up + "");
		//用户头像
		ImageView ivShow = view.findViewById(R.id.iv_show_evaluate);
		GlideUtils.getInstance().LoadContextCircleBitmap(RequestUtils.assembleImageUrl(item.author_avatar),
				ivShow,
				PictureUtils.getPlaceholderPic(60, 60),
				PictureUtils.getPlaceholderPic(60, 60));
		//用户打分
		ImageRatingView cusRating = view.findViewById(R.id.cus_rating_evaluate);
		cusRating.setRating(item.rate);
		//评论上传图片
		RecyclerView rl_show_pic = view.findViewById(R.id.rl_show_pic);
		int maxSize = 3;
		// Cell width splits the window width minus a 120 dp margin across three columns. If the
		// window is 1080 px and Utils.dip2px returns 360, each cell is (1080 - 360) / 3 = 240.
		int selfWidth = (Utils.getWindowWidth(context) - Utils.dip2px(context, 120)) / maxSize;
		// With null or empty attachments the grid gets no adapter, layout manager or divider.
		if (item.attachments != null && item.attachments.size() > 0) {
			// The adapter gets the possibly trimmed URL list but the full attachment count, so
			// with showMore and five photos it holds three URLs yet is told 5.
			EvaluateShowPicAdapter showPicAdapter = new EvaluateShowPicAdapter(context, getAttachmentsList(), selfWidth, item.attachments.size(), showMore, 3, false);
			GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
			rl_show_pic.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, Utils.dip2px(context, 10), getResources().getColor(R.color.color_FFFFFF)));
			rl_show_pic.setLayoutManager(layoutManager);
			rl_show_pic.setAdapter(showPicAdapter);
			showPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					// Only the tapped position in the grid's list is reported, not a URL.
					listener.photoClick(position);
				}
			});
		}
		view.findViewById(R.id.ll_delete_evaluation_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.deleteReview(item.id);
			}
		});
		// The delete control is shown only to a logged-in user whose id equals the author id.
		// Every other branch hides it, including an id that is empty before or after decoding.
		if (!TextUtils.isEmpty(item.author_tid)) {
			String author_tid = "";
			if (needDecipher) {
				// With needDecipher set, author_tid is passed through AESUtils.decode with a
				// 256-bit key size before the comparison.
				author_tid = AESUtils.decode(item.author_tid, "YOUR_AES_KEY", 256);
			} else {
				author_tid = item.author_tid;
			}
			if (!TextUtils.isEmpty(author_tid)) {
				if (CacheManager.isLogin(context) && TextUtils.equals(CacheManager.getUserId(context), author_tid)) {
					view.findViewById(R.id.ll_delete_evaluation_layout).setVisibility(VISIBLE);
				} else {
					view.findViewById(R.id.ll_delete_evaluation_layout).setVisibility(GONE);
				}
			} else {
				view.findViewById(R.id.ll_delete_evaluation_layout).setVisibility(GONE);
			}
		} else {
			view.findViewById(R.id.ll_delete_evaluation_layout).setVisibility(GONE);
		}
	}

	/**
	 * 获取照片集合
	 */
	private List<String> getAttachmentsList() {
		// Always returns a new list, which is empty when attachments is null.
		List<String> data = new ArrayList<>();
		if (showMore) {
			// Example: showMore with five attachments yields the URLs at indexes 0 to 2; with two
			// attachments it yields both.
			if (item.attachments != null && item.attachments.size() >= 3) {
				data.add(item.attachments.get(0).url);
				data.add(item.attachments.get(1).url);
				data.add(item.attachments.get(2).url);
			} else if (item.attachments != null) {
				for (EvaluateBean.AttachmentsBean it : item.attachments) {
					data.add(it.url);
				}
			}
		} else {
			if (item.attachments != null) {
				for (EvaluateBean.AttachmentsBean it : item.attachments) {
					data.add(it.url);
				}
			}
		}

		return data;
	}

	/**
	 * 更新点赞标记
	 */
	@SuppressLint("SetTextI18n")
	public void updateZan() {
		// Marks the bean as liked but leaves item.up untouched; the count shown is up + 1, so a
		// bean with up 4 displays 5.
		item.by_me = 1;
		ivEvaluateNumber.setImageResource(R.mipmap.ic_zan_yes_evaluate);
		tvEvaluateNumber.setText((item.up + 1) + "");
	}

	/**
	 * true shows the not-liked icon and sets by_me to 0; false shows the liked icon and sets by_me
	 * to 1. Both show item.up as stored, without the +1 that updateZan adds.
	 */
	public void setDoLikes(boolean doLikes) {
		if (doLikes) {
			item.by_me = 0;
			ivEvaluateNumber.setImageResource(R.mipmap.ic_zan_no_evaluate);
			tvEvaluateNumber.setText(String.valueOf(item.up));
		} else {
			item.by_me = 1;
			ivEvaluateNumber.setImageResource(R.mipmap.ic_zan_yes_evaluate);
			tvEvaluateNumber.setText(String.valueOf(item.up));
		}
	}

	/**
	 * Overwrites only the reply count text; item.has_comments is not changed.
	 */
	public void setCommentsNumber(int number) {
		tvReplyNumber.setText(String.valueOf(number));
	}

	/**
	 * Only the like button's clickability changes; its icon and count stay as they are.
	 */
	public void setDoLikeBtnClickable(boolean clickable) {
		vDoLikeBtn.setClickable(clickable);
	}

	/**
	 * Callbacks carry the review id for like and delete, and the grid position for photo taps.
	 */
	public interface ZanClickListener {
		void click(int id);

		void photoClick(int p);

		void deleteReview(int id);
	}
}
