/*
 * Contract extending Base that exposes the current BER value as a String.
 */
package wmt.radiodist.sensormodels;

import unnamed.Base;

public interface CurrentBerValueInterface extends Base{
  
  String getCurrentBer();
}
