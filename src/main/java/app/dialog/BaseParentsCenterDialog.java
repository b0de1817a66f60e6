/*
 * Base for the parents-center dialogs. It applies the shared dialog style and the default window
 * background, and holds the listener that subclasses notify. It calls the subclass's refresh
 * before each show, so the dialog reflects saved values every time it opens.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import app.core.GlobalApplication;

import tv.fun.orange.R;
import tv.fun.orange.ui.dialog.ParentsCenterListener;
import tv.fun.orange.utils.BackgroundHelper;

/**
 * 家长中心对话框的父类
 */
public abstract class BaseParentsCenterDialog extends Dialog {

    public ParentsCenterListener listener;

    public BaseParentsCenterDialog(@NonNull Context context) {
        super(context, R.style.Parents_Center_Dialog);
        getWindow().setBackgroundDrawable(BackgroundHelper.getDefaultBackground(GlobalApplication.getApplication()));
    }

    public abstract void refresh();

    public void setListener(ParentsCenterListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        refresh();
        super.show();
    }
}
