/*
 * A text field for a single MAC address typed in hex. It accepts at most 17 characters drawn from
 * the default set, HexValue's valid characters and the hex letters in both cases. Validity and the
 * address value both come from parsing the current text into a HexValue.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class MacAddressField extends ValidatedField {
   public MacAddressField() {
      super(new StringValidator() {
         public final boolean isValid(String value) {
            // Uses the same HexValue parse as isAddressValid(), so the validator and the field always
            // agree.
            return MacAddressField.parseAddress(value).isValid();
         }

         public final String getMessage() {
            // There is no message text for invalid input.
            return null;
         }
      });
      super.setMaxLength(17);
      Set chars;
      (chars = new HashSet(defaultChars)).addAll(HexValue.VALID_CHARS);
      // The hex letters are added in both cases on top of HexValue.VALID_CHARS, whatever that set
      // already contains.
      chars.addAll(toCharSet(new char[]{'a', 'b', 'c', 'd', 'e', 'f', 'A', 'B', 'C', 'D', 'E', 'F'}));
      super.setAllowedChars(chars);
      this.setToolTipText(TextUtils.toHtml("Enter MAC Address in HEX,\nMaximum Length = 17.\nMinimum Length = 2."));
   }

   private static HexValue newAddress(String text) {
      return new HexValue(text);
   }

   private HexValue getAddress() {
      return newAddress(this.getText());
   }

   /**
    * Returns a one-element array, parsed again from the current text on every call.
    */
   public final HexValue[] getAddresses() {
      return new HexValue[]{this.getAddress()};
   }

   public final boolean isAddressValid() {
      return this.getAddress().isValid();
   }

   public static HexValue parseAddress(String address) {
      return newAddress(address);
   }
}
