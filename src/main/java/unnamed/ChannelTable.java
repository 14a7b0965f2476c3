/*
 * Keeps the editable settings of a set of channels in a PortInfo array supplied by setChannels,
 * which must run before size() or any per-index call. Each per-channel setter compares the new
 * value with the current one, and only on a difference changes the entry and fires a refresh
 * through refreshIfChanged. Each bulk setter fires at most once per call. Lock, auto-config and
 * security mode live in the shared SettingsModel. When profileSource changes, onSourceChanged
 * resets VLAN data on leaving a bridging profile, then copies the new profile's per-port rules
 * onto the channels.
 */
package unnamed;

public final class ChannelTable extends ModelController implements Selectable3 { 
 
	/**
	 * Returned by getMaxChannels and changed only by setChannelCount; nothing here ties it to the
	 * length of channels.
	 */
	private int channelCount = 96;
    private PriorityMode[] channelArray;
    private ValueHolder profileSource;
    /**
     * The profile seen on the previous profileSource change; it is null until the first one, so
     * the reset in onSourceChanged cannot run on that first change.
     */
    private BridgeMode activeProfile = null;
    private boolean dirty = false;
	private SettingsModel settings;
	private PortInfo[] channels;

	
	public ChannelTable(final Described key,  final SettingsModel settings, final ValueHolder profileSource) {
		super(key);
		// Only settings is checked; a null profileSource is stored and bound as it is.
		Checks.requireNonNull(settings);
		this.settings = settings;
        this.profileSource = profileSource;

        bind(this.settings);
        bind(this.profileSource);

        addChangeListener(this.settings);
        addChangeListener(this.profileSource);
	}
	
	public int size() {
		return channels.length;
	}

	public String getName(int index) {
		return channels[index].name;
	}

	public void setName(int index, String s) {
		// The length limit is checked before the comparison, so a too-long name throws even when
		// it equals the stored one; a null s throws at length().
		if (s.length() > PortInfo.maxNameLength())
			throw new InvalidValueException();
	
		if (!getName(index).equals(s)) {
			channels[index].setName(s);
			refreshIfChanged(true);
		}
	}

	private PortState getTone(int index) {
		return channels[index].state;
	}

	private void setTone(int index, PortState x) {
		if (x == null)
			throw new NullPointerException();

		if (!getTone(index).equals(x)) {
			channels[index].setState(x);
			refreshIfChanged(true);
		}
	}

	public boolean isEnabled(int index) {
		// Only state codes 1, 2 and 3 count as enabled; for example, code 0 or 4 gives false.
		if (channels[index].state.code > 0 && channels[index].state.code < 4)
			return true;
		return false;
	}

	public void setEnabled(int index, boolean b) {			
		// true maps to FORWARDING and false to DISABLED, and setTone runs only when the enabled
		// flag would change.
		if (isEnabled(index) != b)
			setTone(index, b ? PortState.FORWARDING : PortState.DISABLED);
	}

	private PortDuplex getDuplex(int index) {
		return channels[index].duplex;
	}

	public void setDuplex(int index, PortDuplex mode) {
		if (mode == null)
			throw new NullPointerException();

		// Duplex values are compared by label, so a different object with the same label fires no
		// refresh.
		if (!getDuplex(index).label.equals(mode.label)) {
			channels[index].setDuplex(mode);
			refreshIfChanged(true);
		}
	}

	private EthernetSpeed getSpeed(int index) {
		return channels[index].speed;
	}

	public void setSpeed(int index, EthernetSpeed speed) {
		if (speed == null)
			throw new NullPointerException();

		if (!getSpeed(index).label.equals(speed.label)) {
			channels[index].setSpeed(speed);
			refreshIfChanged(true);	
		}
	}

	private MdiXOption getPower(int index) {
		return channels[index].power;
	}

	public void setPower(int index, MdiXOption power) {
		if (power == null)
			throw new NullPointerException();

		if (!getPower(index).label.equals(power.label)) {
			channels[index].setPower(power);
			refreshIfChanged(true);
		}
	}

	public boolean isActive(int index) {
		return channels[index].enabled;
	}

	/**
	 * Writes enabled directly on each differing channel and fires one refresh for the whole batch,
	 * not one per channel.
	 */
	public void setAllActive(boolean maskActive) {
		boolean changed = false;
		final int len = size();
		for (int i = 0; i < len; i++) {
			if (isActive(i) != maskActive) {
				this.channels[i].enabled = maskActive;
				changed = true;
			}
		}
		if (changed) {
			refreshIfChanged(true);
		}
	}

	public PriorityMode getLevel(int index) {
		return channels[index].priority;
	}

	public void setAllLevels(final PriorityMode level) {
		if (level == null) {
			throw new NullPointerException();
		}
		boolean changed = false;
		final int len = size();
		for (int i = 0; i < len; i++) {
			// Levels are compared by identity, not equals.
			if (getLevel(i) != level) {
				this.channels[i].setPriority(level);
				changed = true;
			}
		}
		if (changed) {
			refreshIfChanged(true);
		}
	}

	public boolean isAutoConfig() {
		return settings.autoConfig; 
	} 

	public void setAutoConfig(boolean z) {
		settings.setAutoConfig(z);
	}
	
	public boolean isEnhanced() {
		return settings.enhanced; 
	}

	public String getDescription(int index) {
		return channels[index].description;
	}

	public void setDescription(int index, String s) {
		if (s==null)
			throw new NullPointerException();

		if (!getDescription(index).equals(s)) {
			channels[index].setDescription(s);
			refreshIfChanged(true);
		}
	}

	public void setChannelState(int index, InternalPriority state) {
		// Compared by identity; a null state is stored like any other.
		if (channels[index].channelState != state) {
			channels[index].channelState = state;
			refreshIfChanged(true);
		}
	}

	public int getRate(int index) {
		return channels[index].rate;		
	}

	/**
	 * Gives every channel the same rate (the parameter named speed holds the rate), with at most
	 * one refresh.
	 */
	public void setRate(int speed) {
		boolean changed = false;
		final int len = size();
		for (int i = 0; i < len; i++) {
			if (getRate(i) != speed) {
				this.channels[i].setRate(speed);
				changed = true;
			}
		}
		if (changed) {
			refreshIfChanged(true);
		}
	}

	public int getMaxChannels() {
		return channelCount;
	}

	/**
	 * Returns the live array, so edits made through it change the table without firing a refresh.
	 */
	public  PortInfo[] getChannels() {
		return channels;
	}

	public void setChannels( PortInfo[] channels) {
		this.channels = channels;
	}

	public boolean isLocked() {
		return settings.locked;
	}
	
	public void setLocked(boolean b) {
		settings.setLocked(b);
	}

	public TransportChannelMode getSecurityMode() {
		return settings.securityMode;
	}
	
    public final void setSecurityMode(final TransportChannelMode mode) {
        settings.setSecurityMode(mode);
    }
    
    /**
     * Takes the updating flag only if it was not already set and gives it back in finally, so an
     * outer batch keeps its flag. The final fireWithFlag(false) runs for every event, whatever its
     * source.
     */
    public void onSourceChanged(final ChangeEvent3 evt) {
        if (evt.getSource() == this.profileSource) {
            final BridgeMode profile = this.profileSource.getValue();
            final EthernetVlanPortSet[] sets = profile.rules;
            boolean updating = this.isUpdating();
            try {
            	if( !updating) {
            		this.setUpdating(true);
            	}
                // The reset runs only when the previous profile bridged and the new one does not:
                // each channel i gets tag i+1 (channel 0 gets 1) and mode DO_NOTHING, and channels
                // 0 to 3 get the description 1-4095.
                if (activeProfile != null && activeProfile != profile 
                		&& !profile.supportsBridging() && activeProfile.supportsBridging()) {
                	for (int i = 0; i < channels.length; i++) {
                    	this.channels[i].setPortTag(i+1);
                		this.applyVlanMode(i, VlanTagMode2.DO_NOTHING);
                		if( i < 4) {
                			this.setDescription(i, "1-4095");
                		}
                	}
                }
                // Recorded before applying, so the next change compares against this profile.
                activeProfile = profile;
                this.applyProfile(profile, sets);
            } finally {
            	if( !updating) {
            		this.setUpdating(false);
            	}
            }
        }
        this.fireWithFlag(false);
    }

    /**
     * Does nothing for a non-bridging profile. Each set's port index is used directly as a channel
     * index, so a port beyond channels.length throws. When several sets hold the same port, the
     * later set's non-null tag, mode or label wins. Labels reach only ports 0 to 3.
     */
    private void applyProfile(final BridgeMode profile, final EthernetVlanPortSet[] sets) {
        if (profile.supportsBridging()) {
            for (int i = 0; i < sets.length ; i++) {
                final EthernetVlanPortSet set = sets[i];
               	for(int port  = 0; port < set.getPortCount(); port++) {
               		if( set.hasPort(port)) {
               			final Integer tag = set.getPortTag(port);
               			final VlanTagMode2  mode = set.getPortMode(port);
               			final String label  = set.getPortLabel(port);
               			if( tag != null) {
               				this.channels[port].setPortTag(tag.intValue());
               			}
               			if( mode != null) {
                   			this.applyVlanMode(port,  mode);
               			}
               			if( label != null && port < 4) {
               				this.setDescription(port, label);
               			}
               			
               		}
               	}
            }
        }
    }

	public void setChannelCount(int channelCount) {
		this.channelCount = channelCount;
	}

	public PriorityMode[] getChannelArray() {
		return channelArray;
	}

	public void setChannelArray(PriorityMode[] channelArray) {
		this.channelArray = channelArray;
	}
	
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean isDirty() {
		return dirty;
	}

	public int getPeakValue(int index) {
		return channels[index].peakValue;
	}

    public final void setPortTag(final int channel, final int tag) {
    	// Refreshes only when PortInfo.setPortTag reports a change.
    	this.refreshIfChanged(channels[channel].setPortTag(tag));
	}
    
    public final int getOffset(final int channel) {
    	return this.channels[channel].offset;
	}
    
    public final void setPortEnabled(final int channel, final int enabled) {
    	this.refreshIfChanged(this.channels[channel].setPortEnabled(enabled));
	}
    
    public VlanMode getMode(final int channel) {
        return this.channels[channel].vlanMode;
    }
    
    private void setMode(final int channel, final VlanMode mode) {
    	this.refreshIfChanged(this.channels[channel].setMode(mode));
    }
    
    public VlanTagMode getFilter(final int channel) {
        return this.channels[channel].vlanTag;
    }
    
    private void setFilter(final int channel, final VlanTagMode tag) {
    	this.refreshIfChanged(this.channels[channel].setFilter(tag));
    }
    
    private void refreshIfChanged(final boolean broadcast) {
		if (broadcast) {
			// Setters fire with true; onSourceChanged fires once with false after its whole
			// update.
			fireWithFlag(true);
		}   	
    }

	
    public final void setVlanMode(final int channel, final VlanTagMode2 mode) {
    	// Unlike onSourceChanged, this clears the flag afterwards whatever its earlier value.
    	this.setUpdating(true);
		this.applyVlanMode(channel, mode);
		this.setUpdating(false);
    }
    
    private void applyVlanMode(final int channel, final VlanTagMode2 mode) {
    	// Mode and filter are set in turn, each with its own change check, so one call can fire
    	// two refreshes.
    	this.setMode(channel, mode.tagType);
		this.setFilter(channel, mode.tagAction);
    }
	
}
