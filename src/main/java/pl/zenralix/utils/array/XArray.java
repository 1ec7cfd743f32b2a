package pl.zenralix.utils.array;

import javax.swing.text.SimpleAttributeSet;

public class XArray {

    /**
     * Checks whether the array holds an element equal to the given object.
     * @param array the array to search
     * @param object the object to find
     * @return true if an equal element was found
     */
    public static boolean isObjectInArray(Object[] array, Object object) {
        for (Object element : array) {
            // The object must not be null, because equals is called on it. Null elements are only
            // compared. An empty array gives false.
            if (object.equals(element)) return true;
        }
        return false;
    }

    /**
     * Creates an attribute set from rows of the form [attribute key][attribute value].
     * @param array the rows
     * @return the attribute set
     */
    public static SimpleAttributeSet getArrayAsAttributeSet(Object[][] array) {
        SimpleAttributeSet attrSet = new SimpleAttributeSet();
        for (int i = 0; i < array.length; i++) {
            // Each row needs at least two entries. A later row with the same key overrides the
            // earlier value.
            attrSet.addAttribute(array[i][0], array[i][1]);
        }
        return attrSet;
    }
}
