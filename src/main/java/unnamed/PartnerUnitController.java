package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JOptionPane;

/**
 * A class representing a partner IDU in a protection pair.
 */
public class PartnerUnitController extends ModelController implements PartnerDescriptor, ProtectionModel
{
    /**
     * Constructor.
     *
     * @param coreContext the base context
     * @param environment the application environment
     * @param protectionModel the low level 1+1 protection model (used to get some properties related to
     *            protection).
     * @param protectionPairManager a configuration object for the 1+1 protection.
     * @param source maintains the IP address related information  (the primary and secondary addresses).
     * @param connection the object representing the connection to the associated node
     */
    public PartnerUnitController(Context coreContext, final Environment environment, Bus protectionModel,
                                 ProtectionPairManager protectionPairManager, IpSource source, RouteSet connection)
    {
        super(coreContext);
        // The environment is not checked; the four collaborators below must not be null.
        Checks.requireNonNull(protectionModel, protectionPairManager, source, connection);
        
        this.context = environment;
        this.protectionModel = protectionModel;
        this.protectionConfig = protectionPairManager;
        this.ipSource = source;
        this.connection = connection;
        
        // Members are registered before the listeners are attached.
        bind(protectionConfig);
        bind((DataBinder) ipSource);
        bind(connection);
        
        // Attaching to the IP source is what lets onStateChanged see its changes.
        attach(ipSource);        
        // Each protection model event first fires a stop, then pushes the current status text to
        // every listener.
        ((UnitEvents) protectionModel).addListener(new ModelListener() {

            public final void onEvent(ValueEvent3 event)
            {
                refreshFromPartner(PartnerUnitController.this);
                announceStatus(PartnerUnitController.this);
            }
        });
    }

    /**
     * Handles a state change of a member; a change of the IP source stops the model, and so does
     * the end of a read of the unit role's binder (the model holds its values from then on).
     */
    public final void onSourceChanged(ChangeEvent3 e)
    {
        if(e.getSource() == ipSource || e.getSource() instanceof AbstractMessage)
        {
            fireStop();
        }
    }
    
    public final void startPartnerLink(MenuManager menuList, final LaunchTarget launcher)
    {
        // While disconnected, no menu item is added and partnerChannel stays null, so startRun
        // does nothing.
        if(!isConnected())
        {
            return;
        }
        
        partnerChannel = menuList;
        partnerChannel.addItem("IDU Partner", LaunchMode.LAUNCH_IDU, new ItemCallback() {
            public final void invoke(Object eventData)
            {
                // The item is only enabled while the unit has a role, so reaching this branch
                // means the enabled state is out of sync.
                if(!PartnerUnitController.isActiveUnitFor(PartnerUnitController.this))
                {
                    assert false;
                    return;
                }
                Direction address = getPartnerAddress();
                if(address == null || address.equals(Direction.of("0.0.0.0")))
                {
                    JOptionPane.showMessageDialog(AppContext.getRootFrame(), 
                        "Unable to launch " + AppInfo.getApplicationShortName() + " to IDU partner. \n" +
                        "Check that the partner is powered-on and the protection cable is correctly installed.", 
                        "Error", JOptionPane.ERROR_MESSAGE);
                }
                else
                {
                    launcher.launch(address);
                }
            }
        }, null);
        // Sets the item's initial enabled state from the current role.
        startRun();
    }
    
    private void startRun()
    {
        if(partnerChannel == null)
        {
            return;
        }
        // The menu item is enabled only while the unit is primary or secondary.
        partnerChannel.setItemEnabled("IDU Partner", isUnitActive());
    }

    /**
     * Passes the connection, role, protection and address state of this unit to the given listener.
     *
     * @param listener the listener to inform.
     */
    public final void notifyListener(PartnerUnitListener listener)
    {
        listener.onConnected(isConnected());
        listener.onUnitActive(isUnitActive());
        // The role-dependent values are sent only for an active unit, because isPrimaryUnit
        // asserts that a role is set.
        if(isUnitActive())
        {
            listener.onProtectionChanged(getProtectionType());
            listener.onPrimaryChanged(isPrimaryUnit());
            listener.onLocalAddress(protectionModel.getAddress());
            listener.onPartnerAddress(getPartnerAddress());
        }
    }
    
    /**
     * Sets this unit node as the primary (active) one or not.
     *
     * @param primary set to true if this unit should be primary, false if secondary.
     *
     * @throws IllegalStateException if this unit is not connected.
     */
    public final void setPrimary(boolean primary)
    {
        // Throws IllegalStateException through checkRoleChange when the connection is not ready.
        setUnitRole(primary ? UnitRole.PRIMARY : UnitRole.SECONDARY);
    }
    
    /**
     * Cancels any existing protection and sets the unit to be a non-protected unit.
     */
    public final void resetProtection()
    {
        // The protection is cleared before the role so that completeStart sees an inactive unit
        // that is already non-protected. If the role is already unassigned, no change is fired.
        protectionConfig.setUnitProtection(ProtectionType.NON_PROTECTED);
        setUnitRole(UnitRole.UNASSIGNED);
    }

    /**
     * Sets the protected unit's protection mode applied to (or on) this partner.
     *
     * @param protType the protection type to set.
     */
    public final void setProtectionType(ProtectionType protType)
    {
        // Only the three hot-standby types are accepted; NON_PROTECTED is set through
        // resetProtection.
        Checks.checkArgument(protType == ProtectionType.HOT_STANDBY_TRIBUTARY_Y_CABLE ||
            protType == ProtectionType.HOT_STANDBY_TRIBUTARY_ALWAYS_ON ||
            protType == ProtectionType.HOT_STANDBY_NON_PROTECTED_TRIBUTARY, "Invalid Protection Type");
        
        assert (isUnitActive());

        // The change is fired only when the type actually differs, and listeners' status text is
        // not refreshed.
        boolean flag = protectionConfig.getUnitProtection() != protType;
        
        protectionConfig.setUnitProtection(protType);
        
        applyChange(flag, false, false);
    }
    
    /**
     * Returns IP address of the partner node for the connected node.  
     * @return IP address of the partner node.
     */
    public final Direction getPartnerAddress()
    {
        Direction localAddr = protectionModel.getAddress();
        
        Direction address1 = ipSource.getPrimary();
        Direction address2 = ipSource.getSecondary();
                
        // Returns whichever configured address is not the local one. If the primary equals the
        // local address, the secondary is returned, which may be null.
        if(address1 == null || address1.equals(localAddr))
        {
            return address2;
        }
        
        if(address2 == null || address2.equals(localAddr))
        {
            return address1;
        }
        
        // Both addresses differ from the local one, so the role decides: a primary unit gets the
        // secondary address. This asserts that the unit has a role.
        return isPrimaryUnit() ? address2 : address1;
    }

    /**
     * Returns true if this unit is part of a protection pair.
     *
     * @return true if this unit has a primary or secondary role.
     */
    public final boolean isActiveUnit()
    {
        return isUnitActive();
    }

    /**
     * Adds a listener for status text updates. The listener is given the current status text
     * right away.
     *
     * @param l the listener.
     */
    public final void addListener(AppContext l)
    {
        // Null listeners are ignored. The set also ignores a listener that is added twice, though
        // it still receives the current text again.
        if(l == null)
        {
            return;
        }
        listeners.add(l);
        l.update(buildStatusText());
    }
    
    /**
     * Returns true if the connection is ready.
     *
     * @return true if connected.
     */
    public final boolean isConnected()
    {
        return connection.isReady();
    }

    /**
     * Returns the role/state of this unit in the protection pair.
     *
     * @return the protection role.
     */
    public final UnitRole getUnitRole()
    {
        return unitRole;
    }

    /**
     * Sets the unit role for this unit.
     *
     * @param unitRole the unit role to set.
     */
    public final void setUnitRole(UnitRole unitRole)
    {
        // Setting the same role again fires nothing.
        if(this.unitRole == unitRole)
        {
            return;
        }
        
        // The check runs before the assignment, so a rejected change leaves the old role in place.
        checkRoleChange(unitRole);
        
        this.unitRole = unitRole;
        // The order matters: protection is aligned to the new role first, then the menu state,
        // then the change is fired and the listeners are updated.
        completeStart();
        startRun();
        applyChange(true, true, true);
    }

    /**
     * Verifies that the state change is valid
     * @param unitRole the new role
     */
    private void checkRoleChange(UnitRole unitRole)
    {
        // Unassigning is allowed even while disconnected; any other role needs a ready connection.
        if(!connection.isReady() && unitRole != UnitRole.UNASSIGNED)
        {
            throw new IllegalStateException();
        }        
    }

    public final void onBeforeStart()
    {
        super.onBeforeStart();
        completeStart();  
    }
    
    private void completeStart()
    {
        // Keeps the rule that an active unit is never non-protected, with the Y-cable type as the
        // default, and that an inactive unit is always non-protected. getProtectionType asserts
        // the second part.
        if(isUnitActive() && protectionConfig.getUnitProtection() == ProtectionType.NON_PROTECTED)
        {
            protectionConfig.setUnitProtection(ProtectionType.HOT_STANDBY_TRIBUTARY_Y_CABLE);
        }
        else if(!isUnitActive() && protectionConfig.getUnitProtection() != ProtectionType.NON_PROTECTED)
        {
            protectionConfig.setUnitProtection(ProtectionType.NON_PROTECTED);
        }              
    }
    
    private String buildStatusText()
    {
        StringBuffer buffer = new StringBuffer();
        // Example: the local address text followed by " Primary Unit"; an inactive unit shows only
        // the address.
        buffer.append(protectionModel.getAddress().asString());
        if(isUnitActive())
        {
            buffer.append(isPrimaryUnit() ? " Primary Unit" : " Secondary Unit");
        }
        return buffer.toString();
    }

    private boolean isUnitActive()
    {
        return unitRole != UnitRole.UNASSIGNED;
    }

    /**
     * Return true if this node is primary, false if secondary.
     *
     * @return true if this node is primary, false if secondary.
     *
     * @throws AssertionError if the unit has neither role and the assertions
     * are enabled.
     */
    public final boolean isPrimaryUnit()
    {
        assert (unitRole == UnitRole.PRIMARY || unitRole == UnitRole.SECONDARY);

        return unitRole == UnitRole.PRIMARY;
    }
    
    /**
     * Returns the protection type applied to (or on) this partner.
     *
     * @return the protection type.
     */
    public final ProtectionType getProtectionType()
    {
        if(!isUnitActive())
        {
            assert protectionConfig.getUnitProtection() == ProtectionType.NON_PROTECTED;
            return ProtectionType.NON_PROTECTED;
        }

        return protectionConfig.getUnitProtection();
    }
    
    /**
     * Translates the <code>BridgeMode</code> to the supported value based on unit role 
     * (primary / secondary) and the module type.
     * 
     * @param mode the mode to be translated
     * 
     * @return the translated mode (if the module is node card else the <code>mode</code>).
     */
    public final BridgeMode translateMode(BridgeMode mode)
    {
        // Only node cards translate. For an active unit MIXED becomes BRIDGED_MIXED and VLAN
        // becomes BRIDGED_VLAN, and for an inactive unit the reverse applies. Any other mode is
        // returned unchanged.
        if(context.mode != ModuleType.NODE_CARD)
        {
            return mode;
        }
                
        if(isUnitActive())
        {
            if(mode == BridgeMode.MIXED)
            {
                return BridgeMode.BRIDGED_MIXED;
            }
            if(mode == BridgeMode.VLAN)
            {
                return BridgeMode.BRIDGED_VLAN;
            }
        }
        else
        {
            if(mode == BridgeMode.BRIDGED_MIXED)
            {
                return BridgeMode.MIXED;
            }
            if(mode == BridgeMode.BRIDGED_VLAN)
            {
                return BridgeMode.VLAN;
            }
        }
        
        return mode;
    }

    public final boolean isOperational()
    {
        return isConnected();
    }

    public final String getPrimaryUnitLabel()
    {
        return "Primary Unit";
    }

    public final String getSecondaryUnitLabel()
    {
        return "Secondary Unit";
    }
    
    public final String getPrimaryName()
    {
        return getPrimaryUnitLabel();
    }

    public final String getSecondaryName()
    {
        return getSecondaryUnitLabel();
    }    

    public final boolean supportsRedundancy()
    {
        return true;
    }
    
    public final boolean supportsProtection()
    {
        return true;
    }
   
    public final CardType getCardType()
    {
        return CardType.NODE_CONTROLLER_CARD;
    }

    public final CardType getPartnerCardType()
    {
        return CardType.NODE_CONTROLLER_CARD;
    }

    // The unit pair as a ProtectionModel: the primary unit is the first side.

    public final ProtectionType currentItem()
    {
        return getProtectionType();
    }

    public final boolean isEnabledFlag()
    {
        return supportsRedundancy();

    }

    public final boolean isReady()
    {
        return isOperational();
    }

    public final String getFirstName()
    {
        return getPrimaryName();
    }

    public final String getSecondName()
    {
        return getSecondaryName();
    }

    public final CardType getFirstValue()
    {
        return getCardType();
    }

    public final CardType getSecondValue()
    {
        return getPartnerCardType();
    }

    public final String getFirstLabel()
    {
        return getPrimaryUnitLabel();
    }

    public final String getSecondLabel()
    {
        return getSecondaryUnitLabel();
    }


    private void abortChannel()
    {
        // The text is built once and the same string goes to every listener.
        String s = buildStatusText();
        for(Iterator i2 = listeners.iterator(); i2.hasNext();)
        {
            AppContext l = (AppContext)i2.next();
            l.update(s);
        }
    }

    /**
     * Fires the change notification and, if requested, updates the listeners' status text.
     *
     * @param changed true if protection config values have changed
     * @param updateListeners true to also update the listeners
     * @param notificationFlag the flag passed with the change notification
     */
    private void applyChange(boolean changed, boolean updateListeners, boolean notificationFlag)
    {
        // Nothing happens unless changed is set, and listeners are updated only when
        // updateListeners is also set.
        if(changed)
        {
            fireWithFlag(notificationFlag);
        }

        if(changed && updateListeners)
        {
            abortChannel();
        }
    }

    private final Environment context;

    private final Bus protectionModel;

    private ProtectionPairManager protectionConfig;

    private IpSource ipSource;

    private final RouteSet connection;

    private UnitRole unitRole = UnitRole.UNASSIGNED;

    /**
     * A set of listeners.
     */
    private final Set listeners = new HashSet();
    
    private MenuManager partnerChannel = null;

    /**
     * The static helpers give the anonymous classes access to the private methods.
     */
    public static void refreshFromPartner(PartnerUnitController controller)
    {
        controller.fireStop();
    }

    public static void announceStatus(PartnerUnitController controller)
    {
        controller.abortChannel();
    }

    public static boolean isActiveUnitFor(PartnerUnitController controller)
    {
        return controller.isUnitActive();
    }

}
