/*
 * Exposes the current modem profile, held in a ManagedEnumeration, and the profile list from a
 * ModemProfileSource. A change to the enumeration, arriving through the EventBatch set as this
 * panel's source, ends in notifyChanged. So does any event from the profile source.
 */
package unnamed;

public final class ModemProfileCategory extends ResultsPanel implements ModemProfileHolder {
	
	/*
	 *The sole function of refresher is to trigger a call to refreshView() when the managed value changes
	 */
	private EventBatch profileRefresher = new EventBatch(new ChangeListener2() {
        public void onChange( final FlagEvent ev) {
            ModemProfileCategory.refresh(ModemProfileCategory.this);
        }
    });

    private final ManagedEnumeration currentProfileField;
    private ModemProfileSource profileSource;
    
	public ModemProfileCategory(final Described key, final TableRegistry registry, 
								final NodeSource source, final ModemProfileSource profiles) {
		super(key, registry, source, null);
		// getCurrentProfile casts this field's value to ModemProfile, so the field must only hold
		// ModemProfile values.
		this.currentProfileField  = new ManagedEnumeration(ModemProfile.profileKey, "current modem profile", Attributes.modemProfile, new ObjectInstance(0), ModemProfile.UNKNOWN);
		this.profileSource = profiles;
		profileRefresher.add(this.currentProfileField);
		this.setSource(profileRefresher);
		bindSource(this.profileSource);
		addListener(this.profileSource);
	    
	}

    @Override
    public final ModemProfile getCurrentProfile() {
        return (ModemProfile) this.currentProfileField.getValue();
    }
    @Override
    public final ModemProfile[] getProfiles() {
        // Returns whatever array the source gives, unchanged.
        return this.profileSource.getProfiles();
    }
    
    @Override
    public void onSourceChanged(final ChangeEvent3 evt) {
        this.notifyChanged();
    }

    /**
     * Static form of notifyChanged, called by the refresher's listener.
     */
    public static void refresh(final ModemProfileCategory category) {
		category.notifyChanged();
		
    }

}
