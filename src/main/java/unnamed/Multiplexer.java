/*
 * Fans one incoming ControlTimerState out to several ChangeHandlers, each registered under its own
 * FieldKind. bind maps event values to keys. handle sends an ON event carrying the timer value to
 * the handler whose key matches and an OFF event with zero to all the others. The constructor
 * registers the multiplexer itself with an upstream Trackable.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Multiplexer implements Trackable, ChangeHandler
{
  private Map<Object, FieldKind> m_map = new HashMap<Object, FieldKind>();
  private Map<FieldKind, ChangeHandler> m_listeners = new HashMap<FieldKind, ChangeHandler>();
  
  public Multiplexer( Trackable trackable, FieldKind key)
  {
    trackable.register(this, key);
  }
	
  public final void bind( FieldKind key, Object changeable)
  {
    m_map.put( changeable, key);
  }
  
  public final void register(ChangeHandler trackable, FieldKind key)
  {
    // Keys and handlers must be one-to-one; this is checked only with assertions enabled, and
    // otherwise put replaces the earlier handler for that key.
    assert !m_listeners.containsKey(key) && !m_listeners.containsValue(trackable) : "The Multiplexer only supports 1-to-1 mapping, sorry.";
    m_listeners.put( key, trackable);
  }
  
  /**
   * Forwards the event to the listener bound to the event's value; all other
   * listeners receive an "off" event.
   */
  public final void handle( ControlTimerState event)
  {
    // An unbound value yields null, so no key matches and every handler gets OFF.
    FieldKind correctListener = m_map.get( event.value);
    ControlTimerState onEvent = new ControlTimerState( correctListener, event.timerValue, ControlTimerState.ON_LABEL);
    Iterator<FieldKind> iter = m_listeners.keySet().iterator();
    while( iter.hasNext())
    {
      FieldKind key = iter.next();
      ChangeHandler listener= m_listeners.get( key);
      if( key.equals( correctListener))
      {
	listener.handle( onEvent);
      }
      else
      {
	ControlTimerState offEvent = new ControlTimerState( key, 0, ControlTimerState.OFF_LABEL);
	listener.handle( offEvent);
      }
    }
  }
}
