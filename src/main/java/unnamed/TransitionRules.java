/*
 * Static table of allowed hint pairs for each module mode, filled once by the static initializer.
 * MODE_A allows any pair among STATE_A to STATE_D, six pairs in all, while MODE_B allows only E–F,
 * G–H and I–J. Because HintPair is unordered, isTransition gives the same answer for (x, y) and
 * (y, x). isValidState checks a single hint against each mode's member states.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TransitionRules
{
    /**
     * Maps each ModuleMode to a List of HintPair and is written only during class initialization.
     */
    private static final Map transitions = new HashMap();

    private static void registerPairsForA()
    {
        List list = new ArrayList();
        list.add(new HintPair(Hint.STATE_A, Hint.STATE_B));
        list.add(new HintPair(Hint.STATE_A, Hint.STATE_C));
        list.add(new HintPair(Hint.STATE_A, Hint.STATE_D));
        list.add(new HintPair(Hint.STATE_B, Hint.STATE_C));
        list.add(new HintPair(Hint.STATE_B, Hint.STATE_D));
        list.add(new HintPair(Hint.STATE_C, Hint.STATE_D));
        transitions.put(ModuleMode.MODE_A, ((Object) (list)));
    }

    private static void registerPairsForB()
    {
        List list = new ArrayList();
        list.add(new HintPair(Hint.STATE_E, Hint.STATE_F));
        list.add(new HintPair(Hint.STATE_G, Hint.STATE_H));
        list.add(new HintPair(Hint.STATE_I, Hint.STATE_J));
        transitions.put(ModuleMode.MODE_B, ((Object) (list)));
    }

    public static boolean isTransition(ModuleMode modulemode, Hint hint, Hint hint1)
    {
        List list = (List)transitions.get(modulemode);
        // Any mode other than MODE_A and MODE_B has no registered list and therefore no
        // transitions.
        if(list == null)
            return false;
        // contains relies on HintPair.equals, so a freshly built pair matches a stored one. For
        // example, (STATE_B, STATE_A) under MODE_A returns true, (STATE_E, STATE_G) under MODE_B
        // returns false, and a hint paired with itself never matches.
        return list.contains(new HintPair(hint, hint1));
    }

    public static boolean isValidState(ModuleMode modulemode, Hint hint)
    {
        // A hint that is valid for a mode is not necessarily part of a transition with every other
        // valid hint. Under MODE_B, E and G are both valid, yet they form no pair.
        if(modulemode.equals(ModuleMode.MODE_A))
            return hint.equals(Hint.STATE_A) || hint.equals(Hint.STATE_B) || hint.equals(Hint.STATE_C) || hint.equals(Hint.STATE_D);
        if(modulemode.equals(ModuleMode.MODE_B))
            return hint.equals(Hint.STATE_E) || hint.equals(Hint.STATE_G) || hint.equals(Hint.STATE_I) || hint.equals(Hint.STATE_F) || hint.equals(Hint.STATE_H) || hint.equals(Hint.STATE_J);
        else
            return false;
    }

    static 
    {
        registerPairsForA();
        registerPairsForB();
    }
}
