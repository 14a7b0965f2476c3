package unnamed;

import java.util.Map;

/**
 * Makes a MapBase over a map (see MapWrapper).
 */
public final class MapFactory
{
    private MapFactory()
    {
    }

    public static MapBase wrap(Map map)
    {
        return MapWrapper.wrap(map);
    }
}
