/*
 * showToast logs each message and reuses one static Toast from the application context, swapping
 * only its text. showToastPos makes a new long toast near the top.
 */
package com.minelor.crame.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {


    private static Toast toast;

    public static  void showToast(Context context, String content) {

        Logger.outPut("content = " + content);
        try {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
            } else {
                toast.setText(content);
            }
            toast.show();
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    public static void showToastPos(Activity activity,String content) {

        int screenH = Tool.getScreenHeight(activity);
        Toast toast = Toast.makeText(activity, content, Toast.LENGTH_LONG);
        // A fifth of Tool.getScreenHeight: 1920 gives 384.
        toast.setGravity(Gravity.TOP,0 , screenH / 5);

        toast.show();
    }
}
