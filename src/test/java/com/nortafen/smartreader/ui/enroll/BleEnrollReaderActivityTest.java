/*
 * Walks through enrolling a Bluetooth reader from the reader list. The add item opens the name
 * screen, and submitting "Side gate" opens the enroll screen. The reader device then either
 * completes pairing or receives a hand-built hello message that ends in an error dialog. One
 * backend serves both tests, and each test builds its own SignedInPhone. The dialog and message
 * helpers find whichever dialog fragment the screen shows and read its message text.
 */
package com.nortafen.smartreader.ui.enroll;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.util.UuidConverter;
import com.nortafen.smartreader.ui.SignedInPhone;
import com.nortafen.smartreader.ui.readerlist.ReaderListActivity;
import com.nortafen.stubs.backend.BackendServer;
import com.nortafen.stubs.keystore.AndroidKeyStoreProvider;
import com.remotelock.mobilekey.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BleEnrollReaderActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        // The keystore provider is installed before the backend starts, as in the other backend
        // tests.
        AndroidKeyStoreProvider.install();
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void aNamedReaderIsPairedAndJoinsTheReaderList() throws Exception {
        SignedInPhone phone = new SignedInPhone();
        BleEnrollReaderActivity enroll = enrollScreen(phone);

        // Here the reader is brought near, which in this test leads to a completed enrollment and
        // the completion dialog.
        phone.host.readerNear(phone.reader);
        // The dialog helper returns null until some dialog fragment has a live dialog, so this
        // polls for the first dialog shown.
        phone.until(() -> dialog(enroll) != null);

        // When the completion dialog shows, the pager is on its second page, index 1.
        assertEquals(1, ((ViewPager) enroll.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(enroll.getString(R.string.enrollment_complete_message), message(dialog(enroll)));
        ((AlertDialog) dialog(enroll)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button must finish the screen, and a freshly opened reader list then shows
        // the enrolled reader under the name typed earlier.
        phone.until(enroll::isFinishing);
        assertTrue(enroll.isFinishing());
        assertNotNull(phone.row(phone.readerList(), "Side gate"));
    }

    @Test
    public void aReaderWithoutACertificateEndsInTheErrorDialogWhoseDismissalClosesTheScreen() throws Exception {
        SignedInPhone phone = new SignedInPhone();
        BleEnrollReaderActivity enroll = enrollScreen(phone);

        // Only readerInRange is used here, and the test then writes its own message to the reader
        // device.
        phone.host.readerInRange(phone.reader);
        // The hello message is built field by field, with the reader's id converted to bytes by
        // UuidConverter; the resulting flow must end in the error dialog.
        Message2 hello = new Message2();
        hello.put((byte) 0x11, (byte) 0x70);
        hello.put((byte) 0x72, UuidConverter.toBytes(phone.reader.getId()));
        hello.put((byte) 0x17, new byte[32]);
        phone.reader.write(hello.toBytes());
        phone.until(() -> dialog(enroll) != null);

        assertEquals(enroll.getString(R.string.enroll_error_message), message(dialog(enroll)));
        // Dismissing the dialog, without pressing a button, is enough to close the screen.
        dialog(enroll).dismiss();
        phone.until(enroll::isFinishing);
        assertTrue(enroll.isFinishing());
    }

    /** The enroll screen for "Side gate", reached from the reader list's add item and the name screen. */
    private static BleEnrollReaderActivity enrollScreen(SignedInPhone phone) throws Exception {
        ReaderListActivity list = phone.readerList();
        // The shadow clicks the add item, and the name screen is then built from the intent that
        // click started.
        shadowOf(list).clickMenuItem(R.id.addMenuItem);
        NameReaderActivity naming = phone.next(list);
        ((EditText) naming.findViewById(R.id.readerNameEditText)).setText("Side gate");
        naming.findViewById(R.id.submitNameButton).performClick();
        // Submitting the name starts the enroll screen, which next builds and returns.
        return phone.next(naming);
    }

    /**
     * Returns the dialog of the first DialogFragment that currently has one, or null if none does,
     * so it can be polled by until.
     */
    static Dialog dialog(BleEnrollReaderActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        return null;
    }

    static String message(Dialog dialog) {
        // Reads the android.R.id.message view that AlertDialog uses for its message; a dialog
        // without that view fails here with a null.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
