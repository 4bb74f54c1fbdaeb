/*
 * Runs a cashier flow as a singleton. It starts a session with the server, pushes the returned
 * config, order, account and view data into shared caches such as Cashier and ViewInfoCache, and
 * then opens a pay hub activity chosen by a view flag. Payments go through startPay, which may
 * first show a fee dialog and then hands the OrderBean to a pay channel built by HubFactory. The
 * nested OrderPayCallback turns channel events into handler messages and result queries, and
 * ChargeOrderQuery handles the outcome of charge queries. Calls share several pieces of state: the
 * static currentActivity, the handler (which must be set before any result or failure path runs),
 * the charge flag, and ignoreLast, which non-charge failures set to 1 and later startPay or
 * startCharge calls copy into the next order.
 */
package com.fentenix.sdk.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.SessionManager;
import com.fentenix.account.channel.ipay.ui.WebActivity;
import com.fentenix.http.HttpCallback;
import com.fentenix.interfaces.Cryptor.AesKeyCryptor;
import com.fentenix.interfaces.IDSDKInterface;
import com.fentenix.interfaces.PayChannelInterface;
import com.fentenix.interfaces.authentactor.AccountBean;
import com.fentenix.interfaces.authentactor.AccountCacheHelper;
import com.fentenix.interfaces.bean.ADCache;
import com.fentenix.interfaces.bean.LoginEntity;
import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.interfaces.bean.PayConfigHelper;
import com.fentenix.interfaces.bean.ViewInfoCache;
import com.fentenix.interfaces.bean.cashier.Cashier;
import com.fentenix.interfaces.callback.IAuthCallback;
import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.interfaces.callback.PayCallback;
import com.fentenix.interfaces.callback.QueryPayResultCallback;
import com.fentenix.interfaces.network.HttpReqTask;
import com.fentenix.interfaces.network.protocol.request.AccountBindListReq;
import com.fentenix.interfaces.network.protocol.request.BegSessionRequest;
import com.fentenix.interfaces.network.protocol.request.BindingAccountReq;
import com.fentenix.interfaces.network.protocol.request.PaypwdCheckReq;
import com.fentenix.interfaces.network.protocol.request.SetAccountInfoReq;
import com.fentenix.interfaces.network.protocol.request.UnBindingAccountReq;
import com.fentenix.interfaces.network.protocol.response.AccountChangeRsp;
import com.fentenix.interfaces.network.protocol.response.BegSessionRspponse;
import com.fentenix.interfaces.network.protocol.response.PaySchemaBean;
import com.fentenix.interfaces.network.protocol.response.QueryRsp;
import com.fentenix.interfaces.network.protocol.schemas.Account_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Feeinfo_Schema;
import com.fentenix.interfaces.network.protocol.schemas.ID_Shenma;
import com.fentenix.interfaces.network.protocol.schemas.Notify_Schema;
import com.fentenix.interfaces.network.protocol.schemas.OpenInfo_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Open_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Order_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Resource_Schema;
import com.fentenix.interfaces.network.protocol.schemas.View_Schema;
import com.fentenix.interfaces.task.QueryPayResult;
import com.fentenix.ui.c.ResourceHelper;
import com.fentenix.ui.widget.CommonDialog;
import com.fentenix.ui.widget.IPayLoadingDialog;
import com.fentenix.utils.LogUtil;
import com.fentenix.utils.ProgressUtil;
import com.fentenix.utils.Reporter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the identity and the pay-channel interfaces itself, but passes each call to an
 * implementation that HubFactory creates on demand and keeps in idInterface or payChannel.
 */
public class SDKMain implements IDSDKInterface,PayChannelInterface {

    public static final String STATE_R = "R";
    public static final String STATE_Q = "Q";
    public static final String STATE_T = "T";

    /**
     * Used only when a session start fails: BegSessionListener calls it once and then sets it to
     * null, so it must be assigned before a session start whose failure would reach that path.
     */
    public static IPayResultCallback mPayResultCallback;

    /**
     * Set back to true whenever the progress dialog is dismissed or no pay channel can be created;
     * nothing in this class sets it to false.
     */
    public static boolean isClick = true;


    /**
     * Read by the static helpers and nested callbacks for dialogs, toasts and activity launches;
     * init sets it, and every startPay call overwrites it with the activity passed in.
     */
    static Activity currentActivity;

    private static SDKMain instance;


    final String className = SDKMain.class.getSimpleName();

    /**
     * Filled by OrderPayCallback.onQueryPrev together with prevPayChannel.
     */
    String prevOrderID="";
    private String curOrderID="";
    private String appId="";
    /**
     * Stored by init and later sent by onPreCallPayHub to begSession.
     */
    private String cpOrder="";
    private boolean thirdLogin;
    /**
     * When false, the next startPay skips the fee dialog and sets this back to true; only
     * reStartPay sets it.
     */
    private boolean showDiscount=true;

    private int chargeValue;
    private ProgressDialog progressDialog;


    private HubFactory hubFactory=HubFactory.getInstance();
    private PayChannelInterface payChannel;
    private IDSDKInterface idInterface;

    /**
     * Callback for the current payment; startPay installs a fresh OrderPayCallback when the caller
     * passes none.
     */
    PayCallback payCallback;
    /**
     * Receives every result and failure message posted by this class and its nested callbacks;
     * setHandler must run before any of them fire.
     */
    Handler handler;

    OrderBean orderBean;
    Paytype_Schema prevPayChannel;
    boolean charge;
    /**
     * Copied into each order by startPay and startCharge. Non-charge failures set it to 1, error
     * -1010 resets it to 0, and OrderPayCallback.update can set any value.
     */
    int ignoreLast;
    Open_Schema openSchema;
    OpenInfo_Schema[] openInfoSchemas;

    String appRespSign;

    private SDKMain(){
    }

    // Accessors called from the inner classes.
    static void access$2000(Context context, String message) {
        // Shows the message as a short toast at gravity 17 with no offset; session, query and
        // payment errors all go through this helper.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    final void startPayChannel(OrderBean bean,PayCallback callback,Activity activity) {
        // Resolves the channel from the name and entry stored in the order. When HubFactory
        // returns null the payment cannot start, so it posts 10091 with 20001 to the handler and
        // sets isClick back to true instead.
        payChannel=hubFactory.creatPayChannel(bean.getPayChannelName(), bean.getPayChannelEntry());
        if (null != payChannel) {
            payChannel.startPay(bean,callback,activity);
        } else {
            Message message= MessageCreater.creatMessage(10091,"", 20001, -1, "");
            handler.sendMessage(message);
            isClick = true;
        }
    }

    static void access$2100(QueryRsp rsp) {
        // Pushes a query response into the shared caches; each part is applied only when present,
        // and order info updates both the fee data and the pay-type data.
        Account_Schema accountInfo = rsp.getAccountInfo();
        Order_Schema orderInfo = rsp.getOrderInfo();
        View_Schema viewSchema = rsp.getViewSchema();
        if (accountInfo != null) {
            Cashier.instance().notifyAccountChanged(accountInfo);
        }
        if (orderInfo != null) {
            Cashier.instance().notifyFeeInfo(orderInfo);
            Cashier.instance().notifyPayTypeInfo(orderInfo);
        }
        if (viewSchema != null) {
            ViewInfoCache.getInstance().notifyInitOrUpdate(viewSchema);
        }
    }

    static void access$2200(SDKMain main, int code, String message) {
        // Shows a non-cancelable dialog on currentActivity, so init or startPay must have set it;
        // the confirm closure receives this instance, the code and the message.
        new CommonDialog.Builder(currentActivity).setMessage(message).setTitle("提示").setCancelable(false)
                .setPositiveButton("确  定", new SDKMainClosure6(main, code, message)).show();
        new HashMap<>().put("msg", "" + code);
    }


    public synchronized static SDKMain getInstance(){
        // Lazily creates the single instance; the method is synchronized so that concurrent first
        // calls cannot build two.
        if(null==instance){
            instance=new SDKMain();
        }
        return instance;
    }


    public void begSession(String cpOrder,AccountBean bean){
        // Shows the loading dialog, then sends the cached config version with the order and
        // account. BegSessionListener dismisses the dialog and, on success, fills the caches and
        // opens the hub.
        showPrograssBar(currentActivity, "", "爱贝收银台加载中...");
        String cfgVersion = PayConfigHelper.getInstance().getCfgVersion();
        LogUtil.debug("CpOrder :" + cpOrder);
        BegSessionRequest begSessionRequest = new BegSessionRequest(cpOrder, cfgVersion, bean);
        LogUtil.debug("begSession request :" + begSessionRequest.toString());
        HttpReqTask.getInstance().begSession(begSessionRequest, new BegSessionListener(this));

    }

    public void bindingAccount(HttpCallback callback){
        BindingAccountReq bindingAccountReq=new BindingAccountReq();
        HttpReqTask.getInstance().bindingAccountReq(bindingAccountReq, callback);
    }

    public OrderBean buildChargeInfo(Paytype_Schema schema,int cash){
        // Builds a charge order and stores it in orderBean. The original price is cash times 100,
        // so a cash of 5 gives 500, while chargeValue and the final pay price keep cash as passed.
        chargeValue = cash;
        Cashier.instance().notifyPayTypeSelChanged(schema);
        OrderBean orderBean = new OrderBean();
        orderBean.setOriginalPrice(new BigDecimal(cash).multiply(new BigDecimal(100)).intValue());
        orderBean.setPayChannel(getmCurrPayType());
        orderBean.setMinChargeFee(getmCurrPayType().Minpayfee);
        orderBean.setMaxChargeFee(getmCurrPayType().MaxPayFee);
        orderBean.setRechrRate(getmCurrPayType().RechrRate);
        orderBean.setFinalPayPrice(chargeValue);
        orderBean.setCharge(true);
        orderBean.setBalance(getBalance());
        orderBean.setFeeInfo(getCurFeeInfo());
        // Tests the passed schema for type 6 and a bind at its fastPayIndex, but reads the bindid
        // through the current pay type from Cashier. An empty bindid leaves setPayByBind uncalled,
        // and the JSON is stored either way.
        if (schema.PayType==6&&getCurCardBind(schema.fastPayIndex) != null) {
            JSONObject payInfo = new JSONObject();
            try {
                String bindid = getCurCardBind(getmCurrPayType().fastPayIndex).bindid;
                payInfo.put("bindid", bindid);
                if (!TextUtils.isEmpty(bindid)) {
                    orderBean.setPayByBind(1);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            orderBean.setPayInfo(payInfo.toString());
        } else if (getmCurrPayType().PayType==2) {
            orderBean.setConfigInfo(Cashier.instance().getGameCardConfig());
        } else if (getmCurrPayType().PayType==1) {
            orderBean.setConfigInfo(Cashier.instance().getMobileCardConfig());
        }
        this.orderBean = orderBean;
        return orderBean;
    }

    public OrderBean bulidBindCardInfo(Paytype_Schema schema){
        // Builds the same payment order as bulidPayInfo and also fills the charge limits. For a
        // bound card of type 6 it sets setPayByBind(0) with an empty JSON pay info, and it
        // attaches no card config for other types.
        Cashier.instance().notifyPayTypeSelChanged(schema);
        OrderBean orderBean = new OrderBean();
        orderBean.setPayChannel(schema);
        orderBean.setOriginalPrice(getFinalPay());
        orderBean.setFeeID(getmCurrFeeInfo().FeeID);
        orderBean.setMinPayFee(getmCurrPayType().Minpayfee);
        orderBean.setMinChargeFee(getmCurrPayType().Minpayfee);
        orderBean.setMaxChargeFee(getmCurrPayType().MaxPayFee);
        orderBean.setMaxPayFee(getmCurrPayType().MaxPayFee);
        orderBean.setDiscount(getmCurrPayType().Discount);
        orderBean.setIfSplit(getmCurrPayType().IfSplit);
        orderBean.setFinalPayPrice(getFinalPay());
        orderBean.setBalance(getBalance());
        orderBean.setFeeInfo(getCurFeeInfo());
        orderBean.setTransID(Cashier.instance().getTransID());
        orderBean.setRechrRate(getmCurrPayType().RechrRate);
        orderBean.setCharge(false);
        if (getmCurrPayType().PayType == 6 && getmCurrPayType().fastPayIndex != -1) {
            PaySchemaBean curCardBind = Cashier.instance().getCurCardBind(getmCurrPayType().fastPayIndex);
            if (curCardBind != null) {
                JSONObject payInfo = new JSONObject();
                orderBean.setPayByBind(0);
                orderBean.setPayInfo(payInfo.toString());
            }
        }
        this.orderBean = orderBean;
        return orderBean;
    }

    public OrderBean bulidPayInfo(Paytype_Schema schema){
        // Builds a payment order for the selected pay type from the current fee info. Both the
        // original and the final price come from getFinalPay, and the order is kept in orderBean
        // before being returned.
        Cashier.instance().notifyPayTypeSelChanged(schema);
        OrderBean orderBean = new OrderBean();
        orderBean.setPayChannel(schema);
        orderBean.setOriginalPrice(getFinalPay());
        orderBean.setFeeID(getmCurrFeeInfo().FeeID);
        orderBean.setMinPayFee(getmCurrPayType().Minpayfee);
        orderBean.setMaxPayFee(getmCurrPayType().MaxPayFee);
        orderBean.setDiscount(getmCurrPayType().Discount);
        orderBean.setIfSplit(getmCurrPayType().IfSplit);
        orderBean.setFinalPayPrice(getFinalPay());
        orderBean.setBalance(getBalance());
        orderBean.setFeeInfo(getCurFeeInfo());
        orderBean.setTransID(Cashier.instance().getTransID());
        orderBean.setRechrRate(getmCurrPayType().RechrRate);
        orderBean.setCharge(false);
        // A bind is used only for type 6 with a fastPayIndex other than -1 and an existing bind
        // record; only a nonempty bindid marks the order as paid by bind.
        if (getmCurrPayType().PayType==6&&getmCurrPayType().fastPayIndex != -1) {
            PaySchemaBean curCardBind = Cashier.instance().getCurCardBind(getmCurrPayType().fastPayIndex);
            if (curCardBind != null) {
                JSONObject payInfo = new JSONObject();
                try {
                    String bindid = getCurCardBind(getmCurrPayType().fastPayIndex).bindid;
                    payInfo.put("bindid", bindid);
                    if (!TextUtils.isEmpty(bindid)) {
                        orderBean.setPayByBind(1);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                orderBean.setPayInfo(payInfo.toString());
            }
        } else if (getmCurrPayType().PayType==2) {
            orderBean.setConfigInfo(Cashier.instance().getGameCardConfig());
        } else if (getmCurrPayType().PayType==1) {
            orderBean.setConfigInfo(Cashier.instance().getMobileCardConfig());
        }
        this.orderBean = orderBean;
        return orderBean;
    }

    public void clearBankCardBind(){
        Cashier.instance().clearBankCardBind();
    }

    @Override
    public void clearUserDC(Activity activity){
        // idInterface is assigned only in userAuth and userRegister, so one of those must have run
        // before this call.
        idInterface.clearUserDC(activity);
    }

    public void getAccountBindList(HttpCallback callback){
        AccountBindListReq accountBindListReq=new AccountBindListReq();
        HttpReqTask.getInstance().getAccountBindListReq(accountBindListReq, callback);
    }

    public String getAppName(){
        return Cashier.instance().getAppName();
    }

    public String getAppRespSign() {
        return appRespSign;
    }

    public String getApp_Id() {
        return appId;
    }

    public long getBalance(){
        return Cashier.instance().getBalance();
    }

    public List getCardBindBeans(){
        List cardBindBeans = Cashier.instance().getCardBindBeans();
        // A null list and an empty list both come back as null, so callers need to test only for
        // null.
        if(cardBindBeans==null || cardBindBeans.isEmpty()) {
            return null;
        }
        return cardBindBeans;
    }

    public List getChargeType(){
        return Cashier.instance().getmChargetypeSchema();
    }

    public int getChargeValue() {
        return chargeValue;
    }

    public List getChargeValueListWith(Paytype_Schema schema){
        return Cashier.instance().getChargeValueWith(schema);
    }

    public PaySchemaBean getCurCardBind(int index){
        return Cashier.instance().getCurCardBind(index);
    }

    public Feeinfo_Schema getCurFeeInfo(){
        return Cashier.instance().getmCurrFeeinfoSchema();
    }

    public String getCurOrderID() {
        return curOrderID;
    }

    public List getEventInfo(){
        return Cashier.instance().getActivityList();
    }

    public Feeinfo_Schema getFeeInfo(){
        // Returns the first fee entry, or null when the list is missing or empty.
        List mFeeinfoSchema = Cashier.instance().getmFeeinfoSchema();
        if (mFeeinfoSchema == null || mFeeinfoSchema.size() == 0)
            return null;
        return (Feeinfo_Schema) mFeeinfoSchema.get(0);
    }

    public List getFeeType(){
        return Cashier.instance().getmFeeinfoSchema();
    }

    public int getFinalChargePay(int payValue){
        return Cashier.instance().getFinalChargePrice(payValue);
    }

    public int getFinalPay(){
        return Cashier.instance().getFinalPay();
    }

    public int getFinalPay(Paytype_Schema schema){
        return Cashier.instance().getFinalPay(schema);
    }

    public int getNoPwdLimit(){
        return Cashier.instance().getNoPwdLimit();
    }

    public OpenInfo_Schema[] getOpenInfoSchema(){
        return openInfoSchemas;
    }

    public Open_Schema getOpenSchema(){
        return openSchema;
    }

    public OrderBean getOrderBean() {
        return orderBean;
    }

    public String getPrevOrderID() {
        return prevOrderID;
    }

    public Paytype_Schema getPrevPayChannel() {
        return prevPayChannel;
    }

    public String getUserName(){
        return Cashier.instance().getLoginName();
    }

    public String getUserStatus(){
        return Cashier.instance().getUserType();
    }

    public String getWaresName(){
        return Cashier.instance().getWaresName();
    }

    public Feeinfo_Schema getmCurrFeeInfo(){
        return Cashier.instance().getmCurrFeeinfoSchema();
    }

    public Paytype_Schema getmCurrPayType(){
        return Cashier.instance().getmCurrPaytypeSchema();
    }

    public List getmFilterPayType(){
        return Cashier.instance().getmFilterPaytypeSchema();
    }

    public List getmPayType(){
        return Cashier.instance().getmPaytypeSchema();
    }

    public int getmPayTypeMin(){
        // Reads the minimum fee of the first pay type, so the pay type list must be non-null and
        // non-empty.
        Paytype_Schema paytype_schema = (Paytype_Schema) Cashier.instance()
                .getmPaytypeSchema().get(0);
        return paytype_schema.Minpayfee;
    }

    public void init(Activity activity,String appId,String cpOrder){
        // Must run before the hub flow, because begSession and onPreCallPayHub read the
        // currentActivity, appId and cpOrder set here.
        SDKMain.currentActivity=activity;
        SessionManager.getInstance().init(activity);
        this.appId=appId;
        this.cpOrder=cpOrder;
    }

    public boolean isBankCardBind(){
        return Cashier.instance().isBankCardBind();
    }

    public boolean isCharge() {
        return charge;
    }

    public boolean isThirdLogin() {
        return thirdLogin;
    }

    public void on512Call(Activity activity, String message){
        // Offers two choices in a non-cancelable dialog; the positive closure gets the activity,
        // and the negative one gets only this instance.
        new CommonDialog.Builder(activity)
                .setTitle("提示").setCancelable(false)
                .setMessage(message)
                .setPositiveButton("重新支付", new SDKMainClosure8(this, activity))
                .setNegativeButton("继续查询 ", new SDKMainClosure7(this)).show();
    }

    public void onCallPayHub(int hubType) {
        try {
            Class<?> forName;
            Intent intent;
            int payTypeMark = 0;
            // Picks the hub by flag: 1 and 2 select the two named hubs with marks 5 and 6, and any
            // other value selects the normal hub with mark 0.
            switch (hubType) {
                case 1:
                    forName = Class.forName("com.fentenix.ui.activity.fentenix.FenteNixHubActivity");
                    payTypeMark = 5;
                    break;
                case 2:
                    forName = Class.forName("com.fentenix.ui.activity.minipay.MiniPayHubActivity");
                    payTypeMark = 6;
                    break;
                default:
                    forName = Class.forName("com.fentenix.ui.activity.normalpay.PayHubActivity");
                    break;
            }
            intent = new Intent(currentActivity, forName);
            intent.putExtra("PAY_TYPE_MARK", payTypeMark);
            // 0x40000: FLAG_ACTIVITY_NO_USER_ACTION
            intent.setFlags(intent.getFlags() | 0x40000);
            currentActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPreCallPayHub(AccountBean bean) {
        // Loads the cached account list for currentActivity before starting the session with the
        // cpOrder stored by init.
        AccountCacheHelper.getInstance().getAcccountList(currentActivity);
        begSession(cpOrder, bean);
    }

    public void paypwdCheck(String password,HttpCallback callback){
        PaypwdCheckReq paypwdCheckReq = new PaypwdCheckReq(password);
        HttpReqTask.getInstance().paypwdCheck(paypwdCheckReq, callback);
    }

    public void prograssBarDismiss(){
        LogUtil.info("---this is dismiss prograss---");
        // Dismisses only a dialog that is showing and drops the reference; isClick is reset to
        // true even when there is no dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog=null;
        }
        isClick = true;
        LogUtil.debug("---show:" + isClick);
    }

    public void query(boolean isCharge,String cporderid,int paycode){
        // Picks ChargeOrderQuery for charges and OrderQuery otherwise.
        query(isCharge, cporderid, paycode, isCharge?new ChargeOrderQuery(this):new OrderQuery(this));
    }

    public void query(boolean isCharge,String cporderid,int paycode,QueryPayResultCallback callback){
        // Each query runs on a new QueryPayResult bound to currentActivity.
        QueryPayResult queryPayResult = new QueryPayResult(currentActivity);
        queryPayResult.queryPayResult(isCharge, cporderid, paycode,callback);
    }

    public void reStartPay(OrderBean orderBean,Activity activity,boolean isShowDiscount){
        // A false value makes the next startPay skip the fee dialog; the stored ignoreLast is
        // reused unchanged.
        showDiscount=isShowDiscount;
        startPay(orderBean,activity,ignoreLast);
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public void setChargeValue(int chargeValue) {
        this.chargeValue = chargeValue;
    }

    public void setCurOrderID(String curOrderID) {
        this.curOrderID = curOrderID;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setNewPassword(String password,HttpCallback callback) {
        // Encodes the password with AesKeyCryptor and attaches the session token; SDKMainClosure2
        // is handed the caller's callback for the response.
        SetAccountInfoReq setAccountInfoReq = new SetAccountInfoReq(AesKeyCryptor.encodePwd(password));
        setAccountInfoReq.setToken(SessionManager.getInstance().getToken());
        HttpReqTask.getInstance().setAccountInfo(setAccountInfoReq, new SDKMainClosure2(this, callback));
    }

    public void setNewPasswordByModify(String oldPassword,String newPassword,HttpCallback callback){
        // Both passwords are encoded the same way, with the new one passed first and the old one
        // second.
        SetAccountInfoReq setAccountInfoReq = new SetAccountInfoReq(AesKeyCryptor.encodePwd(newPassword),
                AesKeyCryptor.encodePwd(oldPassword));
        setAccountInfoReq.setToken(SessionManager.getInstance().getToken());
        HttpReqTask.getInstance().setAccountInfo(setAccountInfoReq, new SDKMainClosure3(this, callback));
    }

    public void setNoPwdLimit(int noPwdLimits,String pwd,HttpCallback callback){
        LogUtil.debug("额度：noPwdLimit :" + noPwdLimits);
        // Unlike the two password setters, this request gets no token from SessionManager.
        SetAccountInfoReq setAccountInfoReq = new SetAccountInfoReq(noPwdLimits, AesKeyCryptor.encodePwd(pwd));
        HttpReqTask.getInstance().setAccountInfo(setAccountInfoReq, new SDKMainClosure(this, callback));
    }

    public void setOrderBean(OrderBean orderBean) {
        this.orderBean = orderBean;
    }

    public void setPrevOrdeID(String prevOrderID){
        this.prevOrderID=prevOrderID;
    }

    public void setPrevPayChannel(Paytype_Schema prevPayChannel) {
        this.prevPayChannel = prevPayChannel;
    }

    public void setThirdLogin(boolean thirdLogin){
        this.thirdLogin = thirdLogin;
    }

    public void showPrograssBar(Activity activity, String title, String message){
        LogUtil.info("---this is show prograss---");
        // Each call creates a new loading dialog, and prograssBarDismiss closes only the one shown
        // most recently.
        progressDialog=new IPayLoadingDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void startCharge(OrderBean orderBean,Activity activity){
        // Reuses the stored ignoreLast from the last call that set it.
        startCharge(orderBean,activity,ignoreLast);
    }

    public void startCharge(OrderBean orderBean,Activity activity,int ignoreLast){
        // Marks the flow as a charge, keeps ignoreLast for later calls and copies it into the
        // order; the null callback makes startPay use OrderPayCallback.
        charge=true;
        this.ignoreLast=ignoreLast;
        orderBean.setIgnoreLast(ignoreLast);
        startPay(orderBean,null,activity);
    }

    public void startCharge(OrderBean orderBean,Activity activity,PayCallback callback){
        // Unlike the other overloads, this one keeps the stored ignoreLast instead of taking a new
        // one and passes the caller's callback on.
        charge=true;
        orderBean.setIgnoreLast(ignoreLast);
        startPay(orderBean, callback, activity);
    }

    public void startPay(OrderBean orderBean,Activity activity){
        startPay(orderBean,activity,ignoreLast);
    }

    public void startPay(OrderBean orderBean,Activity activity,int ignoreLast){
        // Clears the charge flag, so OrderPayCallback treats the results as a payment and may
        // change ignoreLast.
        charge=false;
        this.ignoreLast=ignoreLast;
        orderBean.setIgnoreLast(ignoreLast);
        startPay(orderBean,null,activity);
    }

    @Override
    public void startPay(OrderBean bean,PayCallback callback,Activity activity) {
        LogUtil.info("---this is start pay---");
        // Stores the order and activity first, because the callbacks read orderBean and
        // currentActivity. The loading text is the ipay_common_loading resource formatted with the
        // pay type description.
        orderBean=bean;
        currentActivity=activity;
        showPrograssBar(activity,
                "", String.format(ResourceHelper.getString(activity, "ipay_common_loading"), bean.getPayChannel().PayTypeDesc));

        if(null==callback){
            payCallback=new OrderPayCallback(this);
        }else{
            payCallback=callback;
        }
        // Types 6 and 5, or a disabled fee dialog, go straight to the channel; only this path
        // resets showDiscount to true.
        if (bean.getPayChannel().PayType == 6
                || bean.getPayChannel().PayType == 5
                || !showDiscount) {
            startPayChannel(bean,payCallback, currentActivity);
            showDiscount=true;
        } else {
            // The amount shown is originalPrice divided by 100 as a float, so 1050 reads as 10.5.
            String desc = "本次需支付" + ((float) bean.getOriginalPrice()
                    .intValue() / 100) + "元";
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String fee = "";
            // Charge orders and discounts of exactly 100 or of zero or less skip the fee dialog.
            if (bean.isCharge()
                    || bean.getDiscount() == 100
                    || bean.getDiscount() <= 0) {
                startPayChannel(bean,payCallback, currentActivity);
            } else {
                // Recovers the base price as finalPayPrice divided by the discount, cut down to
                // two decimals and then multiplied by 100. For finalPayPrice 1050 and discount 105
                // this gives 10.00, then 1000.
                int roublePay= new BigDecimal(bean
                        .getFinalPayPrice())
                        .divide(new BigDecimal(
                                        bean.getDiscount()), 2,
                                BigDecimal.ROUND_DOWN)
                        .multiply(new BigDecimal(100)).intValue();
                // The fee is the base times (discount - 100)/100, and that division by 100 always
                // terminates, so BigDecimal needs no scale. With base 1000 and discount 105 the
                // fee is 50; a discount below 100 gives a negative value and pays directly.
                int i = new BigDecimal(roublePay)
                        .multiply(new BigDecimal(bean.getDiscount() - 100).divide(new BigDecimal(100)))
                        .intValue();
                if (i > 0) {
                    desc = desc + "，其中手续费";
                    fee = "" + decimalFormat.format((float) i / 100);
                    // Drops one trailing zero from the two-decimal fee: a fee of 50 formats as
                    // 0.50 and shows as 0.5, while 29 stays 0.29.
                    if (fee.substring(fee.length() - 1, fee.length()).equals("0")) {
                        desc += fee.substring(0, fee.length() - 1);
                    } else {

                        desc += fee;
                    }
                    desc += "元";
                    // The channel is not started here; SDKMainClosure5 receives the order and
                    // SDKMainClosure4 only this instance.
                    new CommonDialog.Builder(activity)
                            .setTitle(bean.getPayChannel().PayTypeDesc + "支付")
                            .setCancelable(false)
                            .setMessage(desc)
                            .setPositiveButton("支  付", new SDKMainClosure5(this, bean))
                            .setNegativeButton("取  消", new SDKMainClosure4(this)).show();
                } else {
                    startPayChannel(bean, payCallback, currentActivity);
                }
            }

        }
    }

    public void unBindingAccount(int index,HttpCallback callback){
        UnBindingAccountReq unBindingAccountReq=new UnBindingAccountReq(index);
        HttpReqTask.getInstance().unbindingAccountReq(unBindingAccountReq, callback);
    }

    public void updateAccountBindList(Open_Schema open,OpenInfo_Schema[] openInfos){
        openSchema=open;
        openInfoSchemas=openInfos;
    }

    public void updateOpenSchema(Open_Schema open){
        this.openSchema=open;
    }

    public void userAuth(Activity activity, LoginEntity userInfo){
        // A null callback makes the full overload fall back to a UserRegistListener.
        userAuth(activity, userInfo, null);
    }

    @Override
    public void userAuth(Activity activity, LoginEntity userInfo, IAuthCallback callback) {
        // Creates a new identity interface on each call and keeps it in idInterface for
        // clearUserDC. A null result posts 10099 with arg1 1000, so setHandler must have run.
        idInterface=hubFactory.creatIDInterface(ID_Shenma.FENTENIX.getidSDKName(),
                ID_Shenma.FENTENIX.getidSDKEntry());

        if(null==callback){
            callback=new UserRegistListener();
        }

        if (null == idInterface) {
            Message message = new Message();
            message.what = 10099;
            message.arg1 = 1000;
            handler.sendMessage(message);
        } else {
            idInterface.userAuth(activity, userInfo, callback);
        }
    }

    public void userRegister(Activity activity, LoginEntity userInfo) {
        userRegister(activity, userInfo,null);
    }

    @Override
    public void userRegister(Activity activity, LoginEntity userInfo, IAuthCallback callback) {
        // Follows the same flow as userAuth and ends in userRegister on the created interface.
        idInterface=hubFactory.creatIDInterface(ID_Shenma.FENTENIX.getidSDKName(),
                ID_Shenma.FENTENIX.getidSDKEntry());

        if(null==callback){
            callback=new UserRegistListener();
        }
        if (null == idInterface) {
            Message message = new Message();
            message.what = 10099;
            message.arg1 = 1000;
            handler.sendMessage(message);
        } else {
            idInterface.userRegister(activity, userInfo, callback);
        }
    }

/**
 * HTTP callback for an account change. Success updates the account and the charge types and posts
 * 10081; failure posts 10082 with the error text through sdkMain.handler.
 */
static class AccountChangeListener implements HttpCallback
{

	public void dismissPD()
	{	
	}

	public void onError( JSONObject jsonobject )
	{
		// If ErrMsg is missing, s stays empty and falls back to the ipay_network_unconnent
		// resource text.
		String s = "";
		try {
			s=jsonobject.getString("ErrMsg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(TextUtils.isEmpty(s)){
			s = ResourceHelper.getString(SessionManager.getInstance().getContext(),"ipay_network_unconnent");
		}
		LogUtil.info((new StringBuilder()).append("切换账户失败").append(jsonobject.toString()).toString());
		// The message carries arg1 -1 and the error text in obj.
		Message me = new Message();
		me.what=10082;
		me.arg1=-1;
		me.obj=s;
	    sdkMain.handler.sendMessage(me); 
	}

	public void onPostExeute( JSONObject jsonobject )
	{
		AccountChangeRsp accountchangersp = (AccountChangeRsp)AccountChangeRsp.decodeJson( com.fentenix.interfaces.network.protocol.response.AccountChangeRsp.class, jsonobject );
		// Success needs a decoded response with RetCode 0; the charge types are replaced only when
		// the list is present.
		if( accountchangersp != null && accountchangersp.getmHeader().RetCode == 0 )
		{
			Cashier.instance().notifyAccountChanged( accountchangersp.getAccountInfo() );
			if( accountchangersp.RechrTypeList != null )
				Cashier.instance().nofityChargeTypeInfo( accountchangersp.RechrTypeList );
			ProgressUtil.dismiss();
			sdkMain.handler.sendEmptyMessage(10081);
		} else
		{
			// A decoded response with an error code reports its own ErrMsg and RetCode, and only
			// this case dismisses ProgressUtil. A reply that cannot be decoded reports the network
			// text with code -1.
			if( accountchangersp != null )
			{
				ProgressUtil.dismiss();
				Message message = MessageCreater.creatMessage(10082, accountchangersp.getmHeader().ErrMsg, accountchangersp.getmHeader().RetCode, -1, "");
				sdkMain.handler.sendMessage(message);
			} else
			{
				Message message = MessageCreater.creatMessage(10082, ResourceHelper.getString(SessionManager.getInstance().getContext(), "ipay_network_unconnent"), -1, -1, "");
				sdkMain.handler.sendMessage(message);
			}
		}
	}

	public void onPreExecute()
	{
	}

	SDKMain sdkMain;

}

/**
 * Handles the session reply. It dismisses the loading dialog, and on RetCode 0 fills the shared
 * caches before opening the hub; other outcomes report an error.
 */
static class BegSessionListener implements HttpCallback
{

	BegSessionListener( SDKMain sdkmain )
	{
		sdkMain = sdkmain;
	}

	public void dismissPD()
	{
		//progress
		sdkMain.prograssBarDismiss();
	}

	public void onError( JSONObject jsonobject )
	{
		//progress
		sdkMain.prograssBarDismiss();
		// getString runs before getInt, so a missing ErrMsg skips reading RetCode and n stays -1;
		// a missing RetCode also leaves n at -1.
		int n = -1;
		String s = "";
		try {
			s=jsonobject.getString("ErrMsg");
			n = jsonobject.getInt("RetCode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(TextUtils.isEmpty(s)){
			s = ResourceHelper.getString(SessionManager.getInstance().getContext(),"ipay_network_unconnent");
		}
		LogUtil.info((new StringBuilder()).append("BegSession失败").append(jsonobject.toString()).toString());
		SDKMain.access$2200(sdkMain, n, s);
	}

	public void onPostExeute( JSONObject jsonobject )
	{
		LogUtil.info("---this is BegSession finish---");
		sdkMain.prograssBarDismiss();
			
		BegSessionRspponse bsResp = (BegSessionRspponse)BegSessionRspponse.decodeJson(BegSessionRspponse.class, jsonobject);
		if( bsResp != null && bsResp.getmHeader().RetCode == 0 )
		{
			HashMap<String, String> reportMap = new HashMap<String, String>(1);
			reportMap.put("msg", bsResp.getOrderInfo()!=null?bsResp.getOrderInfo().TransID:"");
			
			// Cashier.init runs before any part of the response is pushed into Cashier.
			Cashier.instance().init();
			if( bsResp.ParamList != null && bsResp.ParamList.length != 0 )
			{
				//缓存config的信息
				PayConfigHelper.getInstance().put(bsResp.ParamList);
			}
			//更新客户端配置信息
			if(bsResp.clientCfg != null){
				PayConfigHelper.getInstance().updateClientCfg(bsResp.clientCfg);
			}
			//更新订单页面的支付信息以及支付渠道的缓存数据
			if(bsResp.getOrderInfo()!=null){
				Cashier.instance().notifyFeeInfo(bsResp.getOrderInfo());
				Cashier.instance().notifyPayTypeInfo(bsResp.getOrderInfo()); 
			}
			//更新账户信息
			if(bsResp.userInfo != null){
				//缓存账户
				AccountCacheHelper.getInstance().addOrUpdateAccount(SDKMain.currentActivity,bsResp.userInfo);
				//使用新的tiken
				SessionManager.getInstance().setToken(bsResp.userInfo.token);
			}
			
			if(bsResp.viewInfo != null){
				//初始化viewcache
				ViewInfoCache.getInstance().notifyInitOrUpdate(bsResp.viewInfo);
			}
			//ad缓存
			if(bsResp.adInfo != null){
                        ADCache.getInstance().notifyInitOrUpdate(bsResp.adInfo);
			}
			//获取充值方式列表
			if(bsResp.RechrTypeList != null){
				Cashier.instance().nofityChargeTypeInfo(bsResp.RechrTypeList);
			}
			// Open is stored even when it is null, which replaces any earlier value.
			sdkMain.updateOpenSchema(bsResp.Open);
			Cashier.instance().notifyActivityInfo(bsResp);
			if(bsResp.AccountInfo != null){
				Cashier.instance().notifyAccountChanged(bsResp.AccountInfo);
			}
			// The hub opens only after all caches are filled, because it is chosen by the view
			// flag stored above.
			sdkMain.onCallPayHub(ViewInfoCache.getInstance().getPayHubLeadFlag());
			LogUtil.info((new StringBuilder()).append("BegSession成功").append(jsonobject.toString()).toString());
			// The report includes the transaction ID, the open user ID and the user ID only for
			// the parts that are present.
			HashMap<String, String> cashier_show_params = new HashMap<String, String>();
			if(bsResp.getOrderInfo()!=null){
				cashier_show_params.put("transID", bsResp.getOrderInfo().TransID+"");
			}
			if(bsResp.Open != null){
				cashier_show_params.put("openUserID", bsResp.Open.ID+"");
			}
			if(bsResp.userInfo != null){
				cashier_show_params.put("userID", bsResp.userInfo.userID);
			}
			Reporter.report("cashier_show", cashier_show_params);
		} else
		{
			//progress
			sdkMain.prograssBarDismiss();
			// An undecodable reply keeps -1 with the network text. mPayResultCallback must be
			// non-null here; it is cleared after the call so it fires only once.
			String errMsg = "";
			int retCode = -1;
			if( bsResp != null )
			{
				errMsg = bsResp.getmHeader().ErrMsg;
				retCode = bsResp.getmHeader().RetCode;
			} else
			{
				errMsg = ResourceHelper.getString(SessionManager.getInstance().getContext(), "ipay_network_unconnent");
			}
			SDKMain.mPayResultCallback.onPayResult( retCode, "", errMsg );
			SDKMain.mPayResultCallback = null;
			SDKMain.access$2000( SDKMain.currentActivity, errMsg );
			LogUtil.info((new StringBuilder()).append("BegSession失败").append(jsonobject.toString()).toString());
			Reporter.report("cashier_failed", null);
		}
			
	}

	public void onPreExecute()
	{
	}

	final SDKMain sdkMain;
}

/**
 * Handles result queries started for charges, either from query() or from OrderPayCallback after a
 * charge succeeds.
 */
static class ChargeOrderQuery implements QueryPayResultCallback
{

	ChargeOrderQuery( SDKMain sdkmain )
	{
		sdkMain = sdkmain;
	}

	public void onQueryPayResultFail( int errType, String errContent, Object... d )
	{
		LogUtil.info((new StringBuilder()).append("onQueryPayResultFail(retCode:[").append(errType).append("],errMsg:[").append(errContent).append("])").toString());
		//progress
		sdkMain.prograssBarDismiss();
		switch (errType) {
		// 6904 shows the text as a toast and sets ignoreLast to 1 outside a charge.
		case 6904:
			if(!sdkMain.isCharge()){
				sdkMain.ignoreLast = 1;
			}
			SDKMain.access$2000(SDKMain.currentActivity, errContent);
			break;
		case 6903:
			// The varargs array itself is cast, so the caller must pass a Resource_Schema[] as the
			// array; codes 6420 and 6421 need a String[] in the same way.
			Cashier.instance().notifyAccountChanged((Resource_Schema[])d);
			sdkMain.handler.sendEmptyMessage(12000);
			break;
		case 6420:
		case 6421:
			Cashier.instance().notifyAccountChangedCardBind((String[])d);
			sdkMain.handler.sendEmptyMessage(12000);
			break;
		default:
			// -1010 is only logged; every other code posts 10104 with the text and the code.
			if (errType != -1010) {
				Message message = MessageCreater.creatMessage(10104, errContent, errType, -1, "");
				sdkMain.handler.sendMessage(message);
			}
			LogUtil.info((new StringBuilder()).append("充值失败 RetCode ").append(errType).append(" errMsg ").append(errContent).toString());
			break;
		}
	}

	public void onQueryPayResultSuccess( QueryRsp queryrsp )
	{
		LogUtil.info("---this is charge query succ---");
		// Updates the account resources and view first, then the order and charge types, so later
		// screens see the state after the charge.
		Cashier.instance().notifyAccountChanged(queryrsp.getResrcList());
		//更新orderView
		ViewInfoCache.getInstance().notifyInitOrUpdate(queryrsp.getViewSchema());
		//更新订单页面的支付信息
		if(queryrsp.getOrderInfo()!=null){
			Cashier.instance().notifyFeeInfo(queryrsp.getOrderInfo());
			Cashier.instance().notifyPayTypeInfo(queryrsp.getOrderInfo());
		}
		//获取充值方式列表
		if(queryrsp.RechrTypeList != null){
			Cashier.instance().nofityChargeTypeInfo(queryrsp.RechrTypeList);
		}
		//处理返回url
		Notify_Schema[] plist = queryrsp.getNotifyUrl();
		String notifyURL = "";
		// Only the first notify URL is used, and a WebActivity opens only when that URL is
		// nonempty.
		if(plist != null && plist.length >0){
			notifyURL = plist[0].notifyUrl;
		}
		if (!TextUtils.isEmpty(notifyURL)) {
			Intent intent = new Intent(SDKMain.currentActivity, WebActivity.class);
			intent.putExtra("PARAM_REQUIRED_STRING_URL", notifyURL);
			SDKMain.currentActivity.startActivity(intent);
		}
		//progress
		sdkMain.prograssBarDismiss();
		// Posts 10103 with the response sign, the return code and the getRegLeadFlag value.
		Message message = MessageCreater.creatMessage(10103, queryrsp.getAppRespSign(),
								queryrsp.getmHeader().RetCode, ViewInfoCache.getInstance().getRegLeadFlag(), "");
		sdkMain.handler.sendMessage(message);
		//记录上一次的支付方式
		Cashier.instance().updateLastPayType(SDKMain.currentActivity,sdkMain.orderBean.getPayChannel());
		LogUtil.info((new StringBuilder()).append("充值成功 RetCode ").append(queryrsp.getmHeader().RetCode).append(" errMsg ").append(queryrsp.getmHeader().ErrMsg).toString());
	}

	final SDKMain sdkMain;
}

/**
 * Default PayCallback that startPay installs when none is given. It turns channel events into
 * handler messages, starts result queries, and updates ignoreLast for non-charge payments.
 */
static class OrderPayCallback implements PayCallback
{

	OrderPayCallback( SDKMain sdkmain )
	{
		sdkMain = sdkmain;
	}

	public void OnorderSuccess()
	{
		//progress
		sdkMain.prograssBarDismiss();
	}

	public void onOrderFail( String orderID, int errType, String errContent, Object... params )
	{
		LogUtil.info("---this is orderFail---");
		//progress
		sdkMain.prograssBarDismiss();
		int leadReg = 0;
		// When params is present, params[0] must be a JSON string and params[1] a View_Schema or
		// null; leadReg comes from that view and otherwise stays 0.
		if(params != null){
			leadReg = ((View_Schema)params[1])==null?0:((View_Schema)params[1]).getLeadRegFlag();
			// For 6420 and 6421 the bindid from params[0] is passed to Cashier; a missing key or
			// bad JSON passes an empty string.
			if(errType == 6420 || errType == 6421){
				String bindId = "";
				try{
					JSONObject rep_json = new JSONObject((String)params[0]);
					if(rep_json.has("bindid")){
						bindId = (String)rep_json.get("bindid");
					}
				}catch (JSONException e){
					LogUtil.error((new StringBuilder()).append("320 errorcode, parse bindid's json error. json = ").append((String)params[0]).toString());
				}
				Cashier.instance().notifyAccountChangedCardBind(new String[]{bindId});
				if (!sdkMain.charge) {
					sdkMain.ignoreLast = 1;
				}
				LogUtil.info((new StringBuilder()).append("下单失败：订单号 ").append(orderID).append(" errCode ").append(errType).append(" errMsg ").append(errContent).toString());
			}
		}
		// 6903 posts no failure message; it queries the order's result with the callback that
		// matches the charge flag.
		if(errType == 6903){
			if(sdkMain.charge){
				sdkMain.query(sdkMain.charge, orderID, sdkMain.getmCurrPayType().PayType, new ChargeOrderQuery(sdkMain));
			}else{
				sdkMain.query(sdkMain.charge, orderID, sdkMain.getmCurrPayType().PayType, new OrderQuery(sdkMain));
			}
		}else{
			Message message = MessageCreater.creatMessage(10101, errContent, errType, leadReg, "");
			sdkMain.handler.sendMessage(message);
			// For non-charge payments, -1010 clears ignoreLast, -1 leaves it unchanged, and any
			// other code sets it to 1.
			if (!sdkMain.charge) {
				if(errType == -1010){
					sdkMain.ignoreLast = 0;
				}else if(errType != -1){
					sdkMain.ignoreLast = 1;
				}
			}
		}
	}

	public void onPayCancel(int payType)
	{
		LogUtil.info((new StringBuilder()).append("---this is pay cancel---").toString());
		//progress
		sdkMain.prograssBarDismiss();
		// Pay types 2 and 1 return right after the dialog is dismissed, with no message and no
		// change to ignoreLast.
		if(sdkMain.orderBean.getPayChannel().PayType == 2 || sdkMain.orderBean.getPayChannel().PayType == 1){
            LogUtil.info("游戏卡、话费充值卡 、点击返回");
			return;
		}

		// -1010 leaves ignoreLast as it is, and -105 suppresses the 10092 message.
		if (payType != -1010) {
			if (!sdkMain.charge) {
				sdkMain.ignoreLast = 1;
			}
		}
		if(payType != -105){
			sdkMain.handler.sendEmptyMessage(10092);
		}
		LogUtil.info("支付取消");
	}

	public void onPayFail( String orderID, int errType, String errContent, View_Schema orderView )
	{
		LogUtil.info("---this is pay fail---");
		sdkMain.setCurOrderID(orderID);
		//progress
		sdkMain.prograssBarDismiss();
		// No handler message is sent here, and an empty error text shows no toast either.
		if (!sdkMain.charge) {
			sdkMain.ignoreLast = 1;
		}
		if(!TextUtils.isEmpty(errContent))
		{                          
			SDKMain.access$2000(SDKMain.currentActivity, errContent);
		}
	}

	public void onPaySuccess( String orderID, View_Schema orderView )
	{
		LogUtil.info("---this is pay succ---");
		sdkMain.setCurOrderID(orderID);
		//progress
		sdkMain.prograssBarDismiss();
		// Posts 10090 at once, then confirms the result through a query whose callback posts the
		// final outcome.
		sdkMain.handler.sendEmptyMessage(10090);
		if(sdkMain.charge){
			sdkMain.query(sdkMain.charge, orderID, sdkMain.getmCurrPayType().PayType, new ChargeOrderQuery(sdkMain));
		}else{
			sdkMain.query(sdkMain.charge, orderID, sdkMain.getmCurrPayType().PayType, new OrderQuery(sdkMain));
		}
		LogUtil.info((new StringBuilder()).append("支付完成：成功 订单号:").append(orderID).toString());
	}
	
	public void onPaying(String orderID, View_Schema orderView)
	{
		//支付中
		if((sdkMain.getmCurrPayType().PayType == 30)||(sdkMain.getmCurrPayType().PayType == 31)||(sdkMain.getmCurrPayType().PayType == 32)){
			Message message = MessageCreater.creatMessage(20094, "", 0, ViewInfoCache.getInstance().getRegLeadFlag(), "");
            sdkMain.handler.sendMessage(message);
			LogUtil.info((new StringBuilder()).append("特殊处理 短信支付 ").toString());
		}else{
			sdkMain.query(sdkMain.charge, orderID, sdkMain.getmCurrPayType().PayType, new OrderQuery(sdkMain));
		}
	}


	public void onQueryPrev( String orderID, Paytype_Schema payType, int errType, String errContent )
	{
		LogUtil.info("---this is pay queryPrev---");
		//progress
		sdkMain.prograssBarDismiss();
		// Records the previous order and pay type. 6110 queries that order and 6111 posts 10093
		// with the pay type, both only outside a charge; other codes are only logged.
		sdkMain.prevOrderID = orderID;
		sdkMain.prevPayChannel = payType;
		sdkMain.setCurOrderID(orderID);
		switch(errType)
		{
		case 6110:
			if(!sdkMain.charge){
				// The query uses the current pay type from Cashier, not the payType argument.
				sdkMain.query(sdkMain.charge, orderID, sdkMain.getmCurrPayType().PayType, new OrderQuery(sdkMain));
			}
			break;
		case 6111:
			if (!sdkMain.charge) {
				Message message = MessageCreater.creatMessage(10093, errContent, payType.PayType, -1, "");
				sdkMain.handler.sendMessage(message);
			}
			break;
		}
		LogUtil.info((new StringBuilder()).append("下单失败：errCode ").append(errType).toString());
	}

	public void update(int update)
	{
		// Lets the channel set ignoreLast directly and then posts 13000.
		sdkMain.ignoreLast = update;
		sdkMain.handler.sendEmptyMessage(13000);
	}
	
	public void updateOrderID(String orderid){
		sdkMain.setCurOrderID(orderid);
	}
	
	final SDKMain sdkMain;
	
	
	
}
}
