/*
 * Serializable holder for one list entry: seven string fields plus a change flag, each with a
 * getter and setter, filled by the seven-argument constructor or by setters after the empty one.
 */
package yl.hw.com.app.bean;

import java.io.Serializable;

/**
 * 图文课程列表项
 *
 */
public class ImageTextCourseListBean implements Serializable {

    private String number;
    private String create_time;
    private String category_id;
    private String theme;
    private String id;
    private String category_type_id;
    private String url;
    /**
     * Neither constructor takes this flag, so it starts false and changes only through setChange.
     */
    private boolean change;

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCategory_type_id(String category_type_id) {
        this.category_type_id = category_type_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getTheme() {
        return theme;
    }

    public String getId() {
        return id;
    }

    public String getCategory_type_id() {
        return category_type_id;
    }

    public String getUrl() {
        return url;
    }

    /**
     * All seven parameters are Strings, so arguments passed in the wrong order still compile and
     * land in the wrong fields; the order follows the field declarations above.
     */
    public ImageTextCourseListBean(String number, String create_time, String category_id, String theme, String id, String category_type_id, String url) {
        this.number = number;
        this.create_time = create_time;
        this.category_id = category_id;
        this.theme = theme;
        this.id = id;
        this.category_type_id = category_type_id;
        this.url = url;
    }

    /**
     * Leaves every string null and change false until the setters run.
     */
    public ImageTextCourseListBean() {
        super();
    }
}
