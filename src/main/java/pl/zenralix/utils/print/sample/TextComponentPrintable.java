/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package pl.zenralix.utils.print.sample;

public class TextComponentPrintable {
}
