package pl.zenralix.jwordpad.api;

import java.awt.Color;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;

import pl.zenralix.jwordpad.style.ExStyleConstants;
import pl.zenralix.jwordpad.style.StyleType;

/**
 * Static helper methods for styled text components. The main topics are: 
 * 
 * <ul>
 * 	<li>Character attributes (font size, family, color, background, 
 * subscript, superscript, bold, etc.)</li>
 * 	<li>Paragraph attributes (indents, align, spaces, etc.)</li>
 * 	<li>Getting attributes</li>
 * 	<li>Tools (set style, remove attributes, subtract, etc.)</li>
 * </ul>
 * 
 * {@link #setStyle(JTextPane, Style)} recognizes the type of a Style object
 * by its StyleType (obtained with ExStyleConstants.getStyleType()). If the 
 * style type is not determined an assertion fails.
 */

public class FormatAPI {
    
    /** Application log instance. */
    private static Logger log = Logger.getLogger(
            "pl.zenralix.jwordpad.api.FormatAPI");
    
    /**
     * Sets the attributes for the characters in the selection 
     * and the input attributes for further typing.
     * 
     * @param editorPane input {@link JEditorPane}
     * @param attr attributes
     * @param replace replace existing attributes if true
     */
    public static final void setCharacterAttributes(JEditorPane editorPane, 
            AttributeSet attr, boolean replace) {
        
        int p0 = editorPane.getSelectionStart();
        int p1 = editorPane.getSelectionEnd();
     
        // An empty selection leaves the document untouched, and only the input attributes below
        // change.
        if (p0 != p1) {
            StyledDocument doc = getStyledDocument(editorPane);
            doc.setCharacterAttributes(p0, p1 - p0, attr, replace);
        }
        
        // The input attributes are updated even when nothing is selected. This way a toggle with
        // only a caret still affects the text typed next.
        StyledEditorKit k = getStyledEditorKit(editorPane);
        MutableAttributeSet attributes = k.getInputAttributes();
        
        if (replace) {
            // Passing the set itself clears every attribute it currently holds, leaving it empty
            // before attr is added.
            attributes.removeAttributes(attributes);
        }
        
        attributes.addAttributes(attr);
    }
    
    /**
     * Fetches the styled document of the editor.
     * 
     * @param editorPane the editor
     * @return document as instance of class {@link StyledDocument}
     * @throws IllegalArgumentException if the document is not a {@link StyledDocument}
     */
    protected final static StyledDocument getStyledDocument(
            JEditorPane editorPane) {
        
        Document doc = editorPane.getDocument();
        
        if (doc instanceof StyledDocument) {
            return (StyledDocument) doc;
        }
        
        throw new IllegalArgumentException("document must be StyledDocument");
    }
    
    /**
     * Fetches the styled editor kit the editor is currently using.
     * 
     * @param editorPane the editor
     * @return styled editor kit
     * @throws IllegalArgumentException if the editor kit is not a {@link StyledEditorKit}
     */
    protected final static StyledEditorKit getStyledEditorKit(
            JEditorPane editorPane) {
        
        EditorKit kit = editorPane.getEditorKit();
        if (kit instanceof StyledEditorKit) {
            return (StyledEditorKit) kit;
        }
        
        throw new IllegalArgumentException("EditorKit must be StyledEditorKit");
    }
    
    /**
     * Sets the font family for the input text component
     * 
     * @param editorPane input editor pane
     * @param fontFamily font family
     */
    public static void setFontFamily(JEditorPane editorPane, String fontFamily) {
        
        MutableAttributeSet attr = new SimpleAttributeSet();
        StyleConstants.setFontFamily(attr, fontFamily);
        setCharacterAttributes(editorPane, attr, false);
    }
    
    /**
     * Sets the font size for the input text component
     * 
     * @param editorPane input editor pane
     * @param fontSize font size
     */
    public static void setFontSize(JEditorPane editorPane, int fontSize) {
        assert fontSize > 0 : "font size is less or equal to zero";
        
        // When assertions are disabled, a size of zero is not applied and only triggers the look
        // and feel's error feedback.
        if (fontSize != 0) {
            MutableAttributeSet attr = new SimpleAttributeSet();
            StyleConstants.setFontSize(attr, fontSize);
            setCharacterAttributes(editorPane, attr, false);
        } else {
            UIManager.getLookAndFeel().provideErrorFeedback(editorPane);
        }
    }
    
    /**
     * Sets the font color for the input text component
     * 
     * @param editorPane input editor pane
     * @param color font color
     */
    public static void setFontColor(JEditorPane editorPane, Color color) {
        
        // A null color is not applied and triggers the look and feel's error feedback instead.
        if (color != null) {
            MutableAttributeSet attr = new SimpleAttributeSet();
            StyleConstants.setForeground(attr, color);
            setCharacterAttributes(editorPane, attr, false);
        } else {
            UIManager.getLookAndFeel().provideErrorFeedback(editorPane);            
        }
    }
    
    /**
     * Sets the font highlighting ("Fill") color for the input text component
     * 
     * @param editorPane input editor pane
     * @param color font highlighting ("Fill") color
     */
    public static void setFontBackgroundColor(JEditorPane editorPane, 
                                              Color color) {
        
        // A null color is not applied and triggers the look and feel's error feedback instead.
        if (color != null) {
            MutableAttributeSet attr = new SimpleAttributeSet();
            StyleConstants.setBackground(attr, color);
            setCharacterAttributes(editorPane, attr, false);
        } else {
            UIManager.getLookAndFeel().provideErrorFeedback(editorPane);            
        }
    }
    
    /**
     * Toggles bold depending on the current input attributes of the 
     * input text component.
     * 
     * @param editorPane input editor pane
     */
    public static void toggleBold(JEditorPane editorPane) {
        
        // The toggle reads the input attributes rather than the text under the selection. The new
        // state is therefore the opposite of what the next typed character would get, and the
        // result is applied to the whole selection.
        StyledEditorKit styledEditKit = getStyledEditorKit(editorPane);    
        MutableAttributeSet attr = styledEditKit.getInputAttributes();
        // StyleConstants reports false when bold is absent, so the first toggle on unformatted
        // input turns bold on.
        boolean bold = !StyleConstants.isBold(attr);
        
        SimpleAttributeSet sas = new SimpleAttributeSet();
        StyleConstants.setBold(sas, bold);
        setCharacterAttributes(editorPane, sas, false);
    }
    
    /**
     * Toggles italic depending on the current input attributes of the 
     * input text component.
     * 
     * @param editorPane input editor pane
     */
    public static void toggleItalic(JEditorPane editorPane) {
        
        StyledEditorKit styledEditKit = getStyledEditorKit(editorPane);    
        MutableAttributeSet attr = styledEditKit.getInputAttributes();
        boolean italic = !StyleConstants.isItalic(attr);
        
        SimpleAttributeSet sas = new SimpleAttributeSet();
        StyleConstants.setItalic(sas, italic);
        setCharacterAttributes(editorPane, sas, false);
    }
    
    /**
     * Toggles underline depending on the current input attributes of the 
     * input text component.
     * 
     * @param editorPane input editor pane
     */
    public static void toggleUnderlined(JEditorPane editorPane) {
        
        StyledEditorKit styledEditKit = getStyledEditorKit(editorPane);    
        MutableAttributeSet attr = styledEditKit.getInputAttributes();
        boolean underline = !StyleConstants.isUnderline(attr);
        
        SimpleAttributeSet sas = new SimpleAttributeSet();
        StyleConstants.setUnderline(sas, underline);
        setCharacterAttributes(editorPane, sas, false);
    }
    
    /**
     * Toggles strike through depending on the current input attributes of the 
     * input text component.
     * 
     * @param editorPane input editor pane
     */
    public static void toggleStrikeThrough(JEditorPane editorPane) {
        
        StyledEditorKit styledEditKit = getStyledEditorKit(editorPane);    
        MutableAttributeSet attr = styledEditKit.getInputAttributes();
        boolean strikeThrough = !StyleConstants.isStrikeThrough(attr);
        
        SimpleAttributeSet sas = new SimpleAttributeSet();
        StyleConstants.setStrikeThrough(sas, strikeThrough);
        setCharacterAttributes(editorPane, sas, false);
    }
    
    /**
     * Toggles subscript depending on the current input attributes of the 
     * input text component.
     * 
     * @param editorPane input editor pane
     */
    public static void toggleSubscript(JEditorPane editorPane) {
        
        StyledEditorKit styledEditKit = getStyledEditorKit(editorPane);    
        MutableAttributeSet attr = styledEditKit.getInputAttributes();
        boolean subscript = !StyleConstants.isSubscript(attr);
        
        SimpleAttributeSet sas = new SimpleAttributeSet();
        StyleConstants.setSubscript(sas, subscript);
        setCharacterAttributes(editorPane, sas, false);
    }
    
    /**
     * Toggles superscript depending on the current input attributes of the 
     * input text component.
     * 
     * @param editorPane input editor pane
     */
    public static void toggleSuperscript(JEditorPane editorPane) {
        
        StyledEditorKit styledEditKit = getStyledEditorKit(editorPane);    
        MutableAttributeSet attr = styledEditKit.getInputAttributes();
        boolean superscript = !StyleConstants.isSuperscript(attr);
        
        SimpleAttributeSet sas = new SimpleAttributeSet();
        StyleConstants.setSuperscript(sas, superscript);
        setCharacterAttributes(editorPane, sas, false);
    }

    /**
     * Copies the selection of the input text component
     * 
     * @param editorPane input editor pane
     */
    public static void copy(JEditorPane editorPane) {

        editorPane.copy();
    }
    
    /**
     * Cuts the selection of the input text component
     * 
     * @param editorPane input editor pane
     */
    public static void cut(JEditorPane editorPane) {
        editorPane.cut();
    }
    
    /**
     * Pastes the clipboard content into the input text component
     * 
     * @param editorPane input editor pane
     */
    public static void paste(JEditorPane editorPane) {
        editorPane.paste();
    }
    
    /**
     * Sets paragraph attributes for the selection in the input
     * text component.
     * 
     * @param   editor      target text component
     * @param   attr        the attributes to set.
     * @param   replace     if true, then replace the existing attributes first.
     */
    public static void setParagraphAttributes(JEditorPane editor, 
            AttributeSet attr, boolean replace) {
        
        int p0 = editor.getSelectionStart();
        int p1 = editor.getSelectionEnd();
        StyledDocument doc = getStyledDocument(editor);
        // A zero-length selection still changes the paragraph that holds the caret, because
        // StyledDocument applies paragraph attributes to every paragraph the range touches.
        doc.setParagraphAttributes(p0, p1 - p0, attr, replace);
    }
    
    /**
     * Returns the set of paragraphs (as {@link Element} references) 
     * containing any selected position, or the position at offset when 
     * length is 0.
     * 
     * @param editorPane input {@link JEditorPane} object.
     * @param offset offset of the first position
     * @param length number of characters beginning at offset 
     * @return set of paragraph elements
     */
    private static HashSet<Element> getParagraphs(JEditorPane editorPane, 
                                                  int offset, int length) {
        
        HashSet<Element> paragSet = new HashSet<Element>();
        StyledDocument doc = getStyledDocument(editorPane);
        
        // The loop runs to the last selected character, or to offset for an empty selection, so an
        // empty selection still yields the paragraph at the caret. A selection of 3 characters at
        // offset 5 checks positions 5 to 7, so the paragraph that begins right after the
        // selection's last character is not picked up.
        for (int i = offset; i <= offset + Math.max(length - 1, 0); i++) {
            Element paragraph = doc.getParagraphElement(i);
            paragSet.add(paragraph);
        }
        return paragSet;
    }

    /**
     * Sets paragraph alignment for the selection in the input text component
     * @param editorPane input editor pane
     * @param alignment alignment parameter as one of StyleConstants class constant
     */
    public static void setAlignmentForParagraph(JEditorPane editorPane, 
                                                int alignment) {
        assert alignment == StyleConstants.ALIGN_LEFT || 
               alignment == StyleConstants.ALIGN_CENTER ||
               alignment == StyleConstants.ALIGN_RIGHT || 
               alignment == StyleConstants.ALIGN_JUSTIFIED :
               "The improper value for the paragraph alignment.";
               
        MutableAttributeSet attr = new SimpleAttributeSet();
        StyleConstants.setAlignment(attr, alignment);
        setParagraphAttributes(editorPane, attr, false);
    }

    /**
     * Sets left text alignment for the selection in the input text component
     * @param editorPane the input text component
     */
    public static void setLeftAlignment(JEditorPane editorPane) {
        
        setAlignmentForParagraph(editorPane, StyleConstants.ALIGN_LEFT);
    }
    
    /**
     * Sets center text alignment for the selection in the input text component
     * @param editorPane the input text component
     */
    public static void setCenterAlignment(JEditorPane editorPane) {
        
        setAlignmentForParagraph(editorPane, StyleConstants.ALIGN_CENTER);
    }
    
    /**
     * Sets right text alignment for the selection in the input text component
     * @param editorPane the input text component
     */
    public static void setRightAlignment(JEditorPane editorPane) {
        
        setAlignmentForParagraph(editorPane, StyleConstants.ALIGN_RIGHT);
    }
    
    /**
     * Sets justified text alignment for the selection in the input text component
     * @param editorPane the input text component
     */
    public static void setJustifiedAlignment(JEditorPane editorPane) {
        
        setAlignmentForParagraph(editorPane, StyleConstants.ALIGN_JUSTIFIED);
    }
    
    /**
     * Sets the left indent for the paragraphs in the selection of the 
     * input text component.
     * 
     * @param editorPane input editor pane
     * @param indent The inset should not be negative. 
     */
    public static void setParagraphLeftIndent(JEditorPane editorPane, 
                                              float indent) {
        
        assert indent >= 0 : "Left indent is less than 0";
        
        MutableAttributeSet attr = new SimpleAttributeSet();
        StyleConstants.setLeftIndent(attr, indent);
        setParagraphAttributes(editorPane, attr, false);
    }
    
    /**
     * Gets the left indent of the paragraph on which caret is currently
     * located in the input text component.
     * 
     * @param textPane the text pane with the document
     * @return left indent
     */
    public static float getParagraphLeftIndent(JEditorPane textPane) {
        AttributeSet attrs = getParagraphAttributes(
                textPane.getCaretPosition(), textPane);
        
        // The value is read with its resolve parent, so an indent inherited from the logical style
        // is returned too.
        Float indent = 
            (Float) attrs.getAttribute(StyleConstants.LeftIndent);
        
        assert indent != null : "The left indent value is undetermined (null)!";
        
        // If the attribute is missing and assertions are disabled, unboxing null throws a
        // NullPointerException here.
        return indent;
    }
    
    /**
     * Increments or decrements left indent for the paragraphs covered by selection
     * in the input text pane. The result is clamped to the range from minVal 
     * to maxVal.
     * 
     * @param textPane the input text pane with text
     * @param minVal minimum value (usually 0). It must be not less than 0.
     * @param maxVal maximum value for the indent 
     * @param incrementVal Positive value will increment left indent, negative 
     * will decrement.
     */
    public static void incrementLeftParagraphIndent(JTextPane textPane, 
            float minVal, float maxVal, float incrementVal) {
        incrementParagraphAttribute(textPane, StyleConstants.LeftIndent, 
            minVal, maxVal, incrementVal);
    }
    
    /**
     * Sets the right indent for the paragraphs in the selection of the 
     * input text component.
     * 
     * @param editorPane input editor pane
     * @param indent The inset should not be negative. 
     */
    public static void setParagraphRightIndent(JEditorPane editorPane, 
                                               float indent) {
        
        assert indent >= 0 : "Right indent is less than 0";
        
        MutableAttributeSet attr = new SimpleAttributeSet();
        StyleConstants.setRightIndent(attr, indent);
        setParagraphAttributes(editorPane, attr, false);
    }
    
    /**
     * Gets the right indent of the paragraph on which caret is currently
     * located in the input text component.
     * 
     * @param textPane the text pane with the document
     * @return right indent
     */
    public static float getParagraphRightIndent(JEditorPane textPane) {
        AttributeSet attrs = getParagraphAttributes(
                textPane.getCaretPosition(), textPane);
        
        Float indent = 
            (Float) attrs.getAttribute(StyleConstants.RightIndent);
        
        assert indent != null : "The right indent value is undetermined (null)!";
        
        return indent;
    }
    
    /**
     * Sets the space below for the paragraphs in the selection of the 
     * input text component.
     * 
     * @param editorPane input editor pane
     * @param spaceBelow The space should not be negative. 
     */
    public static void setParagraphSpaceBelow(JEditorPane editorPane, 
                                               float spaceBelow) {
        
        assert spaceBelow >= 0 : "Space below is less than 0";
        
        MutableAttributeSet attr = new SimpleAttributeSet();
        StyleConstants.setSpaceBelow(attr, spaceBelow);
        setParagraphAttributes(editorPane, attr, false);
    }
    
    /**
     * Gets the space below of the paragraph on which caret is currently
     * located in the input text component.
     * 
     * @param textPane the text pane with the document
     * @return space below
     */
    public static float getParagraphSpaceBelow(JEditorPane textPane) {
        AttributeSet attrs = getParagraphAttributes(
                textPane.getCaretPosition(), textPane);
        
        Float spaceBelow = 
            (Float) attrs.getAttribute(StyleConstants.SpaceBelow);
        
        assert spaceBelow != null : "The space below value is undetermined (null)!";
        
        return spaceBelow;
    }

    /**
     * Sets the space above for the paragraphs in the selection of the 
     * input text component.
     * 
     * @param editorPane input editor pane
     * @param spaceAbove The space should not be negative. 
     */
    public static void setParagraphSpaceAbove(JEditorPane editorPane, 
                                              float spaceAbove) {
        
        assert spaceAbove >= 0 : "Space above is less than 0";
        
        MutableAttributeSet attr = new SimpleAttributeSet();
        StyleConstants.setSpaceAbove(attr, spaceAbove);
        setParagraphAttributes(editorPane, attr, false);
    }
    
    /**
     * Gets the space above of the paragraph on which caret is currently
     * located in the input text component.
     * 
     * @param textPane the input text pane with the document
     * @return space above as float value
     */
    public static float getParagraphSpaceAbove(JEditorPane textPane) {
        AttributeSet attrs = getParagraphAttributes(
                textPane.getCaretPosition(), textPane);

        Float spaceAbove = 
            (Float) attrs.getAttribute(StyleConstants.SpaceAbove);
        
        assert spaceAbove != null : "The space above value is undetermined (null)!";
        
        return spaceAbove;
    }
    
    /**
     * Increases or decreases padding (paragraph spaces above and below) for all 
     * paragraphs within the selection range in the input text pane. Each value 
     * is clamped to its own range.
     * @param textPane the input text pane 
     * @param minSpaceBelowVal minimum value for space below
     * @param maxSpaceBelowVal maximum value for space below
     * @param minSpaceAboveVal minimum value for space above
     * @param maxSpaceAboveVal maximum value for space above 
     * @param incrementVal value to increment 
     */
    public static void incrementParagraphPadding(JTextPane textPane, 
            float minSpaceBelowVal, float maxSpaceBelowVal, float minSpaceAboveVal, 
            float maxSpaceAboveVal, float incrementVal) {
  
        // Both spaces are changed by the same increment, each one clamped to its own range. The
        // two calls do not depend on each other.
        incrementParagraphAttribute(textPane, StyleConstants.SpaceBelow, 
                minSpaceBelowVal, maxSpaceBelowVal, incrementVal);
        incrementParagraphAttribute(textPane, StyleConstants.SpaceAbove, 
                minSpaceAboveVal, maxSpaceAboveVal, incrementVal);
    }
    
    /**
     * Sets paragraph line spacing
     * 
     * @param editorPane input editor pane
     * @param lineSpacing line spacing, not negative
     */
    public static void setParagrahLineSpacing(JEditorPane editorPane, 
                                              float lineSpacing) {
        
        assert lineSpacing >= 0 : "Line spacing is less than 0";
        
        MutableAttributeSet attrs = new SimpleAttributeSet();
        StyleConstants.setLineSpacing(attrs, lineSpacing);
        setParagraphAttributes(editorPane, attrs, false);
    }
    
    /**
     * Gets the line spacing of the paragraph on which caret is currently
     * located in the input text component.
     * 
     * @param textPane the text pane with the document 
     * @return line spacing
     */
    public static float getParagraphLineSpacing(JEditorPane textPane) {
        AttributeSet attrs = getParagraphAttributes(
                textPane.getCaretPosition(), textPane);
        
        Float lineSpacing = 
            (Float) attrs.getAttribute(StyleConstants.LineSpacing);
        
        assert lineSpacing != null : "The lineSpacing value is undetermined (null)!";
        
        return lineSpacing;
    }
    
    /**
     * Gets the attributes of the character element of the document at a certain 
     * position.
     * 
     * @param pos position of a character
     * @param c source text component that contains the document 
     * @return attributes of the character element, or an empty set if there is none 
     */
    public static AttributeSet getElementAttributes(int pos, JTextComponent c) {
        // The component must be a JEditorPane whose document is a StyledDocument, otherwise the
        // cast throws a ClassCastException.
        StyledDocument doc = (StyledDocument) ((JEditorPane) c).getDocument();
        Element characterElement = doc.getCharacterElement(pos);
        if (characterElement != null) {
            return characterElement.getAttributes();
        } else {
            return SimpleAttributeSet.EMPTY;
        }
    }
    
    /**
     * Gets the paragraph attributes of the paragraph that contains character 
     * specified by a index (pos).
     *  
     * @param pos position of a character within a paragraph whose 
     * attribute set will be obtained.
     * @param c source text component that contains the document 
     * @return attributes of the paragraph, or an empty set if there is none 
     */
    public static AttributeSet getParagraphAttributes(int pos, JTextComponent c) {
        // The component must be a JEditorPane whose document is a StyledDocument, otherwise the
        // cast throws a ClassCastException.
        StyledDocument doc = (StyledDocument) ((JEditorPane) c).getDocument();
        Element paragraph = doc.getParagraphElement(pos);
        if (paragraph != null) {
            return paragraph.getAttributes();
        } else {
            return SimpleAttributeSet.EMPTY;
        }
    }

    /**
     * Creates and returns a new attribute set from a subset of another attribute 
     * set for the names included in the given enumerations.
     * @param attrSet an input attribute set that gets the subsets of attributes
     * @param attrNamesArray enumerations of attribute names to copy
     * @return a new attribute set with a subset of attribute passed in the attrNamesArray
     */
    public static SimpleAttributeSet getAttributesSubset(AttributeSet attrSet, 
            Enumeration<?> ... attrNamesArray) {        
        
        SimpleAttributeSet resAttrSet = new SimpleAttributeSet();
        
        for (int i = 0; i < attrNamesArray.length; i++) {
            Enumeration<?> attrNames = attrNamesArray[i];
            // A null enumeration, or a null source set, adds nothing. The result is then simply an
            // empty set rather than an error.
            if (attrNames != null && attrSet != null) {
                while (attrNames.hasMoreElements()) {
                    Object attrName = attrNames.nextElement();
                    // getAttribute also looks in resolve parents, so inherited values are copied
                    // into the result as plain attributes.
                    Object attrVal = attrSet.getAttribute(attrName);
                    // Names without any value are skipped and only logged at the finest level.
                    if (attrVal != null) {
                        resAttrSet.addAttribute(attrName, attrVal);
                    } else {
                        log.finest("Attribute \"" + attrName + "\" " +  
                                "was not found in the attribute set and its " + 
                        "resolve parent.");
                    }
                }
            }
        }
       
        return resAttrSet;
    }

    /**
     * Subtracts the second attribute set from the first one. The result
     * contains the attributes of attrSet1 except those having equal values 
     * in attrSet2.
     * 
     * @param attrSet1 attributes we will get some differences from
     * @param attrSet2 attributes we compare input attr1Set with
     * @return new attributeSet with the difference between attr1Set and 
     * attr2Set, where attr1Set - attr2Set != attr2Set - attr1Set 
     */
    public static SimpleAttributeSet subtractAttributeSet(AttributeSet attrSet1, 
            AttributeSet attrSet2) {
        
        // The result starts as a copy of attrSet1, and entries are only ever removed from it.
        SimpleAttributeSet result = new SimpleAttributeSet(attrSet1);

        // Only names from attrSet2 are visited, so attributes present only in attrSet1 always stay
        // in the result.
        @SuppressWarnings("unchecked")
        Enumeration<Object> attrNames = (Enumeration<Object>) attrSet2.getAttributeNames();
        while (attrNames.hasMoreElements()) {
            Object attrName = attrNames.nextElement();
            Object attrVal1 = attrSet1.getAttribute(attrName);
            Object attrVal2 = attrSet2.getAttribute(attrName);
            // An attribute is removed only when both values are equal. A name that has a different
            // value in each set is kept with attrSet1's value.
            if (attrVal2.equals(attrVal1)) {
                result.removeAttribute(attrName);
            }
        }
        
        return result;
    }
    
    /**
     * Generic method for setting the styles. The style type is obtained 
     * with ExStyleConstants.getStyleType(); an assertion fails if it is not 
     * determined. Text styles are applied as character attributes, paragraph 
     * styles as logical styles, and other styles as logical styles after 
     * clearing the character attributes of the affected paragraphs.
     * 
     * @param textPane document to set style for
     * @param newStyle style as instance of Style class
     */
    public static void setStyle(JTextPane textPane, Style newStyle) {
        
        StyleType styleType = ExStyleConstants.getStyleType(newStyle);
            
        assert styleType != null : "\"styleType\" is not determined!";
        
        if (styleType.equals(StyleType.TEXT)) {
            
            SimpleAttributeSet newAttr = new SimpleAttributeSet();
            // An empty set whose resolve parent is the style makes the characters inherit from the
            // style. Applying it with replace set to true drops any direct character formatting on
            // the selection.
            newAttr.setResolveParent(newStyle);
            
            textPane.setCharacterAttributes(newAttr, true);
            
        } else if (styleType.equals(StyleType.PARAGRAPH)) {
            
            int start = textPane.getSelectionStart();
            int end = textPane.getSelectionEnd(); 
            
            // removing old attributes
            FormatAPI.removeAllParagraphsAttributes(textPane, start, end);
            FormatAPI.setLogicalStyle(textPane, newStyle, start, end);
            
        } else {
            
            int start = textPane.getSelectionStart();
            int end = textPane.getSelectionEnd(); 
            
            // removing old attributes
            FormatAPI.removeAllCharacterAttributesFromParagarphs(textPane, start, end);          
            FormatAPI.removeAllParagraphsAttributes(textPane, start, end);
            FormatAPI.setLogicalStyle(textPane, newStyle, start, end);
        }
    }

    /**
     * Sets a logical style for every position from startPos to endPos 
     * inclusive within the document.
     * 
     * @param textPane document which will be affected
     * @param style a logical style to set.
     * @param startPos starting position within document which will be affected
     * @param endPos ending position within document which will be affected
     */
    protected static void setLogicalStyle(JTextPane textPane, Style style, 
            int startPos, int endPos) {

        FormatAPI.setLogicalStyle(textPane.getStyledDocument(), style, startPos, endPos);
    }

    /**
     * Sets a logical style for every position from startPos to endPos 
     * inclusive within the document.
     * 
     * @param doc document which will be affected
     * @param style a logical style to set.
     * @param startPos starting position within document which will be affected
     * @param endPos ending position within document which will be affected
     */
    protected static void setLogicalStyle(StyledDocument doc, Style style, 
            int startPos, int endPos) {
        
        // The loop runs to endPos inclusive, so the paragraph at endPos is covered even when the
        // selection is empty. Each call sets the style of the whole paragraph that contains i.
        for (int i = startPos; i <= endPos; i++) {
            
            doc.setLogicalStyle(i, style);
        }
    }

    public static void removeAllParagraphsAttributes(JTextPane textPane, 
                                                     int startPos, int endPos) {
        removeAllParagraphsAttributes(textPane.getStyledDocument(), startPos, endPos);
    }

    public static void removeAllParagraphsAttributes(StyledDocument doc, 
                                                     int startPos, int endPos) {
        
        // Replacing with an empty set removes every direct paragraph attribute in the range.
        // Logical styles still resolve through the resolve parent.
        doc.setParagraphAttributes(startPos, endPos - startPos, 
                new SimpleAttributeSet(), true); 
        
    }

    public static void removeAllCharacterAttributes(JTextPane textPane, 
                                                    int startPos, int endPos) {
        
        removeAllCharacterAttributes(textPane.getStyledDocument(), startPos, endPos);
    }

    public static void removeAllCharacterAttributes(StyledDocument doc, 
                                                    int startPos, int endPos) {
        
        assert startPos <= endPos : String.format(
                "startPos < endPos (startPos = %s; endPos = %s)", startPos, endPos); 
        
        // Replacing with an empty set removes all direct character formatting from endPos -
        // startPos characters.
        doc.setCharacterAttributes(startPos, endPos - startPos, 
                new SimpleAttributeSet(), true); 
        
    }

    public static void removeAllCharacterAttributesFromParagarphs(JTextPane textPane, 
                                                                  int startPos, int endPos) {
        
        removeAllCharacterAttributesFromParagarphs(
                textPane.getStyledDocument(), startPos, endPos);
    }

    public static void removeAllCharacterAttributesFromParagarphs(StyledDocument doc, 
                                                                  int startPos, 
                                                                  int endPos) {
        
        assert startPos <= endPos : String.format(
                "startPos < endPos (startPos = %s; endPos = %s)", startPos, endPos); 
        
        // The range is widened to whole paragraphs. A selection from 7 to 9 inside a paragraph
        // spanning 0 to 20 clears the characters from 0 to 20.
        Element firstParagraph = doc.getParagraphElement(startPos);
        Element lastParagraph = doc.getParagraphElement(endPos);
        
        int startOffset = firstParagraph.getStartOffset();
        // The end offset of the last paragraph lies just past its newline, so the newline
        // character is cleared as well.
        int endOffset = lastParagraph.getEndOffset();
        
        removeAllCharacterAttributes(doc, startOffset, endOffset);
    }
    
    /**
     * Increments or decrements a float paragraph attribute (for example paragraph 
     * padding or indents) for the paragraphs covered by the selection. The 
     * result is clamped to the range from minVal to maxVal.
     * 
     * @param textPane the input text pane with text
     * @param attrName the attribute name
     * @param minVal minimum value (usually 0)
     * @param maxVal maximum value 
     * @param incrementVal Positive value will increment the attribute, negative 
     * will decrement.
     */
    private static void incrementParagraphAttribute(JTextPane textPane, 
            Object attrName, float minVal, float maxVal, float incrementVal) {
        int offset = textPane.getSelectionStart();
        int length = textPane.getSelectionEnd() - 
            textPane.getSelectionStart();
        
        // A set is used so that each paragraph is changed exactly once, however many selected
        // positions fall inside it. Iteration order of the HashSet does not matter, because every
        // paragraph is updated on its own.
        HashSet<Element> paragSet = FormatAPI.getParagraphs(textPane, offset, length);
        
        for (Element paragraph : paragSet) {
        
            // The attribute is read with its resolve parent, so a value inherited from a style
            // counts as the current value. The cast to Float requires that the attribute resolves
            // to a Float; if it resolves to nothing, unboxing throws a NullPointerException.
            float newParagraphIndent = 
                (Float) paragraph.getAttributes().getAttribute(attrName) + incrementVal;
          
            // Clamp after adding. For example, 10 + (-15) with the range 0 to 50 becomes 0, and 45
            // + 10 becomes 50. Because max is applied before min, maxVal wins when minVal is
            // greater than maxVal.
            newParagraphIndent = Math.max(minVal, newParagraphIndent);
            newParagraphIndent = Math.min(maxVal, newParagraphIndent);
            
            SimpleAttributeSet attrs = new SimpleAttributeSet();
            // The new value goes into a fresh set that is merged with replace set to false, so the
            // paragraph's other attributes stay as they are.
            attrs.addAttribute(attrName, newParagraphIndent);
          
            // The paragraph's own bounds are used instead of the selection bounds, so a paragraph
            // that is only partly selected is still changed as a whole.
            int paragOffset = paragraph.getStartOffset();
            int paragLength = paragraph.getEndOffset() - paragraph.getStartOffset();
            textPane.getStyledDocument().setParagraphAttributes(paragOffset, 
                    paragLength, attrs, false);
        }
    }
}
