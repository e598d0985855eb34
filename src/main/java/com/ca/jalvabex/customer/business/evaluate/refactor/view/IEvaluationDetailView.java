/*
 * Declares the callbacks that a screen showing one review's details must implement. They cover
 * drawing the review, the like button's state and clickability, the liker avatars, the comment
 * count and anonymity. They also cover the reply list's load-more, empty and refresh states, and
 * three dialogs that each take a description string.
 */
package com.ca.jalvabex.customer.business.evaluate.refactor.view;

import com.ca.jalvabex.customer.bean.EvaluateBean;
import com.ca.jalvabex.customer.bean.LikePortraitBean;
import com.ca.jalvabex.customer.refactor.base.implement.IView;

import java.util.List;

public interface IEvaluationDetailView extends IView {
	void setReviewView(EvaluateBean evaluateBean);

	void setDoLikeBtnClickable(boolean canClick);

	void setDoLikeStatus(boolean isLiked);

	void setCommentsNumber(int commentsNumber);

	void setDoLikesAuthorAvatarView(List<LikePortraitBean> likePortraitBeanList);

	void setReplyLayoutGone();

	void setAnonymityView(boolean isAnonymity);

	void setReplyListLoadMore(boolean canLoadMore);

	void setReplyEmptyView();

	void refreshReplyListView();

	void setReplyLoadMoreLayoutGone();

	void showReviewDeletedDialog(String desc);

	void showRequestReviewDetailsDialog(String desc);

	void showReplyDeletedDialog(String desc);
}
