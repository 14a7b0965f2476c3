/*
 * Checks a string for validity and supplies a message to show for invalid input.
 */
package unnamed;

public interface StringValidator {
   boolean isValid(String value);

   String getMessage();
}
