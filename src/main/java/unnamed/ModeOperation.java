/*
 * Reads and writes a table of port-member sets for one node and keeps it in a VlanPortModel.
 * Reading: start asks for the index and members entries at sequenceCounter. applyValues collects
 * each reply's set whose mode is non-zero and moves sequenceCounter to the reply's instance
 * number, which resend then requests. finish stores the collected sets in the model. Writing:
 * fillDirtyParameter, then each call to next, sends one numbered entry until the operation
 * completes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ModeOperation
    extends AbstractMessage
{
    private final VlanPortModel modeOperation;
    private int sequenceCounter;
    private int sequenceNumber;
    private int count;
    private final List modes = new ArrayList();

    public ModeOperation(String name, Bus radioBus, NodeSource address, VlanPortModel modeOperation)
    {
        super(name, radioBus, address);
        if (modeOperation == null) throw new NullPointerException();
        this.modeOperation = modeOperation;
    }

    public final void start(MessageSink transport)
    {
        setState(2);
        expectedCount = 7;
        this.sequenceCounter = 0;
        // Cleared so a restarted read does not keep sets from an earlier run.
        this.modes.clear();
        sendModeFields(transport);
    }

    public final void resend(MessageSink transport)
    {
        sendModeFields(transport);
    }

    private void sendModeFields(MessageSink transport)
    {
        CircuitDetails pkt = new CircuitDetails(getAddress(), Attributes.PORT_SET_INDEX, this.sequenceCounter);
        transport.add(pkt);
        pkt = new CircuitDetails(getAddress(), Attributes.PORT_SET_MEMBERS, this.sequenceCounter);
        transport.add(pkt);
    }

    public final void fillDirtyParameter(MessageSink transport)
    {
        // count is the number of configured sets, and sequenceNumber is 1-based.
        this.count = this.modeOperation.getPortMembers().length;
        this.sequenceNumber = 1;
        sendSequenceFields(transport);
    }

    public final void next(MessageSink transport)
    {
        this.sequenceNumber++;
        sendSequenceFields(transport);
    }

    // Writes the configured entries, then clears the remaining slots up to 7.
    private void sendSequenceFields(MessageSink transport)
    {
        assert this.sequenceNumber > 0;
        int value = 0;
        int mode;
        // Example with two configured sets: numbers 1 and 2 send modes 1 and 2 with each set's
        // bitmask, numbers 3 to 7 send mode 0 with value 0, and 8 completes without sending.
        // Completion needs the number to exceed both count and 7.
        if (this.sequenceNumber <= this.count)
        {
            EthernetVlanPortSet currentMode = this.modeOperation.getPortMembers()[this.sequenceNumber - 1];
            value = currentMode.toBitmask();
            mode = this.sequenceNumber;
        }
        else
        {
            if (this.sequenceNumber <= 7)
            {
                mode = 0;
            }
            else
            {
                complete();
                return;
            }
        }
        // Both write requests use the same number and go through writeContext rather than
        // getAddress.
        CircuitDetails modePkt = new CircuitDetails(writeContext(), Attributes.PORT_SET_INDEX, this.sequenceNumber);
        modePkt.value = mode;
        transport.add(modePkt);
        CircuitDetails valuesPkt = new CircuitDetails(writeContext(), Attributes.PORT_SET_MEMBERS, this.sequenceNumber);
        valuesPkt.value = value;
        transport.add(valuesPkt);
    }

    public final void applyValues(Object[] messages)
    {
        CircuitDetails sequenceReply = (CircuitDetails)messages[0];
        ObjectInstance sequenceReplyAddress = sequenceReply.address;
        int sequenceIndex = sequenceReplyAddress.getNumber();
        int mode = sequenceReply.value;
        CircuitDetails values = (CircuitDetails)messages[1];
        EthernetVlanPortSet set;
        try
        {
            // A members value that fails to parse ends the read early: the sets gathered so far
            // are applied and the operation completes.
            set = EthernetVlanPortSet.fromBitmask(values.value);
        }
        catch (Exception e)
        {
            applyModes();
            complete();
            return;
        }
        // Entries with mode 0, which the write path sends for slots beyond the configured sets,
        // are not collected.
        if (mode != 0)
        {
            this.modes.add(set);
        }
        this.sequenceCounter = sequenceIndex;
    }

    public final void finish()
    {
        // Applied before the base finish, so the model already holds the read sets when the base
        // class finishes.
        applyModes();
        super.finish();
    }

    private void applyModes()
    {
        EthernetVlanPortSet[] modeArray = new EthernetVlanPortSet[this.modes.size()];
        modeArray = (EthernetVlanPortSet[])this.modes.toArray(modeArray);
        try
        {
            this.modeOperation.setPortMembers(modeArray);
        }
        catch (Exception e)
        {
            // If the model rejects the collected sets, an error is reported and SINGLE_PORT_SETS
            // is stored instead.
            reportError("Mode of operation", "Invalid/Unknown", "Transparent");
            this.modeOperation.setPortMembers(EthernetVlanPortSet.SINGLE_PORT_SETS);
        }
    }
}
