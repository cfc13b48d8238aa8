/*
 * Application subclass that, on startup, sets up the status-page callbacks, a crash handler for
 * non-release builds, analytics and sharing, install attribution, the WeChat API, push and the
 * customer-service widget. It also keeps static handles to the application context, itself and the
 * WeChat API so other classes can reach them without a Context; these stay null until onCreate has
 * run. wxLogin relies on registerToWX having set mWxApi.
 */
package com.tg.netprofit;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.fm.openinstall.OpenInstall;
import com.kingja.loadsir.core.LoadSir;
import com.bramerel.api.ApiSDE;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.netprofit.customview.callback.EmptyCallback;
import com.tg.netprofit.customview.callback.ErrorCallback;
import com.tg.netprofit.customview.callback.LoadingCallback;
import com.tg.netprofit.customview.callback.TimeoutCallback;
import com.tg.netprofit.util.CrashHandler;
import com.tg.netprofit.util.GlideImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class MyApplication extends Application {

    public static Context mContext;
    private static MyApplication myApplication;
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * The context and instance statics are set first because later steps, such as initQiyu, pass
     * mContext on to their SDKs.
     */
    private void init(){
        mContext = getApplicationContext();
        myApplication = this;
        initLoadSir();
        initCrashConfig(getApplicationContext());
        initSharSdk();
        initOpenInstall();
        registerToWX();
        initJpush();
        initQiyu();
    }

    //极光
    private void initJpush(){
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * 初始化七鱼云客服
     * */
    private void initQiyu(){
        Unicorn.init(this,getResources().getString(R.string.qiyu_appkey),options(),new GlideImageLoader(mContext));
    }

    private YSFOptions options(){
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationSmallIconId = R.mipmap.logo;
        options.savePowerConfig = new SavePowerConfig();
        return options;
    }

    /**
     * 微信注册
     * */
    private void registerToWX(){
        // The last argument false turns off the SDK's signature check; the same app id is then
        // registered so later requests such as wxLogin are accepted.
        mWxApi = WXAPIFactory.createWXAPI(this,getString(R.string.wx_id),false);
        //微信授权
         mWxApi.registerApp(getString(R.string.wx_id));
    }

    private void initOpenInstall(){
        // Install attribution is initialised only in the main process; any other process of the
        // app skips it.
        if(isMainProcess()){
            OpenInstall.init(this);
        }
    }
    /**
     * 微信登录
     * */
    public static void wxLogin(){
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the current time in milliseconds as a string, giving each login request its
        // own value, which the WeChat reply echoes back.
        req.state = String.valueOf(System.currentTimeMillis());
        mWxApi.sendReq(req);
    }

    /**
     * Finds the running-process entry whose pid matches this one and returns true only when its
     * process name equals the package name; a match with another name, or no match at all, yields
     * false.
     */
    public boolean isMainProcess(){
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        for(ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()){
            if(info.pid == pid){
                if(getApplicationInfo().packageName.equals(info.processName)){
                    return true;
                }else{
                    // Pids are unique, so once the matching entry has the wrong name there is
                    // nothing to gain from scanning further.
                    break;
                }
            }
        }
        return  false;
    }

    private void initSharSdk(){
        UMShareAPI.get(this);
        UMConfigure.init(this,getString(R.string.umeng_id),"umeng", UMConfigure.DEVICE_TYPE_PHONE,"");
        PlatformConfig.setWeixin(getString(R.string.wx_id),getString(R.string.wx_secret));
        // A session continues if the app returns within 60 × 1000 = 60,000 ms, one minute, of
        // leaving it.
        MobclickAgent.setSessionContinueMillis(60 * 1000);
    }

    public void initLoadSir(){
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())     //添加各种状态页
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new TimeoutCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(LoadingCallback.class) //设置默认状态页
                .commit();
    }

    public void initCrashConfig(Context context){
        // The crash handler is installed only when the API build type is not the release type.
        if(ApiSDE.DEV_TYPE != ApiSDE.RELEASE_TYPE){
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(context,this);
        }
    }

    public static MyApplication getInstance(){
        return myApplication;
    }

    public static Context getContext(){
        return mContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex files are loaded before init
        // touches any SDK classes.
        MultiDex.install(this);
    }




}
