/*
 * Defines a fixed set of load commands as constants, each with a name and integer code 0 to 7
 * passed to CodedEnum; the private constructor keeps the set closed.
 */
package unnamed;

public final class LoadCommand extends CodedEnum {

    public static final LoadCommand CANCEL = new LoadCommand("CANCEL", 0);
    
    public static final LoadCommand LOAD = new LoadCommand("LOAD", 1);
    
    public static final LoadCommand ACTIVATE = new LoadCommand("ACTIVATE", 2);
    
    public static final LoadCommand LOAD_AND_ACTIVATE = 
        new LoadCommand("LOAD_AND_ACTIVATE", 3);
    
    public static final LoadCommand ROLLBACK = new LoadCommand("ROLLBACK", 4);
    
    public static final LoadCommand FORCE_LOAD = new LoadCommand("FORCE_LOAD", 5);
    
    public static final LoadCommand FORCE_ACTIVATE = 
        new LoadCommand("FORCE_ACTIVATE", 6);
    
    public static final LoadCommand LOAD_IDLE = new LoadCommand("LOAD_IDLE", 7);

    
    private LoadCommand(final String name, final int code) {
         super(name, code);
     }
    
    public final boolean isLoading() {
        // Compares by reference, so only LOAD and LOAD_AND_ACTIVATE count; FORCE_LOAD and
        // LOAD_IDLE return false.
        return (this == LOAD || this == LOAD_AND_ACTIVATE);
    }
}
