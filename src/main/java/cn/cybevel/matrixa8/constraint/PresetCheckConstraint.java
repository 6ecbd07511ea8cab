/*
 * Check row like CheckConstraint, but inflated from preset_check_cs and with its own
 * CheckImgListener type, so a listener written for one class does not fit the other. The caller
 * sets the label, the index and the mark. A tap on csRoot reports pos and leaves the mark for the
 * caller to change through changeImg.
 */
package cn.cybevel.matrixa8.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cybevel.matrixa8.R;

public class PresetCheckConstraint extends BaseConstraint {
    @BindView(R.id.tv_check_name)
    TextView tvCheckName;
    @BindView(R.id.csRoot)
    ConstraintLayout csRoot;
    @BindView(R.id.img_round)
    View img;
    CheckImgListener listener;
    /**
     * Hides BaseConstraint's protected pos; only setPos writes it.
     */
    int pos;
    Context mct;

    public PresetCheckConstraint(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mct = context;
        LayoutInflater.from(mct).inflate(R.layout.preset_check_cs, this, true);
        ButterKnife.bind(this);
    }

    public void changeImg(int type) {
        // Any nonzero type shows checked and 0 shows unchecked.
        img.setBackground(getResources().getDrawable(type == 0 ? R.drawable.unchecked : R.drawable.checked));
    }


    @OnClick(R.id.csRoot)
    public void onClickView(View view) {
        // Taps made before setCheckImgListener is called are ignored.
        if (listener != null) {
            listener.onCheckClick(pos);
        }
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setCheckName(String text) {
        tvCheckName.setText(text);
    }

    public void setCheckImgListener(CheckImgListener l) {
        listener = l;
    }

    public interface CheckImgListener {
        void onCheckClick(int pos);
    }
}
