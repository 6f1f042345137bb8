/*
 * Serializable holder of three string fields, an id, a category and a category type id, filled
 * either all at once by the full constructor or one by one through the setters.
 */
package yl.hw.com.app.bean;

import java.io.Serializable;

/**
 * 图文课程
 *
 */
public class ImageTextCourseBean implements Serializable {

    private String id;
    private String category;
    private String category_type_id;

    public void setId(String id) {
        this.id = id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategory_type_id(String category_type_id) {
        this.category_type_id = category_type_id;
    }

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getCategory_type_id() {
        return category_type_id;
    }


    public ImageTextCourseBean(String id, String category, String category_type_id) {
        this.id = id;
        this.category = category;
        this.category_type_id = category_type_id;
    }

    /**
     * Leaves all three fields null until the setters run; the explicit super() only reaches
     * Object.
     */
    public ImageTextCourseBean() {
        super();
    }
}
