/*
 * Static helpers that create, update and dismiss ProgressDialogs while catching the exceptions
 * those calls throw. Each show overload builds a non-cancelable dialog, sets its title and message
 * from strings or resource ids, optionally sets a cancel listener, and returns the shown dialog,
 * or null if anything threw. setText changes only the non-null parts of an existing dialog, and
 * dismiss closes a dialog only while it is showing and still has a window.
 */
package org.cocos2dx.javascript.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {

    public static void dismiss(ProgressDialog pd){
        // A null, hidden or windowless dialog is left alone, and any exception from dismiss is
        // printed rather than rethrown.
        if(pd!=null && pd.isShowing()){
            if(pd.getWindow()!=null){
                try {
                    pd.dismiss();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }


    public static void setText(ProgressDialog pd, String title, String msg){
        if(pd==null){
            return;
        }
        if(title!=null){
            pd.setTitle(title);
        }
        if(msg!=null){
            pd.setMessage(msg);
        }
    }


    /**
     * Same as the three-argument setText, but also replaces the cancel listener when onCancel is
     * non-null; a null listener leaves the existing one in place.
     */
    public static void setText(ProgressDialog pd, String title, String msg, DialogInterface.OnCancelListener onCancel){
        if(pd==null){
            return;
        }
        if(onCancel!=null){
            pd.setOnCancelListener(onCancel);
        }
        if(title!=null){
            pd.setTitle(title);
        }
        if(msg!=null){
            pd.setMessage(msg);
        }
    }

    public static ProgressDialog show(Context act, int title, int msg){
        ProgressDialog pd = null;
        try {
            pd = new ProgressDialog(act);
            pd.setTitle(title);
            pd.setMessage(act.getText(msg));
            pd.setCancelable(false);
            pd.show();
            return pd;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Callers must check for null, which is returned whenever construction or show throws.
        return null;
    }


    public static ProgressDialog show(Context act, int title, int msg, DialogInterface.OnCancelListener onCancel){
        ProgressDialog pd = null;
        try {
            pd = new ProgressDialog(act);
            pd.setTitle(title);
            pd.setMessage(act.getText(msg));
            pd.setCancelable(false);
            // Because setCancelable(false) was set, the back key cannot cancel this dialog, so the
            // listener runs only when code cancels it.
            pd.setOnCancelListener(onCancel);
            pd.show();
            return pd;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    public static ProgressDialog show(Context act, String title, String msg){
        ProgressDialog pd = null;
        try {
            pd = new ProgressDialog(act);
            pd.setTitle(title);
            pd.setMessage(msg);
            pd.setCancelable(false);
            pd.show();
            return pd;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    public static ProgressDialog show(Context act, String title, String msg, DialogInterface.OnCancelListener onCancel){
        ProgressDialog pd = null;
        try {
            pd = new ProgressDialog(act);
            pd.setTitle(title);
            pd.setMessage(msg);
            pd.setCancelable(false);
            pd.setOnCancelListener(onCancel);
            pd.show();
            return pd;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
