/*
 * Carries one exam's settings and its list of ExamListEntity items as plain fields with getters
 * and setters, and is Serializable through BaseEntity.
 */
package yl.hw.com.app.bean;

import java.util.List;

public class ExamingDataEntity extends BaseEntity {
    /**
     * Every field except totalscore is a String, so any score or count must be parsed before
     * arithmetic, and an unset one reads as null.
     */
    private String examination_time;
    private String select_score;
    private String selects_score;
    private String judgment_score;
    private String acpt_score;
    private String id;
    private String type;
    private String numbers;
    /**
     * This is the only primitive field, so without a setter call it reads 0 rather than null, and
     * an absent value cannot be told apart from a real zero.
     */
    private int totalscore;

    /**
     * setList stores the caller's list itself rather than a copy, so later changes to that list
     * show through getList; it is null until setList runs.
     */
    private List<ExamListEntity> list;

    public String getExamination_time() {
        return examination_time;
    }

    public void setExamination_time(String examination_time) {
        this.examination_time = examination_time;
    }

    public String getSelect_score() {
        return select_score;
    }

    public void setSelect_score(String select_score) {
        this.select_score = select_score;
    }

    public String getSelects_score() {
        return selects_score;
    }

    public void setSelects_score(String selects_score) {
        this.selects_score = selects_score;
    }

    public String getJudgment_score() {
        return judgment_score;
    }

    public void setJudgment_score(String judgment_score) {
        this.judgment_score = judgment_score;
    }

    public String getAcpt_score() {
        return acpt_score;
    }

    public void setAcpt_score(String acpt_score) {
        this.acpt_score = acpt_score;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ExamListEntity> getList() {
        return list;
    }

    public void setList(List<ExamListEntity> list) {
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public int getTotalscore() {
        return totalscore;
    }

    public void setTotalscore(int totalscore) {
        this.totalscore = totalscore;
    }
}
