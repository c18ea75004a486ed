/*
 * Shows a CommonDialog on a new activity with only the right button text set. It checks that the
 * cancel view is hidden, the content text is shown, and a click listener attached after show still
 * runs when the confirm view is clicked.
 */
package app.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {
    @Test
    public void shownButtonRunsListenerSetAfterShowAndEmptyButtonIsHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] clicks = new int[1];
        CommonDialog dialog = new CommonDialog().setTitle("网络提示").setContent("请重试")
                .setRightText("退出游戏").show(activity)
                .setRightClickListener(v -> clicks[0]++);
        // Idling lets the pending show complete before the dialog's views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        assertEquals(View.GONE, dialog.cancelView.getVisibility());
        assertEquals("请重试", dialog.contentView.getText().toString());
        dialog.confirmView.performClick();
        assertEquals(1, clicks[0]);
    }
}
