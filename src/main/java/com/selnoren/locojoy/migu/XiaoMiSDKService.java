/*
 * Bridges Unity game code to the Xiaomi game-center SDK. Unity calls init, login or pay with the
 * name of a game object and a callback method; these names are kept in fields, and results are
 * sent back through UnityPlayer.UnitySendMessage. Login fills uid and session, which getOpenId
 * later reads. pay stores the item, price, name and trade id that startPay and its callback read,
 * so the latest pay call decides what a pending callback reports. The lifecycle hooks and several
 * other interface methods are empty.
 */
package com.selnoren.locojoy.migu;

import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoMiSDKService implements SDKService{

    /**
     * Activity handed in by the constructor; used for the exit and login dialogs and for running
     * the payment on the UI thread.
     */
    private LocojoyBaseActivity _activity;
    private boolean initFlag = false;
    private boolean loginFlag = false;
    private boolean PurchasingFlag = false;
    /**
     * Empty until a login returns code 0, so getOpenId yields an empty string before that.
     */
    String uid="";
    String session = "";
    private String s_appId = "YOUR_APP_ID"; //你在游戏中心网站申请到的appId。
    private String s_appKey = "YOUR_APP_KEY"; //你在游戏中心网站申请到的appKey。
    private String s_ItemId="";
    private String s_price="";
    private String s_name="";
    private String s_tradeId="";
    /**
     * Unity object and method names from the latest pay and login calls, used as UnitySendMessage
     * targets when the SDK answers.
     */
    private String PayGameObject;
    private String LoginGameObject;
    private String LoginCallbackFunc;
    private String PayCallbackFunc;

    public XiaoMiSDKService(LocojoyBaseActivity activity){
        _activity=activity;
    }
    @Override
    public void init(String obj, String func) {
        // No SDK call is made here; Unity is answered at once with an empty message.
        initFlag=true;
        UnityPlayer.UnitySendMessage(obj, func, "");
        Log.v(LocoJoyApplication.TAG,"3300");
    }

    @Override
    public void orderComplete(int code, String orderId, String productId, String price, String currency, String extra){

    }

    @Override
    public void pay(int prodId, String name, String price, String transId, String objName, String callBackFunc) {
        // Kept in fields because startPay's runnable and the SDK callback read them later; a
        // second pay before the first result overwrites them.
        PayGameObject=objName;
        PayCallbackFunc=callBackFunc;
        this.s_ItemId = String.valueOf(prodId);
        this.s_price = price;
        this.s_name = name;
        this.s_tradeId = transId;

        startPay();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStop() {

    }

    /**
     * 调用小米SDK的退出界面，确认退出(10001)后结束进程
     */
    @Override
    public void exitGame() {
        // Only code 10001 ends the process; any other code is logged and the game keeps running.
        MiCommplatform.getInstance().miAppExit(_activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                Log.e("errorCode===",code+"");
                if(code == 10001) {
                    System.exit(0);
                }
            }
        });

    }

    @Override
    public void login(int sid, String objName, String func) {
        LoginGameObject=objName;
        LoginCallbackFunc=func;
        Log.v(LocoJoyApplication.TAG," login 1000");
        // The outcome is delivered to this listener rather than returned from miLogin.
        MiCommplatform.getInstance().miLogin(_activity,new OnLoginProcessListener(){
            @Override
            public void finishLoginProcess(int code,MiAccountInfo info){
                Log.v(LocoJoyApplication.TAG," login 2000 code = " + code);
                // Only code 0 sends anything to Unity. Failure, cancel, a login already in
                // progress and unknown codes just clear loginFlag, so Unity gets no reply for
                // them.
                switch (code){
                    case 0:
                        Log.v(LocoJoyApplication.TAG," login success 2100");  //登录成功
                        // The uid is turned into a string with +"" and later sent to Unity as the
                        // open id.
                        uid = info.getUid()+"";
                        session = info.getSessionId();
                        loginFlag = true;
                        UnityPlayer.UnitySendMessage(LoginGameObject,LoginCallbackFunc,getOpenId());
                        break;
                    case -102:
                        Log.v(LocoJoyApplication.TAG," login FAIL 2000");  //登录失败
                        loginFlag = false;
                        break;
                    case -12:
                        Log.v(LocoJoyApplication.TAG," login CANCEL 2000");  //取消登录
                        loginFlag = false;
                        break;
                    case -18006:
                        Log.v(LocoJoyApplication.TAG," login EXECUTED 2000");  //登录操作正在进行中
                        loginFlag = false;
                        break;
                    default:
                        Log.v(LocoJoyApplication.TAG," login default 2000");  //登录失败
                        loginFlag = false;
                        break;
                }
            }
        });
        Log.v(LocoJoyApplication.TAG," login 3000");
    }

    @Override
    public void setServer(int sid) {

    }

    @Override
    public void updateRoleInfo(int type, String serverId, String serverName, int roleId) {

    }

    @Override
    public void viewMoreGame() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(LocoJoyApplication.TAG,requestCode+",resultCode"+resultCode);

    }

    @Override
    public String getOpenId() {
        return uid;
    }

    public void showAd(String adId){

    }

    public void initQDSDKAd(){

    }

    /*
    * 小米支付
    */
    protected void startPay(){
        // Runs the SDK payment on the UI thread, whichever thread pay was called from.
        _activity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                MiBuyInfo mBuyInfo = new MiBuyInfo();
                // The trade id from pay becomes the order id; the user info is a fixed string.
                mBuyInfo.setCpOrderId(s_tradeId);//订单号唯一
                mBuyInfo.setCpUserInfo("cpUserInfo");
                // The price string is parsed as a float, nudged up by 0.01 and truncated to a
                // whole amount: "6" gives 6.01, then 6, and "12.5" gives 12.51, then 12. A value
                // parsed a hair below a whole number is lifted past it before truncation. A
                // non-numeric price makes Float.parseFloat throw NumberFormatException inside this
                // runnable, before the SDK is called; a null price throws NullPointerException.
                mBuyInfo.setAmount((int)(Float.parseFloat(s_price) + 0.01f));
                // Pays against the static LocojoyMainActivity.context, not _activity, so that
                // activity's onCreate must already have run.
                MiCommplatform.getInstance().miUniPay(LocojoyMainActivity.context,mBuyInfo, new OnPayProcessListener() {
                    @Override
                    public void finishPayProcess(int code) {
                        // Each case sends Unity a JSON object with type, tip, itemID and channel.
                        // type is 1 only for code 0 and 5 for every other code; those differ only
                        // in tip and log line. channel is the static SpQD_Index.
                        switch (code) {
                            case -18006://操作进行中
                                Log.v(LocoJoyApplication.TAG,"8100 700");
                                try{
                                    JSONObject j=new JSONObject();
                                    j.put("type",5);
                                    j.put("tip","道具购买操作中!");
                                    j.put("itemID",s_ItemId);
                                    j.put("channel",LocojoyMainActivity.SpQD_Index);
                                    UnityPlayer.UnitySendMessage(PayGameObject,PayCallbackFunc,j.toString());
                                }catch(JSONException e){
                                    e.printStackTrace();
                                }
                                break;
                            case 0://购买成功
                                try{
                                    JSONObject j=new JSONObject();
                                    j.put("type",1);
                                    j.put("tip","道具购买成功!");
                                    j.put("itemID",s_ItemId);
                                    j.put("channel",LocojoyMainActivity.SpQD_Index);
                                    UnityPlayer.UnitySendMessage(PayGameObject,PayCallbackFunc,j.toString());
                                }catch(JSONException e){
                                    e.printStackTrace();
                                }
                                break;
                            case -18003://购买失败
                                Log.v(LocoJoyApplication.TAG,"8100 600");
                                try{
                                    JSONObject j=new JSONObject();
                                    j.put("type",5);
                                    j.put("tip","道具购买失败!");
                                    j.put("itemID",s_ItemId);
                                    j.put("channel",LocojoyMainActivity.SpQD_Index);

                                    UnityPlayer.UnitySendMessage(PayGameObject,PayCallbackFunc,j.toString());
                                }catch(JSONException e){
                                    e.printStackTrace();
                                }
                                break;
                            case -18004:
                                //用户取消了购买过程
                                Log.v(LocoJoyApplication.TAG,"8100 500");
                                try{
                                    JSONObject j=new JSONObject();
                                    j.put("type",5);
                                    j.put("tip","道具购买取消!");
                                    j.put("itemID",s_ItemId);
                                    j.put("channel",LocojoyMainActivity.SpQD_Index);
                                    UnityPlayer.UnitySendMessage(PayGameObject,PayCallbackFunc,j.toString());
                                }catch(JSONException e){
                                    e.printStackTrace();
                                }
                                break;
                            // Codes without a case of their own are reported like -18003, as a
                            // failed purchase.
                            default:
                                //购买失败
                                Log.v(LocoJoyApplication.TAG,"8100 800");
                                try{
                                    JSONObject j=new JSONObject();
                                    j.put("type",5);
                                    j.put("tip","道具购买失败!");
                                    j.put("itemID",s_ItemId);
                                    j.put("channel",LocojoyMainActivity.SpQD_Index);
                                    UnityPlayer.UnitySendMessage(PayGameObject,PayCallbackFunc,j.toString());
                                }catch(JSONException e){
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });
            }
        });
    }

}
