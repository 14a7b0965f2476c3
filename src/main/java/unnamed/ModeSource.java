/*
 * Holds the current BridgeMode, starting at TRANSPARENT, and fires a change whenever it is set.
 * Port membership is read from the mode's rules. Setting membership picks the mode whose rules
 * hold the same entries in any order, so only memberships that some mode defines are accepted.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public class ModeSource extends ModelController implements ValueHolder, ViewRenderer
{
    private BridgeMode portMode = BridgeMode.TRANSPARENT;

    public ModeSource(final Context context)
    {
        super(context);
    }


    public final BridgeMode getValue()
    {
        return this.portMode;
    }


    public final void setValue(final BridgeMode value)
    {
        if (value == null)
            throw new NullPointerException();

        this.portMode = value;

        this.fireWithFlag(true);
    }


    public final EthernetVlanPortSet[] getPortMembers()
    {
        return this.portMode.rules;
    }


    public final void setPortMembers(final EthernetVlanPortSet[] members)
    {
        if (members == null)
            throw new NullPointerException();

        // Modes are checked in VALUES order, so the first match wins; if none matches,
        // IllegalArgumentException is thrown and the mode stays unchanged.
        for (int i = 0; i < BridgeMode.VALUES.length; i++)
        {
            final BridgeMode s;

            s = BridgeMode.VALUES[i];

            if (sameMembers(members, s.rules))
            {
                this.setValue(s);

                return;
            }
        }

        throw new IllegalArgumentException("Illegal VLAN port assignment");
    }


    private static boolean sameMembers(final EthernetVlanPortSet[] vt1, final EthernetVlanPortSet[] vt2)
    {
        // Lengths are compared before the sets, so duplicates only matter through the length: {a,
        // a, b} and {a, b, b} count as the same.
        if (vt1 == vt2)
            return true;
        else if (vt1 == null || vt2 == null)
            return false;
        else if (vt1.length != vt2.length)
            return false;
        else
            return new HashSet<EthernetVlanPortSet>(Arrays.asList(vt1)).equals(new HashSet<EthernetVlanPortSet>(Arrays.asList(vt2)));
    }
}
