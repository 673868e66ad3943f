/*
 * Central table of server URLs: each static method appends a fixed path to the current baseUrl, so
 * a URL is built at call time rather than stored. Paths come in two forms, 'controller!action.do'
 * and 'folder/action.do', and are returned exactly as written, letter case included. The public
 * static fields are shared by every caller in the process.
 */
package com.jc.yhf.api;

public class Api {
    public static String baseHttp = "https://";

    /**
     * Must end in '/', since paths like 'loginData!loginSub.do' are appended without a separator.
     * Each method reads this field on every call, so assigning a new value redirects all later
     * URLs.
     */
    public static String baseUrl = "https://m.merchant.example/";

    /**
     * Takes baseUrl's value once, at class initialization; later assignments to baseUrl leave this
     * field unchanged.
     */
    public static String CACHEURL = baseUrl;

    /**
     * Differs from AppdoMain only by the trailing 'h' in the action, so the two resolve to
     * different server paths.
     */
    public static String NewAppdoMain() {
        return baseUrl + "loginData!getAppdomainh.do";
    }

    public static String Login() {
        return baseUrl + "loginData!loginSub.do";
    }

    public static String AppdoMain() {
        return baseUrl + "loginData!getAppdomain.do";
    }

    /**
     * The controller segment here is lower-case 'logindata', unlike 'loginData' in Login; keep the
     * exact case.
     */
    public static String getImageCode() {
        return baseUrl + "logindata!getCode.do";
    }

    /**
     * Public mutable int starting at 0, shared by every class that reads Api.new_old.
     */
    public static int new_old = 0;

    public static String verificationCode() {
        return baseUrl + "logindata!confirmCode.do";
    }

    public static String HomeData() {
        return baseUrl + "homeData!transactionamount.do";
    }

    /**
     * The transaction endpoints all use the 'transactionData!' controller and differ only in the
     * action name; HomeData uses 'homeData!' instead.
     */
    public static String TransactionData() {
        return baseUrl + "transactionData!getTransactionMonCount.do";
    }

    public static String TransactionListData() {
        return baseUrl + "transactionData!getTransactionPagelist.do";
    }

    public static String TransactionAnalysisData() {
        return baseUrl + "transactionData!transactionAnalysisInfo.do";
    }

    public static String TransactionDetailData() {
        return baseUrl + "transactionData!transactionDetailsInfo.do";
    }

    public static String TransactionXYNumInfo() {
        return baseUrl + "transactionData!transactionXYNumInfo.do";
    }

    /**
     * Shares the 'userData!' controller with UpdatePassword; only the action differs.
     */
    public static String GetMy() {
        return baseUrl + "userData!selectUserInfo.do";
    }

    public static String GetMember() {
        return baseUrl + "memberData!getMemberCountAddInfo.do";
    }

    public static String GetMemberList() {
        return baseUrl + "memberData!getMemberInfoExpean.do";
    }

    // 查询礼品券数量
    public static String GetCoupon() {
        return baseUrl + "couponData!selectCouponCountInfo.do";
    }

    // 查询礼品券详情
    public static String GetCouponList() {
        return baseUrl + "couponData!selectCouponInfo.do";
    }

    // 礼品券推广
    public static String CouponSpread() {
        return baseUrl + "couponData!couponSpreadInfo.do";
    }

    //礼券详情
    public static String CouponDetail() {
        return baseUrl + "couponData!getCouponDetailInfo.do";
    }

    //礼券下架
    public static String CouponOut() {
        return baseUrl + "couponData!couponLineOperation.do";
    }

    /**
     * The secretaryData methods below all build on the 'secretaryData!' controller.
     */
    public static String Secretary() {
        return baseUrl + "secretaryData!getReceivingClerkpage.do";
    }

    /**
     * Action 'updateSecretaryopretion' differs from UpdateSecretaryInfo's
     * 'updateSecretaryOpertion' in letter case and spelling, so the two URLs are not
     * interchangeable.
     */
    public static String DeleteSecretary() {
        return baseUrl + "secretaryData!updateSecretaryopretion.do";
    }

    public static String SecretaryInfo() {
        return baseUrl + "secretaryData!getObjectSecretaryinfo.do";
    }

    public static String UpdateSecretaryInfo() {
        return baseUrl + "secretaryData!updateSecretaryOpertion.do";
    }

    /**
     * Points only at the config check; the add itself goes through AddSecretaryOpertion.
     */
    public static String AddSecretary() {//查询商户是否开通收银员管理
        return baseUrl + "secretaryData!checkTJcOmsWxtempnoticeConfig.do";
    }

    public static String getTableInfo() {
        return baseUrl + "secretaryData!getTableInfo.do";
    }

    public static String AddSecretaryOpertion() {
        return baseUrl + "secretaryData!addSecretaryOpertion.do";
    }

    /**
     * Separate from getImageCode: this one is under 'secretaryData!', that one under 'logindata!'.
     */
    public static String GetCode() {//添加收银员获取验证码
        return baseUrl + "secretaryData!getCode.do";
    }

    public static String SendMessage() {
        return baseUrl + "shortmessData!sendmessageInfo.do";
    }

    public static String GetStoreCode() {//根据商户编号获取商户二维码信息

        return baseUrl + "myData!QRcodeCardinfo.do";
    }

    public static String TlementCard() {//获取结算卡信息

        return baseUrl + "myData!SettlementCardinfo.do";
    }

    public static String UpdatePassword() {
        return baseUrl + "userData!updateUserInfo.do";
    }

    public static String Receivable() {//应收查询
        return baseUrl + "receivables/receivable.do";
    }

    public static String Application() {//申请结算卡
        return baseUrl + "myData!applicationCardinfo.do";
    }

    public static String getMainShopAndSubShop() {//应收查询，查询主店铺，子店铺
        return baseUrl + "merchant/getMainShopAndSubShop.do";
    }

    public static String getSettlementReport() {
        return baseUrl + "transactionData!daySettlementReportData.do";
    }

    public static String getSettlementStatistics() {
        return baseUrl + "transactionData!daySettlementStatistics.do";
    }

    public static String listNotice() {//运营公告
        return baseUrl + "notice/listNotice.do";
    }

    public static String getlistPayment() {//获取流水信息
        return baseUrl + "transaction/listPayment.do";
    }

    public static String refundData() {//退款
        return baseUrl + "refund/confirmData.do";
    }

    public static String getListSubUser() {//子账号
        return baseUrl + "my/listSubUser.do";
    }

    public static String getWriteOff() {//核销列表
        return baseUrl + "transaction/listcouponsale.do";
    }

    public static String getWriteOffDetaol() {//核销明细
        return baseUrl + "transaction/couponsaledeail.do";
    }

    public static String updateAccount() {//修改账户信息
        return baseUrl + "/my/updateUserInfo.do";
    }

    public static String answerCenter() {//答疑中心类型
        return baseUrl + "notice/answerCenter.do";
    }

    public static String getNoticeByClassId() {
        return baseUrl + "notice/getNoticeByClassId.do";
    }

    public static String listNoticeByKeyWord() {//搜索
        return baseUrl + "notice/listNoticeByKeyWord.do";
    }

    public static String operationManual() {//获取操作手册地址
        return baseUrl + "notice/operationManual.do";
    }

    /**
     * Every path from here through APPLYFORCASH also starts with '/', giving the same '//' after
     * the host.
     */
    public static String CHECKCARDINFO() {
        return baseUrl + "/batchInfo!checkCardInfo.do";
    }

    public static String ACTIVATIONCARD() {
        return baseUrl + "/batchInfo!activationCard.do";
    }

    public static String GETCARDVALUELIST() {
        return baseUrl + "/batchInfo!getCardValueList.do";
    }

    public static String SHOPCARDINFOLIST() {
        return baseUrl + "/batchInfo!shopCardInfoList.do";
    }

    public static String GETRATEALLWANCEANALY() {
        return baseUrl + "/batchInfo!getRateallwanceAnaly.do";
    }

    public static String GETOVERVIEWSTANDARD() {
        return baseUrl + "/batchInfo!getOverviewStandard.do";
    }

    public static String ANALYSISMONTH() {
        return baseUrl + "/batchInfo!analysisMonth.do";
    }

    public static String RATEINFORMATION() {
        return baseUrl + "/batchInfo!rateInformation.do";
    }

    public static String GETRATERETURNRECORD() {
        return baseUrl + "/batchInfo!getRateReturnRecord.do";
    }

    /**
     * Action 'listcouponsalenew' sits beside getWriteOff's 'listcouponsale' in the same
     * transaction folder.
     */
    public static String LISTCOUPONSALENEW() {
        return baseUrl + "/transaction/listcouponsalenew.do";
    }

    /**
     * QRCODEUSECARDINFO, QRCODEUSECARDPRO and QRCODEUSECARDUSE share the 'cardnum!' controller and
     * differ only in the action.
     */
    public static String QRCODEUSECARDINFO() {
        return baseUrl + "/cardnum!getUseCardInfo.do";
    }

    public static String QRCODEUSECARDPRO() {
        return baseUrl + "/cardnum!getUseCardPro.do";
    }

    public static String QRCODEUSECARDUSE() {
        return baseUrl + "/cardnum!useCard.do";
    }

    public static String APPLYFORCASH() {
        return baseUrl + "/batchInfo!applyForCash.do";
    }

    public static String UPLOAD() {
        return baseUrl + "upload/upLoad";
    }


    /**
     * The shopinfo methods below share the 'shopinfo!' controller with no leading '/', so they
     * join baseUrl with a single slash.
     */
    public static String INSERTSHOPINFO() {
        return baseUrl + "shopinfo!insertShopInfo.do";// 添加商户信息
    }

    public static String ADDEVOTHERPIC() {
        return baseUrl + "shopinfo!addEvOtherPic.do";//插入环境图片
    }

    public static String SELECTEVOTHERPICLIST() {
        return baseUrl + "shopinfo!selectEvOtherPicList.do";//查询环境图片
    }

    public static String DELETEEVOTHERPIC() {
        return baseUrl + "shopinfo!deleteEvOtherPic.do";//删除环境图片
    }

    public static String SELECTGOODSPICLIST() {
        return baseUrl + "shopinfo!selectGoodsPicList.do";//查询商品列表
    }

    public static String ADDGOODSPICLIST() {
        return baseUrl + "shopinfo!addGoodsPicList.do";//添加商品
    }

    public static String DELETEGOODSINFO() {
        return baseUrl + "shopinfo!deleteGoodsInfo.do";//删除商品
    }

    public static String UPDATEGOODSINFO() {
        return baseUrl + "shopinfo!updateGoodsInfo.do";//修改商品
    }

    public static String GETGOODSINFO() {
        return baseUrl + "shopinfo!getGoodsInfo.do";//获取商品信息
    }

    public static String UPDATESHOPINFO() {
        return baseUrl + "shopinfo!updateShopInfo.do";//修改商户信息
    }

    /**
     * Lower-case 'couponinfo!' controller, distinct from the 'couponData!' endpoints above.
     */
    public static String RELEASECOUPONINFO() {
        return baseUrl + "couponinfo!releaseCouponInfo.do";//礼券发布
    }

    public static String MARKETSHOPPAGEINFO() {
        return baseUrl + "market!marketShopPageInfo.do";//营销直充查询
    }

    /**
     * APPLYALLCASH and APPLYCASH are separate actions in the 'market!' controller, not one URL
     * with a flag.
     */
    public static String APPLYALLCASH() {
        return baseUrl + "market!applyAllCash.do";//申请所有提现
    }

    public static String GETMENTIONRECORD() {
        return baseUrl + "market!getMentionRecord.do";//查询提现记录
    }

    public static String APPLYCASH() {
        return baseUrl + "market!applyCash.do";//申请提现
    }

    /**
     * Same 'shortmessData!' controller as SendMessage and VERIFYCode, each with its own action.
     */
    public static String NEWGETCODE() {
        return baseUrl + "shortmessData!sendSMSVerification.do";//手机端请求短信验证码
    }

    public static String VERIFYCode() {
        return baseUrl + "shortmessData!isSendSMS.do";//验证短信验证码
    }

    /**
     * Action 'getPhoneCode' under 'logindata!', separate from getImageCode's 'getCode'.
     */
    public static String getNewImageCode() {
        return baseUrl + "logindata!getPhoneCode.do";
    }

    public static String LogOut() {
        return baseUrl + "loginData!exit.do";
    }
}
