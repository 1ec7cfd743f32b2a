package pl.zenralix.fiche.flashcards.monitor;

/**
 * Kontener na informacje dotyczace postepu pracy
 * 
 */
public class ProgressUpdate {

	/** Typ updatu */
	protected Object type;

	/** Numer updatu */
	protected int updateNumber;

	/** Liczba procentowa postepu */
	protected Integer progress;

	/** Notatka od monitora */
	protected String note;

	/** dodatkowe dane */
	protected Object attachment;

	/**
	 * Immutable once built. type is an Object so that both the load and the save enum types fit.
	 * attachment must match what the dispatcher casts for that type.
	 */
	public ProgressUpdate(Object type, int updateNo, Integer progress,
			String note, Object attachment) {
		this.type = type;
		this.updateNumber = updateNo;
		this.progress = progress;
		this.note = note;
		this.attachment = attachment;
	}

	public Object getType() {
		return type;
	}

	/**
	 * Returns updateNumber as given to the constructor. It is never read by the dispatchers shown.
	 */
	public int getNumberUpdage() {
		return updateNumber;
	}

	public Integer getProgress() {
		return progress;
	}

	public String getNote() {
		return note;
	}

	public Object getAttachment() {
		return attachment;
	}
}
