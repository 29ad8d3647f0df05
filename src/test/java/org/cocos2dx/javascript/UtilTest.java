/*
 * Checks the helpers on a launched activity: BaseDialog's texts and closing, ProgressUtil's
 * dialog, and Util's version compare, price digits and toast. The tests fix these contracts: texts
 * set before show appear once the dialog shows, and cancel does nothing without a listener.
 * Versions compare number by number, with missing parts counted as zero.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ncsupergame.pixel.idle.defense.R;

import org.cocos2dx.javascript.dialog.BaseDialog;
import org.cocos2dx.javascript.util.ProgressUtil;
import org.cocos2dx.javascript.util.Util;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UtilTest extends AppTestBase {
    @Test
    public void baseDialogAppliesEarlierTextsAndClosesOnlyThroughAListener() {
        List<BaseDialog> confirmed = new ArrayList<>();
        // The texts are set before show, so the dialog must keep them and apply them once its
        // views exist.
        BaseDialog dialog = new BaseDialog(activity).setTitleText("Title").setContentText("Body")
                .setConfirmText("Yes").setConfirmClickListener(confirmed::add);
        dialog.show();
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.uniform_dialog_title)).getText().toString());
        assertEquals("Body", ((TextView) dialog.findViewById(R.id.center_content)).getText().toString());
        Button ok = dialog.findViewById(R.id.base_okBtn);
        Button cancel = dialog.findViewById(R.id.base_cancelBtn);
        assertEquals("Yes", ok.getText().toString());
        // No cancel text was set, so the default Cancel is shown.
        assertEquals("Cancel", cancel.getText().toString());

        // With no cancel listener set, clicking cancel leaves the dialog open.
        cancel.performClick();
        assertTrue(dialog.isShowing());
        // The confirm listener receives the dialog itself, and the dialog then closes.
        ok.performClick();
        assertEquals(Collections.singletonList(dialog), confirmed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressDialogShowsTheTextsUntilDismissed() {
        ProgressDialog pd = ProgressUtil.show(activity, "sign in", "please wait...");
        assertTrue(pd.isShowing());
        // The dialog cannot be cancelled by back or by outside touches, so it stays until dismiss.
        assertFalse(shadowOf(pd).isCancelable());
        assertEquals("sign in", shadowOf(pd).getTitle().toString());
        assertEquals("please wait...", shadowOf(pd).getMessage().toString());
        ProgressUtil.dismiss(pd);
        assertFalse(pd.isShowing());
    }

    @Test
    public void compareVersionComparesPartByPart() {
        assertEquals(0, Util.compareVersion("1.2", "1.2"));
        assertEquals(0, Util.compareVersion("1.2.0.0", "1.2"));
        assertEquals(1, Util.compareVersion("1.2.1", "1.2"));
        assertEquals(-1, Util.compareVersion("1.2", "1.2.0.1"));
        // Parts compare as numbers, not as text, so 10 beats 9.
        assertEquals(1, Util.compareVersion("1.10", "1.9"));
        assertEquals(-1, Util.compareVersion("0.9.9", "1.0"));
    }

    @Test
    public void getNumericPointsKeepsDigitsAndPoints() {
        // The currency letters and the space are dropped; the digits and the point remain.
        assertEquals("1.99", Util.getNumericPoints("US$ 1.99"));
    }

    @Test
    public void toastShowsTheFormattedMessage() {
        // The message is built from the format and its arguments, so %d with 5 gives 5 coins.
        Util.toast(activity, "%d coins", 5);
        assertEquals("5 coins", ShadowToast.getTextOfLatestToast());
    }
}
