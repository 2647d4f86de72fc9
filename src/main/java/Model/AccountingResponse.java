/*
 * Holds one row of the list that getAccounting returns: a PKId key, start and end dates kept as
 * strings, and a FinPeriod string.
 */
package Model;

public class AccountingResponse {

	/**
	 * An Integer, so it is null when unset, unlike the primitive int that postCompanyResponse
	 * takes as pintPKId.
	 */
	private Integer PKId;
	private String StartDate;
	private String EndDate;
	private String FinPeriod;

	public Integer getPKId() {
		return PKId;
	}
	public void setPKId(Integer pKId) {
		PKId = pKId;
	}
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getFinPeriod() {
		return FinPeriod;
	}
	public void setFinPeriod(String finPeriod) {
		FinPeriod = finPeriod;
	}
}
