/*
 * Builds a derived value from two cached terminal models, the name and the count. The evaluator
 * classifies the name as SMALL when it is "ncc" or "idu 300" in any letter case, and as LARGE
 * otherwise. It then returns ModuleMode.of that type and the count.
 */
package unnamed;

public final class VpFunctionFactory {

    public static ValueFilter createVpFunction(TableRegistry registry) {
        ValueFilter nameNode = registry.getCachedModel(PortKey.of(ProtectionContext.TERMINAL, Attributes.NAME));
        ValueFilter countNode = registry.getCachedModel(PortKey.of(ProtectionContext.TERMINAL, Attributes.COUNT));

        final Evaluator evaluator = new Evaluator() {
            public final Object evaluate(ValueFilter[] values) {
                String name = (String) values[0].getValue();
                // Inputs arrive in the order of the array built below: name first, then count. For
                // example, "NCC" with count 4 gives ModuleMode.of(SMALL, 4). A null name throws
                // NullPointerException.
                int count = ((ExactNumber) values[1].getValue()).intValue();
                boolean large = !(name.equalsIgnoreCase("ncc") || name.equalsIgnoreCase("idu 300"));
                ModuleType type = large ? ModuleType.LARGE : ModuleType.SMALL;
                return ModuleMode.of(type, count);
            }
        };

        return new CompositeCondition(new ValueFilter[]{nameNode, countNode}, evaluator);
    }
}
