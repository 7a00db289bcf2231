/*
 * Builds a confirm/cancel message dialog from a layout and hands out one shared instance that
 * caches the dialog width. The shorter showMessageDialog overloads fill in defaults and funnel
 * into the eight-argument one, which inflates the view, wires both buttons and shows the dialog.
 * OnClickListenerWrapper is a listener that passes an EditText's trimmed text to its own callback.
 */
package com.drasato.subwayapp.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drasato.subwayapp.R;

/**
 * 弹窗工具
 *
 * <p>
 * 常用的弹窗集合
 * </p>
 *
 */
public class DialogUtil {

    /**
     * Created lazily by getInstance(). Keeping one instance means the width computed in
     * getDialogWidth() is reused for every dialog.
     */
    private static DialogUtil util;

    /**
     * 当前弹窗的宽度，默认为屏幕的90%
     */
    private int dialogWidth;

    private DialogUtil() {
    }

    public static DialogUtil getInstance() {
        if (util == null) {
            util = new DialogUtil();
        }
        return util;
    }

    /**
     * 只提示信息
     */
    public void showMessageDialog(Context context, String title, String message, View.OnClickListener clickListener) {
        // Passes a null cancel listener, so through the five-argument overload the cancel button
        // still shows and only closes the dialog.
        showMessageDialog(context, title, message, null, clickListener);
    }

    public void showMessageDialog(Context context, String title, String message, boolean cancel, View.OnClickListener cancelListener, View.OnClickListener clickListener) {
        // Fills in the default left and right button labels.
        showMessageDialog(context, title, message, "取消", "确定", cancel, cancelListener, clickListener);
    }

    /**
     * 提示信息，可取消
     */
    public void showMessageDialog(Context context, String title, String message, View.OnClickListener cancelListener, View.OnClickListener clickListener) {
        showMessageDialog(context, title, message, true, cancelListener, clickListener);
    }

    /**
     * 弹出提示消息弹窗
     *
     * @param title 标题
     * @param mes 提示消息
     * @param cancelStr 左侧按钮文字，cancel为true时有效
     * @param commitStr 右侧按钮文字
     * @param cancel 是否可取消
     * @param clickListener 按钮监听事件
     */
    public void showMessageDialog(final Context context, String title, String mes, String cancelStr, String commitStr, boolean cancel, final View.OnClickListener cancelListener, final View.OnClickListener clickListener) {
        // The context must be an Activity, since its layout inflater is used; any other Context
        // throws ClassCastException here.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_delete_hint, null);
        final Dialog dialog = new Dialog(context, R.style.dialog_style);

        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_hint)).setText(mes);
        TextView tv_commit = view.findViewById(R.id.tv_commit);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_cancel.setText(cancelStr);
        tv_commit.setText(commitStr);
        //是否可取消
        tv_cancel.setVisibility(cancel ? View.VISIBLE : View.INVISIBLE);

        // Each button runs the caller's listener first, if there is one, then cancels the dialog,
        // so a listener never has to close it itself.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dialog.cancel();
            }
        });

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dialog.cancel();
            }
        });


        // The width is fixed to the cached value and the height matches the parent. A tap outside
        // cancels the dialog without calling either listener.
        dialog.addContentView(view, new ViewGroup.LayoutParams(getDialogWidth(context), ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

    }


    /**
     * 根据屏幕的宽度设定dialog的宽度
     */
    private void setDialogWidth(Context context) {
        //屏幕宽度减去边宽
        dialogWidth = ScreenUtil.getScreenWidth(context) * 90 / 100;
    }

    /**
     * 获得Dialog的宽度，如果没有，重新设定
     */
    private int getDialogWidth(Context context) {
        // Zero means the width is not yet computed. Example: a 1080-pixel-wide screen gives 1080 *
        // 90 / 100 = 972. Once set, the value stays for later dialogs, even ones created with
        // another context.
        if (dialogWidth == 0) {
            setDialogWidth(context);
        }
        return dialogWidth;
    }

    /**
     * 借鉴AlertDialog的用法，重写的OnClickListener
     * 使用方法：
     * 使用匿名类new 此抽象类，
     * 使用 setEditText设置当前点击事件所对应的EditText
     * 在点击后用onClick()方法获取到注入的EditText的输入，用户不用在响应的时候在onClick(View)中针对每个EditText(或者每个组件)
     * 得到点击的id，再根据id获得所填写的值，简化代码
     * <p>
     * 并且在此监听器中得到dialog
     */
    public abstract static class OnClickListenerWrapper implements View.OnClickListener {
        /**
         * Holds whatever dialog the caller passes to setDialog(), so the callback can reach it
         * through getDialog().
         */
        private Dialog dialog;
        private EditText edit;

        /**
         * 点击时回调，获得用户在editText中输入的值（已去除首尾空白）
         */
        public abstract void onClick(View view, String text);

        /**
         * 可选的回调，默认不做任何事
         */
        public void onClick(View view, String text, boolean isMore) {

        }

        public void setEditText(EditText edit) {
            this.edit = edit;
        }

        public void setDialog(Dialog dialog) {
            this.dialog = dialog;
        }

        public Dialog getDialog() {
            return dialog;
        }

        @Override
        public void onClick(View view) {
            // setEditText() must be called before a click; with no EditText set, edit is null and
            // this throws.
            onClick(view, edit.getText().toString().trim());
        }
    }
}
