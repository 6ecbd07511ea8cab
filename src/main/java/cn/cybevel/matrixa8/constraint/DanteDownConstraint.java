/*
 * Clickable panel inflated from dante_down_cs whose only bound view is csRoot. A tap hands csRoot
 * and the stored pos to ClickListener. pos can be set alone or together with type through
 * setPosType.
 */
package cn.cybevel.matrixa8.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cybevel.matrixa8.R;

public class DanteDownConstraint extends BaseConstraint {
    @BindView(R.id.csRoot)
    ConstraintLayout csRoot;

    public int pos;
    /**
     * Hides BaseConstraint's protected type, just as pos hides its pos; setType and setPosType
     * write these copies.
     */
    int type;
    Context mct;
    ClickListener listener;
    public int DEV = 0;

    public DanteDownConstraint(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mct = context;
        LayoutInflater.from(mct).inflate(R.layout.dante_down_cs, this, true);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.csRoot})
    public void onClickView(View view) {
        if (listener != null) {
            // Passes the bound csRoot rather than the view argument; with one click id, both are
            // the same view.
            listener.onClick(csRoot, pos);
        }
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets both fields in one call; for example, setPosType(3, 1) leaves pos at 3 and type at 1.
     */
    public void setPosType(int pos, int type) {
        this.pos = pos;
        this.type = type;
    }

    public void setClickListener(ClickListener l) {
        listener = l;
    }

    public interface ClickListener {
        void onClick(View view, int pos);
    }

}
