/*
 * Wraps each StatusSource in one StatusKind that copies its name, description and icon, and
 * records it in a static map so fromSource can find it again. All kinds are built during class
 * initialization, and the predicates group them by reference comparison.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

public final class StatusKind implements Describable {
  /**
   * Filled only by the constructor, so it holds exactly the kinds created during this class's
   * static initialization; lookups rely on the source's equals and hashCode.
   */
  private static final Map registry=new HashMap();
  
  /**
   * The predicates below test field identity. The source each field wraps is only the one passed
   * here, for example okStatus wraps Nb.CHECKING.
   */
  public static final StatusKind okStatus=new StatusKind(Nb.CHECKING);
  public static final StatusKind warnStatus=new StatusKind(Nb.OK);
  public static final StatusKind errorStatus=new StatusKind(Nb.MISSING);
  public static final StatusKind offStatus=new StatusKind(Nb.MISMATCH);
  public static final StatusKind pendingStatus;
  public static final StatusKind runningStatus;
  public static final StatusKind stoppedStatus;
  public static final StatusKind idleStatus;
  public static final StatusKind doneStatus;
  public static final StatusKind failedStatus;
  public static final StatusKind skippedStatus;
  public static final StatusKind unknownStatus;
  public final String label;
  public final String description;
  private Icon icon;
  
  static {
    // This kind is registered but not kept in any field, so fromSource can return it while every
    // predicate answers false for it.
    new StatusKind(Nb.INVALID_SETTINGS);
    pendingStatus=new StatusKind(Nb.INCOMPATIBLE_HW_SW);
    runningStatus=new StatusKind(Nb.UNEXPECTED);
    stoppedStatus=new StatusKind(Nb.INCOMPATIBLE);
    idleStatus=new StatusKind(Dg.waiting);
    doneStatus=new StatusKind(Dg.checking);
    failedStatus=new StatusKind(Dg.missing);
    skippedStatus=new StatusKind(Dg.ready);
    unknownStatus=new StatusKind(UnknownStatus.INSTANCE);
  }
  
  private StatusKind(StatusSource source) {
    Checks.requireNonNull(source);
    this.label=source.getName();
    this.description=source.getDescription();
    this.icon=source.getIcon();
    // Each instance registers itself, so any kind that exists can be looked up by its source.
    register(source, this);
  }
  
  public final String getDescription() {
    return description;
  }
  
  public final Icon getIcon() {
    return icon;
  }
  
  /**
   * Throws IllegalArgumentException for a source not wrapped here, and names that source in the
   * message.
   */
  public static final StatusKind fromSource(StatusSource source) {
    StatusKind mutable=null;
    if ((mutable=(StatusKind)registry.get(source)) == null) {
      throw new IllegalArgumentException(new StringBuffer().append("Unknown status source: ").append(source).append("!").toString());
    } 
    return mutable;
  }
  
  private static void register(StatusSource source, StatusKind kind) {
    Checks.requireNonNull(source, kind);
    registry.put(source, kind);
  }
  
  /**
   * A kind can fall into several groups: doneStatus and idleStatus count as both success and
   * active, and failedStatus as both failure and active.
   */
  public final boolean isSuccess() {
    if (this == okStatus || this == doneStatus || this == idleStatus) {
      return true;
    }else {
      return false;
    } 
  }
  
  public final boolean isWarning() {
    if (this == warnStatus || this == skippedStatus) {
      return true;
    }else {
      return false;
    } 
  }
  
  public final boolean isFailure() {
    if (this == errorStatus || this == offStatus || this == failedStatus || this == runningStatus) {
      return true;
    }else {
      return false;
    } 
  }
  
  public final boolean isActive() {
    if (this == warnStatus || this == skippedStatus || this == failedStatus || this == doneStatus || this == idleStatus) {
      return true;
    }else {
      return false;
    } 
  }
  
  public final boolean isPending() {
    // unknownStatus and the unassigned kind match none of the five predicates.
    if (this == stoppedStatus || this == pendingStatus) {
      return true;
    }else {
      return false;
    } 
  }
  
  /**
   * Formats the label followed by the description in parentheses, for example "A (B)".
   */
  public final String toString() {
    return new StringBuffer().append(label).append(" (").append(description).append(")").toString();
  }
}
