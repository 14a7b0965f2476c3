/*
 * Deferred value controller whose work is done by a ScheduledDeviceTaskHandler for the given
 * binding.
 */
package unnamed;

public final class ScheduledDeviceTask extends DeferredValueController {

    public ScheduledDeviceTask(Binding2 binding, Sink sink, ValueProvider source) {
        super(new ScheduledDeviceTaskHandler(binding), sink, source);
    }

}
