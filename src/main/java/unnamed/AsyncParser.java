/*
 * Parses text on a background thread and reports each result on the AWT event thread. requestParse
 * stores the newest string in input under the object's lock and starts a worker only when input
 * was empty. parseLoop claims and clears input, calls parseObject, and repeats until nothing is
 * waiting.
 */
package unnamed;

import java.awt.EventQueue;
import java.text.Format;
import java.text.ParseException;

public abstract class AsyncParser extends Format {
  
  private String input;
  
  public abstract boolean validate(String arg);
  
  public final void requestParse(String string, TextMatchListener listener) {
    boolean reset=false;
    synchronized (this) {
      // A string that no worker has claimed yet is simply overwritten, so a burst of requests
      // collapses to the latest one, and this call's listener goes unused.
      reset=input == null;
      input=string;
    }
    if (reset) {
      Thread worker;
      (worker=new Thread(new Runnable() {
        public final void run() {
          parseLoop(listener);
        }
      })).start();
    }
  }
  
  private void parseLoop(final TextMatchListener listener) {
    while (true) {
      final String text;
      synchronized (this) {
        if (input == null) {
          return;
        }
        text=input;
        input=null;
      }
      try {
        final Object value=parseObject(text);
        EventQueue.invokeLater(new Runnable() {
          public final void run() {
            listener.setValueIfMatches(text, value);
          }
        });
      }catch (ParseException e) {
        EventQueue.invokeLater(new Runnable() {
          public final void run() {
            listener.clearIfMatches(text);
          }
        });
      } 
    } 
  }
}
