/*
 * Wraps a result payload that holds a single total-score string in the BaseBean envelope.
 */
package yl.hw.com.app.bean;

public class ExamingResultBean extends BaseBean {

    private ExamingResultData data;

    public ExamingResultData getData() {
        return data;
    }

    public void setData(ExamingResultData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing ExamingResultBean
     * and must be created through one.
     */
    public class ExamingResultData extends BaseEntity {
        private String TotalScore;

        public String getTotalScore() {
            return TotalScore;
        }

        public void setTotalScore(String TotalScore) {
            this.TotalScore = TotalScore;
        }
    }

}
