package unnamed;

public final class ComponentUtils
{
    /**
     * A first argument that is not a Badge sorts first, even when the second is not a Badge
     * either. Badges are ordered by position.
     */
    public static int compare(Object o1, Object o2)
    {
        if(!(o1 instanceof Badge))
            return -1;
        if(!(o2 instanceof Badge))
            return 1;
        Badge badge1 = (Badge)o1;
        Badge badge2 = (Badge)o2;
        return badge1.getPosition().compareTo(badge2.getPosition());
    }

    /**
     * Returns false whenever either argument is not a Badge.
     */
    public static boolean equalsHt(Object o1, Object o2)
    {
        if(o1 instanceof Badge && o2 instanceof Badge)
        {
            Badge badge1 = (Badge)o1;
            Badge badge2 = (Badge)o2;
            if(!badge1.getCardType().equals(badge2.getCardType()))
                return false;
            if(!badge1.getLabel().equals(badge2.getLabel()))
                return false;
            if(!badge1.getPosition().equals(badge2.getPosition()))
                return false;
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Uses kind, label and position, the fields equalsBadge compares. A null position adds 0.
     */
    public static int hashCodeOf(Badge badge)
    {
        int output = badge.getCardType().hashCode();
        output += 29 * badge.getLabel().hashCode();
        ComponentIcon pos = badge.getPosition();
        output += 47 * (pos != null ? pos.hashCode() : 0);
        return output;
    }
}
