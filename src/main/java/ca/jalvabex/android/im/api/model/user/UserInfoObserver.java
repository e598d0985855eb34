package ca.jalvabex.android.im.api.model.user;

import java.util.List;

/**
 * 用户信息变更观察者
 */
public interface UserInfoObserver {

    /**
     * 这些账号的用户信息有变化
     */
    void onUserInfoChanged(List<String> accounts);
}
