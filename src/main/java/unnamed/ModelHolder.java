/*
 * A ModelController that also keeps one Direction; it is returned unchanged and is null until set.
 */
package unnamed;

public final class ModelHolder extends ModelController implements SettingAlias {

	public ModelHolder(Described desc) {
		super(desc);
	}

	public final void setModel(Direction direction) {
		model = direction;
	}

	public final Direction getModel() {
		return model;
	}

	private Direction model;
}
