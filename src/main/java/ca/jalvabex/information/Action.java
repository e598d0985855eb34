/*
 * Callbacks a business check uses to allow or block the login.
 */
package ca.jalvabex.information;

public interface Action {

    /**
     * 业务方验证成功，触发登陆
     */
    public void actSuccess();

    /**
     * 业务方验证失败，不会触发登陆
     */
    public void actFailed();
}
