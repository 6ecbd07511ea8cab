/*
 * Handles screen setup for one activity. It measures the full screen size and the status bar
 * height, forces full screen and landscape, and keeps the system bars hidden with a background
 * loop. init() must be called to set the size fields and start the loop; the constructor only
 * reads the status bar height. Static helpers report whether a navigation bar exists, whether it
 * is visible or replaced by gestures, and its height.
 */
package cn.cybevel.matrixa8.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DisplayUtil {

    /**
     * Shared instance. getInstance creates it from the first activity passed and ignores later
     * ones, and init() replaces it with whichever instance calls it.
     */
    private static DisplayUtil display;

    public int statusBarHeight ;

    /**
     * Filled by initDisplay from the real screen size, so both stay 0 until init() runs.
     */
    public int height;
    public int width;

    private Activity activity;

    ThreadPool pool;

    public DisplayUtil(Activity activity) {
        this.activity = activity;
        pool = ThreadPool.getInstance();
        statusBarHeight = getStatusBarHeight(activity);
        VDebug.println("statusBarHeight===========" + statusBarHeight);
    }

    public static DisplayUtil getInstance(Activity activity) {
        if (display == null) {
            display = new DisplayUtil(activity);
        }
        return display;
    }

    public void init() {
        display = this;
        // Order: measure first, then set the window flags and orientation, then start the hiding
        // loop, which keeps running until the activity is destroyed.
        initDisplay();
        fullAndOrientSet();
        notifyHideBarStatus(pool);

    }

    public void fullAndOrientSet() {
        //全屏
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Translucent navigation lets the content draw behind the navigation bar.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //横屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public boolean hasNavigationBar() {
        boolean hasNavigationBar = false;
        try {
            // Reads a hidden platform service through reflection. Any failure, such as the class
            // or method being absent, is caught and false is returned.
            Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerServiceMethod = windowManagerGlobalClass.getDeclaredMethod("getWindowManagerService");
            getWindowManagerServiceMethod.setAccessible(true);
            Object windowManagerService = getWindowManagerServiceMethod.invoke(null);
            Method hasNavigationBarMethod = windowManagerService.getClass().getDeclaredMethod("hasNavigationBar");
            hasNavigationBarMethod.setAccessible(true);
            hasNavigationBar = (boolean) hasNavigationBarMethod.invoke(windowManagerService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return hasNavigationBar;
    }

    public void notifyHideBarStatus(ThreadPool pool) {
        // The loop runs on a pooled thread, reapplying the immersive flags every 4 seconds so bars
        // revealed by a swipe are hidden again. It ends once the activity is destroyed, or on an
        // exception such as an interrupt during sleep.
        pool.getCachePool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!activity.isDestroyed()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideBottomUIMenu();
                            }
                        });
                        Thread.sleep(4000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    };

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏  沉浸式模式下使得活动在显示/隐藏navbar和statusbar的时候不会有动画感
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void initDisplay() {
        Configuration mConfiguration = activity.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point displaySize = new Point();
        // getRealSize counts the area under the system bars, so height and width cover the full
        // panel in the current rotation; e.g. a 1080 by 1920 panel held in landscape gives width
        // 1920 and height 1080.
        display.getRealSize(displaySize);

        height = displaySize.y ;
        width = displaySize.x ;
    }

    public static boolean isScreenOrientationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public int getStatusBarHeight(Context context){
        Resources resources = context.getResources();
        // Reads the platform's own status bar dimen, in pixels.
        int resourceId = resources.getIdentifier("status_bar_height","dimen","android");
        return resources.getDimensionPixelSize(resourceId);
    }


    public static int getNavigationBarHeightIfRoom(Context context) {
        // The context is cast to Activity below, so callers must pass an Activity. When gestures
        // are on, the bar takes no room and 0 is returned.
        if (navigationGestureEnabled(context)) {
            return 0;
        }
        return getCurrentNavigationBarHeight((Activity) context);
    }

    public static boolean navigationGestureEnabled(Context context) {
        // Reads a brand-specific Settings.Global key and falls back to 0 when the key is absent,
        // so only a nonzero value counts as gesture navigation.
        int val = Settings.Global.getInt(context.getContentResolver(), getDeviceInfo(), 0);
        return val != 0;
    }

    public static int getCurrentNavigationBarHeight(Activity activity) {
        if (isNavigationBarShown(activity)) {
            return getNavigationBarHeight(activity);
        } else {
            return 0;
        }
    }

    public static String getDeviceInfo() {
        // Picks the key by Build.BRAND, compared ignoring case; an empty or unlisted brand falls
        // back to "navigationbar_is_min".
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("HUAWEI")) {
            return "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (brand.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (brand.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        } else {
            return "navigationbar_is_min";
        }
    }

    public static boolean isNavigationBarShown(Activity activity) {
        //虚拟键的view,为空或者不可见时是隐藏状态
        View view = activity.findViewById(android.R.id.navigationBarBackground);
        //视图为空直接false以为它隐藏了，
        if (view == null) {
            return false;
        }
        int visible = view.getVisibility();
        // Only VISIBLE counts as shown.
        if (visible == View.GONE || visible == View.INVISIBLE) {
            return false;
        } else {
            return true;
        }
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, which leaves the height at 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


}
