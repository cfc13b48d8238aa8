/*
 * Lets the user pick images from the system picker, up to a limit, copies each one into the app
 * cache and returns the cached paths. The grid and the count label show listPhoto, which only
 * grows. Tapping any grid cell reopens the picker until the limit is reached. Commit sends
 * listPhoto under "data" as a JSON array of PhotoChoose, with result code 1.
 */
package com.tg.netprofit.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.adapter.ImageUpdateAdapter;
import com.tg.netprofit.model.bean.PhotoChoose;
import com.tg.netprofit.util.json.JsonTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 从系统相册选择最多 "data" 张图片, 确定后以 PhotoChoose 的 json 数组返回(结果码 1)
 */
public class ImageUpdateActivity extends BaseActivity {
    /**
     * Request code for the picker, checked in onActivityResult so that other results are ignored.
     */
    private static final int PICK = 1;

    @BindView(R.id.common_head_title)
    TextView tv_title;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.gv_imageupdate)
    GridView imgGridView;
    @BindView(R.id.tv_imageupdate_count)
    TextView tvCount;

    private int max;
    private List<PhotoChoose> listPhoto = new ArrayList<>();
    private ImageUpdateAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imageupdate;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The limit comes from the caller's "data" extra and is 1 when the extra is absent.
        max = getIntent().getIntExtra("data", 1);
        tv_title.setText(getIntent().getStringExtra("title"));
        mAdapter = new ImageUpdateAdapter(this);
        mAdapter.setItems(listPhoto);
        imgGridView.setAdapter(mAdapter);
        imgGridView.setOnItemClickListener((parent, view, position, id) -> pick());
        showCount();
        // The picker opens at once, without waiting for a tap.
        pick();
    }

    private void pick() {
        // Once the limit is reached, taps on the grid do nothing.
        if (listPhoto.size() >= max) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Multi-select is asked for only when more than one slot is left. With max 3 and 1 image
        // chosen, 2 slots remain, so the flag is true; with 2 chosen, 1 slot remains and single
        // selection is asked for.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max - listPhoto.size() > 1);
        startActivityForResult(intent, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result for another request code leaves the list as it is.
        if (requestCode != PICK || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // A multi-select answer arrives as ClipData and a single pick arrives through getData;
        // both are gathered into uris.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // URIs beyond the limit are dropped: with max 3, 2 already chosen and 4 picked, only
            // the first is copied. A failed copy adds nothing, so the next URI can take that slot.
            if (listPhoto.size() < max) {
                String path = copyToFile(uri);
                if (path != null) {
                    listPhoto.add(new PhotoChoose(path));
                }
            }
        }
        mAdapter.setItems(listPhoto);
        showCount();
    }

    /**
     * 把选中的图片复制为本地文件, 上传时按路径读取
     */
    private String copyToFile(Uri uri) {
        try {
            // nanoTime keeps file names apart across calls; the .jpg suffix is fixed whatever the
            // source type.
            File file = new File(getCacheDir(), "upload_" + System.nanoTime() + ".jpg");
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
            return file.getPath();
        } catch (Exception e) {
            // Any failure while opening or copying gives null, and onActivityResult then skips
            // that image.
            return null;
        }
    }

    private void showCount() {
        tvCount.setText("已选择 " + listPhoto.size() + "/" + max + " 张");
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_imageupdate_commit)
    public void commit() {
        Intent intent = new Intent();
        intent.putExtra("data", JsonTools.toJson(listPhoto));
        // The result is sent with whatever list is held, even an empty one.
        setResult(1, intent);
        finish();
    }
}
