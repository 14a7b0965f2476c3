/*
 * Stands in as the HelpSubsystem when no usable help is found. It reports that no help set exists,
 * and its one visible action is an information dialog over the main frame asking the user to
 * install help. Every topic and manual method only asserts false. With assertions enabled, a call
 * fails; without them, the call does nothing and the boolean ones return false.
 */
package unnamed;

import javax.swing.JOptionPane;

import wmt.common.app.HelpSubsystem;
import wmt.common.framework.EventOID;

public final class DisabledHelpSubsystem implements HelpSubsystem
{
   /**
    * Built once when the class loads, so the product name is read from BrandingConfig at that
    * moment and used three times in the text.
    */
   private static final String MESSAGE_HELP_NOT_INSTALLED = BrandingConfig.getProductName() + " " + "Help not installed.\n\n"
         + "Please install '"
         + BrandingConfig.getProductName() + " " + "Help from the " + BrandingConfig.getProductName() + " Setup CD.\n\n";

   private DisabledHelpSubsystem()
   {
	}
	
   public void showEventOID(EventOID which)
   {
      assert false : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
   }

   public boolean doesTopicIdExist(EventOID which)
   {
      assert false : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
      return false;
   }

   public boolean doesTopicIdExist(EventOID topic, boolean doThrow)
   {
      assert false : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
      return false;
   }

   public void showEventOID(boolean doThrow, EventOID topic)
   {
      assert false : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
   }

   public void showPortalManual()
   {
      assert false : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
   }

   public void showEclipseManual()
   {
      assert false : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
   }

   public void showManualTopic(String manualTopic)
   {
      assert false : "This shouldn't be called. I'm a DisabledHelpSubsystem.";
   }

   /**
    * Unlike the topic methods, this has real behaviour: it shows the not-installed text in a
    * dialog parented on AppContext's main frame.
    */
   public void showWarningMessage()
   {
      JOptionPane.showMessageDialog(AppContext.getMainFrame(), MESSAGE_HELP_NOT_INSTALLED, "Help not installed.",
            JOptionPane.INFORMATION_MESSAGE);
   }
   
   public boolean doesHelpSetExist()
   {
      return false;
   }
   
   /**
    * The public constructor ignores its tag argument and delegates to the private one, and
    * HelpManager passes null here.
    */
   public DisabledHelpSubsystem(HelpManagerAccessTag access)
   {
      this();
   }
}
