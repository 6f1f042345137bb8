/*
 * Read-only question record filled by parsing, with an id, a type, a title, a url, up to six
 * option texts in select1 to select6, and the answer. It declares no setters, so a parser that
 * writes fields directly, such as Gson through GsonTools, fills it.
 */
package yl.hw.com.app.bean;

/**
 * 试题
 */
public class ExamListEntity extends BaseEntity {
    private String id;
    private String type;
    private String title;
    private String url;
    private String select1;
    private String select2;
    private String select3;
    private String select4;
    private String select5;
    private String select6;
    /**
     * Kept as the raw string the server sent; the class does not compare it with the options.
     */
    private String answer;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSelect1() {
        return select1;
    }

    public String getSelect2() {
        return select2;
    }

    public String getSelect3() {
        return select3;
    }

    public String getSelect4() {
        return select4;
    }

    public String getSelect5() {
        return select5;
    }

    public String getSelect6() {
        return select6;
    }

    public String getAnswer() {
        return answer;
    }
}
