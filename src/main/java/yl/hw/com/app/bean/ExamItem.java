/*
 * Plain holder for one answer option of a question: its title text and an int status that the
 * caller sets and reads.
 */
package yl.hw.com.app.bean;

/**
 * 试题选项
 */
public class ExamItem {
    private String title;
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
