/*
 * Presents a protection model and its panel as a ManagedItem, exposing their components,
 * ProtectionMode values and labels. The constructor binds and listens to the model, the view, the
 * report, the status and the optional selection, then has the binding factory build a widget
 * binding. Events from anything other than the selection are forwarded through notifyChanged;
 * every event and onStart refresh the content panel.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JComponent;

public final class ViewPanel extends ViewLifecycleAdapter implements ManagedItem
{
  private final StatefulControl model;
  private final ProtectionPanel view;
  private final ComponentSource2 binding;
  private final Partner selection;
  private ContentPanel contentPanel;

  public ViewPanel(Described context, StatefulControl model, ProtectionPanel view, Partner selection, 
    Model report, PortStatusModel status, BindingFactory bindingFactory, Handler events) {
    // The short form passes relative as false.
    this(context, model, view, selection, report, status, bindingFactory, events, false);
  }

  public ViewPanel(Described context, StatefulControl model,
    ProtectionPanel view, Partner selection,
    Model report, PortStatusModel status, BindingFactory bindingFactory, Handler events, boolean relative) {
    super(context);
    // Selection is left out of this check because it may be null.
    Checks.requireNonNull(new Object[] {model, view, report, status, events, bindingFactory});
    this.contentPanel = new ContentPanel(relative, true);
    this.model = model;
    this.view = view;
    this.selection = selection;
    bind(this.model);
    bind(this.view);
    bind((DataBinder) events);
    bindSource(report);
    bind(status);
    addListener(this.model);
    addListener(this.view);
    addListener(report);
    addListener(status);
    if(this.selection != null) {
      bindSource(this.selection);
      addListener(this.selection);
    }
    // The factory receives this object before construction ends. The content panel's owner is set
    // only after this call.
    this.binding = bindingFactory.create(this, new BindingSet(report, status, events));
    contentPanel.owner = this;
  }

  public final void onStart() {
    super.onStart();
    contentPanel.refresh();
  }

  public final void onSourceChanged(ChangeEvent3 e) {

    refreshIfSourceChanged(e.getSource());
    // Refreshes on every event, including those from the selection that are not forwarded.
    contentPanel.refresh();
  }

  private void refreshIfSourceChanged(Object source) {
    // events coming from the selection itself are not forwarded
    final boolean sourceIsSelection = source == selection;
    if(!sourceIsSelection)
      notifyChanged();
  }

  public final Partner getSelection() {
    return selection;
  }

  public final Component getPrimaryComponent() {
    return view.getPrimaryComponent();
  }

  public final Component getSecondaryComponent() {
    return view.getSecondaryComponent();
  }

  public final Component getAuxComponent() {
    // The aux component comes from the view's tertiary component.
    return view.getTertiaryComponent();
  }

  /**
   * Main, status and detail values come from the model's primary, secondary and tertiary states;
   * the summary, view and alt values come from the view's primary, secondary and tertiary values.
   */
  public final ProtectionMode getMainModel() {
    return model.getPrimaryState();
  }

  public final ProtectionMode getViewModel() {
    return view.getSecondaryValue();
  }

  public final ProtectionMode getAltModel() {
    return view.getTertiaryValue();
  }

  public final ProtectionMode getSummaryModel() {
    return view.getPrimaryValue();
  }

  public final ProtectionMode getStatusModel() {
    return model.getSecondaryState();
  }

  public final ProtectionMode getDetailModel() {
    return model.getTertiaryState();
  }

  /**
   * Availability is the model's locked state.
   */
  public final boolean isAvailable() {
    return model.isLocked();
  }

  public final boolean isSelectable() {
    return view.isEnabled6();
  }
  
  /**
   * Level 0 describes the view's title. Other levels describe the subtitle only when a selection
   * exists and is connected; otherwise the label is "Unknown", for example at level 1 with no
   * selection.
   */
  public final String getLabel(int level)
  {
  	ProtectionType panel = view.getPolicy();
  	String html = "Unknown";
  	if(level == 0){
  		html = panel.primaryDescription(view.getTitle());  		
  	}
  	else if(selection != null && selection.isConnected()){
  		html = panel.secondaryDescription(view.getSubtitle());	
  	}
  	return html;
  }

  /**
   * Refreshes the binding on each call before returning its component.
   */
  public final JComponent getWidget() {
    binding.refresh();
    return binding.getComponent();
  }

  public final JComponent getView() {
    return contentPanel;
  }
  
   /**
    * Returns null when there is no selection.
    */
   public final String getTitle() {
     return selection != null ? selection.getTitle() : null;
   }
	
}
