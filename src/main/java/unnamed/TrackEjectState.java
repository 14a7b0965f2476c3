package unnamed;

/**
 * Finds the setting that controls removal of a node, or returns null when none applies.
 */
public final class TrackEjectState {
    // Main method to get the removal state for a Badge
    public static SizedSetting getRemovalState(Badge r) {
        // Check if badge is null
        if (r == null) {
            return null;
        }
        // Check if removal is blocked for this branch
        if (isRemovalBlocked(r)) {
            return null;
        }
        // Get all components from the branch
        ComponentIcon[] components = r.getComponentIcons();
        ComponentIcon iconComponent = null;
        // Find a component that indicates it supports removal
        for (int i = 0; iconComponent == null 
            && i < components.length; i++) {
            if (components[i].getDescriptor().isEjectable()) {
                iconComponent = components[i];
            }
        }
        // If no suitable component is found, return null
        if (iconComponent == null) {
            return null;
        }
        // Get the physical component for the icon
        PhysicalComponent eejComp = 
            r.getPhysicalComponent(iconComponent);
        // If no physical component is found, return null
        if (eejComp == null) {
            return null;
        }
        // Return the handle of the physical component
        return eejComp.getHandle();
    }

    // Helper method to check if removal is blocked for a branch
    private static boolean isRemovalBlocked(Badge r) {
        // Walks r and all its parents. The top node's getParent must return null for the loop to
        // end.
        while (r != null) {
            // If protection type is not "unprotected", removal is blocked
            if (r.getProtectionType() != 
                ProtectionType.NON_PROTECTED) {
                return true;
            }
            // Move up the hierarchy
            r = r.getParent();
        }
        // If no protected nodes found in the entire hierarchy, removal is allowed
        return false;
    }
}
