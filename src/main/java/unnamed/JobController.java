package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Controller for doing jobs on a set of nodes with a ModelIdentifier.
 */
public class JobController {

   private final NodeRootSource source;
   private final ComponentModel resolver;
   private final boolean ordered;

   public ViewRegistry result = new ViewRegistry();

   private UpdateListener listener = null;

   /**
    * 0 = idle, 1 = started and bound to the resolver, 2 = finished after a type 2 event. run,
    * runOn, reset and a first start need 0.
    */
   private int state = 0;
   
   private final List messages = new ArrayList();

   /**
    * Stays empty until reset() fills it, so run() before reset() visits no node.
    */
   public Selectable[] nodes = new Selectable[0];

   private final boolean rootOnly;
   
   /**
	* @param nodes	the NodeProvider for the nodes the jobs are run on.
	* @param resolver the ComponentModel to be used for resolving.
	*/
   public JobController(
	   final NodeRootSource nodes, final ComponentModel resolver, final boolean ordered) {
	  this(false, nodes, resolver, ordered);
   }

   /**
	* @param nodes	the NodeProvider for the nodes the jobs are run on.
	* @param resolver the ComponentModel to be used for resolving.
	*/
   public JobController(
   	final boolean rootOnly,
	final NodeRootSource nodes, final ComponentModel resolver, final boolean ordered) {
	   
	  // Both nodes and resolver must be non-null.
	  Checks.requireNonNull(nodes, resolver);

	  this.source   = nodes;
	  this.resolver = resolver;
	  this.ordered  = ordered;
	  this.rootOnly = rootOnly;
   }   

   private void updateNodes() {
	  // When ordered, Partner nodes are split into their leaves and the leaves are sorted.
	  // Otherwise the source array is used as returned.
	  this.nodes = ordered ?
		flatten(source.getNodes())
	  : source.getNodes();
   }

   private Selectable[] flatten(Selectable[] a) {
	  final List v = new ArrayList();
	  for (int i = 0; i < a.length; i++) {
		 collectLeaves(a[i], v);
	  }
	  // The leaves must be mutually Comparable.
	  Collections.sort(v);
	  return (Selectable[]) v.toArray(new Selectable[0]);
   }

   private void collectLeaves(final Selectable t, final List v) {
	  if (t instanceof Partner) {
		 final Partner tp = (Partner) t;
		 collectLeaves(tp.getPrimary(), v);
		 // The primary comes before the secondary, and nested Partners recurse. A Partner without
		 // a secondary contributes only its primary.
		 if (tp.hasSecondary()) collectLeaves(tp.getSecondary(), v);
	  }
	  else {
		 v.add(t);
	  }
   }

   /**
	* Search for matching and execute a job for the given identifiers on a single node.
	* @param ids the identifiers for resolvement.
	* @param node the node. On it the search will performed.
	* @return the resulting view registry.
	* @throws IllegalStateException if the job was run or scheduled.
	*/
   public final ViewRegistry runOn(
	   final ModelIdentifier[] ids, final Selectable node) {

	  if (state != 0) throw new IllegalStateException("Illegal state");

	  // The node's registry is merged into result here, and is also returned on its own.
	  final ViewRegistry reg = resolver.resolveAll(ids, node);
	  this.result.merge(reg);
	  return reg;
   }

   /**
	* Search for matching and execute a job for the given ModelIdentifiers.
	*
	* @param ids the identifiers.
	* @param type the component type. Only component of the given type
	*     con be executed.
	* @return the resulting view registry.
	* @throws IllegalStateException if the job was run or scheduled.
	*/
   public final ViewRegistry runFor(
	   final ModelIdentifier[] ids, final Notice type) {

	  return runInternal(ids, type);
   }

   /**
	* Search for matching and execute a job for the given identifiers.
	*
	* @param ids the identifiers.
	* @return the resulting view registry.
	* @throws IllegalStateException if the job was run or scheduled.
	*/
   public final ViewRegistry run(final ModelIdentifier[] ids) {
	  return runInternal(ids, null);
   }

   private ViewRegistry runInternal(
	   final ModelIdentifier[] ids, final Notice type) {

	  if (state != 0) throw new IllegalStateException("Illegal state");

	  final Selectable[] nodes = this.nodes;
	  ViewRegistry reg = null;
	  ViewRegistry con = new ViewRegistry();

	  for (int i = 0; i < nodes.length; i++) {
		 final Selectable t = nodes[i];
		 // A card is matched by identity. A null type runs every node.
		 if (type == null || t.getCardType() == type) {
			con.merge(runOn(ids, t));
		 }
	  }
	  reg = con;
	  this.result.merge(reg);
	  return reg;
   }

   /**
	* Call this to update the nodes and clear the result ViewRegistry.
	*/
   public final void reset() {
	  if (state != 0) throw new IllegalStateException("Illegal state");
	  updateNodes();
	  this.result = new ViewRegistry();
   }

   /**
	* @param listener the listener who should be notified on the job state changes.
	*/
   public final void start(final UpdateListener listener) {

	  // A rootOnly controller that is already running only swaps the listener and does not bind
	  // again. Otherwise, starting from state 1 or 2 throws, so a finished controller needs stop()
	  // first.
	  if (!rootOnly && state == 1) {
		 throw new IllegalStateException("Illegal state");
	  }
	  else if (state == 1) {
		 this.listener = listener;
		 return;
	  }
	  else if (state != 0) {
		 throw new IllegalStateException("Illegal state");
	  }

	  // The null check covers only a fresh start. The swap at state 1 accepts null.
	  Checks.requireNonNull(listener);
	  StateListener eventListener = new StateListener() {
		 public final void stateChanged(final StatusEvent2 e) {
			onEvent(e);
		 }
	  };

	  this.listener = listener;
	  // The state becomes running before bind, so an event delivered during bind already finds
	  // state 1.
	  state = 1;
	  // Warnings collected by an earlier run are dropped.
	  messages.clear();
	  resolver.bind(this, result, new StateListener[] {eventListener});

   }

   public final void stop() {
	  // A rootOnly controller stopped while running only detaches the listener and stays bound. In
	  // any other state it unbinds. A non-rootOnly controller unbinds from state 1 or 2. Every
	  // path except the rootOnly running one returns to 0.
	  if (rootOnly) {
		 if (state == 1) {
			listener = null;
			return;
		 }
		 resolver.unbind(this);
	  } else if (state != 0) {
		 resolver.unbind(this);
	  }
	  listener = null;
	  state    = 0;
   }

   public final boolean isRunning() {
	  return state == 1;
   }

   public final boolean isFinished() {
	  return state == 2;
   }

   private void onEvent(final StatusEvent2 e) {

	  NotificationEvent nue = null;
	  // This local shadows the field. A failure passes 0, which returns the controller to idle.
	  int state = 0;

	  // Type 2 finishes the run. Collected type 1 details turn it into SuccessWithWarning. Type 1
	  // only collects and needs a listener. Types 4 and 5 report Failure. Other types are ignored.
	  if (e.type == 2) {
		 nue = messages.isEmpty() ?
			new NotificationEvent(this, "Success")
		 :  new NotificationEvent(
			   this, "SuccessWithWarning",
			   (String[]) messages.toArray(new String[0]));
		 state = 2;
	  }
	  else if (e.type == 3
		  && listener != null) {
		 assert false : "dont expect this event";
		 return;
	  }
	  else if (e.type == 1) {
		 if (e.details != null && listener != null) {
			messages.addAll(Arrays.asList(e.details));
			return;
		 }
		 else return;
	  }
	  else if (e.type == 4
		  || e.type == 5) {
		 nue = new NotificationEvent(this, "Failure", e.details);
	  }
	  else {
		 return;
	  }

	  notifyListener(state, nue);
   }

   private void notifyListener(
	   final int state, final NotificationEvent e) {

	  // A rootOnly controller always takes the new state. With no listener it calls stop(), which
	  // unbinds it. A non-rootOnly controller with no listener drops the event and keeps its
	  // state.
	  if (rootOnly) {
		 this.state = state;
		 if (listener == null) {
			stop();
			return;
		 }
	  }
	  else if (listener == null) {
		 return;
	  }
	  else {
		 this.state = state;
	  }

	  listener.onUpdate(e);
   }

   /**
	* Returns the class name, the identity hash code and the result.
	*/
   public String toString() {
	  return getClass().getName() + ":"
	  + System.identityHashCode(this) + " "
	  + result;
   }



}
