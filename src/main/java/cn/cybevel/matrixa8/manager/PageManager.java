/*
 * Switches pages in R.id.main_frame by hiding the fragment shown last and then showing or adding
 * the one chosen from an array. setFragments, or the constructor that takes an array, must run
 * before change, since getFragment returns null without an array. The instance from getInstance
 * keeps its first activity until resetActivity points it at a new one.
 */
package cn.cybevel.matrixa8.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.cybevel.matrixa8.R;

public class PageManager {
    private FragmentManager manager;
    private Fragment target;
    private Fragment current;
    private Fragment[] fragments;
    private FragmentActivity activity;

    private static PageManager pageManager;

    public int curPage;

    private PageManager() {
    }

    public static PageManager getInstance(FragmentActivity fa) {
        if (pageManager == null) {
            pageManager = new PageManager(fa);
        }
        return pageManager;
    }

    public void resetActivity(FragmentActivity fa) {
        this.activity = fa;
        manager = fa.getSupportFragmentManager();
    }

    public PageManager(FragmentActivity fa){
        this.activity = fa;
        manager = fa.getSupportFragmentManager();
    }

    public PageManager(FragmentActivity fa, Fragment[] fg) {
        activity = fa;
        manager = fa.getSupportFragmentManager();
        this.fragments = fg;
    }

    public void setFragments(Fragment[] fg) {
        this.fragments = fg;
    }

    /**
     * A fragment that is already added, or that is found by its full class name as tag, is only
     * shown; otherwise it is added with that tag. For example, change(1) after change(0) hides
     * fragment 0 and shows or adds fragment 1. commitAllowingStateLoss lets the switch go through
     * even after the activity's state was saved.
     */
    public void change(int pos) {
        curPage = pos;
        target = getFragment(pos);
        FragmentTransaction transaction = manager.beginTransaction();
        manager.executePendingTransactions();
        if (target.isAdded() || manager.findFragmentByTag(target.getClass().getName()) != null) {
            if (current != null) {
                transaction.hide(current);
            }
            transaction.show(target);
        } else {
            if (current != null) {
                transaction.hide(current);
            }
            transaction.add(R.id.main_frame, target, target.getClass().getName());
        }
        current = target;
        transaction.commitAllowingStateLoss();
    }

    /**
     * pos must be within the array's bounds.
     */
    public Fragment getFragment(int pos) {
        if (fragments != null && fragments.length > 0) {
            return fragments[pos];
        }
        return null;
    }
}
