/*
 * Holds process-wide state as public static fields: fixed keys and action strings, plus mutable
 * session, merchant, employee, takeaway, payment and print values that any code may read or
 * overwrite. Defaults hold until some caller assigns a value; of the accessor methods, only
 * setDeviceSId does more than read or write a field, since it queries the platform's ANDROID_ID.
 */
package yl.hw.com.app.data;

import android.provider.Settings;

import yl.hw.com.app.TApplication;

/**
 * 全局变量
 *
 */
public class GlobalData {
    public static final String TYPE = "type";
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_MSG = "message";
    public static final String EXTRA_MSG_From = "hxe";

    public static final String deviceID = "deviceId";
    public static final String TYPE_CONNECT = "connect";
    public static final String EXTRA__RESULT_MSG = "messageResult";

    public static final String messagePrintSucAction = "com.yinuoinfo.printexec.printsuc";
    //删除失败的打印
    public static final String ORDER_MSG_Print_Action = "com.yinuoinfo.order.Print";
    //普通订单发送打印。自动打印
    public static final String ORDER_MSG_AutoPrint_Action = "com.yinuoinfo.order.AutoPrint";
    /**
     * 推送引擎包名
     */
    public static final String PUSHENGINE_PACKAGENAME = "com.yinuoinfo.pushengine";
    /**
     * 接受推送消息的Class
     */
    public static final String PUSHSERVICE_DIRECTORY = "com.yinuoinfo.pushengine.service.PushService";
    /**
     * 收到绑定用户的成功的广播
     */
    public static final String XMPP_MESSAGE = "com.yinuoinfo.XMPP_MESSAGE";


    /**
     * 收到推送后的响应消息，后面跟消息，应用名称
     */
    public static final String XMPP_RESULT_MESSAGE = "com.yinuoinfo.XMPP_RESULTMESSAGE.";

    public static final String LOG_EMAIL = "support@mail.example";
    public static final String LOG_CX = "developer@mail.example";

    /**
     * Empty until setDeviceSId runs, and that is what getDeviceSId returns before then.
     */
    public static String deviceSId = "";
    /**
     * Unlike most strings here it has no initializer, so it is null until setMasterId runs;
     * supportTel is also null until assigned.
     */
    public static String masterId;
    /**
     * 登录后保存的token
     */
    public static String token = "";
    public static String industryId = "1";//区分行业。自动切换界面
    public static String merchantName = "";
    public static String cmerchantName = "";
    public static String supportTel;//供应商联系方式
    public static String cmerchant_tel = "";
    /**
     * Serial_number starts at 0 and serial_code at 100000000; nothing in this class changes
     * either.
     */
    public static long Serial_number = 0L;
    public static int serial_code = 100000000;
    public static boolean isRoot = false;
    public static String count_unit = "fen";//四舍五入的单位fen jiao
    public static String count_type = "ceil";//四舍五入的方式
    public static String employeeName = "";
    public static String employeeID = "";
    public static String employeeNum = "";
    public static String IP = "";
    /**
     * 外卖的配置信息
     */
    public static String takeawayPrice = "0";

    public static String takeawayAllowPrice = "";

    public static String takeawayFreeprice = "";

    public static String name = "";
    public static String userId = "";
    /**
     * Stays 0 until assigned, so a zero reading means no server time has been stored yet.
     */
    public static long systemTime = 0L;//刷新token的时候保存的服务器时间
    public static boolean isConnIntnet = true;//是否连接上网络
    public static boolean isConnLocal = true;//是否连接上局域网，桌台服务，可不设置，只是位了跳转打印机IP设置界面而设置

    public static boolean isRunning = true;//程序是不是在运行。用于生成序列号，序列号大于0就为true，从头开始。流水清零，重新计数
    public static boolean ISDATALOADED = false;//标记是否点击了本单，如果点击了就不能更新了
    public static boolean LOADFINISHED = false;//是否加载完数据了，用于条形码支付

    //登录成功后存储用户信息
    public static String userInfo = "";
    /**
     * 域名二级域名
     */
    public static String domain = "";
    /**
     * 后台返回。1、通知用户
     */
    public static String shop = "";
    /**
     * 设备编号
     */
    public static String device_sn = "";

    /**
     * Public and non-final like the other flags, so whichever code writes it last decides the
     * value seen everywhere.
     */
    public static boolean isAutoReprint = true;//是不是要自动重新打印，用于操作打印机时处理

    /**
     * 支付方式，对应的配置文件中的信息，旧的支付流程
     **/
    //橙牛和洋芋哪个被激活  当激活一个支付时，另外一个就必须关闭。的洋芋在到期之前返回数据，则能继续到期时间内一直支付
    public static boolean ALi_OPEN = false;
    public static boolean Wx_OPEN = false;
    //洋芋支付成功时开通的微信支付，在微信支付成功时关闭
    public static boolean Yee_wxpay = false;
    public static String sn_type = "auto";
    public static String address = "";

    public static String PAY_WAY_YN = "YN";
    public static String PAY_WAY_YIBAO = "YIBAO";
    /**
     * Empty by default; PAY_WAY_YN and PAY_WAY_YIBAO are non-final too, so comparisons against
     * them hold only while nobody reassigns those two.
     */
    public static String PAY_WAY = "";

    public static String getUserId() {
        return userId;
    }

    /**
     * Looks up ANDROID_ID through the application context's ContentResolver, so
     * TApplication.context() must already return a context; call this before getDeviceSId.
     */
    public static void setDeviceSId() {
        deviceSId =Settings.Secure.getString(TApplication.context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceSId() {
        return deviceSId;
    }

    public static String getMasterId() {
        return masterId;
    }

    /**
     * The parameter shadows the static field, so the assignment uses the class-qualified name.
     */
    public static void setMasterId(String masterId) {
        GlobalData.masterId = masterId;
    }

}
