/*
 * Immutable holder of a protection context, read and write channel templates and options, from
 * which fresh read and write port keys are built on demand. Both equals and hashCode use all four
 * fields, so instances behave consistently as hash keys.
 */
package unnamed;

public final class ChannelPair2 {
    private final ProtectionContext config;
    private final NamedItem2 writeTemplate;
    private final NamedItem2 readTemplate;
    public final OptionDescriptor options;

    public ChannelPair2(ProtectionContext p_protectionConfig,
            NamedItem2 p_readChannelTemplate,
            NamedItem2 p_writeChannelTemplate,
            OptionDescriptor p_options) {
        this.config = p_protectionConfig;
        this.readTemplate = p_readChannelTemplate;
        this.writeTemplate = p_writeChannelTemplate;
        this.options = p_options;
    }

    /**
     * Builds a new PortKey on every call from the config and write template with the fixed value
     * 5000; readChannel does the same with the read template.
     */
    public final PortKey writeChannel() {
        return PortKey.createAt(this.config,
                this.writeTemplate,
                5000);
    }

    public final PortKey readChannel() {
        return PortKey.createAt(this.config,
                this.readTemplate,
                5000);
    }

    /**
     * Fields are dereferenced without null checks, so a pair built with any null field throws
     * NullPointerException here and in hashCode.
     */
    public final boolean equals(Object p_rhs) {
        if (this == p_rhs) {
            return true;
        }
        if ((p_rhs == null) || (getClass() != p_rhs.getClass())) {
            return false;
        }
        ChannelPair2 rhs = (ChannelPair2) p_rhs;
        if (!this.config.equals(rhs.config)) {
            return false;
        }
        if (!this.options.equals(rhs.options)) {
            return false;
        }
        if (!this.writeTemplate.equals(rhs.writeTemplate)) {
            return false;
        }
        if (!this.readTemplate.equals(rhs.readTemplate)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hash = this.config.hashCode();
        hash = 31 * hash + this.readTemplate.hashCode();
        hash = 31 * hash + this.writeTemplate.hashCode();
        hash = 31 * hash + this.options.hashCode();
        return hash;
    }
}
