/*
 * Request body for the update check, carrying only the client's version string.
 */
package yl.hw.com.app.param;

public class CheckUpdateParam {
    private String version;

    public void setVersion(String version) {
        this.version = version;
    }
}
