/*
 * Contract extending Base that exposes the frame-loss seconds count as an int.
 */
package wmt.radiodist.sensormodels;

import unnamed.Base;

public interface FrameLossSecondsValueInterface extends Base{
  
  int getFrameLossSeconds();
}
