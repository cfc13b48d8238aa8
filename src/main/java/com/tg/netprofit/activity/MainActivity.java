/*
 * Hosts the app's two-tab home screen and runs its start-up work once the layout is bound. It
 * builds the tabs, checks the permissions in Constant.permsPermission, stores install attribution
 * data and may open the customer-service screen. The version-update request in getData is sent
 * only while all those permissions are held: at start, after returning from a started activity in
 * onActivityResult, or in onPermissionsGranted. onSuccess then passes the parsed Version to
 * UpdateManager. Denied permissions show the inherited permissionView, whose button is wired to
 * one of the two click listeners in this package. The EventBus registration in init is paired with
 * the unregistration in onDestroy.
 */
package com.tg.netprofit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.qiyukf.unicorn.api.Unicorn;
import com.tg.netprofit.Constant;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.common.MessageEvent;
import com.tg.netprofit.customview.dialog.ExitView;
import com.tg.netprofit.fragment.HomeFragment;
import com.tg.netprofit.fragment.MineFragment;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.interfaces.DialogSureClick;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.MainMenu;
import com.tg.netprofit.model.bean.PermissionModel;
import com.tg.netprofit.model.bean.Version;
import com.tg.netprofit.util.ActivityManagerUtils;
import com.tg.netprofit.util.CommonUtil;
import com.tg.netprofit.util.LogUtils;
import com.tg.netprofit.util.ToastUtils;
import com.tg.netprofit.util.UpdateManager;
import com.tg.netprofit.util.json.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements HttpCallbackListener, EasyPermissions.PermissionCallbacks, DialogSureClick {
    /**
     * Set to this in init and read by RequestPermissionClickListener when it checks permissions,
     * so it must be set before the permission dialog can be clicked.
     */
    Context mContext;
    @BindView(R.id.tab_menu)
    CommonTabLayout tab_menu;


    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * menuTile, menuNormal and menuPress are parallel arrays read at the same index in initview,
     * so they must keep the same length and order.
     */
    private int[] menuTile = new int[]{R.string.text_menu_task, R.string.text_menu_mine};
    private int[] menuNormal = new int[]{R.mipmap.icon_menu_task_normal,
            R.mipmap.icon_menu_mime_normal};
    private int[] menuPress = new int[]{R.mipmap.icon_menu_task_press,
            R.mipmap.icon_menu_mine_press};


    /**
     * Created once in initview. The back key shows it, and its confirm callback, sureClick, exits
     * the app.
     */
    private ExitView exitView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // Lets the @Subscribe EventBus method below receive MessageEvents until onDestroy
        // unregisters this activity.
        EventBus.getDefault().register(this);

        // initview builds exitView and the tabs first. checkPermiss then either asks for the
        // permissions or starts the version check right away.
        initview();
        checkPermiss();
        getInstallData();
        initKefu();
    }

    private void initKefu() {
        // A true "data" extra on the launching intent opens the customer-service screen over this
        // one. The intent is then replaced with an empty one, so a later getIntent no longer
        // carries the flag.
        boolean aBoolean = getIntent().getBooleanExtra("data", false);
        if (aBoolean) {
            Unicorn.openServiceActivity(MainActivity.this, mContext.getResources().getString(R.string.str_mine_kefu_title), null);
            setIntent(new Intent());
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    private void initview() {
        if (exitView == null) {
            exitView = new ExitView(mContext);
            exitView.setDialogSureClick(this);
        }
        // Each tab pairs the title at index i with its pressed and normal icons. With two titles
        // this gives the task tab at 0 and the mine tab at 1, the same order as the fragments
        // added below.
        for (int i = 0; i < menuTile.length; i++) {
            mTabEntities.add(new MainMenu(mContext.getString(menuTile[i]), menuPress[i], menuNormal[i]));
        }

        HomeFragment fragmentShare = new HomeFragment();
        MineFragment fragmentAlbum = new MineFragment();

        mFragments.add(fragmentShare);
        mFragments.add(fragmentAlbum);

        // The tab layout shows mFragments.get(i) inside R.id.ftlt_info for tab i, so the entity
        // list and the fragment list must stay in the same order.
        tab_menu.setTabData(mTabEntities, this, R.id.ftlt_info, mFragments);
        tab_menu.setCurrentTab(0);
    }

    private void checkPermiss() {
        // Request code 0 is the one onPermissionsGranted checks for.
        if (!EasyPermissions.hasPermissions(mContext, Constant.permsPermission)) {
            requestPermission(this, getResources().getString(R.string.str_permission_tip), 0, Constant.permsPermission);
        } else {
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEvent event) {
        String messgae = event.getMessgae();
        Object object = event.getObject();
        // Only "INSTALL_APK" is handled. Its payload is cast to Intent and started with request
        // code 1. Any other message is ignored.
        switch (messgae) {
            case "INSTALL_APK":
                startActivityForResult((Intent) object, 1);
                break;
        }
    }

    public void getData() {
        HashMap<String, String> param = new HashMap<>();
        // The response for REQUEST_CODE_VERSIONUPDATE comes back through onSuccess, with this
        // activity as the listener.
        param.put("version", CommonUtil.getVersion(mContext));
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_VERSIONUPDATE), Apis.VERSION_UPDATE, param, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the activity is not finished. The exit dialog
        // decides instead.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        exitView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result matching the login request and result pair does nothing. Every other result
        // closes the permission dialog and checks the permissions again. This includes the return
        // from the settings screen, which OpenSettingsClickListener starts with code 2. If some
        // permissions are still missing they are requested with an empty message; otherwise the
        // version check starts.
        if (requestCode == Constant.TOLOGIN_REQUEST && resultCode == Constant.FROMLOGIN_RESULT) {

        } else {
            permissionView.dismiss();
            if (!EasyPermissions.hasPermissions(mContext, Constant.permsPermission)) {
                requestPermission(this, "", 0, Constant.permsPermission);
            } else {
                getData();
            }
        }


    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object result) {
        // The result is cast to BaseResponse. The "updateAndroidInfo" entry of its data is turned
        // into a string and parsed into a Version for the update dialog.
        final BaseResponse response = (BaseResponse) result;
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_VERSIONUPDATE) {
            Version vs = JsonTools.parseModel(response.getData().get("updateAndroidInfo").toString(), Version.class);
            UpdateManager.getInstatce(this).showUpdateDialog(vs);
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object result) {

    }


    @Override
    public void onTimeOut(RequestInfo requestInfo, String TimeOut) {


    }

    @Override
    public void onError(RequestInfo requestInfo, String error_msg) {

    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String invalid) {

    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Acts only on request 0 when the grant covers every entry in Constant.permsPermission. A
        // partial grant, such as one of two, returns early with no version check.
        if (requestCode != 0 || perms.size() != Constant.permsPermission.length) {
            return;
        }
        permissionView.dismiss();
        ToastUtils.showToast(R.string.str_permission_success);
        getData();
        LogUtils.d(getString(R.string.str_permission_success));
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Builds one PermissionModel per denied permission. Only the first two entries of
        // Constant.permsPermission get a title and description, so a denied permission matching
        // neither is added as an empty model.
        List<PermissionModel> list = new ArrayList<>();
        PermissionModel permissionModel;
        for (int i = 0; i < perms.size(); i++) {
            permissionModel = new PermissionModel();
            if (perms.get(i).equals(Constant.permsPermission[0])) {
                permissionModel.setPermission(Constant.permsPermission[0]);
                permissionModel.setTitle(getString(R.string.str_permission_write_title));
                permissionModel.setDescription(getString(R.string.str_permission_write_content));
            }
            if (perms.get(i).equals(Constant.permsPermission[1])) {
                permissionModel.setPermission(Constant.permsPermission[1]);
                permissionModel.setTitle(getString(R.string.str_permission_readphone_title));
                permissionModel.setDescription(getString(R.string.str_permission_readphone_content));
            }
            list.add(permissionModel);
        }

        // When some permission is permanently denied, the dialog button in mode 2 opens the app's
        // settings page. The loop shows the dialog at most once, on the first permission whose
        // rationale should not be shown. It shows nothing if every permission still allows a
        // rationale.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            for (int i = 0; i < Constant.permsPermission.length; i++) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Constant.permsPermission[i])) {
                    permissionView.mAdapter.setItems(list);
                    permissionView.setBtbText(2, new OpenSettingsClickListener(this));
                    permissionView.show();
                    return;
                }
            }
        } else {
            // Otherwise the button in mode 1 asks for the permissions again. The dialog appears
            // only while some permission is still missing.
            if (!EasyPermissions.hasPermissions(this, Constant.permsPermission)) {
                permissionView.mAdapter.setItems(list);
                permissionView.setBtbText(1, new RequestPermissionClickListener(this));
                permissionView.show();
            }
        }
    }

    public void getInstallData() {
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                String data = appData.getData(); //获取自定义数据
                // The channel and the invite code go into static Constant fields. invite_code
                // briefly holds the raw custom data until the parsing below replaces it.
                Constant.channel = appData.getChannel();//获取渠道数据
                Constant.invite_code = data;//获取自定义数据
                // The custom data is read as JSON, and the value under the openinstall_code key
                // becomes the invite code. Null data, data that is not a JSON object, an empty value
                // or a failed lookup all leave invite_code empty.
                JsonObject jsonObject;
                try {
                    jsonObject = new Gson().fromJson(Constant.invite_code, JsonObject.class);
                } catch (JsonSyntaxException e) {
                    jsonObject = null;
                }
                if (jsonObject != null) {
                    try {
                        // Example: custom data {"K":"AB12"}, where K is the openinstall_code
                        // string, gives "AB12". A missing key makes get return null, and a
                        // non-primitive value makes getAsString throw; both end in the handler,
                        // which sets "".
                        Constant.invite_code = jsonObject.get(getString(R.string.openinstall_code)).getAsString().length() > 0 ? jsonObject.get(getString(R.string.openinstall_code)).getAsString() : "";
                    } catch (Exception e) {
                        Constant.invite_code = "";
                    }
                } else {
                    Constant.invite_code = "";
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void sureClick() {
        // Confirming the exit dialog closes the whole app through ActivityManagerUtils, not just
        // this activity.
        ActivityManagerUtils.getInstance().exitApp();
    }
}
