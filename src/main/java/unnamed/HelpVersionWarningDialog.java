/*
 * Warning dialog showing the help version message as its details, with an option to suppress such
 * warnings. On OK it hides and, if suppressed, stores hideHelpVersionWarnings, which HelpManager
 * checks before showing the dialog again.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.JDialog;

public final class HelpVersionWarningDialog extends WarningDialog
{
	public HelpVersionWarningDialog(HelpManager manager, Frame frame, String message)
	{
		super(frame,"Help System", 1);
    	
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
   	
   	setSuppressText("Do not show help version warnings",'D');
		setSuppressVisible(true);
		setMessage("Help version warning:");
		setDetailsVisible(true);
		setDetails(new String[]{ message } );
	}

	public final void onOk()
	{
		hide();
		if(isSuppressed())
			AppPreferences.set(PreferenceKey.hideHelpVersionWarnings, true);   		
	}
}
