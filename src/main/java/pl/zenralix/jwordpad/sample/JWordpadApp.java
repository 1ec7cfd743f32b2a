package pl.zenralix.jwordpad.sample;

/**
 * Klasa reprezentuje simptomatyczna, szkieletowa implementacje wykorzystujaca biblioteke JWordpad
 * 
 */
public class JWordpadApp {
	/**
	 * Startup is left entirely to JWordpadController; arguments are ignored.
	 */
	public static void main(String[] args) {
		JWordpadController appController = new JWordpadController();
		
		// uruchomienie aplikacji
		appController.startApp();
	}
}
