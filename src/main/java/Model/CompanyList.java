/*
 * Holds one company's code and name; getCompanyResponse returns a list of these.
 */
package Model;

public class CompanyList {

	private String CoCode;
	private String CoName;

	public String getCoCode() {
		return CoCode;
	}
	public void setCoCode(String coCode) {
		CoCode = coCode;
	}
	public String getCoName() {
		return CoName;
	}
	public void setCoName(String coName) {
		CoName = coName;
	}
}
