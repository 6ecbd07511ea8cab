package cn.cybevel.matrixa8.constraint;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cybevel.matrixa8.event.DefaultEvent;
import cn.cybevel.matrixa8.util.ThreadPool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for these compound views. Each instance registers itself with the default EventBus when it
 * is built and when it is attached again, and unregisters when it is detached from its window.
 */
public class BaseConstraint extends ConstraintLayout {

    protected int page;
    protected int pos;
    protected int type;
    protected Resources resources;
    protected Context mCt;
    protected ThreadPool pool;

    public BaseConstraint(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mCt = context;
        registerEvent(this);
        // initData runs inside the constructor, so an override sees subclass fields before their
        // initializers have run.
        initData(mCt);
    }


    public void registerEvent(Object o) {
        // This guard skips EventBus.register for an object that is already registered, since that
        // call throws.
        if (!EventBus.getDefault().isRegistered(o)) {
            EventBus.getDefault().register(o);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerEvent(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void initData(Context context) {
        resources = context.getResources();
        pool = ThreadPool.getInstance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefEvent(DefaultEvent event) {
    }

}
