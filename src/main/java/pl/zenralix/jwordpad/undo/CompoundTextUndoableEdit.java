package pl.zenralix.jwordpad.undo;

import java.util.logging.Logger;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

/**Reprezentuje zmianę w tekście złożoną z pojedynczych zmian opisanych obiektami klasy {@link TextUndoableEdit}
 * przechowywanymi wewnątrz jednego obiektu {@link CompoundTextUndoableEdit}.<br>
 * Przy operacjach cofnij czy przywróć odpowiedni komponent jest przełączany przy użyciu {@link JTextComponent#requestFocus()}. 
 *
 */
public class CompoundTextUndoableEdit extends CompoundEdit {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger("pl.zenralix.jwordpad.undo.CompoundTextUndoableEdit");
	private TextUndoableEdit lastAddedEdit = null;
	
	public CompoundTextUndoableEdit() {
	}
	
	public CompoundTextUndoableEdit(TextUndoableEdit anEdit) {
		this();
		this.addEdit(anEdit);
	}

	/**
	 * CompoundEdit.canUndo and canRedo consult isInProgress(), so returning false lets this edit
	 * be undone or redone while it still absorbs edits. Absorbing stops only when end() clears the
	 * inherited inProgress flag.
	 */
	@Override
	public boolean isInProgress() {
		return false;
	}
	
	@Override
	public boolean addEdit(UndoableEdit edit) {
		if(edit instanceof TextUndoableEdit) {
			TextUndoableEdit sstuEdit = (TextUndoableEdit) edit;
			boolean retVal;
			boolean isNewTypeOfEditPresentedInCompoundEdit;
			// Marked significant before any check, so an edit that is then rejected is modified
			// too.
			sstuEdit.setSignificant(true);
			
			// Order matters: forced absorbing wins over a component switch, and the first edit is
			// always taken. NORMAL_INSERT and NORMAL_REMOVE fall through to the last test. For
			// example, insert, insert, remove in one component keeps both inserts and ends the
			// compound at the remove.
			if(sstuEdit.getForceAbsorbing() == true) {
				// Jeśli CompoundEdit dostanie obiekt z flagą getForceAbsorbing() = true to ma on
				// wyższy priorytet i ma być przyjęty pomimo potencjalnej zmiany komponentu
				isNewTypeOfEditPresentedInCompoundEdit = false;
				
			} else if(edits.size() == 0){
				// CompoundEdit jest pusty - dlatego może absorbować pierwszą pozycję.
				isNewTypeOfEditPresentedInCompoundEdit = false;
				
			} else if(lastAddedEdit != null && lastAddedEdit.getTextComponent() != sstuEdit.getTextComponent()) {
				// Nie zgadza się komponent sprawdzanego obiektu - dlatego nie moze absorbować dalszych pozycji w tym CompoundEdit.
				isNewTypeOfEditPresentedInCompoundEdit = true;
				
			} // Tutaj obiekty są w tym samym komponencie. Teraz sprawdzam typ zdarzenia.
			  else if(sstuEdit.getType() == TextUndoableType.COMPOUND_CHANGE_BEGIN) {
				// To musi byc pierwszy obiekt w CompoundChange - dlatego nie moze absorbowac pozycji w tym CompoundEdit
				isNewTypeOfEditPresentedInCompoundEdit = true;
				
			} else if(sstuEdit.getType() == TextUndoableType.COMPOUND_CHANGE_PROCESSING) {
				// To musi byc dalszy ciag CompoundChange - dlatego musi byc absorbowany przez ten CompoundEdit
				isNewTypeOfEditPresentedInCompoundEdit = false;
				
			} else if(sstuEdit.getType() == TextUndoableType.NORMAL_CHANGE) {
				// Normalna zmiana (poza CompoundChange) nie jest absorbowana
				isNewTypeOfEditPresentedInCompoundEdit = true;
				
			} else if(lastAddedEdit.getType() != sstuEdit.getType()) {
				// Typ sprawdzanego obiektu różni się od typu ostatnio dodanego obiektu
				isNewTypeOfEditPresentedInCompoundEdit = true;
				
			} else {
				// We checked all exceptions so this TextUndoableEdit is similar to the last added one
				isNewTypeOfEditPresentedInCompoundEdit = false;
			}
			
			// A rejection closes this compound for good, because every later super.addEdit returns
			// false after end().
			if(isNewTypeOfEditPresentedInCompoundEdit) {
				// Nie moge dodac dalszych zdarzen do tego CompoundEdit
				log.finest("TextUndoableEdit can not be absorbed by the compound edit. Edit type: " + sstuEdit.getType());
				retVal = false;
				end();
			} else {
				// Mogę przyjąć kolejny obiekt do tego CompoundEdit
				retVal = super.addEdit(edit);
				if(retVal == true) {
					lastAddedEdit = sstuEdit;
				}
			}
			
			return retVal;
			
		} else {
			// CompoundTextUndoableEdit z dokładnie jednym zdarzeniem jest rozpakowywany i dodawany jak TextUndoableEdit
			if(edit instanceof CompoundTextUndoableEdit) {
				CompoundTextUndoableEdit cstuEdit = (CompoundTextUndoableEdit) edit;
				if(cstuEdit != null && cstuEdit.edits.size() == 1) {
					return addEdit(cstuEdit.lastEdit());
				} else {
					assert(false) : "The CompoundTextUndoableEdit is expected to have exacly one \"TextUndoableEdit\" in this place";
					return false;
				}
			} else {
				// Nie moze przyjac czegos takiego
				this.end();
				return false;
			}
		}
	}
	
	/**Wywołuje {@link CompoundEdit#redo()} bez przywracania fokusu i stanu zaznaczenia.
	 */
	public void superRedo() {
		super.redo();
	}
	
	@Override
	public void redo() throws CannotRedoException {
		super.redo();
		if(edits.size() > 0) {
			// Ostatni dodany edit przywraca stan zaznaczenia po zmianie
			UndoableEdit edit = edits.elementAt(edits.size()-1);
			// Only TextUndoableEdits ever reach super.addEdit, so this cast holds for every stored
			// edit.
			TextUndoableEdit stue = (TextUndoableEdit) edit;
			stue.getTextComponent().requestFocus();
			stue.getAfterSelectionState().recoverState();
		}
	}

	@Override
	public void undo() throws CannotUndoException {
		super.undo();
		UndoableEdit edit = edits.elementAt(0);
		if (edit != null) {
			TextUndoableEdit stue = (TextUndoableEdit) edit;
			stue.getTextComponent().requestFocus();
			stue.getBeforeSelectionState().recoverState();
		}
		// Undoing closes the compound, so it cannot absorb edits made afterwards.
		end();
	}
}
