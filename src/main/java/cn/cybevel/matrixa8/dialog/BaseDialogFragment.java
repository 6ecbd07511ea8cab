/*
 * A base for dialogs that inflates each subclass's layout from getViewId(), binds its fields with
 * ButterKnife, and in onStart sizes the window as fractions of the screen. It also holds the
 * device list, global state and thread pool singletons, which subclasses read and change. Helpers
 * hide the soft keyboard and check that a text is ASCII only.
 */
package cn.cybevel.matrixa8.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import cn.cybevel.matrixa8.bean.Global;
import cn.cybevel.matrixa8.manager.DeviceManager;
import cn.cybevel.matrixa8.util.DisplayUtil;
import cn.cybevel.matrixa8.util.ThreadPool;

/**
 * Base of the dialogs: inflates getViewId(), binds it with ButterKnife, and sizes the window to
 * getCustomWidth() and getCustomHeight(), fractions of the screen.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected DeviceManager devManager = DeviceManager.getInstance();
    protected Global gb = Global.getInstance();
    protected ThreadPool pool = ThreadPool.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getViewId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The size is set here because the dialog's window exists by onStart. For example, 0.35 of a
     * 1280 wide screen gives 448, and the cast cuts off any fraction.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        DisplayUtil display = DisplayUtil.getInstance(getActivity());
        window.setLayout((int) (display.width * getCustomWidth()), (int) (display.height * getCustomHeight()));
    }

    /**
     * The keyboard is hidden for the window that holds view, so view must be attached.
     */
    public void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when every character is ASCII (below 128).
     */
    public boolean identityAscII(String str) {
        // An empty string has no characters to check, so it passes.
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) > 127) {
                return false;
            }
        }
        return true;
    }

    public abstract float getCustomHeight();

    public abstract float getCustomWidth();

    public abstract int getViewId();
}
