/*
 * Wraps an ExamingDataEntity exam payload in the BaseBean envelope; data stays null until setData
 * runs.
 */
package yl.hw.com.app.bean;

/**
 * 考试
 */
public class ExamingBean extends BaseBean {

    private ExamingDataEntity data;

    public void setData(ExamingDataEntity data) {
        this.data = data;
    }

    public ExamingDataEntity getData() {
        return data;
    }
}
