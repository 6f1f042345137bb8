/*
 * Request fields for submitting a paper: paper, user and item ids, a type, and the answers as one
 * string, so the caller must serialize the answer list into text before calling setAnswers.
 */
package yl.hw.com.app.param;

public class ExamSubmitParam {
    private String paper_id;
    private String user_id;
    private String id;
    private String type;
    private String answers;

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }
}
