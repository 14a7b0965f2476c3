package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFormattedTextField;

import org.junit.Test;

/**
 * The validated fields and the spinner model accept what their code allows and refuse the rest:
 * refused text shows red and is not given to the callers as a value.
 */
public class ValidatedFieldsTest {

    @Test
    public void ipAddressFieldTakesOnlyAcceptedAddresses() throws Exception {
        final List heard = new ArrayList();
        AddressField host = new AddressField(DefaultAddress.INSTANCE);
        host.addChangeListener(new ChangeListener5() {
            public void onChange(ChangeEvent4 event) {
                heard.add(((AddressField) event.getSource()).address);
            }
        });

        host.setText("192.168.1.20");
        assertEquals(new Direction("192.168.1.20"), host.address);
        assertEquals(Color.black, host.getForeground());

        String[] refused = { "192.168.1.300", "10.1.2", "", "0.0.0.0" };
        for (int i = 0; i < refused.length; i++) {
            host.setText(refused[i]);
            assertEquals(refused[i], Color.red, host.getForeground());
            assertEquals(refused[i], new Direction("192.168.1.20"), host.address);
        }
        assertEquals(1, heard.size());

        // The document keeps digits and at most three dots.
        host.setText("");
        host.getDocument().insertString(0, "1a0.0x.0.7.9", null);
        assertEquals("10.0.0.79", host.getText());
        assertEquals(new Direction("10.0.0.79"), host.address);

        IpAddressField mask = new IpAddressField(DefaultAddress.NETMASK);
        mask.setText("255.255.0.0");
        assertEquals(new Direction("255.255.0.0"), mask.address);
        mask.setText("255.0.255.0");
        assertEquals(Color.red, mask.getForeground());
        assertEquals(new Direction("255.255.0.0"), mask.address);
    }

    @Test
    public void macAddressFieldTakesHexPairs() {
        MacAddressField field = new MacAddressField();
        Color valid = field.getForeground();

        field.setText("00:1a:2B-3c");
        assertTrue(field.hasValue());
        assertEquals(valid, field.getForeground());
        assertEquals("00-1A-2B-3C", field.getAddresses()[0].address);

        // Characters outside hex digits and separators are dropped as they are typed.
        field.setText("00:1g");
        assertEquals("00:1", field.getText());
        assertFalse(field.hasValue());
        assertEquals(Color.red, field.getForeground());

        field.setText("");
        assertFalse(field.hasValue());
        assertEquals(Color.red, field.getForeground());

        field.setText("00-11-22-33-44-55-66");
        assertEquals("00-11-22-33-44-55", field.getText());
        assertTrue(field.hasValue());
    }

    @Test
    public void vlanIdFieldTakesIdsAndRangesUpTo4095() {
        VlanIdField field = new VlanIdField();
        Color valid = field.getForeground();

        field.setText("5,3-1 4095");
        assertTrue(field.hasValue());
        assertEquals(valid, field.getForeground());
        assertArrayEquals(new Integer[] { 1, 2, 3, 5, 4095 }, field.getVlanIds());

        field.setText("12a");
        assertEquals("12", field.getText());

        String[] refused = { "4096", "", "1,", "1-2-3" };
        for (int i = 0; i < refused.length; i++) {
            field.setText(refused[i]);
            assertEquals(refused[i], Color.red, field.getForeground());
        }
        field.setText("4096");
        assertFalse(field.hasValue());
        field.setText("");
        assertFalse(field.hasValue());
        assertNull(VlanIdField.parseVlanIds(true, "1,,3"));
    }

    @Test
    public void spinnerKeepsItsValueInsideBoundsAndScale() throws Exception {
        RateSpinnerModel model = new RateSpinnerModel();
        model.setValue(new BigDecimal("5"));
        assertEquals(new BigDecimal("5.000"), model.getValue());
        assertEquals(new BigDecimal("6.000"), model.getNextValue());
        assertEquals(new BigDecimal("4.000"), model.getPreviousValue());

        model.setValue(new BigDecimal("11"));
        model.setValue(new BigDecimal("-1"));
        model.setValue(new BigDecimal("1.2345"));
        assertEquals(new BigDecimal("5.000"), model.getValue());

        model.setValue(new BigDecimal("10"));
        assertEquals(new BigDecimal("10.000"), model.getNextValue());
        model.setValue(BigDecimal.ZERO);
        assertEquals(new BigDecimal("0.000"), model.getPreviousValue());

        // Typed text goes through the spinner's formatter, which reads its bounds from the model.
        NumberSpinner spinner = new NumberSpinner();
        spinner.setMaximum(new BigDecimal("100"));
        JFormattedTextField text = ((NumberSpinnerEditor) spinner.getEditor()).getTextField();
        text.setText("50");
        text.commitEdit();
        assertEquals(0, new BigDecimal("50").compareTo((BigDecimal) spinner.getValue()));
        text.setText("150");
        try {
            text.commitEdit();
            fail("150 is above the maximum");
        } catch (ParseException expected) {
        }
        assertEquals(0, new BigDecimal("50").compareTo((BigDecimal) spinner.getValue()));
    }
}
