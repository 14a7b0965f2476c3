/*
 * Builds the module tree for a selection. A null context yields a single common-terminal node. A
 * common Partner yields a protection node with primary and secondary children. Any other context
 * yields one node labelled with the context's own label.
 */
package unnamed;

public final class TerminalTreeBuilder {

   public static ModuleNode buildTree(Selectable context) {
      if(context == null) {
         return new ModuleNode(ProtectionContext.TERMINAL, Messages.getMessage("COMMON_TERMINAL"));
      } else {
         Partner partner;
         // Only partners whose isCommon returns true get the two-child tree; other partners fall
         // through to the single-node case.
         if(context instanceof Partner && (partner = (Partner)context).isCommon()) {
            ModuleNode v;
            (v = new ModuleNode(ProtectionContext.fromIdentifiable(context.getNodeProvider()), Messages.getMessage("COMMON_PROTECTION"))).addChild(new ModuleNode(ProtectionContext.fromIdentifiable(partner.getPrimary().getNodeProvider()), partner.getPrimaryLabel()));
            v.addChild(new ModuleNode(ProtectionContext.fromIdentifiable(partner.getSecondary().getNodeProvider()), partner.getSecondaryLabel()));
            return v;
         } else {
            return new ModuleNode(ProtectionContext.fromIdentifiable(context.getNodeProvider()), context.getLabel());
         }
      }
   }
}
