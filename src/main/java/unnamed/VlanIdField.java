package unnamed;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public final class VlanIdField extends ValidatedTextField {

    public VlanIdField() {
        super(new StringValidator() {

            public final boolean isValid(String text) {
                return isValidVlanList(text);
            }

            // No message text is supplied for invalid input.
            public final String getMessage() {
                return null;
            }

        });
        
        setToolTipText(TextUtils.toHtml("Minimum VLAN ID = 0.\nMaximum VLAN ID = 4095.\nEnter VLAN ID memberships or VLAN ID membership ranges\nseparated by commas. For example: 1,3,5,12-4000"));
        // Accepted characters are the inherited validChars plus '-', ',' and space.
        ArrayList validCharsList = new ArrayList(validChars);
        validCharsList.addAll(toCharacterList(getSeparators()));
        setValidChars(validCharsList);
        
    }

    /**
     * Check if <code>entryStr</code> is a valid list
     * of VLAN ID membership entries.
     * <p><br/>
     * The list must be in the form of a comma separated list
     * of VLAN ID's or a comma separated list of ranges of
     * VLAN ID's. Each range must have a dash (-) char
     * separating the starting and ending ID's that make
     * up the range. A VLAN ID must not be greater than
     * 4095.
     * <p/>
     * @param entryStr String containing the user entry of
     *        the VLAN ID membership list.
     * 
     * @return  (<code>Boolean</code>) <code>true</code> if 
     *          the <code>entryStr</code> parameter represents 
     *          a valid VLAN membership list pattern. 
     */
    private static boolean isValidVlanList(String entryStr) {
    	// Strict parse: one bad entry makes the list invalid. Empty text is also invalid, since it
    	// splits into one empty entry.
    	if ((parseVlanIds(true, entryStr)) != null) {
    		return true;
    	}
    	return false;
    }

	/**
     * Get the char array of valid
     * separators used in entering 
     * VLAN ID membership lists.
     */
    private static char[] getSeparators() {
        // parseVlanIds treats a space exactly like a comma.
        return new char[] {'-', ',', ' '};
    }

    /**
     * Get an array of Integers that represent
     * the VLAN ID list entered by the user.
     * <p><br/>
     * Convenience method for calling 
     * <code>parseVlanIds(boolean, String)</code> with
     * the contents of the field, skipping entries
     * that are not valid.
     * </p>
     * 
     * @return an <code>Integer</code> array, possibly empty.
     */
    public final Integer[] getVlanIds() {
        // Lenient parse: bad entries are dropped, so "1,x,3" gives [1, 3].
        return parseVlanIds(false, getText());
    }

    /**
     * Parse out and retrieve all of the VLAN ID's in the
     * string <code>vlanListToParse</code>.
     * <p>
     *  <br/>
     * If <code>inValidInputStr</code> is <code>true</code>
     * then the first entry that is not a valid VLAN ID
     * or range, or a leading or trailing separator,
     * causes the method to return <code>null</code>.
     * Otherwise such entries are skipped.
     * </p>
     *      
     * @param inValidInputStr (<code>boolean</code>) whether invalid entries
     *                        make the whole list invalid.
     *
     * @param vlanListToParse (<code>String</code>) containing a list of VLAN ID's
     *                     to retrieve.
     *
     * @return (<code>Integer</code>) array containing all of the VLAN ID's
     *         from 0 to 4095 that were parsed out of the string
     *         <code>vlanListToParse</code>, or <code>null</code> as
     *         described above.
     */
    public static Integer[] parseVlanIds(
            boolean inValidInputStr, 
            String vlanListToParse
    ) {

        String[] vlanIdKeyList;
        
        // After this, "1 3" reads as "1,3". Doubled separators such as "1,,3" leave empty entries,
        // which strict mode rejects.
        vlanListToParse = vlanListToParse.replace(' ', ',');
        vlanIdKeyList = vlanListToParse.split(",");
        // String.split drops trailing empty entries, so a trailing separator must be caught here;
        // otherwise "1," would pass.
        if (
            	inValidInputStr 
            &&      (   vlanListToParse.startsWith(",") 
            			|| vlanListToParse.endsWith(",")))  {
        	
            return null;
        }

        // TreeSet removes duplicates and sorts, so "5,3-1,3" gives [1, 2, 3, 5].
        Set vlanList = new TreeSet();
        for (int i = 0; i < vlanIdKeyList.length; i++) {
        	
        	String vlanId = vlanIdKeyList[i];
        	
            // empty entries count as bad attempts
            boolean badAttempt = true;
            
            // Any entry containing a dash is a range, so "-5" means 0 to 5, never a negative ID.
            if (vlanId.indexOf('-') >= 0) {
            	
                badAttempt = !addRange(vlanId, vlanList);
                
            } else if (vlanId.length() > 0){
            	
                Integer id = parseVlanId(vlanId);
                if (id != null) {
                    vlanList.add(id);
                    badAttempt = false;
                }
                
            }
            
            if (inValidInputStr && badAttempt) {
                return null;
            }
            
        }

        return (Integer[]) vlanList.toArray(new Integer[0]);
    }

    /**
     * Add a range of VLAN ID's from <code>rangeStr</code>
     * to the <code>Set</code> <code>vlanIdList</code>
     * <p><br>
     * The ID range is simply a list of valid VLAN
     * ID's that lie between the ranges specified by
     * the starting VLAN ID and ending VLAN ID contained
     * in the string <code>rangeStr</code>. The range
     * may go from small to large or from large to small.
     * A missing bound defaults to 0 or 4095.
     * </p>
     * 
     * @param rangeStr (<code>String</code>) containing the starting and ending VLAN
     *                 ID numbers for the range.
     *                 
     * @param vlanIdList (<code>Set</code>) containing all of the 
     *                        VLAN ID's in the entire list that was entered by
     *                        the user.
     * 
     * @return  (<code>Boolean</code>) <code>true</code> if parsed out
     *          the range and enter it into <code>vlanIdList</code>
     *              
     *          (<code>Boolean</code>) <code>false</code> if some part of the
     *          range is no valid VLAN ID or no bound is given
     */
    private static boolean addRange(String rangeStr, Set vlanIdList) {
        
    	boolean ok = false;
    	
        // Splits at the first dash, so "1-2-3" fails because "2-3" does not parse.
        int rangeIndex = rangeStr.indexOf('-');
        Integer fromVlanId = new Integer(0);
        Integer toVlanId = new Integer(4095);
        
        if (rangeIndex > 0) {
        	
            String segment = rangeStr.substring(0, rangeIndex);
            fromVlanId = parseVlanId(segment);
            ok = true;
            
        }
        
        // An open end takes its default: "10-" gives 10 to 4095. A lone "-" sets neither bound, so
        // it returns false even though 0 to 4095 are added.
        if (rangeIndex < (rangeStr.length() - 1)) {
        	
            toVlanId = parseVlanId(rangeStr.substring(rangeIndex + 1));
            ok = true;
            
        }
        
        if ((fromVlanId != null) && (toVlanId != null)) {
        	
            vlanIdList.addAll(expandRange(fromVlanId.intValue(), toVlanId.intValue()));
            
        } else {
        	
            ok = false;
        }
        
        return ok;
        
    }

    /**
     * Pass back the VLAN ID number represented by 
     * <code>entryStr</code> if it is a valid vlan id.
     * <p><br>
     * A valid vlan id has parse-able integer form and
     * must be no larger than 4095 and no smaller
     * than 0.
     * </p>
     * 
     * @param entryStr (<code>String</code>) value representation containing one
     *                 or more digits.
     *                  
     * @return      (<code>Integer</code>) reference to the Integer representation
     *              of <code>entryStr</code>.
     * <p/>    
     *              Pass back <code>null</code> if <code>entryStr</code> cannot be 
     *              parsed into an integer or if it is outside 0 to 4095.
     */
    private static Integer parseVlanId(String entryStr) {
        // Values outside 0 to 4095 and non-numeric text both give null.
        try {
            int vlanId = Integer.parseInt(entryStr);
            return ((vlanId <= 4095 && vlanId >= 0) ? new Integer(vlanId) : null);
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Return an ArrayList containing all of the Integers
     * in the range starting at ID <code>vlanId1</code> and
     * ending at ID <code>vlanId2</code> inclusive.
     * <p><br>
     * The <code>Integer</code> elements will be placed
     * in <code>ArrayList</code> from the smallest
     * VLAN ID to the largest.
     * </p>
     * 
     * @param vlanId1 (<code>int</code>) representing one end of the range of VLAN ID's.
     *                
     * @param vlanId2 (<code>int</code>) representing the other end of the range of
     *               VLAN ID's
     * @return (<code>ArrayList</code>) containing all of the VLAN ID's in the range
     *        inclusive of the endpoints.
     */
    private static ArrayList expandRange(int vlanId1, int vlanId2) {
        
    	ArrayList vlanRange = new ArrayList();
    	
        // The order of the bounds does not matter: "4000-12" yields 12 to 4000, which is 3989 IDs.
        int begin = Math.min(vlanId1, vlanId2);
        int end = Math.max(vlanId1, vlanId2);
        
        for (int id = begin; id < (end + 1); id++) { // +1 to make it an inclusive range
            vlanRange.add(new Integer(id));
        }
        
        return vlanRange;
        
    }

    /**
     * Uses the lenient parse, so text with some bad entries still counts if at least one ID is
     * valid.
     */
    public final boolean hasValue() {

        if (getVlanIds().length > 0) {
            return true;
        }
        
        return false;
    }

}
