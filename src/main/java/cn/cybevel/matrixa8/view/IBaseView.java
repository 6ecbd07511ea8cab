/*
 * Common view contract: host activity, starting another activity, showing a message.
 */
package cn.cybevel.matrixa8.view;

import android.app.Activity;

public interface IBaseView {
    Activity getSelActivity();
    void startActivity(Activity activity, Class cls);
    void showToast(String msg);
}
