/*
 * Shows warning and failure messages in a WarningDialog with a Close button. Warnings are shown
 * later on the event thread and are skipped while the hideWarningDialog preference is on; the user
 * can turn that preference on from the dialog. Failures are shown at once, without the suppress
 * option, whatever the preference.
 */
package unnamed;

import java.awt.EventQueue;

import javax.swing.JFrame;

public final class WarningDialog2 extends WarningDialog
{

    public WarningDialog2(JFrame jframe, String s)
    {
        super(jframe, s, 2);
        setDefaultCloseOperation(1);
        setOkButtonText("Close", 'C');
        // Each new dialog clears the preference, so a suppression lasts only until the next dialog
        // is built.
        AppPreferences.disable(PreferenceKey.hideWarningDialog);
    }

    public final void showWarnings(final String messages[])
    {
        if(AppPreferences.isOn(PreferenceKey.hideWarningDialog))
            return;
        EventQueue.invokeLater(new Runnable() {

            public final void run()
            {
                WarningDialog2.showMessagesOn(WarningDialog2.this, "Operation completed with warnings:", messages);
                setSuppressVisible(true);
                setLocationRelativeTo(getOwner());
                show();
                // Read once show() returns, so a suppression chosen in this showing is saved for
                // later calls.
                if(isSuppressed())
                    AppPreferences.set(PreferenceKey.hideWarningDialog, true);
            }

        }
);
    }

    public final void showFailure(String as[])
    {
        showMessages("Operation failed:", as);
        setSuppressVisible(false);
        setLocationRelativeTo(getOwner());
        show();
    }

    public final void onOk()
    {
        hide();
    }

    private void showMessages(String s, String as[])
    {
        setMessage(s);
        setDetails(TextUtils.uniqueBlocks(as));
        setDetailsVisible(true);
    }

    public static void showMessagesOn(WarningDialog2 warningdialog2, String s, String as[])
    {
        warningdialog2.showMessages(s, as);
    }


}
