/*
 * Login reply wrapper; getData gives the UserBean parsed from the data field.
 */
package yl.hw.com.app.bean;

/**
 * 登录
 */
public class LoginBean extends BaseBean {
    private UserBean data;

    public UserBean getData() {
        return data;
    }
}
