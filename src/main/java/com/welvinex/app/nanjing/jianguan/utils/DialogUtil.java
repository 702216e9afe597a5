/*
 * Builds MaterialDialog instances for notices, confirmations, progress, text input, custom layouts
 * and scan results, and switches dismissal of support AlertDialogs on or off by reflection.
 * Methods whose builder ends in show() put the dialog on screen before returning it; those ending
 * in build() return it unshown, so the caller must call show(). Buttons close a dialog by default
 * unless autoDismiss(false) is set. A callback given to onAny runs for whichever button is
 * pressed, so it has to check its DialogAction argument.
 */
package com.welvinex.app.nanjing.jianguan.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvinex.app.nanjing.jianguan.R;

import java.lang.reflect.Field;

public class DialogUtil {

    /**
     * Title and message are both string resource ids; the single confirm button closes the dialog
     * and reaches the callback.
     */
    public static MaterialDialog noticeDialog(Context context, int titleRes, int messageRes,
                                              MaterialDialog.SingleButtonCallback singleButtonCallback) {
        return new MaterialDialog.Builder(context).
                title(titleRes).
                content(messageRes).
                positiveText(R.string.confirm).
                onAny(singleButtonCallback).
                show();
    }

    /**
     * Same as above, but the message is literal text, not a resource id.
     */
    public static MaterialDialog noticeDialog(Context context, int titleRes, String messageRes,
                                              MaterialDialog.SingleButtonCallback singleButtonCallback) {
        return new MaterialDialog.Builder(context).
                title(titleRes).
                content(messageRes).
                positiveText(R.string.confirm).
                onAny(singleButtonCallback).
                show();
    }

    /**
     * progress(true, 0) gives an indeterminate spinner, so no max is needed. No button is set, so
     * the dialog stays until it is dismissed or cancelled.
     */
    public static MaterialDialog progressDialog(Context context, int titleRes, int messageRes) {
        return new MaterialDialog.Builder(context)
                .title(titleRes)
                .content(messageRes)
                .progress(true, 0)
                .show ();
    }

    /**
     * Same indeterminate progress, with a message only and no title.
     */
    public static MaterialDialog progressDialog(Context context, int messageRes) {
        return new MaterialDialog.Builder(context)
                .content(messageRes)
                .progress(true, 0)
                .show ();
    }

    //加载数据对话框
    public static  MaterialDialog progressDialog(Context context,String message) {
    	// Only built, not shown: the caller decides when to call show() and must also dismiss it.
    	return new MaterialDialog.Builder(context)
			    	.content(message)
			    	.progress(true, 0)
			    	.build();
    	
    }

    /**
     * Built unshown so that its window type can be changed before it appears.
     */
    public static  MaterialDialog progressSysAlertDialog(Context context,String message) {
        MaterialDialog materialDialog=  new MaterialDialog.Builder(context)
                .content(message)
                .progress(true, 0)
                .build();
        // Must run before show(), while the window still takes new parameters.
        setSystemAlert(materialDialog);
        return materialDialog;
    }

    /**
     * Makes the dialog's window a system alert so it can sit above other apps. Showing such a
     * window needs the SYSTEM_ALERT_WINDOW permission.
     */
    public static void setSystemAlert(Dialog dialog){
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // setAttributes is what passes the changed type on to the window.
        dialog.getWindow().setAttributes(lp);
    }
    
    /**
     * A determinate bar with max 100 and the count shown. "%1d/%2d" prints current and max, so
     * progress 40 reads "40/100". The caller updates the value through the returned dialog.
     */
    public static MaterialDialog downloadProgressDialog(Context context, int titleRes, int messageRes) {
        return new MaterialDialog.Builder(context)
                .title(titleRes)
                .content(messageRes)
                .progress(false, 100, true)
                .progressNumberFormat("%1d/%2d")
                .show ();
    }

    //下载进度条
    public static MaterialDialog downloadProgressDialog(Context context, int titleRes, String messageRes,
                                              MaterialDialog.SingleButtonCallback singleButtonCallback) {
        // autoDismiss(false) keeps the dialog open after either button is pressed, so the callback
        // must dismiss it itself, for example on cancel or once the download ends.
        return new MaterialDialog.Builder(context)
                .title(titleRes)
                .content(messageRes)
                .progress(false, 100, true)
                .progressNumberFormat("%1d/%2d")
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .onAny(singleButtonCallback)
                .show ();
    }

    /**
     * customView(resLayout, true) puts the inflated layout inside a scroll view; this dialog has
     * no title or buttons.
     */
    public static MaterialDialog customDialog(Context context, int resLayout) {
        return new MaterialDialog.Builder(context).
                customView(resLayout, true).
                show();
    }

    //自定义对话框
    public static MaterialDialog customDialogWithTitleNotShow(Context context, int resLayout,String title) {
        // Built but not shown, so the caller can reach the inflated views with getCustomView()
        // before calling show().
        return new MaterialDialog.Builder(context).
                customView(resLayout, true).
                title(title).
                build();
    }
    
    //自定义对话框
    public static MaterialDialog customDialog(Context context, int resLayout, int title, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        // The title is a resource id here; a press on the confirm button reaches the callback.
        return new MaterialDialog.Builder(context).
                customView(resLayout, true).
                title(title).
                positiveText(R.string.confirm).
                onAny(singleButtonCallback).
                show();
    }

    //自定义对话框
    public static MaterialDialog customDialog(Context context, int resLayout, int title) {
        // Has only a cancel button, which closes it; returned unshown.
        return new MaterialDialog.Builder(context).
                customView(resLayout, true).
                title(title).
                negativeText(R.string.cancel).
                build();
    }

    public static MaterialDialog rechkResultDialog(Context context, int resLayout, int title,  MaterialDialog.SingleButtonCallback positive) {
        // onPositive, unlike onAny, passes only the confirm button to the callback; cancel just
        // closes the dialog. Returned unshown.
        return new MaterialDialog.Builder(context).
                customView(resLayout, true).
                title(title).
                negativeText(R.string.cancel).
                positiveText("确认复核").
                onPositive(positive).
                build();
    }

    /**
     * Both confirm and cancel close the dialog and reach the callback, which tells them apart by
     * its DialogAction.
     */
    public static MaterialDialog queryDialog(Context context, int title, int content, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onAny(singleButtonCallback)
                .show();
    }

    /**
     * Same as above, with literal title and content.
     */
    public static MaterialDialog queryDialog(Context context, String title, String content, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onAny(singleButtonCallback)
                .show();
    }

    /**
     * Like queryDialog, but with only a confirm button.
     */
    public static MaterialDialog justQueryDialog(Context context, int title, int content, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(R.string.confirm)
                .onAny(singleButtonCallback)
                .show();
    }

    public static MaterialDialog justQueryDialog(Context context, int title, String content, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(R.string.confirm)
                .onAny(singleButtonCallback)
                .show();
    }

    public static MaterialDialog inputDialog(Context context, int title, int hint, int prefill, int inputType,
                                             MaterialDialog.InputCallback inputCallback,
                                             MaterialDialog.SingleButtonCallback singleButtonCallback) {
        // hint and prefill are string resource ids, and true lets an empty input be accepted.
        // inputCallback receives the text when confirm is pressed.
        return new MaterialDialog.Builder(context)
                .title(title)
                .input(hint, prefill, true, inputCallback)
                .inputType(inputType)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onAny(singleButtonCallback)
                .show();
    }

    public static MaterialDialog inputDialog(Context context, int title, int inputType,
                                             MaterialDialog.InputCallback inputCallback,
                                             MaterialDialog.SingleButtonCallback singleButtonCallback) {
        // Null hint and prefill leave the field empty and without a hint.
        return new MaterialDialog.Builder(context)
                .title(title)
                .input(null, null, true, inputCallback)
                .inputType(inputType)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onAny(singleButtonCallback)
                .show();
    }

    /**
     * 防止对话框确定按钮点击后自动消失
     * @param dialog 对话框
     */
    public static void keepDialogOpen(AlertDialog dialog) {
        // Looks up the field mShowing that android.app.Dialog declares, whatever subclass the
        // dialog is. If that lookup or the set fails, the stack trace is printed and the dialog
        // is unchanged.
        try {
            Field field = Dialog.class.getDeclaredField("mShowing");
            // setAccessible lifts Java's access check so that set can write the field.
            field.setAccessible(true);
            //将mShowing变量设为false，表示对话框已关闭
            field.set(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击确定事件后对话框自动结束
     * @param dialog 对话框
     */
    public static void closeDialog(AlertDialog dialog) {
        // Reverses keepDialogOpen; call it before dismissing so that the dialog can close. A
        // failed lookup is printed and ignored, as above.
        try {
            Field field = Dialog.class.getDeclaredField("mShowing");
            field.setAccessible(true);
            //将mShowing变量设为true，使对话框可以正常关闭
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    //扫码正确结果显示
    public static MaterialDialog correctDialog(Context context,int msg) {
    	// Inflated with a null root, so the layout's root layout_ attributes are ignored; the view
    	// goes into the dialog without a scroll wrapper (customView(view, false)).
    	View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_hint, null);
    	ImageView mHintImg = view.findViewById(R.id.dialog_hint_img);
    	mHintImg.setImageResource(R.drawable.ic_show_msg_correct);
    	TextView mHintMsg = view.findViewById(R.id.dialog_hint_msg);
    	// msg is a string resource id here, resolved by setText(int).
    	mHintMsg.setText(msg);
    	return new MaterialDialog.Builder(context).
                title(R.string.hint).
                customView(view,false).
                positiveText(R.string.confirm).
                show();
    }
    
    //扫码正确码结果信息
    public static MaterialDialog correctDialog(Context context,String msg) {
    	View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_hint, null);
    	ImageView mHintImg = view.findViewById(R.id.dialog_hint_img);
    	mHintImg.setImageResource(R.drawable.ic_show_msg_correct);
    	TextView mHintMsg = view.findViewById(R.id.dialog_hint_msg);
    	mHintMsg.setText(msg);
    	return new MaterialDialog.Builder(context).
                title(R.string.hint).
                customView(view,false).
                positiveText(R.string.confirm).
                show();
    }
    
    //扫码错误结果显示
    public static MaterialDialog errorDialog(Context context,int msg) {
    	// Same layout and flow as correctDialog, with the error icon instead.
    	View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_hint, null);
    	ImageView mHintImg = view.findViewById(R.id.dialog_hint_img);
    	mHintImg.setImageResource(R.drawable.ic_show_msg_error);
    	TextView mHintMsg = view.findViewById(R.id.dialog_hint_msg);
    	mHintMsg.setText(msg);
    	return new MaterialDialog.Builder(context).
                title(R.string.hint).
                customView(view,false).
                positiveText(R.string.confirm).
                show();
    }
    
    //扫码错误码结果信息
    public static MaterialDialog errorDialog(Context context,String msg) {
    	View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_hint, null);
    	ImageView mHintImg = view.findViewById(R.id.dialog_hint_img);
    	mHintImg.setImageResource(R.drawable.ic_show_msg_error);
    	TextView mHintMsg = view.findViewById(R.id.dialog_hint_msg);
    	mHintMsg.setText(msg);
    	// Shown at once; its only button is confirm, which closes it.
    	return new MaterialDialog.Builder(context).
                title(R.string.hint).
                customView(view,false).
                positiveText(R.string.confirm).
                show();
    }

}
