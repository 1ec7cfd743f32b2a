package pl.zenralix.utils.array;

import javax.swing.text.SimpleAttributeSet;

public class XArray {

    /**
     * Checks whether the array holds an element equal to the given object.
     * @param array the array to search; null holds nothing
     * @param object the object to find; null matches a null element
     * @return true if an equal element was found
     */
    public static boolean isObjectInArray(Object[] array, Object object) {
        if (array == null) return false;
        for (Object element : array) {
            if (object == null ? element == null : object.equals(element)) return true;
        }
        return false;
    }

    /**
     * Creates an attribute set from rows of the form [attribute key][attribute value].
     * @param array the rows; null gives an empty set
     * @return the attribute set
     */
    public static SimpleAttributeSet getArrayAsAttributeSet(Object[][] array) {
        SimpleAttributeSet attrSet = new SimpleAttributeSet();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                attrSet.addAttribute(array[i][0], array[i][1]);
            }
        }
        return attrSet;
    }
}
