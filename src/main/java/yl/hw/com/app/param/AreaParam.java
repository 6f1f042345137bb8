/*
 * Request fields for saving a user's area: user name, province and city, all strings set by the
 * caller before sending.
 */
package yl.hw.com.app.param;

public class AreaParam {
    private String user_name;
    private String province;
    private String city;

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
