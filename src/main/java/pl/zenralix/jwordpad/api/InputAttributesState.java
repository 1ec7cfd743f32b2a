package pl.zenralix.jwordpad.api;

import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyledEditorKit;

public class InputAttributesState {

    private JEditorPane editorPane;

    private SimpleAttributeSet inputAttrs;

    /** Create instance of the class.
     * Also saves state with user difined attributes.
     */
    public InputAttributesState(JEditorPane editorPane,
                                AttributeSet initRecorededAttrSet) {
        assert editorPane != null :
            "Argument \"textComponent\" should not be NULL";

        this.editorPane = editorPane;
        // Copied so later changes to the given set do not alter the recorded state.
        this.inputAttrs = new SimpleAttributeSet(initRecorededAttrSet);
    }

    /** Create instance of the class.
     * Also saves state with current input attributes
     */
    public InputAttributesState(JEditorPane editorPane) {
        assert editorPane != null :
            "Argument \"textComponent\" should not be NULL";

        this.editorPane = editorPane;
        recordState();
    }

    /** Save current input attributes of the text component. */
    public void recordState() {
        StyledEditorKit sek = FormatAPI.getStyledEditorKit(editorPane);
        // Stored as a copy, because the kit's input attributes object is live and changes with the
        // caret.
        inputAttrs = new SimpleAttributeSet(sek.getInputAttributes());
    }

    /** Recover saved Input Attributes into the editor. */
    public void recoverState() {
        StyledEditorKit sek = FormatAPI.getStyledEditorKit(editorPane);
        MutableAttributeSet inputAttributes = sek.getInputAttributes();
        // Clears the live set in place rather than replacing it, since the kit keeps using the
        // same object.
        inputAttributes.removeAttributes(inputAttributes);
        inputAttributes.addAttributes(inputAttrs);
    }


    public JTextComponent getTextComponent() {
        return editorPane;
    }

    /** Return InputAttributes saved.
     * It does not rereive real input attributes of the editor
     * (you cannot modify it through this object).
     * @return SimpleAttributeSet representation of the saved InputAttributes.
     */
    public SimpleAttributeSet getInputAttributes() {
        // A copy is returned so callers cannot change the recorded state.
        return new SimpleAttributeSet(inputAttrs);
    }

    @Override
    public String toString() {
        return "Recorded InputAttributes = " + inputAttrs;
    }
}
