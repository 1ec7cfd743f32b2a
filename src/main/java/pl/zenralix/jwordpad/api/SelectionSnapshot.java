package pl.zenralix.jwordpad.api;

import java.util.logging.Logger;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;

/**
 * Class represent STATICAL selection-snapshot, containing some important info
 * such as "Attributes" about the text and paragraph, taken at the moment of allocation
 * this object or when {@link #takeSelectionSnapshot()} is called.
 * 
 * <P>It DOESN'T listen any changes in base "textPane".
 * 
 * <P>This class refers mainly to mathematical terminology of "INTERVALS". 
 * 
 * <P>For example: [1,5] - represents the right closed range and
 * means position number 1,2,3,4,5, but not 0.
 * 
 */
public class SelectionSnapshot {
	
	private Logger log = Logger.getLogger("pl.zenralix.jwordpad.api.SelectionSnapshot");
	private boolean DEBUG = false;
	
	
	protected JTextPane textPane;			// On Input:
	
	protected int leftSelectionPos;
	protected int rightSelectionPos;
	protected boolean isSelectionStartsAtParagraphBegin;
	protected boolean isSelectionEndsAtParagraphEnd;
	protected boolean isTextSelected;
	
	/**
	 * Flag indicates that begin of selection starts in empty paragraph.
	 */
	protected boolean isSelectionStartsInEmptyParagraph;
	protected boolean isPreviousParagraphEmptyOrNull;
	protected int selectionParagraphNum;
	
	protected AttributeSet leftParagraphAttrSet;
	protected AttributeSet nextParagraphAttrSet;
	protected AttributeSet rightParagraphAttrSet;
	
	/**
	 * Attributes that will be applied to next inserted text - However the attributes 
	 * are not applied immediately 
	 */
	protected SimpleAttributeSet inputAttributes;
	
	/**
	 * Attribute Set that comes from element at selection begin.
	 * 
	 * <P>For example: if originally entered character was "Bold", 
	 * then the attribute list will include the bold character set attribute.
	 */
	protected SimpleAttributeSet characterAttributesAtSelectionBegin;
	
	/**
	 * Attribute Set that comes from element BEFORE selection begin.
	 * 
	 * <P>For example: If originally entered character was "Bold", then the attribute list will include the bold character set attribute.
	 */
	protected SimpleAttributeSet characterAttributesAtBeforeSelectionBegin;
	
	

	/*
	 **************************************
	 * PUBLIC METHODS
	 **************************************
	 */
	public SelectionSnapshot(JTextPane textPane) {
		this.textPane = textPane;
		takeSelectionSnapshot();
	}
	
	
	

	
	
	/**
	 * Must run before a removal changes the document; every field describes the pre-edit state.
	 */
	public void takeSelectionSnapshot() {
		leftSelectionPos = Math.min(textPane.getSelectionStart(), textPane.getSelectionEnd());
		rightSelectionPos = Math.max(textPane.getSelectionStart(), textPane.getSelectionEnd());
		
		Element paragraphStartElement = textPane.getStyledDocument().getParagraphElement(leftSelectionPos);
		// True also for a caret with no selection sitting at a paragraph start.
		isSelectionStartsAtParagraphBegin = (paragraphStartElement.getStartOffset() == leftSelectionPos)?true:false;

		Element paragraphEndElement = textPane.getStyledDocument().getParagraphElement(rightSelectionPos);
		// End offset minus one is the position of the paragraph's newline.
		isSelectionEndsAtParagraphEnd = (paragraphEndElement.getEndOffset()-1 == rightSelectionPos)?true:false;
		
		isTextSelected = leftSelectionPos != rightSelectionPos;
		
		/*** CALCULATE SelectionParagraphNum ***/
		selectionParagraphNum = 1;
		// Counts paragraph boundaries crossed; e.g. selection 3..12 spanning one newline gives 2.
		for(int i=leftSelectionPos; i<rightSelectionPos; i++) {
			if(textPane.getStyledDocument().getParagraphElement(i) != 
						textPane.getStyledDocument().getParagraphElement(i+1)) {
				selectionParagraphNum++;
			}
		}
		
		/*** CALCULATE ParagraphAttributeSets ***/
		leftParagraphAttrSet = new SimpleAttributeSet(FormatAPI.getParagraphAttributes(leftSelectionPos, textPane));
		// The end offset of the start paragraph is the first position of the following paragraph.
		nextParagraphAttrSet = new SimpleAttributeSet(FormatAPI.getParagraphAttributes(paragraphStartElement.getEndOffset(), textPane));
		rightParagraphAttrSet = new SimpleAttributeSet(FormatAPI.getParagraphAttributes(paragraphEndElement.getStartOffset(), textPane));
		
		/*** CALCULATE SelectionStartsInEmptyParagraph ***/
		isSelectionStartsInEmptyParagraph = isParagraphEmpty(leftSelectionPos);
		/*** CALCULATE isPreviousParagraphEmptyOrNull ***/
		isPreviousParagraphEmptyOrNull = isPrevParagraphEmptyOrNull(leftSelectionPos);
		/*** CALCULATE inputAttributes ***/
		inputAttributes = new SimpleAttributeSet(textPane.getInputAttributes());
		/*** CALCULATE characterAttributesAtSelectionBegin ***/
		characterAttributesAtSelectionBegin = new SimpleAttributeSet(textPane.getStyledDocument().getCharacterElement(leftSelectionPos).getAttributes());
		/*** CALCULATE characterAttributesAtBeforeSelectionBegin ***/
		characterAttributesAtBeforeSelectionBegin = 
				new SimpleAttributeSet(
						textPane.getStyledDocument().getCharacterElement(
								Math.max(leftSelectionPos-1,0)
								) .getAttributes()
						);
		
		if(DEBUG) printDebug();
		printLog();

	}
	
	/**
	 * Method answers to question: Is there only the paragraph divider within [begin, end]?
	 */
	protected boolean isParagraphEmpty(int pos) {
		Element paragraphElement = textPane.getStyledDocument().getParagraphElement(pos);
		return isParagraphEmpty(paragraphElement);
	}
	
	protected boolean isParagraphEmpty(Element paragraph) {
		assert paragraph != null : "Paragraph argument should not be null";
		if(paragraph == null) return true;

		// A paragraph holding only its newline spans exactly one position.
		if(paragraph.getStartOffset() == paragraph.getEndOffset()-1)
			return true;
		else
			return false;
	}
	
	protected Element getPrevParagraph(int pos) {
		Element posParagraphElement = textPane.getStyledDocument().getParagraphElement(pos);
		// Walks left one position at a time until a different paragraph is found; null at document
		// start.
		for(int i=pos-1; i>=0; i--) {
			Element iParagraphElement = textPane.getStyledDocument().getParagraphElement(i); 
			if(posParagraphElement != iParagraphElement) {
				return iParagraphElement;
			}
		}
		return null;
	}
	
	protected boolean isPrevParagraphEmptyOrNull(int pos) {
		Element prevParagraph = getPrevParagraph(pos);
		if(prevParagraph == null) return true;
		
		if(isParagraphEmpty(prevParagraph)) return true;
		else return false;
	}
	

	

	/*
	 **************************************
	 * GETTERS
	 **************************************
	 */
	public JTextPane getTextPane() { return textPane; }
	public int getLeftSelectionPos() { return leftSelectionPos; }
	public int getRightSelectionPos() { return rightSelectionPos; }
	public boolean isSelectionStartsAtParagraphBegin() { return isSelectionStartsAtParagraphBegin; }
	public boolean isSelectionEndsAtParagraphEnd() { return isSelectionEndsAtParagraphEnd; }
	public boolean isTextSelected() { return isTextSelected; }
	public boolean isSelectionStartsInEmptyParagraph() { return isSelectionStartsInEmptyParagraph; }
	public boolean isPreviousParagraphEmptyOrNull() { return isPreviousParagraphEmptyOrNull; }
	public int getSelectionParagraphNum() { return selectionParagraphNum; }
	
	public AttributeSet getLeftParagraphAttrSet() { return leftParagraphAttrSet; }
	public AttributeSet getNextParagraphAttrSet() { return nextParagraphAttrSet; }
	public AttributeSet getRightParagraphAttrSet() { return rightParagraphAttrSet; }
	
	public AttributeSet getInputAttributes() { return inputAttributes; }
	public AttributeSet getCharacterAttributesAtSelectionBegin() { return characterAttributesAtSelectionBegin; }
	public AttributeSet getCharacterAttributesAtBeforeSelectionBegin() { return characterAttributesAtBeforeSelectionBegin; }
	
	
	
	
	/*
	 **************************************
	 * SERVICE METHODS
	 **************************************
	 */
	protected void printLog() {
		log.finest("leftSelectionPos = " + leftSelectionPos);
		log.finest("rightSelectionPos = " + rightSelectionPos);
		log.finest("isSelectionStartsAtParagraphBegin = " + isSelectionStartsAtParagraphBegin);
		log.finest("isSelectionEndsAtParagraphEnd = " + isSelectionEndsAtParagraphEnd);
		log.finest("isTextSelected = " + isTextSelected);
		log.finest("isSelectionStartsInEmptyParagraph = " + isSelectionStartsInEmptyParagraph);
		log.finest("isPreviousParagraphEmptyOrNull = " + isPreviousParagraphEmptyOrNull);
		log.finest("selectionParagraphNum = " + selectionParagraphNum);
		
		log.finest("leftParagraphAttrSet = " + leftParagraphAttrSet);
		log.finest("nextParagraphAttrSet = " + nextParagraphAttrSet);
		log.finest("rightParagraphAttrSet = " + rightParagraphAttrSet);
		
		log.finest("inputAttributes = " + inputAttributes);
		log.finest("characterAttributesAtSelectionBegin = " + characterAttributesAtSelectionBegin);
		log.finest("characterAttributesAtBeforeSelectionBegin = " + characterAttributesAtBeforeSelectionBegin);
	}

	protected void printDebug() {
		System.out.println("leftSelectionPos = " + leftSelectionPos);
		System.out.println("rightSelectionPos = " + rightSelectionPos);
		System.out.println("isSelectionStartsAtParagraphBegin = " + isSelectionStartsAtParagraphBegin);
		System.out.println("isSelectionEndsAtParagraphEnd = " + isSelectionEndsAtParagraphEnd);
		System.out.println("isTextSelected = " + isTextSelected);
		System.out.println("isSelectionStartsInEmptyParagraph = " + isSelectionStartsInEmptyParagraph);
		System.out.println("isPreviousParagraphEmptyOrNull = " + isPreviousParagraphEmptyOrNull);
		System.out.println("selectionParagraphNum = " + selectionParagraphNum);
		
		System.out.println("leftParagraphAttrSet = " + leftParagraphAttrSet);
		System.out.println("nextParagraphAttrSet = " + nextParagraphAttrSet);
		System.out.println("rightParagraphAttrSet = " + rightParagraphAttrSet);
		
		System.out.println("inputAttributes = " + inputAttributes);
		System.out.println("characterAttributesAtSelectionBegin = " + characterAttributesAtSelectionBegin);
		System.out.println("characterAttributesAtBeforeSelectionBegin = " + characterAttributesAtBeforeSelectionBegin);
	}
	

	
}
