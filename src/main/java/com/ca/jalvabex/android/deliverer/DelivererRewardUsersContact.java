package com.ca.jalvabex.android.deliverer;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.model.order.deliverer.RewardedUserInfo;

import java.util.List;

/**
 * Contract between the list of users who rewarded a deliverer and its presenter (paged).
 */
public interface DelivererRewardUsersContact {

    interface View extends IView {

        /**
         * One more page of users (null entries already dropped).
         */
        void onLoadRewardUserList(List<RewardedUserInfo> result);

        void onLoadRewardUserListFailed();

        /**
         * After a page loaded: whether more pages follow, and the server's note for the list end.
         */
        void onLoadComplete(boolean hasData, String message);
    }

    interface Presenter extends IPresenter<View> {

        /**
         * Loads the next page; the first page shows a loading dialog.
         */
        void loadRewardUserList(String delivererId);
    }
}
