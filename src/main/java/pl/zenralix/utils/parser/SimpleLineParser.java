/*
 * Classifies and builds single text lines of a simple line-based format: blank lines, ';'
 * comments, <name> begin tags, </name> end tags and name=value attributes. Each kind has one
 * precompiled pattern. The is* methods test the whole line against it, and the get* methods rerun
 * the same pattern and return a capture group. The create* methods build lines that the is*
 * methods accept. Callers should test a line with the matching is* method before calling a get*
 * method, as its asserts require.
 */
package pl.zenralix.utils.parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SimpleLineParser {
    /**
     * Spaces and tabs only, so the empty string matches too.
     */
    private static String REG_EXPR_EMPTY = "^[ \\t]*$";
    private static Pattern emptyPattern = Pattern.compile(REG_EXPR_EMPTY);

    /**
     * Optional leading whitespace, then ';'. Everything after the ';' is group 1, so "a=;x" is an
     * attribute, not a comment.
     */
    private static String REG_EXPR_COMMENT = "^[ \\t]*;(.*)$";
    private static Pattern commentPattern = Pattern.compile(REG_EXPR_COMMENT);

    /**
     * Names are \w+ only (letters, digits, underscore), so "<my-tag>" matches neither tag pattern.
     */
    private static String REG_EXPR_BEGIN_TAG = "^[ \\t]*<[ \\t]*(\\w+)[ \\t]*>[ \\t]*$";
    private static Pattern beginTagPattern = Pattern.compile(REG_EXPR_BEGIN_TAG);

    private static String REG_EXPR_END_TAG = "^[ \\t]*</[ \\t]*(\\w+)[ \\t]*>[ \\t]*$";
    private static Pattern endTagPattern = Pattern.compile(REG_EXPR_END_TAG);

    /**
     * Group 2 is everything after '=', untrimmed: "  key = value" gives name "key" and value "
     * value".
     */
    private static String REG_EXPR_ATTRIBUTE = "^[ \\t]*(\\w+)[ \\t]*=(.*)$";
    private static Pattern attributePattern = Pattern.compile(REG_EXPR_ATTRIBUTE);

    public static boolean isEmpty(String line) {
        assert (line != null):"Line is NULL - it can not be parsed";
        return matches(emptyPattern, line);
    }

    public static boolean isComment(String line) {
        assert (line != null):"Line is NULL - it can not be parsed";
        return matches(commentPattern, line);
    }

    public static boolean isBeginTag(String line) {
        assert (line != null):"Line is NULL - it can not be parsed";
        return matches(beginTagPattern, line);
    }

    public static boolean isEndTag(String line) {
        assert (line != null):"Line is NULL - it can not be parsed";
        return matches(endTagPattern, line);
    }

    public static boolean isAttribute(String line) {
        assert (line != null):"Line is NULL - it can not be parsed";
        return matches(attributePattern, line);
    }

    /**
     * Accepts a line if any of the five shapes fits; lines such as "a b" or "<x" fail every
     * pattern.
     */
    public static boolean isValidLine(String line) {
        if(isEmpty(line))
            return true;
        if(isComment(line))
            return true;
        if(isBeginTag(line))
            return true;
        if(isEndTag(line))
            return true;
        if(isAttribute(line))
            return true;
        return false;
    }

    /**
     * matches() requires the whole text to fit, unlike find().
     */
    private static boolean matches(Pattern pattern, String text) {
        assert (text != null):"Text to match is NULL";
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    public static String getComment(String line) {
        assert (line != null):"Line is NULL - comment can not be extracted";
        assert (isComment(line)):"Line is not a Comment - comment can not be extracted.";
        Matcher matcher = commentPattern.matcher(line);
        // The match result is ignored and the line must already fit; with assertions off, a
        // non-matching line makes group(1) throw IllegalStateException.
        matcher.matches();
        return matcher.group(1);
    }

    public static String getBeginTag(String line) {
        assert (line != null):"Line is NULL - tag can not be extracted";
        assert (isBeginTag(line)):"Line is not a BeginTag - tag can not be extracted.";
        Matcher matcher = beginTagPattern.matcher(line);
        matcher.matches();
        return matcher.group(1);
    }

    public static String getEndTag(String line) {
        assert (line != null):"Line is NULL - tag can not be extracted";
        assert (isEndTag(line)):"Line is not an EndTag - tag can not be extracted.";
        Matcher matcher = endTagPattern.matcher(line);
        matcher.matches();
        return matcher.group(1);
    }

    public static String getAttrName(String line) {
        assert (line != null):"Line is NULL - AttributeName can not be extracted";
        assert (isAttribute(line)):"Line is not an attribute - AttributeName can not be extracted.";
        Matcher matcher = attributePattern.matcher(line);
        matcher.matches();
        return matcher.group(1);
    }

    public static String getAttrValue(String line) {
        assert (line != null):"Line is NULL - AttributeValue can not be extracted";
        assert (isAttribute(line)):"Line is not an attribute - AttributeValue can not be extracted.";
        Matcher matcher = attributePattern.matcher(line);
        matcher.matches();
        return matcher.group(2);
    }


    public static String createEmpty() {
        return "";
    }
    public static String createComment(String comment) {
        // Round trip: createComment(" x") gives "; x", and getComment returns " x". A null comment
        // is appended as the text "null".
        return (new StringBuilder(";")).append(comment).toString();
    }
    public static String createBeginTag(String beginTag) {
        return (new StringBuilder("<")).append(beginTag).append(">").toString();
    }
    public static String createEndTag(String endTag) {
        return (new StringBuilder("</")).append(endTag).append(">").toString();
    }
    public static String createAttribute(String attrName, String attrVal) {
        // String.valueOf turns a null name into "null", producing "null=...".
        return (new StringBuilder(String.valueOf(attrName))).append("=").append(attrVal).toString();
    }
}
