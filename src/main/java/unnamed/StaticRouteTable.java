/*
 * Reconciles a terminal's static route table with the local RouteList. sendCapabilities walks the
 * terminal's table, and each row goes through parseCapabilities to applyValues, which decodes
 * destination, netmask, interface and next hop into a RouteEntry added to routes.
 * fillDirtyParameter and next then write one route per page. rebuildLists sets the inactive routes
 * to those read from the terminal but missing from the local known-interface routes, and the
 * active routes to local known-interface routes not read back, compared by equals. Inactive pages
 * come first; after the last page, routes is reloaded from the local list and finish is called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StaticRouteTable extends AbstractMessage {
  private ObjectInstance config;

  private int pageIndex;
  private int activeCount;
  private int inactiveCount;
  private final List routes = new ArrayList();
  private final ArrayList activeRoutes = new ArrayList();
  private final List inactiveRoutes = new ArrayList();
  private RouteList routeSource = null;
  /**
   * Set once the upgrade notice has been reported and never cleared, so each instance reports it
   * at most once.
   */
  private boolean upgradeNotified = false;

  public StaticRouteTable(String label, Bus bus, NodeSource context, RouteList routeSource) {
    super(label, bus, context);
    Checks.requireNonNull(routeSource);
    this.routeSource = routeSource;
  }

  public final void sendCapabilities(MessageSink params) {
    // Emptied before the walk, so routes holds only the rows returned by this walk.
    routes.clear();
    routeSource.refresh();
    setState(0);
    setResponse(new int[] { 33 });
    // A walk of the whole table, which the terminal ends with "no such instance" (33).
    expectedCount = Integer.MAX_VALUE;
    this.config =
        new ObjectInstance(
            new InstanceIpV4(new byte[] {0, 0, 0, 0}),
            new InstanceIpV4(new byte[] {0, 0, 0, 0}),
            new IntValue(0),
            new InstanceIpV4(new byte[] {0, 0, 0, 0}));
    // this.config must be assigned first, as addParameters reads it for all four attributes.
    addParameters(params);
  }

  public final void parseCapabilities(Object[] data) {
    CircuitDetails iface = (CircuitDetails) data[2];
    // Rows whose interface code matches neither the current nor the legacy coding are skipped
    // without any report and never reach applyValues.
    if (!isNewFormat(iface)) return;
    applyValues(data);
  }

  private static boolean isNewFormat(CircuitDetails iface) {
    try {
      // fromSortIndex is the current coding and fromRowNumber the legacy one; either one accepts
      // the row.
      InterfaceType.fromSortIndex(iface.value);
      return true;
    } catch (IllegalArgumentException e) {
      try {
        InterfaceType.fromRowNumber(iface.value);
        return true;
      } catch (IllegalArgumentException e1) {
        return false;
      }
    }
  }

  public final void start(MessageSink requests) {
    setState(2);
    setResponse(new int[] {});
    this.config =
        new ObjectInstance(
            new InstanceIpV4(), new InstanceIpV4(), new IntValue(), new InstanceIpV4());
    addParameters(requests);
  }

  public final void resend(MessageSink req) {
    this.config =
        new ObjectInstance(
            new InstanceIpV4(), new InstanceIpV4(), new IntValue(), new InstanceIpV4());
    addParameters(req);
  }

  /**
   * Order matters: destination, netmask, interface and next hop match the indices applyValues
   * reads, data[0] to data[3].
   */
  private void addParameters(MessageSink params) {
    params.add(
        new OctetStringValue(getAddress(), Attributes.DESTINATION, this.config));
    params.add(
        new OctetStringValue(
            getAddress(), Attributes.NETMASK, this.config));
    params.add(
        new CircuitDetails(getAddress(), Attributes.INTERFACE, this.config));
    params.add(
        new OctetStringValue(getAddress(), Attributes.NEXT_HOP, this.config));
  }

  public final void fillDirtyParameter(MessageSink results) {
    pageIndex = 0;
    rebuildLists();
    // These counts are fixed here for the whole paging run, while each getter rebuilds the lists
    // again.
    activeCount = getActiveCount();
    inactiveCount = getInactiveCount();
    fillPage(results);
  }

  public final void next(MessageSink results) {
    pageIndex++;
    fillPage(results);
  }

  private void fillPage(MessageSink results) {
    // With 2 inactive and 3 active routes, pages 0 and 1 write inactive entries, pages 2 to 4
    // write active entries 0 to 2, and page 5 finishes.
    if (pageIndex < inactiveCount) {
      RouteEntry route = getInactiveRoute(pageIndex);
      ObjectInstance config =
          new ObjectInstance(
              new InstanceIpV4(route.destination.toBytes()),
              new InstanceIpV4(route.netmask.toBytes()),
              new IntValue(0),
              new InstanceIpV4(route.nextHop.toBytes()));
      CircuitDetails iface =
          new CircuitDetails(
              (writeContext()), Attributes.INACTIVE_ROUTE, config);
      // Inactive entries carry the value 6 whatever their own interface type.
      iface.value = 6;
      results.add(iface);
    } else if (pageIndex < inactiveCount + activeCount) {
      RouteEntry route = getActiveRoute(pageIndex - inactiveCount);
      ObjectInstance config =
          new ObjectInstance(
              new InstanceIpV4(route.destination.toBytes()),
              new InstanceIpV4(route.netmask.toBytes()),
              new IntValue(0),
              new InstanceIpV4(route.nextHop.toBytes()));
      CircuitDetails iface =
          new CircuitDetails(
              (writeContext()), Attributes.INTERFACE, config);
      assert route.interfaceType != InterfaceType.UNKNOWN_INTERFACE;
      iface.value = route.interfaceType.code;
      results.add(iface);
    } else {
      // Afterwards routes mirrors the local list, so a following rebuildLists finds no active
      // routes and leaves as inactive only the local routes with the unknown interface.
      reloadRoutes();
      finish();
    }
  }

  private void reloadRoutes() {
    routes.clear();
    for (int i = 0; i < routeSource.size(); i++) {
      routes.add(getRoute(i));
    }
  }

  private RouteEntry getRoute(int i) {
    return routeSource.get(i);
  }

  /**
   * Each field that fails to parse is replaced by a default and reported, so every row still adds
   * one route; for example, a bad netmask becomes 255.255.255.255.
   */
  public final void applyValues(Object[] data) {
    InterfaceType upgradedInterface = null;
    OctetStringValue ip = (OctetStringValue) data[0];
    Direction ipAddress;
    try {
      ipAddress = Direction.parse(ip.data);
    } catch (Exception throwable) {
      ipAddress = Direction.parse("0.0.0.0");

      // Report parse error.
      this.reportError(
          "Static Route " + (0) + " IP Address",
          "Unknown (" + ip.toString() + ")",
          ipAddress.toString());
    }

    OctetStringValue netmask = (OctetStringValue) data[1];
    Direction subnetMask;
    try {
      subnetMask = new Direction(netmask.data);
    } catch (Exception throwable) {
      subnetMask = new Direction("255.255.255.255");

      // Report parse error.
      this.reportError(
          "Static Route " + (0) + " Subnet Mask",
          "Unknown (" + netmask.toString() + ")",
          subnetMask.toString());
    }

    CircuitDetails iface = (CircuitDetails) data[2];
    InterfaceType interfaceType;
    try {
      // There are three outcomes: a current code keeps its type; a legacy row number is decoded,
      // but the stored route gets the UNKNOWN_INTERFACE marker; anything else falls back to
      // ETHERNET_PORT with an error.
      interfaceType = InterfaceType.fromSortIndex(iface.value);
    } catch (IllegalArgumentException throwable) {
      upgradedInterface = InterfaceType.UNKNOWN_INTERFACE;
      interfaceType = parseLegacyInterface(iface);
      if (interfaceType != null) {
        if (!upgradeNotified) {
          this.reportInfo("Static routes upgraded to latest format");
          upgradeNotified = true;
        }
      } else {
        interfaceType = InterfaceType.ETHERNET_PORT;
        upgradedInterface = null;
        this.reportError(
            "Static Route " + (0) + " Interface",
            "Unknown (" + iface + ")",
            interfaceType.toString());
      }
    }
    OctetStringValue nextHop = (OctetStringValue) data[3];
    Direction gatewayAddress;
    try {
      gatewayAddress = Direction.parse(nextHop.data);
    } catch (Exception throwable) {
      gatewayAddress = Direction.parse("0.0.0.0");

      // Report parse error.
      this.reportError(
          "Static Route " + (0) + " Next Hop",
          "Unknown (" + nextHop.toString() + ")",
          gatewayAddress.toString());
    }

    RouteEntry route = new RouteEntry(ipAddress, subnetMask, interfaceType, gatewayAddress);
    if (upgradedInterface != null) {
      // Legacy format: record the route under the unknown-interface marker
      RouteEntry route2 =
          new RouteEntry(ipAddress, subnetMask, upgradedInterface, gatewayAddress);
      routes.add(route2);
    } else {
      routes.add(route);
    }

    // The check uses the decoded interface, not the marker, and only reports; the route has
    // already been added.
    if (!routeSource.isValidRoute(ipAddress, subnetMask, interfaceType, gatewayAddress)) {
      this.reportInfo(
          "Static Route "
              + (0)
              + " has an invalid interface ("
              + interfaceType
              + ") and is being ignored.");
    }
  }

  private static InterfaceType parseLegacyInterface(CircuitDetails old) {
    try {
      // Any failure, not only an IllegalArgumentException, gives null.
      return InterfaceType.fromRowNumber(old.value);
    } catch (Exception throwable) {

    }
    return null;
  }

  public final void onStop() {}

  public final int getInactiveCount() {
    rebuildLists();
    return this.inactiveRoutes.size();
  }

  public final RouteEntry getInactiveRoute(int i) {
    rebuildLists();
    // An index past the end throws IllegalArgumentException; a negative one fails in
    // ArrayList.get.
    if (i >= getInactiveCount()) throw new IllegalArgumentException();
    return (RouteEntry) this.inactiveRoutes.get(i);
  }

  public final int getActiveCount() {
    rebuildLists();
    return this.activeRoutes.size();
  }

  public final RouteEntry getActiveRoute(int i) {
    rebuildLists();
    if (i >= getActiveCount()) throw new IllegalArgumentException();
    return (RouteEntry) this.activeRoutes.get(i);
  }

  /**
   * Builds the local list of routes with a known interface, then takes set differences by equals:
   * local {A, B} against read {B, C} gives active {A} and inactive {C}.
   */
  private synchronized void rebuildLists() {
    List rtrt = new ArrayList();
    int n = routeSource.size();
    for (int i = 0; i < n; i++) {
      RouteEntry rt = getRoute(i);
      if (rt.interfaceType != InterfaceType.UNKNOWN_INTERFACE) {
        rtrt.add(rt);
      }
    }
    this.activeRoutes.clear();
    this.activeRoutes.addAll(rtrt);
    this.activeRoutes.removeAll(this.routes);
    this.inactiveRoutes.clear();
    this.inactiveRoutes.addAll(this.routes);
    this.inactiveRoutes.removeAll(rtrt);
  }
}
