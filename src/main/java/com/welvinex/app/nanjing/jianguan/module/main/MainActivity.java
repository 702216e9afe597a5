/*
 * Runs the app's main screen, where four bottom image buttons each put a newly created fragment
 * into the container and mark only their own button as selected. init builds the progress dialog,
 * asks for storage read and write permissions, starts the APK version check, wires the buttons and
 * then shows the first tab. The version request's subscription is handed to addRxDestroy, and its
 * callback either hands off to UpdateManager or shows a toast or error dialog. The back key needs
 * two presses within 2000 ms to leave the app, and refusing the permission request closes the
 * activity.
 */
package com.welvinex.app.nanjing.jianguan.module.main;

import android.Manifest;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.base.BaseActivity;
import com.welvinex.app.nanjing.jianguan.config.Config;
import com.welvinex.app.nanjing.jianguan.data.Result2Callback;
import com.welvinex.app.nanjing.jianguan.data.RetrofitClient;
import com.welvinex.app.nanjing.jianguan.data.RxSchedulers;
import com.welvinex.app.nanjing.jianguan.data.bean.ApkVersionBean;
import com.welvinex.app.nanjing.jianguan.module.main.fragment.fxjc.FXJCMainFragment;
import com.welvinex.app.nanjing.jianguan.module.main.fragment.jczx.JCZXMainFragment;
import com.welvinex.app.nanjing.jianguan.module.main.fragment.kjs.KJSMainFragment;
import com.welvinex.app.nanjing.jianguan.module.main.fragment.szsp.SZSPMainFragment;
import com.welvinex.app.nanjing.jianguan.module.update_version.UpdateManager;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.LogUtil;
import com.welvinex.app.nanjing.jianguan.utils.ToastUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {


    @BindView(R.id.ibtn_jczx)
    ImageButton ibtn_jczx;
    @BindView(R.id.ibtn_fxjc)
    ImageButton ibtn_fxjc;
    @BindView(R.id.ibtn_kjs)
    ImageButton ibtn_kjs;
    @BindView(R.id.ibtn_szsp)
    ImageButton ibtn_szsp;
    @BindView(R.id.frm_container)
    FrameLayout frm_container;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press always shows the hint, because the current time minus 0 is far above 2000.
     */
    private long exitTime=0;
    MaterialDialog loadingDialog;
    /**
     * Request code passed to requestPermissions and checked again in onPermissionsDenied, so only
     * a denial of this request closes the activity.
     */
    private int REQUEST_PERMISSION=3;

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }
    @Override
    protected void init() {
        // The dialog must exist before get_versioninfo calls show on it, so this line has to stay
        // ahead of that call.
        loadingDialog= DialogUtil.progressDialog(this,"正在检查更新");
        // The permission request and the version check start one after the other without waiting,
        // so the version check runs whatever the user answers.
        getPermission();
        get_versioninfo();
        //初始化按钮点击事件监听
        ibtn_jczx.setOnClickListener(this);
        ibtn_fxjc.setOnClickListener(this);
        ibtn_kjs.setOnClickListener(this);
        ibtn_szsp.setOnClickListener(this);
        //默认显示第一个Fragment
        btn_jczx_click();


    }




    /**
     * Shows the dialog and asks the server for version info for Config.VERSION_SYS_CODE; the call
     * is composed with RxSchedulers.io_main, and the dialog is dismissed in both the success and
     * the failure callback.
     */
    private void get_versioninfo(){
        loadingDialog.show();
        addRxDestroy(RetrofitClient.getInstance().service.get_apk_version(Config.VERSION_SYS_CODE)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new Result2Callback<ApkVersionBean>() {
                    @Override
                    public void onSuccess(ApkVersionBean apkVersionBean) {
                        LogUtil.i("get version success");
                        loadingDialog.dismiss();
                        UpdateManager manager = new UpdateManager(instance, apkVersionBean);
                        // 检查软件更新
                       if(manager.isUpdate()){
                           manager.checkUpdate();
                       }else{
                           ToastUtil.show(instance,"版本已是最新", Toast.LENGTH_SHORT);
                       }

                    }

                    @Override
                    public void onFailed(String msg) {
                        loadingDialog.dismiss();
                       DialogUtil.errorDialog(instance,msg);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Ids that match none of the four buttons fall through and do nothing.
        switch (v.getId()){
            case R.id.ibtn_jczx:
                btn_jczx_click();
                break;
            case R.id.ibtn_fxjc:
                btn_fxjc_click();
                break;
            case R.id.ibtn_kjs:
                btn_kjs_click();
                break;
            case R.id.ibtn_szsp:
                btn_szsp_click();
                break;

        }
    }

    /**
     * 回调监听拦截物理的"后退"键，改写Activity操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with exitTime 0, a press at 10000 ms gives 10000 > 2000, so the hint shows and
        // exitTime becomes 10000; a press at 11500 gives 1500, so the app finishes and exits. A
        // gap of exactly 2000 counts as the second press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showShort(getApplicationContext(), "再按一次退出App");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back event, so the default handling does not also run
            // after the hint.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A new fragment instance is built on each click, and the four setSelected calls leave exactly
     * one button selected; the other three click methods follow the same pattern.
     */
    private void btn_jczx_click(){
        switchFragment(new JCZXMainFragment()).commit();
        ibtn_jczx.setSelected(true);
        ibtn_fxjc.setSelected(false);
        ibtn_kjs.setSelected(false);
        ibtn_szsp.setSelected(false);
    }

    /**
     * 风险检测点击
     */
    private void btn_fxjc_click(){
        switchFragment(new FXJCMainFragment()).commit();
        ibtn_jczx.setSelected(false);
        ibtn_fxjc.setSelected(true);
        ibtn_kjs.setSelected(false);
        ibtn_szsp.setSelected(false);
    }

    /**
     * 快检室点击
     */
    private void btn_kjs_click(){
        switchFragment(new KJSMainFragment()).commit();
        ibtn_jczx.setSelected(false);
        ibtn_fxjc.setSelected(false);
        ibtn_kjs.setSelected(true);
        ibtn_szsp.setSelected(false);
    }

    private void btn_szsp_click(){
        switchFragment(new SZSPMainFragment()).commit();
        ibtn_jczx.setSelected(false);
        ibtn_fxjc.setSelected(false);
        ibtn_kjs.setSelected(false);
        ibtn_szsp.setSelected(true);
    }

    // 获取权限
    private void getPermission() {
        String[] perms = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };
        // hasPermissions is true only when every listed permission is already granted, so the
        // prompt appears if either one is missing.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "App 运行需要获取权限", REQUEST_PERMISSION, perms);
        }
    }

    /**
     * Hands the system's answer on to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing is needed on grant; the screen is already running.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {


    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Refusing this request shows a toast and closes the activity.
        if (requestCode == REQUEST_PERMISSION) {
            ToastUtil.show(this, "你没有获取App读写相关权限，将无法正常使用分享功能,请在设置中手动获取", Toast.LENGTH_SHORT);
            finish();
        }
    }
}
