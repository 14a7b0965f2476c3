/*
 * Builds a module's value filters from a TableRegistry: raw cached port models, decoded views of
 * some of them, and conditions computed from other filters. The constructor works in a fixed
 * order. It builds the port filters first, then creates six ChannelControllers, each handed this
 * set, and only then assigns combined from every channel's state filter. As a result, combined
 * stays unassigned while the controllers are being constructed. Other code reads the filters
 * through the public fields and reaches a channel by its ChannelPort through getChannel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Набор значений модуля: значения портов, их преобразованные значения и каналы.
 * 
 * @see CompositeCondition
 */
public final class ChannelSet2 {

	/** Каналы по портам. */
	private final Map channels = new HashMap();
	/** Признак включения, прочитанный из модели. */
	public ValueFilter enabled;
	/**
	 * Cached registry models of the FIRST and SECOND ports, exposed without conversion.
	 */
	public final ValueFilter first;
	public final ValueFilter second;
	/**
	 * Decoded views of the LOWER and UPPER ports; each converter parses the raw ByteBlock bytes
	 * with ByteBlockParser.
	 */
	public final ValueFilter lower;
	public final ValueFilter upper;
	/**
	 * RISING port value, divided by 100 and formatted by ValueFormat.
	 */
	public final ValueFilter rising;
	/** Признак равенства значений {@link #lower} и {@link #upper}. */
	public final ValueFilter matches;
	/**
	 * Cached model of the THIRD attribute; it is read through sixthPortHandle because the handle
	 * variables are numbered by position, so thirdPortHandle is the LOWER port.
	 */
	public final ValueFilter third;
	/** Истина, если состояние хотя бы одного канала истинно. */
	public final ValueFilter combined;
	
	/** Создает набор значений модуля и его каналы. */
	public ChannelSet2(final TableRegistry anRegistry, ModuleNode aModule) {
		PortKey enabledHandle = PortKey.of(aModule.type, Attributes.ENABLED);
		PortKey firstPortHandle = PortKey.of(aModule.type, Attributes.FIRST, 1000 * 4);
		PortKey secondPortHandle = PortKey.of(aModule.type, Attributes.SECOND, 1000 * 4);
		PortKey thirdPortHandle = PortKey.of(aModule.type, Attributes.LOWER, 1000 * 4);
		PortKey fourthPortHandle = PortKey.of(aModule.type, Attributes.UPPER, 1000 * 4);
		PortKey fifthPortHandle = PortKey.of(aModule.type, Attributes.RISING, 1000 * 4);
		PortKey sixthPortHandle = PortKey.of(aModule.type, Attributes.THIRD, 1000 * 4);
		new ConvertingFilter(anRegistry.getCachedModel(enabledHandle), new BooleanConverter(true));
		// The reader yields true only when the first ACTIVE_STATE value equals 1. Any
		// NullPointerException while reading, such as a null model or a null values array, yields
		// TRUE, so a model that cannot be read counts as enabled.
		enabled = anRegistry.create(new ModelIdentifier(Keys.CHANNEL_ENABLED, NetworkRole.PRIMARY),
				aModule.type, true, new ModelReader() {
					@Override public Object read(ChangeListener4 viewable) {
						try {
							return ((AttributeModel)viewable).getValues(Attributes.ACTIVE_STATE)[0] == 1;
						} catch (NullPointerException e) {
							return Boolean.TRUE;
						}
					}
				});
		first = anRegistry.getCachedModel(firstPortHandle);
		second = anRegistry.getCachedModel(secondPortHandle);
		lower = new ConvertingFilter(anRegistry.getCachedModel(thirdPortHandle), new Converter() {
					@Override public Object decode(Object aSource) throws Exception {
						return new ByteBlockParser(((ByteBlock)aSource).bytes).parse();
					}

					// encode always returns null, so this filter only decodes.
					@Override public Object encode(Object aWord) {return null;}
				});
		upper = new ConvertingFilter(anRegistry.getCachedModel(fourthPortHandle), new Converter() {
					@Override public Object decode(Object aSource) throws Exception {
						return new ByteBlockParser(((ByteBlock)aSource).bytes).parse();
					}

					@Override public Object encode(Object aWord) {return null;}
				});
		rising = new ConvertingFilter(anRegistry.getCachedModel(fifthPortHandle), new Converter() {
					@Override public Object decode(Object aSource) throws Exception {
						// Integer division drops the remainder toward zero: 12345 becomes 123 and
						// -150 becomes -1 before formatting.
						ExactNumber value = (ExactNumber) aSource;
						return ValueFormat.format(value.longValue() / 100, false);
					}

					@Override public Object encode(Object aValue) {return null;}
				});
		third = anRegistry.getCachedModel(sixthPortHandle);
		// anArgs follows the constructor order, lower then upper; a null decoded lower value makes
		// equals throw NullPointerException.
		matches = new CompositeCondition(lower, upper, new Evaluator() {
			@Override public Object evaluate(ValueFilter[] anArgs) {
				return anArgs[0].getValue().equals(anArgs[1].getValue());
			}
		});
		// Must run before the loop below, which collects the state filter of each created channel.
		createChannels(anRegistry, aModule);
		List models = new ArrayList();
		// The trigger order follows HashMap iteration rather than port order, which the any-true
		// check below does not depend on.
		for (Iterator i = channels.values().iterator(); i.hasNext();) {
			ChannelController channel = (ChannelController) i.next();
			models.add(channel.state);
		}
		ValueFilter[] triggers = (ValueFilter[]) models.toArray(new ValueFilter [models.size()]);
		// Returns TRUE at the first channel whose state is true, for example at the second of
		// states FALSE, TRUE without reading the rest; returns FALSE with no channels. Each state
		// value must be a non-null Boolean.
		combined = new CompositeCondition(triggers, new Evaluator() {
			@Override public Object evaluate(ValueFilter[] anArgs) {
				for (int ix = 0; ix < anArgs.length; ix++) {
					Boolean result = (Boolean)anArgs[ix].getValue();
					if (result.booleanValue()) return Boolean.TRUE;
				}
				return Boolean.FALSE;
			}
		});
	}

	/** Создает набор из 6 каналов. */
	private void createChannels(TableRegistry aRegistry, ModuleNode aModule) {
		// Each controller receives this set while the constructor is still running, before
		// combined is assigned.
		channels.put(ChannelPort.port1, new ChannelController(aRegistry, aModule, ChannelPort.port1, this));
		channels.put(ChannelPort.port2, new ChannelController(aRegistry, aModule, ChannelPort.port2, this));
		channels.put(ChannelPort.port3, new ChannelController(aRegistry, aModule, ChannelPort.port3, this));
		channels.put(ChannelPort.port4, new ChannelController(aRegistry, aModule, ChannelPort.port4, this));
		channels.put(ChannelPort.channel1, new ChannelController(aRegistry, aModule, ChannelPort.channel1, this));
		channels.put(ChannelPort.channel2, new ChannelController(aRegistry, aModule, ChannelPort.channel2, this));
	}

	/** Возвращает контроллер канала по идентификатору. */
	public final ChannelController getChannel(ChannelPort anPort) {return (ChannelController)channels.get(anPort);}
}
