package pl.zenralix.fiche.dialog.newproject;

@SuppressWarnings("PMD.EnumConstantsMustHaveCommentRule")
public enum FlashSizeUnit {

	/**
	 * Each constant holds the length of one unit in millimetres; PX has 0 because its size depends
	 * on DPI.
	 */
	MM(1.0f), CM(10.0f), INCH(25.4f), PX(0.0f);

	private float mm;
	
	private FlashSizeUnit(float pMM) {
		this.mm = pMM;
	}
	
	/**
	 * Get mm value for this unit.
	 * <br/>
	 * For {@link #PX} 0 is returned, use {@link #getPxAsMM(int)} instead.
	 * 
	 * @return size of one unit in mm
	 */
	public float getAsMM() {
		return this.mm;
	}
	
	/**
	 * One pixel in millimetres at the given DPI, e.g. at 84 DPI: 25.4 / 84 ≈ 0.302 mm.
	 */
	public static double getPxAsMM(int dpi) {
		return (1d / (double)dpi) * INCH.getAsMM();
	}
}
