/*
 * Exercises the app's dialog helpers under Robolectric against one activity that JUnit builds
 * fresh for each test method. Each test shows a dialog, finds it through
 * ShadowDialog.getLatestDialog, clicks its views by resource id, and then checks which listeners
 * ran and whether the dialog is still showing. Together the tests fix who closes a dialog (the
 * listener, never the button itself), show that UploadProgress keeps one dialog per context and
 * updates its text in place, show that ProtectGuideDialog stops asking once the user has agreed,
 * and show that SexSelectDialog reports a one-based index.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ngooo.schhfz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TioDialogsTest {

    /**
     * setup() creates, starts and resumes the activity, so a dialog shown on it gets a live
     * window; each test method gets a new instance and so a new activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void confirmDialogShowsMessageAndLeavesClosingToItsListener() {
        final List<ConfirmDialog> confirmed = new ArrayList<>();
        // The listener only records the dialog it is handed and does not close it, so the test can
        // show that a confirm click alone leaves the dialog open.
        ConfirmDialog dialog = new ConfirmDialog("删除后不可恢复", (v, d) -> confirmed.add(d));
        dialog.show(activity);

        Dialog shown = ShadowDialog.getLatestDialog();
        TextView message = shown.findViewById(R.id.confirm_message);
        assertEquals("删除后不可恢复", message.getText().toString());
        shown.findViewById(R.id.confirm_button).performClick();

        assertEquals(1, confirmed.size());
        // The dialog is still showing after the click, so ConfirmDialog never dismisses itself on
        // confirm.
        assertTrue(shown.isShowing());
        // The dialog handed to the listener is the one that can close the shown window.
        confirmed.get(0).dismiss();
        assertFalse(shown.isShowing());
    }

    @Test
    public void confirmBuilderLabelsButtonsAndRoutesEachClick() {
        final List<String> clicks = new ArrayList<>();
        new TioConfirmDialog.TioConfirmBuilder("退出群聊？")
                .setConfirmText("退出")
                .setCancelText("取消")
                .setListener(new TioConfirmDialog.TioConfirmListener() {
                    @Override
                    public void onConfirm(View v, TioConfirmDialog dialog) {
                        clicks.add("confirm");
                    }

                    @Override
                    public void onCancel(View v, TioConfirmDialog dialog) {
                        clicks.add("cancel");
                        dialog.dismiss();
                    }
                })
                .build()
                .show(activity);

        Dialog shown = ShadowDialog.getLatestDialog();
        TextView positive = shown.findViewById(R.id.tv_positiveBtn);
        TextView negative = shown.findViewById(R.id.tv_negativeBtn);
        assertEquals("退出群聊？", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("退出", positive.getText().toString());
        // onConfirm never dismisses, so the dialog must stay open here; only onCancel dismisses,
        // and the final assertion depends on that.
        positive.performClick();
        assertTrue(shown.isShowing());
        negative.performClick();

        // The clicks come back in order, one per button, each routed to its own callback.
        assertEquals("[confirm, cancel]", clicks.toString());
        assertFalse(shown.isShowing());
    }

    @Test
    public void uploadProgressKeepsOneDialogPerContextAndUpdatesItsText() {
        // The first call creates the dialog for this activity.
        UploadProgress.show(activity, "上传中 1/3");
        Dialog first = ShadowDialog.getLatestDialog();
        // A second show for the same context while one is up reuses that dialog and does not stack
        // another.
        UploadProgress.show(activity, "上传中");
        assertSame(first, ShadowDialog.getLatestDialog());

        // updateText finds the dialog by its context and changes its text in place.
        UploadProgress.updateText(activity, "上传中 2/3");
        assertEquals("上传中 2/3", ((TextView) first.findViewById(R.id.progress_text)).getText().toString());
        UploadProgress.dismiss();
        assertFalse(first.isShowing());
    }

    @Test
    public void protectGuideAsksUntilAgreedAndDecliningFinishesTheHost() {
        final List<String> confirmed = new ArrayList<>();
        // Declining on this host finishes it and never runs the callback, which is why "first" is
        // missing from the list at the end.
        new ProtectGuideDialog(activity, () -> confirmed.add("first")).confirm();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negativeBtn).performClick();
        assertTrue(activity.isFinishing());

        // A new host is built because the first one is finishing; agreeing on it is what the later
        // call reads.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        new ProtectGuideDialog(next, () -> confirmed.add("second")).confirm();
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.findViewById(R.id.tv_positiveBtn).performClick();
        assertFalse(shown.isShowing());

        // Once agreed, confirm shows no new dialog (the latest is still the dismissed one) and
        // runs its callback at once, so the list reads second, third.
        new ProtectGuideDialog(next, () -> confirmed.add("third")).confirm();
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals("[second, third]", confirmed.toString());
    }

    @Test
    public void sexSelectDialogReportsOneBasedIndexAndBackCancelsWithNoView() {
        final List<String> events = new ArrayList<>();
        SexSelectDialog dialog = new SexSelectDialog(activity).setListener(new SexSelectDialog.OnSexSelectListener() {
            @Override
            public void onSelect(View view, int index, SexSelectDialog d) {
                events.add("select " + index);
            }

            @Override
            public void onCancel(View view, SexSelectDialog d) {
                events.add("cancel " + (view == null ? "null" : "view"));
            }
        });
        dialog.show();

        // The view sex2 reports index 2, so the index is one-based.
        dialog.findViewById(R.id.sex2).performClick();
        // cancel() goes through the dialog's cancel path rather than a view click, so onCancel is
        // handed a null view; the cancel message is posted to the main thread, which the looper
        // idle below lets run.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[select 2, cancel null]", events.toString());
    }
}
