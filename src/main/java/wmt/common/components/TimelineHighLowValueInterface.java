package wmt.common.components;

import unnamed.Measurable;

/**
 * A reading of one history period given as its lowest, highest and typical value (the RSL or
 * BER of a bin); it declares nothing beyond Measurable.
 */
public interface TimelineHighLowValueInterface extends Measurable
{
}
