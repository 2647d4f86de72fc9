/*
 * Keeps a single site code and site name pair behind plain getters and setters, with no
 * validation.
 */
package Model;

public class SlectedCompanyList {
    private String SiteCode;
    private String SiteName;

    public String getSiteCode() {
        return SiteCode;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

    public String getSiteName() {
        return SiteName;
    }

    public void setSiteName(String siteName) {
        SiteName = siteName;
    }
}
