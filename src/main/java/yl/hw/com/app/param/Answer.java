/*
 * Write-only pair of question id and chosen answer; its fields have setters only, so a field-based
 * serializer such as Gson reads them.
 */
package yl.hw.com.app.param;

public class Answer {
    private String id;
    private String answer;

    public void setId(String id) {
        this.id = id;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
