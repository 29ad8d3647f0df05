/*
 * Builds a two-button confirm dialog whose texts and click listeners can be set through chained
 * setters before or after it is shown. Each setter stores its value and applies it to the view
 * only if the layout already exists; onCreate inflates the layout and then replays the stored
 * texts, so values set before show() are not lost. A button click runs its listener and then
 * dismisses the dialog.
 */
package org.cocos2dx.javascript.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ncsupergame.pixel.idle.defense.R;

public class BaseDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private Button mConfirmButton = null;
    private Button mCancelButton = null;
    private BaseDialogListener mConfirmClickListener;
    private BaseDialogListener mCancelClickListener;
    private String mStrTitle;
    private TextView mTitle = null;
    private String mStrContent;
    private TextView mContent = null;
    private String mStrConfirmBtn;
    private String mStrCancelBtn;

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        // Touches outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        // A button without a listener does nothing: the early return also skips dismiss, so the
        // dialog stays open.
        if (view.getId() == R.id.base_cancelBtn) {
            if (mCancelClickListener == null) {
                return;
            }
            mCancelClickListener.onClick(this);
            dismiss();
        } else if (view.getId() == R.id.base_okBtn) {
            if (mConfirmClickListener == null) {
                return;
            }
            mConfirmClickListener.onClick(this);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requesting a window feature is only allowed before content is set, so this must precede
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        LinearLayout body = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.nc_base_dialog, null);
        setContentView(body);

        mTitle = findViewById(R.id.uniform_dialog_title);
        mContent = findViewById(R.id.center_content);

        mConfirmButton = body.findViewById(R.id.base_okBtn);
        mConfirmButton.setOnClickListener(this);
        mCancelButton = body.findViewById(R.id.base_cancelBtn);
        mCancelButton.setOnClickListener(this);

        // Replays texts stored by setters called before the views existed; a null value leaves the
        // layout's own text.
        setTitleText(mStrTitle);
        setContentText(mStrContent);
        setConfirmText(mStrConfirmBtn);
        setCancelText(mStrCancelBtn);
    }

    public BaseDialog setCancelClickListener(BaseDialogListener clickListener) {
        this.mCancelClickListener = clickListener;
        return this;
    }

    public BaseDialog setCancelText(String text) {
        mStrCancelBtn = text;
        if (mCancelButton != null && text != null) {
            mCancelButton.setText(mStrCancelBtn);
        }
        return this;
    }

    public BaseDialog setConfirmClickListener(BaseDialogListener clickListener) {
        this.mConfirmClickListener = clickListener;
        return this;
    }

    public BaseDialog setConfirmText(String strConfirmBtn) {
        mStrConfirmBtn = strConfirmBtn;
        if (mConfirmButton != null && mStrConfirmBtn != null) {
            mConfirmButton.setText(mStrConfirmBtn);
        }
        return this;
    }

    public BaseDialog setContentText(String text) {
        mStrContent = text;
        if (mContent != null && text != null) {
            // LinkMovementMethod, set last, is the one that stays; it extends the scrolling
            // method, so the text both scrolls and has clickable links.
            mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            mContent.setText(mStrContent);
            mContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    public BaseDialog setTitleText(String text) {
        mStrTitle = text;
        if (mTitle != null && text != null) {
            mTitle.setText(text);
        }
        return this;
    }

    /**
     * The listener receives the dialog itself, so one callback can read or act on it before it is
     * dismissed.
     */
    public interface BaseDialogListener {
        void onClick(BaseDialog dialog);
    }
}
