package pl.zenralix.fiche.undo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextPane;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument.DefaultDocumentEvent;
import javax.swing.undo.UndoManager;

import org.junit.jupiter.api.Test;

import pl.zenralix.jwordpad.api.InputAttributesState;
import pl.zenralix.jwordpad.api.SelectionState;
import pl.zenralix.jwordpad.undo.CompoundTextUndoableEdit;
import pl.zenralix.jwordpad.undo.TextUndoableEdit;
import pl.zenralix.jwordpad.undo.TextUndoableType;

public class CompoundEditsTest {

    private final UndoManager undo = new UndoManager();
    private final JTextPane front = new JTextPane();
    private final JTextPane back = new JTextPane();
    private TextUndoableType compoundType;

    @Test
    public void textEditsMergeByKindAndSideAndUndoInReverseOrder() throws Exception {
        listen(front);
        listen(back);
        front.getDocument().insertString(0, "a", null);
        front.getDocument().insertString(1, "b", null);
        front.getDocument().remove(1, 1);
        back.getDocument().insertString(0, "x", null);
        compoundType = TextUndoableType.COMPOUND_CHANGE_BEGIN;
        front.getDocument().insertString(1, "1", null);
        compoundType = TextUndoableType.COMPOUND_CHANGE_PROCESSING;
        front.getDocument().insertString(2, "2", null);

        String[] steps = { "a12|x", "a|x", "a|", "ab|", "|" };
        for (int i = 1; i < steps.length; i++) {
            undo.undo();
            assertEquals(steps[i], texts());
        }
        assertFalse(undo.canUndo());
        for (int i = steps.length - 2; i >= 0; i--) {
            undo.redo();
            assertEquals(steps[i], texts());
        }
    }

    @Test
    public void cardEditsMergeOnlySuccessiveGoTos() {
        CompoundFicheEdit goTos = new CompoundFicheEdit(goTo());
        assertTrue(goTos.addEdit(new CompoundFicheEdit(goTo())));
        assertFalse(goTos.addEdit(new CompoundFicheEdit(
            new UndoAddFlash(null, null, 0, 1, 1, null, null, new UndoRedoSurrounder()))));
        assertFalse(goTos.addEdit(new CompoundFicheEdit(goTo())), "an ended edit takes nothing more");
        assertFalse(new CompoundFicheEdit(new UndoMoveFlash(null, 0, 1, 0, 1, null, null, new UndoRedoSurrounder()))
            .addEdit(new CompoundFicheEdit(goTo())));
        assertFalse(new CompoundFicheEdit(goTo()).addEdit(new CompoundTextUndoableEdit()));
    }

    private static UndoGotoFlash goTo() {
        return new UndoGotoFlash(null, 0, 1, null, null, new UndoRedoSurrounder());
    }

    /** Records each document edit of the pane as the flashcard controller does. */
    private void listen(JTextPane pane) {
        UndoableEditListener listener = e -> {
            DefaultDocumentEvent event = (DefaultDocumentEvent) e.getEdit();
            TextUndoableType type = compoundType != null ? compoundType : TextUndoableType.getType(event.getType());
            undo.addEdit(new CompoundTextUndoableEdit(new TextUndoableEdit(event, false, type, pane,
                new SelectionState(pane), new SelectionState(pane), false, new InputAttributesState(pane),
                new InputAttributesState(pane), false, false)));
        };
        pane.getDocument().addUndoableEditListener(listener);
    }

    private String texts() throws Exception {
        return front.getDocument().getText(0, front.getDocument().getLength()) + "|"
            + back.getDocument().getText(0, back.getDocument().getLength());
    }
}
