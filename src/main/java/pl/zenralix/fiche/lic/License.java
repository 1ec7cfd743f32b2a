/*
 * Holds one license's terms as plain mutable properties, filled field by field through setters by
 * DecoderV1 and by LicenseFactory. getHashCode joins the fields with "-" in the same order the
 * serial uses, writing booleans as 0/1 and the expiration date in seconds, and hashes the result
 * with SimpleHashcode.getHashcodeV1. clone builds a new instance through the same setters.
 */
package pl.zenralix.fiche.lic;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

import pl.zenralix.utils.system.SimpleHashcode;

public class License{
	
	private int version;
	private String id;
	private int group;
	private boolean isDemo;
	private int allowedRunningNumber;
	private int demoPeriod;
	/**
	 * This must be set before getHashCode or toString is called, because both call methods on it.
	 */
	private Date expirationDate;
	private boolean allowCopyProject; // Is it allowed to copy projects
	private boolean allowSaveAsProject; // Is it allowed to save project under another name
	private int maxFlashcardNumber; // Maximum number of flashcards
	
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	
	public String getID() {
		return id;
	}
	public void setID(String id) {
		this.id = id;
	}
	
	public int getGroup() {
		return group;
	}
	public void setGroup(int group) {
		this.group = group;
	}
	
	public boolean getIsDemo() {
		return isDemo;
	}
	public void setIsDemo(boolean isDemo) {
		this.isDemo = isDemo;
	}
	
	public int getAllowedRunningNumber() {
		return allowedRunningNumber;
	}
	public void setAllowedRunningNumber(int allowedRunningNumber) {
		this.allowedRunningNumber = allowedRunningNumber;
	}
	
	public int getDemoPeriod() {
		return demoPeriod;
	}
	public void setDemoPeriod(int demoPeriod) {
		this.demoPeriod = demoPeriod;
	}
	
	public Date getExpirationDate() {
		return expirationDate;
	}
	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}
	
	public boolean getAllowCopyProject() {
		return allowCopyProject;
	}
	public void setAllowCopyProject(boolean allowCopyProject) {
		this.allowCopyProject = allowCopyProject;
	}
	
	public boolean getAllowSaveAsProject() {
		return allowSaveAsProject;
	}
	public void setAllowSaveAsProject(boolean allowSaveAsProject) {
		this.allowSaveAsProject = allowSaveAsProject;
	}
	
	public int getMaxFlashcardNumber() {
		return maxFlashcardNumber;
	}
	public void setMaxFlashcardNumber(int maxFlashcardNumber) {
		this.maxFlashcardNumber = maxFlashcardNumber;
	}
	
	/**
	 * With version 1, ID "x", group 3, not demo, 5 runs, 30 days, an expiration of 90000 ms, both
	 * flags on and 100 flashcards, the hashed text is "1-x-3-0-5-30-90-1-1-100".
	 */
	public String getHashCode(){
		String toBeHashed="";
		toBeHashed+=version + "-";
		toBeHashed+=id + "-";
		toBeHashed+=group + "-";
		toBeHashed+=boolToInt(isDemo) + "-";
		toBeHashed+=allowedRunningNumber + "-";
		toBeHashed+=demoPeriod + "-";
		// Integer division drops any sub-second part, which matches the seconds unit the decoder
		// multiplies back by 1000.
		toBeHashed+=expirationDate.getTime()/1000 + "-";
		toBeHashed+=boolToInt(allowCopyProject) + "-";
		toBeHashed+=boolToInt(allowSaveAsProject) + "-";
		toBeHashed+=maxFlashcardNumber;
		
		return Integer.valueOf(SimpleHashcode.getHashcodeV1(toBeHashed)).toString();
	}
	
	private int boolToInt(boolean flag){
		return (flag) ? 1 : 0;
	}
	
	public String toString(){
		String str="";
		str += "version = " + version + "\n";
		str += "id = " + id + "\n";
		str += "group = " + group + "\n";
		str += "isDemo = " + isDemo + "\n";		
		str += "allowedRunningNumber = " + allowedRunningNumber + "\n";
		str += "demoPeriod = " + demoPeriod + "\n";
		
		// The expiration date is shown twice: in Date's default form and as a UTC date-time with
		// medium date and long time styles.
		DateFormat dateformat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
		dateformat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
		str += "expirationDate = " + expirationDate + " (" + dateformat.format(expirationDate) + ")" + "\n";
		str += "allowCopyProject = " + allowCopyProject + "\n";
		str += "allowSaveAsProject = " + allowSaveAsProject + "\n";
		str += "maxFlashcardNumber = " + maxFlashcardNumber;
		
		return str;
	}
	
	/**
	 * The copy gets the same Date object as this license, since the getter and setter pass the
	 * reference through. Mutating that Date therefore affects both licenses.
	 */
	public Object clone(){
		License l = new License();
		l.setVersion(getVersion());
		l.setID(getID());
		l.setGroup(getGroup());
		l.setIsDemo(getIsDemo());
		l.setAllowedRunningNumber(getAllowedRunningNumber());
		l.setDemoPeriod(getDemoPeriod());
		l.setExpirationDate(getExpirationDate());
		l.setAllowCopyProject(getAllowCopyProject());
		l.setAllowSaveAsProject(getAllowSaveAsProject());
		l.setMaxFlashcardNumber(getMaxFlashcardNumber());
		
		return l;
	}
}
