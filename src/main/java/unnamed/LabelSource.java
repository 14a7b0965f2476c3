package unnamed;

/**
 * What a drawing of protected nodes shows beside each node (the Rule of its component builder):
 * BindingSet is the one a protection control view's bindings give.
 */
public interface LabelSource extends Rule
{
}
