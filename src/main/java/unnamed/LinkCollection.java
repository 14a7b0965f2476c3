/*
 * Creates a BarMarkerRenderer view for each link configuration and keeps every renderer it has
 * made, so each one knows its slot among all of them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LinkCollection
	implements ViewFactory2
{
	private List renderers;

	public LinkCollection()
	{
		renderers = new ArrayList();
	}

	public final CanvasView createView(LinkConfig config)
	{
		BarMarkerRenderer r = new BarMarkerRenderer(config);
		renderers.add(r);

		BarMarkerRenderer renderer;
		// Every renderer is given a new slot whenever one is added, because the total count has
		// changed. For example, creating the third view sets the slots 0, 1 and 2, each out of 3.
		for(int i = 0; i < renderers.size(); i++)
		{
			renderer = (BarMarkerRenderer)renderers.get(i);
			renderer.setSlot(i, renderers.size());
		}

		return r;
	}
}
