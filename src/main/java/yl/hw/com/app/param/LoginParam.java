/*
 * Login request fields: user name, phone and password, set separately so a caller can fill
 * whichever the screen collected.
 */
package yl.hw.com.app.param;

public class LoginParam {
    private String user_name;
    private String phone;
    private String password;

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
