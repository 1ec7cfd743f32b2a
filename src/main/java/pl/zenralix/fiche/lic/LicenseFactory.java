/*
 * Builds a fixed full, non-demo license with copy and save-as permissions enabled, which
 * LicenseCntr installs at startup. Each call returns a new License instance.
 */
package pl.zenralix.fiche.lic;

import java.util.Date;

public class LicenseFactory {
	public static License getFreewareLicense(){
		License l = new License();
		l.setVersion(1);
		l.setID("1134411014aa3e9b0d6949113283461");
		l.setGroup(3);
		l.setIsDemo(false);
		l.setAllowedRunningNumber(1018382019);
		l.setDemoPeriod(9832417);
		l.setExpirationDate( new Date(800352219000L) );
		l.setAllowCopyProject(true);
		l.setAllowSaveAsProject(true);
		l.setMaxFlashcardNumber(9184352);
		
		return l;
	}
}
