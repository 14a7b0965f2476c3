/*
 * Combines RouteTable and ValueSink into one type, adding no members.
 */
package unnamed;

public interface TributarySensor extends RouteTable, ValueSink {
}
