/*
 * Password reset request: phone, verification code and the new password, all as strings set by the
 * caller.
 */
package yl.hw.com.app.param;

public class UpdatePswdParam {
    private String phone;
    private String code;
    private String new_pwd;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNew_pwd(String new_pwd) {
        this.new_pwd = new_pwd;
    }
}
