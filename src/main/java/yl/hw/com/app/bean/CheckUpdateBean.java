/*
 * Parsed update-check reply, in which data carries the server's version string; getData returns
 * null when the reply has no data.
 */
package yl.hw.com.app.bean;

/**
 * 检测更新
 */
public class CheckUpdateBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends BaseEntity {
        private String version;

        public String getVersion() {
            return version;
        }
    }
}
