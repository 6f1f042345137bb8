/*
 * Holds the server endpoint URLs and a support mail address as string constants. Nine of the
 * endpoints are built by appending a path to SERVER_ADDRESS. The five course and paper endpoints
 * repeat the base address literally, so changing SERVER_ADDRESS alone does not move them. Values
 * ending in '?' or '?json=' expect the caller to append the query text directly.
 */
package yl.hw.com.app.utils;

public class ConstKey {
    public static final String SERVER_ADDRESS = "http://www.app-server.example/f_x";

    public static final String APP_CHECKUPDATE = SERVER_ADDRESS + "/ApiVersions/version"; /*检测更新*/
    public static final String USER_LOGIN = SERVER_ADDRESS + "/ApiUsers/login?"; /*用户登陆*/
    /**
     * Same path as USER_LOGIN, but without the trailing '?'.
     */
    public static final String LOGIN = SERVER_ADDRESS + "/ApiUsers/login"; /*用户登陆*/
    public static final String CHECK_CODE = SERVER_ADDRESS + "/ApiUsers/check_code?"; /*验证码检测*/
    public static final String USER_REGISTER = SERVER_ADDRESS + "/ApiUsers/regist?"; /*用户注册*/
    public static final String UPDATE_PASSWORD = SERVER_ADDRESS + "/ApiUsers/change_pwd?"; /*更新密码*/
    public static final String FORGET_PASSWORD = SERVER_ADDRESS + "/ApiUsers/forget_password?";
    public static final String GET_CODE = SERVER_ADDRESS + "/ApiUsers/sendagain_code?"; /*重新发送验证码*/

    public static final String LOG_EMAIL = "support@mail.example"; /*bug 邮箱*/

    public static final String AREA_REGIST = SERVER_ADDRESS + "/ApiUsers/regist_area"; /*区域注册*/

    /**
     * The '?json=' suffix means callers concatenate the JSON parameter value straight onto this
     * string.
     */
    public static final String IMAGETEXTCOURSE_TRAIN_LIST = "http://www.app-server.example/f_x/ApiCoursewares/categoryinfo?json="; /*课程列表*/
    public static final String IMAGETEXTCOURSE_TRAIN_DETAIL = "http://www.app-server.example/f_x/ApiCoursewares/coursewareinfo?json="; /*课程详情*/
    public static final String SUBMIT_EXAMING = "http://www.app-server.example/f_x/ApiPapers/resultinfo"; /*提交结果*/
    public static final String EXAMING_LIST = "http://www.app-server.example/f_x/ApiPapers/paperinfo"; /*获取试卷测试题*/
    public static final String SKILL_TRAIN = "http://www.app-server.example/f_x/ApiCoursewares/typeinfo?json=";
}
