/*
 * Declares two performance sensors: NCC temperature in Celsius and the -48V NCC supply in volts.
 * They are returned together as one monitor list. Both use the same value interface class, which
 * is looked up by name and cached in classRef.
 */
package unnamed;

    public final class NccSensorModule extends ViewLifecycleAdapter implements Layered {

        @Override
        public final PerformanceMonitorList[] getMonitors() {
            // The first call loads the class and stores it in classRef. Both definitions reuse it,
            // and so do later calls.
            SensorDefinition temperature = new SensorDefinition("NccTemperature", Keys.NCC_TEMPERATURE, "NCC Temperature (Celsius)", classRef == null ? classRef = loadClass("wmt.common.sensormodels.DoubleValueInterface") : classRef);
            SensorDefinition supply = new SensorDefinition("Ncc-48VSupply", Keys.NCC_48V_SUPPLY, "-48V NCC Supply (Volt)", classRef == null ? classRef = loadClass("wmt.common.sensormodels.DoubleValueInterface") : classRef);
            return new PerformanceMonitorList[]{
                    new PerformanceMonitorList(new SensorDefinition[]{temperature, supply})
            };
        }

        public NccSensorModule(Described p) {
            super(p);
        }

        /**
         * A missing class surfaces as NoClassDefFoundError, with the original exception as its
         * cause.
         */
        public static Class loadClass(String name) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
            }
        }

        public static Class classRef;

    }
