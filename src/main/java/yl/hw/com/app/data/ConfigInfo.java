/*
 * Gathers, as static strings, the server base address, the relative paths of the HTTP endpoints
 * the app calls, and one content: URI (memberUri), which Android resolves through a
 * ContentResolver rather than HTTP. Nothing here builds a request: callers join a base to a path
 * and add their own parameters. Most paths end in '?', so a query string follows directly;
 * addMember, changeMember and the android_app paths have no '?', and UPGRADE_BACKHAND already ends
 * in 'version=' so the value goes straight after it. Paths differ in leading '/' and in the
 * 'rest/' prefix. Some names share one value, such as getTakeawayPrice and CMERCHANTSINFO, or
 * LEVEL_STRING and getLevelListpath.
 */
package yl.hw.com.app.data;

/**
 * 配置的基本信息
 */
public class ConfigInfo {
    /**
     * Not final, so any code can replace it at run time, and so can httpBase, getCGoodsComponents
     * and RED_BAG_QR_CODE; readers see the current value, while the final string constants are
     * compile-time constants that the compiler inlines into the code that uses them.
     */
    public static String version = "1.6";
    /**
     * Like most paths here it ends with '?' and expects the query string to follow immediately,
     * e.g. CCOMBINE_ORDER + "a=1" gives "/rest/CCombine/sync?a=1".
     */
    public static final String CCOMBINE_ORDER = "/rest/CCombine/sync?";
    /**
     * A file path with no leading slash and no '?', pointing at an .apk relative to a base address
     * rather than at an API action.
     */
    public static final String BackHandLoad = "download/android/cmember/BackHandler.apk";
    /**
     * 服务器地址
     */
        public static String httpBase = "http://api.shop.example/";
        /**
         * Unlike httpBase, it carries no scheme and no trailing slash, so it names only the host;
         * both fields are non-final and can be reassigned at run time, and nothing here keeps the
         * two in step.
         */
        public static String httpBase_Register = "api.shop.example";


    /**
     * 注册
     */
    public static final String REGISTER_STRING = "/rest/ApiCMembers/register?";
    /**
     * 用户信息
     */
    public static final String USERINFO_STRING = "/rest/ApiCMembers/userinfo?";

    /**
     * 等级信息
     */
    public static final String LEVEL_STRING = "rest/ApiCMembers/level?";
    /**
     * 获取验证码
     */
    public static final String VERIFICATION_CODE_STRING = "/rest/ApiCMembers/captcha?";
    /**
     * 忘记密码
     */
    public static final String FORGET_PASSWORD_STRING = "/rest/ApiCMembers/password?";
    /**
     * 在线状态
     */
    public static final String KEEPONLINE_STRING = "/rest/ApiCMembers/keep_online?";

    /**
     * 设置引导
     */
    public static final String SETTING_GUIDE_STRING = "rest/ApiCMembers/guide?";
    /**
     * 发送邮箱
     */
    public static final String SEND_MAIL_STRING = "ApiCMembers/downPcMail?";
    /**
     * 获取设备
     */
    public static final String GET_POST_STRING = "ApiCMembers/getshebei?";
    /**
     * 获取员工信息
     */
    public static final String GET_EMPLOYEE_INFO = "rest/CStaffs/getStaffs?";

    /**
     * 上传桌位
     */
    public static final String UPLOAD_SEAT = "rest/CSeats/sync?";
    /**
     * 桌台管理
     */
    public static final String SseatPaht = "rest/CSeats/manager?";
    /**
     * 升级后台
     */
    public static final String UPGRADE_BACKHAND = "/rest/ApiCMembers/androidBKUpdate?version=";
    /**
     * 内部订单上传
     */
    public static final String ORDER_IN_UPLOAD = "rest/CSeatOrders/sync?";
    /**
     * 外卖订单上传
     */
    public static final String ORDER_OUT_UPLOAD = "rest/CTakeaways/sync?";
    /**
     * 预定订单上传
     */
    public static final String ORDER_YUDING_UPLOAD = "rest/CReservations/sync?";
    /**
     * 桌位(包间)消费情况
     */
    public static final String SEATINFOCONSUM = "rest/CSeats/consum?";
    /**
     * 模块升级
     */
    public static final String stableMode = "rest/ApiCMembers/android_module_update?";
    /**
     * Same path as stableMode with '_dev' inserted before '_update'; this class does not decide
     * which of the two is requested.
     */
    public static final String devMode = "rest/ApiCMembers/android_module_dev_update?";
    /**
     * The android_app paths here and below start with '/' but have neither the 'rest/' prefix nor
     * a trailing '?', so any parameters need their own separator from the caller.
     */
    public static final String android_Seat_aliOrderQuery = "/android_app/CApiPay/aliOrderQuery";
    public static final String android_Seat_aliPayMicroPay = "/android_app/CApiPay/aliMicroPay";
    /**
     * 通报未到账
     */
    public static final String PUSH_UNARRIVAL = "/rest/ApiCMembers/push_log?";
    /**
     * 确认到账
     */
    public static final String PUSH_CONFIRM = "/rest/ApiCMembers/push_response?";


    /**
     * android_app 接口
     */
    public static final String android_app_Seat_search = "/android_app/Seat/search";
    public static final String android_app_Seat_createOrder = "/android_app/Seat/createOrder";
    public static final String android_app_Seat_changeSeat = "/android_app/Seat/changeSeat";
    public static final String android_app_Seat_seatCombine = "/android_app/Seat/seatCombine";
    public static final String android_app_Seat_roomSeat = "/android_app/Seat/roomSeat";
    public static final String android_app_Order_seatOrderView = "/android_app/Order/seatOrderView";
    public static final String android_app_Order_seatOrderSpecialView = "/android_app/Order/seatOrderSpecialView";
    public static final String android_app_Order_changeOrderGoods = "/android_app/Order/changeOrderGoods";
    public static final String android_app_Order_seatCheckout = "/android_app/Order/seatCheckout";
    public static final String android_app_Seat_AliPay = "/android_app/CApiPay/aliPay";
    public static final String android_app_Seat_weiXinPay = "/android_app/CApiPay/weiXinPay";
    public static final String android_app_Seat_weiXinCheckPaymentIsDone = "/android_app/CApiPay/weiXinCheckPaymentIsDone";
    /**
     * 桌台扫码请求地址（结账）
     */
    public static final String Server_app_Seat_AliPay = "rest/CApiPay/aliPay?";
    /**
     * Each Server_app or Serverapp pay path repeats an action name from the android_app pay paths,
     * but sits under 'rest/' and ends in '?', so the two families differ in how parameters are
     * attached.
     */
    public static final String Serverapp_Seat_AliPayMicroPay = "rest/CApiPay/aliMicroPay?";
    public static final String Serverapp_Seat_AliPaymentIsDone = "rest/CApiPay/aliOrderQuery?";
    public static final String Server_app_Seat_weiXinPay = "rest/CApiPay/weiXinPay?";
    public static final String Serverapp_Seat_weiXinCheckPaymentIsDone = "rest/CApiPay/weiXinOrderQuery?";
    public static final String Serverapp_Seat_weiXinPayMicroPay = "rest/CApiPay/weiXinMicroPay?";


    /**
     * Ends in '?' with no leading slash like its two neighbours, while SEATCANCE_STRING below
     * starts with '/'.
     */
    public static final String Genhuan = "rest/CSeatOrders/alter_seat?";
    public static final String SEAT_ADD = "rest/CSeats/add?";
    public static final String cancelReserver = "rest/CReservations/cancel?";
    public static final String SEATCANCE_STRING = "/rest/CSeats/cancel_reservation?";

    /**
     * 打印机删除与编辑
     */
    public static final String PRINT_DEL = "/rest/CMemberDevices/delete_printer?";
    /**
     * PRINT_DEL and PRINT_EDIT both begin with '/', so joining either to httpBase, which already
     * ends in '/', gives a doubled slash unless the caller drops one.
     */
    public static final String PRINT_EDIT = "/rest/CMemberDevices/print_edit?";
    /**
     * 订单列表
     */
    public static final String DoneOrders = "rest/COrders/list?";

    /**
     * Starts with '/' while DoneOrders above does not, so the two need different joining.
     */
    public static final String GETFeatures = "/rest/CFeatures/list?";

    /**
     * 开单
     */
    public static final String Order = "rest/CSeatOrders/make?";
    /**
     * 桌位(包间)信息
     * /rest/CRoomTypes/all
     */
    public static final String GETROOMTYPE_ALL_STRING = "rest/CRoomTypes/all?";
    /**
     * Has a leading '/', unlike GETROOMTYPE_ALL_STRING above and GetRoomType_add below.
     */
    public static final String ADDQUEEN_STRING = "/rest/CQueues/add_queues?";

    /**
     * Trailing '?' and no leading '/', the same form as GETROOMTYPE_ALL_STRING.
     */
    public static final String GetRoomType_add = "rest/CRoomTypes/add?";

    /**
     * 退款设置
     *
     */
    public static final String CREFUND_SETTING = "rest/CRefundSetting/getList?";

    /**
     * 获取商品列表
     * /rest/CGoods/list
     */
    public static final String getGoodsPath = "rest/CGoods/list?";

    /**
     * 商品组件列表
     */
    public static String getCGoodsComponents = "rest/CGoodsComponents/list?";

    /**
     * 打印商品列表
     */
    public static final String getGoodsPrint = "rest/COrders/goods_print?";

    /**
     * 结账打印
     */
    public static final String getCheckoutPrint = "rest/COrders/check_print?";
    /**
     * A second checkout print path beside getCheckoutPrint; the two differ only in the action
     * name, check_print against print_list.
     */
    public static final String getCheckoutPrint1 = "rest/COrders/print_list?";
    /**
     * 新打印接口
     */
    public static final String GOODPRINT = "rest/COrders/goods_cate_print?";
    /**
     * Sits under CMembers, while getMemberInfo and getMembersInfo below sit under ApiCMembers.
     */
    public static final String searchMemberPath = "rest/CMembers/search?";

    public static final String invalidOrder = "rest/COrders/invalid?";
    /**
     * 获取会员信息
     * /rest/ApiCMembers/info
     */
    public static final String getMemberInfo = "rest/ApiCMembers/info?";
    /**
     * 获取会员列表
     */
    public static final String getMembersInfo = "rest/ApiCMembers/members?";
    /**
     * 新增会员
     * /rest/ApiCMembers/add
     */
    public static final String addMember = "rest/ApiCMembers/add";
    /**
     * 修改会员
     * /rest/ApiCMembers/edit
     */
    public static final String changeMember = "rest/ApiCMembers/edit";
    /**
     * 会员管理。取消开卡
     */
    public static final String setMemberActive = "rest/ApiCMembers/active?";
    /**
     * 会员管理。修改会员等级
     */
    public static final String setMemberLevel = "rest/ApiCMembers/changeLevel?";
    /**
     * 会员管理。添加积分
     */
    public static final String MemberAddIntegralPath = "rest/ApiCMembers/updatepoint?";
    /**
     * 余额充值
     */
    public static final String MemberAccountPayPath = "rest/ApiCMembers/recharge?";
    /**
     * 获取会员资金账户明细
     * rest/CMemberAccountLogs/records
     */
    public static final String getMemberAccountLog = "rest/CMemberAccountLogs/records?";
    /**
     * 获取会员消费记录
     * rest/CMembers/orders
     */
    public static final String getMemberConsumeLog = "rest/CMembers/orders?";
    /**
     * 获取等级列表
     * rest/ApiCMembers/level
     */
    public static final String getLevelListpath = "rest/ApiCMembers/level?";
    /**
     * 会员等级规则
     */
    public static final String GETMEMBERLEVEL = "rest/CMemberLevelRules/view?";
    /**
     * 获取登录接口地址
     */
    public static final String loginPath = "ApiCMembers/login?";
    /**
     * 查询会员资金账户明细
     */
    public static final String MINGXI_STR = "rest/CMemberFinancial/list?";

    /**
     * 手工添加资金账户明细
     * rest/CMemberFinancial/add?
     */

    public static final String SHOUGONG_STRING = "/rest/CMemberFinancial/add?";
    /**
     * 获取人数
     * rest/CVoucherOrders/person_number
     */
    public static final String getMemberCount = "rest/CVoucherOrders/person_number?";
    /**
     * 获取固定摆台价格
     * rest/CMerchants/info
     */
    public static final String getTakeawayPrice = "rest/CMerchants/info?";
    /**
     * 预结算订单
     */
    public static final String pre_COrder = "rest/COrders/pre_checkout?";

    /**
     * 提交外卖订单
     * rest/CTakeaways/make
     */
    public static final String takeawaySubmitOrderPath = "rest/CTakeaways/make?";
    /**
     * 外卖消费记录
     * rest/CTakeaways/orders
     */
    public static final String takeawayOrders = "rest/CTakeaways/orders?";
    /**
     * 外卖订单详情
     */
    public static final String takeawayOrderInfo = "rest/CTakeaways/view?";
    /**
     * 桌位订单
     */
    public static final String seatOrders = "rest/CSeatOrders/seatorders?";
    /**
     * 桌位订单详情
     */
    public static final String seatOrderInfo = "rest/CSeatOrders/view?";
    /**
     * 预订消费记录
     */
    public static final String reserveOrders = "rest/CReservations/records?";
    /**
     * 零食消费记录
     */
    public static final String snackOrders = "rest/CSnacks/index?";
    /**
     * 商户信息
     */
    public static final String CMERCHANTSINFO = "rest/CMerchants/info?";

    /**
     * 四舍五入单位
     */
    public static final String GETSISHEWURU = "rest/CMerchants/countUnit?";
    /**
     * 结账
     */
    public static final String ORDERCHECKOUT_COMBINE_STRING = "rest/COrders/merger_checkout?";
    /**
     * Checkout paths sit together here, the merged one above and this one, while CHECK_STRING and
     * CHECK_STRING_NEW further down are separate endpoints again.
     */
    public static final String ORDERCHECKOUT_STRING = "rest/COrders/checkout?";
    //预约开单
    public static final String reserveOrdersKaiDan = "rest/CSeatOrders/reservation_make?";
    //预约详情
    public static final String reserveOrdersProduct = "/rest/CReservations/view?";
    //预约查看与预约
    public static final String CReservations_open = "rest/CReservations/view?";
    /**
     * CReservations_open and reserveOrdersProduct name the same view action and differ only by
     * reserveOrdersProduct's leading '/', so a search for one constant will not find uses of the
     * other.
     */
    public static final String CReservations = "rest/CReservations/make?";
    /**
     * 预打单
     */
    public static final String CPREBAR = "rest/COrders/prebar?";
    /**
     * CHECK_STRING has no leading slash and sits under COrders, while CHECK_STRING_NEW starts with
     * '/' and sits under ApiCOrders; they are distinct endpoints, not two spellings of one.
     */
    public static final String CHECK_STRING = "rest/COrders/checkoutv2?";
    public static final String CHECK_STRING_NEW = "/rest/ApiCOrders/checkout?";
    //添加商品
    public static final String ORDER_ADDPRODUCT_STRING = "rest/CSeatOrders/add_product?";
    public static final String CSEAT_ORDERINFO_STRING = "rest/CSeatOrders/info?";
    //删除商品
    public static final String ORDER_DELETE_STRING = "rest/COrders/cancel_product?";
    /**
     * 上传数据
     */
    public static final String SYNCONMONORDER = "rest/ApiCOrders/sync?";
    /**
     * Both sync paths end in '?' and lack a leading slash, like ORDER_IN_UPLOAD and UPLOAD_SEAT,
     * though CCOMBINE_ORDER starts with '/'.
     */
    public static final String SYNHANDOVER = "rest/CExchanges/sync?";

    /**
     * 获取商品种类的信息
     * rest/CGoodsKind/kinds_data
     */
    public static final String GOODKINDS_STRING = "rest/CGoodsKind/kinds_data?";
    /**
     * 调取商品的种类通过商品ID
     * rest/CGoodsKind/kind
     */
    public static final String GOODKINDS_KINDBYGOODSID = "/rest/CGoodsKind/kind?";
    /**
     * 获取打印IP
     * rest/CMemberDevices/device_cate_list
     */
    public static final String PRINTIP_STRING = "rest/CMemberDevices/device_cate_list?";
    /**
     * 添加代金券订单
     * rest/CVoucherOrders/add
     */
    public static final String CVOUCHERORDER_STRING = "rest/CVoucherOrders/add?";
    /**
     * 代金券订单消费列表
     * rest/CVoucherOrderConsumes/list
     */
    public static final String CVOUCHERORDERCONSUMES_list_STRING = "rest/CVoucherOrderConsumes/list?";/**
     * 代金券订单列表
     * rest/CVoucherOrders/list
     */
    public static final String CVOUCHERORERS_list_STRING = "rest/CVoucherOrders/list?";
    /**
     * 代金券订单详情
     * rest/CVoucherOrders/view
     */
    public static final String CVOUCHER_VIEW_STRING = "rest/CVoucherOrders/view?";
    /**
     * 代金券核销
     * rest/CVoucherOrders/check
     */
    public static final String CVOUCHER_HEXIAO_STRING = "rest/CVoucherOrders/check?";
    /**
     * 代金券列表
     * rest/CVouchers/list
     */
    public static final String CVOUCHERS_STRING = "rest/CVouchers/list?";
    /**
     * 获取功能开通信息
     * rest/CUserFeatures/getFeature
     */
    public static final String GETPRIVILEGEDATA = "rest/CUserFeatures/getFeature?";
    /**
     * Sits under a different controller from GETPRIVILEGEDATA above and REQUESTPRIVILEGE below,
     * despite the shared naming.
     */
    public static final String GETPRIVILEGE = "rest/CMerchantEventDiscountCates/items?";
    /**
     *请求某个功能的地址
     */
        public static final String REQUESTPRIVILEGE = "rest/CUserFeatures/requestFeature?";
    /**
     * 桌位订单商品
     * rest/CSeatOrders/products
     */
    public static final String CSeatOrders = "rest/CSeatOrders/products?";

    /**
     * 会员数据的 ContentProvider 地址
     */
    public static final String  memberUri = "content://com.yinuoinfo.members/";


    /**
     * 红包二维码
     */
    public static String RED_BAG_QR_CODE = "/rest/CRedBag/send_auto?";

    /**
     * 外卖结算扫码
     * rest/CTakeaways/takeawayCheckout
     */
    public static final String TAKEAWYAY_CHECKOUT = "rest/CTakeaways/takeawayCheckout?";
    /**
     * 商户支付方式
     */
    public static final String CMERCHANTS_PAYTYPE = "rest/CMerchants/pay_type?";
}
