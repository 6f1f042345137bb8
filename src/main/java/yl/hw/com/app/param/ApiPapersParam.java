/*
 * Request fields for fetching a paper: a type, the paper id and the user id, set before the object
 * is serialized.
 */
package yl.hw.com.app.param;

public class ApiPapersParam {
    private String type;
    private String paper_id;
    private String user_id;

    public void setType(String type) {
        this.type = type;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
