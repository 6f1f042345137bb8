/*
 * Serializable record of one registered user: eleven string fields and a login-state flag, each
 * with a getter and setter, built either by the twelve-argument constructor or empty and then
 * filled through setters. No field is transient, so all of them, password and token included, go
 * with the object whenever it is serialized.
 */
package yl.hw.com.app.bean;

import java.io.Serializable;

/**
 * 注册用户
 *
 */
public class UserBean implements Serializable {

    private String password;
    private String province;
    private String phone;
    private String city;
    private String user_name;
    private String verify_state;
    private String id;
    private String avatar;
    private String acpt;
    private String token;
    private String code;
    /**
     * Primitive, so a UserBean made with the empty constructor reads as not logged in until
     * setLoginState(true) is called.
     */
    private boolean loginState;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVerify_state(String verify_state) {
        this.verify_state = verify_state;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAcpt(String acpt) {
        this.acpt = acpt;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public String getProvince() {
        return province;
    }

    public String getPhone() {
        return phone;
    }

    public String getCity() {
        return city;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getVerify_state() {
        return verify_state;
    }

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAcpt() {
        return acpt;
    }

    public String getToken() {
        return token;
    }

    public boolean isLoginState() {
        return loginState;
    }

    public void setLoginState(boolean loginState) {
        this.loginState = loginState;
    }

    /**
     * Eleven String parameters and then the boolean, in field declaration order; because the
     * strings share one type, swapped arguments compile and silently fill the wrong fields.
     */
    public UserBean(String password, String province, String phone, String city, String user_name, String verify_state, String id, String avatar, String acpt, String token, String code, boolean loginState) {
        this.password = password;
        this.province = province;
        this.phone = phone;
        this.city = city;
        this.user_name = user_name;
        this.verify_state = verify_state;
        this.id = id;
        this.avatar = avatar;
        this.acpt = acpt;
        this.token = token;
        this.code = code;
        this.loginState = loginState;
    }

    /**
     * Leaves every string null and loginState false.
     */
    public UserBean() {
        super();
    }
}
