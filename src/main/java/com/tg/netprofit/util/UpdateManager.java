package com.tg.netprofit.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.tg.netprofit.Constant;
import com.tg.netprofit.common.MessageEvent;
import com.tg.netprofit.customview.dialog.DialogView;
import com.tg.netprofit.interfaces.DialogSureClick;
import com.tg.netprofit.model.bean.Version;
import com.tg.netprofit.util.upload.DownloadAndUpload;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 版本更新: 服务器版本较新时弹窗, 确定后下载安装包并发出 INSTALL_APK
 */
public class UpdateManager {
    private static UpdateManager instance;
    private Context mContext;

    public static UpdateManager getInstatce(Context context) {
        if (instance == null) {
            instance = new UpdateManager();
        }
        instance.mContext = context;
        return instance;
    }

    public void showUpdateDialog(final Version version) {
        if (!isNewer(version.getVersion(), CommonUtil.getVersion(mContext))) {
            return;
        }
        DialogView dialogView = new DialogView(mContext);
        dialogView.setTitle("发现新版本 " + version.getVersion());
        dialogView.setContext(version.getContent());
        dialogView.setDialogSureClick(new DialogSureClick() {
            @Override
            public void sureClick() {
                download(version.getDownload_url());
            }
        });
        dialogView.show();
    }

    /**
     * 按点分隔逐段比较, 如 1.10 比 1.9 新
     */
    public static boolean isNewer(String server, String local) {
        String[] s = server == null ? new String[0] : server.split("\\.");
        String[] l = local == null ? new String[0] : local.split("\\.");
        for (int i = 0; i < Math.max(s.length, l.length); i++) {
            int a = i < s.length ? Integer.parseInt(s[i].trim()) : 0;
            int b = i < l.length ? Integer.parseInt(l[i].trim()) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private void download(final String url) {
        final Context context = mContext.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(context.getExternalFilesDir(null), Constant.DIR_PATH);
                    File apk = DownloadAndUpload.downloadFile(context, url, dir.getPath(), null);
                    File target = new File(dir, Constant.APK_NAME);
                    apk.renameTo(target);
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", target);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    EventBus.getDefault().post(new MessageEvent("INSTALL_APK", intent));
                } catch (Exception e) {
                    LogUtils.d("download apk failed: " + e.getMessage());
                }
            }
        }).start();
    }
}
